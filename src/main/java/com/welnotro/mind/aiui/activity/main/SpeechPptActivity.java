/*
 * Lets a signed-in VIP user pick a PowerPoint file, checks its size, uploads it and requests
 * generation from it, then opens the result screen. The field pendingAction links the steps. It
 * starts at ACTION_OPEN_PICKER, so the first generate tap opens the picker. The picker callback
 * fills selectedFile and sets ACTION_UPLOAD_ONLY, so the next tap uploads. The upload callback
 * passes the returned remote URL to requestPptGeneration, which starts SpeechPptResActivity when
 * the response code is 200.
 */
package com.welnotro.mind.aiui.activity.main;

import app.callback.OnItemClickListener;
import com.welnotro.mind.network.ApiCallback;
import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.BaseVBActivity;
import com.welnotro.mind.aiui.activity.mine.VipCenterActivity;
import com.welnotro.mind.manager.UserManager;
import com.welnotro.mind.manager.UploadManager;
import com.welnotro.mind.manager.VipManager;
import com.welnotro.mind.network.ApiRequester;
import com.welnotro.mind.network.bean.BaseNetListBean;
import com.welnotro.mind.network.bean.ListPptTemplateItemBean;
import com.welnotro.mind.network.bean.Mp3Info;
import com.welnotro.mind.utils.FileUtil;
import com.welnotro.mind.utils.GsonUtils;
import com.welnotro.mind.utils.PermissionUtils;
import com.welnotro.mind.utils.UmengUtil;
import com.welnotro.mind.utils.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ui.binding.ActivitySpeechPptBinding;

import formatter.FileSizeFormatter;

import logging.LogUtils;

public class SpeechPptActivity extends BaseVBActivity<ActivitySpeechPptBinding> {

    /**
     * Set only by the picker callback. The upload and its success callback later read its local
     * path and file name.
     */
    private Mp3Info selectedFile;
    private static final int ACTION_UPLOAD_ONLY = 0;
    private static final int ACTION_OPEN_PICKER = -1;
    /**
     * Starts at ACTION_OPEN_PICKER, so a generate tap opens the picker before any file exists.
     * Once a file is picked it stays ACTION_UPLOAD_ONLY, so later taps upload the same file again.
     */
    private int pendingAction = -1;

