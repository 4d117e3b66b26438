/*
 * Runs the year-end summary screen, which offers three ways to start. Two buttons open the
 * creation screen for category "11372", passing mode "1" for one-key generation or "2" for
 * entering requirements. The third imports a file: after login, membership and storage-permission
 * checks, it launches the text picker and uploads the chosen file under a random UUID. It then
 * opens template selection with the file name and uploaded URL wrapped in tags. initView registers
 * the result launcher before attaching the button listeners, and the import flow depends on that
 * launcher.
 */
package com.welnotro.mind.aiui.activity.tools;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.welnotro.mind.aiui.activity.BaseVBActivity;
import com.welnotro.mind.aiui.activity.main.SelectTemplateActivity;
import com.welnotro.mind.aiui.activity.mine.VipCenterActivity;
import com.welnotro.mind.aiui.extract.TextWordActivity;
import com.welnotro.mind.manager.AppConfig;
import com.welnotro.mind.manager.SortManager;
import com.welnotro.mind.manager.UploadManager;
import com.welnotro.mind.manager.UserManager;
import com.welnotro.mind.manager.VipManager;
import com.welnotro.mind.network.bean.ExampleBean;
import com.welnotro.mind.network.bean.Mp3Info;
import com.welnotro.mind.network.bean.SortInfo;
import com.welnotro.mind.utils.FileUtil;
import com.welnotro.mind.utils.GsonUtils;
import com.welnotro.mind.utils.PermissionUtils;
import com.welnotro.mind.utils.UmengUtil;
import com.welnotro.mind.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.ui.binding.ActivityYearEndSpecialTopicBinding;

import com.welnotro.mind.network.ApiCallback;
import app.callback.OnItemClickListener;

import logging.LogUtils;

public class YearEndSpecialTopicActivity extends BaseVBActivity<ActivityYearEndSpecialTopicBinding> {
    /**
     * Sent unchanged as the "Language" extra to template selection after a successful upload.
     */
    String language = "zh_hans"; // 默认语言
    /**
     * Stays null until initView registers it, so openFileImport can only launch once initView has
     * run.
     */
    private ActivityResultLauncher<Intent> filePickerLauncher;
    /**
     * Filled from the picker's "key" parcelable; its URL is the local source handed to the
     * uploader.
     */
    private Mp3Info selectedFile;

    /**
     * Checks run in order and the method returns at the first failure. A guest sees a dialog whose
     * second button (index 1) goes to login. A non-member gets a toast and the VIP center. Missing
     * MANAGE_EXTERNAL_STORAGE routes to the permission request. Only then is the picker launched,
     * with the configured extract limit as its "key" extra.
     */
    private void openFileImport() {
        if (!UserManager.getInstance().isLogin()) {
            Utils.showTip(this, "您尚未登录，请先登录!", "取消", "登录", new OnItemClickListener() {
                @Override
                public void onItemsClick(int index) {
                    if (index == 1) {
                        Utils.goLogin(YearEndSpecialTopicActivity.this);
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
        if (!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            ArrayList<String> tip = new ArrayList<>();
            tip.add("存储权限用于获取SD卡中的文件,视频等!");
            ArrayList<String> permissionList = new ArrayList<>();
            permissionList.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(this, tip, permissionList);
            return;
        }
        UmengUtil.useEvent("", "进入年终总结-导入文件生成述职PPT");
        Intent intent = new Intent();
        intent.setClass(this, TextWordActivity.class);
        intent.putExtra("key", AppConfig.getInstance().getExtractLimit());
        filePickerLauncher.launch(intent);
    }

    /**
     * Looks up the category by maxType and stops with a toast naming the id when none exists.
     * Otherwise it forwards the title, promptId, creaters and the mode string as "key". Examples
     * are attached only when the category has a non-null list.
     */
    private void openCreatePage(String maxType, String type) {
        SortInfo sort = SortManager.getInstance().getSort(maxType);
        if (null == sort) {
            showToast("该功能暂未开放: " + maxType);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, CreateActivity.class);
        intent.putExtra("title", sort.title);
        intent.putExtra("promptId", sort.promptId);
        intent.putExtra("creaters", (Serializable) sort.creaters);
        intent.putExtra("key", type);
        List<ExampleBean> exampleBeans = sort.example;
        if (exampleBeans != null) {
            intent.putExtra("examples", (Serializable) exampleBeans);
        }
        startActivity(intent);
    }

    /**
     * Same category as createByOneKey; only the mode differs, "2" here versus "1" there.
     */
    private void createByInput() {
        UmengUtil.useEvent("", "进入年终总结-输入需求生成述职PPT");
        openCreatePage("11372", "2");
    }

    /**
     * Each listener is a method reference to a thin handler that calls the matching flow.
     */
    private void setupClickListeners()  {
        // 一键生成按钮点击事件
        getBinding().oneKeyButton.setOnClickListener(this::onOneKeyClick);

        // 导入文件按钮点击事件
        getBinding().importFileButton.setOnClickListener(this::onImportFileClick);

        // 输入需求按钮点击事件
        getBinding().inputRequirementButton.setOnClickListener(this::onInputRequirementClick);
    }

    private void onImportFileClick(View view) {
        openFileImport();
    }


    private void createByOneKey() {
        UmengUtil.useEvent("", "进入年终总结-一键生成年终总结和述职PPT");
        openCreatePage("11372", "1");
    }

    private void onInputRequirementClick(View view) {
        createByInput();
    }

    private void onOneKeyClick(View view) {
        createByOneKey();
    }

    @Override
    protected void initView() {
        setWithTopPadding(getBinding().includeTitle.toolbar);
        setTitle("年终总结");
        // Registered in initView because result launchers must be registered during activity
        // setup, before the activity is started. The callback acts only on RESULT_OK with non-null
        // data; cancelled or empty results are logged and otherwise ignored.
        filePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                LogUtils.log(String.valueOf(result.getData()));
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    selectedFile = result.getData().getParcelableExtra("key");
                    // A fresh UUID string is generated per import and passed as the upload's
                    // second argument.
                    UUID uuid = UUID.randomUUID();
                    UploadManager.getInstance(YearEndSpecialTopicActivity.this).uploadFile(YearEndSpecialTopicActivity.this, selectedFile.getUrl(),
                            uuid.toString(), new ApiCallback.Listener() {
                                @Override
                                public void onError(String error) {
                                    LogUtils.log(error);
                                    showToast(error);
                                    // Clearing the loading state here as well as in onSuccess
                                    // means both outcomes end it.
                                    hideLoading();
                                }

                                @Override
                                public void onSuccess(String url) {
                                    LogUtils.log(url);
                                    String fileNameAndEx = FileUtil.getFileNameAndEx(url);
                                    Intent intent = new Intent(YearEndSpecialTopicActivity.this, SelectTemplateActivity.class);
                                    intent.putExtra("Language", language);
                                    // Builds content of the form "< file>NAME<
                                    // /file><url>URL</url>", using the literal opening tags as
                                    // written.
                                    String sb = "< file>" +
                                            fileNameAndEx +
                                            "< /file>" +
                                            "<url>" +
                                            url +
                                            "</url>";
                                    intent.putExtra("CONTENT", sb);
                                    // A boolean true under "key", whereas the create flows pass
                                    // the string mode under the same name.
                                    intent.putExtra("key", true);
                                    startActivity(intent);
                                    hideLoading();
                                }
                            });
                }
            }
        });
        setupClickListeners();
    }

    /**
     * Adds nothing beyond the superclass teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
