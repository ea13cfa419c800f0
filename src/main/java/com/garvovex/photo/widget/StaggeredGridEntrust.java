/*
 * Computes item spacing for a StaggeredGridLayoutManager list, using the same column split as the
 * grid delegate and the span index the layout gave each item. countRows estimates whether an item
 * is on the first line by packing all earlier positions as if they had the current item's span
 * size.
 */
package com.garvovex.photo.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class StaggeredGridEntrust extends SpacesItemDecorationEntrust {

    protected StaggeredGridEntrust() {
        super(0, 0);
    }

    public StaggeredGridEntrust(int horizontalSpacing, int verticalSpacing) {
        super(horizontalSpacing, verticalSpacing);
    }

    @Override
    public final void computeOffsets(Rect outRect, View view, RecyclerView parent) {
        // Both casts require a StaggeredGridLayoutManager parent and its layout params.
        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) parent.getLayoutManager();
        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        final int spanCount = layoutManager.getSpanCount();
        // When lp.isFullSpan(), the item counts as taking all spanCount columns; otherwise it takes
        // one.
        final int spanSize = lp.isFullSpan() ? spanCount : 1;
        final int orientation = layoutManager.getOrientation();
        int rows = countRows(childAdapterPosition, spanCount, spanSize);
        final int vSpan = verticalSpacing;
        final int hSpan = horizontalSpacing;
        if (orientation == RecyclerView.VERTICAL) {
            // Only an item on the first line gets leading spacing, and trailing spacing is always
            // applied.
            if (rows == 0) {
                outRect.top = vSpan;
            }
            outRect.bottom = vSpan;
            if (lp.isFullSpan()) {
                //占满
                outRect.left = hSpan;
                outRect.right = hSpan;
            } else {
                int columnIndex = lp.getSpanIndex();
                // Same split as the regular grid: spanCount 2 and hSpan 20 give column 0 left 20,
                // right 10 and column 1 left 10, right 20.
                outRect.left = (int) ((float) (spanCount - columnIndex) / spanCount * hSpan);
                outRect.right = (int) ((float) hSpan * (spanCount + 1) / spanCount - outRect.left);
            }
        } else {
            if (rows == 0) {
                outRect.left = hSpan;
            }
            outRect.right = hSpan;
            if (lp.isFullSpan()) {
                outRect.top = vSpan;
                outRect.bottom = vSpan;
            } else {
                int rowIndex = lp.getSpanIndex();
                outRect.top = (int) ((float) (spanCount - rowIndex) / spanCount * vSpan);
                outRect.bottom = (int) ((float) vSpan * (spanCount + 1) / spanCount - outRect.top);
            }
        }
    }

    @Override
    public final void drawDecoration(Canvas canvas, RecyclerView parent) {

    }

    /**
     * Counts the full rows before the given position by adding spanSize for each earlier item and
     * closing a row whenever the sum reaches or passes spanCount. Example: position 4 with
     * spanCount 3 and spanSize 1 fills one row with positions 0 to 2 and leaves sum 1. Adding the
     * current item gives 2, so the result is 1. Position 0 yields 0 whenever spanSize is at most
     * spanCount.
     */
    public static int countRows(int childAdapterPosition, int spanCount, int spanSize) {
        int rows = 0;
        int sum = 0;
        for (int i = 0; i < childAdapterPosition; i++) {
            sum += spanSize;
            if (sum == spanCount) {
                rows++;
                sum = 0;
            } else if (sum > spanCount) {
                rows++;
                sum = spanSize;
            }
        }
        // the current item itself starts a new row when it no longer fits
        sum += spanSize;
        if (sum > spanCount) {
            rows++;
        }
        return rows;
    }

}
