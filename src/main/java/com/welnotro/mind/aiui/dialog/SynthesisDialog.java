/*
 * A loading dialog that shows a message text and plays an animation on an image each time it
 * starts. onCreate builds the views from the layout and applies the stored message and the
 * hideInfo flag. onStart then starts the animation, which relies on the image view found in
 * onCreate. displayDialog and hideDialog show or dismiss the dialog only when it is not already in
 * that state.
 */
package com.welnotro.mind.aiui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welnotro.mind.R;

import androidx.annotation.NonNull;

public class SynthesisDialog extends AlertDialog {

    private TextView infoText;
    Context context;
    private boolean infoVisible = true;
    private String message = "合成中...";
    private ImageView imageView;
    private ProgressBar progressBar;

    private void init(){

    }

    public SynthesisDialog(@NonNull Context context) {
        super(context,R.style.Loading_Layout);
        this.context = context;
    }

    /**
     * 指定文本，如:正在连接……
     * */
    public SynthesisDialog(@NonNull Context context, String message) {
        super(context,R.style.Loading_Layout);
        this.context = context;
        this.message = message;
    }

    /**
     * 显示进度条加载界面
     */

    public void displayDialog() {

        if (!isShowing()) show();
    }

    public void hideDialog() {
        if (isShowing()) dismiss();

    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike GeneratingDialog, this dialog can be closed with back from the first show.
        this.setCancelable(true);
        Window window = this.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_loading);

            infoText = window.findViewById(R.id.txt_info);
            imageView = window.findViewById(R.id.imageView);

            // The flag is read only here, so hideInfo counts only if called before the first show.
            if (!infoVisible) {
                infoText.setVisibility(View.GONE);
            }

            infoText.setText(message);
        }


    }


    @Override
    protected void onStart() {
        super.onStart();
        // Loaded anew on each start, so every show restarts the animation. On the first show
        // imageView is already set, because onCreate runs before onStart.
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(context, R.anim.load_animation);
        hyperspaceJumpAnimation.start();
        imageView.startAnimation(hyperspaceJumpAnimation);
    }

    public  void hideInfo(){
        infoVisible = false;
    }

    /**
     * Before the first show infoText is null, so the text is stored for onCreate to apply and the
     * dialog is shown.
     */
    public void setMessage(String message) {
        this.message = message;
        if (infoText != null) {
            infoText.setText(message);
        }
        if (!isShowing()) {
            show();
        }
    }
}
