package com.welnotro.mind.network.bean;

/**
 * One choice of an outline setting (pages, audience, scene, language): text is shown, key is the
 * value sent; select is the list's selection state. For the "自定义" entry the typed text becomes
 * the key.
 */
public class ThemeSetInfo {
    private String text;
    private String key;
    private boolean select;

    public ThemeSetInfo(String text, String key) {
        this(text, key, false);
    }

    public ThemeSetInfo(String text, String key, boolean select) {
        this.text = text;
        this.key = key;
        this.select = select;
    }

    public String getText() {
        return text;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /** The page-count value (when this is a page choice). */
    public String getSheet() {
        return key;
    }

    /** The language value (when this is a language choice). */
    public String getLanguage() {
        return key;
    }

    /** The audience value (when this is an audience choice). */
    public String getAudience() {
        return key;
    }

    /** The scene value (when this is a scene choice). */
    public String getScene() {
        return key;
    }
}
