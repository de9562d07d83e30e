package com.renvavex.us;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.renvavex.us.Extra.WdConstant;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();
    File root;

    @Before
    public void setUp() throws Exception {
        DeviceMedia.register();
        root = new File(storage.getRoot(), "0");
        DeviceMedia.addVideo(root, "b.mp4", 1000, 5000, 640, 360);
        DeviceMedia.addVideo(new File(root, "Movies"), "a.mp4", 3000, 65000, 1280, 720);
        DeviceMedia.addVideo(new File(root, "Movies"), "c.mkv", 2000, 3725000, 1920, 1080);
    }

    private String row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.tv_folder_name)).getText() + "|"
                + ((TextView) holder.itemView.findViewById(R.id.tv_no_video)).getText();
    }

    @Test
    public void listsTheVideoFoldersWithTheirCounts() {
        Main2Activity activity = Robolectric.buildActivity(Main2Activity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_album_list);

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Internal Memory|1 Video", row(list, 0));
        assertEquals("Movies|2 Video", row(list, 1));
        assertEquals("5000", WdConstant.groups.get(1).getSize());
        assertEquals(new File(root, "Movies").getAbsolutePath(), WdConstant.groups.get(1).getFolderPath1());
    }
}
