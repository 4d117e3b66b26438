package com.welnotro.mind.manager.pay;

import android.app.Activity;
import android.content.Context;

import com.hjq.toast.Toaster;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.welnotro.mind.ApiConstants;
import com.welnotro.mind.R;
import com.welnotro.mind.network.OrderApi;

/**
 * WeChat Pay of a VIP plan. The server creates the order (command 1039 through OrderApi, which
 * also keeps it as the pending order) and answers the pay parameters, which go to WeChat as a
 * PayReq. WeChat reports the outcome to wxapi.WXPayEntryActivity; membership itself only comes
 * from the server when the user is refreshed after a confirmed payment. Without WeChat on the
 * device the payment ends unpaid.
 */
public class PayManager {

    private static volatile PayManager instance;

    private final Context context;

    private PayManager(Context context) {
        Context app = context == null ? null : context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    public static PayManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PayManager.class) {
                if (instance == null) {
                    instance = new PayManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Pays fee for productId with WeChat. type is the payment id sent to the server ("1" WeChat);
     * originPrice is the plan's price before the coupon; quantity is the number of plans (1).
     */
    public void pay(final String productId, String type, double fee, double originPrice, int quantity, final Activity activity) {
        new OrderApi(activity).createOrder(new OrderApi.OrderCallback() {
            @Override
            public void onPayParams(String partnerId, String prepayId, String nonceStr, String timeStamp,
                                    String packageValue, String extra, String sign) {
                String appId = ApiConstants.getWxAppId();
                IWXAPI api = WXAPIFactory.createWXAPI(context, appId, false);
                api.registerApp(appId);
                if (!api.isWXAppInstalled()) {
                    Toaster.show(R.string.请先安装微信);
                    return;
                }
                PayReq req = new PayReq();
                req.appId = appId;
                req.partnerId = partnerId;
                req.prepayId = prepayId;
                req.nonceStr = nonceStr;
                req.timeStamp = timeStamp;
                req.packageValue = packageValue;
                req.sign = sign;
                req.extData = extra;
                if (!api.sendReq(req)) {
                    PayResults.failed(activity);
                }
            }

            @Override
            public void onError(final String info) {
                activity.runOnUiThread(() -> PayResults.orderError(activity, info));
            }
        }, fee, originPrice, type, productId);
    }
}
