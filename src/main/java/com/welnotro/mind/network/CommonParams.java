/*
 * Builds the JSON object of shared request fields from the app configuration, the user session and
 * device data. The user-agent is initialised on first use, and the session is checked before the
 * user and session ids are read.
 */
package com.welnotro.mind.network;

import android.content.Context;

import com.welnotro.mind.ApiConstants;
import com.welnotro.mind.AppConfig;
import com.welnotro.mind.BaseApplication;
import com.welnotro.mind.manager.UserManager;
import com.welnotro.mind.utils.StringUtil;

import org.json.JSONObject;

/**
 * 类描述
 * 网络请求公共参数
 */
public class CommonParams {
    public static Context appContext;
    final static String baseUrl = ApiConstants.hostUrl("https://api.service.example/mix/");

    public static JSONObject buildCommonParams(){
        JSONObject params = new JSONObject();
        try {
            // The ua value is created lazily, so it is set before being read further down.
            if (StringUtil.isEmpty(AppConfig.getInstance().getUa())) {
                AppConfig.getInstance().initUa();
            }
            params.put("sha1", AppConfig.getInstance().getSha1());
            params.put("df", ApiConstants.deviceFlag);
            // Each checkSession call comes before the id it guards is read.
            UserManager.checkSession();
            params.put("userid", UserManager.userId);
            UserManager.checkSession();
            params.put("sid", UserManager.sessionId);
            params.put("deviceid",  BaseApplication.getAppDeviceId());
            params.put("osid", AppConfig.getInstance().getOsid());
            params.put("lg", "zh_hans");
            params.put("version", AppConfig.getInstance().getVersion());
            params.put("ua",  AppConfig.getInstance().getUa());
            params.put("ap", "wifi");
            params.put("pid", "ppt");
            params.put("appid", "andmindppt");
            params.put("token", AppConfig.getInstance().getToken());
            params.put("sign", AppConfig.getInstance().getSign());
            params.put("apiVersion", "5");
        } catch (Exception e) {
        }
        // Because the empty catch swallows any failure, the object may be returned with only the
        // keys that were put before the exception.
        return params;
    }
}
