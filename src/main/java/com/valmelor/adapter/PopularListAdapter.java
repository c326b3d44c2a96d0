/*
 * Binds popular users into cards with avatar, nickname, age, online state, a call icon chosen from
 * the price, and a per-minute price shown only to VIP users. Tapping the card or the call button
 * hands the row's bean to one of two listeners, which callers set through setListener and
 * setCallListener before the first tap. Visibility and icons are set on every bind, except for the
 * status views, so recycled cards pick up the current row's values.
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
import com.qualerex.chatplay.databinding.ItemPopularListBinding;

public class PopularListAdapter extends ViewBindingSingleItemAdapter<AngleListNewBean, ItemPopularListBinding> {

    /**
     * Receives taps on the whole card.
     */
    private SelectListener listener;

    /**
     * Receives taps on the call button, whichever icon it currently shows.
     */
    private SelectCallListener callListener;


    public PopularListAdapter(Context context) {
        super(context);
    }

    public void setCallListener(SelectCallListener listener) {
        this.callListener = listener;
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void setData(ViewBindingRecyclerHolder<ItemPopularListBinding> holder, int position, AngleListNewBean data) {
        ImageLoadUtils.loadImg(holder.getViewBinding().itemImage, data.getHeadImg());
        // An empty nickname clears the name view.
        if(!TextUtils.isEmpty( data.getNickName())){
            holder.getViewBinding().name.setText(data.getNickName());
        }else{
            holder.getViewBinding().name.setText("");
        }
        // The age is shown after a comma so it reads after the name, so age 23 becomes ",23".
        holder.getViewBinding().age.setText(","+data.getAge());
        // Codes other than 0, 1 or 2, or a null status, leave the icon and label from whatever row
        // this holder showed last.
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
        // HomeHelper.showFreeState decides from the price which call icon is drawn. True gives the
        // grey video button and false the normal call button. The call listener is attached in
        // both cases.
        if(HomeHelper.showFreeState(data.getPrice())){
           holder.getViewBinding().callImg.setImageResource(R.drawable.btn_video_gray);
        }else{
           holder.getViewBinding().callImg.setImageResource(R.drawable.btn_call);
        }
        // GONE removes the price row from the layout, so non-VIP cards here are shorter, unlike
        // the recommend list, which keeps the space.
        if(HomeHelper.isVip()){
            holder.getViewBinding().priceLin.setVisibility(View.VISIBLE);
            holder.getViewBinding().itemPrice.setText(data.getPrice()+"/min");
        }else{
            holder.getViewBinding().priceLin.setVisibility(View.GONE);
        }
        holder.getViewBinding().itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.selectPosition(data);
            }
        });

        // The bean is captured from this bind, so the listener gets the user currently shown in
        // this card.
        holder.getViewBinding().callImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callListener.selectPosition(data);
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
