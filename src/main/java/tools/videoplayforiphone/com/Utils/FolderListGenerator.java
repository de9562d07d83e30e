/*
 * Groups a list of VideoDetails by the folder part of each item's path into a map the caller
 * supplies, and looks up one folder's list in that map. The map is owned by the caller and the
 * grouping methods only ever add to it. Running a grouping method twice on the same map therefore
 * appends every video a second time, and the lookup reads whatever the grouping left there.
 */
package tools.videoplayforiphone.com.Utils;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.renvavex.us.Model.AlbumDetails;
import com.renvavex.us.Model.VideoDetails;

public class FolderListGenerator {
    public static ArrayList<AlbumDetails> folderListArray = new ArrayList<>();

    /**
     * The folder key is the path up to, but not including, the last '/'. If that
     * character is missing or sits only at index 0, the key is the empty string, so all such
     * videos share one bucket. The first video of a folder creates its list and later ones are
     * appended in input order.
     */
    public static void generateFolderHashMap(ArrayList<VideoDetails> videos, HashMap<String, List<VideoDetails>> folderListHashMap) {
        for (int i = 0; i < videos.size(); i++) {
            VideoDetails video = videos.get(i);
            Log.e("TAG", "generateFolderHashMap:>>> " + video.bucket_id);
            String fullpath = video.path;
            String folder = "";
            if (fullpath.lastIndexOf('/') > 0) {
                folder = fullpath.substring(0, fullpath.lastIndexOf('/'));
            }
            if (folderListHashMap.get(folder) == null) {
                ArrayList<VideoDetails> innerFolderVideosList = new ArrayList();
                innerFolderVideosList.add(video);
                folderListHashMap.put(folder, innerFolderVideosList);
            } else {
                folderListHashMap.get(folder).add(video);
            }
        }
    }

    /**
     * Same grouping as generateFolderHashMap, without the per-item log line.
     */
    public static void generateFolderHashMap2(ArrayList<VideoDetails> videos, HashMap<String, List<VideoDetails>> folderListHashMap) {
        for (int i = 0; i < videos.size(); i++) {
            VideoDetails video = videos.get(i);
            String fullpath = video.path;
            String folder = "";
            if (fullpath.lastIndexOf('/') > 0) {
                folder = fullpath.substring(0, fullpath.lastIndexOf('/'));
            }
            if (folderListHashMap.get(folder) == null) {
                ArrayList<VideoDetails> innerFolderVideosList = new ArrayList();
                innerFolderVideosList.add(video);
                folderListHashMap.put(folder, innerFolderVideosList);
            } else {
                folderListHashMap.get(folder).add(video);
            }
        }
    }

    /**
     * Returns the list for the first key ending in "/VSMP", in HashMap iteration order, which is
     * unspecified when several keys match. Returns null when no key matches or the map is empty.
     */
    public static List<VideoDetails> getSavedVideoListFromFolderHashMap(HashMap<String, List<VideoDetails>> folderListHashMap) {
        List<VideoDetails> folderVideos = null;
        folderListHashMap.keySet();
        for (String key : folderListHashMap.keySet()) {
            if (key.endsWith("/VSMP")) {
                folderVideos = folderListHashMap.get(key);
                return folderVideos;
            }
        }
        return folderVideos;
    }
}
