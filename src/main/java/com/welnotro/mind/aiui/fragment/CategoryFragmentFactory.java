package com.welnotro.mind.aiui.fragment;

import androidx.fragment.app.Fragment;

/**
 * Builds the page of one material category (one tab of MaterialFragment).
 */
public final class CategoryFragmentFactory {

    private CategoryFragmentFactory() {
    }

    /**
     * The page lists the materials of category {@code cateId} (request 1166 with that cateid).
     */
    public static Fragment create(String cateId) {
        return MaterialTemplateFragment.newInstance(cateId);
    }
}
