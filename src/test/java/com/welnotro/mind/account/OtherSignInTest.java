/*
 * Follows two channel-specific sign-in paths that start from MainActivity's mine tab, setting
 * static channel fields on ApiConstants before the first screen is built. The Google test reaches
 * AbroadLoginActivity and answers the Play Services sign-in screen with a cancellation. The Xiaomi
 * test first runs without a Xiaomi account. It then sets a test account through MiCommplatform and
 * rebuilds MainActivity to check that the account's uid is stored in preferences.
 */
package com.welnotro.mind.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.welnotro.mind.ApiConstants;
import com.welnotro.mind.aiui.activity.MainActivity;
import com.welnotro.mind.aiui.activity.mine.AbroadLoginActivity;
import com.welnotro.mind.aiui.fragment.MineFragment;
import com.welnotro.mind.manager.UserManager;
import com.welnotro.mind.testing.AppTest;
import com.welnotro.mind.testing.Screens;
import com.welnotro.mind.testing.SignIn;
import com.welnotro.mind.utils.SPUtils;
import com.xiaomi.gamecenter.appjoint.MiCommplatform;
import com.xiaomi.gamecenter.appjoint.entry.MiAccountInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Google sign-in (google channel) and Xiaomi sign-in (xiaomi2 channel, from tab 3). */
public class OtherSignInTest extends AppTest {

    @Test
    public void onTheGoogleChannelTheGateOpensGoogleSignInWhichPlayServicesDoesNotComplete() throws Exception {
        // The channel is set before Screens.start, because the mine tab's login button is expected
        // to open AbroadLoginActivity on this channel.
        ApiConstants.CHANNEL = "google";
        MainActivity main = Screens.start();
        MineFragment mine = Screens.mineTab(main);
        mine.getBinding().btnUserInfo.performClick();
        AbroadLoginActivity abroad = Robolectric.buildActivity(AbroadLoginActivity.class,
                Screens.nextStarted(AbroadLoginActivity.class)).setup().get();

        abroad.getBinding().signInButton.performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(abroad).getNextStartedActivityForResult();
        assertTrue(signIn.intent.getComponent().getClassName().endsWith("SignInHubActivity"));
        // Cancelling with an empty result intent, then idling the main looper, lets the activity's
        // result handling run before the checks that nobody signed in and the screen stayed open.
        shadowOf(abroad).receiveResult(signIn.intent, Activity.RESULT_CANCELED, new Intent());
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(UserManager.getInstance().isLogin());
        assertFalse(abroad.isFinishing());
    }

    @Test
    public void onTheXiaomiChannelTheMineTabSignsInToXiaomiAndKeepsItsUid() throws Exception {
        ApiConstants.channel = "xiaomi2";
        ApiConstants.CHANNEL = "xiaomi2";
        MainActivity main = Screens.start();
        SignIn.asUser();
        Screens.mineTab(main);
        // Two seconds of looper time let delayed work run; with no test account set, xiaomi_uid
        // keeps its empty default.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals("", SPUtils.get("xiaomi_uid", ""));

        MiCommplatform.setTestLoginAccount(new MiAccountInfo("mi-42", "mi-session", "小米用户"));
        // A new MainActivity makes the mine tab attempt Xiaomi sign-in again, this time with the
        // account "mi-42".
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.mineTab(again);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals("mi-42", SPUtils.get("xiaomi_uid", ""));
    }
}
