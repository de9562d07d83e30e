/*
 * Adapter that lists video folders (albums) in a RecyclerView, one row per AlbumDetails entry
 * showing the folder name and video count. Tapping a row, or choosing open in its popup menu,
 * starts VideoListActivity with that folder's path list, position and bucket id. The popup's
 * details and delete actions read the shared WdConstant.groups list by the same position, so both
 * lists must keep the same order. A SparseBooleanArray keyed by adapter position tracks
 * multi-selection, and the row backgrounds are redrawn from it on every bind.
 */
package tools.videoplayforiphone.com.UI.Adatpters;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

import com.renvavex.us.AppController1;
import tools.videoplayforiphone.com.Extra.WdConstant;
import tools.videoplayforiphone.com.Extra.preferencesHalper;
import com.renvavex.us.Main2Activity;
import tools.videoplayforiphone.com.Model.AlbumDetails;
import com.renvavex.us.R;
import tools.videoplayforiphone.com.UI.Activityes.VideoListActivity;
import com.renvavex.us.widgets.CustomTextView;

public class AlbumListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list for the rows; getItemCount and onBindViewHolder both index into it by adapter
     * position.
     */
    ArrayList<AlbumDetails> albumData1 = new ArrayList<>();
    Context mContext;

    /**
     * Host activity used as the owner of the delete confirmation dialog; only the three-argument
     * constructor sets it.
     */
    Main2Activity activity1;
    /**
     * Selected positions: selectView stores true for selected keys and deletes unselected ones, so
     * the map's size equals the selection count.
     */
    private SparseBooleanArray mSelectedItemsIds1;

    /**
     * Sets only the context, leaving the data list empty and the selection map and host activity
     * unset, so selection and delete need the other constructor.
     */
    public AlbumListAdapter(Activity activity) {
        mContext=activity;
    }


    public AlbumListAdapter(Main2Activity activity, Context mContext, ArrayList<AlbumDetails> albumData) {
        this.albumData1 = albumData;
        this.mContext = mContext;
        this.activity1 = activity;
        mSelectedItemsIds1 = new SparseBooleanArray();
    }

    /**
     * Clears the list held so far, which is the caller's own list if it came through the
     * constructor, then copies data into a fresh list. Selection is also reset, because positions
     * from the old data no longer match.
     */
    public void AddAll(ArrayList<AlbumDetails> data) {
        albumData1.clear();
        this.albumData1 = new ArrayList<AlbumDetails>();
        mSelectedItemsIds1 = new SparseBooleanArray();
        albumData1.addAll(data);
        Log.e("TAG", "AddAll: "+ data.size()+" >>> "+albumData1.size() );
        notifyDataSetChanged();
    }
    /**
     * Index whose entry gets its last-open flag set to 0 when a folder is opened; nothing in this
     * adapter changes it from 0.
     */
    int oldLastOpen=0;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_album_items, null);
        AlbumListAdapter.ViewHolder viewHolder = new AlbumListAdapter.ViewHolder(view);
        return viewHolder;
    }
    /**
     * True while selection mode is active; a row tap sets it back to false before opening the
     * folder.
     */
    public boolean multi_select_flag1 = false;
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holders, final int position) {

        // Name, count and colour are set inside a try whose catch is empty, so a failure there
        // leaves the row only partly bound, but selection and listeners are still applied below.
        final AlbumListAdapter.ViewHolder holder = (AlbumListAdapter.ViewHolder) holders;
        try {
            // A folder name of "0" is shown as "Internal Memory".
            if (albumData1.get(position).getFoldername1().equalsIgnoreCase("0")) {
                holder.folder_name.setText("Internal Memory");
            } else {
                holder.folder_name.setText(albumData1.get(position).getFoldername1());
            }
            holder.No_of_video.setText(albumData1.get(position).getPathlist().size() + " Video");
            // The accent colour marks the last-played folder, but only when LAST_PLAYED_POS is "1"
            // and LAST_BUCKET_ID equals this folder's name. Otherwise the normal text colours are
            // set again, which matters because recycled rows may still carry the accent.
            if (preferencesHalper.getSettings(mContext, "LAST_PLAYED_POS").equals("1"))
            {

                if (preferencesHalper.getSettings(mContext,"LAST_BUCKET_ID").equals(albumData1.get(position).getFoldername1())) {
                    holder.folder_name.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                    holder.No_of_video.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                } else {
                    holder.folder_name.setTextColor(ContextCompat.getColor(mContext, R.color.text_color1));
                    holder.No_of_video.setTextColor(ContextCompat.getColor(mContext, R.color.text_color2));
                }
            }
            else {
                holder.folder_name.setTextColor(ContextCompat.getColor(mContext, R.color.text_color1));
                holder.No_of_video.setTextColor(ContextCompat.getColor(mContext, R.color.text_color2));
            }
        } catch (Exception e) {

        }
        // SparseBooleanArray.get returns false for a missing key, so after boxing checked is never
        // null. Unselected rows therefore always get the unselected colour, which clears
        // highlights left on recycled views.
        Boolean checked = mSelectedItemsIds1.get(position);
        if (checked != null) {
            if (checked) {
                holder.selection_bg.setBackgroundResource(R.drawable.bg_video_selected);
            } else {
                holder.selection_bg.setBackgroundColor(mContext.getResources().getColor(R.color.row_unselected));
            }
        }

        // position is captured final at bind time, so the listener uses the position from the last
        // bind of this row.
        holder.rootview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                multi_select_flag1 = false;
                Log.e("TAG", "onClick:-- " + position+" >>> "+oldLastOpen );
                albumData1.get(position).setIsLastOpen(1);
                albumData1.get(oldLastOpen).setIsLastOpen(0);

                Bundle data = new Bundle();
                // VideoListActivity receives the folder's path list under "FilesList", the
                // position as a string under "group_pos", and the bucket id under "bucket_id".
                data.putSerializable("FilesList", albumData1.get(position).getPathlist());
                data.putString("group_pos",String.valueOf(position));
                data.putString( "bucket_id",albumData1.get(position).getBucket_id());
                Intent neIntent = new Intent(mContext,
                        VideoListActivity.class);
                neIntent.putExtras(data);
                mContext.startActivity(neIntent);

            }
        });
        holder.iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenPopup(v, position);
            }
        });

    }

    /**
     * Shows the row's overflow menu; open repeats the row-tap launch, details shows a size summary
     * and delete asks for confirmation. Returning false for unknown ids leaves them unhandled.
     */
    public void OpenPopup(View view, final int position) {
        PopupMenu popup = new PopupMenu(mContext, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.poupup_menu_album, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_open:
                        albumData1.get(position).setIsLastOpen(1);
                        albumData1.get(oldLastOpen).setIsLastOpen(0);
                        Bundle data = new Bundle();
                        data.putSerializable("FilesList", albumData1.get(position).getPathlist());
                        data.putString("group_pos",String.valueOf(position));
                        data.putString( "bucket_id",albumData1.get(position).getBucket_id());
                        Intent neIntent = new Intent(mContext,
                                VideoListActivity.class);
                        neIntent.putExtras(data);
                        mContext.startActivity(neIntent);

                        return true;
                    case R.id.action_details:
                        albumDetails(position);
                        return true;
                    case R.id.action_delete:
                        deleteFolder(position);
                        return true;
                    default:
                        return false;
                }
            }
        });
        popup.show();
    }
    /**
     * Reads WdConstant.groups, not albumData1, at the given position, and adds up each entry's
     * size string with Long.parseLong. A non-numeric size throws out of this method.
     */
    public void albumDetails(int position) {


        long filesize1 = 0L;
        for (int j = 0 ;j< WdConstant.groups.get(position).getPathlist().size();j++)
        {
            filesize1 =filesize1 + Long.parseLong(WdConstant.groups.get(position).getPathlist().get(j).size);

        }
        int videoCount=0;
        videoCount = videoCount + WdConstant.groups.get(position).getPathlist().size();
        // The dialog's custom layout provides contain_name and totalsize_name, which are filled in
        // after build and before show.
        MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                .title("Properties")
                .customView(R.layout.multiselectitem_detail_dialog, true)
                .positiveText("Ok")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    }
                })
                .build();

        View positive = dialog.getActionButton(DialogAction.POSITIVE);
        // Get custom dialog view object
        TextView txt_contains = (TextView) dialog.findViewById(R.id.contain_name);
        TextView txt_totalsize = (TextView) dialog.findViewById(R.id.totalsize_name);


        NumberFormat formatter = new DecimalFormat("###,###,###");
        String  formattedSize = formatter.format( filesize1);
        // For example, 3 videos totalling 1536 bytes show "3 videos" and "1.5 KB".
        txt_contains.setText(videoCount + " videos");
        txt_totalsize.setText( getFileSize(filesize1));
        dialog.show();

    }
    /**
     * Formats a byte count in 1024-based units. The unit index is floor(log10(size)/log10(1024)).
     * For example, 1536 gives index 1 and 1536/1024 = 1.5, shown as "1.5 KB"; 500 gives index 0
     * and "500 B". Zero or negative sizes return "0".
     */
    public static String getFileSize(long size) {
        if (size <= 0)
            return "0";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }
    /**
     * Asks for confirmation, then removes the media entries for each file in the folder and drops
     * the folder from WdConstant.groups.
     */
    public void deleteFolder(final int position) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity1);
        alertDialogBuilder.setTitle(" Delete ");
        // set dialog message
        alertDialogBuilder.setMessage("Are you sure you want to delete this videos folder?");
        alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                ArrayList<AlbumDetails> tempdata = new ArrayList<>();
                // Works from a copy of WdConstant.groups, so the loop reads a list that the
                // removal below does not change.
                tempdata.addAll(WdConstant.groups);
                try {
                    // Only existing regular files are passed on; a missing path only shows a
                    // toast. Any exception ends the loop early and is logged, and the folder is
                    // removed from the list anyway.
                    for (int j = 0 ;j< tempdata.get(position).getPathlist().size();j++) {
                        File videoFile = new File(tempdata.get(position).getPathlist().get(j).path);
                        if (videoFile.exists() && videoFile.isFile()) {
                            deleteVideoFromMediaStore(videoFile.getAbsolutePath());
                        } else {
                            Toast.makeText(mContext, "not exits ", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    Log.e("TAG", "onClick: errror "+e );
                }
                WdConstant.groups.remove(position);
                notifyDataSetChanged();
            }
        });
        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();

            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    public void deleteVideoFromMediaStore(final String path) {


        File ff = new File(path);

        deleteFiles(ff);


    }

    /**
     * Deletes the MediaStore external files row whose DATA column equals the file's canonical
     * path, falling back to the absolute path if canonicalisation throws. Uses the application
     * context, so it does not depend on the adapter's context.
     */
    public void deleteFiles(final File hfile) {
        File file = hfile;
        Context context = AppController1.getInstance().getApplicationContext();
        ContentResolver contentResolver = context.getContentResolver();
        String canonicalPath;
        try {
            canonicalPath = file.getCanonicalPath();
        }catch (Exception e1){
            canonicalPath = file.getAbsolutePath();
        }
        Uri uri = MediaStore.Files.getContentUri("external");
        int result = contentResolver.delete(uri,
                MediaStore.Files.FileColumns.DATA + "=?", new String[]{canonicalPath});
        // When no row matched and the absolute path differs from the canonical one, for example
        // through a symlinked storage path, a second delete is tried with the absolute path.
        if (result == 0) {
            String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(canonicalPath)) {
                contentResolver.delete(uri,
                        MediaStore.Files.FileColumns.DATA + "=?", new String[]{absolutePath});
                Log.e("TAG", "deleteFiles:--------- "+absolutePath );
            }
        }

    }

    /**
     * Leaves selection mode and drops all selected positions, then rebinds so the highlights
     * clear.
     */
    public void removeSelection() {
        multi_select_flag1 = false;
        mSelectedItemsIds1 = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    public boolean isMultiSelected() {
        return multi_select_flag1;
    }


    /**
     * Adds or removes one position, rebinds every row, then turns selection mode on. It is turned
     * off again when the last selection is removed.
     */
    public void selectView(int position, boolean value) {
        if (value) {
            mSelectedItemsIds1.put(position, value);
        } else {
            mSelectedItemsIds1.delete(position);
        }

        notifyDataSetChanged();
        if (!multi_select_flag1)
            multi_select_flag1 = true;
        if (getSelectedCount() <= 0) {
            multi_select_flag1 = false;

        }

    }

    /**
     * A position that is not in the map reads as false, so the first toggle selects it.
     */
    public void toggleSelection(int position) {
        selectView(position, !mSelectedItemsIds1.get(position));
    }


    public int getSelectedCount() {
        return mSelectedItemsIds1.size();
    }

    /**
     * Returns the live map, not a copy, so a caller that changes it changes this adapter's
     * selection.
     */
    public SparseBooleanArray getSelectedIds() {
        return mSelectedItemsIds1;
    }

    @Override
    public int getItemCount() {
        return albumData1.size();
    }

    /**
     * Holds the row views from row_album_items; selection_bg carries the selection background and
     * iv_more opens the popup menu.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        FrameLayout rootview;
        RelativeLayout selection_bg;
        CustomTextView folder_name;
        CustomTextView No_of_video;
        ImageView iv_more;


        public ViewHolder(View view) {
            super(view);
            rootview = (FrameLayout) view.findViewById(R.id.rootview);
            selection_bg = (RelativeLayout) view.findViewById(R.id.selection_bg);
            folder_name = (CustomTextView) view.findViewById(R.id.tv_folder_name);
            No_of_video = (CustomTextView) view.findViewById(R.id.tv_no_video);
            iv_more = (ImageView) view.findViewById(R.id.iv_more);

        }

    }
}
