/*
 * A SurfaceView for video playback that sizes itself by a layout mode, with swipe-style volume
 * helpers and pinch handling. setVideoLayout reads the video size from the static
 * VidoePlayActivity.mediaPlayer1 and writes the chosen width and height into the static
 * VidoePlayActivity.mRootParam1, so the activity must set both before any layout call. The
 * constructor caches the screen size, the audio service and a gesture threshold, and builds the
 * scale and tap detectors. The pinch listener resets the shared brightness, volume and forward
 * flags.
 */
package tools.videoplayforiphone.com.widgets;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import tools.videoplayforiphone.com.UI.Activityes.VidoePlayActivity;
import com.renvavex.us.widgets.ScreenResolution1;

public class ResizeSurfaceView1 extends SurfaceView {
    /**
     * Layout modes taken by setVideoLayout; any value it does not match, including SCALE, goes to
     * the letterbox branch.
     */
    public static final int VIDEO_LAYOUT_FIT_PARENT = 4;
    public static final int VIDEO_LAYOUT_ORIGIN = 0;
    public static final int VIDEO_LAYOUT_SCALE = 1;
    public static final int VIDEO_LAYOUT_STRETCH = 2;
    public static final int VIDEO_LAYOUT_ZOOM = 3;
    final static int MIN_WIDTH = 100;
    /**
     * Step on the system 0..255 brightness scale.
     */
    final int BRIGHTNESS_STEP = 10;
    Context context;
    float width;
    float height;
    private int seekForwardTime = 2000;
    private int seekBackwardTime = 2000;

    GestureDetector gestureDetector;
    private ScaleGestureDetector mScaleGestureDetector;
    private float mLastMotionX;
    private float mLastMotionY;
    private int startX;
    private int startY;
    private int threshold;
    boolean brightness, volume, forward;
    boolean isGesture = true;
    private double timeElapsed = 0, finalTime = 0;
    private int mSurfaceHeight;
    private int mSurfaceWidth;
    int widthMeasureSpec;
    int heightMeasureSpec;
    private int orginalLight;
    private boolean isClick = true;
    private AudioManager mAudioManager;

