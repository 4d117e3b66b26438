/* Stand-in for Qiyu (NetEase) Unicorn (com.qiyukf.unicorn:unicorn), which no registry serves.
 * Customer-service chat is a service that is not available here: initSdk sets up nothing, and
 * openServiceActivity tells the user so instead of opening the chat. */
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.widget.Toast;

public final class Unicorn {

    private Unicorn() {
    }

    /** Second-stage initialisation run after the user's consent; sets up nothing. */
    public static void initSdk() {
    }

    /** Would open the chat screen titled title; here a toast says the chat is not available. */
    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        Toast.makeText(context, "在线客服暂不可用", Toast.LENGTH_SHORT).show();
    }
}
