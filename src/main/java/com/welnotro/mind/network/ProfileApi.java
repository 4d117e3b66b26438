/*
 * Uploads the current user's profile by copying fields from UserManager.getUserInfo() into a map,
 * serialising it with Gson and sending it as request code "1005" from a new thread. The reply's
 * "descinfo" text is then returned through ProfileCallback.onSuccess.
 */
package com.welnotro.mind.network;

import android.content.Context;

import com.google.gson.Gson;
import com.welnotro.mind.R;
import com.welnotro.mind.manager.UserManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileApi {
    Context context;

    public interface ProfileCallback {
        void onSuccess(String msg);

        void onError(String msg);
    }

    public ProfileApi(Context context) {
        this.context = context;
    }

    public void submit(final ProfileCallback callback){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // getUserInfo() is called once per field, and sex is turned into text by
                    // concatenation, so a value of 1 is sent as "1".
                    HashMap<String,String> items = new HashMap<>();
                    items.put("name", UserManager.getUserInfo().name);
                    items.put("sex", UserManager.getUserInfo().sex + "");
                    items.put("qq", UserManager.getUserInfo().qq);
                    items.put("telephone", UserManager.getUserInfo().telephone);
                    items.put("weixin", UserManager.getUserInfo().weixin);
                    items.put("email", UserManager.getUserInfo().email);
                    items.put("photo", UserManager.getUserInfo().photo);
                    ApiRequester.requestWithRetry(context, "1005", new Gson().toJson(items), new ApiCallback.Listener() {
                        @Override
                        public void onError(String info) {
                            callback.onError(info);
                        }

                        @Override
                        public void onSuccess(String info) {
                            try {
                                JSONObject object = new JSONObject(info);
                                // The reply's status is not examined; any JSON reply carrying
                                // "descinfo" is reported as success with that text.
                                callback.onSuccess(object.getString("descinfo"));
                            } catch (JSONException e) {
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
