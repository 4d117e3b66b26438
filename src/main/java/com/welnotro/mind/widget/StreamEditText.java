package com.welnotro.mind.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * Editable result text that types streamed text out a few characters at a time, like a
 * typewriter. Text handed in while typing is queued behind the rest. While a request is marked as
 * sending (setSend(true)) the stream is open; once it is closed and everything queued has been
 * typed, the {@link OnStreamListener} is told, once.
 */
public class StreamEditText extends AppCompatEditText {

    /**
     * Everything received has been typed out and the stream is closed. Implement either method;
     * the view calls onStreamEnd, which passes on to onStreamClosed unless overridden.
     */
    public interface OnStreamListener {
        default void onStreamEnd() {
            onStreamClosed();
        }

        default void onStreamClosed() {
        }
    }

    /**
     * Pause between two typed chunks.
     */
    private static final long PRINT_INTERVAL_MS = 30;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final StringBuilder pending = new StringBuilder();
    private final Runnable printTask = this::printNext;
    private int wordCountPerPrint = 1;
    private boolean typing;
    private boolean sending;
    @Nullable
    private OnStreamListener onStreamListener;
    @Nullable
    private String streamSource;

    public StreamEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Queues the text to be typed after what is already shown and queued.
     */
    public void setTypingText(@Nullable String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        pending.append(text);
        if (!typing) {
            typing = true;
            handler.postDelayed(printTask, PRINT_INTERVAL_MS);
        }
    }

    /**
     * Queues a chunk of the stream named by source.
     */
    public void appendText(@Nullable String text, @Nullable String source) {
        streamSource = source;
        setTypingText(text);
    }

    /**
     * Characters typed per step; at least one.
     */
    public void setWordCountPerPrint(int count) {
        wordCountPerPrint = Math.max(1, count);
    }

    /**
     * True while a request is open: the end is not reported before it is closed.
     */
    public void setSend(boolean send) {
        sending = send;
        if (!send) {
            notifyIfFinished();
        }
    }

    public boolean isSend() {
        return sending;
    }

    public boolean isTyping() {
        return typing;
    }

    public boolean hasPendingText() {
        return pending.length() > 0;
    }

    /**
     * Whether received text is still being typed out.
     */
    public boolean getStreamText() {
        return typing || hasPendingText();
    }

    /**
     * The listener is told once, when the stream is closed and everything has been typed; if that
     * is already so, it is told right after this call. Null removes it.
     */
    public void setOnStreamListener(@Nullable OnStreamListener listener) {
        onStreamListener = listener;
        if (listener != null) {
            handler.post(this::notifyIfFinished);
        }
    }

    /**
     * Stops typing and drops the text not typed yet; the text shown stays.
     */
    public void release() {
        handler.removeCallbacks(printTask);
        pending.setLength(0);
        typing = false;
    }

    private void printNext() {
        if (pending.length() == 0) {
            typing = false;
            notifyIfFinished();
            return;
        }
        int count = Math.min(wordCountPerPrint, pending.length());
        // A character outside the BMP is two chars; never split it.
        if (count < pending.length() && Character.isHighSurrogate(pending.charAt(count - 1))) {
            count++;
        }
        String chunk = pending.substring(0, count);
        pending.delete(0, count);
        if (pending.length() == 0) {
            typing = false;
        }
        Editable text = getText();
        if (text != null) {
            text.append(chunk);
        }
        if (typing) {
            handler.postDelayed(printTask, PRINT_INTERVAL_MS);
        } else {
            notifyIfFinished();
        }
    }

    private void notifyIfFinished() {
        if (sending || typing || pending.length() > 0 || onStreamListener == null) {
            return;
        }
        OnStreamListener listener = onStreamListener;
        onStreamListener = null;
        listener.onStreamEnd();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(printTask);
        typing = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!typing && pending.length() > 0) {
            typing = true;
            handler.postDelayed(printTask, PRINT_INTERVAL_MS);
        }
    }
}
