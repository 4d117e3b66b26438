/*
 * Robolectric tests that drive the rewrite screen through its view binding as a signed-in VIP
 * user. The first checks that a long text and a chosen intensity reach ResultShowActivity in the
 * launch intent, and that the result screen then shows a changed text. The second checks that a
 * short text first raises a dialog. On that dialog the positive button keeps the user on the
 * screen, and the negative button goes ahead with the text unchanged.
 */
package com.welnotro.mind.writing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.welnotro.mind.aiui.activity.tools.OriginalActivity;
import com.welnotro.mind.aiui.activity.tools.ResultShowActivity;
import com.welnotro.mind.network.bean.ParamsInfos;
import com.welnotro.mind.testing.AppTest;
import com.welnotro.mind.testing.Results;
import com.welnotro.mind.testing.Screens;
import com.welnotro.mind.testing.SignIn;
import com.welnotro.mind.testing.Tools;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Rewrite a text (智能改写) at an intensity. */
public class RewriteTest extends AppTest {

    private static final String TEXT = "学习方法非常重要，因为它能够提高效率。很多同学觉得时间不够用，但是只要开始认真规划，就能快速进步，慢慢养成良好的学习习惯。";

    @Test
    public void aTextIsRewrittenAtTheChosenIntensity() {
        // The text is kept at 50 characters or more because this test clicks and reads the next
        // screen with no dialog in between, unlike the short sentence of the second test.
        assertTrue(TEXT.length() >= 50);
        SignIn.asVip("13712150321");
        OriginalActivity rewrite = Robolectric.buildActivity(OriginalActivity.class, Tools.open(3)).setup().get();
        rewrite.getBinding().inputEdit.setText(TEXT);
        // Intensity 2 is asserted back from the ParamsInfos in the intent below, so changing it
        // here means changing that assertion too.
        rewrite.getBinding().intensitySeekBar.setProgress(2);
        rewrite.getBinding().rewriteButton.performClick();

        Intent resultIntent = Screens.next();
        assertEquals(ResultShowActivity.class.getName(), resultIntent.getComponent().getClassName());
        assertEquals("1020", resultIntent.getStringExtra("key"));
        ParamsInfos p = (ParamsInfos) resultIntent.getSerializableExtra("key2");
        assertEquals(TEXT, p.content);
        assertEquals(Integer.valueOf(2), p.intensity);
        // The result screen is built from the very intent the rewrite screen launched, so it sees
        // the same extras.
        String rewritten = Results.waitForText(Robolectric.buildActivity(ResultShowActivity.class, resultIntent).setup().get());
        assertNotEquals(TEXT, rewritten);
        // The rewritten text is passed as the failure message, so a failing run shows what came
        // back.
        assertTrue(rewritten, rewritten.contains("十分关键") && rewritten.contains("提升效率"));
    }

    @Test
    public void aShortTextAsksFirstAndEditingKeepsTheUserHere() {
        SignIn.asVip("13712150322");
        OriginalActivity rewrite = Robolectric.buildActivity(OriginalActivity.class).setup().get();
        rewrite.getBinding().inputEdit.setText("这个方法非常重要。");
        rewrite.getBinding().rewriteButton.performClick();
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 编辑文案
        // Idles the main looper so that work posted by the button click runs before the screen
        // check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Null here means no activity was started after the user chose to edit.
        assertNull(Screens.next());

        // A second click raises a fresh dialog, which getLatestDialog returns in place of the one
        // already dismissed.
        rewrite.getBinding().rewriteButton.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 改写文案
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("这个方法非常重要。", ((ParamsInfos) Screens.next().getSerializableExtra("key2")).content);
    }
}
