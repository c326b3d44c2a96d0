/*
 * Shows a centred dialog with a room member's profile and the actions on them: follow, mention,
 * gift, message, call, kick out, report and admin setup. init inflates the layout, sizes the
 * window, binds the views through afterInject and registers on EventBus, and dismiss unregisters
 * it. refreshInfo drives the content by starting the account, anchor-detail and fan-limit
 * requests. Their callbacks fill the shared fields goddessDetail, anchorLimitFansLevelBeans,
 * memberBean and newCharge, and build the ll_honors badge row in whatever order the replies
 * arrive. Clicks go through onClick to the host's OnItemClickListener or to services taken from
 * ServiceLocator.
 */
package com.obnotro.app.room.room.member;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.image.DisplayUtils;
import app.image.ImageLoader;
import app.image.RtlUtils;
import app.storage.ClickThrottle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallavan.match.common.room.AnchorLimitFansLevelAo;
import com.dallavan.match.common.room.AnchorLimitFansLevelBean;
import com.dallavan.match.common.room.FansBadgeView;
import com.dallavan.match.common.room.PropDetailBean;
import com.dallavan.match.common.room.UserAvatarFrameView;
import com.dallavan.match.common.room.UserLevelOrCharmBigView;
import com.dallavan.match.common.room.UserSexOrAgeView;
import com.dallavan.match.common.room.YihaEditAo;
import com.dallavan.match.common.room.YihaiProGoddessDetail;
import com.dallavan.match.common.user.RegisterBean;
import com.dallavan.match.common.user.UserGlobals;
import com.dallavan.match.common.user.UserInfoBean;
import com.dallavan.service.agora.IArgoraService;
import com.dallavan.service.data.EventBusBaseData;
import com.dallavan.service.match.QueryFansRecordBean;
import com.dallavan.service.match.Yiha_Service;
import com.dallavan.service.room.RoomService;
import com.dordeno.vivashow.library.commonutils.ToastUtils;
import com.obnotro.app.room.R;
import com.obnotro.app.room.mine.data.Room_UserEditAo;
import com.obnotro.app.room.mine.data.Room_UserProxy;
import com.obnotro.app.room.purchase.data.Room_AccountAo;
import com.obnotro.app.room.purchase.data.Room_AccountDetail;
import com.obnotro.app.room.purchase.data.Room_PurchaseProxy;
import com.obnotro.app.room.room.RoomManager;
import com.obnotro.app.room.room.data.MemberBean;
import com.obnotro.app.room.room.data.RoomGiftDialogBean;
import com.obnotro.app.room.room.data.RoomModel;
import com.obnotro.app.room.room.member.adapter.PopActionAdapter;
import com.obnotro.app.room.room.micropop.ActionItem;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import kotlin.reflect.AppHelpers;

import kotlinx.coroutines.SessionAndViewUtils;

import org.greenrobot.eventbus.ThreadMode;

import com.obnotro.app.room.gift.GiftSender;
import app.logproducer.AppContextHolder;
import listener.FansDialogListener;
import androidx.core.content.ContextCompat;
import activity.ActivityStack;
import listener.CallKeepListener;
import listener.FansRecordListener;
import locator.ServiceLocator;

import yiha.badge.call.impl.BadgeMemberInfoLayout;

public class MemberPopView extends Dialog implements View.OnClickListener {

    public final static String MENU_REPORT = "report";
    public final static String MENU_BLOCK = "block";

    private UserAvatarFrameView popAvatar;
    private TextView popUserName;
    private LinearLayout ll_send_message;
    private View ivSendGift;
    private ImageView ivMention;
    private ImageView ivMore;
    private View cl_call_me;
    private View iv_freecard_call;
    private TextView tv_price;
    private UserLevelOrCharmBigView view_level;
    private UserLevelOrCharmBigView view_charm;
    private LinearLayout ll_honors;
    private TextView tv_id;
    private LinearLayout lin_price;
    private RecyclerView recyclerView;
    private PopActionAdapter actionAdapter;

    private UserSexOrAgeView mUserSexOrAgeView;

    private LinearLayout lin_copy_id;
    private LinearLayout llFollow;
    private FrameLayout flSuperId;
    private TextView tvSuperId;

    private GridLayoutManager layoutManager;
    /**
     * Set by setOwner; showMoreView uses it to choose between the report-only path and the owner
     * drop-down.
     */
    private boolean isOwner;
    /**
     * Chooses the Block or Unblock label in the owner drop-down, and is passed back unchanged to
     * onBlockClickListener.
     */
    private boolean isBlock;
    private TextView iv_kick_out;
    private Activity mContext;
    private OnItemClickListener mItemClickListener;

    private MemberBean memberBean;
    /**
     * Copied from the member by refreshView; when it is empty, the copy-ID click does nothing.
     */
    private String displayId;

    /**
     * Anchor detail from getAnchorUserInfo. It stays null until that reply arrives, so the click
     * handlers and showNoLimitCall check it first. It is package-visible because
     * MemberFansRecordListener reads it.
     */
    YihaiProGoddessDetail goddessDetail;
    private View rootView;
    /**
     * Star-level view built for anchors; it is kept so that the account reply can add it again
     * after clearing ll_honors.
     */
    private View anchorHonorView;

    /**
     * Set from the account reply. It adds the new-charge badge and stops queryUserOthers from
     * adding the new-user badge.
     */
    private boolean newCharge;
    /**
     * Changed only by updateFollow events; it decides whether a follow click opens the unfollow
     * dialog or sends a like.
     */
    private boolean following;


    /**
     * Keeps the Activity, because showGift checks isFinishing and isDestroyed on it and casts it
     * for a FragmentManager. init runs here, so every view field is bound before refreshInfo can
     * be called.
     */
    public MemberPopView(Activity context) {
        super(context, R.style.bottom_dialog);
        mContext = context;
        init();
    }


