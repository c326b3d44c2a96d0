/*
 * Turns room chat messages into list rows. The constructor maps each numeric message type to a row
 * layout, and convert switches on the holder's view type to fill that layout from the item's
 * ChatResMessage. Many branches first call setUserInfoMsg, which refreshes the sender header and
 * picks the bubble background: an explicit drawable, a default shape, or a remote image loaded
 * with Glide. Tappable children are registered with addOnClickListener, so the base adapter's
 * child-click callback handles taps. Small private helpers build the text, with trailing icon
 * spans, for topic and game rows.
 */
package com.obnotro.app.room.room.chat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallavan.match.common.room.EasyImageGetter;
import com.dallavan.match.common.room.PropDetailBean;
import com.dallavan.match.common.room.RoomImageLoader;
import app.gift.widget.CamdyImageView;
import com.dallavan.match.message.pojo.ChatResMessage;
import com.dallavan.match.message.pojo.KickedRoomOther;
import com.dallavan.match.message.pojo.LuckyCoinsResult;
import com.google.gson.Gson;
import com.obnotro.app.room.R;
import com.obnotro.app.room.gift.MysteryJavaConvertKotlinKt;
import com.obnotro.app.room.room.RoomManager;
import com.obnotro.app.room.room.data.ChatResMessageMultiItem;
import com.obnotro.app.room.widget.AppaClickText;
import com.obnotro.app.room.widget.RoomChatUserInfoLayout;

import app.logproducer.AppContextHolder;
import app.image.DisplayUtils;
import app.image.ImageLoader;
import app.image.RtlUtils;
import app.image.ViewBackgroundTarget;

import java.io.File;
import java.util.List;

import kotlin.reflect.AppHelpers;

import static androidx.core.content.ContextCompat.getDrawable;

/**
 * Multi-type adapter whose layout per row is chosen from the item type through the addItemType
 * table. Rows are recycled, so a branch that hides or shows a view in one case must set it back in
 * the other case to avoid stale state.
 */
public class ChatListAdapter extends  BaseMultiItemQuickAdapter<ChatResMessageMultiItem, BaseViewHolder> {

    /**
     * Callback registered through setOnCustomItemClickListener. The field is public, so callers
     * can also read or replace it directly.
     */
    public OnCustomItemClickListener onCustomItemClickListener;
    /**
     * Three drawables for number-picture rows (type 2510). Position matters: a parsed content
     * value n shows caiquan[n - 1], so this array's length is the largest accepted value.
     */
    private int[] caiquan = {R.drawable.ic_caiquan_1, R.drawable.ic_caiquan_2, R.drawable.ic_caiquan_3};

    /**
     * The given list becomes the adapter's backing data. Several types share one layout:
     * system_msg serves 9000, 3107 and 103041011, the tip layout serves -1 and 99999, and
     * chat_item serves 0 and 1. The convert branch for each type may only look up views that exist
     * in the layout registered here.
     */
    public ChatListAdapter(List<ChatResMessageMultiItem> data) {
        super(data);
        // Registers the tip layout as the adapter's default view-type layout, alongside the
        // explicit -1 mapping below.
        setDefaultViewTypeLayout(R.layout.fragment_room_chat_item_tip);
        addItemType(-1,R.layout.fragment_room_chat_item_tip);
        addItemType(2310,R.layout.fragment_room_chat_item_announcement);
        addItemType(1,R.layout.fragment_room_chat_item);
        addItemType(2,R.layout.fragment_room_chat_gift_item);
        addItemType(2412,R.layout.fragment_room_chat_mystery_box_msg);
        addItemType(2406,R.layout.fragment_room_chat_gift_box_item);
        addItemType(2500,R.layout.fragment_room_chat_item_luck_number);
        addItemType(2510,R.layout.fragment_room_chat_item_number_pic);
        addItemType(2308,R.layout.fragment_room_chat_item_guide_send_gift);
        addItemType(2307,R.layout.fragment_room_chat_item_guide_flow);
        addItemType(0, R.layout.fragment_room_chat_item);
        addItemType(2600, R.layout.a_view_line);
        addItemType(2555, R.layout.fragment_room_chat_item_pic);
        addItemType(3102, R.layout.fragment_room_lucky_coins);
        addItemType(8000, R.layout.fragment_room_start_game);
        addItemType(7000, R.layout.fragment_room_end_game);
        addItemType(8001, R.layout.fragment_room_start_coins);
        addItemType(9000, R.layout.fragment_room_system_msg);
        addItemType(3105, R.layout.fragment_room_chat_box_gift);
        addItemType(3107, R.layout.fragment_room_system_msg);
        addItemType(99999, R.layout.fragment_room_chat_item_tip);
        addItemType(3002005, R.layout.fragment_room_chat_item_get_bean);
        addItemType(3002007, R.layout.fragment_room_chat_item_get_bean_anchor);
        addItemType(3108, R.layout.fragment_room_system_apply_msg);
        addItemType(2327, R.layout.fragment_room_system_change_takemicmode);
        addItemType(103041011, R.layout.fragment_room_system_msg);
        addItemType(103041014, R.layout.fragment_room_system_kicked_out);
    }



