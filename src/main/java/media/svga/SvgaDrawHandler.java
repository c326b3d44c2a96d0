/*
 * Parse callback used by SvgaLoader.playFile: on completion it builds an SVGADrawable from the
 * entity, installs it on the held view and starts playback, while onError does nothing.
 */
package media.svga;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

public final class SvgaDrawHandler implements SVGAParser.ParseCompletion {
    public final SVGAImageView view;

    public SvgaDrawHandler(SVGAImageView view) {
        this.view = view;
    }

    public void onComplete(SVGAVideoEntity svgaVideoEntity) {
        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
        view.setImageDrawable(drawable);
        view.startAnimation();
    }

    public void onError() {

    }
}
