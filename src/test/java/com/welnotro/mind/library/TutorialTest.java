/*
 * Exercises the tutorial tab: picking a category, opening the tutorial TITLE in its preview,
 * saving it as a .pptx or sending it to WeChat, and searching tutorials by keyword.
 * openFromCategory walks from MainActivity through the category list to the preview's Intent, and
 * each test builds TutorPreviewActivity from that Intent. Access is checked in two ways: whether
 * the WebView's touch listener swallows a touch, and what the download button does for a
 * signed-out user, an ordinary user and a VIP. Saved files are opened with Apache POI, and the
 * day's tutorial download count is read back from SPUtils.
 */
package com.welnotro.mind.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welnotro.mind.aiui.activity.MainActivity;
import com.welnotro.mind.aiui.activity.main.TutorPreviewActivity;
import com.welnotro.mind.aiui.activity.main.TutorSearchActivity;
import com.welnotro.mind.aiui.activity.mine.PreLoginActivity;
import com.welnotro.mind.aiui.activity.mine.VipCenterActivity;
import com.welnotro.mind.aiui.fragment.TutorListFragment;
import com.welnotro.mind.aiui.fragment.TutorMainFragment;
import com.welnotro.mind.testing.AppTest;
import com.welnotro.mind.testing.Picks;
import com.welnotro.mind.testing.Rows;
import com.welnotro.mind.testing.Screens;
import com.welnotro.mind.testing.SignIn;
import com.welnotro.mind.testing.StubServerProcess;
import com.welnotro.mind.testing.Ui;
import com.welnotro.mind.utils.CommonConfig;
import com.welnotro.mind.utils.SPUtils;

import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFShape;
import org.apache.poi.xslf.usermodel.XSLFSlide;
import org.apache.poi.xslf.usermodel.XSLFTextShape;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

/** The tutorial tab, a tutorial's preview, its download or sending to WeChat, the search. */
public class TutorialTest extends AppTest {

    /**
     * The one tutorial every test opens, in the category list and in the search results alike.
     */
    private static final String TITLE = "文字排版的四个原则";

    @Before
    public void device() {
        Picks.grantStorage();
    }

