package com.welnotro.mind.manager;

/**
 * Told when an operation has succeeded; failures are not reported through it.
 */
public interface SuccessCallback {
    void onSuccess();
}
