/*
 * Tests the folder screen reached through the main screen. It uses three Movies videos whose
 * values put them in a different order under each sort key, plus one root video so that Movies
 * sits at row 1. Each folder screen is built from a parcelled copy of the started intent. The
 * asserts read laid-out cards and dialogs and the preferences file WdConstant.SHARED_PREFS1. The
 * helpers idle the main looper briefly after each action, so posted layout and updates land before
 * the asserts.
 */
package com.renvavex.us.UI.Activityes;

import android.content.ContentUris;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Parcel;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.renvavex.us.DeviceMedia;
import com.renvavex.us.Extra.WdConstant;
import com.renvavex.us.Main2Activity;
import com.renvavex.us.Model.VideoDetails;
import com.renvavex.us.R;
import com.renvavex.us.UserSteps;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The folder screen as a user reaches it: the main screen lists the folders, a tap on "Movies"
 * opens its videos.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest {
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();
    File movies;
    File a;
    VideoListActivity activity;
    RecyclerView grid;

    @Before
    public void setUp() throws Exception {
        DeviceMedia.register();
        File root = new File(storage.getRoot(), "0");
        // z.mp4 in the root makes the root folder row 0, so Movies is row 1, the row openFolder
        // taps.
        DeviceMedia.addVideo(root, "z.mp4", 500, 1000, 320, 240);
        movies = new File(root, "Movies");
        // Whole seconds, because the media row keeps DATE_MODIFIED in seconds; a millisecond part
        // would be lost there and no longer match the file's own time.
        long now = System.currentTimeMillis() / 1000 * 1000;
        // Each sort key puts these three in another order.
        a = video("a.avi", 3000, 65000, 640, 360, now - 200000);
        // a is the largest file, c the shortest, newest and sharpest, and b the longest, smallest
        // and oldest; a has the lowest resolution.
        video("b.mp4", 1000, 3725000, 1280, 720, now - 300000);
        video("c.mkv", 2000, 5000, 1920, 1080, now - 100000);
        openFolder();
    }

    /**
     * setLength gives the file its size without writing the bytes, so even a size past 2 GiB is
     * cheap. The time is set before DeviceMedia.add, which copies it into the media row.
     */
    private File video(String name, long bytes, int ms, int width, int height, long modified) throws Exception {
        movies.mkdirs();
        File file = new File(movies, name);
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(bytes);
        }
        file.setLastModified(modified);
        DeviceMedia.add(file, ms, width, height);
        return file;
    }

    /**
     * Runs the main-looper tasks due in the next 100 ms, enough for posted layout and list
     * updates.
     */
    private static void settle() {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /**
     * Main screen, tap the Movies row, then the screen it starts, from a copy of the intent as a
     * device delivers it.
     */
    private void openFolder() {
        // A new main screen each time, so its query includes videos added since the last one.
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        settle();
        RecyclerView folders = main.findViewById(R.id.recycler_album_list);
        folders.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        // Writing the intent to a Parcel and reading it back moves the extras as a device would,
        // so the folder screen receives copies of the VideoDetails, not the main screen's objects.
        Parcel parcel = Parcel.obtain();
        started.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent delivered = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        activity = Robolectric.buildActivity(VideoListActivity.class, delivered).setup().get();
        settle();
        grid = activity.findViewById(R.id.recycler_video_list);
    }

    /**
     * The card must be laid out; otherwise the holder lookup gives null and this throws.
     */
    private View card(int position) {
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A view's text, or null while it is hidden. */
    private static String shown(View parent, int id) {
        TextView view = parent.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    /**
     * Card titles in grid order; a hidden title appears as null.
     */
    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            names.add(shown(card(i), R.id.video_name));
        }
        return names;
    }

    /**
     * Fires a toolbar menu item and returns the MaterialDialog it opens.
     */
    private MaterialDialog menu(int id) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
        settle();
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private static void click(MaterialDialog dialog, int row) {
        // Scrolls first, because only laid-out rows have a view holder to click.
        dialog.getRecyclerView().scrollToPosition(row);
        settle();
        dialog.getRecyclerView().findViewHolderForAdapterPosition(row).itemView.performClick();
        settle();
    }

    private void popup(int position, String title) {
        settle();
        UserSteps.choosePopupItem(card(position), title);
        settle();
    }

    /**
     * The preferences file where the screen keeps its sort and field choices.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(WdConstant.SHARED_PREFS1, 0);
    }

    @Test
    public void gridShowsOneCardPerVideoWithTheDefaultFields() {
        // By default titles show without their extension, duration and size show, and resolution
        // and the folder location stay hidden.
        assertEquals("Movies", activity.tvTital.getText().toString());
        assertEquals(Arrays.asList("a", "b", "c"), names());
        View card = card(1);
        // b lasts 3725000 ms, that is 1 h 2 min 5 s, shown as "1:02:05"; a's 65000 ms has no hours
        // and shows as "01:05".
        assertEquals("1:02:05", shown(card, R.id._time));
        // Below 1024 bytes the size stays in bytes with one decimal; a's 3000 bytes are 3000 /
        // 1024 = 2.93, shown as "2.9 KB".
        assertEquals("1000.0 B", shown(card, R.id.size));
        assertNull(shown(card, R.id.resolution));
        assertNull(shown(activity.getWindow().getDecorView(), R.id.tvLocation1));
        assertEquals("01:05", shown(card(0), R.id._time));
        assertEquals("2.9 KB", shown(card(0), R.id.size));
    }

    @Test
    public void eachSortChoiceOrdersTheGridAndIsRememberedAndPreselected() throws Exception {
        // A film past 2 GiB (a sparse file) joins the folder: d.mp4, 2 s, 1280x720, the oldest.
        video("d.mp4", 3L << 30, 2000, 1280, 720, System.currentTimeMillis() - 400000);
        // Reopened so the new screen lists d as well.
        openFolder();
        // Resolution, duration, date, size, type, location (all in one folder: order kept), title.
        int[] choices = {4, 1, 3, 2, 5, 6, 0};
        // By resolution, c (1920x1080) leads, b and d tie at 1280x720 and keep their earlier
        // order, and a (640x360) is last. By size, d's 3 GiB comes first, then 3000, 2000 and 1000
        // bytes.
        String[] orders = {"[c, b, d, a]", "[b, a, c, d]", "[c, a, b, d]", "[d, a, c, b]", "[d, b, c, a]",
                "[d, b, c, a]", "[a, b, c, d]"};
        int previous = 0;
        for (int i = 0; i < choices.length; i++) {
            MaterialDialog dialog = menu(R.id.sort_by);
            // The dialog preselects the last saved choice, which is 0 before anything is chosen.
            assertEquals(previous, dialog.getSelectedIndex());
            click(dialog, choices[i]);
            assertEquals("choice " + choices[i], orders[i], names().toString());
            // The chosen row index is stored under SORTBY_INDEX.
            assertEquals(choices[i], prefs().getInt(WdConstant.SORTBY_INDEX, -1));
            previous = choices[i];
        }
    }

    @Test
    public void chosenFieldsAreSavedAndShownAndNothingTickedGivesTheDefault() {
        // AsyncTasks run at once on the calling thread, so whatever the save starts finishes
        // inside the click.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MaterialDialog dialog = menu(R.id.fields);
        // Clicks toggle rows. From the default of rows 0, 1 and 5 ticked, these clicks leave rows
        // 1 to 4 ticked, saved as "1:2:3:4:".
        for (int row : new int[]{0, 2, 3, 4, 5}) {
            click(dialog, row);
        }
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        settle();
        assertEquals("1:2:3:4:", prefs().getString(WdConstant.FIELDS_INDEX, null));
        int[] saved = {10, 1, 2, 3, 4, 60};
        String[] keys = {"thumbnail", "length", "file_extention", "resolution", "location", "size"};
        for (int i = 0; i < keys.length; i++) {
            assertEquals(keys[i], saved[i], prefs().getInt(keys[i], -1));
        }
        View card = card(0);
        // With this choice, titles keep their extension, duration and resolution 640x360 show,
        // size and thumbnail are hidden, and the folder path shows in tvLocation1.
        assertEquals(Arrays.asList("a.avi", "b.mp4", "c.mkv"), names());
        assertEquals("01:05", shown(card, R.id._time));
        assertEquals("640x360", shown(card, R.id.resolution));
        assertNull(shown(card, R.id.size));
        assertEquals(View.GONE, card.findViewById(R.id.video_img).getVisibility());
        assertEquals(movies.getAbsolutePath(), shown(activity.getWindow().getDecorView(), R.id.tvLocation1));

        // The choice holds when the folder is opened again.
        openFolder();
        // Reopening reads the saved choice back, so the path and the extensions still show.
        assertEquals(movies.getAbsolutePath(), shown(activity.getWindow().getDecorView(), R.id.tvLocation1));
        assertEquals("a.avi", shown(card(0), R.id.video_name));

        dialog = menu(R.id.fields);
        // Unticking rows 1 to 4 leaves nothing ticked, which saves the default "0:1:5" and the
        // default value of each field's key.
        for (int row : new int[]{1, 2, 3, 4}) {
            click(dialog, row);
        }
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        settle();
        assertEquals("0:1:5", prefs().getString(WdConstant.FIELDS_INDEX, null));
        int[] defaults = {0, 1, 30, 40, 50, 5};
        for (int i = 0; i < keys.length; i++) {
            assertEquals(keys[i], defaults[i], prefs().getInt(keys[i], -1));
        }
        assertEquals(Arrays.asList("a", "b", "c"), names());
        assertEquals("2.9 KB", shown(card(0), R.id.size));
        assertNull(shown(card(0), R.id.resolution));
        assertNull(shown(activity.getWindow().getDecorView(), R.id.tvLocation1));
    }

    @Test
    public void popupDetailsShowsTheVideosProperties() throws Exception {
        // Card 0 is a.avi, with 3000 bytes, 65000 ms and 640x360; the format is the extension with
        // its dot.
        popup(0, "Details");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        View view = dialog.getWindow().getDecorView();
        assertEquals("a", shown(view, R.id.tv_name));
        assertEquals(movies.getAbsolutePath(), shown(view, R.id.tv_location));
        assertEquals("2.9 KB", shown(view, R.id.tv_size));
        assertEquals(".avi", shown(view, R.id.tv_format));
        assertEquals("01:05", shown(view, R.id.tv_duration));
        assertEquals("640x360", shown(view, R.id.tv_resolution));
        assertEquals(new Date(a.lastModified()).toString(), shown(view, R.id.tv_date_modified));

        // d has no dot, so its format is empty; in title order it is the fourth card, position 3.
        video("d", 500, 1000, 320, 240, a.lastModified()); // a file with no extension
        openFolder();
        popup(3, "Details");
        view = ((AlertDialog) ShadowDialog.getLatestDialog()).getWindow().getDecorView();
        assertEquals("d", shown(view, R.id.tv_name));
        assertEquals("", shown(view, R.id.tv_format));
    }

    @Test
    public void popupDeleteYesRemovesTheVideoFromGridGroupAndMediaStore() {
        popup(0, "Delete");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(Arrays.asList("b", "c"), names());
        List<String> group = new ArrayList<>();
        // groups.get(1) is the Movies album the screen was opened from; its path list loses a.avi
        // as well.
        for (VideoDetails video : WdConstant.groups.get(1).getPathlist()) {
            group.add(video.title);
        }
        assertEquals(Arrays.asList("b.mp4", "c.mkv"), group);
        Cursor rows = activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.Video.Media.DATA + "=?", new String[]{a.getAbsolutePath()}, null);
        // No media row keeps a's path, and the file itself is gone from disk.
        assertEquals(0, rows.getCount());
        rows.close();
        assertFalse(a.exists());
    }

    @Test
    public void popupShareOffersTheFileToSendAsVideo() {
        popup(0, "Share");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        Cursor row = activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Video.Media._ID},
                MediaStore.Video.Media.DATA + "=?", new String[]{a.getAbsolutePath()}, null);
        // The stream extra must equal the content Uri built from this row's _ID.
        row.moveToFirst(); // the media store's own Uri of the file
        assertEquals(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row.getLong(0)), send.getParcelableExtra(Intent.EXTRA_STREAM));
        row.close();
    }

    @Test
    public void tapOrPopupPlayStartsThePlayerOnTheFolderList() {
        // Position 1 is started by tapping the card, position 2 through the popup's Play item.
        // Both must start the player for a result with code 200, group "1", type "folder" and the
        // full three-video list.
        for (int position : new int[]{1, 2}) {
            if (position == 1) {
                card(1).performClick();
            } else {
                popup(2, "Play");
            }
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            Intent intent = started.intent;
            assertEquals(VidoePlayActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(200, started.requestCode);
            assertEquals(position, intent.getIntExtra("position", -1));
            assertEquals("1", intent.getStringExtra("group"));
            assertEquals("folder", intent.getStringExtra("type"));
            List<?> data = (List<?>) intent.getSerializableExtra("Data");
            assertEquals(3, data.size());
            assertEquals("b.mp4", ((VideoDetails) data.get(1)).title);
        }
    }

    @Test
    public void theScreenWorksWithoutTheNativeAd() {
        LinearLayout container = activity.findViewById(R.id.native_ad_container);
        // No ad is added in the test: the container keeps its one child and the choices container
        // stays empty, yet the grid lists three cards and card 0 is on screen.
        assertEquals(1, container.getChildCount());
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.ad_choices_container)).getChildCount());
        assertEquals(3, grid.getAdapter().getItemCount());
        assertTrue(card(0).isShown());
    }
}
