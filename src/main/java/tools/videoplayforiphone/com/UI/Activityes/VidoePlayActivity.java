/*
 * Plays a playlist of local videos full screen through one static MediaPlayer drawn into a
 * resizable SurfaceView. The flow is onCreate, then intentData, which builds the static list data
 * from intent extras, then init, which wires the views, the player, an Equalizer and a one-second
 * monitor. surfaceCreated then loads the item at position through playfunction or the resume
 * dialog, and every prepare ends in onPrepared, which starts playback. Touch drags change
 * brightness, volume or the playback point, a pinch resizes the surface, and the playback point
 * and last item are stored in preferences keyed by the video path. The player, list, position and
 * isFromService are static, so a player handed to FloatingService outlives this activity and is
 * picked up again by the next one.
 */
package tools.videoplayforiphone.com.UI.Activityes;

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

import com.google.android.gms.ads.InterstitialAd;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.IllegalFormatConversionException;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import tools.videoplayforiphone.com.Extra.AdManager;
import com.renvavex.us.Extra.ConnectionDetector;
import com.renvavex.us.Extra.Utils1;
import tools.videoplayforiphone.com.Extra.WdConstant;
import tools.videoplayforiphone.com.Extra.preferencesHalper;
import tools.videoplayforiphone.com.Model.VideoDetails;
import com.renvavex.us.R;
import com.renvavex.us.Utils.FloatingService;
import tools.videoplayforiphone.com.widgets.ResizeSurfaceView1;

/**
 * The activity is its own listener for every MediaPlayer callback, for the surface lifecycle and
 * for the five equalizer sliders. It also implements Runnable, but run() is empty, so each new
 * Thread(this) started after a track change ends at once.
 */
