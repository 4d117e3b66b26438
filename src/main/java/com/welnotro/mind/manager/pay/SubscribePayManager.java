package com.welnotro.mind.manager.pay;

import com.alipay.sdk.app.PayTask;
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
 * Alipay payment of a VIP plan, one-off or auto-renewing (subscription). The server creates the
 * order (command 1144, ALiSubscribeOrder) and answers its out_trade_no with the signed Alipay order
 * string (orderInfo); the order is kept as pending (OrderManager) and handed to Alipay. Alipay's "9000" (paid) posts
 * "pay_vip_success", on which the VIP centre has the user refreshed from the server
 * (OrderManager.confirmPay): membership only comes from that reply.
 */
public class SubscribePayManager {

    /** Command id of ALiSubscribeOrder in the user command map. */
    static final String CMD_ORDER = "1144";

    /** Alipay result status: paid. */
    static final String ALIPAY_PAID = "9000";
    /** Alipay result status: cancelled by the user. */
    static final String ALIPAY_CANCELLED = "6001";

    private static volatile SubscribePayManager instance;

    private SubscribePayManager() {
    }

    public static SubscribePayManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SubscribePayManager.class) {
                if (instance == null) {
                    instance = new SubscribePayManager();
                }
            }
        }
        return instance;
    }

    /**
     * Pays fee for productId with Alipay. type is the payment id sent to the server; isSubscribe
     * "1" asks for auto-renewal at subscribePrice every quantity months.
     */
    public void pay(final String productId, String type, final double fee, double originPrice, int count,
                    String title, String isSubscribe, String subscribePrice, String quantity,
                    final Activity activity) {
        HashMap<String, String> items = new HashMap<>();
        items.put("type", type);
        items.put("fee", Utils.setFormat("#.##", fee + ""));
        items.put("originPrice", Utils.setFormat("#.##", originPrice + ""));
        items.put("neednotifyadd", "1");
        items.put("productName", productId);
        items.put("title", title);
        items.put("isSubscribe", isSubscribe);
        items.put("subscribePrice", subscribePrice);
        items.put("quantity", quantity);
        ApiRequester.requestWithRetry(activity, CMD_ORDER, new Gson().toJson(items), new ApiCallback.Listener() {
            @Override
            public void onSuccess(String result) {
                String orderInfo;
                String outTradeNo;
                try {
                    JSONObject object = new JSONObject(result);
                    orderInfo = object.optString("orderInfo", "");
                    outTradeNo = object.optString("out_trade_no", "");
                } catch (Exception e) {
                    PayResults.failed(activity);
                    return;
                }
                if (StringUtil.isEmpty(outTradeNo)) {
                    PayResults.failed(activity);
                    return;
                }
                OrderManager.getInstance().saveOrder(activity, fee + "", outTradeNo, productId);
                // Alipay's payV2 blocks while it pays, so it runs off the main thread.
                new Thread(() -> {
                    String status = new PayTask(activity).payV2(orderInfo, true).get("resultStatus");
                    activity.runOnUiThread(() -> onAlipayResult(activity, status));
                }).start();
            }

            @Override
            public void onError(String msg) {
                PayResults.orderError(activity, msg);
            }
        });
    }

    private void onAlipayResult(Activity activity, String resultStatus) {
        if (ALIPAY_PAID.equals(resultStatus)) {
            RxBus.get().post("refresh", new BusEventData("pay_vip_success"));
        } else if (ALIPAY_CANCELLED.equals(resultStatus)) {
            PayResults.cancelled(activity);
        } else {
            PayResults.failed(activity);
        }
    }
}
