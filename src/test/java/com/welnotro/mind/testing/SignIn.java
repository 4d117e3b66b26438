package com.welnotro.mind.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welnotro.mind.aiui.activity.mine.LoginActivity;
import com.welnotro.mind.manager.LoginManager;
import com.welnotro.mind.manager.UserManager;
import com.welnotro.mind.manager.VipManager;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The tests' user: signs in through the app's phone login with the code the stand-in server sent
 * (/test/sms), becomes VIP on the server (/test/vip) and in the app through its own refresh.
 */
public final class SignIn {

    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() % 1000000));

    private SignIn() {
    }

    /** A phone number no other test has used in this run. */
    public static String newPhone() {
        return String.format("139%08d", PHONES.incrementAndGet() % 100000000);
    }

    /** A fresh start: nobody signed in (the app's own logout). */
    public static void signOut() {
        UserManager.getInstance().clearUserInfo();
    }

    /** The SMS code the server keeps for the phone, or null before one was sent. */
    public static String smsCode(String phone) {
        JsonObject r = JsonParser.parseString(StubServerProcess.testCall("/test/sms?phone=" + phone)).getAsJsonObject();
        return r.has("code") && !r.get("code").isJsonNull() ? r.get("code").getAsString() : null;
    }

    /** Types the phone on the sign-in screen, taps "获取验证码" and waits until the code was sent; answers it. */
    public static String requestCode(LoginActivity login, String phone) {
        login.getBinding().phoneEt.setText(phone);
        // The app drops a tap, and a request, within 800 ms of the last one (Utils.isFastDoubleClick),
        // so the clock moves on first, and a tap that was dropped all the same is repeated.
        for (int attempt = 1; login.getBinding().codeTv.isEnabled(); attempt++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            login.getBinding().codeTv.performClick();
            try {
                // "验证码已发送" and the resend countdown, which disables the button
                Ui.waitFor("the SMS code", () -> !login.getBinding().codeTv.isEnabled(), 5000);
            } catch (AssertionError notSent) {
                if (attempt == 3) {
                    throw notSent;
                }
            }
        }
        return smsCode(phone);
    }

    /** Signs in a new phone number; answers the user id. */
    public static String asUser() {
        return asUser(newPhone());
    }

    /** Signs out, then in on LoginActivity with the code the server sent; answers the user id. */
    public static String asUser(String phone) {
        signOut();
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        login.getBinding().codeEt.setText(requestCode(login, phone));
        login.getBinding().choiceIv.performClick();
        login.getBinding().loginTv.performClick();
        Ui.waitFor("the login", () -> UserManager.getInstance().isLogin() && login.isFinishing());
        controller.destroy();
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals(phone, UserManager.getInstance().mobile);
        return UserManager.userId;
    }

    /** Signs in a new phone number as a member; answers the user id. */
    public static String asVip() {
        return asVip(newPhone());
    }

    /** Signs in, makes the user a member on the server, and lets the app refresh its state as it does. */
    public static String asVip(String phone) {
        String user = asUser(phone);
        vip(user, 30);
        return user;
    }

    /** Sets the user's membership on the server to days from now (0: lapsed); the app refreshes the login. */
    public static void vip(String user, int days) {
        vip(user, days, null);
    }

    /** As vip(user, days), the refresh asked for by the screen from (the app's "login" event). */
    public static void vip(String user, int days, Activity from) {
        StubServerProcess.testCall("/test/vip?user=" + user + "&days=" + days);
        (from == null ? LoginManager.getInstance() : LoginManager.getInstance(from)).login(from);
        Ui.waitFor("the VIP state", () -> VipManager.getInstance().isVip() == days > 0);
    }

    /** One user's state on the server (name, session, vip, banned, orders), through /test/user. */
    public static JSONObject serverUser(String userId) {
        try {
            return new JSONObject(StubServerProcess.testCall("/test/user?user=" + userId));
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }
}
