/*
 * Center-crops the bitmap through Glide's CenterCrop, then redraws the cropped result as an
 * anti-aliased rounded rectangle filled by a clamped bitmap shader. The radius is stored in
 * pixels. The disk cache key, equals and hashCode are all built from the radius, so Glide treats
 * instances with equal radii as the same transformation when caching. loadRoundImg attaches the
 * transform to a request that loads a URL into an ImageView.
 */
package com.obnotro.app.room.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Rounds the corners of whatever the parent transform returns. Each instance draws with the
 * radius given to its own constructor.
 */
public class GlideRoundTransform extends CenterCrop {

    private float radius = 0f;

    /**
     * 若不传圆角大小，默认为 4dp
     */
    public GlideRoundTransform() {
        this(4);
    }

    /**
     * 传入圆角大小
     *
     * @param dp 单位：dp
     */
    public GlideRoundTransform(int dp) {
        super();
        // Converts dp to pixels using the system display density, not the context's. For example,
        // 4 dp at density 3.0 gives a 12 px radius.
        this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCrop(pool, super.transform(pool, toTransform, outWidth, outHeight));
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;
        // Reuses a pooled ARGB_8888 bitmap of the cropped size when one is available and allocates
        // a new one otherwise. The result always matches the source's dimensions, so the rounded
        // rectangle covers the whole bitmap.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Mixing the radius into the key keeps cached outputs for different radii apart.
        messageDigest.update((getClass().getName() + radius).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // Combines the class-name hash with the radius bits, so radii that compare equal in equals
        // map to the same hash.
        return getClass().getName().hashCode() * 31 + Float.floatToIntBits(radius);
    }

    /**
     * degree is passed to the constructor as the corner radius in dp, not an angle.
     */
    public static void loadRoundImg(Context context, String url, ImageView imageView, int degree) {
        ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(url).centerCrop()).transform(new com.obnotro.app.room.widget.GlideRoundTransform(degree))).into(imageView);
    }
}
