package com.welnotro.mind.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Text input that reports its length (in characters, a Chinese character counting as one) after
 * every change, for the "n/limit" counters next to it, and can cap the length.
 */
public class ChineseNumberEditText extends AppCompatEditText {

    /**
     * Length of the text after a change. Implement either method; the input calls
     * onLengthChanged, which passes on to onLengthChange unless overridden.
     */
    public interface OnEditListener {
        default void onLengthChanged(int length) {
            onLengthChange(length);
        }

        default void onLengthChange(int length) {
        }
    }

    @Nullable
    private OnEditListener onEditListener;

    public ChineseNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onEditListener != null) {
                    onEditListener.onLengthChanged(s.length());
                }
            }
        });
    }

    /**
     * The listener hears about later changes only; it is not called for the current text.
     */
    public void setOnEditListener(@Nullable OnEditListener listener) {
        this.onEditListener = listener;
    }

    /**
     * Caps the text at maxLength characters, replacing an earlier cap and keeping the other
     * filters. A value of 0 or less removes the cap.
     */
    public void setMaxLength(int maxLength) {
        List<InputFilter> filters = new ArrayList<>();
        for (InputFilter filter : getFilters()) {
            if (!(filter instanceof InputFilter.LengthFilter)) {
                filters.add(filter);
            }
        }
        if (maxLength > 0) {
            filters.add(new InputFilter.LengthFilter(maxLength));
        }
        setFilters(filters.toArray(new InputFilter[0]));
    }
}
