/*
 * Exercises the template library tab, the preview screen it opens, and the collection list under
 * the mine tab. previewOfFirstTemplate switches to the library and picks a category so the pager
 * follows it. It then waits for that page's list and taps its first template, returning the
 * started PPTPreviewActivity intent. The preview test decrypts the JavaScript call loaded into the
 * WebView to see which template was asked for. The collection test toggles the collect button and
 * watches MyCollectActivity's list and empty view follow.
 */
package com.welnotro.mind.ppt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welnotro.mind.aiui.activity.MainActivity;
import com.welnotro.mind.aiui.activity.main.MyCollectActivity;
import com.welnotro.mind.aiui.activity.main.PPTPreviewActivity;
import com.welnotro.mind.aiui.activity.mine.PreLoginActivity;
import com.welnotro.mind.aiui.adapter.FragmentListPagerAdapter;
import com.welnotro.mind.aiui.fragment.MineFragment;
import com.welnotro.mind.aiui.fragment.PptPreviewFragment;
import com.welnotro.mind.aiui.fragment.PptTemplateFragment;
import com.welnotro.mind.aiui.fragment.TemplateListFragment;
import com.welnotro.mind.testing.AppTest;
import com.welnotro.mind.testing.Preview;
import com.welnotro.mind.testing.Rows;
import com.welnotro.mind.testing.Screens;
import com.welnotro.mind.testing.SignIn;
import com.welnotro.mind.testing.Ui;
import com.welnotro.mind.utils.Base64DES;

import org.junit.Test;

import databinding.FragmentBeCommonTemplateBinding;

/** The template library (tab 1) and a template's preview; the collection. */
public class TemplateLibraryTest extends AppTest {

    private static RecyclerView listOf(PptTemplateFragment page) {
        RecyclerView list = page.getBinding().recyclerView;
        // The wait needs at least one row, so an empty list never satisfies it; that is why the
        // uncollect check reads the adapter directly.
        Ui.waitFor("the templates", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    private static Intent previewOfFirstTemplate(MainActivity main) {
        main.getBinding().templateTab.performClick();
        FragmentBeCommonTemplateBinding library = Screens.fragment(main, TemplateListFragment.class).getBinding();
        Ui.waitFor("the categories", () -> library.rvCategory.getAdapter() != null);
        // Choosing category row 2 moves the pager to page 2, which the next assertion checks.
        Rows.row(library.rvCategory, 2).performClick(); // 教育
        ViewPager pages = library.viewPager;
        assertEquals(2, pages.getCurrentItem());
        // The page's fragment is taken from the pager's own adapter at the same index as the
        // category.
        RecyclerView list = listOf((PptTemplateFragment) ((FragmentListPagerAdapter) pages.getAdapter()).getItem(2));
        assertEquals("the two 教育 templates", 2, list.getAdapter().getItemCount());
        Rows.row(list, 0).performClick();
        return Screens.started(PPTPreviewActivity.class);
    }

    @Test
    public void aTemplateOfTheLibraryOpensItsPreviewPage() {
        Intent intent = previewOfFirstTemplate(Screens.main());
        assertEquals("t201", intent.getStringExtra("TemplateId"));
        // CollectStatus "0" means not collected, matching the 收藏 label checked below.
        assertEquals("0", intent.getStringExtra("CollectStatus"));
        assertTrue(intent.getStringExtra("PPTUrl").endsWith("?type=0"));

        PPTPreviewActivity preview = Screens.open(PPTPreviewActivity.class, intent);
        assertEquals("下载模板", preview.getBinding().downloadText.getText().toString());
        assertEquals("收藏", preview.getBinding().collectText.getText().toString());
        WebView web = Screens.fragment(preview, PptPreviewFragment.class).getWebView();
        // The WebView first loads the PPTUrl from the intent before any script call.
        assertEquals(intent.getStringExtra("PPTUrl"), shadowOf(web).getLastLoadedUrl());
        // Preview.play returns a JSON object whose data member holds the slides and fileLink
        // checked below.
        JsonObject shown = Preview.play(preview, "0").getAsJsonObject("data");
        String url = shadowOf(web).getLastLoadedUrl();
        // The last load has the form javascript:getPreviewJSON('…'). Characters from 27 (the
        // prefix's length) up to length−2 (dropping the closing ' and parenthesis) are decrypted
        // with the key "1059".
        JsonObject sent = JsonParser.parseString(Base64DES.decrypt(url.substring("javascript:getPreviewJSON('".length(), url.length() - 2), "1059")).getAsJsonObject();
        assertEquals("previewTemplate", sent.get("cmd").getAsString());
        assertEquals("t201", sent.getAsJsonObject("param").get("templateId").getAsString());
        assertEquals("课堂教学课件", shown.getAsJsonArray("slides").get(0).getAsString());
        // The download link the intent already carried must equal the fileLink of the preview
        // data.
        assertEquals(shown.get("fileLink").getAsString(), intent.getStringExtra("DownloadLink"));
    }

    @Test
    public void aCollectedTemplateIsListedInMyCollectionUntilUncollected() {
        MainActivity main = Screens.main();
        PPTPreviewActivity preview = Screens.open(PPTPreviewActivity.class, previewOfFirstTemplate(main));
        preview.getBinding().collectText.performClick();
        // Collecting without a signed-in user goes to the login screen first.
        Screens.started(PreLoginActivity.class);

        SignIn.asUser();
        preview.getBinding().collectText.performClick();
        // The label changes only after the server answers, so the test polls for it.
        Ui.waitFor("the collect", () -> "已收藏".contentEquals(preview.getBinding().collectText.getText()));

        main.getBinding().mineTab.performClick();
        RecyclerView menu = Screens.fragment(main, MineFragment.class).getBinding().rvMenu;
        Rows.row(menu, 1).performClick(); // 我的收藏
        MyCollectActivity collection = Screens.open(MyCollectActivity.class, Screens.started(MyCollectActivity.class));
        PptTemplateFragment collected = Screens.fragment(collection, PptTemplateFragment.class);
        // The collection opened after one collect lists exactly that template.
        assertEquals(1, listOf(collected).getAdapter().getItemCount());

        preview.getBinding().collectText.performClick();
        Ui.waitFor("the uncollect", () -> "收藏".contentEquals(preview.getBinding().collectText.getText()));
        // Uncollecting empties the already open list without a refresh, and its empty view shows.
        assertEquals(0, collected.getBinding().recyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, collected.getBinding().emptyLayout.commonEmpty.getVisibility());

        preview.getBinding().collectText.performClick();
        Ui.waitFor("the collect again", () -> "已收藏".contentEquals(preview.getBinding().collectText.getText()));
        // Collecting again does not update the open list by itself; autoRefresh reloads it so the
        // template reappears.
        collected.getBinding().refreshLayout.autoRefresh();
        Ui.waitFor("the refreshed collection", () -> collected.getBinding().recyclerView.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, collected.getBinding().emptyLayout.commonEmpty.getVisibility());
    }
}
