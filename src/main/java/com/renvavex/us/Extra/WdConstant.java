/*
 * Holds state shared across the whole program, plus the key names it uses with SharedPreferences.
 * The static list groups and the flag fromSearch are mutable, and any code can read or replace
 * them. Their values last as long as the process. Every preferencesHalper method uses
 * SHARED_PREFS1 as the name of the preferences file it opens.
 */
package com.renvavex.us.Extra;

import com.renvavex.us.Model.AlbumDetails;

import java.util.ArrayList;

public class WdConstant
{
    /**
     * A single list shared by the whole process, with no locking. Whatever one screen stores here
     * is seen by all other code until something clears or replaces it.
     */
    public static ArrayList<AlbumDetails> groups = new ArrayList<>();

    public static final String LAST_PLAYED_POS = "LAST_PLAYED_POS";
    /**
     * Name of the preferences file, not a key inside it.
     */
    public static final String SHARED_PREFS1 = "SHARED_PREFS1";
    public static final String FIELDS_INDEX = "FIELDS_INDEX";
    public static final String SORTBY_INDEX = "SORTBY_INDEX";
    public static final String LAST_VIDEO_PATH1 = "LAST_VIDEO_PATH1";
    public static final String LAST_BUCKET_ID = "LAST_BUCKET_ID";
    public static final String LAST_POSITON = "LAST_POSITON";
    public static final String LAST_GROUP_POSITON = "LAST_GROUP_POSITON";
    /**
     * Starts false on each process start because it is never saved.
     */
    public static boolean fromSearch = false;
    public static final String LAST_PLYED_VIDEO="last_played_video";

    public static final String THUNBNAIL = "thumbnail";
    public static final String LENGTH = "length";
    public static final String FILE_EXTENTION = "file_extention";
    public static final String RESOLUTION = "resolution";
    public static final String LOCATION = "location";
    public static final String SIZE = "size";
    public static final String DURATION = "duration";

    public static final String TOTAL_HOUR = "total_hour";
    public static final String TOTAL_MINUTE = "total_minute";
    public static final String TOTAL_SECOND = "total_second";

    public static final String HOUR = "hour";
    public static final String MINUTE = "minute";
    public static final String SECOND = "second";
    public static final String AUTO_ROTATED = "AUTO_ROTATED";

    public static final String SHOW_RESUME="SHOW_RESUME";

}
