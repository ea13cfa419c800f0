/*
 * Sets spacing for items of a LinearLayoutManager list. Each item gets spacing before it along the
 * scroll axis and on both cross-axis sides, and the last item also gets it after. Neighbours are
 * therefore one spacing apart, not two.
 */
package com.garvovex.photo.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LinearEntrust extends SpacesItemDecorationEntrust {
    protected LinearEntrust() {
        super(0, 0);
    }

    public LinearEntrust(int horizontalSpacing, int verticalSpacing) {
        super(horizontalSpacing, verticalSpacing);
    }

    @Override
    public final void computeOffsets(Rect outRect, View view, RecyclerView parent) {
        // The cast requires a LinearLayoutManager. GridLayoutManager would also pass it, but
        // createEntrust routes grids elsewhere.
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        int orientation = layoutManager.getOrientation();
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        // Holds the last adapter index, not the count: with 5 items it is 4, so only position 4
        // gets the extra trailing spacing.
        final int itemCount = layoutManager.getItemCount() - 1;
        if (orientation == RecyclerView.VERTICAL) {
            if (childAdapterPosition == itemCount) {
                outRect.bottom = verticalSpacing;
            }
            outRect.top = verticalSpacing;
            outRect.left = horizontalSpacing;
            outRect.right = horizontalSpacing;
        } else {
            if (childAdapterPosition == itemCount) {
                outRect.right = horizontalSpacing;
            }
            outRect.top = verticalSpacing;
            outRect.left = horizontalSpacing;
            outRect.bottom = verticalSpacing;
        }
    }

    @Override
    public final void drawDecoration(Canvas canvas, RecyclerView parent) {

    }
}
