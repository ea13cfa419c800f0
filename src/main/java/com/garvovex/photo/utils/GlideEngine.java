package com.garvovex.photo.utils;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.luck.picture.lib.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;

/**
 * Glide加载图片
 */
public class GlideEngine implements ImageEngine {

    /**
     * The JVM initializes InstanceHolder only on first access, so the single GlideEngine is
     * created lazily and exactly once, without explicit locking.
     */
    public static final class InstanceHolder {
        public static final GlideEngine instance = new GlideEngine();
    }

    public static GlideEngine createGlideEngine() {
        return InstanceHolder.instance;
    }

    /**
     * Load image
     *
     * @param context 上下文
     * @param url     资源url
     * @param imageView 图片容器
     */
    @Override
    public final void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Every method here returns early without touching Glide when this context check fails, so
        // no request is started for a context it rejects.
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).asDrawable().load(url).into(imageView);
    }

    /**
     * Load image
     *
     * @param context  上下文
     * @param imageView 图片容器
     * @param url      资源url
     * @param maxWidth 最大宽
     * @param maxHeight 最大高
     */
    @Override
    public final void loadImage(@NonNull Context context, @NonNull ImageView imageView, @NonNull String url, int maxWidth, int maxHeight) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // maxWidth and maxHeight are passed through unchecked.
        Glide.with(context).asDrawable().load(url).override(maxWidth, maxHeight).into(imageView);

    }

    /**
     * Load image
     * @param context     上下文
     * @param url         资源url
     * @param imageView   图片容器
     */
    @Override
    public final void loadAlbumCover(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Album covers are decoded as Bitmap rather than Drawable, at a fixed 180 by 180 size scaled by half.
        // MultiTransformation applies CenterCrop before RoundedCorners, so the corners are cut on
        // the already cropped image.
        Glide.with(context).asBitmap()
                .load(url)
                .override(180, 180)
                .sizeMultiplier(0.5f)
                .transform(new CenterCrop(), new RoundedCorners(8))
                .placeholder(R.drawable.ps_image_placeholder)
                .into(imageView);

    }

    /**
     * Load image
     * @param context     上下文
     * @param url         资源url
     * @param imageView   图片容器
     */
    @Override
    public final void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }

        // Grid cells use a fixed 200 by 200 size with CenterCrop, so the image fills the cell and
        // any overflow is cut off.
        Glide.with(context).asDrawable()
                .load(url)
                .override(200, 200)
                .centerCrop()
                .placeholder(R.drawable.ps_image_placeholder)
                .into(imageView);
    }


    /**
     * 停止执行 RequestManager 的所有挂起请求
     */
    @Override
    public final void pauseRequests(Context context) {
        // Pause and resume use the same context check as loading, so a rejected context is left
        // untouched.
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).pauseRequests();
    }

    /**
     * 重新启动 RequestManager 的所有挂起请求
     */
    @Override
    public final void resumeRequests(Context context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).resumeRequests();
    }
}
