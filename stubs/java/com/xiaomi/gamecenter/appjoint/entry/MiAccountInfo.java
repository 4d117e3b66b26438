/* Stand-in for Xiaomi game-center appjoint's MiAccountInfo, which no registry serves:
 * the account handed back by a successful miLogin. The stand-in never makes one itself;
 * only a test builds one and passes it to MiCommplatform.setTestLoginAccount. The uid is a
 * String because the app stores it and reads it back as a String (SP "xiaomi_uid"). */
package com.xiaomi.gamecenter.appjoint.entry;

public class MiAccountInfo {
    private final String uid;
    private final String sessionId;
    private final String nikename;

    public MiAccountInfo(String uid, String sessionId, String nikename) {
        this.uid = uid;
        this.sessionId = sessionId;
        this.nikename = nikename;
    }

    public String getUid() {
        return uid;
    }
}
