/* Stand-in for Qiyu (NetEase) Unicorn (com.qiyukf.unicorn:unicorn), which no registry serves.
 * Customer-service chat is a service that is not available here: initSdk sets up nothing. */
package com.qiyukf.unicorn.api;

public final class Unicorn {

    private Unicorn() {
    }

    /** Second-stage initialisation run after the user's consent; sets up nothing. */
    public static void initSdk() {
    }
}
