/*
 * Draws video for the shared player of VidoePlayActivity and computes its display size from a
 * layout mode. setVideoLayout derives a width and height from the screen resolution, the video's
 * ratio and the mode. It writes them into the activity's static mRootParam1 and sets the holder's
 * buffer size. A pinch detector rescales the buffer size. The class also holds a double-tap
 * detector, volume helpers that scale with swipe distance, and brightness helpers that read and
 * write the system brightness setting.
 */
package com.renvavex.us.widgets;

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

import com.renvavex.us.UI.Activityes.VidoePlayActivity;

public class ResizeSurfaceView1 extends SurfaceView {

    private int mSurfaceWidth;
    private int mSurfaceHeight;
    /**
     * Starts as VIDEO_LAYOUT_SCALE and is updated by every setVideoLayout call.
     */
    private int mVideoLayout = VIDEO_LAYOUT_SCALE;
    private ScaleGestureDetector mScaleGestureDetector;

    private AudioManager mAudioManager;

    Context context;
    private int threshold;
    /**
     * video layout modes
     **/
    public static final int VIDEO_LAYOUT_ORIGIN = 0;
    public static final int VIDEO_LAYOUT_SCALE = 1;
    public static final int VIDEO_LAYOUT_STRETCH = 2;
    public static final int VIDEO_LAYOUT_ZOOM = 3;
    public static final int VIDEO_LAYOUT_FIT_PARENT = 4;
    int widthMeasureSpec, heightMeasureSpec;
    float width, height;

    public ResizeSurfaceView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        getHolder().setFormat(PixelFormat.TRANSPARENT);
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Screen size in pixels, read once at construction; the volume helpers divide swipe
        // distance by height.
        width = context.getResources().getDisplayMetrics().widthPixels;
        height = context.getResources().getDisplayMetrics().heightPixels;
        // 18 dp converted to pixels for this screen's density.
        threshold = dip2px(context, 18);
        mScaleGestureDetector = new ScaleGestureDetector(context,
                new MyScaleGestureListener());

