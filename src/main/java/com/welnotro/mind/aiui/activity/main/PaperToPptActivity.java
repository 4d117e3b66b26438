/*
 * Lets a signed-in VIP pick a document, upload it, and pass the uploaded URL to
 * SelectTemplateActivity together with a language and a tirade type. initView reads the title and
 * the "key" type from the launching intent, then maps the type to a background and a tiradeType.
 * It registers the picker result launcher before binding the buttons. The upload and submit
 * buttons both call startGenerate, which checks login and then VIP status. It then opens the
 * picker while no file is chosen, or uploads selectedFile once one is. The picker result stores
 * the file and clears isAutoGen, so the next startGenerate uploads instead of reopening the
 * picker.
 */
package com.welnotro.mind.aiui.activity.main;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.hwangjr.rxbus.RxBus;
import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.BaseVBActivity;
import com.welnotro.mind.aiui.activity.mine.VipCenterActivity;
import com.welnotro.mind.aiui.extract.TextWordActivity;
import com.welnotro.mind.manager.AppConfig;
import com.welnotro.mind.manager.UserManager;
import com.welnotro.mind.manager.UploadManager;
import com.welnotro.mind.manager.VipManager;
import com.welnotro.mind.network.bean.Mp3Info;
import com.welnotro.mind.utils.FileUtil;
import com.welnotro.mind.utils.GsonUtils;
import com.welnotro.mind.utils.PermissionUtils;
import com.welnotro.mind.utils.UmengUtil;
import com.welnotro.mind.utils.Utils;

import java.util.ArrayList;
import java.util.UUID;

import com.welnotro.mind.manager.CallbackHolder;

import app.ui.binding.ActivityPaperToPptBinding;

import logging.LogUtils;

/**
 * 论文PPT界面
 */
public class PaperToPptActivity extends BaseVBActivity<ActivityPaperToPptBinding> {

    private Mp3Info selectedFile;
    /**
     * Set from the "key" extra. Values 0, 1 and 2 choose a tiradeType, and any other value leaves
     * tiradeType null, which is still sent to SelectTemplateActivity.
     */
    private int paperType;
    private String title;
    // 是否尚未选择文件
    private boolean isAutoGen = true;
    /**
     * Nothing in this class changes it, so "Language" is always sent as zh_hans.
     */
    private String language = "zh_hans";
    private String tiradeType;
    /**
     * Assigned in registerFileResult during initView. openWordPicker needs it to be set, which is
     * why initView registers it before the click listeners are bound.
     */
    private ActivityResultLauncher<Intent> fileLauncher;

    private void onGenerateClick(View view) {
        startGenerate();
    }

    private void onSelectFileClick(View view) {
        openWordPicker();
    }

    private void onStartClick(View view) {
        startGenerate();
    }

