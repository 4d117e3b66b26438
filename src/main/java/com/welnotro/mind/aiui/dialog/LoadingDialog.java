package com.welnotro.mind.aiui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnotro.mind.R;
import com.welnotro.mind.utils.StringUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import calranex.LoadingView;

/**
 * Centred, non-cancelable loading box (layout dialog_loading: a spinning imageView and the
 * txt_info message). The listener is told each time the dialog is shown or hidden
 * (onStateChanged), and onDismissed after it is hidden.
 */
public class LoadingDialog extends Dialog {

    private final Context context;
    @Nullable
    private final LoadingView listener;
    private final ImageView imageView;
    private final TextView infoText;

    public LoadingDialog(@NonNull Context context, String message, @Nullable LoadingView listener) {
        super(context, R.style.Loading_Layout);
        this.context = context;
        this.listener = listener;
        setContentView(R.layout.dialog_loading);
        imageView = findViewById(R.id.imageView);
        infoText = findViewById(R.id.txt_info);
        setMessage(message);
        // Only the code that opened it may close it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * An empty message hides the text line, leaving only the spinner.
     */
    public void setMessage(String message) {
        if (infoText == null) {
            return;
        }
        if (StringUtil.isEmpty(message)) {
            infoText.setVisibility(View.GONE);
        } else {
            infoText.setVisibility(View.VISIBLE);
            infoText.setText(message);
        }
    }

    /**
     * Does nothing when already showing or when the owning activity is going away.
     */
    @Override
    public void show() {
        if (isShowing()) {
            return;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        super.show();
        if (imageView != null) {
            Animation rotate = AnimationUtils.loadAnimation(context, R.anim.load_animation);
            imageView.startAnimation(rotate);
        }
        if (listener != null) {
            listener.onStateChanged();
        }
    }

    @Override
    public void dismiss() {
        boolean wasShowing = isShowing();
        if (imageView != null) {
            imageView.clearAnimation();
        }
        super.dismiss();
        if (wasShowing && listener != null) {
            listener.onStateChanged();
            listener.onDismissed();
        }
    }

    /**
     * Hides the dialog if it is showing; safe to call at any time.
     */
    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }
}
