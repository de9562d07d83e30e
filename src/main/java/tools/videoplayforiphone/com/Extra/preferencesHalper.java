package tools.videoplayforiphone.com.Extra;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * Wrappers around the SHARED_PREFS1 preference file. Each getter has its own default for a key
 * that was never saved.
 */
public class preferencesHalper {

    public static void saveSelectedIndex(Context context, String data, int fieldname1) {
        Log.e("Utils1", "Saving:" + data + ":" + fieldname1);
        // Mode 0 is MODE_PRIVATE.
        SharedPreferences mySharedPrefs = context.getSharedPreferences(WdConstant.SHARED_PREFS1, 0);
        SharedPreferences.Editor editor = mySharedPrefs.edit();
        editor.putInt(data, fieldname1);
        // commit() writes synchronously and blocks the calling thread until the write finishes.
        editor.commit();

    }

    public static int getSelectedIndex(Context context, String data) {
        Log.e("Utils1", "Get:" + data);
        SharedPreferences mySharedPrefs = context.getSharedPreferences(WdConstant.SHARED_PREFS1, 0);
        // An index that was never saved reads as 0.
        int temp = mySharedPrefs.getInt(data, 0);
        return temp;
    }

    public static void saveMultiSelectedIndex(Context context, String data, String fieldname1) {
        Log.e("Utils1", "Saving:" + data + ":" + fieldname1);
        SharedPreferences mySharedPrefs = context.getSharedPreferences(WdConstant.SHARED_PREFS1, 0);
        SharedPreferences.Editor editor = mySharedPrefs.edit();
        editor.putString(data, fieldname1);
        editor.commit();

    }


    public static String getMultiSelectedIndex(Context context, String data) {
        Log.e("Utils1", "Get:" + data);
        SharedPreferences mySharedPrefs = context.getSharedPreferences(WdConstant.SHARED_PREFS1, 0);
        // Default multi-selection string is "0:1:5", three colon-separated values.
        String temp = mySharedPrefs.getString(data, "0:1:5");
        return temp;
    }

    public static void saveThumbnail(Context context, String data, int fieldname1) {
        Log.e("Utils1", "Saving:" + data + ":" + fieldname1);
        SharedPreferences mySharedPrefs = context.getSharedPreferences(WdConstant.SHARED_PREFS1, 0);
        SharedPreferences.Editor editor = mySharedPrefs.edit();
        editor.putInt(data, fieldname1);
        editor.commit();
    }


    public static int getThumbnail(Context context, String data) {
        Log.e("Utils1", "Get:" + data);
        SharedPreferences mySharedPrefs = context.getSharedPreferences(WdConstant.SHARED_PREFS1, 0);
        int temp = mySharedPrefs.getInt(data, 0);
        return temp;
    }

    public static void saveLength(Context context, String data, int fieldname1) {
        Log.e("Utils1", "Saving:" + data + ":" + fieldname1);
        SharedPreferences mySharedPrefs = context.getSharedPreferences(WdConstant.SHARED_PREFS1, 0);
        SharedPreferences.Editor editor = mySharedPrefs.edit();
        editor.putInt(data, fieldname1);
        editor.commit();
    }

    public static int getLength(Context context, String data) {
        Log.e("Utils1", "Get:" + data);
        SharedPreferences mySharedPrefs = context.getSharedPreferences(WdConstant.SHARED_PREFS1, 0);
        // The default here is 1, not 0.
        int temp = mySharedPrefs.getInt(data, 1);
        return temp;
    }

    public static void saveFileExtention(Context context, String data, int fieldname1) {
        Log.e("Utils1", "Saving:" + data + ":" + fieldname1);
        SharedPreferences mySharedPrefs = context.getSharedPreferences(WdConstant.SHARED_PREFS1, 0);
        SharedPreferences.Editor editor = mySharedPrefs.edit();
        editor.putInt(data, fieldname1);
        editor.commit();

    }

