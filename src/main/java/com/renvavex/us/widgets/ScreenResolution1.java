/*
 * Reads the display metrics from the given context's resources and returns the screen width and
 * height in pixels as a pair, width first.
 */
package com.renvavex.us.widgets;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Pair;

public class ScreenResolution1 {
    /**
     * The screen's width and height in pixels.
     */
    public static Pair<Integer, Integer> getResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Pair<>(metrics.widthPixels, metrics.heightPixels);
    }
}
