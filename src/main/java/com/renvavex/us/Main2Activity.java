/*
 * Builds the folder list and the title search from one MediaStore video query. onResume runs the
 * query, groups the rows into albums per parent folder, sorts them, and refills the shared
 * WdConstant.groups list in place, so the album adapter made in onCreate sees the new contents. It
 * also swaps in a new search adapter over the same rows. A tapped search result sends the current
 * results and the tapped position to the player with fromSearch set, and onResume clears that flag
 * when the screen returns.
 */
package com.renvavex.us;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import com.renvavex.us.Extra.ShortingData;
import com.renvavex.us.Extra.WdConstant;
import com.renvavex.us.Model.AlbumDetails;
import com.renvavex.us.Model.VideoDetails;
import com.renvavex.us.UI.Activityes.VidoePlayActivity;
import com.renvavex.us.UI.Adatpters.AlbumListAdapter;
import com.renvavex.us.UI.Adatpters.Search_Adapter1;
import com.renvavex.us.UI.BaseActivity;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tools.videoplayforiphone.com.UI.Activityes.ActivityAboutUs;
import tools.videoplayforiphone.com.Utils.FolderListGenerator;

/**
 * The main screen: the device's video folders, read from MediaStore each time the screen shows,
 * and a search over all video titles.
 */
public class Main2Activity extends BaseActivity {
    /**
     * The column order fixes the cursor indices read in getVideos, from _ID at 0 to MIME_TYPE at
     * 10, so a column added or moved here must be matched there.
     */
    private static final String[] PROJECTION = {
            MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DURATION, MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DATE_MODIFIED,
            MediaStore.Video.Media.WIDTH, MediaStore.Video.Media.HEIGHT, MediaStore.Video.Media.MIME_TYPE};

    AlbumListAdapter albumListAdapter;
    Search_Adapter1 search_adapter;
    AutoCompleteTextView search_view;

    /**
     * Only views and listeners are set up here. The data and the search adapter come in onResume,
     * which follows onCreate, so the click listener reads search_adapter when it fires, not when
     * it is made.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        setToolbarData1(R.string.app_name, false);

        RecyclerView recycler_album_list = findViewById(R.id.recycler_album_list);
        recycler_album_list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter shows WdConstant.groups itself, the list its delete and details act on.
        albumListAdapter = new AlbumListAdapter(this, this, WdConstant.groups);
        recycler_album_list.setAdapter(albumListAdapter);

        search_view = findViewById(R.id.search_view);
        search_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A search result plays alone: next and previous close the player.
                WdConstant.fromSearch = true;
                Intent intent = new Intent(Main2Activity.this, VidoePlayActivity.class);
                // The results are copied into an ArrayList so they travel as a Serializable extra.
                // With the query "MP", a tap on row 1 sends [a.mp4, b.mp4] and position 1, so the
                // player starts on b.mp4.
                intent.putExtra("data", new ArrayList<>(search_adapter.getAll()));
                intent.putExtra("position", position);
                intent.putExtra("type", "file");
                search_view.setText("");
                startActivity(intent);
            }
        });
    }

    /**
     * Runs on first show and on each return, so counts reflect videos deleted or added meanwhile,
     * for example a video deleted on a folder screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        WdConstant.fromSearch = false;
        ArrayList<VideoDetails> videos = getVideos();
        // The list is cleared and refilled, not replaced, because the album adapter keeps this
        // same list object; a new list would leave it showing the old folders.
        WdConstant.groups.clear();
        WdConstant.groups.addAll(getFolders(videos));
        albumListAdapter.notifyDataSetChanged();
        // A new adapter, since the old one still holds the previous query's rows.
        search_adapter = new Search_Adapter1(this, videos);
        search_view.setAdapter(search_adapter);
    }

    private ArrayList<VideoDetails> getVideos() {
        ArrayList<VideoDetails> videos = new ArrayList<>();
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                null, null, MediaStore.Video.Media.DISPLAY_NAME);
        // A null cursor gives an empty list, so the screen shows no folders and the search offers
        // nothing.
        if (cursor == null) {
            return videos;
        }
        while (cursor.moveToNext()) {
            VideoDetails video = new VideoDetails();
            video.video_id = cursor.getString(0);
            video.path = cursor.getString(1);
            video.title = cursor.getString(2);
            video.duration = cursor.getInt(3);
            video.bucket_name = cursor.getString(4);
            video.bucket_id = cursor.getString(5);
            // The size is kept as a decimal string of bytes; getFolders parses it back to total
            // each folder.
            video.size = String.valueOf(cursor.getLong(6));
            video.dateModified = cursor.getLong(7);
            // DATE_MODIFIED is in seconds, so it is multiplied by 1000 into the milliseconds Date
            // expects; dateModified itself stays in seconds.
            video.date = DateFormat.getDateInstance().format(new Date(video.dateModified * 1000));
            video.width = cursor.getInt(8);
            video.height = cursor.getInt(9);
            video.mime_type = cursor.getString(10);
            video.folderpath = new File(video.path).getParent();
            videos.add(video);
        }
        cursor.close();
        return videos;
    }

    /**
     * One folder per parent directory, by name; size is the folder's total bytes.
     */
    private ArrayList<AlbumDetails> getFolders(ArrayList<VideoDetails> videos) {
        // FolderListGenerator fills this map with the videos of each folder. HashMap order is
        // arbitrary, hence the sort at the end.
        HashMap<String, List<VideoDetails>> folders = new HashMap<>();
        FolderListGenerator.generateFolderHashMap(videos, folders);
        ArrayList<AlbumDetails> albums = new ArrayList<>();
        for (Map.Entry<String, List<VideoDetails>> folder : folders.entrySet()) {
            AlbumDetails album = new AlbumDetails();
            // The folder's name and bucket id are read from its first video, so each group must
            // hold at least one video.
            VideoDetails first = folder.getValue().get(0);
            album.setFoldername1(first.bucket_name);
            album.setFolderPath1(folder.getKey());
            album.setBucket_id(first.bucket_id);
            album.setPathlist(new ArrayList<>(folder.getValue()));
            long size = 0;
            for (VideoDetails video : folder.getValue()) {
                // Sizes add up in a long: for Movies, 3000 + 2000 gives "5000".
                size += Long.parseLong(video.size);
            }
            album.setSize(String.valueOf(size));
            albums.add(album);
        }
        Collections.sort(albums, ShortingData.stringFolderTitle);
        return albums;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_about) {
            startActivity(new Intent(this, ActivityAboutUs.class));
            return true;
        }
        // Other items fall to BaseActivity, which finishes the screen on the home item.
        return super.onOptionsItemSelected(item);
    }
}
