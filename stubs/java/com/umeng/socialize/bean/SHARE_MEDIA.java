/* Stand-in for Umeng's SHARE_MEDIA (com.umeng.umsdk:share-core), which no registry serves:
 * the share/sign-in platforms the app names, with Umeng's platform keys. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("wxsession");

    private final String platformName;

    SHARE_MEDIA(String platformName) {
        this.platformName = platformName;
    }

    /** Umeng's platform key, e.g. "wxsession" for WEIXIN. */
    public String getName() {
        return platformName;
    }
}
