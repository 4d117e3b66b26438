package com.welnotro.mind.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.welnotro.mind.R;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Seek bar that writes its current value on the thumb. The value shown runs linearly from
 * minShowValue (progress 0) to maxShowValue (progress max), with PrecisionMode decimals
 * (attributes of DigitalThumbSeekbar); without a range the progress itself is shown.
 */
public class CustomSeekBar extends AppCompatSeekBar {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();
    private int precision;
    private float minShowValue;
    private float maxShowValue;

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DigitalThumbSeekbar);
            precision = Math.max(0, array.getInt(R.styleable.DigitalThumbSeekbar_PrecisionMode, 0));
            minShowValue = array.getFloat(R.styleable.DigitalThumbSeekbar_minShowValue, 0f);
            maxShowValue = array.getFloat(R.styleable.DigitalThumbSeekbar_maxShowValue, 0f);
            array.recycle();
        }
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                getResources().getDisplayMetrics()));
    }

    /**
     * The value written on the thumb for the current progress.
     */
    public String getShowValue() {
        if (maxShowValue == minShowValue || getMax() <= 0) {
            return String.valueOf(getProgress());
        }
        float value = minShowValue + (maxShowValue - minShowValue) * getProgress() / getMax();
        return new BigDecimal(Float.toString(value)).setScale(precision, RoundingMode.HALF_UP).toPlainString();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable thumb = getThumb();
        if (thumb == null) {
            return;
        }
        Rect bounds = thumb.getBounds();
        String text = getShowValue();
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        // The thumb is drawn translated by the padding and the thumb offset.
        float x = getPaddingLeft() - getThumbOffset() + bounds.exactCenterX();
        float y = getPaddingTop() + bounds.exactCenterY() + textBounds.height() / 2f;
        canvas.drawText(text, x, y, textPaint);
    }
}
