/*
 * Sends streaming generation requests to a server over server-sent events and relays each event to
 * a caller's ApiCallback.Callback. Every public request method follows the same path. buildParams
 * makes a fresh envelope of device and session fields, and the method sets a command name and
 * nests the caller's ParamsInfos. It serializes that with Gson and encrypts it with
 * Base64DES.encrypt2, keyed by the same code as the URL's c= value, then makes sure the shared
 * OkHttpClient exists and hands everything to streamRequest. Events are screened for banned-text
 * reports, which are recorded through BanManager, before normal content reaches onMessage.
 */
package com.welnotro.mind.network;

import android.content.Context;

import com.google.gson.Gson;
import com.welnotro.mind.ApiConstants;
import com.welnotro.mind.AppConfig;
import com.welnotro.mind.BaseApplication;
import com.welnotro.mind.manager.BanManager;
import com.welnotro.mind.manager.UserManager;
import com.welnotro.mind.network.bean.ChatInfo;
import com.welnotro.mind.network.bean.IllegalBean;
import com.welnotro.mind.network.bean.ParamsInfos;
import com.welnotro.mind.utils.Base64DES;
import com.welnotro.mind.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.sse.EventSource;
import okhttp3.sse.EventSourceListener;
import okhttp3.sse.EventSources;
import logging.LogUtils;
import androidx.annotation.NonNull;

import okhttp3.ConnectionPool;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * runOnMainThread and showToast are called below without qualification, so they come from the
 * base.AppConfig type this class implements.
 */
public class ApiCommands implements base.AppConfig {
    /**
     * Computed once at class load; every request URL is this prefix plus a path and query.
     */
    public static final String BASE_URL = ApiConstants.hostUrl("https://api.example");

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile ApiCommands instance;

    /**
     * Created lazily by initClient and shared by every request; cancelRequests also uses its
     * dispatcher.
     */
    private OkHttpClient client;

    private Context context;

    /**
     * Overwritten by each streamRequest, so it only ever points at the latest stream; earlier
     * streams can only be reached through the client's dispatcher in cancelRequests.
     */
    private EventSource call;

    /**
     * Private, so the only instance comes from getInstance.
     */
    private ApiCommands(Context mContext) {
        this.context = mContext;
    }

