package com.welnotro.mind.testing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.OpenableColumns;

import com.welnotro.mind.aiui.adapter.rv.Mp3ChoiceAdapter;
import com.welnotro.mind.aiui.extract.TextWordActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;

/** Files on the device's storage, the permission to read them, and the pickers that return them. */
public final class Picks {

    private Picks() {
    }

    /** The user grants the app access to all files (the storage permission screen). */
    public static void grantStorage() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    public static File put(String name, byte[] data) {
        try {
            File file = new File(Environment.getExternalStorageDirectory(), name);
            file.getParentFile().mkdirs();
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
        pickInSystemPicker(caller, Uri.fromFile(file));
    }

    /** Answers the caller's open system document picker (ACTION_GET_CONTENT) with the document. */
    public static void pickInSystemPicker(Activity caller, Uri document) {
        ShadowActivity shadow = shadowOf(caller);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        shadow.getNextStartedActivity(); // the same start, in the list of all starts
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        shadow.receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(document));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Registers Documents, the system picker's provider, with the test's content resolver. */
    public static void installDocuments() {
        Robolectric.setupContentProvider(Documents.class, Documents.AUTHORITY);
    }

    /** Writes data to Download/name in external storage and answers the system picker's Uri for it (see Documents). */
    public static Uri document(String name, byte[] data) {
        File file = put("Download/" + name, data);
        Uri uri = DocumentsContract.buildDocumentUri(Documents.AUTHORITY, "primary:Download/" + name);
        // the content as the resolver streams it (Robolectric's file descriptors need java.io opened)
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        return uri;
    }

    /**
     * The device's external-storage documents provider, as the system file picker answers: a
     * document Uri ("primary:Download/name") with its display name, size and MIME type (by
     * extension); its content is the file in the test's external storage.
     */
    public static class Documents extends ContentProvider {

        static final String AUTHORITY = "com.android.externalstorage.documents";

        private static File fileOf(Uri uri) {
            String id = DocumentsContract.getDocumentId(uri);
            return new File(Environment.getExternalStorageDirectory(), id.substring(id.indexOf(':') + 1));
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            String name = fileOf(uri).getName().toLowerCase();
            if (name.endsWith(".pdf")) return "application/pdf";
            if (name.endsWith(".docx")) return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
            if (name.endsWith(".pptx")) return "application/vnd.openxmlformats-officedocument.presentationml.presentation";
            if (name.endsWith(".png")) return "image/png";
            return "application/octet-stream";
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            File file = fileOf(uri);
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            cursor.addRow(new Object[]{file.getName(), file.length()});
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
