/*
 * Loads images into views, mostly through Glide, and shapes them on the way: circle and rounded
 * crops, resize queries on the URL, gender-based placeholders, blur through Fresco, mirroring for
 * right-to-left layouts, and nine-patch backgrounds from downloaded files. Most view loaders first
 * call isActivityGone and skip the request when the view's Activity is finishing or destroyed. The
 * URL helpers append an x-oss-process resize-and-webp query unless one is present, with a width of
 * 80, 200, 400 or 600 depending on the caller. Some requests bind Glide to the view or its context
 * and others to the application context, which ties their lifetime to different owners.
 */
package app.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.dallavan.match.common.R;
import app.gift.widget.CamdyImageView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import app.logproducer.AppContextHolder;
import kotlin.reflect.AppHelpers;
import target.ResourceReadyTarget;
import target.ResourceTarget;
import transition.ResourceTransition;

public final class ImageLoader {
    /**
     * A null view, or a view without a context, counts as gone. Only Activity contexts, including
     * AppCompatActivity, are checked for finishing or destroyed; any other context type returns
     * false and the load goes ahead.
     */
    public static boolean isActivityGone(ImageView imageView) {
        if (imageView == null || imageView.getContext() == null) return true;
        if (imageView.getContext() instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) imageView.getContext();
            return activity.isDestroyed() || activity.isFinishing();
        } else if (imageView.getContext() instanceof Activity) {
            Activity activity = (Activity) imageView.getContext();
            return activity.isDestroyed() || activity.isFinishing();
        }
        //不是act
        return false;
    }

    /**
     * The URL is left unchanged when it is empty, already carries an x-oss-process query, or ends
     * in .gif. Otherwise the w_200 webp query is appended. A null input comes back
     * as the text "null" through String.valueOf.
     */
    public static String getAvatarUrl(String imageUrl) {
        String finalImageUrl = imageUrl;
        if (!TextUtils.isEmpty(imageUrl)) {
            if (!imageUrl.contains("?x-oss-process")) {
                if (!imageUrl.endsWith(".gif")) {
                    finalImageUrl = imageUrl + "?x-oss-process=image/resize,w_200/format,webp";
                }
            }
        }
        return String.valueOf(finalImageUrl);
    }

    /**
     * Same rules as getAvatarUrl, but asks for an 80-pixel width. For example, a.jpg becomes
     * a.jpg?x-oss-process=image/resize,w_80/format,webp, while b.gif or an empty string is
     * returned unchanged.
     */
    public static String getSmallAvatarUrl(String imageUrl) {
        String finalImageUrl = imageUrl;
        if (!TextUtils.isEmpty(imageUrl)) {
            if (!imageUrl.contains("?x-oss-process")) {
                if (!imageUrl.endsWith(".gif")) {
                    finalImageUrl = imageUrl + "?x-oss-process=image/resize,w_80/format,webp";
                }
            }
        }
        return String.valueOf(finalImageUrl);
    }

    /***
     * 加载圆形头像
     *
     * @param url
     */
    public static Bitmap loadCircleBitmap(Context context, String url) {
        String imgUrl = getSmallAvatarUrl(url);
        try {
            RequestBuilder<Bitmap> builder = Glide.with(context)
                    .asBitmap()
                    .load(imgUrl)
                    .centerCrop();
            // Blocks the calling thread on get until Glide delivers a 500x500 center-cropped
            // bitmap, then cuts it to a circle. Any failure, including interruption, returns null.
            FutureTarget<Bitmap> futureTarget = builder.submit(500, 500);
            Bitmap loadedBitmap = futureTarget.get();
            return toCircle(loadedBitmap);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 加载九宫格图片(未经 aapt 压缩)
     *
     * @param file Bitmap路径
     */
    public static Drawable loadNinePatch(File file, Context context) {
        Drawable drawable = null;
        try {
            // If decodeFile returns null, getNinePatchChunk throws, and the catch turns that into
            // a null result.
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            // A chunk is only present when the image was compiled as a nine-patch; plain images
            // get the fixed default chunk below.
            byte[] chunk = bitmap.getNinePatchChunk();
            if (chunk == null) {
                chunk = new byte[]{1, 2, 2, 9, 32, 0, 0, 0, 40, 0, 0, 0, 54, 0, 0, 0, 54, 0, 0, 0, 54, 0, 0, 0, 54, 0, 0, 0, 48, 0, 0, 0, 66, 0, 0, 0, 69, 0, 0, 0, 66, 0, 0, 0, 69, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0};
            }

            // Only a chunk that NinePatch accepts produces a drawable; otherwise the method
            // returns null.
            if (NinePatch.isNinePatchChunk(chunk)) {
                drawable = new NinePatchDrawable(context.getResources(), bitmap, chunk, new Rect(), null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return drawable;
    }


    public static void loadResId(ImageView imageView, Integer imageUri) {
        if (isActivityGone(imageView)) return;
        // Binding Glide to the view ties the request to the lifecycle of the screen that holds it.
        Glide.with(imageView)
                .load(imageUri)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(imageView);
    }


    public static void loadAvatarPlaceholder(ImageView imageView, String imageUri) {
        if (isActivityGone(imageView)) return;
        Glide.with(imageView)
                .load(imageUri)
                .error(R.drawable.live_room_avatar_boy)
                .placeholder(R.drawable.live_room_avatar_boy)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(imageView);

    }

    public static void loadAvatar(ImageView imageView, String avatar, int gender) {

        if (isActivityGone(imageView)) return;

        // gender 0 picks the girl drawable for both placeholder and error; any other value picks
        // the boy drawable.
        Glide.with(imageView.getContext())
                .load(avatar)
                .error(gender == 0 ? R.drawable.live_room_avatar_girl : R.drawable.live_room_avatar_boy)
                .placeholder(gender == 0 ? R.drawable.live_room_avatar_girl : R.drawable.live_room_avatar_boy)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(imageView);
    }

    public static void loadFillAvatar(ImageView imageView, String imageUri) {

        if (isActivityGone(imageView)) return;

        // The URL is shrunk to the 80-pixel avatar size before loading.
        imageUri = getSmallAvatarUrl(imageUri);

        // The request is bound to the application context, so Glide does not cancel it when the
        // screen stops; the earlier isActivityGone check is the only lifecycle guard.
        Glide.with(AppContextHolder.context)
                .load(imageUri)
                .error(R.drawable.live_fill_avatar)
                .placeholder(R.drawable.live_fill_avatar)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(imageView);

    }

    public static void loadRoomAvatar(ImageView imageView, String avatar) {

        if (isActivityGone(imageView)) return;

        // Uses the 200-pixel avatar size; the girl drawable shows while loading and the boy
        // drawable on error.
        avatar = getAvatarUrl(avatar);

        Glide.with(AppContextHolder.context)
                .load(avatar)
                .error(R.drawable.live_room_avatar_boy)
                .placeholder(R.drawable.live_room_avatar_girl)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(imageView);
    }

    public static void loadBackground(Context context, View view, String imageUrl) {
        // An empty URL, a null context or a destroyed Activity ends the call before any request; a
        // finishing but not yet destroyed Activity still loads.
        if (TextUtils.isEmpty(imageUrl)) return;
        if (context == null) return;

        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed()) return;
        }

        // Glide fetches the image as a file on disk, so loadNinePatch can decode it from that
        // path.
        RequestBuilder<File> futureTarget = Glide.with(context)
                .asFile()
                .load(imageUrl);
        futureTarget.into(new ResourceTarget<File>() {
            @Override
            public void onResourceReady(Object loadedResource, ResourceTransition transition) {
                File resource = (File) loadedResource;
                try {
                    // 判断文件是否存在
                    FileInputStream stream = new FileInputStream(resource);
                    // The view keeps its old background when loadNinePatch returns null.
                    Drawable drawable = loadNinePatch(resource, context);
                    if (drawable != null) {
                        view.setBackground(drawable);
                    }
                    stream.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Nothing is cleared here, because the background was set directly on the view rather
            // than held by this target.
            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        });
    }

    public static void loadResource(ImageView imageView, Integer resId) {
        if (isActivityGone(imageView)) return;

        Glide.with(imageView)
                .load(resId)
                .into(imageView);
    }

    public static void loadPicPlaceholder(ImageView imageView, String imageUrl) {

        if (TextUtils.isEmpty(imageUrl)) return;

        if (isActivityGone(imageView)) return;

        // The 600-pixel query is joined with & when the URL already has a query string, and with ?
        // otherwise. For example, a.jpg?t=1 becomes
        // a.jpg?t=1&x-oss-process=image/resize,w_600/format,webp.
        if (!imageUrl.contains("?x-oss-process"))
            imageUrl = imageUrl + (imageUrl.contains("?") ? "&" : "?") + "x-oss-process=image/resize,w_600/format,webp";

        Glide.with(imageView.getContext())
                .load(imageUrl)
                .error(R.drawable.metu_pic_place_holder)
                .placeholder(R.drawable.metu_pic_place_holder)
                .placeholder(R.drawable.metu_pic_place_holder)
                .into(imageView);
    }

    public static void loadRoundedFile(ImageView imageView, File imageUrl) {
        if (isActivityGone(imageView)) return;

        // CenterCrop runs before RoundedCorners, so the corners are cut on the already-cropped
        // image; the radius is 6 passed through AppHelpers.dpToPx.
        RequestOptions options = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(AppHelpers.dpToPx(imageView.getContext(), 6)));

        Glide.with(AppContextHolder.context)
                .asDrawable()
                .load(imageUrl)
                .apply(options)
                .error(R.drawable.metu_pic_place_holder)
                .into(imageView);
    }

    public static void loadRounded(ImageView imageView, String imageUrl, int corner) {
        if (isActivityGone(imageView)) return;

        // Same crop order as loadRoundedFile, with the corner radius given by the caller; no
        // placeholder or error image is set.
        RequestOptions options = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(AppHelpers.dpToPx(imageView.getContext(), corner)));

        Glide.with(imageView)
                .load(imageUrl)
                .apply(options)
                .into(imageView);
    }

    public static void loadImage(ImageView imageView, String imageUri) {
        if (isActivityGone(imageView)) return;


        // Applies the 200-pixel avatar resize, so the picture arrives at that width unless the URL
        // is a gif, empty, or already carries the query.
        imageUri = getAvatarUrl(imageUri);
        Glide.with(imageView.getContext())
                .load(imageUri)
                .into(imageView);
    }

    public static void loadImageWithSize(ImageView imageView, String imageUri, int placeHolderId) {
        if (isActivityGone(imageView)) return;

        // placeHolderId serves as both the placeholder and the error image, and the URL gets the
        // 200-pixel resize.
        imageUri = getAvatarUrl(imageUri);
        Glide.with(AppContextHolder.context)
                .load(imageUri)
                .placeholder(placeHolderId)
                .error(placeHolderId)
                .into(imageView);
    }

    public static void loadImageSafe(ImageView imageView, String imageUri, int iconId) {
        if (imageView.getContext() != null && imageView.getContext() instanceof Activity) {
            Activity context = (Activity) imageView.getContext();
            if (context.isDestroyed() || context.isFinishing()) {
                return;
            }
        }

        if (isActivityGone(imageView)) return;

        // A null URI is passed on unchanged, so Glide shows iconId in place of an image.
        if (imageUri != null && !imageUri.contains("?x-oss-process")) {
            imageUri = imageUri + "?x-oss-process=image/resize,w_600/format,webp";
        }

        Glide.with(AppContextHolder.context)
                .load(imageUri)
                .error(iconId)
                .placeholder(iconId)
                .placeholder(iconId)
                .into(imageView);
    }

    public static void loadUrl(ImageView imageView, String imageUrl) {
        if (isActivityGone(imageView)) return;

        // Loads the URL as given, with no resize query and no placeholder.
        Glide.with(AppContextHolder.context)
                .load(imageUrl)
                .into(imageView);
    }

    public static void loadResourceDirect(ImageView imageView, Integer resId) {
        if (isActivityGone(imageView)) return;

        Glide.with(AppContextHolder.context)
                .load(resId)
                .into(imageView);
    }

    public static void loadBlurred(String url, CamdyImageView imageView) {
        if (TextUtils.isEmpty(url)) return;
        if (!url.contains("?x-oss-process"))
            url = url + "?x-oss-process=image/resize,w_400/format,webp";

        // setImageURI starts a plain load first. The controller built below then replaces it, and
        // setOldController lets Fresco reuse the existing controller instead of building a fresh
        // one.
        imageView.setImageURI(url);
        // The postprocessor blurs the decoded image with 3 box-blur passes of radius 10 before it
        // is shown.
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(url))
                .setPostprocessor(new IterativeBoxBlurPostProcessor(3, 10))
                .build();
        PipelineDraweeController controller = (PipelineDraweeController)
                Fresco.newDraweeControllerBuilder()
                        .setImageRequest(request)
                        .setOldController(imageView.getController())
                        .build();
        imageView.setController(controller);
    }

    public static Bitmap flipHorizontal(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // Scaling x by -1 mirrors the image left to right. createBitmap returns a new, filtered
        // bitmap and leaves the input as it was.
        matrix.postScale(-1f, 1f);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    public static void loadFlippedIfRtl(Context context, String url, ImageView view) {
        // The loaded bitmap is mirrored only when RtlUtils reports a right-to-left layout for this
        // context, and is set unchanged otherwise.
        RequestBuilder<Bitmap> futureTarget = Glide.with(context)
                .asBitmap()
                .load(url);

        futureTarget.into(new ResourceReadyTarget<Bitmap>() {
            @Override
            public void onResourceReady(Object loadedResource, ResourceTransition transition) {
                Bitmap resource = (Bitmap) loadedResource;
                Bitmap finalResource = RtlUtils.isRtlLayout(context) ? flipHorizontal(resource) : resource;
                view.setImageBitmap(finalResource);
            }

        });
    }

    /**
     * Cuts a square out of the bitmap and draws it as a circle on a transparent ARGB_4444 canvas.
     */
    public static Bitmap toCircle(Bitmap bitmap) {
        float roundPx;
        float left, top, right, bottom, dst_left, dst_top, dst_right, dst_bottom;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Example: a 300x200 bitmap takes the else branch. clip is 50, src spans x 50 to 250, the
        // output is 200x200 and roundPx is 100, so the rounded rectangle becomes a full circle. A
        // taller image keeps its top square rather than its center.
        if (width <= height) {
            // width / 2 is integer division, so an odd width of 201 gives a radius of 100.
            roundPx = width / 2;
            top = 0;
            bottom = width;
            left = 0;
            right = width;
            height = width;
            dst_left = 0;
            dst_top = 0;
            dst_right = width;
            dst_bottom = width;
        } else {
            roundPx = height / 2;
            float clip = (width - height) / 2;
            left = clip;
            right = width - clip;
            top = 0;
            bottom = height;
            width = height;
            dst_left = 0;
            dst_top = 0;
            dst_right = height;
            dst_bottom = height;
        }
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        final Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);
        final Rect dst = new Rect((int) dst_left, (int) dst_top, (int) dst_right, (int) dst_bottom);
        final RectF rectF = new RectF(dst);
        paint.setAntiAlias(true);// 设置画笔无锯齿
        canvas.drawARGB(0, 0, 0, 0); // 填充整个Canvas
        paint.setColor(0XFF424242);// 设置一种颜色，相同颜色覆盖时才能相交出效果
        // 绘制一个和dst一样大的圆角矩形
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        // SRC_IN keeps bitmap pixels only where the circle was drawn, so the paint color itself
        // never shows.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, dst, paint); // 以Mode.SRC_IN模式合并bitmap和已经draw了的Circle
        return output;
    }

}
