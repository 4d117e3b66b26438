/*
 * Waits for the stream text view to report that its stream has closed, then passes the
 * illegal-message list, the view and the view's current text to Utils.illegalMessageCode.
 */
package com.welnotro.mind.aiui.activity.main;

import com.welnotro.mind.utils.Utils;
import com.welnotro.mind.widget.StreamEditText;

import java.util.List;

import logging.LogUtils;

class IllegalTextCloseListener implements StreamEditText.OnStreamListener {

    final PPTOutlineStreamCallback callback;
    /**
     * Raw list taken from the stream result as passed in. It may be null, because
     * handleStreamResult installs this listener even when no illegal messages arrived.
     */
    final List illegalTexts;

    /**
     * <p>Constructor for listener.</p>
     */
    IllegalTextCloseListener(PPTOutlineStreamCallback callback, List illegalTexts) {
        this.callback = callback;
        this.illegalTexts = illegalTexts;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onStreamClosed() {
        LogUtils.debug("onClose");
        Utils.illegalMessageCode(illegalTexts, callback.activity.getBinding().streamEditText, callback.activity.getBinding().streamEditText.getText().toString());
    }
}
