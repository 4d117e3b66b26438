/*
 * Streams a PPT outline from the server, shows it as an editable tree, and hands the outline id on
 * to template selection. buildParams reads the extras into params and picks streamCmd, and
 * startStream then sends that command with a fresh OutlineCallback. The callback's events reach
 * showOutlineItem, which merges each node into outlineItems, the list the adapter shows.
 * streamState drives refreshStreamState's buttons and tips. currentCallback marks the only stream
 * whose events still count, which is what makes regenerate and resume safe. The next button saves
 * edits with 1060 when the outline was edited, then opens SelectTemplateActivity.
 */
package com.welnotro.mind.aiui.activity.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.welnotro.mind.aiui.activity.BaseVBActivity;
import com.welnotro.mind.aiui.adapter.rv.ChildOutlineAdapter;
import com.welnotro.mind.aiui.adapter.rv.PptOutlineAdapter;
import com.welnotro.mind.network.ApiCallback;
import com.welnotro.mind.network.ApiCommands;
import com.welnotro.mind.network.ApiRequester;
import com.welnotro.mind.network.bean.ParamsInfos;
import com.welnotro.mind.network.bean.PptOutlineItemBean;
import com.welnotro.mind.utils.GsonUtils;
import com.welnotro.mind.utils.SPUtils;
import com.welnotro.mind.utils.StringUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.binding.ActivityPptOutlineStreamBinding;
import logging.LogUtils;
import okhttp3.sse.EventSource;

/**
 * Streams a PPT outline from one of the outline commands, shows it node by node, lets the user
 * edit it, and hands the outline id on to SelectTemplateActivity.
 *
 * <p>The extras decide the stream:
 * <ul>
 * <li>MainIdea (+ Sheet, Language, Audience, Scene, REPORTER, isInputAll): 1055, or 1080 with isInputAll;</li>
 * <li>CONTENT (a file tag, + Language, isInputAll; TiradeType): 1056, 1080 with isInputAll, 1076 with a tirade type;</li>
 * <li>LongText (+ IsOriginal, isInputAll): 1070, or 1087 when IsOriginal;</li>
 * <li>CustomOutline (+ HasContent): 1071, or 1085 when HasContent;</li>
 * <li>CoursewareToPpt / PromptToPpt / YearEndSpecial (ParamsInfos): 1086 / 1088 / 1082.</li>
 * </ul>
 * streamState: 0 not started, 1 streaming, 2 finished, 3 stopped by an error.
 */
public class PPTOutlineStreamActivity extends BaseVBActivity<ActivityPptOutlineStreamBinding> {

    /**
     * Read by refreshStreamState, the click handlers and onDestroy; 0 and 1 both count as running,
     * so regenerate is ignored and leaving the screen cancels requests.
     */
    volatile int streamState = 0;
    /**
     * This class only clears it (on regenerate); onNextClick refuses to go on while it is empty.
     */
    volatile String outlineId;
    String resultCode;
    String sourceTag;
    /** Source tag passed with every text chunk appended to the stream editor. */
    String streamSource = "outline";

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Top-level list of the cover (level 1) and chapters (level 2), with sections and points
     * nested as children; the adapter holds this same list, so it is changed in place and then
     * notified.
     */
    private final List<PptOutlineItemBean> outlineItems = new ArrayList<>();
    private PptOutlineAdapter outlineAdapter;
    /**
     * Identity of the live stream: OutlineCallback compares itself to this, so replacing or
     * nulling it makes every event of an older stream be dropped.
     */
    private OutlineCallback currentCallback;

    private ParamsInfos params;
    private String streamCmd;
    /**
     * mainIdea may later be filled from the cover's title and is passed on to
     * SelectTemplateActivity.
     */
    private String mainIdea, language, reporter, sheet, audience, scene;

