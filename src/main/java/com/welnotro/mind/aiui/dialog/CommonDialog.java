package com.welnotro.mind.aiui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.welnotro.mind.R;
import com.welnotro.mind.utils.StringUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Centred tip box (layout dialog_common_tips): an optional title, a message and one or two
 * buttons. The right button confirms, the left one cancels; either closes the dialog after the
 * listener has run. showContent and setButtons fill the box and show it.
 */
public class CommonDialog extends Dialog {

    /**
     * Answer of the user.
     */
    public interface DialogListener {
        void onConfirm();

        void onCancel();
    }

    private final Context context;
    @Nullable
    private final DialogListener listener;
    private final TextView titleView;
    private final View titleSpace;
    private final TextView contentView;
    private final TextView leftButton;
    private final TextView rightButton;
    private final View buttonDivider;

    public CommonDialog(@NonNull Context context, @Nullable DialogListener listener) {
        super(context, R.style.DialogStyle);
        this.context = context;
        this.listener = listener;
        setContentView(R.layout.dialog_common_tips);
        titleView = findViewById(R.id.dialog_common_tv_title);
        titleSpace = findViewById(R.id.dialog_common_view_title_space);
        contentView = findViewById(R.id.dialog_common_content);
        leftButton = findViewById(R.id.dialog_common_tv_left);
        rightButton = findViewById(R.id.dialog_common_tv_rigth);
        buttonDivider = findViewById(R.id.dialog_common_iv_left_line);
        // The layout's progress parts belong to other uses of the box.
        hide(findViewById(R.id.dialog_common_progress_line));
        hide(findViewById(R.id.dialog_common_progress_round));
        hide(findViewById(R.id.dialog_common_progress_txt));
        hide(findViewById(R.id.indeterminate_progress));
        hide(findViewById(R.id.dialog_common_iv_left_line_click));
        // Without a title only the message shows.
        hide(titleView);
        hide(titleSpace);
        leftButton.setOnClickListener(this::onCancelClick);
        rightButton.setOnClickListener(this::onConfirmClick);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    private static void hide(@Nullable View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a title above the message; an empty title keeps it hidden.
     */
    public void setTitle(String title) {
        if (StringUtil.isEmpty(title)) {
            hide(titleView);
            hide(titleSpace);
            return;
        }
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        if (titleSpace != null) {
            titleSpace.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Message with a single confirming button labelled buttonText, then shows the dialog.
     */
    public void showContent(String content, String buttonText) {
        contentView.setText(content);
        hide(leftButton);
        hide(buttonDivider);
        rightButton.setText(buttonText);
        showSafely();
    }

    /**
     * Message with a cancel (left) and a confirm (right) button, then shows the dialog.
     */
    public void setButtons(String content, String cancelText, String confirmText) {
        contentView.setText(content);
        leftButton.setText(cancelText);
        leftButton.setVisibility(View.VISIBLE);
        if (buttonDivider != null) {
            buttonDivider.setVisibility(View.VISIBLE);
        }
        rightButton.setText(confirmText);
        showSafely();
    }

    private void showSafely() {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        if (!isShowing()) {
            show();
        }
    }

    private void onConfirmClick(View view) {
        if (listener != null) {
            listener.onConfirm();
        }
        dismiss();
    }

    private void onCancelClick(View view) {
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
    }
}
