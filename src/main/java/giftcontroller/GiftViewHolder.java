package giftcontroller;

import android.os.Handler;
import android.os.Looper;

import com.facebook.drawee.view.SimpleDraweeView;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.qgame.animplayer.AnimView;

/**
 * The big-gift players of a gift view: a webp image, an SVGA view and an mp4 (VAP) view.
 * imageView is the webp view under the name the view's teardown uses.
 */
public final class GiftViewHolder {
    public final SimpleDraweeView webpView;
    public final SimpleDraweeView imageView;
    public final SVGAImageView svgaView;
    public final AnimView animView;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public GiftViewHolder(SimpleDraweeView webpView, SVGAImageView svgaView, AnimView animView) {
        this.webpView = webpView;
        this.imageView = webpView;
        this.svgaView = svgaView;
        this.animView = animView;
    }
}
