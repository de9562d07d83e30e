/*
 * Reads and writes single values in the SHARED_PREFS1 preferences file, which is opened in private
 * mode (0) on every call, through save/get pairs for int and String values. Callers supply the
 * key, so a save and a get meet only by using the same key string. All int save methods share one
 * body, and the get methods differ only in the default they return when the key is absent. Every
 * method except the settings pair logs the key, and for saves the value, at error level.
 */
package tools.videoplayforiphone.com.Extra;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class preferencesHalper {

    /**
     * commit() writes to disk synchronously before returning, so the value is stored once this
     * call ends; its boolean result is discarded.
     */
    public static void saveSelectedIndex(Context context, String key, int value) {
        Log.e("Utils1", "Saving:" + key + ":" + value);
        SharedPreferences mySharedPrefs = context.getSharedPreferences(WdConstant.SHARED_PREFS1, 0);
        SharedPreferences.Editor editor = mySharedPrefs.edit();
        editor.putInt(key, value);
        editor.commit();

    }

    /**
     * Returns 0 when the key was never saved. getInt throws ClassCastException if the key holds a
     * String, such as one written by saveMultiSelectedIndex or saveSettings.
     */
    public static int getSelectedIndex(Context context, String key) {
        Log.e("Utils1", "Get:" + key);
        SharedPreferences mySharedPrefs = context.getSharedPreferences(WdConstant.SHARED_PREFS1, 0);
        return mySharedPrefs.getInt(key, 0);
    }

    /**
     * Stores a String, so this key must later be read with getMultiSelectedIndex or getSettings
     * and not with an int getter.
     */
    public static void saveMultiSelectedIndex(Context context, String key, String value) {
        Log.e("Utils1", "Saving:" + key + ":" + value);
        SharedPreferences mySharedPrefs = context.getSharedPreferences(WdConstant.SHARED_PREFS1, 0);
        SharedPreferences.Editor editor = mySharedPrefs.edit();
        editor.putString(key, value);
        editor.commit();

    }


    public static String getMultiSelectedIndex(Context context, String key) {
        Log.e("Utils1", "Get:" + key);
        SharedPreferences mySharedPrefs = context.getSharedPreferences(WdConstant.SHARED_PREFS1, 0);
        // Returns "0:1:5" when the key is absent, while getSettings returns "0" for the same
        // missing key, so the choice of getter decides the fallback.
        return mySharedPrefs.getString(key, "0:1:5");
    }

    /**
     * Same body as saveSelectedIndex; only the getter used later decides which default applies.
     */
    public static void saveThumbnail(Context context, String key, int value) {
        Log.e("Utils1", "Saving:" + key + ":" + value);
        SharedPreferences mySharedPrefs = context.getSharedPreferences(WdConstant.SHARED_PREFS1, 0);
        SharedPreferences.Editor editor = mySharedPrefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }


    public static int getThumbnail(Context context, String key) {
        Log.e("Utils1", "Get:" + key);
        SharedPreferences mySharedPrefs = context.getSharedPreferences(WdConstant.SHARED_PREFS1, 0);
        // Default 0 when the key is absent.
        return mySharedPrefs.getInt(key, 0);
    }

    public static void saveLength(Context context, String key, int value) {
        Log.e("Utils1", "Saving:" + key + ":" + value);
        SharedPreferences mySharedPrefs = context.getSharedPreferences(WdConstant.SHARED_PREFS1, 0);
        SharedPreferences.Editor editor = mySharedPrefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static int getLength(Context context, String key) {
        Log.e("Utils1", "Get:" + key);
        SharedPreferences mySharedPrefs = context.getSharedPreferences(WdConstant.SHARED_PREFS1, 0);
        // Default 1 when the key is absent, unlike the 0 from getSelectedIndex for the same
        // missing key.
        return mySharedPrefs.getInt(key, 1);
    }

    public static void saveFileExtention(Context context, String key, int value) {
        Log.e("Utils1", "Saving:" + key + ":" + value);
        SharedPreferences mySharedPrefs = context.getSharedPreferences(WdConstant.SHARED_PREFS1, 0);
        SharedPreferences.Editor editor = mySharedPrefs.edit();
        editor.putInt(key, value);
        editor.commit();

    }

    public static int getFileExtention(Context context, String key) {
        Log.e("Utils1", "Get:" + key);
        SharedPreferences mySharedPrefs = context.getSharedPreferences(WdConstant.SHARED_PREFS1, 0);
        // Default 30 when the key is absent.
        return mySharedPrefs.getInt(key, 30);
    }

    public static void saveResolution(Context context, String key, int value) {
        Log.e("Utils1", "Saving:" + key + ":" + value);
        SharedPreferences mySharedPrefs = context.getSharedPreferences(WdConstant.SHARED_PREFS1, 0);
        SharedPreferences.Editor editor = mySharedPrefs.edit();
        editor.putInt(key, value);
        editor.commit();

    }

    public static int getResolution(Context context, String key) {
        Log.e("Utils1", "Get:" + key);
        SharedPreferences mySharedPrefs = context.getSharedPreferences(WdConstant.SHARED_PREFS1, 0);
        // Default 40 when the key is absent.
        return mySharedPrefs.getInt(key, 40);
    }

    public static void saveLocation(Context context, String key, int value) {
        Log.e("Utils1", "Saving:" + key + ":" + value);
        SharedPreferences mySharedPrefs = context.getSharedPreferences(WdConstant.SHARED_PREFS1, 0);
        SharedPreferences.Editor editor = mySharedPrefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static int getLocation(Context context, String key) {
        Log.e("Utils1", "Get:" + key);
        SharedPreferences mySharedPrefs = context.getSharedPreferences(WdConstant.SHARED_PREFS1, 0);
        // Default 50 when the key is absent.
        return mySharedPrefs.getInt(key, 50);
    }

    public static void saveSize(Context context, String key, int value) {
        Log.e("Utils1", "Saving:" + key + ":" + value);
        SharedPreferences mySharedPrefs = context.getSharedPreferences(WdConstant.SHARED_PREFS1, 0);
        SharedPreferences.Editor editor = mySharedPrefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static int getSize(Context context, String key) {
        Log.e("Utils1", "Get:" + key);
        SharedPreferences mySharedPrefs = context.getSharedPreferences(WdConstant.SHARED_PREFS1, 0);
        // Default 5 when the key is absent.
        return mySharedPrefs.getInt(key, 5);
    }

    public static void saveDuration(Context context, String key, int value) {
        Log.e("Utils1", "Saving:" + key + ":" + value);
        SharedPreferences mySharedPrefs = context.getSharedPreferences(WdConstant.SHARED_PREFS1, 0);
        SharedPreferences.Editor editor = mySharedPrefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static int getDuration(Context context, String key) {
        Log.e("Utils1", "Get:" + key);
        SharedPreferences mySharedPrefs = context.getSharedPreferences(WdConstant.SHARED_PREFS1, 0);
        // Default 0 when the key is absent.
        return mySharedPrefs.getInt(key, 0);
    }

    /**
     * Stores the value under the given key, not under a fixed key.
     */
    public static void saveSettings(Context context, String key, String value) {
        // Unlike the other methods, the settings pair writes no log line.
        SharedPreferences mySharedPrefs = context.getSharedPreferences(WdConstant.SHARED_PREFS1, 0);
        SharedPreferences.Editor editor = mySharedPrefs.edit();
        editor.putString(key, value);
        editor.commit();

    }

    public static String getSettings(Context context, String key) {
        SharedPreferences mySharedPrefs = context.getSharedPreferences(WdConstant.SHARED_PREFS1, 0);
        // Returns the string "0" when the key is absent; an int saved under this key makes
        // getString throw ClassCastException.
        return mySharedPrefs.getString(key, "0");
    }
}
