/*
 * Lets a logged-in VIP user pick one document, either through the system file picker or a WeChat
 * mini program, and keeps it only if it is at most 5 MB. It then opens SelectTemplateActivity with
 * the chosen language and a tagged file name and URL. uploadState and fileInfo are the shared
 * state: the picker callback sets state 0 with a local path, and parseResult sets state 1 with a
 * hosted URL. startUploadFlow branches on that state to open the source dialog, upload first, or
 * go straight to template selection. initView must run first, because it registers the RxBus
 * subscriber, the WeChat API and the picker launcher that later steps use; onDestroy unregisters
 * the subscriber.
 */
package com.welnotro.mind.aiui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.thread.EventThread;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.welnotro.mind.ApiConstants;
import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.main.SelectTemplateActivity;
import com.welnotro.mind.aiui.activity.mine.VipCenterActivity;
import com.welnotro.mind.aiui.dialog.UploadDialog;
import com.welnotro.mind.manager.WxActivityHolder;
import com.welnotro.mind.manager.UploadManager;
import com.welnotro.mind.manager.UserManager;
import com.welnotro.mind.manager.VipManager;
import com.welnotro.mind.network.bean.Mp3Info;
import com.welnotro.mind.rxbus.BusEventPayload;
import com.welnotro.mind.utils.FileUtil;
import com.welnotro.mind.utils.PermissionUtils;
import com.welnotro.mind.utils.SPUtils;
import com.welnotro.mind.utils.UmengUtil;
import com.welnotro.mind.utils.Utils;

import java.util.ArrayList;
import java.util.UUID;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import app.ui.binding.FragmentKeepOriginalTextBinding;

import androidx.activity.result.contract.ActivityResultContracts;

import app.callback.OnItemClickListener;
import com.welnotro.mind.network.ApiCallback;

import formatter.FileSizeFormatter;
import logging.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * PPT大纲生成页面
 * 功能：
 * 1. 支持中英文切换
 * 2. 支持大纲生成
 * 3. 支持keepOriginal保留原文
 */
public class PptOutlineFragment extends BaseViewBindingFragment<FragmentKeepOriginalTextBinding> {


    /**
     * Created in initView and launched by onSourceTypeSelected, so initView must have run before
     * the user picks the local-file source.
     */
    private ActivityResultLauncher<Intent> filePickerLauncher;
    /**
     * Holds "zh_hans" or "en"; selectChinese and selectEnglish toggle it, and goSelectTemplate
     * sends it as the "Language" extra.
     */
    String language = "zh_hans";
    /**
     * Holds a local file path while uploadState is 0, or the hosted upUrl from the mini program
     * while it is 1; only the URL, file name and formatted size are used.
     */
    private Mp3Info fileInfo;
    /**
     * The picker callback sets 0 and parseResult sets 1; startUploadFlow reads it to pick the next
     * step.
     */
    private int uploadState = -1; // -1表示没有选择文件。0表示选择了文件但还没有上传。1表示上传成功。

    private ApiCallbacks.OnItemClickListener onItemClickListener;
    private IWXAPI wxApi;
    /**
     * Written to SharedPreferences as CALLER_TYPE before the mini program launches, then compared
     * in onRefresh so only results tagged for this page are parsed.
     */
    private String keepOriginalType = "keepOriginal";


    /**
     * 选择中文
     */
    private void selectChinese(View view) {
        language = "zh_hans";
        //更换显示
        getBinding().selectZhIcon.setImageResource(R.mipmap.ic_lang_select);
        getBinding().selectEnIcon.setImageResource(R.mipmap.ic_lang_unselect);
    }


    /**
     * 选择英文
     */
    private void selectEnglish(View view) {
        language = "en";
        getBinding().selectZhIcon.setImageResource(R.mipmap.ic_lang_unselect);
        getBinding().selectEnIcon.setImageResource(R.mipmap.ic_lang_select);
    }


    /**
     * 选择本地文件按钮被点击
     */
    private void onLocalFileClick(View view) {
        openSourceDialog();
    }


    /**
     * 显示文件信息
     */
    private void showFileInfo() {
        // Swaps the file-picking layout for the file details; the picker callback makes the same
        // view updates inline for local files.
        getBinding().selectStyleLayout.setVisibility(View.VISIBLE);
        getBinding().selectFileLayout.setVisibility(View.GONE);
        getBinding().generateButton.setText("开始生成");
        getBinding().fileNameText.setText(fileInfo.getFileName());
        getBinding().sizeText.setText(fileInfo.getFileSize());
        // The extension chooses the icon; any other extension matches no case, so the icon is left
        // as it was.
        switch (FileUtil.getExtensionName(fileInfo.getUrl())) {
            case "doc":
            case "docx":
                getBinding().typeIcon.setImageResource(R.mipmap.ic_upload_word);
                break;
            case "pdf":
                getBinding().typeIcon.setImageResource(R.mipmap.ic_upload_pdf);
                break;
            case "txt":
                getBinding().typeIcon.setImageResource(R.mipmap.ic_upload_txt);
                break;
        }
    }


