package com.welnotro.mind.network.bean;

import java.io.Serializable;

/**
 * One PPT template (1047/1050/1072 record entries). status is the collection state; it holds
 * the collection's trade number after the user collects the template.
 */
public class ListPptTemplateItemBean implements Serializable {
    private String id;
    private String cover;
    private String fileName;
    private String fileNameNotExt;
    private String coverLinkAll;
    private String status;
    private String fileLink;

    public String getId() {
        return id;
    }

    public String getCover() {
        return cover;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileNameNotExt() {
        return fileNameNotExt;
    }

    public String getCoverLinkAll() {
        return coverLinkAll;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFileLink() {
        return fileLink;
    }
}
