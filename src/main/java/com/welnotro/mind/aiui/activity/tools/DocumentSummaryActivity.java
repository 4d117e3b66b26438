/*
 * Lets a logged-in member pick a local Word, text or PDF document of at most 5 MB, uploads it, and
 * sends the upload URL to tool API "1066". The returned results open in ResultShowActivity, and
 * this screen then closes. The picker callback fills selectedFile and sets fileStatus, and
 * onSummarizeClick checks that flag before summarize reads the stored path. filePickerLauncher is
 * assigned only in initFilePicker, so openFilePicker depends on initView having run first.
 */
package com.welnotro.mind.aiui.activity.tools;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.hwangjr.rxbus.RxBus;
import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.BaseVBActivity;
import com.welnotro.mind.aiui.activity.mine.VipCenterActivity;
import com.welnotro.mind.manager.UploadManager;
import com.welnotro.mind.manager.UserManager;
import com.welnotro.mind.manager.VipManager;
import com.welnotro.mind.network.ApiRequester;
import com.welnotro.mind.network.bean.DataResultsBean;
import com.welnotro.mind.network.bean.Mp3Info;
import com.welnotro.mind.utils.FileUtil;
import com.welnotro.mind.utils.GsonUtils;
import com.welnotro.mind.utils.PermissionUtils;
import com.welnotro.mind.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.ui.binding.ActivityDocumentSummaryBinding;
import com.welnotro.mind.network.ApiCallback;
import formatter.FileSizeFormatter;
import logging.LogUtils;

public class DocumentSummaryActivity extends BaseVBActivity<ActivityDocumentSummaryBinding> {

    private ActivityResultLauncher<Intent> filePickerLauncher;
    /**
     * Holds the chosen document's local path, name and formatted size; set only by the picker
     * callback.
     */
    private Mp3Info selectedFile;
    /**
     * -1 means no usable file yet, and 0 means a file passed the size check; only 0 lets summarize
     * run, and no shown code resets it.
     */
    private int fileStatus = -1;

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy.
        RxBus.get().register(this);

        initTitleBarLight(binding.includeTitle.titleBar);
        setTitle("文档总结");

        initFilePicker();

