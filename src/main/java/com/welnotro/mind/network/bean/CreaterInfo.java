package com.welnotro.mind.network.bean;

import java.io.Serializable;

/**
 * One input of a generation form (from the assets sort.data / prompt_to_ppt.data).
 * type 1 = a table of choices (infos), type 2 = a text input. The answer goes under key when the
 * form is keyed, otherwise at position promptIndex. In PromptToPptActivity each key names a field
 * of {@link ParamsInfos}.
 */
public class CreaterInfo implements Serializable {
    public String key;
    public String title;
    public int type;
    public boolean isShowStar;
    public String hintStr;
    public boolean isLimitNumber;
    public int limit;
    public boolean isNumber;
    public int inputHeight;
    public int promptIndex;
    public String[] infos;
    /** The text the user typed (not part of the asset). */
    public String inputStr;

    public void setInputStr(String inputStr) {
        this.inputStr = inputStr;
    }
}
