/*
 * Provides a second room-creation screen backed by `CreateRoomModel`, with a topic tag cloud and a
 * rotating description suggestion. `afterInject` binds the views and wires the clicks.
 * `onDataStart` creates the model and observes four of its values: topic types for the tag
 * adapter, a position that picks a suggested description, a flag that closes the screen after
 * creation, and a `cname` string used to enter the new room. The static handlers act on the
 * activity they are passed. The rotate handler shares `randomPosition` with the position observer
 * through the model.
 */
package com.obnotro.app.room.room.create;

import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.dallavan.match.common.base.BaseActivity;
import com.dallavan.match.message.pojo.TopicDetailData;
import com.dordeno.vivashow.library.commonutils.ToastUtils;
import com.obnotro.app.room.R;
import com.obnotro.app.room.room.RoomManager;
import com.obnotro.app.room.room.create.viewmodel.CreateRoomModel;
import com.obnotro.app.room.room.chat.ClickDispatcher;
import java.util.List;

import app.image.ImageLoader;

import org.greenrobot.eventbus.EventBus;

public class CreateRoomActivity extends BaseActivity {

    private EditText mEtRoomName, mEtDescription;
    private TagCloudLayout mTagLayout;
    private TypeAdapter mTypeAdapter;
    private CreateRoomModel mModel;
    private TextView mTvGo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_room_create_new;
    }

    @Override
    public void afterInject() {
        TextView tvTitle = findViewById(R.id.title_bar_text);
        tvTitle.setText(R.string.str_create_room);
        ImageView titleBack = findViewById(R.id.title_bar_back);
        mEtRoomName = findViewById(R.id.et_room_name);
        mTagLayout = findViewById(R.id.tag_layout);
        ImageView iconRotate = findViewById(R.id.iv_create_room_topic_refresh);
        mEtDescription = findViewById(R.id.et_room_description);
        mTvGo = findViewById(R.id.tv_go_live);

        mEtRoomName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The raw text is passed, not trimmed, so a name of only spaces still enables the
                // go button.
                String trim = mEtRoomName.getText().toString();
                refreshInputUI(trim);
            }
        });
        ImageLoader.loadResource(titleBack, R.drawable.icon_arrow_back);
        // Kind 1 of `ClickDispatcher` calls `handleBackClick` with this activity, which finishes
        // it.
        titleBack.setOnClickListener(new ClickDispatcher(this, 1));
        iconRotate.setOnClickListener(v -> handleRotateClick(this, iconRotate, v));
        mTvGo.setOnClickListener(v -> handleCreateClick(this, v));
    }

    private void refreshInputUI(String trim) {

        // `getFont` is only used from API 26 on; older devices keep their current typeface.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (TextUtils.isEmpty(trim)) {
                mEtRoomName.setTypeface(getResources().getFont(R.font.roboto_regular));
                mEtDescription.setTypeface(getResources().getFont(R.font.roboto_regular));

            } else {
                mEtRoomName.setTypeface(getResources().getFont(R.font.roboto_medium));
                mEtDescription.setTypeface(getResources().getFont(R.font.roboto_medium));
            }
        }
        // The go button is clickable only while the name is non-empty; the text color is white in
        // both states.
        if (!TextUtils.isEmpty(trim)) {
            mTvGo.setBackgroundResource(R.drawable.live_tamipro_button_bg);
            mTvGo.setTextColor(getResources().getColor(R.color.white));
            mTvGo.setClickable(true);
        } else {
            mTvGo.setBackgroundResource(R.drawable.live_tamipro_button_bg_unclick);
            mTvGo.setTextColor(getResources().getColor(R.color.white));
            mTvGo.setClickable(false);
        }
    }

    @Override
    public void onDataStart() {
        // Observers are registered against this activity's lifecycle, so they stop when it is
        // destroyed.
        mModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(CreateRoomModel.class);
        mModel.getTopicBean().observe(this, new Observer<List<ChatRoomTypeBean>>() {
            @Override
            public void onChanged(List<ChatRoomTypeBean> topicBeans) {
                mTypeAdapter.setNewData(topicBeans);
            }
        });
        mModel.getPosition().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Example: position 5 with 3 topics shows the topic at index 2; with no topic
                // detail yet, the description is left unchanged.
                if (mModel.getTopicDetail().getValue() == null) return;
                mEtDescription.setText(((TopicDetailData) ((List) mModel.getTopicDetail().getValue()).get(integer % ((List) mModel.getTopicDetail().getValue()).size())).topic);
            }
        });
        mModel.createData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // After a successful create, the room list is told to refresh and this screen
                // closes.
                if (aBoolean) {
                    EventBus.getDefault().post("refreshRoomList");
                    CreateRoomActivity.this.finish();
                }
            }
        });
        mModel.createSuccess.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Example: "abc_2" enters room "abc" with number 2.
                String[] split = s.split("_");
                RoomManager.getInstance().enterRoom(mActivity, split[0], Integer.parseInt(split[1]));
            }
        });
        // The adapter starts with no data; the topic observer fills it through `setNewData`.
        mTypeAdapter = new TypeAdapter(mContext, null, mModel.getDesPosition());
        mTagLayout.setAdapter(mTypeAdapter);
        mTagLayout.setItemClickListener(mTypeAdapter.getTagListener());
    }

    /**
     * Incremented on each rotate click and pushed into the model's position, which the position
     * observer wraps with a modulo over the topic list.
     */
    private int randomPosition = 0;

    public static void handleRotateClick(CreateRoomActivity activity, ImageView it, View v) {
        // Each click adds a full turn to the current rotation, e.g. 0 to 360 to 720, so the
        // animation keeps spinning the same way.
        it.animate().rotation(it.getRotation() + 360f).setDuration(600).start();
        // Post-increment means the first click sends 0, the next 1, and so on.
        activity.mModel.getPosition().setValue(activity.randomPosition++);
    }

    public static void handleBackClick(CreateRoomActivity activity, View it) {
        activity.finish();
    }

    /**
     * Unlike the name watcher, this trims both texts, so blank input is rejected here with a
     * toast. Valid input goes to the model with the adapter's selected type.
     */
    public static void handleCreateClick(CreateRoomActivity activity, View it) {
        String title = activity.mEtRoomName.getText().toString().trim();
        String des = activity.mEtDescription.getText().toString().trim();

        if (TextUtils.isEmpty(title)) {
            ToastUtils.showResToast(R.string.str_room_title_input_not_null);
            return;
        }
        if (TextUtils.isEmpty(des)) {
            ToastUtils.showResToast(R.string.str_room_description_input_not_null);
            return;
        }
        activity.mModel.createRoom(title, activity.mTypeAdapter.getType(), des);
    }
}