    public static int getFileExtention(Context context, String data) {
        Log.e("Utils1", "Get:" + data);
        SharedPreferences mySharedPrefs = context.getSharedPreferences(WdConstant.SHARED_PREFS1, 0);
        // Unsaved values default to 30. Other getters use 40, 50 and 5, and they share one file,
        // so each key must be read through its matching getter.
        int temp = mySharedPrefs.getInt(data, 30);
        return temp;
    }

    public static void saveResolution(Context context, String data, int fieldname1) {
        Log.e("Utils1", "Saving:" + data + ":" + fieldname1);
        SharedPreferences mySharedPrefs = context.getSharedPreferences(WdConstant.SHARED_PREFS1, 0);
        SharedPreferences.Editor editor = mySharedPrefs.edit();
        editor.putInt(data, fieldname1);
        editor.commit();

    }

    public static int getResolution(Context context, String data) {
        Log.e("Utils1", "Get:" + data);
        SharedPreferences mySharedPrefs = context.getSharedPreferences(WdConstant.SHARED_PREFS1, 0);
        int temp = mySharedPrefs.getInt(data, 40);
        return temp;
    }

    public static void saveLocation(Context context, String data, int fieldname1) {
        Log.e("Utils1", "Saving:" + data + ":" + fieldname1);
        SharedPreferences mySharedPrefs = context.getSharedPreferences(WdConstant.SHARED_PREFS1, 0);
        SharedPreferences.Editor editor = mySharedPrefs.edit();
        editor.putInt(data, fieldname1);
        editor.commit();
    }

    public static int getLocation(Context context, String data) {
        Log.e("Utils1", "Get:" + data);
        SharedPreferences mySharedPrefs = context.getSharedPreferences(WdConstant.SHARED_PREFS1, 0);
        int temp = mySharedPrefs.getInt(data, 50);
        return temp;
    }

    public static void saveSize(Context context, String data, int fieldname1) {
        Log.e("Utils1", "Saving:" + data + ":" + fieldname1);
        SharedPreferences mySharedPrefs = context.getSharedPreferences(WdConstant.SHARED_PREFS1, 0);
        SharedPreferences.Editor editor = mySharedPrefs.edit();
        editor.putInt(data, fieldname1);
        editor.commit();
    }

    public static int getSize(Context context, String data) {
        Log.e("Utils1", "Get:" + data);
        SharedPreferences mySharedPrefs = context.getSharedPreferences(WdConstant.SHARED_PREFS1, 0);
        // getSize defaults to 5, which matches the last value in the "0:1:5" default.
        int temp = mySharedPrefs.getInt(data, 5);
        return temp;
    }

    public static void saveDuration(Context context, String data, int fieldname1) {
        Log.e("Utils1", "Saving:" + data + ":" + fieldname1);
        SharedPreferences mySharedPrefs = context.getSharedPreferences(WdConstant.SHARED_PREFS1, 0);
        SharedPreferences.Editor editor = mySharedPrefs.edit();
        editor.putInt(data, fieldname1);
        editor.commit();
    }

    public static int getDuration(Context context, String data) {
        Log.e("Utils1", "Get:" + data);
        SharedPreferences mySharedPrefs = context.getSharedPreferences(WdConstant.SHARED_PREFS1, 0);
        int temp = mySharedPrefs.getInt(data, 0);
        return temp;
    }

    /**
     * Stores the value under the key given by data, not under a fixed key.
     */
    public static void saveSettings(Context context, String data, String fieldname) {
        SharedPreferences mySharedPrefs = context.getSharedPreferences(WdConstant.SHARED_PREFS1, 0);
        SharedPreferences.Editor editor = mySharedPrefs.edit();
        editor.putString(data, fieldname);
        editor.commit();

    }

    public static String getSettings(Context context, String data) {
        SharedPreferences mySharedPrefs = context.getSharedPreferences(WdConstant.SHARED_PREFS1, 0);
        // Defaults to the string "0", not to null.
        String temp = mySharedPrefs.getString(data, "0");
        return temp;
    }
}
