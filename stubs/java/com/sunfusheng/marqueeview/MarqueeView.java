/* Stand-in for MarqueeView (com.sunfusheng:marqueeview), which no registry serves:
   a ViewFlipper that shows a list of texts one line at a time and flips to the next on its own
   timer (while attached and shown), using the given in/out animations; a click reports the index
   and TextView of the text shown. */
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.AnimRes;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds one TextView per text and, when there are two or more, runs its own posted timer that calls
 * showNext every interval while the view is shown. The timer stops on detach and restarts on
 * attach if flipping is on.
 */
public class MarqueeView extends ViewFlipper {

    private int mInterval = 3000;
    private int mAnimDuration = -1;
    private float mTextSizeSp = 14;
    private int mTextColor = Color.parseColor("#888888");
    private boolean mSingleLine = true;
    private int mGravity = Gravity.START | Gravity.CENTER_VERTICAL;
    private final List<CharSequence> mMessages = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private boolean mFlipping;

    /** Own flip timer: runs while flipping is on and the view is attached and shown. */
    private final Runnable mFlipTask = new Runnable() {
        @Override
        public void run() {
            if (!mFlipping) {
                return;
            }
            if (isShown() && getChildCount() > 1) {
                showNext();
            }
            postDelayed(this, mInterval);
        }
    };

    /**
     * The interval, animation duration, text size, colour, single-line and gravity attributes that
     * the library reads from XML are ignored here, so these fields keep their defaults.
     */
    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the texts, flipping with the given animation resources. */
    public void startWithList(List<? extends CharSequence> messages, @AnimRes int inAnimResId,
                              @AnimRes int outAnimResId) {
        start(messages, AnimationUtils.loadAnimation(getContext(), inAnimResId),
                AnimationUtils.loadAnimation(getContext(), outAnimResId));
    }

    private void start(List<? extends CharSequence> messages, Animation in, Animation out) {
        stopFlipping();
        setInAnimation(null);
        setOutAnimation(null);
        removeAllViews();
        clearAnimation();
        mMessages.clear();
        if (messages != null) {
            mMessages.addAll(messages);
        }
        if (mMessages.isEmpty()) {
            return;
        }
        for (int i = 0; i < mMessages.size(); i++) {
            addView(createTextView(i));
        }
        setDisplayedChild(0);
        if (mMessages.size() > 1) {
            if (mAnimDuration > 0) {
                in.setDuration(mAnimDuration);
                out.setDuration(mAnimDuration);
            }
            setInAnimation(in);
            setOutAnimation(out);
            startFlipping();
        }
    }

    private TextView createTextView(final int position) {
        final TextView textView = new TextView(getContext());
        textView.setGravity(mGravity);
        textView.setTextColor(mTextColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSizeSp);
        textView.setSingleLine(mSingleLine);
        if (mSingleLine) {
            textView.setEllipsize(TextUtils.TruncateAt.END);
        }
        textView.setText(mMessages.get(position));
        textView.setTag(position);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position, textView);
                }
            }
        });
        return textView;
    }

    /** Starts turning to the next text every interval ms. */
    @Override
    public void startFlipping() {
        mFlipping = true;
        removeCallbacks(mFlipTask);
        if (isAttachedToWindow()) {
            postDelayed(mFlipTask, mInterval);
        }
    }

    @Override
    public void stopFlipping() {
        mFlipping = false;
        removeCallbacks(mFlipTask);
    }

    @Override
    public boolean isFlipping() {
        return mFlipping;
    }

    @Override
    public void setFlipInterval(int milliseconds) {
        mInterval = milliseconds;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mFlipping) {
            removeCallbacks(mFlipTask);
            postDelayed(mFlipTask, mInterval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mFlipTask);
        super.onDetachedFromWindow();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }
}
