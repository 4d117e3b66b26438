package com.welnotro.mind.network.bean;

/**
 * One row of the personal-information list (a label and the value collected for it), cached
 * per key by PersonalInfoCache.
 */
public class PersonalInfo {
    private String title;
    private String content;

    public PersonalInfo() {
    }

    public PersonalInfo(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
