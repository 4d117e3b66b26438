/*
 * Exercises ResultShowActivity directly from hand-built intents. While text is still arriving,
 * saving is refused; once the text is finished, copy, history save and export must all carry the
 * full text. Leaving mid-stream must close the stream at the stub server, measured by the
 * openStreams count from its /test/state call. A sensitive-word answer must stop the stream and
 * colour the word.
 */
package com.welnotro.mind.writing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.google.gson.JsonParser;
import com.welnotro.mind.aiui.activity.tools.ResultShowActivity;
import com.welnotro.mind.db.AppDatabase;
import com.welnotro.mind.network.bean.ParamsInfos;
import com.welnotro.mind.testing.AppTest;
import com.welnotro.mind.testing.Picks;
import com.welnotro.mind.testing.Results;
import com.welnotro.mind.testing.SignIn;
import com.welnotro.mind.testing.StubServerProcess;
import com.welnotro.mind.testing.Ui;
import com.welnotro.mind.utils.CommonConfig;
import com.welnotro.mind.widget.StreamEditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

/** The result screen: stop, copy, save to history, export; and the server's sensitive-word answer. */
public class ResultScreenTest extends AppTest {

    /** The extras CreateActivity puts for a 智能写作 request. */
    private static Intent writing(String requirement) {
        // Content is left empty and three quoted conditions are given, with 通用 and 300字 for the
        // last two rows, and the intent is sent under key 1038.
        ParamsInfos p = new ParamsInfos();
        p.content = "";
        p.promptId = "11001";
        p.conditions = Arrays.asList("\"" + requirement + "\"", "\"通用\"", "\"300字\"");
        return new Intent(RuntimeEnvironment.getApplication(), ResultShowActivity.class)
                .putExtra("key", "1038").putExtra("key2", p).putExtra("from", "智能写作");
    }

    /**
     * Reads from the stub server how many streams it holds open, for the leave test to compare
     * before and after.
     */
    private static int openStreams() {
        return JsonParser.parseString(StubServerProcess.testCall("/test/state")).getAsJsonObject().get("openStreams").getAsInt();
    }

    @Test
    public void theFinishedTextIsCopiedSavedAndExportedButNotWhileTyping() throws Exception {
        SignIn.asVip("13712150341");
        Picks.grantStorage();
        ResultShowActivity result = Robolectric.buildActivity(ResultShowActivity.class, writing("写一段关于秋天的文字")).setup().get();
        StreamEditText shown = result.getBinding().resultTv;
        // Waits until some text has arrived while getStreamText is still true, so the first save
        // click lands mid-stream and is refused.
        Ui.waitFor("the first words", () -> shown.length() > 0 && shown.getStreamText());
        result.getBinding().saveTv.performClick();
        assertEquals("思考中，请稍后尝试", ShadowToast.getTextOfLatestToast());

        // Waits for the finished text, and the copy, save and export checks all compare against
        // it.
        String text = Results.waitForText(result);
        result.getBinding().copyBtn.performClick();
        ClipboardManager clipboard = (ClipboardManager) result.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        result.getBinding().saveTv.performClick();
        assertEquals("保存成功!", ShadowToast.getTextOfLatestToast());
        // Exactly one history row must hold the full finished text.
        try (Cursor saved = AppDatabase.getInstance().getReadableDatabase().rawQuery(
                "SELECT record FROM history_records WHERE record = ?", new String[]{text})) {
            assertEquals(1, saved.getCount());
        }

        result.getBinding().exportTv.performClick();
        // The works folder must hold only the export, with the text written as UTF-8.
        File[] exported = new File(CommonConfig.getWorksPath()).listFiles();
        assertEquals(1, exported.length);
        assertEquals(text, new String(Files.readAllBytes(exported[0].toPath()), "UTF-8"));
        // The export also starts a chooser whose wrapped intent shares the same text.
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(text, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void leavingTheScreenStopsTheStream() {
        SignIn.asVip("13712150342");
        ParamsInfos p = new ParamsInfos();
        // 300 copies of the sentence, under key 1020, keep the stream running long after the first
        // words appear.
        p.content = String.join("", Collections.nCopies(300, "学习方法非常重要，因为它能够提高效率。")); // some 12 s of stream
        p.intensity = 1;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultShowActivity.class)
                .putExtra("key", "1020").putExtra("key2", p).putExtra("from", "AI伪原创");
        ActivityController<ResultShowActivity> screen = Robolectric.buildActivity(ResultShowActivity.class, intent).setup();
        Ui.waitFor("the first words", () -> screen.get().getBinding().resultTv.length() > 0);
        // Taken while this stream is open, so the drop after leaving is measured against it.
        int streaming = openStreams();
        assertTrue(streaming > 0);
        long left = System.currentTimeMillis();
        screen.get().onBackPressed();
        // Runs the rest of the lifecycle after the back press, as leaving the screen would.
        screen.pause().stop().destroy();
        // The server's count must fall below the mid-stream count within 5 seconds of leaving,
        // long before the input could finish streaming.
        Ui.waitFor("the stream's end at the server", () -> openStreams() < streaming, 5000);
        assertTrue(System.currentTimeMillis() - left < 5000);
    }

    @Test
    public void aSensitiveWordStopsTheStreamAndShowsTheServersMessage() {
        SignIn.asVip("13712150343");
        ResultShowActivity result = Robolectric.buildActivity(ResultShowActivity.class, writing("一段含有违禁词的文字")).setup().get();
        String shown = Results.waitForText(result);
        assertTrue(shown, shown.startsWith("内容包含敏感词"));
        assertTrue(shown, shown.endsWith("违禁词"));
        assertFalse(result.getBinding().resultTv.isSend());
        StreamEditText view = result.getBinding().resultTv;
        // The colour span is waited for separately, up to 3 seconds, and the first span must cover
        // exactly the word.
        Ui.waitFor("the word marked", () -> view.getText().getSpans(0, view.length(), ForegroundColorSpan.class).length > 0, 3000);
        Spanned marked = view.getText();
        ForegroundColorSpan[] red = marked.getSpans(0, marked.length(), ForegroundColorSpan.class);
        assertEquals("违禁词", marked.subSequence(marked.getSpanStart(red[0]), marked.getSpanEnd(red[0])).toString());
    }
}
