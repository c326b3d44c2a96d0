/*
 * Shows the user's own room card above a child room-list fragment. afterInject registers for
 * EventBus, binds views, and first renders the room cached in RoomGuideStore under a per-user key.
 * It then attaches a Room_VoiceRoomListFragment in room_mine_container, or reuses a restored one.
 * That child reports the user's room through updateRoomInfo, which re-renders the card and
 * rewrites the cache, so the next start shows the last known room at once. setSelfRoomInfo
 * switches between the create-room prompt and the filled card. setRoomTagByType picks the tag
 * label and living indicator from the game cover or room type.
 */
package com.obnotro.app.room.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.dallavan.match.common.room.OvalImageView;
import com.dallavan.match.common.room.RoomImageLoader;
import com.dallavan.match.common.room.RoomListFlagView;
import app.gift.widget.CamdyImageView;
import com.google.gson.Gson;
import com.opensource.svgaplayer.SVGAImageView;
import com.dordeno.vivashow.library.commonutils.ToastUtils;
import com.obnotro.app.room.R;
import com.obnotro.app.room.room.data.RoomBean;
import com.obnotro.app.room.utils.CreateUserAnchorHelperKt;
import com.obnotro.app.room.widget.RoomCoverView;

import base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import kotlin.reflect.AppHelpers;

import kotlinx.coroutines.SessionAndViewUtils;

import media.svga.SvgaLoader;

import org.greenrobot.eventbus.ThreadMode;

import app.image.DisplayUtils;
import app.image.ImageLoader;

import app.storage.RoomGuideStore;

import app.logproducer.AppContextHolder;

