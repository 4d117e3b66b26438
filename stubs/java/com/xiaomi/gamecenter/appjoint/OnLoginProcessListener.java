/* Stand-in for Xiaomi game-center appjoint's OnLoginProcessListener, which no registry serves:
 * the callback of MiCommplatform.miLogin. */
package com.xiaomi.gamecenter.appjoint;

import com.xiaomi.gamecenter.appjoint.entry.MiAccountInfo;

public interface OnLoginProcessListener {
    /** returnCode is MiCode.MI_LOGIN_SUCCESS with the account, or a failure code with null. */
    void finishLoginProcess(int returnCode, MiAccountInfo account);
}
