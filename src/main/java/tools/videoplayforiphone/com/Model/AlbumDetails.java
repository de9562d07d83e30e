/*
 * Serializable data holder for one video folder: its ids, display name, size text, a cover bitmap,
 * the folder path and the list of VideoDetails inside it, plus an isLastOpen marker and a type.
 * Every field is public, and each getter or setter only reads or assigns its field with no checks,
 * so callers may use either route interchangeably.
 */
package tools.videoplayforiphone.com.Model;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.ArrayList;

public class AlbumDetails implements Serializable {
    public String id;
    public String foldername1;
    public String size;
    // A Bitmap is not Serializable, so it is left out.
    public transient Bitmap bitmap1;
    public String FolderPath1;
    /**
     * setPathlist stores the caller's list reference itself, so later changes made through that
     * list show up here too.
     */
    public ArrayList<VideoDetails> pathlist;
    public int isLastOpen=0;
    public String bucket_id;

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
     * Package-private, unlike the other fields, so outside the package it is reachable only
     * through getType and setType; it holds 0 until set.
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

    public void setBitmap1(Bitmap bitmap) {
        this.bitmap1 = bitmap;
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
