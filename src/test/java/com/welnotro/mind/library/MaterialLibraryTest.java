/*
 * Exercises the app's template tab under Robolectric: searching templates and materials, browsing
 * the first material category and downloading a material as a VIP or as an ordinary user. Each
 * test builds MainActivity, switches to the template tab and walks from screen to screen by
 * reading the Intent each click started and building that activity from it. Results that load
 * asynchronously are polled with Ui.waitFor. The day's download count is read back from the
 * SPUtils preferences.
 */
package com.welnotro.mind.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.MainActivity;
import com.welnotro.mind.aiui.activity.main.MaterialTemplateInfoActivity;
import com.welnotro.mind.aiui.activity.main.MaterialTemplateSearchActivity;
import com.welnotro.mind.aiui.activity.mine.VipCenterActivity;
import com.welnotro.mind.aiui.fragment.MaterialFragment;
import com.welnotro.mind.aiui.fragment.MaterialLibraryFragment;
import com.welnotro.mind.aiui.fragment.MaterialTemplateFragment;
import com.welnotro.mind.manager.AppConfig;
import com.welnotro.mind.network.bean.OfficeDTO;
import com.welnotro.mind.testing.AppTest;
import com.welnotro.mind.testing.Picks;
import com.welnotro.mind.testing.Rows;
import com.welnotro.mind.testing.Screens;
import com.welnotro.mind.testing.SignIn;
import com.welnotro.mind.testing.Ui;
import com.welnotro.mind.utils.CommonConfig;
import com.welnotro.mind.utils.SPUtils;

import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

/** The template tab's search, the material library by category, a material's download. */
public class MaterialLibraryTest extends AppTest {

    /**
     * Runs before every test, so the download tests can write into the works folder and the others
     * start from the same device state.
     */
    @Before
    public void device() {
        Picks.grantStorage();
    }

    @Test
    public void searchFindsTemplatesAndMaterials() {
        MaterialLibraryFragment library = templateTab();
        // The search button opens a new screen. Its Intent is taken from Screens.started and
        // passed to buildActivity, so the search activity gets the extras the app put there.
        library.getBinding().searchButton.performClick();
        MaterialTemplateSearchActivity search = Robolectric.buildActivity(MaterialTemplateSearchActivity.class,
                Screens.started(MaterialTemplateSearchActivity.class)).setup().get();

        search.getBinding().searchEt.setText("工作");
        search.getBinding().searchBtn.performClick();
        // The template list and the material list fill in separately, so the test polls until both
        // have rows before checking either.
        Ui.waitFor("both result lists", () -> count(search.getBinding().commonRv) > 0 && count(search.getBinding().materialRv) > 0);
        Rows.withText(search.getBinding().commonRv, "年度工作总结");
        // The keyword must match exactly one template row, the one checked just above.
        assertEquals(1, count(search.getBinding().commonRv));

        // Switches the search screen to its material list before clicking that list's first row.
        search.getBinding().materialLl.performClick();
        Rows.click(search.getBinding().materialRv, 0);
        // The clicked material reaches the info screen as a serialized OfficeDTO under the "TITLE"
        // extra; its title is checked there.
        OfficeDTO material = (OfficeDTO) Screens.started(MaterialTemplateInfoActivity.class).getSerializableExtra("TITLE");
        assertEquals("季度工作计划", material.getFiletitle());
    }

    @Test
    public void aBlankSearchAfterResultsShowsBothEmptyViews() {
        templateTab().getBinding().searchButton.performClick();
        MaterialTemplateSearchActivity search = Robolectric.buildActivity(MaterialTemplateSearchActivity.class,
                Screens.started(MaterialTemplateSearchActivity.class)).setup().get();
        search.getBinding().searchEt.setText("工作");
        search.getBinding().searchBtn.performClick();
        Ui.waitFor("both result lists", () -> count(search.getBinding().commonRv) > 0 && count(search.getBinding().materialRv) > 0);

        // An empty keyword is searched after a successful one, so the lists must be emptied rather
        // than merely left unfilled.
        search.getBinding().searchEt.setText("");
        search.getBinding().searchBtn.performClick();
        Ui.waitFor("the empty lists", () -> count(search.getBinding().commonRv) == 0 && count(search.getBinding().materialRv) == 0);
        // Each result list has its own empty view, and both must be shown.
        assertEquals(View.VISIBLE, search.getBinding().commonEmpty.commonEmpty.getVisibility());
        assertEquals(View.VISIBLE, search.getBinding().pptLayout.commonEmpty.getVisibility());
    }

