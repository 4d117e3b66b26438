package app.callback;

import com.hjq.toast.jddkdjddkd4664676464jddkdwht_2;

import whtjddkdmindppt4664676464jddkd466467646446646764644664676464mindppt.jddkdmindppt4664676464mindpptjddkdwhtmindpptmindpptjddkd_2;

/**
 * Every method has a default body that forwards to the same static toast helper, so implementers
 * get toasts without overriding anything.
 */
public interface ToastDelegate {
    /**
     * The delay is passed through unchanged.
     */
    default void showDelayed(Object message, long millisecond) {
        jddkdjddkd4664676464jddkdwht_2.whtmindpptjddkd46646764644664676464jddkdjddkd(message, millisecond);
    }

    default void showObject(Object message) {
        jddkdjddkd4664676464jddkdwht_2.wht4664676464whtmindpptmindpptwht4664676464jddkdwht(message);
    }

    default void showMessage(CharSequence text) {
        jddkdjddkd4664676464jddkdwht_2.whtjddkdmindpptwhtwhtmindpptjddkdmindppt(text);
    }

    /**
     * @param resId The resource id of the string resource to use.
     */
    default void showResId(@jddkdmindppt4664676464mindpptjddkdwhtmindpptmindpptjddkd_2 int resId) {
        jddkdjddkd4664676464jddkdwht_2.mindpptwhtwhtjddkd4664676464jddkd4664676464jddkdmindppt(resId);
    }

    default void showLongMessage(CharSequence text) {
        jddkdjddkd4664676464jddkdwht_2.jddkdwhtwhtmindpptwhtjddkd4664676464(text);
    }
}
