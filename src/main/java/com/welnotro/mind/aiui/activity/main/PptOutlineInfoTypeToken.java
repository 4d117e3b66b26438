/*
 * Subclassing TypeToken keeps StreamPPTOutlineInfo<PptOutlineItemBean> at runtime. getType() then
 * gives Gson the full generic type when PPTOutlineStreamCallback parses stream events into outline
 * items.
 */
package com.welnotro.mind.aiui.activity.main;

import com.google.gson.reflect.TypeToken;
import com.welnotro.mind.network.bean.PptOutlineItemBean;
import com.welnotro.mind.network.bean.StreamPPTOutlineInfo;

class PptOutlineInfoTypeToken extends TypeToken<StreamPPTOutlineInfo<PptOutlineItemBean>> {

    final PPTOutlineStreamCallback callback;

    /**
     * <p>Constructor for PptOutlineInfoTypeToken.</p>
     *
     * @param callback a {@link PPTOutlineStreamCallback} object.
     */
    PptOutlineInfoTypeToken(PPTOutlineStreamCallback callback) {
        this.callback = callback;
    }
}
