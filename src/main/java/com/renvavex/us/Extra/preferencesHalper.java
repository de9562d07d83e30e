/*
 * Reads and writes single values in the SharedPreferences file named WdConstant.SHARED_PREFS1.
 * Each save/get pair does the same steps: open the file in private mode, then either write one
 * value and commit, or read it with a fallback default. The pairs differ only in value type and
 * default value. The caller supplies the key, so the default depends on which getter is called,
 * not on the key. Every method except saveSettings and getSettings logs the key, and the value
 * when saving, at error level under the tag Utils1.
 */
package com.renvavex.us.Extra;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class preferencesHalper {
    public static void saveSelectedIndex(Context context, String key, int value) {
        Log.e("Utils1", "Saving:" + key + ":" + value);
        SharedPreferences pref = context.getSharedPreferences(WdConstant.SHARED_PREFS1, 0); // 0 - for private mode
        SharedPreferences.Editor editor = pref.edit();

        editor.putInt(key, value);
        // commit() writes to disk before returning and returns a success flag that is ignored
        // here. On the main thread the write blocks the caller.
        editor.commit();
    }

    public static int getSelectedIndex(Context context, String key) {
        Log.e("Utils1", "Get:" + key);
        SharedPreferences pref = context.getSharedPreferences(WdConstant.SHARED_PREFS1, 0);
        // Returns 0 when the key was never saved. If the key holds a non-int value,
        // SharedPreferences throws ClassCastException.
        return pref.getInt(key, 0);
    }

    public static void saveMultiSelectedIndex(Context context, String key, String value) {
        Log.e("Utils1", "Saving:" + key + ":" + value);
        SharedPreferences pref = context.getSharedPreferences(WdConstant.SHARED_PREFS1, 0); // 0 - for private mode
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getMultiSelectedIndex(Context context, String key) {
        Log.e("Utils1", "Get:" + key);
        SharedPreferences pref = context.getSharedPreferences(WdConstant.SHARED_PREFS1, 0);
        // Returns the default string when nothing was saved under the key. Reading a key that was
        // stored as an int through this getter throws ClassCastException.
        return pref.getString(key, "0:1:5");
    }

    public static void saveThumbnail(Context context, String key, int value) {
        Log.e("Utils1", "Saving:" + key + ":" + value);
        SharedPreferences pref = context.getSharedPreferences(WdConstant.SHARED_PREFS1, 0); // 0 - for private mode
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static int getThumbnail(Context context, String key) {
        Log.e("Utils1", "Get:" + key);
        SharedPreferences pref = context.getSharedPreferences(WdConstant.SHARED_PREFS1, 0);
        return pref.getInt(key, 0);
    }

    public static void saveLength(Context context, String key, int value) {
        Log.e("Utils1", "Saving:" + key + ":" + value);
        SharedPreferences pref = context.getSharedPreferences(WdConstant.SHARED_PREFS1, 0); // 0 - for private mode
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static int getLength(Context context, String key) {
        Log.e("Utils1", "Get:" + key);
        SharedPreferences pref = context.getSharedPreferences(WdConstant.SHARED_PREFS1, 0);
        // Unlike getSelectedIndex, this getter falls back to 1.
        return pref.getInt(key, 1);
    }

    public static void saveFileExtention(Context context, String key, int value) {
        Log.e("Utils1", "Saving:" + key + ":" + value);
        SharedPreferences pref = context.getSharedPreferences(WdConstant.SHARED_PREFS1, 0); // 0 - for private mode
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Each int getter has its own fallback (0, 1, 30, 40, 50, 5). Reading the same unsaved key
     * through two different getters therefore yields two different values.
     */
    public static int getFileExtention(Context context, String key) {
        Log.e("Utils1", "Get:" + key);
        SharedPreferences pref = context.getSharedPreferences(WdConstant.SHARED_PREFS1, 0);
        return pref.getInt(key, 30);
    }


    public static void saveResolution(Context context, String key, int value) {
        Log.e("Utils1", "Saving:" + key + ":" + value);
        SharedPreferences pref = context.getSharedPreferences(WdConstant.SHARED_PREFS1, 0); // 0 - for private mode
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static int getResolution(Context context, String key) {
        Log.e("Utils1", "Get:" + key);
        SharedPreferences pref = context.getSharedPreferences(WdConstant.SHARED_PREFS1, 0);
        return pref.getInt(key, 40);
    }


    public static void saveLocation(Context context, String key, int value) {
        Log.e("Utils1", "Saving:" + key + ":" + value);
        SharedPreferences pref = context.getSharedPreferences(WdConstant.SHARED_PREFS1, 0); // 0 - for private mode
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static int getLocation(Context context, String key) {
        Log.e("Utils1", "Get:" + key);
        SharedPreferences pref = context.getSharedPreferences(WdConstant.SHARED_PREFS1, 0);
        return pref.getInt(key, 50);
    }


    public static void saveSize(Context context, String key, int value) {
        Log.e("Utils1", "Saving:" + key + ":" + value);
        SharedPreferences pref = context.getSharedPreferences(WdConstant.SHARED_PREFS1, 0); // 0 - for private mode
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static int getSize(Context context, String key) {
        Log.e("Utils1", "Get:" + key);
        SharedPreferences pref = context.getSharedPreferences(WdConstant.SHARED_PREFS1, 0);
        return pref.getInt(key, 5);
    }


    public static void saveDuration(Context context, String key, int value) {
        Log.e("Utils1", "Saving:" + key + ":" + value);
        SharedPreferences pref = context.getSharedPreferences(WdConstant.SHARED_PREFS1, 0); // 0 - for private mode
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static int getDuration(Context context, String key) {
        Log.e("Utils1", "Get:" + key);
        SharedPreferences pref = context.getSharedPreferences(WdConstant.SHARED_PREFS1, 0);
        return pref.getInt(key, 0);
    }


    /**
     * Same as saveMultiSelectedIndex but without logging, so the stored value does not appear in
     * the log.
     */
    public static void saveSettings(Context context, String key, String value) {
        SharedPreferences pref = context.getSharedPreferences(WdConstant.SHARED_PREFS1, 0); // 0 - for private mode
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getSettings(Context context, String key) {
        SharedPreferences pref = context.getSharedPreferences(WdConstant.SHARED_PREFS1, 0);
        // Falls back to the string "0", not the int 0. Values saved with the int setters must not
        // be read here, or ClassCastException follows.
        return pref.getString(key, "0");
    }
}
