/*
 * Covers making a deck from a typed topic on the first tab. Submitting starts
 * PPTOutlineStreamActivity with topic and page-count extras, the streamed outline is counted once
 * nextText is enabled, and next leads to template selection carrying the outline id. The settings
 * dialog behind modelView changes the Sheet and Language extras. Other tests check its buttons
 * before the model list loads, and the login and length checks made on submit.
 */
package com.welnotro.mind.ppt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.MainActivity;
import com.welnotro.mind.aiui.activity.main.PPTOutlineStreamActivity;
import com.welnotro.mind.aiui.activity.main.SelectTemplateActivity;
import com.welnotro.mind.aiui.activity.mine.PreLoginActivity;
import com.welnotro.mind.aiui.adapter.rv.PptOutlineAdapter;
import com.welnotro.mind.aiui.fragment.ppttypefragment.PptTypeFragment;
import com.welnotro.mind.testing.AppTest;
import com.welnotro.mind.testing.Rows;
import com.welnotro.mind.testing.Screens;
import com.welnotro.mind.testing.SignIn;
import com.welnotro.mind.testing.Ui;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ui.binding.ActivityPptOutlineStreamBinding;
import app.ui.binding.FragmentTopicPptBinding;

/** A deck's outline from a typed topic (tab 0 → PptTypeFragment → PPTOutlineStreamActivity). */
public class TopicDeckTest extends AppTest {

    @Test
    public void typedTopicStreamsAnOutlineAndGoesOnToTheTemplates() {
        SignIn.asUser();
        MainActivity main = Screens.main();
        FragmentTopicPptBinding topic = Screens.fragment(main, PptTypeFragment.class).getBinding();
        topic.searchInput.setText("智能家居市场分析");
        topic.submitIcon.performClick();
        Intent outline = Screens.started(PPTOutlineStreamActivity.class);
        assertEquals("智能家居市场分析", outline.getStringExtra("MainIdea"));
        // With no settings chosen, the page count sent is "lengthy".
        assertEquals("lengthy", outline.getStringExtra("Sheet"));

        ActivityPptOutlineStreamBinding b = Screens.open(PPTOutlineStreamActivity.class, outline).getBinding();
        Ui.waitFor("the outline", () -> b.nextText.isEnabled());
        // 7 rows are the cover plus six chapters.
        assertEquals("cover and six chapters", 7, b.recyclerView.getAdapter().getItemCount());
        b.nextText.performClick();
        Intent select = Screens.started(SelectTemplateActivity.class);
        // Next passes the streamed outline's id on, together with the original topic.
        assertTrue(select.getStringExtra("OutlineId").length() > 0);
        assertEquals("智能家居市场分析", select.getStringExtra("MainIdea"));
    }

    /** The longest outline, in English, comes in two streams: the first ends with "terminate", the app resumes with its outline id. */
    @Test
    public void anEnglishOutlineCutByTerminateIsResumedWithItsId() {
        SignIn.asUser();
        MainActivity main = Screens.main();
        FragmentTopicPptBinding topic = Screens.fragment(main, PptTypeFragment.class).getBinding();
        topic.modelView.performClick();
        Dialog settings = ShadowDialog.getLatestDialog();
        RecyclerView models = settings.findViewById(R.id.m_model_rv);
        // The models arrive asynchronously, and sure keeps the dialog open until they do, so the
        // choices wait for them.
        Ui.waitFor("the AI models", () -> models.getAdapter() != null);
        RecyclerView pages = settings.findViewById(R.id.m_sheep_rv);
        Rows.row(pages, 2).performClick(); // 20-25页
        Rows.row(settings.findViewById(R.id.m_language_rv), 1).performClick(); // 英文
        settings.findViewById(R.id.m_sure_tv).performClick();
        topic.searchInput.setText("Urban traffic planning");
        topic.submitIcon.performClick();
        Intent outline = Screens.started(PPTOutlineStreamActivity.class);
        // Page row 2 maps to "superLengthy", and language row 1 maps to "en".
        assertEquals("superLengthy", outline.getStringExtra("Sheet"));
        assertEquals("en", outline.getStringExtra("Language"));

        ActivityPptOutlineStreamBinding b = Screens.open(PPTOutlineStreamActivity.class, outline).getBinding();
        // The wait covers both streams, since nextText is only expected to enable once the resumed
        // stream has finished.
        Ui.waitFor("the whole outline", () -> b.nextText.isEnabled());
        assertEquals("cover and all seven chapters", 8, b.recyclerView.getAdapter().getItemCount());
        // Row 7 is the last chapter, which only the resumed stream supplies.
        assertEquals("Summary and Outlook of Urban traffic planning", ((PptOutlineAdapter) b.recyclerView.getAdapter()).getData().get(7).getTitle());
    }

    /** Sure before the models have arrived keeps the settings open; cancel closes them. */
    @Test
    public void theSettingsAnswerTheirButtonsBeforeTheModelsArrive() {
        SignIn.asUser();
        FragmentTopicPptBinding topic = Screens.fragment(Screens.main(), PptTypeFragment.class).getBinding();
        topic.modelView.performClick();
        Dialog settings = ShadowDialog.getLatestDialog();
        settings.findViewById(R.id.m_sure_tv).performClick();
        // Sure does nothing while the model list is still empty.
        assertTrue(settings.isShowing());
        settings.findViewById(R.id.m_cancel_iv).performClick();
        // Cancel closes the dialog whether or not the models have arrived.
        assertFalse(settings.isShowing());
    }

    @Test
    public void topicSubmitNeedsLoginAndAShortTopic() {
        MainActivity main = Screens.main();
        FragmentTopicPptBinding topic = Screens.fragment(main, PptTypeFragment.class).getBinding();
        topic.searchInput.setText("城市交通规划");
        topic.submitIcon.performClick();
        // Without a signed-in user, submit goes to the login screen first.
        Screens.started(PreLoginActivity.class);

        SignIn.asUser();
        // Five runs of ten characters plus one, so 51 characters, one over the limit of 50.
        topic.searchInput.setText("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一");
        topic.submitIcon.performClick();
        assertEquals("请输入50字以内的主题！", ShadowToast.getTextOfLatestToast());
        // A rejected topic starts no outline stream.
        assertFalse(Screens.wasStarted(PPTOutlineStreamActivity.class));
    }
}
