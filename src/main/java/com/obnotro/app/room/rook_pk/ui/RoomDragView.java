/*
 * Shows a draggable floating panel for a PK between two rooms. The panel includes the vote split
 * bar, supporter avatars, win, lose and draw badges, and a switch button. Incoming RoomPkInfoMsg
 * objects enter through setRoomPkInfoMsg, which drops stale ones, stores the accepted one and
 * hands its self and other room beans to setPkInfoMsg. setPkInfoMsg picks a partial or full
 * refresh by msgType. The switch button either toggles the host mute (normal PK) or drives a
 * cross-host voice link (chat PK) through RoomPkProxy calls, whose error replies can redraw the
 * button. Host-level actions such as scale, close, mute and send gift are forwarded to an
 * OnPkViewListener set by the owner of the view.
 */
package com.obnotro.app.room.rook_pk.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dallavan.match.common.widget.RadiusImageView;
import com.dallavan.match.message.pojo.RoomPkInfoMsg;
import com.dallavan.match.message.pojo.RoomPkSwitchMsg;
import com.opensource.svgaplayer.SVGAImageView;
import com.dordeno.vivashow.library.commonutils.ToastUtils;
import com.obnotro.app.room.R;
import com.obnotro.app.room.rook_pk.RoomPkCloseDialog;
import com.obnotro.app.room.rook_pk.RoomPkHelper;
import com.obnotro.app.room.rook_pk.RoomPkMicroView;
import com.obnotro.app.room.rook_pk.api.RoomPkProxy;
import com.obnotro.app.room.rook_pk.bean.RoomPkAo;
import com.obnotro.app.room.room.RoomManager;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import java.util.List;

import androidx.concurrent.futures.CurrentRoom;
import app.logproducer.AppContextHolder;
import app.storage.ClickThrottle;
import app.image.DisplayUtils;
import app.image.ImageLoader;
import app.image.RtlUtils;
import org.greenrobot.eventbus.EventBus;
import kotlinx.coroutines.SessionAndViewUtils;
import media.svga.SvgaLoader;

/**
 * A FrameLayout whose only child is the inflated PK layout; it consumes every touch on itself so
 * the whole panel can be dragged around the screen.
 */
public class RoomDragView extends FrameLayout {
    public static final String TAG = "RoomDragView";

    /**
     * Several listeners cast this to Activity to open pop-ups or enter rooms, so the view must be
     * created with an Activity context or those taps throw ClassCastException.
     */
    Context mContext;
    private LinearLayout ll_self_rank;
    private LinearLayout ll_other_rank;
    private ImageView iv_scale;
    private ImageView iv_close;
    private ImageView iv_send_gift;
    private SVGAImageView iv_state;
    private View p_self;
    private View p_other;
    private TextView tv_p_self;
    private TextView tv_p_other;
    private RadiusImageView cv_other;
    private RadiusImageView cv_self;
    private RadiusImageView cv_other_cover;
    private RelativeLayout rl_self_micro_layout;
    private RelativeLayout rl_other_micro_layout;
    private RoomPkMicroView roomPkMicroView_self;
    private RoomPkMicroView roomPkMicroView_other;
    private ImageView iv_other_mocro;
    private ImageView iv_self_state;
    private ImageView iv_other_state;
    private ImageView iv_switch_state;
    private TextView tv_mode;
    private TextView tv_time;
    /**
     * The last accepted message; null until the first setRoomPkInfoMsg, and read later by the rank
     * pop-ups, microphone animation and every switch request.
     */
    private RoomPkInfoMsg roomPkInfoMsg;
    /**
     * May be null; most call sites check it, and setPkInfoMsg calls onMute on it directly for the
     * switch message type.
     */
    OnPkViewListener onPkViewListener;