    /**
     * data is the already encrypted body. paramsInfos supplies the content that is passed back
     * with each message, and callBackListener receives every outcome.
     */
    private void streamRequest(ParamsInfos paramsInfos, ApiCallback.Callback callBackListener, String url, ParamsInfos infos, String data) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), data);

        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        // Only exceptions thrown while setting up the event source land in the catch; problems
        // after the connection starts arrive through onFailure instead.
        try {
            // In OkHttp's SSE support, newEventSource starts connecting at once and calls the
            // listener on network threads, which is why each handler below posts to the main
            // thread.
            call = EventSources.createFactory(client).newEventSource(request, new EventSourceListener() {
                @Override
                public void onOpen(EventSource eventSource, Response response) {
                    LogUtils.d("onOpen");
                }

                @Override
                public void onEvent(EventSource eventSource, String id, String type, String data) {
                    // All parsing, BanManager writes and callbacks run on the main thread, keeping
                    // them ordered with the onFinish posted from onClosed.
                    runOnMainThread(() -> {
                        //把收到的内容转化成chat
                        LogUtils.d(data);
                        // Payloads not starting with "{" are dropped silently: no onMessage and no
                        // change to BanManager.
                        if (data.startsWith("{")) {
                            ChatInfo chatInfo = GsonUtils.jsonToBean(data, ChatInfo.class);
                            if (chatInfo != null) {
                                // First banned-text form: the message itself holds JSON with
                                // illegalTexts, so it is parsed a second time as an IllegalBean.
                                if (chatInfo.message != null && chatInfo.message.contains("illegalTexts")) {
                                    IllegalBean illegalBean = GsonUtils.jsonToBean(chatInfo.message, IllegalBean.class);
                                    List<String> illegalTexts = illegalBean.getIllegalTexts();
                                    BanManager.getInstance().saveIllegalTexts(illegalTexts);
                                    // The callback gets the code "400", the banned list and the
                                    // first entry of data.results.
                                    callBackListener.onIllegalText("400", illegalTexts, chatInfo.data.results.get(0));
                                    // Cancelling stops further events for this stream, and the
                                    // return skips onMessage.
                                    eventSource.cancel();
                                    return;
                                }
                                // Second form: the texts arrive directly in data. An empty list
                                // counts as no ban and falls through to the next check.
                                if (chatInfo.data != null && chatInfo.data.getIllegalTexts() != null && !chatInfo.data.getIllegalTexts().isEmpty()) {
                                    BanManager.getInstance().saveIllegalTexts(chatInfo.data.getIllegalTexts());
                                    callBackListener.onIllegalText("400", chatInfo.data.getIllegalTexts(), chatInfo.message);
                                    eventSource.cancel();
                                    return;
                                }
                                // Third form: server code 417 with a message containing the given
                                // marker text. Here the third callback argument is
                                // data.outputContent.
                                if (chatInfo.code == 417 && chatInfo.message.contains("敏感词")) {
                                    BanManager.getInstance().saveIllegalTexts(chatInfo.data.getIllegalTexts());
                                    callBackListener.onIllegalText("400", chatInfo.data.getIllegalTexts(), chatInfo.data.outputContent);
                                    eventSource.cancel();
                                    return;
                                }
                            }
                            // Reached when no check matched, including when chatInfo failed to
                            // parse. The stored banned texts are reset to an empty list before the
                            // event is forwarded.
                            BanManager.getInstance().saveIllegalTexts(new ArrayList<>());
                            // onMessage receives the original request content, the event id and
                            // the raw JSON string, not the parsed ChatInfo.
                            callBackListener.onMessage(eventSource, paramsInfos.content, id, data);
                        }
                    });
                }
                @Override
                public void onClosed(EventSource eventSource) {
                    LogUtils.d("onClosed");
                    if (callBackListener != null) {
                        // after the events, which run on the main thread too
                        runOnMainThread(callBackListener::onFinish);
                    }
                }

                @Override
                public void onFailure(EventSource eventSource, Throwable t, Response response) {
                    LogUtils.d("onFailure");
                    if (t != null) {
                        LogUtils.d("onFailure  " + t.getMessage());
                    }
                    if (response != null) {
                        LogUtils.d("onFailure  " + response.message());
                    }
                    // Logged details are for debugging only; the caller just gets onError, queued
                    // on the main thread behind any events already posted.
                    runOnMainThread(callBackListener::onError);
                }
            });
        } catch (Exception e) {
            // The failure is only printed, and the caller receives no callback for this request.
            e.printStackTrace();
        }
    }

    /**
     * Builds the client only once, on first use. The read timeout of 180 seconds applies between
     * reads, so a stream that stays silent longer than that fails into onFailure. The pool keeps
     * up to 20 idle connections for 5 minutes.
     */
    private void initClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(180, TimeUnit.SECONDS)
                    .writeTimeout(180, TimeUnit.SECONDS)
                    .readTimeout(180, TimeUnit.SECONDS)
                    .connectionPool(new ConnectionPool(20, 5, TimeUnit.MINUTES))
                    .build();
        }
    }

    //使用单例模式
    public static ApiCommands getInstance() {
        // Double-checked locking: the unlocked check keeps later calls cheap, and the second check
        // inside the lock stops two threads from each creating an instance.
        if (instance == null) {
            synchronized (ApiCommands.class) {
                if (instance == null) {
                    // Uses the context held by BaseApplication rather than any caller's context.
                    instance = new ApiCommands(BaseApplication.getContext());
                }
            }
        }
        return instance;
    }
    /**
     * Returns a new envelope on every call, with only base filled; callers set cmd and param. Its
     * timestamp changes with each call, which isSameAsLastInfos must undo before comparing.
     */
    @NonNull
    private ParamsInfos buildParams() {
        ParamsInfos infos = new ParamsInfos();
        ParamsInfos base = new ParamsInfos();
        infos.base = base;
        base.sha1 = AppConfig.getInstance().getSha1();
        base.userid = UserManager.getInstance().userId;
        base.deviceid = BaseApplication.getAppDeviceId();
        base.timestamp = System.currentTimeMillis() + "";
        // sessionId is read as a static field, while userId is read through the UserManager
        // instance.
        base.sid = UserManager.sessionId;
        base.osid = "android";
        base.lg = "zh_hans";
        base.df = ApiConstants.DEVICE_FORMAT;
        base.version = AppConfig.getInstance().getVersion();
        base.ua = AppConfig.getInstance().getUa();
        base.ap = "wifi";
        base.pid = "ppt";
        base.appId = "andmindppt";
        base.apiVersion = "5";
        base.newFormat = true;
        return infos;
    }

    /**
     * Outline from an existing outline, sent to the aippt path with endpoint code 1071 and command
     * getStreamOutlineByOutline.
     */
    public void requestOutlineByOutline(ParamsInfos paramsInfos,
                                        ApiCallback.Callback callBackListener) {
        String url = BASE_URL + "/aippt/api/" + "c=1071&v=4&a=andmindppt";
        LogUtils.d(url);
        ParamsInfos infos = buildParams();
        infos.cmd = "getStreamOutlineByOutline";
        infos.param = paramsInfos;
        LogUtils.d("paramsInfos.outlineText = " + paramsInfos.outlineText);
        // The caller's ParamsInfos is serialized as the nested param inside the envelope.
        String json = new Gson().toJson(infos);
        // The key passed here matches the c= code in the URL, so changing an endpoint code means
        // changing both strings.
        String ReJson = Base64DES.encrypt2(json,"1071");//加密
        LogUtils.d(json);
        LogUtils.d(ReJson);
        // Must run before streamRequest, which passes client to the SSE factory.
        initClient();
        streamRequest(paramsInfos, callBackListener, url, infos, ReJson);
    }

    public void requestOutlinePluginStream(ParamsInfos paramsInfos,
                                        ApiCallback.Callback callBackListener) {
        // Plugin outline stream: code 1056, command outlinePluginStream.
        String url = BASE_URL + "/aippt/api/" + "c=1056&v=4&a=andmindppt";
        LogUtils.d(url);
        ParamsInfos infos = buildParams();
        infos.cmd = "outlinePluginStream";
        infos.param = paramsInfos;
        LogUtils.d("paramsInfos.content = " + paramsInfos.content);
        String json = new Gson().toJson(infos);
        String ReJson = Base64DES.encrypt2(json,"1056");//加密
        LogUtils.d(json);
        LogUtils.d(ReJson);
        initClient();
        streamRequest(paramsInfos, callBackListener, url, infos, ReJson);
    }

    public void requestOutline(ParamsInfos paramsInfos,
                               ApiCallback.Callback callBackListener) {
        // Example trace: code 1055 gives BASE_URL + "/aippt/api/c=1055&v=4&a=andmindppt", command
        // getStreamOutline and encryption key "1055".
        String url = BASE_URL + "/aippt/api/" + "c=1055&v=4&a=andmindppt";
        LogUtils.d(url);
        ParamsInfos infos = buildParams();
        infos.cmd = "getStreamOutline";
        infos.param = paramsInfos;
        String json = new Gson().toJson(infos);
        String ReJson = Base64DES.encrypt2(json,"1055");//加密
        LogUtils.d(json);
        LogUtils.d(ReJson);
        initClient();
        streamRequest(paramsInfos, callBackListener, url, infos, ReJson);
    }

    public void requestPseudoMaxBd(ParamsInfos paramsInfos,
                                        ApiCallback.Callback callBackListener) {
        // Uses the chat path instead of aippt, with code 1019.
        String url = BASE_URL + "/chat/api/" + "c=1019&v=4&a=andmindppt";
        LogUtils.d(url);
        ParamsInfos infos = buildParams();
        infos.cmd = "pseudoMaxBd";
        infos.param = paramsInfos;
        String json = new Gson().toJson(infos);
        String ReJson = Base64DES.encrypt2(json,"1019");//加密
        LogUtils.d(json);
        LogUtils.d(ReJson);
        initClient();
        streamRequest(paramsInfos, callBackListener, url, infos, ReJson);

    }

    public void requestOutlineIntegrationByOutline(ParamsInfos paramsInfos,
                                        ApiCallback.Callback callBackListener) {
        // Integration from an outline: code 1085; logs longText before sending.
        String url = BASE_URL + "/aippt/api/" + "c=1085&v=4&a=andmindppt";
        LogUtils.d(url);
        ParamsInfos infos = buildParams();
        infos.cmd = "getStreamOutlineByOutlineIntegration";
        infos.param = paramsInfos;
        LogUtils.d("paramsInfos.longtext = " + paramsInfos.longText);
        String json = new Gson().toJson(infos);
        String ReJson = Base64DES.encrypt2(json,"1085");//加密
        LogUtils.d(json);
        LogUtils.d(ReJson);
        initClient();
        streamRequest(paramsInfos, callBackListener, url, infos, ReJson);

    }

    public void requestOutlineIntegrationByOriginal(ParamsInfos paramsInfos,
                                                      ApiCallback.Callback callBackListener) {
        // Integration from original text: code 1087.
        String url = BASE_URL + "/aippt/api/" + "c=1087&v=4&a=andmindppt";
        LogUtils.d(url);
        ParamsInfos infos = buildParams();
        infos.cmd = "getStreamOutlineIntegrationByOriginal";
        infos.param = paramsInfos;
        LogUtils.d("paramsInfos.longtext = " + paramsInfos.longText);
        String json = new Gson().toJson(infos);
        String ReJson = Base64DES.encrypt2(json,"1087");//加密
        LogUtils.d(json);
        LogUtils.d(ReJson);
        initClient();
        streamRequest(paramsInfos, callBackListener, url, infos, ReJson);

    }

    public void requestPseudoBd(ParamsInfos paramsInfos,
                                     ApiCallback.Callback callBackListener) {
        // Chat path with code 1020 and command pseudoBd.
        String url = BASE_URL + "/chat/api/" + "c=1020&v=4&a=andmindppt";
        LogUtils.d(url);
        ParamsInfos infos = buildParams();
        infos.cmd = "pseudoBd";
        infos.param = paramsInfos;
        String json = new Gson().toJson(infos);
        String ReJson = Base64DES.encrypt2(json,"1020");//加密
        LogUtils.d(json);
        LogUtils.d(ReJson);
        initClient();
        streamRequest(paramsInfos, callBackListener, url, infos, ReJson);

    }

    public void requestOutlineByLongText(ParamsInfos paramsInfos,
                                         ApiCallback.Callback callBackListener) {
        // Outline from long text: code 1070.
        String url = BASE_URL + "/aippt/api/" + "c=1070&v=4&a=andmindppt";
        LogUtils.d(url);
        ParamsInfos infos = buildParams();
        infos.cmd = "getStreamOutlineByLongText";
        infos.param = paramsInfos;
        LogUtils.d("paramsInfos.longtext = " + paramsInfos.longText);
        String json = new Gson().toJson(infos);
        String ReJson = Base64DES.encrypt2(json,"1070");//加密
        LogUtils.d(json);
        LogUtils.d(ReJson);
        initClient();
        streamRequest(paramsInfos, callBackListener, url, infos, ReJson);

    }

    public void requestSpecialSubjectIntegration(ParamsInfos paramsInfos,
                                                 ApiCallback.Callback callBackListener) {
        // Special-subject integration: code 1088.
        String url = BASE_URL + "/aippt/api/" + "c=1088&v=4&a=andmindppt";
        LogUtils.d(url);
        ParamsInfos infos = buildParams();
        infos.cmd = "getStreamOutlineSpecialSubjectIntegration";
        infos.param = paramsInfos;
        String json = new Gson().toJson(infos);
        String ReJson = Base64DES.encrypt2(json,"1088");//加密
        LogUtils.d(json);
        LogUtils.d(ReJson);
        initClient();
        streamRequest(paramsInfos, callBackListener, url, infos, ReJson);

    }

    /**
     * Cancels the latest stream directly, then every queued or running call on the shared client,
     * which reaches earlier streams too.
     */
    public void cancelRequests() {
        if (call != null) {
            call.cancel();
        }
        if (client != null) {
            client.dispatcher().cancelAll();
        }
    }

    public void requestIntegration4Courseware(ParamsInfos paramsInfos,
                                                 ApiCallback.Callback callBackListener) {
        // Courseware integration: code 1086.
        String url = BASE_URL + "/aippt/api/" + "c=1086&v=4&a=andmindppt";
        LogUtils.d(url);
        ParamsInfos infos = buildParams();
        infos.cmd = "getStreamOutlineIntegration4Courseware";
        infos.param = paramsInfos;
        String json = new Gson().toJson(infos);
        String ReJson = Base64DES.encrypt2(json,"1086");//加密
        LogUtils.d(json);
        LogUtils.d(ReJson);
        initClient();
        streamRequest(paramsInfos, callBackListener, url, infos, ReJson);
    }

    public void requestOutlineYearEnd(ParamsInfos paramsInfos, ApiCallback.Callback callBackListener) {
        // Year-end outline: code 1082.
        String url = BASE_URL + "/aippt/api/" + "c=1082&v=4&a=andmindppt";
        LogUtils.d(url);
        ParamsInfos infos = buildParams();
        infos.cmd = "getStreamOutlineYearEnd";
        infos.param = paramsInfos;
        String json = new Gson().toJson(infos);
        String ReJson = Base64DES.encrypt2(json,"1082");//加密
        LogUtils.d(json);
        LogUtils.d(ReJson);
        initClient();
        streamRequest(paramsInfos, callBackListener, url, infos, ReJson);
    }

    public void requestMagicChatStream(ParamsInfos paramsInfos, ApiCallback.Callback callBackListener) {
        // Chat path with code 1038 and command magicChatStream.
        String url = BASE_URL + "/chat/api/" + "c=1038&v=4&a=andmindppt";
        LogUtils.d(url);
        ParamsInfos infos = buildParams();
        infos.cmd = "magicChatStream";
        infos.param = paramsInfos;
        String json = new Gson().toJson(infos);
        String ReJson = Base64DES.encrypt2(json,"1038");//加密
        LogUtils.d(json);
        LogUtils.d(ReJson);
        initClient();
        streamRequest(paramsInfos, callBackListener, url, infos, ReJson);
    }

    public void requestIntegration(ParamsInfos paramsInfos, ApiCallback.Callback callBackListener) {
        // General integration: code 1080.
        String url = BASE_URL + "/aippt/api/" + "c=1080&v=4&a=andmindppt";
        LogUtils.d(url);
        ParamsInfos infos = buildParams();
        infos.cmd = "getStreamOutlineIntegration";
        infos.param = paramsInfos;
        String json = new Gson().toJson(infos);
        String ReJson = Base64DES.encrypt2(json,"1080");//加密
        LogUtils.d(json);
        LogUtils.d(ReJson);
        initClient();
        streamRequest(paramsInfos, callBackListener, url, infos, ReJson);
    }

    public void requestOutlineByTirade(ParamsInfos paramsInfos, ApiCallback.Callback callBackListener) {
        // Outline by tirade: code 1076; logs content before sending.
        String url = BASE_URL + "/aippt/api/" + "c=1076&v=4&a=andmindppt";
        LogUtils.d(url);
        ParamsInfos infos = buildParams();
        infos.cmd = "getStreamOutlineByTirade";
        infos.param = paramsInfos;
        LogUtils.d("paramsInfos.content = " + paramsInfos.content);
        String json = new Gson().toJson(infos);
        String ReJson = Base64DES.encrypt2(json,"1076");//加密
        LogUtils.d(json);
        LogUtils.d(ReJson);
        initClient();
        streamRequest(paramsInfos, callBackListener, url, infos, ReJson);
    }

    public void requestBdStream(ParamsInfos paramsInfos,
                                ApiCallback.Callback callBackListener) {
        // The only request with a ban guard: chat path, code 1012, command bdStream.
        String url = BASE_URL + "/chat/api/" + "c=1012&v=4&a=andmindppt";
        LogUtils.d(url);
        ParamsInfos infos = buildParams();
        infos.cmd = "bdStream";
        infos.param = paramsInfos;
        String json = new Gson().toJson(infos);
        String ReJson = Base64DES.encrypt2(json,"1012");//加密
        LogUtils.d(json);
        LogUtils.d(ReJson);
        // When BanManager reports a ban and the new envelope equals the last stored one, nothing
        // is sent. A toast asks for changed text, and onError is called at once on the calling
        // thread rather than posted.
        if (BanManager.getInstance().isBanned() && isSameAsLastInfos(infos)) {
            showToast("请调整文案后重试");
            callBackListener.onError();
            return;
        }
        initClient();
        streamRequest(paramsInfos, callBackListener, url, infos, ReJson);
    }

    /**
     * Rebuilds the last stored envelope from BanManager's JSON. A missing value or a missing base
     * counts as different, so the request goes ahead.
     */
    private boolean isSameAsLastInfos(ParamsInfos infos) {
        ParamsInfos last = GsonUtils.jsonToBean(BanManager.getInstance().getLastInfosJson(), ParamsInfos.class);
        if (last == null || last.base == null) {
            return false;
        }
        // Each envelope carries a fresh timestamp, so it is copied across first. For example, a
        // last value of "1000" becomes the current "2000"; without this step the two would never
        // be equal.
        last.base.timestamp = infos.base.timestamp;
        // Compares the two envelopes as JSON text, so any other base field that differs, such as
        // sid after a new session, makes them count as different.
        return GsonUtils.beanToJson(infos).equals(GsonUtils.beanToJson(last));
    }

}
