/*
 * Binds a list of RoomBean items to a RecyclerView with two row types: a filter-tip row and a room
 * card. The constructor maps each type to its layout, and onAttachedToRecyclerView makes filter
 * rows fill a whole grid line. convert fills a card from the bean's fields, calls setRoomTagByType
 * for the category badge and live indicator, and calls refreshRoomMemberInfo for the stacked seat
 * avatars. Since the base adapter reuses holders, the visibility calls in convert are what clear a
 * card left over from an earlier room.
 */
package com.obnotro.app.room.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallavan.match.common.room.OvalImageView;
import com.dallavan.match.common.room.RoomImageLoader;
import com.dallavan.match.common.room.RoomListFlagView;
import app.gift.widget.CamdyImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.obnotro.app.room.R;
import com.obnotro.app.room.room.data.RoomBean;
import com.obnotro.app.room.widget.RoomCoverView;

import app.logproducer.AppContextHolder;

import java.util.List;

import kotlinx.coroutines.SessionAndViewUtils;

import media.svga.SvgaLoader;

import app.image.ImageLoader;
import app.image.DisplayUtils;

/**
 * Room_房间列表适配器
 */
public class Room_RoomListAdapter extends BaseMultiItemQuickAdapter<RoomBean, BaseViewHolder> {
    public Room_RoomListAdapter() {
        // Starts with no data list; rows are supplied later through the base adapter's data
        // methods.
        super(null);
        // A type must be registered with its layout before binding; the type value carried by each
        // RoomBean decides which of these two layouts is inflated for its row.
        addItemType(RoomBean.ROOM_NORMAL, R.layout.room_layout_room_list_item);
        addItemType(RoomBean.ROOM_FILTER, R.layout.item_room_filter_tips);
    }