    /**
     * Raw screen coordinates of the previous touch event, updated after every event so each MOVE
     * delta is measured from the event just before it.
     */
    private int mLastX, mLastY;
    /**
     * Screen size is read once in init and not refreshed, so clamping keeps using the size at
     * creation time.
     */
    private int screenHeight;
    private int screenWidth;
    /**
     * Measured size cached by onMeasure and used to keep the panel's far edge on screen while
     * dragging.
     */
    private int width;
    private int height;
    /**
     * Set after any MOVE that shifts the panel and cleared on UP, so outside code can tell a drag
     * from a plain tap.
     */
    public boolean hasMove = false;
    private ImageView selfSupport1;
    private ImageView selfSupport2;
    private ImageView selfSupport3;
    private ImageView otherSupport1;
    private ImageView otherSupport2;
    private ImageView otherSupport3;
    private PkPunishResultView pkPunishResultView;
    private LinearLayout ll_time;
    /**
     * Time of the last accepted mute toggle; it is a field so the 10 second limit survives the
     * fresh listener each checkSwitch call installs.
     */
    private long lastClickTime;

    public RoomDragView(Context context) {
        this(context, null);
    }

    public RoomDragView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomDragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates and binds all child views and wires the static click listeners. It starts the small
     * SVGA effect and loads the own room cover from CurrentRoom before any message arrives. The
     * close button is shown only when the current user owns the room.
     */
    private void init(Context context) {
        this.mContext = context;
        screenWidth = DisplayUtils.getScreenWidth(context);
        screenHeight = DisplayUtils.getScreenHeight(context);
        // Inflating with a null root ignores the XML root's layout_ attributes; addView then gives
        // the child FrameLayout's default params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.room_pk_drag_layout_new, null);
        addView(view);
        cv_self = (RadiusImageView) view.findViewById(R.id.room_pk_self_avatar);
        cv_other = (RadiusImageView) view.findViewById(R.id.room_pk_other_avatar);
        cv_other_cover = (RadiusImageView) view.findViewById(R.id.room_pk_other_cover);
        p_self = view.findViewById(R.id.room_pk_p_self);
        p_other = view.findViewById(R.id.room_pk_p_other);
        tv_p_self = (TextView) view.findViewById(R.id.room_pk_p_self_tv);
        tv_p_other = (TextView) view.findViewById(R.id.room_pk_p_other_tv);
        iv_state = (SVGAImageView) view.findViewById(R.id.room_pk_state_p);
        iv_close = (ImageView) view.findViewById(R.id.room_pk_drag_close);
        iv_scale = (ImageView) view.findViewById(R.id.room_pk_drag_scale);
        tv_time = (TextView) view.findViewById(R.id.room_pk_remain_time);
        rl_self_micro_layout = (RelativeLayout) view.findViewById(R.id.room_pk_micro_self_layout);
        rl_other_micro_layout = (RelativeLayout) view.findViewById(R.id.room_pk_micro_other_layout);
        roomPkMicroView_self = (RoomPkMicroView) view.findViewById(R.id.room_pk_micro_self_wave);
        roomPkMicroView_other = (RoomPkMicroView) view.findViewById(R.id.room_pk_micro_other_wave);
        iv_other_mocro = (ImageView) view.findViewById(R.id.room_pk_other_micro);
        iv_self_state = (ImageView) view.findViewById(R.id.room_pk_self_win);
        iv_other_state = (ImageView) view.findViewById(R.id.room_pk_other_win);
        iv_switch_state = view.findViewById(R.id.room_pk_switch_state);
        tv_mode = view.findViewById(R.id.room_pk_mode);
        ll_self_rank = view.findViewById(R.id.self_support_rank);
        ll_other_rank = view.findViewById(R.id.other_support_rank);
        selfSupport1 = view.findViewById(R.id.self_support1);
        selfSupport2 = view.findViewById(R.id.self_support2);
        selfSupport3 = view.findViewById(R.id.self_support3);
        otherSupport1 = view.findViewById(R.id.other_support1);
        otherSupport2 = view.findViewById(R.id.other_support2);
        otherSupport3 = view.findViewById(R.id.other_support3);
        iv_send_gift = view.findViewById(R.id.room_pk_send_gift);
        pkPunishResultView = view.findViewById(R.id.punish_layout);
        ll_time = view.findViewById(R.id.time_layout);
        iv_scale.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPkViewListener != null)
                    onPkViewListener.scale();
            }
        });
        iv_send_gift.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPkViewListener != null)
                    onPkViewListener.sendGift();
            }
        });

        // Both rank pop-ups anchor at the bottom of the activity's decor view and receive the
        // current message, which is still null if none has been accepted yet.
        ll_self_rank.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new PkSupportRankPop(mContext, true, roomPkInfoMsg).showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
        });

        ll_other_rank.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new PkSupportRankPop(mContext, false, roomPkInfoMsg).showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
        });

        // In chat rooms any user tapping the other avatar jumps to the opposing room, and the
        // entry position is set to 0 first. In other rooms only non-owners jump, and owners' taps
        // are ignored.
        cv_other.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (roomPkInfoMsg == null)
                    return;
                if (RoomManager.getInstance().getRoomData().isChatRoom()) {
                    RoomPkInfoMsg.RoomPkBean otherRoom = roomPkInfoMsg.getOtherRoomBean(RoomManager.getInstance().getMyRoomId());
                    if (otherRoom != null) {
                        RoomManager.getInstance().setEnterRoomFromPos(0);
                        RoomManager.getInstance().enterRoom((Activity) mContext, "", String.valueOf(otherRoom.roomId), otherRoom.streamType, false, new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }
                    return;
                }
                if (RoomManager.getInstance().getRoomData().isOwner())
                    return;

                if (roomPkInfoMsg == null)
                    return;
                RoomPkInfoMsg.RoomPkBean otherRoom = roomPkInfoMsg.getOtherRoomBean(RoomManager.getInstance().getMyRoomId());
                if (otherRoom != null) {
                    RoomManager.getInstance().enterRoom((Activity) mContext, "", String.valueOf(otherRoom.roomId), otherRoom.streamType, false, new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            }
        });

        // setPkStateImage posts its work, so it is safe to call here before the first layout has
        // measured anything.
        SvgaLoader.playAsset("room_pk_small_effect.svga", iv_state);
        ImageLoader.loadPicPlaceholder(cv_self, CurrentRoom.get().cover);
        setPkStateImage();
        // The owner must confirm in RoomPkCloseDialog before closePk is sent. On success the
        // listener closes the panel; on failure only the server message is toasted and the panel
        // stays.
        if (RoomManager.getInstance().getRoomData() != null && RoomManager.getInstance().getRoomData().isOwner()) {
            iv_close.setVisibility(View.VISIBLE);
            iv_close.setOnClickListener(v -> {
                RoomPkCloseDialog dialog = new RoomPkCloseDialog(mContext, () -> {
                    RoomPkAo ao = new RoomPkAo();
                    ao.roomId = RoomManager.getInstance().getMyRoomId();
                    ao.userId = SessionAndViewUtils.getUserId();
                    RoomPkProxy.closePk(ao, new RetrofitCallback<Object>() {
                        @Override
                        public void onError(int code, String msg) {
                            super.onError(code, msg);
                            ToastUtils.showAppNotificationToast(msg);
                        }

                        @Override
                        public void onSuccess(Object data) {
                            if (onPkViewListener != null)
                                onPkViewListener.close();
                        }
                    });
                });
                dialog.show();
            });
        } else {
            iv_close.setVisibility(View.GONE);
        }
    }

    private void closePk(boolean animate) {
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // mLastX/mLastY are updated on DOWN too, so the first MOVE delta is measured from
                // the finger-down point.
                int dx = x - mLastX;
                int dy = y - mLastY;

                if (Math.abs(dx) > 0 || Math.abs(dy) > 0) {
                    // Positioning uses translation, not layout params, so dragging never triggers
                    // a relayout of the parent.
                    // In RTL the stored translation and the delta are mirrored into a logical offset.
                    boolean rtl = RtlUtils.isRtlLayout(AppContextHolder.context);
                    // Example LTR: translationX 100, dx 30 gives left 130. Example RTL:
                    // translationX -100, dx -30 gives 100 + 30 = 130, later stored as -130.
                    int left = rtl ? -(int) getTranslationX() - dx : (int) getTranslationX() + dx;
                    int top = (int) getTranslationY() + dy;
                    // keep the view inside the screen
                    if (left > 0) {
                        left = Math.min(left, screenWidth - width);
                    } else {
                        left = 0;
                    }
                    if (top > 0) {
                        top = Math.min(top, screenHeight - height);
                    } else {
                        top = 0;
                    }
                    // The logical offset is mirrored back, so in RTL the stored translation is
                    // negative and the panel moves toward the start edge.
                    setTranslationX(RtlUtils.isRtlLayout(AppContextHolder.context) ? -left : left);
                    setTranslationY(top);
                    hasMove = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // DOWN and CANCEL fall through to the coordinate update only, and UP ends the drag
                // state.
                hasMove = false;
                break;
        }

        mLastX = x;
        mLastY = y;

        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            setPkStateImage();
        }
    }

    public TextView getPkTimeView() {
        return tv_time;
    }

    /**
     * If both polls are 0 the method returns at once, leaving the bar, numbers and marker as they
     * were. Otherwise the own share becomes the weight of the own bar, clamped to 0.2..0.8 so
     * neither side shrinks below a fifth. Example: 300 vs 100 gives 0.75 and 0.25. Example: 50 vs
     * 950 gives 0.05, raised to 0.2 and 0.8.
     */
    public void setPkState(long self_poll, long other_poll) {
        if (self_poll == 0 && other_poll == 0)
            return;
        float val = (float) self_poll / (float) (self_poll + other_poll);
        if (val < 0.2f) {
            val = 0.2f;
        } else {
            val = Math.min(val, 0.8f);
        }
        LinearLayout.LayoutParams params_self = (LinearLayout.LayoutParams) p_self.getLayoutParams();
        params_self.weight = val;
        p_self.setLayoutParams(params_self);
        LinearLayout.LayoutParams params_other = (LinearLayout.LayoutParams) p_other.getLayoutParams();
        params_other.weight = 1 - val;
        p_other.setLayoutParams(params_other);

        tv_p_self.setText(String.valueOf(self_poll));
        tv_p_other.setText(String.valueOf(other_poll));
        setPkStateImage();
    }

    /**
     * Centres the state effect on the boundary between the two bars. Example: own bar 600 px wide,
     * effect 80 px wide, start margin 600 - 40 = 560. The work is posted so it reads widths after
     * the weight change has been applied by layout rather than mid-update.
     */
    private void setPkStateImage() {
        iv_state.post(new Runnable() {
            @Override
            public void run() {
                int w = iv_state.getMeasuredWidth();
                int self_w = p_self.getMeasuredWidth();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_state.getLayoutParams();
                params.setMarginStart(self_w - w / 2);
                iv_state.setLayoutParams(params);
            }
        });

    }

    /**
     * A message is dropped when its pkId or its state is lower than the stored one, and the two
     * checks are independent. Example: stored pkId 5 state 30, incoming pkId 6 state 20 is dropped
     * by the state check. The first message is always accepted.
     */
    public void setRoomPkInfoMsg(RoomPkInfoMsg roomPkInfoMsg) {
        if (this.roomPkInfoMsg != null) {
            if (roomPkInfoMsg.pkId < this.roomPkInfoMsg.pkId)
                return;
            if (roomPkInfoMsg.state < this.roomPkInfoMsg.state)
                return;
        }
        // The shared helper field is updated before the close check, so even a closing message is
        // published there.
        RoomPkHelper.roomPkInfoMsg = roomPkInfoMsg;
        // State 40 or above closes the panel via the listener without storing the message, so
        // this.roomPkInfoMsg keeps the previous one.
        if (roomPkInfoMsg.state >= 40) {
            if (onPkViewListener != null)
                onPkViewListener.close();
            return;
        }
        // Both beans are resolved by the current room id, and either can be null, which
        // setPkInfoMsg treats as nothing to show.
        RoomPkInfoMsg.RoomPkBean selfRoom = roomPkInfoMsg.getSelfRoomBean(RoomManager.getInstance().getMyRoomId());
        RoomPkInfoMsg.RoomPkBean otherRoom = roomPkInfoMsg.getOtherRoomBean(RoomManager.getInstance().getMyRoomId());
        this.roomPkInfoMsg = roomPkInfoMsg;
        setPkInfoMsg(selfRoom, otherRoom);
    }

    public RoomPkInfoMsg getRoomPkInfoMsg() {
        return roomPkInfoMsg;
    }

    /**
     * Needs both beans and a stored message. Type 2322 refreshes only the result badges. Type
     * 103041000 refreshes the switch button and reports mute. Type 2323 refreshes score and
     * supporters. Any other type runs the full refresh below.
     */
    private void setPkInfoMsg(RoomPkInfoMsg.RoomPkBean selfRoom, RoomPkInfoMsg.RoomPkBean otherRoom) {
        if (selfRoom == null || otherRoom == null)
            return;
        if (roomPkInfoMsg.msgType == 2322) {
            setPkEnd(selfRoom);
        } else if (roomPkInfoMsg.msgType == 103041000) {
            // Chat PKs drive the button from the cross-host switch code, and other PKs from the
            // own room's mute flag.
            if (roomPkInfoMsg.isChatPk()) {
                checkSwitch(roomPkInfoMsg.crossHostSwitch);
            } else {
                checkSwitch(selfRoom.muteRoomOwner, otherRoom.ownerUid);
            }
            onPkViewListener.onMute(selfRoom.muteRoomOwner == 1, otherRoom.ownerUid);
        } else if (roomPkInfoMsg.msgType == 2323) {
            setPkState(selfRoom.poll, otherRoom.poll);
            setSender(true, selfRoom.pkSupporters);
            setSender(false, otherRoom.pkSupporters);
        } else {
            // The full refresh shows both microphone areas, mode, covers, punishment info, score,
            // badges and supporters. The punishment view is hidden for chat PKs and the timer for
            // the others.
            rl_self_micro_layout.setVisibility(View.VISIBLE);
            rl_other_micro_layout.setVisibility(View.VISIBLE);
            tv_mode.setText(roomPkInfoMsg.pkMode == 0 ? mContext.getString(R.string.str_classic_mode) : mContext.getString(R.string.str_earning_mode));
            ImageLoader.loadPicPlaceholder(cv_other, otherRoom.cover);
            ImageLoader.loadPicPlaceholder(cv_self, selfRoom.cover);
            int state = roomPkInfoMsg.state;
            if (roomPkInfoMsg.isChatPk()) {
                checkSwitch(roomPkInfoMsg.crossHostSwitch);
                pkPunishResultView.setVisibility(View.GONE);
                ll_time.setVisibility(View.VISIBLE);
            } else {
                checkSwitch(selfRoom.muteRoomOwner, otherRoom.ownerUid);
                ll_time.setVisibility(View.GONE);
            }
            pkPunishResultView.setPunishInfo(roomPkInfoMsg.pkPunishList, roomPkInfoMsg.pkPunishOption);
            setPkState(selfRoom.poll, otherRoom.poll);
            setPkEnd(selfRoom);
            setSender(true, selfRoom.pkSupporters);
            setSender(false, otherRoom.pkSupporters);

            // State 20 shows the send-gift button and state 30 hides it; any other state leaves it
            // as it was.
            switch (state) {
                case 20:
                    iv_send_gift.setVisibility(View.VISIBLE);
                    break;
                case 30:
                    iv_send_gift.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Loads at most the first three supporter avatars into the matching side's slots and ignores
     * further entries. A null or empty list, or a shorter one, leaves the remaining slots with
     * their previous images.
     */
    private void setSender(boolean isSelf, List<RoomPkInfoMsg.RoomPkBean.SupportsBean> selfSupports) {
        if (selfSupports != null && selfSupports.size() > 0) {
            for (int i = 0; i < selfSupports.size(); i++) {
                if (i == 0)
                    ImageLoader.loadAvatarPlaceholder(isSelf ? selfSupport1 : otherSupport1, selfSupports.get(i).headImg);
                else if (i == 1)
                    ImageLoader.loadAvatarPlaceholder(isSelf ? selfSupport2 : otherSupport2, selfSupports.get(i).headImg);
                else if (i == 2)
                    ImageLoader.loadAvatarPlaceholder(isSelf ? selfSupport3 : otherSupport3, selfSupports.get(i).headImg);
            }
        }
    }

    /**
     * Badges depend on the own room's state. State 1 shows a win for self and a loss for the other
     * side, 2 the reverse, and 3 a draw on both. Other values leave the badges as they were rather
     * than hiding them.
     */
    private void setPkEnd(RoomPkInfoMsg.RoomPkBean selfRoom) {
        if (selfRoom == null) {
            return;
        }
        switch (selfRoom.state) {
            case 3:
                iv_self_state.setVisibility(View.VISIBLE);
                iv_other_state.setVisibility(View.VISIBLE);
                iv_self_state.setImageResource(R.drawable.room_pk_draw_icon);
                iv_other_state.setImageResource(R.drawable.room_pk_draw_icon);
                break;
            case 2:
                iv_self_state.setVisibility(View.VISIBLE);
                iv_other_state.setVisibility(View.VISIBLE);
                iv_self_state.setImageResource(R.drawable.room_pk_lose_icon);
                iv_other_state.setImageResource(R.drawable.room_pk_win_icon);
                break;
            case 1:
                iv_self_state.setVisibility(View.VISIBLE);
                iv_other_state.setVisibility(View.VISIBLE);
                iv_self_state.setImageResource(R.drawable.room_pk_win_icon);
                iv_other_state.setImageResource(R.drawable.room_pk_lose_icon);
                break;
        }
    }

    /**
     * Own volume always drives the own wave. The other side's wave moves only while
     * getSelfMuteRoom for this room returns 0, and nothing runs before a message is stored.
     */
    public void startMicroAnimation(boolean isSelf, int volume) {
        if (roomPkInfoMsg == null)
            return;
        if (isSelf) {
            roomPkMicroView_self.setCurrentVolum(volume);
        } else if (roomPkInfoMsg.getSelfMuteRoom(RoomManager.getInstance().getMyRoomId()) == 0)
            roomPkMicroView_other.setCurrentVolum(volume);
    }


    /**
     * Sends the inverse of the flag shown on the button, so 0 requests 1 and 1 requests 0. Success
     * changes nothing locally; the button updates when the next message arrives.
     */
    private void muteRoomOwner(int muteRoomOwner) {
        RoomPkAo ao = new RoomPkAo();
        ao.userId = SessionAndViewUtils.getUserId();
        ao.roomId = RoomManager.getInstance().getMyRoomId();
        ao.muteRoomOwner = muteRoomOwner == 0 ? 1 : 0;
        RoomPkProxy.muteRoom(ao, new RetrofitCallback<Object>() {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                ToastUtils.showAppNotificationToast(msg);
            }

            @Override
            public void onSuccess(Object data) {
            }
        });
    }

    /**
     * Uses strict comparisons, so points on any edge of the rect count as outside.
     */
    private boolean pointInRect(int x, int y, Rect rect) {
        if (x > rect.left && x < rect.right &&
                y < rect.bottom && y > rect.top) {
            return true;
        }
        return false;
    }

    /**
     * Asks the server to start a voice link for the current pkId and cname. Two specific error
     * codes redraw the button as state 0 or 1, and any other error toasts the server message.
     */
    private void applySwitch() {
        if (roomPkInfoMsg == null)
            return;
        RoomPkAo ao = new RoomPkAo();
        ao.userId = SessionAndViewUtils.getUserId();
        ao.pkId = roomPkInfoMsg.pkId;
        ao.cname = roomPkInfoMsg.cname;
        ao.roomId = RoomManager.getInstance().getMyRoomId();
        RoomPkProxy.applyConfluence(ao, new RetrofitCallback<Object>() {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                if (code == 103041100){
                    checkSwitch(0);
                }else if (code == 103041101){
                    checkSwitch(1);
                }else{
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSuccess(Object data) {
                Toast.makeText(mContext, "voice connect invitation sent", Toast.LENGTH_SHORT).show();
                // Marks this room as the launcher before drawing state 2, so this side gets the
                // waiting icon instead of the shaking accept icon.
                roomPkInfoMsg.launchRoomId = RoomManager.getInstance().getMyRoomId();
                checkSwitch(2);
            }
        });
    }

    /**
     * Accepts a pending link with opeType 1; success does nothing locally and relies on a later
     * message to redraw the button.
     */
    private void agreeSwitch() {
        if (roomPkInfoMsg == null)
            return;
        RoomPkAo ao = new RoomPkAo();
        ao.userId = SessionAndViewUtils.getUserId();
        ao.pkId = roomPkInfoMsg.pkId;
        ao.cname = roomPkInfoMsg.cname;
        ao.roomId = RoomManager.getInstance().getMyRoomId();
        ao.opeType = 1;
        RoomPkProxy.opeConfluence(ao, new RetrofitCallback<Object>() {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                if (code == 103041100){
                    checkSwitch(0);
                }else if (code == 103041101){
                    checkSwitch(1);
                }else{
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSuccess(Object data) {
            }
        });
    }

    /**
     * The button is shown to owners and admins. clearAnimation stops any shake left from an
     * earlier state 2. State 1 posts a RoomPkSwitchMsg carrying the channel name and token, and
     * states 0 and 2 post one with nulls. Any other code hides the button and the cover. Each call
     * installs a new listener that captures this call's code.
     */
    private void checkSwitch(int crossHostSwitch) {
        if (RoomManager.getInstance().getRoomData() != null && RoomManager.getInstance().getRoomData().isOwnerOrAdmin()){
            iv_switch_state.setVisibility(VISIBLE);
        }else{
            iv_switch_state.setVisibility(GONE);
        }
        iv_switch_state.clearAnimation();
        switch (crossHostSwitch) {
            case 1:
                EventBus.getDefault().post(new RoomPkSwitchMsg(1,roomPkInfoMsg.cname,roomPkInfoMsg.token, null));
                iv_other_mocro.setImageResource(R.drawable.room_pk_micro_icon);
                iv_switch_state.setImageResource(R.drawable.room_pk_state_3);
                cv_other_cover.setVisibility(View.GONE);
                break;
            case 0:
                EventBus.getDefault().post(new RoomPkSwitchMsg(0, null, null, null));
                iv_other_mocro.setImageResource(R.drawable.room_pk_micro_icon_off);
                iv_switch_state.setImageResource(R.drawable.room_pk_state_1);
                cv_other_cover.setVisibility(View.VISIBLE);
                break;
            case 2:
                EventBus.getDefault().post(new RoomPkSwitchMsg(0, null, null, null));
                iv_other_mocro.setImageResource(R.drawable.room_pk_micro_icon_off);
                // Only the receiving room gets the shaking accept icon, and the launching room
                // sees a static waiting icon.
                if (TextUtils.equals(roomPkInfoMsg.launchRoomId, RoomManager.getInstance().getMyRoomId())) {
                    iv_switch_state.setImageResource(R.drawable.room_pk_state_4);
                } else {
                    iv_switch_state.setImageResource(R.drawable.room_pk_state_2);
                    iv_switch_state.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.image_shake_anim));
                }
                cv_other_cover.setVisibility(View.VISIBLE);
                break;
            default:
                iv_switch_state.setVisibility(GONE);
                cv_other_cover.setVisibility(View.GONE);
                break;
        }
        if (iv_switch_state.getVisibility() == GONE) {
            return;
        }
        iv_switch_state.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isRapidRepeat()) {
                    return;
                }
                // Code 1 cuts the link and 0 requests it. Code 2 accepts only on the non-launching
                // side, so taps by the launcher do nothing.
                if (crossHostSwitch == 1) {
                    cutSwitch();
                } else if (crossHostSwitch == 0) {
                    applySwitch();
                } else if (crossHostSwitch == 2 && !TextUtils.equals(roomPkInfoMsg.launchRoomId, RoomManager.getInstance().getMyRoomId())) {
                    agreeSwitch();
                }
            }
        });
    }

    /**
     * Ends an active link with opeType 0 and handles errors the same way as the other link
     * requests.
     */
    private void cutSwitch() {
        if (roomPkInfoMsg == null)
            return;
        RoomPkAo ao = new RoomPkAo();
        ao.userId = SessionAndViewUtils.getUserId();
        ao.pkId = roomPkInfoMsg.pkId;
        ao.cname = roomPkInfoMsg.cname;
        ao.roomId = RoomManager.getInstance().getMyRoomId();
        ao.opeType = 0;
        RoomPkProxy.opeConfluence(ao, new RetrofitCallback<Object>() {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                if (code == 103041100){
                    checkSwitch(0);
                }else if (code == 103041101){
                    checkSwitch(1);
                }else{
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSuccess(Object data) {
            }
        });
    }

    /**
     * Normal-PK variant, shown to the owner only. Mute flag 1 covers the other avatar and shows
     * the muted icons; any other value shows the open ones.
     */
    private void checkSwitch(int muteRoomOwner, int ownerUid) {
        if (RoomManager.getInstance().getRoomData() != null && RoomManager.getInstance().getRoomData().isOwner()){
            iv_switch_state.setVisibility(VISIBLE);
        }else{
            iv_switch_state.setVisibility(GONE);
        }
        if (muteRoomOwner == 1) {
            cv_other_cover.setVisibility(View.VISIBLE);
            iv_other_mocro.setImageResource(R.drawable.room_pk_micro_icon_off);
            iv_switch_state.setImageResource(R.drawable.room_pk_voice_mute);
        } else {
            cv_other_cover.setVisibility(View.GONE);
            iv_other_mocro.setImageResource(R.drawable.room_pk_micro_icon);
            iv_switch_state.setImageResource(R.drawable.room_pk_voice_open);
        }
        if (iv_switch_state.getVisibility() == GONE) {
            return;
        }
        iv_switch_state.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isRapidRepeat()) {
                    return;
                }
                // allow toggling at most once every 10 seconds
                if (System.currentTimeMillis() - lastClickTime < 10000) {
                    ToastUtils.showResToast(R.string.str_click_tofast);
                    return;
                }
                // The timestamp is stored before the request is sent, so a failed request still
                // blocks toggling for the full 10 seconds.
                lastClickTime = System.currentTimeMillis();
                muteRoomOwner(muteRoomOwner);
            }
        });
    }

    /**
     * Callbacks to the host: scale and sendGift come from their buttons, close from a successful
     * close or an ending message, and onMute from switch messages with the mute flag and the other
     * owner's uid.
     */
    public interface OnPkViewListener {
        public void scale();

        public void close();

        public void onMute(boolean mute, int userId);

        public void sendGift();
    }

    public void setOnPkViewListener(OnPkViewListener onPkViewListener) {
        this.onPkViewListener = onPkViewListener;
    }

    /**
     * Only repositions the state marker and does not change the view's visibility.
     */
    public void setVISIBLE() {
        setPkStateImage();
    }
}
