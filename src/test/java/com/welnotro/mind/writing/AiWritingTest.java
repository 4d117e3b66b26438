/*
 * Tests the template-driven form CreateActivity, which builds one row per field of a sort.data
 * template. Submitting hands ResultShowActivity a ParamsInfos with the prompt id and each row's
 * value in quotes, and the tests read the streamed text that follows. text and choose reach rows
 * by index, so row numbers follow each template's field order. result chains opening a tool,
 * filling row 0, submitting and waiting for the finished text.
 */
package com.welnotro.mind.writing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.main.PPTOutlineStreamActivity;
import com.welnotro.mind.aiui.activity.tools.CreateActivity;
import com.welnotro.mind.aiui.activity.tools.ResultShowActivity;
import com.welnotro.mind.manager.SortManager;
import com.welnotro.mind.network.bean.ParamsInfos;
import com.welnotro.mind.network.bean.SortInfo;
import com.welnotro.mind.testing.AppTest;
import com.welnotro.mind.testing.Results;
import com.welnotro.mind.testing.Screens;
import com.welnotro.mind.testing.SignIn;
import com.welnotro.mind.testing.Tools;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.Arrays;

/** Writing from a prompt template of sort.data (智能写作 and its kin). */
public class AiWritingTest extends AppTest {

    /**
     * Option rows hold an input too: after 自定义 is picked, text(form, 1) is the custom box of row
     * 1.
     */
    private static EditText text(CreateActivity form, int row) {
        return form.getBinding().container.getChildAt(row).findViewById(R.id.m_input_et);
    }

    /**
     * Clicks an option in the row's GridView by index, passing the index as both position and id.
     */
    private static void choose(CreateActivity form, int row, int option) {
        GridView options = form.getBinding().container.getChildAt(row).findViewById(R.id.m_table_gv);
        options.performItemClick(null, option, option);
    }

    @Test
    public void aWritingRequestStreamsTheText() {
        // Tool 1 opens template 11001. Row 0 takes the request, row 1's option 1 sets the genre,
        // and row 2 keeps its default of 300字.
        SignIn.asVip("13712150311");
        Intent createIntent = Tools.open(1);
        assertEquals("11001", createIntent.getStringExtra("promptId"));
        CreateActivity form = Robolectric.buildActivity(CreateActivity.class, createIntent).setup().get();
        text(form, 0).setText("介绍家乡的春节习俗");
        choose(form, 1, 1); // 记叙文
        form.getBinding().submitButton.performClick();

        Intent resultIntent = Screens.next();
        assertEquals(ResultShowActivity.class.getName(), resultIntent.getComponent().getClassName());
        ParamsInfos p = (ParamsInfos) resultIntent.getSerializableExtra("key2");
        assertEquals("11001", p.promptId);
        // The conditions are the rows' values in order, each wrapped in double quotes, and the
        // third is the untouched default.
        assertEquals(Arrays.asList("\"介绍家乡的春节习俗\"", "\"记叙文\"", "\"300字\""), p.conditions);
        String written = Results.waitForText(Robolectric.buildActivity(ResultShowActivity.class, resultIntent).setup().get());
        assertTrue(written, written.contains("介绍家乡的春节习俗"));
    }

    /** The text a tool of the AI tools page (its form's first option left as chosen) writes from the given text. */
    private static String result(int tool, String given) {
        // Tools.open(tool) gives the intent for that index on the tools page, and only row 0 is
        // filled.
        CreateActivity form = Robolectric.buildActivity(CreateActivity.class, Tools.open(tool)).setup().get();
        text(form, 0).setText(given);
        form.getBinding().submitButton.performClick();
        return Results.waitForText(Robolectric.buildActivity(ResultShowActivity.class, Screens.next()).setup().get());
    }

