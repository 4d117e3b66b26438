package com.welnotro.mind.network.bean;

/**
 * One of my works: name, remarkStage ("0" = an uploaded PPT), status (0 running, 1 done with
 * newCoverLink as cover, 2 failed).
 */
public class WorkItemBean {
    private String pptName;
    private String remarkStage;
    private int status;
    private String newCoverLink;
    /** The work's id (rename/delete key) and what the preview needs to reopen it. */
    private String id;
    private String taskId;
    private String templateId;

    public String getId() {
        return id;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getPptName() {
        return pptName;
    }

    public void setPptName(String pptName) {
        this.pptName = pptName;
    }

    public String getRemarkStage() {
        return remarkStage;
    }

    public int getStatus() {
        return status;
    }

    public String getNewCoverLink() {
        return newCoverLink;
    }
}
