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

    public void setId(String id) {
        this.id = id;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileNameNotExt() {
        return fileNameNotExt;
    }

    public void setFileNameNotExt(String fileNameNotExt) {
        this.fileNameNotExt = fileNameNotExt;
    }

    public String getCoverLinkAll() {
        return coverLinkAll;
    }

    public void setCoverLinkAll(String coverLinkAll) {
        this.coverLinkAll = coverLinkAll;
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

    public void setFileLink(String fileLink) {
        this.fileLink = fileLink;
    }
}
