/*
 * Hosts a WebView that previews and generates a PPT, and bridges that page to native code.
 * initView reads the launch arguments, wipes and configures the WebView, and exposes two objects
 * to the page: the WebDownloader as Android and JsBridge as trans_obj. It then loads the page,
 * which calls JsBridge to request data, report generation results and pass download URLs.
 * exportPpt records the chosen download type and calls the page's startDownload; finished
 * downloads read that type to decide what happens to the file. The int status field is shared by
 * all these paths: 0 user info sent, 1 generated, 2 failed, 3 downloading, 4 downloaded.
 */
package com.welnotro.mind.aiui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;


import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.welnotro.mind.ApiConstants;
import com.welnotro.mind.AppConfig;
import com.welnotro.mind.BaseApplication;
import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.main.PPTPreviewActivity;
import com.welnotro.mind.aiui.activity.mine.VipCenterActivity;
import com.welnotro.mind.aiui.dialog.BottomDialog;
import com.welnotro.mind.aiui.dialog.DialogHelper;
import com.welnotro.mind.manager.RecordHelper;
import com.welnotro.mind.manager.UserManager;
import com.welnotro.mind.network.bean.ParamsInfos;
import com.welnotro.mind.network.bean.RecordData;
import com.welnotro.mind.rxbus.BusEventData;
import com.welnotro.mind.utils.Base64DES;
import com.welnotro.mind.utils.DownloadUtil;
import com.welnotro.mind.utils.FileUtil;
import com.welnotro.mind.utils.PermissionUtils;
import com.welnotro.mind.utils.StringUtil;
import com.welnotro.mind.utils.UmengUtil;
import com.welnotro.mind.utils.Utils;
import com.welnotro.mind.webview.WebDownloader;

import java.io.File;
import java.util.ArrayList;

import calranex.AnimationStyles;
import app.ui.binding.FragmentPptWebviewBinding;
import app.callback.OnItemClickListener;
import logging.LogUtils;

public class PptPreviewFragment extends BaseViewBindingFragment<FragmentPptWebviewBinding> {
    /**
     * Page to load; when empty, initView falls back to the configured preview URL.
     */
    String pptUrl;
    String templateId;
    /**
     * Comes from the "key" argument. When it is non-empty, the page gets it through sendUserInfo
     * instead of a built preview request, and generation results post a refresh event.
     */
    String params;
    /**
     * Base of every download file name; initView cuts it to at most 18 characters.
     */
    String mainIdea;
    String taskId;
    String outlineId;
    /**
     * Read by the hosting activity through getStatus. Written by sendUserInfo, onGenerateResult,
     * error, exportPpt and both download-success callbacks; -1 means none of these has run yet.
     */
    int status = -1;
    /**
     * 0 sends the finished file to the RecordHelper export and 1 shows the save path; -1 until the
     * user picks an export option.
     */
    int downloadType = -1;

    /**
     * Built on the first download start and set back to null on dismiss, so the next download
     * builds a fresh dialog and fresh view references.
     */
    private BottomDialog.Builder<BottomDialog.Builder<?>> downloadDialog;
    private ProgressBar progressBar;
    private TextView progressText;

    /**
     * Gson turns the string into a quoted, escaped JSON literal, so the value reaches the page's
     * sendUserInfo as one string argument even if it contains quotes. Logged-out users are sent to
     * login and status is left unchanged.
     */
    private void sendUserInfo(String param) {
        if (isDetached() || getActivity() == null) {
            return;
        }
        if (UserManager.getInstance().isLoggedIn()) {
            status = 0;
            getBinding().webView.evaluateJavascript("sendUserInfo(" + new Gson().toJson(param) + ")", null);
            getBinding().loadingLayout.setVisibility(View.VISIBLE);
        } else {
            Utils.goLogin(requireActivity());
        }
    }

