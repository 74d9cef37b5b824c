/*
 * Spaces RecyclerView items evenly; the pixel size is resolved once here and reused for every
 * item.
 */
package com.dalnezo.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts the same offset, read from a dimension resource, on every side of each item.
 */
public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {
    private int offset;

    public ItemOffsetDecoration(Context context, int offsetId) {
        // Rounded to whole pixels for the screen density, so a 4dp resource gives 8 px at density
        // 2.
        offset = context.getResources().getDimensionPixelSize(offsetId);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(offset, offset, offset, offset);
    }
}