    /**
     * Adds one badge ImageView per entry in honorList to the given RelativeLayout. Each badge is
     * 61x12 dp and is offset by 65 dp times its index, which leaves a 4 dp gap. For example, the
     * third badge (i = 2) gets a 130 dp margin. An empty list adds nothing.
     */
    private void addHonorView( List<PropDetailBean> honorList, RelativeLayout roomChatUserInfoLayout) {
        for (int i= 0; i < honorList.size(); i++) {
            ImageView imageView = new ImageView(mContext);
            // The view must be attached first. Before addView, getLayoutParams returns null.
            // RelativeLayout.addView without params gives the child default
            // RelativeLayout.LayoutParams, which is why the cast on the next line holds.
            roomChatUserInfoLayout.addView(imageView);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            lp.width = DisplayUtils.dp(61);
            lp.height = DisplayUtils.dp(12);
            // In left-to-right layouts the offset goes into the left margin, and in RTL layouts
            // into the right margin, so badges run from the reading-direction start.
            if (!RtlUtils.isRtlLayout(mContext))
                lp.setMargins(DisplayUtils.dp(65) * i, 0, 0,0);
            else
                lp.setMargins(0,0,DisplayUtils.dp(65) *i,0);
            imageView.setLayoutParams(lp);
            lp.addRule(RelativeLayout.ALIGN_START);
            ImageLoader.loadPicPlaceholder(imageView, honorList.get(i).propUrl);
        }

    }

    /**
     * Convenience overload that passes a null drawable. The bubble then comes from the message's
     * bubble URL, or from the default shape when that URL is empty.
     */
    private void setUserInfoMsg(BaseViewHolder helper, ChatResMessageMultiItem item, int parentId) {
        setUserInfoMsg(helper,item,parentId,null);
    }

    /**
     * Requires the inflated layout to contain room_chat_user_info, because the view is cast
     * without a check. Background priority is: the given drawable, then the default 12r black
     * shape when the bubble URL is empty, then the remote bubble image. Image rows pass -1 as
     * parentId. findViewById returns null for View.NO_ID (-1), so for them only the header is
     * refreshed.
     */
    private void setUserInfoMsg(BaseViewHolder helper, ChatResMessageMultiItem item, int parentId, Drawable drawable) {
        // 引入userInfo
        ((RoomChatUserInfoLayout) helper.getView(R.id.room_chat_user_info)).refreshRoomChatUserInfo(item, helper);

        // A null parent means the layout has no view with parentId, so no background is applied.
        View viewParent = helper.getView(parentId);
        if (viewParent != null) {
            if(drawable != null){
                viewParent.setBackground(drawable);
                return;
            }
            String url = item.getChatResMessage().getBubbleUrl();
            if(TextUtils.isEmpty(url)){
                viewParent.setBackgroundResource(R.drawable.shape_12r_black20);
                return;
            }
            Context context = mContext;
            // Skips the remote load when there is no context or the hosting Activity is already
            // destroyed. Glide.with rejects a destroyed Activity with an IllegalArgumentException.
            if (TextUtils.isEmpty(url) || null == context || context instanceof Activity && ((Activity) context).isDestroyed()) {
                return;
            }
            // The bubble image is loaded as a Drawable and handed to ViewBackgroundTarget together
            // with the parent view, so it lands as that view's background rather than in an
            // ImageView.
            Glide .with(context)
                    .asDrawable()
                    .load(url)
                    .into(new ViewBackgroundTarget(context,viewParent));

        }
    }



