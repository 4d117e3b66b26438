package com.welnotro.mind.manager;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.welnotro.mind.BaseApplication;

import org.json.JSONObject;

/**
 * The order being paid: saved when the server has created it, and closed when the payment has
 * been confirmed by the server's order status. Confirming does not make anybody VIP by itself: it
 * refreshes the user from the server (LoginManager.login), whose reply carries the membership
 * state.
 */
public class OrderManager {

    private static final String PREFS = "orders";
    private static final String KEY_PENDING = "pending";

    private static volatile OrderManager instance;

    private OrderManager() {
    }

    public static OrderManager getInstance() {
        if (instance == null) {
            synchronized (OrderManager.class) {
                if (instance == null) {
                    instance = new OrderManager();
                }
            }
        }
        return instance;
    }

    /**
     * Remembers the order the server created (price, out_trade_no, product) until it is paid.
     */
    public void saveOrder(Context context, String price, String outTradeNo, String productName) {
        SharedPreferences sp = prefs();
        if (sp == null) {
            return;
        }
        try {
            JSONObject order = new JSONObject();
            order.put("price", price == null ? "" : price);
            order.put("outTradeNo", outTradeNo == null ? "" : outTradeNo);
            order.put("productName", productName == null ? "" : productName);
            order.put("userId", UserManager.userId == null ? "" : UserManager.userId);
            order.put("time", System.currentTimeMillis());
            sp.edit().putString(KEY_PENDING, order.toString()).apply();
        } catch (Exception ignored) {
            // nothing saved
        }
    }

    /** The order waiting for payment as JSON, or null. */
    public String getPendingOrder() {
        SharedPreferences sp = prefs();
        return sp == null ? null : sp.getString(KEY_PENDING, null);
    }

    /** out_trade_no of the order waiting for payment, or "". */
    public String getPendingTradeNo() {
        String json = getPendingOrder();
        if (json == null) {
            return "";
        }
        try {
            return new JSONObject(json).optString("outTradeNo", "");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Called once the server has reported the order as paid: closes the pending order and
     * reloads the user's membership state from the server.
     */
    public void confirmPay(Activity activity, String payAmount) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().remove(KEY_PENDING).apply();
        }
        LoginManager.getInstance(activity).login(activity);
    }

    private static SharedPreferences prefs() {
        Context context = BaseApplication.getAppContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
