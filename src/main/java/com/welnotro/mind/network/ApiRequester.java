/*
 * Sends form POST requests through RxHttp and turns each reply into calls on an
 * ApiCallback.Listener. Each public entry point first checks for a network connection, then builds
 * a timestamped URL, maps the command through ApiEndpoints and converts the JSON param string to a
 * map. Replies are delivered on the Android main thread to one of four handlers, each of which
 * reads a different response shape. Transport errors are retried by calling the sender again with
 * requestTimes raised by one, until maxRetries is reached. The static lastParams is shared by
 * requestToolApi and sendAipptRequest, so a request from one can make the other's duplicate check
 * fire.
 */
package com.welnotro.mind.network;

import api.ApiEndpoints;
import logging.LogUtils;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.hwangjr.rxbus.RxBus;
import com.fenvero.common.utils.DateUtils;
import com.welnotro.mind.ApiConstants;
import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.mine.VipCenterActivity;
import com.welnotro.mind.manager.BanManager;
import com.welnotro.mind.manager.UserManager;
import com.welnotro.mind.manager.VipManager;
import com.welnotro.mind.manager.bean.BanInfo;
import com.welnotro.mind.network.bean.ChatInfo;
import com.welnotro.mind.network.bean.IllegalBean;
import com.welnotro.mind.rxbus.BusEventData;
import com.welnotro.mind.utils.GsonUtils;
import com.welnotro.mind.utils.StringUtil;
import com.welnotro.mind.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import rxhttp.RxHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequester {
    /**
     * Retry ceiling compared against requestTimes, which starts at 0: attempts 0 through 5 run, so
     * one call makes at most six requests before onError("999") is reported.
     */
    private static final int maxRetries = 5;

    /**
     * Holds the param of the most recent tool or aippt request. It is written before the network
     * check, so even a request that fails offline is remembered for the duplicate check.
     */
    private static String lastParams = "";

    public static void requestWithRetry(Context context, String cmd, String param, final ApiCallback.Listener listener) {
        // Always starts at attempt 0, so the caller gets the full retry budget of sendPptRequest.
        sendPptRequest(context, cmd, param, 0, listener);
    }

    private static void retryOnError(int requestTimes, Context context, String cmd, String param, ApiCallback.Listener listener, Throwable throwable) throws Throwable {
        // Example: if attempt 4 fails, 4 < 5 and attempt 5 is sent; if that fails too, 5 < 5 is
        // false and the error callback ends the chain. The throwable itself is not inspected.
        if (requestTimes < maxRetries) {
            sendPptRequest(context, cmd, param, requestTimes + 1, listener);
        } else {
            listener.onError("999", "数据获取失败");
        }
    }

    // 发送请求的方法

    @SuppressLint("CheckResult")
    public static void requestApi(Context context, String cmd, String param, int requestTimes, final ApiCallback.Listener listener) {
        // Without a connection the listener gets code "500" at once, and no retry is attempted.
        if (Utils.isHasNet(context)) {
            // The timestamp query value differs on every call, including each retry. Results are
            // observed on the main thread because the handlers below show toasts and start
            // activities.
            RxHttp.postForm("api.php?c=" + cmd + "&v=3.0&a=andmindppt&t=" + DateUtils.currentMillisString())
                    .setDefaultDomain()
                    .add("cmd", ApiEndpoints.getUserCommand(cmd))
                    .add("param", GsonUtils.jsonToBean(param, HashMap.class))
                    .toObservableString()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> handleApiResult(cmd, listener, s), throwable -> retryPptOnError(requestTimes, context, cmd, param, listener, throwable));

        } else {
            listener.onError("500", "没有网络,请联网");
        }
    }

    /**
     * Unlike the other senders, this one has no retry: any transport error goes straight to
     * onUnsupportedPlatform. The requestTimes argument is accepted but not read.
     */
    @SuppressLint("CheckResult")
    public static void requestToolApi(Context context, String cmd, String param, int requestTimes, final ApiCallback.Listener listener) {
        lastParams = param;
        if (Utils.isHasNet(context)) {
            // Only the first entry of the sensitive-word list is checked, as a plain substring of
            // the raw param JSON. On a match the request is never sent.
            if (BanManager.getInstance().isCheckEnabled() && !BanManager.getInstance().getSensitiveWords().isEmpty() && param.contains(BanManager.getInstance().getSensitiveWords().get(0))) {
                com.hjq.toast.Toaster.show(String.format("请检查敏感词[%s]", BanManager.getInstance().getSensitiveWords().get(0)));
                listener.onFailure("");
                return;
            }
            RxHttp.postForm("/tools/api/c=" + cmd + "&v=3.0&t=" + DateUtils.currentMillisString() + "&a=andmindppt")
                    .setDefaultDomainStream()
                    .add("cmd", ApiEndpoints.getPptCommand(cmd))
                    .add("param", GsonUtils.jsonToBean(param, HashMap.class))
                    .toObservableString()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> handleChatResponse(listener, context, s), e -> onUnsupportedPlatform(listener, e));
        } else {
            listener.onError("500", "没有网络,请联网");
        }
    }

    public static void requestAippt(Context context, String cmd, String param, int requestTimes, final ApiCallback.Listener listener) {
        // Fixes type at 5; type only travels unchanged through retryAipptOnError back into
        // sendAipptRequest.
        sendAipptRequest(context, cmd, param, requestTimes, 5, listener);
    }

    private static void onUnsupportedPlatform(ApiCallback.Listener listener, Throwable e) throws Throwable {
        // Every error is reported with the same fixed message through onFailure, not onError,
        // regardless of the throwable.
        listener.onFailure("不支持此平台,数据获取失败");
    }

    @SuppressLint("CheckResult")
    public static void sendAipptRequest(Context context, String cmd, String param, int requestTimes, int type, final ApiCallback.Listener listener) {
        // 短时间内重复提交相同参数时拦截（这几个指令除外）
        if (!("1069".equals(cmd) || "1047".equals(cmd) || "1072".equals(cmd)) && requestTimes == 0 && Utils.isFastDoubleClick(800) && !StringUtil.isEmpty(lastParams) && lastParams.equals(param)) {
            LogUtils.print("系统繁忙" + cmd);
            listener.onFailure("");
            return;
        }
        // Updated only after the duplicate check has passed, so the comparison above sees the
        // previous request's param.
        lastParams = param;
        if (Utils.isHasNet(context)) {
            // Commands 1047, 1069, 1072, 1046 and 1050 may be sent without a login. Any other
            // command from a logged-out user fails and opens login. The cast requires context to
            // be an Activity.
            if (!("1047".equals(cmd) || "1069".equals(cmd) || "1072".equals(cmd) || "1046".equals(cmd) || "1050".equals(cmd))
                    && !UserManager.getInstance().isLogin()) {
                listener.onFailure("");
                Utils.goLogin((Activity) context);
                return;
            }
            if (BanManager.getInstance().isCheckEnabled() && !BanManager.getInstance().getSensitiveWords().isEmpty() && param.contains(BanManager.getInstance().getSensitiveWords().get(0))) {
                com.hjq.toast.Toaster.show(String.format("请检查敏感词[%s]", BanManager.getInstance().getSensitiveWords().get(0)));
                listener.onFailure("");
                return;
            }
            RxHttp.postForm("/aippt/api/c=" + cmd + "&v=3.0&a=andmindppt&t=" + DateUtils.currentMillisString())
                    .setDefaultDomainStream()
                    .add("cmd", ApiEndpoints.getPptCommand(cmd))
                    .add("param", GsonUtils.jsonToBean(param, HashMap.class))
                    .toObservableString()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> handleChatResponseWithCmd(listener, context, cmd, s), throwable -> retryAipptOnError(requestTimes, context, cmd, param, type, listener, throwable));

        } else {
            listener.onError("500", "没有网络,请联网");
        }
    }

    private static void handleApiResult(String cmd, ApiCallback.Listener listener, String s) throws Throwable {
        try {
            // Commands 1106, 1178 and 1179 pass the raw body through unparsed. All other replies
            // must be a JSON object whose "status" is "0".
            if (cmd.equals("1106") || cmd.equals("1178") || cmd.equals("1179")) {
                listener.onSuccess(s);
            } else {
                JSONObject json = new JSONObject(s);
                if (json.getString("status").equals("0")) {
                    listener.onSuccess(s);
                } else {
                    // A missing "status" or "descinfo" key throws JSONException, which ends in the
                    // generic failure below.
                    listener.onFailure(json.getString("descinfo"));
                }
            }
        } catch (JSONException e) {
            listener.onFailure("数据获取失败");
            e.printStackTrace();
        }
    }

    private static void handleResponse(ApiCallback.Listener listener, String s) throws Throwable {
        try {
            /*
             * 对网络请求返回的数据进行处理
             */
            JSONObject json = new JSONObject(s);

            // "code" takes precedence over "status". For example, {"code":"0"} succeeds,
            // {"status":"1","descinfo":"x"} fails with "x", and a body with neither key is treated
            // as success.
            if (json.has("code")) {
                if ("0".equals(json.getString("code"))) {
                    listener.onSuccess(s);
                } else {
                    listener.onFailure(json.getString("msg"));
                }
            } else {
                if (json.has("status")) {
                    if (json.getString("status").equals("0")) {
                        listener.onSuccess(s);
                    } else {
                        listener.onFailure(json.getString("descinfo"));
                    }
                } else {
                    listener.onSuccess(s);
                }
            }
        } catch (JSONException e) {
            listener.onFailure("数据获取失败");
            e.printStackTrace();
        }
    }

    private static void handleChatResponse(ApiCallback.Listener listener, Context context, String s) throws Throwable {
        try {
            // A body that Gson maps to null skips every check and takes the session branch below.
            ChatInfo responseData = GsonUtils.jsonToBean(s, ChatInfo.class);
            if (responseData != null) {
                // A message containing the text illegalTexts is itself parsed as JSON holding the
                // flagged texts. They are stored and reported through onIllegalTexts instead of
                // onSuccess or onFailure.
                if (responseData.message != null && responseData.message.contains("illegalTexts")) {
                    IllegalBean illegalBean = GsonUtils.jsonToBean(responseData.message, IllegalBean.class);
                    List<String> illegalTexts = illegalBean.getIllegalTexts();
                    BanManager.getInstance().saveIllegalTexts(illegalTexts);
                    listener.onIllegalTexts("200", illegalTexts);
                    return;
                }
                if (responseData.data != null && responseData.data.getIllegalTexts() != null && !responseData.data.getIllegalTexts().isEmpty()) {
                    BanManager.getInstance().saveIllegalTexts(responseData.data.getIllegalTexts());
                    listener.onIllegalTexts("200", responseData.data.getIllegalTexts());
                    return;
                } else {
                    // Any reply without flagged texts clears the stored list, so it only reflects
                    // the latest response.
                    BanManager.getInstance().saveIllegalTexts(new ArrayList<>());
                }
                // Code 406 reports failure before opening the ban dialog; the cast again requires
                // an Activity context.
                if (responseData.code == 406) {
                    listener.onFailure("");
                    BanManager.getInstance().showBanDialog((Activity) context, UserManager.getInstance().userId);
                    return;
                }
                //无对话次数
                if ("次数已用完".equals(responseData.message)) {
                    // This branch does not return: after the toast, or the VIP screen for non-VIP
                    // users, the code check below still runs and normally reports failure with the
                    // message.
                    if (!VipManager.getInstance().isVip()) {
                        com.hjq.toast.Toaster.show(R.string.trial_procedure);
                        context.startActivity(new Intent(context, VipCenterActivity.class));
                    } else {
                        com.hjq.toast.Toaster.show(responseData.message);
                    }
                } else if ("用户id不存在".equals(responseData.message)) {
                    Utils.goLogin((Activity) context);
                    listener.onFailure("您尚未登录，请先登录!");
                    return;
                }
                // Only code 200 counts as success; every other code, such as 300, fails with the
                // server message.
                if (responseData.code == 200) {
                    listener.onSuccess(s);
                } else {
                    listener.onFailure(responseData.message);
                }
            } else {
                // sessionFlag is cleared on first use, so stored ban info for the current user is
                // looked up and cleared at most once until the flag is set again. An RxBus
                // "refresh" event is posted only when ban info existed.
                if (ApiConstants.sessionFlag) {
                    BanInfo banInfo = BanManager.getInstance().getBanInfo(UserManager.getInstance().userId);
                    ApiConstants.sessionFlag = false;
                    if (banInfo != null) {
                        BanManager.getInstance().clearBanInfo(UserManager.getInstance().userId);
                        RxBus.get().post("refresh", new BusEventData("userinfo"));
                    }
                }
                listener.onSuccess(s);
            }

        } catch (Exception e) {
            // Any exception, including one from a listener callback, a bad illegalTexts message or
            // a failed cast, ends in onFailure with an empty message.
            listener.onFailure("");
            e.printStackTrace();
        }
    }

    /**
     * Same flow as handleChatResponse; the only difference is that cmd widens the success test.
     */
    private static void handleChatResponseWithCmd(ApiCallback.Listener listener, Context context, String cmd, String s) throws Throwable {
        try {
            ChatInfo responseData = GsonUtils.jsonToBean(s, ChatInfo.class);
            if (responseData != null) {
                if (responseData.message != null && responseData.message.contains("illegalTexts")) {
                    IllegalBean illegalBean = GsonUtils.jsonToBean(responseData.message, IllegalBean.class);
                    List<String> illegalTexts = illegalBean.getIllegalTexts();
                    BanManager.getInstance().saveIllegalTexts(illegalTexts);
                    listener.onIllegalTexts("200", illegalTexts);
                    return;
                }

                if (responseData.data != null && responseData.data.getIllegalTexts() != null && !responseData.data.getIllegalTexts().isEmpty()) {
                    BanManager.getInstance().saveIllegalTexts(responseData.data.getIllegalTexts());
                    listener.onIllegalTexts("200", responseData.data.getIllegalTexts());
                    return;
                } else {
                    BanManager.getInstance().saveIllegalTexts(new ArrayList<>());
                }

                if (responseData.code == 406) {
                    listener.onFailure("");
                    BanManager.getInstance().showBanDialog((Activity) context, UserManager.getInstance().userId);
                    return;
                }
                //无对话次数
                if ("次数已用完".equals(responseData.message)) {
                    if (!VipManager.getInstance().isVip()) {
                        com.hjq.toast.Toaster.show(R.string.trial_procedure);
                        context.startActivity(new Intent(context, VipCenterActivity.class));
                    } else {
                        com.hjq.toast.Toaster.show(responseData.message);
                    }
                } else if ("用户id不存在".equals(responseData.message)) {
                    Utils.goLogin((Activity) context);
                    listener.onFailure("您尚未登录，请先登录!");
                    return;
                }
                // Command 1091 also accepts code 300 as success. For example, code 300 with cmd
                // "1091" calls onSuccess, while code 300 with cmd "1090" calls onFailure.
                if (responseData.code == 200 || (responseData.code == 300 && "1091".equals(cmd))) {
                    listener.onSuccess(s);
                } else {
                    listener.onFailure(responseData.message);
                }
            } else {
                if (ApiConstants.sessionFlag) {
                    BanInfo banInfo = BanManager.getInstance().getBanInfo(UserManager.getInstance().userId);
                    ApiConstants.sessionFlag = false;
                    if (banInfo != null) {
                        BanManager.getInstance().clearBanInfo(UserManager.getInstance().userId);
                        RxBus.get().post("refresh", new BusEventData("userinfo"));
                    }
                }
                listener.onSuccess(s);
            }
        } catch (Exception e) {
            listener.onFailure("");
            e.printStackTrace();
        }
    }

    /**
     * Re-enters sendAipptRequest with requestTimes + 1, which is never 0. The retry therefore
     * skips the duplicate guard but repeats the login and sensitive-word checks.
     */
    private static void retryAipptOnError(int requestTimes, Context context, String cmd, String param, int type, ApiCallback.Listener listener, Throwable throwable) throws Throwable {
        if (requestTimes < maxRetries) {
            sendAipptRequest(context, cmd, param, requestTimes + 1, type, listener);
        } else {
            listener.onError("999", "数据获取失败");
        }
    }

    /**
     * Sends the next attempt back through requestApi, keeping that path's domain and command
     * mapping.
     */
    private static void retryPptOnError(int requestTimes, Context context, String cmd, String param, ApiCallback.Listener listener, Throwable throwable) throws Throwable {
        if (requestTimes < maxRetries) {
            requestApi(context, cmd, param, requestTimes + 1, listener);
        } else {
            listener.onError("999", "数据获取失败");
        }
    }

    /**
     * Differs from requestApi in its URL path, in omitting setDefaultDomain, and in parsing
     * replies with handleResponse, which also accepts a "code" field.
     */
    @SuppressLint("CheckResult")
    public static void sendPptRequest(Context context, String cmd, String param, int requestTimes, final ApiCallback.Listener listener) {
        if (Utils.isHasNet(context)) {
            RxHttp.postForm("/ppt/api.php?c=" + cmd + "&v=3.0&a=andmindppt&t=" + DateUtils.currentMillisString())
                    .add("cmd", ApiEndpoints.getUserCommand(cmd))
                    .add("param", GsonUtils.jsonToBean(param, HashMap.class))
                    .toObservableString()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> handleResponse(listener, s), throwable -> retryOnError(requestTimes, context, cmd, param, listener, throwable));

        } else {
            listener.onError("500", "没有网络,请联网");
        }
    }
}
