/*
 * Screen for opening a new live room: the user enters a title, picks one tag from a tag cloud and
 * may cycle through topic suggestions before tapping the go-live button. Tags and their topic
 * lists arrive from TopicProxy.queryTopic. They are shared between the activity and its inner
 * TagAdapter, which reads and writes the outer defItem and tag fields while drawing. The selected
 * tag index (defItem) and the current suggestion index (randomPosition) decide which topic and
 * topic id go into the RoomAo that createRoom sends. On a successful reply the activity enters the
 * new room through RoomManager and closes itself.
 */
package com.obnotro.app.room.room.create;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallavan.match.message.pojo.TopicDetailData;
import com.dordeno.vivashow.library.commonutils.ToastUtils;
import com.obnotro.app.room.R;
import com.obnotro.app.room.room.RoomManager;
import com.obnotro.app.room.room.data.Ao.RoomAo;
import com.obnotro.app.room.room.data.TopicBean;
import com.obnotro.app.room.room.topic.TopicProxy;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.SessionAndViewUtils;

import app.storage.ClickThrottle;
import util.ViewUtils;

public class RoomCreateActivity extends com.dallavan.match.common.base.BaseActivity implements View.OnClickListener{
    private TagCloudLayout tagLayout;
    private EditText etRoomName;
    private TextView tvGoLive;
    private TagAdapter tagAdapter;
    /**
     * Topic suggestions for the currently selected tag, indexed by randomPosition; replaced when
     * the tag list loads or a tag with topics is clicked.
     */
    private List<TopicDetailData> topicDetailDataList = new ArrayList<>();
    /**
     * All tags from the last non-empty queryTopic reply, indexed by defItem; empty until that
     * reply arrives.
     */
    private List<TopicBean> topicBeanList = new ArrayList<>();
    
    private TextView tv_topic;
    private ImageView iv_refresh;
    /**
     * Index of the shown topic suggestion; it only grows on refresh clicks and is wrapped back to
     * 0 by setTopicDesc.
     */
    private int randomPosition = 0;

    /**
     * Builds the request from the session user (head image as cover, userId and id) plus the
     * current title, tag, topic and topic id. Topic and topicId stay unset when their list is not
     * longer than the index, e.g. before tags load, and the topic id is narrowed to int by a cast.
     */
    private void createRoom(String roomTitle) {
        RoomAo roomAo = new RoomAo();
        roomAo.cover = SessionAndViewUtils.getRegisterBean(mContext).userInfo.headImg;
        roomAo.tag = tag;
        roomAo.title = roomTitle;
        roomAo.userId = SessionAndViewUtils.getRegisterBean(mContext).userInfo.userId;
        roomAo.uid = SessionAndViewUtils.getRegisterBean(mContext).userInfo.id;
        if (topicBeanList != null && topicBeanList.size() > defItem) {
            roomAo.topic = topicBeanList.get(defItem).tag;
        }
        if (topicDetailDataList != null && topicDetailDataList.size() > randomPosition) {
            roomAo.topicId = (int) topicDetailDataList.get(randomPosition).topicId;
        }

        RoomCreateProxy.createRoom(roomAo, new RetrofitCallback<Map>() {

            @Override
            public void onSuccess(Map map) {
                if (map != null) {
                    // The reply's cname holds a room id and a number joined by an underscore:
                    // "abc_42" splits into "abc" and "42", and room "abc" is entered with 42.
                    String roomUid = (String) map.get("cname");

                    if (!TextUtils.isEmpty(roomUid)) {
                        final String[] roomUids = roomUid.split("_");

                        // The shared room data gets a micro list size of 10 before the room is
                        // entered.
                        RoomManager.getInstance().getRoomData().setIntMicroListSize(10);
                        RoomManager.getInstance().enterRoom(mActivity, roomUids[0],
                                Integer.parseInt(roomUids[1]));
                    }
                    // Runs for any non-null reply, so the screen closes even when cname is empty
                    // and no room is entered.
                    finish();

                } else {
                    ToastUtils.showNotificationToast(mContext, "Failed to create room");
                }
            }

            @Override
            public void onError(int errCode, String throwable) {
                super.onError(errCode, throwable);
                ToastUtils.showNotificationToast(mContext, throwable);
            }

            @Override
            public void onException(Throwable throwable) {
                // Exceptions only reach the base handler and show no toast, unlike onError, which
                // shows the server message.
                super.onException(throwable);

            }
        });
    }

