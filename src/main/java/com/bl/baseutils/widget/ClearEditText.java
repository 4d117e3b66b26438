/*
 * Keeps the clear icon in the end compound-drawable slot, and updateClearIcon() sets or removes it
 * on each text change and focus change. onTouchEvent() claims a gesture that starts on the icon,
 * tracking it across events with clearPressed. It empties the text only if the gesture also ends
 * on the icon; other gestures get the normal EditText handling.
 */
package com.bl.baseutils.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.welnotro.mind.R;

/**
 * EditText with a clear icon at its end, shown while it has focus and text. Tapping the icon
 * empties the field. Touch listeners set from outside still get every event.
 */
public class ClearEditText extends AppCompatEditText {

    private Drawable clearIcon;
    /**
     * True from an ACTION_DOWN on the icon until that gesture's UP or CANCEL.
     */
    private boolean clearPressed;

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Drawable icon = ContextCompat.getDrawable(context, R.mipmap.ic_clear);
        if (icon != null) {
            // mutate() gives this view its own drawable state, so state changes made to it do not
            // reach other drawables loaded from the same resource.
            icon = icon.mutate();
            // Sized to the text, so the field keeps its height.
            int size = Math.max(1, (int) (getTextSize() * 1.2f));
            // For example, 40px text gives a 48 by 48 icon; max(1, ...) keeps it at least one
            // pixel wide.
            icon.setBounds(0, 0, size, size);
        }
        clearIcon = icon;
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Sets the starting state, since the watcher fires only on later changes.
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    private void updateClearIcon() {
        if (clearIcon == null) {
            return;
        }
        boolean visible = isFocused() && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawablesRelative();
        Drawable end = visible ? clearIcon : null;
        // Reassigns only when the end drawable differs, and keeps the start, top and bottom
        // drawables. Typing more text therefore does not set the drawables again on each
        // keystroke.
        if (drawables[2] != end) {
            setCompoundDrawablesRelative(drawables[0], drawables[1], end, drawables[3]);
        }
    }

    private boolean isOnClearIcon(MotionEvent event) {
        Drawable end = getCompoundDrawablesRelative()[2];
        // While the icon is hidden, the end slot may hold another drawable; only this view's own
        // icon counts as a hit.
        if (end == null || end != clearIcon) {
            return false;
        }
        int iconWidth = end.getBounds().width();
        float x = event.getX();
        // In RTL the end slot is on the left. For example, in LTR with width 600, right padding 20
        // and a 40px icon, x from 540 to 580 hits.
        if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
            return x >= getPaddingLeft() && x <= getPaddingLeft() + iconWidth;
        }
        return x >= getWidth() - getPaddingRight() - iconWidth && x <= getWidth() - getPaddingRight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Consuming the DOWN on the icon keeps the rest of the gesture here and skips the
                // EditText's own touch handling for it.
                clearPressed = isOnClearIcon(event);
                if (clearPressed) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (clearPressed) {
                    clearPressed = false;
                    // Sliding off the icon before lifting cancels the clear, but the gesture is
                    // still consumed.
                    if (isOnClearIcon(event)) {
                        setText("");
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (clearPressed) {
                    clearPressed = false;
                    return true;
                }
                break;
            default:
                // Moves within a press that began on the icon are consumed, so the EditText's own
                // handling never sees them.
                if (clearPressed) {
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }
}
