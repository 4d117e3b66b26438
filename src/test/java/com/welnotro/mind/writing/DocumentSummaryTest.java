/*
 * Checks the document summary tool end to end. A .docx is built in memory with Apache POI and
 * stored so the system picker can return it. The test picks the file, starts the summary and
 * checks the server's summary. Before any file is picked, the start button is refused with a
 * prompt. The finished summary arrives in the result intent's extras, and ResultShowActivity shows
 * it as passed.
 */
package com.welnotro.mind.writing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.welnotro.mind.aiui.activity.tools.DocumentSummaryActivity;
import com.welnotro.mind.aiui.activity.tools.ResultShowActivity;
import com.welnotro.mind.testing.AppTest;
import com.welnotro.mind.testing.Picks;
import com.welnotro.mind.testing.Screens;
import com.welnotro.mind.testing.SignIn;
import com.welnotro.mind.testing.Tools;
import com.welnotro.mind.testing.Ui;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

/** The summary of a picked document. */
public class DocumentSummaryTest extends AppTest {

    /**
     * Writes each argument as one paragraph with a single run and returns the document's bytes.
     * With no arguments, the result is a document with no paragraphs.
     */
    private static byte[] docx(String... paragraphs) throws Exception {
        try (XWPFDocument doc = new XWPFDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            for (String p : paragraphs) {
                doc.createParagraph().createRun().setText(p);
            }
            doc.write(out);
            return out.toByteArray();
        }
    }

    @Test
    public void aPickedDocumentsSummaryIsShown() throws Exception {
        SignIn.asVip("13712150331");
        Picks.grantStorage();
        java.io.File file = Picks.put("会议纪要.docx", docx("本次会议讨论了新产品的发布计划。", "市场部将在下月开展推广活动。", "研发部需在两周内完成测试。"));
        DocumentSummaryActivity summary = Robolectric.buildActivity(DocumentSummaryActivity.class, Tools.open(5)).setup().get();
        // vipTip serves as the start button. Pressed before a file is picked, it only shows the
        // upload prompt.
        summary.getBinding().vipTip.performClick();
        assertEquals("请先上传需要总结的文档", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.next());

        summary.getBinding().fileNameText.performClick();
        Picks.pickInSystemPicker(summary, file);
        assertEquals("会议纪要.docx", summary.getBinding().fileNameText.getText().toString());
        summary.getBinding().vipTip.performClick();
        // The summary request completes before the result screen is started, so the test waits for
        // a started activity rather than for text.
        Ui.waitFor("the summary", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent resultIntent = Screens.next();
        assertEquals(ResultShowActivity.class.getName(), resultIntent.getComponent().getClassName());
        assertEquals("1066", resultIntent.getStringExtra("key"));
        // The summary arrives whole in the result extra and must keep a phrase from the first
        // paragraph.
        String text = resultIntent.getStringExtra("result");
        assertTrue(text, text.contains("新产品的发布计划"));
        ResultShowActivity result = Robolectric.buildActivity(ResultShowActivity.class, resultIntent).setup().get();
        // ResultShowActivity must display the passed text exactly as given.
        assertEquals(text, result.getBinding().resultTv.getText().toString());
    }
}
