/*
 * Lets a logged-in VIP user pick a PDF, Word or text document, set how the PPT should be
 * generated, upload the file and open the next PPT screen with the uploaded URL. Tapping llAdd
 * passes the login, VIP and storage-permission checks in onAddClick and openTextExtractor, then
 * launches TextWordActivity; its result callback stores selectedDoc and shows the file name and an
 * icon. The settings dialog opens only through an RxBus "refresh" event, and its handlers write
 * the mode, language and inputAll fields that uploadDocument reads later. Tapping generateButton
 * repeats the login and VIP checks, requires selectedDoc, uploads it, and on success picks the
 * next screen by mode. The RxBus registration made in initView is removed in onDestroy.
 */
package com.welnotro.mind.aiui.fragment.ppttypefragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.main.PPTOutlineStreamActivity;
import com.welnotro.mind.aiui.activity.main.SelectTemplateActivity;
import com.welnotro.mind.aiui.activity.mine.VipCenterActivity;
import com.welnotro.mind.aiui.dialog.BottomDialog;
import com.welnotro.mind.aiui.extract.TextWordActivity;
import com.welnotro.mind.aiui.fragment.BaseViewBindingFragment;
import com.welnotro.mind.manager.AppConfig;
import com.welnotro.mind.manager.UploadManager;
import com.welnotro.mind.manager.UserManager;
import com.welnotro.mind.manager.VipManager;
import com.welnotro.mind.network.bean.Mp3Info;
import com.welnotro.mind.rxbus.BusEventData;
import com.welnotro.mind.utils.FileUtil;
import com.welnotro.mind.utils.PermissionUtils;
import com.welnotro.mind.utils.UmengUtil;
import com.welnotro.mind.utils.Utils;

import java.util.ArrayList;
import java.util.UUID;

import calranex.AnimationStyles;
import com.welnotro.mind.network.ApiCallback;
import app.ui.binding.FragmentDocPptBinding;
import logging.LogUtils;

/**
 * PPT 文档类型输入 Fragment
 *
 * 支持输入：
 * - 从文件中获取 (DOC/DOCX/PDF/TXT)
 */
public class DocumentPptFragment extends BaseViewBindingFragment<FragmentDocPptBinding> {

    /**
     * Assigned once in initView and used by openTextExtractor, so the picker can only be launched
     * after initView has run.
     */
    private ActivityResultLauncher<Intent> pickDocLauncher;
    /**
     * Null until the picker returns a file; onGenerateClick refuses to upload while it is still
     * null, and a later pick replaces it.
     */
    private Mp3Info selectedDoc;
    /**
     * Built on the first showDocSetDialog call and reused after that, so the chosen options and
     * their checkmarks stay as they were each time the dialog reopens.
     */
    private BottomDialog.Builder<BottomDialog.Builder<?>> docSetDialog;

    /** 生成参数 */
    private boolean inputAll = false;
    boolean firstOpen = true;
    /**
     * Any value other than 0 takes the summary branch in uploadDocument, which opens
     * PPTOutlineStreamActivity instead of SelectTemplateActivity.
     */
    int mode =1;  // 0为不分析 1为分析
    int languageIndex =0;  // 0 为中文
    int detailLevel =0;
    /**
     * Sent as the "Language" extra on both branches; the two language handlers keep it in step
     * with languageIndex.
     */
    String language = "zh_hans";   //默认输入为中文


