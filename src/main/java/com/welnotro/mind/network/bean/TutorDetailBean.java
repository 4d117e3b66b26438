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

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFileurl() {
        return fileurl;
    }

    public void setFileurl(String fileurl) {
        this.fileurl = fileurl;
    }

    public String getCoverurl() {
        return coverurl;
    }

    public void setCoverurl(String coverurl) {
        this.coverurl = coverurl;
    }
}
