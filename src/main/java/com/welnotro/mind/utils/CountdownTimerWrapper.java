package com.welnotro.mind.utils;

import android.os.CountDownTimer;

import java.util.HashMap;
import java.util.Map;

/**
 * A countdown of a fixed length that ticks every interval. Starting it under a tag first cancels
 * any countdown still running under the same tag (from this or another wrapper), so one screen
 * element never has two countdowns. Create and start it on the main thread.
 */
public class CountdownTimerWrapper {

    private static final Map<String, CountDownTimer> RUNNING = new HashMap<>();

    private final long millisInFuture;
    private final long countDownInterval;

    public CountdownTimerWrapper(long millisInFuture, int countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    /** Starts (or restarts) the countdown; listener gets onProgress on each tick, then onCountdownEnd. */
    public void startTimer(final CountdownListener listener, final String tag) {
        final String key = tag == null ? "" : tag;
        CountDownTimer previous = RUNNING.remove(key);
        if (previous != null) {
            previous.cancel();
        }
        CountDownTimer timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (listener != null) {
                    listener.onProgress(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                if (RUNNING.get(key) == this) {
                    RUNNING.remove(key);
                }
                if (listener != null) {
                    listener.onCountdownEnd();
                }
            }
        };
        RUNNING.put(key, timer);
        timer.start();
    }

    public interface CountdownListener {
        void onProgress(long millisUntilFinished);

        void onCountdownEnd();
    }
}
