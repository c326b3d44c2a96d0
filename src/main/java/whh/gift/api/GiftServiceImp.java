/*
 * Implements the gift service. A private method opens the gift picker dialog on the topmost
 * activity, and showEffectGift plays a received gift's large effect and queues its banner.
 * showEffectGift first copies url, effect and size from the matching goods entry held by the
 * GiftView. It then plays the cached effect file in the webp, svga or video view according to the
 * URL's extension, or starts a download. Finally, it updates a banner already showing the same
 * gift from the same sender, starts the queue if it is empty, or merges the count into a queued
 * entry.
 */
package whh.gift.api;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.dallavan.match.common.room.RoomImageLoader;
import com.dallavan.match.common.room.ResourceDownloader;
import com.dallavan.service.gift.IGiftService;
import com.google.gson.Gson;
import com.tencent.qgame.animplayer.util.ScaleType;

import activity.ActivityStack;

import java.io.File;
import java.io.Serializable;
import java.util.List;
import java.util.Vector;

import kotlin.reflect.AppHelpers;

import media.svga.SvgaLoader;

import okio.AppUtils;

import giftcontroller.GiftQueue;
import giftcontroller.GiftViewHolder;

import app.gift.GiftMap;
import whh.gift.bean.GoodsReleaseResult;
import app.gift.GiftPopView;
import app.gift.widget.AnimationGiftItemView;
import app.gift.widget.GiftView;

import gift.GiftInfo;

public class GiftServiceImp implements IGiftService, Serializable {
    private boolean isDown;
    /**
     * The last list passed to show, kept after the dialog has been created.
     */
    public List<GiftMap> mGiftMaps;


    private void show(List<GiftMap> giftMaps,
                      String roomId ,String receiverUserId,
                      String receiverNickName, String receiverAppId,String fromSource,String user3){
        mGiftMaps = giftMaps;
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        DialogFragment giftPopView = new GiftPopView(mGiftMaps,receiverNickName,receiverUserId,receiverAppId,fromSource,roomId);
        // The dialog is shown only on an AppCompatActivity, because it needs the support fragment
        // manager.
        if (activity instanceof AppCompatActivity){
            giftPopView.show(((AppCompatActivity)activity).getSupportFragmentManager(),"");
        }
    }

    @Override
    public void showEffectGift(View view, GiftInfo giftInfo) {
        // Only a GiftView carries the goods list and the effect and banner controllers; any other
        // view is ignored.
        if(!(view instanceof GiftView))
            return;
        GiftView giftView=  (GiftView)view;
        List<GoodsReleaseResult> goods=giftView.goods;
        if (goods == null || goods.size() == 0) {
            return;
        }
        // Matches on goodsId and stops at the first hit; with no match, giftInfo keeps its own
        // url, effect and effectSize.
        for (GoodsReleaseResult goodsReleaseResult : giftView.goods) {
            if (giftInfo.goodsId.equals(goodsReleaseResult.goodsDto.id)) {
                giftInfo.url = goodsReleaseResult.goodsDto.url;
                giftInfo.effect = goodsReleaseResult.goodsDto.effect;
                giftInfo.effectSize = goodsReleaseResult.goodsDto.effectSize;
                break;
            }
        }

        GiftViewHolder bigGiftController = giftView.bigGiftController;
        new Gson().toJson(giftInfo);
        // The cache file is named from the effect URL and placed inside the gift effect directory.
        File file = new File(AppHelpers.giftEffectDir(bigGiftController.webpView.getContext()), AppHelpers.fileNameOfUrl(giftInfo.effect));
        file.length();
        // play the effect only when the cached file is complete, otherwise fetch it
        if (file.exists() && file.length() == giftInfo.effectSize) {
            // An OutOfMemoryError while loading is caught, so an oversized effect is skipped and
            // the banner handling below still runs.
            try {
                // The player is chosen by a substring test on the effect URL, checked in the order
                // webp, svga, mp4. Exactly one view is left visible, and any other extension plays
                // nothing.
                if (giftInfo.effect.contains(".webp")) {
                    bigGiftController.webpView.setVisibility(View.VISIBLE);
                    bigGiftController.svgaView.setVisibility(View.GONE);
                    bigGiftController.animView.setVisibility(View.GONE);
                    // The webp is loaded from the effect URL, not from the cached file checked
                    // above.
                    RoomImageLoader.loadImage(giftInfo.effect, bigGiftController.webpView);
                } else if (giftInfo.effect.contains(".svga")) {
                    bigGiftController.webpView.setVisibility(View.GONE);
                    bigGiftController.animView.setVisibility(View.GONE);
                    bigGiftController.svgaView.setVisibility(View.VISIBLE);
                    bigGiftController.webpView.getContext();
                    SvgaLoader.playFile(file, bigGiftController.svgaView);
                } else if (giftInfo.effect.contains(".mp4")) {
                    bigGiftController.svgaView.setVisibility(View.GONE);
                    bigGiftController.webpView.setVisibility(View.GONE);
                    bigGiftController.animView.setVisibility(View.VISIBLE);
                    bigGiftController.animView.setScaleType(ScaleType.FIT_CENTER);
                    // The video is looked up again through AppUtils.findCachedFile; when that file is absent it is
                    // downloaded and nothing plays this time.
                    File videoFile = AppUtils.findCachedFile(giftInfo.effect);
                    if (videoFile != null && videoFile.exists()) {
                        bigGiftController.animView.startPlay(videoFile);
                    } else {
                        ResourceDownloader.download(giftInfo.effect);
                    }
                }
            } catch (OutOfMemoryError e) {
                // effect too large to show; skip it
            }
        } else {
            ResourceDownloader.download(giftInfo.effect);
        }

        // With no banner item views, the gift gets no banner at all.
        GiftQueue itemController = giftView.itemController;
        if (itemController.items == null) {
            return;
        }
        // a gift from the same sender already on screen only gets its count updated
        int showingIndex = -1;
        // TextUtils.equals treats two nulls as equal, so a showing item with no gift id matches a
        // gift with a null goodsId.
        for (int index = 0; index < itemController.items.length; index++) {
            AnimationGiftItemView itemView = itemController.items[index];
            if (itemView.showing && TextUtils.equals(itemView.getCurrentGiftId(), giftInfo.goodsId)
                    && TextUtils.equals(itemView.getCurrentSendUserId(), giftInfo.senderUserId)) {
                itemView.setGiftCount(giftInfo.giftCount);
                showingIndex = index;
                break;
            }
        }
        if (showingIndex > -1) {
            Log.d("CommonGiftController", "loadGift  \u8fdb\u5165 return");
            return;
        }
        Log.d("CommonGiftController", "add gift  " + new Gson().toJson(giftInfo));
        // With an empty queue, the gift is added and shown at once instead of waiting.
        if (itemController.giftQueue.size() == 0) {
            itemController.giftQueue.add(giftInfo);
            itemController.showNextGift();
            return;
        }
        // Otherwise the count is added to the first queued entry with the same gift and sender;
        // for example, 3 queued plus 2 new gives 5. With no such entry, the gift is appended to
        // wait its turn.
        boolean merged = false;
        for (GiftInfo queued : (Vector<GiftInfo>) itemController.giftQueue) {
            boolean sameGift = queued.goodsId.equals(giftInfo.goodsId);
            boolean sameSender = queued.senderUserId.equals(giftInfo.senderUserId);
            if (sameGift && sameSender) {
                queued.giftCount += giftInfo.giftCount;
                merged = true;
                break;
            }
        }
        if (!merged) {
            itemController.giftQueue.add(giftInfo);
        }
    }
}
