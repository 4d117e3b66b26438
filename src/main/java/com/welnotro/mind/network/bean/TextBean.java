package com.welnotro.mind.network.bean;

/**
 * A menu or tool tile: id, title, an optional subtitle/extra text (text; for some lists an image
 * URL), an icon resource (imgId) and the list's selection flag.
 */
public class TextBean {
    public int id;
    public String title;
    public String text;
    public int imgId;
    public boolean selected;

    public TextBean(int id, String title, int imgId) {
        this.id = id;
        this.title = title;
        this.imgId = imgId;
    }

    public TextBean(int id, String title, String text) {
        this.id = id;
        this.title = title;
        this.text = text;
    }

    public TextBean(int id, String title, String text, int imgId) {
        this.id = id;
        this.title = title;
        this.text = text;
        this.imgId = imgId;
    }

    public TextBean(String title, String text, int id, int imgId) {
        this.id = id;
        this.title = title;
        this.text = text;
        this.imgId = imgId;
    }

    public TextBean(String title, int id) {
        this.id = id;
        this.title = title;
    }
}
