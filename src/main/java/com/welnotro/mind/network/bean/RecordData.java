package com.welnotro.mind.network.bean;

/**
 * A saved file to hand to an export (its file name).
 */
public class RecordData {
    private String txtFileName;

    public String getTxtFileName() {
        return txtFileName;
    }

    public void setTxtFileName(String txtFileName) {
        this.txtFileName = txtFileName;
    }
}
