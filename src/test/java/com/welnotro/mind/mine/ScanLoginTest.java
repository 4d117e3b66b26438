/*
 * Checks the mine tab's scan button end to end. Without the camera permission a "权限申请" dialog
 * appears and nothing starts. Once the permission is granted, MyCaptureActivity starts, and its
 * result, fed back to MainActivity the way zxing's capture screen returns it, makes the server
 * record a PC sign-in for the user.
 */
package com.welnotro.mind.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.zxing.client.android.Intents;
import com.welnotro.mind.aiui.activity.MainActivity;
import com.welnotro.mind.aiui.activity.mine.MyCaptureActivity;
import com.welnotro.mind.aiui.fragment.MineFragment;
import com.welnotro.mind.testing.AppTest;
import com.welnotro.mind.testing.Screens;
import com.welnotro.mind.testing.SignIn;
import com.welnotro.mind.testing.StubServerProcess;
import com.welnotro.mind.testing.Ui;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ScanLoginTest extends AppTest {

    @Test
    public void scanningThePcSiteCodeAsksForTheCameraThenSignsThePcSiteIn() {
        String user = SignIn.asUser("13800000010");
        MainActivity main = Screens.main();
        MineFragment mine = Screens.mineTab(main);
        // A signed-in user sees the scan button.
        assertEquals(View.VISIBLE, mine.getBinding().btnScan.getVisibility());

        // Without the camera permission the app explains why it needs it and scans nothing.
        Screens.clearStarted();
        mine.getBinding().btnScan.performClick();
        assertEquals("权限申请", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // Nothing has started since clearStarted, so the scanner did not open.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        mine.getBinding().btnScan.performClick();
        Intent scan = Screens.started(MyCaptureActivity.class);

        // The camera is absent here: the scanned text comes back as zxing's capture screen returns it.
        Intent result = new Intent(Intents.Scan.ACTION).putExtra(Intents.Scan.RESULT, "pc-scene-42")
                .putExtra(Intents.Scan.RESULT_FORMAT, "QR_CODE");
        // The result goes to MainActivity, which launched the scan, so its result handler sends
        // the scanned scene to the server.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, result);
        // The server state holds "<userId>:<scene>" once the sign-in call has reached it; the
        // success toast is awaited separately after that.
        Ui.waitFor("the PC sign-in", () -> StubServerProcess.testCall("/test/state").contains(user + ":pc-scene-42"));
        Ui.waitFor("the toast", () -> "扫码登录成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
