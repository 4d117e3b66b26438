/* Stand-in for Xiaomi game-center appjoint's OnInitProcessListener, which no registry serves:
 * the callback of MiCommplatform.Init. */
package com.xiaomi.gamecenter.appjoint;

public interface OnInitProcessListener {
    void finishInitProcess(int returnCode, String returnInfo);
}
