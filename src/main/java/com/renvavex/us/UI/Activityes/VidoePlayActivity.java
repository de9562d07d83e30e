/*
 * Plays a playlist of local videos on a resizable SurfaceView through one MediaPlayer kept in a
 * static field, with controls that hide after a delay, drag gestures for brightness, volume and
 * seeking, pinch zoom, four sizing modes and a five-band equalizer bound to the player's audio
 * session. onCreate either builds the playlist from the launching intent through intentData or,
 * when a player already exists, keeps it; both paths end in initviews, which binds views, attaches
 * listeners and starts a once-a-second monitor. surfaceCreated then attaches the display and
 * either resumes the kept player or calls playfunction, which may offer to resume from a position
 * saved per video path. Completion advances through data and closes the screen past the last item.
 * The playlist, index, player and many views live in static fields, so they outlive one activity
 * instance, and isFromService decides whether leaving releases the player or leaves it running for
 * the floating service.
 */
package com.renvavex.us.UI.Activityes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import com.renvavex.us.Extra.ConnectionDetector;
import com.renvavex.us.Extra.Utils1;
import com.renvavex.us.Extra.WdConstant;
import com.renvavex.us.Extra.preferencesHalper;
import com.renvavex.us.Model.VideoDetails;
import com.renvavex.us.R;
import com.renvavex.us.Utils.FloatingService;
import com.renvavex.us.widgets.ResizeSurfaceView1;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.IllegalFormatConversionException;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The activity is its own listener for player events, surface lifecycle and the five equalizer
 * bars, so those callbacks below all act on the shared static state.
 */
public class VidoePlayActivity extends Activity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback, Runnable, SeekBar.OnSeekBarChangeListener {

    public static final String LOGTAG = "CUSTOM_VIDEO_PLAYER";

