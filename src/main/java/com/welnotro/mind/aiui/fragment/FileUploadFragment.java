/*
 * Lets a user pick a Word, text or PDF document, either from local storage or through a WeChat
 * mini program, and rejects files over 5 MB. It shows the file's name, size and type icon, then
 * opens PPTOutlineStreamActivity to build an outline using the chosen language and the "input all"
 * switch. Local files come from the system picker and are uploaded with UploadManager before
 * navigating. WeChat files arrive on the RxBus "refresh" tag as JSON that already holds a remote
 * URL. sourceMode and mp3Info are the shared state: each source path sets both, and checkAndStart
 * reads sourceMode to decide what the start button does.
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

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import app.callback.OnItemClickListener;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.thread.EventThread;
import com.suke.widget.SwitchButton;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.welnotro.mind.ApiConstants;
import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.main.PPTOutlineStreamActivity;
import com.welnotro.mind.aiui.activity.mine.VipCenterActivity;
import com.welnotro.mind.aiui.dialog.UploadDialog;
import com.welnotro.mind.manager.CallbackHolder;
import com.welnotro.mind.manager.LoginManager;
import com.welnotro.mind.manager.VipManager;
import com.welnotro.mind.manager.UploadManager;
import com.welnotro.mind.manager.WxActivityHolder;
import com.welnotro.mind.network.bean.Mp3Info;
import com.welnotro.mind.rxbus.BusEventPayload;
import com.welnotro.mind.utils.FileUtil;
import com.welnotro.mind.utils.PermissionUtils;
import com.welnotro.mind.utils.SPUtils;
import com.welnotro.mind.utils.Utils;

import androidx.activity.result.contract.ActivityResultContracts;
import formatter.FileSizeFormatter;
import logging.LogUtils;

import java.util.ArrayList;
import java.util.UUID;

import app.ui.binding.FragmentSummaryGenerationBinding;

import org.json.JSONException;
import org.json.JSONObject;

public class FileUploadFragment extends BaseViewBindingFragment<FragmentSummaryGenerationBinding> {
    /**
     * Holds the chosen document: url is a local path in mode 0 and a remote URL in mode 1. It
     * stays null until a file is accepted, so it is only read once sourceMode is no longer -1.
     */
    private Mp3Info mp3Info;
    /**
     * Saved as CALLER_TYPE before the mini program opens, and compared with each bus payload's
     * caller type so that only responses carrying this tag are handled here.
     */
    private String sourceTag = "summary";
    /**
     * Language code forwarded to the outline screen as "Language"; onChineseClick and
     * onEnglishClick switch it between "zh_hans" and "en".
     */
    private String language = "zh_hans";
    /**
     * Mirrors inputAllSwitch and is forwarded as the "isInputAll" extra.
     */
    boolean inputAll = false;
    /**
     * Created once in initView and reused by handleSourceSelected for every local file pick.
     */
    private ActivityResultLauncher<Intent> filePickerLauncher;

    private IWXAPI wxApi;

    // 源 -1未设置 0本地文件 1微信上传文件
    private int sourceMode = -1;

    @Override
    protected void initView() {
        // Lets onRefresh receive "refresh" events from the mini program flow; onDestroy undoes
        // this registration.
        RxBus.get().register(FileUploadFragment.this);

        wxApi = WXAPIFactory.createWXAPI(requireContext(), ApiConstants.getWxAppId(), true);
        wxApi.registerApp(ApiConstants.getWxAppId());

        filePickerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // A cancelled pick returns any other code and leaves the current selection
                        // unchanged.
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Uri uri = result.getData().getData();
                            String path = FileUtil.getPathFromUriOnKitKat(requireContext(), uri);
                            // A URI that cannot be resolved to a file path is dropped with no
                            // message.
                            if (path == null) {
                                return;
                            }

                            long sizeOfFile = FileUtil.getFileSize(path);
                            // The limit is 5 × 1024 × 1024 = 5,242,880 bytes, so a file of exactly
                            // that size passes and one of 5,242,881 bytes is rejected.
                            if (sizeOfFile > 5 * 1024 * 1024) {
                                showToast("文件大小不能超过5M");
                                return;
                            }

                            mp3Info = new Mp3Info();
                            mp3Info.setUrl(path);
                            mp3Info.setFileName(FileUtil.getFileName(path));
                            mp3Info.setFileSize(FileSizeFormatter.formatSize(sizeOfFile));
                            // Mode 0 makes the next start press upload this path before
                            // navigating.
                            sourceMode = 0;

                            getBinding().selectStyle.setVisibility(View.VISIBLE);
                            getBinding().uploadStyle.setVisibility(View.GONE);
                            getBinding().submitGv.setText("开始生成");

                            getBinding().nameTv.setText(mp3Info.getFileName());
                            getBinding().sizeTv.setText(mp3Info.getFileSize());
                            String extension = FileUtil.getExtensionName(mp3Info.getUrl());
                            // The switch compares case-sensitively, so "PDF" matches no case; any
                            // unmatched extension leaves typeIv showing its previous image.
                            switch (extension) {
                                case "pdf":
                                    getBinding().typeIv.setImageResource(R.mipmap.ic_upload_pdf);
                                    break;
                                case "txt":
                                    getBinding().typeIv.setImageResource(R.mipmap.ic_upload_txt);
                                    break;
                                case "doc":
                                case "docx":
                                    getBinding().typeIv.setImageResource(R.mipmap.ic_upload_word);
                                    break;
                            }
                        }
                    }
                });

        getBinding().inputAllSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                inputAll = isChecked;
            }
        });

        bindListeners();
    }

    private void bindListeners() {
        getBinding().languageZhLl.setOnClickListener(v->onChineseClick(v));
        getBinding().languageEnLl.setOnClickListener(v->onEnglishClick(v));
        getBinding().sourceSelectLayout.setOnClickListener(v->onSourceClick(v));
        getBinding().submitGv.setOnClickListener(v->onStartClick(v));
    }
    private void onChineseClick(View view) {
        language = "zh_hans";
        getBinding().selectZhIv.setImageResource(R.mipmap.ic_lang_select);
        getBinding().selectEnIv.setImageResource(R.mipmap.ic_lang_unselect);
    }

    private void onEnglishClick(View view) {
        language = "en";
        getBinding().selectZhIv.setImageResource(R.mipmap.ic_lang_unselect);
        getBinding().selectEnIv.setImageResource(R.mipmap.ic_lang_select);
    }

    private void onSourceClick(View view) {
        requestSourceDialog();
    }

    private void onStartClick(View view) {
        checkAndStart();
    }

    /**
     * Shows the same selected-file view as the local picker result, but is used for the WeChat
     * path. mp3Info must already be set before it runs.
     */
    private void showFileInfo() {
        getBinding().selectStyle.setVisibility(View.VISIBLE);
        getBinding().uploadStyle.setVisibility(View.GONE);
        getBinding().submitGv.setText("开始生成");

        getBinding().nameTv.setText(mp3Info.getFileName());
        getBinding().sizeTv.setText(mp3Info.getFileSize());
        String extension = FileUtil.getExtensionName(mp3Info.getUrl());
        switch (extension) {
            case "txt":
                getBinding().typeIv.setImageResource(R.mipmap.ic_upload_txt);
                break;
            case "doc":
            case "docx":
                getBinding().typeIv.setImageResource(R.mipmap.ic_upload_word);
                break;
            case "pdf":
                getBinding().typeIv.setImageResource(R.mipmap.ic_upload_pdf);
                break;
        }
    }

    private void showSourceDialog() {
        UploadDialog uploadDialog = new UploadDialog(requireContext());
        // handleSourceSelected treats index 1 as a local file and index 2 as WeChat; any other
        // index does nothing.
        uploadDialog.setOnItemsClickListener((index) -> {
            handleSourceSelected(index);
        });
        uploadDialog.show();
    }

    private void requestSourceDialog() {
        showSourceDialog();
    }

    /**
     * The checks run in a fixed order: login, then membership, then source. A failed check returns
     * early, so nothing is uploaded for a guest or non-member.
     */
    private void checkAndStart() {
        if (!LoginManager.getInstance().isLogin()) {
            Utils.showTip(requireActivity(), "您尚未登录，请先登录!", "取消", "登录", new OnItemClickListener() {
                @Override
                public void onItemsClick(int index) {
                    // Index 1 is the second button, labelled login; cancelling just closes the
                    // tip.
                    if (index == 1) {
                        Utils.goLogin(requireActivity());
                    }
                }
            });
            return;
        }

        if (!VipManager.getInstance().isVip()) {
            showToast("当前功能需要开通会员使用");
            startActivity(new Intent(getActivity(), VipCenterActivity.class));
            return;
        }

        // With no file chosen yet, the start button opens the source dialog instead of generating.
        if (sourceMode == -1) {
            // 展示文件选择对话框
            showSourceDialog();
        } else if (sourceMode == 0) {
            // 点击开始按钮 上传本地文件
            uploadFile();
        } else if (sourceMode == 1) {
            // WeChat files are already uploaded, so their URL goes straight to the outline screen
            // with no second upload.
            navigateToOutline(mp3Info.getUrl());
        }
    }

    private void uploadFile() {
        // Each upload attempt gets a fresh random UUID string as its key.
        UUID uuid = UUID.randomUUID();

        UploadManager.getInstance(requireActivity()).uploadAIDraw(requireActivity(), mp3Info.getUrl(), uuid.toString(), new CallbackHolder.ResultCallback() {
            @Override
            public void onError(String msg) {
                LogUtils.logInfo(msg);
                showToast(msg);
                resetState();
            }

            @Override
            public void onSuccess(String url) {
                // The callback can arrive after the fragment has left its activity.
                // navigateToOutline calls requireActivity, which would throw in that case, so it
                // returns early instead.
                if (isDetached() || getActivity() == null) {
                    return;
                }
                LogUtils.logInfo(url);
                navigateToOutline(url);
            }
        });
    }

    private void handleSourceSelected(int index) {
        if (index == 1) {
            // Without the permission, the user is sent to grant it with an explanatory message.
            // The picker is not opened, so the user must choose the source again afterwards.
            if (!PermissionUtils.checkPermission(requireContext(), Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                ArrayList<String> premissionStr = new ArrayList<>();
                premissionStr.add("存储权限用于获取SD卡中需要转换的文件");
                ArrayList<String> permissions = new ArrayList<>();
                permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                Utils.goPermission(requireContext(), premissionStr, permissions);
                return;
            }

            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            String[] mimeTypes = "application/msword|application/vnd.openxmlformats-officedocument.wordprocessingml.document|text/plain|application/pdf".split("\\|");
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            // CATEGORY_OPENABLE asks for URIs whose content can be opened as a stream.
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            filePickerLauncher.launch(intent);
        } else if (index == 2) {
            openWxMiniProgram();
        }
    }

    public void navigateToOutline(String url) {
        String fileName = FileUtil.getFileNameAndEx(url);

        // The file name and URL are wrapped in tag markers. For example, if the name is "a.pdf"
        // and the url is "/sdcard/a.pdf", the content becomes "< file>a.pdf<
        // /file><url>/sdcard/a.pdf</url>".
        String content = "< file>" + fileName + "< /file><url>" + url + "</url>";
        Intent intent = new Intent(requireActivity(), PPTOutlineStreamActivity.class);
        intent.putExtra("CONTENT", content);
        intent.putExtra("Language", language);
        intent.putExtra("isInputAll", inputAll);

        startActivity(intent);
        resetState();
    }

    @Override
    public void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    @Subscribe(
            tags = {@Tag("refresh")},
            thread = EventThread.MAIN_THREAD
    )
    public void onRefresh(BusEventPayload payload) {
        String jsonString = payload.getResultData();
        // A null or empty result is ignored before the caller type is checked.
        if (jsonString == null || jsonString.isEmpty()) {
            return;
        }

        if (sourceTag.equals(payload.getCallerType())) {
            // The activity held by WxActivityHolder is finished before parsing, so it closes even
            // if the payload is later rejected.
            WxActivityHolder.finishActivity();
            handleUploadResponse(jsonString);
        }
    }

    private void handleUploadResponse(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // getString and getLong throw JSONException when "upUrl", "name" or "size" is missing
            // or has the wrong type; the catch below turns that into a toast.
            String url = jsonObject.getString("upUrl");
            String fileName = jsonObject.getString("name");
            long size = jsonObject.getLong("size");
            // Applies the same 5,242,880-byte limit to the size reported by the mini program.
            if (size > 5 * 1024 * 1024) {
                showToast("文件大小不能超过5M");
                return;
            }

            mp3Info = new Mp3Info();
            mp3Info.setUrl(url);
            mp3Info.setFileName(fileName);
            mp3Info.setFileSize(FileSizeFormatter.formatSize(size));
            // Mode 1 makes the next start press navigate directly with the remote URL.
            sourceMode = 1;
            // onRefresh is already subscribed on the main thread, and in that case runOnUiThread
            // runs showFileInfo immediately.
            requireActivity().runOnUiThread(this::showFileInfo);
            // CALLER_TYPE is cleared only after a successful parse; an oversize or malformed
            // payload leaves it set.
            SPUtils.remove("CALLER_TYPE");
        } catch (JSONException e) {
            e.printStackTrace();
            showToast("解析小程序返回数据失败");
        }
    }

    public void openWxMiniProgram() {
        boolean isWxInstalled = wxApi.isWXAppInstalled();

        // Without WeChat installed, sendReq is never reached and the user only sees a toast.
        if (!isWxInstalled) {
            Toast.makeText(requireContext(), "请先安装微信", Toast.LENGTH_SHORT).show();
            return;
        }

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "gh_xxxxxxxxxxxx";
        req.path = "pages_my/appUpload/appUpload";
        // Opens the release build of the mini program at the given page path.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;

        // The caller tag is stored before sendReq, so it is already saved when control passes to
        // WeChat.
        SPUtils.put("CALLER_TYPE", sourceTag);

        wxApi.sendReq(req);
    }
}
