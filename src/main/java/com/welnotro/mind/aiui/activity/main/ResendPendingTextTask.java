/*
 * Runnable posted after a "terminate" event. When the activity holds a non-empty outline id, it
 * asks the activity to resume that outline.
 */
package com.welnotro.mind.aiui.activity.main;

import com.welnotro.mind.utils.StringUtil;

class ResendPendingTextTask implements Runnable {

    final PPTOutlineStreamCallback callback;

    /**
     * <p>Constructor for ResendPendingTextTask.</p>
     *
     * @param callback a {@link PPTOutlineStreamCallback} object.
     */
    ResendPendingTextTask(PPTOutlineStreamCallback callback) {
        this.callback = callback;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void run() {
        // The id comes only from an earlier "id" event, so without one nothing is resumed.
        if (!StringUtil.isEmpty(callback.activity.outlineId)) {
            callback.activity.resumeOutline(callback.activity.outlineId);
        }
    }
}