    /**
     * The values go into the argument Bundle so they are restored with the fragment. initView
     * reads them back under the same keys; note that params is stored under "key".
     */
    public static PptPreviewFragment newInstance(String url, String mainIdea, String params, String templateId,
                                                 String taskId, String outlineId) {
        Bundle args = new Bundle();
        args.putString("PPTUrl", url);
        args.putString("MainIdea", mainIdea);
        args.putString("key", params);
        args.putString("TemplateId", templateId);
        args.putString("TaskId", taskId);
        args.putString("OutlineId", outlineId);

        PptPreviewFragment fragment = new PptPreviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The int is concatenated into a javascript: URL, so the page's setSpeech receives a numeric
     * literal.
     */
    public void setSpeech(int speech) {
        if (isDetached() || getActivity() == null) {
            return;
        }
        if (UserManager.getInstance().isLoggedIn()) {
            getBinding().webView.loadUrl("javascript:setSpeech(" + speech + ")");
        } else {
            Utils.goLogin(requireActivity());
        }
    }

    public WebView getWebView() {
        return getBinding().webView;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        RxBus.get().register(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            pptUrl = arguments.getString("PPTUrl");
            mainIdea = arguments.getString("MainIdea");
            params = arguments.getString("key");
            templateId = arguments.getString("TemplateId");
            taskId = arguments.getString("TaskId");
            outlineId = arguments.getString("OutlineId");
            // Example: a 25-character idea keeps only characters 0 to 17, so the saved file is
            // named with those 18 characters plus .pptx.
            if (StringUtil.isNotEmpty(mainIdea) && mainIdea.length() > 18) {
                LogUtils.log("mMainIdea 截取前 ::" + mainIdea);
                mainIdea = mainIdea.substring(0, 18);
            }
        }
        LogUtils.log("urlString = " + pptUrl + ";mMainIdea = " + mainIdea + ";mParams = " + params
                + ";mId = " + templateId);
        // Cache, form data, history and all web storage are cleared before the page loads, so no
        // state from an earlier session carries over.
        getBinding().webView.clearCache(true);
        getBinding().webView.clearFormData();
        getBinding().webView.clearHistory();
        WebStorage.getInstance().deleteAllData();
        WebSettings settings = getBinding().webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Compatibility mode lets an https page load some http subresources.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        getBinding().progressView.setBarWidth(Utils.dip2px(requireActivity(), 1.5f));
        getBinding().webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (isDetached()) {
                    return;
                }
                // The loading overlay stays visible for every progress value below 100.
                if (100 == newProgress) {
                    getBinding().loadingRl.setVisibility(View.GONE);
                } else {
                    getBinding().loadingRl.setVisibility(View.VISIBLE);
                }
            }
        });

        getBinding().webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                LogUtils.log("onReceivedError " + error.getDescription().toString());
            }

            // Returning true stops the WebView from following any link itself; the URL is only
            // logged.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.log("url: " + url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtils.log("onReceivedError description = " + description + " ;failingUrl = " + failingUrl);
            }
        });

        getBinding().webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                if (TextUtils.isEmpty(url) || isDetached() || getActivity() == null) {
                    return;
                }
                LogUtils.log("url：" + url);
                // Without MANAGE_EXTERNAL_STORAGE the user is sent to the permission flow and this
                // download is dropped; it has to be started again once permission is granted.
                if (!PermissionUtils.checkPermission(requireActivity(), Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                    ArrayList<String> permissionMessages = new ArrayList<>();
                    permissionMessages.add(getString(R.string.存储权限用于保存ppt文件到本地sd));
                    ArrayList<String> permissions = new ArrayList<>();
                    permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                    Utils.goPermission(requireActivity(), permissionMessages, permissions);
                    return;
                }
                // A blob: URL exists only inside the page and cannot be fetched natively, so the
                // script from WebDownloader.buildBlobScript is loaded into the page with mainIdea
                // as the file name.
                if (url.startsWith("blob")) {
                    LogUtils.log("filename：" + mainIdea);
                    // 生成 Blob 下载脚本并执行
                    String blobDownloadScript = WebDownloader.buildBlobScript(url, mimetype, mainIdea);
                    getBinding().webView.loadUrl(blobDownloadScript);
                } else if (url.startsWith("http")) {
                    DownloadUtil.OnDownloadListener downloadListener = new DownloadUtil.OnDownloadListener() {
                        @Override
                        public void onDownloadSuccess(File file) {
                            String downloadSuccess = getString(R.string.下载成功_) + file.getAbsolutePath();
                            showToast(downloadSuccess);
                        }

                        @Override
                        public void onDownloadFailed(String reason) {
                            if (isDetached() || getActivity() == null) {
                                return;
                            }
                            showToast(getString(R.string.导出失败_) + reason);
                        }
                    };
                    DialogHelper.downloadFile(requireActivity(), url, mainIdea + ".pptx", downloadListener);
                }
            }
        });
        // The same downloader object is exposed to the page as Android and reports start, progress
        // and success to the listener set here. Dialog work is posted with runOnMainThread because
        // views may only be touched on the main thread.
        WebDownloader webDownloader = new WebDownloader(requireContext());
        webDownloader.setStateListener(new WebDownloader.StateListener() {
            @Override
            public void onStart() {
                LogUtils.log("downloadStart");
                runOnMainThread(this::showDownloadDialog);
            }

            @Override
            public void onProgress(int progress) {
                LogUtils.log("downloadProgress = " + progress);

                runOnMainThread(() -> updateProgress(progress));
            }

            @Override
            public void onDownloadSuccess(String path) {
                if (isDetached() || getActivity() == null) {
                    return;
                }
                // Same completion rule as FileDownloadCallback: status becomes 4, then
                // downloadType selects the RecordHelper export (0) or a save-path message.
                status = 4;
                resetProgress();
                runOnMainThread(this::dismissDownloadDialog);
                LogUtils.log("mDownloadType = " + downloadType);
                if (downloadType == 0) {
                    RecordData recordData = new RecordData();
                    recordData.setTxtFileName(FileUtil.getFileNameAndEx(path));
                    RecordHelper.getInstance(requireActivity()).exportRecord(RecordHelper.ExportType.ExportToWX,
                            recordData);
                } else {
                    String downloadSuccess = getString(R.string.保存成功_路径_) + path;
                    showMessage(downloadSuccess);
                }
            }

            private void showDownloadDialog() {
                // On a repeated onStart the dialog is reused: only the bar is reset to 0, and the
                // percent text keeps its old value until the next progress report.
                if (downloadDialog == null) {
                    downloadDialog = new BottomDialog.Builder<>(requireContext());
                    downloadDialog.setContentView(R.layout.dialog_download)
                            .setGravity(Gravity.CENTER)
                            .setAnimStyle(AnimationStyles.BOTTOM_ANIM)
                            .setCancelable(false).setCanceledOnTouchOutside(false);
                    progressBar = downloadDialog.findViewById(R.id.progress_bar);
                    progressText = downloadDialog.findViewById(R.id.progress_tv);
                    downloadDialog.show();
                } else {
                    progressBar.setProgress(0);
                }
            }

            private void dismissDownloadDialog() {
                if (downloadDialog != null) {
                    downloadDialog.dismiss();
                    // Clearing the reference makes the next showDownloadDialog build and show a
                    // new dialog.
                    downloadDialog = null;
                }
            }

            // progressText is assigned together with progressBar, so one null check covers both; a
            // progress of 42 shows as "42%" because %% prints a literal percent sign.
            private void updateProgress(int progress) {
                if (progressBar != null) {
                    progressBar.setProgress(progress);
                    progressText.setText(String.format("%d%%", progress));
                }
            }
        });
        // The name given here is the global the page uses to reach this object; JsBridge is
        // registered the same way under trans_obj.
        getBinding().webView.addJavascriptInterface(webDownloader, "Android");

        getBinding().webView.addJavascriptInterface(new JsBridge(), "trans_obj");

        // An empty or missing argument falls back to the configured preview URL, so the startsWith
        // check below always has a value to test.
        if (StringUtil.isEmpty(pptUrl)) {
            pptUrl = com.welnotro.mind.manager.AppConfig.getInstance().getPptPreviewUrl();
        }
        LogUtils.log("mUrl = " + pptUrl);
        ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) getBinding().webView.getLayoutParams();
        // Layout margins are kept only for URLs with this prefix; any other page is laid out edge
        // to edge.
        if (!pptUrl.startsWith("https://view.officeapps")) {
            layoutParams.setMargins(0, 0, 0, 0);
            getBinding().webView.setLayoutParams(layoutParams);
        }
        getBinding().webView.loadUrl(pptUrl);
    }

    /**
     * Calls the page's executiveEdit function; logged-out users are sent to login instead.
     */
    public void executiveEdit() {
        if (isDetached() || getActivity() == null) {
            return;
        }
        if (UserManager.getInstance().isLoggedIn()) {
            getBinding().webView.loadUrl("javascript:executiveEdit()");
        } else {
            Utils.goLogin(requireActivity());
        }
    }

    public int getStatus() {
        return status;
    }

    /**
     * Checks run in order: the fragment is attached, storage permission is held, and no export is
     * running (status 3 only shows a wait message). Only the key export_wx_ppt opens the chooser;
     * any other key does nothing.
     */
    public void exportPpt(String key) {
        if (isDetached() || getActivity() == null) {
            return;
        }
        if (!PermissionUtils.checkPermission(requireActivity(), Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            ArrayList<String> permissionMessages = new ArrayList<>();
            permissionMessages.add("存储权限用于导出文件，保存到SD卡!");
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(requireActivity(), permissionMessages, permissions);
            return;
        }
        if (status == 3) {
            showMessageRes(R.string.请耐心等待);
        } else if (key.equals("export_wx_ppt")) {
            FileUtil.exportPPT(requireActivity(), new OnItemClickListener() {
                @Override
                public void onItemsClick(int i) {
                    LogUtils.log("position = " + i);
                    // status is set to 3 before the page is asked to start, so another exportPpt
                    // call during the download only shows the wait message. Index 2 gives
                    // downloadType 0 (RecordHelper export); any other index gives 1.
                    status = 3;
                    if (i == 2) {
                        downloadType = 0;
                    } else {
                        //保存本地
                        downloadType = 1;
                    }
                    LogUtils.log("startDownloading");
                    getBinding().webView.loadUrl("javascript:startDownload()");
                }
            });
        }

    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed before super.onDestroyView, while the binding still returns it.
        getBinding().webView.destroy();
        super.onDestroyView();
    }

    public void setStatus(int status) {
        this.status = status;
    }


    public class JsBridge {
        @JavascriptInterface
        public void startDownload(String url) {
            runOnMainThread(() -> downloadFile(url));
        }

        //speech
        @JavascriptInterface
        public void speechDraft(String speechTid) {
            LogUtils.log("speechDraft ::taskId " + speechTid);
            runOnMainThread(() -> handleSpeechDraft(speechTid));
        }

        @JavascriptInterface
        public void endFlow(int code, String message) {
            LogUtils.log("endFlow ::code " + code + ";message = " + message);

            // 在主线程中处理endFlow回调
            runOnMainThread(() -> onGenerateResult(code, message));

        }

        @JavascriptInterface
        public void error(int code, String message) {
            LogUtils.log("error ::code " + code + ";message = " + message);
            // Only the status is recorded; no view is changed, so this is the one callback that
            // does not switch to the main thread.
            status = 2;
        }

        @JavascriptInterface
        public void loadSuccess(int code, String message) {
            LogUtils.log("loadSuccess code = " + code + ";message = " + message);
            // 在主线程中处理loadSuccess回调
            runOnMainThread(() -> {
                notifyPreviewLoaded();
            });
        }

        @JavascriptInterface
        public void loadJosn(String type) {
            LogUtils.log("loadJosn ::type =  " + type + " ::" + Thread.currentThread().getName());

            runOnMainThread(() -> sendPreviewRequest(type));
        }

        @JavascriptInterface
        public void exportFile(int code, String message) {
            LogUtils.log("exportFile ::code " + code + ";message = " + message);
        }

        @JavascriptInterface
        public void getUserInfos() {
            LogUtils.log("getUserInfos");
        }

        /**
         * Unlike the http branch of the download listener, this path uses FileDownloadCallback,
         * which also adds the file to MediaStore and applies the downloadType choice.
         */
        private void downloadFile(String url) {
            if (isDetached() || getActivity() == null) {
                return;
            }
            FileUtil.getFileNameAndEx(url);
            DialogHelper.downloadFile(requireActivity(), url, mainIdea + ".pptx",
                    new FileDownloadCallback(PptPreviewFragment.this));
        }

        /**
         * The new task id is always passed to PPTPreviewActivity, but the page is refreshed only
         * after generation has succeeded (status 1).
         */
        private void handleSpeechDraft(String speechTid) {
            Activity activity = requireActivity();
            if (activity instanceof PPTPreviewActivity) {
                PPTPreviewActivity pptPreviewActivity = (PPTPreviewActivity) activity;
                pptPreviewActivity.setTaskId(speechTid);
                if (status == 1) {
                    pptPreviewActivity.refreshPage();
                }
            }
        }

        private void onGenerateResult(int code, String message) {
            Activity activity = getActivity();
            if (isDetached() || activity == null) {
                return;
            }
            // Code 200 counts as success; any other code sets status 2 and shows the page's
            // message as a toast.
            if (200 == code) {
                status = 1;
                if (activity instanceof PPTPreviewActivity) {
                    ((PPTPreviewActivity) activity).refreshPage();
                }
                if (!StringUtil.isEmpty(params)) {
                    UmengUtil.useEvent("", "PPT生成成功");
                }
            } else {
                status = 2;
                showToast(message);
                // A message containing 次数已用完 opens VipCenterActivity and finishes this screen,
                // returning before the loading layout is hidden and before the refresh event is
                // posted.
                if (message.contains("次数已用完")) {
                    Intent intent = new Intent(activity, VipCenterActivity.class);
                    startActivity(intent);
                    activity.finish();
                    return;
                }
                UmengUtil.useEvent("", "PPT生成失败");
            }
            getBinding().loadingLayout.setVisibility(View.GONE);
            // Runs only when params was given; it posts SHOW_MY_WORK on RxBus under the "refresh"
            // tag, for both success and ordinary failure.
            if (StringUtil.isNotEmpty(params)) {
                BusEventData event = new BusEventData("SHOW_MY_WORK");
                RxBus.get().post("refresh", event);
            }
        }

        private void notifyPreviewLoaded() {
            // Page callbacks can arrive while the view is being torn down, so the activity refresh
            // is skipped once the fragment is detached.
            if (null == getBinding().webView || isDetached() || getActivity() == null) {
                return;
            }

            Activity activity = requireActivity();
            if (activity instanceof PPTPreviewActivity) {
                ((PPTPreviewActivity) activity).refreshPage();
            }
        }

        /**
         * Type "0" sends a previewTemplate request to the page's getPreviewJSON, and type "2"
         * sends a pptRecordJson request to previewWorkID. The ParamsInfos tree is serialized by
         * Gson and passed to Base64DES.encrypt2, with a different fixed second argument for each
         * type. Any other type builds the object but sends nothing.
         */
        private void sendPreviewRequest(String type) {
            if (isDetached() || getActivity() == null) {
                return;
            }
            if (StringUtil.isEmpty(params)) {
                ParamsInfos paramsInfos = new ParamsInfos();
                if ("0".equals(type)) {
                    paramsInfos.cmd = "previewTemplate";
                } else if ("2".equals(type)) {
                    paramsInfos.cmd = "pptRecordJson";
                }
                // base holds the session, device and client fields; param holds the ids read from
                // the arguments. Gson's default settings leave null ids out of the JSON.
                paramsInfos.base = new ParamsInfos();
                paramsInfos.base.sha1 = AppConfig.getInstance().getSha1();
                UserManager.getInstance();
                paramsInfos.base.userid = UserManager.userId;
                paramsInfos.base.deviceid = BaseApplication.getAppDeviceId();
                paramsInfos.base.sid = UserManager.sessionId;
                paramsInfos.base.osid = "android";
                paramsInfos.base.lg = "zh_hans";
                paramsInfos.base.df = ApiConstants.DEVICE_FORMAT;
                paramsInfos.base.version = AppConfig.getInstance().getVersion();
                paramsInfos.base.ua = AppConfig.getInstance().getUa();
                paramsInfos.base.ap = "wifi";
                paramsInfos.base.pid = "ppt";
                paramsInfos.base.apiVersion = "5";
                paramsInfos.base.appId = "andmindppt";
                paramsInfos.param = new ParamsInfos();
                paramsInfos.param.templateId = templateId;
                paramsInfos.param.taskId = taskId;
                paramsInfos.param.outlineId = outlineId;

                Gson gson = new Gson();
                String json = gson.toJson(paramsInfos);

                if ("0".equals(type)) {
                    String encryptPreviewJson = Base64DES.encrypt2(json, "1059");
                    // The encrypted text is wrapped in single quotes inside the javascript: URL,
                    // so the page function receives it as a string literal.
                    getBinding().webView.loadUrl("javascript:getPreviewJSON('" + encryptPreviewJson +
                            "')");
                } else if ("2".equals(type)) {
                    String encryptWorkJson = Base64DES.encrypt2(json, "1061");
                    getBinding().webView.loadUrl("javascript:previewWorkID('" + encryptWorkJson + "')");
                }


            } else {
                // When params is present, sendUserInfo passes it to the page, sets status to 0 and
                // shows the loading layout, or sends a logged-out user to login.
                sendUserInfo(params);
            }
        }

    }


}
