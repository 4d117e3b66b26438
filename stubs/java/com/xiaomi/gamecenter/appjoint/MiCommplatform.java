/* Stand-in for Xiaomi game-center appjoint's MiCommplatform, which no registry serves
 * (vendor download only). Xiaomi sign-in and billing are services that are not available here:
 * Init succeeds, miLogin answers MiCode.MI_ERROR_LOGIN_FAIL (not logged in) and miUniPay answers
 * MiCode.MI_ERROR_PAY_CANCEL. Only a test can change that, through setTestLoginAccount and
 * setTestPayResult. Listeners are answered on the main thread, after the call returns. */
package com.xiaomi.gamecenter.appjoint;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.gamecenter.appjoint.entry.MiAccountInfo;
import com.xiaomi.gamecenter.appjoint.entry.MiAppInfo;
import com.xiaomi.gamecenter.appjoint.entry.MiBuyInfo;

public class MiCommplatform {

    private static volatile MiCommplatform instance;
    private static volatile Application application;
    private static volatile MiAppInfo appInfo;
    private static volatile MiAccountInfo testLoginAccount;
    private static volatile Integer testPayResult;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile MiAccountInfo loginInfo;
    private volatile boolean toastDisplay = true;
    private volatile boolean alertDialogDisplay = true;
    private volatile OnAlertListener alertListener;

    private MiCommplatform() {
    }

    public static MiCommplatform getInstance() {
        if (instance == null) {
            synchronized (MiCommplatform.class) {
                if (instance == null) {
                    instance = new MiCommplatform();
                }
            }
        }
        return instance;
    }

    public static void setApplication(Application app) {
        application = app;
    }

    /** Keeps the app info and answers the listener with MiCode.MI_INIT_SUCCESS. */
    public static void Init(Context context, MiAppInfo info, final OnInitProcessListener listener) {
        appInfo = info;
        MiCommplatform platform = getInstance();
        if (listener != null) {
            platform.mainHandler.post(() -> listener.finishInitProcess(MiCode.MI_INIT_SUCCESS, "init success"));
        }
    }

    /**
     * For tests only: the next miLogin calls succeed with this account (MiCode.MI_LOGIN_SUCCESS)
     * and getLoginInfo returns it once such a login has happened. Pass null to go back to the
     * default "not logged in" answer; that also forgets any account logged in this way.
     */
    public static void setTestLoginAccount(MiAccountInfo account) {
        testLoginAccount = account;
        if (account == null) {
            getInstance().loginInfo = null;
        }
    }

    /**
     * For tests only: miUniPay answers this result code (e.g. MiCode.MI_PAY_SUCCESS) instead of
     * the default MiCode.MI_ERROR_PAY_CANCEL. Pass null to go back to the default.
     */
    public static void setTestPayResult(Integer resultCode) {
        testPayResult = resultCode;
    }

    /** For tests only: forgets the test account, the test pay result and any login. */
    public static void resetForTests() {
        testLoginAccount = null;
        testPayResult = null;
        getInstance().loginInfo = null;
    }

    public void setToastDisplay(boolean display) {
        toastDisplay = display;
    }

    public void setAlertDialogDisplay(boolean display) {
        alertDialogDisplay = display;
    }

    public void setOnAlertListener(OnAlertListener listener) {
        alertListener = listener;
    }

    /** The account of the last successful login, or null when not logged in. */
    public MiAccountInfo getLoginInfo() {
        return loginInfo;
    }

    /** Answers MiCode.MI_ERROR_LOGIN_FAIL with no account, unless a test supplied one. */
    public void miLogin(Activity activity, final OnLoginProcessListener listener, int loginType,
                        String accountType, String anonId) {
        final MiAccountInfo account = testLoginAccount;
        mainHandler.post(() -> {
            if (account != null) {
                loginInfo = account;
                if (listener != null) {
                    listener.finishLoginProcess(MiCode.MI_LOGIN_SUCCESS, account);
                }
            } else if (listener != null) {
                listener.finishLoginProcess(MiCode.MI_ERROR_LOGIN_FAIL, null);
            }
        });
    }

    /**
     * Nothing is charged: answers MiCode.MI_ERROR_PAY_CANCEL (or MI_ERROR_PAY_INVALID_PARAMETER
     * when buyInfo is null), unless a test set a result with setTestPayResult.
     */
    public void miUniPay(Activity activity, MiBuyInfo buyInfo, final OnPayProcessListener listener,
                         String paymentType, String extra) {
        final Integer forced = testPayResult;
        final int code;
        final String info;
        if (forced != null) {
            code = forced;
            info = "result set by test";
        } else if (buyInfo == null) {
            code = MiCode.MI_ERROR_PAY_INVALID_PARAMETER;
            info = "buy info is null";
        } else {
            code = MiCode.MI_ERROR_PAY_CANCEL;
            info = "Xiaomi payment is not available";
        }
        if (listener != null) {
            mainHandler.post(() -> listener.finishPayProcess(code, info));
        }
    }
}