    @Override
    protected void initView() {
        initTitleBarLight(getBinding().includeTitle.titleBar);
        setTitle("生成大纲");
        // The editor only shows messages (errors, sensitive-word notes); it is not typed into.
        getBinding().streamEditText.setKeyListener(null);
        getBinding().streamEditText.setBackground(null);

        outlineAdapter = new PptOutlineAdapter();
        outlineAdapter.setNewData(outlineItems);
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getBinding().recyclerView.setNestedScrollingEnabled(false);
        getBinding().recyclerView.setAdapter(outlineAdapter);

        getBinding().nextText.setOnClickListener(this::onNextClick);
        getBinding().regenerateView.setOnClickListener(this::onRegenerateClick);

        // Must run before startStream, which switches on streamCmd; a switch on a null String
        // throws NullPointerException.
        buildParams();
        startStream();
    }

    private void buildParams() {
        Intent intent = getIntent();
        mainIdea = intent.getStringExtra("MainIdea");
        language = intent.getStringExtra("Language");
        sheet = intent.getStringExtra("Sheet");
        audience = intent.getStringExtra("Audience");
        scene = intent.getStringExtra("Scene");
        reporter = intent.getStringExtra("REPORTER");
        // Without the extra, the reporter comes from the stored "REPORTER" preference, default
        // "MindPPT".
        if (StringUtil.isEmpty(reporter)) {
            reporter = (String) SPUtils.get("REPORTER", "MindPPT");
        }
        boolean inputAll = intent.getBooleanExtra("isInputAll", false);

        ParamsInfos courseware = (ParamsInfos) intent.getSerializableExtra("CoursewareToPpt");
        ParamsInfos prompt = (ParamsInfos) intent.getSerializableExtra("PromptToPpt");
        ParamsInfos yearEnd = (ParamsInfos) intent.getSerializableExtra("YearEndSpecial");
        String content = intent.getStringExtra("CONTENT");
        String longText = intent.getStringExtra("LongText");
        String customOutline = intent.getStringExtra("CustomOutline");
        String tiradeType = intent.getStringExtra("TiradeType");

        // A ParamsInfos extra wins in the order courseware, prompt, year-end and is used as given,
        // so the Sheet, Audience and Scene extras are not copied into it.
        if (courseware != null) {
            params = courseware;
            streamCmd = "1086";
        } else if (prompt != null) {
            params = prompt;
            streamCmd = "1088";
        } else if (yearEnd != null) {
            params = yearEnd;
            streamCmd = "1082";
        } else {
            params = new ParamsInfos();
            // Among the text sources, the order is custom outline, long text, content, then main
            // idea; for example, with both LongText and CONTENT set, the content is ignored and
            // the command is 1070 or 1087.
            if (!StringUtil.isEmpty(customOutline)) {
                params.outlineText = customOutline;
                params.hasContent = intent.getBooleanExtra("HasContent", false);
                streamCmd = params.hasContent ? "1085" : "1071";
            } else if (!StringUtil.isEmpty(longText)) {
                params.longText = longText;
                streamCmd = intent.getBooleanExtra("IsOriginal", false) ? "1087" : "1070";
            } else if (!StringUtil.isEmpty(content)) {
                params.content = content;
                params.tiradeType = tiradeType;
                // A tirade type beats isInputAll: CONTENT with TiradeType set and isInputAll true
                // still gives 1076.
                streamCmd = !StringUtil.isEmpty(tiradeType) ? "1076" : (inputAll ? "1080" : "1056");
            } else {
                params.mainIdea = mainIdea;
                streamCmd = inputAll ? "1080" : "1055";
            }
            params.sheet = sheet;
            params.audience = audience;
            params.scene = scene;
        }
        // Written only when the extra exists, so a passed-in ParamsInfos otherwise keeps its own
        // value.
        if (intent.hasExtra("isInputAll")) {
            params.isInputAll = inputAll;
        }
        if (!StringUtil.isEmpty(language)) {
            params.language = language;
        }
        params.reporter = reporter;
        // The model code comes from preferences and defaults to "".
        params.modelCode = (String) SPUtils.get("ModelCode", "");
        LogUtils.d("outline stream " + streamCmd + " " + GsonUtils.beanToJson(params));
    }

