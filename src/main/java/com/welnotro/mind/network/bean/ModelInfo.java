package com.welnotro.mind.network.bean;

/**
 * An AI model the outline can be written with (1169 items; code is sent and saved as ModelCode).
 * select is the list's selection state.
 */
public class ModelInfo {
    public String id;
    public String icon;
    public String code;
    public String name;
    public String desc;
    private boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