    /**
     * Only a GridLayoutManager gets a span lookup, because in a linear list every row is already
     * full width. For example, in a 2-column grid a ROOM_FILTER row returns span 2 and fills the
     * line, while each room card returns 1 and two cards share a line.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) layoutManager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    //筛选提示占满整行
                    return getItemViewType(position) == RoomBean.ROOM_FILTER ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    /**
     * Fills one row. Filter rows return early; room cards are set up in a fixed order, and later
     * steps can override earlier ones: the password step turns the avatar overlay back on even
     * after the status step hid it.
     */
    @Override
    public void convert(BaseViewHolder helper, RoomBean item) {

        // The filter layout only has its no_users text changed here; the method returns before any
        // room-card view is looked up.
        if (helper.getItemViewType() == RoomBean.ROOM_FILTER) {
            TextView noUser = (TextView) helper.getView(R.id.no_users);
            if (helper.getAdapterPosition() == 0) {
                noUser.setVisibility(View.GONE);
            } else {
                noUser.setVisibility(View.GONE);
            }
            return;
        }

        // A null item stops binding before any room-card view is changed.
        if (item == null) {
            return;
        }

        ImageView pk = ((ImageView) helper.getView(R.id.iv_room_pk));
        RoomCoverView iv_room_thumb = helper.getView(R.id.iv_room_thumb);
        TextView tv_room_title = helper.getView(R.id.tv_room_title);
        TextView tv_room_owner = helper.getView(R.id.tv_room_owner);
        TextView tv_chat_room_tag = helper.getView(R.id.tv_chat_room_tag);
        TextView tv_online_number = helper.getView(R.id.tv_online_number);
        CamdyImageView iv_living_gif = helper.getView(R.id.iv_living_gif);
        ImageView iv_room_lock = helper.getView(R.id.iv_room_lock);

        ImageView iv_country_img = helper.getView(R.id.iv_country_img);
        RoomListFlagView iv_room_no_few = helper.getView(R.id.room_list_flag);
        View close = helper.getView(R.id.tv_close);
        TextView gameAction = helper.getView(R.id.room_game_action);
        ImageView gameSign = helper.getView(R.id.room_game_sign);
        final ImageView avatarCloseBg = helper.getView(R.id.iv_avatar_close_bg);
        ImageView itemDecoration = helper.getView(R.id.room_list_item_decoration);


        // The PK icon wins when both inPk and inLuckyWheel are true; the icon is hidden only when
        // both flags are false.
        if (item.inPk || item.inLuckyWheel) {
            pk.setVisibility(View.VISIBLE);
            if (item.inPk) {
                pk.setImageResource(R.drawable.iv_room_pk);
            } else {
                pk.setImageResource(R.drawable.iv_room_luckwheel_new);
            }
        } else {
            pk.setVisibility(View.GONE);
        }

        // The cover loads with a default drawable passed as the placeholder.
        ImageLoader.loadImageWithSize(iv_room_thumb, item.cover, R.drawable.vidstatus_user_personal_default_no_gender);
        tv_room_title.setText(item.title);
        // Status 2 shows the closed look: tag, live indicator, online count and both game views
        // are hidden, and the close label and avatar overlay are shown. Any other status shows the
        // live views, sets the badge and fills the game views.
        if (item.status == 2) {
            tv_chat_room_tag.setVisibility(View.GONE);
            iv_living_gif.setVisibility(View.GONE);
            tv_online_number.setVisibility(View.GONE);
            gameAction.setVisibility(View.GONE);
            gameSign.setVisibility(View.GONE);
            avatarCloseBg.setVisibility(View.VISIBLE);
            close.setVisibility(View.VISIBLE);
        } else {
            avatarCloseBg.setVisibility(View.GONE);
            close.setVisibility(View.GONE);
            iv_living_gif.setVisibility(View.VISIBLE);
            tv_online_number.setVisibility(View.VISIBLE);
            tv_chat_room_tag.setVisibility(View.VISIBLE);

            setRoomTagByType(mContext, item, tv_chat_room_tag,
                    iv_living_gif);

            // A non-null gameCover marks the thumbnail as having a game and shows the game sign. A
            // null cover loads an empty string into the sign and hides it.
            iv_room_thumb.changeHasGame(item.gameCover != null);
            String gameCover = item.gameCover != null ? item.gameCover : "";
            ImageLoader.loadPicPlaceholder(gameSign, gameCover);
            gameSign.setVisibility(item.gameCover != null ? View.VISIBLE : View.GONE);
            // ludoStatus -1 hides the action button. A value of 0 shows a filled "Join" button
            // with white text, and any other value shows an outlined "Watch" button with blue
            // text.
            if (item.ludoStatus != -1) {
                gameAction.setVisibility(View.VISIBLE);
                if (item.ludoStatus == 0) {
                    gameAction.setBackgroundResource(R.drawable.shape_11r_349eff);
                    gameAction.setTextColor(Color.parseColor("#FFFFFF"));
                    gameAction.setText("Join");
                } else {
                    gameAction.setBackgroundResource(R.drawable.shape_11r_s_349eff);
                    gameAction.setTextColor(Color.parseColor("#349EFF"));
                    gameAction.setText("Watch");
                }
            } else {
                gameAction.setVisibility(View.GONE);
            }
        }
        // The subtitle prefers the announcement. An empty value, or the literal text "null", falls
        // back to the owner's userName.
        if (!TextUtils.isEmpty(item.announcement)
                && !TextUtils.equals("null", item.announcement)) {
            tv_room_owner.setText(String.valueOf(item.announcement));
        } else {
            tv_room_owner.setText(item.userName);
        }
        tv_online_number.setText(String.valueOf(item.heat));
        // A password room always shows the overlay and the lock. Without a password the overlay is
        // hidden only when status is not 2, so a closed room keeps the overlay set by the status
        // step.
        if (item.isNeedPwd()) {
            avatarCloseBg.setVisibility(View.VISIBLE);
            iv_room_lock.setVisibility(View.VISIBLE);
        } else {
            if (item.status != 2) {
                avatarCloseBg.setVisibility(View.GONE);
            }
            iv_room_lock.setVisibility(View.GONE);
        }
        // Uses the same rule as the announcement: an empty flag, or the text "null", hides the
        // country image.
        if (TextUtils.isEmpty(item.nationalFlag)
                || TextUtils.equals("null", item.nationalFlag)
        ) {
            iv_country_img.setVisibility(View.GONE);
        } else {
            iv_country_img.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(iv_country_img, item.nationalFlag);
        }
        List<RoomBean.PropDetailsBean> propDetails = item.propDetails;
        // Only the first prop entry's propUrl is drawn as the item decoration. With no props, the
        // flag view is set to GONE in all three branches. The official and own-room branches still
        // give it a drawable and label; a room counts as the viewer's own when its userId equals
        // the session's user id.
        if (propDetails != null && propDetails.size() > 0) {
            itemDecoration.setVisibility(View.VISIBLE);
            RoomBean.PropDetailsBean propDetailsBean = item.propDetails.get(0);

            ImageLoader.loadFlippedIfRtl(mContext, propDetailsBean.propUrl, itemDecoration);
        } else {
            itemDecoration.setVisibility(View.GONE);
            if (item.official) {
                iv_room_no_few.setVisibility(View.GONE);
                iv_room_no_few.setBitmapDrawable(R.drawable.room_list_flag_hayya,
                        AppContextHolder.context.getString(R.string.app_name));
            } else if (TextUtils.equals(item.userId, SessionAndViewUtils.getUserId())) {
                iv_room_no_few.setVisibility(View.GONE);
                iv_room_no_few.setBitmapDrawable(R.drawable.room_list_flag_mine,
                        AppContextHolder.context.getString(R.string.str_mine));
            } else {
                iv_room_no_few.setVisibility(View.GONE);
            }
        }
        // Seat avatars are rebuilt on every bind from item.seatUsers.
        FrameLayout flAvatar = helper.getView(R.id.fl_avatar);
        refreshRoomMemberInfo(flAvatar, item.seatUsers);

        ((TextView) helper.getView(R.id.tv_num)).setText(String.valueOf(item.heat));
        SVGAImageView svgaImageView =
                ((SVGAImageView) helper.getView(R.id.room_loading));
        // The bundled loading animation asset is started again on every bind of a room card.
        SvgaLoader.playAsset("room_loading.svga",
                svgaImageView);
    }

