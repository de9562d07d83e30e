/*
 * Mutable holder for one folder of videos: its name, path, bucket id, size, flags and the list of
 * VideoDetails inside it. The fields are public and also have getters and setters, so both routes
 * change the same state. ShortingData sorts these objects by foldername1, FolderPath1 and size,
 * and parses size as a long.
 */
package com.renvavex.us.Model;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Folder entry built from videos that share a bucket. Serializable; bitmap1 holds a Bitmap, which
 * does not implement Serializable, so it is transient and left out.
 */
public class AlbumDetails implements Serializable {
	public String foldername1;
	/**
	 * After deserialization this field is null, so code must load the bitmap again before drawing
	 * it.
	 */
	public transient Bitmap bitmap1;
	/**
	 * Serialized together with the album. getPathlist returns this same list, so changes made
	 * through the getter change the album.
	 */
	public ArrayList<VideoDetails> pathlist;
    public String bucket_id;
    public String FolderPath1;
    public String id;
    /**
     * A decimal string; stringFolderSize throws NumberFormatException if it is null or not a
     * number.
     */
    public String size;
    public int isLastOpen=0;

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public int getIsLastOpen() {
        return isLastOpen;
    }

    public void setIsLastOpen(int isLastOpen) {
        this.isLastOpen = isLastOpen;
    }

    /**
     * Package-private, unlike the other fields. It defaults to 0 until setType is called.
     */
    int type;


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getid() {
        return id;
    }

    public void setid(String id) {
        this.id = id;
    }


    public ArrayList<VideoDetails> getPathlist() {
		return pathlist;
	}

	public void setPathlist(ArrayList<VideoDetails> pathlist) {
		this.pathlist = pathlist;
	}

	public Bitmap getBitmap1() {
		return bitmap1;
	}

	public void setBitmap1(Bitmap bitmap1) {
		this.bitmap1 = bitmap1;
	}

	public String getFoldername1() {
		return foldername1;
	}

	public void setFoldername1(String foldername1) {
		this.foldername1 = foldername1;
	}

    public String getBucket_id() {
        return bucket_id;
    }

    public void setBucket_id(String bucket_id) {
        this.bucket_id = bucket_id;
    }

    public String getFolderPath1() {
        return FolderPath1;
    }

    public void setFolderPath1(String folderPath1) {
        FolderPath1 = folderPath1;
    }
}
