/*
 * Factory for a player's render views: each created view is a TextureRenderView wrapped in
 * YiHa_TikTokRenderView. That way it gets shape-based scaling.
 */
package com.valmelor.render;

import xyz.doikki.videoplayer.render.IRenderView;
import xyz.doikki.videoplayer.render.RenderViewFactory;

import android.content.Context;

import xyz.doikki.videoplayer.render.TextureRenderView;

public class YiHa_TikTokRenderViewFactory extends RenderViewFactory {

    /**
     * Returns a new factory on each call; the factory holds no state.
     */
    public static YiHa_TikTokRenderViewFactory create() {
        return new YiHa_TikTokRenderViewFactory();
    }

    @Override
    public IRenderView createRenderView(Context context) {
        return new YiHa_TikTokRenderView(new TextureRenderView(context));
    }
}
