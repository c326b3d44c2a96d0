/*
 * Fetches gift catalogs asynchronously through Room_GiftProxy, caches them as JSON in
 * RoomGuideStore, and makes sure each gift's effect media file is present locally; it also picks a
 * gift's tag icon. Results arrive in RetrofitCallback.onSuccess, which both stores the lists and
 * passes them to startDownFile. startDownFile is synchronized on the class, so overlapping
 * callbacks check and download one list at a time.
 */
package com.obnotro.app.room.utils;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.dallavan.match.common.room.FileDeleter;
import com.dallavan.match.common.room.GiftAo;
import com.dallavan.match.common.room.ResourceDownloader;
import com.obnotro.app.room.R;
import com.obnotro.app.room.gift.Room_GiftBean;
import com.obnotro.app.room.gift.Room_GiftMap;
import com.obnotro.app.room.gift.Room_GiftMapData;
import com.obnotro.app.room.gift.Room_GiftProxy;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import app.logproducer.AppContextHolder;

import java.io.File;
import java.util.List;

import kotlin.reflect.AppHelpers;

import kotlinx.coroutines.SessionAndViewUtils;

import okio.AppUtils;

import app.storage.RoomGuideStore;

public class GiftUtils {


    public static void queryTabGoods() {
        GiftAo ao = new GiftAo();
        ao.userId = SessionAndViewUtils.getUserId();
        // Category 0 with tabs 1, 2 and 4; each returned entry's index tells which tab its goods
        // belong to and so picks the cache key.
        ao.goodsSecondCategory = 0;
        ao.tabs = "1,2,4";
        Room_GiftProxy.queryTabGoods(ao, new RetrofitCallback<List<Room_GiftMapData>>() {
            @Override
            public void onSuccess(List<Room_GiftMapData> giftMapData1) {
                // A null list is ignored. Every entry's goods are downloaded whatever its index,
                // but only indexes 1, 2 and 4 are cached, under giftMaps0, giftMapsBox0 and
                // giftMapsEvents0; a repeated index overwrites the earlier entry.
                if (giftMapData1 != null) {
                    for (int i = 0; i < giftMapData1.size(); i++) {
                        Room_GiftMapData giftMapData = giftMapData1.get(i);
                        startDownFile(giftMapData.goods);
                        Log.e("giftMapData", "       i = " + i + "   giftMapData.index = " + giftMapData.index);
                        if (giftMapData.index == 1) {
                            RoomGuideStore.putString(AppContextHolder.context, "giftMaps0", AppHelpers.toJson(giftMapData.goods));
                        }
                        if (giftMapData.index == 2) {
                            RoomGuideStore.putString(AppContextHolder.context, "giftMapsBox0", AppHelpers.toJson(giftMapData.goods));
                        }
                        if (giftMapData.index == 4) {
                            Log.e("giftMapData", "   giftMapData.goods = " + AppHelpers.toJson(giftMapData.goods));
                            RoomGuideStore.putString(AppContextHolder.context, "giftMapsEvents0", AppHelpers.toJson(giftMapData.goods));

                        }

                    }
                }
            }
        });
    }

    public static void refreshSmileGift() {
        GiftAo ao = new GiftAo();
        ao.userId = SessionAndViewUtils.getUserId();
        // Category 1 returns a flat list, stored whole under giftMaps1 as given, even when empty,
        // before its media is checked.
        ao.goodsSecondCategory = 1;

        Room_GiftProxy.getGifts(ao, new RetrofitCallback<List<Room_GiftMap>>() {
            @Override
            public void onSuccess(List<Room_GiftMap> giftMaps) {
                RoomGuideStore.putString(AppContextHolder.context, "giftMaps1", AppHelpers.toJson(giftMaps));
                startDownFile(giftMaps);
            }
        });
    }

    /**
     * The first matching flag wins in the order fans, luck, weekly, activity, float, mystery, so a
     * gift with several flags shows one tag. Luck type 0 uses the default luck tag and any other
     * value the yellow one. -1 means no match, and then, like a null gift, the tag is hidden.
     */
    public static void setGiftTagType(ImageView giftTag, Room_GiftBean giftBean) {
        if (giftBean == null) {
            giftTag.setVisibility(View.GONE);
            return;
        }
        int resId = -1;
        if (giftBean.isFansGift()) {//粉丝专属
            resId = R.drawable.iv_gift_fans_tag;
        } else if (giftBean.isLuckGift()) {//幸运礼物
            if (giftBean.getLuckType() == 0) {
                resId = R.drawable.iv_gift_luck_tag;
            } else {
                resId = R.drawable.iv_gift_luck_tag_yellow;
            }
        } else if (giftBean.isWeeklyGift()) {//本周礼物
            resId = R.drawable.iv_gift_weekly_tag;
        } else if (giftBean.isActivityGift()) {//活动礼物
            resId = R.drawable.iv_gift_activity_tag;
        } else if (giftBean.isFloatGift()) {//飘屏礼物
            resId = R.drawable.float_screen_gift_icon;
        } else if (giftBean.isMysteryGift()) {//神秘礼物
            resId = R.drawable.iv_gift_mystery_tag;
        }
        if (resId != -1) {
            giftTag.setImageResource(resId);
            giftTag.setVisibility(View.VISIBLE);
        } else {
            giftTag.setVisibility(View.GONE);
        }
    }


    /**
     * For each gift whose effect URL counts as media, a download starts when no cached file exists
     * or when its byte length differs from effectSize. For example, a 2048-byte file against
     * effectSize 4096 is deleted and fetched again. A matching length counts as current, and the
     * content is not checked.
     */
    private synchronized static void startDownFile(List<Room_GiftMap> giftMaps) {
        if (giftMaps == null || giftMaps.size() == 0) {
            return;
        }
        for (Room_GiftMap giftMap : giftMaps) {
            Room_GiftBean giftBean = giftMap.goodsDto;
            String url = giftBean.effect;
            if (ResourceDownloader.isMediaUrl(url)) {
                boolean download = false;
                File file = AppUtils.findCachedFile(url);
                if (file != null) {
                    // 已缓存文件大小不一致时删除并重新下载
                    if (file.length() != giftBean.effectSize) {
                        FileDeleter.delete(file.getAbsolutePath());
                        download = true;
                    }
                } else {
                    download = true;
                }
                if (download) {
                    ResourceDownloader.download(url);
                }
            }
        }
    }

}
