package com.welnotro.mind.aiui.dialog;

/**
 * Answers of the app's small dialogs.
 */
public final class DialogListeners {

    private DialogListeners() {
    }

    /**
     * The user accepted an agreement (e.g. the membership agreement before paying).
     */
    public interface OnAgreeListener {
        void onAgreed();
    }
}
