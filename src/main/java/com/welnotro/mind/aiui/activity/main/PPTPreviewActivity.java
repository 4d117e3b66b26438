/*
 * Shows a PPT preview page in PptPreviewFragment and keeps the bottom bar (template, collect,
 * download) in step with it. initView reads the extras, and loadPreview creates the fragment with
 * the URL and, when both an outline id and a template id are set, encrypted generation params.
 * refreshPage reads the fragment's status to enable or label the buttons. Picking another template
 * through ReplaceTemplateActivity clears the task and URL and reloads, so the PPT is built again.
 * Download either saves the template file or, for members, asks the page to export the PPT.
 */
package com.welnotro.mind.aiui.activity.main;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.welnotro.mind.ApiConstants;
import com.welnotro.mind.AppConfig;
import com.welnotro.mind.BaseApplication;
import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.BaseVBActivity;
import com.welnotro.mind.aiui.activity.mine.VipCenterActivity;
import com.welnotro.mind.aiui.dialog.DialogHelper;
import com.welnotro.mind.aiui.fragment.PptPreviewFragment;
import com.welnotro.mind.manager.UserManager;
import com.welnotro.mind.manager.VipManager;
import com.welnotro.mind.network.ApiCallback;
import com.welnotro.mind.network.ApiRequester;
import com.welnotro.mind.network.bean.ParamsInfos;
import com.welnotro.mind.rxbus.BusEventData;
import com.welnotro.mind.utils.Base64DES;
import com.welnotro.mind.utils.DownloadUtil;
import com.welnotro.mind.utils.GsonUtils;
import com.welnotro.mind.utils.StringUtil;
import com.welnotro.mind.utils.Utils;

import java.io.File;
import java.util.HashMap;

import app.ui.binding.ActivityPptPreviewBinding;
import logging.LogUtils;

/**
 * Hosts the preview web page (PptPreviewFragment). Three uses, told apart by the extras:
 * <ul>
 * <li>a template (PPTUrl = preview url + "0", TemplateId, TemplateName, CollectStatus,
 * DownloadLink): collect it or download the template file;</li>
 * <li>a new PPT from an outline (OutlineId, TemplateId, MainIdea, Language, REPORTER, Sheet,
 * Audience, Scene): the page builds it from the generation params, then it can be exported or
 * given another template (ReplaceTemplateActivity);</li>
 * <li>a finished work (PPTUrl = preview url + "2", TaskId): export it.</li>
 * </ul>
 */
public class PPTPreviewActivity extends BaseVBActivity<ActivityPptPreviewBinding> {

    /**
     * Tells the template-replacement result apart in onActivityResult.
     */
    private static final int REQUEST_REPLACE_TEMPLATE = 1001;
    /** CollectStatus of a template in the user's collection. */
    private static final String COLLECTED = "1";

    private String pptUrl, mainIdea, templateId, templateCover, templateName, outlineId, language,
            content, reporter, sheet, audience, scene, remarkStage, taskId, traceId, collectStatus,
            downloadLink;
    /** Encrypted generation params for the page; null when nothing is to be generated. */
    private String params;
    /**
     * Replaced on every loadPreview; a null value is read as status -1.
     */
    private PptPreviewFragment previewFragment;

    @Override
    protected void initView() {
        initTitleBarLight(getBinding().includeTitle.titleBar);
        Intent intent = getIntent();
        pptUrl = intent.getStringExtra("PPTUrl");
        mainIdea = intent.getStringExtra("MainIdea");
        templateId = intent.getStringExtra("TemplateId");
        templateCover = intent.getStringExtra("TemplateCover");
        templateName = intent.getStringExtra("TemplateName");
        outlineId = intent.getStringExtra("OutlineId");
        language = intent.getStringExtra("Language");
        content = intent.getStringExtra("CONTENT");
        reporter = intent.getStringExtra("REPORTER");
        sheet = intent.getStringExtra("Sheet");
        audience = intent.getStringExtra("Audience");
        scene = intent.getStringExtra("Scene");
        remarkStage = intent.getStringExtra("RemarkStage");
        taskId = intent.getStringExtra("TaskId");
        traceId = intent.getStringExtra("TraceId");
        collectStatus = intent.getStringExtra("CollectStatus");
        downloadLink = intent.getStringExtra("DownloadLink");

        // The title falls back from template name to main idea, then to a fixed label.
        setTitle(StringUtil.isNotEmpty(templateName) ? templateName
                : StringUtil.isNotEmpty(mainIdea) ? mainIdea : "PPT预览");

        getBinding().templateText.setOnClickListener(this::onReplaceTemplateClick);
        getBinding().collectText.setOnClickListener(this::onCollectClick);
        getBinding().downloadLayout.setOnClickListener(this::onDownloadClick);

        loadPreview();
    }

