/*
 * Replaces the platform media store in Robolectric tests with a provider that answers every query
 * with null, creates nothing and reports zero rows changed.
 */
package com.norladex.weather;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

/** A media store that takes no images, as when storage permission is not granted. */
public class NoMediaStore extends ContentProvider {

    /**
     * Registers this class under MediaStore's authority, so content resolver calls to media URIs
     * reach it; it must be installed before the code under test touches the store.
     */
    public static void install() {
        Robolectric.setupContentProvider(NoMediaStore.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        // Returning true reports the provider as loaded; it keeps no state to set up.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Null rather than an empty cursor, which code reading the store has to handle.
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Null means no row was created, so no image URI comes back.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
