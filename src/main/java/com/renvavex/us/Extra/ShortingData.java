/*
 * Holds ready-made Comparator objects for ordering lists of VideoDetails and AlbumDetails, and a
 * caller hands one of them to a sort. None of them keeps state, so one shared instance can serve
 * every sort. Text keys compare ignoring case, and all of them run A to Z except MIME type, which
 * runs Z to A. Numeric keys put the largest value first. The size comparators parse strings on
 * every comparison, so a null or non-numeric size throws NumberFormatException partway through the
 * sort.
 */
package com.renvavex.us.Extra;

import android.util.Log;

import com.renvavex.us.Model.AlbumDetails;
import com.renvavex.us.Model.VideoDetails;

import java.util.Comparator;

public class ShortingData {

    /**
     * Orders videos A to Z by bucket_name, ignoring case; a null bucket_name on the left-hand
     * video throws NullPointerException.
     */
    public static Comparator<VideoDetails> strigLocation = new Comparator<VideoDetails>() {

        @Override
        public int compare(VideoDetails s1, VideoDetails s2) {
            return s1.bucket_name.compareToIgnoreCase(s2.bucket_name);
        }
    };

    public static Comparator<VideoDetails> stringTitle = new Comparator<VideoDetails>() {

        @Override
        public int compare(VideoDetails s1, VideoDetails s2) {
            return s1.title.compareToIgnoreCase(s2.title);
        }
    };

    /**
     * Sorts largest first; size is a decimal string of a long (files may pass 2 GiB).
     */
    public static Comparator<VideoDetails> stringSize = new Comparator<VideoDetails>() {

        @Override
        public int compare(VideoDetails s1, VideoDetails s2) {
            long t1 = Long.parseLong(s1.size);
            long t2 = Long.parseLong(s2.size);
            return Long.compare(t2, t1);
        }
    };

    public static Comparator<VideoDetails> stringDuration = new Comparator<VideoDetails>() {

        @Override
        public int compare(VideoDetails s1, VideoDetails s2) {
            // Longer videos come first: for s1 = 90 and s2 = 120 the result is 30, which is
            // positive, so s1 sorts after s2.
            return s2.duration - s1.duration;
        }
    };

    public static Comparator<VideoDetails> stringresolution = new Comparator<VideoDetails>() {

        @Override
        public int compare(VideoDetails s1, VideoDetails s2) {
            // Logs the pixel-count difference on every comparison, so a single sort writes roughly
            // n log n lines.
            Log.e("sortingresolution", String.valueOf((s2.width * s2.height) - (s1.width * s1.height)));
            // Larger pixel area comes first: 1920x1080 (2073600) against 1280x720 (921600) gives
            // -1152000, so the 1080p video comes first.
            return (s2.width * s2.height) - (s1.width * s1.height);
        }
    };

    public static Comparator<VideoDetails> stringType = new Comparator<VideoDetails>() {

        @Override
        public int compare(VideoDetails s1, VideoDetails s2) {
            // The arguments are swapped compared with the other text comparators, so MIME types
            // sort Z to A.
            return s2.mime_type.compareToIgnoreCase(s1.mime_type);
        }
    };

    /**
     * Newest first by dateModified; explicit comparison avoids long overflow that subtraction would risk.
     */
    public static Comparator<VideoDetails> stringdate = new Comparator<VideoDetails>() {

        @Override
        public int compare(VideoDetails s1, VideoDetails s2) {
            // Equal timestamps return 0, so a stable sort keeps those videos in their input order.
            if (s1.dateModified > s2.dateModified)
                return -1;
            else if (s1.dateModified < s2.dateModified)
                return 1;
            else
                return 0;
        }

    };

    public static Comparator<AlbumDetails> stringFolderTitle = new Comparator<AlbumDetails>() {

        @Override
        public int compare(AlbumDetails s1, AlbumDetails s2) {
            return s1.getFoldername1().compareToIgnoreCase(s2.getFoldername1());
        }
    };

    /**
     * Puts the largest folder first, the same way stringSize does for videos, but reads the value
     * through getSize().
     */
    public static Comparator<AlbumDetails> stringFolderSize = new Comparator<AlbumDetails>() {
        @Override
        public int compare(AlbumDetails s1, AlbumDetails s2) {
            long t1 = Long.parseLong(s1.getSize());
            long t2 = Long.parseLong(s2.getSize());
            return Long.compare(t2, t1);
        }
    };

    /**
     * Orders folders A to Z by FolderPath1, ignoring case.
     */
    public static Comparator<AlbumDetails> strigFolderLocation = new Comparator<AlbumDetails>() {

        @Override
        public int compare(AlbumDetails s1, AlbumDetails s2) {
            return s1.getFolderPath1().compareToIgnoreCase(s2.getFolderPath1());
        }
    };

}
