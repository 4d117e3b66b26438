/*
 * Checks rules that the app core depends on, using the stub server where one is involved. One test
 * round-trips Base64DES, checks a fixed ciphertext and posts an encrypted 1057 request by hand to
 * confirm the server accepts it. Others drive Utils.writeRequestHelp through gate() to see when
 * free use is refused. The remaining tests follow the statement agreement from StatementActivity
 * through SplashActivity to MainActivity, and use restartProcess to check that consent and sign-in
 * are read back from stored preferences.
 */
package com.welnotro.mind.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.QueuedWork;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.MainActivity;
import com.welnotro.mind.aiui.activity.SplashActivity;
import com.welnotro.mind.aiui.activity.StatementActivity;
import com.welnotro.mind.manager.UserManager;
import com.welnotro.mind.manager.VipManager;
import com.welnotro.mind.testing.AppTest;
import com.welnotro.mind.testing.SignIn;
import com.welnotro.mind.testing.StubServerProcess;
import com.welnotro.mind.testing.Ui;
import com.welnotro.mind.utils.Base64DES;
import com.welnotro.mind.utils.SPUtils;
import com.welnotro.mind.utils.Utils;

import callback.RequestCallback;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The rules the core holds: the request cipher, the free-use/VIP gate, the event bus, stored settings. */
public class CoreRulesTest extends AppTest {

    @Test
    public void desRoundTripsMatchesAKnownVectorAndTheServerReadsTheAppsEnvelope() throws Exception {
        String text = "{\"param\":{\"topic\":\"年终总结 2024\"}}";
        // The command number serves as the key: text encrypted under "1055" decrypts under "1055"
        // but gives null under "1056".
        assertEquals(text, Base64DES.decrypt(Base64DES.encrypt2(text, "1055"), "1055"));
        assertNull(Base64DES.decrypt(Base64DES.encrypt2(text, "1055"), "1056"));
        // DES-CBC, key and IV = MD5("1055") halves, computed with OpenSSL
        assertEquals("K25J8FWQ7gUS2ii6otKt/w==", Base64DES.encrypt2("MindPPT 你好", "1055"));

        String phone = SignIn.newPhone();
        // The body is the envelope the app builds, encrypted with its own command number and
        // posted to api.php with c=1057. A plain JSON status of "0" means accepted, and the raw
        // reply becomes the assertion message.
        String envelope = "{\"base\":{},\"cmd\":\"1057\",\"param\":{\"telephone\":\"" + phone + "\"}}";
        HttpURLConnection c = (HttpURLConnection) new URL(StubServerProcess.start() + "/ppt/api.php?c=1057").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(Base64DES.encrypt2(envelope, "1057").getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            String reply = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertEquals(reply, "0", JsonParser.parseString(reply).getAsJsonObject().get("status").getAsString());
        }
        // The server decrypted the request, since it recorded a four-digit SMS code for this
        // number.
        assertTrue(SignIn.smsCode(phone).matches("\\d{4}"));
    }

    @Test
    public void freeUseGateRefusesUntilTheServerMakesTheSignedInUserVip() {
        String userId = SignIn.asUser();
        assertFalse(VipManager.getInstance().isVip());
        // A signed-in non-VIP gets one free use: the first call succeeds with type 1, and the
        // second is refused with RESTRICT_TODAY_USED.
        assertEquals("success 1", gate());
        assertEquals("refused " + Utils.RESTRICT_TODAY_USED, gate());

        // Once the server holds 30 days of membership, the same call succeeds again.
        SignIn.vip(userId, 30);
        assertEquals("success 1", gate());
    }

    @Test
    public void statementAgreePostedOnRefreshReachesTheSplashScreen() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // On first launch, the splash screen shows its agreement dialog.
        assertNotNull(ShadowDialog.getLatestDialog());
        ActivityController<StatementActivity> statement = Robolectric.buildActivity(StatementActivity.class).setup();
        // Agreeing in StatementActivity must reach the splash screen, which stores the current
        // version code under VERSION_KEY and starts MainActivity.
        statement.get().getBinding().btnAgree.performClick();
        assertTrue(statement.get().isFinishing());
        Ui.waitFor("MainActivity", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(Utils.getVersionCode(), SPUtils.get(SplashActivity.VERSION_KEY, 0));
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        statement.destroy();
        splash.destroy();
    }

    @Test
    public void consentAndSignInSurviveARestart() {
        ActivityController<SplashActivity> first = Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog agreement = ShadowDialog.getLatestDialog();
        // Tapping the agreement view records consent before the first splash screen is destroyed.
        agreement.findViewById(R.id.agreement).performClick();
        first.destroy();
        String userId = SignIn.asUser();

        // After restartProcess, the second splash screen has to read consent and the user id from
        // the preference files.
        restartProcess();

        ShadowDialog.reset();
        ActivityController<SplashActivity> second = Robolectric.buildActivity(SplashActivity.class).setup();
        assertNull("the agreement is not asked again", ShadowDialog.getLatestDialog());
        // Earlier started activities are cleared, so the one awaited is the one this splash screen
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Ui.waitFor("MainActivity", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        main.get().getBinding().mineTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView id = main.get().findViewById(R.id.m_userinfo_tv);
        // The mine tab shows the restored user id with the "ID：" prefix.
        assertEquals("ID：" + userId, id.getText().toString());
        main.destroy();
        second.destroy();
    }

    // ------------------------------------------------------------------ helpers

    private static String gate() {
        // The list holds the callback's first answer; "no answer" means neither method was called
        // before writeRequestHelp returned.
        List<String> answer = new ArrayList<>();
        Utils.writeRequestHelp(1, new RequestCallback() {
            @Override
            public void onSuccess(int type) {
                answer.add("success " + type);
            }

            @Override
            public void onRequestType(int type) {
                answer.add("refused " + type);
            }
        });
        return answer.isEmpty() ? "no answer" : answer.get(0);
    }

    /** What a new process would find: preferences read back from their files, no singleton state. */
    private static void restartProcess() {
        // Pending preference writes are flushed first, so the files hold every value before the
        // cache is dropped.
        QueuedWork.waitToFinish();
        // Nulling ContextImpl's sSharedPrefsCache makes the next preference access load from disk.
        // UserManager's singleton and static ids are then cleared in the same way.
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(
                RuntimeEnvironment.getApplication().getClassLoader(), "android.app.ContextImpl"), "sSharedPrefsCache", null);
        ReflectionHelpers.setStaticField(UserManager.class, "instance", null);
        UserManager.userId = "";
        UserManager.sessionId = "";
    }
}
