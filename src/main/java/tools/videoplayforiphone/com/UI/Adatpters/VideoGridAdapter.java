/*
 * Binds a list of VideoDetails to RecyclerView rows, making a video row or an ad row according to
 * each item's view type. Video rows show a thumbnail, name, duration, resolution, size and date,
 * each gated by its own stored preference value. Tapping a row opens the player activity with the
 * whole list and the row position. A popup menu offers play, delete, share and details. Deleting
 * removes the media store entry, drops the item and writes the shortened list back to the shared
 * group at group_pos before redrawing, while selection state is kept by position and read back
 * during binding.
 */
package tools.videoplayforiphone.com.UI.Adatpters;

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

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;
import java.util.Random;

import com.renvavex.us.AppController1;
import com.renvavex.us.R;
import com.renvavex.us.Extra.Filename;
import tools.videoplayforiphone.com.Extra.WdConstant;
import tools.videoplayforiphone.com.Extra.preferencesHalper;
import tools.videoplayforiphone.com.Model.VideoDetails;
import tools.videoplayforiphone.com.UI.Activityes.VideoListActivity;
import com.renvavex.us.widgets.CustomTextView;

public class VideoGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Context used for inflating, preferences, colours, Glide and starting the share chooser.
     */
    private final Context mContext;
    /**
     * The adapter's backing list; deletion mutates it in place and RefreshData stores the same
     * list into the shared group, so both stay in step.
     */
    private final ArrayList<VideoDetails> videoListData;
    /**
     * Host activity used to start the player for a result (request code 200) and to build the
     * dialogs.
     */
    VideoListActivity activity;
    /**
     * Index into WdConstant.groups that this list belongs to; it is also passed to the player as a
     * string "group" extra.
     */
    int group_pos = 0;
    /**
     * Selection flags keyed by adapter position, not by video; only true entries are stored, so
     * its size equals the selected count.
     */
    private SparseBooleanArray mSelectedItemsIds;


    public VideoGridAdapter(VideoListActivity activity, Context mContext, ArrayList<VideoDetails> filesData, int group_pos) {
        this.mContext = mContext;
        this.group_pos = group_pos;
        this.videoListData = filesData;
        this.activity=activity;
		Log.e("TAG", "VideoGridAdapter: "+ filesData.size() );
        mSelectedItemsIds = new SparseBooleanArray();
        // Item ids are the positions (see getItemId); enabling stable ids here, before any
        // observer is registered, avoids the exception RecyclerView throws when this is changed
        // later.
        setHasStableIds(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view;
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		Log.d("TAG", "onCreateViewHolder: "+viewType);
        // View type 1 is a video row and 2 is an ad row; the type comes from each item's
        // getViewType.
        switch (viewType)
        {
            case 1:
                view = inflater.inflate(R.layout.row_video_item, parent, false);
                viewHolder = new DataViewHolder(view);
                break;
            case 2:
                view = inflater.inflate(R.layout.adslayout, parent, false);
                // The ad row holder keeps nothing from the context and onBindViewHolder has no
                // case for type 2, so ad rows show their layout as inflated.
                viewHolder = new ViewHolderAdMob(view, mContext);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position)
    {
        final VideoDetails details = videoListData.get(position);

        switch (holder1.getItemViewType())
        {
            case 1:
                final VideoDetails data = videoListData.get(position);
                String mime_type = data.mime_type;
                final DataViewHolder Dataholder = (DataViewHolder) holder1;
                // A thumbnail preference of 0 means thumbnails are loaded; any other value shows
                // only the default image.
                if (preferencesHalper.getThumbnail(mContext, "thumbnail") == 0)
                {
                    Dataholder.thumbnail.setVisibility(View.VISIBLE);
                    Dataholder.default_image.setVisibility(View.VISIBLE);

                    try
                    {
                        Uri uri = Uri.fromFile(new File(data.path));
                        // Glide loads a frame from the local file URI, centre-cropped, falling
                        // back to a black colour on error.
                        Glide.with(mContext).load(uri).centerCrop()
                                .error(R.color.black)
                                .listener(new RequestListener<Uri, GlideDrawable>() {
                                    @Override
                                    public boolean onException(Exception e, Uri model, Target<GlideDrawable> target, boolean isFirstResource) {
                                        Dataholder.default_image.setVisibility(View.GONE);
                                        Dataholder.thumbnail.setVisibility(View.VISIBLE);
                                        // Returning false lets Glide carry on with its normal
                                        // handling, setting the error drawable here or the loaded
                                        // image in onResourceReady.
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(GlideDrawable resource, Uri model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                        Dataholder.default_image.setVisibility(View.GONE);
                                        Dataholder.thumbnail.setVisibility(View.VISIBLE);
                                        return false;
                                    }
                                }).crossFade().into(Dataholder.thumbnail);
                    }
                    catch (Exception e) { }
                } else {
                    Dataholder.thumbnail.setVisibility(View.GONE);
                    Dataholder.default_image.setVisibility(View.VISIBLE);
                }

                // Each row field has its own "shown" code: length 1, file_extention 2, resolution
                // 3 and size 5.
                if (preferencesHalper.getLength(mContext, "length") == 1) {
                    Dataholder.duratio.setVisibility(View.VISIBLE);
                    Dataholder.duratio.setText(getDuration(videoListData.get(position).duration));
                } else {
                    Dataholder.duratio.setVisibility(View.GONE);
                }


                if (preferencesHalper.getFileExtention(mContext, "file_extention") == 2)
                {
                    String name = videoListData.get(position).title;

                    // replaceFirst takes a regex, so "." matches any character; since the name
                    // starts with a dot, that leading dot is the character removed, e.g.
                    // ".clip.mp4" becomes "clip.mp4".
                    if (name.startsWith(".")) {
                        name = name.replaceFirst(".", "");
                    }
                        Dataholder.video_name.setText(name);
                    } else {
                        String title = videoListData.get(position).title;
                        // Only a dot after the first character counts, so ".hidden" stays whole,
                        // while "clip.final.mp4" loses only its last extension and becomes
                        // "clip.final".
                        if (title.indexOf(".") > 0) {
                            title = title.substring(0, title.lastIndexOf("."));
                        }
                        Dataholder.video_name.setText(title);
                    }

                    if (preferencesHalper.getResolution(mContext, "resolution") == 3) {
                        Dataholder.resolution.setVisibility(View.VISIBLE);
                        // Shows the stored dimensions as width x height, e.g. 1920 and 1080 give
                        // "1920x1080".
                        Dataholder.resolution.setText(videoListData.get(position).width + "x" + videoListData.get(position).height);
                    } else {
                        Dataholder.resolution.setVisibility(View.GONE);
                    }

                Dataholder.date.setText(videoListData.get(position).date);

                if (preferencesHalper.getSize(mContext, "size") == 5) {
                    Dataholder.size.setVisibility(View.VISIBLE);
                    // The size field is a decimal string of bytes; Long.parseLong throws on
                    // anything else.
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

                // When the value stored under this row's bucket name equals the row's title, every
                // text field turns to the accent colour. Otherwise the normal colours are
                // restored, which matters because recycled holders keep the colours of the row
                // they showed before.
                if (preferencesHalper.getSettings(mContext, videoListData.get(position).bucket_name).equals(videoListData.get(position).title)) {
                    Dataholder.duratio.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                    Dataholder.video_name.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                    Dataholder.size.setTextColor( ContextCompat.getColor(mContext, R.color.colorAccent));
                    Dataholder.date.setTextColor( ContextCompat.getColor(mContext, R.color.colorAccent));
                    Dataholder.resolution.setTextColor( ContextCompat.getColor(mContext, R.color.colorAccent));

                } else {
                    Dataholder.duratio.setTextColor(ContextCompat.getColor(mContext, R.color.text_color2));
                    Dataholder.video_name.setTextColor(ContextCompat.getColor(mContext, R.color.text_color1));
                    Dataholder.size.setTextColor(ContextCompat.getColor(mContext, R.color.text_color2 ));
                    Dataholder.date.setTextColor( ContextCompat.getColor(mContext, R.color.text_color2 ));
                    Dataholder.resolution.setTextColor( ContextCompat.getColor(mContext, R.color.text_color2 ));
                }


                Dataholder.mainlayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view)
                    {
                        Log.d("TAG", "onClick: " + position + " >> " + videoListData.get(position).getViewType());
                        ArrayList<VideoDetails> tempList = new ArrayList<>();

                        // Only items with a non-null path are copied into tempList; the extras
                        // below carry the full list.
                        for (VideoDetails mediaFileListModel : videoListData) {
                            if (mediaFileListModel.path != null) {
                                tempList.add(mediaFileListModel);
                            }
                        }


                        Bundle bundle = new Bundle();
                        // The entire list is sent with the tapped position, so the position
                        // indexes into this same list, ad items included.
                        bundle.putSerializable("Data", videoListData);
                        // start new activity
                        Intent intent = new Intent(mContext, tools.videoplayforiphone.com.UI.Activityes.VidoePlayActivity.class);
                        intent.putExtra("position", position);
                        intent.putExtra("group", String.valueOf(group_pos));
                        intent.putExtra("type", "folder");
                        intent.putExtras(bundle);
                        // Started through the activity with request code 200, so the result
                        // arrives in the activity's onActivityResult, not here.
                        activity.startActivityForResult(intent,200);

                    }
                });


                // SparseBooleanArray.get(int) returns a primitive false for a missing key, so
                // after autoboxing checked is never null. Unselected rows therefore get the
                // row_unselected colour, which also clears a background left over from recycling.
                Boolean checked = mSelectedItemsIds.get(position);
                if (checked != null) {
                    if (checked) {
                        Dataholder.selection_bg.setBackgroundResource(R.drawable.bg_video_selected);
                    } else {
                        Dataholder.selection_bg.setBackgroundColor(mContext.getResources().getColor(R.color.row_unselected));
                    }
                }
                Dataholder.iv_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position captured at bind time is passed on, so play, delete, share
                        // and details all act on the item that was at that index when the row was
                        // bound.
                        OpenPopup(view, position);
                    }

                });
                break;
        }
    }

    /**
     * Shows the row's popup menu; each handled item returns true to mark the click as consumed,
     * and unknown ids return false.
     */
    public void OpenPopup(View view, final int position) {
        PopupMenu popup = new PopupMenu(mContext, view);
        popup.getMenuInflater().inflate(R.menu.poupup_menu, popup.getMenu());

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    // Same launch as a row tap, with the same extras and request code.
                    case R.id.action_play:
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("Data", videoListData);
                        // start new activity
                        Intent intent = new Intent(mContext, tools.videoplayforiphone.com.UI.Activityes.VidoePlayActivity.class);
                        intent.putExtra("position", position);
                        intent.putExtra("group", String.valueOf(group_pos));
                        intent.putExtra("type", "folder");
                        intent.putExtras(bundle);
                        activity.startActivityForResult(intent,200);
                        return true;

                    case R.id.action_delete:
                        deleteVideo(position);
                        return true;
                    case R.id.action_share:
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        // The video's media store Uri goes in EXTRA_STREAM, which the receiving
                        // app can open.
                        Uri videoUri  = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoListData.get(position).video_id);
                        sharingIntent.setType("video/*");
                        sharingIntent.putExtra(Intent.EXTRA_STREAM, videoUri);
                        mContext.startActivity(Intent.createChooser(sharingIntent, "Share video using"));
                        return true;
                    case R.id.action_details:
                        FileDetailsDialog(position);
                        return true;
                    default:
                        return false;
                }


            }
        });
        popup.show();
    }

    /**
     * Asks for confirmation before deleting; choosing No only closes the dialog and leaves the
     * list unchanged.
     */
    public void deleteVideo(final int position) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setTitle("Delete");
        alertDialogBuilder.setMessage("Are you sure you want to delete this video?");
        alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                ArrayList<VideoDetails> tempdata = new ArrayList<>();
                // The file is looked up through a copy of the list, so this lookup does not touch
                // the list it later removes from.
                tempdata.addAll(videoListData);
                try {
                    File videoFile = new File(tempdata.get(position).path);
                    // The media store entry is removed only when the path exists as a regular
                    // file; any exception is swallowed and the item is still dropped from the list
                    // below.
                    if (videoFile.exists()) {
                        if (videoFile.isFile()) {
                            deleteVideoFromMediaStore(tempdata.get(position).path);
                        }
                    }
                } catch (Exception e) {

                }

                // The item leaves the list even if its media store entry was not found or the file
                // was missing.
                videoListData.remove(position);


                // Writes the changed list back to the shared group and redraws every row.
                RefreshData();
            }
        });
        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }


    /**
     * Passes the path straight to deleteFiles, which matches it against media store file paths.
     */
    public void deleteVideoFromMediaStore(String path) {
        File ff = new File(path);
        deleteFiles(ff);
    }

    public void deleteFiles(File hfile) {

	final File file = hfile;

	String canonicalPath;
	// The resolver is taken from the application context, so this works regardless of which
	// Context the adapter was given.
	Context context = AppController1.getInstance().getApplicationContext();
	ContentResolver resolver = context.getContentResolver();

	try {
		// The canonical path resolves symlinks and "..", matching how the path may be stored; if
		// resolving it throws, the absolute path is used instead.
		canonicalPath = file.getCanonicalPath();
	} catch (Exception e) {
		canonicalPath = file.getAbsolutePath();
	}

	// The external Files table spans all media types, so one query reaches the video's row.
	final Uri uri = MediaStore.Files.getContentUri("external");

	// MediaStore.Audio.Media.DATA names the file-path column shared by every media table, so it
	// matches video rows too; the result is the number of rows deleted.
	final int result = resolver.delete(uri,
			MediaStore.Audio.Media.DATA + "=?", new String[]{ canonicalPath });

	// nothing matched the canonical path, retry with the absolute path
	if (result == 0) {
		final String absolutePath = file.getAbsolutePath();
		// The retry only happens when the absolute path differs from the one already tried, so no
		// query is run twice with the same argument.
		if (!absolutePath.equals(canonicalPath)) {
			resolver.delete(uri,
					MediaStore.Audio.Media.DATA + "=?",
					new String[]{ absolutePath });
		}
	}

}

    private void RefreshData() {
        // Stores this adapter's list in the shared group at group_pos so other screens reading
        // WdConstant.groups see the deletion.
        WdConstant.groups.get(group_pos).setPathlist(videoListData);
        notifyDataSetChanged();
    }

    /**
     * Builds a details dialog for one video, mixing values read from the file on disk with those
     * stored in the list item.
     */
    public void FileDetailsDialog(final int position) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);

        alertDialogBuilder.setTitle("Details");
        LayoutInflater factory = activity.getLayoutInflater();
        final View dialogView = factory.inflate(R.layout.dialog_file_details, null);
        alertDialogBuilder.setView(dialogView);


        File ff = new File(videoListData.get(position).path);
        CustomTextView tv_name = (CustomTextView) dialogView.findViewById(R.id.tv_name);
        CustomTextView tv_location = (CustomTextView) dialogView.findViewById(R.id.tv_location);
        CustomTextView tv_size = (CustomTextView) dialogView.findViewById(R.id.tv_size);
        CustomTextView tv_format = (CustomTextView) dialogView.findViewById(R.id.tv_format);
        CustomTextView tv_duration = (CustomTextView) dialogView.findViewById(R.id.tv_duration);
        CustomTextView tv_resolution = (CustomTextView) dialogView.findViewById(R.id.tv_resolution);
        CustomTextView tv_date_modified = (CustomTextView) dialogView.findViewById(R.id.tv_date_modified);


        // File.lastModified returns 0 for a missing file, which would show the epoch date here.
        Date lastModDate = new Date(ff.lastModified());
        Log.e("TAG", "File last modified @ : " + lastModDate.toString());


        String name = ff.getName().toString();
        name.split("\\.");

        String filePath = videoListData.get(position).path;
        // The extension keeps its leading dot, e.g. ".mp4"; a name with no dot has none.
        String extension = name.lastIndexOf(".") < 0 ? "" : name.substring(name.lastIndexOf("."));


        // The name shown comes from Filename built with '/' as path separator and '.' as extension
        // separator.
        Filename filename = new Filename(filePath, '/', '.');

        tv_name.setText(filename.filename().toString());
        // getParent gives the folder part of the path, e.g. "/sdcard/Movies" for
        // "/sdcard/Movies/a.mp4".
        tv_location.setText(ff.getParent().toString());
        tv_size.setText(humanReadableByteCount(Long.parseLong(videoListData.get(position).size)));
        tv_format.setText("" + extension);

        tv_duration.setText("" + getDuration(videoListData.get(position).duration));
        tv_resolution.setText("" + videoListData.get(position).width + "x" + videoListData.get(position).height);
        tv_date_modified.setText("" + lastModDate.toString());

        alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Remove selection after unchecked
     * @param position
     * @param value
     */
    public void selectView(int position, boolean value) {
        if (value)
            mSelectedItemsIds.put(position, value);
        else
            mSelectedItemsIds.delete(position);
        notifyDataSetChanged();
    }

    /**
     * Toggle selection
     * @param position
     */
    public void toggleSelection(int position) {
        // A position with no entry reads as false, so the first toggle selects it and the next
        // removes it.
        selectView(position, !mSelectedItemsIds.get(position));
    }

    /**
     * Get total selected count
     * @return
     */
    public int getSelectedCount() {
        return mSelectedItemsIds.size();
    }

    /**
     * Return all selected ids
     * @return
     */
    public SparseBooleanArray getSelectedIds() {
        // Returns the live array rather than a copy, so later selection changes show through it.
        return mSelectedItemsIds;
    }

    /**
     * Left-pads one-character numbers with a zero: 5 gives "05" and 12 stays "12", while -5 is
     * already two characters and stays "-5".
     */
    public String DigitPad(long myNumber) {
        String mNumber = String.valueOf(myNumber);
        if (mNumber.toString().length() < 2) {
            mNumber = "0" + mNumber;
        }
        return mNumber;
    }

    /**
     * Splits milliseconds into hours, minutes and seconds, dropping leftover milliseconds. For
     * example 3725000 gives 3725 s, so 1 h 2 min 5 s and "1:02:05"; 65000 gives "01:05" with no
     * hour part.
     */
    public static String getDuration(int totalDurationMillis) {
        int seconds = 0;
        String time = null;
        int totalDurationSecs = totalDurationMillis / 1000;
        seconds = totalDurationSecs % 60;
        int minutes = (totalDurationSecs / 60) % 60;
        int hours = totalDurationSecs / 60 / 60;
        StringBuilder mFormatBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());

        mFormatBuilder.setLength(0);
        if (hours > 0) {
            time = mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            // Java's remainder keeps the sign, so seconds is -1 only for inputs from -1000 to
            // -1999, which produce an empty string.
            if (seconds == -1) {
                time = mFormatter.format("").toString();
            } else {
                time = mFormatter.format("%02d:%02d", minutes, seconds).toString();
            }
        }
        return time;
    }


    @Override
    public long getItemId(int position) {
        // The id is the position itself, so after a deletion the items that follow take on new
        // ids.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, but the other methods read the list without a null check.
        return videoListData == null ? 0 : videoListData.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        // The type number comes straight from the model; only 1 and 2 get a holder in
        // onCreateViewHolder.
        return videoListData.get(position).getViewType();
    }

    private String getViewType(int pos) {
        return "item";
    }


    public static class ViewHolderAdMob extends RecyclerView.ViewHolder {
        /**
         * This Random is created per holder and no shown code reads it.
         */
        Random random = new Random();

        public ViewHolderAdMob(View view, Context context) {
            super(view);
        }
    }

    /**
     * Caches the row's child views once per inflated row so binding does not search the layout
     * again.
     */
    public static class DataViewHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout selection_bg;
        private final CardView mainlayout;
        ImageView thumbnail;
        ImageView default_image;
        CustomTextView duratio;
        CustomTextView video_name;
        CustomTextView size;
        CustomTextView date;
        CustomTextView resolution;
        ImageView iv_more;

        public DataViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            // The duration text sits in the view with id _time.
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
     * Scales the count by powers of 1024 and uses the largest unit whose value is strictly above
     * 1, formatted with one decimal in the default locale. For example 1536 gives k = 1.5 and "1.5
     * KB", while exactly 1024 gives k = 1.0, which is not above 1, so the result is "1024.0 B".
     */
    public String humanReadableByteCount(long bytes)
    {
        double b = bytes;
        double k = bytes / 1024.0;
        double m = ((bytes / 1024.0) / 1024.0);
        double g = (((bytes / 1024.0) / 1024.0) / 1024.0);
        double t = ((((bytes / 1024.0) / 1024.0) / 1024.0) / 1024.0);

        DecimalFormat dec = new DecimalFormat("0.0");
        String hrSize;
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
