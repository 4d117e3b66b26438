package com.welnotro.mind.manager;

import android.content.Context;

/**
 * Small interfaces the managers implement.
 */
public final class Callbacks {

    private Callbacks() {
    }

    /** Something that can hand out the context its coin operations run in. */
    public interface CoinListener {
        Context getContext();
    }

    /** Something that can hand out a context for reading resources. */
    public interface ResourceAccessor {
        Context getContext();
    }
}
