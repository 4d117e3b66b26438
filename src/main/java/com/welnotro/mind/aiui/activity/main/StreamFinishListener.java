/*
 * Installed by finishPrinting when the text view still reports stream text. Once the view says its
 * stream has closed, it sets streamState to 2 (finished), refreshes the screen and charges coins
 * to a non-VIP user.
 */
package com.welnotro.mind.aiui.activity.main;

import com.welnotro.mind.BaseApplication;
import com.welnotro.mind.manager.VipManager;
import com.welnotro.mind.manager.CoinManager2;
import com.welnotro.mind.widget.StreamEditText;

import logging.LogUtils;

class StreamFinishListener implements StreamEditText.OnStreamListener {

    final PPTOutlineStreamCallback callback;

    /**
     * <p>Constructor for StreamFinishListener.</p>
     *
     * @param callback a {@link PPTOutlineStreamCallback} object.
     */
    StreamFinishListener(PPTOutlineStreamCallback callback) {
        this.callback = callback;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onStreamClosed() {
        LogUtils.debug("onClose");
        callback.activity.streamState = 2;
        callback.activity.refreshStreamState();
        // This is the same charge finishPrinting makes directly, used here because printing ended
        // later.
        if (!VipManager.getInstance().isVip()) {
            CoinManager2.getInstance(BaseApplication.getAppContext())
                    .consumeCoins("", null);
        }
    }
}