    @Override
    protected void initView() {
        // Lets onRefresh receive "refresh" events; onDestroy removes this registration.
        RxBus.get().register(this);

        bindClickListeners();
        //把选择的文件传过来

        pickDocLauncher =
                registerForActivityResult(
                        new ActivityResultContracts.StartActivityForResult(),
                        new ActivityResultCallback<ActivityResult>() {
                            @Override
                            public void onActivityResult(ActivityResult result) {
                                // A cancelled or empty result leaves the previously picked
                                // document and its display unchanged.
                                if (result.getResultCode() == Activity.RESULT_OK
                                        && result.getData() != null) {
                                    // The picked file comes back under "key", the same extra name
                                    // used to send the size limit when the picker is launched.
                                    selectedDoc = result.getData().getParcelableExtra("key");

                                    firstOpen = false;
                                    getBinding().fileNameText.setText(selectedDoc.getFileName());
                                    String extensionName = FileUtil.getExtensionName(selectedDoc.getUrl());

                                    // Matches only these exact lowercase strings, with "docx"
                                    // falling through to the "doc" case; any other extension keeps
                                    // whatever icon was shown before.
                                    switch (extensionName){
                                        case "pdf":
                                            getBinding().fileIcon.setImageResource(R.mipmap.ic_add_pdf);
                                            break;
                                        case "docx":
                                        case "doc":
                                            getBinding().fileIcon.setImageResource(R.mipmap.ic_add_word);
                                            break;
                                        case "txt":
                                            getBinding().fileIcon.setImageResource(R.mipmap.ic_add_txt);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                        });
    }




    private void bindClickListeners() {
        getBinding().llAdd.setOnClickListener(this::onAddClick);

        getBinding().generateButton.setOnClickListener(this::onGenerateClick);
    }


    /** 设置参数 */
    private void showDocSetDialog() {
        // Reusing the built dialog keeps the earlier selections instead of resetting them to the
        // field defaults.
        if (docSetDialog != null) {
            docSetDialog.show();
            return;
        }

        docSetDialog = new BottomDialog.Builder<>(requireActivity());
        docSetDialog.setContentLayout(R.layout.dialog_doc_set);

        docSetDialog.setGravity(Gravity.BOTTOM);
        docSetDialog.setAnimationStyle(AnimationStyles.BOTTOM_ANIM);
        docSetDialog.setCanceledOnTouchOutside(true);
        docSetDialog.setCancelable(true);



        //mode
        LinearLayout llMode = docSetDialog.findViewById(R.id.m_mode_ll);
        LinearLayout llOriginal = docSetDialog.findViewById(R.id.m_original_ll);
        LinearLayout llSummary = docSetDialog.findViewById(R.id.m_summary_ll);
        ImageView ivOriginal = docSetDialog.findViewById(R.id.m_original_iv);
        ImageView ivSummary = docSetDialog.findViewById(R.id.m_summary_iv);
        //language
        LinearLayout llChinese = docSetDialog.findViewById(R.id.m_chinese_ll);
        LinearLayout llEnglish = docSetDialog.findViewById(R.id.m_english_ll);
        ImageView ivChinese = docSetDialog.findViewById(R.id.m_chinese_iv);
        ImageView ivEnglish = docSetDialog.findViewById(R.id.m_english_iv);

        //level
        LinearLayout llSimple = docSetDialog.findViewById(R.id.m_simple_ll);
        LinearLayout llDetail = docSetDialog.findViewById(R.id.m_detail_ll);
        ImageView ivSimple = docSetDialog.findViewById(R.id.m_simple_iv);
        ImageView ivDetail = docSetDialog.findViewById(R.id.m_detail_iv);

        TextView tvConfirm = docSetDialog.findViewById(R.id.tv_confirm);

        // Each option handler writes its field right away and swaps the pair of check icons, so
        // the values are already stored before confirm is tapped.
        llOriginal.setOnClickListener(v -> selectOriginalMode(ivOriginal, ivSummary, llMode, v));
        llSummary.setOnClickListener(v -> selectSummaryMode(ivOriginal, ivSummary, llMode, v));

        llChinese.setOnClickListener(v -> selectChineseLanguage(ivChinese, ivEnglish, v));
        llEnglish.setOnClickListener(v -> selectEnglishLanguage(ivChinese, ivEnglish, v));

        llSimple.setOnClickListener(v -> selectSimpleMode(ivSimple, ivDetail, v));
        llDetail.setOnClickListener(v -> selectDetailMode(ivSimple, ivDetail, v));

        tvConfirm.setOnClickListener(this::onConfirmClick);

        docSetDialog.show();
    }

    /**
     * detailLevel and inputAll change together here (1 and true) and in selectSimpleMode (0 and
     * false); only inputAll leaves this class, as "isInputAll", and only in summary mode.
     */
    private void selectDetailMode(ImageView ivSimple, ImageView ivDetail, View v) {
        detailLevel=1;
        ivSimple.setImageResource(R.mipmap.icon_unchoice_doc);
        ivDetail.setImageResource(R.mipmap.icon_choice_doc);
        inputAll = true;
    }

    private void selectSimpleMode(ImageView ivSimple, ImageView ivDetail, View v) {
        detailLevel=0;
        ivSimple.setImageResource(R.mipmap.icon_choice_doc);
        ivDetail.setImageResource(R.mipmap.icon_unchoice_doc);
        inputAll = false;

    }

    private void selectEnglishLanguage(ImageView ivChinese, ImageView ivEnglish, View v) {
        language = "en";
        languageIndex=1;
        ivChinese.setImageResource(R.mipmap.icon_unchoice_doc);
        ivEnglish.setImageResource(R.mipmap.icon_choice_doc);

    }

    /**
     * The parameters named ivOriginal and ivSummary receive the Chinese and English icons from the
     * call site, so the first icon is the one marked as chosen.
     */
    private void selectChineseLanguage(ImageView ivOriginal, ImageView ivSummary, View v) {
        language = "zh_hans";
        languageIndex=0;
        ivOriginal.setImageResource(R.mipmap.icon_choice_doc);
        ivSummary.setImageResource(R.mipmap.icon_unchoice_doc);

    }

    /**
     * Summary mode shows the m_mode_ll row and original mode hides it, so that row is only visible
     * while the summary option is chosen.
     */
    private void selectSummaryMode(ImageView ivOriginal, ImageView ivSummary, LinearLayout llMode, View v) {
        mode=1;
        ivOriginal.setImageResource(R.mipmap.icon_unchoice_doc);
        ivSummary.setImageResource(R.mipmap.icon_choice_doc);
        llMode.setVisibility(View.VISIBLE);
    }

    private void selectOriginalMode(ImageView ivOriginal, ImageView ivSummary, LinearLayout llMode, View v) {
        mode=0;
        ivOriginal.setImageResource(R.mipmap.icon_choice_doc);
        ivSummary.setImageResource(R.mipmap.icon_unchoice_doc);
        llMode.setVisibility(View.GONE);
    }

    /**
     * The choices were saved as each option was tapped, so confirming only closes the dialog;
     * closing it by tapping outside keeps them as well.
     */
    private void onConfirmClick(View v) {

        docSetDialog.dismiss();
    }



    private void onAddClick(View view) {

        // Checks run in a fixed order: login first, then VIP, and only then the permission check
        // and picker.
        if (!UserManager.getInstance().isLogin()) {
            Utils.showTip(requireActivity(), "您尚未登录，请先登录!", "取消", "登录", new LoginPromptListener(this));
            return;
        }
        if (!VipManager.getInstance().isVip()) {
            showToast("当前功能需要开通会员使用");
            startActivity(new Intent(requireActivity(), VipCenterActivity.class));
            return;
        }

        openTextExtractor();

    }


    private void openTextExtractor() {
        // If the permission is missing, Utils.goPermission is shown with the explanation text and
        // nothing is launched, so the user has to tap add again after granting it.
        boolean ok = PermissionUtils.checkPermission(
                requireActivity(), Manifest.permission.MANAGE_EXTERNAL_STORAGE);

        if (!ok) {
            final ArrayList<String> list = new ArrayList<>();
            list.add("存储权限用于获取SD卡中的文件,视频等!");
            final ArrayList<String> permissiones = new ArrayList<>();
            permissiones.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(requireActivity(), list, permissiones);
            return;
        }

        // 启动文档选择器
        Intent intent = new Intent(requireActivity(), TextWordActivity.class);
        // Sends the configured size limit (bytes) to the picker under the same "key" extra it uses
        // to return the chosen file.
        intent.putExtra("key", AppConfig.getInstance().getTextSampleContent());
        // The chosen file comes back in the callback registered in initView, not here.
        pickDocLauncher.launch(intent);
    }

    private void onGenerateClick(View view) {
        if (!UserManager.getInstance().isLogin()) {
            Utils.showTip(requireActivity(), "您尚未登录，请先登录!", "取消", "登录", new LoginRedirectListener(this));
            return;
        }

        if (!VipManager.getInstance().isVip()) {
            showToast("当前功能需要开通会员使用");
            startActivity(new Intent(requireActivity(), VipCenterActivity.class));
            return;
        }
        // Generating needs a picked document, so the upload is never started without a path.
        if (selectedDoc == null) {
            showToast("请先选择文档!");
            return;
        }
        uploadDocument();

    }


    private void uploadDocument() {
        // A new random UUID string is made for each upload, so generating twice passes two
        // different identifiers.
        UUID uuid = UUID.randomUUID();
        UploadManager.getInstance(requireActivity()).uploadFile(requireActivity(),selectedDoc.getUrl(),uuid.toString(),new ApiCallback.Listener() {
            @Override
            public void onError(String msg) {
                LogUtils.logInfo(msg);
                showToast(msg);
                hideLoading();
            }

            @Override
            public void onSuccess(String url) {
                // requireActivity throws when the fragment is no longer attached, so a late upload
                // result is ignored instead of starting a screen.
                if (isDetached() || getActivity() == null) {
                    return;
                }
                LogUtils.logInfo(url);
                Intent intent = new Intent();

                // Only the summary branch passes "isInputAll"; original mode sends just the
                // language and the content.
                if(mode==0){
                    final String fileName = FileUtil.getFileNameAndEx(url);
                    intent.setClass(requireActivity(), SelectTemplateActivity.class);
                    intent.putExtra("Language",language);
                    // For a fileName of report.pdf and an uploaded url U, CONTENT becomes "<
                    // file>report.pdf< /file><url>U</url>", and the summary branch builds the same
                    // string.
                    intent.putExtra("CONTENT","< file>"+fileName+"< /file><url>"+url+"</url>");
                    startActivity(intent);

                    // VIP status is read again when the upload returns, and the analytics event is
                    // logged only if the user is not VIP at that moment.
                    if(!VipManager.getInstance().isVip()){
                        UmengUtil.useEventNonmember("", "文件(保持原文) 生成ppt大纲");
                    }

                }else {

                    final String fileName = FileUtil.getFileNameAndEx(url);
                    intent = new Intent(requireActivity(), PPTOutlineStreamActivity.class);
                    intent.putExtra("CONTENT","< file>"+fileName+"< /file><url>"+url+"</url>");
                    intent.putExtra("Language",language);
                    intent.putExtra("isInputAll",inputAll);
                    startActivity(intent);
                    if(!VipManager.getInstance().isVip()){
                        UmengUtil.useEventNonmember("", "文件(总结生成) 生成ppt大纲");
                    }

                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the bus stops calling onRefresh on this
        // fragment.
        RxBus.get().unregister(this);
    }

    @Subscribe(tags = @Tag("refresh"), thread = EventThread.MAIN_THREAD)
    public void onRefresh(BusEventData event) {
        // Only a "refresh_the_collection" event with position 2 opens the settings dialog; other
        // types and positions are ignored.
        if ("refresh_the_collection".equals(event.type)) {
            switch (event.getPosition()) {
                case 2:
                    showDocSetDialog();
                    break;
            }
        }
    }
}
