/*
 * Glide target that turns a downloaded image file into a nine-patch view background.
 * onResourceReady expects a File and builds the drawable through ImageLoader.loadNinePatch. Only
 * when that succeeds does it set the background and pad the view by 20dp left and right and 10dp
 * top and bottom, using the system density.
 */
package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import target.ResourceTarget;
import transition.ResourceTransition;

public final class ViewBackgroundTarget extends ResourceTarget {

    public final Context context;
    public final View view;

    public ViewBackgroundTarget(Context context, View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void onResourceReady(Object resource, ResourceTransition transition) {
        File file = (File) resource;
        try {
            // 判断文件是否存在
            FileInputStream stream = new FileInputStream(file);
            Drawable drawable = ImageLoader.loadNinePatch(file, context);
            if (drawable != null) {
                view.setBackground(drawable);
                // Padding is applied only together with the new background, so a failed load
                // leaves the view's padding as it was.
                view.setPadding(DisplayUtils.dp(20), DisplayUtils.dp(10), DisplayUtils.dp(20), DisplayUtils.dp(10));
            }
            stream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {

    }

}
