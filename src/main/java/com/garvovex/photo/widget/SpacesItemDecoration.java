/*
 * Applies horizontal and vertical spacing to RecyclerView items by passing the work to a delegate
 * chosen from the list's layout manager: grid, staggered grid or linear. The delegate is created
 * on the first offset or draw pass and cached in a field. Later passes keep using the delegate
 * picked for the layout manager seen at that first call.
 */
package com.garvovex.photo.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * RecyclerView 设置间距
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * 水平间距
     */
    public final int horizontalSpacing;
    /**
     * 垂直间距
     */
    public final int verticalSpacing;
    /**
     * Stays null until the first getItemOffsets or onDraw. Assigning it beforehand makes both
     * passes use that delegate instead of one built by createEntrust.
     */
    public SpacesItemDecorationEntrust entrust;

    public SpacesItemDecoration(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public final void getItemOffsets(
            @NonNull Rect outRect,
            @NonNull View view,
            @NonNull RecyclerView parent,
            RecyclerView.State state) {
        if (entrust == null) {
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            entrust = createEntrust(layoutManager);
        }
        entrust.computeOffsets(outRect, view, parent);
    }

    @Override
    public final void onDraw(@NonNull Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (entrust == null) {
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            entrust = createEntrust(layoutManager);
        }
        entrust.drawDecoration(c, parent);
        super.onDraw(c, parent, state);
    }

    /**
     * 获取对应的委托
     *
     * @param layoutManager 布局管理器
     * @return 返回委托
     */
    public final SpacesItemDecorationEntrust createEntrust(RecyclerView.LayoutManager layoutManager) {
        // GridLayoutManager extends LinearLayoutManager, so it must be tested before the linear
        // fallback. Any other manager gets a LinearEntrust, whose cast then requires a
        // LinearLayoutManager.
        if (layoutManager instanceof GridLayoutManager) {
            return new GridEntrust(this.horizontalSpacing, this.verticalSpacing);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return new StaggeredGridEntrust(this.horizontalSpacing, this.verticalSpacing);
        } else {
            return new LinearEntrust(this.horizontalSpacing, this.verticalSpacing);
        }
    }


}
