/*
 * Shows one generated text in a typing text view and keeps the view following the newest output.
 * initView reads the intent extras and, when a prompt key and params are both present, starts a
 * stream one second later. dispatchPromptKey picks the ApiCommands request, and
 * createChatCallback's callback feeds each streamed chunk to the view on the main thread. Scroll
 * and touch listeners share autoScrollEnabled and scrollActive, which decide whether each text
 * change scrolls to the end. The copy, save, export and regenerate actions read the text only once
 * typing has stopped, and onDestroy releases the view and cancels outstanding requests.
 */
package com.welnotro.mind.aiui.activity.tools;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.ContextMenu;
import android.view.MotionEvent;
import android.view.View;

import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.bl.baseutils.utils.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hwangjr.rxbus.RxBus;
import com.welnotro.mind.BaseApplication;
import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.BaseVBActivity;
import com.welnotro.mind.aiui.activity.main.PPTOutlineStreamActivity;
import com.welnotro.mind.aiui.activity.main.SelectTemplateActivity;
import com.welnotro.mind.aiui.activity.mine.VipCenterActivity;
import com.welnotro.mind.aiui.dialog.BottomDialog;
import com.welnotro.mind.aiui.dialog.DialogHelper;
import com.welnotro.mind.db.AppDatabase;
import com.welnotro.mind.manager.CoinManager2;
import com.welnotro.mind.manager.MineRouter;
import com.welnotro.mind.manager.VipManager;
import com.welnotro.mind.network.ApiCommands;
import com.welnotro.mind.network.ApiRequester;
import com.welnotro.mind.network.bean.BaseNetListBean;
import com.welnotro.mind.network.bean.HistoryRecords;
import com.welnotro.mind.network.bean.ListPptTemplateItemBean;
import com.welnotro.mind.network.bean.ParamsInfos;
import com.welnotro.mind.network.bean.StreamChatErrInfo;
import com.welnotro.mind.network.bean.StreamChatStrInfo;
import com.welnotro.mind.utils.FileUtil;
import com.welnotro.mind.utils.GsonUtils;
import com.welnotro.mind.utils.StringUtil;
import com.welnotro.mind.utils.UmengUtil;
import com.welnotro.mind.utils.Utils;
import com.welnotro.mind.widget.StreamEditText;

import com.welnotro.mind.network.ApiCallback;
import app.ui.binding.ActivityResultShowBinding;
import okhttp3.sse.EventSource;
import calranex.LoadingView;
import base.AppConfig;
import logging.LogUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Shows one generated text. It either comes in ready-made as the "result" extra, or it is streamed
 * from ApiCommands when both "key" and "key2" are present. The user can then copy, save or
 * export it. For three prompt ids the export button is replaced by a regenerate button.
 */
public class ResultShowActivity extends BaseVBActivity<ActivityResultShowBinding> implements AppConfig, LoadingView {
    /**
     * fromSource comes from the "from" extra and is only used to label analytics events; promptKey
     * picks the stream request in dispatchPromptKey.
     */
    private String fromSource, promptKey;
    /**
     * Comes from the "key2" extra. Its promptId swaps the export button for regenerate and picks
     * where regenerate goes. It is also passed to every stream request and read by highlightText.
     */
    private ParamsInfos params;
    /**
     * Only set when the caller already has the finished text; in that case no animation is shown.
     */
    String resultText;
    /**
     * Built on the first createChatCallback call and returned again on later calls, so every
     * request shares one callback instance.
     */
    private ApiCallback.Callback chatCallback;
    /**
     * Rewritten on every scroll change by updateAutoScroll: true only while the view is within 100
     * px of the bottom.
     */
    private boolean autoScrollEnabled = true; // 控制是否允许自动滚动
    /**
     * Read by refreshFocus. It is cleared on touch down and move, then restored from
     * autoScrollEnabled on up or cancel, so a user who scrolls away stops the following.
     */
    private boolean scrollActive = true;      // 控制是否自动跟随到底部
    /**
     * Only checked in the stream-end listener that onComplete installs.
     */
    private boolean highlightEnabled = false; // 默认关闭,与此功能相关的都是关闭的
    /** The current stream was stopped for sensitive words: its close is no normal end. */
    private boolean stoppedForWords;