public class Room_MineRoomFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = Room_MineRoomFragment.class.getSimpleName();

    private View v_room_layout;
    private RoomCoverView iv_mine_img;
    private LinearLayout ll_room_no;
    private ImageView iv_flag;
    private TextView number;
    public FrameLayout flAvatar;
    private View rl_room_yes;

    /**
     * Child list fragment, either restored from the child fragment manager or created in
     * addRoomListFm; its listener drives the card updates.
     */
    private Room_VoiceRoomListFragment hayyaRoomListFragment;
    /**
     * Prefix of the per-user cache key built in getRoomInfoKey.
     */
    public static final String MINE_ROOM_INFO = "mine_room_info_";
    private CamdyImageView ivLiving;
    private RoomListFlagView roomListFlagView;
    private ImageView iv_avatar_close_bg;
    private TextView tv_close;
    private ImageView gameSign;
    private ImageView iv_decoration;

    public static Fragment newInstance() {
        return new Room_MineRoomFragment();
    }

    @NonNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    /**
     * greenrobot EventBus throws if the same subscriber registers twice, hence the check. initView
     * must run before checkCreateRoom, because setSelfRoomInfo writes to the bound views.
     */
    @Override
    public void afterInject(View view) {
        super.afterInject(view);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView(view);
        initListener();
        checkCreateRoom();
        addRoomListFm();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_room_new;
    }

    private void initView(View view) {

        v_room_layout = view.findViewById(R.id.room_info_layout);
        iv_mine_img = view.findViewById(R.id.iv_room_thumb);
        ll_room_no = view.findViewById(R.id.create_room_no_layout);
        rl_room_yes = view.findViewById(R.id.create_room_info_layout);
        iv_flag = view.findViewById(R.id.iv_country_img);
        tv_name = view.findViewById(R.id.tv_room_title);
        tv_tag = view.findViewById(R.id.tv_chat_room_tag);
        ivLiving = view.findViewById(R.id.iv_living_gif);
        tv_desc = view.findViewById(R.id.tv_room_owner);
        tv_online_num = view.findViewById(R.id.tv_online_number);
        roomListFlagView = view.findViewById(R.id.room_list_flag);
        iv_avatar_close_bg = view.findViewById(R.id.iv_avatar_close_bg);
        tv_close = view.findViewById(R.id.tv_close);
        gameSign = view.findViewById(R.id.room_game_sign);
        iv_decoration = view.findViewById(R.id.room_list_item_decoration);
        // Preset with the "mine" drawable and label but hidden; setSelfRoomInfo shows it only when
        // the room has prop details.
        roomListFlagView.setBitmapDrawable(R.drawable.room_list_flag_mine, getString(R.string.str_mine));
        roomListFlagView.setVisibility(View.GONE);
        flAvatar = view.findViewById(R.id.fl_avatar);
        number = view.findViewById(R.id.tv_num);
        room_loading = view.findViewById(R.id.room_loading);
    }


    private void initListener() {
        v_room_layout.setOnClickListener(this);
    }


    /**
     * Avatars are 20dp wide and each starts 15dp after the previous one, so neighbours overlap by
     * 5dp.
     */
    private int size20 = DisplayUtils.dp(20);
    private int size15 = DisplayUtils.dp(15);

    /**
     * Clears the container, then stacks up to four circular avatars. With six URLs, four are drawn
     * at left margins 0, 15, 30 and 45dp. A null or empty list leaves the container empty.
     */
    private void addAvatar(FrameLayout fl, List<String> avatars) {
        fl.removeAllViews();
        if (avatars == null || avatars.size() == 0) {
            return;
        }
        int size = avatars.size();
        if (size > 4) size = 4;
        for (int i = 0; i < size; i++) {
            OvalImageView ovalImageView = new OvalImageView(mContext);
            fl.addView(ovalImageView);
            // FrameLayout.addView gives a child without params a FrameLayout.LayoutParams, so this
            // cast holds once the view is added.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ovalImageView.getLayoutParams();
            layoutParams.width = size20;
            layoutParams.height = size20;
            layoutParams.setMargins(i * size15, 0, 0, 0);
            ovalImageView.setLayoutParams(layoutParams);
            ImageLoader.loadAvatarPlaceholder(ovalImageView, avatars.get(i));
        }
    }

    private void addRoomListFm() {
        FragmentManager childFragmentManager = getChildFragmentManager();
        // After recreation the child fragment manager has already restored the list fragment.
        // Reusing it avoids stacking a second list in the container.
        Fragment restored = childFragmentManager.findFragmentById(R.id.room_mine_container);
        if (restored instanceof Room_VoiceRoomListFragment) {
            hayyaRoomListFragment = (Room_VoiceRoomListFragment) restored;
        } else {
            // Fresh instance created with arguments (1, null), then added to the container.
            hayyaRoomListFragment = Room_VoiceRoomListFragment.newInstance(1, null);
            FragmentTransaction trans = childFragmentManager.beginTransaction();
            trans.add(R.id.room_mine_container, hayyaRoomListFragment, null);
            trans.commit();
        }
        // The listener is set in both branches, so a restored instance also reports back to this
        // fragment.
        hayyaRoomListFragment.setUpdateListener(new Room_VoiceRoomListFragment.RoomListUpdateListener() {
            @Override
            public void updateRoomInfo(RoomBean myRoom) {
                // Every update rewrites the cache that checkCreateRoom reads on the next launch. A
                // null room writes AppHelpers.toJson("") rather than removing the key.
                if (myRoom != null) {
                    setSelfRoomInfo(myRoom);
                    RoomGuideStore.putString(mContext, getRoomInfoKey(), AppHelpers.toJson(myRoom));
                } else {
                    setSelfRoomInfo(null);
                    RoomGuideStore.putString(mContext, getRoomInfoKey(), AppHelpers.toJson(""));
                }
            }

            @Override
            public void getData(boolean hasData) {

            }
        });
    }

    /**
     * Renders the room cached by updateRoomInfo on an earlier run, before the child list has
     * loaded. The stored default is "" when nothing was cached, and a null result from fromJson
     * shows the create-room prompt.
     */
    private void checkCreateRoom() {
        String strRoomInfo = RoomGuideStore.getString(mContext, getRoomInfoKey(), "");
        RoomBean myRoom = AppHelpers.fromJson(strRoomInfo, RoomBean.class);
        new Gson().toJson(myRoom);
        setSelfRoomInfo(myRoom);
    }

    /**
     * Per-user key, so different accounts on one device keep separate caches. For user id 123 it
     * reads "false_mine_room_info_123_". It requires the register bean and its userInfo to be
     * present.
     */
    private String getRoomInfoKey() {
        return false + "_" + MINE_ROOM_INFO + SessionAndViewUtils.getRegisterBean(mContext).userInfo.userId + "_";
    }


    /**
     * A non-null room shows the filled card; null shows the create-room prompt with the add image
     * and hides the mine flag.
     */
    private void setSelfRoomInfo(RoomBean myRoom) {
        if (myRoom != null) {
            ll_room_no.setVisibility(View.GONE);
            rl_room_yes.setVisibility(View.VISIBLE);

            ImageLoader.loadImageWithSize(iv_mine_img, myRoom.cover, R.drawable.tamipro_pic_place_holder);
            tv_name.setText(myRoom.title != null ? myRoom.title : "");
            // The literal text "null" from the server is treated like an empty flag and hides the
            // view.
            if (TextUtils.isEmpty(myRoom.nationalFlag) || TextUtils.equals("null", myRoom.nationalFlag)) {
                iv_flag.setVisibility(View.GONE);
            } else {
                iv_flag.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(iv_flag, myRoom.nationalFlag);
            }
            tv_desc.setText(TextUtils.isEmpty(myRoom.announcement) ? "" : myRoom.announcement);
            // Status 2 shows the closed look: close overlay and label, with no live indicator or
            // online count. In that branch the game sign and tag are not touched and keep their
            // last values.
            if (myRoom.status == 2) {
                ivLiving.setVisibility(View.GONE);
                tv_online_num.setVisibility(View.GONE);
                iv_avatar_close_bg.setVisibility(View.VISIBLE);
                tv_close.setVisibility(View.VISIBLE);
            } else {
                ivLiving.setVisibility(View.VISIBLE);
                tv_online_num.setVisibility(View.VISIBLE);
                iv_avatar_close_bg.setVisibility(View.GONE);
                tv_close.setVisibility(View.GONE);
                tv_online_num.setText(String.valueOf(myRoom.heat));
                // Any non-null gameCover, even an empty one, counts as a game room for the cover,
                // the sign and setRoomTagByType.
                iv_mine_img.changeHasGame(myRoom.gameCover != null);
                ImageLoader.loadPicPlaceholder(gameSign, myRoom.gameCover == null ? "" : myRoom.gameCover);
                gameSign.setVisibility(myRoom.gameCover != null ? View.VISIBLE : View.GONE);
                setRoomTagByType(mContext, myRoom);
            }
            // Only the first prop detail is used, as the frame decoration. The mine flag view is
            // shown only together with that decoration.
            List<RoomBean.PropDetailsBean> propDetails = myRoom.propDetails;
            if (propDetails != null && propDetails.size() > 0) {
                //框
                RoomBean.PropDetailsBean pbean = myRoom.propDetails.get(0);
                ImageLoader.loadFlippedIfRtl(mContext, pbean.propUrl, iv_decoration);
                roomListFlagView.setVisibility(View.VISIBLE);
            } else {
                iv_decoration.setImageDrawable(null);
                roomListFlagView.setVisibility(View.GONE);
            }

            // Heat is written here for every status, unlike tv_online_num, which is set only for
            // open rooms.
            number.setText(String.valueOf(myRoom.heat));
            addAvatar(flAvatar, myRoom.seatUsers);

            SVGAImageView raw = room_loading;
            Context context = AppContextHolder.context;
            // Replays the bundled room_loading.svga animation on each render of a room.
            SvgaLoader.playAsset("room_loading.svga", raw);

        } else {
            ll_room_no.setVisibility(View.VISIBLE);
            rl_room_yes.setVisibility(View.GONE);
            iv_mine_img.setImageResource(R.drawable.ic_create_room_add);
            roomListFlagView.setVisibility(View.GONE);
        }
    }

    /**
     * Receives every String posted to EventBus, on the main thread; only "CreateRoomSuccess" shows
     * a toast and other strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(String event) {
        if ("CreateRoomSuccess".equals(event)) {
            ToastUtils.showAppNotificationToast("CreateRoomSuccess");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.room_info_layout) {
            // Tapping the card hands the host activity to
            // CreateUserAnchorHelperKt.createTamiUserAnchor.
            CreateUserAnchorHelperKt.createTamiUserAnchor(getActivity());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded to match the conditional registration in afterInject.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * These views are declared here but bound in initView like the fields above.
     */
    private TextView tv_online_num;
    private TextView tv_name;
    private TextView tv_desc;
    private TextView tv_tag;
    public SVGAImageView room_loading;

    /**
     * A game cover takes precedence over type. Otherwise type 1 is Dating, 2 is CP and anything
     * else is Voice. For game, Dating and CP, heat above zero loads the online image through
     * RoomImageLoader, else the static offline one. For example, type 2 with heat 0 gives "CP" and
     * the offline CP image. The Voice case leaves ivLiving as it was.
     */
    public void setRoomTagByType(Context context, RoomBean myRoom) {
        if (myRoom.gameCover != null) {
            tv_tag.setText("Game");
            tv_tag.setBackgroundResource(R.drawable.shape_10r_389fff_295cff);
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_game);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            if (myRoom.heat > 0)
                RoomImageLoader.loadResource(R.drawable.room_list_on_line_game, ivLiving);
            else
                ivLiving.setImageResource(R.drawable.room_list_off_line_game);
            return;
        }
        switch (myRoom.type) {
            case 1:
                tv_tag.setText("Dating");
                tv_tag.setBackgroundResource(R.drawable.shape_10r_ff438b_ff45bf);
                Drawable datingDrawable = context.getResources().getDrawable(R.drawable.icon_dating);
                datingDrawable.setBounds(0, 0, datingDrawable.getMinimumWidth(), datingDrawable.getMinimumHeight());
                if (myRoom.heat > 0)
                    RoomImageLoader.loadResource(R.drawable.room_list_on_line_dating, ivLiving);
                else
                    ivLiving.setImageResource(R.drawable.room_list_off_line_dating);
                break;
            case 2:
                tv_tag.setText("CP");
                tv_tag.setBackgroundResource(R.drawable.shape_10r_9f40ff_7c40ff);
                Drawable cpDrawable = context.getResources().getDrawable(R.drawable.icon_cp);
                cpDrawable.setBounds(0, 0, cpDrawable.getMinimumWidth(), cpDrawable.getMinimumHeight());
                if (myRoom.heat > 0)
                    RoomImageLoader.loadResource(R.drawable.room_list_on_line_cp, ivLiving);
                else
                    ivLiving.setImageResource(R.drawable.room_list_off_line_cp);
                break;
            default:
                tv_tag.setText("Voice");
                tv_tag.setBackgroundResource(R.drawable.theme_button_bg_30);
                Drawable voiceDrawable = context.getResources().getDrawable(R.drawable.iv_voice_white);
                voiceDrawable.setBounds(0, 0, voiceDrawable.getMinimumWidth(), voiceDrawable.getMinimumHeight());
                break;
        }
    }
}
