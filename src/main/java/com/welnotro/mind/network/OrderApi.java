/*
 * Creates a payment order by sending request code "1039" from a new thread, with a JSON body
 * holding the payment type, both prices, a notify flag and the product name. A successful reply is
 * read for seven payment fields handed to OrderCallback.onPayParams, after which its
 * "out_trade_no" order id is passed with the fee and product name to PaymentManager.startPayment.
 */
package com.welnotro.mind.network;

import android.content.Context;

import com.google.gson.Gson;
import com.welnotro.mind.BaseApplication;
import com.welnotro.mind.R;
import com.welnotro.mind.manager.PaymentManager;
import com.welnotro.mind.utils.Utils;

import java.util.HashMap;

import org.json.JSONObject;

import androidx.annotation.NonNull;

public class OrderApi {
    Context context;

    /**
     * onPayParams receives the reply's payment fields in the order shown; createOrder always
     * passes an empty string for extra.
     */
    public interface OrderCallback {
        void onPayParams(String partnerId, String prepayId, String nonceStr, String timeStamp, String packageValue, String extra, String sign);

        void onError(String info);
    }

    public OrderApi(Context context) {
        this.context = context;
    }

    public void createOrder(@NonNull final OrderCallback callback, final double fee, final double originPrice, String paymentId, final String productName) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HashMap<String,String> items = new HashMap<>();
                    items.put("type", paymentId);
                    // Each price is concatenated into a string first, for example 12.5 becomes
                    // "12.5", and then handed to Utils.setFormat with the "#.##" pattern.
                    items.put("fee", Utils.setFormat("#.##", fee + ""));
                    items.put("originPrice", Utils.setFormat("#.##", originPrice + ""));
                    items.put("neednotifyadd", "1");
                    items.put("productName", productName);
                    ApiRequester.requestWithRetry(context, "1039", new Gson().toJson(items), new ApiCallback.Listener() {
                        @Override
                        public void onError(String info) {
                            callback.onError(info);
                        }

                        @Override
                        public void onSuccess(String info) {
                            try {
                                JSONObject object = new JSONObject(info);
                                // onPayParams runs before "out_trade_no" is read, so if that field
                                // is missing the callback receives onPayParams and then onError as
                                // well.
                                callback.onPayParams(
                                        object.getString("partnerid"),
                                        object.getString("prepayid"),
                                        object.getString("noncestr"),
                                        object.getString("timestamp"),
                                        object.getString("packagevalue"),
                                        "",
                                        object.getString("sign")
                                );
                                String orderId = object.getString("out_trade_no");
                                // Uses the application context rather than the stored one, and
                                // sends fee + "" without the "#.##" formatting used in the request
                                // body.
                                PaymentManager.getInstance().startPayment(BaseApplication.getAppContext(), fee + "", orderId, productName);
                            } catch (Exception e) {
                                e.printStackTrace();
                                callback.onError(context.getString(R.string.network_error));
                            }
                        }
                    });
                }catch (Exception e){
                    callback.onError(context.getString(R.string.network_error));
                }
            }
        }).start();
    }
}
