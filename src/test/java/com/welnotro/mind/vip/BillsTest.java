package com.welnotro.mind.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.MainActivity;
import com.welnotro.mind.aiui.activity.mine.BillsActivity;
import com.welnotro.mind.aiui.activity.mine.VipCenterActivity;
import com.welnotro.mind.aiui.fragment.MineFragment;
import com.welnotro.mind.manager.UserManager;
import com.welnotro.mind.testing.AppTest;
import com.welnotro.mind.testing.Rows;
import com.welnotro.mind.testing.Screens;
import com.welnotro.mind.testing.SignIn;
import com.welnotro.mind.testing.StubServerProcess;
import com.welnotro.mind.testing.Ui;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** Tab 3's purchase records (1030) and the invoice of a bill (1161 apply, 1162 view). */
public class BillsTest extends AppTest {

    private MainActivity main;
    /**
     * Set by each test and not in startApp, because it must be taken after any sign-in.
     */
    private MineFragment mine;

    @Before
    public void startApp() {
        main = Screens.start();
    }

    /**
     * Builds BillsActivity from the intent the tap recorded, since Robolectric only records a
     * started activity, then waits for the list to fill from the server reply.
     */
    private BillsActivity openBills() {
        Rows.click(mine.getBinding().rvService, "消费记录");
        BillsActivity bills = Robolectric.buildActivity(BillsActivity.class,
                Screens.nextStarted(BillsActivity.class)).setup().get();
        Ui.waitFor("bills", () -> bills.getBinding().listView.getAdapter().getCount() > 0);
        return bills;
    }

    private static void tapBill(BillsActivity bills) {
        ListView list = bills.getBinding().listView;
        // performItemClick needs a row view, so one is made from the adapter for position 0, the
        // only bill in these tests.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // Runs the main-looper tasks the click queued before the caller looks for the dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    @Test
    public void aPaidOrderIsListedAndAnInvoiceCanBeAppliedForAndViewed() throws Exception {
        String userId = SignIn.asUser();
        mine = Screens.mineTab(main);
        // Moves the looper clock on two seconds so tasks delayed after sign-in run before the VIP
        // centre opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        VipCenterActivity vip = Vip.open(mine);
        Rows.click(vip.getBinding().priceRv, 1); // 季度会员
        Vip.pay(vip, R.id.m_wx_ll);
        // Its tradeNo goes to /test/pay, and its fee is compared with the bill row below.
        JSONObject order = Vip.waitForOrder(userId);
        StubServerProcess.testCall("/test/pay?order=" + order.getString("tradeNo"));

        BillsActivity bills = openBills();
        ListAdapter rows = bills.getBinding().listView.getAdapter();
        // A user signed in for this test alone has exactly this one order.
        assertEquals(1, rows.getCount());
        View row = rows.getView(0, null, bills.getBinding().listView);
        // The row shows the fee with a ¥ prefix, e.g. a fee of 30 reads "¥30".
        assertEquals("¥" + order.getString("fee"), ((TextView) row.findViewById(R.id.m_coins_tv)).getText().toString());
        assertEquals("季度会员", ((TextView) row.findViewById(R.id.m_type_tv)).getText().toString());

        tapBill(bills);
        Dialog invoice = ShadowDialog.getLatestDialog();
        // Applies with the person header and every field empty; the dialog refuses with a toast
        // and the screen stays open.
        invoice.findViewById(R.id.heading_type_person).performClick();
        invoice.findViewById(R.id.apply_for).performClick();
        assertEquals("请填写完整的信息!", ShadowToast.getTextOfLatestToast());
        invoice.findViewById(R.id.close_iv).performClick();

        // A new dialog starts with the enterprise header it shows.
        ReflectionHelpers.setField(bills, "lastClickTime", 0L); // the screen drops a tap within 500 ms of the last
        // Opens a second dialog, which ShadowDialog.getLatestDialog now answers.
        tapBill(bills);
        Dialog enterprise = ShadowDialog.getLatestDialog();
        type(enterprise, R.id.enterprise_name_et, "某某科技有限公司");
        type(enterprise, R.id.enterprise_tax_et, "91110000000000000X");
        type(enterprise, R.id.enterprise_mailbox_et, "finance@example.com");
        type(enterprise, R.id.enterprise_num_et, "13900000000");
        enterprise.findViewById(R.id.apply_for).performClick();
        // The screen finishes itself once the application succeeds, so isFinishing marks the
        // reply's arrival.
        Ui.waitFor("1161 ApplyInvoice", bills::isFinishing);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        // The server side agrees: the user's first order is marked invoiced.
        assertTrue(Vip.orders(userId).getJSONObject(0).getBoolean("invoiced"));

        // A new screen loads the bills again, now with the invoice applied for.
        BillsActivity again = openBills();
        tapBill(again);
        // The wait ends once the latest dialog is no longer the enterprise one and contains
        // apply_for.
        Ui.waitFor("1162 InvoiceInfo", () -> ShadowDialog.getLatestDialog() != enterprise
                && ShadowDialog.getLatestDialog().findViewById(R.id.apply_for) != null);
    }

    @Test
    public void loggedOutTheRecordsAskForALogin() throws Exception {
        // No sign-in here, so the tab is built signed out.
        mine = Screens.mineTab(main);
        Rows.click(mine.getBinding().rvService, "消费记录");
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity answers null when the tap started no activity.
        assertEquals(null, shadowOf(main.getApplication()).getNextStartedActivity());
        assertFalse(UserManager.getInstance().isLogin());
    }
}
