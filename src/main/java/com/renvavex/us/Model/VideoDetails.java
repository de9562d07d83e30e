/*
 * Mutable metadata for one video; ShortingData sorts by several of its fields. equals and hashCode
 * look only at path, so two objects with the same path count as the same video whatever their
 * other fields hold. This lets HashSet, HashMap and List.contains spot duplicates by file path.
 * toString prints every field for logging.
 */
package com.renvavex.us.Model;

import java.io.Serializable;

public class VideoDetails implements Serializable{
	public String path;
	public String title;
	public int duration;
	public String bucket_name;
	public String bucket_id;
	public int No_of_Video;
	public String video_thumnail;
	public String video_id;
	/**
	 * Kept as a string; stringSize parses it with Long.parseLong.
	 */
	public String size;
	public String date;
    /**
     * A long, so stringdate compares it directly instead of subtracting.
     */
    public long dateModified;
    public int height, width;
    public String mime_type;
    public String folderpath;
    public String frameatTime;
	/**
	 * Defaults to 1 until setViewType is called.
	 */
	public int viewType = 1;

	public int getViewType() {
		return viewType;
	}

	public void setViewType(int viewType) {
		this.viewType = viewType;
	}


	@Override
	public boolean equals(Object obj) {
		if (obj != null && obj instanceof VideoDetails) {
			// Throws NullPointerException if this object's path is null. If only the other
			// object's path is null, the result is false.
			return path.equals(((VideoDetails) obj).path);
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Must stay based on path alone so it agrees with equals. A null path throws
		// NullPointerException here.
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
