/*
 * Provides static Comparator instances for sorting VideoDetails and AlbumDetails lists, one per
 * field. Text fields compare ignoring case in ascending order, except the MIME type, which runs in
 * reverse. Numeric fields put the largest value first. Each comparator reads only the two objects
 * passed in, so any of them can go straight to Collections.sort or List.sort.
 */
package tools.videoplayforiphone.com.Extra;

import android.util.Log;

import java.util.Comparator;

import tools.videoplayforiphone.com.Model.AlbumDetails;
import tools.videoplayforiphone.com.Model.VideoDetails;

public class ShortingData {
    /**
     * Ascending by bucket_name, ignoring case; a null bucket_name on either video throws
     * NullPointerException.
     */
    public static Comparator<VideoDetails> strigLocation = new Comparator<VideoDetails>() {
        @Override
        public int compare(VideoDetails video1, VideoDetails video2) {
            String location1 = video1.bucket_name;
            String location2 = video2.bucket_name;
            return location1.compareToIgnoreCase(location2);
        }
    };
    public static Comparator<VideoDetails> stringTitle = new Comparator<VideoDetails>() {
        @Override
        public int compare(VideoDetails video1, VideoDetails video2) {
            String title1 = video1.title;
            String title2 = video2.title;
            return title1.compareToIgnoreCase(title2);

        }
    };
    public static Comparator<VideoDetails> stringSize = new Comparator<VideoDetails>() {
        @Override
        public int compare(VideoDetails video1, VideoDetails video2) {
            long size1 = Long.parseLong(video1.size);
            long size2 = Long.parseLong(video2.size);
            // Descending by size. Sizes are parsed as long, since files may pass 2 GB;
            // Long.parseLong throws NumberFormatException on an empty or non-numeric size.
            return Long.compare(size2, size1);

        }
    };
    public static Comparator<VideoDetails> stringDuration = new Comparator<VideoDetails>() {
        @Override
        public int compare(VideoDetails video1, VideoDetails video2) {
            int duration1 = video1.duration;
            int duration2 = video2.duration;
            // Descending by duration: when video2 is longer the result is positive, which places
            // video2 ahead of video1.
            return duration2 - duration1;

        }
    };
    public static Comparator<VideoDetails> stringresolution = new Comparator<VideoDetails>() {
        @Override
        public int compare(VideoDetails video1, VideoDetails video2) {


            // Ranks by pixel count, largest first. For 1920x1080 (2073600) against 1280x720
            // (921600) the result is 921600 - 2073600 = -1152000, so the 1080p video sorts ahead.
            int pixels1 = video1.width * video1.height;
            int pixels2 = video2.width * video2.height;

            // Logs the difference on every comparison, so a single sort writes many log lines.
            Log.e("sortingresolution", String.valueOf(pixels2 - pixels1));

            return pixels2 - pixels1;

        }
    };
    public static Comparator<VideoDetails> stringType = new Comparator<VideoDetails>() {
        @Override
        public int compare(VideoDetails video1, VideoDetails video2) {
            String type1 = video1.mime_type;
            String type2 = video2.mime_type;
            // Arguments are swapped, so MIME types sort in reverse alphabetical order ignoring
            // case; video/x-matroska comes before video/mp4.
            return type2.compareToIgnoreCase(type1);

        }
    };
    public static Comparator<VideoDetails> stringdate = new Comparator<VideoDetails>() {
        @Override
        public int compare(VideoDetails video1, VideoDetails video2) {
            long date1 = video1.dateModified;
            long date2 = video2.dateModified;
            // Explicit comparison instead of subtraction, because a long difference cast to int
            // could flip the sign. Newest dateModified comes first.
            if (date1 > date2)
                return -1;
            else if (date1 < date2)
                return 1;
            else
                return 0;
        }
    };

    // sorting for album

    public static Comparator<AlbumDetails> stringFolderTitle = new Comparator<AlbumDetails>() {
        // Ascending by getFoldername1, ignoring case; a null name throws NullPointerException.
        public int compare(AlbumDetails album1, AlbumDetails album2) {
            String title1 = album1.getFoldername1();
            String title2 = album2.getFoldername1();
            return title1.compareToIgnoreCase(title2);
        }
    };
    public static Comparator<AlbumDetails> stringFolderSize = new Comparator<AlbumDetails>() {
        @Override
        public int compare(AlbumDetails album1, AlbumDetails album2) {
            // Folder sizes are held as strings and parsed on every comparison; larger folders come
            // first, and an empty or non-numeric size throws NumberFormatException.
            long size1 = Long.parseLong(album1.getSize());
            long size2 = Long.parseLong(album2.getSize());
            return Long.compare(size2, size1);

        }
    };
    public static Comparator<AlbumDetails> strigFolderLocation = new Comparator<AlbumDetails>() {
        @Override
        public int compare(AlbumDetails album1, AlbumDetails album2) {
            // Ascending by folder path, ignoring case, so paths sharing a common prefix end up
            // next to each other.
            String location1 = album1.getFolderPath1();
            String location2 = album2.getFolderPath1();
            return location1.compareToIgnoreCase(location2);
        }
    };


}
