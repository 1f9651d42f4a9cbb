/*
 * Stands in for the phone's media store during tests. add and addVideo write files to external
 * storage and append them to static lists. This provider, registered under MediaStore.AUTHORITY by
 * install, answers queries from those lists with MatrixCursors. An id is a file's 1-based position
 * in its list, so uri and query agree. install clears the lists and must run before any add in a
 * test. insert, delete and update change nothing.
 */
package com.melritra.zailuliang.jobs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The phone's picture gallery for the job tests: picture files in the external Pictures folder and the media
 * store's provider that lists them (what the gallery app and the app's own picker read).
 */
public class Gallery extends ContentProvider {

    /**
     * Pictures are kept in the order they were added; a picture's index plus 1 is both its _ID and
     * the last segment of its uri.
     */
    static final List<File> pictures = new ArrayList<File>();

    /** Puts the media store's provider in place, with no pictures yet. */
    public static void install() {
        // The lists are static and outlive a test, so clearing them here makes ids start again at
        // 1.
        pictures.clear();
        videos.clear();
        durations.clear();
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
    }

    /** A picture of one colour, width x height, saved as PNG in the gallery. */
    public static File add(String name, int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // drawColor fills the whole bitmap. PNG is lossless, so the quality of 100 is ignored.
        new Canvas(bitmap).drawColor(color);
        return add(name, bitmap);
    }

    public static File add(String name, Bitmap bitmap) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Pictures");
        dir.mkdirs();
        File file = new File(dir, name);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        pictures.add(file);
        return file;
    }

    /** The content address of a picture, as the gallery app hands it back. */
    public static Uri uri(File picture) {
        // For example, the third picture added gets id 3 appended to the external images address.
        // A file not in the list gives id 0, which matches no row in query.
        return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(pictures.indexOf(picture) + 1));
    }

    @Override
    public boolean onCreate() {
        // There is nothing to set up here; all state lives in the static lists.
        return true;
    }

    /** A video file of this length in the gallery (the phone's camera made it; its frames are not read here). */
    public static File addVideo(String name, int durationMs) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Movies");
        dir.mkdirs();
        File file = new File(dir, name);
        FileOutputStream out = new FileOutputStream(file);
        // The 2048 zero bytes give the file a nonzero size. The length reported for the video
        // comes from durations, not from this content.
        out.write(new byte[2048]);
        out.close();
        videos.add(file);
        durations.add(durationMs);
        return file;
    }

    /**
     * These are parallel lists: durations.get(i) is the length in milliseconds of videos.get(i),
     * because addVideo appends to both together.
     */
    static final List<File> videos = new ArrayList<File>();
    static final List<Integer> durations = new ArrayList<Integer>();

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String path = uri.getPath();
        // Any thumbnails query gets the columns but no rows, so a thumbnail lookup never finds
        // one.
        if (path.contains("thumbnails")) {
            return new MatrixCursor(new String[]{"_id", "image_id", "video_id", "_data"});
        }
        // Video queries return one row for every video, ignoring projection, selection and sort.
        // _id is 1-based, and date_added is lastModified divided by 1000, in seconds.
        if (path.contains("/video/")) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_data", "duration", "_display_name", "date_added", "_size"});
            for (int i = 0; i < videos.size(); i++) {
                File file = videos.get(i);
                cursor.addRow(new Object[]{i + 1, file.getPath(), durations.get(i), file.getName(), file.lastModified() / 1000, file.length()});
            }
            return cursor;
        }
        // With no projection, only _ID and DATA are returned.
        String[] columns = projection != null ? projection
                : new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
        MatrixCursor cursor = new MatrixCursor(columns);
        String last = uri.getLastPathSegment();
        for (int i = 0; i < pictures.size(); i++) {
            // A last segment of all digits, such as 2, keeps only that picture's row. Any other
            // last segment lists every picture. Selection and sort order are ignored.
            if (last.matches("\\d+") && Integer.parseInt(last) != i + 1) {
                continue;
            }
            File file = pictures.get(i);
            Object[] row = new Object[columns.length];
            for (int c = 0; c < columns.length; c++) {
                String column = columns[c];
                if (column.equals(MediaStore.Images.Media._ID)) {
                    row[c] = i + 1;
                } else if (column.equals(MediaStore.Images.Media.DATA)) {
                    row[c] = file.getPath();
                } else if (column.equals(MediaStore.Images.Media.ORIENTATION)) {
                    row[c] = 0;
                } else if (column.equals(MediaStore.Images.Media.DISPLAY_NAME)) {
                    row[c] = file.getName();
                } else {
                    // Any other requested column gets the file's lastModified plus its index, so
                    // pictures written in the same millisecond still get distinct values.
                    row[c] = file.lastModified() + i;
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Every address reports image/png, video addresses included.
        return "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Nothing is stored: insert returns null, and delete and update report zero rows.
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