    /**
     * 设置房间内成员显示
     *
     * @param layout   头像容器
     * @param seatList 麦位用户头像地址，最多显示4个
     */
    private void refreshRoomMemberInfo(FrameLayout layout, List<String> seatList) {
        // The container is cleared first because holders are reused; without this, avatars from
        // earlier binds would pile up. A null or empty list leaves the container empty. At most 4
        // avatars are added, each 20dp square with a left margin of 15dp times its index, so
        // neighbours overlap by 5dp. For example, the fourth avatar (i=3) starts at 45dp, so the
        // stack is 65dp wide.
        layout.removeAllViews();
        if (seatList != null && !seatList.isEmpty()) {
            int size = seatList.size();
            if (size > 4) {
                size = 4;
            }
            for (int i = 0; i < size; i++) {
                OvalImageView imageView = new OvalImageView(mContext);
                layout.addView(imageView);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DisplayUtils.dp(20), DisplayUtils.dp(20));
                params.setMargins(DisplayUtils.dp(15) * i, 0, 0, 0);
                imageView.setLayoutParams(params);
                ImageLoader.loadAvatarPlaceholder(imageView, seatList.get(i));
            }
        }
    }

    /**
     * A non-empty gameCover takes precedence over room.type and sets a "Game" badge. Otherwise,
     * type 1 gives "Dating", 2 gives "CP", 3 gives the localized live string, and any other value
     * gives "Voice", each with its own background. Every branch puts icon_in_party_list into the
     * image: through RoomImageLoader when heat is above 0, and directly with setImageResource
     * otherwise.
     */
    public void setRoomTagByType(Context context, RoomBean room, TextView textView, CamdyImageView image) {
        if (!TextUtils.isEmpty(room.gameCover)) {
            textView.setText("Game");
            textView.setBackgroundResource(R.drawable.shape_10r_389fff_295cff);
            Drawable img = context.getResources().getDrawable(R.drawable.icon_game);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            if (room.heat > 0) {
                RoomImageLoader.loadResource(R.drawable.icon_in_party_list, image);
            } else {
                image.setImageResource(R.drawable.icon_in_party_list);
            }
            return;
        }
        switch (room.type) {
            case 1:
                textView.setText("Dating");
                textView.setBackgroundResource(R.drawable.shape_10r_ff438b_ff45bf);
                Drawable img = context.getResources().getDrawable(R.drawable.icon_dating);
                img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                if (room.heat > 0) {
                    RoomImageLoader.loadResource(R.drawable.icon_in_party_list, image);
                } else {
                    image.setImageResource(R.drawable.icon_in_party_list);
                }
                break;
            case 2:
                textView.setText("CP");
                textView.setBackgroundResource(R.drawable.shape_10r_ff50e3);
                Drawable img1 = context.getResources().getDrawable(R.drawable.icon_cp);
                img1.setBounds(0, 0, img1.getMinimumWidth(), img1.getMinimumHeight());
                if (room.heat > 0) {
                    RoomImageLoader.loadResource(R.drawable.icon_in_party_list, image);
                } else {
                    image.setImageResource(R.drawable.icon_in_party_list);
                }
                break;
            case 3:
                textView.setText(context.getString(R.string.str_live));
                textView.setBackgroundResource(R.drawable.shape_10r_ff5b96);
                Drawable img2 = context.getResources().getDrawable(R.drawable.icon_live);
                img2.setBounds(0, 0, img2.getMinimumWidth(), img2.getMinimumHeight());
                if (room.heat > 0) {
                    RoomImageLoader.loadResource(R.drawable.icon_in_party_list, image);
                } else {
                    image.setImageResource(R.drawable.icon_in_party_list);
                }
                break;
            default:
                textView.setText("Voice");
                textView.setBackgroundResource(R.drawable.theme_button_bg_30);
                Drawable img3 = context.getResources().getDrawable(R.drawable.iv_voice_white);
                img3.setBounds(0, 0, img3.getMinimumWidth(), img3.getMinimumHeight());
                if (room.heat > 0) {
                    RoomImageLoader.loadResource(R.drawable.icon_in_party_list, image);
                } else {
                    image.setImageResource(R.drawable.icon_in_party_list);
                }
                break;
        }
    }

}
