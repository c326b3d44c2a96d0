package giftcache;

import android.content.Context;

import com.google.gson.Gson;

import java.util.List;

import app.storage.RoomGuideStore;
import whh.gift.bean.GoodsReleaseResult;

/**
 * Keeps the last released goods list on the device.
 */
public final class GiftCache {

    public static void save(Context context, List<GoodsReleaseResult> goods) {
        RoomGuideStore.putString(context, "gift_goods_release", new Gson().toJson(goods));
    }
}
