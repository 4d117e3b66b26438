/*
 * Drives the outline screen from a server-sent-event stream. Each event's JSON is read for a code
 * and a type: error codes cancel the stream, show text or redirect; "id" events store an outline
 * id; "terminate" schedules a resume; stream events are parsed by Gson into an outline item that
 * the activity shows. Progress is shared with the activity through streamState: 1 while events
 * arrive, 3 once stopped by an error or a final result, and 2 when printing has finished. After
 * printing ends, non-VIP users are charged coins, either at once or when the text view later
 * reports its stream closed.
 */
package com.welnotro.mind.aiui.activity.main;

import android.annotation.SuppressLint;
import android.content.Intent;

import com.welnotro.mind.BaseApplication;
import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.mine.VipCenterActivity;
import com.welnotro.mind.manager.VipManager;
import com.welnotro.mind.manager.CoinManager2;
import com.welnotro.mind.network.bean.PptOutlineItemBean;
import com.welnotro.mind.network.bean.StreamChatErrInfo;
import com.welnotro.mind.network.bean.StreamPPTOutlineInfo;
import com.welnotro.mind.utils.GsonUtils;
import com.welnotro.mind.utils.StringUtil;
import com.welnotro.mind.utils.Utils;

import java.lang.reflect.Type;
import java.util.List;

import com.welnotro.mind.network.ApiCallback;

import logging.LogUtils;

import org.json.JSONObject;

class PPTOutlineStreamCallback implements ApiCallback.Callback {

    final PPTOutlineStreamActivity activity;

