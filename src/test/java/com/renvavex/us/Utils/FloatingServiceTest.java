/*
 * Robolectric tests for the floating overlay player, built on VidoePlayActivityTest's static
 * helpers. popup() plays b.mp4 for 20 s on the player screen, taps its popup button, starts
 * FloatingService from the intent the screen asked for, finds the overlay among the window
 * manager's views and raises its surface. The service and the screen share the activity's static
 * MediaPlayer, so the tests check that the same instance goes on playing, is released when the
 * overlay is closed, or is handed back to a reopened player screen. Each test calls popup() first,
 * since it sets the three fields.
 */
package com.renvavex.us.Utils;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.renvavex.us.DeviceMedia;
import com.renvavex.us.R;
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
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import static com.renvavex.us.UI.Activityes.VidoePlayActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FloatingServiceTest {
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();
    /**
     * Set by popup(): the running service, the player that was playing on the screen, and the
     * overlay view.
     */
    ServiceController<FloatingService> service;
    MediaPlayer player;
    View overlay;

    @Before
    public void setUp() throws Exception {
        addVideos(storage.getRoot());
    }

    /**
     * The overlay is the window-manager view that contains btnClose; null means no overlay is
     * attached, which the close test relies on.
     */
    View overlay() {
        ShadowWindowManagerImpl windows = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE));
        for (View view : windows.getViews()) {
            if (view.findViewById(R.id.btnClose) != null) {
                return view;
            }
        }
        return null;
    }

    /** b.mp4 plays 20 s, then its popup button; the service it asks for starts, its surface comes up. */
    void popup() {
        ActivityController<VidoePlayActivity> screen = open(1);
        play(20000);
        player = mp();
        // The popup button closes the player screen, which is then wound down to destroy before
        // the service starts.
        tap(screen.get(), R.id.lin_floting);
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(FloatingService.class.getName(), started.getComponent().getClassName());
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveService(started, 0)); // in the manifest
        // Built from the intent that was actually started; startCommand passes flags 0 and start
        // id 1.
        service = Robolectric.buildService(FloatingService.class, started).create().startCommand(0, 1);
        overlay = overlay();
        DeviceMedia.surfaceCreated((SurfaceView) overlay.findViewById(R.id.SurfaceView));
    }

    /**
     * Each event goes to the overlay's SurfaceView, all stamped at time 0.
     */
    void touch(int action, float x, float y) {
        overlay.findViewById(R.id.SurfaceView).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void popupButtonGoesOnWithTheSameVideoOnTheOverlay() {
        popup();
        assertSame(player, mp());
        assertTrue(player.isPlaying());
        assertEquals(20, player.getCurrentPosition() / 1000);
        assertEquals(video("b.mp4"), shadowOf(player).getDataSource());
        // Reads MediaPlayer's private mSurfaceHolder field by reflection to confirm the video now
        // draws to the overlay's surface.
        assertSame(((SurfaceView) overlay.findViewById(R.id.SurfaceView)).getHolder(), ReflectionHelpers.getField(player, "mSurfaceHolder"));
    }

    @Test
    public void overlayPlayPauseDragAndTap() {
        popup();
        ImageView button = overlay.findViewById(R.id.btn_play);
        button.performClick();
        assertFalse(player.isPlaying());
        assertEquals(R.drawable.ic_play, shadowOf(button.getDrawable()).getCreatedFromResId());
        button.performClick();
        assertTrue(player.isPlaying());
        assertEquals(R.drawable.ic_pause, shadowOf(button.getDrawable()).getCreatedFromResId());

        // The finger moves 50 px right and 70 px down, and the window's x and y end at 50 and 70,
        // the same offsets.
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        touch(MotionEvent.ACTION_MOVE, 60, 80);
        touch(MotionEvent.ACTION_UP, 60, 80);
        WindowManager.LayoutParams at = (WindowManager.LayoutParams) overlay.getLayoutParams();
        assertEquals(50, at.x);
        assertEquals(70, at.y);

        // After 2 s the controls are already hidden.
        play(2000);
        assertEquals(View.GONE, button.getVisibility());
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        touch(MotionEvent.ACTION_UP, 10, 10); // a tap shows them, and hides them 2 s later
        for (int id : new int[]{R.id.btn_play, R.id.btnClose, R.id.btnOpenActivity}) {
            assertEquals(View.VISIBLE, overlay.findViewById(id).getVisibility());
        }
        play(2000);
        for (int id : new int[]{R.id.btn_play, R.id.btnClose, R.id.btnOpenActivity}) {
            assertEquals(View.GONE, overlay.findViewById(id).getVisibility());
        }
    }

    @Test
    public void closeRemovesTheOverlayAndReleasesThePlayer() {
        popup();
        overlay.findViewById(R.id.btnClose).performClick();
        // Close makes the service stop itself; destroy is then run by the controller, as the
        // system would.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        assertNull(overlay());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertNull(mp());

        // After the release a new player screen starts and plays normally.
        assertPlays(open(2).get(), "c.mp4");
    }

    @Test
    public void openBringsBackThePlayerScreenGoingOnWithTheSameVideo() {
        popup();
        // Another 10 s on the overlay, so the reopened screen is at 30 s on the same player
        // instance.
        play(10000);
        overlay.findViewById(R.id.btnOpenActivity).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        // The player screen is built from the intent the overlay started and given a surface, like
        // any other opening.
        ActivityController<VidoePlayActivity> screen = show(Robolectric.buildActivity(VidoePlayActivity.class, started));
        assertSame(player, mp());
        assertPlays(screen.get(), "b.mp4");
        assertEquals(30, player.getCurrentPosition() / 1000);
        assertEquals(125000, VidoePlayActivity.skProgress.getMax());

        back(screen);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertPlays(open(2).get(), "c.mp4");
    }
}
