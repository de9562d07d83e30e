/*
 * Spaces a RecyclerView's items by requesting the same pixel inset on all four sides of every
 * item. Two neighbours therefore end up twice that inset apart.
 */
package com.renvavex.us.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The same offset, a dimension resource, on every side of each item.
 */
public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {
    private final int mItemOffset;

    public ItemOffsetDecoration(Context context, int itemOffsetId) {
        // The dimension is read once, as whole pixels, when the decoration is built.
        mItemOffset = context.getResources().getDimensionPixelSize(itemOffsetId);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset);
    }
}
