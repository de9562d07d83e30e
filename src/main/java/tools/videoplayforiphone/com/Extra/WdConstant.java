/*
 * Holds the preferences file name and the key strings used with SharedPreferences, plus two
 * mutable static fields that any code in the process can read and change.
 */
package tools.videoplayforiphone.com.Extra;

import java.util.ArrayList;

import tools.videoplayforiphone.com.Model.AlbumDetails;

public class WdConstant {


    /**
     * Mutable static flag that starts false and lives for the whole process; nothing here resets
     * it.
     */
    public static boolean fromSearch = false;
    /**
     * Name of the preferences file that every preferencesHalper method opens.
     */
    public static final String SHARED_PREFS1 = "SHARED_PREFS1";
    public static final String TOTAL_HOUR = "total_hour";
    public static final String TOTAL_MINUTE = "total_minute";
    public static final String TOTAL_SECOND = "total_second";

    public static final String LOCATION = "location";
    public static final String DURATION = "duration";
    public static final String SIZE = "size";
    public static final String RESOLUTION = "resolution";
    public static final String FILE_EXTENTION = "file_extention";
    public static final String THUNBNAIL = "thumbnail";
    public static final String HOUR = "hour";
    public static final String LAST_PLYED_VIDEO = "last_played_video";
    public static final String MINUTE = "minute";
    public static final String SECOND = "second";
    public static final String LENGTH = "length";
    public  static final String LAST_POSITON = "LAST_POSITON";
    public static final String SORTBY_INDEX = "SORTBY_INDEX";
    public static final String FIELDS_INDEX = "FIELDS_INDEX";
    public static final String AUTO_ROTATED = "AUTO_ROTATED";
    public static final String LAST_BUCKET_ID = "LAST_BUCKET_ID";
    public static final String LAST_GROUP_POSITON = "LAST_GROUP_POSITON";
    public static final String LAST_VIDEO_PATH1 = "LAST_VIDEO_PATH1";
    public static final String LAST_PLAYED_POS = "LAST_PLAYED_POS";
    public static final String SHOW_RESUME = "SHOW_RESUME";


    /**
     * Album list shared through static access from anywhere in the process; ArrayList is
     * unsynchronized, so readers and writers on different threads need their own coordination.
     */
    public static ArrayList<AlbumDetails> groups = new ArrayList<AlbumDetails>();

}
