/*
 * Exercises the account screens reached from the mine tab: profile name, logout, account deletion,
 * consent withdrawal, cache clearing, reset and language. Every test starts signed in, from
 * MainActivity's mine tab. Each screen a click opens is built from the intent Screens.nextStarted
 * returns for the expected class, so a click that starts some other screen fails there. Results
 * are checked both locally (UserManager, SPUtils, files, toasts) and on the server through
 * SignIn.serverUser keyed by userId.
 */
package com.welnotro.mind.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.welnotro.mind.ApiConstants;
import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.MainActivity;
import com.welnotro.mind.aiui.activity.SplashActivity;
import com.welnotro.mind.aiui.activity.mine.LoginActivity;
import com.welnotro.mind.aiui.activity.mine.PreLoginActivity;
import com.welnotro.mind.aiui.activity.mine.SetActivity;
import com.welnotro.mind.aiui.activity.mine.SetLanguageActivity;
import com.welnotro.mind.aiui.activity.mine.UnregisterActivity;
import com.welnotro.mind.aiui.activity.mine.UserInfoActivity;
import com.welnotro.mind.aiui.fragment.MineFragment;
import com.welnotro.mind.manager.UserManager;
import com.welnotro.mind.testing.AppTest;
import com.welnotro.mind.testing.Rows;
import com.welnotro.mind.testing.Screens;
import com.welnotro.mind.testing.SignIn;
import com.welnotro.mind.testing.Ui;
import com.welnotro.mind.utils.CommonConfig;
import com.welnotro.mind.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/** Profile, log out, delete account, withdraw consent, clear cache / reset, language. */
public class AccountSettingsTest extends AppTest {

    private MainActivity main;
    private MineFragment mine;
    /**
     * Set again before every test by signedIn. It identifies the signed-in user's record on the
     * server.
     */
    private String userId;

    @Before
    public void signedIn() {
        main = Screens.start();
        userId = SignIn.asUser();
        mine = Screens.mineTab(main);
        // Lets the posted work that follows sign-in reach the mine tab before a test clicks
        // anything.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Clicks the mine tab's service row whose text is the 账户设置 string, then builds SetActivity
     * from the intent that click started. Tests call it again after a change to get a fresh
     * screen.
     */
    private SetActivity openSettings() {
        Rows.click(mine.getBinding().rvService, main.getString(R.string.账户设置));
        return Robolectric.buildActivity(SetActivity.class, Screens.nextStarted(SetActivity.class)).setup().get();
    }

    /**
     * Clicks the right-hand view of the latest common dialog, then idles the main looper so the
     * work the confirmation posts runs before the test checks results.
     */
    private static void confirmCommonDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_common_tv_rigth).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theProfileSavesTheNewNameOnTheServer() throws Exception {
        mine.getBinding().btnUserInfo.performClick();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class,
                Screens.nextStarted(UserInfoActivity.class)).setup().get();
        info.getBinding().nameEt.setText("小林");
        info.getBinding().saveTv.performClick();
        // The save reply is not immediate, so the test polls until the profile screen finishes
        // before reading the server.
        Ui.waitFor("profile saved", info::isFinishing);

