package com.welnotro.mind.testing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;

import com.welnotro.mind.aiui.adapter.rv.Mp3ChoiceAdapter;
import com.welnotro.mind.aiui.extract.TextWordActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Files on the device's storage and the pickers that return them. */
public final class Picks {

    private Picks() {
    }

    /** The user has granted "all files access". */
    public static void grantStorage() {
        Application app = RuntimeEnvironment.getApplication();
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    public static File put(String name, byte[] data) {
        try {
            File dir = Environment.getExternalStorageDirectory();
            dir.mkdirs();
            File file = new File(dir, name);
            Files.write(file.toPath(), data);
            return file;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Answers the caller's open TextWordActivity request: the user picks the named file there. */
    public static void pickInTextWord(Activity caller, String name) {
        ShadowActivity shadow = shadowOf(caller);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        shadow.getNextStartedActivity(); // the same start, in the list of all starts
        assertEquals(TextWordActivity.class.getName(), request.intent.getComponent().getClassName());
        TextWordActivity picker = Robolectric.buildActivity(TextWordActivity.class, request.intent).setup().get();
        Mp3ChoiceAdapter files = (Mp3ChoiceAdapter) picker.getBinding().fileList.getAdapter();
        int[] row = {-1};
        Ui.waitFor("the file in the list", () -> {
            for (int i = 0; i < files.getData().size(); i++) {
                if (name.equals(files.getData().get(i).getFileName())) {
                    row[0] = i;
                    return true;
                }
            }
            return false;
        });
        Rows.click(picker.getBinding().fileList, row[0]);
        picker.getBinding().confirmButton.performClick();
        shadow.receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the caller's open system document picker (ACTION_GET_CONTENT) with the file. */
    public static void pickInSystemPicker(Activity caller, File file) {
        ShadowActivity shadow = shadowOf(caller);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        shadow.getNextStartedActivity(); // the same start, in the list of all starts
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        shadow.receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