    PPTOutlineStreamCallback(PPTOutlineStreamActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onStreamEvent(okhttp3.sse.EventSource eventSource, String question, String id, String result) {
        activity.streamState = 1;
        if (activity.isFinishing()) {
            return;
        }
        try {
            LogUtils.debug(result);
            // getString throws if "code" is missing, which sends the event to the catch block
            // below.
            JSONObject jsonObject = new JSONObject(result);
            String code = jsonObject.getString("code");
            String type = null;
            if (jsonObject.has("type")) {
                type = jsonObject.getString("type");
            }
            String errorMessage = null;
            if (jsonObject.has("message")) {
                errorMessage = jsonObject.getString("message");
            }
            LogUtils.debug("currentThread2:" + Thread.currentThread().getName());
            LogUtils.debug("type:" + type);
            // A 406 code stops the stream quietly and shows no text.
            if ("406".equals(code)) {
                activity.streamState = 3;
                eventSource.cancel();
                return;
            }
            if ("400".equals(code)) {
                activity.streamState = 3;
                eventSource.cancel();
                if (StringUtil.isEmpty(errorMessage)) {
                    errorMessage = "服务器错误，请修改后重试!";
                }
                // The copy is needed because errorMessage is reassigned above, so the lambda
                // cannot capture it.
                String finalErrorMessage = errorMessage;
                activity.runDelayed(() -> appendErrorText(finalErrorMessage), 50);
                // A non-VIP user who gets the quota message sees a toast and is moved to the VIP
                // center, and this screen closes.
                if ("次数已用完".equals(errorMessage) && !VipManager.getInstance().isVip()) {
                    activity.showToast(R.string.trial_procedure);
                    activity.startActivity(new Intent(activity, VipCenterActivity.class));
                    activity.finish();
                }
                eventSource.cancel();
            } else if ("用户id不存在".equals(errorMessage) || "用户信息不存在".equals(errorMessage)) {
                activity.streamState = 3;
                eventSource.cancel();
                Utils.goLogin(activity);
                activity.finish();
            } else if (!"200".equals(code)) {
                activity.streamState = 3;
                activity.showError(errorMessage);
            }

            // Only events that are neither of type "stream" nor code "400" are treated as control
            // events. All others are parsed as outline data, which is shown only when its numeric
            // code is 200.
            if (!"stream".equals(type) && !"400".equals(code)) {
                if ("id".equals(type)) {
                    activity.outlineId = jsonObject.getString("data");
                } else if ("terminate".equals(type)) {
                    // The resume runs 1.5 seconds later and uses the id stored by an earlier "id"
                    // event.
                    activity.runDelayed(new ResendPendingTextTask(this), 1500);
                }
            } else {
                Type listType = new PptOutlineInfoTypeToken(this).getType();
                StreamPPTOutlineInfo data = GsonUtils.buildGson().fromJson(result, listType);
                if (data == null) {
                    return;
                }
                if (data.code == 200) {
                    activity.runDelayed(() -> handleOutlineInfo(data), 50);
                }
            }
        } catch (Exception e) {
            // If the event cannot be handled as expected JSON, the stream is cancelled and the raw
            // text is tried as a StreamChatErrInfo. On code 200 its first result is appended, or
            // its message is appended if getting that result throws.
            LogUtils.debug(e.getMessage());
            eventSource.cancel();
            StreamChatErrInfo info = GsonUtils.jsonToBean(result, StreamChatErrInfo.class);
            if (info != null) {
                if (info.getCode() == 200) {
                    try {
                        activity.getBinding().streamEditText.appendText(info.getData().getResults().get(0), activity.streamSource);
                    } catch (Exception e2) {
                        activity.getBinding().streamEditText.appendText(info.getMessage(), activity.streamSource);
                    }
                }
            }
        }
    }

    private void handleOutlineInfo(StreamPPTOutlineInfo data) {
        activity.showOutlineItem((PptOutlineItemBean) data.data);
    }

    @Override
    public void onStreamStart() {
        activity.runOnUi(() -> stopSending());
    }

    @Override
    public void onStreamResult(String code, List<String> illegalMessage, String result) {
        activity.runOnUi(() -> handleStreamResult(code, result, illegalMessage));
    }

    /**
     * Runs on the UI thread. It stores the final code and result and sets state 3 before the
     * finishing check, so the state is recorded even while the screen closes. It then appends the
     * result and each illegal message, and leaves their processing to IllegalTextCloseListener.
     */
    private void handleStreamResult(String code, String result, List<String> illegalMessage) {
        activity.streamState = 3;
        activity.resultCode = code;
        activity.sourceTag = result;
        activity.refreshStreamState();
        if (activity.isFinishing()) {
            return;
        }
        activity.getBinding().streamEditText.setSend(false);
        activity.getBinding().streamEditText.appendText(result, activity.streamSource);
        if (illegalMessage != null) {
            for (String temp : illegalMessage) {
                activity.getBinding().streamEditText.appendText(temp, activity.streamSource);
            }
        }
        activity.getBinding().streamEditText.setOnStreamListener(new IllegalTextCloseListener(this, illegalMessage));
    }

    private void appendErrorText(String finalErrorMessage) {
        activity.getBinding().streamEditText.appendText(finalErrorMessage, activity.streamSource);
    }

    private void stopSending() {
        activity.refreshStreamState();
        if (activity.isFinishing()) {
            return;
        }
        activity.getBinding().streamEditText.setSend(false);
    }

    @Override
    public void onStreamClosed() {
        LogUtils.debug("onClose");
        activity.runDelayed(() -> finishPrinting(), 2000);
    }

    /**
     * Skipped if the screen is closing or state 3 was already set. If getStreamText() is true, the
     * coin charge waits for StreamFinishListener; otherwise the state becomes 2 and a non-VIP user
     * is charged now.
     */
    private void finishPrinting() {
        if (activity.isFinishing()) {
            return;
        }
        if (activity.streamState == 3) {
            return;
        }
        activity.refreshStreamState();
        activity.getBinding().streamEditText.setSend(false);
        LogUtils.debug(activity.getBinding().streamEditText.getStreamText());
        if (activity.getBinding().streamEditText.getStreamText()) {
            activity.getBinding().streamEditText.setOnStreamListener(new StreamFinishListener(this));
        } else {
            LogUtils.debug("打印结束");
            activity.streamState = 2;
            activity.refreshStreamState();
            if (!VipManager.getInstance().isVip()) {
                CoinManager2.getInstance(BaseApplication.getAppContext())
                        .consumeCoins("", null);
            }
        }
    }
}