    /**
     * The view type on the holder is the item type the base adapter used to inflate the row, so it
     * always matches the registered layout. content is read once up front for the branches that
     * use it, and it may be null or empty.
     */
    @Override
    public void convert(BaseViewHolder helper, ChatResMessageMultiItem item) {
        int type = helper.getItemViewType();
        String content = item.getChatResMessage().getContent();
        switch (type) {
            // System tip row. Text is set only when content is non-empty.
            case -1: {
                TextView tv = helper.getView(R.id.tv_system_message);
                if (!TextUtils.isEmpty(content)) {
                    tv.setText(content);
                }
                break;
            }

            // Plain chat row. Only the first entry in otherPeople is checked, and only the first
            // occurrence of "@name " (trailing space included) becomes clickable. Example: content
            // "hi @Ann there" with user name "Ann" gives the mention "@Ann ", start 3 and end 8.
            case 1: {
                setUserInfoMsg(helper, item, R.id.view_parent);
                TextView tvContent = helper.getView(R.id.tv_content);
                if (!TextUtils.isEmpty(content)) {
                    if (null != item.getChatResMessage().getOtherPeople() && item.getChatResMessage().getOtherPeople().size() > 0) {
                        SpannableString spannableString = new SpannableString(content);
                        // Entries of otherPeople are cast to QPeople, so the list must hold only
                        // that type.
                        ChatResMessage.QPeople other_people = (ChatResMessage.QPeople) item.getChatResMessage().getOtherPeople().get(0);
                        String mentionText = "@" + other_people.getUserName() + " ";
                        if (content.contains(mentionText)) {
                            int start = content.indexOf(mentionText);
                            int end = start + mentionText.length();
                            // Registering tv_content as a child-click target lets the adapter's
                            // item-child-click listener see taps on the text, including taps on
                            // the mention span.
                            helper.addOnClickListener(R.id.tv_content);
                            spannableString.setSpan(new AppaClickText(mContext, null), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.toString().substring(start, end);
                        }
                        tvContent.setText(spannableString);
                    }else{
                        tvContent.setText(content);
                    }
                }
                break;
            }
            // Gift row. The target label depends on sendType: "0" means everyone in the room, "1"
            // means everyone on mic, and any other value uses the receiver nickname. Below it, at
            // most one reward line is chosen, in priority order: reward and score together, score
            // only, reward only, then rebate ratio.
            case 2: {
                Gson gson = new Gson();
                String json = gson.toJson(item.getChatResMessage());
                setUserInfoMsg(helper, item, R.id.view_parent);
                helper.setText(R.id.tv_gift_num, mContext.getString(R.string.str_send_gift_num, "" + item.getChatResMessage().getGoodsNum()));
                String sendType = item.getChatResMessage().getReceiverNickName();
                if ("0".equals(item.getChatResMessage().getSendType())) {
                    sendType = mContext.getString(R.string.str_all_in_the_room);
                } else if ("1".equals(item.getChatResMessage().getSendType())) {
                    sendType = mContext.getString(R.string.str_all_on_mic);
                }
                helper.setText(R.id.tv_sender_name, mContext.getString(R.string.str_send_gift, sendType));

                helper.getView(R.id.tv_receiver_get).setVisibility(View.GONE);
                // Each total defaults to "0" when the message field is null, so a missing value
                // counts the same as zero in the checks below.
                String totalReward = "0";
                String totalScore = "0";
                String ratio = "0";

                if (item.getChatResMessage().getTotalReward() != null) {
                    totalReward = item.getChatResMessage().getTotalReward();
                }
                if (item.getChatResMessage().getTotalScore() != null) {
                    totalScore = item.getChatResMessage().getTotalScore();
                }
                if (item.getChatResMessage().getTotalRebate() != null) {
                    ratio = item.getChatResMessage().getTotalRebate();
                }

                String receiverText = "";
                // The comparisons are exact string matches with "0", so a value such as "0.0"
                // counts as nonzero. Example: totalReward "100" with totalScore "0" skips the
                // first two branches and builds the coins-only line with "100" colored yellow.
                if (!TextUtils.equals("0", totalReward) && !TextUtils.equals("0", totalScore)) {
                    // The number is wrapped in a font tag so that Html.fromHtml colors only the
                    // amount, not the whole localized sentence.
                    String fontStart = "<font color=#FFD41A>";
                    String fontEnd = "</font>";
                    receiverText = mContext.getString(R.string.str_receiver_get_a_total_of_1s_cions_charms_2s, fontStart + totalReward + fontEnd);
                } else if (!TextUtils.equals("0", totalScore)) {
                    String fontStart = "<font color=#FFD41A>";
                    String fontEnd = "</font>";
                    receiverText = mContext.getString(R.string.str_receivers_get_charms, fontStart + totalScore + fontEnd);
                } else if (!TextUtils.equals("0", totalReward)) {
                    String fontStart = "<font color=#FFD41A>";
                    String fontEnd = "</font>";
                    receiverText = mContext.getString(R.string.str_receivers_get_a_total_of_s_coins, fontStart + totalReward + fontEnd);
                } else if (!TextUtils.equals("0", ratio)) {
                    String fontStart = "<font color=#FFD41A>";
                    String fontEnd = "</font>";
                    receiverText = mContext.getString(R.string.str_receivers_coins_reward_back, fontStart + ratio + fontEnd);

                }

                if (!TextUtils.isEmpty(receiverText)) {
                    helper.getView(R.id.tv_receiver_get).setVisibility(View.VISIBLE);
                    // receiverText carries font-color markup, which Html.fromHtml renders as colored
                    // text.
                    helper.setText(R.id.tv_receiver_get, Html.fromHtml(String.format(receiverText)));

                } else {
                    helper.getView(R.id.tv_receiver_get).setVisibility(View.GONE);

                }
                ImageLoader.loadAvatarPlaceholder((ImageView) helper.getView(R.id.iv_gift), item.getChatResMessage().getGoodsImgUrl());
                //回馈礼物信息
                if (!TextUtils.equals("0", ratio)) {
                    // A nonzero rebate ratio swaps the normal gift block for the rebate block. The
                    // rebate block shows the same goods image, the ratio as the win number, and
                    // its own count label.
                    ImageLoader.loadAvatarPlaceholder((ImageView) helper.getView(R.id.iv_gift_2), item.getChatResMessage().getGoodsImgUrl());
                    helper.getView(R.id.ll_gift_content).setVisibility(View.GONE);
                    helper.getView(R.id.ll_gift_getRebate).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_winnum, ratio);
                    helper.setText(R.id.tv_gift_num_2, mContext.getString(R.string.str_send_gift_num_2, "" + item.getChatResMessage().getGoodsNum()));
                } else {
                    // Both blocks get an explicit visibility in each branch, because a recycled
                    // row may still show the block a previous rebate message left visible.
                    helper.getView(R.id.ll_gift_content).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ll_gift_getRebate).setVisibility(View.GONE);
                }
                break;
            }

            // System message row. Plain content takes precedence. Only when content is empty is
            // the HTML content rendered through EasyImageGetter, with 16 dp inline images and a
            // placeholder. When both are empty, the text view is not touched.
            case 103041011: {
                TextView viewById = helper.getView(R.id.system_msg_content);
                if (!TextUtils.isEmpty(content)){
                    viewById.setText(content);
                }else if (!TextUtils.isEmpty(item.getChatResMessage().getHtmlContent())){
                    EasyImageGetter easyImageGetter = new EasyImageGetter();
                    easyImageGetter.setPlaceHolder(R.drawable.tamipro_pic_place_holder)
                            .setSize(DisplayUtils.dp(16))
                            .loadHtml(item.getChatResMessage().getHtmlContent(),viewById);
                }
                break;
            }

            //踢出房间
            case 103041014: {
                // Kicked-out row. content is JSON parsed into KickedRoomOther, and its fields
                // drive both lines and both avatars. Strings are resolved from the application
                // context rather than mContext.
                KickedRoomOther kick = AppHelpers.fromJson(content, KickedRoomOther.class);
                ImageView ivKickOut = helper.getView(R.id.iv_kick_out_head);
                ImageView ivKickOperator = helper.getView(R.id.iv_kick_out_head_operator);
                TextView tvKickOutContent= helper.getView(R.id.tv_kicked_out_content);
                tvKickOutContent.setText(AppContextHolder.appContext.getString(R.string.str_kick_out_by, kick.nickName));
                TextView tvKickOperator = helper.getView(R.id.tv_kick_by_operator);
                // operatorIdentity is compared with null, so it is a boxed Integer. The null check
                // must come first, because the == 2 test below unboxes it. null shows the system
                // label, 2 shows the owner label, and any other value shows the admin label.
                if(kick.operatorIdentity == null){
                    String operator =  AppContextHolder.appContext.getString(R.string.str_system);
                    tvKickOperator.setText(AppContextHolder.appContext.getString(R.string.str_kick_out_operator, kick.operatorNickName, operator ));
                }else if (kick.operatorIdentity == 2){
                    String operator =  AppContextHolder.appContext.getString(R.string.str_owner);
                    tvKickOperator.setText(AppContextHolder.appContext.getString(R.string.str_kick_out_operator, kick.operatorNickName, operator ));
                } else {
                    String operator =  AppContextHolder.appContext.getString(R.string.str_admin);
                    tvKickOperator.setText(AppContextHolder.appContext.getString(R.string.str_kick_out_operator, kick.operatorNickName, operator ));
                }
                // Each avatar is loaded only when its URL is non-empty.
                if (!TextUtils.isEmpty(kick.headImg)){
                    ImageLoader.loadPicPlaceholder(ivKickOut, kick.headImg);
                }
                if (!TextUtils.isEmpty(kick.operatorHeadImg)){
                    ImageLoader.loadPicPlaceholder(ivKickOperator, kick.operatorHeadImg);
                }
                break;
            }

            // Fallback row for messages the client cannot render; it shows a fixed string.
            case 99999: {
                helper.setText(R.id.tv_system_message, mContext.getString(R.string.str_chat_unKnow_msg));
                break;
            }
            // Bean notice. getBeanFromOthter is read as a field, not a method call. Its value
            // fills the localized text, and the go-exchange area becomes a child-click target.
            case 3002005: {
                String beanText = mContext.getString(R.string.str_get_bean, String.valueOf(item.getChatResMessage().getBeanFromOthter));
                helper.setText(R.id.tv_system_message, beanText);
                helper.addOnClickListener(R.id.ll_goExchange);
                break;
            }
            // The amount is the gem count when the bean count is 0, otherwise the bean count. "钱"
            // and "游" are placeholder characters that the ImageSpans below replace with the
            // currency and game icons. Worked example: with str_you_get "You get" and 50 beans, messageText
            // is "You get 钱 50 from Bob" and the currency span covers index 8 to 9.
            case 3002007: {
                String messageText = null;
                if (item.getChatResMessage().getBeanFromOthter==0){
                    messageText = mContext.getString(R.string.str_you_get) + " 钱 " + item.getChatResMessage().getGemFromOthter;
                }else{
                    messageText = mContext.getString(R.string.str_you_get) + " 钱 " + item.getChatResMessage().getBeanFromOthter;
                }
                TextView tv = helper.getView(R.id.tv_system_message);
                Drawable gameDrawable = null;
                // A game icon is added only when extraGamePicUrl is non-empty and gameType is 11.
                // The URL itself is not loaded; it only enables the built-in battle icon and the
                // extra placeholder character.
                if (!TextUtils.isEmpty(item.getChatResMessage().extraGamePicUrl)) {
                    if (11 == item.getChatResMessage().gameType) {
                        gameDrawable = mContext.getResources().getDrawable(R.drawable.icon_tp_battle);
                    }
                    if (gameDrawable != null) {
                        messageText = (messageText + " from 游 " + item.getChatResMessage().getContent());
                    } else {
                        messageText = messageText + " from " + item.getChatResMessage().getContent();
                    }
                }else{
                    messageText = messageText + " from " + item.getChatResMessage().getContent();
                }
                // The currency icon follows the same test that chose the amount: a diamond when
                // the bean count is 0 (gems shown), and a bean icon otherwise.
                Drawable drawable = null;
                if (item.getChatResMessage().getBeanFromOthter==0){
                    drawable = mContext.getResources().getDrawable(R.drawable.icon_diamond_14_new);
                }else{
                    drawable = mContext.getResources().getDrawable(R.drawable.iv_beans);
                }
                // Bounds must be set before wrapping in ImageSpan, because the span sizes and
                // draws the drawable from its bounds. The currency icon is 12 dp and the game icon
                // is 14 dp.
                drawable.setBounds(0, 0, DisplayUtils.dpToPx(mContext, 12), DisplayUtils.dpToPx(mContext, 12));
                if (null != gameDrawable) {
                    gameDrawable.setBounds(0, 0, DisplayUtils.dpToPx(mContext, 14), DisplayUtils.dpToPx(mContext, 14));
                }
                ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                ImageSpan xImageSpan = new ImageSpan(gameDrawable, ImageSpan.ALIGN_BASELINE);
                // indexOf finds the first occurrence, which is the inserted placeholder as long as
                // the localized str_you_get text does not contain that character. Each span covers
                // exactly one character.
                SpannableString spannableString = new SpannableString(messageText);
                //设置  ImageSpan
                spannableString.setSpan(imageSpan, messageText.indexOf("钱"), messageText.indexOf("钱") + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                // The game span is attached only when a game drawable was chosen, matching the
                // branch that inserted its placeholder.
                if (null != gameDrawable) {
                    spannableString.setSpan(xImageSpan, messageText.indexOf("游"), messageText.indexOf("游") + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }

                tv.setText(spannableString);



                break;
            }
            // Announcement row. A literal "null" string is treated like empty content. The else
            // branch clears the click listener, so a recycled row with no announcement does not
            // keep a tap handler from an earlier bind.
            case 2310:
                TextView tv_announcement = helper.getView(R.id.tv_announcement);
                if (!TextUtils.isEmpty(content) && !TextUtils.equals("null", content)) {
                    tv_announcement.setText(content);
                    helper.addOnClickListener(R.id.ll_announcement);
                } else {
                    tv_announcement.setText("");
                    helper.getView(R.id.ll_announcement).setOnClickListener(null);
                }

                break;

            // Seat-application row with two alternative blocks. ll_1 holds the admin-facing apply
            // sentence, and ll_2 holds the nickname plus content. An extendType of 11 overrides
            // the admin view: it switches to ll_2, hides the agree button, and gives the button a
            // disabled look without a click target.
            case 3108: {
                int ownerOrSeatAdmin = item.getChatResMessage().getExtendType();
                TextView agree = helper.getView(R.id.system_msg_agree);
                // Reads owner/admin status from the RoomManager singleton, so room data must
                // already be loaded when rows bind. The same check is repeated further down.
                if (RoomManager.getInstance().getRoomData().isOwnerOrAdmin()) {
                    helper.setVisible(R.id.ll_1, true);
                    helper.setVisible(R.id.ll_2, false);
                    String applyText = "";

                    // seatType 0 picks the voice-seat wording, and any other value the boss-seat
                    // wording. The nickname is joined directly to the localized string, with no
                    // separator added here.
                    if (item.getChatResMessage().getSeatType() == 0) {
                        applyText = item.getChatResMessage().getNickName() + mContext.getResources().getString(R.string.str_apply_voice_seat);
                    } else {
                        applyText = item.getChatResMessage().getNickName() +  mContext.getResources().getString(R.string.str_apply_boss_seat);
                    }

                    helper.setText(R.id.system_msg_content, applyText);
                } else {

                    helper.setVisible(R.id.ll_1, false);
                    helper.setVisible(R.id.ll_2, true);
                    String nickName = item.getChatResMessage().getNickName() ;
                    helper.setText(R.id.system_msg_nickname_2, nickName);
                }

                if (RoomManager.getInstance().getRoomData().isOwnerOrAdmin()) {
                    // For owners and admins, extendType 11 moves the row to the ll_2 layout. Any
                    // other extendType shows the agree button, styled by seat type.
                    if (ownerOrSeatAdmin == 11) {

                        helper.setVisible(R.id.system_msg_agree, false);
                        helper.setVisible(R.id.ll_1, false);
                        helper.setVisible(R.id.ll_2, true);

                        helper.setText(R.id.system_msg_nickname_2, item.getChatResMessage().getNickName());
                        helper.setText(R.id.system_msg_content_2, item.getChatResMessage().getContent());
                    } else {
                        if (item.getChatResMessage().getSeatType() == 0) {
                            agree.setBackgroundResource(R.drawable.button_7c40ff_bg_24);
                        } else {
                            agree.setBackgroundResource(R.drawable.shape_12r_ffcb4d_ff9c27);
                        }
                        agree.setVisibility(View.VISIBLE);

                    }
                } else {
                    helper.setVisible(R.id.system_msg_agree, false);
                }
                /***
                 * 申请嘉宾，取消申请按钮样式
                 */
                if (ownerOrSeatAdmin == 11) {
                    // Clearing the listener stops taps that a previous bind of this recycled view
                    // may have enabled. The white-50 text and grey shape mark the button as
                    // inactive.
                    agree.setOnClickListener(null);
                    agree.setTextColor(mContext.getResources().getColor(R.color.white_50));
                    agree.setBackgroundResource(R.drawable.shape_r33_4dbdbd);
                } else {
                    // Registers the agree button for child clicks whenever extendType is not 11,
                    // including for viewers whose button was hidden above.
                    helper.addOnClickListener(R.id.system_msg_agree);
                }
                break;
            }

            // Treasure-box reward row. extendType 0 means a gift, 1 means coins (count taken from
            // goodsNum, shown with the built-in diamond icon), and any other value means headgear
            // named by goodsName. The count label follows layout direction: with 3 coins it reads
            // "x3" left-to-right and "3x" in RTL.
            case 3105: {
                setUserInfoMsg(helper, item, R.id.view_parent);
                ImageView iv_gift_url = helper.getView(R.id.iv_gift_url);
                String prompt = "";
                int propNum = 1;
                if (item.getChatResMessage().getExtendType() == 0) {
                    prompt = mContext.getString(R.string.str_a_gift_received_from_treasure_box);
                } else if (item.getChatResMessage().getExtendType() == 1) {
                    prompt = mContext.getString(R.string.str_got_conins_s, item.getChatResMessage().getGoodsNum());
                    propNum = item.getChatResMessage().getGoodsNum();
                } else {
                    // A null goodsName is replaced with "" on the message object itself, so later
                    // binds of the same item also see the empty name.
                    if (item.getChatResMessage().getGoodsName() == null) {
                        item.getChatResMessage().setGoodsName("");
                    }
                    prompt = mContext.getString(R.string.str_got_headgear, item.getChatResMessage().getGoodsName());
                }
                if (item.getChatResMessage().getExtendType() != 1) {
                    ImageLoader.loadImage(iv_gift_url, item.getChatResMessage().getGoodsImgUrl());
                } else {
                    iv_gift_url.setImageResource(R.drawable.icon_diamond_32);
                }

                helper.setText(R.id.tv_content, prompt);
                if (RtlUtils.isRtlLayout(mContext))
                    helper.setText(R.id.tv_num, propNum + "x");
                else
                    helper.setText(R.id.tv_num, "x" + propNum);

                break;
            }

            // Mic-mode change notice; it shows the message content as is.
            case 2327: {
                TextView txt = helper.getView(R.id.system_msg_apply_micmode);
                txt.setText(item.getChatResMessage().getContent());

                break;
            }
            // End-of-game row. goodsNum doubles as a status here: only values 1 and 2 show the
            // divider and the reward block with its image and result text, and other values hide
            // both. The winner line comes from getEndWheelContent.
            case 7000: {

                ChatResMessage chatResMessage = item.getChatResMessage();
                int stautuType = chatResMessage.getGoodsNum();
                View lineView = helper.getView(R.id.item_end_game_line);
                LinearLayout rewardView = helper.getView(R.id.item_end_game_reward_layout);

                if (stautuType == 1 || stautuType == 2) {
                    lineView.setVisibility(View.VISIBLE);
                    rewardView.setVisibility(View.VISIBLE);
                    ImageView rewardImg = helper.getView(R.id.item_end_game_reward);
                    ImageLoader.loadPicPlaceholder(rewardImg, chatResMessage.getGoodsImgUrl());

                    helper.setText(R.id.item_end_game_num, chatResMessage.getResult() != null ? chatResMessage.getResult() : "");
                } else {
                    lineView.setVisibility(View.GONE);
                    rewardView.setVisibility(View.GONE);
                }

                helper.setText(R.id.end_wheel_winner, getEndWheelContent(item));
                break;
            }
            // Topic-update row in the shared system layout; getTopicUpdateMsg builds its text.
            case 9000: {
                helper.setText(R.id.system_msg_content, getTopicUpdateMsg(item));
                break;
            }
            // Generic system text in the shared system layout; the content is shown unchanged.
            case 3107: {
                helper.setText(R.id.system_msg_content, item.getChatResMessage().getContent());
                break;
            }
            // Lucky-coins result row. content is JSON parsed into LuckyCoinsResult. A null parse
            // result leaves the row as the layout or a previous bind left it. With no red packets,
            // a "no one" line is shown and the list and detail views are hidden.
            case 3102: {
                LuckyCoinsResult result = AppHelpers.fromJson(item.getChatResMessage().getContent(), LuckyCoinsResult.class);
                if (result != null) {
                    List<LuckyCoinsResult.RedPacketsBean> redPackets = result.getRedPackets();
                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder("");
                    TextView resultDesc = helper.getView(R.id.item_lucky_coins_desc);
                    TextView resultList = helper.getView(R.id.item_lucky_coins_list);
                    TextView resultDetail = helper.getView(R.id.item_lucky_coins_detail);
                    String desc;
                    if (redPackets == null || redPackets.size() <= 0) {
                        desc = mContext.getString(R.string.lucky_result_no_one);
                        resultDetail.setVisibility(View.GONE);
                        resultList.setVisibility(View.GONE);
                    } else {
                        desc = mContext.getString(R.string.lucky_result_desc, result.getNickName());
                        for (int index = 0; index < redPackets.size(); index++) {
                            // Stops after index 2, so at most three winners are listed. Five
                            // packets produce three lines, each ending in a newline, including the
                            // last.
                            if (index > 2)
                                break;
                            LuckyCoinsResult.RedPacketsBean redPacketsBean = redPackets.get(index);
                            SpannableString coinSpan = new SpannableString(mContext.getString(R.string.lucky_coins_number, redPacketsBean.getCoin()));
                            // Only the coin amount is colored #FFC244. The winner label before it
                            // keeps the view's default color.
                            coinSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC244")), 0, coinSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            stringBuilder.append(mContext.getString(R.string.lucky_result_reward_s, redPacketsBean.getNickName())).append(" ").append(coinSpan).append("\n");
                        }
                        resultDetail.setVisibility(View.VISIBLE);
                        // The underline comes from the paint flag, so it covers the whole detail
                        // text without needing a span.
                        resultDetail.getPaint().setUnderlineText(true);
                        resultList.setVisibility(View.VISIBLE);
                        resultList.setText(stringBuilder);

                        helper.addOnClickListener(R.id.item_lucky_coins_detail);
                    }

                    resultDesc.setText(desc);
                }
                break;
            }
            // Lucky-coins start notice, with a trailing coin icon built by getStartCoinsContent.
            case 8001: {
                helper.setText(R.id.item_start_coins_content, getStartCoinsContent(item));
                break;
            }
            // Wheel-game start notice, with a trailing wheel icon built by getStartWheelContent.
            case 8000: {
                helper.setText(R.id.start_wheel_content, getStartWheelContent(item));
                break;
            }

            // Photo message. It passes -1 as parentId, so only the sender header is refreshed and
            // no bubble background is set. The photo view is registered for child clicks through
            // the int-array form of addOnClickListener. extendExtra must be present, because its
            // width and height size the view.
            case 2555: {
                setUserInfoMsg(helper, item, -1);
                int[] a = new int[1];
                int id = a[0] = R.id.msg_photo_pic;
                helper.addOnClickListener(a);
                ChatResMessage msg = item.getChatResMessage();
                int width = msg.extendExtra.width;
                int hight = msg.extendExtra.height;

                CamdyImageView roomChatImage = helper.getView(id);
                ViewGroup.LayoutParams layoutParams = roomChatImage.getLayoutParams();
                // Height is fixed at 110 dp, and width keeps the source aspect ratio using integer
                // math, with the multiplication done before the division. Example: a 600x400 image
                // with a 330 px height gives width 600 * 330 / 400 = 495 px.
                layoutParams.height = AppHelpers.dpToPx(mContext, 110.0F);
                layoutParams.width = width * layoutParams.height / hight;
                roomChatImage.setLayoutParams(layoutParams);
                // Content starting with "http" is treated as a remote URL. The processing query
                // for webp output is appended unless the URL already carries a processing query or
                // ends in .gif. Any other content is treated as a local file path.
                if (msg.getContent().startsWith("http")) {
                    // remote images other than gifs are requested as webp
                    roomChatImage.setImageURI(!TextUtils.isEmpty(content) && !content.contains("?x-oss-process") && !content.endsWith(".gif")
                            ? content + "?x-oss-process=image/format,webp" : content);
                } else {
                    // RoundedCorners takes its radius in pixels, so local previews get 6 px
                    // corners regardless of screen density.
                    RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(6));
                    Glide.with(roomChatImage)
                            .load(Uri.fromFile(new File(msg.getContent())))
                            .apply(requestOptions)
                            .into(roomChatImage);
                }
                break;
            }

            // Number-picture row. content is parsed as an integer, and a parse failure keeps the
            // default of 1. Any value outside 1 to caiquan.length is also reset to 1. Example: "3"
            // shows caiquan[2], while "7" or "abc" shows caiquan[0].
            case 2510: {
                setUserInfoMsg(helper, item, -1);
                CamdyImageView msgPhotoPic = helper.getView(R.id.msg_photo_pic);

                int aa = 1;
                try {
                    aa = Integer.parseInt(item.getChatResMessage().getContent());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (aa < 1 || aa > caiquan.length) {
                    aa = 1;
                }
                RoomImageLoader.loadResource(caiquan[aa - 1], msgPhotoPic);
                break;
            }

            // Lucky-number row. Empty content, or content of at most one character, gets the
            // lucky-number label; longer content gets the dice label. The number view shows the
            // content itself.
            case 2500:
                setUserInfoMsg(helper, item, R.id.view_parent);
                TextView lucky_desc = helper.getView(R.id.tv_content);
                TextView lucky_number = helper.getView(R.id.tv_content_number);
                String number_content = item.getChatResMessage().getContent();
                if (TextUtils.isEmpty(number_content) || number_content.length() <= 1) {
                    lucky_desc.setText(mContext.getString(R.string.str_lucky_number));
                } else {
                    lucky_desc.setText(mContext.getString(R.string.str_dice_number));
                }
                lucky_number.setText(String.valueOf(item.getChatResMessage().getContent()));
                break;
            // Guide row prompting a gift. The whole container is a child-click target, and the
            // message text comes from content.
            case 2308:
                helper.addOnClickListener(R.id.ll_guide_send_gift);
                helper.setText(R.id.tv_message, item.getChatResMessage().getContent());
                break;
            // Guide row inviting the user to join. It loads the avatar using the gender flag,
            // shows a fixed join text read from the application context, and registers the join
            // button for child clicks.
            case 2307:
                ImageLoader.loadAvatar((ImageView) helper.getView(R.id.iv_avatar), item.getChatResMessage().getAvater(), item.getChatResMessage().getGenderFlag());
                String joinText = AppContextHolder.appContext.getResources().getString(R.string.str_join_my_room_2);
                helper.setText(R.id.tv_nickname, item.getChatResMessage().getNickName());
                helper.setText(R.id.tv_message, joinText);
                helper.addOnClickListener(R.id.tv_join);
                break;
            // Mystery-box row. It passes a fixed luck-gift shape, so the bubble URL is never used
            // for this type. The text itself is built by addMysteryChatMessage from the message.
            case 2412:
                setUserInfoMsg(helper, item, R.id.view_parent,getDrawable(mContext, R.drawable.shape_12r_luck_gift));
                TextView textView = helper.getView(R.id.tv_mystery_content);
                MysteryJavaConvertKotlinKt.addMysteryChatMessage(textView, item.getChatResMessage(),mContext);
                helper.addOnClickListener(R.id.tv_mystery_content);
                break;
            // Blind-box gift row. It shares the sender and target wording of the gift row but has
            // no reward calculation. Instead, the receiver line shows totalBlindBoxNum.
            case 2406:

                setUserInfoMsg(helper, item, R.id.view_parent);
                helper.setText(R.id.tv_gift_num, mContext.getString(R.string.str_send_gift_num, "" + item.getChatResMessage().getGoodsNum()));
                String sendType = item.getChatResMessage().getReceiverNickName();
                if ("0".equals(item.getChatResMessage().getSendType())) {
                    sendType = mContext.getString(R.string.str_all_in_the_room);
                } else if ("1".equals(item.getChatResMessage().getSendType())) {
                    sendType = mContext.getString(R.string.str_all_on_mic);
                }
                helper.setText(R.id.tv_sender_name, mContext.getString(R.string.str_send_gift, sendType));

                helper.getView(R.id.tv_receiver_get).setVisibility(View.GONE);
                //盲盒局

                String totalBlindBoxNum = item.getChatResMessage().getTotalBlindBoxNum();

                // The receiver line is hidden above but made visible again here, so it ends
                // visible for every blind-box row. Its text is replaced only when totalBlindBoxNum
                // is non-empty.
                TextView tv_receiver_get = helper.getView(R.id.tv_receiver_get);
                tv_receiver_get.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(totalBlindBoxNum)){
                    tv_receiver_get.setText(totalBlindBoxNum);
                }

                // The detail link is hidden on every bind, while its child-click registration
                // below stays in place.
                TextView seeDetail = helper.getView(R.id.see_detail);

                seeDetail.setVisibility(View.GONE);

                /***
                 * 去掉查看详情
                 */
                helper.addOnClickListener(R.id.see_detail);
                ImageLoader.loadPicPlaceholder((ImageView) helper.getView(R.id.iv_gift), item.getChatResMessage().getGoodsImgUrl());

                break;
            default:
                break;
        }

    }

