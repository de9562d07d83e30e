/*
 * Shows one row per album folder with its name and video count, tints the row of the last played
 * folder, and opens the folder's videos in VideoListActivity on a tap or from a popup menu. The
 * popup also offers a properties dialog, which sums the folder's file sizes, and a delete action.
 * Delete asks for confirmation, removes each video's MediaStore entry and then drops the folder
 * from the shared WdConstant.groups list. Binding reads albumData1, while the details and delete
 * paths index WdConstant.groups with the same position, so the two lists have to line up.
 */
package com.renvavex.us.UI.Adatpters;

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
import com.renvavex.us.AppController1;
import com.renvavex.us.Extra.WdConstant;
import com.renvavex.us.Extra.preferencesHalper;
import com.renvavex.us.Main2Activity;
import com.renvavex.us.Model.AlbumDetails;
import com.renvavex.us.Model.VideoDetails;
import com.renvavex.us.R;
import com.renvavex.us.UI.Activityes.VideoListActivity;
import com.renvavex.us.widgets.CustomTextView;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

public class AlbumListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Replaced by the constructor's list, so the adapter holds the caller's list and not a copy;
     * binding and getItemCount read it.
     */
    ArrayList<AlbumDetails> albumData1 = new ArrayList<AlbumDetails>();
    Context mContext;
    Main2Activity activity1;
    /**
     * Only read in this class and starts at 0; it is the position whose last-open flag is cleared
     * when an album is opened.
     */
    int oldLastOpen = 0;
    /**
     * Public; every row tap resets it to false.
     */
    public  boolean multi_select_flag1=false;
    /**
     * Selection state keyed by adapter position; binding reads it to pick the row background.
     */
    private SparseBooleanArray mSelectedItemsIds1;


    public AlbumListAdapter(Main2Activity activity,Context mContext, ArrayList<AlbumDetails> data) {
        this.albumData1 = data;
        this.mContext = mContext;
        this.activity1 = activity;
        mSelectedItemsIds1 = new SparseBooleanArray();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_album_items, null);
        ViewHolder viewHolder = new AlbumListAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holders, final int position) {
        final AlbumListAdapter.ViewHolder holder = (AlbumListAdapter.ViewHolder) holders;

        // Any exception in this block ends it silently, so a recycled row can keep the previous
        // item's text or colors.
        try {
            // A folder name of "0" is shown as the label Internal Memory instead.
            if (albumData1.get(position).getFoldername1().equalsIgnoreCase("0")) {
                holder.folder_name.setText("Internal Memory");
            } else {
                holder.folder_name.setText(albumData1.get(position).getFoldername1());
            }
            // A folder with 3 paths shows "3 Video"; there is no plural form.
            holder.No_of_video.setText(albumData1.get(position).getPathlist().size() + " Video");

           // The highlight applies only when the LAST_PLAYED_POS setting is "1". In that case, the
           // folder whose name equals the stored LAST_BUCKET_ID gets the accent color on both
           // texts. The comparison uses the folder name, not getBucket_id.
           if(preferencesHalper.getSettings(mContext,"LAST_PLAYED_POS").equals("1"))
           {


               if (preferencesHalper.getSettings(mContext,"LAST_BUCKET_ID").equals(albumData1.get(position).getFoldername1()))
               {

                   holder.folder_name.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                   holder.No_of_video.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));

               }
               else
               {

                   // Colors are reset in each non-matching branch because rows are recycled;
                   // without this an accent color would stay on other folders.
                   holder.folder_name.setTextColor(ContextCompat.getColor(mContext, R.color.text_color1));
                   holder.No_of_video.setTextColor(ContextCompat.getColor(mContext, R.color.text_color2));

               }



           }
           else
           {

               holder.folder_name.setTextColor(ContextCompat.getColor(mContext, R.color.text_color1));
               holder.No_of_video.setTextColor(ContextCompat.getColor(mContext, R.color.text_color2));
           }


        } catch (Exception ignored) {
        }

        // SparseBooleanArray.get returns false for absent positions, so the boxed value is never
        // null and unselected rows get the row_unselected color.
        Boolean checked = mSelectedItemsIds1.get(position);
        if (checked != null) {
            if (checked) {
                holder.selection_bg.setBackgroundResource(R.drawable.bg_video_selected);
            } else {
                holder.selection_bg.setBackgroundColor(mContext.getResources().getColor(R.color.row_unselected));
            }
        }


        // Uses the position captured at bind time. Because the flag is set before the one at
        // oldLastOpen is cleared, tapping the album at position 0 ends with its flag at 0.
        holder.rootview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                multi_select_flag1=false;

                Log.e("TAG", "onClick:-- "+position +" >>> "+ oldLastOpen );
                albumData1.get(position).setIsLastOpen(1);
                albumData1.get(oldLastOpen).setIsLastOpen(0);

                Bundle data = new Bundle();
                // The extras are the path list, the position as a string and the bucket id; the
                // popup's open action sends the same three keys.
                data.putSerializable("FilesList", albumData1.get(position).getPathlist());
                data.putString("group_pos", String.valueOf(position));
                data.putString("bucket_id", albumData1.get(position).getBucket_id());
                Intent neIntent = new Intent(mContext, VideoListActivity.class);
                neIntent.putExtras(data);
                mContext.startActivity(neIntent);

            }
        });

        holder.iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                OpenPopup(v,position);

            }
        });
    }

    /**
     * Returning true marks a menu click as handled; ids outside the three actions return false.
     */
    public  void OpenPopup(View v, final int pos)
    {
        PopupMenu popup = new PopupMenu(mContext, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.poupup_menu_album,                                       popup.getMenu());

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {

                switch (item.getItemId()) {

                    // Same launch as a row tap, with the same flag order and extras.
                    case R.id.action_open:
                        albumData1.get(pos).setIsLastOpen(1);
                        albumData1.get(oldLastOpen).setIsLastOpen(0);

                        Bundle data = new Bundle();
                        data.putSerializable("FilesList", albumData1.get(pos).getPathlist());
                        data.putString("group_pos", String.valueOf(pos));
                        data.putString("bucket_id", albumData1.get(pos).getBucket_id());
                        Intent neIntent = new Intent(mContext, VideoListActivity.class);
                        neIntent.putExtras(data);
                        mContext.startActivity(neIntent);

                        return true;
                    case R.id.action_details:
                        albumDetails(pos);
                    return true;
                    case R.id.action_delete:

                        deleteFolder(pos);
                    return true;
                }

                return false;
            }
        });
        popup.show();


    }

    /**
     * Sums the size strings of every video in WdConstant.groups at pos. Each must parse as a long,
     * or parseLong throws before any dialog is built. videoCount is simply the number of paths.
     */
    public void albumDetails(int pos)
    {
        long folder_size=0;
        int videoCount=0;
        for (int j = 0; j < WdConstant.groups.get(pos).getPathlist().size(); j++) {
            folder_size = folder_size + Long.parseLong(WdConstant.groups.get(pos).getPathlist().get(j).size);

        }
        videoCount = videoCount + WdConstant.groups.get(pos).getPathlist().size();

        // The custom layout must contain contain_name and totalsize_name, because their texts are
        // set through findViewById on the built dialog before it is shown.
        MaterialDialog materialDialog1 = new MaterialDialog.Builder(mContext)
                .title("Properties")
                .customView(R.layout.multiselectitem_detail_dialog, true)
                .positiveText("Ok")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    }
                })
                .build();
        View positive = materialDialog1.getActionButton(DialogAction.POSITIVE);


        TextView txt_contains = (TextView) materialDialog1.findViewById(R.id.contain_name);
        TextView txt_totalsize = (TextView) materialDialog1.findViewById(R.id.totalsize_name);

        NumberFormat formatter = new DecimalFormat("###,###,###");
        String formattedSize = formatter.format(folder_size);

        txt_contains.setText(videoCount + " videos");
        // The total is passed through getFileSize, so 1536 bytes appears as "1.5 KB".
        txt_totalsize.setText(getFileSize(folder_size));


        materialDialog1.show();


    }

    /**
     * Picks the unit from the truncated base-1024 logarithm. For 1536, the log ratio is about
     * 1.06, giving group 1, and 1536/1024 = 1.5 gives "1.5 KB"; for 500, group 0 gives "500 B".
     * Zero or negative sizes return "0" with no unit, which also keeps log10 away from
     * non-positive input. Units stop at TB, so the range is sizes below 1024^5 bytes.
     */
    public static String getFileSize(long size) {
        if (size <= 0)
            return "0";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }


    /**
     * Nothing changes until the user picks Yes. Then each existing regular file in the folder's
     * path list has its MediaStore entry deleted, and any other path shows a toast. The folder is
     * then removed from WdConstant.groups.
     */
    public void deleteFolder(final int position) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity1);
        // set title
        alertDialogBuilder.setTitle(" Delete ");
        // set dialog message
        alertDialogBuilder.setMessage("Are you sure you want to delete this videos folder?");
        alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // A copy of the references only; the AlbumDetails objects and their path lists are
                // shared with WdConstant.groups.
                ArrayList<AlbumDetails> tempdata = new ArrayList<AlbumDetails>();
                tempdata.addAll(WdConstant.groups);

                // An exception stops the loop partway, but the folder is still removed from the
                // list below.
                try {
                    for (int j = 0; j < tempdata.get(position).getPathlist().size(); j++) {
                        String path = tempdata.get(position).getPathlist().get(j).path.toString();
                        File videoFile = new File(path);

                        if (videoFile.exists() && videoFile.isFile()) {

                            deleteVideoFromMediaStore(videoFile.getAbsolutePath());

                        } else {
                            Toast.makeText(mContext, "not exits ", Toast.LENGTH_SHORT).show();
                        }

                    }
                } catch (Exception e) {
                    Log.e("TAG", "onClick: errror " + e);
                }


                // Removal happens whether or not each delete succeeded; notifyDataSetChanged
                // rebinds every row because the positions after this one shift.
                WdConstant.groups.remove(position);
                notifyDataSetChanged();

            }
        });

        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // if this button is clicked, just close
                // the dialog box and do nothing
                dialog.cancel();
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }



    public void deleteVideoFromMediaStore(String videoPath) {
        File ff = new File(videoPath);
        deleteFiles(ff);
    }

    /**
     * Deletes rows from the external MediaStore Files table whose DATA column equals the file's
     * canonical path, or its absolute path if getCanonicalPath throws. It gets the ContentResolver
     * from AppController1's application context, not mContext.
     */
    public void deleteFiles(File hfile) {

        File file = hfile;
        Context context = AppController1.getInstance().getApplicationContext();
        final ContentResolver contentResolver = context.getContentResolver();
        String canonicalPath;
        try {
            canonicalPath = file.getCanonicalPath();
        } catch (Exception e) {
            canonicalPath = file.getAbsolutePath();
        }
        final Uri uri = MediaStore.Files.getContentUri("external");
        final int result = contentResolver.delete(uri,
                MediaStore.Files.FileColumns.DATA + "=?", new String[]{canonicalPath});

        // When no row matched and the absolute path differs, for example a path through a symbolic
        // link, a second delete tries the absolute path; its result count is not checked.
        if (result == 0) {
            final String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(canonicalPath)) {
                contentResolver.delete(uri,
                        MediaStore.Files.FileColumns.DATA + "=?", new String[]{absolutePath});
                Log.e("TAG", "deleteFiles:--------- " + absolutePath);
            }
        }
    }

    @Override
    public int getItemCount() {
        return albumData1.size();
    }

    /**
     * Finds the row views once per inflated row. The layout must hold these ids with these view
     * types, or the casts fail.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        CustomTextView folder_name, No_of_video;
        FrameLayout rootview;

        ImageView iv_more;
        RelativeLayout selection_bg;


        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);

            rootview = (FrameLayout) itemLayoutView.findViewById(R.id.rootview);
            selection_bg = (RelativeLayout) itemLayoutView.findViewById(R.id.selection_bg);
            folder_name = (CustomTextView) itemLayoutView.findViewById(R.id.tv_folder_name);
            No_of_video = (CustomTextView) itemLayoutView.findViewById(R.id.tv_no_video);
            iv_more = (ImageView) itemLayoutView.findViewById(R.id.iv_more);

        }
    }


}