        gestureDetector = new GestureDetector(context, new GestureListener());


    }

    /**
     * Example: density 2.0 and 18 dp give 36.5, truncated to 36; adding 0.5 rounds positive values
     * to the nearest pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private class MyScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener {
        private int mW;
        private int mH;

        public boolean onScale(ScaleGestureDetector detector) {
            // A pinch clears the brightness, volume and seek flags and sets isGesture.
            brightness = false;
            volume = false;
            forward = false;
            isGesture = true;
            // The compound assignment truncates back to int; for example 640 scaled by 1.05 gives
            // 672.0, stored as 672.
            mW *= detector.getScaleFactor();
            mH *= detector.getScaleFactor();
            Log.d("onScale", "scale=" + detector.getScaleFactor() + ", w=" + mW + ", h=" + mH);
            setFixedVideoSize(mW, mH);
            invalidate();
            return true;
        }

        /**
         * Returning true tells the detector to keep delivering onScale for this pinch.
         */
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            brightness = false;
            volume = false;
            forward = false;
            isGesture = true;
            Log.d("onScaleBegin", "scale=" + detector.getScaleFactor() + ", w=" + mW + ", h=" + mH);
            return true;
        }

        public void onScaleEnd(ScaleGestureDetector detector) {
            Log.d("onScaleEnd", "scale=" + detector.getScaleFactor() + ", w=" + mW + ", h=" + mH);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Only the mode changes; the aspect ratio from the last setVideoLayout call is reused.
     */
    public void setAspectRatio(int layout) {

        setVideoLayout(layout, mAspectRatio);
    }

    private int seekForwardTime = 2000;
    private int seekBackwardTime = 2000;

    private void volumeDown(float delatY) {
        int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // A swipe the full screen height moves the volume by three times its maximum. Example:
        // height 1920, max 15, swipe 128 gives 128/1920*15*3 = 3, so 10 drops to 7. The result is
        // clamped at 0.
        int down = (int) (delatY / height * max * 3);
        int volumeNew = Math.max(currentVolume - down, 0);
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volumeNew, 0);
    }

    private void volumeUp(float delatY) {
        int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int up = (int) (delatY / height * max * 3);
        // Same scaling as volumeDown, clamped at the stream's maximum.
        int volumeNew = Math.min(currentVolume + up, max);
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volumeNew, 0);
    }

    private static class Screen {
        static class Brightness {
            /**
             * Bounds of the system brightness setting, 0 to 255.
             */
            final static int HIGH = 255;
            final static int LOW = 0;
        }
    }

    final int BRIGHTNESS_STEP = 10;
    private int orginalLight;

    private void lightDown(float deltaY) {
        int currentBrightness = getCurrentBrightness();
        // A step is allowed only while the result stays strictly above 0; from 15 it passes, from
        // 10 it does not.
        if ((currentBrightness - BRIGHTNESS_STEP) > Screen.Brightness.LOW) {
            int newBrightness = currentBrightness - BRIGHTNESS_STEP;
        }
    }

    private void lightUp(float deltaY) {
        int currentBrightness = getCurrentBrightness();
        // A step is allowed while the result stays at or below 255; from 250 it does not.
        if ((currentBrightness + BRIGHTNESS_STEP) <= Screen.Brightness.HIGH) {
            Log.e("activityheight1234", String.valueOf(currentBrightness + BRIGHTNESS_STEP));

        }
    }

    /**
     * Метод за подесување на осветленоста на рачката на уредот
     */
    void setScreenBrightness(Window window, int brightness) {

        // скока до максимум на 255
        ContentResolver cResolver = context.getContentResolver();

        // да биде ручно
        Settings.System.putInt(cResolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        // Manual mode is set first so the stored value takes effect; writing system settings
        // requires the WRITE_SETTINGS permission.
        Settings.System.putInt(cResolver, Settings.System.SCREEN_BRIGHTNESS, brightness);

        WindowManager.LayoutParams layoutParams = window.getAttributes();

        // The window takes 0 to 1, the setting 0 to 255.
        layoutParams.screenBrightness = brightness / (float) Screen.Brightness.HIGH;
        window.setAttributes(layoutParams);
    }

    /**
     * Метод за имање на моменталната осветленост
     */
    int getCurrentBrightness() {
        ContentResolver cResolver = context.getContentResolver();
        int brightness = 0;
        try {
            // If the setting cannot be found, 0 is returned.
            brightness = Settings.System.getInt(cResolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            // falls back to 0
        }
        return brightness;
    }


    GestureDetector gestureDetector;


    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true on down keeps the detector tracking the sequence, which it needs in
            // order to report a double tap.
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            float x = e.getX();
            float y = e.getY();

            Log.d("Double Tap", "Tapped at: (" + x + "," + y + ")");

            return true;
        }
    }


    public void setFixedVideoSize(int width, int height) {
        // This sets the surface's buffer size, not its layout size on screen.
        getHolder().setFixedSize(width, height);
    }


    public void setVideoLayout(int layout, float aspectRatio) {
        Pair<Integer, Integer> res = ScreenResolution1.getResolution(context);
        int windowWidth = res.first.intValue(), windowHeight = res.second.intValue();
        // Example: a 1080x1920 screen gives a ratio of 0.5625.
        float windowRatio = (float) windowWidth / windowHeight;

        float videoRatio;
        // Ratios at or below 0.01 are treated as unset, and the video's own ratio is stored and
        // used instead.
        if (aspectRatio <= 0.01f) videoRatio = mVideoAspectRatio = (float) VidoePlayActivity.mediaPlayer1.getVideoWidth() / VidoePlayActivity.mediaPlayer1.getVideoHeight();
        else videoRatio = aspectRatio;
        // The shared player must already exist, since its video size is read here directly.
        mSurfaceHeight = VidoePlayActivity.mediaPlayer1.getVideoHeight();
        mSurfaceWidth = VidoePlayActivity.mediaPlayer1.getVideoWidth();
        // Original size applies only when the video is smaller than the screen both ways;
        // otherwise the mode falls through to the scale branch.
        if (layout == VIDEO_LAYOUT_ORIGIN && mSurfaceWidth < windowWidth && mSurfaceHeight < windowHeight) {
            VidoePlayActivity.mRootParam1.width = (int) (mSurfaceHeight * videoRatio);
            VidoePlayActivity.mRootParam1.height = mSurfaceHeight;
        } else if (layout == VIDEO_LAYOUT_ZOOM) {
            // Zoom covers the window and crops the overflow. Example: a 0.5625 window with 16:9
            // video (1.778) gives width 1920*1.778 = 3413 and height 1920.
            VidoePlayActivity.mRootParam1.width = windowRatio > videoRatio ? windowWidth : (int) (windowHeight * videoRatio);
            VidoePlayActivity.mRootParam1.height = windowRatio < videoRatio ? windowHeight : (int) (windowWidth / videoRatio);
        } else if (layout == VIDEO_LAYOUT_FIT_PARENT) {
            ViewGroup p = (ViewGroup) this.getParent();
            float parentRatio = (float) p.getWidth() / p.getHeight();
            // Fit-parent uses the parent's current size. Example: a 1000x500 parent (ratio 2) with
            // 16:9 video gives width round(500*1.778) = 889 and height 500.
            VidoePlayActivity.mRootParam1.width = parentRatio < videoRatio ? p.getWidth() : Math.round(p.getHeight() * videoRatio);
            VidoePlayActivity.mRootParam1.height = parentRatio > videoRatio ? p.getHeight() : Math.round(p.getWidth() / videoRatio);
        } else {
            boolean full = layout == VIDEO_LAYOUT_STRETCH;
            // Scale letterboxes, and stretch fills both axes. Example: scale on a 1080x1920 screen
            // with 16:9 video gives width 1080 and height (int)(1080*9/16) = 607.
            VidoePlayActivity.mRootParam1.width = (full || windowRatio < videoRatio) ? windowWidth : (int) (windowHeight * videoRatio);
            VidoePlayActivity.mRootParam1.height = (full || windowRatio > videoRatio) ? windowHeight : (int) (windowWidth / videoRatio);
        }
        setFixedVideoSize(VidoePlayActivity.mRootParam1.width, VidoePlayActivity.mRootParam1.height);
        invalidate();
        // This call replaces the fixed size set just above, so the holder ends with the video's
        // own pixel size and the computed size remains only in mRootParam1.
        getHolder().setFixedSize(mSurfaceWidth, mSurfaceHeight);
        mVideoLayout = layout;
        // The requested ratio is stored, not the fallback, so setAspectRatio reapplies the same
        // request.
        mAspectRatio = aspectRatio;
    }

    /**
     * The video's own ratio, used when setVideoLayout receives no usable aspect ratio.
     */
    private float mVideoAspectRatio = 0;
    private float mAspectRatio = (float) 0.0;
    boolean brightness, volume, forward;

    static final int MIN_WIDTH = 100;
    boolean isGesture = true;

    private float mLastMotionY;
    private float mLastMotionX;
    private int startX, startY;

    private double timeElapsed = 0, finalTime = 0;
    private boolean isClick = true;
}
