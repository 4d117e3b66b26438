package com.welnotro.mind.manager.pay;

import android.app.Activity;

import com.hjq.toast.Toaster;
import com.welnotro.mind.R;
import com.welnotro.mind.utils.StringUtil;
import com.xiaomi.gamecenter.appjoint.MiCode;
import com.xiaomi.gamecenter.appjoint.OnPayProcessListener;

/**
 * Ends a payment that did not go through. The VIP centre handles the outcome of every payment in
 * its OnPayProcessListener.finishPayProcess (the codes it reads are MiCode's: failure, cancel), so
 * an unpaid order goes there; another screen gets the toast alone. Nothing here touches the
 * membership state.
 */
final class PayResults {

    private PayResults() {
    }

    static void cancelled(Activity activity) {
        end(activity, MiCode.MI_ERROR_PAY_CANCEL, R.string.支付取消);
    }

    static void failed(Activity activity) {
        end(activity, MiCode.MI_ERROR_PAY_FAILURE, R.string.支付失败);
    }

    /** The server did not create the order: its message, or the failure when it gave none. */
    static void orderError(Activity activity, String msg) {
        if (StringUtil.isEmpty(msg)) {
            failed(activity);
        } else {
            Toaster.show(msg);
        }
    }

    private static void end(Activity activity, int code, int messageRes) {
        if (activity instanceof OnPayProcessListener && !activity.isFinishing()) {
            ((OnPayProcessListener) activity).finishPayProcess(code, null);
        } else {
            Toaster.show(messageRes);
        }
    }
}
