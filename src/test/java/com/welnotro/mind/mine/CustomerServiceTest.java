package com.welnotro.mind.mine;

import android.content.Intent;

import com.welnotro.mind.aiui.activity.MainActivity;
import com.welnotro.mind.aiui.activity.mine.ContactCustomerServiceActivity;
import com.welnotro.mind.aiui.activity.mine.PreLoginActivity;
import com.welnotro.mind.aiui.fragment.MineFragment;
import com.welnotro.mind.manager.ChannelManager;
import com.welnotro.mind.manager.UserManager;
import com.welnotro.mind.testing.AppTest;
import com.welnotro.mind.testing.Ui;
import com.welnotro.mind.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CustomerServiceTest extends AppTest {

    @Test
    public void contactRowAsksASignedOutUserToSignInThenShowsTheWeComCodeThatCanBeSaved() {
        UserManager.getInstance().clearUserInfo();
        MainActivity main = MineScreens.main();
        MineFragment mine = MineScreens.mineTab(main);
        MineScreens.clearStarted();
        MineScreens.clickRow(mine.getBinding().rvService, "联系我们");
        MineScreens.started(PreLoginActivity.class);

        String user = MineScreens.signIn("13800000020");
        MineScreens.clickRow(mine.getBinding().rvService, "联系我们");
        Intent open = MineScreens.started(ContactCustomerServiceActivity.class);
        ContactCustomerServiceActivity service = Robolectric.buildActivity(ContactCustomerServiceActivity.class, open).setup().get();
        String key = "CreateQyQrCode" + ChannelManager.channelCode;
        Ui.waitFor("the WeCom code", () -> ((String) SPUtils.get(key, "")).contains("/qr/" + user + ".png"));

        service.getBinding().saveButton.performClick();
        Ui.waitFor("the saved code", () -> "成功保存到相册".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }
}
