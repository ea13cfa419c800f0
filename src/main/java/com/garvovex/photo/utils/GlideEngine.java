package com.garvovex.photo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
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
        RequestManager manager = Glide.b(context).b(context);
        new RequestBuilder<>(manager.a, manager, Drawable.class, manager.b).B(url).z(imageView);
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
        RequestManager manager = Glide.b(context).b(context);
        ((RequestBuilder) new RequestBuilder<>(manager.a, manager, Drawable.class, manager.b).B(url).i(maxWidth, maxHeight)).z(imageView);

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
        RequestManager manager = Glide.b(context).b(context);
        // Album covers are decoded as Bitmap rather than Drawable, at a fixed 180 by 180 size.
        // MultiTransformation applies CenterCrop before RoundedCorners, so the corners are cut on
        // the already cropped image.
        BaseRequestOptions options = ((RequestBuilder) new RequestBuilder<>(manager.a, manager, Bitmap.class, manager.b)
                .w(RequestManager.k)
                .B(url)
                .i(180, 180))
                .o();
        ((RequestBuilder) ((RequestBuilder) options
                .r(new MultiTransformation<>(new CenterCrop(), new RoundedCorners()), true))
                .j())
                .z(imageView);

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

        RequestManager manager = Glide.b(context).b(context);
        // Grid cells use a fixed 200 by 200 size with CenterCrop, so the image fills the cell and
        // any overflow is cut off.
        BaseRequestOptions options = (RequestBuilder) new RequestBuilder<>(manager.a, manager, Drawable.class, manager.b)
                .B(url)
                .i(200, 200);
        ((RequestBuilder) ((RequestBuilder) options
                .s(new CenterCrop()))
                .j())
                .z(imageView);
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
        Glide.b(context).b(context).g();
    }

    /**
     * 重新启动 RequestManager 的所有挂起请求
     */
    @Override
    public final void resumeRequests(Context context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.b(context).b(context).h();
    }
}
