/*
 * Stand-in for the device's media store, the content provider of authority "media" that Android
 * has and Robolectric lacks. Every media URI (content://media/external/video/media,
 * content://media/external/file, ...) reaches the same table of rows, kept in SQLite. Insert,
 * query (projection, selection, sort order) and delete work as on a device, and delete also
 * removes the rows' files. The start and the tests register it and insert the rows.
 */
package device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class MediaStoreProvider extends ContentProvider {
    private static final String TABLE = "files";
    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), "media.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (" + MediaStore.MediaColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + MediaStore.MediaColumns.DATA + " TEXT, " + MediaStore.MediaColumns.DISPLAY_NAME + " TEXT, "
                        + MediaStore.MediaColumns.DURATION + " INTEGER, " + MediaStore.MediaColumns.BUCKET_DISPLAY_NAME + " TEXT, "
                        + MediaStore.MediaColumns.BUCKET_ID + " TEXT, " + MediaStore.MediaColumns.SIZE + " INTEGER, "
                        + MediaStore.MediaColumns.DATE_MODIFIED + " INTEGER, " + MediaStore.MediaColumns.WIDTH + " INTEGER, "
                        + MediaStore.MediaColumns.HEIGHT + " INTEGER, " + MediaStore.MediaColumns.MIME_TYPE + " TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return helper.getReadableDatabase().query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, helper.getWritableDatabase().insert(TABLE, null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = helper.getWritableDatabase();
        Cursor rows = db.query(TABLE, new String[]{MediaStore.MediaColumns.DATA}, selection, selectionArgs, null, null, null);
        while (rows.moveToNext()) {
            new File(rows.getString(0)).delete();
        }
        rows.close();
        return db.delete(TABLE, selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
