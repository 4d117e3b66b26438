package com.welnotro.mind.manager.pay;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.welnotro.mind.manager.OrderManager;
import com.welnotro.mind.network.ApiCallback;
import com.welnotro.mind.network.ApiRequester;
import com.welnotro.mind.rxbus.BusEventData;
import com.welnotro.mind.utils.StringUtil;
import com.welnotro.mind.utils.Utils;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Google Play payment of a VIP plan (overseas build). The server creates the order (command 1149,
 * GooglePayOrder) and answers its out_trade_no, which goes with the purchase to Google Play as the
 * obfuscated account id. A purchase Google Play reports as done posts "pay_vip_success", on which
 * the VIP centre has the user refreshed from the server: membership only comes from that reply.
 */
public class CoinPayManager {

    /** Command id of GooglePayOrder in the user command map. */
    static final String CMD_ORDER = "1149";

    private static volatile CoinPayManager instance;

    private CoinPayManager() {
    }

    public static CoinPayManager getInstance(Context context) {
        if (instance == null) {
            synchronized (CoinPayManager.class) {
                if (instance == null) {
                    instance = new CoinPayManager();
                }
            }
        }
        return instance;
    }

    /** Pays fee for the plan productId through Google Play. */
    public void pay(final String productId, final double fee, final Activity activity) {
        HashMap<String, String> items = new HashMap<>();
        items.put("type", "3");
        items.put("fee", Utils.setFormat("#.##", fee + ""));
        items.put("neednotifyadd", "1");
        items.put("productName", productId);
        ApiRequester.requestWithRetry(activity, CMD_ORDER, new Gson().toJson(items), new ApiCallback.Listener() {
            @Override
            public void onSuccess(String result) {
                String outTradeNo;
                try {
                    outTradeNo = new JSONObject(result).optString("out_trade_no", "");
                } catch (Exception e) {
                    outTradeNo = "";
                }
                if (StringUtil.isEmpty(outTradeNo)) {
                    PayResults.failed(activity);
                    return;
                }
                OrderManager.getInstance().saveOrder(activity, fee + "", outTradeNo, productId);
                launchBillingFlow(activity, outTradeNo);
            }

            @Override
            public void onError(String msg) {
                PayResults.orderError(activity, msg);
            }
        });
    }

    /** Starts the Google Play purchase, with the server's order number as the account id. */
    private void launchBillingFlow(Activity activity, String outTradeNo) {
        BillingClient client = BillingClient.newBuilder(activity)
                .setListener((result, purchases) -> onPurchaseResult(activity, result.getResponseCode()))
                .enablePendingPurchases()
                .build();
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    onPurchaseResult(activity, result.getResponseCode());
                    return;
                }
                client.launchBillingFlow(activity, BillingFlowParams.newBuilder().setObfuscatedAccountId(outTradeNo).build());
            }

            @Override
            public void onBillingServiceDisconnected() {
                PayResults.failed(activity);
            }
        });
    }

    private void onPurchaseResult(Activity activity, int responseCode) {
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            RxBus.get().post("refresh", new BusEventData("pay_vip_success"));
        } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            PayResults.cancelled(activity);
        } else {
            PayResults.failed(activity);
        }
    }
}
