/*
 * Bottom gift panel showing a four-column grid of gifts and the user's gold balance. The layout is
 * inflated lazily on the first setSendGiftModel call. setAdapter may run before or after that,
 * because it stores the goods and the inflation replays it. When the adapter reports its data
 * ready, the panel checks that every gift's effect file is present at its expected size. If so, it
 * sets requestReady false and builds a callback whose outcomes each set it back; on success the
 * callback stores the new gold balance. Gold lives in three places kept in step: the field, the
 * text view and the stored registration.
 */
package app.gift.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallavan.match.common.user.RegisterBean;
import com.dallavan.service.match.Yiha_Service;
import com.dordeno.vivashow.library.commonutils.ToastUtils;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import java.io.File;
import java.util.List;

import kotlin.reflect.AppHelpers;

import kotlinx.coroutines.SessionAndViewUtils;

import app.logproducer.AppContextHolder;
import giftadapter.GiftAdapter;
import giftmodel.GiftModel;
import locator.ServiceLocator;
import app.gift.R;
import whh.gift.bean.GoodsReleaseResult;
import whh.gift.bean.SendGiftResult;

public class GiftPanelView extends ConstraintLayout {

    public GiftPanelView(Context context) {
        this(context, null);
    }

    public GiftPanelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftPanelView(Context context, AttributeSet attrs,
                         int defStyle) {
        super(context, attrs, defStyle);
    }

    public RecyclerView recyclerView;

    public GiftAdapter adapter;
    public DismissListener dismissListener;


    /**
     * Guards the one-time inflation in setSendGiftModel.
     */
    public boolean needsInflate = true;


    /**
     * True when a new readiness check may run; cleared when a check passes and set back by every
     * callback outcome.
     */
    public boolean requestReady = true;
    /**
     * Kept so that setAdapter can be replayed once the layout is inflated.
     */
    public List<GoodsReleaseResult> goods;

    public TextView goldText;

    /**
     * Shared with GiftPanelCloseListener, which checks whether it has started before creating a
     * new one.
     */
    public TranslateAnimation closeAnimation;

    public long gold = 0;

    /**
     * Reads gold from the stored registration and shows it; goldText must already be inflated.
     */
    private void getUserAccountDetail() {
        gold = SessionAndViewUtils.getRegisterBean(AppContextHolder.context).userInfo.gold;
        goldText.setText(String.valueOf(gold));
    }


    /**
     * Stores goods before the null check, so a call made before inflation is replayed by
     * setSendGiftModel rather than lost.
     */
    public void setAdapter(final List<GoodsReleaseResult> goods) {
        this.goods = goods;
        if (recyclerView == null) {
            return;
        }
        adapter = new GiftAdapter(goods, this.getContext());
        recyclerView.setAdapter(adapter);
        // Runs each time the adapter reports its data ready, and does nothing while requestReady
        // is false.
        adapter.dataReadyListener = new GiftAdapter.OnDataReadyListener() {
            @Override
            public void onDataReady() {
                if (requestReady) {
                    int readyCount = 0;
                    // A gift counts as ready when its effect file, named from its URL inside the
                    // gift effect directory, exists with exactly effectSize bytes. Example: 8
                    // gifts with one file missing or short gives 7 of 8, so the
                    // module_gift_is_down toast shows.
                    for (int i = 0; i < GiftPanelView.this.goods.size(); i++) {
                        GoodsReleaseResult result = GiftPanelView.this.goods.get(i);
                        String url = result.goodsDto.effect;
                        File file = new File(AppHelpers.giftEffectDir(getContext()), AppHelpers.fileNameOfUrl(url));
                        if (file.exists() && file.length() == result.goodsDto.effectSize) {
                            readyCount++;
                        }
                    }
                    // An empty list gives 0 == 0 and so counts as ready.
                    boolean ready = readyCount == GiftPanelView.this.goods.size();
                    if (ready) {
                        // Blocks further checks until one of the callback's outcomes resets the
                        // flag.
                        requestReady = false;
                        RetrofitCallback<SendGiftResult> callback = new RetrofitCallback<SendGiftResult>() {
                            @Override
                            public void onError(int code, String msg) {
                                super.onError(code, msg);
                                requestReady = true;
                                // Both 3002009 and 3002003 open the diamond dialog; any other code
                                // shows the server message as a failure toast.
                                if (code == 3002009) {
                                    Yiha_Service service = ServiceLocator.getService(Yiha_Service.class);
                                    service.showDiamondDialog();
                                } else if (code == 3002003) {
                                    Yiha_Service service = ServiceLocator.getService(Yiha_Service.class);
                                    service.showDiamondDialog();
                                } else {
                                    ToastUtils.showToastWithType(getContext(), msg, 1, ToastUtils.ToastType.FAILED);
                                }
                            }

                            @Override
                            public void onException(Throwable e) {
                                super.onException(e);
                                requestReady = true;
                            }


                            @Override
                            public void onNoNetWork() {
                                super.onNoNetWork();
                                requestReady = true;
                            }

                            @Override
                            public void onSuccess(SendGiftResult result) {
                                requestReady = true;
                                // A null or empty senderGold leaves the balance untouched;
                                // otherwise the text, the field and the stored registration all
                                // take the new value.
                                if (result != null && !TextUtils.isEmpty(result.senderGold)) {
                                    goldText.setText(String.valueOf(result.senderGold));
                                    gold = Long.parseLong(result.senderGold);
                                    RegisterBean bean = SessionAndViewUtils.getRegisterBean(AppContextHolder.context);
                                    bean.userInfo.gold = gold;
                                    SessionAndViewUtils.saveRegisterBean(AppContextHolder.context, bean);
                                }
                            }
                        };
                    } else {
                        ToastUtils.showResToast(R.string.module_gift_is_down);
                    }
                }
            }
        };
    }

    /**
     * Writes the new balance to the stored registration first, then the field; the text updates
     * only once the layout is inflated.
     */
    public void setBeanNun(long beanNum) {
        RegisterBean bean = SessionAndViewUtils.getRegisterBean(AppContextHolder.context);
        bean.userInfo.gold = beanNum;
        SessionAndViewUtils.saveRegisterBean(AppContextHolder.context, bean);
        gold = beanNum;
        if (goldText != null) {
            goldText.setText(String.valueOf(beanNum));
        }
    }

    public void setFrom(String from) {
    }

    public void setOnDisMissListener(DismissListener listener) {
        dismissListener = listener;
    }

    public interface DismissListener {
        void dismiss();
    }


    /**
     * The model is not read; only the first call inflates, and later calls return at once.
     */
    public void setSendGiftModel(GiftModel model) {
        if (needsInflate) {
            needsInflate = false;
            LayoutInflater layoutInflater = LayoutInflater.from(getContext());
            layoutInflater.inflate(R.layout.module_gift_layout_gift_panel, this, true);
            recyclerView = findViewById(R.id.gift_recyclerview);
            goldText = (TextView) findViewById(R.id.tv_mybean);
            // Four gifts per row.
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
            recyclerView.setLayoutManager(layoutManager);
            // Replays a list that arrived before the layout existed.
            if (goods != null) {
                setAdapter(goods);
            }
            findViewById(R.id.iv_gift_close).setOnClickListener(new GiftPanelCloseListener(this));
            // Attaching a click listener makes the panel clickable, so taps on its empty area are
            // consumed here instead of reaching views below.
            setOnClickListener(new EmptyClickListener());
            // Purchase taps go to PurchaseClickListener, whose handler is empty.
            findViewById(R.id.tv_purchase).setOnClickListener(new PurchaseClickListener());
        }
    }


}
