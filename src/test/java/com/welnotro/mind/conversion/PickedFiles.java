package com.welnotro.mind.conversion;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The device's external-storage documents provider, as the system file picker answers: a
 * document Uri ("primary:Download/name") with its display name, size and MIME type (by
 * extension); its content is the file written to the test's external storage.
 */
public class PickedFiles extends ContentProvider {

    static final String AUTHORITY = "com.android.externalstorage.documents";

    /** Registers the provider with the test's content resolver. */
    static void install() {
        Robolectric.setupContentProvider(PickedFiles.class, AUTHORITY);
    }

    /** Writes data to Download/name in external storage and answers the picker's Uri for it. */
    static Uri put(String name, byte[] data) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), "Download");
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        Uri uri = DocumentsContract.buildDocumentUri(AUTHORITY, "primary:Download/" + name);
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
