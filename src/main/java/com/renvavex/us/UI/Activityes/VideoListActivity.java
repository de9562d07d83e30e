/*
 * Shows the videos passed in the launching intent as a two-column grid, and lets the user reorder
 * them and choose which detail fields are shown. Init reads the list and group position, builds
 * the grid, then asks for a native ad. The sort dialog stores an index in preferences, sorts the
 * list in place and refreshes the adapter. The fields dialog stores a colon-separated selection,
 * which the Song_Data task then turns into one preference per field. The boolean flags are cleared
 * by the menu handler and set by that task, so each run starts from a clean state.
 */
package com.renvavex.us.UI.Activityes;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.renvavex.us.Extra.ShortingData;
import com.renvavex.us.Extra.WdConstant;
import com.renvavex.us.Extra.preferencesHalper;
import com.renvavex.us.Model.VideoDetails;
import com.renvavex.us.R;
import com.renvavex.us.UI.Adatpters.VideoGridAdapter;
import com.renvavex.us.UI.BaseActivity;
import com.renvavex.us.widgets.CustomTextView;
import com.renvavex.us.widgets.ItemOffsetDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VideoListActivity extends BaseActivity {
    /**
     * Replaced in Init by the list from the intent extras; sorting reorders it in place, so the
     * same object is what the adapter is refreshed against.
     */
    ArrayList<VideoDetails> videoList = new ArrayList<>();
    private RecyclerView recycler_video_list;
    private Context mContext;
    public VideoGridAdapter videoGridAdapter;
    /**
     * Kept as a string because it arrives as a string extra; Init parses it both to index
     * WdConstant.groups and to pass to the adapter, so it must hold a valid integer index.
     */
    String group_pos = "0";
    String bucket_id = "";
    private NativeAd nativeAd;
    private LinearLayout adView;
    private LinearLayout nativeAdContainer;
    CustomTextView tvLocation1;
    /**
     * One flag per field in the Fields dialog, in dialog order 0 to 5; each is true only if that
     * index appeared in the last stored selection.
     */
    boolean isThumbnail,isLength,isFile_extention,isResolution,isLocation,isSize;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before Init runs, because Init looks up views by id.
        setContentView(R.layout.activity_video_list);
        mContext = this;
        setToolbarData1(R.string.app_name,true);
        Init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the player (request 200): the rows are bound again, so the title it saved as
        // last played shows in the accent colour.
        videoGridAdapter.notifyDataSetChanged();
    }

    private void Init() {
        // Any failure while reading the extras is swallowed, leaving the defaults: group "0" and
        // an empty list.
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                videoList = new ArrayList<>();
                videoList = (ArrayList<VideoDetails>) bundle.getSerializable("FilesList");
                group_pos = bundle.getString("group_pos");
                bucket_id = bundle.getString("bucket_id");
            }
        } catch (Exception e) {

        }

        // The title comes from the group at the passed position, so that position must exist in
        // WdConstant.groups or parsing or indexing throws.
        tvTital.setText(WdConstant.groups.get(Integer.parseInt(group_pos)).foldername1);
        tvLocation1 = findViewById(R.id.tvLocation1);

        recycler_video_list = findViewById(R.id.recycler_video_list);
        recycler_video_list.setHasFixedSize(true);
        recycler_video_list.setItemViewCacheSize(20);
        recycler_video_list.setDrawingCacheEnabled(true);
        recycler_video_list.setDrawingCacheQuality( View.DRAWING_CACHE_QUALITY_HIGH);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        recycler_video_list.setLayoutManager(gridLayoutManager);
        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(mContext, R.dimen._3sdp);
        recycler_video_list.addItemDecoration(itemDecoration);
        videoGridAdapter = new VideoGridAdapter(this, mContext, videoList, Integer.valueOf(group_pos));
        recycler_video_list.setAdapter(videoGridAdapter);
        recycler_video_list.setVisibility(View.VISIBLE);

        // The label shows the parent directory of the first video, so the list must hold at least
        // one entry; an empty list throws IndexOutOfBoundsException here.
        tvLocation1.setText(new File(videoList.get(0).path).getParent().toString());
        int location = preferencesHalper.getLocation(mContext, "location");

        // The stored location value equals 4 only when the Location field (index 4) was selected,
        // as Song_Data saves it; otherwise it holds another marker and the label is hidden.
        if (location == 4) {
            tvLocation1.setVisibility(View.VISIBLE);
        } else {
            tvLocation1.setVisibility(View.GONE);
        }

        showNativeAd();


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first keeps the items from piling up if the menu is built again.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_list_settings, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();

        }  else if (id == R.id.sort_by) {
            // The dialog preselects the stored sort index, so reopening it shows the current
            // choice.
            new MaterialDialog.Builder(this)
                    .title("Sort by")
                    .items(R.array.sort_by)
                    .itemsCallbackSingleChoice(preferencesHalper.getSelectedIndex(mContext, "SORTBY_INDEX"), new MaterialDialog.ListCallbackSingleChoice() {
                        @Override
                        public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                            // The index is saved before sorting because sortVideos reads the
                            // order back from preferences rather than taking it as a parameter.
                            preferencesHalper.saveSelectedIndex(mContext, "SORTBY_INDEX", which);

                            sortVideos(videoList);

                            // The adapter is attached again and told the whole data set changed,
                            // since the in-place sort can move every row.
                            recycler_video_list.setAdapter(videoGridAdapter);
                            videoGridAdapter.notifyDataSetChanged();
                            return true;
                        }
                    })
                    .show();
        } else if(id == R.id.fields){
            // The flags are cleared here, before the dialog, so Song_Data sees only the fields in
            // the new selection; without this, a field turned off would stay true from an earlier
            // run.
            isThumbnail = false;isLength = false; isFile_extention = false;isResolution = false;isLocation = false;isSize=false;
            String fields = preferencesHalper.getMultiSelectedIndex(getApplicationContext(), "FIELDS_INDEX");

            // A stored value such as "0:1:5" splits into "0", "1", "5" and becomes the preselected
            // indices 0, 1 and 5. String.split drops the trailing empty token left by the saved
            // form "0:2:".
            String tokens[] = fields.split(":");
            Integer list[] = new Integer[tokens.length];
            for (int i=0;i<tokens.length;i++) {
                if(tokens[i]!=null){
                    list[i] = Integer.parseInt(tokens[i]);
                }
            }


            new MaterialDialog.Builder(this)
                    .title("Fields")
                    .items(R.array.fields_type)
                    .itemsCallbackMultiChoice(list, new MaterialDialog.ListCallbackMultiChoice() {
                        @Override
                        public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                            // Because the callback runs on every toggle, the selection is written
                            // to preferences while the user picks, before OK is pressed.
                            StringBuilder str = new StringBuilder();
                            if(which.length>0){
                                // For a selection of 0 and 2, the builder grows "0:" then "0:2:";
                                // each pass saves the prefix so far, and the last save holds the
                                // full string.
                                for (int  i = 0; i < which.length; i++) {
                                    str.append(which[i]);
                                    str.append(":");
                                    String st = str.toString() ;
                                     preferencesHalper.saveMultiSelectedIndex(getApplicationContext(), "FIELDS_INDEX", st);
                                }
                            }else {
                                // With nothing ticked, the stored selection falls back to indices
                                // 0, 1 and 5.
                                String st = "0:1:5" ;



                                preferencesHalper.saveMultiSelectedIndex(getApplicationContext(), "FIELDS_INDEX", st);
                            }


                            return true;
                        }
                    })
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // The per-field preferences are rebuilt only on OK. A cancel leaves
                            // the selection string as the toggles last saved it, but the per-field
                            // values stay as they were.
                            new Song_Data().execute();

                            dialog.dismiss();
                        }
                    })
                    .cancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {

                        }
                    })
                    .alwaysCallMultiChoiceCallback() // the callback will always be called
                    .positiveText("Ok")
                    .negativeText("Cancle")
                    .show();
        }
        return super.onOptionsItemSelected(item);
    }




    /**
     * Sorts the given list in place with the ShortingData comparator that matches the stored
     * index, 0 through 6. Any other stored value leaves the order unchanged.
     */
    public void sortVideos(ArrayList<VideoDetails> videos) {
        if (preferencesHalper.getSelectedIndex(mContext, "SORTBY_INDEX") == 0) {
            Collections.sort(videos, ShortingData.stringTitle);

        } else if (preferencesHalper.getSelectedIndex(mContext, "SORTBY_INDEX") == 1) {
            Collections.sort(videos, ShortingData.stringDuration);

        } else if (preferencesHalper.getSelectedIndex(mContext, "SORTBY_INDEX") == 2) {
            Collections.sort(videos, ShortingData.stringSize);

        } else if (preferencesHalper.getSelectedIndex(mContext, "SORTBY_INDEX") == 3) {
            Collections.sort(videos, ShortingData.stringdate);

        } else if (preferencesHalper.getSelectedIndex(mContext, "SORTBY_INDEX") == 4) {
            Collections.sort(videos, ShortingData.stringresolution);

        } else if (preferencesHalper.getSelectedIndex(mContext, "SORTBY_INDEX") == 5) {
            Collections.sort(videos, ShortingData.stringType);

        } else if (preferencesHalper.getSelectedIndex(mContext, "SORTBY_INDEX") == 6) {
            Collections.sort(videos, ShortingData.strigLocation);

        }
    }

    /**
     * Expands the stored field selection into one preference per field, off the main thread, then
     * refreshes the views on the main thread.
     */
    public class Song_Data extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Reads the string the Fields dialog last saved, so it must run after that dialog has
            // written it.
            String fields = preferencesHalper.getMultiSelectedIndex(mContext, "FIELDS_INDEX");

            String tokens[] = fields.split(":");
            Integer list[] = new Integer[tokens.length];
            for (int i=0;i<tokens.length;i++) {
                if(tokens[i]!=null){
                    list[i] = Integer.parseInt(tokens[i]);

                    // A selected field stores its own index (0 to 5), which is the value the rest
                    // of the code tests for; for example, location is saved as 4 only when index 4
                    // was chosen.
                    if(list[i]==0){
                        preferencesHalper.saveThumbnail(mContext, "thumbnail", list[i]);
                        isThumbnail = true;
                    }
                    else if (list[i]==1){
                        isLength = true;
                        preferencesHalper.saveLength(mContext, "length", list[i]);
                    }
                    else if(list[i]==2){
                        isFile_extention = true;
                        preferencesHalper.saveFileExtention(mContext, "file_extention", list[i]);
                    }
                    else if (list[i]==3){
                        isResolution = true;
                        preferencesHalper.saveResolution(mContext, "resolution", list[i]);
                    }
                    else if(list[i]==4){
                        isLocation = true;
                        preferencesHalper.saveLocation(mContext, "location", list[i]);
                    }
                    else if(list[i]==5){
                        isSize = true;
                        preferencesHalper.saveSize(mContext, "size", list[i]);
                    }
                }
            }

            // Fields that were not selected get their "off" marker values
            if(!isThumbnail){
                // The marker values 10 to 60 never equal any field index, so a later check such as
                // location == 4 fails for a field that was left out.
                int AVALUE = 10;
                preferencesHalper.saveThumbnail(mContext, "thumbnail", AVALUE);
            }
            if(!isLength){
                int val = 20;
                preferencesHalper.saveLength(mContext, "length", val);
            }
            if(!isFile_extention){
                int val = 30;
                preferencesHalper.saveFileExtention(mContext, "file_extention", val);
            }
            if(!isResolution){
                int val = 40;
                preferencesHalper.saveResolution(mContext, "resolution", val);
            }
            if(!isLocation){
                int val = 50;
                preferencesHalper.saveLocation(mContext, "location", val);
            }
            if(!isSize){
                int val = 60;
                preferencesHalper.saveSize(mContext, "size", val);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Toast.makeText(getApplicationContext(),"Data Change",Toast.LENGTH_SHORT).show();

            // Reapplies the same location rule as Init, so the folder label appears or hides right
            // away without reopening the screen.
            int location = preferencesHalper.getLocation(mContext, "location");
            if (location == 4) {
                tvLocation1.setVisibility(View.VISIBLE);
            } else {
                tvLocation1.setVisibility(View.GONE);
            }
           // Redraws every row so that the newly saved field preferences take effect.
           videoGridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Creates a native ad for the id in resources and loads it asynchronously; the views are built
     * only in onAdLoaded, so nothing is added if loading fails.
     */
    private void showNativeAd() {
        nativeAd = new NativeAd(this, getResources().getString(R.string.native_ad_id_fb));
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Unregister last ad
                if (nativeAd != null) {
                    // Detaches the ad from any view it was registered with before, so it can be
                    // registered again on the freshly inflated layout.
                    nativeAd.unregisterView();
                }

                nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);

                // Add the Ad view into the ad container.
                LayoutInflater inflater = LayoutInflater.from(VideoListActivity.this);
                // Inflate the Ad view.
                adView = (LinearLayout) inflater.inflate(R.layout.ad_native_fb_layout, nativeAdContainer, false);

                nativeAdContainer.addView(adView);
                // Create native UI using the ad metadata.
                ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
                TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

                // Set the Text.
                nativeAdTitle.setText(nativeAd.getAdTitle());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdBody.setText(nativeAd.getAdBody());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

                // Download and display the ad icon.
                NativeAd.Image adIcon = nativeAd.getAdIcon();
                NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

                // Add adChoices icon
                LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
                // The AdChoices view takes the ad itself, so it must be created after the ad has
                // loaded.
                AdChoicesView adChoicesView = new AdChoicesView(VideoListActivity.this, nativeAd, true);
                adChoicesContainer.addView(adChoicesView);

                // Register the Title and CTA button to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // Only the title and the call-to-action button, passed as the list, respond to
                // clicks; the rest of the container does not.
                nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }
            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }

        });
        // Starts the request; the listener set above receives the result on success or error.
        nativeAd.loadAd();
    }


}
