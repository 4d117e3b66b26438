/* Stand-in for Umeng's OnGetOaidListener (com.umeng.umsdk:common), which no registry serves:
 * the callback that UMConfigure.getOaid answers. */
package com.umeng.commonsdk.listener;

public interface OnGetOaidListener {
    /** Called with the device OAID; the stand-in always answers an empty string (no OAID). */
    void onGetOaid(String oaid);
}
