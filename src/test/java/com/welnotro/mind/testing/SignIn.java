package com.welnotro.mind.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welnotro.mind.aiui.activity.mine.LoginActivity;
import com.welnotro.mind.manager.LoginManager;
import com.welnotro.mind.manager.UserManager;
import com.welnotro.mind.manager.VipManager;

import org.robolectric.Robolectric;

import java.time.Duration;

/** Signs in through the app's phone login with the code the stand-in server sent (/test/sms). */
public final class SignIn {

    private SignIn() {
    }

    /** A fresh start: nobody signed in (the app's own logout). */
    public static void signOut() {
        UserManager.getInstance().clearUserInfo();
        VipManager.getInstance().clear();
    }

    public static void asUser(String phone) {
        signOut();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.getBinding().phoneEt.setText(phone);
        String[] code = new String[1];
        // The app drops a tap within 800 ms of the last one (Utils.isFastDoubleClick); its last
        // time may be left from an earlier test, so a dropped tap is repeated a second later.
        for (int attempt = 0; code[0] == null; attempt++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            login.getBinding().codeTv.performClick();
            try {
                Ui.waitFor("the sms code", () -> (code[0] = codeOf(phone)) != null, 3000);
            } catch (AssertionError notSent) {
                if (attempt == 2) {
                    throw notSent;
                }
            }
        }
        login.getBinding().codeEt.setText(code[0]);
        login.getBinding().choiceIv.performClick();
        login.getBinding().loginTv.performClick();
        Ui.waitFor("the login", () -> UserManager.getInstance().isLogin());
    }

    /** Signs in, makes the user a member on the server, and lets the app refresh its state as it does. */
    public static void asVip(String phone) {
        asUser(phone);
        StubServerProcess.testCall("/test/vip?user=" + UserManager.userId + "&days=30");
        LoginManager.getInstance().login(null);
        Ui.waitFor("the member state", () -> VipManager.getInstance().isVip());
    }

    private static String codeOf(String phone) {
        JsonObject r = JsonParser.parseString(StubServerProcess.testCall("/test/sms?phone=" + phone)).getAsJsonObject();
        return r.has("code") && !r.get("code").isJsonNull() ? r.get("code").getAsString() : null;
    }
}
