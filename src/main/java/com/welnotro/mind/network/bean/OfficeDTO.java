package com.welnotro.mind.network.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A material category (1118: catename, cateid) or a material file (1166/1120: filetitle,
 * previewList, fileType, resourceid, extension, downUrl, coverurl, foldname). Serializable,
 * because the detail screen receives it in an Intent extra.
 */
public class OfficeDTO implements Serializable {
    private String cateid;
    private String catename;
    private String filetitle;
    private List<String> previewList;
    private String fileType;
    private String resourceid;
    private String extension;
    private String downUrl;
    private String coverurl;
    private String foldname;

    public String getCateid() {
        return cateid;
    }

    public String getCatename() {
        return catename;
    }

    public String getFiletitle() {
        return filetitle;
    }

    public List<String> getPreviewList() {
        return previewList;
    }

    public String getFileType() {
        return fileType;
    }

    public String getResourceid() {
        return resourceid;
    }

    public String getExtension() {
        return extension;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public String getCoverurl() {
        return coverurl;
    }

    public String getFoldname() {
        return foldname;
    }
}
