/*
 * Computes spacing for items of a GridLayoutManager list, splitting the cross-axis spacing among
 * the columns of a row so the outer edges and the gaps between cells each get one spacing. Only
 * the first span group gets leading spacing, and every item gets trailing spacing, so consecutive
 * rows are separated by one spacing.
 */
package com.garvovex.photo.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridEntrust extends SpacesItemDecorationEntrust {
    protected GridEntrust() {
        super(0, 0);
    }

    public GridEntrust(int horizontalSpacing, int verticalSpacing) {
        super(horizontalSpacing, verticalSpacing);
    }

    @Override
    public final void computeOffsets(Rect outRect, View view, RecyclerView parent) {
        // Both casts require a GridLayoutManager parent and grid layout params; any other layout
        // manager makes the cast throw ClassCastException.
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        final int spanCount = layoutManager.getSpanCount();
        final int spanSize = lp.getSpanSize();
        final int orientation = layoutManager.getOrientation();
        final int vSpan = verticalSpacing;
        final int hSpan = horizontalSpacing;
        if (orientation == RecyclerView.VERTICAL) {
            if (layoutManager.getSpanSizeLookup().getSpanGroupIndex(childAdapterPosition, spanCount) == 0) {
                outRect.top = vSpan;
            }
            outRect.bottom = vSpan;
            // An item spanning all columns takes the full spacing on both sides, the same as an
            // outer edge.
            if (spanSize == spanCount) {
                //占满
                outRect.left = hSpan;
                outRect.right = hSpan;
            } else {
                int columnIndex = lp.getSpanIndex();
                // With spanCount 3 and hSpan 30, columns 0, 1 and 2 get left 30, 20, 10 and right
                // 10, 20, 30, so each inner gap sums to 30. Truncation to int can lose a pixel:
                // hSpan 10 gives a gap of 3 + 6 = 9.
                outRect.left = (int) ((float) (spanCount - columnIndex) / spanCount * hSpan);
                outRect.right = (int) ((float) hSpan * (spanCount + 1) / spanCount - outRect.left);
            }
        } else {
            // Horizontal orientation swaps the axes: span groups run along x, and the span index
            // picks a row whose top and bottom split vSpan in the same way.
            if (layoutManager.getSpanSizeLookup().getSpanGroupIndex(childAdapterPosition, spanCount) == 0) {
                outRect.left = hSpan;
            }
            outRect.right = hSpan;
            if (spanSize == spanCount) {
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
}
