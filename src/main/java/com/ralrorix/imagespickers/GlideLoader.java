/*
 * Implements ImageLoader with Glide: each call loads the given path into the ImageView and applies
 * request options that reference the global default drawable.
 */
package com.ralrorix.imagespickers;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class GlideLoader implements ImageLoader {
    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .f()
                .p(R.drawable.global_img_default);
        Glide.with(context).load(path)
                .apply(options)
                .into(imageView);
    }
}
