package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

/** Bitmap sizing for the views that draw their own images (lucky wheel, its cover and winner). */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    /** The bitmap scaled to width x height. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** The bitmap scaled to width x height and cut to the circle (ellipse) inside it. */
    public static Bitmap toRoundBitmap(Bitmap bitmap, int width, int height) {
        Bitmap round = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(scaleBitmap(bitmap, width, height), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(round).drawOval(0, 0, width, height, paint);
        return round;
    }
}
