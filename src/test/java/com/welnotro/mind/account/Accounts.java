package com.welnotro.mind.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.socialize.UMShareAPI;
import com.welnotro.mind.ApiConstants;
import com.welnotro.mind.AppConfig2;
import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.MainActivity;
import com.welnotro.mind.aiui.activity.SplashActivity;
import com.welnotro.mind.aiui.activity.mine.LoginActivity;
import com.welnotro.mind.aiui.adapter.rv.MineMenuAdapter;
import com.welnotro.mind.aiui.fragment.MineFragment;
import com.welnotro.mind.manager.AppConfig;
import com.welnotro.mind.manager.CoinManager2;
import com.welnotro.mind.manager.LoginManager;
import com.welnotro.mind.manager.UserManager;
import com.welnotro.mind.manager.pay.CoinPayManager;
import com.welnotro.mind.manager.pay.PayManager;
import com.welnotro.mind.manager.pay.SubscribePayManager;
import com.welnotro.mind.testing.StubServerProcess;
import com.welnotro.mind.utils.Utils;
import com.welnotro.mind.testing.Ui;
import com.xiaomi.gamecenter.appjoint.MiCommplatform;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

/** Steps the account and VIP tests share: start the app, open tab 3, sign in by phone. */
public final class Accounts {

    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() % 1000000));

    private Accounts() {
    }

    /** Forgets what earlier tests left in the app's singletons and the stand-ins. */
    public static void reset() {
        online();
        // singletons keep the Application of the test that made them first
        for (Class<?> c : new Class<?>[]{UserManager.class, LoginManager.class, CoinManager2.class, AppConfig.class,
                PayManager.class, SubscribePayManager.class, CoinPayManager.class}) {
            try {
                Field f = c.getDeclaredField("instance");
                f.setAccessible(true);
                f.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        try {
            Field click = Utils.class.getDeclaredField("lastClickTime");
            click.setAccessible(true);
            click.set(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        UserManager.getInstance().clearUserInfo();
        UMShareAPI.setTestPlatformInfo(null);
        MiCommplatform.resetForTests();
        ApiConstants.CHANNEL = AppConfig2.CHANNEL;
        ApiConstants.channel = AppConfig2.CHANNEL;
    }

    /** The device has a network with internet access (Robolectric's default network has none). */
    public static void online() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities nc = ShadowNetworkCapabilities.newInstance();
        shadowOf(nc).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), nc);
    }

    /** A phone number no other test has used in this run. */
    public static String newPhone() {
        return String.format("139%08d", PHONES.incrementAndGet() % 100000000);
    }

    /** SplashActivity, the agreement, then MainActivity as the splash screen opens it. */
    public static MainActivity start() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog agreement = ShadowDialog.getLatestDialog();
        agreement.findViewById(R.id.agreement).performClick();
        Ui.waitFor("MainActivity", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** Taps the "mine" tab and answers its fragment. */
    public static MineFragment mineTab(MainActivity main) {
        main.getBinding().mineTab.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return (MineFragment) f;
            }
        }
        throw new AssertionError("no MineFragment");
    }

    /** Taps the row of tab 3's service list whose title is given. */
    public static void tapServiceRow(MineFragment mine, String title) {
        RecyclerView list = mine.getBinding().rvService;
        MineMenuAdapter adapter = (MineMenuAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (title.equals(adapter.getItem(i).title)) {
                list.measure(0, 0);
                list.layout(0, 0, 1080, 4000);
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** The activity the app started last, checked by class. */
    public static Intent nextStarted(Class<?> expected) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), next == null ? null : next.getComponent().getClassName());
        return next;
    }

    /** The SMS code the server keeps for the phone, or null before one was sent. */
    public static String smsCode(String phone) {
        try {
            JSONObject r = new JSONObject(StubServerProcess.testCall("/test/sms?phone=" + phone));
            return r.isNull("code") ? null : r.getString("code");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Asks for the SMS code on the phone sign-in screen and waits until the server has sent it. */
    public static String requestCode(LoginActivity login, String phone) {
        login.getBinding().phoneEt.setText(phone);
        login.getBinding().codeTv.performClick();
        Ui.waitFor("SMS code", () -> smsCode(phone) != null);
        return smsCode(phone);
    }

    /** Signs in through the phone sign-in screen with the code the server sent; answers the user id. */
    public static String signInWithPhone(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String code = requestCode(login, phone);
        login.getBinding().codeEt.setText(code);
        login.getBinding().choiceIv.performClick();
        login.getBinding().loginTv.performClick();
        Ui.waitFor("phone sign-in", () -> UserManager.getInstance().isLogin());
        return UserManager.userId;
    }

    /** One user's state on the server (name, session, vip, banned), through /test/user. */
    public static JSONObject serverUser(String userId) {
        try {
            return new JSONObject(StubServerProcess.testCall("/test/user?user=" + userId));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
