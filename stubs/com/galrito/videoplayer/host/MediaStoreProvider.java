/*
 * Stand-in for the device's media store (authority "media"), whose scanner has caught up: each
 * query of MediaStore.Video.Media.EXTERNAL_CONTENT_URI lists the video files under the storage
 * folders as they are on disk at that moment, and runs the caller's projection, selection,
 * arguments and sort order on SQLite.
 */
package com.galrito.videoplayer.host;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore.Video.Media;

import org.mp4parser.IsoFile;
import org.mp4parser.boxes.iso14496.part12.MovieHeaderBox;

import java.io.File;
import java.util.List;

public class MediaStoreProvider extends QueryOnlyProvider {

    private static final String[] VIDEO_ENDINGS = {".mp4", ".m4v", ".3gp", ".mov"};

    private final List<File> storageFolders;

    public MediaStoreProvider(List<File> storageFolders) {
        this.storageFolders = storageFolders;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (!Media.EXTERNAL_CONTENT_URI.equals(uri)) {
            return null;
        }
        try (SQLiteDatabase db = SQLiteDatabase.create(null)) {
            db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, _data TEXT, bucket_display_name TEXT,"
                    + " date_modified INTEGER, date_added INTEGER, duration INTEGER)");
            for (File folder : storageFolders) {
                scan(db, folder);
            }
            try (Cursor found = db.query("video", projection, selection, selectionArgs, null, null, sortOrder)) {
                MatrixCursor result = new MatrixCursor(found.getColumnNames());
                while (found.moveToNext()) {
                    Object[] row = new Object[found.getColumnCount()];
                    for (int i = 0; i < row.length; i++) {
                        row[i] = found.getType(i) == Cursor.FIELD_TYPE_INTEGER ? (Object) found.getLong(i) : found.getString(i);
                    }
                    result.addRow(row);
                }
                return result;
            }
        }
    }

    private void scan(SQLiteDatabase db, File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                scan(db, file);
            } else if (isVideo(file.getName())) {
                ContentValues values = new ContentValues();
                values.put(Media.DATA, file.getAbsolutePath());
                values.put(Media.BUCKET_DISPLAY_NAME, folder.getName());
                values.put(Media.DATE_MODIFIED, file.lastModified() / 1000);
                values.put(Media.DATE_ADDED, file.lastModified() / 1000);
                values.put(Media.DURATION, durationMillis(file));
                db.insert("video", null, values);
            }
        }
    }

    private static boolean isVideo(String name) {
        for (String ending : VIDEO_ENDINGS) {
            if (name.toLowerCase().endsWith(ending)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The duration that the file's own MP4 movie header gives, or null, as the media store leaves
     * it, when the file has none.
     */
    static Long durationMillis(File file) {
        try (IsoFile isoFile = new IsoFile(file)) {
            MovieHeaderBox header = isoFile.getMovieBox().getMovieHeaderBox();
            return header.getDuration() * 1000 / header.getTimescale();
        } catch (Exception e) {
            return null;
        }
    }
}
