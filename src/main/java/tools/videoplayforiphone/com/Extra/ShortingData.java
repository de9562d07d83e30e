package tools.videoplayforiphone.com.Extra;

import android.util.Log;

import java.util.Comparator;

import tools.videoplayforiphone.com.Model.AlbumDetails;
import tools.videoplayforiphone.com.Model.VideoDetails;

/**
 * Comparators for sorting VideoDetails and AlbumDetails lists. Each throws NullPointerException if
 * the compared field is null.
 */
public class ShortingData {
    public static Comparator<VideoDetails> strigLocation = new Comparator<VideoDetails>() {
        @Override
        public int compare(VideoDetails app1, VideoDetails app2) {
            String stringName1 = app1.bucket_name;
            String stringName2 = app2.bucket_name;
            return stringName1.compareToIgnoreCase(stringName2);
        }
    };
    public static Comparator<VideoDetails> stringTitle = new Comparator<VideoDetails>() {
        @Override
        public int compare(VideoDetails app1, VideoDetails app2) {
            String stringName1 = app1.title;
            String stringName2 = app2.title;
            return stringName1.compareToIgnoreCase(stringName2);

        }
    };
    public static Comparator<VideoDetails> stringSize = new Comparator<VideoDetails>() {
        @Override
        public int compare(VideoDetails app1, VideoDetails app2) {
            long stringName1 = Long.parseLong(app1.size);
            long stringName2 = Long.parseLong(app2.size);
            // Descending by size. Sizes are parsed as long, since files may pass 2 GB;
            // Long.parseLong throws NumberFormatException on an empty or non-numeric size.
            return Long.compare(stringName2, stringName1);

        }
    };
    public static Comparator<VideoDetails> stringDuration = new Comparator<VideoDetails>() {
        @Override
        public int compare(VideoDetails app1, VideoDetails app2) {
            int stringName1 = app1.duration;
            int stringName2 = app2.duration;
            // Descending by duration. The subtraction keeps the right sign only while the
            // difference fits in an int.
            return stringName2 - stringName1;

        }
    };
    public static Comparator<VideoDetails> stringresolution = new Comparator<VideoDetails>() {
        @Override
        public int compare(VideoDetails app1, VideoDetails app2) {


            // Resolution is the pixel count, so 1920x1080 gives 2073600 and 1280x720 gives 921600.
            // Larger areas sort first.
            int stringName1 = app1.width * app1.height;
            int stringName2 = app2.width * app2.height;

            // Logs once for every comparison the sort makes.
            Log.e("sortingresolution", String.valueOf(stringName2 - stringName1));

            return stringName2 - stringName1;

        }
    };
    public static Comparator<VideoDetails> stringType = new Comparator<VideoDetails>() {
        @Override
        public int compare(VideoDetails app1, VideoDetails app2) {
            String stringName1 = app1.mime_type;
            String stringName2 = app2.mime_type;
            // Arguments are swapped, so MIME types sort in reverse alphabetical order, ignoring
            // case.
            return stringName2.compareToIgnoreCase(stringName1);

        }
    };
    public static Comparator<VideoDetails> stringdate = new Comparator<VideoDetails>() {
        @Override
        public int compare(VideoDetails app1, VideoDetails app2) {
            long stringName1 = app1.date1;
            long stringName2 = app2.date1;
            // Explicit comparison instead of subtraction, because a long difference cast to int
            // could flip the sign. Newest date1 comes first.
            if (stringName1 > stringName2)
                return -1;
            else if (stringName1 < stringName2)
                return 1;
            else
                return 0;
        }
    };

    // sorting for album

    public static Comparator<AlbumDetails> stringFolderTitle = new Comparator<AlbumDetails>() {
        public int compare(AlbumDetails app1, AlbumDetails app2) {
            String stringName1 = app1.getFoldername1();
            String stringName2 = app2.getFoldername1();
            return stringName1.compareToIgnoreCase(stringName2);
        }
    };
    public static Comparator<AlbumDetails> stringFolderSize = new Comparator<AlbumDetails>() {
        @Override
        public int compare(AlbumDetails app1, AlbumDetails app2) {
            // Parsed as long, so folder sizes above the int range still sort. Long.compare orders
            // them largest first.
            long stringName1 = Long.parseLong(app1.getSize());
            long stringName2 = Long.parseLong(app2.getSize());
            return Long.compare(stringName2, stringName1);

        }
    };
    public static Comparator<AlbumDetails> strigFolderLocation = new Comparator<AlbumDetails>() {
        @Override
        public int compare(AlbumDetails app1, AlbumDetails app2) {
            // Orders albums by folder path, ignoring case, so folders in the same parent stay next
            // to each other.
            String stringName1 = app1.getFolderPath1();
            String stringName2 = app2.getFolderPath1();
            return stringName1.compareToIgnoreCase(stringName2);
        }
    };


}