    /**
     * Current playlist and the index into it. intentData replaces the list on each fresh launch,
     * and next, previous, completion and the error dialogs move the index.
     */
    public static ArrayList<VideoDetails> data = new ArrayList<>();
    public static int position = 0;
    /**
     * isFromService is true while the player belongs to the floating window; back and destroy then
     * skip releasing it. isLockEnable1 is the lock state that blocks tap toggling and
     * auto-rotation.
     */
    public static boolean isFromService = false, isLockEnable1 = false;
    /**
     * The five vertical bars map in order to equalizer bands 0 to 4 in onProgressChanged.
     */
    static VerticalSeekBar bandSeekBar1, bandSeekBar2, bandSeekBar3, bandSeekBar4, bandSeekBar5;
    /**
     * Set in playfunction to the surface view's own layout params object, so writing its width and
     * height changes the surface's params directly.
     */
    public static FrameLayout.LayoutParams mRootParam1;
    static final int MIN_WIDTH = 300;
    /**
     * Hide-controls task; handlers remove it and post it again with WaitingTime1 so only one
     * delayed run is pending.
     */
    public static Runnable mRunnable;
    public static ImageView vol_image, bright_image, ivStart, ivunlock_view, ivlock_view;
    public static TextView forward_text;
    public static Activity playerActivity;
    /**
     * Posts the delayed hide task; removeCallbacks on it cancels a pending hide.
     */
    public static Handler mHandler = new Handler();
    public static MediaPlayer mediaPlayer1;
    public static SeekBar skProgress, seekbar_vol, seekBar, skProgress1;
    public static RelativeLayout llTitleContainer;
    public static ResizeSurfaceView1 surfaceView;
    public static LinearLayout llBottomControl, layout_equilizer;
    public static FrameLayout native_ads;
    public static RelativeLayout seekIndicator, rel_transpernt_view;
    private static final int ORIENTATION_PORTRAIT_NORMAL = 1;
    private static final int ORIENTATION_PORTRAIT_INVERTED = 2;
    private static final int ORIENTATION_LANDSCAPE_NORMAL = 3;
    private static final int ORIENTATION_LANDSCAPE_INVERTED = 4;
    /**
     * Delay in milliseconds before the controls' delayed toggle runs after an interaction.
     */
    public int WaitingTime1 = 3000;
    FrameLayout rlParent;
    SurfaceHolder surfaceHolder;
    String selected_video;
    ImageView ivBack, ivFullScreen1, ivScale, forward, backword, next1, previous1;
    TextView tvTitle, tvTimeCurrent, tvTimeTotal, tvTimeCurrent1, tvTimeTotal1, zoom_percentage;
    /**
     * Current sizing mode, 0 to 3, cycled by ChangeVideoScalType.
     */
    int scaleMode = 0;
    LinearLayout lin_pre_layout, lin_play_layout, lin_next_layout, lin_scale_layout, lin_equalizer, lin_fullscreen_layout, lin_floting;
    Spinner presetSpinner;
    Equalizer mEqualizer;
    String TAG = "video_view_activity";
    int videoWidth, videoHeight;
    GestureDetector gestureDetector;
    FrameLayout main_layout;
    /**
     * Running product of every pinch scale factor, clamped to 0.1..8, shown as the zoom
     * percentage.
     */
    double mScaleFactor1 = 1;
    /**
     * Drag-mode flags. The first move of a drag clears the other modes' flags, so a drag stays in
     * brightness, volume or seek until ACTION_UP sets all of them true again.
     */
    boolean isbrightness = true, isforward1 = true;
    boolean isvolume = true, isLandscape = false;
    ProgressBar app_video_loading;
    private ScaleGestureDetector mScaleGestureDetector;
    ScheduledExecutorService myScheduledExecutorService;
    /**
     * Screen size in pixels captured in initviews. width splits brightness (left half) from volume
     * (right half) and height scales volume deltas.
     */
    float width, height;
    private int startX, startY;
    /**
     * When true, next and previous close the screen instead of changing item, and completion
     * finishes it.
     */
    boolean isIntent1 = false;
    private AudioManager mAudioManager1;
    ConnectionDetector cd;
    private boolean isClick = true;
    private OrientationEventListener mOrientationEventListener;
    /**
     * Minimum per-axis movement in pixels before a move counts as a drag in that direction.
     */
    private int threshold;
    /**
     * Point of the last handled move; deltas are measured from it, so each move event adjusts by
     * its own increment.
     */
    private float mLastMotionX;
    private float mLastMotionY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        // The screen stays on while this window is shown, so playback doesn't dim or lock the
        // device.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        cd = new ConnectionDetector(getApplicationContext());
        isInterNet = cd.isConnectingToInternet();
        isIntent1 = false;
        isLockEnable1 = false;
        // No surviving player means a fresh launch, so the playlist comes from the intent;
        // intentData calls initviews at its end, so both branches reach initviews once.
        if (mediaPlayer1 == null) {
            isFromService = false;
            intentData();
        } else {
            // Marks this run as a return from the service, so initviews keeps the player and
            // surfaceCreated only reattaches and resumes it.
            isFromService = true;
            initviews();
        }

    }

    /**
     * Wires every control and the touch handling; initviews calls it last, after all views are
     * found, because each listener dereferences them.
     */
    public void OnClickEvetnts() {
        // Both lock icons flip the same flag and apply it, so either one works as the toggle.
        ivunlock_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLockEnable1) {
                    isLockEnable1 = false;
                } else {
                    isLockEnable1 = true;
                }
                LockAndUnlocVideoView(isLockEnable1);
            }
        });

        ivlock_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLockEnable1) {
                    isLockEnable1 = false;
                } else {
                    isLockEnable1 = true;
                }
                LockAndUnlocVideoView(isLockEnable1);
            }
        });
        // Drives seeking from the main progress bar. Its max is the duration in milliseconds, so
        // progress is a position in milliseconds.
        skProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                try {
                    if (mediaPlayer1 != null) {
                        if (fromUser) {
                            // Cancelling before posting keeps a single pending hide, so each drag
                            // pushes the hide back by WaitingTime1.
                            mHandler.removeCallbacks(mRunnable);
                            mHandler.postDelayed(mRunnable, WaitingTime1);

                            Log.e("progressdvvvddsdsdsdsv", String.valueOf(progress));
                            int mediaDuration = mediaPlayer1.getDuration();
                            int mediaPosition = mediaPlayer1.getCurrentPosition();

                            Log.e("musictimeghsufeghh", mediaDuration + "  " + mediaPosition);
                            mediaPlayer1.seekTo(progress);
                            // Shows the position sought, so the label follows the thumb.
                            tvTimeCurrent.setText(Utils1.stringForTime(progress));
                        }
                        // Runs on every progress change, including the monitor's once-a-second
                        // updates, so the saved resume point follows playback while the player is
                        // playing.
                        saveProgress(position);

                    } else if (mediaPlayer1 == null) {

                    }
                } catch (Exception e) {
                    Log.e("seek bar", "" + e);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mHandler.removeCallbacks(mRunnable);
                mHandler.postDelayed(mRunnable, WaitingTime1);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mHandler.removeCallbacks(mRunnable);
                mHandler.postDelayed(mRunnable, WaitingTime1);
            }
        });
        // Switches between portrait at native video size and fullscreen landscape at the largest
        // size that keeps the video's aspect ratio.
        lin_fullscreen_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHandler.removeCallbacks(mRunnable);
                mHandler.postDelayed(mRunnable, WaitingTime1);
                if (isLandscape == true) {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    isLandscape = false;
                    ivFullScreen1.setBackgroundResource(R.drawable.ic_portrait);
                    try {
                        // Back to portrait the surface takes the raw video size; a failure, such
                        // as no video loaded, leaves the size unchanged.
                        int videoWidth = mediaPlayer1.getVideoWidth();
                        int videoHeight = mediaPlayer1.getVideoHeight();
                        mRootParam1.width = videoWidth;
                        mRootParam1.height = videoHeight;
                        surfaceView.setFixedVideoSize(videoWidth, videoHeight);
                        surfaceView.invalidate();
                    } catch (Exception e) {
                    }
                } else {
                    int videoWidth = mediaPlayer1.getVideoWidth();
                    int videoHeight = mediaPlayer1.getVideoHeight();
                    Log.e("TAG", "ChangeVideoScalType: " + videoWidth + " ?? " + videoHeight);
                    // Fit example: a 1920x1080 video has proportion 1.78; on a 2160x1080 display
                    // the screen proportion is 2.0, so the video is narrower and gets width 1.78 x
                    // 1080 = 1920 and height 1080.
                    float videoProportion = (float) videoWidth / (float) videoHeight;
                    DisplayMetrics displaymetrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                    int screenWidth = displaymetrics.widthPixels;
                    int screenHeight = displaymetrics.heightPixels;
                    float screenProportion = (float) screenWidth / (float) screenHeight;
                    if (videoProportion > screenProportion) {
                        mRootParam1.width = screenWidth;
                        mRootParam1.height = (int) ((float) screenWidth / videoProportion);
                    } else {
                        mRootParam1.width = (int) (videoProportion * (float) screenHeight);
                        mRootParam1.height = screenHeight;
                    }
                    surfaceView.setFixedVideoSize(mRootParam1.width, mRootParam1.height);
                    surfaceView.invalidate();
                    // Hides the status bar before requesting landscape so the video can use the
                    // full screen.
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    isLandscape = true;
                    ivFullScreen1.setBackgroundResource(R.drawable.ic_roteat_screen);
                }
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Next item. Past the last item the index stays one beyond the end and the screen closes
        // through onBackPressed, which saves progress first.
        lin_next_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    mHandler.removeCallbacks(mRunnable);
                    mHandler.postDelayed(mRunnable, WaitingTime1);
                    if (isIntent1 == true) {
                        isIntent1 = false;
                        VidoePlayActivity.this.finish();
                    } else {
                        updateStartImage();
                        position++;
                        // WdConstant.fromSearch blocks playlist stepping, so in that mode next
                        // always closes the screen.
                        if (data.size() > position && !WdConstant.fromSearch) {
                            // reset, setDataSource and prepare must run in this order; prepare is
                            // synchronous here, so the duration is known when the bars' max is set
                            // just below.
                            mediaPlayer1.reset();
                            mediaPlayer1.setDataSource(data.get(position).path);
                            mediaPlayer1.prepare();
                            mediaPlayer1.start();
                            skProgress.setProgress(0);
                            skProgress.setMax(mediaPlayer1.getDuration());
                            skProgress1.setProgress(0);
                            skProgress1.setMax(mediaPlayer1.getDuration());
                            tvTitle.setText(data.get(position).title);
                            new Thread(VidoePlayActivity.this).start();
                        } else {
                            VidoePlayActivity.this.onBackPressed();
                        }
                    }
                } catch (Exception e) {
                    // Any failure loading the next item, such as an unreadable file, opens the
                    // dialog that moves on past it.
                    cannotplay();
                }

            }
        });

        // Previous item; an index that drops below 0, or an empty playlist, closes the screen
        // instead.
        lin_pre_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    mHandler.removeCallbacks(mRunnable);
                    mHandler.postDelayed(mRunnable, WaitingTime1);
                    if (isIntent1 == true) {
                        isIntent1 = false;
                        VidoePlayActivity.this.finish();
                    } else {
                        updateStartImage();
                        position--;
                        if (position >= 0 && data.size() > 0 && !WdConstant.fromSearch) {
                            mediaPlayer1.reset();
                            mediaPlayer1.setDataSource(data.get(position).path);
                            mediaPlayer1.prepare();
                            mediaPlayer1.start();
                            skProgress.setProgress(0);
                            skProgress.setMax(mediaPlayer1.getDuration());
                            skProgress1.setProgress(0);
                            skProgress1.setMax(mediaPlayer1.getDuration());
                            tvTitle.setText(data.get(position).title);
                            new Thread(VidoePlayActivity.this).start();
                        } else {
                            VidoePlayActivity.this.onBackPressed();
                        }
                    }
                } catch (Exception e) {
                    // On a load failure the dialog names the item, and both OK and cancel step
                    // back one more item and try to load it, so a bad file is skipped going
                    // backward.
                    AlertDialog.Builder builder = new AlertDialog.Builder(VidoePlayActivity.this);
                    builder.setTitle(data.get(position).title);
                    builder.setMessage("This video can't ic_play");
                    builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                position--;
                                if (position >= 0) {
                                    mediaPlayer1.reset();
                                    mediaPlayer1.setDataSource(data.get(position).path);
                                    Log.d(TAG, "intentData: " + position + "     " + data.get(position).path);
                                    mediaPlayer1.setDisplay(surfaceHolder);
                                    mediaPlayer1.prepare();
                                }

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            surfaceView.requestFocus();
                            skProgress.setProgress(0);
                            skProgress1.setProgress(0);
                            skProgress.setMax(mediaPlayer1.getDuration());
                            skProgress1.setMax(mediaPlayer1.getDuration());
                            new Thread(VidoePlayActivity.this).start();
                            updateStartImage();
                        }
                    });
                    builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            Log.e("dialogcancle", "dialogcancle");
                            try {
                                position--;
                                if (position >= 0) {
                                    mediaPlayer1.reset();
                                    mediaPlayer1.setDataSource(data.get(position).path);
                                    Log.d(TAG, "intentData: " + position + "     " + data.get(position).path);
                                    mediaPlayer1.setDisplay(surfaceHolder);
                                    mediaPlayer1.prepare();
                                }

                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }
                            surfaceView.requestFocus();
                            skProgress.setProgress(0);
                            skProgress1.setProgress(0);
                            skProgress.setMax(mediaPlayer1.getDuration());
                            skProgress1.setMax(mediaPlayer1.getDuration());
                            new Thread(VidoePlayActivity.this).start();
                            updateStartImage();
                        }
                    });
                    builder.show();
                }
            }
        });
        // Play/pause toggle; updateStartImage then swaps the icon and shows or hides the ad frame
        // to match.
        ivStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHandler.removeCallbacks(mRunnable);
                mHandler.postDelayed(mRunnable, WaitingTime1);

                if (mediaPlayer1.isPlaying()) {
                    mediaPlayer1.pause();
                } else {
                    mediaPlayer1.start();
                }
                updateStartImage();
            }
        });
        // Each press moves to the next sizing mode and pushes the hide timer back.
        lin_scale_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHandler.removeCallbacks(mRunnable);
                mHandler.postDelayed(mRunnable, WaitingTime1);
                Log.d(TAG, "onClick: countdsds  " + scaleMode);
                ChangeVideoScalType();
            }
        });


        // Shows or hides the equalizer panel; a single tap on the video also closes it.
        lin_equalizer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (layout_equilizer.getVisibility() == View.VISIBLE) {
                    layout_equilizer.setVisibility(View.GONE);
                } else {
                    layout_equilizer.setVisibility(View.VISIBLE);
                }
            }
        });

        // Hands playback to the floating window. Setting isFromService first makes onDestroy skip
        // releasing the static player, so the service can keep using it after this screen
        // finishes.
        lin_floting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFromService  = true;

                Intent svc = new Intent(VidoePlayActivity.this.getApplicationContext(), FloatingService.class);
                startService(svc);
                VidoePlayActivity.this.finish();
            }
        });
        // Returning true consumes touches on the control bar, and each one restarts the hide
        // countdown.
        llBottomControl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mHandler.removeCallbacks(mRunnable);
                mHandler.postDelayed(mRunnable, WaitingTime1);
                return true;
            }
        });


        // Main gesture surface. Each event goes to the tap and pinch detectors first, then the
        // drag logic below; returning true keeps the whole event stream coming to this listener.
        main_layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {

                gestureDetector.onTouchEvent(e);

                float currentX = e.getX();
                float currentY = e.getY();
                mScaleGestureDetector.onTouchEvent(e);
                switch (e.getAction()) {

                    case MotionEvent.ACTION_DOWN:

                        // The last point moves with every handled move, while the start point
                        // stays fixed for the tap test on release.
                        mLastMotionX = currentX;
                        mLastMotionY = currentY;
                        startX = (int) currentX;
                        startY = (int) currentY;

                        break;

                    case MotionEvent.ACTION_UP:

                        try {
                            // Restores full player volume, which a seek drag mutes, and re-enables
                            // every drag mode for the next gesture.
                            mediaPlayer1.setVolume(1, 1);
                            isbrightness = true;
                            isvolume = true;
                            isforward1 = true;
                            isGesture = true;
                            zoom_percentage.setVisibility(View.GONE);
                            bright_image.setVisibility(View.GONE);
                            seekBar.setVisibility(View.GONE);
                            vol_image.setVisibility(View.GONE);
                            seekbar_vol.setVisibility(View.GONE);
                            seekIndicator.setVisibility(View.GONE);
                            forward_text.setVisibility(View.GONE);

                            if (Math.abs(currentX - startX) > threshold || Math.abs(currentY - startY) > threshold)
                                isClick = false;

                            mLastMotionX = 0;
                            mLastMotionY = 0;
                            startX = 0;
                            if (isClick) {
                            }
                            isClick = true;
                        } catch (Exception e1) {
                            // Any exception while ending the gesture, such as a player already
                            // released to null, closes the screen.
                            finish();
                        }
                        break;

                    case MotionEvent.ACTION_MOVE:

                        // Classifies the move: if both axes pass threshold, the larger one wins,
                        // so dx 20 and dy 40 is vertical; if only one passes, that axis decides;
                        // if neither passes the event is ignored.
                        float withChange = currentX - mLastMotionX;
                        float heightChange = currentY - mLastMotionY;
                        boolean isAdjustAudio = false;
                        if ((Math.abs(withChange) > threshold) && (Math.abs(heightChange) > threshold)) {
                            if (Math.abs(withChange) < Math.abs(heightChange)) {
                                isAdjustAudio = true;
                            } else {
                                isAdjustAudio = false;
                            }
                        } else if ((Math.abs(withChange) < threshold) && Math.abs(heightChange) > threshold) {
                            isAdjustAudio = true;
                        } else if ((Math.abs(withChange) > threshold) && (Math.abs(heightChange) < threshold)) {
                            isAdjustAudio = false;
                        } else {
                            // Breaking here also skips updating the last point, so small moves add
                            // up across events until one axis passes threshold.
                            break;
                        }

                        if (isAdjustAudio) {
                            // Vertical drags on the left half change brightness, and elsewhere
                            // change volume; a drag already locked to volume stays on volume even
                            // if it crosses to the left.
                            if (currentX < (width / 2) && isbrightness) {
                                // The first drag step hides the control bars so the overlay
                                // indicators stand alone.
                                if (llBottomControl.getVisibility() == View.VISIBLE || llTitleContainer.getVisibility() == View.VISIBLE) {
                                    updateStartImage();
                                    llBottomControl.setVisibility(View.INVISIBLE);
                                    llTitleContainer.setVisibility(View.INVISIBLE);
                                }
                                zoom_percentage.setVisibility(View.GONE);
                                bright_image.setVisibility(View.VISIBLE);
                                seekBar.setVisibility(View.VISIBLE);
                                vol_image.setVisibility(View.GONE);
                                seekbar_vol.setVisibility(View.GONE);
                                seekIndicator.setVisibility(View.GONE);
                                forward_text.setVisibility(View.GONE);

                                isbrightness = true;
                                isvolume = false;
                                isforward1 = false;
                                isGesture = false;
                                // From API 23 writing system brightness needs user-granted
                                // write-settings access. Without it, the settings screen is
                                // offered instead of changing brightness, once per drag: the
                                // rest of the drag is ignored until ACTION_UP.
                                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    if (Settings.System.canWrite(getApplicationContext())) {
                                        // Screen y grows downward, so a positive change is a
                                        // downward drag that dims the screen.
                                        if (heightChange > 0) {
                                            lightDown(Math.abs(heightChange));
                                        } else if (heightChange < 0) {
                                            lightUp(Math.abs(heightChange));
                                        }
                                    } else {
                                        setupdialog();
                                        isbrightness = false;
                                    }
                                } else {
                                    if (heightChange > 0) {
                                        lightDown(Math.abs(heightChange));
                                    } else if (heightChange < 0) {
                                        lightUp(Math.abs(heightChange));
                                    }
                                }
                            } else if (isvolume) {
                                if (llBottomControl.getVisibility() == View.VISIBLE || llTitleContainer.getVisibility() == View.VISIBLE) {
                                    updateStartImage();
                                    llBottomControl.setVisibility(View.INVISIBLE);
                                    llTitleContainer.setVisibility(View.INVISIBLE);
                                }
                                zoom_percentage.setVisibility(View.GONE);
                                vol_image.setVisibility(View.VISIBLE);
                                seekbar_vol.setVisibility(View.VISIBLE);
                                bright_image.setVisibility(View.GONE);
                                seekBar.setVisibility(View.GONE);
                                seekIndicator.setVisibility(View.GONE);
                                forward_text.setVisibility(View.GONE);
                                isbrightness = false;
                                isvolume = true;
                                isforward1 = false;
                                isGesture = false;
                                if (heightChange > 0) {
                                    volumeDown(Math.abs(heightChange));
                                } else if (heightChange < 0) {
                                    volumeUp(Math.abs(heightChange));
                                }
                            }
                        } else {
                            // Horizontal drag seeks, showing the target time in forward_text while
                            // dragging.
                            if (isforward1) {
                                if (llBottomControl.getVisibility() == View.VISIBLE || llTitleContainer.getVisibility() == View.VISIBLE) {
                                    updateStartImage();
                                    llBottomControl.setVisibility(View.INVISIBLE);
                                    llTitleContainer.setVisibility(View.INVISIBLE);
                                }
                                zoom_percentage.setVisibility(View.GONE);
                                bright_image.setVisibility(View.GONE);
                                seekBar.setVisibility(View.GONE);
                                vol_image.setVisibility(View.GONE);
                                seekbar_vol.setVisibility(View.GONE);
                                seekIndicator.setVisibility(View.VISIBLE);
                                forward_text.setVisibility(View.VISIBLE);
                                isbrightness = false;
                                isvolume = false;
                                isforward1 = true;
                                isGesture = false;
                                // The player is muted while scrubbing; ACTION_UP restores volume
                                // to 1.
                                mediaPlayer1.setVolume(0, 0);
                                if (withChange > 0) {
                                    forward(Math.abs(withChange));
                                } else if (withChange < 0) {
                                    backward(Math.abs(withChange));
                                }
                            }
                        }
                        // Moves the reference point so the next event's delta is measured from
                        // here.
                        mLastMotionX = currentX;
                        mLastMotionY = currentY;
                        break;
                }


                return true;
            }
        });
    }

    /**
     * Lock hides the controls and shows the unlock icon and a transparent cover; unlock reverses
     * it. Both paths cancel the pending hide, so a queued toggle can't reshow the bars over the
     * lock.
     */
    private void LockAndUnlocVideoView(boolean islock) {

        if (islock) {
            ivunlock_view.setVisibility(View.VISIBLE);
            rel_transpernt_view.setVisibility(View.VISIBLE);
            updateStartImage();
            llBottomControl.setVisibility(View.INVISIBLE);
            // Slides the title bar up by its own height; fill-after keeps it at the end position
            // once the animation ends.
            TranslateAnimation animate = new TranslateAnimation(0, 0, 0, -llTitleContainer.getHeight());
            animate.setDuration(500);
            animate.setFillAfter(true);
            llTitleContainer.startAnimation(animate);
            llTitleContainer.setVisibility(View.INVISIBLE);
            mHandler.removeCallbacks(mRunnable);

        } else {
            rel_transpernt_view.setVisibility(View.GONE);
            ivunlock_view.setVisibility(View.GONE);
            updateStartImage();
            ivStart.setVisibility(View.VISIBLE);
            llBottomControl.setVisibility(View.VISIBLE);
            // Slides the title bar back down from above its resting place.
            TranslateAnimation animate = new TranslateAnimation(0, 0, -llTitleContainer.getHeight(), 0);
            animate.setDuration(500);
            animate.setFillAfter(true);
            llTitleContainer.startAnimation(animate);
            llTitleContainer.setVisibility(View.VISIBLE);
            mHandler.removeCallbacks(mRunnable);

        }

    }


    /**
     * Asks for system write-settings access needed for brightness changes. The dialog can't be
     * dismissed with back, and OK opens this app's page in that system screen.
     */
    private void setupdialog() {
        android.support.v7.app.AlertDialog.Builder writesetting_dialog = new android.support.v7.app.AlertDialog.Builder(this);
        writesetting_dialog.setTitle("Important!");
        writesetting_dialog.setCancelable(false);
        writesetting_dialog.setMessage("Need write setting permission to set screen brightnes, screen rotation, sound profile in video plyer & cutter");
        writesetting_dialog.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The package URI points the settings screen at this app.
                        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS,
                                Uri.parse("package:" + getPackageName()));
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(intent);
                    }
                });
        writesetting_dialog.show();
    }

    boolean isback = false;

    /**
     * Builds the playlist from the launch intent, then calls initviews. The intent must carry
     * extras with an int "position" and a string "type"; the type picks the source below.
     */
    public void intentData() {
        // Keeps the playlist from before this launch, because "file_selected" indices point into
        // it rather than into a list in the intent.
        ArrayList<VideoDetails> lastData = data;
        data = new ArrayList<VideoDetails>();
        app_video_loading = (ProgressBar) findViewById(R.id.app_video_loading);
        position = getIntent().getExtras().getInt("position");
        type = getIntent().getExtras().getString("type");

        // "folder": the list comes serialized in the intent under "Data", with the group index in
        // "group".
        if (type.equalsIgnoreCase("folder") && type != null) {
            group_pos = getIntent().getExtras().getString("group");
            data = (ArrayList<VideoDetails>) getIntent().getExtras().getSerializable("Data");
        } else if (type.equalsIgnoreCase("file_selected") && type != null) {
            selected_video = getIntent().getExtras().getString("list");
            // "list" holds colon-separated indices such as "0:3:5" into the playlist held before
            // this launch. Each must parse as an int.
            String[] indices = selected_video.split(":");
            for (int i = 0; i < indices.length; i++) {
                temp.add(lastData.get(Integer.parseInt(indices[i])));
            }
            data.clear();
            data = temp;
        } else if (type.equalsIgnoreCase("group_file_selected") && type != null) {
            selected_video = getIntent().getExtras().getString("list");
            String pos = getIntent().getExtras().getString("pos");
            String[] indices = selected_video.split(":");
            for (int i = 0; i < indices.length; i++) {
                temp.add(WdConstant.groups.get(Integer.parseInt(pos)).getPathlist().get(Integer.parseInt(indices[i])));
            }
            data.clear();
            data = temp;
        } else if (type.equalsIgnoreCase("file") && type != null) {
            getIntent().getExtras().getString("pos");
            ArrayList<VideoDetails> tempdata = new ArrayList<>();
            tempdata = (ArrayList<VideoDetails>) getIntent().getSerializableExtra("data");
            for (int i = 0; i < tempdata.size(); i++) {
                temp.add(tempdata.get(i));
            }
            data.clear();
            data = temp;
        } else if (type.equalsIgnoreCase("lastplay") && type != null) {
            group_pos = getIntent().getExtras().getString("group");
            data = new ArrayList<VideoDetails>();
            data = WdConstant.groups.get(Integer.parseInt(group_pos)).getPathlist();
        }

        // temp is an instance field, so it starts empty for each new activity instance before
        // these branches add to it.
        initviews();
    }

    /**
     * Cycles four sizing modes on each press: native size, fit to screen, five times native, and a
     * 4:3 box. The icon shows the mode, and scaleMode wraps to 0 after the last one.
     */
    private void ChangeVideoScalType() {

        // Each case writes mRootParam1 and the surface's fixed size together, so both describe the
        // same box.
        switch (scaleMode) {
            case 0:
                try {
                    int videoWidth = mediaPlayer1.getVideoWidth();
                    int videoHeight = mediaPlayer1.getVideoHeight();
                    mRootParam1.width = (videoWidth);
                    mRootParam1.height = (videoHeight);
                    surfaceView.setFixedVideoSize(videoWidth, videoHeight);
                    surfaceView.invalidate();
                    ivScale.setImageResource(R.drawable.scale);
                    // scaleMode advances only when sizing succeeds. A failure, such as a player with
                    // no video yet, leaves the same mode for the next press.
                    scaleMode++;
                } catch (Exception e) {
                }
                break;
            case 1:
                try {
                    int videoWidth = mediaPlayer1.getVideoWidth();
                    int videoHeight = mediaPlayer1.getVideoHeight();
                    Log.e("TAG", "ChangeVideoScalType: " + videoWidth + " ?? " + videoHeight);
                    // Same fit as the fullscreen button: a 1280x720 video (1.78) on a 1080x2160
                    // portrait display (0.5) is wider than the screen, so it gets width 1080 and
                    // height 1080 / 1.78 = 607.
                    float videoProportion = (float) videoWidth / (float) videoHeight;
                    DisplayMetrics displaymetrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                    int screenWidth = displaymetrics.widthPixels;
                    int screenHeight = displaymetrics.heightPixels;
                    float screenProportion = (float) screenWidth / (float) screenHeight;
                    if (videoProportion > screenProportion) {
                        mRootParam1.width = screenWidth;
                        mRootParam1.height = (int) ((float) screenWidth / videoProportion);
                    } else {
                        mRootParam1.width = (int) (videoProportion * (float) screenHeight);
                        mRootParam1.height = screenHeight;
                    }
                    surfaceView.setFixedVideoSize(mRootParam1.width, mRootParam1.height);
                    surfaceView.invalidate();
                    ivScale.setImageResource(R.drawable.ic_original);
                    scaleMode++;
                } catch (Exception e) {
                }
                break;

            case 2:
                try {
                    // Five times native: a 640x360 video becomes 3200x1800, larger than most
                    // screens, so it shows cropped.
                    int videoWidth = mediaPlayer1.getVideoWidth() * 5;
                    int videoHeight = mediaPlayer1.getVideoHeight() * 5;
                    mRootParam1.width = (videoWidth);
                    mRootParam1.height = (videoHeight);
                    surfaceView.setFixedVideoSize(videoWidth, videoHeight);
                    surfaceView.invalidate();
                    ivScale.setImageResource(R.drawable.zoom);
                    scaleMode++;
                } catch (Exception e) {
                }
                break;

            case 3:
                try {
                    int width, height;
                    // The 4:3 box uses the shorter screen side. Portrait 1080x2160 gives 1080 wide
                    // and (1080 / 4) x 3 = 810 high; landscape 2160x1080 gives 1080 high and 810
                    // wide. Integer division drops the remainder first.
                    DisplayMetrics metrics = getResources().getDisplayMetrics();
                    if (metrics.widthPixels < metrics.heightPixels) {
                        width = metrics.widthPixels;
                        height = ((metrics.widthPixels / 4) * 3);
                    } else {
                        height = metrics.heightPixels;
                        width = ((metrics.heightPixels / 4) * 3);
                    }
                    mRootParam1.width = (width);
                    mRootParam1.height = height;
                    surfaceView.setFixedVideoSize(width, height);
                    surfaceView.invalidate();
                    ivScale.setImageResource(R.drawable.strach);
                    scaleMode = 0;
                } catch (Exception e) {
                }
                break;

        }

    }

    /**
     * Binds every view, creates or reuses the player, sets up the equalizer and the progress
     * monitor, then hides the controls and wires the listeners. It must run before surfaceCreated,
     * which expects mediaPlayer1 to be set.
     */
    public void initviews() {
        // Fullscreen from the start; the fullscreen button and onBackPressed clear or set it
        // later.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Static handle used by the brightness helpers to reach this window.
        playerActivity = VidoePlayActivity.this;
        surfaceView = (ResizeSurfaceView1) findViewById(R.id.SurfaceView);
        surfaceHolder = surfaceView.getHolder();
        // surfaceCreated, not this method, starts playback, because the player needs a surface to
        // draw to.
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.addCallback(this);
        seekIndicator = (RelativeLayout) findViewById(R.id.forward);
        forward_text = (TextView) findViewById(R.id.forward_text);
        forward_text.setVisibility(View.GONE);
        seekIndicator.setVisibility(View.GONE);
        ivStart = (ImageView) findViewById(R.id.start);
        native_ads = (FrameLayout) findViewById(R.id.frm_native_ads);
        ivFullScreen1 = (ImageView) findViewById(R.id.fullscreen);
        skProgress = (SeekBar) findViewById(R.id.progress);
        skProgress1 = (SeekBar) findViewById(R.id.progress1);
        tvTimeCurrent = (TextView) findViewById(R.id.current);
        tvTimeTotal = (TextView) findViewById(R.id.total);
        tvTimeCurrent1 = (TextView) findViewById(R.id.current1);
        tvTimeTotal1 = (TextView) findViewById(R.id.total1);
        llBottomControl = (LinearLayout) findViewById(R.id.bottom_control);
        tvTitle = (TextView) findViewById(R.id.title);
        ivBack = (ImageView) findViewById(R.id.back);
        rlParent = (FrameLayout) findViewById(R.id.parentview);
        llTitleContainer = (RelativeLayout) findViewById(R.id.title_container);
        ivlock_view = (ImageView) findViewById(R.id.lock_view);
        ivunlock_view = (ImageView) findViewById(R.id.ivunlock_view);
        rel_transpernt_view = (RelativeLayout) findViewById(R.id.rel_transpernt_view);
        previous1 = (ImageView) findViewById(R.id.btn_pre);
        next1 = (ImageView) findViewById(R.id.btnNext);
        mAudioManager1 = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mScaleGestureDetector = new ScaleGestureDetector(getApplicationContext(), new MyScaleGestureListener());
        gestureDetector = new GestureDetector(getApplicationContext(), new GestureListener());
        // Display size at this moment; a later rotation doesn't update it here.
        width = getResources().getDisplayMetrics().widthPixels;
        height = getResources().getDisplayMetrics().heightPixels;
        forward = (ImageView) findViewById(R.id.btn_forward);
        backword = (ImageView) findViewById(R.id.btn_backword);
        Log.e("TAG", "initviews: " + width + " >>> " + height);
        lin_fullscreen_layout = (LinearLayout) findViewById(R.id.fullscreeen_layout);
        lin_pre_layout = (LinearLayout) findViewById(R.id.previous_layout);
        lin_play_layout = (LinearLayout) findViewById(R.id.play_layout);
        lin_next_layout = (LinearLayout) findViewById(R.id.next_layout);
        lin_scale_layout = (LinearLayout) findViewById(R.id.scale_layout);
        lin_equalizer = (LinearLayout) findViewById(R.id.lin_equalizer);
        lin_floting = (LinearLayout) findViewById(R.id.lin_floting);
        layout_equilizer = (LinearLayout) findViewById(R.id.layout_equilizer);
        zoom_percentage = (TextView) findViewById(R.id.zoom_percentage);
        zoom_percentage.setVisibility(View.GONE);
        // While isIntent1 is set, previous and next are shown disabled with greyed icons.
        if (isIntent1) {
            previous1.setEnabled(false);
            next1.setEnabled(false);
            previous1.setBackgroundResource(R.drawable.ic_pre_disable);
            next1.setBackgroundResource(R.drawable.ic_next_disable);
        } else {
            previous1.setEnabled(true);
            next1.setEnabled(true);
            previous1.setBackgroundResource(R.drawable.pre);
            next1.setBackgroundResource(R.drawable.next);

        }

        main_layout = (FrameLayout) findViewById(R.id.main_layout);
        bright_image = (ImageView) findViewById(R.id.brightness);
        seekBar = (SeekBar) findViewById(R.id.broght_seek);

        // No thumb and small padding make the progress and level bars thin lines.
        skProgress.setThumb(null);
        skProgress.setPadding(5, 5, 5, 5);

        seekBar.setThumb(null);
        seekBar.setPadding(5, 5, 5, 5);

        skProgress1.setThumb(null);
        skProgress1.setPadding(5, 5, 5, 5);

        vol_image = (ImageView) findViewById(R.id.volume);
        seekbar_vol = (SeekBar) findViewById(R.id.volume_seek);

        seekbar_vol.setThumb(null);
        seekbar_vol.setPadding(5, 5, 5, 5);

        bandSeekBar1 = (VerticalSeekBar) findViewById(R.id.equilizer_Band1);
        bandSeekBar2 = (VerticalSeekBar) findViewById(R.id.equilizer_Band2);
        bandSeekBar3 = (VerticalSeekBar) findViewById(R.id.equilizer_Band3);
        bandSeekBar4 = (VerticalSeekBar) findViewById(R.id.equilizer_Band4);
        bandSeekBar5 = (VerticalSeekBar) findViewById(R.id.equilizer_Band5);
        // A new player is made unless the floating window's one is still alive; that one goes on
        // here. Listeners are attached before any data source is set.
        if (mediaPlayer1 == null) {
            mediaPlayer1 = new MediaPlayer();
        }
        // Listeners are set on a kept player too, so its callbacks now reach this activity.
        mediaPlayer1.setOnCompletionListener(this);
        mediaPlayer1.setOnErrorListener(this);
        mediaPlayer1.setOnInfoListener(this);
        mediaPlayer1.setOnPreparedListener(this);
        mediaPlayer1.setOnSeekCompleteListener(this);
        mediaPlayer1.setOnVideoSizeChangedListener(this);

        // Holds band levels read back after a preset.
        bandValue = new int[5];
        // Priority 0 on the player's audio session, so the equalizer shapes only this player's
        // sound.
        mEqualizer = new Equalizer(0, mediaPlayer1.getAudioSessionId());
        mEqualizer.setEnabled(true);

        //Get the number of frequency bands for this equalizer engine
        band = mEqualizer.getNumberOfBands();

        //Get the lower band range for the given EQ
        minBandLevel = mEqualizer.getBandLevelRange()[0];
        //Get the upper band range for the given EQ
        maxBandLevel = mEqualizer.getBandLevelRange()[1];
        bandSeekBar1.setOnSeekBarChangeListener(this);
        bandSeekBar2.setOnSeekBarChangeListener(this);
        bandSeekBar3.setOnSeekBarChangeListener(this);
        bandSeekBar4.setOnSeekBarChangeListener(this);
        bandSeekBar5.setOnSeekBarChangeListener(this);

        // Each bar spans the engine's full level range in millibels; a -1500..1500 range gives a
        // max of 3000.
        bandSeekBar1.setMax(maxBandLevel - minBandLevel);
        // The initial progress is each band's level less the range minimum, so a level of 0
        // puts the thumb at 1500.
        bandSeekBar1.setProgress(mEqualizer.getBandLevel((short) 0) - minBandLevel);
        bandSeekBar2.setMax(maxBandLevel - minBandLevel);
        bandSeekBar2.setProgress(mEqualizer.getBandLevel((short) 1) - minBandLevel);
        bandSeekBar3.setMax(maxBandLevel - minBandLevel);
        bandSeekBar3.setProgress(mEqualizer.getBandLevel((short) 2) - minBandLevel);
        bandSeekBar4.setMax(maxBandLevel - minBandLevel);
        bandSeekBar4.setProgress(mEqualizer.getBandLevel((short) 3) - minBandLevel);
        bandSeekBar5.setMax(maxBandLevel - minBandLevel);
        bandSeekBar5.setProgress(mEqualizer.getBandLevel((short) 4) - minBandLevel);

        // Keeps the five bars in band order for indexed access.
        bandSeekBars[0] = bandSeekBar1;
        bandSeekBars[1] = bandSeekBar2;
        bandSeekBars[2] = bandSeekBar3;
        bandSeekBars[3] = bandSeekBar4;
        bandSeekBars[4] = bandSeekBar5;

        presetSpinner = (Spinner) findViewById(R.id.spinnergo);
        // Preset names in the order the spinner shows them; the index is also the preset number.
        ArrayAdapter<String> presetAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_item, presetNames);
        presetAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown);
        presetSpinner.setAdapter(presetAdapter);
        presetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner index is passed straight through as the preset number. The preset
                // list must have as many entries as presetNames.
                switch (position) {
                    case 0:
                        mEqualizer.usePreset((short) 0);
                        break;
                    case 1:
                        mEqualizer.usePreset((short) 1);
                        break;
                    case 2:
                        mEqualizer.usePreset((short) 2);
                        break;
                    case 3:
                        mEqualizer.usePreset((short) 3);
                        break;
                    case 4:
                        mEqualizer.usePreset((short) 4);
                        break;
                    case 5:
                        mEqualizer.usePreset((short) 5);
                        break;
                    case 6:
                        mEqualizer.usePreset((short) 6);
                        break;
                    case 7:
                        mEqualizer.usePreset((short) 7);
                        break;
                    case 8:
                        mEqualizer.usePreset((short) 8);
                        break;
                    case 9:
                        mEqualizer.usePreset((short) 9);
                        break;
                    default:
                        break;
                }

                // Reads back the levels the preset set for bands 0 to 4 so the bars can match.
                for (int eq = 0; eq < 5; eq++) {
                    bandValue[eq] = mEqualizer.getBandLevel((short) eq);
                }
                // After a preset, progress is the band level less the range minimum. For a
                // -1500..1500 range a level of 0 puts the thumb at 1500.
                bandSeekBar1.setProgress(bandValue[0] - minBandLevel);
                bandSeekBar2.setProgress(bandValue[1] - minBandLevel);
                bandSeekBar3.setProgress(bandValue[2] - minBandLevel);
                bandSeekBar4.setProgress(bandValue[3] - minBandLevel);
                bandSeekBar5.setProgress(bandValue[4] - minBandLevel);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ivScale = (ImageView) findViewById(R.id.ratio);
        // One background thread ticks once a second after a 200 ms delay; it only posts a message,
        // so mediaPlayerMonitor runs on the thread that owns monitorHandler.
        myScheduledExecutorService = Executors.newScheduledThreadPool(1);
        myScheduledExecutorService.scheduleWithFixedDelay(new Runnable() {

            @Override
            public void run() {
                monitorHandler.sendMessage(monitorHandler.obtainMessage());
            }

        }, 200, 1000, TimeUnit.MILLISECONDS);
        // Lets the window colour the status bar from API 21 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.black_de));
        }
        // Starts with both bars hidden; the hide runnable is built here, though not posted.
        llBottomControl.setVisibility(View.INVISIBLE);
        llTitleContainer.setVisibility(View.INVISIBLE);
        startDismissControlViewTimer();
        // onCreate cleared the lock, so this takes the unlock branch, which makes both bars
        // visible again and cancels any pending hide.
        LockAndUnlocVideoView(isLockEnable1);
        OnClickEvetnts();

    }


    /**
     * Bars in band order, filled in initviews.
     */
    private SeekBar[] bandSeekBars = new SeekBar[5];

    /**
     * Ten entries, matching the spinner cases 0 to 9 that call usePreset with the same index.
     */
    String[] presetNames = {
            "Normal",
            "Classic",
            "Dance",
            "Flat",
            "Folk",
            "Heavy Metal",
            "Hip Hop",
            "Jazz",
            "Pop",
            "Rock"
    };

    ArrayList<String> spinData = new ArrayList<>();
    /**
     * Band count reported by the engine.
     */
    short band;
    int[] bandValue;
    /**
     * Band level range in millibels from getBandLevelRange; bar progress is the level less
     * minBandLevel.
     */
    short minBandLevel;
    short maxBandLevel;

    /**
     * Shared listener for the five equalizer bars. The level is minBandLevel plus progress: with a
     * -1500 minimum, progress 2000 sets band level 500. It runs for programmatic changes too.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.equilizer_Band1:
                mEqualizer.setBandLevel((short) 0, (short) (minBandLevel + progress));
                break;
            case R.id.equilizer_Band2:
                mEqualizer.setBandLevel((short) 1, (short) (minBandLevel + progress));
                break;
            case R.id.equilizer_Band3:
                mEqualizer.setBandLevel((short) 2, (short) (minBandLevel + progress));
                break;
            case R.id.equilizer_Band4:
                mEqualizer.setBandLevel((short) 3, (short) (minBandLevel + progress));
                break;
            case R.id.equilizer_Band5:
                mEqualizer.setBandLevel((short) 4, (short) (minBandLevel + progress));
                break;
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Shows that the current item can't play; OK or cancel moves forward one item and tries to
     * load it, resetting the bars and icon. Any error while building the dialog is only logged.
     */
    public void cannotplay() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(data.get(position).title);
            builder.setMessage("This video can't ic_play");
            builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        // Moving forward means a failing item is skipped, not retried.
                        position++;
                        // Past the last item nothing is loaded, as on the cancel path.
                        if (position < data.size()) {
                            mediaPlayer1.reset();
                            mediaPlayer1.setDataSource(data.get(position).path);
                            Log.d(TAG, "intentData: " + position + "     " + data.get(position).path);
                            mediaPlayer1.setDisplay(surfaceHolder);
                            mediaPlayer1.prepare();
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (IndexOutOfBoundsException e) {
                    }
                    // The bars are reset even when nothing new was loaded, so the max then comes
                    // from whatever state the player is in.
                    surfaceView.requestFocus();
                    skProgress.setProgress(0);
                    skProgress1.setProgress(0);
                    skProgress.setMax(mediaPlayer1.getDuration());
                    skProgress1.setMax(mediaPlayer1.getDuration());
                    new Thread(VidoePlayActivity.this).start();
                    updateStartImage();
                }
            });
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    try {
                        position++;
                        if (position < data.size()) {
                            mediaPlayer1.reset();
                            mediaPlayer1.setDataSource(data.get(position).path);
                            Log.d(TAG, "intentData: " + position + "     " + data.get(position).path);
                            mediaPlayer1.setDisplay(surfaceHolder);
                            mediaPlayer1.prepare();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    surfaceView.requestFocus();
                    skProgress.setProgress(0);
                    skProgress1.setProgress(0);
                    skProgress.setMax(mediaPlayer1.getDuration());
                    skProgress1.setMax(mediaPlayer1.getDuration());
                    new Thread(VidoePlayActivity.this).start();
                    updateStartImage();
                }
            });
            builder.show();
        } catch (Exception e) {
            Log.e(TAG, "cannotplay: " + e.getMessage());
        }
    }

    /**
     * Starts the current item after the surface exists. It sets the title, takes the surface's
     * layout params into mRootParam1 and, depending on the "SHOW_RESUME" setting, plays from the
     * start or asks whether to resume.
     */
    void playfunction() {
        Log.e("TAG", "playfunction: ");
        try {
            tvTitle.setText(data.get(position).title);
            mRootParam1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
            // The object created above is replaced at once; from here mRootParam1 is the surface's
            // own params.
            mRootParam1 = (android.widget.FrameLayout.LayoutParams) surfaceView.getLayoutParams();
            // "0" turns on resume handling; any other value plays from the start without asking.
            if (preferencesHalper.getSettings(getApplicationContext(), "SHOW_RESUME").equals("0")) {
                Log.e(TAG, "playfunction:== " + preferencesHalper.getDuration(getApplicationContext(), "second" + data.get(position).path) + "     " + preferencesHalper.getDuration(getApplicationContext(), "minute" + data.get(position).path));
                // The saved clock is compared with the saved total, field by field, at
                // whole-second precision. If they match, the last run reached the end, so playback
                // restarts without asking. Any other saved state opens the resume dialog. All keys
                // are suffixed with the video's path.
                if (preferencesHalper.getDuration(getApplicationContext(), "hour" + data.get(position).path) == preferencesHalper.getDuration(getApplicationContext(), "total_hour" + data.get(position).path) && preferencesHalper.getDuration(getApplicationContext(), "second" + data.get(position).path) == preferencesHalper.getDuration(getApplicationContext(), "total_second" + data.get(position).path) && preferencesHalper.getDuration(getApplicationContext(), "minute" + data.get(position).path) == preferencesHalper.getDuration(getApplicationContext(), "total_minute" + data.get(position).path)) {
                    Log.e(TAG, "playfunction: 1111111111 >>>>> ....." + position);

                    try {
                        // stop before reset ends any current playback before loading the same or a
                        // new path.
                        mediaPlayer1.stop();
                        mediaPlayer1.reset();
                        Log.d(TAG, "playfunction: " + data.get(position).path);
                        mediaPlayer1.setDataSource(data.get(position).path);
                        mediaPlayer1.prepare();
                    } catch (Exception e) {
                        Log.e("TAG", "playfunction:Exception " + e.getMessage());
                        Log.v(LOGTAG, e.getMessage());
                        cannotplay();
                    }
                    // No start call here; onPrepared starts playback once the player reports
                    // prepared.
                    new Thread(this).start();
                } else {
                    showResumeDialog();
                }
            } else {
                Log.e(TAG, "playfunction: 22222222 >>>>> ....." + position);
                // Plays from the start without a dialog; onPrepared again starts the player.
                mediaPlayer1.reset();
                mediaPlayer1.setDataSource(data.get(position).path);
                Log.e("TAG", "playfunction:>>>> " + data.get(position).path);
                mediaPlayer1.prepare();
            }
            // Any exception in this method, such as an index out of range, is dropped and nothing
            // plays.
            updateStartImage();
        } catch (Exception e) {
        }

    }

    /**
     * Offers two choices for the current item: start over, which loads it at 0, or resume, which
     * loads it and seeks to the saved millisecond position. Cancelling the dialog closes the
     * screen.
     */
    private void showResumeDialog() {
        try {
            Log.d(TAG, "intentData: " + position + "  >>>size " + data.size() + "     " + data.get(position).path);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(data.get(position).title);
            builder.setPositiveButton(R.string.start_over, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        // Start over: a load failure opens cannotplay, which moves to the next
                        // item.
                        mediaPlayer1.reset();
                        mediaPlayer1.setDataSource(data.get(position).path);
                        Log.d(TAG, "intentData: " + position + "     " + data.get(position).path);
                        mediaPlayer1.setDisplay(surfaceHolder);
                        mediaPlayer1.prepare();
                    } catch (IOException e) {
                        Log.e("TAG", "intentData:IOException " + e.getMessage());
                        cannotplay();
                        e.printStackTrace();
                    }
                    surfaceView.requestFocus();
                    skProgress.setProgress(0);
                    skProgress1.setProgress(0);
                    skProgress.setMax(mediaPlayer1.getDuration());
                    skProgress1.setMax(mediaPlayer1.getDuration());
                    new Thread(VidoePlayActivity.this).start();
                    updateStartImage();
                }
            });
            builder.setNegativeButton(R.string.resume, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        if (mediaPlayer1 != null) {
                            mediaPlayer1.reset();
                            mediaPlayer1.setDataSource(data.get(position).path);
                            mediaPlayer1.setDisplay(surfaceHolder);
                            Log.d(TAG, "intentData: " + position + "     " + data.get(position).path);
                            mediaPlayer1.prepare();
                        }
                        surfaceView.requestFocus();
                        // Resume uses the millisecond position stored under "duration" plus the
                        // video's path, which saveProgress writes.
                        skProgress.setProgress(preferencesHalper.getDuration(getApplicationContext(), "duration" + data.get(position).path));
                        skProgress1.setProgress(preferencesHalper.getDuration(getApplicationContext(), "duration" + data.get(position).path));
                        // Seeks right after the synchronous prepare, so the player already has the
                        // file's duration and can take the position.
                        mediaPlayer1.seekTo(preferencesHalper.getDuration(getApplicationContext(), "duration" + data.get(position).path));
                        skProgress.setMax(mediaPlayer1.getDuration());
                        skProgress1.setMax(mediaPlayer1.getDuration());
                        new Thread(VidoePlayActivity.this).start();
                        updateStartImage();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            });

            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    Log.e("dialogcancle", "dialogcancle");
                    // Dismissing without a choice leaves the screen, since nothing has been loaded
                    // to show.
                    VidoePlayActivity.this.finish();
                }
            });
            builder.show();
        } catch (Exception e) {
        }
    }


    /**
     * Runs once a second on the monitor handler. While playing it writes the current and total
     * time to both label pairs, moves both bars to the position in milliseconds and refreshes the
     * play icon; while paused it changes nothing.
     */
    private void mediaPlayerMonitor() {
        try {
            if (mediaPlayer1 != null) {
                if (mediaPlayer1.isPlaying()) {
                    int mediaDuration = mediaPlayer1.getDuration();
                    int mediaPosition = mediaPlayer1.getCurrentPosition();
                    Log.d(TAG, "mediaPlayerMonitor: " + mediaPlayer1.getDuration());

                    String currentTime = Utils1.stringForTime(mediaPlayer1.getCurrentPosition());
                    String fulTime = Utils1.stringForTime(mediaPlayer1.getDuration());
                    tvTimeCurrent.setText(currentTime);
                    tvTimeTotal.setText(fulTime);
                    tvTimeCurrent1.setText(currentTime);
                    tvTimeTotal1.setText(fulTime);
                    skProgress.setProgress(mediaPosition);
                    skProgress1.setProgress(mediaPosition);
                    updateStartImage();
                }

            }
        } catch (IllegalFormatConversionException e) {
        }
    }

    /**
     * Created with the activity, so it handles the executor's messages on that thread and
     * mediaPlayerMonitor can update views.
     */
    Handler monitorHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mediaPlayerMonitor();
        }
    };


    /**
     * Icon and ad frame follow player state: playing shows pause and hides the ad frame, paused
     * shows play and shows it. With no player nothing changes.
     */
    public static void updateStartImage() {
        if (mediaPlayer1 != null) {
            if (mediaPlayer1.isPlaying()) {
                native_ads.setVisibility(View.GONE);
                ivStart.setImageResource(R.drawable.ic_pause);
            } else {
                native_ads.setVisibility(View.VISIBLE);
                ivStart.setImageResource(R.drawable.ic_play);
            }
        }
    }

    /**
     * Only creates the hide runnable; callers post it through mHandler with a delay.
     */
    public static void startDismissControlViewTimer() {
        mRunnable = new Runnable() {

            @Override
            public void run() {
                dismissControlView();
            }
        };
    }

    public static void dismissControlView() {
        onClickToggleClear();
    }

    /**
     * Toggles the controls. When both bars are visible it hides them, sliding the title up;
     * otherwise it shows both and posts the same toggle again 3000 ms later, so shown bars hide on
     * their own.
     */
    public static void onClickToggleClear() {
        if (llBottomControl.getVisibility() == View.VISIBLE && llTitleContainer.getVisibility() == View.VISIBLE) {
            updateStartImage();
            llBottomControl.setVisibility(View.GONE);
            TranslateAnimation animate = new TranslateAnimation(0, 0, 0, -llTitleContainer.getHeight());
            animate.setDuration(500);
            animate.setFillAfter(true);
            llTitleContainer.startAnimation(animate);
            llTitleContainer.setVisibility(View.INVISIBLE);
        } else {
            updateStartImage();
            ivStart.setVisibility(View.VISIBLE);
            llBottomControl.setVisibility(View.VISIBLE);
            TranslateAnimation animate = new TranslateAnimation(0, 0, -llTitleContainer.getHeight(), 0);
            animate.setDuration(500);
            animate.setFillAfter(true);
            llTitleContainer.startAnimation(animate);
            llTitleContainer.setVisibility(View.VISIBLE);
            mHandler.removeCallbacks(mRunnable);
            mHandler.postDelayed(mRunnable, 3000);
        }
    }


    /**
     * Sets up sensor-driven rotation only when unlocked and the "AUTO_ROTATED" setting is "0". The
     * listener is created once per activity and re-enabled on each resume; onPause disables it.
     */
    @Override
    protected void onResume() {
        if (!isLockEnable1) {
            if (preferencesHalper.getSettings(getApplicationContext(), "AUTO_ROTATED").equals("0")) {
                if (mOrientationEventListener == null) {
                    mOrientationEventListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {

                        @Override
                        public void onOrientationChanged(int orientation) {
                            // Buckets the angle in degrees: 315 to 45 is portrait, 225 to 315
                            // landscape, 135 to 225 upside-down portrait and 45 to 135 the other
                            // landscape.
                            int lastOrientation = mOrientation;
                            if (orientation >= 315 || orientation < 45) {
                                if (mOrientation != ORIENTATION_PORTRAIT_NORMAL) {
                                    mOrientation = ORIENTATION_PORTRAIT_NORMAL;
                                }
                            } else if (orientation < 315 && orientation >= 225) {
                                mOrientation = ORIENTATION_LANDSCAPE_NORMAL;
                                if (mOrientation != ORIENTATION_LANDSCAPE_NORMAL) {
                                    mOrientation = ORIENTATION_LANDSCAPE_NORMAL;
                                }

                            } else if (orientation < 225 && orientation >= 135) {
                                mOrientation = ORIENTATION_PORTRAIT_INVERTED;
                                if (mOrientation != ORIENTATION_PORTRAIT_INVERTED) {
                                    mOrientation = ORIENTATION_PORTRAIT_INVERTED;
                                }

                            } else {
                                if (mOrientation != ORIENTATION_LANDSCAPE_INVERTED) {
                                    mOrientation = ORIENTATION_LANDSCAPE_INVERTED;
                                }
                            }
                            // Acts only on a bucket change; mOrientation starts at -1, so the
                            // first reading always counts as a change.
                            if (lastOrientation != mOrientation) {
                                changeRotation(mOrientation, lastOrientation);
                            }
                        }
                    };
                }

                if (mOrientationEventListener.canDetectOrientation()) {
                    mOrientationEventListener.enable();
                }
            }
        }
        super.onResume();
    }

    /**
     * Keeps the screen's current mode and only lets the sensor choose which way up it is. In
     * landscape mode only landscape readings request sensor landscape, and in portrait only
     * portrait readings request sensor portrait; other readings are ignored.
     */
    private void changeRotation(int orientation, int lastOrientation) {
        if (isLandscape) {
            switch (orientation) {
                case VidoePlayActivity.ORIENTATION_LANDSCAPE_NORMAL:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    break;
                case VidoePlayActivity.ORIENTATION_LANDSCAPE_INVERTED:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    break;
                default:
                    break;
            }
        } else {
            switch (orientation) {
                case VidoePlayActivity.ORIENTATION_PORTRAIT_NORMAL:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    break;
                case VidoePlayActivity.ORIENTATION_PORTRAIT_INVERTED:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    Log.v("CameraActivity", "Orientation = 270");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Stops sensor updates and stores the current item as the last played under several keys,
     * including its title, bucket, index, group and path.
     */
    @Override
    protected void onPause() {
        if (mOrientationEventListener != null) {
            mOrientationEventListener.disable();

        }
        if (data != null) {
            try {
                Log.e("ic_pause", position + "   == " + data.size());
                // Saves the current item as last played when the index is in range. An index past
                // the end saves the previous item instead.
                if (data.size() > position) {
                    preferencesHalper.saveSettings(getApplicationContext(), "last_played_video", data.get(position).title);
                    preferencesHalper.saveSettings(getApplicationContext(), "LAST_BUCKET_ID", data.get(position).bucket_name);
                    preferencesHalper.saveSettings(getApplicationContext(), data.get(position).bucket_name, data.get(position).title);
                    preferencesHalper.saveSettings(getApplicationContext(), "LAST_POSITON", String.valueOf(position));
                    preferencesHalper.saveSettings(getApplicationContext(), "LAST_GROUP_POSITON", String.valueOf(group_pos));
                    preferencesHalper.saveSettings(getApplicationContext(), "LAST_VIDEO_PATH1", data.get(position).path);
                } else if (position >= 0) {
                    preferencesHalper.saveSettings(getApplicationContext(), "last_played_video", data.get(position - 1).title);
                    preferencesHalper.saveSettings(getApplicationContext(), "LAST_BUCKET_ID", data.get(position - 1).bucket_name);
                    preferencesHalper.saveSettings(getApplicationContext(), data.get(position - 1).bucket_name, data.get(position - 1).title);
                    preferencesHalper.saveSettings(getApplicationContext(), "LAST_POSITON", String.valueOf(position - 1));
                    preferencesHalper.saveSettings(getApplicationContext(), "LAST_GROUP_POSITON", group_pos);
                    preferencesHalper.saveSettings(getApplicationContext(), "LAST_VIDEO_PATH1", data.get(position - 1).path);
                }
                Log.e(TAG, "onPause:--------------- " + data.get(position).path);
            } catch (Exception e) {

            }
        }

        super.onPause();
    }


    /**
     * Saves the resume point for the item at the given index, but only while the player is
     * playing. Clock fields come from the millisecond position: 3,725,000 ms gives hour 1, minute
     * (125,000 / 60,000) = 2 and second 5, that is 1:02:05. Any error is ignored.
     */
    protected void saveProgress(int position) {
        try {
            Log.v("mediaplayer1234", String.valueOf(surfaceView != null));

            if (mediaPlayer1 != null) {
                if (mediaPlayer1.isPlaying()) {
                    int durationInMillis = mediaPlayer1.getDuration();
                    int positionInMillis = mediaPlayer1.getCurrentPosition();

                    int durationHour = durationInMillis / (1000 * 60 * 60);
                    int durationMint = (durationInMillis % (1000 * 60 * 60)) / (1000 * 60);
                    int durationSec = ((durationInMillis % (1000 * 60 * 60)) % (1000 * 60)) / 1000;
                    int currentHour = positionInMillis / (1000 * 60 * 60);
                    int currentMint = (positionInMillis % (1000 * 60 * 60)) / (1000 * 60);
                    int currentSec = ((positionInMillis % (1000 * 60 * 60)) % (1000 * 60)) / 1000;
                    Log.e("positionofpre", String.valueOf(position));
                    // The printed form drops the hour field when the total is under an hour, as in
                    // 02:05/04:10.
                    if (durationHour > 0) {
                        System.out.print(" 1 = " + position + String.format("%02d:%02d:%02d/%02d:%02d:%02d", currentHour, currentMint, currentSec, durationHour, durationMint, durationSec));
                    } else {
                        System.out.print(" 1 = " + position + String.format("%02d:%02d/%02d:%02d", currentMint, currentSec, durationMint, durationSec));
                    }
                    // Six clock fields and the raw position are stored per video path. playfunction
                    // and the resume dialog read them back under the same key names.
                    preferencesHalper.saveDuration(getApplicationContext(), "hour" + data.get(position).path, currentHour);
                    preferencesHalper.saveDuration(getApplicationContext(), "minute" + data.get(position).path, currentMint);
                    preferencesHalper.saveDuration(getApplicationContext(), "second" + data.get(position).path, currentSec);
                    preferencesHalper.saveDuration(getApplicationContext(), "total_hour" + data.get(position).path, durationHour);
                    preferencesHalper.saveDuration(getApplicationContext(), "total_minute" + data.get(position).path, durationMint);
                    preferencesHalper.saveDuration(getApplicationContext(), "total_second" + data.get(position).path, durationSec);
                    preferencesHalper.saveDuration(getApplicationContext(), "duration" + data.get(position).path, mediaPlayer1.getCurrentPosition());
                }

            }
        } catch (Exception e) {

        }
    }


    /**
     * Saves progress and returns to portrait without fullscreen before leaving. The player is
     * released only when the floating service doesn't hold it; otherwise it keeps playing for the
     * service.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Log.d("TAG", "intentData_12: " + position);
        saveProgress(position);
        if (!isFromService) {
            if (mediaPlayer1 != null) {
                mediaPlayer1.release();
                mediaPlayer1 = null;
            }

        }

        super.onBackPressed();
    }

    /**
     * Releases the player unless the floating service holds it, then stops the monitor thread and
     * releases the equalizer.
     */
    @Override
    protected void onDestroy() {
        if (!isFromService) {
            if (mediaPlayer1 != null) {
                mediaPlayer1.release();
                mediaPlayer1 = null;
            }
        }
        // The clock and the equalizer belong to this screen.
        myScheduledExecutorService.shutdown();
        mEqualizer.release();

        super.onDestroy();
    }

    /**
     * Advances to the next item when playback ends. When isIntent1 is set the screen closes
     * instead. Past the last item, or in search mode, it saves and finishes; a load failure opens
     * cannotplay.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (isIntent1 == true) {
            isIntent1 = false;
            VidoePlayActivity.this.finish();
        } else {
            mediaPlayer1 = mp;
            Log.d("TAG", "onCompletion: " + position);
            // With isFromService set the index isn't advanced, so the check below reloads the same
            // item from the start.
            if (isFromService) {
                mediaPlayer1.start();
            } else {
                position++;
            }

            if (data.size() > position && !WdConstant.fromSearch) {
                try {
                    // Saves progress for the item that just ended, which is one below the
                    // advanced position.
                    saveProgress(position - 1);
                    // The same player is reset and loaded in place, keeping its audio session and
                    // listeners.
                    mp.reset();
                    mp.setDataSource(data.get(position).path);
                    mp.prepare();
                    mp.start();
                    tvTitle.setText(data.get(position).title);

                    surfaceView.requestFocus();
                    skProgress.setProgress(0);
                    skProgress.setMax(mp.getDuration());
                    skProgress1.setProgress(0);
                    skProgress1.setMax(mp.getDuration());
                    tvTitle.setText(data.get(position).title);
                    new Thread(VidoePlayActivity.this).start();
                    Log.e("abcabcabc", position + "   >>   " + data.size());
                } catch (Exception e) {
                    Log.e("TAG", "onCompletion:>>> " + e.getMessage());
                    cannotplay();
                }
            } else {
                try {
                    saveProgress(position - 1);
                } catch (Exception e) {
                }
                VidoePlayActivity.this.finish();
            }
        }
    }

    /**
     * Only logs. Returning false lets MediaPlayer follow an error with onCompletion, so a failing
     * item leads on to the next one.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
            Log.v(LOGTAG, "Media Error, Server Died " + extra);

        } else if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN) {
            Log.v(LOGTAG, "Media Error, Error Unknown " + extra);

        }
        return false;
    }

    /**
     * Info events are not handled.
     */
    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }

    /**
     * Runs after each prepare: records the video size, sets both bars' max to the duration,
     * rebinds the equalizer and starts playback. If the player came back from the floating
     * service, it also seeks to the service's position.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        videoWidth = mp.getVideoWidth();
        videoHeight = mp.getVideoHeight();
        skProgress.setMax(mp.getDuration());
        skProgress1.setMax(mp.getDuration());
        mediaPlayer1 = mp;

        // A fresh equalizer is made for the prepared session and enabled, and the one it replaces
        // is released. The bars and preset listener drive the field, so they follow it.
        Equalizer lastEqualizer = mEqualizer;
        mEqualizer = new Equalizer(0, mediaPlayer1.getAudioSessionId());
        mEqualizer.setEnabled(true);
        lastEqualizer.release();
        surfaceView.requestFocus();
        mediaPlayer1.start();
        Log.e("TAG", "onPrepared:>> " + isFromService);
        // The flag is cleared before the seek so a later prepare doesn't seek again.
        if (isFromService) {
            isFromService = false;
            mediaPlayer1.seekTo(FloatingService.mpCurrentPosition);
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {

    }

    /**
     * Picks orientation from the video's shape: taller than wide gives portrait, anything else,
     * including square, gives landscape and marks fullscreen mode.
     */
    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {


        if (width < height) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        } else {
            isLandscape = true;
            ivFullScreen1.setBackgroundResource(R.drawable.ic_roteat_screen);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * The player can only draw once a surface exists, so the display is attached here and the
     * holder kept for later reloads.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.e("TAG:", "surfaceCreated: ");
        if (mediaPlayer1 != null) {
            mediaPlayer1.setDisplay(holder);
            Log.e("TAG", "surfaceCreated:  >>> " + position);
            this.surfaceHolder = holder;
            // Coming from the service the prepared player is reused and only resumed if paused,
            // under its title and with the bars at its duration. This screen owns it again from
            // here, so back or leaving releases it.
            if (isFromService) {
                isFromService = false;
                tvTitle.setText(data.get(position).title);
                skProgress.setMax(mediaPlayer1.getDuration());
                skProgress1.setMax(mediaPlayer1.getDuration());
                Log.e("TAG", "surfaceCreated: " + mediaPlayer1.isPlaying());
                if (!mediaPlayer1.isPlaying()) {
                    mediaPlayer1.start();
                }
            } else {
                playfunction();
            }
        } else {
            // With no player, such as after one was released, there is nothing to show and the
            // screen closes.
            VidoePlayActivity.this.finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void run() {

    }

    /**
     * Pinch zoom that resizes the surface directly. Each pinch starts from the surface's current
     * size and multiplies it by each scale step, while mScaleFactor1 keeps the total zoom shown as
     * a percentage.
     */
    private class MyScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener {
        private int mH, mW;

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            try {
                isbrightness = false;
                isvolume = false;
                isforward1 = false;
                isGesture = true;
                bright_image.setVisibility(View.GONE);
                seekBar.setVisibility(View.GONE);
                vol_image.setVisibility(View.GONE);
                seekbar_vol.setVisibility(View.GONE);
                seekIndicator.setVisibility(View.GONE);
                forward_text.setVisibility(View.GONE);
                zoom_percentage.setVisibility(View.VISIBLE);

                // Example: a 1080x607 surface with factor 1.1 becomes 1188x667. Truncating to int
                // loses fractions at each step.
                mW = (int) (mW * detector.getScaleFactor());
                mH = (int) (mH * detector.getScaleFactor());

                if (mW < MIN_WIDTH) {    // below the minimum width, fall back to the current surface size
                    mW = surfaceView.getWidth();
                    mH = surfaceView.getHeight();
                } else if (mW < 10000) {

                    // Sizes at or above 10000 pixels wide are not applied.
                    surfaceView.setFixedVideoSize(mW, mH);
                    mRootParam1.height = mH;
                    mRootParam1.width = mW;
                    surfaceView.invalidate();
                    mScaleFactor1 *= detector.getScaleFactor();
                    // The zoom, kept between 0.1 and 8 times, shows as a percentage: 1.5 shows
                    // "150%".
                    mScaleFactor1 = Math.max(0.1f, Math.min(mScaleFactor1, 8.0f));
                    zoom_percentage.setText(Math.round(mScaleFactor1 * 100) + "%");
                }
            } catch (Exception e) {
            }

            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            isbrightness = false;
            isvolume = false;
            isforward1 = false;
            isGesture = true;
            bright_image.setVisibility(View.GONE);
            seekBar.setVisibility(View.GONE);
            vol_image.setVisibility(View.GONE);
            seekbar_vol.setVisibility(View.GONE);
            seekIndicator.setVisibility(View.GONE);
            forward_text.setVisibility(View.GONE);
            zoom_percentage.setVisibility(View.VISIBLE);
            mW = surfaceView.getWidth();
            mH = surfaceView.getHeight();

            Log.d("onScaleBegin", "scale=" + detector.getScaleFactor() + ", w=" + mW + ", h=" + mH);

            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {

            Log.d("onScaleEnd", "scale=" + detector.getScaleFactor() + ", w=" + mW + ", h=" + mH);
        }


    }

    /**
     * Activity-level copy of the drag handling, reached for touch events that no view consumes.
     * Unlike the main_layout listener it doesn't mute during seek, check write-settings access or
     * close on an exception.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        gestureDetector.onTouchEvent(e);

        float currentX = e.getX();
        float currentY = e.getY();
        mScaleGestureDetector.onTouchEvent(e);

        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionX = currentX;
                mLastMotionY = currentY;
                startX = (int) currentX;
                startY = (int) currentY;
                break;
            case MotionEvent.ACTION_MOVE:
                float withChange = currentX - mLastMotionX;
                float heightChange = currentY - mLastMotionY;
                boolean isAdjustAudio = false;
                if ((Math.abs(withChange) > threshold) && (Math.abs(heightChange) > threshold)) {
                    if (Math.abs(withChange) < Math.abs(heightChange)) {
                        isAdjustAudio = true;

                    } else {
                        isAdjustAudio = false;
                    }
                } else if ((Math.abs(withChange) < threshold) && Math.abs(heightChange) > threshold) {
                    isAdjustAudio = true;
                } else if ((Math.abs(withChange) > threshold) && (Math.abs(heightChange) < threshold)) {
                    isAdjustAudio = false;
                } else {
                    // Moves under threshold on both axes are ignored and don't move the reference
                    // point.
                    break;
                }
                if (isAdjustAudio) {
                    if (currentX < (width / 2) && isbrightness) {
                        if (llBottomControl.getVisibility() == View.VISIBLE || llTitleContainer.getVisibility() == View.VISIBLE) {
                            updateStartImage();
                            llBottomControl.setVisibility(View.INVISIBLE);
                            llTitleContainer.setVisibility(View.INVISIBLE);
                        }
                        zoom_percentage.setVisibility(View.GONE);
                        bright_image.setVisibility(View.VISIBLE);
                        seekBar.setVisibility(View.VISIBLE);
                        vol_image.setVisibility(View.GONE);
                        seekbar_vol.setVisibility(View.GONE);
                        seekIndicator.setVisibility(View.GONE);
                        forward_text.setVisibility(View.GONE);
                        isbrightness = true;
                        isvolume = false;
                        isforward1 = false;
                        isGesture = false;

                        if (heightChange > 0) {
                            lightDown(Math.abs(heightChange));
                        } else if (heightChange < 0) {
                            lightUp(Math.abs(heightChange));
                        }
                    } else if (isvolume) {
                        if (llBottomControl.getVisibility() == View.VISIBLE || llTitleContainer.getVisibility() == View.VISIBLE) {
                            updateStartImage();
                            llBottomControl.setVisibility(View.INVISIBLE);
                            llTitleContainer.setVisibility(View.INVISIBLE);
                        }
                        zoom_percentage.setVisibility(View.GONE);
                        vol_image.setVisibility(View.VISIBLE);
                        seekbar_vol.setVisibility(View.VISIBLE);
                        bright_image.setVisibility(View.GONE);
                        seekBar.setVisibility(View.GONE);
                        seekIndicator.setVisibility(View.GONE);
                        forward_text.setVisibility(View.GONE);
                        isbrightness = false;
                        isvolume = true;
                        isforward1 = false;
                        isGesture = false;

                        if (heightChange > 0) {
                            volumeDown(Math.abs(heightChange));
                        } else if (heightChange < 0) {
                            volumeUp(Math.abs(heightChange));
                        }
                    }
                } else {
                    if (isforward1) {
                        if (llBottomControl.getVisibility() == View.VISIBLE || llTitleContainer.getVisibility() == View.VISIBLE) {
                            updateStartImage();
                            llBottomControl.setVisibility(View.INVISIBLE);
                            llTitleContainer.setVisibility(View.INVISIBLE);
                        }
                        zoom_percentage.setVisibility(View.GONE);
                        bright_image.setVisibility(View.GONE);
                        seekBar.setVisibility(View.GONE);
                        vol_image.setVisibility(View.GONE);
                        seekbar_vol.setVisibility(View.GONE);
                        seekIndicator.setVisibility(View.VISIBLE);
                        forward_text.setVisibility(View.VISIBLE);
                        isbrightness = false;
                        isvolume = false;
                        isforward1 = true;
                        isGesture = false;

                        if (withChange > 0) {
                            forward(Math.abs(withChange));
                        } else if (withChange < 0) {
                            backward(Math.abs(withChange));
                        }
                    }
                }
                mLastMotionX = currentX;
                mLastMotionY = currentY;
                break;
            case MotionEvent.ACTION_UP:
                isbrightness = true;
                isvolume = true;
                isforward1 = true;
                isGesture = true;
                zoom_percentage.setVisibility(View.GONE);
                bright_image.setVisibility(View.GONE);
                seekBar.setVisibility(View.GONE);
                vol_image.setVisibility(View.GONE);
                seekbar_vol.setVisibility(View.GONE);
                seekIndicator.setVisibility(View.GONE);
                forward_text.setVisibility(View.GONE);
                if (Math.abs(currentX - startX) > threshold || Math.abs(currentY - startY) > threshold)
                    isClick = false;
                mLastMotionX = 0;
                mLastMotionY = 0;
                startX = 0;
                if (isClick) {
                }
                isClick = true;
        }
        return true;
    }


    /**
     * Dims by one BRIGHTNESS_STEP per move event when the result stays above 0: from 100 it sets
     * 90, and from 10 it stays, since 0 isn't above LOW.
     */
    private void lightDown(float delatY) {
        int brightness = getCurrentBrightness();
        if (brightness - BRIGHTNESS_STEP > Screen.Brightness.LOW) {
            brightness = brightness - BRIGHTNESS_STEP;
            setScreenBrightness(playerActivity.getWindow(), brightness);
            Log.d("touch", "volumeDown: "+brightness);

        }
    }

    /**
     * Brightens by one BRIGHTNESS_STEP per move event while the result is at most 255: from 250
     * nothing happens, since 260 is over HIGH.
     */
    private void lightUp(float delatY) {
        int brightness = getCurrentBrightness();
        if (brightness + BRIGHTNESS_STEP <= Screen.Brightness.HIGH) {
            brightness = brightness + BRIGHTNESS_STEP;
            Log.e("activityheight1234", String.valueOf(brightness));
            setScreenBrightness(playerActivity.getWindow(), brightness);
            Log.d("touch", "volumeUp: "+brightness);

        }
    }


    /**
     * Writes the system brightness setting and the window's own brightness, on a 0..1 scale: a
     * value of 128 gives 128 / 255, about 0.5. The bar then shows the stored setting.
     */
    public void setScreenBrightness(Window window, int value) {
        Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, value);
        WindowManager.LayoutParams layoutpars = window.getAttributes();
        layoutpars.screenBrightness = value / (float) Screen.Brightness.HIGH;
        window.setAttributes(layoutpars);
        seekBar.setProgress(android.provider.Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
    }

    /**
     * Reads the system brightness setting, 0 if it can't be read, and mirrors it on the brightness
     * bar before returning it.
     */
    public int getCurrentBrightness() {
        seekBar.setProgress(android.provider.Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
        Log.d("getCurrentBrightness: ",String.valueOf(android.provider.Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0)));
        return android.provider.Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
    }

    /**
     * Drag distance sets the step count as a share of screen height times three full ranges: with
     * height 2000, a 50-pixel move and max 15, delta is 0.025 x 15 x 3 = 1.125, so one step down,
     * floored at 0.
     */
    private void volumeDown(float delatY) {
        int maxVolume = mAudioManager1.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVolume = mAudioManager1.getStreamVolume(AudioManager.STREAM_MUSIC);

        int delta = (int) ((delatY / height) * maxVolume * 3);
        int vol = Math.max(currentVolume - delta, 0);

        mAudioManager1.setStreamVolume(AudioManager.STREAM_MUSIC, vol, 0);
        Log.d("TAG", "volumeUp: " + vol);

        if (vol == 0) {
            vol_image.setImageResource(R.drawable.volume_off);
        } else {
            vol_image.setImageResource(R.drawable.volume_on);
        }
        seekbar_vol.setProgress(vol);

        // The player volume is also set to the stream step number.
        mediaPlayer1.setVolume(vol, vol);

    }

    /**
     * Same scaling as volumeDown, capped at the stream's maximum.
     */
    private void volumeUp(float delatY) {
        int maxVolume = mAudioManager1.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVolume = mAudioManager1.getStreamVolume(AudioManager.STREAM_MUSIC);

        int delta = (int) ((delatY / height) * maxVolume * 3);
        int vol = Math.min(currentVolume + delta, maxVolume);

        mAudioManager1.setStreamVolume(AudioManager.STREAM_MUSIC, vol, 0);
        Log.d("TAG", "volumeUp: " + vol);

        seekbar_vol.setProgress(vol);

        if (vol == 0) {
            vol_image.setImageResource(R.drawable.volume_off);
        } else {
            vol_image.setImageResource(R.drawable.volume_on);
        }

        mediaPlayer1.setVolume(vol, vol);
    }

    /**
     * Seeks ahead 50 ms per pixel of horizontal movement: a 20-pixel step moves 1000 ms. The
     * target time is shown as text and on the secondary bar before the seek.
     */
    public void forward(float deltaX) {
        if (mediaPlayer1 != null) {

            int current = mediaPlayer1.getCurrentPosition();
            int forwardTime = ((int) (100 * deltaX)) / 2;
            int currentTime = current + forwardTime;
            forward_text.setText(getDuration(currentTime));
            Log.d("TAG", "forward: " + current + " +  " + forwardTime + " ==== " + currentTime + " ------------- " + deltaX + " ---- " + mediaPlayer1.getDuration());
            skProgress1.setProgress(currentTime);
            mediaPlayer1.seekTo(currentTime);

        }
    }

    /**
     * Seeks back 50 ms per pixel; a 10-pixel step moves 500 ms back.
     */
    public void backward(float delataX) {
        if (mediaPlayer1 != null) {
            int current = mediaPlayer1.getCurrentPosition();
            int backwardTime = ((int) (100 * delataX)) / 2;
            int currentTime = current - backwardTime;
            forward_text.setText(getDuration(currentTime));
            Log.d("TAG", "forward: " + current + " +  " + backwardTime + " ==== " + currentTime + " ------------- " + delataX);
            skProgress1.setProgress(currentTime);
            mediaPlayer1.seekTo(currentTime);
        }
    }

    /**
     * Formats milliseconds as m:ss with two-digit fields, adding hours only when there are any:
     * 65,000 gives "01:05" and 3,725,000 gives "1:02:05". Digits follow the default locale.
     */
    public static String getDuration(int milliseconds) {
        int totalSeconds = milliseconds / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        StringBuilder mFormatBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        mFormatBuilder.setLength(0);
        return hours > 0 ? mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : mFormatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * onDown returns true so the detector keeps getting the rest of each gesture.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // While locked, taps don't toggle the bars.
            if (!isLockEnable1) {
                onClickToggleClear();
            }

            if (layout_equilizer.getVisibility()==View.VISIBLE){
                layout_equilizer.setVisibility(View.GONE);
            }
            Log.d(TAG, "onSingleTapConfirmed: ");
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return true;
        }


    }

    /**
     * Set and cleared by the gestures.
     */
    boolean isGesture = true;
    /**
     * Brightness change per move event on the 0..255 scale.
     */
    final int BRIGHTNESS_STEP = 10;
    /**
     * Group index from the intent, saved on pause as the last group.
     */
    String group_pos = "0";
    String type = null;
    ArrayList<VideoDetails> temp = new ArrayList<>();
    /**
     * Brightness range of the system setting, 0 to 255; HIGH also scales window brightness to
     * 0..1.
     */
    private static class Screen {
        static class Brightness {
            static final int LOW = 0;
            static final int HIGH = 255;
        }
    }
    LayoutInflater infalter;
    /**
     * Last orientation bucket, -1 before the first sensor reading.
     */
    private int mOrientation = -1;
    boolean isInterNet = false;
}
