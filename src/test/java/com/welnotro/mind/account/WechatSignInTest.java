/*
 * Covers WeChat sign-in through PreLoginActivity. UMShareAPI.setTestPlatformInfo supplies the
 * profile that Umeng's WeChat sign-in returns. That profile comes from wechatProfile, with a union
 * id made from a fresh phone number. The tests cover the full path from the mine tab to the
 * nickname it shows, the consent dialog that appears when the terms box is unticked, and the toast
 * and exit when no platform info is set. They also check the button that switches to phone login.
 * Successful sign-ins complete asynchronously and are awaited with Ui.waitFor.
 */
package com.welnotro.mind.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.umeng.socialize.UMShareAPI;
import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.MainActivity;
import com.welnotro.mind.aiui.activity.mine.LoginActivity;
import com.welnotro.mind.aiui.activity.mine.PreLoginActivity;
import com.welnotro.mind.aiui.fragment.MineFragment;
import com.welnotro.mind.manager.UserManager;
import com.welnotro.mind.testing.AppTest;
import com.welnotro.mind.testing.Screens;
import com.welnotro.mind.testing.SignIn;
import com.welnotro.mind.testing.Ui;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** WeChat sign-in from the login gate of tab 3, through PreLoginActivity and Umeng's WeChat sign-in. */
public class WechatSignInTest extends AppTest {

    /**
     * Builds the map handed back after WeChat authorization. The nickname is "微信用户" plus the union
     * id, so union "wx13800000000" gives "微信用户wx13800000000", and that string is later expected in
     * UserManager and on the mine tab.
     */
    private static Map<String, String> wechatProfile(String unionId) {
        Map<String, String> p = new HashMap<>();
        p.put("name", "微信用户" + unionId);
        p.put("unionid", unionId);
        p.put("gender", "女");
        p.put("iconurl", "");
        return p;
    }

    @Test
    public void signingInWithWechatFromTheMineTabShowsTheUser() throws Exception {
        MainActivity main = Screens.start();
        MineFragment mine = Screens.mineTab(main);
        mine.getBinding().btnUserInfo.performClick();
        PreLoginActivity pre = Robolectric.buildActivity(PreLoginActivity.class,
                Screens.nextStarted(PreLoginActivity.class)).setup().get();

        String union = "wx" + SignIn.newPhone();
        UMShareAPI.setTestPlatformInfo(wechatProfile(union));
        // Ticking choiceIv accepts the terms first, so the WeChat tap goes straight to sign-in
        // without a consent dialog.
        pre.getBinding().choiceIv.performClick();
        pre.getBinding().wechatButton.performClick();
        Ui.waitFor("WeChat sign-in", () -> UserManager.getInstance().isLogin());

        assertEquals("微信用户" + union, UserManager.getInstance().nickname);
        assertTrue(SignIn.serverUser(UserManager.userId).getBoolean("session"));
        // Three seconds of looper time let delayed work run, so PreLoginActivity has finished and
        // the mine tab shows the nickname before both are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(pre.isFinishing());
        assertEquals("微信用户" + union, mine.getBinding().tvNickname.getText().toString());
    }

    @Test
    public void withoutTheTermsTickTheConsentIsAskedFirst() throws Exception {
        PreLoginActivity pre = Robolectric.buildActivity(PreLoginActivity.class).setup().get();
        UMShareAPI.setTestPlatformInfo(wechatProfile("wx" + SignIn.newPhone()));
        // Without the tick, the tap signs nobody in and shows a consent dialog; confirming with
        // tv_ok then carries on to the same sign-in.
        pre.getBinding().wechatButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(UserManager.getInstance().isLogin());

        Dialog consent = ShadowDialog.getLatestDialog();
        assertNotNull(consent);
        consent.findViewById(R.id.tv_ok).performClick();
        Ui.waitFor("WeChat sign-in after consent", () -> UserManager.getInstance().isLogin());
    }

    @Test
    public void withoutWechatInstalledNobodyIsSignedIn() throws Exception {
        PreLoginActivity pre = Robolectric.buildActivity(PreLoginActivity.class).setup().get();
        // No platform info is set in this test, so sign-in cannot go ahead: the screen toasts the
        // install-WeChat string and finishes.
        pre.getBinding().choiceIv.performClick();
        pre.getBinding().wechatButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(pre.getString(R.string.请先安装微信), ShadowToast.getTextOfLatestToast());
        assertTrue(pre.isFinishing());
        assertFalse(UserManager.getInstance().isLogin());
    }

    @Test
    public void theOtherButtonOpensPhoneSignIn() throws Exception {
        PreLoginActivity pre = Robolectric.buildActivity(PreLoginActivity.class).setup().get();
        pre.getBinding().loginButton.performClick();
        // nextStarted only has to find LoginActivity among the started screens; its intent is not
        // used.
        Screens.nextStarted(LoginActivity.class);
        assertTrue(pre.isFinishing());
    }
}
