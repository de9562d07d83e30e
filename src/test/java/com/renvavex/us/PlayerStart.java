package com.renvavex.us;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/**
 * The start, not a test (its name matches no surefire pattern): `mvn -q test -Dtest=PlayerStart
 * [-Dvideos=DIR]`. It does the device's part, a media row for each video file under DIR (or for
 * a few sample files it makes), then starts Main2Activity and prints the folders it lists.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerStart {
    @Test
    public void start() throws Exception {
        DeviceMedia.register();
        String videos = System.getProperty("videos");
        if (videos == null) {
            File root = new File(Files.createTempDirectory("videos").toFile(), "0");
            DeviceMedia.addVideo(root, "intro.mp4", 4096, 15000, 640, 360);
            DeviceMedia.addVideo(new File(root, "Movies"), "holiday.mp4", 2097152, 95000, 1920, 1080);
            DeviceMedia.addVideo(new File(root, "Movies"), "concert.mkv", 1048576, 3725000, 1280, 720);
            DeviceMedia.addVideo(new File(root, "DCIM/Camera"), "VID_0001.mp4", 524288, 30000, 1280, 720);
        } else {
            addAll(new File(videos));
        }
        Main2Activity activity = Robolectric.buildActivity(Main2Activity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_album_list);
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            System.out.println(((TextView) row.itemView.findViewById(R.id.tv_folder_name)).getText() + "  "
                    + ((TextView) row.itemView.findViewById(R.id.tv_no_video)).getText());
        }
    }

    /**
     * The video files under dir; without a decoder here, a file's duration is taken as one second
     * per megabyte.
     */
    private static void addAll(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                addAll(file);
            } else if (file.getName().matches("(?i).+\\.(mp4|mkv|3gp|webm|avi|mov|m4v)")) {
                DeviceMedia.add(file, (int) Math.max(1000, file.length() / 1000), 1280, 720);
            }
        }
    }
}