    /**
     * The displayed name falls back from userName to nickName to an empty string. The name is then
     * joined directly to content with no separator, because append("") adds nothing.
     */
    private String getTopicUpdateMsg(ChatResMessageMultiItem item) {
        String lastName = item.getChatResMessage().getUserName();
        if (lastName == null) {
            lastName = item.getChatResMessage().getNickName();
            if (lastName == null)
                lastName = "";
        }
        return new StringBuilder().append(lastName).append("").append(item.getChatResMessage().getContent()).toString();
    }

    /**
     * Same name fallback as the topic message. Two spaces are appended and the image span replaces
     * only the last one, leaving one space as a gap before the 20 dp wheel icon. Example: a
     * 20-character localized text becomes 22 characters, with the span over index 21 to 22.
     */
    private SpannableString getStartWheelContent(ChatResMessageMultiItem item) {
        String lastName = item.getChatResMessage().getUserName();
        if (lastName == null) {
            lastName = item.getChatResMessage().getNickName();
            if (lastName == null)
                lastName = "";
        }
        String endStr = mContext.getString(R.string.lucky_wheel_start_game, lastName);
        /***
         替换字符串
         */
        SpannableString spanString = new SpannableString(endStr + "  ");
        int index = spanString.length();
        Drawable icon = mContext.getResources().getDrawable(R.drawable.lucky_wheel_float);
        icon.setBounds(0, 0, DisplayUtils.dp(20), DisplayUtils.dp(20));
        spanString.setSpan(new ImageSpan(icon), index - 1, index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    /**
     * Builds the lucky-coins start line from the name fallback and goodsNum. As in
     * getStartWheelContent, the final of two appended spaces is replaced by a 20 dp red coin icon.
     */
    private SpannableString getStartCoinsContent(ChatResMessageMultiItem item) {
        String lastName = item.getChatResMessage().getUserName();
        if (lastName == null) {
            lastName = item.getChatResMessage().getNickName();
            if (lastName == null)
                lastName = "";
        }
        String endStr = mContext.getString(R.string.lucky_coins_start_msg, lastName, String.valueOf(item.getChatResMessage().getGoodsNum()));
        /***
         替换字符串
         */
        SpannableString spanString = new SpannableString(endStr + "  ");
        int index = spanString.length();
        Drawable icon = mContext.getResources().getDrawable(R.drawable.lucky_coins_red);
        icon.setBounds(0, 0, DisplayUtils.dp(20), DisplayUtils.dp(20));
        spanString.setSpan(new ImageSpan(icon), index - 1, index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    /**
     * Produces "name" + " " + the localized end-of-game text, using the same userName, nickName,
     * empty-string fallback as the other helpers.
     */
    private String getEndWheelContent(ChatResMessageMultiItem item) {
        String lastName = item.getChatResMessage().getUserName();
        if (lastName == null) {
            lastName = item.getChatResMessage().getNickName();
            if (lastName == null)
                lastName = "";
        }
        String endStr = new StringBuilder().append(lastName).append(" ").append(mContext.getString(R.string.lucky_wheel_end_game)).toString();
        return endStr;
    }

    /**
     * Callback that receives the whole message item rather than a view or position.
     */
    public interface OnCustomItemClickListener {
        void onCustomItemClickListener(ChatResMessageMultiItem item);
    }

    /**
     * Stores the listener in the public field, replacing any earlier one; passing null clears it.
     */
    public void setOnCustomItemClickListener(OnCustomItemClickListener listener) {
        onCustomItemClickListener = listener;
    }

}
