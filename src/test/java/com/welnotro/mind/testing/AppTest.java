package com.welnotro.mind.testing;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.hwangjr.rxbus.RxBus;
import com.umeng.socialize.UMShareAPI;
import com.welnotro.mind.ApiConstants;
import com.welnotro.mind.BuildConfig;
import com.welnotro.mind.manager.AppConfig;
import com.welnotro.mind.manager.CoinManager2;
import com.welnotro.mind.manager.LoginManager;
import com.welnotro.mind.manager.UserManager;
import com.welnotro.mind.manager.pay.CoinPayManager;
import com.welnotro.mind.manager.pay.PayManager;
import com.welnotro.mind.manager.pay.SubscribePayManager;
import com.welnotro.mind.utils.Utils;
import com.xiaomi.gamecenter.appjoint.MiCommplatform;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;

/**
 * Base of the app's tests: the stand-in server runs, and every test starts (and leaves) the state
 * a new process of the app would have: online, external storage, nobody signed in, the build's
 * channel, no static state of an earlier test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void startServer() {
        StubServerProcess.start();
    }

    @Before
    public void freshDevice() {
        ShadowEnvironment.addExternalDir("/sdcard");
        // The device is online: its active network has internet access (Utils.isHasNet asks that).
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        freshProcess();
    }

    @After
    public void leaveFreshProcess() {
        freshProcess();
    }

    /**
     * Static state outlives a Robolectric test (a real process starts afresh): singletons that keep
     * the Application of the test that made them, RxBus's subscribers (screens of earlier tests
     * are never destroyed), the tap debounce's last time (each test's clock starts over), the
     * signed-in user, the channel and the stand-in SDKs' test answers.
     */
    private static void freshProcess() {
        for (Class<?> c : new Class<?>[]{UserManager.class, LoginManager.class, CoinManager2.class, AppConfig.class,
                PayManager.class, SubscribePayManager.class, CoinPayManager.class}) {
            ReflectionHelpers.setStaticField(c, "instance", null);
        }
        ReflectionHelpers.setStaticField(RxBus.class, "sBus", null);
        ReflectionHelpers.setStaticField(Utils.class, "lastClickTime", 0L);
        UserManager.getInstance().clearUserInfo();
        UMShareAPI.setTestPlatformInfo(null);
        MiCommplatform.resetForTests();
        ApiConstants.CHANNEL = BuildConfig.CHANNEL;
        ApiConstants.channel = BuildConfig.CHANNEL;
    }
}
