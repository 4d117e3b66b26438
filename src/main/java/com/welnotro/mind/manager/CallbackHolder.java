package com.welnotro.mind.manager;

import com.welnotro.mind.network.ApiCallback;

/**
 * Callback types of the managers' loaders.
 */
public final class CallbackHolder {

    private CallbackHolder() {
    }

    /**
     * Result of a load: the data, or an error message.
     */
    public interface DataCallback<T> {
        void onSuccess(T data);

        default void onError(String msg) {
        }
    }

    /**
     * A request callback (raw reply text); the same thing as ApiCallback.Listener.
     */
    public interface ResultCallback extends ApiCallback.Listener {
    }
}
