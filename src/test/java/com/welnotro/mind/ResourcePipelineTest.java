/*
 * Inflates the chapter outline item's binding under Robolectric and checks its view fields against
 * the R ids, plus a layout name and a string. A mismatch between the binding class and the
 * packaged resources fails this one test rather than a screen test.
 */
package com.welnotro.mind;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.binding.ItemPptOutlineChapterBinding;

/** The resource pipeline (aapt, ids pinned from R.java) gives a layout that a binding can bind. */
@RunWith(RobolectricTestRunner.class)
public class ResourcePipelineTest {

    @Test
    public void bindingInflatesItsLayoutAndFindsItsViewsByThePinnedIds() {
        Context context = RuntimeEnvironment.getApplication();
        Resources res = context.getResources();
        ItemPptOutlineChapterBinding binding = ItemPptOutlineChapterBinding.inflate(LayoutInflater.from(context));

        assertEquals(R.id.tv_content, binding.textView.getId());
        assertEquals(R.id.recycler_view, binding.recyclerView.getId());
        assertEquals("item_ppt_outline_chapter", res.getResourceEntryName(R.layout.item_ppt_outline_chapter));
        // The edit icon is checked by resource entry name, not by an R constant, so the binding's
        // editIcon must be the view declared as iv_edit_2.
        assertEquals("iv_edit_2", res.getResourceEntryName(binding.editIcon.getId()));
        assertEquals("MindPPT", res.getString(R.string.app_name));
    }
}
