package com.welnotro.mind.testing;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/** Base of the app's tests: the stand-in server runs, and the device has external storage. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void startServer() {
        StubServerProcess.start();
    }

    @Before
    public void externalStorage() {
        ShadowEnvironment.addExternalDir("/sdcard");
    }
}
