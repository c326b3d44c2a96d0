/*
 * Single-choice adapter for chat room types shown in a TagCloudLayout. It tracks the chosen index
 * (defaultItem) and that entry's typeId (mType), and draws the chosen entry checked. On each click
 * it publishes the clicked position to the LiveData that the caller handed in.
 */
package com.obnotro.app.room.room.create;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import androidx.lifecycle.MutableLiveData;

import com.obnotro.app.room.R;

import java.util.List;

import util.ViewUtils;

public class TypeAdapter  extends BaseAdapter {

    private Context context;
    private List<ChatRoomTypeBean> mData;
    private MutableLiveData<Integer> positionLiveData;
    private int defaultItem;//默认选项
    /**
     * typeId of the chosen type; set when getView draws the defaultItem entry or a click selects a
     * type, and 0 before either.
     */
    private int mType;

    public TypeAdapter(Context context, List<ChatRoomTypeBean> data, MutableLiveData<Integer> positionLiveData) {
        this.context = context;
        mData = data;
        this.positionLiveData = positionLiveData;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.tamimatch_room_tag_item,null);
        ChatRoomTypeBean tagBean = mData.get(position);
        CheckedTextView tv_room_tag = inflate.findViewById(R.id.tv_room_tag);
        tv_room_tag.setText(tagBean.type);
        // indexOf compares with equals, so a duplicate entry resolves to the first equal entry's
        // index.
        if (mData.indexOf(tagBean) == defaultItem){
            mType = tagBean.typeId;
            tv_room_tag.setChecked(true);
        }
        return inflate;
    }

    public void setNewData(List<ChatRoomTypeBean> data){
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData != null && !mData.isEmpty() ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public TagCloudLayout.TagItemClickListener getTagListener(){
        return mTagItemClickListener;
    }


    public int getType(){
        return mType;
    }
    /**
     * Changes the selection without redrawing; call notifyDataSetChanged afterwards so the checked
     * state and mType follow.
     */
    public void notifyItem(int item){
        defaultItem = item;
    }
    
    /**
     * Uses the same toggle scheme as the room tag cloud, with fresh views from getView standing in
     * for the drawn ones. Clicking the selected type toggles its fresh view off, so defaultItem
     * and mType stay, but the position is still posted. setValue must run on the main thread, as
     * LiveData requires.
     */
    public TagCloudLayout.TagItemClickListener mTagItemClickListener = new TagCloudLayout.TagItemClickListener() {
        @Override
        public void itemClick(int position) {
            CheckedTextView checkedTextView = (CheckedTextView) getView(defaultItem, null,
                    null);
            if (checkedTextView.isChecked()) {
                checkedTextView.toggle();
            }
            CheckedTextView item = (CheckedTextView) getView(position, null, null);
            item.toggle();
            if (item.isChecked()) {
                defaultItem = position;
                mType = mData.get(position).typeId;
            }
            notifyDataSetChanged();
            ViewUtils.highlight(item);
            positionLiveData.setValue(position);
        }
    };
}