    /** Starts (or, with params.outlineId set, resumes) the outline stream. */
    private void startStream() {
        // Back to 0 on every start, resume included, so the loading row shows and both buttons are
        // disabled until the stream ends.
        streamState = 0;
        refreshStreamState();
        getBinding().streamEditText.setSend(true);
        // A new callback per start; once it is assigned, any earlier callback is no longer current
        // and cancels its own EventSource on its next event.
        currentCallback = new OutlineCallback(this);
        ApiCommands api = ApiCommands.getInstance();
        switch (streamCmd) {
            case "1056":
                api.requestOutlinePluginStream(params, currentCallback);
                break;
            case "1070":
                api.requestOutlineByLongText(params, currentCallback);
                break;
            case "1071":
                api.requestOutlineByOutline(params, currentCallback);
                break;
            case "1076":
                api.requestOutlineByTirade(params, currentCallback);
                break;
            case "1080":
                api.requestIntegration(params, currentCallback);
                break;
            case "1082":
                api.requestOutlineYearEnd(params, currentCallback);
                break;
            case "1085":
                api.requestOutlineIntegrationByOutline(params, currentCallback);
                break;
            case "1086":
                api.requestIntegration4Courseware(params, currentCallback);
                break;
            case "1087":
                api.requestOutlineIntegrationByOriginal(params, currentCallback);
                break;
            case "1088":
                api.requestSpecialSubjectIntegration(params, currentCallback);
                break;
            // 1055 is the only command without its own case, so it is the one that reaches
            // requestOutline.
            default:
                api.requestOutline(params, currentCallback);
                break;
        }
    }

    /**
     * Called after a "terminate" event: asks the same command again with the outline id, and the
     * server goes on from where it stopped. Nodes already shown are updated, not repeated.
     */
    void resumeOutline(String id) {
        if (isFinishing()) {
            return;
        }
        // Keeping the command and setting only the outline id is what makes this a resume and not
        // a new outline.
        params.outlineId = id;
        startStream();
    }

