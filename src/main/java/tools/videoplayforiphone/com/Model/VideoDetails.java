/*
 * Serializable record for a single video file, carrying its path, title, duration, folder (bucket)
 * data, thumbnail and id, size and date in text and numeric form, dimensions, MIME type and frame
 * time. Equality is defined by path alone, and toString prints every field for logging.
 */
package tools.videoplayforiphone.com.Model;

import java.io.Serializable;

public class VideoDetails implements Serializable {

    public String path;
    public String title;
    public int duration;
    public String bucket_name;
    public String bucket_id;
    public int No_of_Video;
    public String video_thumnail;
    public String video_id;
    public String size;
    public String date;
    public long dateModified;
    public int height;
    public int width;
    public String mime_type;
    public String folderpath;
    public String frameatTime;
    /**
     * Every new instance starts with 1; only setViewType changes it.
     */
    public int viewType = 1;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Two records are equal when their path strings match, whatever their other fields hold, so
     * list lookups such as contains or indexOf find an entry by file path. A null or
     * non-VideoDetails argument gives false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof VideoDetails) {
            return path.equals(((VideoDetails) obj).path);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return "VideoDetails{" +
                "path='" + path + '\'' +
                ", title='" + title + '\'' +
                ", duration=" + duration +
                ", bucket_name='" + bucket_name + '\'' +
                ", bucket_id='" + bucket_id + '\'' +
                ", No_of_Video=" + No_of_Video +
                ", video_thumnail='" + video_thumnail + '\'' +
                ", video_id='" + video_id + '\'' +
                ", size='" + size + '\'' +
                ", date='" + date + '\'' +
                ", dateModified=" + dateModified +
                ", height=" + height +
                ", width=" + width +
                ", mime_type='" + mime_type + '\'' +
                ", folderpath='" + folderpath + '\'' +
                ", frameatTime='" + frameatTime + '\'' +
                '}';
    }
}
