/*
 * Robolectric tests that drive the video player screen the way a user reaches it: main screen,
 * then a folder's video list, then a tapped row, then the surface callback. Its static helpers
 * (addVideos, open, show, back, play, assertPlays, video, mp, tap) are public or package-visible
 * so FloatingServiceTest can import and reuse them. They share state through the static movies and
 * folder fields and through the player's own static fields, which addVideos resets. Each test
 * needs addVideos to run before open, and show to raise the surface before playback is checked.
 * The DeviceEqualizer shadow gives the equalizer a level range and makes presets set the band
 * levels.
 */
package com.renvavex.us.UI.Activityes;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;
import android.view.View;
import android.widget.*;

import com.renvavex.us.DeviceMedia;
import com.renvavex.us.Extra.Utils1;
import com.renvavex.us.Extra.WdConstant;
import com.renvavex.us.Main2Activity;
import com.renvavex.us.R;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.media.audiofx.AudioEffect.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Config installs DeviceEqualizer for every test here, so the activity's Equalizer calls go
 * through it instead of the stock shadow.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VidoePlayActivityTest.DeviceEqualizer.class)
public class VidoePlayActivityTest {
    /**
     * A fresh root directory for each test; setUp builds the Movies folder under it, so files from
     * one test never reach the next.
     */
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();
    /**
     * The Movies folder under the current test's root, set by addVideos; video() builds expected
     * data sources from it, so it must be set before any assertPlays.
     */
    static File movies;
    /** The folder screen the player was last opened from. */
    static VideoListActivity folder;

    /** The device's equalizer: levels -1500..1500 mB; using a preset sets the 5 band levels. */
    @Implements(Equalizer.class)
    public static class DeviceEqualizer extends ShadowEqualizer {
        /**
         * The band level a preset gives, in millibels: preset 2 gives 200, 100, 0, -100, -200 for
         * bands 0 to 4, well inside the -1500..1500 range reported below.
         */
        static short level(int preset, int band) {
            return (short) (100 * (preset - band));
        }

        /**
         * Answers a PARAM_LEVEL_RANGE query with two shorts packed together, -1500 then 1500;
         * every other parameter falls back to the stock shadow's default.
         */
        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer param) {
            return byteArrayToInt(param.array()) != Equalizer.PARAM_LEVEL_RANGE ? super.getDefaultParameter(param)
                    : Optional.of(ByteBuffer.wrap(concatArrays(shortToByteArray((short) -1500), shortToByteArray((short) 1500))));
        }