    @Override
    @SuppressLint({"ClickableViewAccessibility", "NewApi"})
    protected void initView() {
        // Registration is paired with the unregister in onDestroy.
        RxBus.get().register(this);
        ImmersionBar.with(this)
                .titleBar(getBinding().includeTitle.titleBar)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .keyboardEnable(true)
                .keyboardMode(16)
                .init();
        setTitle("创作结果");
        fromSource = getIntent().getStringExtra("from");
        resultText = getIntent().getStringExtra("result");
        promptKey = getIntent().getStringExtra("key");
        params = (ParamsInfos) getIntent().getSerializableExtra("key2");
        // Only these three prompt ids show the regenerate button, and handlePromptId branches on
        // the same three ids, so each list must change together.
        if (params != null && ("11372".equals(params.promptId) || "11154".equals(params.promptId) || "259".equals(params.promptId))) {
            getBinding().exportTv.setVisibility(View.GONE);
            getBinding().regenerateBtn.setVisibility(View.VISIBLE);
            getBinding().copyBtn.setBackgroundResource(R.drawable.rect_999999_r22);
            getBinding().generateTv.setTextColor(getColor(R.color.title_color));
        }
        // Ready-made text is shown at once and the animation is hidden. The count is the string
        // length, so "你好" shows 2.
        if (!StringUtil.isEmpty(resultText)) {
            getBinding().resultTv.setText(resultText); // 显示结果文案
            getBinding().wordCountTv.setText("共" + resultText.length() + "字");
            getBinding().lottieView.setVisibility(View.GONE);
        }
        // The animation loads asynchronously and is applied when ready; set to repeat forever, it
        // is started only by showLoadingAnimation.
        LottieCompositionFactory.fromAsset(this, "lanse.json").addListener(composition -> {
            getBinding().lottieView.setComposition(composition);
            getBinding().lottieView.setRepeatCount(LottieDrawable.INFINITE);
        });

        getBinding().resultTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // no-op
            }

