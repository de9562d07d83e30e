/*
 * Shows the videos of one folder group as a RecyclerView grid and handles each row's actions.
 * onBindViewHolder fills row views from the VideoDetails list, using stored display preferences to
 * decide which fields show. The same list drives three things: playback, which sends the whole
 * list to VidoePlayActivity through the hosting activity; the popup menu actions; and deletion,
 * which edits the list and writes it back to WdConstant.groups at group_pos. Selection state is
 * kept by adapter position in a SparseBooleanArray. Every change ends in a full
 * notifyDataSetChanged.
 */
package com.renvavex.us.UI.Adatpters;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.renvavex.us.AppController1;
import com.renvavex.us.R;
import com.renvavex.us.Extra.Filename;
import com.renvavex.us.Extra.WdConstant;
import com.renvavex.us.Extra.preferencesHalper;
import com.renvavex.us.Model.VideoDetails;
import com.renvavex.us.UI.Activityes.VideoListActivity;
import com.renvavex.us.UI.Activityes.VidoePlayActivity;
import com.renvavex.us.widgets.CustomTextView;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;
import java.util.Random;

/**
 * Uses two row kinds, chosen by each item's getViewType(): 1 for a video row and 2 for an ad row.
 */
public class VideoGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    /**
     * Shared with the caller, so removals made here change the caller's list too. RefreshData also
     * stores this list back into the group.
     */
    private final ArrayList<VideoDetails> videoListData;
    VideoListActivity activity;
    /**
     * Index into WdConstant.groups, used when the edited list is stored back. It is also passed to
     * the player as a string extra.
     */
    int group_pos = 0;
    /**
     * Maps adapter position to selected. Only true entries are stored, so a missing key reads as
     * false.
     */
    private SparseBooleanArray mSelectedItemsIds;

    public VideoGridAdapter(VideoListActivity activity, Context context, ArrayList<VideoDetails> filesData, int group_pos) {
        this.mContext = context;
        this.group_pos = group_pos;
        this.videoListData = filesData;
        this.activity = activity;
        Log.e("TAG", "VideoGridAdapter: " + filesData.size());
        mSelectedItemsIds = new SparseBooleanArray();
        // Stable ids come from getItemId, which returns the position itself.
        setHasStableIds(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v;
        Log.d("TAG", "onCreateViewHolder: " + viewType);
        // View type 1 inflates a video row and 2 inflates the ad layout. Any other value leaves
        // viewHolder null, and that null is returned.
        switch (viewType) {
            case 1:
                v = inflater.inflate(R.layout.row_video_item, parent, false);
                viewHolder = new DataViewHolder(v);
                break;
            case 2:
                v = inflater.inflate(R.layout.adslayout, parent, false);
                viewHolder = new ViewHolderAdMob(v, mContext);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final VideoDetails details = videoListData.get(position);
        switch (holder.getItemViewType()) {
            case 1:
                final VideoDetails data = videoListData.get(position);
                final String mime_type = data.mime_type;
                final DataViewHolder Dataholder = (DataViewHolder) holder;


                // A stored thumbnail setting of 0 turns thumbnails on. Glide then loads a frame
                // from the local file, and the default image shows until the load ends.
                if (preferencesHalper.getThumbnail(mContext, "thumbnail") == 0) {
                    Dataholder.thumbnail.setVisibility(View.VISIBLE);
                    Dataholder.default_image.setVisibility(View.VISIBLE);

                    try {
                        Uri uri = Uri.fromFile(new File(data.path));
                        Glide.with(mContext)
                                .load(uri).centerCrop()
                                .error(R.color.black)
                                .listener(new RequestListener<Uri, GlideDrawable>() {
                                    @Override
                                    public boolean onException(Exception e, Uri model, Target<GlideDrawable> target, boolean isFirstResource) {
                                        Dataholder.default_image.setVisibility(View.GONE);
                                        Dataholder.thumbnail.setVisibility(View.VISIBLE);
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(GlideDrawable resource, Uri model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                        Dataholder.default_image.setVisibility(View.GONE);
                                        Dataholder.thumbnail.setVisibility(View.VISIBLE);
                                        return false;
                                    }
                                })


                                .crossFade()
                                .into(Dataholder.thumbnail);
                    } catch (Exception e) {

                    }
                } else {
                    Dataholder.thumbnail.setVisibility(View.GONE);
                    Dataholder.default_image.setVisibility(View.VISIBLE);

                }

                // The duration label shows only when the length setting is 1. getDuration formats
                // the stored milliseconds.
                if (preferencesHalper.getLength(mContext, "length") == 1) {
                    Dataholder.duratio.setVisibility(View.VISIBLE);
                    Dataholder.duratio.setText("" + getDuration(videoListData.get(position).duration));
                } else {
                    Dataholder.duratio.setVisibility(View.GONE);
                }
                // A setting of 2 keeps the full file name, dropping only a leading dot. Because
                // the name starts with ".", replaceFirst removes that first character. For
                // example, ".clip.mp4" becomes "clip.mp4".
                if (preferencesHalper.getFileExtention(mContext, "file_extention") == 2) {
                    String name = videoListData.get(position).title;
                    if (name.startsWith(".")) {
                        name = name.replaceFirst(".", "");
                    }
                    Dataholder.video_name.setText(name);
                } else {
                    String title = videoListData.get(position).title;

                    // Otherwise the text from the last dot onward is cut off, but only when a dot
                    // appears after index 0. For example, "clip.final.mp4" becomes "clip.final",
                    // and ".hidden" stays as it is.
                    if (title.indexOf(".") > 0) {
                        title = title.substring(0, title.lastIndexOf("."));
                    }

                    Dataholder.video_name.setText(title);
                }
                // Resolution shows only when the setting is 3, written as width x height, for
                // example "1920x1080".
                if (preferencesHalper.getResolution(mContext, "resolution") == 3) {
                    Dataholder.resolution.setVisibility(View.VISIBLE);

                    Dataholder.resolution.setText(videoListData.get(position).width + "x" + videoListData.get(position).height);
                } else {
                    Dataholder.resolution.setVisibility(View.GONE);
                }

                Dataholder.date.setText(videoListData.get(position).date);

                // Size shows only when the setting is 5. The size string must parse as a long, or
                // Long.parseLong throws.
                if (preferencesHalper.getSize(mContext, "size") == 5) {
                    Dataholder.size.setVisibility(View.VISIBLE);
                    Dataholder.size.setText(humanReadableByteCount(Long.parseLong(videoListData.get(position).size)));
                } else {
                    Dataholder.size.setVisibility(View.GONE);
                }
                Dataholder.date.setText(videoListData.get(position).date);
                if (preferencesHalper.getSize(mContext, "size") == 5) {
                    Dataholder.size.setVisibility(View.VISIBLE);
                    Dataholder.size.setText(humanReadableByteCount(Long.parseLong(videoListData.get(position).size)));

                } else {
                    Dataholder.size.setVisibility(View.GONE);

                }
                // The row is drawn in the accent color when the setting stored under this item's
                // bucket name equals this item's title. Otherwise the normal text colors are set,
                // which also resets recycled rows.
                if (preferencesHalper.getSettings(mContext, videoListData.get(position).bucket_name).equals(videoListData.get(position).title)) {
                    Dataholder.duratio.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                    Dataholder.video_name.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                    Dataholder.size.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                    Dataholder.date.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                    Dataholder.resolution.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                } else {
                    Dataholder.duratio.setTextColor(ContextCompat.getColor(mContext, R.color.text_color2));
                    Dataholder.video_name.setTextColor(ContextCompat.getColor(mContext, R.color.text_color1));
                    Dataholder.size.setTextColor(ContextCompat.getColor(mContext, R.color.text_color2));
                    Dataholder.date.setTextColor(ContextCompat.getColor(mContext, R.color.text_color2));
                    Dataholder.resolution.setTextColor(ContextCompat.getColor(mContext, R.color.text_color2));
                }
                // The click listener captures the bound position, so a tap uses the index the row
                // had at its last bind.
                Dataholder.mainlayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d("TAG", "onClick: " + position + " >> " + videoListData.get(position).getViewType());
                        ArrayList<VideoDetails> tempList = new ArrayList<>();

                        for (VideoDetails mediaFileListModel : videoListData) {
                            if (mediaFileListModel.path != null)
                                tempList.add(mediaFileListModel);
                        }
                        Bundle bundle = new Bundle();
                        // The player gets the whole list, the tapped position, the group index and
                        // the type "folder". It is started through the activity with request code
                        // 200, so the result returns to that activity.
                        bundle.putSerializable("Data", videoListData);
                        final Intent intent = new Intent(mContext, VidoePlayActivity.class);
                        intent.putExtra("position", position);
                        intent.putExtra("group", String.valueOf(group_pos));
                        intent.putExtra("type", "folder");
                        intent.putExtras(bundle);
                        activity.startActivityForResult(intent, 200);
                    }
                });
                // Both true and false set a background, so a recycled row never keeps a stale
                // selection highlight.
                Boolean checked = mSelectedItemsIds.get(position);

                if (checked != null) {
                    if (checked)
                        Dataholder.selection_bg.setBackgroundResource(R.drawable.bg_video_selected);
                    else
                        Dataholder.selection_bg.setBackgroundColor(mContext.getResources().getColor(R.color.row_unselected));
                }



                Dataholder.iv_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OpenPopup(view, position);
                    }
                });
                break;
        }
    }








    /**
     * Opens the row's popup menu, anchored on the tapped view. Each handled item returns true;
     * unknown ids return false.
     */
    public void OpenPopup(View view, final int position) {
        final PopupMenu popup = new PopupMenu(mContext, view);
        popup.getMenuInflater().inflate(R.menu.poupup_menu, popup.getMenu());

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {



            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_details:
                        FileDetailsDialog(position);
                        return true;
                    case R.id.action_delete:
                        deleteVideo(position);
                        return true;
                    case R.id.action_share:
                        // The share intent sends the media store Uri built from video_id, and the
                        // system chooser lets the user pick the app.
                        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                        // The video's media store Uri, which the receiving app can open.
                        Uri videoUri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoListData.get(position).video_id);
                        sharingIntent.setType("video/*");
                        sharingIntent.putExtra(Intent.EXTRA_STREAM, videoUri);
                        mContext.startActivity(Intent.createChooser(sharingIntent, "Share video using"));
                        return true;
                    // Does the same as a row tap: the full list and position go to the player with
                    // request code 200.
                    case R.id.action_play:
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("Data", videoListData);
                        final Intent intent = new Intent(mContext, VidoePlayActivity.class);
                        intent.putExtra("position", position);
                        intent.putExtra("group", String.valueOf(group_pos));
                        intent.putExtra("type", "folder");
                        intent.putExtras(bundle);
                        activity.startActivityForResult(intent, 200);
                        return true;
                    default:
                        return false;
                }
            }
        });
        popup.show();
    }

    /**
     * Asks for confirmation before deleting. Only "Yes" changes anything.
     */
    public void deleteVideo(final int position) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setTitle("Delete");

        alertDialogBuilder
                .setMessage("Are you sure you want to delete this video?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        ArrayList<VideoDetails> tempdata = new ArrayList<>();
                        tempdata.addAll(videoListData);

                        // The media store entry is removed only when the path names an existing
                        // regular file. Any exception is ignored, so the later list removal still
                        // runs.
                        try {
                            final File videoFile = new File(tempdata.get(position).path);

                            if (videoFile.exists() && videoFile.isFile()) {

                                deleteVideoFromMediaStore(tempdata.get(position).path);
                            }
                        } catch (Exception e) {

                        }
                        // The item is removed from the list whether or not the file step
                        // succeeded. RefreshData then stores the list back and redraws.
                        videoListData.remove(position);
                        RefreshData();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();
        // show it
        alertDialog.show();
    }
    public void deleteVideoFromMediaStore(String path) {

        File ff = new File(path);
        deleteFiles(ff);
    }

    /**
     * Deletes media store rows from the external Files table whose DATA column equals the file's
     * path. It uses the application context from AppController1 rather than mContext.
     */
    public void deleteFiles(File hfile) {
        File file = hfile;
        Context context = AppController1.getInstance().getApplicationContext();
        ContentResolver resolver = context.getContentResolver();

        String canonicalPath;
        try {
            // Tries the canonical path first, which resolves symbolic links and "..". If resolving
            // fails, it uses the absolute path.
            canonicalPath = file.getCanonicalPath();
        } catch (Exception e) {
            canonicalPath = file.getAbsolutePath();
        }

        final Uri uri = MediaStore.Files.getContentUri("external");

        final int result = resolver.delete(uri,
                MediaStore.Files.FileColumns.DATA + "=?", new String[]{
                        canonicalPath});
        // When no row matched the canonical path and the absolute path differs, it tries again
        // with the absolute path. This covers rows stored under the unresolved form.
        if (result == 0) {
            final String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(canonicalPath)) {
                resolver.delete(uri, MediaStore.Files.FileColumns.DATA + "=?",
                        new String[]{absolutePath});
            }
        }
    }
    /**
     * Writes the edited list into the group at group_pos, then rebinds every row.
     */
    private void RefreshData() {
        WdConstant.groups.get(group_pos).setPathlist(videoListData);
        notifyDataSetChanged();
    }


    /**
     * Builds a details dialog. Name, location, extension and modified date come from the File,
     * while size, duration and resolution come from the stored VideoDetails.
     */
    public void FileDetailsDialog(final int position) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setTitle("Details");
        LayoutInflater inflater = activity.getLayoutInflater();

        View dialogView = inflater.inflate(R.layout.dialog_file_details, null);
        alertDialogBuilder.setView(dialogView);
        File ff = new File(videoListData.get(position).path);
        CustomTextView tv_name = (CustomTextView) dialogView.findViewById(R.id.tv_name);
        CustomTextView tv_location = (CustomTextView) dialogView.findViewById(R.id.tv_location);
        CustomTextView tv_size = (CustomTextView) dialogView.findViewById(R.id.tv_size);
        CustomTextView tv_format = (CustomTextView) dialogView.findViewById(R.id.tv_format);
        CustomTextView tv_duration = (CustomTextView) dialogView.findViewById(R.id.tv_duration);
        CustomTextView tv_resolution = (CustomTextView) dialogView.findViewById(R.id.tv_resolution);
        CustomTextView tv_date_modified = (CustomTextView) dialogView.findViewById(R.id.tv_date_modified);
        // lastModified gives 0 when the file is missing, so the date then shows the epoch.
        Date lastModDate = new Date(ff.lastModified());
        Log.e("TAG", "File last modified @ : " + lastModDate.toString());
        String name = ff.getName().toString();
        name.split("\\.");

        String filePath = videoListData.get(position).path;
        // "/a/b.mp4" yields ".mp4", dot included; a name with no dot has no extension.
        String extension = name.lastIndexOf(".") < 0 ? "" : name.substring(name.lastIndexOf("."));

        Filename filename = new Filename(filePath, '/', '.');



        tv_name.setText(filename.filename().toString());
        // getParent returns null for a path with no parent directory, and calling toString on it
        // would then throw.
        tv_location.setText(ff.getParent().toString());
        tv_size.setText(humanReadableByteCount(Long.parseLong(videoListData.get(position).size)));
        tv_format.setText("" + extension);
        tv_duration.setText("" + getDuration(videoListData.get(position).duration));
        tv_resolution.setText("" + videoListData.get(position).width + "x" + videoListData.get(position).height);
        tv_date_modified.setText("" + lastModDate.toString());
        alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Selecting stores true, and deselecting removes the key. Either way every row is rebound so
     * its background matches.
     */
    public void selectView(int position, boolean value) {
        if (value)
            mSelectedItemsIds.put(position, value);
        else
            mSelectedItemsIds.delete(position);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Splits milliseconds into hours, minutes and seconds. Hours are shown only when above zero.
     * For example, 3725000 gives 3725 s, which is "1:02:05", and 65000 gives "01:05".
     */
    public static String getDuration(int millseconds) {
        //Convert milliseconds to (seconds, minutes, hours)

        int seconds = (millseconds / 1000) % 60;
        int minutes = ((millseconds / 1000) / 60) % 60;
        int hours = (millseconds / 1000) / 3600;
        //Use string format builder
        StringBuilder mFormatBuilder;
        Formatter mFormatter;
        mFormatBuilder = new StringBuilder();
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        mFormatBuilder.setLength(0);
        if (hours > 0) {
            //Format time with HH:MM:SS
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else if (seconds == -1) {
            return mFormatter.format("").toString();
        } else {
            //Format time with MM:SS
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    /**
     * Left-pads a one-digit number with a zero, for example 7 to "07". Longer values pass through
     * unchanged, and -5 stays "-5".
     */
    public String DigitPad(long myNumber) {

        String mNumber = String.valueOf(myNumber);
        if (mNumber.toString().length() < 2) {
            mNumber = "0" + mNumber.toString();
        }
        return mNumber;
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (null != videoListData ? videoListData.size() : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own view type picks the layout in onCreateViewHolder, so every item must
        // report 1 or 2.
        return videoListData.get(position).getViewType();
    }

    private String getViewType(int pos) {
        return "item";
    }


    /**
     * Holder for ad rows. It binds nothing, and onBindViewHolder has no case for type 2.
     */
    public static class ViewHolderAdMob extends RecyclerView.ViewHolder {
        Random random = new Random();

        public ViewHolderAdMob(View view, Context context) {
            super(view);

        }
    }

    /**
     * Caches the row's views once at creation, so binding does not repeat findViewById.
     */
    public static class DataViewHolder extends RecyclerView.ViewHolder {

        CustomTextView duratio;
        CustomTextView video_name;
        CustomTextView size;
        CustomTextView date;
        CustomTextView resolution;
        ImageView thumbnail, iv_more, default_image;
        private final RelativeLayout selection_bg;
        private final CardView mainlayout;

        public DataViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            duratio = (CustomTextView) itemLayoutView.findViewById(R.id._time);
            selection_bg = (RelativeLayout) itemLayoutView.findViewById(R.id.selection_bg);
            mainlayout = (CardView) itemLayoutView.findViewById(R.id.mainlayout);
            thumbnail = (ImageView) itemLayoutView.findViewById(R.id.video_img);
            iv_more = (ImageView) itemLayoutView.findViewById(R.id.iv_more);
            default_image = (ImageView) itemLayoutView.findViewById(R.id.default_img);
            video_name = (CustomTextView) itemLayoutView.findViewById(R.id.video_name);
            size = (CustomTextView) itemLayoutView.findViewById(R.id.size);
            date = (CustomTextView) itemLayoutView.findViewById(R.id.date);
            resolution = (CustomTextView) itemLayoutView.findViewById(R.id.resolution);
        }

    }
    /**
     * Picks the largest unit whose value is strictly above 1 and formats it with one decimal. For
     * example, 1536 bytes gives k = 1.5, which is "1.5 KB". Exactly 1024 bytes gives k = 1.0,
     * which is not above 1, so it falls through to "1024.0 B".
     */
    public String humanReadableByteCount(long bytes) {
        double b = bytes;
        double k = bytes / 1024.0;
        double m = ((bytes / 1024.0) / 1024.0);
        double g = (((bytes / 1024.0) / 1024.0) / 1024.0);
        double t = ((((bytes / 1024.0) / 1024.0) / 1024.0) / 1024.0);

        // The pattern "0.0" always writes one decimal digit, so 5 bytes shows as "5.0 B".
        DecimalFormat dec = new DecimalFormat("0.0");
        String hrSize = "";
        if (t > 1) {
            hrSize = dec.format(t).concat(" TB");
        } else if (g > 1) {
            hrSize = dec.format(g).concat(" GB");
        } else if (m > 1) {
            hrSize = dec.format(m).concat(" MB");
        } else if (k > 1) {
            hrSize = dec.format(k).concat(" KB");
        } else {
            hrSize = dec.format(b).concat(" B");
        }

        return hrSize;
    }




}
