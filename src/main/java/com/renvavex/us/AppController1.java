package com.renvavex.us;

import android.app.Application;

/**
 * The application object; adapters reach the application context through getInstance.
 */
public class AppController1 extends Application {
    private static AppController1 mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized AppController1 getInstance() {
        return mInstance;
    }
}
