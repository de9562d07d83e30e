/*
 * Displays one folder's videos in a two-column grid, taking the list and the folder's group
 * position from the launching intent, and lets the user re-sort it or choose which detail fields
 * appear. Both choices live in preferencesHalper: the sort dialog saves an index that
 * sortVideos reads back to pick a ShortingData comparator, while the fields dialog saves a
 * colon-joined index string that the Song_Data task turns into one stored value per field. After
 * either change the shared adapter is notified so the grid redraws, and the location label is
 * visible only while the stored location value is 4.
 */
package tools.videoplayforiphone.com.UI.Activityes;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import tools.videoplayforiphone.com.Extra.ShortingData;
import tools.videoplayforiphone.com.Extra.WdConstant;
import tools.videoplayforiphone.com.Extra.preferencesHalper;
import tools.videoplayforiphone.com.Model.VideoDetails;
import com.renvavex.us.R;
import tools.videoplayforiphone.com.UI.Adatpters.VideoGridAdapter;
import com.renvavex.us.UI.BaseActivity;
import com.renvavex.us.widgets.CustomTextView;
import com.renvavex.us.widgets.ItemOffsetDecoration;

public class VideoListActivity extends BaseActivity {
    private Context mContext;
    private RecyclerView recycler_video_list;
    /**
     * Replaced in Init by the list from the intent extras; that same list object is passed to the
     * adapter and later sorted in place by sortVideos.
     */
    ArrayList<VideoDetails> videoList = new ArrayList<>();
    /**
     * The adapter built by Init for this screen.
     */
    public VideoGridAdapter videoGridAdapter;
    /**
     * group_pos indexes both WdConstant.groups and the adapter; it stays "0" when the intent has
     * no extras.
     */
    String group_pos = "0", bucket_id = "";
    /**
     * This and the flags below record which fields Song_Data found in the saved choice (size for
     * index 5); they are reset to false before the fields dialog opens.
     */
    boolean isSize = false;
    boolean isThumbnail, isLength, isFile_extention, isResolution, isLocation;
    CustomTextView tvLocation1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        mContext = this;
        setToolbarData1(R.string.app_name, true);
        Init();
    }

    private void Init() {
        // Any failure reading the extras is swallowed, leaving the empty list and group_pos "0" in
        // place.
        try {
            Bundle bundles = getIntent().getExtras();
            if (bundles != null) {
                videoList = new ArrayList<>();
                videoList = (ArrayList<VideoDetails>) bundles.getSerializable("FilesList");
                group_pos = bundles.getString("group_pos");
                bucket_id = bundles.getString("bucket_id");
            }
        } catch (Exception e) {
        }

        // Parses group_pos to pick the folder whose foldername1 becomes the toolbar title; a
        // non-numeric value throws here.
        tvTital.setText(WdConstant.groups.get(Integer.parseInt(group_pos)).foldername1);
        tvLocation1 = (CustomTextView) findViewById(R.id.tvLocation1);
        recycler_video_list = (RecyclerView) findViewById(R.id.recycler_video_list);
        // Fixed size plus a 20-item view cache keeps recently scrolled-off tiles ready without
        // rebinding them.
        recycler_video_list.setHasFixedSize(true);
        recycler_video_list.setItemViewCacheSize(20);
        recycler_video_list.setDrawingCacheEnabled(true);
        recycler_video_list.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        recycler_video_list.setLayoutManager(gridLayoutManager);

        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(mContext, R.dimen._3sdp);
        recycler_video_list.addItemDecoration(itemDecoration);
        videoGridAdapter = new VideoGridAdapter(this, mContext, videoList, Integer.valueOf(group_pos));
        recycler_video_list.setAdapter(videoGridAdapter);
        recycler_video_list.setVisibility(View.VISIBLE);
        // The location label shows the parent directory of the first video, so the list must hold
        // at least one entry; get(0) throws on an empty list.
        String s = videoList.get(0).path;
        File path = new File(s);
        String path_folder = path.getParent();
        tvLocation1.setText(path_folder.toString());
        // 4 is the location field's index in the fields dialog; Song_Data stores 4 when that field
        // is ticked and 50 when it is not.
        if (preferencesHalper.getLocation(mContext, "location") == 4) {
            tvLocation1.setVisibility(View.VISIBLE);
        } else {
            tvLocation1.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first keeps items from being added twice when the menu is rebuilt.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_list_settings, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.sort_by) {
            // Preselects the stored sort index; picking an item saves it, re-sorts the list in
            // place and reattaches the adapter so every tile is rebound in the new order.
            new MaterialDialog.Builder(this).title("Sort by")
                    .items(R.array.sort_by).itemsCallbackSingleChoice(preferencesHalper.getSelectedIndex(mContext, "SORTBY_INDEX"), new MaterialDialog.ListCallbackSingleChoice() {
                @Override
                public boolean onSelection(MaterialDialog dialog, View itemView, int position,
                                           CharSequence text) {

                    preferencesHalper.saveSelectedIndex(mContext, "SORTBY_INDEX", position);
                    sortVideos(videoList);
                    recycler_video_list.setAdapter(videoGridAdapter);
                    videoGridAdapter.notifyDataSetChanged();
                    return true;
                }
            }).show();
        } else if (id == R.id.fields) {

            // Reset so that Song_Data, which only sets flags for indexes present in the saved
            // string, starts from a clean state and fills in fallbacks for the rest.
            isThumbnail = false;
            isLength = false;
            isFile_extention = false;
            isResolution = false;
            isLocation = false;
            isSize = false;

            // The saved string is indexes joined by ':' with a trailing colon; for example
            // "0:1:5:" splits into "0", "1" and "5" because split drops trailing empty strings,
            // giving the dialog's preselected items.
            String fields = preferencesHalper.getMultiSelectedIndex(getApplicationContext(), "FIELDS_INDEX");
            String[] arr = fields.split(":");
            Integer[] arri = new Integer[arr.length];
            for (int i = 0; i < arr.length; i++) {

                if (arr[i] != null) {
                    arri[i] = Integer.parseInt(arr[i]);


                }

            }
            new MaterialDialog.Builder(this).title("Fields").items(R.array.fields_type)
                    .itemsCallbackMultiChoice(arri, new MaterialDialog.ListCallbackMultiChoice() {
                        @Override
                        public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {


                            // alwaysCallMultiChoiceCallback makes this run on every tick or
                            // untick, so the choice is saved while toggling, before Ok. The loop
                            // saves the growing prefix on each pass and the last save holds all
                            // indexes, e.g. which = [1, 4] ends as "1:4:".
                            StringBuilder selection = new StringBuilder();
                            if (which.length > 0) {
                                for (int i = 0; i < which.length; i++) {
                                    selection.append(which[i]);
                                    selection.append(":");
                                    String data = selection.toString();
                                    preferencesHalper.saveMultiSelectedIndex(getApplicationContext(), "FIELDS_INDEX", data);
                                }
                            } else {
                                // With nothing ticked the stored choice falls back to thumbnail,
                                // length and size, indexes 0, 1 and 5.
                                String data = "0:1:5";
                                preferencesHalper.saveMultiSelectedIndex(getApplicationContext(), "FIELDS_INDEX", data);
                            }

                            return true;
                        }

                    }).onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Ok applies the saved string to the per-field preferences on a
                            // background thread, then the task refreshes the grid.
                            new Song_Data().execute();
                            dialog.dismiss();
                        }

                    })

                    .cancelListener(new DialogInterface.OnCancelListener() {

                        @Override
                        public void onCancel(DialogInterface dialog) {

                        }
                    }).alwaysCallMultiChoiceCallback().positiveText("Ok").

                    negativeText("Cancle").show();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Turns the saved field string into one preference per field in the background, then updates
     * the location label and the grid on the main thread.
     */
    public class Song_Data extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void[] params) {
            String fields = preferencesHalper.getMultiSelectedIndex(mContext, "FIELDS_INDEX");
            String[] arr = fields.split(":");
            Integer[] arri = new Integer[arr.length];
            // Each index 0 to 5 maps to one field, and that field's preference stores the same
            // index as its value, marking it as shown.
            for (int i = 0; i < arr.length; i++) {

                if (arr[i] != null) {
                    arri[i] = Integer.parseInt(arr[i]);
                    if (arri[i] == 0) {
                        preferencesHalper.saveThumbnail(mContext, "thumbnail", arri[i]);
                        isThumbnail = true;
                    } else if (arri[i] == 1) {
                        isLength = true;
                        preferencesHalper.saveLength(mContext, "length", arri[i]);
                    } else if (arri[i] == 2) {
                        isFile_extention = true;
                        preferencesHalper.saveFileExtention(mContext, "file_extention", arri[i]);
                    } else if (arri[i] == 3) {
                        isResolution = true;
                        preferencesHalper.saveResolution(mContext, "resolution", arri[i]);
                    } else if (arri[i] == 4) {
                        isLocation = true;
                        preferencesHalper.saveLocation(mContext, "location", arri[i]);
                    } else if (arri[i] == 5) {
                        isSize = true;
                        preferencesHalper.saveSize(mContext, "size", arri[i]);
                    }
                }
            }
            // Unticked fields get a value other than their own index; for "1:4:" length holds 1
            // and location 4, while thumbnail, file extension, resolution and size hold 10, 30, 40
            // and 60.
            if (isThumbnail == false) {
                preferencesHalper.saveThumbnail(mContext, "thumbnail", 10);
            }
            if (isLength == false) {
                preferencesHalper.saveLength(mContext, "length", 20);
            }
            if (isFile_extention == false) {
                preferencesHalper.saveFileExtention(mContext, "file_extention", 30);
            }
            if (isResolution == false) {
                preferencesHalper.saveResolution(mContext, "resolution", 40);
            }
            if (isLocation == false) {
                preferencesHalper.saveLocation(mContext, "location", 50);
            }
            if (isSize == false) {
                preferencesHalper.saveSize(mContext, "size", 60);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Toast.makeText(VideoListActivity.this.getApplicationContext(), "Data Change", Toast.LENGTH_SHORT).show();
            // Runs on the main thread after every preference is written, so the visibility check
            // sees the new location value.
            if (preferencesHalper.getLocation(mContext, "location") == 4) {
                tvLocation1.setVisibility(View.VISIBLE);
            } else {
                tvLocation1.setVisibility(View.GONE);
            }

            videoGridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sorts the given list in place with the ShortingData comparator matching the stored sort
     * index 0 to 6; any other index leaves the order unchanged. The preference is read again for
     * each branch it tests.
     */
    public void sortVideos(ArrayList<VideoDetails> allFileDatas) {
        if (preferencesHalper.getSelectedIndex(mContext, "SORTBY_INDEX") == 0) {
            Collections.sort(allFileDatas, ShortingData.stringTitle);
        } else if (preferencesHalper.getSelectedIndex(mContext, "SORTBY_INDEX") == 1) {
            Collections.sort(allFileDatas, ShortingData.stringDuration);
        } else if (preferencesHalper.getSelectedIndex(mContext, "SORTBY_INDEX") == 2) {
            Collections.sort(allFileDatas, ShortingData.stringSize);
        } else if (preferencesHalper.getSelectedIndex(mContext, "SORTBY_INDEX") == 3) {
            Collections.sort(allFileDatas, ShortingData.stringdate);
        } else if (preferencesHalper.getSelectedIndex(mContext, "SORTBY_INDEX") == 4) {
            Collections.sort(allFileDatas, ShortingData.stringresolution);
        } else if (preferencesHalper.getSelectedIndex(mContext, "SORTBY_INDEX") == 5) {
            Collections.sort(allFileDatas, ShortingData.stringType);
        } else if (preferencesHalper.getSelectedIndex(mContext, "SORTBY_INDEX") == 6) {
            Collections.sort(allFileDatas, ShortingData.strigLocation);
        }
    }
}
