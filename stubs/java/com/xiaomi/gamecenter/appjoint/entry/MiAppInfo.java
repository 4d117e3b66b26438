/* Stand-in for Xiaomi game-center appjoint's MiAppInfo, which no registry serves:
 * the app id and key passed to MiCommplatform.Init. */
package com.xiaomi.gamecenter.appjoint.entry;

public class MiAppInfo {
    private String appId;
    private String appKey;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }
}
