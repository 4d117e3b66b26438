/*
 * Builds and shows the app's modal dialogs through static helpers that keep no state between
 * calls, so every call creates a fresh dialog. The simple message and confirm helpers use
 * CommonDialog, one choice list uses the platform AlertDialog, and the rest inflate a layout into
 * a BottomDialog through BottomDialog.Builder. Each BottomDialog helper sets the layout, gravity,
 * animation and cancel rules, then binds view ids to the private click handlers near the end.
 * Those handlers usually call the caller's listener when it is non-null and then dismiss the
 * dialog. downloadFile passes three gates in order (non-empty input, storage permission, VIP
 * status) before it shows a progress dialog that the download callbacks update and close.
 */
package com.welnotro.mind.aiui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.mine.HelpActivity;
import com.welnotro.mind.aiui.activity.mine.VipCenterActivity;
import com.welnotro.mind.manager.VipManager;
import com.welnotro.mind.rxbus.BusEventData;
import com.welnotro.mind.utils.CommonConfig;
import com.welnotro.mind.utils.DownloadUtil;
import com.welnotro.mind.utils.FileUtil;
import com.welnotro.mind.utils.PermissionUtils;
import com.welnotro.mind.utils.StringUtil;
import com.welnotro.mind.utils.Utils;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;

import logging.LogUtils;
import calranex.AnimationStyles;
import calranex.LoadingView;

public class DialogHelper {
    /**
     * 简单的消息
     */
    public static void showMessage(final Context context, final CommonDialog.DialogListener listener, final String content) {
        // The caller's listener receives the dialog events, and the single button label is fixed,
        // so callers choose only the body text.
        CommonDialog dialog = new CommonDialog(context, listener);
        dialog.setCancelable(true);
        dialog.showContent(content, "我知道了");
    }

    /**
     * 简单的消息
     */