    @Test
    public void aVipDownloadsAMaterialOfACategoryIntoTheWorksFolder() throws Exception {
        SignIn.asVip("13800000261");
        MaterialTemplateInfoActivity info = openMaterial(templateTab(), 0);
        assertEquals("季度工作计划", info.getBinding().fileTitle.getText().toString());

        info.getBinding().downloadButton.performClick();
        // The download is saved under the material's title with a .docx extension in
        // CommonConfig's works path.
        File saved = new File(CommonConfig.getWorksPath(), "季度工作计划.docx");
        Ui.waitFor("the download", saved::isFile);
        // Opens the saved file with Apache POI, so the test proves it is a readable Word document
        // and not just a file with the right name.
        try (XWPFDocument doc = new XWPFDocument(new FileInputStream(saved))) {
            assertTrue(new XWPFWordExtractor(doc).getText().contains("季度工作计划"));
        }
        // The day's count is polled on its own, since the file can appear before the counter is
        // written.
        Ui.waitFor("the day's count", () -> downloadsToday() == 1);
    }

    @Test
    public void aNonVipDownloadIsRefusedAndOpensTheVipCentre() {
        SignIn.asUser("13800000262");
        MaterialTemplateInfoActivity info = openMaterial(templateTab(), 0);

        info.getBinding().downloadButton.performClick();
        // The refusal appears as a dialog; clicking its R.id.iv view must lead to
        // VipCenterActivity.
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.iv).performClick();
        Screens.started(VipCenterActivity.class);
        // A refused download must leave neither a file nor a counted download behind.
        assertFalse(new File(CommonConfig.getWorksPath(), "季度工作计划.docx").exists());
        assertEquals(0, downloadsToday());
    }

    @Test
    public void theDailyLimitIsCounted() {
        SignIn.asVip("13800000263");
        // A one-element array stands in for a mutable flag, because the lambda may only capture
        // effectively final locals.
        boolean[] fetched = new boolean[1];
        AppConfig.getInstance().fetchConfig(() -> fetched[0] = true);
        Ui.waitFor("the remote config", () -> fetched[0]);
        // The limit comes from the fetched remote config, so the test follows whatever value the
        // server sends.
        int limit = AppConfig.getInstance().getMaterialDownloadLimit();
        MaterialTemplateInfoActivity info = openMaterial(templateTab(), 1);

        // Downloads exactly up to the limit, waiting for the count after each click. With a limit
        // of 3 the waits expect 1, 2 and 3, and the fourth click is refused.
        for (int n = 1; n <= limit; n++) {
            info.getBinding().downloadButton.performClick();
            // Copies n because the loop variable is not effectively final and cannot be captured
            // by the lambda.
            int expected = n;
            Ui.waitFor("download " + n, () -> downloadsToday() == expected);
        }
        info.getBinding().downloadButton.performClick();
        assertEquals("今日下载次数已达上限", ShadowToast.getTextOfLatestToast());
        // The refused click must leave the count at the limit.
        assertEquals(limit, downloadsToday());
    }

    /** MainActivity's template tab. */
    private static MaterialLibraryFragment templateTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicking the tab shows MaterialLibraryFragment, which is then looked up in the
        // activity's fragment manager.
        main.getBinding().templateTab.performClick();
        return Screens.fragment(main.getSupportFragmentManager(), MaterialLibraryFragment.class);
    }

    /** The library's material page, its first category (1118 → 1166), and the row at position. */
    private static MaterialTemplateInfoActivity openMaterial(MaterialLibraryFragment library, int position) {
        // Page 1 of the library's pager is the material page; passing false skips the scroll
        // animation so the page is set at once.
        library.getBinding().viewPager.setCurrentItem(1, false);
        MaterialFragment materials = Screens.fragment(library.getChildFragmentManager(), MaterialFragment.class);
        // The categories load asynchronously; the pager gets an adapter only once they have
        // arrived.
        Ui.waitFor("the categories", () -> materials.getBinding().viewPager.getAdapter() != null);
        MaterialTemplateFragment first = Screens.fragment(materials.getChildFragmentManager(), MaterialTemplateFragment.class);
        // The first category is expected to hold exactly two materials, which bounds the positions
        // callers may pass to 0 and 1.
        Ui.waitFor("the first category's materials", () -> count(first.getBinding().recyclerView) == 2);
        Rows.click(first.getBinding().recyclerView, position);
        Intent open = Screens.started(MaterialTemplateInfoActivity.class);
        // Builds the info screen from the Intent the row click started, so it receives the
        // selected material.
        return Robolectric.buildActivity(MaterialTemplateInfoActivity.class, open).setup().get();
    }

    private static int count(RecyclerView list) {
        // A list without an adapter counts as empty, so polling before the data arrives returns 0
        // instead of failing.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static int downloadsToday() {
        // Reads the preference under the "material_downloads_limit" key as the day's download
        // count, defaulting to 0 when nothing was saved.
        return (Integer) SPUtils.get("material_downloads_limit", 0);
    }
}
