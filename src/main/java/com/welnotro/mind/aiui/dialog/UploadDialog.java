/*
 * Shows a bottom sheet with two upload choices and a close icon. Tapping a choice reports a code
 * to the registered OnItemClickListener, 1 for the local option and 2 for the other, and then
 * dismisses; the close icon only dismisses. The listener must be set with setOnItemsClickListener
 * before the user taps a choice, since both handlers call it without a null check.
 */
package com.welnotro.mind.aiui.dialog;

import app.callback.OnItemClickListener;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.welnotro.mind.R;

public class UploadDialog extends Dialog {
    private Context context;

    LinearLayout localUploadLayout,wxUploadLayout;
    ImageView closeIcon;

    /**
     * Receives the choice code, and stays null until the setter runs.
     */
    OnItemClickListener onItemsClickListener;

    public UploadDialog(@NonNull Context context) {
        super(context,R.style.DialogStyle);
        this.context=context;
    }


    private void onLocalUploadClick(View v) {
        // The callback runs before dismiss, so the caller handles the choice while the dialog is
        // still showing.
        onItemsClickListener.onItemsClick(1);
        this.dismiss();
    }
    private void onCloseClick(View v){
        this.dismiss();
    }
    private void onWxUploadClick(View v){
        onItemsClickListener.onItemsClick(2);
        this.dismiss();
    }
    public void setOnItemsClickListener(OnItemClickListener onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upload);
        Window window = this.getWindow();
        // Sizing, the slide animation and bottom anchoring apply only when a window is present;
        // width fills the screen and height wraps the content.
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.BottomAnimStyle);
            window.setGravity(Gravity.BOTTOM);
        }

        localUploadLayout=findViewById(R.id.m_local_upload_ll);
        wxUploadLayout=findViewById(R.id.m_wx_upload_ll);
        closeIcon=findViewById(R.id.m_close_iv);

        localUploadLayout.setOnClickListener(this::onLocalUploadClick);
        wxUploadLayout.setOnClickListener(this::onWxUploadClick);
        closeIcon.setOnClickListener(this::onCloseClick);

    }
}
