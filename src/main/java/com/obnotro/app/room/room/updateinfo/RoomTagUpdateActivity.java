/*
 * Lists room topics as selectable tags for one room and saves the one the user picks. afterInject
 * reads a RoomAo from the intent extras and wires the list, then refreshTag loads topics from
 * TopicProxy into the adapter. The adapter marks the row whose tag text matches roomAo.tag. A tap
 * copies that topic's tag and tagId into roomAo and sends it through
 * RoomServiceProxy.updateRoomInfo. On success it posts a RoomInfoUpdateBean on EventBus and
 * closes; on error it shows the server message and stays open.
 */
package com.obnotro.app.room.room.updateinfo;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallavan.match.common.base.BaseActivity;
import com.dordeno.vivashow.library.commonutils.ToastUtils;
import com.obnotro.app.room.R;
import com.obnotro.app.room.room.data.Ao.RoomAo;
import com.obnotro.app.room.room.data.EventBusBean.RoomInfoUpdateBean;
import com.obnotro.app.room.room.data.TopicBean;
import com.obnotro.app.room.room.topic.TopicProxy;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Map;

/**
 * 房间更新标签页面
 */

public class RoomTagUpdateActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView mRecyclerView;
    private TagAdapter tagAdapter;
    /**
     * Must arrive under the extra key "roomAo"; the click handler and convert both read its fields
     * without checking for null.
     */
    private RoomAo roomAo;

    @Override
    public int getLayoutId() {
        return R.layout.a_activity_room_tag_update;
    }

    @Override
    public void afterInject() {
        super.afterInject();
        if (null != getIntent() && null != getIntent().getExtras()) {
            roomAo = (RoomAo) getIntent().getExtras().get("roomAo");
        }
        mRecyclerView = findViewById(R.id.rv_room_tag);
        findViewById(R.id.iv_back).setOnClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with no data, so the list stays empty until refreshTag delivers
        // topics.
        tagAdapter = new TagAdapter(R.layout.a_room_update_tag_item, null);
        mRecyclerView.setAdapter(tagAdapter);
        tagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final TopicBean tagBean = (TopicBean) adapter.getData().get(position);
                // roomAo is changed in place before the request; the error branch does not restore
                // the previous tag or tagId.
                roomAo.tag = tagBean.tag;
                roomAo.tagId = tagBean.tagId;
                RoomServiceProxy.updateRoomInfo(roomAo, new RetrofitCallback<Map>() {

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        ToastUtils.showNotificationToast(mContext, msg);
                    }

                    @Override
                    public void onSuccess(Map map) {
                        ToastUtils.showResToastSafe(mContext, R.string.str_update_room_tag);
                        RoomInfoUpdateBean roomInfoUpdateBean = new RoomInfoUpdateBean();
                        roomInfoUpdateBean.type = 3;
                        // The event carries only the tag name, not tagId.
                        roomInfoUpdateBean.roomTagName = tagBean.tag;
                        EventBus.getDefault().post(roomInfoUpdateBean);
                        finish();
                    }
                });
            }
        });
        refreshTag();
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (R.id.iv_back == id) {
            finish();
        }
    }

    private void refreshTag() {
        TopicProxy.queryTopic(null, new RetrofitCallback<List<TopicBean>>() {
            @Override
            public void onSuccess(List<TopicBean> tagBeans) {
                // A null or empty result leaves the current rows untouched instead of clearing the
                // list.
                if (null != tagBeans && tagBeans.size() > 0 && null != tagAdapter) {
                    tagAdapter.setNewData(tagBeans);
                }
            }
        });
    }

    public class TagAdapter extends BaseQuickAdapter<TopicBean, BaseViewHolder> {

        public TagAdapter(int layoutResId, List<TopicBean> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(BaseViewHolder helper, TopicBean item) {
            final ImageView tvSelect = helper.getView(R.id.iv_tag_select);
            final TextView tvTag = helper.getView(R.id.tv_room_tag);
            tvTag.setText(item.tag);
            // Selection is matched by tag text, not tagId. TextUtils.equals also counts two nulls
            // as equal, and several topics sharing one name would all show the check mark.
            if (TextUtils.equals(item.tag, roomAo.tag)) {
                tvSelect.setVisibility(View.VISIBLE);
            } else {
                tvSelect.setVisibility(View.GONE);
            }
        }
    }
}
