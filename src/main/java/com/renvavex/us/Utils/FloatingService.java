/*
 * Plays the shared video player of VidoePlayActivity inside a draggable overlay window that floats
 * above other apps. onCreate inflates the layout, adds it through WindowManager, takes the
 * playlist and index from the activity's static fields and registers for surface callbacks.
 * surfaceCreated then redirects the player's video output to this surface and starts playback, or
 * stops the service when there is no player. Touches on the surface drag the window and show or
 * hide the buttons. The buttons pause or resume, close, or reopen the activity, handing state back
 * through the same static fields; onDestroy removes the overlay.
 */
package com.renvavex.us.Utils;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.renvavex.us.Model.VideoDetails;
import com.renvavex.us.R;
import com.renvavex.us.UI.Activityes.VidoePlayActivity;
import com.renvavex.us.widgets.ResizeSurfaceView1;

import java.util.ArrayList;
import java.util.Calendar;

public class FloatingService extends Service implements View.OnClickListener, SurfaceHolder.Callback {

    private View mFloatingView;
    private WindowManager mWindowManager;
    private ResizeSurfaceView1 surfaceView;
    ImageView btnOpenActivity;
    ImageView btnClose;
    ImageView btn_play;

    /**
     * Set in onCreate to the activity's list reference and index, and written back to the activity
     * when it is reopened.
     */
    public ArrayList<VideoDetails> mData = new ArrayList<>();
    public int mPosition = 0;
    /**
     * Player position in milliseconds, captured just before reopening the activity; being static,
     * it stays readable after this service has stopped.
     */
    public static int mpCurrentPosition = 0;
    /**
     * Tracks whether the three buttons are visible; only showControls changes it,
     * and tap handling reads it to decide between showing and scheduling a hide.
     */
    public boolean controlsShown = true;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        //Inflate the floating view layout we created
        mFloatingView = LayoutInflater.from(this).inflate(R.layout.layout_floating_widget, null);
        //Add the view to the window.
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);

        //Add the view to the window
        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // params is final because the touch listener below changes its x and y and reapplies it.
        // TYPE_PHONE draws the view over other apps, and FLAG_NOT_FOCUSABLE leaves key input to
        // the window underneath.
        mWindowManager.addView(mFloatingView, params);
        surfaceView = mFloatingView.findViewById(R.id.SurfaceView);

        // The activity must fill these statics before starting the service, since the log line
        // below calls size() on the list.
        mData = VidoePlayActivity.data;
        mPosition = VidoePlayActivity.position;
        Log.e("TAG", "onCreate: " + mData.size() + " >>> " + mPosition);
        Log.e("TAG", "onCreate: " + mData.toString());
        // The player is attached only in surfaceCreated, so playback in the overlay begins once
        // the surface actually exists.
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.addCallback(this);

        btnClose = mFloatingView.findViewById(R.id.btnClose);
        btnOpenActivity = mFloatingView.findViewById(R.id.btnOpenActivity);
        btn_play = mFloatingView.findViewById(R.id.btn_play);
        btn_play.setOnClickListener(this);
        btnClose.setOnClickListener(this);
        btnOpenActivity.setOnClickListener(this);
        // The icon is matched to the player's current state, the controls are shown, and a hide is
        // scheduled for two seconds later.
        updateServicePlayButton();
        showControls(true);
        hideControlsLater();
        //Drag and move floating view using user's touch action.
        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            // The window position and raw finger position are recorded on ACTION_DOWN; every move
            // is measured relative to them.
            private int initialX;
            private int initialY;
            private float initialTouchX;
            private float initialTouchY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                float x = event.getX();
                float y = event.getY();

                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:

                        //remember the initial position.
                        initialX = params.x;
                        initialY = params.y;

                        //get the touch location
                        initialTouchX = event.getRawX();
                        initialTouchY = event.getRawY();

                        startClickTime = Calendar.getInstance().getTimeInMillis();
                        showControls(true);

                        return true;

                    case MotionEvent.ACTION_UP:
                        // Example: a press at 1000 ms released at 1150 ms lasts 150, under 200,
                        // and counts as a tap. Visible controls then get a delayed hide; hidden
                        // ones reappear. A release at 1300 ms hides them at once.
                        long clickDuration = Calendar.getInstance().getTimeInMillis() - startClickTime;
                        if (clickDuration < MAX_CLICK_DURATION) {
                            if (controlsShown) {
                                hideControlsLater();
                            } else {
                                showControls(true);
                            }
                        } else {
                            showControls(false);
                        }

                        return true;
                    case MotionEvent.ACTION_MOVE:
                        //Calculate the X and Y coordinates of the view.
                        params.x = initialX + (int) (event.getRawX() - initialTouchX);
                        params.y = initialY + (int) (event.getRawY() - initialTouchY);

                        //Update the layout with new X & Y coordinates
                        mWindowManager.updateViewLayout(mFloatingView, params);
                        return true;
                }
                // Other actions, such as cancel, are not consumed.
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mFloatingView != null) mWindowManager.removeView(mFloatingView);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnClose:
                // Closing ends playback: the player is released, and with none left the next
                // video opened from a folder starts afresh. stopSelf leads to onDestroy, which
                // removes the overlay.
                VidoePlayActivity.mediaPlayer1.release();
                VidoePlayActivity.mediaPlayer1 = null;
                stopSelf();
                break;
            case R.id.btnOpenActivity:

                VidoePlayActivity.data = mData;
                VidoePlayActivity.position = mPosition;
                // isFromService and the captured position let the activity resume the same video
                // where the overlay left off.
                VidoePlayActivity.isFromService = true;
                mpCurrentPosition = VidoePlayActivity.mediaPlayer1.getCurrentPosition();
                Intent mIntent = new Intent(getApplicationContext(), VidoePlayActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a non-activity
                // context such as the application context.
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                getApplicationContext().startActivity(mIntent);

                stopSelf();
                break;
            case R.id.btn_play:
                if (VidoePlayActivity.mediaPlayer1 != null) {
                    if (VidoePlayActivity.mediaPlayer1.isPlaying()) {
                        VidoePlayActivity.mediaPlayer1.pause();
                        // Pausing forces the controls visible so the play button stays within
                        // reach; resuming leaves visibility as it is.
                        showControls(true);

                    } else {
                        VidoePlayActivity.mediaPlayer1.start();
                    }
                    updateServicePlayButton();
                }
                break;


        }

    }


    public void updateServicePlayButton() {
        // With no player, the icon is left unchanged.
        if (VidoePlayActivity.mediaPlayer1 != null) {
            if (VidoePlayActivity.mediaPlayer1.isPlaying()) {
                btn_play.setImageResource(R.drawable.ic_pause);
            } else {
                btn_play.setImageResource(R.drawable.ic_play);
            }
        }
    }

    public void hideControlsLater() {
        // Each call posts its own runnable and none are cancelled, so a hide queued by an earlier
        // tap still fires after a later show.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showControls(false);
            }
        }, 2000);
    }

    public void showControls(boolean isShow) {

        if (isShow) {
            controlsShown = true;
            btn_play.setVisibility(View.VISIBLE);
            btnClose.setVisibility(View.VISIBLE);
            btnOpenActivity.setVisibility(View.VISIBLE);
        } else {
            controlsShown = false;
            btn_play.setVisibility(View.GONE);
            btnClose.setVisibility(View.GONE);
            btnOpenActivity.setVisibility(View.GONE);
        }

    }

    /**
     * Presses shorter than this many milliseconds count as taps.
     */
    private static final int MAX_CLICK_DURATION = 200;
    private long startClickTime;

    SurfaceHolder surfaceHolder;

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        if (VidoePlayActivity.mediaPlayer1 != null) {
            // setDisplay moves the player's video output to this overlay surface; a paused player
            // is then resumed.
            VidoePlayActivity.mediaPlayer1.setDisplay(holder);
            surfaceHolder = holder;
            VidoePlayActivity.mediaPlayer1.setDisplay(holder);
            if (!VidoePlayActivity.mediaPlayer1.isPlaying()) {
                VidoePlayActivity.mediaPlayer1.start();
            }
        } else {
            // Without a shared player there is nothing to show, so the service ends itself.
            stopSelf();

        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }


}
