/*
 * Shows a preview of a PPT template passed in by intent, and lets logged-in VIP users download it
 * to the phone. initView reads the template title and link, binds the buttons, sets the
 * VIP/download labels, and loads the link into an online office viewer inside the WebView. A
 * download tap goes through login, VIP and storage-permission checks before the export dialog.
 * After a file downloads, the activity bumps a saved download count, registers the file with the
 * media store, and either shares it or shows the saved path.
 */
package com.welnotro.mind.aiui.activity.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebSettings;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.thread.EventThread;
import com.welnotro.mind.aiui.activity.BaseVBActivity;
import com.welnotro.mind.aiui.activity.mine.VipCenterActivity;
import com.welnotro.mind.aiui.dialog.DialogHelper;
import com.welnotro.mind.manager.UserManager;
import com.welnotro.mind.manager.VipManager;
import com.welnotro.mind.manager.RecordHelper;
import com.welnotro.mind.network.bean.RecordData;
import com.welnotro.mind.rxbus.BusEventData;
import com.welnotro.mind.utils.DownloadUtil;
import com.welnotro.mind.utils.FileUtil;
import com.welnotro.mind.utils.PermissionUtils;
import com.welnotro.mind.utils.SPUtils;
import com.welnotro.mind.utils.Utils;

import java.io.File;
import java.util.ArrayList;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import app.callback.OnItemClickListener;
import app.ui.binding.ActivityTutorPreviewBinding;

/**
 * PPT模板预览
 */
public class TutorPreviewActivity extends BaseVBActivity<ActivityTutorPreviewBinding> {

    /**
     * Template title, from the "MainIdea" extra; it is shown on screen and is also the base of the
     * downloaded file name.
     */
    private String mainIdea;
    /**
     * Template file URL, from the "DownloadLink" extra; it is used both as the viewer's src
     * parameter and as the download source.
     */
    private String downloadLink;

    @Override
    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    protected void initView() {

        // Registers for RxBus events; onDestroy unregisters, so the two calls must stay paired.
        RxBus.get().register(this);
        setupImmersionBarWithTitle(getBinding().titleLayout, false, false);

        Intent intent = getIntent();

        // Must run before mainIdea and downloadLink are used below; it also binds the click
        // listeners.
        readIntentExtras(intent);

        // 未登录或非会员时拦截webview的touch
        getBinding().webView.setOnTouchListener((v, event) ->
                !(UserManager.getInstance().isLogin()
                        && VipManager.getInstance().isVip()));

        // Login and VIP state are read once here, so the labels reflect the state at the moment
        // the screen opens.
        if (UserManager.getInstance().isLogin() && VipManager.getInstance().isVip()) {
            getBinding().vipButton.setVisibility(View.GONE);
            getBinding().downloadText.setText("下载至手机");
        } else {
            getBinding().vipButton.setVisibility(View.VISIBLE);
            getBinding().downloadText.setText("会员专享，开通会员免费下载");
        }

        getBinding().mainIdeaText.setText(mainIdea);

        WebSettings webSettings = getBinding().webView.getSettings();
        webSettings.setJavaScriptEnabled(true); // 支持js
        webSettings.setAllowFileAccess(true); // 允许访问文件
        webSettings.setDomStorageEnabled(true); // 设置适应Html5
        // downloadLink is appended to the viewer URL as is.
        getBinding().webView.loadUrl("https://view.officeapps.live.com/op/view.aspx?src=" + downloadLink);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        RxBus.get().unregister(this);
        releaseResources();
    }

    /**
     * Receives "refresh" bus events on the main thread while the activity is registered.
     */
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(BusEventData event) {
        String type = event.type;
    }

    private void readIntentExtras(Intent intent) {
        mainIdea = intent.getStringExtra("MainIdea");
        downloadLink = intent.getStringExtra("DownloadLink");

        bindClickListeners();
    }

    private void bindClickListeners() {
        getBinding().backImage.setOnClickListener(this::onCloseClick);
        getBinding().vipButton.setOnClickListener(this::onVipClick);
        getBinding().downloadText.setOnClickListener(this::onDownloadClick);
    }

    private void onDownloadClick(View v) {
        startDownload();
    }

    private void onVipClick(View v) {
        ensureVip();
    }

    /**
     * Each check that fails sends the user elsewhere and returns, so the user must tap download
     * again afterwards.
     */
    private void startDownload() {
        // 验证登录
        if (!UserManager.getInstance().isLogin()) {
            Utils.goLogin(this);
            return;
        }

        // 验证vip
        if (!VipManager.getInstance().isVip()) {
            showToast("当前功能需要开通会员使用");
            startActivity(new Intent(this, VipCenterActivity.class));
            return;
        }

        // 验证权限
        if (!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            ArrayList<String> reasons = new ArrayList<>();
            reasons.add("存储权限用于保存ppt文件到本地sd卡");
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(this, reasons, permissions);
            return;
        }

        download();
    }

    private void download() {
        // 已下载模板次数
        Integer exportPptCount = (Integer) SPUtils.get("template_downloads_limit", 0);

        FileUtil.exportPPT(TutorPreviewActivity.this, new OnItemClickListener() {
            @Override
            public void onItemsClick(int position) {
                // Adds the .pptx extension only when it is missing: "Plan" becomes "Plan.pptx",
                // and "Plan.pptx" stays unchanged.
                String downloadFile = !mainIdea.endsWith(".pptx") ? mainIdea + ".pptx" : mainIdea;
                DialogHelper.downloadFile(TutorPreviewActivity.this, downloadLink, downloadFile, new DownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadFailed(String errorInfo) {
                        showToast("导出失败：" + errorInfo);
                    }

                    @Override
                    public void onDownloadSuccess(File file) {
                        // Counts only successful downloads; failures leave the stored value as it
                        // was.
                        SPUtils.put("template_downloads_limit", exportPptCount + 1);

                        String absolutePath = file.getAbsolutePath();
                        try {
                            ContentResolver contentResolver = getContentResolver();
                            ContentValues contentValues = new ContentValues();
                            contentValues.put(MediaStore.MediaColumns.DATA, absolutePath);
                            contentValues.put(MediaStore.MediaColumns.TITLE, file.getName());
                            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "application/vnd.openxmlformats-officedocument.presentationml.presentation");
                            // MediaStore dates are in seconds, hence the division of epoch
                            // milliseconds by 1000.
                            contentValues.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
                            contentValues.put(MediaStore.MediaColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000);
                            contentResolver.insert(MediaStore.Files.getContentUri("external"), contentValues);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Asks the media scanner to index the file so other apps can see it.
                        Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.fromFile(file);
                        scannerIntent.setData(uri);
                        sendBroadcast(scannerIntent);

                        // Option 2 of the export dialog hands the file name to RecordHelper for
                        // WeChat export; any other option just reports the saved path.
                        if (position == 2) {
                            RecordData workData = new RecordData();
                            workData.setTxtFileName(FileUtil.getFileNameAndEx(absolutePath));
                            RecordHelper.get(TutorPreviewActivity.this).export(RecordHelper.ExportType.ExportToWX, workData);
                        } else {
                            showMessage("保存成功，路径：" + absolutePath);
                        }
                    }
                });
            }
        });
    }

    /**
     * Opens login or the VIP center as needed; if the user is already VIP, nothing happens.
     */
    private void ensureVip() {
        if (!UserManager.getInstance().isLogin()) {
            Utils.goLogin(this);
            return;
        }

        if (!VipManager.getInstance().isVip()) {
            startActivity(new Intent(this, VipCenterActivity.class));
        }
    }

    private void onCloseClick(View view) {
        finish();
    }
}