    public ResizeSurfaceView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        getHolder().setFormat(PixelFormat.TRANSPARENT);
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        width = context.getResources().getDisplayMetrics().widthPixels;
        height = context.getResources().getDisplayMetrics().heightPixels;
        // 18 dp converted for this screen; at density 3.0 that is 54 px.
        threshold = dip2px(context, 18);
        mScaleGestureDetector = new ScaleGestureDetector(context,
                new MyScaleGestureListener());
        gestureDetector = new GestureDetector(context, new GestureListener());
    }

    private float mVideoAspectRatio=0.0f;
    /**
     * The default is VIDEO_LAYOUT_SCALE; this and mAspectRatio are overwritten at the end of
     * every setVideoLayout call.
     */
    private int mVideoLayout = VIDEO_LAYOUT_SCALE;
    private float mAspectRatio = 0.0f;

    /**
     * Adds 0.5 before the int cast to round to nearest, e.g. 18 dp at density 2.0 gives 36.5,
     * truncated to 36.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Changes the mode but keeps the ratio from the last setVideoLayout call; that ratio starts at
     * 0, which selects the video's own ratio.
     */
    public void setAspectRatio(int layoutValue) {
        setVideoLayout(layoutValue, mAspectRatio);
    }

    private static class Screen {
        static class Brightness {
            static final int HIGH = 255;
            static final int LOW = 0;
        }
    }

    /**
     * The swipe is scaled so one third of the screen height covers the full range: with height
     * 2000, max 15 and delatY 200, down = 200/2000*15*3 = 4.5, cast to 4. The result is clamped at
     * 0, and flag 0 sets the volume without showing the system volume UI.
     */
    private void volumeDown(float delatY) {
        final int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        final int current = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        final int down = (int) (delatY / height * max * 3);
        final int volume = Math.max(current - down, 0);

        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);

    }

    /**
     * Mirror of volumeDown, with the raised volume clamped at the stream maximum.
     */
    private void volumeUp(float delatY) {
        final int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        final int current = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        final int up = (int) (delatY / height * max * 3);
        final int volume = Math.min(current + up, max);
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);

    }

    private void lightDown(float delatY) {
        final int light = getCurrentBrightness();
        final int down = light - BRIGHTNESS_STEP;

        if (down > Screen.Brightness.LOW) {
        }

    }

    private void lightUp(float delatY) {


        int light = getCurrentBrightness();
        final int up = light + BRIGHTNESS_STEP;
        if (up <= Screen.Brightness.HIGH) {
            Log.e("activityheight1234", String.valueOf(up));
        }

    }

    /**
     * Switches system brightness to manual mode first, so automatic brightness does not override
     * the written value, then applies the same value to this window.
     */
    void setScreenBrightness(Window window , int brightValue){
        ContentResolver cResolver= context.getContentResolver();

        Settings.System.putInt(cResolver,
                Settings.System.SCREEN_BRIGHTNESS_MODE ,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);

        Settings.System.putInt(cResolver,
                Settings.System.SCREEN_BRIGHTNESS, brightValue);

        WindowManager.LayoutParams layoutpars=window.getAttributes();

        // window brightness is 0..1, the system setting is 0..255
        layoutpars.screenBrightness=brightValue / (float) Screen.Brightness.HIGH;

        window.setAttributes(layoutpars);
    }

    /**
     * Reads the system brightness setting on its 0..255 scale, returning 0 when the setting is
     * absent.
     */
    int getCurrentBrightness(){
        ContentResolver contentResolver = context.getContentResolver();
        int defVal = 0;
        return Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, defVal);
    }

    private class MyScaleGestureListener implements
            ScaleGestureDetector.OnScaleGestureListener {
        private int mW;
        private int mH;

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            brightness = false;
            volume = false;
            forward = false;
            isGesture = true;
            mW = (int) (mW * detector.getScaleFactor());
            mH = (int) (mH * detector.getScaleFactor());

            Log.d("onScale", "scale=" + detector.getScaleFactor() + ", w=" + mW
                    + ", h=" + mH);
            setFixedVideoSize(mW, mH);
            invalidate();
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            brightness = false;
            volume = false;
            forward = false;
            isGesture = true;
            Log.d("onScaleBegin", "scale=" + detector.getScaleFactor() + ", w="
                    + mW + ", h=" + mH);
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            Log.d("onScaleEnd", "scale=" + detector.getScaleFactor() + ", w="
                    + mW + ", h=" + mH);
        }
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;  // Must Return True
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            final float x = e.getX();
            final float y = e.getY();
            Log.d("Double Tap", "Tapped at: (" + x + "," + y + ")");
            return true;
        }
    }


    public void setFixedVideoSize(int width, int height) {
        getHolder().setFixedSize(width, height);
    }

    /**
     * Picks a display size from the window size and a ratio, writes it to mRootParam1, and records
     * the mode and ratio for later calls.
     */
    public void setVideoLayout(int layout, float aspectRatio) {
        Pair<Integer, Integer> res = ScreenResolution1.getResolution(context);
        int windowWidth = res.first, windowHeight = res.second;
        float windowRatio = windowWidth / (float) windowHeight;
        float sarRatio = mVideoAspectRatio = (float) VidoePlayActivity.mediaPlayer1.getVideoWidth() / VidoePlayActivity.mediaPlayer1.getVideoHeight();
        float videoRatio;
        // A ratio at or below 0.01 counts as none given, so the video's own ratio is used
        // instead.
        if (aspectRatio <= 0.01f) {
            videoRatio = sarRatio;
        } else {
            videoRatio = aspectRatio;
        }
        mSurfaceHeight = VidoePlayActivity.mediaPlayer1.getVideoHeight();
        mSurfaceWidth = VidoePlayActivity.mediaPlayer1.getVideoWidth();

        // The original size is kept only when the video is smaller than the window in both
        // dimensions; otherwise ORIGIN drops to the letterbox branch.
        if (layout == VIDEO_LAYOUT_ORIGIN && mSurfaceWidth < windowWidth
                && mSurfaceHeight < windowHeight) {
            VidoePlayActivity.mRootParam1.width = (int) (mSurfaceHeight * videoRatio);
            VidoePlayActivity.mRootParam1.height = mSurfaceHeight;
        } else if (layout == VIDEO_LAYOUT_ZOOM) {
            VidoePlayActivity.mRootParam1.width = windowRatio > videoRatio ? windowWidth
                    : (int) (windowHeight * videoRatio);
            VidoePlayActivity.mRootParam1.height = windowRatio < videoRatio ? windowHeight
                    : (int) (windowWidth / videoRatio);
        } else if (layout == VIDEO_LAYOUT_FIT_PARENT) {
            // Fits like SCALE but against the parent view's current size, rounding instead of
            // truncating; the parent must already be laid out for its size to mean anything.
            ViewGroup group = (ViewGroup) getParent();
            float bl = group.getWidth() / (float) group.getHeight();
            VidoePlayActivity.mRootParam1.width = bl < videoRatio ? group.getWidth() : Math
                    .round(group.getHeight() * videoRatio);
            VidoePlayActivity.mRootParam1.height = bl > videoRatio ? group.getHeight() : Math
                    .round(group.getWidth() / videoRatio);
        } else {
            // SCALE letterboxes inside the window: the same 1080x1920 window and 16:9 video give
            // width 1080 and height 1080/1.778 = 607. STRETCH takes the full window in both
            // dimensions whatever the ratio.
            boolean full = layout == VIDEO_LAYOUT_STRETCH;
            VidoePlayActivity.mRootParam1.width = (full || windowRatio < videoRatio) ? windowWidth
                    : (int) (windowHeight * videoRatio);
            VidoePlayActivity.mRootParam1.height = (full || windowRatio > videoRatio) ? windowHeight
                    : (int) (windowWidth / videoRatio);
        }

        // The later setFixedSize call wins, so the surface buffer ends at the video's own pixel
        // size while mRootParam1 holds the on-screen size.
        setFixedVideoSize(VidoePlayActivity.mRootParam1.width, VidoePlayActivity.mRootParam1.height);
        invalidate();
        getHolder().setFixedSize(mSurfaceWidth, mSurfaceHeight);

        // Stored so setAspectRatio can reapply the same ratio with a new mode.
        mVideoLayout = layout;
        mAspectRatio = aspectRatio;
    }

}