    //徽章列表
    private BadgeMemberInfoLayout badgeMemberInfoLayout;

    /**
     * Builds a fixed 71×14 dp badge. The 4 dp gap goes on the right in left-to-right layouts and
     * on the left in RTL, so it falls on the trailing side either way.
     */
    private View NewChargeView() {
        ImageView imageView = new ImageView(mContext);
        imageView.setImageResource(R.drawable.ic_role_new_charge);
        //本地加载

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtils.dp(71), DisplayUtils.dp(14));
        if (!RtlUtils.isRtlLayout(mContext)) {
            layoutParams.setMargins(0, 0, DisplayUtils.dp(4), 0);
        } else {
            layoutParams.setMargins(DisplayUtils.dp(4), 0, 0, 0);
        }
        imageView.setLayoutParams(layoutParams);

        return imageView;
    }

    /**
     * Same pattern as NewChargeView, with a width of 36 dp.
     */
    private ImageView NewUserView() {
        ImageView newUserBadge = new ImageView(mContext);
        newUserBadge.setImageResource(R.drawable.ic_role_new_user);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtils.dp(36), DisplayUtils.dp(14));

        if (!RtlUtils.isRtlLayout(mContext)) {
            layoutParams.setMargins(0, 0, DisplayUtils.dp(4), 0);
        } else {
            layoutParams.setMargins(DisplayUtils.dp(4), 0, 0, 0);
        }
        newUserBadge.setLayoutParams(layoutParams);

        return newUserBadge;
    }


    /**
     * Maps memberBean.identification to a role pill: 0 hides it, 1 is member, 2 is owner and 3 is
     * admin, and owner and admin each get their own background. Any other value leaves the
     * inflated layout visible with its default icon and text. It reads memberBean without a null
     * check, so it must run after refreshInfo has set a member.
     */
    private View RoomRoleView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_room_roles, null);
        ImageView ivRole = view.findViewById(R.id.iv_user_role_ic);
        TextView name = view.findViewById(R.id.tv_user_role_name);
        String nameStr = "";
        if (memberBean.identification == 0) {
            view.setVisibility(View.GONE);
        } else if (memberBean.identification == 1) {
            ivRole.setImageResource(R.drawable.live_room_user_member);
            nameStr = mContext.getString(R.string.str_member);
            name.setText(nameStr);
        } else if (memberBean.identification == 2) {
            ivRole.setImageResource(R.drawable.live_room_user_owner);
            nameStr = mContext.getString(R.string.str_owner);
            name.setText(nameStr);
            view.setBackground(mContext.getResources().getDrawable(R.drawable.shape_r27_7c40ff));
        } else if (memberBean.identification == 3) {
            ivRole.setImageResource(R.drawable.live_room_user_admin);
            nameStr = mContext.getString(R.string.str_admin);
            name.setText(nameStr);
            view.setBackground(mContext.getResources().getDrawable(R.drawable.shape_r27_ffbb0b));
        }

        // With WRAP_CONTENT the role pill grows with its translated name while the height
        // stays 14 dp.
        ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DisplayUtils.dp(14));
        if (!RtlUtils.isRtlLayout(mContext)) {
            layoutParams.setMargins(0, 0, DisplayUtils.dp(4), 0);
        } else {
            layoutParams.setMargins(DisplayUtils.dp(4), 0, 0, 0);
        }
        view.setLayoutParams(layoutParams);
        return view;
    }


    /**
     * 添加成就界面
     */
    private void addHonorView(List<PropDetailBean> honorList, List<PropDetailBean> honorLeftList) {
        if (honorLeftList == null || honorLeftList.size() == 0) {
            return;
        }

        // One ImageView per entry of honorLeftList. The layout params are read only after addView,
        // because the LinearLayout creates them when the view is added.
        for (int i = 0; i < honorLeftList.size(); i++) {
            ImageView ivHonor = new ImageView(mContext);
            ivHonor.setScaleType(ImageView.ScaleType.FIT_XY);
            ll_honors.addView(ivHonor);
            LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams)ivHonor.getLayoutParams();
            layout.width = DisplayUtils.dp(71);
            layout.height = DisplayUtils.dp(14);
            if (!RtlUtils.isRtlLayout(mContext)) {
                // The leading margin grows as 75 dp × i, which is 4 dp more than the 71 dp icon
                // width; for example, i = 2 gives 150 dp.
                layout.setMargins(DisplayUtils.dp(75) * i, 0, 0,  0);
            } else {
                layout.setMargins(0, 0, DisplayUtils.dp(75) * i, 0);
            }
            ivHonor.setLayoutParams(layout);
            ImageLoader.loadPicPlaceholder(ivHonor, honorList.get(i).propUrl);
        }

    }

    /**
     * “机构成员”
     */
    private View agencyView() {
        // Builds a 54×14 dp agency badge with the same direction-aware trailing 4 dp gap as the
        // other badges.
        ImageView imageView = new ImageView(mContext);

        imageView.setImageResource(R.drawable.iv_agency);
        //本地加载

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtils.dp(54), DisplayUtils.dp(14));
        if (!RtlUtils.isRtlLayout(mContext)) {
            layoutParams.setMargins(0, 0, DisplayUtils.dp(4), 0);
        } else {
            layoutParams.setMargins(DisplayUtils.dp(4), 0, 0, 0);
        }
        imageView.setLayoutParams(layoutParams);

        return imageView;
    }

    /**
     * Asks for the member's anchor detail as seen by the signed-in user in bean; bean and
     * bean.userInfo must be non-null. On reply it stores goddessDetail and sets up the price,
     * call, message, ID and star views. anchorHonorView is cleared first so the account reply
     * cannot add a previous member's star view again.
     */
    private void getAnchorUserInfo(final MemberBean memberBean, final RegisterBean bean) {
        anchorHonorView = null;
        YihaEditAo yihaEditAo = new YihaEditAo();
        yihaEditAo.appId = memberBean.appId;
        yihaEditAo.userId = memberBean.userId;
        yihaEditAo.consumerAppId = bean.userInfo.appId;
        yihaEditAo.consumerUserId = bean.userInfo.userId;
        yihaEditAo.token = bean.token;

        Room_UserProxy.getAngleInfoByUserId(yihaEditAo, new RetrofitCallback<YihaiProGoddessDetail>() {
            @Override
            public void onSuccess(final YihaiProGoddessDetail data) {
                goddessDetail = data;
                // A positive price means the member can be called. A price of 0 or a null reply
                // hides the message button and both call buttons.
                if (data != null && data.getPrice() > 0) {
                    // Caches the status as text keyed by vsId. goLive reads it back, and only a
                    // stored "0" lets the call start.
                    UserGlobals.anchorStatusTexts.put(goddessDetail.vsId, data.getStatus() + "");
                    tv_price.setText(String.format(mContext.getResources().getString(R.string.str_price_min), data.getPrice() + ""));
                    TextView tv_link_min = rootView.findViewById(R.id.tv_link_min1);
                    tv_link_min.setText(AppContextHolder.appContext.getString(R.string.str_price_min, String.valueOf(goddessDetail.getPrice())));
                    // When the price is in the free state, the free-card button replaces the paid
                    // call button and price row. Otherwise showNoLimitCall may go on to mark the
                    // paid call as no-threshold.
                    boolean isFree = ServiceLocator.get(Yiha_Service.class).getFreeState((int)data.getPrice());
                    if (isFree) {
                        iv_freecard_call.setVisibility(View.VISIBLE);
                        cl_call_me.setVisibility(View.GONE);
                        lin_price.setVisibility(View.GONE);
                    } else {
                        showNoLimitCall();
                        cl_call_me.setVisibility(View.VISIBLE);
                        iv_freecard_call.setVisibility(View.GONE);
                    }
                    ll_send_message.setVisibility(View.VISIBLE);
                } else {
                    ll_send_message.setVisibility(View.GONE);
                    iv_freecard_call.setVisibility(View.GONE);
                    cl_call_me.setVisibility(View.GONE);
                }
                // Runs after the price branch, so your own card never shows the call or message
                // buttons, whatever the price.
                if (memberBean.userId.equals(SessionAndViewUtils.getUserId())) {
                    cl_call_me.setVisibility(View.GONE);
                    iv_freecard_call.setVisibility(View.GONE);
                    ll_send_message.setVisibility(View.GONE);
                }
                if (goddessDetail != null) {
                    // A special ID is shown in the super-ID frame instead of the plain ID text.
                    if (goddessDetail.specialId) {
                        flSuperId.setVisibility(View.VISIBLE);
                        tv_id.setVisibility(View.GONE);
                    } else {
                        flSuperId.setVisibility(View.GONE);
                        tv_id.setVisibility(View.VISIBLE);
                    }

                    if (goddessDetail.isAnchor()) {
                        LinearLayout root = ll_honors;
                        // starLevel4Real counts in half stars. For example, 7 gives starLevel 3
                        // with a half star, so the text shows 3.5; 6 gives 3 with halfStarLevel 0,
                        // so the text shows 3.
                        int originStar = goddessDetail.starLevel4Real;
                        View honors = LayoutInflater.from(getContext()).inflate(com.dallavan.match.common.R.layout.view_anchorhonor, null);
                        int starLevel = originStar / 2;
                        float halfStarLevel;
                        boolean hasHalfStar = originStar % 2 != 0;
                        if (hasHalfStar) {
                            halfStarLevel = starLevel + 0.5f;
                        } else {
                            halfStarLevel = 0f;
                        }
                        TextView tvStarLevel = honors.findViewById(com.dallavan.match.common.R.id.tv_star);
                        if (halfStarLevel == 0f) {
                            String starText = AppContextHolder.appContext.getString(com.dallavan.match.common.R.string.str_star_num, String.valueOf(starLevel));
                            tvStarLevel.setText(starText);
                        } else {
                            String starText = AppContextHolder.appContext.getString(com.dallavan.match.common.R.string.str_star_num, String.valueOf(halfStarLevel));
                            tvStarLevel.setText(starText);
                        }
                        // Kept as well as added. If the account reply clears ll_honors after this
                        // point, it adds this view back; if that reply came earlier, this addView
                        // is the only one.
                        anchorHonorView = honors;
                        root.addView(honors);
                    }
                }
            }
        });
    }


    /**
     * Starts the call only when the cached status text for vsId is "0". Otherwise status 1 and
     * status 2 each show their own toast, and any other status does nothing. The dialog is
     * dismissed only on the success path. It needs a non-null goddessDetail, and on that path also
     * a non-null CurrentRoom.get(), whose type is appended to the source tag.
     */
    private void goLive() {
        if (UserGlobals.anchorStatusTexts.get(goddessDetail.vsId) != null && UserGlobals.anchorStatusTexts.get(goddessDetail.vsId).equals("0")) {
            UserGlobals.goLiveActivityFrom = "fromRoomMemberPop" + androidx.concurrent.futures.CurrentRoom.get().type;
            ServiceLocator.get(IArgoraService.class).CheckBeforeLianMai(mContext, goddessDetail.vsId, "FromPerson");
            dismiss();
        } else {
            if (goddessDetail.getStatus() == 1) {
                ToastUtils.showAppNotificationToast(getContext().getString(R.string.str_the_girl_is_busy));
            } else if (goddessDetail.getStatus() == 2) {
                ToastUtils.showAppNotificationToast(getContext().getString(R.string.str_the_girl_is_offline));
            }
        }
    }

    /**
     * Taps on the action grid forward the ActionItem and its position. All the other buttons share
     * onClick, which tells them apart by reference.
     */
    private void initListener() {
        actionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClickListener((ActionItem) adapter.getData().get(position), position);
                }
            }
        });
        lin_copy_id.setOnClickListener(this);
        ivMention.setOnClickListener(this);
        popAvatar.setOnClickListener(this);
        ivMore.setOnClickListener(this);
        ivSendGift.setOnClickListener(this);
        ll_send_message.setOnClickListener(this);
        iv_kick_out.setOnClickListener(this);
        cl_call_me.setOnClickListener(this);
        iv_freecard_call.setOnClickListener(this);
        llFollow.setOnClickListener(this);
    }

    private BaseQuickAdapter<PropDetailBean, BaseViewHolder> honorsAdapter;

    /**
     * Binds every view field from the inflated layout and sets up the action grid. It must run
     * before any refresh method, since those write to these fields without null checks. The
     * adapter is created before initListener because initListener attaches a listener to it. The
     * grid starts with one column and no data; refreshActionView later sets the column count.
     */
    public void afterInject(View view) {
        rootView = view;
        ivSendGift = view.findViewById(R.id.iv_send_gift);
        iv_kick_out = view.findViewById(R.id.iv_kick_out);
        tv_id = view.findViewById(R.id.tv_id);
        popAvatar = view.findViewById(R.id.iv_pop_avatar);
        popUserName = view.findViewById(R.id.tv_pop_username);
        ll_send_message = view.findViewById(R.id.ll_send_msg);
        ivMention = view.findViewById(R.id.iv_mention);
        ivMore = view.findViewById(R.id.iv_more);
        cl_call_me = view.findViewById(R.id.cl_call_me);
        iv_call_no_threshold = view.findViewById(R.id.iv_call_no_threshold);
        iv_freecard_call = view.findViewById(R.id.iv_freecard_call);
        tv_price = view.findViewById(R.id.tv_price);
        ll_honors = view.findViewById(R.id.ll_honors);
        recyclerView = view.findViewById(R.id.recyclerView_pop_action);
        lin_price = view.findViewById(R.id.lin_price);
        view_level = view.findViewById(R.id.view_level);
        view_charm = view.findViewById(R.id.view_charm);
        lin_copy_id = view.findViewById(R.id.lin_copy_id);
        tv_min_mins = view.findViewById(R.id.tv_min_mins);
        llFollow = view.findViewById(R.id.ll_follow);
        flSuperId = view.findViewById(R.id.fl_super_id);
        tvSuperId = view.findViewById(R.id.tv_super_id);
        badgeMemberInfoLayout = view.findViewById(R.id.badge_info);
        mUserSexOrAgeView = view.findViewById(R.id.user_sex);
        layoutManager = new GridLayoutManager(mContext, 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new MicroActionAdapterDecoration(mContext));
        actionAdapter = new PopActionAdapter(R.layout.room_member_micro_item, null);

        initListener();
        recyclerView.setAdapter(actionAdapter);
    }


    public int getLayoutId() {
        return R.layout.a_popview_member_info;
    }

    /**
     * Unregisters from EventBus before closing, balancing the register in init. Every close in
     * this class, including the error path of refreshInfo, comes through this override.
     */
    @Override
    public void dismiss() {
        EventBus.getDefault().unregister(MemberPopView.this);
        super.dismiss();
    }

    /**
     * Callbacks for the host. onClick returns early when no listener is set, so without one none
     * of the dialog's buttons do anything.
     */
    public interface OnItemClickListener {

        void onMentionClickListener();

        void onBlockClickListener(boolean isBlock);

        void onAvatarClickListener();

        void onReportClickListener();

        void onItemClickListener(ActionItem item, int position);

        /**
         * Receives 3 to make the member an admin and 1 to remove admin, the same values
         * RoomRoleView shows as admin and member.
         */
        void onSetAdminClick(int position, MemberBean memberBean);

    }

    /**
     * The window is the screen width minus 60 dp, wraps its height, sits centred with a 0.5 dim,
     * and closes on an outside tap. EventBus registration comes last, after afterInject, because
     * updateFollow writes into the bound llFollow.
     */
    public void init() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewHolder = inflater.inflate(getLayoutId(), null);
        //得到加载view
        setContentView(viewHolder);
        Window window = getWindow();
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lay = window.getAttributes();
        lay.dimAmount = 0.5f;
        lay.width = DisplayUtils.getScreenWidth(AppContextHolder.appContext) - DisplayUtils.dp(60);
        lay.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lay);
        //设置显示位置
        window.setGravity(Gravity.CENTER);
        afterInject(viewHolder);

        EventBus.getDefault().register(MemberPopView.this);
    }

    /**
     * Package-visible so that MemberFansRecordListener can overwrite this hint.
     */
    TextView tv_min_mins;
    /**
     * Set by the fan-limit reply or an AnchorLimitFansLevelBean event. While it is null, the
     * paid-call click returns early and showNoLimitCall does nothing.
     */
    AnchorLimitFansLevelBean anchorLimitFansLevelBeans;

    @Override
    public void onClick(View v) {
        // Drops rapid repeat taps first, then any tap when no host listener is set, and then
        // dispatches by which view was tapped.
        if (ClickThrottle.isRapidRepeat()) {
            return;
        }
        if (mItemClickListener == null) {
            return;
        }

        if (v == ivMention) {
            mItemClickListener.onMentionClickListener();
        } else if (v == popAvatar) {
            mItemClickListener.onAvatarClickListener();
        } else if (v == ivMore) {
            showMoreView(ivMore);
        } else if (v == ivSendGift) {
            showGift();
        } else if (v.equals(ll_send_message)) {
            if (goddessDetail == null) {
                return;
            }
            // Messaging needs the anchor detail. canSendMsg receives startConversation as the
            // action to run once it allows the message.
            ServiceLocator.get(Yiha_Service.class).canSendMsg(goddessDetail.appId,goddessDetail.getUserId(),goddessDetail.isAnchor(),
                    () -> startConversation());
        } else if (v.equals(iv_kick_out)) {
            // Kick-out takes the first item of the kick-out action list and reports it as position
            // 0, through the same callback the action grid uses.
            ActionItem actionItem = RoomModel.getInstance().getActionItemsKickOutRoom().get(0);
            mItemClickListener.onItemClickListener(actionItem, 0);
        } else if (v.equals(iv_freecard_call)) {
            if (goddessDetail == null) {
                return;
            }
            // Closes the dialog, then marks the free card as used for this price before opening
            // the call by vsId.
            dismiss();
            ServiceLocator.get(Yiha_Service.class).setUserFreeCard((int) goddessDetail.getPrice());
            ServiceLocator.get(IArgoraService.class).goLiveActivity(mContext, goddessDetail.vsId, "FromPerson");
        } else if (v.equals(cl_call_me)) {
            // The paid call dismisses first, so every exit below happens with the dialog already
            // closed.
            dismiss();
            if (goddessDetail == null || anchorLimitFansLevelBeans == null) {
                return;
            }
            int time = anchorLimitFansLevelBeans.linkMinMinutes;
            // First offers the call-keep dialog on the top activity. If that dialog is shown, this
            // handler returns and its finish callback continues: it shows the call-notify pop, and
            // goLive runs from the pop's callback, or directly when the pop is not shown.
            boolean show = ServiceLocator.get(RoomService.class).showCallKeepDialog(ActivityStack.getInstance().getTopActivity(), new CallKeepListener() {
                @Override
                public void finishDone() {
                    boolean show = ServiceLocator.get(Yiha_Service.class).showCallNotifyPop(mContext,
                            (int)goddessDetail.getPrice(), time, goddessDetail.getHeadImg(), goddessDetail.getNickName(), new CallKeepListener() {
                        @Override
                        public void finishDone() {
                            goLive();
                        }
                    });
                    if (!show) {
                        goLive();
                    }
                }
            });
            if (show) {
                return;
            }
            // Reached only when no call-keep dialog was shown.
            if (goddessDetail == null || TextUtils.isEmpty(goddessDetail.vsId)) {
                return;
            }
            long price = goddessDetail.getPrice();
            String vsId = goddessDetail.vsId;
            boolean isFree = ServiceLocator.get(Yiha_Service.class).getFreeState((int) price);
            // A free call goes through the notify pop, or straight to goLive when the pop is not
            // shown, and skips the gold check below.
            if (isFree) {
                boolean notifyPopShown = ServiceLocator.get(Yiha_Service.class).showCallNotifyPop(mContext,
                        (int)goddessDetail.getPrice(), time, goddessDetail.getHeadImg(), goddessDetail.getNickName(), new CallKeepListener() {
                    @Override
                    public void finishDone() {
                        goLive();
                    }
                });
                if (!notifyPopShown) {
                    goLive();
                }
                return;
            }

            String hostUserId = memberBean.userId;
            String hostAppId = memberBean.appId;

            int currencyPrice = (int) goddessDetail.getPrice();
            String avatarUrl = goddessDetail.getHeadImg();
            String nickName = goddessDetail.getNickName();

            FansDialogListener fansDialogListener = new FansDialogListener() {
                @Override
                public void sendSucceeded() {
                    goLive();
                }
            };

            RegisterBean registerObj = SessionAndViewUtils.getRegisterBean(AppContextHolder.appContext);
            int userGold = (int) registerObj.userInfo.gold;
            if (userGold < currencyPrice) {
                fansDialogListener.sendSucceeded();
            } else {
                fansDialogListener.sendSucceeded();
            }
        } else if (v.equals(lin_copy_id)) {
            // Copies the display ID as plain text and confirms with a toast; an empty ID does
            // nothing.
            if (TextUtils.isEmpty(displayId)) {
                return;
            }
            ClipboardManager cm = (ClipboardManager) this.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label", displayId);
            cm.setPrimaryClip(clipData);
            ToastUtils.showResToast(R.string.str_copy_success);
        } else if (v == llFollow) {
            // Unfollowing needs a FragmentActivity host for its dialog and is skipped otherwise;
            // when not following, the tap sends a like through the service.
            if (following) {
                if (mContext instanceof FragmentActivity) {
                    ServiceLocator.get(Yiha_Service.class).showUnFollowDialog(((FragmentActivity) mContext).getSupportFragmentManager(),
                            memberBean.appId, memberBean.userId);
                }
            } else {
                ServiceLocator.get(Yiha_Service.class).clickLike(memberBean.appId, memberBean.userId);
            }
        }
    }

    /**
     * Closes the dialog, registers the anchor's vsId, nickname and avatar with the user-info
     * provider, then opens the conversation keyed by vsId.
     */
    private void startConversation() {
        dismiss();
        ServiceLocator.get(Yiha_Service.class).setUserInfoProvider(goddessDetail.vsId, goddessDetail.getNickName(), goddessDetail.getHeadImg());
        ServiceLocator.get(Yiha_Service.class).startConversation(mContext, goddessDetail.vsId, goddessDetail.getNickName());
    }


    /**
     * Asks for the signed-in user's standing against this member's call limits. A positive
     * linkFansLevel shows the required fans level. Otherwise a linkMinMinutes of 0 or more shows
     * the minimum minutes: for example, 0 and 5 gives the at-least-5 text. A null reply keeps the
     * earlier state.
     */
    private void queryAnchorFansLimit() {
        AnchorLimitFansLevelAo ao = new AnchorLimitFansLevelAo();
        ao.userId = SessionAndViewUtils.getUserId();
        ao.anchorUserId = memberBean.userId;
        ao.anchorAppId = memberBean.appId;
        GiftSender.queryAnchorLimitFansLevel(ao, new RetrofitCallback<AnchorLimitFansLevelBean>() {
            @Override
            public void onSuccess(AnchorLimitFansLevelBean qualificationBean) {
                if (qualificationBean == null) {
                    return;
                }
                anchorLimitFansLevelBeans = qualificationBean;

                if (anchorLimitFansLevelBeans.linkFansLevel > 0) {
                    tv_min_mins.setText(String.format(AppContextHolder.appContext.getResources().getString(R.string.str_enter_fan_level), qualificationBean.linkFansLevel));
                } else if (qualificationBean.linkMinMinutes >= 0) {
                    tv_min_mins.setText(String.format(AppContextHolder.appContext.getResources().getString(R.string.str_min_at_least_s), qualificationBean.linkMinMinutes + ""));
                }

                showNoLimitCall();
            }
        });
    }
    ImageView iv_call_no_threshold;
    /**
     * Called from the fan-limit reply and from the paid branch of the anchor-detail reply. It acts
     * only once goddessDetail and anchorLimitFansLevelBeans are both set, so whichever of those
     * two replies arrives second triggers it. Only a positive fans-level requirement queries the
     * viewer's fan record toward this member, which MemberFansRecordListener then handles.
     */
    private void showNoLimitCall() {
        if (anchorLimitFansLevelBeans == null || goddessDetail == null) {
            return;
        }
        if (anchorLimitFansLevelBeans.linkFansLevel > 0) {
            String vsId = goddessDetail.vsId;
            ServiceLocator.get(Yiha_Service.class).queryFansRecord(SessionAndViewUtils.getUserId(), SessionAndViewUtils.getAppId(), memberBean.userId, memberBean.appId, 0, new MemberFansRecordListener(this));
        }
    }


    /**
     * memberBean is replaced before the checks run, even when the method then returns early with
     * the views untouched. This happens for a null member or userId, when there is no room data,
     * or when CurrentRoom.get() is null.
     */
    public void refreshInfo(final MemberBean memberBean) {
        this.memberBean = memberBean;
        if(memberBean == null || memberBean.userId == null){
            return;
        } else if (RoomManager.getInstance().getRoomData() == null) {
            return;
        }
        if(androidx.concurrent.futures.CurrentRoom.get() == null)return;

        //判断是不是自己
        if (TextUtils.equals(memberBean.userId, SessionAndViewUtils.getRegisterBean(AppContextHolder.appContext).userInfo.userId)) {
            ivMention.setVisibility(View.GONE);
            ivMore.setVisibility(View.GONE);
            llFollow.setVisibility(View.GONE);
        } else {
            ivMention.setVisibility(View.VISIBLE);
            ivMore.setVisibility(View.VISIBLE);
        }
        // Fills the ID, name and avatar from the passed bean straight away; the account reply
        // later overwrites the same fields with server values.
        refreshView(memberBean);
        Room_AccountAo ao = new Room_AccountAo();
        ao.userId = memberBean.userId;
        ao.appId = memberBean.appId != null ? memberBean.appId : "YOUR_APP_ID";
        ao.category = 0;
        RegisterBean bean = SessionAndViewUtils.getRegisterBean(AppContextHolder.appContext);
        // The quick kick-out button shows only when a super admin is viewing someone other than
        // themselves.
        if (bean != null && bean.userInfo.isSuperAdmin() &&
                !memberBean.isSelf(RoomManager.getMyUserId(), "YOUR_APP_ID")) {
            //快速踢出房间
            iv_kick_out.setVisibility(View.VISIBLE);
        } else {
            iv_kick_out.setVisibility(View.GONE);
        }

        // This is the first of three requests, followed by the account and fan-limit requests;
        // their replies may arrive in any order.
        getAnchorUserInfo(memberBean, SessionAndViewUtils.getRegisterBean(AppContextHolder.appContext));

        Room_PurchaseProxy.getUserAccountIntgr(ao, new RetrofitCallback<Room_AccountDetail>() {
            @Override
            public void onSuccess(Room_AccountDetail accountDetail) {
                if (null != accountDetail) {
                    // A reply that arrives while the app is in the background is dropped, leaving
                    // the views from the first pass.
                    if (ActivityStack.getInstance().isInBackground()) {
                        return;
                    }
                    newCharge = accountDetail.newCharge;
                    memberBean.userName = accountDetail.nickname;
                    memberBean.starResource = accountDetail.getStarResource();
                    memberBean.uid = accountDetail.uid;
                    // An age of 0 keeps the member's previous age.
                    if (accountDetail.age != 0) {
                        memberBean.age = String.valueOf(accountDetail.age);
                    }
                    // userGrade is kept only when role is "0"; any other role, or an empty one,
                    // stores -1.
                    if(!TextUtils.isEmpty(accountDetail.role) && accountDetail.role.equals("0")){
                        memberBean.userGrade = accountDetail.userGrade;
                    } else{
                        memberBean.userGrade = -1;
                    }
                    memberBean.gender = accountDetail.sex;
                    memberBean.avatarUrl = accountDetail.headImg;
                    memberBean.nobleLevel = accountDetail.nobleLevel;
                    memberBean.displayId = accountDetail.displayId;
                    memberBean.appId = accountDetail.appId;

                    refreshView(memberBean);
                    // Clears and rebuilds the badge row: the anchor star view first, then the role
                    // pill and new-charge badge, then the fan, new-user and agency badges that
                    // queryUserOthers adds later.
                    ll_honors.removeAllViews();
                    if (anchorHonorView != null) {
                        ll_honors.addView(anchorHonorView);
                    }
                    showHonorView(memberBean);

                    badgeMemberInfoLayout.setBadgeInfo(accountDetail.badgeCount, accountDetail.badges, memberBean.appId, memberBean.userId);
                }
                if (null != accountDetail) {
                    // The first prop's effect becomes the avatar frame; an empty prop list leaves
                    // the frame unchanged.
                    if (accountDetail.propDetails != null && accountDetail.propDetails.size() > 0) {
                        popAvatar.setUserFrame(accountDetail.propDetails.get(0).propEffect);
                    }
                }
            }

            @Override
            public void onError(int code, String errMsg) {
                super.onError(code, errMsg);
                // A failed account request closes the dialog.
                MemberPopView.this.dismiss();
            }
        });
        queryAnchorFansLimit();
    }

    /**
     * Receives follow-state broadcasts on the main thread. They are ignored while no member is set
     * or on your own card. An event with any other KEY leaves following unchanged but still
     * redraws the button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFollow(EventBusBaseData currEvent) {
        if (memberBean == null || TextUtils.equals(SessionAndViewUtils.getUserId(), memberBean.userId)) {
            return;
        }

        if (currEvent.KEY.equals(EventBusBaseData.showUnlikeButton)) {
            following = true;
        } else if (currEvent.KEY.equals(EventBusBaseData.showLikeButton)) {
            following = false;
        }

        boolean itemFollowed = following;
        LinearLayout likeView = llFollow;
        ImageView iv_follow = likeView.findViewById(com.dallavan.match.common.R.id.iv_follow);

        TextView tvLike = likeView.findViewById(com.dallavan.match.common.R.id.tv_follow);
        // When not following, the button uses the follow style with the add icon; when following,
        // it uses the following style and hides the icon.
        if (!itemFollowed) {
            likeView.setBackgroundResource(com.dallavan.match.common.R.drawable.shape_14r_ff326f);
            tvLike.setText(AppContextHolder.appContext.getString(com.dallavan.match.common.R.string.str_follow));
            SessionAndViewUtils.show(iv_follow);
            tvLike.setTextColor(ContextCompat.getColor(likeView.getContext(), com.dallavan.match.common.R.color.white));
            iv_follow.setImageResource(com.dallavan.match.common.R.drawable.ic_follow_add);
        } else {
            likeView.setBackgroundResource(com.dallavan.match.common.R.drawable.shape_20r_f4f6f9);
            tvLike.setText(AppContextHolder.appContext.getString(com.dallavan.match.common.R.string.str_following));
            tvLike.setTextColor(ContextCompat.getColor(AppContextHolder.appContext, com.dallavan.match.common.R.color.color_afb9c3));
            SessionAndViewUtils.hide(iv_follow);
        }
    }

    /**
     * Sets the age and sex view, then appends the role pill and, if newCharge is set, the
     * new-charge badge. After that, queryUserOthers appends the remaining badges asynchronously.
     */
    private void showHonorView(final MemberBean memberBean) {
        mUserSexOrAgeView.setAgeSex(memberBean.gender, memberBean.age);

        View roleView = RoomRoleView();
        ll_honors.addView(roleView);
        if (newCharge) {
            ll_honors.addView(NewChargeView());
        }
        queryUserOthers(memberBean.userId,memberBean.appId);
    }

    /**
     * Fetches the member's profile as seen by the signed-in user. A non-null reply starts the
     * fan-record lookup, fills the level and charm views, adds the new-user and agency badges when
     * they apply, and requests the like relation when the member can be followed.
     */
    private void queryUserOthers(String userId,String appId) {
        Room_UserEditAo ao = new Room_UserEditAo();
        ao.userId = SessionAndViewUtils.getUserId();
        ao.othersUserId = userId;
        ao.othersAppId = appId;
        Room_UserProxy.queryUserOthers(ao, new RetrofitCallback<UserInfoBean>() {
            @Override
            public void onSuccess(final UserInfoBean userInfoBean) {
                if (userInfoBean != null) {
                    queryFansRecord();

                    view_level.setUserLevelView(userInfoBean.level, 1.0f);
                    view_charm.setUserCharmView(userInfoBean.charmLevel, 1.0f);

                    PersonalRequestHHelperKt.queryUserContributionCharisma(view_level, view_charm, userId, appId);

                    // newCharge was set by the account reply before this query started, so one
                    // refresh never adds both the new-charge and new-user badges.
                    if (userInfoBean.newUser&&!newCharge) {
                        ll_honors.addView(NewUserView());
                    }
                    if(userInfoBean.isFamily()){
                        ll_honors.addView(agencyView());
                    }

                    if (userInfoBean.canFollow(memberBean.userId)) {
                        //关注
                        ServiceLocator.get(Yiha_Service.class).queryLikeRelation(memberBean.appId, memberBean.userId);
                    }
                }
            }

        });
    }

    /**
     * Looks up the member's fan record toward the room owner, taken from CurrentRoom's user and
     * app IDs, which refreshInfo already checked are present. A non-null reply appends a 14
     * dp-high fans badge. Its 4 dp gap is on the leading side, unlike the other badges, whose gap
     * trails.
     */
    private void queryFansRecord() {
        ServiceLocator.get(Yiha_Service.class).queryFansRecord(memberBean.userId, memberBean.appId, androidx.concurrent.futures.CurrentRoom.get().userId, androidx.concurrent.futures.CurrentRoom.get().appId, 0, new FansRecordListener() {
            @Override
            public void getRecordBean(QueryFansRecordBean bean) {
                if (bean != null) {
                    FansBadgeView view = new FansBadgeView(mContext);
                    ViewGroup.MarginLayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, DisplayUtils.dp(14));
                    if (!RtlUtils.isRtlLayout(mContext)) {
                        layoutParams.setMargins(DisplayUtils.dp(4), 0, 0, 0);
                    } else {
                        layoutParams.setMargins(0, 0, DisplayUtils.dp(4), 0);
                    }
                    view.setLayoutParams(layoutParams);
                    ll_honors.addView(view);
                    view.setFansLevel(bean.fansLevel, bean.fansTitle);
                }
            }
        });
    }


    /**
     * 展示礼物框
     */
    private void showGift() {
        // Acts only for a live activity. When the fragment state is already saved, no gift request
        // is posted but the dialog still closes. Otherwise a RoomGiftDialogBean with channelType 0
        // and this member is posted on EventBus.
        if (mContext != null && (!(mContext instanceof Activity) || !mContext.isFinishing())
                && (!(mContext instanceof Activity) || !mContext.isDestroyed())) {

            FragmentManager fragmentManager = ((AppCompatActivity) mContext).getSupportFragmentManager();
            if(!fragmentManager.isStateSaved()) {
                RoomGiftDialogBean bean = new RoomGiftDialogBean();
                bean.channelType = 0;
                bean.memberBean = memberBean;
                EventBus.getDefault().post(bean);
            }
            dismiss();
        }
    }

    /**
     * 设置举报弹出框
     *
     * @param showAsView 展示为哪一个view
     */
    private void showMoreView(View showAsView) {
        // Non-owners go straight to the report dialog, with the member's uid as text. Owners get a
        // drop-down with report, the admin toggle and block or unblock.
        if (!isOwner) {
            String id = String.valueOf(memberBean.uid);
            showReportPopWindow(showAsView, id, memberBean.userId, memberBean.appId);
        } else {
            final PopupWindow popupWindow = new PopupWindow(mContext);

            View contentView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.a_operation_more, null);
            popupWindow.setContentView(contentView);
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());

            //举报
            contentView.findViewById(R.id.tv_report).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Report closes only the drop-down; the dialog stays open.
                    if (mItemClickListener != null) {
                        mItemClickListener.onReportClickListener();
                        popupWindow.dismiss();
                    }
                }
            });
            //设置、移除 管理
            if (isOwner) {
                // Identification 3 shows the remove-admin button; any other value shows the
                // set-admin button.
                if (memberBean.identification == 3) {//管理员
                    contentView.findViewById(R.id.tv_admin_remove).setVisibility(View.VISIBLE);
                    contentView.findViewById(R.id.tv_admin).setVisibility(View.GONE);
                } else {
                    contentView.findViewById(R.id.tv_admin_remove).setVisibility(View.GONE);
                    contentView.findViewById(R.id.tv_admin).setVisibility(View.VISIBLE);
                }
            } else {
                contentView.findViewById(R.id.tv_admin_remove).setVisibility(View.GONE);
                contentView.findViewById(R.id.tv_admin).setVisibility(View.GONE);
            }
            contentView.findViewById(R.id.tv_admin).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onSetAdminClick(3, memberBean);
                    }
                }
            });
            contentView.findViewById(R.id.tv_admin_remove).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onSetAdminClick(1, memberBean);
                    }
                }
            });
            //block or un-block
            String blockStr = isBlock ? mContext.getString(R.string.str_unblock) : mContext.getString(R.string.str_block);
            TextView tvBlock = (TextView) contentView.findViewById(R.id.tv_block);
            tvBlock.setText(blockStr);
            tvBlock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        // Passes the current block state to the host and closes the whole dialog.
                        mItemClickListener.onBlockClickListener(isBlock);
                        MemberPopView.this.dismiss();
                    }
                }
            });
            // The drop-down is shifted 12 dp to the left in RTL layouts and 50 dp to the left
            // otherwise, relative to the more button.
            if (RtlUtils.isRtlLayout(mContext)) {
                popupWindow.showAsDropDown(showAsView, -AppHelpers.dpToPx(AppContextHolder.appContext, 12f), 0);
            } else {
                popupWindow.showAsDropDown(showAsView,  -AppHelpers.dpToPx(AppContextHolder.appContext,50f), 0);
            }
        }
    }

    public void showReportPopWindow(View view, String id, String userId,String appId) {
        // Opens the report dialog with the uid text and the user ID.
        ServiceLocator.get(Yiha_Service.class).showReportDialog(id, userId);
    }

    private void refreshView(MemberBean memberBean) {
        // The displayId field is overwritten even when empty, which turns off copying, but empty
        // IDs leave the ID texts as they were.
        this.displayId = memberBean.getDisplayId();
        if (!TextUtils.isEmpty(displayId)) {
            tv_id.setText("ID " + displayId);
            tvSuperId.setText(""+displayId);
        }

        popUserName.setText(String.valueOf(memberBean.userName));
        popAvatar.setUserAvatar(memberBean.avatarUrl,memberBean.gender);
    }

    public boolean isBlock() {
        return isBlock;
    }

    public void setBlock(boolean block) {
        isBlock = block;
    }

    public void setOwner(boolean owner) {
        isOwner = owner;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }


    /**
     * Lays out every item in one row, because the span count equals the item count: for example, 3
     * items give 3 columns. A null or empty list hides the grid.
     */
    public void refreshActionView(List<ActionItem> data) {
        if (data == null || data.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            return;
        }
        recyclerView.setVisibility(View.VISIBLE);
        layoutManager.setSpanCount(data.size());
        if (actionAdapter != null) {
            actionAdapter.setNewData(data);
        }
    }

    /**
     * Replaces the stored limits from an event without redrawing the hint or calling
     * showNoLimitCall; null events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAnchorInfo(AnchorLimitFansLevelBean record) {
        if (record != null) {
            anchorLimitFansLevelBeans = record;
        }
    }
}
