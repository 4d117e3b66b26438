package com.welnotro.mind.network.bean;

/**
 * One course (1179 pptCourses list entries): title, the course file's URL and its cover.
 */
public class TutorDetailBean {
    private String title;
    private String fileurl;
    private String coverurl;

    public String getTitle() {
        return title;
    }

    public String getFileurl() {
        return fileurl;
    }

    public String getCoverurl() {
        return coverurl;
    }
}