    /**
     * Places one streamed node: a cover or chapter replaces the shown node with the same time (or,
     * for the cover, the shown cover) and is appended otherwise; a section or point goes under the
     * last chapter.
     */
    @SuppressLint("NotifyDataSetChanged")
    void showOutlineItem(PptOutlineItemBean item) {
        // Late events after the screen closed are ignored.
        if (item == null || isFinishing() || getBinding() == null) {
            return;
        }
        getBinding().resultMarkdownLayout.setVisibility(View.VISIBLE);
        int level = item.getLevel();
        if (level <= 2) {
            // Matching is by time; a cover with no time match still replaces a cover already at
            // index 0. For example, with [cover t=1, chapter t=2], a cover with t=5 replaces index
            // 0.
            int index = indexOfNode(outlineItems, item);
            if (index < 0 && level == 1 && !outlineItems.isEmpty() && outlineItems.get(0).getLevel() == 1) {
                index = 0;
            }
            if (index >= 0) {
                outlineItems.set(index, item);
            } else if (level == 1) {
                // A new cover always goes to the front, even if chapters arrived first.
                outlineItems.add(0, item);
            } else {
                outlineItems.add(item);
            }
            if (level == 1 && StringUtil.isEmpty(mainIdea)) {
                mainIdea = item.getTitle();
            }
        } else {
            // A section (or any level above 2 other than 4) goes under the last chapter; a point
            // goes under that chapter's last section, or under the chapter if it has none yet.
            PptOutlineItemBean parent = lastOfLevel(outlineItems, 2);
            if (parent != null && level == 4) {
                PptOutlineItemBean section = lastOfLevel(parent.getChildren(), 3);
                parent = section != null ? section : parent;
            }
            // Before any chapter exists, the node is kept at top level.
            if (parent == null) {
                outlineItems.add(item);
            } else {
                if (parent.getChildren() == null) {
                    parent.setChildren(new ArrayList<>());
                }
                // Matching by time lets a resumed stream update a node it already sent.
                int index = indexOfNode(parent.getChildren(), item);
                if (index >= 0) {
                    parent.getChildren().set(index, item);
                } else {
                    parent.getChildren().add(item);
                }
            }
        }
        // The whole list is refreshed for each node, since a node may land anywhere in the tree.
        outlineAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the first node with the same time, or -1; a node with an empty time never matches,
     * so it is always added.
     */
    private static int indexOfNode(List<PptOutlineItemBean> list, PptOutlineItemBean item) {
        if (list == null || StringUtil.isEmpty(item.getTime())) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            if (item.getTime().equals(list.get(i).getTime())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Scans from the end, so it finds the most recent node of that level; null for a null list or
     * no match.
     */
    private static PptOutlineItemBean lastOfLevel(List<PptOutlineItemBean> list, int level) {
        if (list == null) {
            return null;
        }
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getLevel() == level) {
                return list.get(i);
            }
        }
        return null;
    }

    /** Shows the loading row while streaming and enables the buttons once the stream has ended. */
    void refreshStreamState() {
        // Posted to the UI thread so that stream callbacks may call it from any thread.
        runOnUi(() -> {
            if (getBinding() == null) {
                return;
            }
            boolean running = streamState == 0 || streamState == 1;
            getBinding().loadingLl.setVisibility(running ? View.VISIBLE : View.GONE);
            getBinding().regenerateView.setEnabled(!running);
            getBinding().regenerateView.setAlpha(running ? 0.5f : 1f);
            // Next needs a finished stream with at least one node; a finished but empty outline
            // keeps it disabled.
            boolean ready = streamState == 2 && !outlineItems.isEmpty();
            getBinding().nextText.setEnabled(ready);
            getBinding().nextText.setAlpha(ready ? 1f : 0.5f);
            // Once the outline is complete it can be edited: added sections show a line to name them.
            ChildOutlineAdapter.allowEditing = ChildOutlineAdapter.allowAddingChild = streamState == 2;
            if (streamState == 2) {
                getBinding().tipsText.setText("大纲已生成，点击标题可修改内容");
            } else if (streamState == 3) {
                getBinding().tipsText.setText("大纲生成未完成，可点击重新生成");
            } else {
                getBinding().tipsText.setText("");
            }
        });
    }

    void runOnUi(Runnable runnable) {
        // runOnUiThread runs the task at once when already on the UI thread and posts it
        // otherwise.
        runOnUiThread(runnable);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void onRegenerateClick(View view) {
        // Ignored while a stream is starting or running.
        if (streamState == 0 || streamState == 1) {
            return;
        }
        ApiCommands.getInstance().cancelRequests();
        handler.removeCallbacksAndMessages(null);
        // Nulling the callback drops anything the old stream still sends.
        currentCallback = null;
        outlineItems.clear();
        outlineAdapter.notifyDataSetChanged();
        // After the edited flag is reset, a fresh outline goes straight to template selection
        // without a 1060 save.
        outlineAdapter.setEdited(false);
        getBinding().streamEditText.release();
        getBinding().streamEditText.setText("");
        // Both ids are cleared so the next start asks for a new outline and does not resume the
        // old one.
        outlineId = null;
        params.outlineId = null;
        startStream();
    }

    private void onNextClick(View view) {
        if (streamState != 2 || outlineItems.isEmpty()) {
            showToast("请等待大纲生成完成");
            return;
        }
        // Finished but with no outline id, there is nothing to pass on.
        if (StringUtil.isEmpty(outlineId)) {
            showToast("大纲生成失败，请重新生成");
            return;
        }
        if (outlineAdapter.isEdited()) {
            saveOutline();
        } else {
            openSelectTemplate();
        }
    }

    /** Sends the edited outline (1060 editOutline) before going on, so the PPT uses the edits. */
    private void saveOutline() {
        showLoading("正在保存大纲...");
        // Payload: {outlineId, outline: the nested node list as edited}.
        HashMap<String, Object> map = new HashMap<>();
        map.put("outlineId", outlineId);
        map.put("outline", outlineItems);
        ApiRequester.requestAippt(this, "1060", GsonUtils.beanToJson(map), 0, new ApiCallback.Listener() {
            @Override
            public void onSuccess(String result) {
                hideLoading();
                outlineAdapter.setEdited(false);
                openSelectTemplate();
            }

            @Override
            public void onError(String msg) {
                // On error the edited flag stays set, so the next tap tries saving again.
                hideLoading();
                showToast(StringUtil.isEmpty(msg) ? "大纲保存失败，请重试" : msg);
            }
        });
    }

    /**
     * Language, reporter, sheet, audience and scene are the extras as received and may be null;
     * mainIdea may come from the cover.
     */
    private void openSelectTemplate() {
        Intent intent = new Intent(this, SelectTemplateActivity.class);
        intent.putExtra("OutlineId", outlineId);
        intent.putExtra("MainIdea", mainIdea);
        intent.putExtra("Language", language);
        intent.putExtra("REPORTER", reporter);
        intent.putExtra("Sheet", sheet);
        intent.putExtra("Audience", audience);
        intent.putExtra("Scene", scene);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Nulling the callback makes events that arrive after destroy get dropped.
        handler.removeCallbacksAndMessages(null);
        currentCallback = null;
        // Only a stream of this screen can still be running; a finished screen leaves others alone.
        if (streamState == 0 || streamState == 1) {
            ApiCommands.getInstance().cancelRequests();
        }
        if (getBinding() != null) {
            getBinding().streamEditText.release();
        }
        super.onDestroy();
    }

    /**
     * The screen's stream callback. Events of a stream that was replaced (regenerate, resume) are
     * dropped, and the close of a stream that ended with "terminate" does not finish the outline:
     * the resumed stream does.
     */
    private static class OutlineCallback extends PPTOutlineStreamCallback {

        /**
         * Set once any event of this stream had type "terminate" and never cleared; each resume
         * gets a new callback, so the flag starts false for it.
         */
        private boolean terminated;

        OutlineCallback(PPTOutlineStreamActivity activity) {
            super(activity);
        }

        private boolean isCurrent() {
            // Compares identity, not equality.
            return activity.currentCallback == this;
        }

        @Override
        public void onStreamEvent(EventSource eventSource, String question, String id, String result) {
            if (!isCurrent()) {
                // A replaced stream stops its own connection the first time it sends anything.
                eventSource.cancel();
                return;
            }
            try {
                // For example, a result {"type":"terminate"} sets the flag; later events leave it
                // true.
                terminated = terminated || "terminate".equals(new JSONObject(result).optString("type"));
            } catch (Exception ignored) {
                // not JSON: the parent reports it
            }
            // Every event, a terminate event included, still reaches the parent.
            super.onStreamEvent(eventSource, question, id, result);
        }

        @Override
        public void onStreamResult(String code, List<String> illegalMessage, String result) {
            if (isCurrent()) {
                super.onStreamResult(code, illegalMessage, result);
            }
        }

        @Override
        public void onStreamClosed() {
            // Closing a stream that ended with terminate does not finish the outline.
            if (isCurrent() && !terminated) {
                super.onStreamClosed();
            }
        }

        @Override
        public void onFailure() {
            if (isCurrent()) {
                // Only the current stream may mark the screen as stopped by an error;
                // refreshStreamState shows that state with the "not finished" tip and an enabled
                // regenerate button.
                activity.streamState = 3;
            }
        }

        @Override
        public void onStreamStart() {
            if (isCurrent()) {
                super.onStreamStart();
            }
        }
    }
}
