/*
 * Tests the year-end tool's three entry points. The one-key and input-requirement buttons both
 * lead to the same five-field form, which the fill helper completes, but they end in different
 * places. One-key writes a summary text, which is then uploaded for template selection. Input
 * requirements stream an outline instead. The third test imports a text file and goes straight to
 * template selection. Both uploading tests check the same tagged CONTENT format the paper flow
 * uses.
 */
package com.welnotro.mind.decks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.main.PPTOutlineStreamActivity;
import com.welnotro.mind.aiui.activity.main.SelectTemplateActivity;
import com.welnotro.mind.aiui.activity.tools.CreateActivity;
import com.welnotro.mind.aiui.activity.tools.ResultShowActivity;
import com.welnotro.mind.aiui.activity.tools.YearEndSpecialTopicActivity;
import com.welnotro.mind.aiui.adapter.rv.PptOutlineAdapter;
import com.welnotro.mind.network.bean.ParamsInfos;
import com.welnotro.mind.testing.AppTest;
import com.welnotro.mind.testing.Picks;
import com.welnotro.mind.testing.Results;
import com.welnotro.mind.testing.Screens;
import com.welnotro.mind.testing.SignIn;
import com.welnotro.mind.testing.Tools;
import com.welnotro.mind.testing.Ui;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The year-end deck: one key, input requirements, import a file. */
public class YearEndDeckTest extends AppTest {

    private static YearEndSpecialTopicActivity yearEnd() {
        // A plain intent is enough here. The one-key test builds the screen from Tools.open(7)
        // instead.
        return Robolectric.buildActivity(YearEndSpecialTopicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), YearEndSpecialTopicActivity.class)).setup().get();
    }

    /** Fills CreateActivity's 年终总结 form: 岗位, 主要成绩, 问题与挑战, 成长与收获, 明年计划. */
    private static CreateActivity fill(Intent createIntent) {
        // Checks that both buttons open the same form, with the same promptId, before the form is
        // filled.
        assertEquals(CreateActivity.class.getName(), createIntent.getComponent().getClassName());
        assertEquals("11372", createIntent.getStringExtra("promptId"));
        CreateActivity form = Robolectric.buildActivity(CreateActivity.class, createIntent).setup().get();
        // The answers follow the order of the rows in the container. The assertions later refer to
        // them by the labels in the helper's comment.
        String[] answers = {"销售经理", "全年销售额增长两成。新开拓三个城市。", "渠道成本上升。", "学会了数据化管理。", "拓展线上渠道。"};
        for (int i = 0; i < answers.length; i++) {
            ((EditText) form.getBinding().container.getChildAt(i).findViewById(R.id.m_input_et)).setText(answers[i]);
        }
        form.getBinding().submitButton.performClick();
        return form;
    }

    @Test
    public void oneKeyWritesTheSummaryAndItsTextBecomesADeckToTemplate() throws Exception {
        // The config is fetched before sign-in and before the tool screen is built.
        Tools.fetchConfig();
        SignIn.asVip("13712150181");
        YearEndSpecialTopicActivity yearEnd = Robolectric.buildActivity(YearEndSpecialTopicActivity.class, Tools.open(7)).setup().get();
        yearEnd.getBinding().oneKeyButton.performClick();
        fill(Screens.next());
        Intent resultIntent = Screens.next();
        assertEquals(ResultShowActivity.class.getName(), resultIntent.getComponent().getClassName());
        // The result screen gets its "key" extra as a string, while the template screen later gets
        // one as a boolean.
        assertEquals("1038", resultIntent.getStringExtra("key"));
        ResultShowActivity result = Robolectric.buildActivity(ResultShowActivity.class, resultIntent).setup().get();
        String text = Results.waitForText(result);
        // The summary puts the job on the first line bare. Each other field is prefixed with its
        // label and a full-width colon, in form order.
        assertEquals("销售经理\n主要成绩：全年销售额增长两成。新开拓三个城市。\n问题与挑战：渠道成本上升。\n成长与收获：学会了数据化管理。\n明年计划：拓展线上渠道。", text);

        result.getBinding().regenerateBtn.performClick();
        // Regenerating uploads the text first, so the intent is waited for rather than read at
        // once.
        Intent select = Screens.waitForNext();
        assertEquals(SelectTemplateActivity.class.getName(), select.getComponent().getClassName());
        assertTrue(select.getBooleanExtra("key", false));
        String content = select.getStringExtra("CONTENT");
        // The uploaded file is named after the summary's first line, 销售经理, plus ".txt".
        assertTrue(content, content.startsWith("< file>销售经理.txt< /file>"));
        // Adding 5 skips the five characters of "<url>", so the substring is just the address
        // between the two tags.
        String url = content.substring(content.indexOf("<url>") + 5, content.indexOf("</url>"));
        // The address can hold non-ASCII characters. toASCIIString percent-encodes them so URL can
        // open it. The download must match the shown text byte for byte when read as UTF-8.
        try (InputStream in = new URL(new java.net.URI(url).toASCIIString()).openStream()) {
            assertEquals(text, new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void inputRequirementsStreamAYearEndOutline() {
        SignIn.asVip("13712150182");
        yearEnd().getBinding().inputRequirementButton.performClick();
        CreateActivity form = fill(Screens.next());
        // Reached this way, the submit button reads 生成PPT大纲, which tells this path apart from
        // one-key on the same form.
        assertEquals("生成PPT大纲", form.getBinding().submitButton.getText().toString());
        Intent outline = Screens.next();
        assertEquals(PPTOutlineStreamActivity.class.getName(), outline.getComponent().getClassName());
        // This path puts its parameters under "YearEndSpecial", not under the key the prompt form
        // uses.
        ParamsInfos p = (ParamsInfos) outline.getSerializableExtra("YearEndSpecial");
        assertEquals("销售经理", p.job);
        assertEquals("学会了数据化管理。", p.experience);
        assertEquals("拓展线上渠道。", p.prospect);
        PPTOutlineStreamActivity stream = Robolectric.buildActivity(PPTOutlineStreamActivity.class, outline).setup().get();
        Ui.waitFor("the outline", () -> stream.getBinding().nextText.isEnabled());
        PptOutlineAdapter shown = (PptOutlineAdapter) stream.getBinding().recyclerView.getAdapter();
        assertEquals("销售经理", shown.getData().get(0).getTitle());
        // Five items: a cover titled with the job, then one item for each of the other four
        // fields, the last being 明年计划.
        assertEquals("cover and the four other fields", 5, shown.getData().size());
        assertEquals("明年计划", shown.getData().get(4).getTitle());
    }

    @Test
    public void anImportedFileIsUploadedForTheTemplateScreen() {
        SignIn.asVip("13712150183");
        Picks.grantStorage();
        Picks.put("述职报告.txt", "今年完成了三个项目。团队扩充到十人。".getBytes(StandardCharsets.UTF_8));
        YearEndSpecialTopicActivity yearEnd = yearEnd();
        yearEnd.getBinding().importFileButton.performClick();
        // Import skips the form: picking the staged file uploads it and opens template selection
        // directly.
        Picks.pickInTextWord(yearEnd, "述职报告.txt");
        Intent select = Screens.waitForNext();
        assertEquals(SelectTemplateActivity.class.getName(), select.getComponent().getClassName());
        assertTrue(select.getBooleanExtra("key", false));
        assertTrue(select.getStringExtra("CONTENT").matches("< file>.*\\.txt< /file><url>http.*</url>"));
    }
}
