/*
 * Exercises the VIP centre screen: the plan list loaded from the server, and the login screen when
 * paying signed out. It also covers the plans read from the bundled charge.data when the server
 * can't be reached, the coupon offered on the first back press and the benefits dialog. startApp
 * runs before each test and starts MainActivity and the Mine tab, so tests that need a user sign
 * in themselves. The Vip helpers open the screen from tab 3 and wait until its plan list has rows.
 */
package com.welnotro.mind.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.MainActivity;
import com.welnotro.mind.aiui.activity.mine.VipCenterActivity;
import com.welnotro.mind.aiui.dialog.EquityDialog;
import com.welnotro.mind.aiui.dialog.UseCouponDialog;
import com.welnotro.mind.aiui.fragment.MineFragment;
import com.welnotro.mind.manager.VipManager;
import com.welnotro.mind.manager.bean.ChargeInfo;
import com.welnotro.mind.testing.AppTest;
import com.welnotro.mind.testing.Screens;
import com.welnotro.mind.testing.SignIn;
import com.welnotro.mind.testing.Ui;
import com.welnotro.mind.utils.Base64DES;
import com.welnotro.mind.utils.FileUtil;
import com.welnotro.mind.utils.SPUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import api.ApiEndpoints;

/** The VIP centre's plans, the coupon offered on leaving, the VIP benefits. */
public class VipCentreTest extends AppTest {

    /**
     * Set fresh by startApp before each test.
     */
    private MainActivity main;
    private MineFragment mine;

    @Before
    public void startApp() {
        main = Screens.start();
        mine = Screens.mineTab(main);
    }

    /**
     * The stub server offers three plans with the dearest chosen first, so the pay button ends
     * with 168.00, and VipManager must hold the same three plans.
     */
    @Test
    public void tab3OpensTheVipCentreWithThePlansOfTheServerDearestFirst() throws Exception {
        VipCenterActivity vip = Vip.open(mine);

        assertEquals(3, vip.getBinding().priceRv.getAdapter().getItemCount());
        assertEquals(vip.getString(R.string.确认协议并支付_) + "168.00", vip.getBinding().payTv.getText().toString());
        assertEquals(View.VISIBLE, vip.getBinding().subscribeTipTv.getVisibility());
        assertEquals(3, VipManager.getInstance().getChargeList().size());
    }

    /**
     * Without a signed-in user, the pay button must start PreLoginActivity rather than the
     * agreement dialog, and membership stays off.
     */
    @Test
    public void payingLoggedOutOpensTheLoginFirst() throws Exception {
        VipCenterActivity vip = Vip.open(mine);
        vip.getBinding().payTv.performClick();
        Screens.nextStarted(com.welnotro.mind.aiui.activity.mine.PreLoginActivity.class);
        assertFalse(VipManager.getInstance().isVip());
    }

    @Test
    public void whenTheServerFailsThePlansComeFromChargeData() throws Exception {
        String server = ApiEndpoints.bizUrl;
        // Port 1 on localhost has no server listening, so the plan request fails. The finally
        // block puts the URL back so later tests reach the stub server again.
        ApiEndpoints.bizUrl = "http://127.0.0.1:1";
        try {
            VipCenterActivity vip = Robolectric.buildActivity(VipCenterActivity.class).setup().get();
            Vip.waitForPlans(vip);
            // Decodes charge.data with Base64DES under the key charge and parses it with Gson. The
            // expected row count therefore follows the file rather than a fixed number.
            List<ChargeInfo> local = new Gson().fromJson(Base64DES.decrypt(FileUtil.readJson(vip, "charge.data"), "charge"),
                    new TypeToken<List<ChargeInfo>>() {
                    }.getType());
            assertEquals(local.size(), vip.getBinding().priceRv.getAdapter().getItemCount());
        } finally {
            ApiEndpoints.bizUrl = server;
        }
    }

    /**
     * The first back press shows UseCouponDialog instead of leaving: a 10 coupon off the 168 plan
     * shows ¥158, the ShowCoupou flag is saved, and the pay button reads 158.0. Buying from the
     * dialog must create a 158 order on the server, left unpaid, and the next back press finishes
     * the screen.
     */
    @Test
    public void leavingOffersTheCouponOnceAndBuyingWithItOrdersThePlanLessTheCoupon() throws Exception {
        String userId = SignIn.asUser();
        VipCenterActivity vip = Vip.open(mine);
        Ui.settle(1500);
        vip.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog coupon = ShadowDialog.getLatestDialog();
        assertTrue(coupon instanceof UseCouponDialog);
        assertEquals("10", ((TextView) coupon.findViewById(R.id.m_price_tv)).getText().toString());
        assertEquals("¥158", ((TextView) coupon.findViewById(R.id.m_discount_price_tv)).getText().toString());
        assertEquals(true, SPUtils.get("ShowCoupou", false));
        assertEquals(View.VISIBLE, vip.getBinding().couponLayout.getVisibility());
        assertEquals(vip.getString(R.string.确认协议并支付_) + "158.0", vip.getBinding().payTv.getText().toString());
        assertFalse(vip.isFinishing());

        // The buy button leads to the agreement dialog and then the pay tip, and no pay row is
        // clicked, unlike in Vip.pay.
        coupon.findViewById(R.id.m_buy_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.m_sure_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Vip.confirmPayTip();
        JSONObject order = Vip.waitForOrder(userId);
        // The fee is the plan less the coupon: 168 - 10 = 158.
        assertEquals("158", order.getString("fee"));
        assertFalse(order.getBoolean("paid"));
        assertFalse(VipManager.getInstance().isVip());

        // The coupon has been offered already, so this back press finishes the activity.
        vip.onBackPressed();
        assertTrue(vip.isFinishing());
    }

    /**
     * A user made VIP for 30 days gets no coupon on leaving: the first back press finishes the
     * screen and shows no new dialog.
     */
    @Test
    public void aMemberLeavesWithoutACouponOffer() throws Exception {
        String userId = SignIn.asUser();
        SignIn.vip(userId, 30, main);
        // Captured after SignIn.vip so that any dialog it left behind is not mistaken for a coupon
        // offer.
        Dialog before = ShadowDialog.getLatestDialog();

        VipCenterActivity vip = Vip.open(mine);
        vip.onBackPressed();
        assertTrue(vip.isFinishing());
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    /**
     * The benefits button opens EquityDialog. Its picture is waited for until the image view has a
     * drawable, and the close button must dismiss the dialog.
     */
    @Test
    public void theBenefitsShowTheServersPicture() throws Exception {
        VipCenterActivity vip = Vip.open(mine);
        vip.getBinding().equityTv.performClick();
        Dialog equity = ShadowDialog.getLatestDialog();
        assertTrue(equity instanceof EquityDialog);
        ImageView picture = equity.findViewById(R.id.show_equity_pic);
        Ui.waitFor("benefits picture", () -> picture.getDrawable() != null);

        equity.findViewById(R.id.dialog_equity_close).performClick();
        assertFalse(equity.isShowing());
    }
}
