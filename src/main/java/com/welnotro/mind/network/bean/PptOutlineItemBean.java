/*
 * A mutable tree node: title and level describe the node itself, children nests further nodes of
 * the same type, and time is an extra text value; all four are plain fields reached through
 * getters and setters.
 */
package com.welnotro.mind.network.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One node of a PPT outline: level 1 = cover, 2 = chapter, 3 = section, 4 = point; children are
 * the nodes below it.
 */
public class PptOutlineItemBean implements Serializable {
    private String title;
    private int level;
    /**
     * Null until set; no empty list is made here.
     */
    private List<PptOutlineItemBean> children;
    private String time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public List<PptOutlineItemBean> getChildren() {
        return children;
    }

    public void setChildren(List<PptOutlineItemBean> children) {
        this.children = children;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
