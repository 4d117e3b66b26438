/*
 * Tests the app's start under Robolectric. Covered are first launch through the agreement dialog
 * to the main screen's four tabs, a repeat launch, the refusal paths through the statement page
 * and its dialog, the update offer and download, the PC page, leaving by double back press, and
 * the saved access token. Each test follows the intents the app starts, taking them from the
 * application's started-activity queue through Screens and building the next activity itself.
 * Server replies arrive asynchronously, so checks poll with Ui.waitFor instead of asserting at
 * once.
 */
package com.welnotro.mind.start;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.MainActivity;
import com.welnotro.mind.aiui.activity.PCActivity;
import com.welnotro.mind.aiui.activity.SplashActivity;
import com.welnotro.mind.aiui.activity.StatementActivity;
import com.welnotro.mind.manager.AppConfig;
import com.welnotro.mind.testing.AppTest;
import com.welnotro.mind.testing.Picks;
import com.welnotro.mind.testing.Screens;
import com.welnotro.mind.testing.StubServerProcess;
import com.welnotro.mind.testing.Ui;
import com.welnotro.mind.utils.SPUtils;
import com.welnotro.mind.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Program start: agreement, statement, the main shell, the update offer, the PC page. */
public class StartupTest extends AppTest {

    private static <T extends Activity> T open(Class<T> expected, Intent intent) {
        // Checks the target class before building, so a wrong next screen fails as a class-name
        // mismatch rather than as a different activity under test.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Whether a view on screen (not on a pager's page beside the current one) shows the text. */
    private static boolean shows(View view, String text) {
        // A view that is hidden, or has no visible rectangle, is cut off with its whole subtree.
        // The pager's neighbouring pages stay in the tree but fall off screen, so their texts
        // never count.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return false;
        }
        // Matching is by substring, so a label that only contains the text still counts.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static View clickable(View view, String text) {
        // Unlike shows, this needs an exact match and ignores visibility.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            View v = view;
            // Climbs to the nearest ancestor with a click listener. If none has one, it stops at
            // the topmost ancestor that is still a View and returns that.
            while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
                v = (View) v.getParent();
            }
            return v;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when no TextView matches, so the caller's performClick would throw.
        return null;
    }

    @Test
    public void agreeingLandsOnMainWhoseFourTabsEachShowTheirPage() {
        MainActivity main = Screens.start();
        // Start must have shown exactly one dialog, the agreement.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        ViewPager pager = main.findViewById(R.id.m_view_pager);
        int[] tabs = {R.id.m_create_ll, R.id.m_template_ll, R.id.m_topic_ll, R.id.m_mine_ll};
        // a text each tab's page shows: its own, or what it loaded from the server
        String[] texts = {"主题生成", "商务", "三分钟做出第一份PPT", "电脑版"};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // Copies i into an effectively final local so the lambda can read it.
            int tab = i;
            Ui.waitFor("tab " + i, () -> shows(pager, texts[tab]));
            // The tab at index i must turn the pager to page i, which ties tab order to page
            // order.
            assertEquals(i, pager.getCurrentItem());
        }
    }

    @Test
    public void aLaterLaunchOfTheSameVersionSkipsTheAgreement() {
        Screens.start();
        // Dialogs counted after the first start; the relaunch must add none, meaning no new
        // agreement dialog.
        int dialogs = ShadowDialog.getShownDialogs().size();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(MainActivity.class.getName(), Screens.waitForNext().getComponent().getClassName());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void refusingOpensTheStatementPageWhoseAgreeContinuesToMain() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.disagreement).performClick();
        // The default passed is true, so a missing key fails this check just as an unchanged value
        // would.
        assertFalse((Boolean) SPUtils.get("agree_permission", true));
        StatementActivity statement = open(StatementActivity.class, Screens.waitForNext());
        assertTrue(shows(statement.getWindow().getDecorView(), "《用户协议》和《隐私政策》"));
        statement.findViewById(R.id.agreement).performClick();
        assertTrue(statement.isFinishing());
        assertEquals(MainActivity.class.getName(), Screens.waitForNext().getComponent().getClassName());
    }

    @Test
    public void refusingTheStatementPageToShowsTheStatementDialogWhichStillAdmits() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog agreement = ShadowDialog.getLatestDialog();
        agreement.findViewById(R.id.disagreement).performClick();
        StatementActivity statement = open(StatementActivity.class, Screens.waitForNext());
        statement.findViewById(R.id.disagreement).performClick();
        // Runs the main looper's pending work, so a dialog shown by a posted task is on screen
        // before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Identity check: the latest dialog must be a new one, not the agreement dialog from the
        // splash screen.
        assertTrue(dialog != agreement && dialog.isShowing());
        assertTrue(shows(dialog.getWindow().getDecorView(), "请同意我们的协议"));
        dialog.findViewById(R.id.agreement).performClick();
        assertEquals(MainActivity.class.getName(), Screens.waitForNext().getComponent().getClassName());
    }

    /** Installed version 2, the config offers 3 with next release version 3 (above it): the stop notice and the update dialog; the package downloads and fails the package check. */
    @Test
    public void aNewerVersionInTheRemoteConfigOpensTheUpdateDialog() throws Exception {
        // Installed versionCode 2 against an offered code 3 (next 3) makes the remote version
        // newer.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo("com.welnotro.mind").versionCode = 2;
        Picks.grantStorage();
        StubServerProcess.testCall("/test/version?code=3&next=3");
        try {
            Screens.start();
            assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && shows(d.getWindow().getDecorView(), "当前版本已停止使用")));
            Dialog update = ShadowDialog.getLatestDialog();
            assertTrue(update.isShowing());
            assertTrue(shows(update.getWindow().getDecorView(), "修复已知问题，提升稳定性"));
            // Drops earlier starts, so the null check below sees only starts caused by the update
            // tap.
            Screens.clearStarted();
            update.getWindow().findViewById(R.id.update).performClick();
            assertFalse(update.isShowing());
            Dialog progress = ShadowDialog.getLatestDialog();
            Ui.waitFor("the download", () -> !progress.isShowing());
            File apk = new File(Environment.getExternalStorageDirectory(), "Download/tmp.apk");
            // The file saved under Download must hold the same bytes the server serves at the
            // configured download URL.
            assertArrayEquals(StubServerProcess.fetch(AppConfig.getInstance().getDownloadUrl()), Files.readAllBytes(apk.toPath()));
            // No activity was started after the download, so no install screen was opened for the
            // package.
            assertNull("not installed", Screens.next());
        } finally {
            // The server keeps its answer for the whole class, so it is set back to code 1, next
            // 0. The config is then fetched again and awaited, so later tests start from that
            // state.
            StubServerProcess.testCall("/test/version?code=1&next=0");
            // A one-element array lets the callback lambda record completion.
            boolean[] done = new boolean[1];
            AppConfig.getInstance().fetchConfig(() -> done[0] = true);
            Ui.waitFor("the config", () -> done[0]);
        }
    }

    @Test
    public void thePcPageOpensFromMineWithTheConfiguredAddress() {
        MainActivity main = Screens.start();
        main.findViewById(R.id.m_mine_ll).performClick();
        View pager = main.findViewById(R.id.m_view_pager);
        Ui.waitFor("the mine page", () -> shows(pager, "电脑版"));
        clickable(pager, "电脑版").performClick();
        PCActivity pc = open(PCActivity.class, Screens.waitForNext());
        TextView address = pc.findViewById(R.id.input_et);
        // The expected address is the value StubServerProcess.start() returns, followed by
        // /pc.html.
        assertEquals(StubServerProcess.start() + "/pc.html", address.getText().toString());
        pc.findViewById(R.id.m_submit_tv).performClick();
        Intent web = Screens.waitForNext();
        // Submitting hands the address to a VIEW intent instead of an app screen.
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(StubServerProcess.start() + "/pc.html", web.getDataString());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesTheApp() {
        MainActivity main = Screens.start();
        // The first back press only shows the toast. The second comes at once, inside the
        // two-second window, so the clock never needs advancing.
        main.getOnBackPressedDispatcher().onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void theStartKeepsABaiduAiTokenFromTheServer() {
        Screens.start();
        // Polls the preference until the token saved during start has the expected prefix. The
        // empty default keeps the check false until then.
        Ui.waitFor("the Baidu AI token", () -> ((String) SPUtils.get(Utils.SP_ACCESS_TOKEN, "")).startsWith("24."));
    }
}
