package com.garvovex.photo.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 委托对象
 */
public abstract class SpacesItemDecorationEntrust {
    /**
     * 水平间距
     */
    public final int horizontalSpacing;
    /**
     * 垂直间距
     */
    public final int verticalSpacing;

    /**
     * Spacing is fixed at construction. Each subclass serves one layout manager type and casts
     * parent.getLayoutManager() on every call.
     */
    public SpacesItemDecorationEntrust(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    /**
     * 计算偏移值
     *
     * @param outRect 偏移矩形
     * @param view    当前子项视图
     * @param parent  父容器
     */
    public abstract void computeOffsets(Rect outRect, View view, RecyclerView parent);

    /**
     * 绘制装饰
     *
     * @param c      画布
     * @param parent 父容器
     */
    public abstract void drawDecoration(Canvas c, RecyclerView parent);
}