    /**
     * 显示文件来源选择弹窗
     */
    private void showSourceDialog() {
        UploadDialog uploadDialog = new UploadDialog(requireContext());
        uploadDialog.setOnItemsClickListener(position -> onSourceTypeSelected(position));
        uploadDialog.show();
    }


    /**
     * 上传文件
     */
    private void uploadFile() {
        // A new random UUID is made on every call, so each upload attempt sends a fresh
        // identifier.
        UUID uuid = UUID.randomUUID();
        UploadManager.getInstance(requireActivity()).uploadDoc(requireActivity(), fileInfo.getUrl(), uuid.toString(), new ApiCallback.Listener() {
            @Override
            public void onError(String msg) {
                LogUtils.log(msg);
                showToast(msg);
                resetUploadState();
            }

            @Override
            public void onSuccess(String s) {
                // Stops here if the fragment has left its activity, because goSelectTemplate calls
                // requireActivity, which would throw.
                if (isDetached() || getActivity() == null) {
                    return;
                }
                LogUtils.log(s);
                // The server's response string is passed on as the URL for template selection.
                goSelectTemplate(s);
            }
        });
    }


    /**
     * 解析返回结果
     */
    private void parseResult(String result) {
        try {
            // A missing key or a non-numeric size throws JSONException, which the catch below
            // turns into a toast.
            JSONObject jsonObject = new JSONObject(result);
            String upUrl = jsonObject.getString("upUrl");
            String name = jsonObject.getString("name");
            long size = jsonObject.getLong("size");
            // 5242880 bytes is 5 × 1024 × 1024, matching the 5M message; an oversized file leaves
            // fileInfo, uploadState and CALLER_TYPE unchanged.
            if (size > 5242880L) {
                showToast("文件大小不能超过5M");
                return;
            }
            fileInfo = new Mp3Info();
            fileInfo.setUrl(upUrl);
            fileInfo.setFileName(name);
            fileInfo.setFileSize(FileSizeFormatter.formatFileSize(size));
            // State 1 because the mini program already hosted the file, so startUploadFlow passes
            // upUrl on directly without uploading.
            uploadState = 1;
            requireActivity().runOnUiThread(this::showFileInfo);
            // CALLER_TYPE is cleared only once a result has been accepted.
            SPUtils.remove("CALLER_TYPE");
        } catch (JSONException e) {
            e.printStackTrace();
            showToast("解析小程序返回数据失败");
        }
    }


    /**
     * 上传按钮被点击
     */
    private void onUploadClick(View v) {
        startUploadFlow();
    }


    /**
     * 打开文件来源选择弹窗
     */
    private void openSourceDialog() {
        showSourceDialog();
    }


    /**
     * 开始上传流程
     */
    private void startUploadFlow() {
        // The checks run in order: login, then VIP, then upload state. A logged-out user who
        // already picked a file only sees the login prompt.
        if (!UserManager.getInstance().isLogin()) {
            Utils.showTip(requireActivity(), "您尚未登录，请先登录!", "取消", "登录", new OnItemClickListener() {
                @Override
                public void onItemsClick(int position) {
                    // Position 1 is the second button, "登录"; any other position just closes the
                    // tip.
                    if (position == 1) Utils.goLogin(requireActivity());
                }
            });
            return;
        }

        if (!VipManager.getInstance().isVip()) {
            showToast("当前功能需要开通会员使用");
            startActivity(new Intent(getActivity(), VipCenterActivity.class));
            return;
        }

        // Nothing picked (-1) opens the source dialog; a local pick (0) uploads and then opens
        // templates; a mini program result (1) opens templates with the hosted URL.
        if (uploadState == -1) {
            showSourceDialog();
        } else if (uploadState == 0) {
            uploadFile();
        } else if (uploadState == 1) {
            goSelectTemplate(fileInfo.getUrl());
        }
    }


    /**
     * 绑定点击监听器
     */
    private void bindClickListeners() {
        getBinding().selectZhLayout.setOnClickListener(this::selectChinese);

        getBinding().selectEnLayout.setOnClickListener(this::selectEnglish);

        // The generate button runs the whole login, VIP and upload flow, while againUploadText
        // only reopens the source dialog.
        getBinding().generateButton.setOnClickListener(this::onUploadClick);

        getBinding().againUploadText.setOnClickListener(this::onLocalFileClick);
    }


