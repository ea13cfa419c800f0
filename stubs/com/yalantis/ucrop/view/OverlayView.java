// Stand-in for uCrop's OverlayView (uCrop is not served here): dims everything outside the crop rectangle and frames it.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class OverlayView extends View {
    GestureCropImageView cropImageView;
    int freestyleCropMode;
    private int dimmedColor = 0x8C000000;
    private RectF cropViewRect;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setDimmedColor(int dimmedColor) {
        this.dimmedColor = dimmedColor;
        invalidate();
    }

    public void setFreestyleCropMode(int mode) {
        freestyleCropMode = mode;
        setupCropBounds();
    }

    public void setupCropBounds() {
        cropViewRect = cropImageView == null ? null : cropImageView.cropRectInView();
        if (cropViewRect != null) cropViewRect.offset(-getLeft(), -getTop());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cropViewRect == null) return;
        canvas.save();
        canvas.clipOutRect(cropViewRect);
        canvas.drawColor(dimmedColor);
        canvas.restore();
        canvas.drawRect(cropViewRect, framePaint);
    }
}
