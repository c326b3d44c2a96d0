package com.obnotro.app.room.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.qualerex.chatplay.AppTestRunner;

/** The gift list as the app caches it (giftMaps0) and the rules its gifts read from their extra. */
@RunWith(AppTestRunner.class)
public class Room_GiftBeanTest {

    private static final String CACHED = "[{\"storeGiftLevel\":3,\"goodsDto\":{\"giftId\":\"7\",\"price\":99,"
            + "\"extendType\":13,\"extra\":\"{\\\"appendDuration\\\":30,\\\"defaultGroupNum\\\":10,\\\"luckyGiftType\\\":1}\"}},"
            + "{\"goodsDto\":{\"id\":\"8\",\"extendType\":21}}]";

    @Test
    public void cachedGiftListGivesEachGiftItsRules() {
        // Parsed as RoomManager reads giftMaps0 (AppHelpers.listFromJson is plain Gson; kotlin.* classes load outside
        // Robolectric's sandbox, where Gson misses the beans' @SerializedName, so the test calls Gson).
        List<Room_GiftMap> maps = new Gson().fromJson(CACHED, new TypeToken<List<Room_GiftMap>>() { }.getType());
        Room_GiftBean lucky = maps.get(0).goodsDto;
        assertEquals("7", lucky.id);
        assertEquals(3, maps.get(0).getStoreGiftLevel());
        assertEquals(30, lucky.getPickGiftAddTime());
        assertEquals(Integer.valueOf(10), lucky.getGiftDefaultNum());
        assertEquals(1, lucky.getLuckType());
        assertTrue(lucky.isLuckGift());

        Room_GiftBean fans = maps.get(1).goodsDto;
        assertTrue(fans.isFansGift());
        assertEquals(0, fans.getPickGiftAddTime());
        assertNull(fans.getGiftDefaultNum());
        assertEquals(0, fans.getLuckType());
    }

    @Test
    public void malformedExtraGivesNoLuckType() {
        Room_GiftBean bean = new Room_GiftBean();
        bean.extra = "not json";
        assertEquals(0, bean.getLuckType());
        bean.extra = "{\"luckyGiftType\":2}";
        assertEquals(0, bean.getLuckType());
    }
}