    @Test
    public void summaryPolishAndExpansionFollowTheirPromptAndTheLengthAsked() {
        // Checks three tools: tool 6 must return one sentence of the text, tool 2 a fixed
        // rewording, and tool 4 the text extended to at most 300 characters.
        SignIn.asVip("13712150314");
        String text = "春节是中国最重要的传统节日。春节期间人们贴春联、吃团圆饭。孩子们最盼望春节的压岁钱。";
        String summary = result(6, text); // 文本总结, 一句话
        // The 42-character sample gives 42 / 2 = 21, so any one of its three sentences, of 13 to
        // 15 characters each, passes.
        assertTrue(summary, text.contains(summary) && summary.endsWith("。") && summary.length() < text.length() / 2);
        assertEquals("这个办法十分关键，可以提升效率。", result(2, "这个方法非常重要，能够提高效率。")); // 文本润色
        String expanded = result(4, text); // 文本扩展, 300字
        // The expansion must keep the original text as its start and be 201 to 300 characters long
        // in all.
        assertTrue(expanded, expanded.startsWith(text) && expanded.length() > 200 && expanded.length() <= 300);
    }

    @Test
    public void aLessonPlanBecomesADeckOutlineWithItsContent() {
        SignIn.asVip("13712150313");
        // Tool 8's form: row 0 takes the topic, row 2 the subject and row 3 the class hours, while
        // row 1 is left as it is.
        CreateActivity form = Robolectric.buildActivity(CreateActivity.class, Tools.open(8)).setup().get(); // AI教案
        text(form, 0).setText("认识分数");
        text(form, 2).setText("数学");
        // 3000000000 is beyond an int's range, and the field must still replace it with its cap of
        // 10.
        text(form, 3).setText("3000000000");
        assertEquals("a number above the field's limit is capped", "10", text(form, 3).getText().toString());
        text(form, 3).setText("2课时");
        form.getBinding().submitButton.performClick();
        ResultShowActivity result = Robolectric.buildActivity(ResultShowActivity.class, Screens.next()).setup().get();
        String plan = Results.waitForText(result);
        result.getBinding().regenerateBtn.performClick();
        // Regenerate offers a list here. Item 1 must send the plan as LongText with IsOriginal
        // true, whereas the outline tool's regenerate sends CustomOutline.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // 包含内容
        Intent outline = Screens.next();
        assertEquals(PPTOutlineStreamActivity.class.getName(), outline.getComponent().getClassName());
        assertEquals(plan, outline.getStringExtra("LongText"));
        assertTrue(outline.getBooleanExtra("IsOriginal", false));
    }

    @Test
    public void aCustomOptionLeftBlankIsRefusedUntilTyped() {
        // Builds the intent for sort 208 directly, with the title, promptId and creaters extras.
        // Picking option 3 shows the custom box. Submitting while that box is empty is refused
        // with a toast and starts nothing, and once the box is filled its value becomes row 1's
        // condition.
        SignIn.asVip("13712150312");
        SortInfo sort = SortManager.getInstance().getSort("208"); // 文本总结, as HomeToolsFragment's tool 6 puts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateActivity.class);
        intent.putExtra("title", sort.title);
        intent.putExtra("promptId", sort.promptId);
        intent.putExtra("creaters", (Serializable) sort.creaters);
        CreateActivity form = Robolectric.buildActivity(CreateActivity.class, intent).setup().get();
        text(form, 0).setText("春节是中国最重要的传统节日。人们贴春联、吃团圆饭。");
        choose(form, 1, 3); // 自定义
        View custom = form.getBinding().container.getChildAt(1).findViewById(R.id.custom_cl);
        assertEquals(View.VISIBLE, custom.getVisibility());
        form.getBinding().submitButton.performClick();
        assertEquals("请输入你想输入的内容！", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.next());

        text(form, 1).setText("两句话");
        form.getBinding().submitButton.performClick();
        ParamsInfos p = (ParamsInfos) Screens.next().getSerializableExtra("key2");
        assertEquals("\"两句话\"", p.conditions.get(1));
    }
}