    public static void showSimpleMessage(final Context context, final String content) {
        // Both callbacks are no-ops, so the dialog can be shown without a caller-supplied listener
        // and its button only closes it.
        CommonDialog dialog = new CommonDialog(context, new CommonDialog.DialogListener() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {

            }
        });
        dialog.setCancelable(true);
        dialog.showContent(content, "我知道了");
    }

    /**
     * 创建基本的Dialog
     */
    public static CommonDialog createDialog(final Context context, final String title, String hint, String btYes, String btNo,
                                            final CommonDialog.DialogListener listener) {
        CommonDialog dialog = new CommonDialog(context, listener);
        dialog.setCancelable(true);
        // With an empty hint, the title text becomes the body and no title is set, so
        // createDialog(ctx, "Delete?", "", ...) shows "Delete?" as the message. Otherwise title
        // fills the title slot and hint fills the body. Note that setButtons receives btNo before
        // btYes.
        if (StringUtil.isEmpty(hint)) {
            dialog.setButtons(title, btNo, btYes);
        } else {
            dialog.setTitle(title);
            dialog.setButtons(hint, btNo, btYes);
        }

        return dialog;
    }

    /**
     * 显示成功提交
     */
    public static void showSubmitted(Activity context, final BottomDialog.Callback listener) {
        // Only m_submit_ll reaches the caller through listener.onAction(). m_close_ll instead
        // broadcasts a show-my-work event on the bus and dismisses.
        BottomDialog.Builder builder = new BottomDialog.Builder<>(context);
        builder.setContentView(R.layout.dialog_speech_submitted)
                .setGravity(Gravity.CENTER)
                .setAnimations(AnimationStyles.SCALE_ANIM)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addOnClickListener(R.id.m_close_ll, (bottomDialog, view) -> onShowMyWorkClick(bottomDialog, view))
                .addOnClickListener(R.id.m_submit_ll, (bottomDialog, view) -> onSubmittedClick(listener, bottomDialog, view));

        builder.show();
    }

    /**
     * 显示语音进度提示
     */
    public static void showSpeechProgress(final Activity context, final BottomDialog.Callback listener) {
        // The close view only dismisses. The submit view calls listener.onAction() when the
        // listener is non-null, then dismisses.
        BottomDialog.Builder builder = new BottomDialog.Builder<>(context);
        builder.setContentView(R.layout.dialog_speech_progress)
                .setGravity(Gravity.CENTER)
                .setAnimations(AnimationStyles.SCALE_ANIM)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addOnClickListener(R.id.m_close_ll, (bottomDialog, view) -> onSpeechProgressClose(bottomDialog, view))
                .addOnClickListener(R.id.m_submit_ll, (bottomDialog, view) -> onSpeechSubmitClick(listener, bottomDialog, view));
        builder.show();
    }

    public static void showExternalFiles(final Activity context, final BottomDialog.Callback listener) {
        // The close icon and the close layout both just dismiss. Only m_submit_ll forwards to the
        // caller.
        BottomDialog.Builder builder = new BottomDialog.Builder<>(context);
        builder.setContentView(R.layout.dialog_external_files)
                .setGravity(Gravity.CENTER)
                .setAnimations(AnimationStyles.SCALE_ANIM)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addOnClickListener(R.id.m_close_iv, (bottomDialog, view) -> onExternalCloseIv(bottomDialog, view))
                .addOnClickListener(R.id.m_close_ll, (bottomDialog, view) -> onExternalCloseLl(bottomDialog, view))
                .addOnClickListener(R.id.m_submit_ll, (bottomDialog, view) -> onExternalSubmitClick(listener, bottomDialog, view));
        builder.show();
    }

    private static void onExternalCloseIv(BottomDialog dialog, View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private static void onExternalCloseLl(BottomDialog dialog, View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * The callback runs before dismissal, and dismissal happens even when callback is null.
     */
    private static void onExternalSubmitClick(BottomDialog.Callback callback, BottomDialog dialog, View view) {
        if (callback != null) {
            callback.onAction();
        }
        dialog.dismiss();
    }

    /**
     * 显示隐私政策同意弹窗
     */
    public static void showConsent(final Activity context, final BottomDialog.ViewClickListener listener) {
        // The sheet is anchored at the bottom with the bottom animation, unlike the centered,
        // scale-animated dialogs. The two policy links open HelpActivity without dismissing, so
        // the consent sheet is still open behind it.
        BottomDialog.Builder builder = new BottomDialog.Builder<>(context);
        builder.setContentView(R.layout.dialog_consent_privacy)
                .setGravity(Gravity.BOTTOM)
                .setAnimations(AnimationStyles.BOTTOM_ANIM)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addOnClickListener(R.id.iv_close, (bottomDialog, view) -> onConsentClose(bottomDialog, view))
                .addOnClickListener(R.id.user_statement, (bottomDialog, view) -> openUserStatement(context, bottomDialog, view))
                .addOnClickListener(R.id.privacy, (bottomDialog, view) -> openPrivacy(context, bottomDialog, view))
                .addOnClickListener(R.id.tv_ok, new BottomDialog.ViewClickListener<View>() {
                    @Override
                    public void onClick(BottomDialog bottomDialog, View view) {
                        // Only tv_ok forwards to the caller. The close icon only dismisses and
                        // gives the listener no signal.
                        if (listener != null) {
                            listener.onClick(bottomDialog, view);
                        }
                        bottomDialog.dismiss();
                    }
                });
        builder.show();

    }

    /**
     * 下载文件
     */
    public static void downloadFile(final Activity context, String urlString, String fileName, final DownloadUtil.OnDownloadListener listener) {
        LogUtils.log(urlString);
        LogUtils.log(fileName);

        // An empty URL or file name fails at once through the listener with a message string,
        // before any permission or VIP check.
        if (StringUtil.isEmpty(urlString) || StringUtil.isEmpty(fileName)) {
            if (listener != null) {
                listener.onDownloadFailed("下载地址或文件名不能为空");
            }
            return;
        }

        // The saved file uses the name returned by FileUtil.sanitizeFileName, not the raw
        // fileName.
        String saveName = FileUtil.sanitizeFileName(fileName);

        // 先判断权限
        if (!PermissionUtils.checkPermission(context, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            // When the permission is missing, Utils.goPermission receives a rationale list aligned
            // by index with the permission list. The method then returns without calling the
            // listener, so the caller has to call downloadFile again after the grant.
            final ArrayList<String> tip = new ArrayList<>();
            tip.add("存储权限用于保存ppt文件到本地sd卡");
            ArrayList<String> per = new ArrayList<>();
            per.add("android.permission.MANAGE_EXTERNAL_STORAGE");

            Utils.goPermission(context, tip, per);
            return;
        }


        final boolean vip = VipManager.getInstance().isVip();
        // 非会员跳转到会员中心
        if (!vip) {
            // A non-VIP user is sent to VipCenterActivity and the listener gets no callback, so
            // the download does not resume by itself.
            Intent intent = new Intent(context, VipCenterActivity.class);
            context.startActivity(intent);

            return;
        }
        // Both cancel flags are false, so neither back nor an outside touch closes the progress
        // dialog. The success and failure callbacks are what dismiss it.
        final BottomDialog.Builder builder = new BottomDialog.Builder<>(context);
        builder.setContentView(R.layout.dialog_download)
                .setGravity(Gravity.CENTER)
                .setAnimations(AnimationStyles.SCALE_ANIM)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false);

        // The views are looked up from the builder before show() so the download callbacks below
        // can update them.
        final ProgressBar progressBar = (ProgressBar) builder.findViewById(R.id.progress_bar);
        final TextView progressText = (TextView) builder.findViewById(R.id.progress_tv);
        try {
            // A malformed urlString throws here. Any exception from URL parsing or from starting
            // the download reaches the catch, which reports it through onDownloadFailed and
            // returns without showing the dialog.
            URL url = new URL(urlString);
            // The file is written into CommonConfig.getWorksPath() under the sanitized name.
            DownloadUtil.get().download(url, CommonConfig.getWorksPath(), saveName, new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(File file) {
                    // The caller hears the result before the progress dialog closes.
                    if (listener != null) {
                        listener.onDownloadSuccess(file);
                    }
                    builder.dismiss();
                }

                // The lint warning about String.format without an explicit Locale is suppressed
                // for the percentage text below.
                @SuppressLint("DefaultLocale")
                @Override
                public void onDownloading(int progress) {
                    if (listener != null) {
                        listener.onDownloading(progress);
                    }
					
					// View updates are posted to LoadingView.handler, so they run on that
					// handler's looper whichever thread DownloadUtil reports from. For progress
					// 42, the bar is set to 42 and the text to "42%".
					LoadingView.handler.post(() -> {
                        if (progressText != null) {
                            progressBar.setProgress(progress);
                            progressText.setText(String.format("%d%%", progress));
                        }
                    });

                }

                @Override
                public void onDownloadFailed(Exception e) {
                    if (listener != null) {
                        listener.onDownloadFailed(e);
                    }
                    builder.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onDownloadFailed(e);
            }
            return;
        }
        // Reached only when URL parsing and the download call did not throw.
        builder.show();
    }


    /**
     * Two ways to turn a text into a deck: an outline only, or an outline with its content.
     */
    public static void showConfirmDialog(Activity context, final BottomDialog.OptionListener listener) {
        // This uses the platform AlertDialog item list instead of BottomDialog. Index 0 maps to
        // onOutlineOnly and any other index to onOutlineWithContent. The listener is called
        // directly, so it must be non-null.
        new android.app.AlertDialog.Builder(context)
                .setTitle("生成PPT")
                .setItems(new String[]{"仅生成大纲", "包含内容"}, (dialog, which) -> {
                    if (which == 0) {
                        listener.onOutlineOnly();
                    } else {
                        listener.onOutlineWithContent();
                    }
                })
                .show();
    }

    /**
     * 显示选择内容的方式
     */
    public static void showSelectWay(Activity context, final BottomDialog.ChoiceListener listener) {
        // The two choice rows map to ChoiceListener.onOriginal and onSummarize, each notifying
        // before it dismisses. The close icon only dismisses.
        BottomDialog.Builder builder = new BottomDialog.Builder<>(context);
        builder.setContentView(R.layout.dialog_select_long_text_to_ppt_way)
                .setGravity(Gravity.CENTER)
                .setAnimations(AnimationStyles.SCALE_ANIM)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addOnClickListener(R.id.m_close_iv, (bottomDialog, view) -> onSelectCloseClick(bottomDialog, view))
                .addOnClickListener(R.id.m_original_ll, (bottomDialog, view) -> onOriginalClick(listener, bottomDialog, view))
                .addOnClickListener(R.id.m_summarize_ll, (bottomDialog, view) -> onSummarizeClick(listener, bottomDialog, view));
        builder.show();
    }


    /**
     * 退出，ok
     */
    public static void showExit(Activity context, String content, final BottomDialog.ViewClickListener onClickListener) {
        // The close icon and the close text both dismiss and then pass the tapped view to
        // onClickListener, so the caller can tell them apart by view id. tv_ok only dismisses.
        BottomDialog.Builder builder = new BottomDialog.Builder<>(context);
        builder.setContentView(R.layout.dialog_exit)
                .setGravity(Gravity.CENTER)
                .setAnimations(AnimationStyles.SCALE_ANIM)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addOnClickListener(R.id.iv_close, (bottomDialog, view) -> onExitCloseClick(onClickListener, bottomDialog, view))
                .addOnClickListener(R.id.tv_close, (bottomDialog, view) -> onExitTextClick(onClickListener, bottomDialog, view))
                .addOnClickListener(R.id.tv_ok, (bottomDialog, view) -> onExitOkClick(bottomDialog, view));
        // A null or empty content keeps the layout's own text in tv_content. showSimpleExit relies
        // on this.
        if (StringUtil.isNotEmpty(content)) {
            TextView tv = (TextView) builder.findViewById(R.id.tv_content);
            tv.setText(content);
        }
        builder.show();
    }

    /**
     * 显示文字太多的提示
     */
    public static void showTooManyWords(Activity context, final BottomDialog.ActionListener listener) {
        // The three action rows map to ActionListener.onLongText, onOutline and onContinue. The
        // close icon only dismisses, through dismissDialog.
        BottomDialog.Builder builder = new BottomDialog.Builder<>(context);
        builder.setContentView(R.layout.dialog_too_many_words)
                .setGravity(Gravity.CENTER)
                .setAnimations(AnimationStyles.SCALE_ANIM)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addOnClickListener(R.id.m_close_iv, (bottomDialog, view) -> dismissDialog(bottomDialog, view))
                .addOnClickListener(R.id.m_long_text_to_ppt_ll, (bottomDialog, view) -> onLongTextClick(listener, bottomDialog, view))
                .addOnClickListener(R.id.m_outline_to_ppt_ll, (bottomDialog, view) -> onOutlineClick(listener, bottomDialog, view))
                .addOnClickListener(R.id.m_continue_ll, (bottomDialog, view) -> onContinueClick(listener, bottomDialog, view));
        builder.show();
    }

    /**
     * 显示文字不足的提示
     */
    public static void showTooFewWords(Activity context, final BottomDialog.Callback listener) {
        // The close icon and the close layout only dismiss. m_submit_ll calls listener.onAction()
        // through onSubmitClick.
        BottomDialog.Builder builder = new BottomDialog.Builder<>(context);
        builder.setContentView(R.layout.dialog_too_few_words)
                .setGravity(Gravity.CENTER)
                .setAnimations(AnimationStyles.SCALE_ANIM)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addOnClickListener(R.id.m_close_iv, (bottomDialog, view) -> onTooFewIvClose(bottomDialog, view))
                .addOnClickListener(R.id.m_close_ll, (bottomDialog, view) -> onTooFewLlClose(bottomDialog, view))
                .addOnClickListener(R.id.m_submit_ll, (bottomDialog, view) -> onSubmitClick(listener, bottomDialog, view));
        builder.show();
    }

    /*------------------------------------点击事件--------------------------------*/

    private static void openPrivacy(Activity context, BottomDialog bottomDialog, View view) {
        // The page title is the app name from resources followed by a fixed suffix. The consent
        // sheet stays open underneath.
        HelpActivity.start(context, context.getString(R.string.app_name) + "隐私政策", Utils.getPrivacyUrl());
    }

    private static void openUserStatement(Activity context, BottomDialog bottomDialog, View view) {
        // Opens the terms page with a fixed title and the URL from Utils, leaving the sheet open.
        HelpActivity.start(context, "用户服务条款", Utils.getUserStatementUrl());
    }

    /**
     * The callback is skipped when null, but dismissal is unconditional.
     */
    private static void onSubmitClick(BottomDialog.Callback callback, BottomDialog dialog, View view) {
        if (callback != null) {
            callback.onAction();
        }
        dialog.dismiss();
    }

    private static void onTooFewIvClose(BottomDialog dialog, View view) {
        if (dialog != null) {
            dialog.dismiss();
        }

    }

    private static void onTooFewLlClose(BottomDialog dialog, View view) {
        if (dialog != null) {
            dialog.dismiss();
        }

    }

    // 操作
    private static void onContinueClick(BottomDialog.ActionListener listener, BottomDialog dialog, View view) {
        // Runs the continue action before dismissing, in the same order as the other
        // ActionListener handlers.
        if (listener != null) {
            listener.onContinue();
        }
        dialog.dismiss();
    }

    private static void onOutlineClick(BottomDialog.ActionListener listener, BottomDialog dialog, View view) {
        if (listener != null) {
            listener.onOutline();
        }
        dialog.dismiss();
    }

    private static void onLongTextClick(BottomDialog.ActionListener listener, BottomDialog dialog, View view) {
        if (listener != null) {
            listener.onLongText();
        }
        dialog.dismiss();
    }

    private static void onConsentClose(BottomDialog dialog, View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private static void onExitOkClick(BottomDialog dialog, View view) {
        // Closes without notifying anyone. This is the only exit-dialog button that skips the
        // caller's listener.
        if (dialog != null)
            dialog.dismiss();
    }


    /**
     * Dismisses first and then notifies, the reverse of the submit handlers. The listener receives
     * the same dialog reference and the tapped view.
     */
    private static void onExitCloseClick(BottomDialog.ViewClickListener listener, BottomDialog dialog, View view) {
        if (dialog != null) {
            dialog.dismiss();
        }

        if (listener != null) {
            listener.onClick(dialog, view);
        }
    }


    /**
     * Same order as onExitCloseClick. The tapped view lets the listener see which button was
     * pressed.
     */
    private static void onExitTextClick(BottomDialog.ViewClickListener onClickListener, BottomDialog dialog, View view) {
        if (dialog != null) {
            dialog.dismiss();
        }

        if (onClickListener != null) {
            onClickListener.onClick(dialog, view);
        }
    }

    public static void showSimpleExit(Activity context, BottomDialog.ViewClickListener onClickListener) {
        // Passing null content makes showExit skip setting tv_content, so the layout's default
        // text shows.
        showExit(context, null, onClickListener);
    }

    /**
     * A generic null-guarded dismiss, used by the close icon of showTooManyWords.
     */
    private static void dismissDialog(BottomDialog dialog, View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Notifies the caller through onAction before dismissing the submitted dialog.
     */
    private static void onSubmittedClick(BottomDialog.Callback listener, BottomDialog dialog, View view) {
        if (listener != null) {
            listener.onAction();
        }
        dialog.dismiss();
    }

    /**
     * The speech progress submit notifies the callback when present and then always dismisses.
     */
    private static void onSpeechSubmitClick(BottomDialog.Callback callback, BottomDialog dialog, View view) {
        if (callback != null) {
            callback.onAction();
        }
        dialog.dismiss();
    }

    private static void onSpeechProgressClose(BottomDialog dialog, View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private static void onShowMyWorkClick(BottomDialog dialog, View view) {
        // 显示作品
        BusEventData event = new BusEventData("SHOW_MY_WORK");
        // Posts a BusEventData carrying SHOW_MY_WORK under the RxBus "refresh" tag, so subscribers
        // to that tag react. The caller's listener is not involved.
        RxBus.get().post("refresh", event);

        if (dialog != null) {
            dialog.dismiss();
        }
    }


    private static void onSelectCloseClick(BottomDialog dialog, View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Notifies onOriginal before dismissing, and dismissal happens even when listener is null.
     */
    private static void onOriginalClick(BottomDialog.ChoiceListener listener, BottomDialog dialog, View view) {
        if (listener != null) {
            listener.onOriginal();
        }
        dialog.dismiss();
    }

    /**
     * Notifies onSummarize before dismissing, in the same order as onOriginalClick.
     */
    private static void onSummarizeClick(BottomDialog.ChoiceListener listener, BottomDialog dialog, View view) {
        if (listener != null) {
            listener.onSummarize();
        }
        dialog.dismiss();
    }

}
