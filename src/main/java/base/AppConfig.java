package base;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.toast.Toaster;
import com.welnotro.mind.R;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

/**
 * UI helper mixin of the screens, fragments, dialogs and the request helper: toasts, main-thread
 * posting, loading dialog shortcuts and a few view helpers. Every method has a default body, so an
 * implementer needs nothing but the declaration; hosts that own a loading dialog (BaseVBActivity,
 * BaseImmersiveFragment) replace showLoading and hideLoading with their public methods.
 */
public interface AppConfig {

    /* ------------------------------ toasts ------------------------------ */

    /**
     * Short toast; an empty or null text shows nothing.
     */
    default void showToast(String text) {
        Toaster.show((CharSequence) text);
    }

    default void showToast(@StringRes int resId) {
        showToastRes(resId);
    }

    default void showToastRes(@StringRes int resId) {
        Toaster.show(resId);
    }

    /**
     * Long toast, for messages that carry more to read, such as a saved file's path.
     */
    default void showMessage(String text) {
        Toaster.showLong(text);
    }

    default void showMessageRes(@StringRes int resId) {
        Toaster.showLong(resId);
    }

    /**
     * Short hint toast, used while a payment or login step is in progress.
     */
    default void showTip(String text) {
        Toaster.show((CharSequence) text);
    }

    /**
     * Tells about the trial allowance (used up, today's used up) from a string resource.
     */
    default void showTrialTip(@StringRes int resId) {
        showToastRes(resId);
    }

    /**
     * A failed request's message; empty messages show nothing.
     */
    default void showError(String message) {
        showToast(message);
    }

    /* --------------------------- main thread ---------------------------- */

    /**
     * Runs at once when already on the main thread, otherwise posts to it.
     */
    default void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            postToUi(runnable);
        }
    }

    /**
     * Always posts, so the runnable runs after the current main-thread work even when called from
     * the main thread.
     */
    default void postToUi(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    default void postToMainThread(Runnable runnable) {
        postToUi(runnable);
    }

    default void postOnUiThread(Runnable runnable) {
        postToUi(runnable);
    }

    default void postDelayed(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    /* ----------------------------- loading ------------------------------ */

    /**
     * Shows the host's loading dialog. Hosts without one show nothing.
     */
    default void showLoading(String message) {
    }

    /**
     * Hides the host's loading dialog if it is up. Hosts without one do nothing.
     */
    default void hideLoading() {
    }

    default void dismissLoading() {
        hideLoading();
    }

    /** Same as {@link #dismissLoading()}. */
    default void dismissDialog() {
        hideLoading();
    }

    /**
     * A request has ended: hides the loading dialog.
     */
    default void finishLoading() {
        hideLoading();
    }

    /**
     * Ends the loading state: the screens call it once a request has failed and when a screen
     * opens, never to bring a dialog up, so it only hides.
     */
    default void toggleLoading() {
        hideLoading();
    }

    /**
     * Called from onDestroy: closes a loading dialog that is still up, so its window does not leak.
     */
    default void releaseResources() {
        dismissLoading();
    }

    /**
     * Called from onDestroy after the host dropped its binding; closes what still refers to the
     * views.
     */
    default void releaseBinding() {
        releaseResources();
    }

    /**
     * Hook for screens that keep per-task state (a picked file, a pending upload); nothing to reset
     * here.
     */
    default void resetState() {
    }

    /** Same as {@link #resetState()}, after an upload failed or was handed on. */
    default void resetUploadState() {
        resetState();
    }

    /** Same as {@link #resetState()}, after a download finished. */
    default void resetProgress() {
        resetState();
    }

    /**
     * Hook for screens with a tab indicator; the tabs are built when their titles arrive.
     */
    default void initIndicator() {
    }

    /* ------------------------------ views ------------------------------- */

    /**
     * Whether a touch falls outside the focused EditText, so the soft keyboard should be hidden.
     * A null or non-EditText view never asks for hiding.
     */
    default boolean isShouldHideInput(@Nullable View view, MotionEvent event) {
        if (!(view instanceof EditText)) {
            return false;
        }
        int[] location = {0, 0};
        view.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getWidth();
        int bottom = top + view.getHeight();
        return !(event.getX() > left && event.getX() < right
                && event.getY() > top && event.getY() < bottom);
    }

    /**
     * Adds the status bar height to the view's top padding, for a title bar drawn under a
     * transparent status bar. Each call adds it again, so call it once per view.
     */
    default void setWithTopPadding(@Nullable View view) {
        if (view == null) {
            return;
        }
        int statusBarHeight = 0;
        int resId = view.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            statusBarHeight = view.getResources().getDimensionPixelSize(resId);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * Writes the title into the common title bar (m_title_tv) of an activity host.
     */
    default void setTitleText(String title) {
        if (this instanceof Activity) {
            TextView titleView = ((Activity) this).findViewById(R.id.m_title_tv);
            if (titleView != null) {
                titleView.setText(title);
            }
        }
    }
}
