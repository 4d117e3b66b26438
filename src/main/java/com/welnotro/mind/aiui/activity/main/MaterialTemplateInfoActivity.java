/*
 * Shows one material template, passed in as an OfficeDTO under the "TITLE" extra, as a title,
 * today's date and a vertical list of preview images; tapping an image opens a full-screen pager
 * over the same list. The download button passes through these gates in order: login, storage
 * permission, VIP status and, for VIPs, a stored download counter compared with the configured
 * limit. A VIP download sends request "1120" for the file details, checks that the resulting file
 * name stays inside the works directory, then streams the file there while a progress dialog
 * updates. That dialog is built once and shared by all callbacks; it is dismissed on success, on
 * each failure path handled here and in onDestroy.
 */
package com.welnotro.mind.aiui.activity.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wanglu.photoviewerlibrary.PhotoViewer;
import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.BaseVBActivity;
import com.welnotro.mind.aiui.activity.mine.VipCenterActivity;
import com.welnotro.mind.aiui.adapter.rv.ImageAdapter;
import com.welnotro.mind.aiui.dialog.BottomDialog;
import com.welnotro.mind.manager.AppConfig;
import com.welnotro.mind.manager.UserManager;
import com.welnotro.mind.manager.VipManager;
import com.welnotro.mind.network.ApiRequester;
import com.welnotro.mind.network.bean.OfficeDTO;
import com.welnotro.mind.network.bean.OfficeDownBean;
import com.welnotro.mind.utils.CommonConfig;
import com.welnotro.mind.utils.DownloadUtil;
import com.welnotro.mind.utils.GsonUtils;
import com.welnotro.mind.utils.PermissionUtils;
import com.welnotro.mind.utils.SPUtils;
import com.welnotro.mind.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import calranex.AnimationStyles;
import app.ui.binding.ActivityMaterialTemplaterInfoBinding;
import com.welnotro.mind.network.ApiCallback;
import logging.LogUtils;

public class MaterialTemplateInfoActivity extends BaseVBActivity<ActivityMaterialTemplaterInfoBinding> {

    /**
     * The adapter and PhotoViewer are both given this one list, so an adapter position indexes
     * straight into it.
     */
    private ArrayList<String> previewUrls = new ArrayList<>();
    ImageAdapter imageAdapter;
    OfficeDTO material;
    /**
     * Built lazily on the first VIP download and reused after that; progressBar and progressText
     * are looked up from it once, so they stay null until then.
     */
    private BottomDialog.Builder<BottomDialog.Builder<?>> loadingDialog;
    private ProgressBar progressBar;
    private TextView progressText;

    @Override
    protected void initView() {
        initTitleBarLight(getBinding().titleBinding.titleBar);
        // The extra must hold an OfficeDTO; if it is absent, material is null and the next line
        // throws.
        material = (OfficeDTO) getIntent().getSerializableExtra("TITLE");
        setTitle(material.getFiletitle());
        initContent();
        bindClickListeners();
    }

    private void bindClickListeners() {
        getBinding().downloadButton.setOnClickListener(this::onDownloadClick);
    }

    /**
     * position is the tapped item's index in previewUrls, and the RecyclerView is passed as the
     * container that holds the item views.
     */
    private void showPhotoViewer(RecyclerView recyclerView, View view, int position) {
        PhotoViewer.INSTANCE.setData(previewUrls)
                .setCurrentPage(position)
                .setImgContainer(recyclerView)
                .setShowImageViewInterface(new PhotoViewerImageLoader(this))
                .start(this);
    }

    private void initContent() {
        getBinding().fileTitle.setText(material.getFiletitle());
        getBinding().dateText.setText(com.fenvero.common.utils.DateUtils.formatNow("yyyy-MM-dd"));
        // The previews are copied into previewUrls before the adapter receives them.
        previewUrls.addAll(material.getPreviewList());
        imageAdapter = new ImageAdapter(this);
        imageAdapter.setData(previewUrls);
        imageAdapter.setOnItemClickListener((recyclerView, view, position)
                -> MaterialTemplateInfoActivity.this.showPhotoViewer(recyclerView, view, position));
        getBinding().recyclerView.setAdapter(imageAdapter);
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }


    private void onDownloadClick(View view) {
        startDownload();
    }

