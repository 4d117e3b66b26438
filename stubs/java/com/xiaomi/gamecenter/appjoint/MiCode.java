/* Stand-in for Xiaomi game-center appjoint's result codes, which no registry serves.
 * The values the app compares against are taken from its call sites (MineFragment,
 * VipCenterActivity): -3007 login success, -1001 a flow already running, -4000 pay failed,
 * -4002 invalid parameter, -4005 pay cancelled, -4006 pay done (the app then queries its
 * order). MI_INIT_SUCCESS and MI_ERROR_LOGIN_FAIL are values chosen by this stand-in; the app
 * does not compare against them. */
package com.xiaomi.gamecenter.appjoint;

public final class MiCode {
    /** Init finished (value chosen by the stand-in). */
    public static final int MI_INIT_SUCCESS = -2001;
    /** Login succeeded; the account is passed along. */
    public static final int MI_LOGIN_SUCCESS = -3007;
    /** Login failed / not logged in (value chosen by the stand-in: -102 is "登录失败" in Xiaomi's game SDK). */
    public static final int MI_ERROR_LOGIN_FAIL = -102;
    /** Payment failed. */
    public static final int MI_ERROR_PAY_FAILURE = -4000;
    /** Invalid login/payment parameters. */
    public static final int MI_ERROR_PAY_INVALID_PARAMETER = -4002;
    /** Payment cancelled. */
    public static final int MI_ERROR_PAY_CANCEL = -4005;
    /** Payment completed; the app confirms it by querying its own order status. */
    public static final int MI_PAY_SUCCESS = -4006;

    private MiCode() {
    }
}
