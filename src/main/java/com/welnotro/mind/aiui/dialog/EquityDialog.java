/*
 * Shows a centered, full-width dialog whose body is a single image loaded with Glide, plus a close
 * icon that dismisses it. onCreate inflates the layout, binds both views, sizes the window, then
 * wires the close listener and starts the image load, so both views exist before either helper
 * touches them.
 */
package com.welnotro.mind.aiui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.welnotro.mind.R;
import com.welnotro.mind.manager.AppConfig;
import com.welnotro.mind.utils.StringUtil;

public class EquityDialog extends Dialog {

    /**
     * Both view fields stay null until onCreate binds them, so the private helpers must only run
     * after that point.
     */
    ImageView closeIcon;
    ImageView equityPicView;

    /**
     * Fallback image shown whenever the configured URL is empty.
     */
    private static final String DEFAULT_EQUITY_PIC_URL =
            "https://assets.example/images/powers/vip_power.png";

    public EquityDialog(@NonNull Context context) {
        super(context,R.style.DialogStyle);
    }

    private void onCloseClick(View v) {
        this.dismiss();
    }

    private void loadEquityImage() {
        // The configured URL takes priority, and StringUtil.isEmpty decides when the default
        // constant is used instead.
        String equityPicUrl = AppConfig.getInstance().getEquityPicUrl();
        if (StringUtil.isEmpty(equityPicUrl)) {
            equityPicUrl = DEFAULT_EQUITY_PIC_URL;
        }

        // Passing Target.SIZE_ORIGINAL for both sides makes Glide decode at the image's source
        // size rather than scaling it to the ImageView's measured size.
        Glide.with(equityPicView).load(equityPicUrl).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(equityPicView);
    }

    private void setupCloseListener() {
        closeIcon.setOnClickListener(this::onCloseClick);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_equity);

        equityPicView = findViewById(R.id.show_equity_pic);
        closeIcon = findViewById(R.id.dialog_equity_close);

        Window window = this.getWindow();
        // Width fills the screen and height follows the content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        window.setGravity(Gravity.CENTER);

        setupCloseListener();

        loadEquityImage();
    }
}
