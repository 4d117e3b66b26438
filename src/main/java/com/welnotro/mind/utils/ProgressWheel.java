/*
 * Draws a circular progress indicator: a full rim circle and, while spinning, a round-capped arc
 * that moves around it. Its speed comes from the real time between frames. init reads the
 * attributes once and sets up both paints. onSizeChanged computes circleBounds, which onDraw uses
 * for both arcs. onDraw advances startAngle from lastFrameTime and sets the arc length from
 * cycleStartTime, then asks for another frame while the view is shown. onVisibilityChanged clears
 * lastFrameTime so timing starts again when the view becomes visible.
 */
package com.welnotro.mind.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;

import com.welnotro.mind.R;

/**
 * Material style round progress: a thin rim with a bar that spins around it, growing and
 * shrinking (unless matProg_linearProgress). With matProg_progressIndeterminate="false" only the
 * rim is drawn. Attributes are those of the ProgressWheel styleable (matProg_*).
 */
public class ProgressWheel extends View {

    private static final float MIN_BAR_DEGREES = 16f;
    private static final float MAX_BAR_DEGREES = 270f;

    private int circleRadius;
    private int barWidth;
    private int rimWidth;
    private int barColor = 0xAA000000;
    private int rimColor = 0x00FFFFFF;
    private boolean fillRadius;
    private boolean linearProgress;
    /** Degrees per second. */
    private float spinSpeed = 230f;
    /** Time of a full grow-and-shrink of the bar, in ms. */
    private int barSpinCycleTime = 460;
    private boolean spinning = true;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circleBounds = new RectF();

    /**
     * startAngle stays in [0, 360) degrees across frames; a lastFrameTime of 0 means no frame has
     * been timed yet.
     */
    private float startAngle;
    private long lastFrameTime;
    private long cycleStartTime;

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        circleRadius = dp(28);
        barWidth = dp(4);
        rimWidth = dp(4);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProgressWheel);
            barWidth = (int) a.getDimension(R.styleable.ProgressWheel_matProg_barWidth, barWidth);
            rimWidth = (int) a.getDimension(R.styleable.ProgressWheel_matProg_rimWidth, rimWidth);
            circleRadius = (int) a.getDimension(R.styleable.ProgressWheel_matProg_circleRadius, circleRadius);
            fillRadius = a.getBoolean(R.styleable.ProgressWheel_matProg_fillRadius, false);
            // The attribute is in turns per second and is multiplied by 360 to get degrees. The
            // default 230/360 ≈ 0.639 turns gives back 230°/s, and an attribute of 1 gives 360°/s.
            spinSpeed = a.getFloat(R.styleable.ProgressWheel_matProg_spinSpeed, spinSpeed / 360f) * 360f;
            barSpinCycleTime = a.getInt(R.styleable.ProgressWheel_matProg_barSpinCycleTime, barSpinCycleTime);
            barColor = a.getColor(R.styleable.ProgressWheel_matProg_barColor, barColor);
            rimColor = a.getColor(R.styleable.ProgressWheel_matProg_rimColor, rimColor);
            linearProgress = a.getBoolean(R.styleable.ProgressWheel_matProg_linearProgress, false);
            spinning = a.getBoolean(R.styleable.ProgressWheel_matProg_progressIndeterminate, true);
            a.recycle();
        }
        // A value of at least 1 keeps the long modulo and the division in onDraw from dividing by
        // zero when the attribute is 0 or negative.
        barSpinCycleTime = Math.max(1, barSpinCycleTime);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        rimPaint.setStyle(Paint.Style.STROKE);
        applyPaints();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private void applyPaints() {
        barPaint.setColor(barColor);
        barPaint.setStrokeWidth(barWidth);
        rimPaint.setColor(rimColor);
        rimPaint.setStrokeWidth(rimWidth);
    }

    /** Stroke width of the spinning bar, in pixels. */
    public void setBarWidth(int barWidth) {
        this.barWidth = barWidth;
        applyPaints();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for the circle's diameter plus padding, and resolveSize fits that to the parent's
        // constraints. The default 28dp radius asks for 56dp plus padding.
        int wanted = circleRadius * 2;
        int width = resolveSize(wanted + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(wanted + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int contentWidth = w - left - getPaddingRight();
        int contentHeight = h - top - getPaddingBottom();
        int diameter = Math.min(contentWidth, contentHeight);
        if (!fillRadius) {
            // With fillRadius the circle fills the content area; without it, it stays within the
            // configured radius. At density 3 (radius 84px, bar 12px) in a large view: min(…, 168
            // − 24) = 144, then 144 − 12 = 132.
            diameter = Math.min(diameter, circleRadius * 2 - barWidth * 2);
        }
        // The stroke is centred on the arc's path, so subtracting barWidth keeps the bar's outer
        // edge inside; the diameter never goes below 0.
        diameter = Math.max(diameter - barWidth, 0);
        float cx = left + contentWidth / 2f;
        float cy = top + contentHeight / 2f;
        circleBounds.set(cx - diameter / 2f, cy - diameter / 2f, cx + diameter / 2f, cy + diameter / 2f);
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // A 360° sweep draws the whole rim on every frame, and the rim is still drawn when not
        // spinning.
        canvas.drawArc(circleBounds, 360, 360, false, rimPaint);
        if (!spinning) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        // On the first frame after start or after becoming visible, delta is 0 and the
        // grow-and-shrink cycle restarts from its shortest length.
        if (lastFrameTime == 0) {
            lastFrameTime = now;
            cycleStartTime = now;
        }
        long delta = now - lastFrameTime;
        lastFrameTime = now;
        // A 16 ms frame at 230°/s advances the bar 3.68°.
        startAngle = (startAngle + delta * spinSpeed / 1000f) % 360f;
        float barLength = MIN_BAR_DEGREES;
        if (!linearProgress) {
            // Grows and shrinks once per cycle.
            double phase = ((now - cycleStartTime) % barSpinCycleTime) / (double) barSpinCycleTime;
            // The cosine eases the length from 16° at phase 0 up to 270° at phase 0.5 and back. At
            // phase 0.25 it is 16 + 127 = 143°.
            barLength += (float) ((1 - Math.cos(phase * 2 * Math.PI)) / 2 * (MAX_BAR_DEGREES - MIN_BAR_DEGREES));
        }
        // drawArc measures 0° at three o'clock, so subtracting 90 makes startAngle 0 point
        // straight up.
        canvas.drawArc(circleBounds, startAngle - 90, barLength, false, barPaint);
        // The frame loop runs only while the view is shown; once hidden it stops until
        // onVisibilityChanged invalidates again.
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            // Continue from now instead of jumping by the hidden time.
            lastFrameTime = 0;
            // This redraw restarts the frame loop that onDraw stopped while the view was not
            // shown.
            invalidate();
        }
    }
}
