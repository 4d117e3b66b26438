package com.welnotro.mind.ppt;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.welnotro.mind.manager.UserManager;
import com.welnotro.mind.testing.AppTest;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** The deck tests' device: online (the app asks for an active network with internet), nobody signed in. */
public abstract class PptTest extends AppTest {

    @Before
    public void online() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        UserManager.getInstance().clearUserInfo();
    }

    /** Static state of the app outlives a Robolectric test (a real process starts afresh): the double-click guard's last time. */
    @Before
    public void freshProcess() throws ReflectiveOperationException {
        java.lang.reflect.Field last = com.welnotro.mind.utils.Utils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }
}
