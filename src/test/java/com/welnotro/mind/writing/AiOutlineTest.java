/*
 * Checks two writing-tool flows against the stub server: a VIP's topic outline that streams into
 * ResultShowActivity and is passed on to PPTOutlineStreamActivity, and a plain user's free trial.
 * Each step builds the next activity from the intent the previous screen started, read off with
 * Screens.next. The trial test counts uses both on the app's side, limited to one a day, and on
 * the server's side, with three requests allowed.
 */
package com.welnotro.mind.writing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.welnotro.mind.aiui.activity.main.PPTOutlineStreamActivity;
import com.welnotro.mind.aiui.activity.mine.VipCenterActivity;
import com.welnotro.mind.aiui.activity.tools.AiOutlinePPTActivity;
import com.welnotro.mind.aiui.activity.tools.ResultShowActivity;
import com.welnotro.mind.network.bean.ParamsInfos;
import com.welnotro.mind.testing.AppTest;
import com.welnotro.mind.testing.Results;
import com.welnotro.mind.testing.Screens;
import com.welnotro.mind.testing.SignIn;
import com.welnotro.mind.testing.Tools;
import com.welnotro.mind.testing.Ui;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** An AI outline from a topic, and the trial that lets a non-member try the writing tools. */
public class AiOutlineTest extends AppTest {

    @Test
    public void aTopicsOutlineStreamsAndBecomesADeckOutline() {
        // Tools.open(0) supplies the AI tools page's first tool intent. Submitting a topic must
        // start ResultShowActivity with key 1038 and prompt 259, and the streamed text must begin
        // with the topic as a markdown heading.
        SignIn.asVip("13712150301");
        AiOutlinePPTActivity topic = Robolectric.buildActivity(AiOutlinePPTActivity.class, Tools.open(0)).setup().get();
        topic.getBinding().inputEdit.setText("大学生心理健康与压力管理");
        topic.getBinding().submitTv.performClick();
        Intent resultIntent = Screens.next();
        assertEquals(ResultShowActivity.class.getName(), resultIntent.getComponent().getClassName());
        assertEquals("1038", resultIntent.getStringExtra("key"));
        assertEquals("259", ((ParamsInfos) resultIntent.getSerializableExtra("key2")).promptId);

        ResultShowActivity result = Robolectric.buildActivity(ResultShowActivity.class, resultIntent).setup().get();
        String outline = Results.waitForText(result);
        assertTrue(outline, outline.startsWith("# 大学生心理健康与压力管理"));
        // Regenerate passes the finished outline on as CustomOutline. The deck screen's next
        // button becomes enabled once its own outline has arrived.
        result.getBinding().regenerateBtn.performClick();
        Intent deck = Screens.next();
        assertEquals(PPTOutlineStreamActivity.class.getName(), deck.getComponent().getClassName());
        assertEquals(outline, deck.getStringExtra("CustomOutline"));
        PPTOutlineStreamActivity stream = Robolectric.buildActivity(PPTOutlineStreamActivity.class, deck).setup().get();
        Ui.waitFor("the deck outline", () -> stream.getBinding().nextText.isEnabled());
    }

    @Test
    public void aNonMemberHasOneFreeUseADayUntilTheServerEndsTheTrial() {
        SignIn.asUser("13712150302");
        AiOutlinePPTActivity topic = Robolectric.buildActivity(AiOutlinePPTActivity.class).setup().get();
        topic.getBinding().inputEdit.setText("时间管理");
        // The first submit of the day starts ResultShowActivity. The second must be refused with a
        // toast and start nothing.
        topic.getBinding().submitTv.performClick();
        Intent resultIntent = Screens.next();
        assertEquals(ResultShowActivity.class.getName(), resultIntent.getComponent().getClassName());
        topic.getBinding().submitTv.performClick();
        assertEquals("今日免费试用次数已用完，请明天再来或开通会员", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.next());

        // The server counts the uses too (three): the screen shows its refusal and offers membership.
        for (int use = 1; use <= 3; use++) {
            // Each rebuild of the same result intent sends one more request to the server, and
            // these three are answered with text.
            Results.waitForText(Robolectric.buildActivity(ResultShowActivity.class, resultIntent).setup().get());
        }
        // The fourth request is refused: the screen shows the server's 次数已用完 and starts
        // VipCenterActivity to offer membership.
        ResultShowActivity refused = Robolectric.buildActivity(ResultShowActivity.class, resultIntent).setup().get();
        assertEquals("次数已用完", Results.waitForText(refused));
        assertEquals(VipCenterActivity.class.getName(), Screens.next().getComponent().getClassName());
    }
}
