/*
 * Adapter for a list of video titles with case-insensitive substring search. The first filtering
 * run snapshots the current list into originalList, and every later search scans that snapshot.
 * publishResults then swaps allFileDatas for the result list and clears selections. Selected
 * positions are kept in a sparse array, set through selectView and read in getView for the row
 * background.
 */
package com.renvavex.us.UI.Adatpters;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.renvavex.us.Model.VideoDetails;
import com.renvavex.us.R;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.Locale;

public class Search_Adapter1 extends BaseAdapter implements Filterable {
    /**
     * The list on screen; it starts as the constructor's list and is replaced by each filter
     * result.
     */
    public ArrayList<VideoDetails> allFileDatas = new ArrayList<VideoDetails>();
    /**
     * Null until the first performFiltering call.
     */
    ArrayList<VideoDetails> originalList;
    LayoutInflater inflater;
    private SparseBooleanArray mSelectedItemsIds;
    DataFilter dataFilter;
    Context context;
    String newString;

    public Search_Adapter1(Context context1,ArrayList<VideoDetails> allFileDatas) {
        this.context = context1;
        this.allFileDatas=allFileDatas;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mSelectedItemsIds = new SparseBooleanArray();

    }

    /**
     * Refills the current list in place. If a filter has already run, this changes the filtered
     * list, not the originalList snapshot.
     */
    public void addAll(ArrayList<VideoDetails> files) {

        try {
            allFileDatas.clear();
            allFileDatas.addAll(files);
        } catch (Exception e) {
            e.printStackTrace();
        }

        notifyDataSetChanged();

    }

    public ArrayList<VideoDetails> getAll() {

        return allFileDatas;
    }

    @Override
    public int getCount() {
        int count = 0;
        // If allFileDatas is null, the caught exception leaves the count at 0.
        try {
            count = allFileDatas.size();
        } catch (Exception e) {

        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return allFileDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when the list is filtered.
        return position;
    }

    public class ViewHolder {
        TextView video_name;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // Rows are inflated once and reused; the holder stored in the tag saves a findViewById on
        // each bind.
        if (view == null) {
            view = inflater.inflate(R.layout.search_item, null);
            holder = new ViewHolder();
            holder.video_name = (TextView) view.findViewById(R.id.search_title);
            view.setTag(holder);

        } else {

            holder = (ViewHolder) view.getTag();
        }

        // Positions not in the array read as false and get a transparent background.
        view.setBackgroundColor(mSelectedItemsIds.get(position) ? 0x9934B5E4
                : Color.TRANSPARENT);

        holder.video_name.setText(allFileDatas.get(position).title);


        return view;
    }

    /**
     * Converts milliseconds to H:MM:SS, or MM:SS under an hour. For example, 3725000 gives 3725 s,
     * which is 1 h, 2 min and 5 s, shown as "1:02:05"; 65000 gives "01:05". Integer division drops
     * fractional seconds.
     */
    public static String getDuration(int current) {
        int totalSeconds = current / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        StringBuilder mFormatBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        mFormatBuilder.setLength(0);
        return hours > 0 ? mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() : mFormatter.format("%02d:%02d", minutes, seconds)
                .toString();
    }

    /**
     * Only true is stored and false removes the key, so the array holds only selected positions.
     */
    public void selectView(int position, boolean value) {
        if (value) {
            mSelectedItemsIds.put(position, value);

        } else {
            mSelectedItemsIds.delete(position);
        }
        notifyDataSetChanged();

    }

    @Override
    public Filter getFilter() {
        // A single filter is created on first request and reused after that.
        if (dataFilter == null) {
            dataFilter = new DataFilter();
            notifyDataSetChanged();
        }
        return dataFilter;
    }


    private class DataFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            Locale locale = Locale.getDefault();
            FilterResults result = new FilterResults();
            // The snapshot is taken once, so later searches scan this first copy rather than the
            // current allFileDatas.
            if (originalList == null) {
                originalList = new ArrayList<VideoDetails>(allFileDatas);
            }
            // A null or empty query returns the snapshot object itself. Afterwards allFileDatas
            // and originalList are the same list, and addAll changes both.
            if (constraint == null || constraint.toString().length() <= 0) {
                synchronized (this) {
                    result.values = originalList;

                    result.count = originalList.size();
                }
            } else {
                ArrayList<VideoDetails> filteredItems = new ArrayList<VideoDetails>();
                int l = originalList.size();
                for (int i = 0; i < l; i++) {
                    VideoDetails video = originalList.get(i);
                    String title = originalList.get(i).title;
                    // Both sides are lowercased in the default locale, so the query "Cat" keeps
                    // the title "my cat.mp4".
                    if (title.toString().toLowerCase(locale)
                            .contains(constraint.toString().toLowerCase(locale))) {
                        filteredItems.add(video);
                    }
                }
                result.count = filteredItems.size();
                result.values = filteredItems;


            }
            return result;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {
            Log.e("published", "published");
            Log.i("publish result", "publish result");



            // The result list is assigned directly: either the snapshot itself or a new filtered
            // list.
            allFileDatas = (ArrayList<VideoDetails>) results.values;
            // Selections are kept by position, so they do not carry over to the new list.
            mSelectedItemsIds.clear();
            // An empty result invalidates the data instead of reporting a change.
            if (results.count > 0) {

                notifyDataSetChanged();
            } else {

                notifyDataSetInvalidated();
            }
        }

    }


}