        // vipTip starts the summary, and fileNameText both opens the picker and shows the picked
        // file's name and icon.
        binding.vipTip.setOnClickListener(this::onSummarizeClick);
        binding.backButton.setOnClickListener(this::onBackClick);
        binding.fileNameText.setOnClickListener(this::onChooseClick);
    }

    /**
     * Checks login, then membership, then file state, stopping at the first that fails, so a
     * logged-in non-member with a file picked sees the member toast and the VIP center, not a
     * summary.
     */
    private void onSummarizeClick(View view) {
        // 总结按钮点击事件处理
        if (!UserManager.getInstance().isLogin()) {
            Utils.goLogin(this);
            return;
        }
        if (!VipManager.getInstance().isVip()) {
            showToast("当前功能需要开通会员使用");
            startActivity(new Intent(this, VipCenterActivity.class));
            return;
        }

        if (fileStatus == 0) {
            summarize();
        } else {
            showToast("请先上传需要总结的文档");
        }
    }

    /**
     * Chains two async calls: upload the local file under a random request id, then post the
     * returned URL to tool "1066"; the single loading dialog is hidden by the upload error or by
     * the tool request's ban, success or error callback.
     */
    private void summarize() {
        showLoading("总结中...");
        UUID requestId = UUID.randomUUID();
        UploadManager.getInstance(this).uploadFile(this, selectedFile.getUrl(), requestId.toString(), new ApiCallback.Listener() {
            @Override
            public void onSuccess(String url) {
                LogUtils.log(url);
                // Stops the chain when the screen is closing after the upload, so no tool request
                // is sent for it.
                if (isFinishing()) {
                    return;
                }

                // Serialized as {"content": url, "plugins": ["ChatFile"]}, asking the tool to read
                // the uploaded file.
                Map<String, Object> typeMap = new HashMap<>();
                typeMap.put("content", url);
                typeMap.put("plugins",new String[]{"ChatFile"});
                ApiRequester.requestToolApi(DocumentSummaryActivity.this, "1066", GsonUtils.beanToJson(typeMap), 0, new ApiCallback.Listener() {
                    @Override
                    public void onBanStatus(String id, List<String> contents) {
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(String json) {
                        // Hidden before the finishing check so the dialog is dismissed either way.
                        hideLoading();
                        if (isFinishing()) {
                            return;
                        }

                        DataResultsBean bean = GsonUtils.jsonToBean(json, DataResultsBean.class);

                        Intent intent = new Intent(DocumentSummaryActivity.this, ResultShowActivity.class);
                        intent.putExtra("from", "文档总结");
                        intent.putExtra("result", bean.getData().getResults());
                        // The "1066" key and the "from" label go with the results so
                        // ResultShowActivity knows which tool produced them.
                        intent.putExtra("key", "1066");
                        startActivity(intent);
                        // Closing here means going back from the result screen skips this one.
                        finish();
                    }

                    @Override
                    public void onError(String err) {
                        hideLoading();
                        showToast(err);
                    }

                    @Override
                    public void onResponse(String result, String msg) {
                        LogUtils.log(msg);
                    }
                });
            }

            @Override
            public void onError(String err) {
                LogUtils.log(err);
                showToast(err);
                hideLoading();
            }
        });
    }

    private void onBackClick(View view) {
        // 返回按钮点击事件处理
        finish();
    }

    private void onChooseClick(View view) {
        // 选择文档按钮点击事件处理
        chooseDocument();
    }

    private void chooseDocument() {
        // 打开文件选择器
        openFilePicker();
    }

    private void initFilePicker() {
        if (!VipManager.getInstance().isVip()) {
            binding.vipBanner.vipTipLl.setVisibility(View.VISIBLE);
        } else {
            binding.vipBanner.vipTipLl.setVisibility(View.GONE);
        }
        // 初始化文件选择器结果处理
        filePickerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Only RESULT_OK is handled; a cancelled pick keeps any earlier selection
                        // and status.
                        if (result.getResultCode() == RESULT_OK) {
                            Intent data = result.getData();
                            Uri fileUri = data.getData();
                            String path = FileUtil.getPathFromUriOnKitKat(DocumentSummaryActivity.this, fileUri);
                            // An unresolvable URI is dropped silently, again keeping the previous
                            // selection.
                            if (path == null) {
                                return;
                            }
                            long size = FileUtil.getFileSize(path);
                            // 5 * 1024 * 1024 is 5,242,880 bytes: a file of exactly that size is
                            // accepted, and one byte more is rejected with a toast.
                            if (size > 5 * 1024 * 1024) {
                                showToast("文件大小不能超过5M");
                                return;
                            }
                            selectedFile = new Mp3Info();
                            selectedFile.setUrl(path);
                            String fileName = FileUtil.getFileName(path);
                            selectedFile.setFileName(fileName);
                            selectedFile.setFileSize(FileSizeFormatter.formatSize(size));
                            fileStatus = 0;
                            binding.fileNameText.setText(selectedFile.getFileName());
                            // Picks the icon by extension with a case-sensitive string switch, so
                            // "PDF" or any other extension matches no case and the existing top
                            // drawable stays.
                            switch (FileUtil.getExtensionName(selectedFile.getUrl())) {
                                case "docx", "doc" -> Utils.setTopDrawable(DocumentSummaryActivity.this, binding.fileNameText, R.mipmap.ic_add_word, -1, -1);
                                case "txt" -> Utils.setTopDrawable(DocumentSummaryActivity.this, binding.fileNameText, R.mipmap.ic_add_txt, -1, -1);
                                case "pdf" -> Utils.setTopDrawable(DocumentSummaryActivity.this, binding.fileNameText, R.mipmap.ic_add_pdf, -1, -1);
                            }
                        }
                    }
                }
        );
    }

    private void openFilePicker() {
        // Without storage-manager permission, hands the explanation and permission to
        // Utils.goPermission and returns, so the user must tap again after granting.
        if (!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            ArrayList<String> msgList = new ArrayList<>();
            msgList.add("存储权限用于获取SD卡中需要总结的文件");
            ArrayList<String> permissionList = new ArrayList<>();
            permissionList.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(this, msgList, permissionList);
            return;
        }

        // 实现打开文件选择器的逻辑
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        String mimeTypeSet = "application/msword|application/vnd.openxmlformats-officedocument.wordprocessingml.document|text/plain|application/pdf";
        // The pipe is escaped because String.split takes a regex; this yields four MIME types:
        // .doc, .docx, plain text and PDF.
        String[] mimeTypes = mimeTypeSet.split("\\|");
        // A wildcard type plus EXTRA_MIME_TYPES lets the picker offer only those four types rather
        // than one.
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        // Asks only for content that can be opened as a stream.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        filePickerLauncher.launch(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }
}
