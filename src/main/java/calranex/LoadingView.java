package calranex;

import android.os.Handler;
import android.os.Looper;

/**
 * Callbacks around a loading state, with a shared main-thread handler. Every callback has an empty
 * default, so implementers override only what they react to.
 */
public interface LoadingView {

    /**
     * Main-thread handler shared by every implementer; views may be touched from what it runs.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The loading state changed (shown or hidden).
     */
    default void onStateChanged() {
    }

    /**
     * Loading has ended and the content is to be shown again.
     */
    default void onReload() {
    }

    default void onSuccess() {
    }

    default void onError(String message) {
    }

    /**
     * Whether the screen may be closed with a swipe; true unless a screen turns it off.
     */
    default boolean isSwipeBackEnabled() {
        return true;
    }

    /**
     * Runs the task on the main thread after delayMillis.
     */
    default void runDelayed(Runnable task, int delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    /**
     * Called after the loading view was dismissed.
     */
    default void onDismissed() {
    }
}