    private void onSourceTypeSelected(int position) {
        // Position 1 is the local picker and position 2 is WeChat; any other position does
        // nothing.
        if (position == 1) { // 本地文件
            // Without the permission, the user is sent to the permission screen and no picker
            // opens; they must choose the source again afterwards.
            if (!PermissionUtils.checkPermission(requireContext(), Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                ArrayList<String> permissionsExplain = new ArrayList<>();
                permissionsExplain.add("存储权限用于获取SD卡中需要转换的文件");
                ArrayList<String> permission = new ArrayList<>();
                permission.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                Utils.goPermission(requireContext(), permissionsExplain, permission);
                return;
            }

            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            String type = "application/msword|application/vnd.openxmlformats-officedocument.wordprocessingml" +
                    ".document|text/plain|application/pdf";
            String[] types = type.split("\\|");
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            filePickerLauncher.launch(intent);
        } else if (position == 2) { // 从微信中选择
            launchUploadMiniProgram();
        }
    }


    @Override
    protected void initView() {
        // Registration lets onRefresh receive "refresh" events.
        RxBus.get().register(this);

        // The same app ID is used to create and to register the API; launchUploadMiniProgram
        // relies on this instance.
        wxApi = WXAPIFactory.createWXAPI(requireContext(), ApiConstants.getWxAppId(), true);
        wxApi.registerApp(ApiConstants.getWxAppId());

        filePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();
                            Uri uri = data.getData();
                            // The content URI is turned into a file path; if no path is found, the
                            // pick is silently dropped.
                            String filePath = FileUtil.getPathFromUriOnKitKat(requireContext(), uri);

                            if (filePath == null) return;
                            long size = FileUtil.getFileSize(filePath);
                            // Applies the same 5 MB limit as parseResult, before any state
                            // changes.
                            if (size > 5242880L) {
                                showToast("文件大小不能超过5M");
                                return;
                            }

                            fileInfo = new Mp3Info();
                            fileInfo.setUrl(filePath);
                            fileInfo.setFileName(FileUtil.getFileName(filePath));
                            fileInfo.setFileSize(FileSizeFormatter.formatFileSize(size));
                            // State 0 means a local file is chosen but not uploaded, so the next
                            // generate tap uploads it first.
                            uploadState = 0;
                            getBinding().selectStyleLayout.setVisibility(View.VISIBLE);
                            getBinding().selectFileLayout.setVisibility(View.GONE);
                            getBinding().generateButton.setText("开始生成");
                            getBinding().fileNameText.setText(fileInfo.getFileName());
                            getBinding().sizeText.setText(fileInfo.getFileSize());
                            switch (FileUtil.getExtensionName(fileInfo.getUrl())) {
                                case "doc":
                                case "docx":
                                    getBinding().typeIcon.setImageResource(R.mipmap.ic_upload_word);
                                    break;
                                case "pdf":
                                    getBinding().typeIcon.setImageResource(R.mipmap.ic_upload_pdf);
                                    break;
                                case "txt":
                                    getBinding().typeIcon.setImageResource(R.mipmap.ic_upload_txt);
                                    break;
                            }

                        }
                    }
                });
        bindClickListeners();
    }


    /**
     * 跳转到选择模板界面
     */
    public void goSelectTemplate(String url) {
        String name = FileUtil.getFileNameAndEx(url);
        Intent intent = new Intent(requireActivity(), SelectTemplateActivity.class);
        intent.putExtra("Language", language);
        // Builds a value shaped like "< file>NAME< /file><url>URL</url>", keeping the spaces
        // inside the file tags exactly as written.
        intent.putExtra("CONTENT", "< file>" + name + "< /file><url>" + url + "</url>");
        startActivity(intent);
        if (onItemClickListener != null) onItemClickListener.onDismiss();
        // The usage event is logged only for non-members.
        if (!VipManager.getInstance().isVip()) {
            UmengUtil.useEventNonmember("", "文件(保持原文) 生成ppt大纲");
        }
    }


    /**
     * RxBus delivers events tagged "refresh" on the main thread, so parseResult can update views.
     */
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(BusEventPayload payload) {
        String resultData = payload.getResultData();
        // Needs non-empty data and the keepOriginal caller type, so results meant for other pages
        // are ignored.
        if (resultData != null && !resultData.isEmpty() && keepOriginalType.equals(payload.getCallerType())) {
            // The WeChat holder activity is finished before parsing, whether or not parsing then
            // succeeds.
            WxActivityHolder.finishActivity();
            // 解析返回数据
            parseResult(resultData);
        }
    }


    public void launchUploadMiniProgram() {
        // Without WeChat installed, only a toast is shown and CALLER_TYPE is not written.
        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(requireContext(), "请先安装微信", Toast.LENGTH_SHORT).show();
            return;
        }

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ORIGINAL_ID";
        req.path = "pages_my/appUpload/appUpload";
        // In the WeChat SDK, 0 selects the release build of the mini program.
        req.miniprogramType = 0;
        // CALLER_TYPE is stored before sending the request, so it is already in place when the
        // result comes back.
        SPUtils.put("CALLER_TYPE", keepOriginalType);
        wxApi.sendReq(req);
    }


    /**
     * 清理资源
     */
    @Override
    public void onDestroy() {
        // Unregistering here stops onRefresh from being called after the fragment is destroyed.
        RxBus.get().unregister(this);
        super.onDestroy();
    }
}