    private void registerFileResult() {
        // AndroidX requires registerForActivityResult to be called before the activity reaches
        // STARTED, so this runs from initView rather than from a click.
        fileLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                LogUtils.logInfo(String.valueOf(result.getData()));
                // A cancelled result or a result with no data leaves the earlier selection and
                // isAutoGen unchanged.
                if (result.getResultCode() != RESULT_OK) return;
                Intent intent = result.getData();
                if (intent == null) return;
                selectedFile = intent.getParcelableExtra("key");
                isAutoGen = false;
                getBinding().fileInfoLayout.setVisibility(View.VISIBLE);
                getBinding().uploadCl.setVisibility(View.GONE);
                getBinding().submitBtn.setText("开始生成");

                getBinding().fileName.setText(selectedFile.getFileName());
                getBinding().showUploadSize.setText(selectedFile.getFileSize());
                String postfix = FileUtil.getExtensionName(selectedFile.getUrl());
                // Only the doc, docx, pdf and txt extensions change the icon. For example, a URL
                // ending in ".pdf" shows the PDF icon, and any other extension keeps the icon
                // already shown.
                switch (postfix) {
                    case "doc":
                    case "docx":
                        getBinding().typeIv.setImageResource(R.mipmap.ic_upload_word);
                        break;
                    case "pdf":
                        getBinding().typeIv.setImageResource(R.mipmap.ic_upload_pdf);
                        break;
                    case "txt":
                        getBinding().typeIv.setImageResource(R.mipmap.ic_upload_txt);
                        break;
                }

            }
        });
    }

    private void startGenerate() {
        // 未登录登录
        if (!UserManager.getInstance().isLogin()) {
            Utils.goLogin(PaperToPptActivity.this);
        } else if (!VipManager.getInstance().isVip()) {
            // 非会员
            showToast("当前功能需要开通会员使用");
            startActivity(new Intent(PaperToPptActivity.this, VipCenterActivity.class));
        } else {
            // On the first tap with no file, this opens the picker. After a file is returned, the
            // same button uploads it.
            if (isAutoGen) {
                openWordPicker();
            } else {
                uploadFile();
            }
        }
    }

    // 选择上传word页面
    private void openWordPicker() {
        // The picker opens only when the storage permission check passes. Otherwise the user is
        // sent to the permission flow, and nothing else happens on this tap.
        if (PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            Intent intent1 = new Intent(this, TextWordActivity.class);
            intent1.putExtra("key", AppConfig.getInstance().getSecretKey());
            fileLauncher.launch(intent1);
        } else {
            // The explanation list and the permission list are parallel: the text at index 0
            // describes the permission at index 0.
            ArrayList<String> permsList = new ArrayList<>();
            permsList.add("存储权限用于获取SD卡中的文件,视频等!");
            ArrayList<String> tags = new ArrayList<String>();
            tags.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(PaperToPptActivity.this, permsList, tags);
        }
    }

    private void bindClickListeners() {
        getBinding().uploadBtn.setOnClickListener(this::onGenerateClick);
        getBinding().submitBtn.setOnClickListener(this::onStartClick);
        getBinding().selectFileBtn.setOnClickListener(this::onSelectFileClick);
    }

    // 上传所选文件后跳转模板选择
    private void uploadFile() {
        // A new random id is made for each upload attempt, so retrying after an error does not
        // reuse the earlier id.
        String uid = UUID.randomUUID().toString();
        UploadManager.getInstance(this).uploadConf(this, selectedFile.getUrl(), uid, new CallbackHolder.ResultCallback() {
            @Override
            public void onError(String message) {
                LogUtils.logInfo(message);
                showToast(message);
                hideLoading();
            }

            @Override
            public void onSuccess(String pptUrl) {
                LogUtils.logInfo(pptUrl);
                // CONTENT puts the name that FileUtil takes from the URL inside file tags,
                // followed by the URL itself inside url tags.
                String filetipString = FileUtil.getFileNameAndEx(pptUrl);
                Intent intent = new Intent(PaperToPptActivity.this, SelectTemplateActivity.class);
                intent.putExtra("Language", language);
                intent.putExtra("TiradeType", tiradeType);
                intent.putExtra("CONTENT", "< file>" + filetipString + "< /file><url>" + pptUrl + "</url>");
                startActivity(intent);

                // 非会员使用统计
                if (!VipManager.getInstance().isVip()) {
                    UmengUtil.useEventNonmember("", "文件(保持原文) 生成ppt大纲");
                }
            }
        });
    }

    @Override
    protected void initView() {
        RxBus.get().register(this);
        setupImmersionBar(getBinding().includeTitle.titleBar, true, false);
        title = getIntent().getStringExtra("title");
        paperType = getIntent().getIntExtra("key", 0);
        // title must be present in the launching intent. "PPT" is appended unless it is already
        // there, so "Report" becomes "ReportPPT" while "ReportPPT" stays the same.
        if (title.contains("PPT")) {
            setTitle(title);
        } else {
            setTitle(title + "PPT");
        }

        if (paperType == 0) {
            getBinding().paperBg.setImageResource(R.mipmap.bg_paper_00);
            tiradeType = "respondent";
        } else if (paperType == 1) {
            getBinding().paperBg.setImageResource(R.mipmap.bg_paper_01);
            tiradeType = "report";
        } else if (paperType == 2) {
            getBinding().paperBg.setImageResource(R.mipmap.bg_paper_02);
            tiradeType = "paper";
        }

        // Registering before binding makes sure fileLauncher exists before any button can call
        // openWordPicker.
        registerFileResult();
        bindClickListeners();
    }

    @Override
    protected void onDestroy() {
        // This matches the RxBus register in initView, so the activity stops receiving events once
        // it is destroyed.
        RxBus.get().unregister(this);
        super.onDestroy();
    }
}
