package com.valmelor.render;

import videorender.RenderView;
import videorender.RenderViewFactory;

import android.content.Context;

import xyz.doikki.videoplayer.render.TextureRenderView;

public class YiHa_TikTokRenderViewFactory extends RenderViewFactory {

    public static YiHa_TikTokRenderViewFactory create() {
        return new YiHa_TikTokRenderViewFactory();
    }

    @Override
    public RenderView createRenderView(Context context) {
        return new YiHa_TikTokRenderView(new TextureRenderView(context));
    }
}
