/*
 * Drives the VIP centre's payment flow through each pay route under Robolectric, then checks what
 * each route leaves in the stub server's record of the user. Each test signs in and opens the VIP
 * centre through signedInVipCentre. It pays through the Vip helpers and waits for the route's
 * toast, then asserts on the order the server stored and on VipManager's membership state. The
 * three Xiaomi tests share xiaomiVipCentre, which sets the channel constants and a test Mi account
 * before the app starts. Only the last test has the server mark an order paid through its
 * /test/pay call, and only there must the user become VIP.
 */
package com.welnotro.mind.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.welnotro.mind.ApiConstants;
import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.MainActivity;
import com.welnotro.mind.aiui.activity.mine.VipCenterActivity;
import com.welnotro.mind.aiui.fragment.MineFragment;
import com.welnotro.mind.manager.OrderManager;
import com.welnotro.mind.manager.VipManager;
import com.welnotro.mind.testing.AppTest;
import com.welnotro.mind.testing.Rows;
import com.welnotro.mind.testing.Screens;
import com.welnotro.mind.testing.SignIn;
import com.welnotro.mind.testing.StubServerProcess;
import com.welnotro.mind.testing.Ui;
import com.xiaomi.gamecenter.appjoint.MiCode;
import com.xiaomi.gamecenter.appjoint.MiCommplatform;
import com.xiaomi.gamecenter.appjoint.entry.MiAccountInfo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;

/**
 * Paying for a plan: the server creates the order on every route; the pay services' stand-ins
 * answer unpaid, and only an order the server reports paid makes the user VIP, through the app's
 * own refresh of the user from the server.
 */
public class PaymentTest extends AppTest {

    /**
     * Both fields are set by signedInVipCentre. userId is the server's id of the signed-in user
     * that the order checks look up, so assertUnpaidAndNotVip needs signedInVipCentre, or
     * xiaomiVipCentre, to have run first.
     */
    private MainActivity main;
    private String userId;

