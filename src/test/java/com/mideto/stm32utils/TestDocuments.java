/*
 * Serves documents to tests by address. put registers this provider under the "test.documents"
 * authority and gives the shadow content resolver an in-memory stream for the document's URI,
 * while query answers its display name. The provider holds no documents itself, and its write
 * operations change nothing.
 */
package com.mideto.stm32utils;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.ByteArrayInputStream;

import org.robolectric.Robolectric;

/**
 * Documents the tests pick: a provider that answers a document's name; the content resolver
 * hands out its bytes.
 */
public class TestDocuments extends ContentProvider {
    /** Registers the provider and a document in it; returns the document's address. */
    static Uri put(Context context, String name, byte[] data) {
        Robolectric.setupContentProvider(TestDocuments.class, "test.documents");
        Uri uri = Uri.parse("content://test.documents/" + name);
        shadowOf(context.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(data));
        return uri;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // Always one row and one column, whatever the projection or selection asks: a URI ending
        // in /fw.bin answers "fw.bin".
        MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
        cursor.addRow(new Object[]{uri.getLastPathSegment()});
        return cursor;
    }

    @Override
    public boolean onCreate() {
        // Returning true reports that the provider loaded.
        return true;
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is known for any document.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // insert, delete and update keep nothing, answering null and 0 rows.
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