    /**
     * Empty text gives a normal-weight field and a dimmed, unclickable go-live button; any other
     * text, spaces only included, bolds the field and enables the button, and onClick then catches
     * a blank title by trimming it.
     */
    private void refreshInputUI(String currentText) {
        if (TextUtils.isEmpty(currentText)) {
            etRoomName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            etRoomName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        if (TextUtils.isEmpty(currentText)) {
            tvGoLive.setBackgroundResource(R.drawable.live_a_button_uncheck_bg);
            tvGoLive.setTextColor(getResources().getColor(R.color.white_50));
            tvGoLive.setClickable(false);
        } else {
            tvGoLive.setBackgroundResource(R.drawable.live_a_button_bg);
            tvGoLive.setTextColor(getResources().getColor(R.color.white));
            tvGoLive.setClickable(true);
        }
    }
    
    /**
     * Shows the suggestion at randomPosition and wraps past the end: with 3 topics, refresh clicks
     * move through 0, 1, 2, then 3 is reset to 0. An empty list leaves the old text in place.
     */
    private void setTopicDesc(){
        if (topicDetailDataList.size() > 0){
            if (randomPosition >= topicDetailDataList.size()){
                randomPosition = 0;
            }
            tv_topic.setText(topicDetailDataList.get(randomPosition).topic);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.a_activity_room_create;
    }

    @Override
    public void afterInject() {
        super.afterInject();
        tagLayout = findViewById(R.id.tagLayout);
        etRoomName = findViewById(R.id.et_room_name);
        // The title is prefilled only when SessionAndViewUtils.getUserNickName() returns non-null.
        String roomName = SessionAndViewUtils.getUserNickName();
        if (roomName != null) {
            etRoomName.setText(roomName);
        }
        etRoomName.addTextChangedListener(getWatcher());
        tvGoLive = findViewById(R.id.tv_go_live);
        tv_topic = findViewById(R.id.create_room_topic_desc);
        tv_topic.setSelected(true);
        iv_refresh  = findViewById(R.id.create_room_topic_refresh);
        tvGoLive.setOnClickListener(this);
        iv_refresh.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        // The adapter starts with no data, so getCount returns 0 and nothing is drawn until
        // refreshTag's reply supplies the tags.
        tagAdapter = new TagAdapter(mContext, null);
        tagLayout.setAdapter(tagAdapter);
        tagLayout.setItemClickListener(new TagCloudLayout.TagItemClickListener() {
            @Override
            public void itemClick(int position) {
                    // getView inflates a fresh view on each call and checks it only when its index
                    // equals defItem, so this copy of the old selection starts checked and gets
                    // unchecked. Clicking tag 2 while defItem is 0: the fresh view for 2 is
                    // unchecked, toggles to checked, and defItem becomes 2 with tag set to its
                    // text. Clicking the already selected tag toggles its fresh view off, so
                    // defItem and tag stay as they were.
                    CheckedTextView checkedTextView = (CheckedTextView) tagAdapter.getView(defItem, null, null);
                    if (checkedTextView.isChecked()) {
                        checkedTextView.toggle();
                    }
                CheckedTextView  item = (CheckedTextView) tagAdapter.getView(position, null, null);
                    item.toggle();
                    if (item.isChecked()) {
                        defItem = position;
                        tag = item.getText().toString().trim();

                    }
                    // Redraw so that the displayed checked state follows defItem.
                    tagAdapter.notifyDataSetChanged();
                    ViewUtils.highlight(item);
                    // A tag without topics keeps the previous tag's suggestions on screen.
                    if (topicBeanList.get(position).topics != null){
                        topicDetailDataList.clear();
                        topicDetailDataList.addAll(topicBeanList.get(position).topics);
                        randomPosition = 0;
                        setTopicDesc();
                    }


            }
        });
        refreshTag();
        // setText ran before the watcher was attached, so the button state for a prefilled
        // nickname has to be set explicitly here.
        refreshInputUI(etRoomName.getText().toString().trim());
    }


    /**
     * Index of the selected tag; 0 by default, so the first tag is preselected once the list
     * loads.
     */
    private int defItem = 0;
    /**
     * Text of the selected tag, written by TagAdapter.getView when it draws the defItem entry and
     * by tag clicks; while empty, onClick refuses to create the room.
     */
    private String tag = "";

    @Override
    public void onClick(View v) {
        // Rapid repeated clicks are dropped before any branch runs.
        if (ClickThrottle.isRapidRepeat()) {
            return;
        }
        int id = v.getId();
        if (R.id.iv_back == id) {
            finish();
        } else if (R.id.tv_go_live == id) {
            // The title is trimmed here, so a spaces-only title that enabled the button still gets
            // the not-null toast.
            String title = etRoomName.getText().toString().trim();
            if (TextUtils.isEmpty(title)) {
                ToastUtils.showResToast(R.string.str_room_title_input_not_null);
                return;
            }
            if (TextUtils.isEmpty(tag)) {
                ToastUtils.showResToast(R.string.str_room_tag_input_not_null);
                return;
            }
            createRoom(title);
        } else if (v.getId() == R.id.create_room_topic_refresh){
            // No upper bound here; setTopicDesc wraps the index.
            randomPosition ++;
            setTopicDesc();
        }
    }


    private TextWatcher getWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String currentEditText = etRoomName.getText().toString();
                refreshInputUI(currentEditText);
            }
        };
    }

    private void refreshTag() {
        // Requests the topics with a null argument; only onSuccess is overridden, so failures go
        // to the callback's default handlers.
        TopicProxy.queryTopic(null, new RetrofitCallback<List<TopicBean>>() {
            @Override
            public void onSuccess(List<TopicBean> t) {
                // A null or empty reply changes nothing. The adapter receives the reply list
                // itself, while topicBeanList gets a copy of its elements. Suggestions load from
                // the first tag, and randomPosition is not reset here, so setTopicDesc wraps it if
                // it is past the new list's end.
                if (t != null && t.size() > 0 && tagAdapter != null) {
                    topicBeanList.clear();
                    topicBeanList.addAll(t);
                    tagAdapter.setNewData(t);
                    topicDetailDataList.clear();
                    if (t.get(0).topics != null){
                        topicDetailDataList.addAll(t.get(0).topics);
                    }
                    setTopicDesc();

                }
            }
        });
    }

    /**
     * Inner adapter sharing the activity's defItem and tag, so drawing the selected entry also
     * records its text as the chosen tag.
     */
    public class TagAdapter extends BaseAdapter {
        private Context context;
        private List<TopicBean> mData;

        public TagAdapter(Context context, List<TopicBean> data) {
            this.context = context;
            mData = data;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a new view and ignores convertView, which is why the click
            // handler can take fresh copies through getView.
            View inflate = LayoutInflater.from(context).inflate(R.layout.a_room_tag_item, null);
            TopicBean tagBean = mData.get(position);
            CheckedTextView tv_room_tag = inflate.findViewById(R.id.tv_room_tag);
            tv_room_tag.setText(tagBean.tag);
            // indexOf compares with equals, so an entry equal to an earlier one is checked under
            // that earlier index.
            if (mData.indexOf(tagBean) == defItem) {
                tag = tagBean.tag;
                tv_room_tag.setChecked(true);
            }
            return inflate;
        }

        public void setNewData(List<TopicBean> data) {
            mData = data;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Null or empty data counts as 0 items, so no getView call reaches the null list the
            // adapter starts with.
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
    }
}
