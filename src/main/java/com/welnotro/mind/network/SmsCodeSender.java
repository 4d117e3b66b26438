/*
 * Requests an SMS verification code on a background thread through ApiRequester with request code
 * 1057. It returns the numeric authcode from the reply as a string. The caller's listener gets
 * either that code or an error message, and both are delivered on a worker thread.
 */
package com.welnotro.mind.network;

import android.content.Context;

import com.google.gson.Gson;
import com.welnotro.mind.R;
import com.welnotro.mind.utils.Utils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述
 * 短信发送器
 */
public class SmsCodeSender {
    Context context;
    public SmsCodeSender(Context context){
        this.context = context;
    }
    //发送短信
    public void sendSmsCode(final ApiCallback.Listener listener, final String phone){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // On this path the thread ends without calling either listener method, so the
                    // caller gets no callback.
                    if (Utils.isFastDoubleClick(800)) {
                        return;
                    }
                    HashMap map = new HashMap<>();
                    map.put("telephone", phone);
                    map.put("signname", "示例工作室");
                    String data = new Gson().toJson(map);
                    // ApiRequester receives the JSON text, for example
                    // {"telephone":"...","signname":"..."}, and reports back through this wrapper
                    // listener.
                    ApiRequester.requestWithRetry(context,"1057", data, new ApiCallback.Listener() {
                        @Override
                        public void onError(String info) {
                            listener.onError(info);
                        }

                        @Override
                        public void onSuccess(String info) {
                            try {
                                JSONObject o = new JSONObject(info);
                                // The integer authcode is turned into a decimal string, so a reply
                                // with authcode 4821 yields "4821".
                                listener.onSuccess("" + o.getInt("authcode"));

                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A reply that is not JSON, or has no integer authcode, is
                                // reported as the generic network error text.
                                listener.onError(context.getString(R.string.network_error));
                            }
                        }
                    });
                } catch (Exception e) {
                    // This covers exceptions thrown while building the data or starting the
                    // request, and reports them with the same network error text.
                    listener.onError(context.getString(R.string.network_error));
                }
            }
        }).start();
    }
}
