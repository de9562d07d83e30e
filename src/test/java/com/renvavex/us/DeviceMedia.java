package com.renvavex.us;

import android.content.ContentValues;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import device.MediaStoreProvider;

/**
 * The device's part, for the start and the tests: the media store stand-in with a row for each
 * video file, and the decoder stand-in (Robolectric's MediaPlayer) told each file's duration.
 */
public class DeviceMedia {
    public static void register() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    /**
     * Writes a video file of the given size and adds it as a device would.
     */
    public static File addVideo(File dir, String name, int bytes, int durationMs, int width, int height) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        add(file, durationMs, width, height);
        return file;
    }

    public static void add(File file, int durationMs, int width, int height) {
        String name = file.getName();
        ContentValues row = new ContentValues();
        row.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
        row.put(MediaStore.Video.Media.DISPLAY_NAME, name);
        row.put(MediaStore.Video.Media.DURATION, durationMs);
        row.put(MediaStore.Video.Media.BUCKET_DISPLAY_NAME, file.getParentFile().getName());
        row.put(MediaStore.Video.Media.BUCKET_ID, String.valueOf(file.getParent().toLowerCase().hashCode()));
        row.put(MediaStore.Video.Media.SIZE, file.length());
        row.put(MediaStore.Video.Media.DATE_MODIFIED, file.lastModified() / 1000);
        row.put(MediaStore.Video.Media.WIDTH, width);
        row.put(MediaStore.Video.Media.HEIGHT, height);
        row.put(MediaStore.Video.Media.MIME_TYPE, "video/" + name.substring(name.lastIndexOf('.') + 1));
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(durationMs, 0));
    }

    /**
     * What a device does when a SurfaceView's surface comes up: the holder's callbacks hear of it.
     */
    public static void surfaceCreated(SurfaceView view) {
        ShadowSurfaceView.FakeSurfaceHolder holder = Shadows.shadowOf(view).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
    }
}