public class VidoePlayActivity extends Activity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener,
        SurfaceHolder.Callback, Runnable, SeekBar.OnSeekBarChangeListener {
    /**
     * Log tag used by the player's error and load-failure paths.
     */
    public final static String LOGTAG = "CUSTOM_VIDEO_PLAYER";
    /**
     * Delay in milliseconds before mRunnable hides the controls; every interaction removes the
     * pending runnable and posts it again with this delay, so the countdown restarts from each
     * touch.
     */
    public int WaitingTime1 = 3000;
    /**
     * Orientation buckets computed from the sensor angle in onResume; they only matter for
     * detecting a change and picking the allowed orientation in changeRotation.
     */
    private static final int ORIENTATION_PORTRAIT_NORMAL = 1;
    private static final int ORIENTATION_PORTRAIT_INVERTED = 2;
    private static final int ORIENTATION_LANDSCAPE_NORMAL = 3;
    private static final int ORIENTATION_LANDSCAPE_INVERTED = 4;
    /**
     * Brightness indicator bar shown during a left-side vertical drag; its progress is the system
     * brightness value in the range 0..255.
     */
    public static SeekBar seekBar;
    /**
     * Volume indicator bar shown during a volume drag; its progress is the music stream volume
     * index.
     */
    public static SeekBar seekbar_vol;
    /**
     * Overlay shown while the screen is locked, placed over the video so the lock state is
     * visible.
     */
    public static RelativeLayout rel_transpernt_view;
    public static ResizeSurfaceView1 surfaceView;
    /**
     * Two playback bars with max set to the duration in milliseconds, so progress is a position in
     * milliseconds. Only skProgress seeks when dragged; both are moved by the monitor.
     */
    public static SeekBar skProgress, skProgress1;
    /**
     * Set to the current instance in init; the brightness steps take the window to change from it.
     */
    public static Activity playerActivity;
    /**
     * Static lock flag, reset to false in onCreate and toggled by the lock icons. While true,
     * single taps do not toggle the controls and onResume does not enable the orientation
     * listener.
     */
    public static boolean isLockEnable1 = false;
    /**
     * Hide-controls task built by startDismissControlViewTimer; it is null until init has run,
     * which is why init creates it before anything posts it.
     */
    public static Runnable mRunnable;
    public static LinearLayout llBottomControl;
    public static FrameLayout.LayoutParams mRootParam1;
    /**
     * Index into data of the item being played. It is static, so a later activity instance that
     * takes over a live player continues from the same index.
     */
    public static int position = 0;
    /**
     * The playlist shared by all instances; intentData replaces it on a fresh launch and keeps it
     * when a player is still alive.
     */
    public static ArrayList<VideoDetails> data = new ArrayList<>();
    public static FrameLayout native_ads;
    public static ImageView bright_image;
    public static ImageView vol_image;

    public static TextView forward_text;
    public static ImageView ivlock_view, ivunlock_view;
    public static RelativeLayout llTitleContainer;
    /**
     * Set when playback moves to the floating window. While true, back and destroy keep the player
     * alive, and surfaceCreated only resumes it instead of reloading; surfaceCreated clears it
     * again.
     */
    public static boolean isFromService = false;

    public static RelativeLayout seekIndicator;
    static VerticalSeekBar bandSeekBar1, bandSeekBar2, bandSeekBar3, bandSeekBar4, bandSeekBar5;
    /**
     * The single player. A null value at onCreate means a fresh launch; a live one means it was
     * kept by the floating window and playback continues here.
     */
    public static MediaPlayer mediaPlayer1;
    /**
     * A pinch that would make the surface narrower than this many pixels resets the tracked size
     * to the current surface size instead of applying it.
     */
    static final int MIN_WIDTH = 300;
    /**
     * Shared handler used to post and cancel the hide-controls runnable from the static helpers
     * and from the instance listeners alike.
     */
    public static Handler mHandler = new Handler();
    ProgressBar app_video_loading;
    SurfaceHolder surfaceHolder;
    LayoutInflater infalter;

    /**
     * Accumulated pinch factor, clamped to 0.1..8 and shown as a percentage. It persists across
     * pinches, unlike the tracked width and height, which restart from the surface size.
     */
    double mScaleFactor1 = 1;
    public static ImageView ivStart;
    ImageView ivBack, ivFullScreen1, backword, forward, previous1, next1, ivScale;
    LinearLayout lin_floting, lin_equalizer, pre_layout, next_layout, play_layout;
    public static LinearLayout layout_equilizer;
    float width, height;
    TextView tvTimeCurrent, tvTimeTotal, zoom_percentage, tvTimeCurrent1, tvTimeTotal1, tvTitle;
    private AudioManager mAudioManager1;
    /**
     * Current step of the scale cycle in setVideDisplay, 0..3.
     */
    int scaleMode = 0;
    boolean isback = false;
    String TAG = "video_view_activity";

    /**
     * Touch-down coordinates and the drag threshold. Nothing here assigns threshold, so it keeps
     * Java's default 0 and any nonzero movement passes the drag checks.
     */
    private int startX, threshold, startY;
    /**
     * Reset to true after every ACTION_UP so each touch sequence starts as a possible click.
     */
    private boolean isClick = true;
    boolean isGesture = true;
    /**
     * Each brightness move event changes the system brightness by this amount on the 0..255 scale,
     * so a full sweep takes about 25 events.
     */
    final int BRIGHTNESS_STEP = 10;

    /**
     * One-thread scheduler that only posts a message every second; shut down in onDestroy so it
     * stops posting after the activity is gone.
     */
    ScheduledExecutorService myScheduledExecutorService;
    Spinner presetSpinner;
    /**
     * Group index string from the intent; stored on pause as LAST_GROUP_POSITON so the group can
     * be reopened.
     */
    String group_pos = "0";
    /**
     * Intent "type" extra that selects how intentData builds the playlist.
     */
    String type = null;
    /**
     * Accumulator for the selected items; it becomes data for the selection and file types.
     */
    ArrayList<VideoDetails> temp = new ArrayList();
    /**
     * When true, next, previous and completion just finish the activity, and init shows the step
     * buttons as disabled.
     */
    boolean isIntent1 = false;
    /**
     * Last orientation bucket. It starts at -1, a value no bucket uses, so the first sensor
     * reading always counts as a change.
     */
    private int mOrientation = -1;
    boolean isInterNet = false;
    ConnectionDetector cd;
    /**
     * Whether the screen is in landscape mode. The fullscreen toggle and onVideoSizeChanged set
     * it, and changeRotation only follows sensor readings that match it.
     */
    boolean isLandscape = false;

    FrameLayout rlParent;
    /**
     * Gesture mode flags. At rest all three are true; once a drag picks a mode, the other two are
     * set false so the drag stays in that mode until ACTION_UP sets all three true again. Java's
     * default leaves them false until the first ACTION_UP.
     */
    boolean brightness;
    boolean volume;
    boolean forward1;
    FrameLayout main_layout;
    /**
     * Coordinates of the previous touch event; deltas are measured from these, so each move event
     * adjusts by the small distance since the last event, not since touch-down.
     */
    private float mLastMotionX;
    private float mLastMotionY;
    private ScaleGestureDetector mScaleGestureDetector;
    /**
     * The five band sliders in band order, so index i controls equalizer band i.
     */
    private SeekBar[] bandSeekBars = new SeekBar[5];
    private OrientationEventListener mOrientationEventListener;
    LinearLayout scale_layout, fullscreen_layout;

    /**
     * Native video size recorded in onPrepared.
     */
    int videoWidth = 0;
    int videoHeight = 0;


    //Equalizer
    short band, maxBandLevel;
    /**
     * Band levels read back after a preset is applied, used to move the sliders to match.
     */
    int[] bandValue;
    Equalizer equalizer;
    /**
     * Lower end of the equalizer's band level range in millibels. Slider progress is offset by
     * this value, so progress 0 is the minimum level; maxBandLevel is the upper end and band the
     * count reported by the equalizer.
     */
    short minBandLevel;

    /**
     * Spinner labels. Spinner item i is applied as equalizer preset i, so the labels are not read
     * from the equalizer and the sound each one gives depends on the device's preset order.
     */
    String[] presetNames = {"Normal", "Classic", "Dance", "Flat", "Folk", "Heavy Metal", "Hip Hop", "Jazz", "Pop", "Rock"};
    /**
     * Declared for spinner data; the spinner adapter is built from presetNames instead.
     */
    ArrayList<String> spinData = new ArrayList<String>();
    String selected_video;
    /**
     * Receives the scheduler's messages and runs mediaPlayerMonitor on the thread that created
     * this handler, the one that constructed the activity, so the views are updated from there
     * rather than from the scheduler thread.
     */
    Handler monitorHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mediaPlayerMonitor();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Keeps the screen on for the whole time this player screen is shown.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        cd = new ConnectionDetector(getApplicationContext());
        // Connection state is read once at creation and not refreshed.
        isInterNet = cd.isConnectingToInternet();
        isIntent1 = false;
        isLockEnable1 = false;
        // A null player means a fresh launch, so the playlist is rebuilt from the intent and an
        // interstitial is offered. A live player means playback was handed back from the floating
        // window, so only the views are wired and data and position stay as they were.
        if (mediaPlayer1 == null) {
            intentData();
            // Shows the shared interstitial if one is already loaded; if the manager has no ad yet
            // it asks it to create one, which is not shown during this launch.
            AdManager adManager = AdManager.getInstance();
            InterstitialAd ad = adManager.getAd();
            if (ad != null) {
                if (ad.isLoaded()) {
                    ad.show();
                }
            } else {
                adManager.createAd(VidoePlayActivity.this);
            }
        } else {
            // Reuses the existing static player; surfaceCreated then resumes it instead of loading
            // a new source when isFromService is set.
            init();
        }
    }

    /**
     * Applies the lock state. Locked shows the unlock icon and overlay and slides the title bar up
     * by its own height; unlocked reverses this. Both branches cancel the pending hide, so in the
     * unlocked state the controls stay until the next tap or interaction re-arms the timer.
     */
    private void LockUnlocVideoView(boolean islock) {
        if (islock) {
            ivunlock_view.setVisibility(View.VISIBLE);
            rel_transpernt_view.setVisibility(View.VISIBLE);
            updateStartImage();
            llBottomControl.setVisibility(View.INVISIBLE);
            // With fillAfter the title bar stays drawn at the end of the slide, one title height
            // above its place, until the next animation moves it back.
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
            TranslateAnimation animate = new TranslateAnimation(0, 0, -llTitleContainer.getHeight(), 0);
            animate.setDuration(500);
            animate.setFillAfter(true);
            llTitleContainer.startAnimation(animate);

            llTitleContainer.setVisibility(View.VISIBLE);
            mHandler.removeCallbacks(mRunnable);
        }
    }

    /**
     * Attaches every control listener. It must run after init has looked up the views and created
     * the player and mRunnable, because the listeners use all of them.
     */
    public void click() {
        ivlock_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both lock icons run the same toggle, so either one flips the state and
                // LockUnlocVideoView shows the matching icon.
                if (isLockEnable1) {
                    isLockEnable1 = false;
                } else {
                    isLockEnable1 = true;
                }
                LockUnlocVideoView(isLockEnable1);
            }
        });
        ivunlock_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLockEnable1) {
                    isLockEnable1 = false;
                } else {
                    isLockEnable1 = true;
                }
                LockUnlocVideoView(isLockEnable1);
            }
        });

        // Playback bar listener. Units are milliseconds because the bar max is set to the
        // duration.
        skProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                try {
                    if (mediaPlayer1 != null) {

                        // Only drags by the user seek; programmatic updates from the monitor skip
                        // the seek but still reach saveProgress below.
                        if (fromUser) {
                            mHandler.removeCallbacks(mRunnable);
                            mHandler.postDelayed(mRunnable, WaitingTime1);

                            Log.e("progressdvvvddsdsdsdsv", String.valueOf(progress));
                            int mediaDuration = mediaPlayer1.getDuration();
                            int mediaPosition = mediaPlayer1.getCurrentPosition();
                            Log.e("musictimeghsufeghh", mediaDuration + "  " + mediaPosition);
                            mediaPlayer1.seekTo(progress);
                            tvTimeCurrent.setText(Utils1.stringForTime(mediaPosition));
                        }
                        // Runs for every change, including the monitor's once-a-second
                        // setProgress, so the playback point is persisted about once per second
                        // while playing.
                        saveProgress(position);
                    } else if (mediaPlayer1 == null) {

                    }


                } catch (Exception e) {
                    Log.e("seek bar", "" + e);
                }
            }

            // Touching the bar restarts the hide countdown so the controls stay up while the user
            // is dragging.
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

        // Toggles between portrait with the native video size and landscape with the video fitted
        // to the screen; both restart the hide countdown first.
        fullscreen_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHandler.removeCallbacks(mRunnable);
                mHandler.postDelayed(mRunnable, WaitingTime1);
                // Leaving landscape clears fullscreen and sets the surface back to the video's
                // native pixel size.
                if (isLandscape) {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    isLandscape = false;
                    ivFullScreen1.setBackgroundResource(R.drawable.portrait);

                    try {
                        // A failure reading the size, for instance with no prepared player, is
                        // swallowed and leaves the surface size unchanged.
                        int videoWidth = mediaPlayer1.getVideoWidth();
                        int videoHeight = mediaPlayer1.getVideoHeight();
                        mRootParam1.width = videoWidth;
                        mRootParam1.height = videoHeight;
                        surfaceView.setFixedVideoSize(videoWidth, videoHeight);
                        surfaceView.invalidate();
                    } catch (Exception e) {

                    }
                } else {

                    // Entering landscape computes an aspect-preserving fit inside the screen size
                    // read before the rotation request takes effect.
                    int vWidth = mediaPlayer1.getVideoWidth();
                    int vHeight = mediaPlayer1.getVideoHeight();
                    Log.e("TAG", "setVideDisplay: " + vWidth + " ?? " + vHeight);


                    // Example: a 1280x720 video has proportion 1.778; a 1080x1920 screen has
                    // 0.5625, so the video is wider and gets width 1080 and height 1080 / 1.778 =
                    // 607.
                    float videoproportion = (float) vWidth / (float) vHeight;
                    DisplayMetrics displaymetrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                    int screenWidth = displaymetrics.widthPixels;
                    int screenHeight = displaymetrics.heightPixels;
                    float screenProportion = (float) screenWidth / (float) screenHeight;
                    // Whichever side is relatively larger is pinned to the screen and the other is
                    // derived from the video proportion, so the video is never cropped.
                    if (videoproportion > screenProportion) {
                        mRootParam1.width = screenWidth;
                        mRootParam1.height = (int) ((float) screenWidth / videoproportion);
                    } else {
                        mRootParam1.width = (int) (videoproportion * (float) screenHeight);
                        mRootParam1.height = screenHeight;
                    }
                    surfaceView.setFixedVideoSize(mRootParam1.width, mRootParam1.height);
                    surfaceView.invalidate();

                    // Fullscreen is set before the orientation request so the fitted size is
                    // applied without the status bar.
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    isLandscape = true;
                    ivFullScreen1.setBackgroundResource(R.drawable.full_screen);
                }

            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Moves to the next item. Running past the end, or being in search mode, leaves the
        // player; a load failure opens the cannot-play dialog, which tries the item after.
        next_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    mHandler.removeCallbacks(mRunnable);
                    mHandler.postDelayed(mRunnable, WaitingTime1);
                    // In single-video intent mode the button only closes the player.
                    if (isIntent1) {
                        isIntent1 = false;
                        finish();
                    } else {
                        updateStartImage();
                        // position is incremented before the bounds check, so after the last item
                        // it equals data.size() when onBackPressed runs, and onPause then stores
                        // the previous entry instead.
                        position++;
                        // While WdConstant.fromSearch is true, list stepping is disabled and the
                        // button closes the player.
                        if (data.size() > position && WdConstant.fromSearch == false) {
                            // Synchronous load: reset clears the old source, prepare blocks until
                            // the file is ready, and the bars are rescaled to the new duration in
                            // milliseconds.
                            mediaPlayer1.reset();
                            mediaPlayer1.setDataSource(data.get(position).path);
                            mediaPlayer1.prepare();
                            mediaPlayer1.start();
                            skProgress.setProgress(0);
                            skProgress.setMax(mediaPlayer1.getDuration());
                            skProgress1.setProgress(0);
                            skProgress1.setMax(mediaPlayer1.getDuration());
                            tvTitle.setText(data.get(position).title);
                            // run() is empty, so this thread ends immediately.
                            new Thread(VidoePlayActivity.this).start();

                        } else {

                            onBackPressed();
                        }

                    }
                } catch (Exception e) {
                    cannotplay();
                }

            }
        });


        // Moves to the previous item with the same flow as next. Going below index 0 leaves the
        // player; a load failure opens a dialog that steps one further back.
        pre_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    mHandler.removeCallbacks(mRunnable);
                    mHandler.postDelayed(mRunnable, WaitingTime1);

                    if (isIntent1) {
                        isIntent1 = false;
                        finish();
                    } else {
                        updateStartImage();
                        position--;
                        // Only the lower bound is checked, because the index was valid before the
                        // decrement.
                        if (position >= 0 && data.size() > 0 && WdConstant.fromSearch == false) {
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
                            onBackPressed();
                        }
                    }
                } catch (Exception e1) {
                    // The failure dialog is titled with the item that could not be loaded; OK and
                    // cancel both step one more item back and prepare it with the display attached
                    // again.
                    AlertDialog.Builder builder = new AlertDialog.Builder(VidoePlayActivity.this);
                    builder.setTitle(data.get(position).title);
                    builder.setMessage("This video can't play");

                    builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                // Each dismissal moves one further back, so repeated failures walk
                                // backwards through the list until index 0 has been passed.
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
                    // The dialog is modeless for the player; playback state stays whatever it was
                    // after the failed load until a button is chosen.
                    builder.show();
                }
            }
        });

        // Play/pause toggle; the icon is refreshed afterwards from the player's real state, not
        // from the branch taken.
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

        // Each tap advances the scale cycle one step, restarting the hide countdown first.
        scale_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHandler.removeCallbacks(mRunnable);

                mHandler.postDelayed(mRunnable, WaitingTime1);
                Log.d(TAG, "onClick: countdsds  " + scaleMode);
                setVideDisplay();
            }
        });

        // Shows or hides the equalizer panel; a single tap on the video also hides it.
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

        // Hands playback to the floating window. isFromService is set before finishing so
        // onBackPressed and onDestroy skip releasing the player, which stays in the static field
        // for the service.
        lin_floting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFromService = true;
                Intent svc = new Intent(getApplicationContext(), FloatingService.class);
                startService(svc);
                finish();

            }
        });

        // Consumes touches on the bottom bar so they never reach the video's gesture handling, and
        // restarts the hide countdown.
        llBottomControl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mHandler.removeCallbacks(mRunnable);
                mHandler.postDelayed(mRunnable, WaitingTime1);
                return true;

            }
        });


        // Gesture handler for the video area. It feeds the tap and pinch detectors first, then
        // interprets drags: vertical on the left half changes brightness, other vertical drags
        // change volume, horizontal drags seek.
        main_layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                gestureDetector.onTouchEvent(e);
                float x = e.getX();
                float y = e.getY();
                mScaleGestureDetector.onTouchEvent(e);

                // getAction without masking, so pointer-down and pointer-up of a second finger
                // fall through the switch and only the pinch detector sees them.
                switch (e.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mLastMotionX = x;
                        mLastMotionY = y;
                        startX = (int) x;
                        startY = (int) y;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Deltas are per event, measured from the previous event, so each move
                        // adjusts brightness, volume or position by a small increment.
                        float deltaX = x - mLastMotionX;
                        float deltaY = y - mLastMotionY;
                        float absDeltaX = Math.abs(deltaX);
                        float absDeltaY = Math.abs(deltaY);
                        boolean isAdjustAudio = false;
                        // Both axes above threshold: the larger axis wins. Only vertical:
                        // brightness or volume. Only horizontal: seek. Neither: the event is
                        // ignored without updating the last coordinates, so small moves accumulate
                        // until they cross the threshold.
                        if (absDeltaX > threshold && absDeltaY > threshold) {
                            if (absDeltaX < absDeltaY) {
                                isAdjustAudio = true;
                            } else {
                                isAdjustAudio = false;
                            }
                        } else if (absDeltaX < threshold && absDeltaY > threshold) {
                            isAdjustAudio = true;
                        } else if (absDeltaX > threshold && absDeltaY < threshold) {
                            isAdjustAudio = false;
                        } else {
                            return true;
                        }
                        if (isAdjustAudio) {
                            // width was read from the display in init and is not updated on
                            // rotation, so the left-half test uses that width.
                            if (x < width / 2 && brightness) {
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
                                brightness = true;
                                volume = false;
                                forward1 = false;
                                isGesture = false;
                                // From Android M, changing the system brightness needs the
                                // write-settings grant; without it the settings dialog is shown
                                // instead of stepping.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    if (Settings.System.canWrite(getApplicationContext())) {
                                        if (deltaY > 0) {
                                            lightDown(absDeltaY);
                                        } else if (deltaY < 0) {
                                            lightUp(absDeltaY);
                                        }
                                    } else {
                                        setupdialog();
                                        // Once per drag: the rest of it is ignored until ACTION_UP.
                                        brightness = false;
                                    }
                                } else {
                                    if (deltaY > 0) {
                                        lightDown(absDeltaY);
                                    } else if (deltaY < 0) {
                                        lightUp(absDeltaY);
                                    }
                                }
                            } else if (volume) {
                                // Reached for vertical drags on the right half, or on the left
                                // half once brightness has been switched off for this drag; it
                                // requires the volume mode to still be armed.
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
                                brightness = false;
                                volume = true;
                                forward1 = false;
                                isGesture = false;
                                if (deltaY > 0) {

                                    volumeDown(absDeltaY);

                                } else if (deltaY < 0) {
                                    volumeUp(absDeltaY);
                                }
                            }

                        } else {
                            // Horizontal drags seek only while the seek mode is still armed for
                            // this gesture.
                            if (forward1) {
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
                                brightness = false;
                                volume = false;
                                forward1 = true;
                                isGesture = false;
                                // The player is muted while seeking so the jumps are silent;
                                // ACTION_UP sets it back to full volume.
                                mediaPlayer1.setVolume(0, 0);
                                if (deltaX > 0) {
                                    forward(absDeltaX);
                                } else if (deltaX < 0) {
                                    backward(absDeltaX);
                                }
                            }
                        }


                        // Only events that passed the threshold move the reference point, which is
                        // what lets sub-threshold moves accumulate.
                        mLastMotionX = x;
                        mLastMotionY = y;
                        break;
                    // End of a gesture: full player volume, all three modes armed again and every
                    // indicator hidden.
                    case MotionEvent.ACTION_UP:
                        try {
                            mediaPlayer1.setVolume(1, 1);
                            brightness = true;
                            volume = true;
                            forward1 = true;
                            isGesture = true;
                            zoom_percentage.setVisibility(View.GONE);
                            bright_image.setVisibility(View.GONE);
                            seekBar.setVisibility(View.GONE);
                            vol_image.setVisibility(View.GONE);
                            seekbar_vol.setVisibility(View.GONE);
                            seekIndicator.setVisibility(View.GONE);
                            forward_text.setVisibility(View.GONE);
                            // A touch that ended more than threshold pixels from where it started
                            // is not a click.
                            if (Math.abs(x - startX) > threshold || Math.abs(y - startY) > threshold) {
                                isClick = false;
                            }
                            mLastMotionX = 0;
                            mLastMotionY = 0;
                            startX = 0;
                            if (isClick) {

                            }
                            isClick = true;
                        } catch (Exception e1) {
                            // Any exception while ending the gesture closes the activity.
                            finish();
                        }
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Cycles the display through four sizes with scaleMode 0→1→2→3→0. Mode 0 is the native pixel size,
     * 1 fits the screen, 2 is five times the native size, and 3 is a 4:3 box. scaleMode only advances
     * when a step succeeds, so a failure leaves the same mode for the next tap.
     */
    private void setVideDisplay() {
        // Each case updates both the surface's fixed size and mRootParam1 so later steps and
        // pinches start from the applied size.
        switch (scaleMode) {
            case 0:
                try {
                    // Mode 0 uses the native pixel size, so a 1280x720 video is shown 1280x720
                    // regardless of the screen.
                    int videoWidth = mediaPlayer1.getVideoWidth();
                    int videoHeight = mediaPlayer1.getVideoHeight();
                    mRootParam1.width = videoWidth;
                    mRootParam1.height = videoHeight;
                    surfaceView.setFixedVideoSize(videoWidth, videoHeight);
                    surfaceView.invalidate();
                    ivScale.setImageResource(R.drawable.scale);
                    scaleMode++;
                } catch (Exception e) {

                }

                break;

            case 1:
                try {
                    int vWidth = mediaPlayer1.getVideoWidth();
                    int vHeight = mediaPlayer1.getVideoHeight();
                    Log.e("TAG", "setVideDisplay: " + vWidth + " ?? " + vHeight);

                    float videoproportion = (float) vWidth / (float) vHeight;
                    DisplayMetrics displaymetrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                    int screenWidth = displaymetrics.widthPixels;
                    int screenHeight = displaymetrics.heightPixels;
                    float screenProportion = (float) screenWidth / (float) screenHeight;

                    // Example: a 1920x1080 video (1.778) on a 2280x1080 landscape screen (2.11) is
                    // narrower than the screen, so height is 1080 and width 1.778 * 1080 = 1920.
                    if (videoproportion > screenProportion) {
                        mRootParam1.width = screenWidth;
                        mRootParam1.height = (int) ((float) screenWidth / videoproportion);
                    } else {
                        mRootParam1.width = (int) (videoproportion * (float) screenHeight);
                        mRootParam1.height = screenHeight;
                    }
                    surfaceView.setFixedVideoSize(mRootParam1.width, mRootParam1.height);
                    surfaceView.invalidate();
                    ivScale.setImageResource(R.drawable.original);
                    scaleMode++;
                } catch (Exception ex) {

                }

                break;

            case 2:
                try {
                    // Example: a 1280x720 video becomes 6400x3600, far larger than the screen, so
                    // only part of the picture is in view.
                    int videoWidth2 = mediaPlayer1.getVideoWidth() * 5;
                    int videoHeight2 = mediaPlayer1.getVideoHeight() * 5;
                    mRootParam1.width = videoWidth2;
                    mRootParam1.height = videoHeight2;
                    surfaceView.setFixedVideoSize(videoWidth2, videoHeight2);
                    surfaceView.invalidate();
                    ivScale.setImageResource(R.drawable.zoom);
                    scaleMode++;
                } catch (Exception e) {

                }

                break;

            case 3:
                try {
                    int videoWidth, videoHeight;

                    DisplayMetrics metrics = getResources().getDisplayMetrics();

                    // Integer division comes first: in portrait a 1080-pixel width gives (1080 /
                    // 4) * 3 = 810 for the height; in landscape a 1080-pixel height gives the same
                    // 810 for the width, which makes the box taller than wide.
                    if (metrics.widthPixels < metrics.heightPixels) {
                        videoWidth = metrics.widthPixels;
                        videoHeight = (metrics.widthPixels / 4) * 3;
                    } else {
                        videoHeight = metrics.heightPixels;
                        videoWidth = (metrics.heightPixels / 4) * 3;
                    }

                    mRootParam1.width = videoWidth;
                    mRootParam1.height = videoHeight;
                    surfaceView.setFixedVideoSize(videoWidth, videoHeight);
                    surfaceView.invalidate();
                    ivScale.setImageResource(R.drawable.strach);
                    // The cycle wraps here; the final case has no break, as it is the last in the
                    // switch.
                    scaleMode = 0;
                } catch (Exception e2) {

                }
        }
    }

    /**
     * Asks for the write-settings grant needed for brightness changes. It cannot be dismissed by
     * back or outside taps, and OK opens the system screen for this package; nothing here checks
     * the result afterwards.
     */
    private void setupdialog() {
        android.support.v7.app.AlertDialog.Builder writesetting_dialog = new android.support.v7.app.AlertDialog.Builder(VidoePlayActivity.this);
        writesetting_dialog.setTitle("Important!");
        writesetting_dialog.setCancelable(false);
        writesetting_dialog.setMessage("Need write setting permission to set screen brightnes, screen rotation, sound profile in video plyer & cutter");
        writesetting_dialog.setPositiveButton("OK", new
                DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The package URI is passed in the constructor and again with setData;
                        // both carry the same value.
                        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(intent);
                    }
                });

        writesetting_dialog.show();
    }

    /**
     * Builds data and position from the launch intent according to the "type" extra, then calls
     * init. getExtras() must not be null, since its result is used directly.
     */
    public void intentData() {

        // "file_selected" picks its items by index from the playlist held before this launch.
        ArrayList<VideoDetails> lastData = data;
        // A fresh list, so a type that matches no branch, or a missing type, leaves the playlist
        // empty.
        data = new ArrayList<>();
        app_video_loading = (ProgressBar) findViewById(R.id.app_video_loading);

        // position comes from the intent in every case and indexes the list built below.
        position = getIntent().getExtras().getInt("position");
        type = getIntent().getExtras().getString("type");
        // Folder launches pass the whole list as a Serializable under "Data" plus the group index.
        if (type != null && type.equalsIgnoreCase("folder")) {
            group_pos = getIntent().getExtras().getString("group");
            data = (ArrayList<VideoDetails>) getIntent().getExtras().getSerializable("Data");
        } else if (type != null && type.equalsIgnoreCase("file_selected")) {
            selected_video = getIntent().getExtras().getString("list");
            // "list" holds colon-separated indices; for example "0:3:5" selects items 0, 3 and 5
            // of the list held before this launch, in that order.
            String[] indices = selected_video.split(":");
            for (int i = 0; i < indices.length; i++) {
                // Each index must be valid in that earlier list, or get throws and onCreate fails.
                temp.add(lastData.get(Integer.parseInt(indices[i])));

            }
            data.clear();
            data = temp;

        } else if (type != null && type.equalsIgnoreCase("group_file_selected")) {
            // Same index string, but the items come from the path list of the group whose index is
            // in "pos".
            selected_video = getIntent().getExtras().getString("list");
            String pos = getIntent().getExtras().getString("pos");
            String[] indices = selected_video.split(":");
            for (int i = 0; i < indices.length; i++) {
                temp.add(WdConstant.groups.get(Integer.parseInt(pos)).getPathlist().get(Integer.parseInt(indices[i])));

            }
            data.clear();
            data = temp;

        } else if (type != null && type.equalsIgnoreCase("file")) {
            String pos = getIntent().getExtras().getString("pos");
            ArrayList<VideoDetails> tempdata = new ArrayList<VideoDetails>();
            // The "file" type reads a Serializable under the lowercase key "data" and copies its
            // items into temp.
            tempdata = (ArrayList<VideoDetails>) getIntent().getSerializableExtra("data");

            for (int i = 0; i < tempdata.size(); i++) {
                temp.add(tempdata.get(i));
            }
            data.clear();
            data = temp;

        } else if (type != null && type.equalsIgnoreCase("lastplay")) {
            // Last-play launches take the group's path list directly from WdConstant.groups, so
            // data is whatever getPathlist returns.
            group_pos = getIntent().getExtras().getString("group");
            data = new ArrayList<>();
            data = WdConstant.groups.get(Integer.parseInt(group_pos)).getPathlist();

        }
        // init must follow the list setup, since the surface callback it registers loads
        // data.get(position).
        init();

    }

    /**
     * Looks up the views, creates a new player unless one is still alive, makes this activity
     * its every listener, attaches an equalizer to its audio session, starts the one-second
     * monitor and wires the controls. Playback itself starts later, from surfaceCreated.
     */
    public void init() {
        // Fullscreen is set on every init, whichever path reached it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        playerActivity = this;
        // The surface is resized by the scale cycle, the fullscreen toggle and pinches through
        // setFixedVideoSize.
        surfaceView = (ResizeSurfaceView1) findViewById(R.id.SurfaceView);
        surfaceHolder = surfaceView.getHolder();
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
        // controls
        mAudioManager1 = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        // Both detectors use the application context and are fed from the two touch handlers.
        mScaleGestureDetector = new ScaleGestureDetector(getApplicationContext(), new MyScaleGestureListener());
        gestureDetector = new GestureDetector(getApplicationContext(), new GestureListener());
        // The screen size is captured once here; the left-half test and the volume step use these
        // values for the rest of the activity.
        width = getResources().getDisplayMetrics().widthPixels;
        height = getResources().getDisplayMetrics().heightPixels;
        forward = (ImageView) findViewById(R.id.btn_forward);
        backword = (ImageView) findViewById(R.id.btn_backword);
        Log.e("TAG", "init: " + width + " >>> " + height);
        fullscreen_layout = (LinearLayout) findViewById(R.id.fullscreeen_layout);
        pre_layout = (LinearLayout) findViewById(R.id.previous_layout);
        play_layout = (LinearLayout) findViewById(R.id.play_layout);
        next_layout = (LinearLayout) findViewById(R.id.next_layout);
        scale_layout = (LinearLayout) findViewById(R.id.scale_layout);
        lin_equalizer = (LinearLayout) findViewById(R.id.lin_equalizer);
        lin_floting = (LinearLayout) findViewById(R.id.lin_floting);

        layout_equilizer = (LinearLayout) findViewById(R.id.layout_equilizer);
        zoom_percentage = (TextView) findViewById(R.id.zoom_percentage);
        zoom_percentage.setVisibility(View.GONE);
        // In single-video intent mode the step buttons are shown disabled; the tap targets are the
        // surrounding layouts, whose listeners check isIntent1 themselves.
        if (isIntent1) {
            previous1.setEnabled(false);
            next1.setEnabled(false);
            previous1.setBackgroundResource(R.drawable.pre_disable);
            next1.setBackgroundResource(R.drawable.next_disable);
        } else {
            previous1.setEnabled(true);
            next1.setEnabled(true);
            previous1.setBackgroundResource(R.drawable.pre);
            next1.setBackgroundResource(R.drawable.next);

        }

        main_layout = (FrameLayout) findViewById(R.id.main_layout);
        bright_image = (ImageView) findViewById(R.id.brightness);
        seekBar = (SeekBar) findViewById(R.id.broght_seek);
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

        // A player still alive from the floating window is kept and goes on here.
        if (mediaPlayer1 == null) {
            // Reached on a fresh launch, and also when onCreate called init directly with a live
            // player.
            mediaPlayer1 = new MediaPlayer();
        }
        // All six callbacks point at this instance, which replaces any listeners the player had
        // while it was kept alive for the floating window.
        mediaPlayer1.setOnCompletionListener(VidoePlayActivity.this);
        mediaPlayer1.setOnErrorListener(VidoePlayActivity.this);
        mediaPlayer1.setOnInfoListener(VidoePlayActivity.this);
        mediaPlayer1.setOnPreparedListener(VidoePlayActivity.this);
        mediaPlayer1.setOnSeekCompleteListener(VidoePlayActivity.this);
        mediaPlayer1.setOnVideoSizeChangedListener(VidoePlayActivity.this);

        // Equalizer
        bandValue = new int[5];

        // Attaches an equalizer at priority 0 to the player's audio session; onPrepared later
        // swaps it for a new one on each load.
        equalizer = new Equalizer(0, mediaPlayer1.getAudioSessionId());
        equalizer.setEnabled(true);
        // The band count is read but the sliders are fixed at five, bands 0..4.
        band = equalizer.getNumberOfBands();
        minBandLevel = equalizer.getBandLevelRange()[0];
        maxBandLevel = equalizer.getBandLevelRange()[1];
        // All five sliders report to this activity's onProgressChanged, which finds the band from
        // the view id.
        bandSeekBar1.setOnSeekBarChangeListener(this);
        bandSeekBar2.setOnSeekBarChangeListener(this);
        bandSeekBar3.setOnSeekBarChangeListener(this);
        bandSeekBar4.setOnSeekBarChangeListener(this);
        bandSeekBar5.setOnSeekBarChangeListener(this);
        // Slider progress p maps to band level minBandLevel + p in millibels, so the slider spans maxBandLevel
        // - minBandLevel. For example, a range of -1500..1500 gives a slider of 0..3000 where 1500 means
        // flat.
        bandSeekBar1.setMax(maxBandLevel - minBandLevel);
        // The slider starts at the band's current level, offset so the minimum level is 0.
        bandSeekBar1.setProgress(equalizer.getBandLevel((short) 0) - minBandLevel);
        bandSeekBar2.setMax(maxBandLevel - minBandLevel);
        bandSeekBar2.setProgress(equalizer.getBandLevel((short) 1) - minBandLevel);
        bandSeekBar3.setMax(maxBandLevel - minBandLevel);
        bandSeekBar3.setProgress(equalizer.getBandLevel((short) 2) - minBandLevel);
        bandSeekBar4.setMax(maxBandLevel - minBandLevel);
        bandSeekBar4.setProgress(equalizer.getBandLevel((short) 3) - minBandLevel);
        bandSeekBar5.setMax(maxBandLevel - minBandLevel);
        bandSeekBar5.setProgress(equalizer.getBandLevel((short) 4) - minBandLevel);
        // Filled here but no code in this class reads the array afterwards.
        bandSeekBars[0] = bandSeekBar1;
        bandSeekBars[1] = bandSeekBar2;
        bandSeekBars[2] = bandSeekBar3;
        bandSeekBars[3] = bandSeekBar4;
        bandSeekBars[4] = bandSeekBar5;

        presetSpinner = (Spinner) findViewById(R.id.spinnergo);

        // The spinner rows use the app's own item and drop-down layouts over the fixed preset
        // labels.
        ArrayAdapter<String> presetAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_item, presetNames);
        presetAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown);
        presetSpinner.setAdapter(presetAdapter);
        // Applies the chosen preset and then moves the sliders to the levels it produced.
        presetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:

                        equalizer.usePreset((short) 0);
                        break;
                    case 1:

                        equalizer.usePreset((short) 1);
                        break;
                    case 2:

                        equalizer.usePreset((short) 2);
                        break;
                    case 3:

                        equalizer.usePreset((short) 3);
                        break;
                    case 4:

                        equalizer.usePreset((short) 4);
                        break;
                    case 5:

                        equalizer.usePreset((short) 5);
                        break;
                    case 6:

                        equalizer.usePreset((short) 6);
                        break;
                    case 7:

                        equalizer.usePreset((short) 7);
                        break;
                    case 8:

                        equalizer.usePreset((short) 8);
                        break;
                    case 9:

                        equalizer.usePreset((short) 9);
                        break;
                }

                // Setting each slider's progress calls onProgressChanged, which writes the same
                // level back to the equalizer, so sliders and equalizer end up in agreement.
                for (int i = 0; i < 5; i++) {
                    bandValue[i] = equalizer.getBandLevel((short) i);

                }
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

        // First message after 200 ms, then one every 1000 ms measured from the end of the previous
        // run; the task only posts, so no view is touched off the handler's thread.
        myScheduledExecutorService = Executors.newScheduledThreadPool(1);
        myScheduledExecutorService.scheduleWithFixedDelay(new Runnable() {

            @Override
            public void run() {
                monitorHandler.sendMessage(monitorHandler.obtainMessage());
            }
        }, 200, 1000, TimeUnit.MILLISECONDS);
        // Status bar coloring is only available from Lollipop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.black_de));
        }
        // The controls start hidden; a tap on the video shows them.
        llBottomControl.setVisibility(View.INVISIBLE);
        llTitleContainer.setVisibility(View.INVISIBLE);
        // Creates mRunnable before LockUnlocVideoView and click can remove or post it.
        startDismissControlViewTimer();

        // Applies the current lock state, which is false after onCreate.
        LockUnlocVideoView(isLockEnable1);
        // Listeners are attached last, once every view and the player exist.
        click();

    }


    /**
     * Shared by the five equalizer sliders, keyed on view id. The band index is the slider order
     * 0..4, and level = minBandLevel + progress.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch) {

        // Shared by the five equalizer sliders; sliders with other ids, such as those with their
        // own listeners, never reach this method.
        switch (seekBar.getId()) {
            case R.id.equilizer_Band1:
                // Example: with minBandLevel -1500, progress 2000 sets the band to 500 millibels.
                equalizer.setBandLevel((short) 0, (short) (minBandLevel + progress));
                break;
            case R.id.equilizer_Band2:
                equalizer.setBandLevel((short) 1, (short) (minBandLevel + progress));
                break;
            case R.id.equilizer_Band3:
                equalizer.setBandLevel((short) 2, (short) (minBandLevel + progress));
                break;
            case R.id.equilizer_Band4:
                equalizer.setBandLevel((short) 3, (short) (minBandLevel + progress));
                break;
            case R.id.equilizer_Band5:
                equalizer.setBandLevel((short) 4, (short) (minBandLevel + progress));
                break;
        }
    }

    /**
     * The equalizer sliders need no action when a drag starts or ends; changes are applied per
     * progress step.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }


    /**
     * System brightness bounds, 0 to 255, used to stop the brightness steps.
     */
    private static class Screen {
        static class Brightness {
            static final int HIGH = 255;
            static final int LOW = 0;
        }
    }


    /**
     * Reports that the current item failed and, when dismissed either way, moves to the next item.
     * If reading the title itself fails, the exception is only logged and no dialog appears.
     */
    public void cannotplay() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(data.get(position).title);
            builder.setMessage("This video can't play");

            // OK advances one item and prepares it with the display attached; past the end nothing
            // is loaded and only the bars are reset.
            builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        position++;
                        // Bounds check before loading, so running off the end leaves the player as
                        // it was.
                        if (position < data.size()) {
                            mediaPlayer1.reset();
                            mediaPlayer1.setDataSource(data.get(position).path);
                            Log.d(TAG, "intentData: " + position + "     " + data.get(position).path);
                            mediaPlayer1.setDisplay(surfaceHolder);
                            mediaPlayer1.prepare();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (IndexOutOfBoundsException ie) {

                    }
                    // These steps run whether or not a new item was loaded, so the bars are
                    // rescaled to whatever duration the player now reports.
                    surfaceView.requestFocus();
                    skProgress.setProgress(0);
                    skProgress1.setProgress(0);
                    skProgress.setMax(mediaPlayer1.getDuration());
                    skProgress1.setMax(mediaPlayer1.getDuration());
                    new Thread(VidoePlayActivity.this).start();
                    updateStartImage();
                }
            });
            // Cancelling the dialog advances exactly as OK does.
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
            // If a later item also fails, its own failure handling is reached through that load,
            // so failures can chain forward through the list.
            builder.show();
        } catch (Exception e) {
            Log.e(TAG, "cannotplay: " + e.getMessage());
        }


    }

    /**
     * Stops, resets and loads the item at position; any failure goes to the cannot-play dialog,
     * which tries the next item.
     */
    public void playFromURL() {
        try {
            mediaPlayer1.stop();
            mediaPlayer1.reset();

            Log.d(TAG, "playfunction: " + data.get(position).path);

            mediaPlayer1.setDataSource(data.get(position).path);
            mediaPlayer1.prepare();
        } catch (Exception e) {
            Log.v(LOGTAG, e.getMessage());
            cannotplay();
        }
    }

    /**
     * Loads the current item. When SHOW_RESUME is "0", a stored position whose h/m/s equal the
     * stored totals means the item was watched to the end, so it restarts from 0; otherwise the
     * user is asked. Other values of SHOW_RESUME always start from the beginning. The stored times
     * are keyed by the video's path.
     */
    void playfunction() {
        // Called from surfaceCreated for every new surface that is not a floating-window handover.
        Log.e("TAG", "playfunction: ");
        try {
            tvTitle.setText(data.get(position).title);

            // The fresh params are replaced at once by the surface's own layout params, so later
            // width and height edits change the surface's real params.
            mRootParam1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            mRootParam1 = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();

            // If this setting read throws, for instance on a null result, the outer catch swallows
            // it and nothing is loaded.
            String showResumeSetting = preferencesHalper.getSettings(getApplicationContext(), "SHOW_RESUME");
            if (showResumeSetting.equals("0")) {
                Log.e(TAG, "playfunction:== " + preferencesHalper.getDuration(getApplicationContext(), "second" + data.get(position).path) + "     " + preferencesHalper.getDuration(getApplicationContext(), "minute" + data.get(position).path));
                // Only whole seconds are compared: saved 0:42:17 against a total of 0:42:17
                // restarts from 0, while 0:42:16 opens the resume dialog.
                if (preferencesHalper.getDuration(getApplicationContext(), "hour" + data.get(position).path) == preferencesHalper.getDuration(getApplicationContext(), "total_hour" + data.get(position).path) && preferencesHalper.getDuration(getApplicationContext(), "second" + data.get(position).path) == preferencesHalper.getDuration(getApplicationContext(), "total_second" + data.get(position).path) && preferencesHalper.getDuration(getApplicationContext(), "minute" + data.get(position).path) == preferencesHalper.getDuration(getApplicationContext(), "total_minute" + data.get(position).path)) {
                    Log.e(TAG, "playfunction: 1111111111 >>>>> ....." + position);
                    // The finished item is reloaded from the start; onPrepared then starts
                    // playback.
                    try {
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
                    new Thread(VidoePlayActivity.this).start();
                } else {
                    // The dialog does the loading, so nothing plays until the user picks an
                    // option.
                    showResumeDialog();
                }

            } else {
                // Resume disabled: the current item always loads from the beginning.
                Log.e(TAG, "playfunction: 22222222 >>>>> ....." + position);
                mediaPlayer1.reset();
                mediaPlayer1.setDataSource(data.get(position).path);
                Log.e("TAG", "playfunction:>>>> " + data.get(position).path);
                mediaPlayer1.prepare();
            }
            // The icon reflects the state right after this call, before onPrepared has started
            // playback.
            updateStartImage();
        } catch (Exception e) {

        }
    }

    //resume dialog
    private void showResumeDialog() {
        // Offers to start over or resume the current item; backing out of the dialog closes the
        // player.
        try {


            Log.d(TAG, "intentData: " + position + "  >>>size " + data.size() + "     " + data.get(position).path);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(data.get(position).title);
            // Set up the buttons
            builder.setPositiveButton(R.string.start_over, new DialogInterface.OnClickListener() {
                // Start over loads the item at position 0 ms, attaching the display again first.
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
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

                    // These steps run even when loading failed and the cannot-play dialog is
                    // showing.
                    surfaceView.requestFocus();
                    skProgress.setProgress(0);
                    skProgress1.setProgress(0);
                    skProgress.setMax(mediaPlayer1.getDuration());
                    skProgress1.setMax(mediaPlayer1.getDuration());
                    new Thread(VidoePlayActivity.this).start();
                    updateStartImage();
                }
            });

            // Resume loads the item and seeks to the raw millisecond position stored by
            // saveProgress under "duration" plus the path.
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
                        // Both bars are placed at the stored position before they are rescaled to
                        // the new duration below.
                        skProgress.setProgress(preferencesHalper.getDuration(getApplicationContext(), "duration" + data.get(position).path));
                        skProgress1.setProgress(preferencesHalper.getDuration(getApplicationContext(), "duration" + data.get(position).path));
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
                    // Dismissing without choosing leaves the player screen.
                    finish();
                }
            });


            builder.show();
        } catch (Exception e) {

        }
    }

    /**
     * Runs once a second on the handler thread. Only while playing, it writes the time labels and
     * moves both bars; moving skProgress also triggers saveProgress through its listener.
     */
    private void mediaPlayerMonitor() {
        try {
            if (mediaPlayer1 != null) {
                // A paused player leaves the labels and bars untouched, so they keep showing the
                // pause point.
                if (mediaPlayer1.isPlaying()) {
                    int mediaDuration = mediaPlayer1.getDuration();
                    int mediaPosition = mediaPlayer1.getCurrentPosition();
                    Log.d(TAG, "mediaPlayerMonitor: " + mediaPlayer1.getDuration());
                    tvTimeCurrent.setText(Utils1.stringForTime(mediaPlayer1.getCurrentPosition()));
                    tvTimeTotal.setText(Utils1.stringForTime(mediaPlayer1.getDuration()));
                    tvTimeCurrent1.setText(Utils1.stringForTime(mediaPlayer1.getCurrentPosition()));
                    tvTimeTotal1.setText(Utils1.stringForTime(mediaPlayer1.getDuration()));
                    // Bar progress is in milliseconds, matching the max set from the duration.
                    skProgress.setProgress(mediaPosition);
                    skProgress1.setProgress(mediaPosition);
                    updateStartImage();
                }
            }
        } catch (IllegalFormatConversionException e) {

        }
    }

    /**
     * Static so it can be called from the static control helpers. While playing it hides the
     * native ad panel and shows the pause icon; while paused it shows the panel and the play icon.
     * With no player it does nothing.
     */
    public static void updateStartImage() {

        if (mediaPlayer1 != null) {
            if (mediaPlayer1.isPlaying()) {
                native_ads.setVisibility(View.GONE);
                ivStart.setImageResource(R.drawable.pause);
            } else {
                native_ads.setVisibility(View.VISIBLE);
                ivStart.setImageResource(R.drawable.play);
            }
        }

    }

    /**
     * Only creates the runnable; callers post it with a delay. It must run before any code removes
     * or posts mRunnable.
     */
    public static void startDismissControlViewTimer() {
        mRunnable = new Runnable() {
            public void run() {
                dismissControlView();
            }
        };
    }

    /**
     * Timer target: the same toggle a tap uses.
     */
    public static void dismissControlView() {
        onClickToggleClear();
    }

    /**
     * If both bars are visible they are hidden; otherwise they are shown and a hide is scheduled
     * 3000 ms later. The timer runs this same toggle, so if the controls were already hidden when
     * it fires it shows them again and re-arms itself.
     */
    public static void onClickToggleClear() {
        // Both bars must be visible to count as shown; a partial state, as left by the gesture
        // handlers, is treated as hidden.
        if (llBottomControl.getVisibility() == View.VISIBLE && llTitleContainer.getVisibility() == View.VISIBLE) {
            updateStartImage();
            llBottomControl.setVisibility(View.GONE);
            TranslateAnimation animate = new TranslateAnimation(0, 0, 0, -llTitleContainer.getHeight());
            animate.setDuration(500);
            animate.setFillAfter(true);
            llTitleContainer.startAnimation(animate);
            llTitleContainer.setVisibility(View.INVISIBLE);
        } else {
            // Showing the controls restores the play icon's visibility too.
            updateStartImage();
            ivStart.setVisibility(View.VISIBLE);
            llBottomControl.setVisibility(View.VISIBLE);
            TranslateAnimation animate = new TranslateAnimation(0, 0, -llTitleContainer.getHeight(), 0);
            animate.setDuration(500);
            animate.setFillAfter(true);
            llTitleContainer.startAnimation(animate);
            llTitleContainer.setVisibility(View.VISIBLE);

            // Fixed 3000 ms here rather than WaitingTime1; both are 3000 unless WaitingTime1 is
            // changed.
            mHandler.removeCallbacks(mRunnable);
            mHandler.postDelayed(mRunnable, 3000);
        }
    }

    /**
     * Follows the device sensor only when not locked and the AUTO_ROTATED setting is "0". The
     * listener is created once and enabled on each resume; onPause disables it.
     */
    @Override
    protected void onResume() {
        if (!isLockEnable1) {
            if (preferencesHalper.getSettings(getApplicationContext(), "AUTO_ROTATED").equals("0")) {
                if (mOrientationEventListener == null) {
                    // A listener subclass with an anonymous callback; it keeps no state of its own
                    // beyond the activity's mOrientation.
                    mOrientationEventListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {

                        @Override
                        public void onOrientationChanged(int orientation) {
                            int lastOrientation = mOrientation;
                            // Sensor degrees to buckets: 315..359 and 0..44 portrait normal,
                            // 225..314 landscape normal, 135..224 portrait inverted, 45..134
                            // landscape inverted. The unknown reading -1, for a flat device, falls
                            // into portrait normal.
                            if (orientation >= 315 || orientation < 45) {
                                if (mOrientation != ORIENTATION_PORTRAIT_NORMAL) {
                                    mOrientation = ORIENTATION_PORTRAIT_NORMAL;
                                }
                            } else {
                                if (orientation < 315 && orientation >= 225) {
                                    if (mOrientation != ORIENTATION_LANDSCAPE_NORMAL) {
                                        mOrientation = ORIENTATION_LANDSCAPE_NORMAL;
                                    }
                                } else if (orientation < 225 && orientation >= 135) {
                                    if (mOrientation != ORIENTATION_PORTRAIT_INVERTED) {
                                        mOrientation = ORIENTATION_PORTRAIT_INVERTED;
                                    }
                                } else {
                                    if (mOrientation != ORIENTATION_LANDSCAPE_INVERTED) {
                                        mOrientation = ORIENTATION_LANDSCAPE_INVERTED;
                                    }
                                }
                            }

                            // Only a change of bucket requests a new orientation, so small wobbles
                            // inside one bucket are ignored.
                            if (lastOrientation != mOrientation) {
                                changeRotation(mOrientation, lastOrientation);
                            }
                        }
                    };
                }

                // On devices without a usable sensor the listener stays disabled.
                if (mOrientationEventListener.canDetectOrientation()) {
                    mOrientationEventListener.enable();
                }
            }
        }
        super.onResume();
    }

    /**
     * Requests a sensor-driven orientation only within the current mode: landscape readings in
     * landscape mode, portrait readings in portrait mode. Readings of the other kind are ignored,
     * so the sensor never flips the mode itself.
     */
    private void changeRotation(int orientation, int lastOrientation) {
        if (isLandscape) {
            switch (orientation) {
                case ORIENTATION_LANDSCAPE_NORMAL:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    break;
                case ORIENTATION_LANDSCAPE_INVERTED:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    break;
            }
        } else {
            switch (orientation) {
                case ORIENTATION_PORTRAIT_NORMAL:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    break;
                case ORIENTATION_PORTRAIT_INVERTED:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    Log.v("CameraActivity", "Orientation = 270");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onPause() {
        // Stops sensor updates while the activity is not in front.
        if (mOrientationEventListener != null) {
            mOrientationEventListener.disable();
        }
        // Stores the last played item for later resumption. When position has run one past the
        // end, the previous entry is stored.
        if (data != null) {
            try {
                Log.e("pause", position + "   == " + data.size());
                // Normal case: the current item is stored as the last one played, with its group
                // and bucket.
                if (data.size() > position) {
                    preferencesHalper.saveSettings(getApplicationContext(), "last_played_video", data.get(position).title);
                    preferencesHalper.saveSettings(getApplicationContext(), "LAST_BUCKET_ID", data.get(position).bucket_name);
                    preferencesHalper.saveSettings(getApplicationContext(), data.get(position).bucket_name, data.get(position).title);
                    preferencesHalper.saveSettings(getApplicationContext(), "LAST_POSITON", String.valueOf(position));
                    preferencesHalper.saveSettings(getApplicationContext(), "LAST_GROUP_POSITON", String.valueOf(group_pos));
                    preferencesHalper.saveSettings(getApplicationContext(), "LAST_VIDEO_PATH1", data.get(position).path);
                } else if (position >= 0) {
                    // Index 0 is excluded here only by the outer bounds; with an empty list get
                    // throws and the catch skips saving.
                    preferencesHalper.saveSettings(getApplicationContext(), "last_played_video", data.get(position - 1).title);
                    preferencesHalper.saveSettings(getApplicationContext(), "LAST_BUCKET_ID", data.get(position - 1).bucket_name);
                    preferencesHalper.saveSettings(getApplicationContext(), data.get(position - 1).bucket_name, data.get(position - 1).title);
                    preferencesHalper.saveSettings(getApplicationContext(), "LAST_POSITON", String.valueOf(position - 1));
                    preferencesHalper.saveSettings(getApplicationContext(), "LAST_GROUP_POSITON", group_pos);
                    preferencesHalper.saveSettings(getApplicationContext(), "LAST_VIDEO_PATH1", data.get(position - 1).path);
                }
                // After stepping past the end this get throws, but only after the saves, so the
                // catch just ends the method.
                Log.e(TAG, "onPause:--------------- " + data.get(position).path);
            } catch (Exception e) {

            }
        }
        super.onPause();
    }

    /**
     * Stores the playback point under keys suffixed with the video's path. Example: 3725000 ms
     * becomes hour 1, minute 2, second 5, and the raw ms go into "duration"+path. It only does
     * anything while playing.
     */
    protected void saveProgress(int position) {

        // The position parameter is the list index whose path keys the saved values; it shadows
        // the static field, so callers pick which item is written.
        try {

            Log.v("mediaplayer1234", String.valueOf(surfaceView != null));
            // Only a playing player is saved, so a paused or stopped player leaves the last saved
            // values untouched.
            if ((mediaPlayer1 != null) && (mediaPlayer1.isPlaying())) {

                int durationInMillis = mediaPlayer1.getDuration();
                int positionInMillis = mediaPlayer1.getCurrentPosition();

                // Hours, then the remainder in minutes, then seconds; for example a duration of
                // 5400000 ms gives 1 hour, 30 minutes, 0 seconds.
                int durationHour = durationInMillis / (1000 * 60 * 60);
                int durationMint = (durationInMillis % (1000 * 60 * 60)) / (1000 * 60);
                int durationSec = (durationInMillis % (1000 * 60 * 60)) % (1000 * 60) / 1000;

                int currentHour = positionInMillis / (1000 * 60 * 60);
                int currentMint = (positionInMillis % (1000 * 60 * 60)) / (1000 * 60);
                int currentSec = (positionInMillis % (1000 * 60 * 60)) % (1000 * 60) / 1000;
                Log.e("positionofpre", String.valueOf(position));
                // Durations of an hour or more print h:m:s pairs, shorter ones m:s pairs, as in "
                // 1 = 2 01:05/42:17".
                if (durationHour > 0) {
                    System.out.print(" 1 = " + position + String.format("%02d:%02d:%02d/%02d:%02d:%02d", currentHour, currentMint, currentSec, durationHour, durationMint, durationSec));
                } else {
                    System.out.print(" 1 = " + position + String.format("%02d:%02d/%02d:%02d", currentMint, currentSec, durationMint, durationSec));
                }
                // Each value is stored under its own name with the path appended, which is what
                // playfunction compares to decide between restart and resume.
                preferencesHalper.saveDuration(getApplicationContext(), "hour" + data.get(position).path, currentHour);
                preferencesHalper.saveDuration(getApplicationContext(), "minute" + data.get(position).path, currentMint);
                preferencesHalper.saveDuration(getApplicationContext(), "second" + data.get(position).path, currentSec);
                preferencesHalper.saveDuration(getApplicationContext(), "total_hour" + data.get(position).path, durationHour);
                preferencesHalper.saveDuration(getApplicationContext(), "total_minute" + data.get(position).path, durationMint);
                preferencesHalper.saveDuration(getApplicationContext(), "total_second" + data.get(position).path, durationSec);
                // The raw millisecond position, re-read here, is what the resume button seeks to.
                preferencesHalper.saveDuration(getApplicationContext(), "duration" + data.get(position).path, mediaPlayer1.getCurrentPosition());
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void onBackPressed() {

        // The progress is stored before the player is released, because saveProgress needs a
        // playing player.
        setResult(RESULT_OK);
        // Leaving always returns the caller to portrait without fullscreen.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Log.d("TAG", "intentData_12: " + position);
        saveProgress(position);
        // A player handed to the floating window is left alive for the service.
        if (isFromService) {
        } else {
            // The static field is cleared so the next launch sees a fresh start in onCreate.
            if (mediaPlayer1 != null) {
                mediaPlayer1.release();
                mediaPlayer1 = null;
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {

        // Same ownership rule as back: the floating window keeps the player, otherwise it is
        // released and cleared.
        if (isFromService) {
        } else {
            if (mediaPlayer1 != null) {
                mediaPlayer1.release();
                mediaPlayer1 = null;
            }
        }
        // The clock and the equalizer belong to this screen.
        myScheduledExecutorService.shutdown();
        equalizer.release();

        super.onDestroy();
    }


    @Override
    public void onCompletion(MediaPlayer mp) {
        // Single-video intent mode ends the activity when the video finishes.
        if (isIntent1) {
            isIntent1 = false;
            finish();
        } else {
            Log.d("TAG", "onCompletion: " + position);
            // Auto-advance branch: moves to the next item, as the next button does.
            if (isFromService) {
                position++;
                // Stops at the end of the list, and in search mode always finishes.
                if (data.size() > position && WdConstant.fromSearch == false) {
                    try {
                        // Stores the progress of the item that just ended before its source is
                        // replaced.
                        saveProgress(position - 1);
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
                    // End of the list: the activity closes after the save attempt.
                    finish();
                }
            } else {
                // Otherwise the player is restarted and sent to the position FloatingService
                // holds.
                Log.e("TAG", "onCompletion:>>> " + FloatingService.mpCurrentPosition + " >> " + position);
                mediaPlayer1.start();
                mediaPlayer1.seekTo(FloatingService.mpCurrentPosition);
            }

        }


    }

    /**
     * Only logs two error kinds. Returning false tells MediaPlayer the error was not handled, so
     * it then calls onCompletion.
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
     * Every prepare() call ends here, and playback starts immediately. A new Equalizer is attached
     * to the player's session and enabled, and the one it replaces is released. The sliders keep
     * driving the field, which now refers to this new instance.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        // Every load records its native size and rescales both bars to its duration in
        // milliseconds before playback starts.
        videoWidth = mp.getVideoWidth();
        videoHeight = mp.getVideoHeight();
        skProgress.setMax(mp.getDuration());
        skProgress1.setMax(mp.getDuration());
        mediaPlayer1 = mp;
        Equalizer lastEqualizer = equalizer;
        equalizer = new Equalizer(0, mediaPlayer1.getAudioSessionId());
        equalizer.setEnabled(true);
        lastEqualizer.release();
        surfaceView.requestFocus();
        mp.start();
    }

    /**
     * No work after a seek; the monitor picks up the new position on its next tick.
     */
    @Override
    public void onSeekComplete(MediaPlayer mp) {

    }

    /**
     * Portrait for videos taller than wide, landscape otherwise, so a square video counts as
     * landscape. Example: 720x1280 requests portrait; 1280x720 requests landscape and sets
     * isLandscape with the fullscreen icon.
     */
    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {

        if (width < height) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {

            isLandscape = true;
            ivFullScreen1.setBackgroundResource(R.drawable.full_screen);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Same rule as onVideoSizeChanged, for callers holding a width and height.
     */
    public void ChangeScreenOrientation(int width, int height) {
        Log.e("TAG", "ChangeScreenOrientation: " + width + " >>> " + height);
        if (width < height) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            isLandscape = true;
            ivFullScreen1.setBackgroundResource(R.drawable.full_screen);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }


    /**
     * Attaches the player to each new surface. A handover from the floating window only resumes
     * playback; any other surface, including one recreated when the activity returns to the
     * foreground, reloads the item through playfunction.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.e("TAG:", "surfaceCreated: ");
        if (mediaPlayer1 != null) {
            mediaPlayer1.setDisplay(holder);


            Log.e("TAG", "surfaceCreated:  >>> " + position);
            surfaceHolder = holder;
            // The flag is cleared here, so later surface recreations take the normal reload path.
            if (isFromService) {
                isFromService = false;

                Log.e("TAG", "surfaceCreated: " + mediaPlayer1.isPlaying());
                if (!mediaPlayer1.isPlaying()) {
                    mediaPlayer1.start();
                }
            } else {
                playfunction();
            }
        } else {
            // Without a player there is nothing to draw, so the activity closes.
            finish();
        }


    }

    /**
     * Size and format changes need no handling; sizing is driven by setFixedVideoSize elsewhere.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    /**
     * Empty; the threads started with this Runnable end immediately.
     */
    @Override
    public void run() {

    }

    /**
     * Activity-level copy of the video-area gesture logic for touches no view consumed. Unlike
     * that handler it does not check the write-settings grant before brightness changes and does
     * not mute while seeking.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Both detectors see every event first, so taps and pinches are recognized alongside the
        // drag handling.
        gestureDetector.onTouchEvent(e);
        float x = e.getX();
        float y = e.getY();
        mScaleGestureDetector.onTouchEvent(e);

        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionX = x;
                mLastMotionY = y;
                startX = (int) x;
                startY = (int) y;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = x - mLastMotionX;
                float deltaY = y - mLastMotionY;
                float absDeltaX = Math.abs(deltaX);
                float absDeltaY = Math.abs(deltaY);
                boolean isAdjustAudio = false;
                // Same axis rules as the video-area handler; sub-threshold events return before
                // the reference point moves, so small moves accumulate.
                if (absDeltaX > threshold && absDeltaY > threshold) {
                    if (absDeltaX < absDeltaY) {
                        isAdjustAudio = true;
                    } else {
                        isAdjustAudio = false;
                    }
                } else if (absDeltaX < threshold && absDeltaY > threshold) {
                    isAdjustAudio = true;
                } else if (absDeltaX > threshold && absDeltaY < threshold) {
                    isAdjustAudio = false;
                } else {
                    return true;
                }
                if (isAdjustAudio) {
                    // Left half of the width captured in init, with brightness still armed for
                    // this drag.
                    if (x < width / 2 && brightness) {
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
                        brightness = true;
                        volume = false;
                        forward1 = false;
                        isGesture = false;
                        if (deltaY > 0) {
                            lightDown(absDeltaY);
                        } else if (deltaY < 0) {
                            lightUp(absDeltaY);
                        }
                    } else if (volume) {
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
                        brightness = false;
                        volume = true;
                        forward1 = false;
                        isGesture = false;
                        if (deltaY > 0) {

                            volumeDown(absDeltaY);

                        } else if (deltaY < 0) {
                            volumeUp(absDeltaY);
                        }
                    }

                } else {
                    // Horizontal drag while seek mode is armed; playback keeps its volume here.
                    if (forward1) {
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
                        brightness = false;
                        volume = false;
                        forward1 = true;
                        isGesture = false;
                        if (deltaX > 0) {
                            forward(absDeltaX);
                        } else if (deltaX < 0) {
                            backward(absDeltaX);
                        }
                    }
                }


                // The reference point moves only for events that passed the threshold.
                mLastMotionX = x;
                mLastMotionY = y;
                break;
            // End of gesture: re-arm all modes and hide every indicator.
            case MotionEvent.ACTION_UP:
                brightness = true;
                volume = true;
                forward1 = true;
                isGesture = true;
                zoom_percentage.setVisibility(View.GONE);
                bright_image.setVisibility(View.GONE);
                seekBar.setVisibility(View.GONE);
                vol_image.setVisibility(View.GONE);
                seekbar_vol.setVisibility(View.GONE);
                seekIndicator.setVisibility(View.GONE);
                forward_text.setVisibility(View.GONE);
                // Distance from touch-down larger than threshold marks the touch as not a click.
                if (Math.abs(x - startX) > threshold || Math.abs(y - startY) > threshold) {
                    isClick = false;
                }
                mLastMotionX = 0;
                mLastMotionY = 0;
                startX = 0;
                if (isClick) {

                }
                isClick = true;
                break;
        }
        return true;
    }


    /**
     * Tap detector created in init; it must exist before any touch reaches the two handlers.
     */
    GestureDetector gestureDetector;

    /**
     * Decides taps on the video: a confirmed single tap toggles the controls, and a double tap is
     * consumed without action.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Returning true on down is what lets the detector receive the rest of the gesture and
         * recognize taps.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        /**
         * Fires only after the double-tap timeout, so a double tap never toggles the controls.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // While locked a tap does not show the controls; the equalizer panel is still hidden
            // below.
            if (isLockEnable1) {
            } else {
                onClickToggleClear();
            }
            // Any confirmed tap on the video closes an open equalizer panel.
            if (layout_equilizer.getVisibility() == View.VISIBLE) {
                layout_equilizer.setVisibility(View.GONE);
            }
            Log.d(TAG, "onSingleTapConfirmed: ");
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return super.onSingleTapUp(e);
        }

        /**
         * Consumes the double tap so it triggers nothing.
         */
        @Override
        public boolean onDoubleTap(MotionEvent e) {

            return true;
        }
    }


    /**
     * Lowers brightness one step per move event, whatever the drag distance; the step is skipped
     * when it would reach 0 or below. Example: from 25 it goes to 15, then 5, then stays at 5.
     */
    private void lightDown(float delatY) {
        int brightness = getCurrentBrightness();
        // A value of exactly 10 also stays, since 10 - 10 = 0 fails the strict test.
        if (brightness - BRIGHTNESS_STEP > Screen.Brightness.LOW) {
            brightness -= BRIGHTNESS_STEP;

            setScreenBrightness(VidoePlayActivity.playerActivity.getWindow(), brightness);
            Log.d("touch", "volumeDown: " + brightness);
        }
    }

    /**
     * Raises brightness one step per move event while the result stays at or below 255. Example:
     * from 245 to 255; from 250 the step is skipped, since 260 exceeds the limit.
     */
    private void lightUp(float delatY) {
        int brightness = getCurrentBrightness();
        if (brightness + BRIGHTNESS_STEP <= Screen.Brightness.HIGH) {
            brightness += BRIGHTNESS_STEP;
            Log.e("activityheight1234", String.valueOf(brightness));
            setScreenBrightness(VidoePlayActivity.playerActivity.getWindow(), brightness);
            Log.d("touch", "volumeUp: " + brightness);
        }
    }

    /**
     * Writes the value to the system brightness setting and also overrides this window's
     * brightness, so the change shows at once.
     */
    void setScreenBrightness(Window window, int value) {
        // The system write needs the write-settings grant from Android M on; the video-area
        // handler checks it before calling, the activity-level handler does not.
        android.provider.Settings.System.putInt(getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS, value);
        WindowManager.LayoutParams layoutpars = window.getAttributes();
        // The window takes a 0..1 fraction, so the 0..255 value is divided by 255; for example 128
        // becomes about 0.502.
        layoutpars.screenBrightness = value / 255.0f;
        window.setAttributes(layoutpars);

        // The bar is moved to the value read back from the setting, not to the value passed in.
        seekBar.setProgress(android.provider.Settings.System.getInt(getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS, 0));
    }


    /**
     * Reads the system brightness, defaulting to 0 when unset, and syncs the brightness bar to it.
     */
    int getCurrentBrightness() {

        seekBar.setProgress(android.provider.Settings.System.getInt(getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS, 0));

        Log.d("getCurrentBrightness: ", String.valueOf(android.provider.Settings.System.getInt(getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS, 0)));
        return android.provider.Settings.System.getInt(getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS, 0);
    }


    /**
     * Lowers the music stream volume by an amount proportional to the drag distance, clamped at 0,
     * and updates the icon and bar.
     */
    private void volumeDown(float delatY) {

        int mMaxVolume = mAudioManager1.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVolume = mAudioManager1.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Step is dy / height * max * 3, truncated. Example: height 1920, max 15, dy 100 gives 100
        // / 1920 * 45 = 2.34, so 2 steps; dy 40 gives 0.94, so no change for that event.
        int volume = (int) ((int) (delatY / height * mMaxVolume * 3));
        // Clamped so the volume never goes below 0; reaching 0 switches to the muted icon.
        volume = Math.max(currentVolume - volume, 0);
        mAudioManager1.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        Log.d("TAG", "volumeUp: " + volume);
        if (volume == 0) {
            vol_image.setImageResource(R.drawable.volume_off);
        } else {
            vol_image.setImageResource(R.drawable.volume_on);
        }
        seekbar_vol.setProgress(volume);
        // The same index is also passed to the player's own volume.
        mediaPlayer1.setVolume(volume, volume);

    }

    /**
     * Raises the music stream volume by the same proportional step, clamped at the stream maximum.
     */
    private void volumeUp(float delatY) {
        int mMaxVolume = mAudioManager1.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVolume = mAudioManager1.getStreamVolume(AudioManager.STREAM_MUSIC);
        int volume = (int) ((int) (delatY / height * mMaxVolume * 3));
        // Example: at 14 of 15 a step of 2 gives min(16, 15) = 15.
        volume = Math.min(currentVolume + volume, mMaxVolume);
        mAudioManager1.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        Log.d("TAG", "volumeUp: " + volume);
        seekbar_vol.setProgress(volume);
        if (volume == 0) {
            vol_image.setImageResource(R.drawable.volume_off);
        } else {
            vol_image.setImageResource(R.drawable.volume_on);
        }
        mediaPlayer1.setVolume(volume, volume);
    }

    /**
     * Jumps ahead by an amount proportional to the horizontal move of this event and seeks at
     * once; the indicator shows the target time.
     */
    public void forward(float deltaX) {
        if (mediaPlayer1 != null) {
            int dur = mediaPlayer1.getCurrentPosition();
            // Offset in milliseconds is (int)(100 * dx) / 2; for example a 12-pixel move gives
            // 1200 / 2 = 600 ms.
            int differece = (int) (100 * deltaX) / 2;
            int currentDuration = (dur + differece);
            forward_text.setText(getDuration(currentDuration));
            Log.d("TAG", "forward: " + dur + " +  " + differece + " ==== " + currentDuration + " ------------- " + deltaX + " ---- " + mediaPlayer1.getDuration());
            skProgress1.setProgress(currentDuration);
            // Seeks on every move event, so a long drag performs many small seeks.
            mediaPlayer1.seekTo(currentDuration);
        }
    }

    /**
     * Mirror of forward: jumps back by the same proportional amount and seeks at once.
     */
    public void backward(float delataX) {
        if (mediaPlayer1 != null) {
            int dur = mediaPlayer1.getCurrentPosition();
            // Same formula as forward; a 12-pixel move steps back 600 ms.
            int differece = (int) (100 * delataX) / 2;
            int currentDuration = (dur - differece);
            forward_text.setText(getDuration(currentDuration));
            Log.d("TAG", "forward: " + dur + " +  " + differece + " ==== " + currentDuration + " ------------- " + delataX);
            skProgress1.setProgress(currentDuration);
            mediaPlayer1.seekTo(currentDuration);
        }
    }

    /**
     * Formats milliseconds as h:mm:ss when there is at least one hour, otherwise as mm:ss, using
     * the default locale for digits.
     */
    public static String getDuration(int milliseconds) {
        // Convert total duration into time
        int x = milliseconds / 1000;
        // Example: 3725000 ms gives 3725 s, so 5 seconds, 62 minutes, then 2 minutes and 1 hour,
        // printed 1:02:05; 65000 ms prints 01:05.
        int seconds = x % 60;
        x /= 60;
        int minutes = x % 60;
        x /= 60;
        int hours = x;
        // Build time display string
        StringBuilder mFormatBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        mFormatBuilder.setLength(0);
        // Hours are not zero-padded, while minutes and seconds always have two digits.
        return hours > 0 ? mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() : mFormatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * Pinch-to-zoom on the surface. It tracks a working width and height from the surface size at
     * pinch start, scales them on each event and applies them when they stay within limits.
     */
    private class MyScaleGestureListener
            implements ScaleGestureDetector.OnScaleGestureListener {
        /**
         * Working size for the current pinch, truncated to whole pixels after each multiply.
         */
        private int mW;
        private int mH;

        /**
         * Switches off the drag modes so a pinch never also changes brightness, volume or
         * position; ACTION_UP re-arms them.
         */
        @Override
        public boolean onScale(ScaleGestureDetector detector) {

            try {
                brightness = false;
                volume = false;
                forward1 = false;
                isGesture = true;
                bright_image.setVisibility(View.GONE);
                seekBar.setVisibility(View.GONE);
                vol_image.setVisibility(View.GONE);
                seekbar_vol.setVisibility(View.GONE);
                seekIndicator.setVisibility(View.GONE);
                forward_text.setVisibility(View.GONE);
                zoom_percentage.setVisibility(View.VISIBLE);
                // Compound assignment with a float factor truncates to int; for example 1080 * 1.1
                // becomes 1188.
                mW *= detector.getScaleFactor();
                mH *= detector.getScaleFactor();
                // Below the minimum width the working size resets to the surface's current size
                // instead of shrinking further.
                if (mW < MIN_WIDTH) {
                    mW = surfaceView.getWidth();
                    mH = surfaceView.getHeight();
                } else if (mW < 10000) {
                    // Widths from 300 up to just under 10000 are applied; larger ones are not
                    // applied, though the working size keeps the grown value.
                    surfaceView.setFixedVideoSize(mW, mH);
                    VidoePlayActivity.mRootParam1.height = mH;
                    VidoePlayActivity.mRootParam1.width = mW;
                    surfaceView.invalidate();
                    // The percentage follows the pinch factors only for applied steps, and
                    // persists across pinches while the working size restarts each time.
                    mScaleFactor1 *= detector.getScaleFactor();
                    // Clamped to 0.1..8, so the label stays between 10% and 800%.
                    mScaleFactor1 = Math.max(0.1, Math.min(mScaleFactor1, 8));
                    zoom_percentage.setText(Math.round(mScaleFactor1 * 100) + "%");
                }

            } catch (Exception e) {

            }
            return true;

        }

        /**
         * Starts a pinch: shows only the zoom label and takes the surface's current size as the
         * working size.
         */
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            brightness = false;
            volume = false;
            forward1 = false;
            isGesture = true;
            bright_image.setVisibility(View.GONE);
            seekBar.setVisibility(View.GONE);
            vol_image.setVisibility(View.GONE);
            seekbar_vol.setVisibility(View.GONE);
            seekIndicator.setVisibility(View.GONE);
            forward_text.setVisibility(View.GONE);
            zoom_percentage.setVisibility(View.VISIBLE);
            // Starting from the current surface size means each pinch builds on the size left by
            // the scale cycle or an earlier pinch.
            mW = surfaceView.getWidth();
            mH = surfaceView.getHeight();
            Log.d("onScaleBegin", "scale=" + detector.getScaleFactor() + ", w=" + mW + ", h=" + mH);
            return true;
        }

        /**
         * The size already applied stays in place when the pinch ends; only a log is written.
         */
        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            Log.d("onScaleEnd", "scale=" + detector.getScaleFactor() + ", w=" + mW + ", h=" + mH);
        }
    }


}