    /**
     * Starts the app, signs in and reaches tab 3. It then lets the main looper run two seconds of
     * scheduled work, so delayed tasks posted by the start and the sign-in run before the VIP
     * centre is opened.
     */
    private VipCenterActivity signedInVipCentre() {
        main = Screens.start();
        userId = SignIn.asUser();
        MineFragment mine = Screens.mineTab(main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return Vip.open(mine);
    }

    /**
     * Takes the user's last order on the server, after waiting until one exists. The order must
     * carry the route's cmd and be unpaid, and neither the app's VipManager nor the server's user
     * record may report VIP.
     */
    private void assertUnpaidAndNotVip(String cmd) throws Exception {
        JSONObject order = Vip.waitForOrder(userId);
        assertEquals(cmd, order.getString("cmd"));
        assertFalse(order.getBoolean("paid"));
        assertFalse(VipManager.getInstance().isVip());
        assertFalse(SignIn.serverUser(userId).getBoolean("vip"));
    }

    /**
     * With no WeChat present the route ends at the install prompt toast, yet the order must
     * already exist on the server with cmd 1039.
     */
    @Test
    public void wechatPayOrdersOnTheServerAndEndsUnpaidWithoutWechat() throws Exception {
        VipCenterActivity vip = signedInVipCentre();
        Vip.pay(vip, R.id.m_wx_ll);
        Ui.waitFor("WeChat answer", () -> vip.getString(R.string.请先安装微信).equals(ShadowToast.getTextOfLatestToast()));
        assertUnpaidAndNotVip("1039");
    }

    /**
     * The Alipay route ends with the 支付取消 toast, and the server order it created stays unpaid.
     */
    @Test
    public void alipayOrdersOnTheServerAndEndsCancelled() throws Exception {
        VipCenterActivity vip = signedInVipCentre();
        Vip.pay(vip, R.id.m_alipay_ll);
        Ui.waitFor("Alipay answer", () -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        assertUnpaidAndNotVip("1144");
    }

    @Test
    public void googlePayOrdersOnTheServerAndEndsFailed() throws Exception {
        // CHANNEL is set before signedInVipCentre starts the app, so the screens are built for the
        // google channel, and the pay dialog's Google row is used.
        ApiConstants.CHANNEL = "google";
        VipCenterActivity vip = signedInVipCentre();
        Vip.pay(vip, R.id.m_google_ll);
        Ui.waitFor("Google Play answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertUnpaidAndNotVip("1149");
    }

    /**
     * Sets both channel constants to xiaomi2 and a test Mi login account before the app starts. It
     * then picks plan row 1, accepts the agreement and checks that the pay dialog hides the WeChat
     * row before clicking the Alipay row. Callers set any pay result first and then confirm the
     * pay tip themselves.
     */
    private VipCenterActivity xiaomiVipCentre() {
        ApiConstants.CHANNEL = "xiaomi2";
        ApiConstants.channel = "xiaomi2";
        MiCommplatform.setTestLoginAccount(new MiAccountInfo("mi-7", "mi-session", "小米用户"));
        VipCenterActivity vip = signedInVipCentre();
        // The final test's end date of today plus three months depends on this row being the one
        // picked.
        Rows.click(vip.getBinding().priceRv, 1); // 季度会员: three months
        vip.getBinding().payTv.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.m_sure_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.m_wx_ll).getVisibility());
        ShadowDialog.getLatestDialog().findViewById(R.id.m_alipay_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return vip;
    }

    /**
     * With no pay result set, the Mi payment ends with the 支付取消 toast, and the order with cmd 1127
     * remains unpaid.
     */
    @Test
    public void xiaomiPayCancelledLeavesTheOrderUnpaid() throws Exception {
        VipCenterActivity vip = xiaomiVipCentre();
        Vip.confirmPayTip();
        Ui.waitFor("Xiaomi answer", () -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        assertUnpaidAndNotVip("1127");
    }

    @Test
    public void xiaomiPaidButNotPaidOnTheServerDoesNotMakeAMember() throws Exception {
        VipCenterActivity vip = xiaomiVipCentre();
        // The Mi side reports success, but the server never marks the order paid. The app's
        // order-status query then ends with the 查询失败 toast, and no membership is granted.
        MiCommplatform.setTestPayResult(MiCode.MI_PAY_SUCCESS);
        Vip.confirmPayTip();
        Ui.waitFor("1128 order status", () -> "查询失败".equals(ShadowToast.getTextOfLatestToast()));
        assertUnpaidAndNotVip("1127");
    }

    /**
     * Here the server marks the order paid. The app must then become VIP through its own refresh,
     * toast 支付成功, end the membership three months out and clear the pending trade number.
     */
    @Test
    public void anOrderThePaymentServerMarksPaidMakesTheUserVipThroughTheAppsRefresh() throws Exception {
        VipCenterActivity vip = xiaomiVipCentre();
        MiCommplatform.setTestPayResult(MiCode.MI_PAY_SUCCESS);
        Vip.confirmPayTip();
        // The payment server marks the order paid once it exists, before the app (its main looper
        // held) has the reply and asks for the order's status.
        JSONArray orders;
        // Polls the server every 20 ms, for up to 20 seconds, until an order appears. Once the
        // deadline passes with the list still empty, the assertTrue fails the test.
        for (long end = System.currentTimeMillis() + 20000; (orders = Vip.orders(userId)).length() == 0; Thread.sleep(20)) {
            assertTrue("no order on the server", System.currentTimeMillis() < end);
        }
        // The app must not be VIP before the server marks the order paid, so any membership seen
        // afterwards comes from that paid order.
        assertFalse(VipManager.getInstance().isVip());
        // Marks the first order paid at the stub server's test endpoint, identified by its
        // tradeNo.
        StubServerProcess.testCall("/test/pay?order=" + orders.getJSONObject(0).getString("tradeNo"));

        Ui.waitFor("membership", () -> VipManager.getInstance().isVip());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // Only the first ten characters, the ISO date part of the end time, are compared with
        // today plus three months, the length of plan row 1.
        assertEquals(LocalDate.now().plusMonths(3).toString(), VipManager.getInstance().getVipEndTime().substring(0, 10));
        // An empty pending trade number shows that OrderManager settled and dropped the order.
        assertEquals("", OrderManager.getInstance().getPendingTradeNo());
    }
}
