package com.bl.baseutils.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.welnotro.mind.R;

/**
 * Text button on a rounded, left-to-right gradient in the theme colours (theme_color to
 * colorPrimaryDark), with fully rounded ends. A background given in the layout is kept instead.
 * Disabled, it is drawn half transparent.
 */
public class GradientView extends AppCompatTextView {

    private GradientDrawable gradient;

    public GradientView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public GradientView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getBackground() == null) {
            gradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{
                    ContextCompat.getColor(context, R.color.theme_color),
                    ContextCompat.getColor(context, R.color.colorPrimaryDark)});
            setBackground(gradient);
        }
        setClickable(true);
        updateAlpha();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (gradient != null) {
            gradient.setCornerRadius(h / 2f);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        updateAlpha();
    }

    private void updateAlpha() {
        setAlpha(isEnabled() ? 1f : 0.5f);
    }
}
