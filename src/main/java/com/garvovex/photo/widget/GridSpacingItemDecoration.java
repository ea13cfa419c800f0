/*
 * Gives the cells of a fixed-column grid equal outer and inner spacing. The column is derived from
 * the adapter position, which holds only when every item occupies exactly one span.
 */
package com.garvovex.photo.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;
    public final int spanCount;
    public final boolean vertical;

    //相同的间距
    public GridSpacingItemDecoration(int space, int spanCount) {
        this.spacing = space;
        this.spanCount = spanCount;
        vertical = true;
    }

    @Override
    public final void getItemOffsets(
            @NonNull Rect outRect,
            @NonNull View view,
            @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state
    ) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;

        if (vertical) {
            // With spacing 30 and spanCount 3, columns 0, 1 and 2 get left 30, 20, 10 and right
            // 10, 20, 30. Multiplying before dividing keeps the integer division from rounding the
            // column share down to zero.
            outRect.left = this.spacing - column * this.spacing / spanCount;
            outRect.right = (column + 1) * this.spacing / spanCount;
            // Only the first row, positions below spanCount, gets top spacing, while every row
            // gets bottom spacing.
            if (position < spanCount) {
                outRect.top = this.spacing;
            }
            outRect.bottom = this.spacing;
        } else {
            outRect.left = column * this.spacing / spanCount;
            outRect.right = this.spacing - (column + 1) * this.spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = this.spacing;
            }
        }
    }
}
