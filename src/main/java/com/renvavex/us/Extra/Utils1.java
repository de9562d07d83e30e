package com.renvavex.us.Extra;

import com.renvavex.us.UI.Adatpters.VideoGridAdapter;

public class Utils1 {
    /**
     * Milliseconds as the player's clock text, the same form as the grid's durations.
     */
    public static String stringForTime(int timeMs) {
        return VideoGridAdapter.getDuration(timeMs);
    }
}