        @Implementation
        @Override
        protected int native_setParameter(int psize, byte[] param, int vsize, byte[] value) {
            // Only a 4-byte key naming PARAM_CURRENT_PRESET is intercepted; the preset number is
            // read from the value as a short.
            if (psize == 4 && byteArrayToInt(param) == Equalizer.PARAM_CURRENT_PRESET) {
                for (int band = 0; band < 5; band++) {
                    // Each band is written as the stock shadow expects a band level: an 8-byte key
                    // (PARAM_BAND_LEVEL then the band index) and a 2-byte value, so getBandLevel
                    // later returns level(preset, band).
                    super.native_setParameter(8, concatArrays(intToByteArray(Equalizer.PARAM_BAND_LEVEL), intToByteArray(band)),
                            2, shortToByteArray(level(byteArrayToShort(value), band)));
                }
            }
            // The preset write itself still goes through, after the bands, so the shadow also
            // records the current preset.
            return super.native_setParameter(psize, param, vsize, value);
        }
    }

    @Before
    public void setUp() throws Exception {
        addVideos(storage.getRoot());
    }

    /** Fresh statics, and a folder Movies of a.mp4 (1:05), b.mp4 (2:05), c.mp4 (0:30). */
    public static void addVideos(File root) throws Exception {
        // The activity keeps its player, list, position and flags in static fields, which outlive
        // one activity and one test, so they are cleared before each test.
        VidoePlayActivity.mediaPlayer1 = null;
        VidoePlayActivity.isFromService = VidoePlayActivity.isLockEnable1 = WdConstant.fromSearch = false;
        VidoePlayActivity.data = new ArrayList<>();
        VidoePlayActivity.position = 0;
        DeviceMedia.register();
        // Three videos go into root/0/Movies; the fourth argument is the duration in ms, so 65000
        // is the 1:05 in the doc comment and 125000 is 2:05.
        movies = new File(root, "0/Movies");
        DeviceMedia.addVideo(movies, "a.mp4", 1000, 65000, 1280, 720);
        DeviceMedia.addVideo(movies, "b.mp4", 2000, 125000, 1280, 720);
        DeviceMedia.addVideo(movies, "c.mp4", 3000, 30000, 640, 360);
    }

    /**
     * The player lives in a static field of the activity, so this returns whatever instance is
     * current, also while only the floating service holds it, and null once it is released.
     */
    public static MediaPlayer mp() {
        return VidoePlayActivity.mediaPlayer1;
    }

    /**
     * Runs the main-looper tasks that are already due without moving the clock forward.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves the main-looper clock forward by ms and runs what falls due; the shadow player
     * advances its position and fires completion by that same clock.
     */
    public static void play(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    public static ActivityController<VidoePlayActivity> open(int position) {
        return open(0, position);
    }

    /** As a user opens it: main screen, the folder of that row, the video at position; the surface comes up. */
    static ActivityController<VidoePlayActivity> open(int album, int position) {
        // Album 0 is the first row of the main screen's album list; its click starts the folder
        // screen, which is built from that started intent.
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        row(main, R.id.recycler_album_list, album).performClick();
        // Kept in the static field so a later test can hand the player's result back to this
        // folder screen.
        folder = Robolectric.buildActivity(VideoListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The click goes to the row's mainlayout child, which holds the click handler, not to the
        // row's root view.
        row(folder, R.id.recycler_video_list, position).findViewById(R.id.mainlayout).performClick();
        return show(Robolectric.buildActivity(VidoePlayActivity.class, shadowOf(folder).getNextStartedActivity()));
    }

    static View row(Activity activity, int list, int position) {
        idle();
        // findViewHolderForAdapterPosition gives null for a row that is not bound yet; the idle
        // above lets the RecyclerView lay out and bind first.
        return ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    public static ActivityController<VidoePlayActivity> show(ActivityController<VidoePlayActivity> player) {
        // setup takes the activity through create, start and resume; the surface callback comes
        // after, and idle then runs what it posted.
        player.setup();
        DeviceMedia.surfaceCreated(VidoePlayActivity.surfaceView);
        idle();
        return player;
    }

    /** Back on the player, then the system ends the screen. */
    public static void back(ActivityController<VidoePlayActivity> player) {
        // The screen's own back button runs first, so its saving and releasing happens before the
        // lifecycle is wound down to destroy.
        tap(player.get(), R.id.back);
        player.pause().stop().destroy();
    }

    /**
     * Gives View.VISIBLE, INVISIBLE or GONE for the view with that id.
     */
    static int shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    public static void assertPlays(Activity player, String name) {
        assertEquals(name, ((TextView) player.findViewById(R.id.title)).getText().toString());
        assertEquals(video(name), shadowOf(mp()).getDataSource());
        assertTrue(mp().isPlaying());
    }

    public static DataSource video(String name) {
        return DataSource.toDataSource(new File(movies, name).getPath());
    }

    /**
     * The resource id the ImageView's drawable was loaded from; it only tells icons apart when
     * they were set from resources.
     */
    static int icon(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * A single move takes the finger from (x, y) straight to (x + dx, y + dy), with the down, move
     * and up events 10 ms apart.
     */
    static void drag(View view, float x, float y, float dx, float dy) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    @Test
    public void playsTheTappedVideoWithPauseAndSeekBar() throws Exception {
        VidoePlayActivity player = open(1).get();
        TextView total = player.findViewById(R.id.total);
        // Polls up to 60 times at 50 ms, about 3 s, until the total-time label has text.
        for (int i = 0; i < 60 && total.length() == 0; i++) {
            Thread.sleep(50); // the player's clock ticks on its own thread
            idle();
        }
        assertPlays(player, "b.mp4");
        // 125000 ms, the duration given to b.mp4, is shown as 02:05.
        assertEquals("02:05", total.getText().toString());
        assertEquals(125000, VidoePlayActivity.skProgress.getMax());

        tap(player, R.id.start);
        assertTrue(!mp().isPlaying());
        assertEquals(R.drawable.ic_play, icon(player, R.id.start));
        SeekBar bar = VidoePlayActivity.skProgress;
        // The finger goes from a quarter of the bar's width to half of it, so progress lands near
        // 62500 of 125000; the check only needs it past 30000.
        drag(bar, bar.getWidth() / 4f, 5, bar.getWidth() / 4f, 0);
        idle();
        assertTrue(bar.getProgress() > 30000);
        // The seek bar's position is passed on to the player, and the current-time label shows the
        // same value.
        assertEquals(bar.getProgress(), mp().getCurrentPosition());
        assertEquals(Utils1.stringForTime(bar.getProgress()), ((TextView) player.findViewById(R.id.current)).getText().toString());
        tap(player, R.id.start);
        assertTrue(mp().isPlaying());
        assertEquals(R.drawable.ic_pause, icon(player, R.id.start));
    }

    @Test
    public void nextPreviousAndCompletionMoveThroughTheFolderAndCloseBeyondIt() {
        // c.mp4 is last in the folder, so next has nothing to go to and the screen finishes.
        ActivityController<VidoePlayActivity> controller = open(2);
        tap(controller.get(), R.id.next_layout);
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();

        controller = open(1);
        // Playing 125 s runs b.mp4 to its end; completion moves on to c.mp4, and 30 s later c.mp4
        // completes with nothing after it.
        play(125000);
        assertPlays(controller.get(), "c.mp4");
        play(30000);
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();

        VidoePlayActivity player = open(0).get();
        tap(player, R.id.next_layout);
        assertPlays(player, "b.mp4");
        tap(player, R.id.previous_layout);
        assertPlays(player, "a.mp4");
        // a.mp4 is first, so previous from it closes the screen, just as next does from the last
        // video.
        tap(player, R.id.previous_layout);
        assertTrue(player.isFinishing());
    }

    /** Chosen files play from the list the player held: here the folder it was opened on. */
    @Test
    public void selectedFilesPlayFromTheListHeldBefore() {
        // Opening a.mp4 and going back leaves the player's static list set to the Movies folder,
        // which the chosen-files intent then plays from.
        back(open(0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VidoePlayActivity.class);
        intent.putExtra("type", "file_selected").putExtra("list", "2:0").putExtra("position", 0);
        VidoePlayActivity player = show(Robolectric.buildActivity(VidoePlayActivity.class, intent)).get();
        // Here the first chosen file is c.mp4, next goes on to a.mp4, and one more next closes the
        // screen.
        assertPlays(player, "c.mp4");
        tap(player, R.id.next_layout);
        assertPlays(player, "a.mp4");
        tap(player, R.id.next_layout);
        assertTrue(player.isFinishing());
    }

    @Test
    public void aVideoLeftPartWayOffersStartOverAndResume() throws Exception {
        // d.mp4 goes into a Trips folder next to Movies; the test opens it as album 1, row 0.
        DeviceMedia.addVideo(new File(movies.getParentFile(), "Trips"), "d.mp4", 4000, 40000, 640, 360);
        ActivityController<VidoePlayActivity> player = open(0);
        // a.mp4 is left 20 s in; back saves that position, which decides whether a dialog is shown
        // when it is opened again.
        play(20000);
        back(player);

        // d.mp4, first in another folder, was never played: it starts from the beginning.
        int dialogs = ShadowDialog.getShownDialogs().size();
        player = open(1, 0);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals("d.mp4", ((TextView) player.get().findViewById(R.id.title)).getText().toString());
        assertTrue(mp().isPlaying());
        assertEquals(0, mp().getCurrentPosition() / 1000);
        back(player);

        // Reopening a.mp4 shows a dialog titled with its name; the negative button resumes at the
        // saved 20 s.
        player = open(0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("a.mp4", shadowOf(dialog).getTitle().toString());
        dialog.getButton(BUTTON_NEGATIVE).performClick();
        idle();
        assertPlays(player.get(), "a.mp4");
        assertEquals(20, mp().getCurrentPosition() / 1000);
        back(player);

        // The positive button instead plays the video from 0 s.
        open(0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(mp().isPlaying());
        assertEquals(0, mp().getCurrentPosition() / 1000);
    }

    @Test
    public void lockFullscreenScaleAndPinch() {
        VidoePlayActivity player = open(0).get();
        // Locking shows the transparent cover and makes the bottom controls INVISIBLE; unlocking
        // sets the cover to GONE and the controls back to VISIBLE.
        tap(player, R.id.lock_view);
        assertEquals(View.VISIBLE, shown(player, R.id.rel_transpernt_view));
        assertEquals(View.INVISIBLE, shown(player, R.id.bottom_control));
        tap(player, R.id.ivunlock_view);
        assertEquals(View.GONE, shown(player, R.id.rel_transpernt_view));
        assertEquals(View.VISIBLE, shown(player, R.id.bottom_control));

        View fullscreen = player.findViewById(R.id.fullscreen);
        // Each tap flips the requested orientation between sensor landscape and sensor portrait,
        // and the button's background icon with it.
        tap(player, R.id.fullscreeen_layout);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, player.getRequestedOrientation());
        assertEquals(R.drawable.ic_roteat_screen, shadowOf(fullscreen.getBackground()).getCreatedFromResId());
        tap(player, R.id.fullscreeen_layout);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, player.getRequestedOrientation());
        assertEquals(R.drawable.ic_portrait, shadowOf(fullscreen.getBackground()).getCreatedFromResId());

        // Five taps cycle through four icons: scale, original, zoom, stretch, and then scale
        // again, so the cycle has length four.
        for (int expected : new int[]{R.drawable.scale, R.drawable.ic_original, R.drawable.zoom, R.drawable.strach, R.drawable.scale}) {
            tap(player, R.id.scale_layout);
            assertEquals(expected, icon(player, R.id.ratio));
        }

        View main = player.findViewById(R.id.main_layout); // two fingers spread 100, 200, 300 px apart
        PointerProperties[] fingers = {new PointerProperties(), new PointerProperties()};
        fingers[1].id = 1;
        // The first finger goes down at x 110; in the loop the second finger joins at 210, and the
        // pair then spreads to 60/260 and 10/310, always centred on x 160.
        main.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 110, 200, 0));
        for (int span = 100; span <= 300; span += 100) {
            PointerCoords[] at = {new PointerCoords(), new PointerCoords()};
            at[0].x = 160 - span / 2f;
            at[1].x = 160 + span / 2f;
            // The first two-finger event is a pointer-down for pointer index 1, shifted into the
            // action's index bits; later events are moves.
            int action = span == 100 ? MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT : MotionEvent.ACTION_MOVE;
            // Two pointers with the ids and coords above; metaState, buttonState, deviceId,
            // edgeFlags, source and flags are 0, and both precisions are 1.
            main.dispatchTouchEvent(MotionEvent.obtain(0, span, action, 2, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        assertEquals(View.VISIBLE, shown(player, R.id.zoom_percentage));
        // The pinch shows a zoom label made of digits and a percent sign.
        assertTrue(((TextView) player.findViewById(R.id.zoom_percentage)).getText().toString().matches("\\d+%"));
    }

    @Test
    public void equalizerPanelPresetsAndBandSliders() {
        VidoePlayActivity player = open(0).get();
        tap(player, R.id.lin_equalizer);
        idle();
        assertEquals(View.VISIBLE, shown(player, R.id.layout_equilizer));
        int[] ids = {R.id.equilizer_Band1, R.id.equilizer_Band2, R.id.equilizer_Band3, R.id.equilizer_Band4, R.id.equilizer_Band5};
        // Opening the panel enables the equalizer.
        assertTrue(player.mEqualizer.getEnabled());

        ((Spinner) player.findViewById(R.id.spinnergo)).setSelection(2);
        // Choosing spinner entry 2 leads to preset 2, so the sliders and band levels follow
        // DeviceEqualizer.level(2, band).
        idle();
        for (int band = 0; band < 5; band++) {
            SeekBar slider = player.findViewById(ids[band]);
            // Sliders start at 0 while levels start at -1500, so progress is level plus 1500: band
            // 0 gives 200 + 1500 = 1700.
            assertEquals(1500 + DeviceEqualizer.level(2, band), slider.getProgress());
            assertEquals(DeviceEqualizer.level(2, band), player.mEqualizer.getBandLevel((short) band));
        }
        SeekBar slider = player.findViewById(ids[3]);
        View band = (View) slider.getParent();
        int[] at = new int[2];
        band.getLocationInWindow(at); // a finger from the band's middle up past its top
        // Sent to the window's decor view so the touch lands on whatever view sits at those window
        // coordinates; a move one band height up pushes band 3 to its maximum of 3000, that is
        // 1500 mB.
        drag(player.getWindow().getDecorView(), at[0] + band.getWidth() / 2f, at[1] + band.getHeight() / 2f, 0, -band.getHeight());
        assertEquals(3000, slider.getProgress());
        assertEquals(1500, player.mEqualizer.getBandLevel((short) 3));

        // A second tap on the same button sets the panel to GONE.
        tap(player, R.id.lin_equalizer);
        assertEquals(View.GONE, shown(player, R.id.layout_equilizer));
    }

    /** Each kind of drag is the first one on a freshly opened player. */
    @Test
    public void dragsChangeVolumeBrightnessAndPosition() throws Exception {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        ActivityController<VidoePlayActivity> controller = open(0);
        // An upward drag on the right-hand side (x 240) raises the music stream volume.
        drag(controller.get().findViewById(R.id.main_layout), 240, 300, 2, -100);
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > volume);
        back(controller);

        controller = open(1);
        VidoePlayActivity player = controller.get();
        AppOpsManager ops = (AppOpsManager) player.getSystemService(Context.APP_OPS_SERVICE);
        String op = AppOpsManager.OPSTR_WRITE_SETTINGS;
        shadowOf(ops).setMode(op, Process.myUid(), player.getPackageName(), AppOpsManager.MODE_DEFAULT); // not granted yet
        int dialogs = ShadowDialog.getShownDialogs().size();
        View main = player.findViewById(R.id.main_layout);
        // An upward drag on the left-hand side (x 80) in three steps of 50 px; without the
        // write-settings permission it asks for it.
        main.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 80, 300, 0));
        for (int step = 1; step <= 3; step++) {
            main.dispatchTouchEvent(MotionEvent.obtain(0, 10 * step, MotionEvent.ACTION_MOVE, 80 + step, 300 - 50 * step, 0));
        }
        main.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_UP, 83, 150, 0));
        // One dialog, not one for each move event.
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size()); // one for the whole drag
        android.support.v7.app.AlertDialog ask = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Important!", ((TextView) ask.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        ask.getButton(BUTTON_POSITIVE).performClick();
        idle();
        Intent settings = shadowOf(player).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        // The settings screen opens for this app's own package through a package: URI.
        assertEquals("package:com.renvavex.us", settings.getDataString());

        shadowOf(ops).setMode(op, Process.myUid(), player.getPackageName(), AppOpsManager.MODE_ALLOWED);
        drag(player.findViewById(R.id.main_layout), 80, 300, 2, -100); // brightness was 0
        assertEquals(10, Settings.System.getInt(player.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
        back(controller);

        open(2);
        // Only the player from open(2) is live here, so its main layout is found through the
        // static surface view; a 100 px move to the right seeks to 5 s.
        drag(VidoePlayActivity.surfaceView.getRootView().findViewById(R.id.main_layout), 100, 300, 100, 2);
        idle();
        // Integer division drops the milliseconds, so anything from 5000 to 5999 passes.
        assertEquals(5, mp().getCurrentPosition() / 1000);
    }

    @Test
    public void backSavesProgressAndLastPlayedReleasesThePlayerAndTheGridMarksTheTitle() {
        ActivityController<VidoePlayActivity> controller = open(1);
        MediaPlayer player = mp();
        play(20000);
        back(controller);
        // Back clears the static player and releases it to the END state, and the activity's
        // scheduled executor is shut down.
        assertNull(mp());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertTrue(controller.get().myScheduledExecutorService.isShutdown());

        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(WdConstant.SHARED_PREFS1, 0);
        // The saved position is stored under "duration" followed by the file's absolute path;
        // after 20 s of play it holds 20 s.
        assertEquals(20, prefs.getInt("duration" + new File(movies, "b.mp4").getAbsolutePath(), -1) / 1000);
        String last = "";
        // A key that was never written reads as null, which would appear as the text "null" in the
        // joined string.
        for (String key : new String[]{"last_played_video", "LAST_BUCKET_ID", "Movies", "LAST_POSITON", "LAST_GROUP_POSITON", "LAST_VIDEO_PATH1"}) {
            last += prefs.getString(key, null) + "|";
        }
        assertEquals("b.mp4|Movies|b.mp4|1|0|" + new File(movies, "b.mp4") + "|", last);

        // The player's result is handed to the folder screen as if the user had come back to it;
        // row 1, b.mp4, then shows its title in the accent color.
        shadowOf(folder).receiveResult(controller.getIntent(), Activity.RESULT_OK, null);
        TextView b = row(folder, R.id.recycler_video_list, 1).findViewById(R.id.video_name);
        assertEquals(folder.getResources().getColor(R.color.colorAccent), b.getCurrentTextColor());
    }
}