    private ActivityResultLauncher<Intent> filePickerLauncher;

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy, so the bus drops this activity when it is
        // destroyed.
        RxBus.get().register(this);
        setupImmersionBar(getBinding().titleLayout,true, false);
        // registerForActivityResult must run before the activity is started, so the launcher is
        // created here, before any click can launch it.
        registerFilePicker();
        bindClickListeners();
    }

    @Override
    protected void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    private void onPickButtonClick(View view) {
        onPickFileRequested();
    }


    private void onPickFileRequested() {
        openFilePicker();
    }

    private void openFilePicker() {
        // Without the permission, the explanation list and permission list are handed over in
        // matching order, and nothing is launched. The user has to tap again after granting it.
        if (!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)){
            ArrayList<String> explains = new ArrayList<>();
            explains.add("存储权限用于获取SD卡中需要转换的文件");
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(this, explains, permissions);
            return;
        }

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        String types = "application/vnd.ms-powerpoint|application/vnd.openxmlformats-officedocument.presentationml.presentation";
        String[] allType = types.split("\\|");
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, allType);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        filePickerLauncher.launch(intent);
    }

    private void registerFilePicker() {
        filePickerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            Intent data = result.getData();
                            Uri uri = data.getData();
                            // A path that cannot be resolved is ignored without a message, and the
                            // earlier selection and pendingAction stay as they were.
                            String path = FileUtil.getPathFromUriOnKitKat(SpeechPptActivity.this, uri);
                            if (path == null){
                                return;
                            }
                            long fileSize = FileUtil.getFileSize(path);
                            // 5242880 is 5 × 1024 × 1024 bytes. The check is strict, so a file of
                            // exactly 5242880 bytes passes and one of 6000000 bytes is rejected.
                            if (fileSize > 5242880L){
                                showToast("文件大小不能超过5M");
                                return;
                            }
                            // {获取文件信息}
                            selectedFile = new Mp3Info();
                            selectedFile.setUrl(path);
                            selectedFile.setFileName(FileUtil.getFileName(path));
                            selectedFile.setFileSize(FileSizeFormatter.formatFileSize(fileSize));
                            // Arms the upload and swaps the select layout for the upload layout.
                            // The button text changes to show that the next tap starts generation.
                            pendingAction = ACTION_UPLOAD_ONLY;
                            getBinding().uploadLayout.setVisibility(View.VISIBLE);
                            getBinding().selectLayout.setVisibility(View.GONE);
                            getBinding().typeIv.setImageResource(R.mipmap.ic_upload_ppt);
                            getBinding().fileNameText.setText(selectedFile.getFileName());
                            getBinding().generateButton.setText("开始生成");
                        }
                    }
                }
        );
    }


    private void onGenerateButtonClick(View view) {
        startGeneration();
    }


    private void uploadSelectedFile() {
        // Uploads from the local path. On success, the callback's url is the remote address used
        // for generation, not the local path.
        UploadManager.getInstance(this).uploadFile(this, selectedFile.getUrl(),
                selectedFile.getFileName(), new ApiCallback.Listener() {
            @Override
            public void onError(String info) {
                LogUtils.log(info);
                showToast(info);
                hideLoading();
            }

            @Override
            public void onSuccess(String url) {
                // Stops here if the activity is closing, so no generation request or navigation
                // starts from a screen that is going away.
                if (isFinishing()) {
                    return;
                }
                // {上传数据接口完成}
                requestPptGeneration(url, selectedFile.getFileName());
                if (!VipManager.getInstance().isVip()) {
                    // The event is logged only when the user is not VIP at the moment the upload
                    // succeeds.
                    UmengUtil.useEventNonmember("","演讲稿");
                }
            }
        });
    }

    private void bindClickListeners() {
        getBinding().generateButton.setOnClickListener(this::onGenerateButtonClick);
        // This link opens the picker directly and skips the login and VIP checks in
        // startGeneration.
        getBinding().againUploadTv.setOnClickListener(this::onPickButtonClick);
    }

    private void startGeneration() {
        // The checks run in order: login, then VIP, then pendingAction. Index 1 is the second
        // button of the tip, which opens login.
        if (!UserManager.getInstance().isLogin()){
            Utils.showTip(this, "您尚未登录，请先登录!", "取消", "登录", new OnItemClickListener() {
                @Override
                public void onItemsClick(int index) {
                    if (index == 1) {
                        Utils.goLogin(SpeechPptActivity.this);
                    }
                }
            });
            return;
        }
        if (!VipManager.getInstance().isVip()) {
            showToast("当前功能需要开通会员使用");
            startActivity(new Intent(this, VipCenterActivity.class));
            return;
        }
        if (pendingAction == ACTION_OPEN_PICKER) {
            openFilePicker();
            return;
        }
        if (pendingAction == ACTION_UPLOAD_ONLY) {
            uploadSelectedFile();
        }
    }

    private void requestPptGeneration(String url, String fileName) {
        //{接口请求}
        Map<String,String> params = new HashMap<>();
        params.put("fileName", fileName);
        // The file type comes from the uploaded URL's extension, not from the local path.
        params.put("fileType", FileUtil.getExtensionName(url));
        params.put("url", url);

        // The parameter map is sent as a JSON string, with "1091" and 0 passed as given.
        ApiRequester.requestAippt(this, "1091", GsonUtils.beanToJson(params), 0,
                new ApiCallback.Listener() {
                    @Override
                    public void onError(String info) {
                        showToast(info);
                        hideLoading();
                    }

                    @Override
                    public void onSensitiveWord(String word, List<String> sensitiveWordList) {
                        hideLoading();
                        // If reading or formatting the word fails, a generic toast is shown instead.
                        try {
                            // Only the first word in the list is logged and shown.
                            LogUtils.log(sensitiveWordList.get(0));
                            showToast(String.format("请检查敏感词[%s]", sensitiveWordList.get(0)));
                        }catch (Exception e){
                            showToast("请检查敏感词");
                        }
                    }

                    @Override
                    public void onSuccess(String data) {
                        if (isFinishing()) {
                            return;
                        }
                        LogUtils.log(data);
                        // The anonymous TypeToken subclass keeps the generic type, so Gson can
                        // build the typed list bean. A null result or any code other than 200
                        // leaves the screen unchanged.
                        Type type = new TypeToken<BaseNetListBean<ListPptTemplateItemBean>>(){}.getType();
                        BaseNetListBean<ListPptTemplateItemBean> result = GsonUtils.buildGson().fromJson(data, type);
                        if (result!= null){
                            if (result.getCode() == 200){
                                //{成功跳转}
                                Intent intent = new Intent(SpeechPptActivity.this,SpeechPptResActivity.class);
                                startActivity(intent);
                            }
                        }
                    }
                });
    }
}
