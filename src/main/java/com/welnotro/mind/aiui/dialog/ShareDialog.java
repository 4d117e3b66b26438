/*
 * Shows a full-width sheet of share options anchored to the bottom of the screen. A tapped option
 * is reported to the listener as an integer code, and then the dialog closes. onCreate reads
 * shareType once, so setShareType must be called before the dialog is first shown to control
 * whether the poster option appears. The listener must be set before any option is tapped. The
 * close icon only dismisses the dialog.
 */
package com.welnotro.mind.aiui.dialog;

import app.callback.OnItemClickListener;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.welnotro.mind.R;

public class ShareDialog extends Dialog {
    LinearLayout wxLayout;
    LinearLayout posterLayout;
    LinearLayout linkLayout;
    ImageView closeIv;
    OnItemClickListener onItemsClickListener;
    int shareType;
    Context context;

    public ShareDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    public void setOnItemsClickListener(OnItemClickListener onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        wxLayout = findViewById(R.id.m_wx_ll);
        posterLayout = findViewById(R.id.m_poster_ll);
        linkLayout = findViewById(R.id.m_link_ll);
        closeIv = findViewById(R.id.m_close_iv);
        Window window = getWindow();
        if (window != null) {
            // The width matches the parent and the height wraps the content, so together with
            // bottom gravity the sheet spans the screen's lower edge.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.BottomAnimStyle);
            window.setGravity(Gravity.BOTTOM);
        }
        // Type 1 hides the poster row; any other value, including the default 0, shows it.
        if (shareType==1){
            posterLayout.setVisibility(View.GONE);
        }else {
            posterLayout.setVisibility(View.VISIBLE);
        }
        wxLayout.setOnClickListener(this::onWxClick);
        posterLayout.setOnClickListener(this::onPosterClick);
        linkLayout.setOnClickListener(this::onLinkClick);
        closeIv.setOnClickListener(this::onCloseClick);
    }

    public void setShareType(int type){
        shareType=type;
    }

    private void onWxClick(View v) {
        // Codes sent to the listener are 2 here, 1 for poster and 3 for link; the listener can
        // tell the rows apart only by these numbers.
        onItemsClickListener.onItemsClick(2);
        dismiss();
    }

    private void onPosterClick(View v) {
        onItemsClickListener.onItemsClick(1);
        dismiss();
    }


    private void onLinkClick(View v) {
        onItemsClickListener.onItemsClick(3);
        dismiss();
    }

    private void onCloseClick(View v) {
        dismiss();
    }
}
