/* Stand-in for Xiaomi game-center appjoint's OnPayProcessListener, which no registry serves:
 * the callback of MiCommplatform.miUniPay. */
package com.xiaomi.gamecenter.appjoint;

public interface OnPayProcessListener {
    void finishPayProcess(int returnCode, String returnInfo);
}
