/*
 * Parse callback used by SvgaLoader.playAsset: it wraps the decoded SVGA entity in a drawable,
 * sets it on the view and starts the animation, and it ignores parse errors.
 */
package media.svga;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

public final class SvgaDrawCompletion implements SVGAParser.ParseCompletion {
    public final SVGAImageView view;

    public SvgaDrawCompletion(SVGAImageView v) {
        view = v;
    }

    @Override
    public void onComplete(SVGAVideoEntity svgaVideoEntity) {
        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
        view.setImageDrawable(drawable);
        view.startAnimation();
    }

    @Override
    public void onError() {
    }
}
