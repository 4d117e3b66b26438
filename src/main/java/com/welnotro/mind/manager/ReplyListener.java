package com.welnotro.mind.manager;

import com.welnotro.mind.network.ApiCallback;

/**
 * Request callback used by the managers: a reply ends in succeeded(reply) or, through
 * ApiCallback.Listener's failure chain (transport errors, refusals, sensitive words),
 * failed(message).
 */
abstract class ReplyListener implements ApiCallback.Listener {

    abstract void succeeded(String reply);

    abstract void failed(String message);

    @Override
    public void onSuccess(String reply) {
        succeeded(reply);
    }

    @Override
    public void onError(String message) {
        failed(message == null || message.isEmpty() ? "数据获取失败" : message);
    }
}
