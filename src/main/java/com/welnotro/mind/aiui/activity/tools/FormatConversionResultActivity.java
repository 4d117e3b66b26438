/*
 * Shows the result of a format conversion and lets a member export it. initView reads the
 * converted WorksFileBean from the launching intent, picks a result icon from its file extension
 * and wires the export button. An export tap goes through a storage-permission check and a VIP
 * check. If the record has a download address and no download has succeeded yet, the file is
 * downloaded, saved back to the local database on the main thread and then exported; otherwise it
 * is exported as received. The activity registers with RxBus in initView and unregisters in
 * onDestroy.
 */
package com.welnotro.mind.aiui.activity.tools;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.hwangjr.rxbus.RxBus;
import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.BaseVBActivity;
import com.welnotro.mind.aiui.activity.mine.VipCenterActivity;
import com.welnotro.mind.aiui.dialog.DialogHelper;
import com.welnotro.mind.greendao.WorksDaoHelper;
import com.welnotro.mind.manager.VipManager;
import com.welnotro.mind.network.bean.WorksFileBean;
import com.welnotro.mind.utils.DownloadUtil;
import com.welnotro.mind.utils.FileUtil;
import com.welnotro.mind.utils.GsonUtils;
import com.welnotro.mind.utils.PermissionUtils;
import com.welnotro.mind.utils.StringUtil;
import com.welnotro.mind.utils.Utils;

import java.io.File;
import java.util.ArrayList;

import app.ui.binding.ActivityFormatConversionResultBinding;
import logging.LogUtils;

public class FormatConversionResultActivity extends BaseVBActivity<ActivityFormatConversionResultBinding> {


    /**
     * Converted file read from the "key" extra in showConvertResult. It is null until initView has
     * run, and it is updated in place after a download so that later exports use the local path.
     */
    private WorksFileBean worksFile;
    /**
     * Set once a download succeeds, so later taps in this activity instance skip the download and
     * export the saved file directly. It is not persisted, so a new instance of the screen
     * downloads again.
     */
    private boolean downloadSuccess = false;

    @Override
    protected void initView() {
        RxBus.get().register(this);
        initTitleBarLight(getBinding().includeTitle.titleBar);
        setTitle("格式转换结果");
        showConvertResult();
        bindClickListeners();
    }

    private void bindClickListeners() {
        getBinding().exportButton.setOnClickListener(this::onExportClick);
    }

    private void showConvertResult() {
        Intent resultIntent = this.getIntent();
        worksFile = resultIntent.getParcelableExtra("key");
        LogUtils.d(GsonUtils.beanToJson(worksFile));

        // The switch compares case-sensitively, so an extension returned as "DOCX" matches no case
        // and falls through to the image icon.
        String suffix = FileUtil.getExtensionName(worksFile.getFileName());
        switch (suffix) {
            case "doc":
            case "docx":
                Utils.setTopDrawable(this, getBinding().fileNameText, R.mipmap.ic_word_convert_successful, -1, -1);
                break;
            case "ppt":
            case "pptx":
                Utils.setTopDrawable(this, getBinding().fileNameText, R.mipmap.ic_ppt_convert_successful, -1, -1);
                break;
            case "xls":
            case "xlsx":
                Utils.setTopDrawable(this, getBinding().fileNameText, R.mipmap.ic_excel_convert_successful, -1, -1);
                break;
            case "txt":
                Utils.setTopDrawable(this, getBinding().fileNameText, R.mipmap.ic_txt_convert_successful, -1, -1);
                break;
            case "pdf":
                Utils.setTopDrawable(this, getBinding().fileNameText, R.mipmap.ic_pdf_convert_successful, -1, -1);
                break;
            default:
                Utils.setTopDrawable(this, getBinding().fileNameText, R.mipmap.ic_img_convert_successful, -1, -1);
        }
        getBinding().fileNameText.setText(worksFile.getFileName());

    }


    private void onExportClick(View v) {
        exportFile(worksFile);
    }

    private void exportFile(WorksFileBean targetFile) {

        if (targetFile == null) {
            showToast("文件丢失");
            return;
        }

        // Without storage permission the tap only opens the permission request and returns, so the
        // user has to tap export again once permission is granted.
        if (!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            ArrayList<String> runTimePermissionTips = new ArrayList<>();
            runTimePermissionTips.add("存储权限用于导出文件，保存到SD卡!");
            ArrayList<String> runTimePermissions = new ArrayList<>();
            runTimePermissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(this, runTimePermissionTips, runTimePermissions);
            return;
        }

        if (!VipManager.getInstance().isVip()) {
            showToast("当前功能需要开通会员使用");
            startActivity(new Intent(this, VipCenterActivity.class));
            return;
        }
        // 尚未下载过且有下载地址时，先下载再导出
        if (!downloadSuccess && !StringUtil.isEmpty(targetFile.getDownloadFile())) {
            DialogHelper.downloadFile(this, targetFile.getDownloadFile(), targetFile.getFileName(), new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(File file) {
                    LogUtils.d("Thread:: " + Thread.currentThread().getName());
                    // The download callback may arrive off the main thread, which the log above
                    // prints, so saving the record and exporting are posted to run on the main
                    // thread.
                    postToMainThread(() -> {
                        saveDownloadedFile(file, targetFile);
                    });

                }

                @Override
                public void onDownloadFailed(String msg) {
                    showToast("导出失败：" + msg);
                }

            });

        } else {
            FileUtil.exportPPT(this, targetFile);
        }
    }

    /**
     * Stores the downloaded size, path and result state before exporting, so the saved record
     * matches the file on disk and the export shares the downloaded file, not the source copy.
     * insertOrReplace overwrites any existing row with the same key.
     */
    private void saveDownloadedFile(File file, WorksFileBean targetFile) {
        LogUtils.d("onDownloadSuccess:: " + file.getAbsolutePath());
        downloadSuccess = true;// 下载成功后，无需再进行下载操作
        // 更新本地数据
        targetFile.setFileSize(file.length());
        targetFile.setFilePath(file.getAbsolutePath());
        targetFile.setFileSwitchResult(2);
        WorksDaoHelper.getInstance().getDao().insertOrReplace(targetFile);
        FileUtil.exportPPT(this, targetFile);
    }


    @Override
    protected void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }
}
