/*
 * Mixin interface whose default methods forward messages to the Toaster library, so implementers
 * gain toast helpers without writing any code. The variants cover arbitrary objects, text, string
 * resources, long display and delayed display.
 */
package app.callback;

import com.hjq.toast.Toaster;

import androidx.annotation.StringRes;

public interface ToastDelegate {
    default void showDelayed(Object message, long millisecond) {
        Toaster.delayedShow(message, millisecond);
    }

    default void showObject(Object message) {
        Toaster.show(message);
    }

    default void showMessage(CharSequence text) {
        Toaster.show(text);
    }

    /**
     * @param resId The resource id of the string resource to use.
     */
    default void showResId(@StringRes int resId) {
        Toaster.show(resId);
    }

    default void showLongMessage(CharSequence text) {
        Toaster.showLong(text);
    }
}