    /**
     * Generation mode needs both ids, as for a new PPT from an outline or after a template change.
     */
    private boolean isGenerating() {
        return StringUtil.isNotEmpty(outlineId) && StringUtil.isNotEmpty(templateId);
    }

    /** (Re)creates the preview page for the current template. */
    private void loadPreview() {
        String url = pptUrl;
        // Reset so that a preview which is not generating passes null params to the page.
        params = null;
        if (isGenerating()) {
            params = buildGenerationParams();
            // The default URL is used only when generating without a PPTUrl, as after a template
            // change clears pptUrl.
            if (StringUtil.isEmpty(url)) {
                // Fully qualified because the imported AppConfig is a different class, used for
                // the request base.
                url = com.welnotro.mind.manager.AppConfig.getInstance().getPptPreviewUrl() + "1";
            }
        }
        previewFragment = PptPreviewFragment.newInstance(url, mainIdea, params, templateId, taskId, outlineId);
        // commitAllowingStateLoss does not throw if the state was already saved, as may happen
        // when this runs from onActivityResult.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, previewFragment).commitAllowingStateLoss();
        refreshPage();
    }

    /**
     * The params the page sends on to build the PPT: {base, cmd:"pptGenerateFile",
     * param:{outlineId, templateId, mainIdea, language, reporter, sheet, audience, scene}},
     * encrypted like the page's other payloads.
     */
    private String buildGenerationParams() {
        ParamsInfos infos = new ParamsInfos();
        infos.cmd = "pptGenerateFile";
        ParamsInfos base = new ParamsInfos();
        base.sha1 = AppConfig.getInstance().getSha1();
        base.userid = UserManager.userId;
        base.deviceid = BaseApplication.getAppDeviceId();
        // A millisecond timestamp, sent as a string.
        base.timestamp = System.currentTimeMillis() + "";
        base.sid = UserManager.sessionId;
        base.osid = "android";
        base.lg = "zh_hans";
        base.df = ApiConstants.DEVICE_FORMAT;
        base.version = AppConfig.getInstance().getVersion();
        base.ua = AppConfig.getInstance().getUa();
        base.ap = "wifi";
        base.pid = "ppt";
        base.appId = "andmindppt";
        base.apiVersion = "5";
        infos.base = base;
        ParamsInfos param = new ParamsInfos();
        param.outlineId = outlineId;
        param.templateId = templateId;
        param.mainIdea = mainIdea;
        param.language = language;
        param.reporter = reporter;
        param.sheet = sheet;
        param.audience = audience;
        param.scene = scene;
        infos.param = param;
        String json = new Gson().toJson(infos);
        LogUtils.log("generation params " + json);
        return Base64DES.encrypt2(json, "1046");
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /** Brings the bottom bar in line with the page's state (generated, downloading, ...). */
    public void refreshPage() {
        if (getBinding() == null) {
            return;
        }
        // -1 stands for no fragment yet; while generating, both -1 and 0 count as still building.
        int status = previewFragment == null ? -1 : previewFragment.getStatus();
        boolean generating = isGenerating() && (status == -1 || status == 0);
        // The template button shows only when an outline exists and is disabled while building.
        getBinding().templateText.setVisibility(StringUtil.isNotEmpty(outlineId) ? View.VISIBLE : View.GONE);
        getBinding().templateText.setEnabled(!generating);
        getBinding().templateText.setAlpha(generating ? 0.5f : 1f);
        // A template preview is a template with neither an outline nor a task.
        boolean templatePreview = StringUtil.isEmpty(outlineId) && StringUtil.isEmpty(taskId)
                && StringUtil.isNotEmpty(templateId);
        getBinding().collectText.setVisibility(templatePreview ? View.VISIBLE : View.GONE);
        getBinding().collectText.setText(COLLECTED.equals(collectStatus) ? "已收藏" : "收藏");
        // A template preview can download only with a link; otherwise downloading waits for the
        // build. For example, a finished work (taskId set, no outline) is not generating, so the
        // bar shows an enabled "下载PPT".
        boolean canDownload = templatePreview ? StringUtil.isNotEmpty(downloadLink) : !generating;
        getBinding().downloadLayout.setVisibility(!templatePreview || StringUtil.isNotEmpty(downloadLink) ? View.VISIBLE : View.GONE);
        getBinding().downloadLayout.setAlpha(canDownload ? 1f : 0.5f);
        getBinding().downloadText.setText(generating ? "生成中..." : templatePreview ? "下载模板" : "下载PPT");
    }

    private void onReplaceTemplateClick(View view) {
        int status = previewFragment == null ? -1 : previewFragment.getStatus();
        // Blocked at status 0 or 3, or while generating before the page reports any status.
        if (status == 0 || status == 3 || (isGenerating() && status == -1)) {
            showToast(R.string.请耐心等待);
            return;
        }
        Intent intent = new Intent(this, ReplaceTemplateActivity.class);
        intent.putExtra("OutlineId", outlineId);
        intent.putExtra("MainIdea", mainIdea);
        intent.putExtra("RemarkStage", remarkStage);
        intent.putExtra("TaskId", taskId);
        intent.putExtra("TraceId", traceId);
        startActivityForResult(intent, REQUEST_REPLACE_TEMPLATE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful template replacement that returned data reloads the page.
        if (requestCode != REQUEST_REPLACE_TEMPLATE || resultCode != RESULT_OK || data == null) {
            return;
        }
        String newTemplateId = data.getStringExtra("TemplateId");
        if (StringUtil.isEmpty(newTemplateId)) {
            return;
        }
        templateId = newTemplateId;
        templateCover = data.getStringExtra("TemplateCover");
        templateName = data.getStringExtra("TemplateName");
        // The outline id changes only when the result carries one.
        if (StringUtil.isNotEmpty(data.getStringExtra("OutlineId"))) {
            outlineId = data.getStringExtra("OutlineId");
        }
        // The PPT is built again from the outline with the new template.
        taskId = null;
        pptUrl = null;
        loadPreview();
    }

    private void onCollectClick(View view) {
        if (!UserManager.getInstance().isLogin()) {
            Utils.goLogin(this);
            return;
        }
        // Toggles between "1" (collected) and "0".
        String newStatus = COLLECTED.equals(collectStatus) ? "0" : COLLECTED;
        HashMap<String, Object> map = new HashMap<>();
        map.put("templateId", templateId);
        map.put("status", newStatus);
        ApiRequester.requestAippt(this, "1049", GsonUtils.beanToJson(map), 0, new ApiCallback.Listener() {
            @Override
            public void onSuccess(String result) {
                collectStatus = newStatus;
                showToast(COLLECTED.equals(newStatus) ? "收藏成功" : "已取消收藏");
                refreshPage();
                // Other screens get the template id in itemId and the new status in tradeNo, under
                // the "refresh" tag.
                BusEventData event = new BusEventData("refresh_the_collection");
                event.setItemId(templateId);
                event.setTradeNo(newStatus);
                RxBus.get().post("refresh", event);
            }

            @Override
            public void onError(String msg) {
                if (StringUtil.isNotEmpty(msg)) {
                    showToast(msg);
                }
            }
        });
    }

    private void onDownloadClick(View view) {
        if (!UserManager.getInstance().isLogin()) {
            Utils.goLogin(this);
            return;
        }
        // The template file path applies only to a template preview with a link; every other case
        // exports through the page.
        if (StringUtil.isNotEmpty(downloadLink) && StringUtil.isEmpty(outlineId) && StringUtil.isEmpty(taskId)) {
            String name = StringUtil.isNotEmpty(templateName) ? templateName : mainIdea;
            if (StringUtil.isEmpty(name)) {
                // Without a template name or main idea, the name becomes a timestamped "MindPPT_"
                // name.
                name = "MindPPT_" + System.currentTimeMillis();
            }
            // Adds ".pptx" unless the name already ends in .pptx or .ppt, ignoring case: "Report"
            // becomes "Report.pptx", while "a.PPT" is kept.
            if (!name.toLowerCase().endsWith(".pptx") && !name.toLowerCase().endsWith(".ppt")) {
                name = name + ".pptx";
            }
            // downloadFile asks for the storage permission and membership itself.
            DialogHelper.downloadFile(this, downloadLink, name, new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(File file) {
                    showToast(getString(R.string.下载成功_) + file.getAbsolutePath());
                }

                @Override
                public void onDownloadFailed(String reason) {
                    showToast(getString(R.string.导出失败_) + reason);
                }
            });
            return;
        }
        if (previewFragment == null) {
            return;
        }
        int status = previewFragment.getStatus();
        if (isGenerating() && (status == -1 || status == 0)) {
            showToast("PPT正在生成中，请稍候");
            return;
        }
        // Status 2 while generating means the build failed, so there is nothing to export.
        if (isGenerating() && status == 2) {
            showToast("PPT生成失败，请更换模板后重试");
            return;
        }
        // Exporting needs membership; a non-member is sent to the VIP center.
        if (!VipManager.getInstance().isVip()) {
            showToast("当前功能需要开通会员使用");
            startActivity(new Intent(this, VipCenterActivity.class));
            return;
        }
        previewFragment.exportPpt("export_wx_ppt");
    }
}
