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
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.AnimRes;

import java.util.ArrayList;
import java.util.List;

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

    public MarqueeView(Context context) {
        super(context);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the texts, flipping with the given animation resources. */
    public void startWithList(List<? extends CharSequence> messages, @AnimRes int inAnimResId,
                              @AnimRes int outAnimResId) {
        start(messages, AnimationUtils.loadAnimation(getContext(), inAnimResId),
                AnimationUtils.loadAnimation(getContext(), outAnimResId));
    }

    /** Shows the texts, sliding each new one in from the bottom and the old one out at the top. */
    public void startWithList(List<? extends CharSequence> messages) {
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 1, Animation.RELATIVE_TO_PARENT, 0);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, -1);
        in.setDuration(500);
        out.setDuration(500);
        start(messages, in, out);
    }

    /** Shows a single text (no flipping). */
    public void startWithText(String text) {
        List<String> list = new ArrayList<>();
        if (text != null) {
            list.add(text);
        }
        startWithList(list);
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

    /** Index of the text shown. */
    public int getPosition() {
        return getDisplayedChild();
    }

    public List<CharSequence> getMessages() {
        return new ArrayList<>(mMessages);
    }

    /** Time each text stays, in ms. */
    public void setInterval(int interval) {
        mInterval = interval;
    }

    /** Overrides the animations' own duration (applies from the next startWithList). */
    public void setAnimDuration(int animDuration) {
        mAnimDuration = animDuration;
    }

    public void setTextSize(float sp) {
        mTextSizeSp = sp;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public void setSingleLine(boolean singleLine) {
        mSingleLine = singleLine;
    }

    public void setTextGravity(int gravity) {
        mGravity = gravity;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }
}
