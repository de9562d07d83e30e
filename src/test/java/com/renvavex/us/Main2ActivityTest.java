/*
 * Drives the main screen under Robolectric as a user would, over three video files made in setUp:
 * one in the root folder "0" and two in its Movies subfolder. The tests read rows from the
 * laid-out RecyclerView, pick popup items through UserSteps and answer dialogs. They then check
 * the started intents, the shared WdConstant.groups list, the media store rows and the files on
 * disk. Each test builds a new activity, so its onResume query sees the rows registered in setUp.
 */
package com.renvavex.us;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.renvavex.us.Extra.WdConstant;
import com.renvavex.us.Model.VideoDetails;
import com.renvavex.us.UI.Activityes.VideoListActivity;
import com.renvavex.us.UI.Activityes.VidoePlayActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;

import tools.videoplayforiphone.com.UI.Activityes.ActivityAboutUs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {
    /**
     * A fresh temporary folder for each test, deleted afterwards, holds the video files.
     */
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();
    File root;

    @Before
    public void setUp() throws Exception {
        // The provider must be registered before any file is added, because DeviceMedia.add
        // inserts its row through the content resolver.
        DeviceMedia.register();
        root = new File(storage.getRoot(), "0");
        // The root gets b.mp4 with 1000 bytes. Movies gets a.mp4 and c.mkv with 3000 and 2000
        // bytes, so Movies totals 5000 bytes.
        DeviceMedia.addVideo(root, "b.mp4", 1000, 5000, 640, 360);
        DeviceMedia.addVideo(new File(root, "Movies"), "a.mp4", 3000, 65000, 1280, 720);
        DeviceMedia.addVideo(new File(root, "Movies"), "c.mkv", 2000, 3725000, 1920, 1080);
        // fromSearch is static, so a value left by an earlier test is reset here.
        WdConstant.fromSearch = false;
    }

    /**
     * Reads a folder row as "name|count", for example "Movies|2 Video".
     */
    private static String row(Activity activity, int position) {
        View row = shownRow(activity, R.id.recycler_album_list, position);
        return ((TextView) row.findViewById(R.id.tv_folder_name)).getText() + "|"
                + ((TextView) row.findViewById(R.id.tv_no_video)).getText();
    }

    /** The shown row at this position, laid out in the screen as the user sees it. */
    private static View shownRow(Activity activity, int listId, int position) {
        // Idling the main looper lets pending layout run, so the holder exists;
        // findViewHolderForAdapterPosition returns null for rows not laid out.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(listId);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Clicks a button of the newest dialog, then idles the main looper so anything the click
     * posted runs before the caller's asserts.
     */
    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counts every video row in the media store, with no selection.
     */
    private static int mediaRows() {
        Cursor rows = RuntimeEnvironment.getApplication().getContentResolver()
                .query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        int count = rows.getCount();
        rows.close();
        return count;
    }

    /**
     * The root folder is listed first as Internal Memory. Movies' size is the byte total 3000 +
     * 2000 = 5000, and its path is the absolute path of the Movies directory.
     */
    @Test
    public void listsTheVideoFoldersWithTheirCounts() {
        Main2Activity activity = Robolectric.buildActivity(Main2Activity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_album_list);

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Internal Memory|1 Video", row(activity, 0));
        assertEquals("Movies|2 Video", row(activity, 1));
        assertEquals("5000", WdConstant.groups.get(1).getSize());
        assertEquals(new File(root, "Movies").getAbsolutePath(), WdConstant.groups.get(1).getFolderPath1());
    }

    /**
     * The row is first tapped, then its popup's Open item is chosen; both ways must start the same
     * folder screen with Movies' two videos in name order.
     */
    @Test
    public void tapOrOpenShowsTheFolderScreenWithItsVideos() {
        Main2Activity activity = Robolectric.buildActivity(Main2Activity.class).setup().get();
        View movies = shownRow(activity, R.id.recycler_album_list, 1);
        movies.performClick();
        Intent tapped = shadowOf(activity).getNextStartedActivity();
        UserSteps.choosePopupItem(movies, "Open");
        Intent opened = shadowOf(activity).getNextStartedActivity();

        for (Intent intent : new Intent[]{tapped, opened}) {
            assertEquals(VideoListActivity.class.getName(), intent.getComponent().getClassName());
            ArrayList<VideoDetails> videos = (ArrayList<VideoDetails>) intent.getSerializableExtra("FilesList");
            assertEquals(2, videos.size());
            assertEquals("a.mp4", videos.get(0).title);
            assertEquals("c.mkv", videos.get(1).title);
            // group_pos is the folder's list position as a string, here "1".
            assertEquals("1", intent.getStringExtra("group_pos"));
            assertEquals(WdConstant.groups.get(1).getBucket_id(), intent.getStringExtra("bucket_id"));
            // Each intent also builds the folder screen, whose title must be the folder name.
            VideoListActivity folder = Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
            assertEquals("Movies", folder.tvTital.getText().toString());
        }
    }

    @Test
    public void detailsShowsTheCountAndTotalSize() {
        Main2Activity activity = Robolectric.buildActivity(Main2Activity.class).setup().get();
        UserSteps.choosePopupItem(shownRow(activity, R.id.recycler_album_list, 1), "Details");

        MaterialDialog properties = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(properties.isShowing());
        assertEquals("Properties", properties.getTitleView().getText().toString());
        assertEquals("2 videos", ((TextView) properties.findViewById(R.id.contain_name)).getText().toString());
        // 5000 bytes / 1024 = 4.88, shown with one decimal as "4.9 KB".
        assertEquals("4.9 KB", ((TextView) properties.findViewById(R.id.totalsize_name)).getText().toString());
    }

    /**
     * Answered No, Delete changes nothing. Answered Yes, both Movies files and their media rows
     * go, leaving one row and only the root folder, whose stored name is "0".
     */
    @Test
    public void deleteAfterYesRemovesTheFolderAndItsVideosNoKeepsThem() {
        Main2Activity activity = Robolectric.buildActivity(Main2Activity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_album_list);
        File a = new File(root, "Movies/a.mp4"), c = new File(root, "Movies/c.mkv");

        UserSteps.choosePopupItem(shownRow(activity, R.id.recycler_album_list, 1), "Delete");
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, WdConstant.groups.size());
        assertEquals(3, mediaRows());
        assertTrue(a.exists() && c.exists());

        UserSteps.choosePopupItem(shownRow(activity, R.id.recycler_album_list, 1), "Delete");
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, mediaRows());
        assertFalse(a.exists() || c.exists());
        assertEquals(1, WdConstant.groups.size());
        assertEquals("0", WdConstant.groups.get(0).getFoldername1());
        assertEquals(1, list.getAdapter().getItemCount());
        // Counts the laid-out child views as well, so the removed row is gone from the screen, not
        // only from the adapter.
        assertEquals(1, list.getChildCount());
    }

    @Test
    public void searchListsTheMatchingTitlesAndPlaysTheChosenOne() {
        ActivityController<Main2Activity> controller = Robolectric.buildActivity(Main2Activity.class).setup();
        Main2Activity activity = controller.get();
        AutoCompleteTextView search = activity.findViewById(R.id.search_view);

        // Matching ignores case here: "MP" finds a.mp4 and b.mp4, in name order, but not c.mkv.
        search.setText("MP");
        shadowOf(Looper.getMainLooper()).idle();
        ListAdapter found = search.getAdapter();
        assertEquals(2, found.getCount());
        assertEquals("a.mp4", ((VideoDetails) found.getItem(0)).title);
        assertEquals("b.mp4", ((VideoDetails) found.getItem(1)).title);

        // Robolectric shows no drop-down list to tap: a tap on its row 1 reaches this listener.
        search.getOnItemClickListener().onItemClick(null, null, 1, 1);
        assertTrue(WdConstant.fromSearch);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VidoePlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("file", play.getStringExtra("type"));
        // The position is within the filtered results, and the data holds just those two titles.
        assertEquals(1, play.getIntExtra("position", -1));
        ArrayList<VideoDetails> data = (ArrayList<VideoDetails>) play.getSerializableExtra("data");
        assertEquals(2, data.size());
        assertEquals("b.mp4", data.get(1).title);

        shadowOf(Looper.getMainLooper()).idle();
        // Once the click has cleared the text and the filter has run again, all three titles are
        // offered.
        assertEquals(3, search.getAdapter().getCount());
        // Leaving and returning runs onResume, which resets the flag.
        controller.pause().stop().restart().start().resume();
        assertFalse(WdConstant.fromSearch);
    }

    @Test
    public void aboutShowsTheLabelAndVersionAndItsBackArrowCloses() {
        Main2Activity activity = Robolectric.buildActivity(Main2Activity.class).setup().get();
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_about, 0);
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityAboutUs.class.getName(), about.getComponent().getClassName());

        ActivityAboutUs screen = Robolectric.buildActivity(ActivityAboutUs.class, about).setup().get();
        assertEquals("Video Player (V 1.0)", ((TextView) screen.findViewById(R.id.version_name)).getText().toString());
        Toolbar bar = screen.findViewById(R.id.toolbar);
        // Clicks each ImageButton child of the toolbar, the up arrow among them, which must finish
        // the screen.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) {
                bar.getChildAt(i).performClick();
            }
        }
        assertTrue(screen.isFinishing());
    }

    /**
     * Deletes Movies' first video on its folder screen and then returns to the main screen, whose
     * new query counts one video in Movies.
     */
    @Test
    public void comingBackAfterADeleteInAFolderShowsTheNewCount() {
        ActivityController<Main2Activity> main = Robolectric.buildActivity(Main2Activity.class).setup();
        shownRow(main.get(), R.id.recycler_album_list, 1).performClick();
        // The main screen is paused and stopped first, as when another screen covers it, so the
        // later restart, start and resume replay a real return.
        main.pause().stop();
        VideoListActivity folder = Robolectric.buildActivity(VideoListActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup().get();

        UserSteps.choosePopupItem(shownRow(folder, R.id.recycler_video_list, 0), "Delete");
        answer(DialogInterface.BUTTON_POSITIVE);
        folder.finish();
        main.restart().start().resume();

        assertEquals("Movies|1 Video", row(main.get(), 1));
    }
}
