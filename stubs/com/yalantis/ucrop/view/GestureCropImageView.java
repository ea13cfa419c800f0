// Stand-in for uCrop's GestureCropImageView (uCrop is not served here): shows the picture, keeps the crop rectangle
// (the largest one of the target ratio centred in the picture; ratio 0 or free mode: the whole picture) and writes the crop.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class GestureCropImageView extends ImageView {
    OverlayView overlayView;
    private Bitmap bitmap;
    private Uri outputUri;
    private float targetAspectRatio;
    private boolean rotateEnabled = true;

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public boolean isRotateEnabled() {
        return rotateEnabled;
    }

    public void setRotateEnabled(boolean rotateEnabled) {
        this.rotateEnabled = rotateEnabled;
    }

    public void setImageUri(Uri imageUri, Uri outputUri) {
        this.outputUri = outputUri;
        bitmap = BitmapFactory.decodeFile(imageUri.getPath());
        setImageBitmap(bitmap);
        setImageToWrapCropBounds();
    }

    public float getTargetAspectRatio() {
        return targetAspectRatio;
    }

    public void setTargetAspectRatio(float targetAspectRatio) {
        this.targetAspectRatio = targetAspectRatio;
        setImageToWrapCropBounds();
    }

    /** The picture is shown whole, so it always covers the crop rectangle; this brings the overlay up to date. */
    public void setImageToWrapCropBounds() {
        if (overlayView != null) overlayView.setupCropBounds();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        setImageToWrapCropBounds();
    }

    Rect cropRect() {
        if (bitmap == null) return null;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        if (targetAspectRatio <= 0 || (overlayView != null && overlayView.freestyleCropMode != 0)) return new Rect(0, 0, w, h);
        int cw = w, ch = Math.max(1, Math.round(w / targetAspectRatio));
        if (ch > h) {
            ch = h;
            cw = Math.max(1, Math.min(w, Math.round(h * targetAspectRatio)));
        }
        return new Rect((w - cw) / 2, (h - ch) / 2, (w - cw) / 2 + cw, (h - ch) / 2 + ch);
    }

    RectF cropRectInView() {
        Rect crop = cropRect();
        if (crop == null) return null;
        RectF rect = new RectF(crop);
        getImageMatrix().mapRect(rect);
        rect.offset(getLeft() + getPaddingLeft(), getTop() + getPaddingTop());
        return rect;
    }

    public void cropAndSaveImage(Bitmap.CompressFormat format, int quality, BitmapCropCallback callback) {
        final Bitmap source = bitmap;
        final Uri output = outputUri;
        final Rect crop = cropRect();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                if (source == null || output == null) throw new IllegalStateException("No picture loaded to crop");
                Bitmap cropped = Bitmap.createBitmap(source, crop.left, crop.top, crop.width(), crop.height());
                try (OutputStream out = new FileOutputStream(output.getPath())) {
                    if (!cropped.compress(format, quality, out)) throw new IllegalStateException("Could not encode the crop");
                }
                main.post(() -> callback.onBitmapCropped(output, crop.left, crop.top, crop.width(), crop.height()));
            } catch (Throwable t) {
                main.post(() -> callback.onCropFailure(t));
            }
        }, "crop-save").start();
    }
}