    /**
     * Only the first failing gate acts, so a logged-out user is sent to login even if storage
     * permission is also missing.
     */
    private void startDownload() {
        if (!UserManager.getInstance().isLogin()) {
            Utils.goLogin(this);
        } else if (!PermissionUtils.checkPermission(this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            // 使用ArrayList来存储权限提示
            ArrayList<String> permissionTips = new ArrayList<>();
            permissionTips.add("存储权限用于保存模版文档");

            // 使用ArrayList来存储权限请求
            ArrayList<String> permissionRequests = new ArrayList<>();
            permissionRequests.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);

            Utils.goPermission(this, permissionTips, permissionRequests);
        } else {
            // Once the permission is granted, the stored refusal flag is cleared.
            SPUtils.put("refuse_sdcard", false);
            if (VipManager.getInstance().isVip()) {
                // The counter defaults to 0 and is raised only in onDownloadSuccess, so failed
                // downloads do not use up the limit.
                Integer downloadLimit = (Integer) SPUtils.get("material_downloads_limit", 0);
                // A configured limit of 5 blocks the download when the counter is 5 or more, and
                // lets it through when the counter is 4.
                if (AppConfig.getInstance().getMaterialDownloadLimit() <= downloadLimit) {
                    showToast("今日下载次数已达上限");
                    return;
                }
                // The progress views are found here, right after the layout is set, so they bind
                // to this single dialog instance.
                if (loadingDialog == null) {
                    loadingDialog = new BottomDialog.Builder<>(this);
                    loadingDialog.setLayoutRes(R.layout.dialog_loading2)
                            .setGravity(Gravity.CENTER)
                            .setAnimStyle(AnimationStyles.SCALE_ANIM)
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(false);
                    progressBar = loadingDialog.findViewById(R.id.progress_bar);
                    progressText = loadingDialog.findViewById(R.id.progress_tv);
                }

                // The dialog cannot be cancelled, so it stays on screen until a callback dismisses
                // it.
                loadingDialog.show();
                HashMap<String, Object> map = new HashMap<>();
                map.put("filetype", material.getFileType());
                map.put("fileid", material.getResourceid());
                // The body is the JSON of filetype and fileid. On success the dialog is left open,
                // because downloadFile dismisses it only when the download ends.
                ApiRequester.requestWithRetry(this, "1120", GsonUtils.beanToJson(map), new ApiCallback.Listener() {
                    @Override
                    public void onFailure(String s) {
                        showToastRes(R.string.download_failed);
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onSuccess(String s) {
                        OfficeDownBean officeDownBean = GsonUtils.jsonToBean(s, OfficeDownBean.class);
                        downloadFile(officeDownBean);
                    }
                });
            } else {
                // Non-VIP users get a cancelable dialog in which tapping R.id.iv opens the VIP
                // center.
                BottomDialog.Builder builder = new BottomDialog.Builder<>(this);
                builder.setLayoutRes(R.layout.dialog_material)
                        .setGravity(Gravity.CENTER)
                        .setAnimStyle(AnimationStyles.SCALE_ANIM)
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .setOnClickListener(R.id.iv, MaterialTemplateInfoActivity.this::onVipClick);
                builder.show();
            }
        }
    }

    /**
     * The dialog is dismissed before the VIP center starts, so it does not stay open behind it.
     */
    private void onVipClick(BottomDialog dialog, View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
        Intent intent = new Intent(this, VipCenterActivity.class);
        startActivity(intent);
    }

    private void downloadFile(OfficeDownBean officeDownBean) {
        try {
            // Only the first entry of the returned file list is downloaded.
            OfficeDTO officeFile = officeDownBean.getFile().get(0);
            String fileDir = CommonConfig.getWorksPath();
            // For example, a title "Plan" with extension "docx" gives "Plan.docx".
            String fileName = officeFile.getFiletitle() + "." + officeFile.getExtension();
            // This rejects names that resolve outside the works directory: with directory /w, the
            // name "../a.doc" resolves to /a.doc, which does not start with "/w/".
            if (!isInsideDir(new File(fileDir), fileName)) {
                showToastRes(R.string.download_failed);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                return;
            }
            LogUtils.d(officeFile.getDownUrl());
            DownloadUtil.get().download(new URL(officeFile.getDownUrl()), fileDir, fileName, new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(File file) {
                    showMessage("文件下载成功" + file.getAbsolutePath());
                    Integer downloadLimit = (Integer) SPUtils.get("material_downloads_limit", 0);
                    // The stored counter is raised by one for each successful download.
                    SPUtils.put("material_downloads_limit", ++downloadLimit);
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    // The scan registers the new file with the media store so other apps can see
                    // it; the completion callback does nothing.
                    MediaScannerConnection.scanFile(MaterialTemplateInfoActivity.this, new String[]{file.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });
                }

                @Override
                public void onDownloadFailed(Exception e) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    showToastRes(R.string.download_failed);
                }

                @SuppressLint("SetTextI18n")
                @Override
                public void onDownloading(final int progress) {
                    // View updates are posted to the UI thread, and progress is shown both as the
                    // bar value and as percent text.
                    postOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // This guard skips updates while the views are not yet bound.
                            if (progressBar != null) {
                                progressBar.setProgress(progress);
                                progressText.setText(progress + "%");
                            }
                        }
                    });
                }
            });

        } catch (MalformedURLException e) {
            // A malformed download URL is handled the same way as a failed download.
            showToastRes(R.string.download_failed);
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            e.printStackTrace();
        }
    }

    /**
     * The check compares canonical paths, so ".." segments are resolved before the prefix test.
     */
    private static boolean isInsideDir(File dir, String name) {
        try {
            String base = dir.getCanonicalPath();
            String target = new File(dir, name).getCanonicalPath();
            // Adding the separator stops a sibling such as /w2/x from counting as inside /w.
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            // If canonicalization fails, the name is treated as outside the directory and
            // rejected.
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialog before the activity is destroyed avoids leaking its window.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
