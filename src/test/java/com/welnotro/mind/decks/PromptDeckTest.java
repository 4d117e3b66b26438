/*
 * Tests the prompt-form route from the home screen to a streamed outline. The first test fills a
 * form reached from the home list and checks the parameters and outline titles that result. The
 * second test reads the asset prompt_to_ppt.data with Gson and checks that each form row matches
 * the asset's field for prompt "4": title, hint and star. It then shows that submitting is refused
 * until every starred field has text. Both tests reach form fields through the helper that picks a
 * row's input box by index.
 */
package com.welnotro.mind.decks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.main.PPTOutlineStreamActivity;
import com.welnotro.mind.aiui.activity.main.PromptToPptActivity;
import com.welnotro.mind.aiui.adapter.rv.PptOutlineAdapter;
import com.welnotro.mind.aiui.fragment.PptHomeFragment;
import com.welnotro.mind.manager.SortManager;
import com.welnotro.mind.network.bean.ParamsInfos;
import com.welnotro.mind.network.bean.SortInfo;
import com.welnotro.mind.testing.AppTest;
import com.welnotro.mind.testing.Rows;
import com.welnotro.mind.testing.Screens;
import com.welnotro.mind.testing.SignIn;
import com.welnotro.mind.testing.Ui;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;

/** A scenario deck from a prompt form built from the asset prompt_to_ppt.data. */
public class PromptDeckTest extends AppTest {

    /**
     * Rows sit in inputContainer in field order. Each row has its own m_input_et, so the search
     * starts from the row, not from the activity.
     */
    private static EditText input(PromptToPptActivity form, int row) {
        return form.getBinding().inputContainer.getChildAt(row).findViewById(R.id.m_input_et);
    }

    @Test
    public void aWorkSummaryFormStreamsAnOutlineOfItsFields() {
        SignIn.asVip("13712150171");
        PptHomeFragment home = Screens.homePage(PptHomeFragment.class);
        // The first tile in the prompt list opens the form, and the form's intent is taken from
        // what the tile started.
        Rows.click(home.getBinding().promptList, 0); // 工作总结
        Intent formIntent = Screens.next();
        assertEquals(PromptToPptActivity.class.getName(), formIntent.getComponent().getClassName());
        PromptToPptActivity form = Robolectric.buildActivity(PromptToPptActivity.class, formIntent).setup().get();
        input(form, 0).setText("人力资源专员");
        input(form, 1).setText("完成校园招聘45人。组织新员工培训3期。");
        // Row 2 is left empty and the form still submits, which shows that field is not required
        // here.
        input(form, 3).setText("优化绩效考核流程。");
        form.getBinding().submitButton.performClick();

        Intent outline = Screens.next();
        assertEquals(PPTOutlineStreamActivity.class.getName(), outline.getComponent().getClassName());
        // The whole filled form travels as one serializable ParamsInfos under the "PromptToPpt"
        // key.
        ParamsInfos p = (ParamsInfos) outline.getSerializableExtra("PromptToPpt");
        assertEquals("work_summary", p.type);
        assertEquals("人力资源专员", p.job);
        // The text of row 3 lands in prospect, so the mapping from row to field follows the
        // field's meaning, not its position.
        assertEquals("优化绩效考核流程。", p.prospect);
        PPTOutlineStreamActivity stream = Robolectric.buildActivity(PPTOutlineStreamActivity.class, outline).setup().get();
        // The next button is enabled only after streaming ends, so enabled means the outline is
        // complete.
        Ui.waitFor("the outline", () -> stream.getBinding().nextText.isEnabled());
        PptOutlineAdapter shown = (PptOutlineAdapter) stream.getBinding().recyclerView.getAdapter();
        // The first outline item is titled with the job text, and the later items take fixed
        // section titles.
        assertEquals("人力资源专员", shown.getData().get(0).getTitle());
        assertEquals("工作成果", shown.getData().get(1).getTitle());
        assertEquals("下一步计划", shown.getData().get(2).getTitle());
    }

    @Test
    public void theFormFollowsTheAssetAndRefusesAnEmptyStarredField() throws Exception {
        JsonObject policy = null;
        // The asset is decoded as UTF-8 so that the Chinese titles and hints compare equal to what
        // the screen shows.
        try (InputStreamReader in = new InputStreamReader(RuntimeEnvironment.getApplication().getAssets().open("prompt_to_ppt.data"), StandardCharsets.UTF_8)) {
            for (JsonElement e : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("sorts")) {
                // If more than one entry has promptId "4", the last one wins. If none has it,
                // policy stays null and the test fails when it reads the fields.
                if ("4".equals(e.getAsJsonObject().get("promptId").getAsString())) {
                    policy = e.getAsJsonObject();
                }
            }
        }
        SignIn.asVip("13712150172");
        // The sort is loaded after sign-in, and the intent is rebuilt by hand with the same extras
        // a tile would put.
        SortInfo sort = SortManager.getInstance().getPromptSort("4"); // the intent PptHomeFragment's 政策宣讲 tile puts
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PromptToPptActivity.class);
        intent.putExtra("title", sort.title);
        intent.putExtra("projectType", sort.projectType);
        intent.putExtra("promptId", sort.promptId);
        intent.putExtra("creaters", (Serializable) sort.creaters);
        intent.putExtra("examples", (Serializable) sort.example);
        PromptToPptActivity form = Robolectric.buildActivity(PromptToPptActivity.class, intent).setup().get();

        JsonArray fields = policy.getAsJsonArray("creaters");
        // One row per asset field: a missing or extra row fails here, before the checks on each
        // row.
        assertEquals(fields.size(), form.getBinding().inputContainer.getChildCount());
        for (int i = 0; i < fields.size(); i++) {
            View row = form.getBinding().inputContainer.getChildAt(i);
            JsonObject field = fields.get(i).getAsJsonObject();
            assertEquals(field.get("title").getAsString(), ((TextView) row.findViewById(R.id.m_name_tv)).getText().toString());
            assertEquals(field.get("hintStr").getAsString(), input(form, i).getHint().toString());
            // The star icon must be visible exactly when the asset's isShowStar is true.
            assertEquals(field.get("isShowStar").getAsBoolean(), row.findViewById(R.id.m_star_iv).getVisibility() == View.VISIBLE);
        }

        input(form, 0).setText("个税专项附加扣除");
        input(form, 1).setText("子女教育、赡养老人等七项扣除。");
        form.getBinding().submitButton.performClick();
        // With rows 0 and 1 filled but row 2 empty, submitting gives this toast and starts
        // nothing, so row 2 is a required field here.
        assertEquals("请输入你想输入的内容！", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.next());
        // Once row 2 has text, the same submit goes through, and row 2's text is sent as the
        // audience.
        input(form, 2).setText("企业财务人员");
        form.getBinding().submitButton.performClick();
        ParamsInfos p = (ParamsInfos) Screens.next().getSerializableExtra("PromptToPpt");
        assertEquals("policy_publicity", p.type);
        assertEquals("企业财务人员", p.audience);
    }
}
