/*
 * Builds a confirmation dialog from values stored by chainable setters, then turns them into views
 * in onCreate. The title, message, button texts, positive button colors and listeners are read
 * only in onCreate, so they must be set before the dialog is first created or shown; later calls
 * leave the visible views unchanged. Each section is hidden when its text is empty. Both buttons
 * run the caller's listener, if any, and then always dismiss the dialog.
 */
package com.welnotro.mind.aiui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welnotro.mind.R;
import com.welnotro.mind.utils.Utils;

public class ConfirmDialog extends Dialog {
    private CharSequence message;
    private CharSequence positiveText, negativeText;
    /**
     * Drawable resource id for the positive button; 0 leaves it with no background.
     */
    int positiveBackground;
    int messageGravity = Gravity.CENTER;
    /**
     * A color resource id, not a color value; 0 selects R.color.theme_color in onCreate.
     */
    int positiveTextColor;
    private View.OnClickListener positiveListener, negativeListener;

    /**
     * Set only by the button setters; onCreate hides a button whose setter was never called,
     * whatever its text.
     */
    private boolean hasPositive;
    private boolean hasNegative;
    private CharSequence titleText;
    private TextView messageView, titleTextView;
    private View divider;
    private Context context;

    public ConfirmDialog(Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    //设置文字居中等对齐方式
    public void setMessageGravity(int gravity) {
        // Applied to the message container rather than the text view, and only when a message is
        // present.
        this.messageGravity = gravity;
    }

    /**
     * back_color is a drawable resource id and text_color a color resource id; either may be 0 to
     * get the defaults chosen in onCreate.
     */
    public ConfirmDialog setPositiveButton(CharSequence text,int back_color, int text_color, View.OnClickListener l) {
        hasPositive = true;
        this.positiveText = text;
        this.positiveBackground = back_color;
        this.positiveTextColor = text_color;
        this.positiveListener = l;
        return this;
    }

    public ConfirmDialog setTitleText(CharSequence str) {
        this.titleText = str;
        return this;
    }

    /**
     * Callers also set the title through Dialog's setTitle; it is shown in the same title view.
     */
    @Override
    public void setTitle(CharSequence title) {
        // Unlike setTitleText this cannot return this, because it overrides Dialog's void method.
        // It does not call super, so only the layout's title view shows the text.
        this.titleText = title;
    }

    public ConfirmDialog setNegativebutton(CharSequence text, View.OnClickListener l) {
        hasNegative = true;
        this.negativeText = text;
        this.negativeListener = l;
        return this;
    }

    private RelativeLayout titleLayout;
    RelativeLayout messageLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        Window window = getWindow();
        // The width is 30 less than the value Utils.getScreenW returns, and the height follows the
        // content.
        window.setLayout(Utils.getScreenW(context) - 30, LayoutParams.WRAP_CONTENT);

        titleLayout = findViewById(R.id.titleLayout);
        messageLayout = findViewById(R.id.msgLayout);
        titleTextView = findViewById(R.id.title);
        // A null title and an empty title are treated alike. With no title, the message takes 30dp
        // top and bottom margins instead, which relies on its parent being a LinearLayout.
        if (titleText == null || TextUtils.isEmpty(titleText.toString())) {
            //隐藏标题
            titleLayout.setVisibility(View.GONE);
            //调整 messageLayout 的Margin
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) messageLayout.getLayoutParams();
            layoutParams.width = LayoutParams.MATCH_PARENT;
            layoutParams.height = LayoutParams.WRAP_CONTENT;
            layoutParams.topMargin = Utils.dip2px(context, 30.0F);
            layoutParams.bottomMargin = Utils.dip2px(context, 30.0F);
            messageLayout.setLayoutParams(layoutParams);
        } else {
            titleTextView.setText(titleText);
        }

        messageView = findViewById(R.id.message);
        if (message == null || TextUtils.isEmpty(message.toString())) {
            messageLayout.setVisibility(View.GONE);
        } else {
            messageLayout.setGravity(messageGravity);
            messageView.setText(message);
        }

        divider = findViewById(R.id.line);
        negativeButton = findViewById(R.id.negative);
        // The divider is shown or hidden together with the negative button here; the checks after
        // the listeners can hide both again.
        if (negativeText == null || TextUtils.isEmpty(negativeText.toString())) {
            negativeButton.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            negativeButton.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            negativeButton.setText(negativeText);
        }
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (negativeListener != null) {
                    negativeListener.onClick(v);
                }
                dismiss();
            }
        });
        positiveButton = findViewById(R.id.positive);
        // Resource 0 clears the background, so a positive button set up without a background shows
        // none.
        positiveButton.setBackgroundResource(positiveBackground != 0? positiveBackground : 0);
        positiveButton.setTextColor(ContextCompat.getColor(context, positiveTextColor == 0 ? R.color.theme_color : positiveTextColor));
        // A null text leaves an empty but visible button whenever setPositiveButton was called.
        positiveButton.setText(positiveText != null ? positiveText : "");
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (positiveListener != null) {
                    positiveListener.onClick(v);
                }
                dismiss();
            }
        });

        // These checks run last, so the divider stays visible only when both buttons are present.
        if (!hasPositive) {
            positiveButton.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        if (!hasNegative) {
            negativeButton.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
    }

    private TextView negativeButton;
    private TextView positiveButton;

    public ConfirmDialog setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

}