    @Test
    public void aVipPreviewsATutorialOfACategoryAndSavesItToThePhone() throws Exception {
        SignIn.asVip("13800000271");
        Intent open = openFromCategory("排版");
        // The download link must point at the test server, whose base address
        // StubServerProcess.start returns.
        assertTrue(open.getStringExtra("DownloadLink").startsWith(com.welnotro.mind.testing.StubServerProcess.start()));
        TutorPreviewActivity preview = Robolectric.buildActivity(TutorPreviewActivity.class, open).setup().get();
        assertEquals(TITLE, preview.getBinding().mainIdeaText.getText().toString());
        // The preview loads the file through an online document viewer, with the download link
        // appended to the viewer's address.
        assertEquals("https://view.officeapps.live.com/op/view.aspx?src=" + open.getStringExtra("DownloadLink"),
                shadowOf(preview.getBinding().webView).getLastLoadedUrl());
        // A signed-in VIP must be able to touch the preview.
        assertFalse(touchBlocked(preview));

        preview.getBinding().downloadText.performClick();
        // The download button offers a choice in an AlertDialog; item 0 saves the tutorial to the
        // phone.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        File saved = new File(CommonConfig.getWorksPath(), TITLE + ".pptx");
        // Saving ends with a toast naming the absolute path of the saved file; String.valueOf
        // makes a missing toast compare as "null" rather than throw.
        Ui.waitFor("the saved tutorial", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).equals("保存成功，路径：" + saved.getAbsolutePath()));
        assertTrue(slidesText(saved).contains(TITLE));
        // One save must raise the day's tutorial count, kept under "template_downloads_limit", to
        // 1.
        assertEquals(1, (int) (Integer) SPUtils.get("template_downloads_limit", 0));
        // The saved file must also be announced to the media scanner by a broadcast.
        assertTrue(shadowOf((Application) RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())));
    }

    @Test
    public void sendingToWeChatWithoutWeChatSaysSo() {
        SignIn.asVip("13800000272");
        TutorPreviewActivity preview = Robolectric.buildActivity(TutorPreviewActivity.class, openFromCategory("排版")).setup().get();
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an Intent no
        // installed activity can handle, which is how the missing WeChat shows up.
        shadowOf((Application) RuntimeEnvironment.getApplication()).checkActivities(true);

        preview.getBinding().downloadText.performClick();
        // Item 1 of the download dialog sends the tutorial to WeChat.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Ui.waitFor("the WeChat answer", () -> "请先安装微信".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Even when WeChat is missing, the file has already been written to the works folder.
        assertTrue(new File(CommonConfig.getWorksPath(), TITLE + ".pptx").isFile());
    }

    @Test
    public void onlyASignedInVipMayTouchThePreviewOrDownload() {
        Intent open = openFromCategory("排版");
        TutorPreviewActivity preview = Robolectric.buildActivity(TutorPreviewActivity.class, open).setup().get();
        // Signed out, the preview swallows touches, and the download button leads to the sign-in
        // screen.
        assertTrue(touchBlocked(preview));
        preview.getBinding().downloadText.performClick();
        Screens.started(PreLoginActivity.class);

        // Signs in on the same preview screen, so the checks below see the state after sign-in
        // without reopening it.
        SignIn.asUser("13800000273");
        assertTrue(touchBlocked(preview));
        assertEquals(View.VISIBLE, preview.getBinding().vipButton.getVisibility());
        preview.getBinding().downloadText.performClick();
        // An ordinary user is refused with a toast and sent to the VIP centre, and no file is
        // saved and nothing is counted.
        assertEquals("当前功能需要开通会员使用", ShadowToast.getTextOfLatestToast());
        Screens.started(VipCenterActivity.class);
        assertFalse(new File(CommonConfig.getWorksPath(), TITLE + ".pptx").exists());
        assertEquals(0, (int) (Integer) SPUtils.get("template_downloads_limit", 0));
    }

    @Test
    public void searchFindsTutorialsByKeyword() {
        TutorMainFragment tutorials = tutorTab();
        tutorials.getBinding().searchButton.performClick();
        TutorSearchActivity search = Robolectric.buildActivity(TutorSearchActivity.class,
                Screens.started(TutorSearchActivity.class)).setup().get();

        search.getBinding().searchInput.setText("排版");
        search.getBinding().searchText.performClick();
        // Polls until the results arrive, then requires exactly one match for the keyword.
        Ui.waitFor("the results", () -> count(search.getBinding().contentLayout) > 0);
        assertEquals(1, count(search.getBinding().contentLayout));
        Rows.click(search.getBinding().contentLayout, TITLE);
        // The clicked result opens the preview with the tutorial's title in the "MainIdea" extra.
        assertEquals(TITLE, Screens.started(TutorPreviewActivity.class).getStringExtra("MainIdea"));
    }

    private static TutorMainFragment tutorTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getBinding().tutorTab.performClick();
        return Screens.fragment(main.getSupportFragmentManager(), TutorMainFragment.class);
    }

    /** The tutorial tab (1178), the category's page (1179 with its typeid), the tutorial TITLE. */
    private static Intent openFromCategory(String category) {
        TutorMainFragment tutorials = tutorTab();
        // The category list loads asynchronously and must hold exactly four categories before a
        // row is clicked.
        Ui.waitFor("the categories", () -> count(tutorials.getBinding().categoryList) == 4);
        Rows.click(tutorials.getBinding().categoryList, category);
        // Clicking the category must move the tab's pager to page 2.
        int page = tutorials.getBinding().viewPager.getCurrentItem();
        assertEquals(2, page);
        // The pager may keep several TutorListFragment pages at once; only the resumed one is the
        // page on screen. get() throws if none is resumed.
        TutorListFragment list = (TutorListFragment) tutorials.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TutorListFragment && f.isResumed()).findFirst().get();
        // That category's page must list exactly two tutorials before TITLE is clicked.
        Ui.waitFor("the category's tutorials", () -> count(list.getBinding().recyclerView) == 2);
        Rows.withText(list.getBinding().recyclerView, TITLE).performClick();
        return Screens.started(TutorPreviewActivity.class);
    }

    /** Whether the preview swallows a touch (the WebView's touch listener answers true). */
    private static boolean touchBlocked(TutorPreviewActivity preview) {
        long now = SystemClock.uptimeMillis();
        // One ACTION_DOWN at (10, 10) is passed straight to the listener, so only the listener's
        // own return value is measured.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0);
        return shadowOf(preview.getBinding().webView).getOnTouchListener().onTouch(preview.getBinding().webView, down);
    }

    private static String slidesText(File pptx) throws Exception {
        StringBuilder text = new StringBuilder();
        // Collects the text of every text shape taken directly from each slide, one line per
        // shape; shapes of any other kind add nothing.
        try (XMLSlideShow show = new XMLSlideShow(new FileInputStream(pptx))) {
            for (XSLFSlide slide : show.getSlides()) {
                for (XSLFShape shape : slide.getShapes()) {
                    if (shape instanceof XSLFTextShape) {
                        text.append(((XSLFTextShape) shape).getText()).append('\n');
                    }
                }
            }
        }
        return text.toString();
    }

    private static int count(RecyclerView list) {
        // A list without an adapter counts as empty, so polling before the data arrives returns 0.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }
}
