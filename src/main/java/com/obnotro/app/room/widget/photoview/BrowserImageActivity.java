/*
 * Shows one image full screen, loaded from the "path" Intent extra, and animates it out of and
 * back into a rectangle on the launching screen that the Intent extras also describe.
 * initCurrentItem builds a DragPhotoView, wires the tap, long-press, drag-exit and download
 * handlers, then loads the image through test(), which tries the in-memory cache, then a local
 * file, then Glide. After the view is laid out, a one-shot layout listener computes the scale and
 * translation that map the view onto the origin rectangle. The enter, tap-to-close, back and
 * drag-exit animations all reuse those fields, so they only make sense after that listener has
 * run. Saving writes the cached bitmap as a JPEG on a background thread, and asks for storage
 * permission first when it is not yet held.
 */
package com.obnotro.app.room.widget.photoview;

import com.bumptech.glide.request.transition.Transition;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.dallavan.match.common.base.BaseActivity;
import com.dordeno.vivashow.library.commonutils.ToastUtils;
import com.obnotro.app.room.R;
import com.obnotro.app.room.widget.dialog.ActionSheetDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import app.image.ChannelConfig;
import app.image.ThreadUtils;

import app.permission2.PermissionArguments;
import app.permission2.PermissionProxyFragment;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class BrowserImageActivity extends BaseActivity {

    private DragPhotoView photoView;
    /**
     * Bitmaps keyed by the path they came from; savePic can only save an image that is already in
     * here, and onDestroy sets this to null.
     */
    private LruCache<String, Bitmap> mCache;
    private String path;
    /**
     * Screen size in pixels, read in afterInject and used as the target bounds when a local file
     * is decoded.
     */
    private int width, height;
    private ActionSheetDialog dialog;
    /**
     * Saved pictures go to ROOT/SAVE_IMAGE under external storage or the app's files directory;
     * see getDiskDir.
     */
    public final static String ROOT = "hayya";
    private final static String CACHE = "cache";
    private final static String SAVE_IMAGE = "hayya";
    private final static String ICON = "icon";
    private static final String TAG = "Room_FileUtils";

    /**
     * Rectangle of the image on the launching screen, read from the Intent extras left, top, width
     * and height; each is 0 when its extra is missing.
     */
    public int mOriginLeft;
    public int mOriginTop;
    public int mOriginWidth;
    public int mOriginHeight;
    /**
     * Scale and translation that shrink and move the full-size view onto the origin rectangle; set
     * by the layout listener in initCurrentItem and reused by every animation.
     */
    private float mScaleX;
    private float mScaleY;
    /**
     * Laid-out size of photoView in pixels, read once in the layout listener.
     */
    private float mTargetWidth;
    private float mTargetHeight;
    private float mTranslationX;
    private float mTranslationY;
    public int mOriginCenterX;
    public int mOriginCenterY;

    @Override
    public void afterInject() {
        super.afterInject();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        width = displayMetrics.widthPixels;
        height = displayMetrics.heightPixels;
        // The cache limit is a quarter of the heap limit the runtime reports.
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        int mCacheSize = maxMemory / 4;
        mCache = new LruCache<>(mCacheSize);
        // Runs after width, height and mCache are set, because test() inside it uses all three.
        initCurrentItem();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_browser;
    }

    private void initCurrentItem() {
        // The download button is shown on entry and hidden again after a successful save.
        findViewById(R.id.iv_download).setVisibility(View.VISIBLE);
        photoView = new DragPhotoView(this);
        photoView.setOnTapListener(new DragPhotoView.OnTapListener() {
            @Override
            public void onTap(DragPhotoView view) {
            }
        });

        // A single tap on the photo plays the return animation and then closes the screen.
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                finishWithAnimation();
            }
        });

        // A long press opens the save sheet; returning false reports the event as not consumed.
        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showDialog();
                return false;
            }
        });

        // When a drag ends in an exit, DragPhotoView passes its position and size here, and the
        // view is animated back to the origin rectangle.
        photoView.setOnExitListener(new DragPhotoView.OnExitListener() {
            @Override
            public void onExit(DragPhotoView view, float x, float y, float w, float h) {
                performExitAnimation(view, x, y, w, h);
            }
        });

        // The placeholder is shown with CENTER until a loaded bitmap replaces it; test() switches
        // the view to FIT_CENTER at that point.
        photoView.setScaleType(ImageView.ScaleType.CENTER);
        photoView.setImageResource(R.drawable.aurora_picture_not_found);
        RelativeLayout content_layout = (RelativeLayout) findViewById(R.id.image_browser_view);
        content_layout.addView(photoView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        path = getIntent().getStringExtra("path");
        test();
        findViewById(R.id.iv_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With permission the picture is saved at once; otherwise the permission fragment
                // calls savePic after a grant.
                if(hasStoragePermission()){
                    savePic();
                }else{
                    storagePermissionTask();
                }
            }
        });
        // Geometry is read here because getWidth, getHeight and getLocationOnScreen are only
        // meaningful after layout; the listener removes itself, so this block runs once.
        photoView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                photoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mOriginLeft = getIntent().getIntExtra("left", 0);
                mOriginTop = getIntent().getIntExtra("top", 0);
                mOriginHeight = getIntent().getIntExtra("height", 0);
                mOriginWidth = getIntent().getIntExtra("width", 0);
                // Centre of the origin rectangle, for example left 100 and width 200 give
                // mOriginCenterX 200.
                mOriginCenterX = mOriginLeft + mOriginWidth / 2;
                mOriginCenterY = mOriginTop + mOriginHeight / 2;
                int[] location = new int[2];
                photoView.getLocationOnScreen(location);
                mTargetHeight = photoView.getHeight();
                mTargetWidth = photoView.getWidth();
                // mOriginWidth is an int but mTargetWidth is a float, so this is float division:
                // an origin 270 wide over a view 1080 wide gives 0.25.
                mScaleX = mOriginWidth / mTargetWidth;
                mScaleY = mOriginHeight / mTargetHeight;

                float targetCenterX = location[0] + mTargetWidth / 2;
                float targetCenterY = location[1] + mTargetHeight / 2;
                // The offset from the view's centre to the origin's centre: a view at x 0 and 1080
                // wide has centre 540, so an origin centre of 200 gives mTranslationX -340.
                mTranslationX = mOriginCenterX - targetCenterX;
                mTranslationY = mOriginCenterY - targetCenterY;

                // Scaling happens about the view's pivot, which defaults to its centre, so after
                // these four calls the view sits exactly over the origin rectangle before the
                // enter animation starts.
                photoView.setTranslationX(mTranslationX);
                photoView.setTranslationY(mTranslationY);
                photoView.setScaleX(mScaleX);
                photoView.setScaleY(mScaleY);
                performEnterAnimation();
                // The origin's width ratio is passed to the view as its minimum zoom.
                photoView.setMinScale(mScaleX);
            }
        });
    }

    private void savePic() {
        // Only a bitmap that has already been loaded into the cache can be saved. If the image is
        // still loading, or failed to load, or there is no path, the request does nothing.
        Bitmap bmp = path == null ? null : mCache.get(path);
        if (bmp == null) {
            return;
        }
        saveImageToGallery(mContext, bmp);
    }

    private void finishWithAnimation() {
        // Four 300 ms animators run together and reverse the enter animation, taking X and Y from
        // 0 to the stored translation and the scale from 1 to the origin scale; only the scaleX
        // animator's end listener closes the screen, which works because all four share one
        // duration.
        ValueAnimator translationXValue = ValueAnimator.ofFloat(0, mTranslationX);
        translationXValue.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // onDestroy sets photoView to null while animators may still deliver frames, so
                // each update checks it first.
                if (photoView != null) {
                    photoView.setX((Float) valueAnimator.getAnimatedValue());
                }
            }
        });
        translationXValue.setDuration(300);
        translationXValue.start();
        ValueAnimator translationYValue = ValueAnimator.ofFloat(0.0f, mTranslationY);
        translationYValue.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (photoView != null) {
                    photoView.setY((Float) valueAnimator.getAnimatedValue());
                }
            }
        });
        translationYValue.setDuration(300);
        translationYValue.start();
        ValueAnimator scaleYValue = ValueAnimator.ofFloat(1.0f, mScaleY);
        scaleYValue.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (photoView != null) {
                    photoView.setScaleY((Float) valueAnimator.getAnimatedValue());
                }
            }
        });
        scaleYValue.setDuration(300);
        scaleYValue.start();
        ValueAnimator scaleXValue = ValueAnimator.ofFloat(1.0f, mScaleX);
        scaleXValue.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (photoView != null) {
                    photoView.setScaleX((Float) valueAnimator.getAnimatedValue());
                }
            }
        });

        scaleXValue.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Listeners are removed so finish runs only once, and overridePendingTransition(0,
                // 0) turns off the system window animation so only this one is seen.
                animator.removeAllListeners();
                finish();
                overridePendingTransition(0, 0);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        scaleXValue.setDuration(300);
        scaleXValue.start();
    }

    /**
     * 进场的动画
     */
    private void performEnterAnimation() {
        // Starts from the position and scale the layout listener applied, so the view grows from
        // the origin rectangle into place over 300 ms.
        ValueAnimator translationXValue = ValueAnimator.ofFloat(photoView.getX(), 0);
        translationXValue.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (photoView != null) {
                    photoView.setX((Float) valueAnimator.getAnimatedValue());
                }
            }
        });
        translationXValue.setDuration(300);
        translationXValue.start();

        ValueAnimator translationYValue = ValueAnimator.ofFloat(photoView.getY(), 0);
        translationYValue.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (photoView != null) {
                    photoView.setY((Float) valueAnimator.getAnimatedValue());
                }
            }
        });
        translationYValue.setDuration(300);
        translationYValue.start();

        ValueAnimator scaleYValue = ValueAnimator.ofFloat(mScaleY, 1.0f);
        scaleYValue.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (photoView != null) {
                    photoView.setScaleY((Float) valueAnimator.getAnimatedValue());
                }
            }
        });
        scaleYValue.setDuration(300);
        scaleYValue.start();
        ValueAnimator scaleXValue = ValueAnimator.ofFloat(mScaleX, 1.0f);
        scaleXValue.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (photoView != null) {
                    photoView.setScaleX((Float) valueAnimator.getAnimatedValue());
                }
            }
        });
        scaleXValue.setDuration(300);
        scaleXValue.start();
    }

    private void performExitAnimation(final DragPhotoView view, final float x, final float y, final float width, final float height) {
        view.finishAnimationCallBack();

        // Size of the view at the origin scale; fromX and fromY re-centre the dragged view for
        // that size, for example a view 1080 wide at scale 0.25 is 270 wide, so fromX is x + 540 -
        // 135 = x + 405.
        float widthLess = mTargetWidth * mScaleX;
        float heightLess = mTargetHeight * mScaleY;
        final float fromX = x + mTargetWidth / 2 - widthLess / 2;
        final float fromY = y + mTargetHeight / 2 - heightLess / 2;


        final float nowX = fromX;
        final float nowY = fromY;
        view.setX(nowX);
        view.setY(nowY);
        // Centre of the moved view using the origin size; tmpX and tmpY are the offsets that carry
        // that centre onto the origin centre.
        final float originCenterX = view.getX() + mOriginWidth / 2;
        final float originCenterY = view.getY() + mOriginHeight / 2;
        final float tmpX = mOriginCenterX - originCenterX;
        final float tmpY = mOriginCenterY - originCenterY;
        ValueAnimator translationXValue = ValueAnimator.ofFloat(view.getX(), view.getX() + tmpX);
        translationXValue.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                view.setX((Float) valueAnimator.getAnimatedValue());
            }
        });
        translationXValue.setDuration(300);
        translationXValue.start();


        ValueAnimator translationYValue = ValueAnimator.ofFloat(view.getY(), view.getY() + tmpY);
        translationYValue.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                view.setY((Float) valueAnimator.getAnimatedValue());
            }
        });
        // Only the Y animator closes the screen; both animators last 300 ms, so the X move ends at
        // the same time.
        translationYValue.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                animator.removeAllListeners();
                finish();
                overridePendingTransition(0, 0);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        translationYValue.setDuration(300);
        translationYValue.start();
    }

    /**
     * 加载大图：先查内存缓存，其次读取本地文件，否则用 Glide 加载
     */
    private void test() {
        if (!TextUtils.isEmpty(path) && path.startsWith("http") && !path.contains("?x-oss-process") && !path.endsWith(".gif")) {
        } else {
        }

        // Loads in order from the in-memory cache, then a file at that path, then Glide; a null
        // path leaves the placeholder.
        if (path != null) {
            Bitmap bitmap = mCache.get(path);
            if (bitmap != null) {
                photoView.setImageBitmap(bitmap);
            } else {
                File f = (new File(path));
                if (f.exists()) {
                    Bitmap imageBitmap = null;

                    // Local files are downsampled to roughly screen size before decoding, and a
                    // file that fails to decode shows the placeholder.
                    imageBitmap = BrowserImageActivity.getCompressedBitmap(path, width, height);

                    if (imageBitmap != null) {
                        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        photoView.setImageBitmap(imageBitmap);
                        mCache.put(path, imageBitmap);
                    } else {
                        photoView.setImageResource(R.drawable.aurora_picture_not_found);
                    }

                } else {
                    // Glide.with(this) ties the request to this activity's lifecycle; a failed
                    // load shows the placeholder through the error drawable, and only a successful
                    // load reaches onResourceReady and the cache.
                    RequestBuilder<Bitmap> request = Glide.with(this).asBitmap().load(path);
                    RequestOptions options = new RequestOptions().fitCenter();
                    RequestBuilder<Bitmap> builder = request.apply(
                            options.error(R.drawable.aurora_picture_not_found));
                    CustomTarget<Bitmap> target = new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // onDestroy clears photoView and mCache together, so this check also
                            // keeps a late result out of a null cache.
                            if (photoView != null) {
                                photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                photoView.setImageBitmap(resource);
                                mCache.put(path, resource);
                            }
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }
                    };
                    builder.into(target);

                }
            }
        } else {
            photoView.setImageResource(R.drawable.aurora_picture_not_found);
        }
    }

    /**
     * 获取压缩后的图片
     */
    public static Bitmap getCompressedBitmap(String path, int width, int height) {
        Bitmap bitmap = null;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // With inJustDecodeBounds set, this pass only fills outWidth and outHeight and returns no
        // pixels.
        opts.inJustDecodeBounds = true;
        bitmap = BitmapFactory.decodeFile(path, opts);
        int picHeight = opts.outHeight;
        int picWidth = opts.outWidth;
        int scalePic = 1;
        // Example: a 4000 by 3000 image on a 1080 by 1920 screen gives heightRatio round(1.56) = 2
        // and widthRatio round(3.70) = 4, so the smaller ratio, 2, is used and the image decodes
        // at about 2000 by 1500.
        if (picHeight > height || picWidth > width) {
            int heightRatio = Math.round((float) picHeight / (float) height);
            int widthRatio = Math.round((float) picWidth / (float) width);
            scalePic = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        // BitmapFactory treats any inSampleSize of 1 or less as 1, so an image that already fits
        // is decoded at full size.
        opts.inSampleSize = scalePic;
        opts.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(path, opts);
        return bitmap;
    }

    public static File saveImage(Bitmap bmp, File appDir, String fileName) {
        // append the image filename to the directory path
        File imageFile = new File(appDir, fileName);
        try {
            FileOutputStream out = new FileOutputStream(imageFile);
            // Written as JPEG at quality 100; if any step throws, the partly written file is
            // deleted.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            imageFile.delete();
        }
        // The File is returned even when writing threw; in that case it does not exist.
        return imageFile;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing these makes pending animators and a late Glide callback skip their work.
        photoView = null;
        mCache = null;
    }

    @Override
    public void onBackPressed() {
        // Back plays the same return animation instead of closing at once.
        finishWithAnimation();
    }

    /**
     * 显示保存图片对话框
     */
    private void showDialog() {
        // A sheet with one save item that cannot be dismissed by touching outside; the item uses
        // the same permission check as the download button.
        dialog = new ActionSheetDialog(mContext).builder()
                .setCancelable(false).setCanceledOnTouchOutside(false)
                .addSheetItem(mContext.getString(R.string.str_save_to_album), ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                if(hasStoragePermission()){
                                    savePic();
                                }else{
                                    storagePermissionTask();
                                }
                            }
                        });
        dialog.show();
    }

    /**
     * Request code 123 here matches the one passed to PermissionArguments below.
     */
    @AfterPermissionGranted(123)
    private void storagePermissionTask() {
        // The permission request runs in a proxy fragment added over the content view; a grant
        // calls savePic and a denial does nothing.
        PermissionProxyFragment permissionFragment = PermissionProxyFragment.newInstance(
                new PermissionArguments(ChannelConfig.STORAGE, 123, "FillUserInfo", 0)
                , new PermissionProxyFragment.PermissionResultCallback() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> perms) {
                        savePic();
                    }

                    @Override
                    public void onPermissionsDenied(int requestCode, List<String> perms) {
                    }
                });
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = fragmentManager.beginTransaction();
        mFragmentTransaction.add(android.R.id.content, permissionFragment);
        // commitAllowingStateLoss lets the fragment be added even after the activity has saved its
        // state.
        mFragmentTransaction.commitAllowingStateLoss();
    }

    private boolean hasStoragePermission() {
        return EasyPermissions.hasPermissions(mActivity, ChannelConfig.STORAGE);
    }

    /**
     * 获取磁盘文件目录 ，当有sd卡时，获取 sd卡，当没有sd卡时，获取磁盘存储空间
     */
    public File getDiskDir(String type) {
        // Uses external storage when it is mounted, otherwise the app's files directory, and
        // creates ROOT/type there if it is absent.
        StringBuilder sb = new StringBuilder();
        if (isSdCardAvailable()) {
            sb.append(Environment.getExternalStorageDirectory().getAbsolutePath())
                    .append(File.separator).append(ROOT).append(File.separator).append(type);
        } else {
            sb.append(getFilesDir().getAbsolutePath())
                    .append(File.separator).append(ROOT).append(File.separator).append(type);
        }
        File f = new File(sb.toString());
        if (!f.exists() && !f.isDirectory()) {
            f.mkdirs();
        }
        return f;
    }

    /**
     * sdcard是否可用
     *
     * @return boolean
     */
    public static boolean isSdCardAvailable() {
        // True only when the external storage state is MEDIA_MOUNTED.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    public void saveImageToGallery(Context context, Bitmap bmp) {
        // File writing runs off the main thread; the UI is updated afterwards on the main thread.
        ThreadUtils.runOnBackground(new Runnable() {
            @Override
            public void run() {
                // 首先保存图片

                String fileName = "mm_" + System.currentTimeMillis() + ".jpg";
                File appDir = getDiskDir(SAVE_IMAGE);


                // 最后通知图库更新
                File file = saveImage(bmp, appDir, fileName);
                // saveImage deletes the file when writing fails, so a missing file means the save
                // failed and no success message is shown.
                if (!file.exists()) {
                    return;
                }
                // Asks the media scanner to index the new file so it appears in the gallery.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.parse("file://" + file.getPath())));
                // View and toast calls must run on the main thread: the download button is hidden
                // and a success message is shown.
                ThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        findViewById(R.id.iv_download).setVisibility(View.GONE);
                        ToastUtils.showResToastSafe(mContext, R.string.str_success);
                    }
                });
            }
        });
    }
}
