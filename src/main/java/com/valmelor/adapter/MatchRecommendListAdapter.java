/*
 * Binds recommended users into cards showing avatar, nickname, age, an online-state icon and
 * label, and a per-minute price shown only to VIP users. There are three tap targets. The card and
 * the call button each pass the row's bean to their own listener. The message area opens a private
 * RongIM conversation with the user's vsId, using the activity on top of the ActivityStack.
 * Callers set both listeners through their setters before any tap.
 */
package com.valmelor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.wellanix.framework.list.ViewBindingRecyclerHolder;
import com.wellanix.framework.list.ViewBindingSingleItemAdapter;
import com.valmelor.data.bean.AngleListNewBean;
import com.valmelor.util.HomeHelper;
import com.valmelor.util.ImageLoadUtils;
import com.qualerex.chatplay.R;
import com.qualerex.chatplay.databinding.ItemMatchRecommendListBinding;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import activity.ActivityStack;

public class MatchRecommendListAdapter extends ViewBindingSingleItemAdapter<AngleListNewBean, ItemMatchRecommendListBinding> {

    /**
     * Receives taps on the whole card, with the bound bean.
     */
    private SelectListener listener;

    /**
     * Receives taps on the call button; it is separate from the card listener, so the two taps can
     * reach different handlers.
     */
    private SelectCallListener callListener;


    public MatchRecommendListAdapter(Context context) {
        super(context);
    }

    public void setCallListener(SelectCallListener listener) {
        this.callListener = listener;
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void setData(ViewBindingRecyclerHolder<ItemMatchRecommendListBinding> holder, int position, AngleListNewBean data) {
        ImageLoadUtils.loadImg(holder.getViewBinding().itemImage, data.getHeadImg());
        // An empty nickname clears the name view.
        if(!TextUtils.isEmpty( data.getNickName())){
            holder.getViewBinding().name.setText(data.getNickName());
        }else{
            holder.getViewBinding().name.setText("");
        }
        // The comma is put in front so the age follows the name, so age 23 shows as ",23"; a null
        // age would read ",null".
        holder.getViewBinding().age.setText(","+data.getAge());
        // A null status, or any code other than 0, 1 or 2, leaves the icon and label as they were,
        // so a recycled card keeps its earlier state.
        if(data.getStatus()!=null){
            switch (data.getStatus()){
                case 0: {
                    holder.getViewBinding().onlineState.setBackgroundResource(R.drawable.icon_online);
                    holder.getViewBinding().onlineTv.setText("online");
                }
                break;
                case 1: {
                    holder.getViewBinding().onlineState.setBackgroundResource(R.drawable.icon_busy);
                    holder.getViewBinding().onlineTv.setText("busy");
                }
                break;
                case 2: {
                    holder.getViewBinding().onlineState.setBackgroundResource(R.drawable.icon_offline);
                    holder.getViewBinding().onlineTv.setText("offline");
                }
                break;
            }
        }
        // VIP status is read on every bind, so the price row reflects it only as of the last bind.
        // INVISIBLE keeps the row's space, so cards keep the same height for VIP and non-VIP
        // users.
        if(HomeHelper.isVip()){
            holder.getViewBinding().priceLin.setVisibility(View.VISIBLE);
            // A price of 5 is shown as "5/min".
            holder.getViewBinding().itemPrice.setText(data.getPrice()+"/min");
        }else{
            holder.getViewBinding().priceLin.setVisibility(View.INVISIBLE);
        }
        holder.getViewBinding().itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.selectPosition(data);
            }
        });

        holder.getViewBinding().callImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callListener.selectPosition(data);
            }
        });

        holder.getViewBinding().flListMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is whichever activity is on top of the stack at tap time, and the
                // nickname is passed as the title even if it is empty.
                RongIM.getInstance().startConversation(ActivityStack.getInstance().currentActivity(), Conversation.ConversationType.PRIVATE,data.getVsId(),data.getNickName());
            }
        });

    }

    public interface SelectListener {
        public void selectPosition(AngleListNewBean data);
    }

    public interface SelectCallListener {
        public void selectPosition(AngleListNewBean data);
    }
}
