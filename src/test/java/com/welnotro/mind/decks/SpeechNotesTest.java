/*
 * Tests the speaker-notes tool on a deck the user picks. The first test builds a real .pptx in
 * memory with Apache POI and stages it for the system picker. It then generates notes and follows
 * the app to the works list, where the notes show up under the deck's file name. The second test
 * shows two refusals: the size limit, which is checked as soon as a file is picked, and the
 * server's answer for a deck with no text.
 */
package com.welnotro.mind.decks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.welnotro.mind.aiui.activity.main.MyWorkActivity;
import com.welnotro.mind.aiui.activity.main.SpeechPptActivity;
import com.welnotro.mind.aiui.activity.main.SpeechPptResActivity;
import com.welnotro.mind.aiui.adapter.rv.WorkAdapter;
import com.welnotro.mind.network.bean.WorkItemBean;
import com.welnotro.mind.testing.AppTest;
import com.welnotro.mind.testing.Picks;
import com.welnotro.mind.testing.Screens;
import com.welnotro.mind.testing.SignIn;
import com.welnotro.mind.testing.Tools;
import com.welnotro.mind.testing.Ui;

import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFSlide;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;

/** Speaker notes for a deck the user picks. */
public class SpeechNotesTest extends AppTest {

    /**
     * One slide per string, each with a single text box. The deck is written to a byte array so it
     * can be staged like any picked file.
     */
    private static byte[] deck(String... slides) throws Exception {
        try (XMLSlideShow show = new XMLSlideShow(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            for (String text : slides) {
                XSLFSlide slide = show.createSlide();
                slide.createTextBox().setText(text);
            }
            show.write(out);
            return out.toByteArray();
        }
    }

    /**
     * The screen is returned so the call can be chained, and no assertion is made here: callers
     * check the outcome, either a file name or a toast.
     */
    private static SpeechPptActivity pickDeck(SpeechPptActivity speech, File file) {
        speech.getBinding().generateButton.performClick(); // no file yet: opens the picker
        Picks.pickInSystemPicker(speech, file);
        return speech;
    }

    @Test
    public void notesOfAPickedDeckAreListedInMyWorks() throws Exception {
        SignIn.asVip("13712150191");
        Picks.grantStorage();
        File file = Picks.put("季度汇报.pptx", deck("第三季度销售汇报。销售额同比增长。", "下季度计划。开拓新市场。"));
        // Tools.open(9) gives the intent for this tool, and the screen is built from that intent
        // instead of from a plain one.
        SpeechPptActivity speech = Robolectric.buildActivity(SpeechPptActivity.class, Tools.open(9)).setup().get();
        pickDeck(speech, file);
        assertEquals("季度汇报.pptx", speech.getBinding().fileNameText.getText().toString());
        // With a file now chosen, the same button starts generating instead of opening the picker.
        speech.getBinding().generateButton.performClick();
        Ui.waitFor("the notes screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent done = Screens.next();
        assertEquals(SpeechPptResActivity.class.getName(), done.getComponent().getClassName());

        Robolectric.buildActivity(SpeechPptResActivity.class, done).setup();
        // The results screen moves on to the works list after a delay. Idling the main looper for
        // three seconds lets that delayed step run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent works = Screens.next();
        assertEquals(MyWorkActivity.class.getName(), works.getComponent().getClassName());
        MyWorkActivity myWorks = Robolectric.buildActivity(MyWorkActivity.class, works).setup().get();
        WorkAdapter shown = (WorkAdapter) myWorks.getBinding().recyclerView.getAdapter();
        Ui.waitFor("the notes in my works", () -> shown.getData().size() == 1);
        WorkItemBean notes = shown.getData().get(0);
        // The notes item is named after the picked file itself, extension included.
        assertEquals("季度汇报.pptx", notes.getPptName());
        // The test expects remark stage "2" on a notes item.
        assertEquals("2", notes.getRemarkStage());
    }

    @Test
    public void aDeckOverFiveMegabytesOrWithoutTextIsRefused() throws Exception {
        SignIn.asVip("13712150192");
        Picks.grantStorage();
        SpeechPptActivity speech = Robolectric.buildActivity(SpeechPptActivity.class).setup().get();
        // 5 × 1024 × 1024 + 1 bytes is one byte over five mebibytes, the smallest size the limit
        // should refuse.
        pickDeck(speech, Picks.put("大文件.pptx", new byte[5 * 1024 * 1024 + 1]));
        assertEquals("文件大小不能超过5M", ShadowToast.getTextOfLatestToast());

        // The same screen is reused. A deck with one empty slide passes the size check, so any
        // refusal has to come from the server.
        pickDeck(speech, Picks.put("空白.pptx", deck("")));
        speech.getBinding().generateButton.performClick();
        Ui.waitFor("the server's answer", () -> "文件内容为空".equals(ShadowToast.getTextOfLatestToast()));
        // No screen is started after the server refuses the deck.
        assertNull(Screens.next());
    }
}
