package com.welnotro.mind.decks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.welnotro.mind.aiui.activity.main.MyWorkActivity;
import com.welnotro.mind.aiui.activity.main.PaperPptActivity;
import com.welnotro.mind.aiui.activity.main.PaperToPptActivity;
import com.welnotro.mind.aiui.activity.main.SelectTemplateActivity;
import com.welnotro.mind.aiui.adapter.FragmentListPagerAdapter;
import com.welnotro.mind.aiui.adapter.rv.WorkAdapter;
import com.welnotro.mind.aiui.fragment.PptHomeFragment;
import com.welnotro.mind.aiui.fragment.PptTemplateFragment;
import com.welnotro.mind.testing.AppTest;
import com.welnotro.mind.testing.Picks;
import com.welnotro.mind.testing.Rows;
import com.welnotro.mind.testing.Screens;
import com.welnotro.mind.testing.SignIn;
import com.welnotro.mind.testing.Ui;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

/** A thesis-defence deck from an uploaded paper. */
public class PaperDeckTest extends AppTest {

    /** Picks a template on the select screen and confirms it. */
    static void chooseTemplate(SelectTemplateActivity select) {
        // The pager's adapter is attached after setup, so casting before this wait would fail on a
        // null adapter.
        Ui.waitFor("the template pages", () -> select.getBinding().viewPager.getAdapter() != null);
        FragmentListPagerAdapter pages = (FragmentListPagerAdapter) select.getBinding().viewPager.getAdapter();
        // Only the page showing in the pager is used, and its fragment is taken straight from the
        // adapter rather than from a fragment manager.
        PptTemplateFragment all = (PptTemplateFragment) pages.getItem(select.getBinding().viewPager.getCurrentItem());
        // The fragment's view and its list fill in later, so the wait needs a view, an adapter and
        // at least one row before row 0 can be clicked.
        Ui.waitFor("the templates", () -> all.getView() != null
                && all.getBinding().recyclerView.getAdapter() != null && all.getBinding().recyclerView.getAdapter().getItemCount() > 0);
        Rows.click(all.getBinding().recyclerView, 0);
        // Confirm is pressed only after a row is chosen, so the chosen template is what confirm
        // submits.
        select.getBinding().confirmButton.performClick();
    }

    @Test
    public void aPaperBecomesADefenceDeckInMyWorks() {
        // This method chains the helpers in the order the app needs: sign in, storage permission,
        // then the file the picker will return.
        SignIn.asVip("13712150161");
        Picks.grantStorage();
        // The file holds three sentences. The last assertion checks that the first of them, up to
        // its full stop, becomes the deck's name.
        Picks.put("毕业论文.txt", ("基于深度学习的图像识别研究。本文研究卷积网络在图像分类中的应用。\n"
                + "实验设计。我们在公开数据集上训练模型并比较准确率。\n"
                + "结论。改进后的模型准确率提高了三个百分点。").getBytes(StandardCharsets.UTF_8));
        PptHomeFragment home = Screens.homePage(PptHomeFragment.class);
        // The home fragment tags this tile "more_paper", so it is found by tag instead of by id.
        home.getView().findViewWithTag("more_paper").performClick();
        Intent listIntent = Screens.next();
        assertEquals(PaperPptActivity.class.getName(), listIntent.getComponent().getClassName());
        PaperPptActivity list = Robolectric.buildActivity(PaperPptActivity.class, listIntent).setup().get();
        Rows.click(list.getBinding().recyclerView, 0); // 毕业答辩PPT
        // Pressing the first row starts the upload screen, and the test builds that screen from
        // the intent the row started.
        PaperToPptActivity paper = Robolectric.buildActivity(PaperToPptActivity.class, Screens.next()).setup().get();

        paper.getBinding().uploadBtn.performClick();
        // The upload button opens the app's picker, and this selects the staged file by its name
        // in that picker.
        Picks.pickInTextWord(paper, "毕业论文.txt");
        assertEquals("毕业论文.txt", paper.getBinding().fileName.getText().toString());
        paper.getBinding().submitBtn.performClick();
        // Submitting uploads the file off the main thread, so the test waits until an activity has
        // been started rather than reading it at once.
        Ui.waitFor("the template screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent selectIntent = Screens.next();
        assertEquals(SelectTemplateActivity.class.getName(), selectIntent.getComponent().getClassName());
        // The "TiradeType" extra carries the deck kind that the template screen receives.
        assertEquals("respondent", selectIntent.getStringExtra("TiradeType"));
        // CONTENT wraps the file name and the uploaded file's http URL in tags, exactly as the
        // regex spells them, spaces included.
        assertTrue(selectIntent.getStringExtra("CONTENT").matches("< file>.*\\.txt< /file><url>http.*</url>"));

        SelectTemplateActivity select = Robolectric.buildActivity(SelectTemplateActivity.class, selectIntent).setup().get();
        chooseTemplate(select);
        Ui.waitFor("my works", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent works = Screens.next();
        assertEquals(MyWorkActivity.class.getName(), works.getComponent().getClassName());
        // The toast is read after the works screen was started, which shows it is raised when the
        // task is created and not by the works screen.
        assertEquals("任务创建成功，请稍后刷新列表", ShadowToast.getTextOfLatestToast());
        MyWorkActivity myWorks = Robolectric.buildActivity(MyWorkActivity.class, works).setup().get();
        WorkAdapter shown = (WorkAdapter) myWorks.getBinding().recyclerView.getAdapter();
        // The works list loads after setup, so the test waits for exactly one item, the deck this
        // test created.
        Ui.waitFor("the new work", () -> shown.getData().size() == 1);
        assertEquals("named after the paper's first line, not its upload id", "基于深度学习的图像识别研究", shown.getData().get(0).getPptName());
    }
}
