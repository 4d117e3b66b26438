package com.welnotro.mind.library;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.welnotro.mind.aiui.activity.mine.LoginActivity;
import com.welnotro.mind.manager.LoginManager;
import com.welnotro.mind.manager.UserManager;
import com.welnotro.mind.manager.VipManager;
import com.welnotro.mind.testing.StubServerProcess;
import com.welnotro.mind.testing.Ui;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** A user of the tests: signs in through the app's phone login and becomes VIP through /test/vip. */
public final class Member {

    private Member() {
    }

    /** Forgets the user a previous test left in the app's singletons. */
    public static void signedOut() {
        UserManager.getInstance().clearUserInfo();
        try {
            // the tap debounce keeps its last time across tests, whose clocks start over
            java.lang.reflect.Field last = com.welnotro.mind.utils.Utils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs in on LoginActivity with the SMS code the server sent; answers the user id. */
    public static String signIn(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.getBinding().phoneEt.setText(phone);
        login.getBinding().codeTv.performClick();
        Ui.waitFor("the SMS code", () -> "验证码已发送".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        String code = StubServerProcess.testCall("/test/sms?phone=" + phone).replaceAll(".*\"code\":\"(\\d+)\".*", "$1").trim();
        login.getBinding().codeEt.setText(code);
        login.getBinding().choiceIv.performClick();
        login.getBinding().loginTv.performClick();
        Ui.waitFor("the login", () -> UserManager.getInstance().isLogin());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return UserManager.userId;
    }

    /** Signs in and makes the user VIP on the server; the app learns it by refreshing the login. */
    public static String signInVip(String phone) {
        String user = signIn(phone);
        vip(user, 30);
        return user;
    }

    /**
     * Sets the user's membership on the server to days from now (0: lapsed) and lets the app
     * refresh the login as it does on its "login" event.
     */
    public static void vip(String user, int days) {
        StubServerProcess.testCall("/test/vip?user=" + user + "&days=" + days);
        LoginManager.getInstance().login((Activity) null);
        Ui.waitFor("the VIP state", () -> VipManager.getInstance().isVip() == days > 0);
    }

}
