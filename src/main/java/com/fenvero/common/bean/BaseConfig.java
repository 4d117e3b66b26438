package com.fenvero.common.bean;

/**
 * Identity the analytics tracker reports (its JSON is the tracker's app id): the device's
 * advertising id (OAID) and the signed-in user id and session id. Empty until set.
 */
public class BaseConfig {

    private String oaid = "";
    private String userid = "";
    private String sid = "";

    public void setOaid(String oaid) {
        this.oaid = oaid == null ? "" : oaid;
    }

    public void setUserid(String userid) {
        this.userid = userid == null ? "" : userid;
    }

    public void setSid(String sid) {
        this.sid = sid == null ? "" : sid;
    }
}
