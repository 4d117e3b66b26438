/*
 * Exercises the contact row of the Mine tab: signed out it leads to sign-in, and signed in it
 * opens the customer service screen. That screen stores a WeCom QR code address in SPUtils under a
 * key ending with the channel code, saves the code to the gallery and reaches the online chat
 * through its title.
 */
package com.welnotro.mind.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.welnotro.mind.aiui.activity.MainActivity;
import com.welnotro.mind.aiui.activity.mine.ContactCustomerServiceActivity;
import com.welnotro.mind.aiui.activity.mine.PreLoginActivity;
import com.welnotro.mind.aiui.fragment.MineFragment;
import com.welnotro.mind.manager.ChannelManager;
import com.welnotro.mind.testing.AppTest;
import com.welnotro.mind.testing.Rows;
import com.welnotro.mind.testing.Screens;
import com.welnotro.mind.testing.SignIn;
import com.welnotro.mind.testing.Ui;
import com.welnotro.mind.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CustomerServiceTest extends AppTest {

    @Test
    public void contactRowAsksASignedOutUserToSignInThenShowsTheWeComCodeThatCanBeSavedAndTheOnlineChat() {
        MainActivity main = Screens.main();
        MineFragment mine = Screens.mineTab(main);
        Screens.clearStarted();
        Rows.click(mine.getBinding().rvService, "联系我们");
        // A signed-out tap must lead to PreLoginActivity.
        Screens.started(PreLoginActivity.class);

        // Signs in on the same Mine tab, so the second tap on the row reaches the customer service
        // screen.
        String user = SignIn.asUser("13800000020");
        Rows.click(mine.getBinding().rvService, "联系我们");
        Intent open = Screens.started(ContactCustomerServiceActivity.class);
        ContactCustomerServiceActivity service = Robolectric.buildActivity(ContactCustomerServiceActivity.class, open).setup().get();
        // The key is built per channel; the stored value must hold a QR image path named after the
        // signed-in user.
        String key = "CreateQyQrCode" + ChannelManager.channelCode;
        Ui.waitFor("the WeCom code", () -> ((String) SPUtils.get(key, "")).contains("/qr/" + user + ".png"));

        service.getBinding().saveButton.performClick();
        // Saving ends with a toast; String.valueOf turns a missing toast into "null" so the poll
        // keeps going instead of throwing.
        Ui.waitFor("the saved code", () -> "成功保存到相册".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // 在线客服 opens the chat SDK, whose stand-in answers that the chat is not available here
        assertEquals("在线客服", service.getBinding().titleBar.titleText.getText().toString());
        service.getBinding().titleBar.titleText.performClick();
        assertEquals("在线客服暂不可用", ShadowToast.getTextOfLatestToast());
    }
}
