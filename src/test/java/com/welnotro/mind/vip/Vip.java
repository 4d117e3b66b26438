package com.welnotro.mind.vip;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.mine.VipCenterActivity;
import com.welnotro.mind.aiui.fragment.MineFragment;
import com.welnotro.mind.testing.Screens;
import com.welnotro.mind.testing.SignIn;
import com.welnotro.mind.testing.Ui;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Steps of the VIP tests: open the VIP centre from tab 3, pick a pay route, read the server's orders. */
final class Vip {

    private Vip() {
    }

    /** Tab 3's "VIP centre" button, then the screen it opens, once its plans are shown. */
    static VipCenterActivity open(MineFragment mine) {
        mine.getBinding().btnVipCenter.performClick();
        VipCenterActivity vip = Robolectric.buildActivity(VipCenterActivity.class,
                Screens.nextStarted(VipCenterActivity.class)).setup().get();
        waitForPlans(vip);
        return vip;
    }

    static void waitForPlans(VipCenterActivity vip) {
        Ui.waitFor("plans", () -> vip.getBinding().priceRv.getAdapter() != null
                && vip.getBinding().priceRv.getAdapter().getItemCount() > 0);
    }

    /** Pay button, the VIP agreement, the pay dialog's row, then "确认支付". */
    static void pay(VipCenterActivity vip, int payRow) {
        vip.getBinding().payTv.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.m_sure_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(payRow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        confirmPayTip();
    }

    static void confirmPayTip() {
        Dialog tip = ShadowDialog.getLatestDialog();
        ((AlertDialog) tip).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user's orders on the server (tradeNo, cmd, fee, paid, invoiced). */
    static JSONArray orders(String userId) throws Exception {
        return SignIn.serverUser(userId).getJSONArray("orders");
    }

    /** Waits until the server holds an order of the user, and answers the last one. */
    static JSONObject waitForOrder(String userId) throws Exception {
        Ui.waitFor("order", () -> {
            try {
                return orders(userId).length() > 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        JSONArray orders = orders(userId);
        return orders.getJSONObject(orders.length() - 1);
    }
}