        assertEquals("小林", SignIn.serverUser(userId).getString("name"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The mine tab picks up the new name only after the looper runs its posted work, hence the
        // idle before this check.
        assertEquals("小林", mine.getBinding().tvNickname.getText().toString());
    }

    @Test
    public void anEmptyNameIsNotSent() throws Exception {
        String before = SignIn.serverUser(userId).getString("name");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // A name of only a space must be refused: a toast appears, the screen stays open and the
        // server keeps the earlier name.
        info.getBinding().nameEt.setText(" ");
        info.getBinding().saveTv.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        assertFalse(info.isFinishing());
        assertEquals(before, SignIn.serverUser(userId).getString("name"));
    }

    @Test
    public void loggingOutForgetsTheUserAndTheLoginGateShowsAgain() throws Exception {
        SetActivity set = openSettings();
        // The logout row is visible while signed in. After logout, a fresh SetActivity must show
        // it GONE.
        assertEquals(View.VISIBLE, set.getBinding().logoutLayout.getVisibility());
        set.getBinding().logoutLayout.performClick();
        Ui.waitFor("1158 UserLogout", () -> !UserManager.getInstance().isLogin());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertFalse(SignIn.serverUser(userId).getBoolean("session"));
        // Logout leaves sessionId as an empty string.
        assertEquals("", UserManager.sessionId);
        assertTrue(set.isFinishing());
        assertEquals(View.GONE, mine.getBinding().tvId.getVisibility());
        mine.getBinding().btnUserInfo.performClick();
        // With no user, the profile button must lead to PreLoginActivity rather than
        // UserInfoActivity.
        Screens.nextStarted(PreLoginActivity.class);
        SetActivity again = Robolectric.buildActivity(SetActivity.class).setup().get();
        assertEquals(View.GONE, again.getBinding().logoutLayout.getVisibility());
    }

    @Test
    public void deletingTheAccountRemovesItFromTheServer() throws Exception {
        SetActivity set = openSettings();
        set.getBinding().unregisterLayout.performClick();
        UnregisterActivity unregister = Robolectric.buildActivity(UnregisterActivity.class,
                Screens.nextStarted(UnregisterActivity.class)).setup().get();
        unregister.getBinding().confirm.performClick();
        // Deletion asks for a second confirmation. Its positive view is clicked before waiting for
        // the screen to finish.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        Ui.waitFor("1037 UserUnregister", unregister::isFinishing);

        assertFalse(SignIn.serverUser(userId).getBoolean("exists"));
        assertFalse(UserManager.getInstance().isLogin());
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withdrawingConsentLogsOutAndTheAppAsksForConsentAgain() throws Exception {
        SetActivity set = openSettings();
        set.getBinding().revokePrivacyLayout.performClick();
        confirmCommonDialog();
        Intent login = Screens.nextStarted(LoginActivity.class);
        // The login screen must be started with the boolean "key" extra set to true. The stored
        // SplashActivity.VERSION_KEY must be gone.
        assertTrue(login.getBooleanExtra("key", false));
        assertFalse(SPUtils.contains(SplashActivity.VERSION_KEY));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Ui.waitFor("1158 UserLogout", () -> !UserManager.getInstance().isLogin());
        assertFalse(SignIn.serverUser(userId).getBoolean("session"));
        assertTrue(set.isFinishing());

        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        screen.onBackPressed();
        // Remembers the latest dialog so assertNotSame can show that the restarted splash opened a
        // new one holding the agreement view.
        Dialog before = ShadowDialog.getLatestDialog();
        Robolectric.buildActivity(SplashActivity.class, Screens.nextStarted(SplashActivity.class)).setup();
        assertNotSame(before, ShadowDialog.getLatestDialog());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.agreement));
    }

    @Test
    public void clearingTheCacheEmptiesTheCacheFoldersAndKeepsTheLogin() throws Exception {
        // A file is placed in the image folder so the clearing can be seen. The login must survive
        // it.
        File cached = new File(CommonConfig.getImagePath(), "cached.png");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        SetActivity set = openSettings();
        set.getBinding().cacheLayout.performClick();
        confirmCommonDialog();

        assertFalse(cached.exists());
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals(set.getString(R.string.清除缓存成功), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resettingLogsOutDeletesTheAppFolderAndRestarts() throws Exception {
        File work = new File(CommonConfig.getWorksPath(), "deck.pptx");
        work.getParentFile().mkdirs();
        assertTrue(work.createNewFile());
        SetActivity set = openSettings();
        set.getBinding().resetLayout.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(work.exists());
        Ui.waitFor("1158 UserLogout", () -> !UserManager.getInstance().isLogin());
        // After reset, the next activity the application starts must be SplashActivity.
        Intent restart = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
    }

    @Test
    public void onTheGoogleChannelTheLanguageCanBeChanged() throws Exception {
        // The language row stays GONE on the default channel and is shown only once
        // ApiConstants.CHANNEL is "google".
        assertEquals(View.GONE, openSettings().getBinding().languageLayout.getVisibility());

        ApiConstants.CHANNEL = "google";
        SetActivity set = openSettings();
        assertEquals(View.VISIBLE, set.getBinding().languageLayout.getVisibility());
        set.getBinding().languageLayout.performClick();
        SetLanguageActivity language = Robolectric.buildActivity(SetLanguageActivity.class,
                Screens.nextStarted(SetLanguageActivity.class)).setup().get();
        // Position 2 (id 2) is the entry that must store "en". After it, the app starts
        // SplashActivity and a fresh settings screen shows English labels.
        language.getBinding().languageList.performItemClick(null, 2, 2);

        assertEquals("en", SPUtils.get("language", ""));
        Screens.nextStarted(SplashActivity.class);
        assertTrue(language.isFinishing());
        SetActivity english = openSettings();
        assertEquals("English", english.getBinding().languageText.getText().toString());
        assertEquals("Log out", english.getBinding().logoutLayout.getText().toString());
    }

    @Test
    public void followingTheSystemIsKeptAsFollowSystem() throws Exception {
        ApiConstants.CHANNEL = "google";
        openSettings().getBinding().languageLayout.performClick();
        SetLanguageActivity language = Robolectric.buildActivity(SetLanguageActivity.class,
                Screens.nextStarted(SetLanguageActivity.class)).setup().get();
        // Position 0 must store "zh-CN", while the settings row shows 跟随系统 rather than a language
        // name.
        language.getBinding().languageList.performItemClick(null, 0, 0);

        assertEquals("zh-CN", SPUtils.get("language", ""));
        assertEquals("跟随系统", openSettings().getBinding().languageText.getText().toString());
    }
}
