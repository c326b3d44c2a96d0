/*
 * A no-op resource transformation: transform returns the resource it was given, unchanged,
 * whatever output size is requested.
 */
package app.image2;

import android.content.Context;

import com.bumptech.glide.load.engine.Resource;

import imageload.ResourceTransformation;

import java.security.MessageDigest;

public final class IdentityTransformation<T> implements ResourceTransformation<T> {
    public static final IdentityTransformation INSTANCE = new IdentityTransformation();

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    @Override
    public Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight) {
        return resource;
    }
}