            // Runs on every change, whether it comes from streaming or from user edits.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 避免 binding 为空时崩溃
                if (getBinding() == null) {
                    return;
                }
                // 仅当正在打字或有待显示文本时才刷新焦点
                if (getBinding().resultTv.isTyping() || getBinding().resultTv.hasPendingText()) {
                    refreshFocus();
                }
                // 实时更新字数统计
                int wordCount = getBinding().resultTv.getText().toString().length();
                getBinding().wordCountTv.setText("共" + wordCount + "字");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        getBinding().resultTv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the text view can scroll by itself, the parent is kept from stealing the
                // gesture until the finger lifts. Returning false leaves normal touch handling to
                // the view.
                if (v.getId() == R.id.m_result_tv) {
                    // 只有当子 TextView 可以滚动时，才阻止父容器拦截事件
                    boolean isScrollable = Utils.canVerticalScroll(getBinding().resultTv);
                    if (isScrollable) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        // 抬手（UP）时让父容器重新接管
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });
        // The cast picks the View listener type for the lambda.
        getBinding().nestedScrollView.setOnScrollChangeListener(
                (View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> updateAutoScroll(v, scrollX, scrollY, oldScrollX, oldScrollY));
        // 监听用户触摸滚动意图
        getBinding().nestedScrollView.setOnTouchListener((v, event) -> onScrollTouch(v, event));
        // 延迟发起流式请求
        if (!StringUtil.isEmpty(promptKey) && params != null) {
            // The request waits one second and then runs dispatchPromptKey.
            postDelayed(() -> dispatchPromptKey(), 1000L);
        } else {
            LogUtils.d("mKey or mParams is null??");
        }
        getBinding().resultTv.setWordCountPerPrint(2);
        bindClickListeners();
    }

    // 滚动到接近底部时才允许自动滚动
    private void updateAutoScroll(View scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The expression is the distance left to scroll. Child 2000, viewport 800 and scrollY 1150
        // leave 50, so it is at the bottom; scrollY 1000 leaves 200, so it is not.
        boolean atBottom = (getBinding().scrollviewChild.getHeight() - scrollView.getHeight() - scrollY) <= 100;
        autoScrollEnabled = atBottom;
    }

    // 在 onTouch 方法中，根据用户的滚动意图来禁止或启用自动滚动
    private boolean onScrollTouch(View v, MotionEvent event) {
        // Down and move stop following; up and cancel resume it only if the last scroll ended near
        // the bottom.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scrollActive = false;
                scrollActive = false;
                break;
            case MotionEvent.ACTION_UP:
                scrollActive = autoScrollEnabled;
                break;
            case MotionEvent.ACTION_MOVE:
                scrollActive = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                scrollActive = autoScrollEnabled;
                break;
        }
        // Returns the activity's own onTouchEvent result as this listener's answer to the scroll
        // view.
        return onTouchEvent(event);
    }

    /**
     * Every request outcome calls this to stop the loading animation and show the tip row again.
     */
    @Override
    public void onReload() {
        onTypingClick();
    }

    /**
     * The title argument is ignored; only the animation is shown.
     */
    @Override
    public void showLoading(String title) {
        showLoadingLater();
    }

    private void showLoadingLater() {
        // Posting to the main thread lets network callbacks call these methods from any thread.
        postToMainThread(() -> showLoadingAnimation());
    }

    private void onTypingClick() {
        postToMainThread(() -> showTypingView());
    }

    // 显示加载动画，隐藏提示
    private void showLoadingAnimation() {
        // Restarting from progress 0 happens only when the animation is not already running, so
        // repeated calls do not restart it.
        if (!isFinishing() && getBinding() != null) {
            getBinding().lottieView.setVisibility(View.VISIBLE);
            getBinding().tipLl.setVisibility(View.GONE);
            if (!getBinding().lottieView.isAnimating()) {
                getBinding().lottieView.setProgress(0.0F);
                getBinding().lottieView.playAnimation();
            }
        }
    }

    // 停止并隐藏加载动画，显示提示
    private void showTypingView() {
        // Both guards matter because the call is posted and may run after the screen has closed.
        if (isFinishing()) {
            return;
        }
        if (getBinding() == null) {
            return;
        }
        if (getBinding().lottieView.isAnimating()) {
            LogUtils.d("currentThread = " + java.lang.Thread.currentThread().getName());
            getBinding().lottieView.cancelAnimation();
        }
        getBinding().lottieView.setVisibility(View.GONE);
        getBinding().tipLl.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Adds the selection menu items on top of the default ones.
        getMenuInflater().inflate(R.menu.selection_menu, menu);
    }

    @Override
    protected void onDestroy() {
        ActivityResultShowBinding binding = getBinding();
        if (binding != null) {
            // The stream listener is cleared and the view released before requests are cancelled,
            // so a late stream end cannot touch this screen.
            binding.resultTv.setOnStreamListener(null);
            binding.resultTv.release();
        }
        // Cancels pending requests through the shared ApiCommands instance.
        ApiCommands.getInstance().cancelRequests();
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    // 跟随输出时滚动到底部，否则清除焦点
    public void refreshFocus() {
        // Called for each streamed change. While following, it scrolls to the end; otherwise it
        // drops focus so the cursor does not pull the view back down.
        if (scrollActive) {
            scrollToEnd();
        } else {
            getBinding().resultTv.clearFocus();
        }
    }

    private void scrollToEnd() { // 控制滚动到底部
        if (getBinding() == null || isFinishing() || isDestroyed()) {
            return;
        }
        // Posted so the scroll runs after the new text has been laid out; each change scrolls a
        // further 130 px smoothly.
        getBinding().nestedScrollView.post(() -> scrollDownBy130());
        // 将光标移到末尾
        int length = getBinding().resultTv.getText().toString().length();
        // Moving the cursor to the end keeps it with the newest streamed text.
        getBinding().resultTv.setSelection(length);
    }

    private void scrollDownBy130() {
        if (getBinding() == null || isFinishing() || isDestroyed()) {
            return;
        }
        getBinding().nestedScrollView.smoothScrollBy(0, 130);
    }

    private void handlePromptId() {
        // Regenerate needs finished, non-empty text. Params cannot be null here because the button
        // only shows when params matched one of the three ids.
        if (StringUtil.isEmpty(getBinding().resultTv.getText().toString())) {
            showToast("请输入您想要输入的内容");
            return;
        }
        if (getBinding().resultTv.isTyping()) {
            showToast("思考中，请稍后尝试");
            return;
        }
        // 跳转选择模版
        if ("11372".equals(params.promptId)) {
            // This id sends the text to the server first and opens template selection only if the
            // reply succeeds.
            checkAndOpenTemplate(getBinding().resultTv.getText().toString());
        } else if ("11154".equals(params.promptId)) {
            // 弹窗选项：仅生成大纲 / 包含内容
            DialogHelper.showConfirmDialog(ResultShowActivity.this, new BottomDialog.OptionListener() {
                @Override
                public void onOutlineOnly() {
                    // 仅生成大纲
                    Intent intent = new Intent(ResultShowActivity.this, PPTOutlineStreamActivity.class);
                    intent.putExtra("LongText", getBinding().resultTv.getText().toString());
                    intent.putExtra("IsOriginal", false);
                    intent.putExtra("HasContent", false);
                    startActivity(intent);  // 跳转到ppt大纲页面
                }

                @Override
                public void onOutlineWithContent() {
                    // 包含内容
                    Intent intent = new Intent(ResultShowActivity.this, PPTOutlineStreamActivity.class);
                    intent.putExtra("LongText", getBinding().resultTv.getText().toString());
                    intent.putExtra("IsOriginal", true);
                    intent.putExtra("HasContent", true);
                    startActivity(intent);  // 跳转到ppt大纲页面
                }
            });
        } else if ("259".equals(params.promptId)) {
            // This id passes the text as a custom outline instead of LongText.
            Intent intent = new Intent();
            intent.setClass(this, PPTOutlineStreamActivity.class);
            intent.putExtra("CustomOutline", getBinding().resultTv.getText().toString());
            startActivity(intent);  // 跳转到ppt大纲页面
        }
    }

    private void checkAndOpenTemplate(String longText) {
        // This local map hides the params field inside this method.
        HashMap<String, Object> params = new HashMap<>();
        params.put("longText", longText);
        // The text is sent as a JSON body with one "longText" field.
        ApiRequester.requestAippt(this, "1083", GsonUtils.beanToJson(params), 0, new ApiCallback.Listener() {
            @Override
            public void onBanned(String message) {
                showToast(message);
                onReload();
            }

            @Override
            public void onSensitiveWords(String code, List<String> sensitiveWords) {
                onReload();
                // The catch covers a null or empty word list and falls back to the generic toast.
                try {
                    LogUtils.d(sensitiveWords.get(0));
                    showToast(String.format("请检查敏感词[%s]", sensitiveWords.get(0)));
                } catch (Exception e) {
                    showToast("请检查敏感词");
                }
            }

            @Override
            public void onSuccess(String response) {
                // A TypeToken keeps the generic item type that a plain class literal would lose
                // for Gson.
                Type type = new TypeToken<BaseNetListBean<ListPptTemplateItemBean>>() {
                }.getType();
                BaseNetListBean<ListPptTemplateItemBean> bean = GsonUtils.buildGson().fromJson(response, type);
                // Only code 200 opens template selection, passing the returned file's name and URL
                // inside tags. Other codes show the server message, and a null bean does nothing.
                if (bean != null && bean.getCode() == 200) {
                    String fileName = FileUtil.getFileNameAndEx(bean.getData().getFileUrl());
                    String fileUrl = bean.getData().getFileUrl();
                    Intent intent = new Intent(ResultShowActivity.this, SelectTemplateActivity.class);
                    intent.putExtra("Language", "zh_hans");
                    intent.putExtra("CONTENT", "< file>" + fileName + "< /file><url>" + fileUrl + "</url>");
                    intent.putExtra("key", true);
                    startActivity(intent);
                } else if (bean != null) {
                    showToast(bean.getMessage());
                }
            }
        });
    }

    private void bindClickListeners() {
        getBinding().copyBtn.setOnClickListener(this::onCopyClick);
        getBinding().saveTv.setOnClickListener(this::onSaveClick);
        getBinding().exportTv.setOnClickListener(this::onExportClick);
        getBinding().regenerateBtn.setOnClickListener(this::onRegenerateClick);
    }

    private void onCopyClick(View v) {
        copyResult();
    }

    private void onSaveClick(View v) {
        saveResult();
    }

    private void onExportClick(View v) {
        exportResult();
    }

    private void onRegenerateClick(View v) {
        handlePromptId();
    }

    // 触发对应key的请求
    private void dispatchPromptKey() {
        // Unknown keys fall through, so createChatCallback is never called and no loading
        // animation appears.
        switch (promptKey) {
            case "1012":
                ApiCommands.getInstance().requestBdStream(params, createChatCallback());
                break;
            case "1019":
                ApiCommands.getInstance().requestPseudoMaxBd(params, createChatCallback());
                break;
            case "1020":
                ApiCommands.getInstance().requestPseudoBd(params, createChatCallback());
                break;
            case "1038":
                ApiCommands.getInstance().requestMagicChatStream(params, createChatCallback());
                break;
            default:
                break;
        }
    }

    // 创建并配置ChatCallback的工厂方法
    private ApiCallback.Callback createChatCallback() {
        // These steps run on every request, even when the callback is reused: the start is logged,
        // loading is shown, the view is reset and put in sending mode, and the sensitive-word flag
        // is cleared.
        UmengUtil.useEvent("", "开始" + fromSource);
        showLoading("创作中...");
        getBinding().resultTv.release();
        getBinding().resultTv.setSend(true);
        stoppedForWords = false;
        // The callback reads fields such as fromSource and stoppedForWords when it runs, so one
        // instance serves each request.
        if (chatCallback == null) {
            chatCallback = new ApiCallback.Callback() {
                @Override
                public void onFailure() {
                    // Stops the animation first, then leaves sending mode only if the screen is
                    // still open.
                    onReload();
                    if (isFinishing()) return;
                    getBinding().resultTv.setSend(false);
                    UmengUtil.useEvent("", fromSource + "_失败");
                }

                @Override
                public void onComplete() {
                    onReload();
                    // A stream stopped for sensitive words has already set its own stream-end
                    // listener, so completion must not replace it.
                    if (getBinding() == null || isFinishing() || stoppedForWords) return;
                    getBinding().resultTv.setSend(false);
                    // Runs after the view has typed out all text; non-VIP users are charged
                    // through CoinManager2 once per completed stream.
                    getBinding().resultTv.setOnStreamListener(new StreamEditText.OnStreamListener() {
                        @Override
                        public void onStreamEnd() {
                            if (highlightEnabled) {
                                highlightText(getBinding().resultTv.getText().toString());
                            }
                            if (!VipManager.getInstance().isVip()) { // 非会员时消耗
                                CoinManager2.getInstance(BaseApplication.getAppContext()).consume("", null);
                            }
                        }
                    });
                    UmengUtil.useEvent("", fromSource + "_成功");
                }

                @Override
                public void onStream(EventSource call, String question, String id, String info) {
                    // Chunks arrive off the main thread, so handling is posted to it.
                    postToMainThread(new Runnable() {
                        private void showMessage(StreamChatStrInfo streamChatStrInfo) {
                            if (getBinding() == null) return; // posted before the screen closed
                            getBinding().resultTv.setTypingText(streamChatStrInfo.message);
                        }

                        private void showChatInfo(StreamChatStrInfo streamChatStrInfo) {
                            if (getBinding() == null) return; // posted before the screen closed
                            getBinding().resultTv.setTypingText(streamChatStrInfo.getChatInfo());
                        }

                        @Override
                        public void run() {
                            onReload(); // 确保停止加载动画
                            if (getBinding() == null || isFinishing()) return;
                            try {
                                // A chunk whose code field is "406" cancels the stream and shows
                                // nothing. Text that is not JSON or has no code field throws and
                                // goes to the catch below.
                                if ("406".equals(new JSONObject(info).getString("code"))) {
                                    call.cancel();
                                    return;
                                }
                                StreamChatStrInfo streamChatStrInfo = GsonUtils.jsonToBean(info, StreamChatStrInfo.class);
                                // Code 200 appends the chunk's chat info after 50 ms. Code 400
                                // cancels the stream and shows the message, using a default when
                                // it is empty.
                                if (streamChatStrInfo != null && streamChatStrInfo.code == 200) {
                                    postDelayed(() -> showChatInfo(streamChatStrInfo), 50L);
                                } else if (streamChatStrInfo.code == 400) {
                                    call.cancel();
                                    if (StringUtil.isEmpty(streamChatStrInfo.message))
                                        streamChatStrInfo.message = "服务器错误，请修改后重试!";
                                    ResultShowActivity.this.postDelayed(() -> showMessage(streamChatStrInfo), 50L);
                                    // This exact message from a non-VIP user also shows a toast
                                    // and opens the VIP screen.
                                    if ("次数已用完".equals(streamChatStrInfo.message) && !VipManager.getInstance().isVip()) {
                                        ToastUtils.show(ResultShowActivity.this, R.string.trial_procedure);
                                        startActivity(new Intent(ResultShowActivity.this, VipCenterActivity.class));
                                    }
                                } else if ("用户id不存在".equals(streamChatStrInfo.message)) {
                                    call.cancel();
                                    Utils.goLogin(ResultShowActivity.this);
                                } else {
                                    showToast(streamChatStrInfo.message);
                                }
                            } catch (Exception e) {
                                // Any parse failure cancels the stream and then reads the chunk as
                                // an error bean. Code 200 shows its first result, or the bean's
                                // message if there is no first result.
                                LogUtils.d(e.getMessage());
                                call.cancel(); // 发生错误时取消流式输出
                                StreamChatErrInfo streamChatErrInfo = GsonUtils.jsonToBean(info, StreamChatErrInfo.class);
                                if (streamChatErrInfo != null && streamChatErrInfo.getCode() == 200) {
                                    try {
                                        getBinding().resultTv.setTypingText(streamChatErrInfo.getData().getResults().get(0));
                                    } catch (Exception e1) {
                                        getBinding().resultTv.setTypingText(streamChatErrInfo.getMessage());
                                    }
                                }
                            }
                        }
                    });
                }

                @Override
                public void onSensitiveWords(String code, List<String> sensitiveWords, String message) {
                    onReload();
                    // The flag is set before anything else so that a later onComplete leaves this
                    // path's listener in place.
                    stoppedForWords = true;
                    if (isFinishing()) return;
                    getBinding().resultTv.setSend(false);
                    getBinding().resultTv.setTypingText(message);
                    String resultTv = "";
                    if (sensitiveWords != null) {
                        // Each word is typed in turn after the message. resultTv ends holding the
                        // last word, which is added to the event name, or nothing when the list is
                        // empty or null.
                        for (String word : sensitiveWords) {
                            resultTv = word;
                            getBinding().resultTv.setTypingText(resultTv);
                        }
                    }
                    getBinding().resultTv.setOnStreamListener(new StreamEditText.OnStreamListener() {
                        @Override
                        public void onStreamEnd() {
                            // Once typing ends, the words and the shown text are handed to
                            // Utils.illegalMessageCode.
                            Utils.illegalMessageCode(sensitiveWords, getBinding().resultTv, getBinding().resultTv.getText().toString());
                        }
                    });
                    UmengUtil.useEventSensitiveWords("", fromSource + "_失败_敏感词" + resultTv);
                }
            };
        }
        return chatCallback;
    }

    private void highlightText(String text) { // 高亮与输入内容相同的字符
        String str = "" + text;
        SpannableStringBuilder spanStr = new SpannableStringBuilder(str);
        // For each character of params.content, a span is set on that character's first match in
        // the text. A match at position 0 is skipped because index must be above 0. For text
        // "abcb" and content "b", index 1 gets a span over [1, 2).
        for (int i = 0; i < params.content.length(); i++) {
            int index = str.indexOf(params.content.substring(i, i + 1));
            if (index > 0) {
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#333333"));
                spanStr.setSpan(span, index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    private void copyResult() {
        // Copying needs non-empty text that is no longer being typed.
        if (StringUtil.isEmpty(getBinding().resultTv.getText().toString())) {
            showToast("请输入您想要输入的内容");
            return;
        }
        if (getBinding().resultTv.isTyping()) {
            showToast("思考中，请稍后尝试");
            return;
        }
        UmengUtil.saveEvent(fromSource + ",复制结果");
        MineRouter.getInstance().copyText(this, getBinding().resultTv.getText().toString());
    }

    private void exportResult() {
        // Export and save also wait for pending text, not only active typing.
        if (getBinding().resultTv.isTyping() || getBinding().resultTv.hasPendingText()) {
            showToast("思考中，请稍后尝试");
            return;
        }
        String fromFile = getBinding().resultTv.getText().toString();
        UmengUtil.saveEvent(fromSource + ",导出结果");
        FileUtil.exportTxt(fromFile, this);
    }

    private void saveResult() {
        if (getBinding().resultTv.isTyping() || getBinding().resultTv.hasPendingText()) {
            showToast("思考中，请稍后尝试");
            return;
        }
        String fromFile = getBinding().resultTv.getText().toString();
        // An empty text is not saved.
        if (StringUtil.isEmpty(fromFile)) {
            showToast("请先输入文案!");
            return;
        }
        UmengUtil.saveEvent(fromSource + ",保存结果");
        // The text is inserted into the history table straight away, and a success toast follows.
        HistoryRecords historyRecords = new HistoryRecords();
        historyRecords.record = fromFile;
        AppDatabase.getHistoryDao().insert(historyRecords);
        showToast("保存成功!");
    }
}
