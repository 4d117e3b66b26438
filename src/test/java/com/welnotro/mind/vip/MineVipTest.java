package com.welnotro.mind.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.MainActivity;
import com.welnotro.mind.aiui.activity.mine.VipCenterActivity;
import com.welnotro.mind.aiui.dialog.RedeemDialog;
import com.welnotro.mind.aiui.fragment.MineFragment;
import com.welnotro.mind.manager.BanManager;
import com.welnotro.mind.manager.CoinManager;
import com.welnotro.mind.manager.VipManager;
import com.welnotro.mind.testing.AppTest;
import com.welnotro.mind.testing.Rows;
import com.welnotro.mind.testing.Screens;
import com.welnotro.mind.testing.SignIn;
import com.welnotro.mind.testing.StubServerProcess;
import com.welnotro.mind.testing.Ui;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;

/** From tab 3: redeem a VIP code, refresh VIP / free uses / ban, recharge. */
public class MineVipTest extends AppTest {

    private MainActivity main;
    private MineFragment mine;
    /**
     * The user signed in for this test; the server's test paths are keyed on it.
     */
    private String userId;

    @Before
    public void signedIn() {
        main = Screens.start();
        userId = SignIn.asUser();
        mine = Screens.mineTab(main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private Dialog redeem(String code) {
        // The row is found by its label, read from the string resource.
        Rows.click(mine.getBinding().rvService, main.getString(R.string.兑换码));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails early if the row opened some other dialog.
        assertTrue(dialog instanceof RedeemDialog);
        ((EditText) dialog.findViewById(R.id.m_coupon_et)).setText(code);
        dialog.findViewById(R.id.m_pay_tv).performClick();
        return dialog;
    }

    @Test
    public void aCodeTheServerIssuedMakesTheUserVip() throws Exception {
        // Built from the user id, so no other test's code collides with it in the server process,
        // which the whole JVM shares.
        String code = "VIP" + userId;
        // The server must know the code with its 30 days before redeem submits it.
        StubServerProcess.testCall("/test/vipcode?code=" + code + "&days=30");
        Dialog dialog = redeem(code);
        Ui.waitFor("membership", () -> VipManager.getInstance().isVip());

        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        // Success closes the dialog; in anUnknownCodeIsRefused it stays open.
        assertFalse(dialog.isShowing());
        assertTrue(SignIn.serverUser(userId).getBoolean("vip"));
        // Gives the tab two seconds of looper time before its status text is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Only the label prefix is checked; the exact date is checked in
        // refreshAndTheNextStartShowTheMembershipTheServerGranted.
        assertTrue(mine.getBinding().tvVipStatus.getText().toString().startsWith(main.getString(R.string.会员到期时间)));
    }

    @Test
    public void anUnknownCodeIsRefused() throws Exception {
        Dialog dialog = redeem("NOSUCHCODE");
        // Polls for the toast because it comes with the server reply, not with the click.
        Ui.waitFor("refusal", () -> "兑换码无效".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
        assertFalse(VipManager.getInstance().isVip());
        assertFalse(SignIn.serverUser(userId).getBoolean("vip"));
    }

    @Test
    public void refreshReloadsTheFreeUsesAndTheBanStateFromTheServer() throws Exception {
        // Starts banned on both sides, with the dialog call in the app and /test/ban on the
        // server, and zeroes the balance so its reload can be seen.
        BanManager.getInstance().showBanDialog(main, userId); // an earlier request refused as a violation
        StubServerProcess.testCall("/test/ban?user=" + userId + "&banned=1");
        CoinManager.getInstance().saveCoinBalance(0);

        mine.getBinding().btnRefreshVip.performClick();
        // idle runs only the click's immediate work, so the label and the unclickable state come
        // before any reply.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(mine.getBinding().btnRefreshVip.getText().toString().startsWith(main.getString(R.string.已刷新)));
        assertFalse(mine.getBinding().btnRefreshVip.isClickable());
        // The balance goes from the 0 set above to the 6 the server answers.
        Ui.waitFor("1043 balance", () -> CoinManager.getInstance().getCoinBalance() == 6);
        // The server still reports the ban, so isBanned should stay true; a second of replies is
        // let through before that is checked.
        Ui.settle(1000);
        assertTrue(BanManager.getInstance().isBanned());

        StubServerProcess.testCall("/test/ban?user=" + userId + "&banned=0");
        // Eleven seconds of looper clock let the button's delayed reset run, after which it is
        // clickable with its first label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(mine.getBinding().btnRefreshVip.isClickable());
        assertEquals(main.getString(R.string.刷新会员), mine.getBinding().btnRefreshVip.getText().toString());
        mine.getBinding().btnRefreshVip.performClick();
        Ui.waitFor("1104 ban lifted", () -> !BanManager.getInstance().isBanned());
    }

    /** The VIP end date the mine tab shows for a membership of days from now. */
    private String vipUntil(int days) {
        // LocalDate prints as yyyy-MM-dd, so the expected text is the label followed by that date.
        return main.getString(R.string.会员到期时间) + LocalDate.now().plusDays(days);
    }

    @Test
    public void refreshAndTheNextStartShowTheMembershipTheServerGranted() {
        StubServerProcess.testCall("/test/vip?user=" + userId + "&days=40");
        mine.getBinding().btnRefreshVip.performClick();
        // The exact date confirms the refresh took the 40 days from the server.
        Ui.waitFor("the VIP end date", () -> vipUntil(40).equals(mine.getBinding().tvVipStatus.getText().toString()));

        StubServerProcess.testCall("/test/vip?user=" + userId + "&days=50");
        // A newly built main screen acts as the next start; its tab must show the 50 days without
        // a tap.
        MineFragment next = Screens.mineTab(Screens.main());
        Ui.waitFor("the new end date", () -> vipUntil(50).equals(next.getBinding().tvVipStatus.getText().toString()));
    }

    @Test
    public void rechargeOpensTheVipCentreAndIsHiddenWhenLoggedOut() throws Exception {
        assertEquals(View.VISIBLE, mine.getBinding().btnRecharge.getVisibility());
        mine.getBinding().btnRecharge.performClick();
        // Checks only that the started intent targets VipCenterActivity.
        Screens.nextStarted(VipCenterActivity.class);

        // Signs out in the app only, then builds a new main screen, because the old tab was laid
        // out for the signed-in state.
        com.welnotro.mind.manager.UserManager.getInstance().clearUserInfo();
        MineFragment loggedOut = Screens.mineTab(org.robolectric.Robolectric.buildActivity(MainActivity.class).setup().get());
        assertEquals(View.GONE, loggedOut.getBinding().btnRecharge.getVisibility());
    }
}
