/*
 * Static helpers that map a noble level to room resources and text styling. Levels are KNIGHT 1,
 * DUKE 2, COUNT 3 and KING 4, and isNoble accepts exactly these four values. Only COUNT, DUKE and
 * KING get their own entry banner and gift backgrounds; only COUNT and KING get gradient name
 * text. loadLoacalSvga plays an SVGA animation from the cache or else starts its download.
 */
package com.obnotro.app.room.room;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallavan.match.common.room.ResourceDownloader;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.obnotro.app.room.R;

import java.io.File;

import media.svga.SvgaLoader;

import okio.AppUtils;

public class NobleResourceManager {
    public static final String TAG = "NobleResourceManager";
    /**
     * COUNT is 3, numerically between DUKE and KING, so these values are level identifiers rather
     * than an ordered rank.
     */
    public static final int NOBLE_COUNT = 3;
    public static final int NOBLE_KNIGHT = 1;
    public static final int NOBLE_DUKE = 2;
    public static final int NOBLE_KING = 4;
    /**
     * This starts at -1, a value that every lookup here treats as not noble.
     */
    public static int CUR_NOBLE = -1;

    /**
     * 入场横幅背景
     */
    public static int getEnterRoomBg(int nobleLevel) {
        // Negative levels and any level without a case, including KNIGHT (1) and 0, get the plain
        // default banner. Example: 3 gives the count banner, 1 gives the default.
        if (nobleLevel < 0) {
            return R.drawable.shape_22r_f11ef5;
        }
        switch (nobleLevel) {
            case NOBLE_COUNT:
                return R.drawable.noble_enter_room_count_bg;
            case NOBLE_DUKE:
                return R.drawable.noble_enter_room_duke_bg;
            case NOBLE_KING:
                return R.drawable.noble_enter_room_king_bg;
            default:
                return R.drawable.shape_22r_f11ef5;
        }
    }

    /**
     * This follows the same mapping as getEnterRoomBg, with the mixed gift message background as
     * the fallback.
     */
    public static int getGiftAnimBg(int nobleLevel) {
        if (nobleLevel < 0) {
            return R.drawable.live_gift_msg_bg_mix;
        }
        switch (nobleLevel) {
            case NOBLE_COUNT:
                return R.drawable.noble_gift_anim_count_bg;
            case NOBLE_DUKE:
                return R.drawable.noble_gift_anim_duke_bg;
            case NOBLE_KING:
                return R.drawable.noble_gift_anim_king_bg;
            default:
                return R.drawable.live_gift_msg_bg_mix;
        }
    }

    public static void setNobleBadge(final ImageView imgView, int nobleLevel) {
        // Levels of 0 or below, or above 4, hide the badge. Levels 1 to 4 leave its current
        // visibility unchanged.
        if (nobleLevel <= 0) {
            imgView.setVisibility(View.GONE);
            return;
        }
        switch (nobleLevel) {
            case NOBLE_KNIGHT:
                break;
            case NOBLE_DUKE:
                break;
            case NOBLE_COUNT:
                break;
            case NOBLE_KING:
                break;
            default:
                imgView.setVisibility(View.GONE);
        }
    }

    public static void loadLoacalSvga(Context context, String url, SVGAImageView img, SVGACallback callback) {
        // On a cache hit, the file plays and the callback is attached. On a miss, a download
        // starts and nothing plays during this call.
        final File file = AppUtils.findCachedFile(url);
        if (file != null) {
            SvgaLoader.playFile(file, img);
            if (callback != null) {
                img.setCallback(callback);
            }
        } else {
            ResourceDownloader.download(url);
        }
    }

    //设置座位坐骑背景
    public static void setNobleFlyBg(final ImageView imgV, int nobleLevel) {
        if (nobleLevel < 0) {
            imgV.setVisibility(View.GONE);
            return;
        }
        imgV.setVisibility(View.GONE);
        switch (nobleLevel) {
            case NOBLE_COUNT:
                break;
            case NOBLE_KING:
                break;
            default:
                imgV.setVisibility(View.GONE);
                break;
        }
    }

    public static boolean isNoble(int nobleLevel) {
        return nobleLevel == NOBLE_KING || nobleLevel == NOBLE_COUNT || nobleLevel == NOBLE_DUKE || nobleLevel == NOBLE_KNIGHT;
    }

    public static void setTextColor(final TextView text, final int nobleLevel) {
        // Non-noble text is reset: the shader is removed, the regular style is applied and the
        // colour becomes white_p70.
        if (!isNoble(nobleLevel)) {
            text.getPaint().setShader(null);
            text.setTextAppearance(text.getContext(), R.style.RegularTextView);
            text.setTextColor(text.getContext().getResources().getColor(R.color.white_p70));
            return;
        }
        // The work is posted so it runs after layout, when the measured width used by the gradient
        // is known. DUKE and KNIGHT get a null gradient, so their text keeps its previous shader
        // and style.
        text.post(new Runnable() {
            @Override
            public void run() {
                final LinearGradient gradient = getTextGradient(text, nobleLevel);
                if (null != gradient) {
                    text.getPaint().setShader(gradient);
                    text.invalidate();
                    text.setTextAppearance(text.getContext(), R.style.MediumTextView);
                }
            }
        });
    }

    public static LinearGradient getTextGradient(TextView textView, int level) {
        switch (level) {
            case NOBLE_COUNT:
                // The gradient runs from half the width back to x = 0: the first colour sits at
                // the middle and the second at the left edge. CLAMP keeps the first colour across
                // the right half. Example: at 200 px wide, it blends between x = 0 and x = 100.
                return new LinearGradient(textView.getMeasuredWidth() * 0.5f, 0, 0, 0, Color.parseColor("#6F39FF"), Color.parseColor("#FA74F3"), Shader.TileMode.CLAMP);
            case NOBLE_KING:
                return new LinearGradient(textView.getMeasuredWidth() * 0.5f, 0, 0, 0, Color.parseColor("#FF4B25"), Color.parseColor("#FFB95C"), Shader.TileMode.CLAMP);
            default:
                return null;
        }
    }
}
