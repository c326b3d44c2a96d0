package com.valmelor.util;

import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide loads for the chat, call and list screens: plain, round (avatars) and blurred (the call
 * screen's background picture).
 */
public class ImageLoadUtils {

    public static void loadImg(ImageView imageView, Object model) {
        Glide.with(imageView).load(model).into(imageView);
    }

    public static void loadCirceImage(ImageView imageView, Object model) {
        Glide.with(imageView).load(model).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    public static void loadImgWitchBlur(ImageView imageView, Object model) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            imageView.setRenderEffect(RenderEffect.createBlurEffect(25f, 25f, Shader.TileMode.CLAMP));
        }
        loadImg(imageView, model);
    }
}
