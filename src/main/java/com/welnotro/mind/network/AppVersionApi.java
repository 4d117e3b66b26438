/*
 * Asks the server whether this app version is acceptable by sending request code "1076" with an
 * empty body from a newly started thread, so checkVersion returns at once. The JSON reply's
 * "status" field decides the outcome: only "0" is reported as success, with the raw reply text
 * passed on unchanged.
 */
package com.welnotro.mind.network;

import android.content.Context;

import com.welnotro.mind.R;

import org.json.JSONException;
import org.json.JSONObject;

public class AppVersionApi {
    Context context;

    public AppVersionApi(Context context) {
        this.context = context;
    }

    public void checkVersion(final ApiCallback.Listener callback){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ApiRequester.requestWithRetry(context, "1076", "", new ApiCallback.Listener() {
                        @Override
                        public void onError(String info) {
                            callback.onError(info);
                        }

                        @Override
                        public void onSuccess(String info) {
                            try {
                                JSONObject object = new JSONObject(info);
                                String status = object.getString("status");
                                // "100027" gets a fixed Chinese message; any other status forwards
                                // the server's own "descinfo" text to onError.
                                if (status.equals("0")) {
                                    //成功
                                    callback.onSuccess(info);
                                } else if(status.equals("100027")){
                                    callback.onError("请检查权限或升级版本");
                                }else {
                                    callback.onError(object.getString("descinfo"));
                                }
                            }catch (JSONException e){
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
