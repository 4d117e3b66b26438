/* Stand-in for Xiaomi game-center appjoint's OnAlertListener, which no registry serves:
 * receives the extra error messages the SDK would otherwise show as toasts or dialogs. */
package com.xiaomi.gamecenter.appjoint;

public interface OnAlertListener {
    void onAlert(int returnCode, String returnInfo, String returnDetailedInfo);
}
