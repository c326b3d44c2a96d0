/*
 * Hosts the gift overlay. It has three AnimationGiftItemView rows driven by a GiftQueue, and a
 * big-gift area (image, SVGA view and mp4View) handled by a GiftViewHolder. Construction wires
 * these together and immediately requests the gift list for the stored user, keeping a non-empty
 * result in goods and in the gift cache. On detach, each row's handler is emptied and its state
 * reset, the waiting queue is cleared, and the big-gift handler and any running image animation
 * are stopped, so nothing keeps firing after the view leaves the window.
 */
package app.gift.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dallavan.match.common.user.BusinessAo;
import com.dallavan.match.common.user.RegisterBean;
import com.facebook.drawee.view.SimpleDraweeView;
import com.opensource.svgaplayer.SVGAImageView;
import com.dordeno.vivashow.library.commonutils.ToastUtils;
import com.tencent.qgame.animplayer.AnimView;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import java.util.List;
import java.util.Vector;

import kotlinx.coroutines.SessionAndViewUtils;

import app.logproducer.AppContextHolder;
import app.network.BaseCallProxy;
import giftapi.GiftApi;
import giftcache.GiftCache;
import giftcontroller.GiftQueue;
import giftcontroller.GiftQueueCallback;
import giftcontroller.GiftViewHolder;
import giftmodel.GiftModel;
import app.gift.R;
import whh.gift.bean.GoodsAo;
import whh.gift.bean.GoodsReleaseResult;

public class GiftView extends ConstraintLayout {

    public GiftView(Context context) {
        this(context, null);
    }

    public GiftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflation must come first, since every findViewById below reads the inflated layout.
     */
    public GiftView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        layoutInflater.inflate(R.layout.module_gift_layout_gift_view, this, true);
        bigGiftImage = findViewById(R.id.bigGiftView);
        svgaImage = findViewById(R.id.bigGiftView_SVGA);
        mp4View = findViewById(R.id.iv_mp4);

        AnimationGiftItemView senGiftItemView = findViewById(R.id.senGiftItemView);
        AnimationGiftItemView senGiftItemViewTop = findViewById(R.id.senGiftItemViewTop);
        AnimationGiftItemView senGiftItemViewBottom = findViewById(R.id.senGiftItemViewBottom);


        itemController = new GiftQueue();
        // Array order is middle, top, bottom by view id; the item.index values used by
        // DismissRunnable point into this array.
        AnimationGiftItemView[] items = new AnimationGiftItemView[]{
                senGiftItemView, senGiftItemViewTop, senGiftItemViewBottom
        };
        itemController.items = items;
        // The callback is given the queue it belongs to.
        itemController.setCallback(new GiftQueueCallback(itemController));
        bigGiftController = new GiftViewHolder(bigGiftImage, this.svgaImage,mp4View
        );
        // onError shows the server message as a failure toast; onException does nothing beyond the
        // base class.
        RetrofitCallback callback = new RetrofitCallback<List<GoodsReleaseResult>>() {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                ToastUtils.showToastWithType(getContext(), msg, 1, ToastUtils.ToastType.FAILED);
            }

            @Override
            public void onException(Throwable e) {
                super.onException(e);

            }

            @Override
            public void onSuccess(List<GoodsReleaseResult> goods) {
                // A null or empty list leaves goods as it was; a failing cache write is swallowed
                // after the list is already kept in memory.
                if (goods != null && goods.size() > 0) {
                    GiftView.this.goods = goods;
                    try {
                        GiftCache.save(AppContextHolder.context, goods);
                    } catch (Exception e) {
                    }
                }
            }
        };
        GoodsAo goodsAo = new GoodsAo();
        // The stored registration supplies the user id the request is made for, so it and its
        // userInfo must be present.
        RegisterBean registerBean = SessionAndViewUtils.getRegisterBean(AppContextHolder.context);

        goodsAo.userId = registerBean.userInfo.userId;
        BusinessAo<GoodsAo> businessAo = new BusinessAo<>();
        businessAo.business = goodsAo;
        BaseCallProxy.RequestBuilder.of(GiftApi.getInstance().goodsRelease(businessAo), callback).execute();
    }


    public GiftQueue itemController;
    public GiftViewHolder bigGiftController;

    public SimpleDraweeView bigGiftImage;
    public SVGAImageView svgaImage;
    public AnimView mp4View;




    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stop the queued gift items and the big gift animation
        Log.d("CommonGiftController", "onDestroy");
        // removeCallbacksAndMessages(null) drops every pending 1002 message, poll and dismiss for
        // the row, before the poll is removed once more by the check that follows.
        for (int i = 0; i < itemController.items.length; i++) {
            AnimationGiftItemView item = itemController.items[i];
            if (item.handler != null) {
                item.handler.removeCallbacksAndMessages(null);
            }
            if (item.handler != null && item.refreshRunnable != null) {
                item.handler.removeCallbacks(item.refreshRunnable);
            }
            // Hidden, counters reset to 1 and marked available, so each row starts from a fresh
            // state.
            item.setVisibility(GONE);
            item.setCurrentShowStatus(false);
            item.available = true;
        }
        // Clears the gifts still waiting so none are taken up after detach.
        Vector queue = itemController.queue;
        if (queue != null) {
            queue.clear();
        }
        Handler handler = bigGiftController.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        SimpleDraweeView imageView = bigGiftController.imageView;
        // Stops the image's animatable only when a controller and animatable exist and it is
        // running; each check guards the next against null.
        if (imageView.getController() != null && imageView.getController().getAnimatable() != null
                && imageView.getController().getAnimatable().isRunning()) {
            imageView.getController().getAnimatable().stop();
        }
        imageView.clearAnimation();
        imageView.setVisibility(GONE);
    }

    /**
     * Accepts a model and does nothing with it.
     */
    public void setSendGiftModel(GiftModel model) {

    }



    /**
     * Latest non-empty gift list from the server, null until the request succeeds.
     */
    public List<GoodsReleaseResult> goods;





}
