/* Stand-in for SimpleRatingBar (com.iarcuschin:simpleratingbar), which no registry serves: a View
 * that draws a row of five stars, filled up to the rating, which the user sets by tapping or
 * dragging (whole stars). */
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws five stars in a row, each filled from the left up to its share of the rating by clipping
 * the fill to that fraction of the star's width, with the border drawn on top. A touch maps its x
 * position to a star index plus the covered part of that star, rounds up to whole stars and clamps
 * to 0–5. When the value changes, it redraws and tells the listener with fromUser true.
 */
public class SimpleRatingBar extends View {

    /** Called when the rating changes; fromUser is true for touch changes. */
    public interface OnRatingBarChangeListener {
        void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser);
    }

    private static final float DEFAULT_STAR_SIZE_DP = 32f;
    private static final float STARS_SEPARATION_DP = 4f;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();

    private final int numberOfStars = 5;
    private final float stepSize = 1f;
    private float rating;
    private float starSize;
    private final float separation;
    private OnRatingBarChangeListener listener;

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Star count and step size are fixed at five and one, and colours and size are set in code.
     * The library reads these from its XML attributes; this stub passes attrs only to View.
     */
    public SimpleRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float dp = getResources().getDisplayMetrics().density;
        separation = STARS_SEPARATION_DP * dp;
        starSize = DEFAULT_STAR_SIZE_DP * dp;
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.rgb(0xFF, 0xB3, 0x00));
        emptyPaint.setStyle(Paint.Style.FILL);
        emptyPaint.setColor(Color.TRANSPARENT);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeJoin(Paint.Join.ROUND);
        borderPaint.setStrokeWidth(Math.max(1f, dp * 1.5f));
        borderPaint.setColor(Color.rgb(0xFF, 0xB3, 0x00));
        setClickable(true);
    }

    public void setOnRatingBarChangeListener(OnRatingBarChangeListener listener) {
        this.listener = listener;
    }

    private float clamp(float value) {
        if (Float.isNaN(value) || value < 0f) {
            return 0f;
        }
        return Math.min(value, numberOfStars);
    }

    private void updateRating(float newRating, boolean fromUser) {
        if (newRating == rating) {
            return;
        }
        rating = newRating;
        invalidate();
        if (listener != null) {
            listener.onRatingChanged(this, rating, fromUser);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float dp = getResources().getDisplayMetrics().density;
        float size = DEFAULT_STAR_SIZE_DP * dp;
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        int desiredWidth = Math.round(numberOfStars * size + (numberOfStars - 1) * separation) + horizontalPadding;
        int desiredHeight = Math.round(size) + verticalPadding;
        int width = resolveSize(desiredWidth, widthMeasureSpec);
        int height = resolveSize(desiredHeight, heightMeasureSpec);
        // Stars shrink to fit the space given, and never exceed the height.
        float fitWidth = (width - horizontalPadding - (numberOfStars - 1) * separation) / numberOfStars;
        float fitHeight = height - verticalPadding;
        starSize = Math.max(0f, Math.min(size, Math.min(fitWidth, fitHeight)));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (starSize <= 0f) {
            return;
        }
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - starSize) / 2f;
        for (int i = 0; i < numberOfStars; i++) {
            float left = getPaddingLeft() + i * (starSize + separation);
            buildStar(left, top, starSize);
            float fraction = Math.max(0f, Math.min(1f, rating - i));
            canvas.drawPath(starPath, emptyPaint);
            if (fraction > 0f) {
                canvas.save();
                canvas.clipRect(left, top, left + starSize * fraction, top + starSize);
                canvas.drawPath(starPath, fillPaint);
                canvas.restore();
            }
            canvas.drawPath(starPath, borderPaint);
        }
    }

    /** A five-pointed star inscribed in the square at (left, top). */
    private void buildStar(float left, float top, float size) {
        starPath.reset();
        float cx = left + size / 2f;
        float cy = top + size / 2f + size * 0.05f;
        float outer = size / 2f - borderPaint.getStrokeWidth();
        float inner = outer * 0.4f;
        for (int k = 0; k < 10; k++) {
            double angle = Math.toRadians(-90 + k * 36);
            float r = (k % 2 == 0) ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (k == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                setRatingFromTouch(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                setRatingFromTouch(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
                setRatingFromTouch(event.getX());
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** A touch over a star counts up to that star's covered part, rounded up to the step size. */
    private void setRatingFromTouch(float x) {
        float starWidth = starSize > 0f ? starSize : DEFAULT_STAR_SIZE_DP * getResources().getDisplayMetrics().density;
        float pitch = starWidth + separation;
        float pos = x - getPaddingLeft();
        float raw;
        if (pos <= 0f) {
            raw = 0f;
        } else {
            int index = (int) (pos / pitch);
            float within = Math.min(1f, (pos - index * pitch) / starWidth);
            raw = index + within;
        }
        float stepped = (float) Math.ceil(raw / stepSize - 1e-4) * stepSize;
        updateRating(clamp(stepped), true);
    }
}
