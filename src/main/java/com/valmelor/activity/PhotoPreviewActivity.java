/*
 * Shows another user's photos, or one private photo or video, full screen, with buttons to chat,
 * start a paid or free video call, open the profile, and report or block the user. onCreate reads
 * the list type, position, media bean and vsId from the Intent and builds the media view. initView
 * then starts postUserVsId, whose success fills mInfo and the header and then calls getBlackUser
 * to set isBlack. The chat, profile and block clicks, and the call clicks once permissions are
 * held, do nothing until mInfo is loaded. Blocking makes a server call first, and only on success
 * updates the RongIM blacklist, the stored comma-separated Blacklist string and isBlack.
 */
package com.valmelor.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dallavan.match.common.user.UserGlobals;
import com.wellanix.framework.architecture.BaseActivity;
import com.valmelor.ActivityManager;
import com.valmelor.MYApplication;
import com.valmelor.UserModel;
import com.valmelor.data.BaseResponse;
import com.valmelor.data.OnSuccessAndFaultListener;
import com.valmelor.data.OnSuccessAndFaultSub;
import com.valmelor.data.account.AccountDataManager;
import com.valmelor.data.bean.AngleInfoByUserIdBean;
import com.valmelor.data.bean.BlockUserBody;
import com.valmelor.data.bean.ResponseBody;
import com.valmelor.data.bean.UserAuthBean;
import com.valmelor.data.bean.UserDetailsResponse;
import com.valmelor.data.bean.YihaUserInfo;
import com.valmelor.fragment.VideoHelper;
import com.valmelor.im.IMHelper;
import com.valmelor.util.ActivityHelper;
import com.valmelor.util.HomeHelper;
import com.valmelor.util.ImageLoadUtils;
import com.valmelor.util.StatusBar;
import com.valmelor.util.ToolUtils;
import com.valmelor.widget.PhotoLooperPager;
import com.qualerex.chatplay.databinding.PhotoPreviewLayoutBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.rong.imkit.R;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.Map;

import kotlinx.coroutines.CoroutineUtilsKt;

import log.LogHelper;

import org.greenrobot.eventbus.ThreadMode;

import app.permission.PermissionChecks;
import app.permission.PermissionRequester;

import app.storage.RoomGuideStore;

import app.util.KeyValue;

public class PhotoPreviewActivity extends BaseActivity {

    private int mType; //0图片，1私密图片，2私密视频
    /**
     * Index into mBean.getSecrets() for the private photo and video types; the cover pager does
     * not use it.
     */
    private int mPosition;
    /**
     * Media source passed in the Intent: covers feed the looping pager, secrets feed types 1 and
     * 2, and its price drives the price label and which call button shows.
     */
    private AngleInfoByUserIdBean mBean;
    /**
     * Owns the video view added under R.id.parent; it is paused, resumed and released with this
     * activity's lifecycle.
     */
    private VideoHelper mVideoHelper;

    /**
     * Id of the user whose media is shown; used to fetch their profile, open the IM conversation
     * and add or remove them on the RongIM blacklist.
     */
    private String vsId;
    /**
     * Profile returned by postUserVsId; null until that request succeeds, so the chat, call,
     * profile and block clicks check it first.
     */
    private YihaUserInfo mInfo;
    private PhotoPreviewLayoutBinding binding;
    /**
     * Inverted flag: 0 means blocked. The field starts at 1 and only getBlackUser or a
     * block/unblock success changes it.
     */
    private int isBlack = 1; //0-拉黑 1-未拉黑

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBar statusBar = new StatusBar(this);
        statusBar.setStatusBarColor(R.color.transparent);
        statusBar.setTextColor(true);
        binding = PhotoPreviewLayoutBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        mType = getIntent().getIntExtra("listType", 0);
        mPosition = getIntent().getIntExtra("listPosition", 0);
        mBean = (AngleInfoByUserIdBean) getIntent().getSerializableExtra("AngleInfoByUserIdBean");
        // Built after the binding is inflated because it takes binding.videoImg; initView later
        // asks it to add the video.
        mVideoHelper = new VideoHelper((FrameLayout) findViewById(R.id.parent), this, binding.videoImg,
            mBean);

        // Read before initView, which passes it to postUserVsId.
        vsId = getIntent().getStringExtra("vsId");
        initView();
        viewClick();
        // Hides the call row when the viewer is looking at their own media.
        if (TextUtils.equals(vsId, UserModel.getUser().getUserInfo().getId()))
            binding.vipCallLin.setVisibility(View.GONE);
        // Registered last and unregistered in onDestroy; it delivers refreshFreeLinkState events
        // to getEventBusData.
        EventBus.getDefault().register(this);

    }


    private void initView() {
        // Type 0 shows the looping cover pager. Types 1 and 2 take the same path: the secret at
        // mPosition is shown as a still image with its video added over it.
        if (mType == 0) {
            //图片
            binding.looperPager.setVisibility(View.VISIBLE);
            setPhoto();
        } else if (mType == 1) {
            //私密照
            binding.looperPager.setVisibility(View.GONE);
            binding.videoImg.setVisibility(View.VISIBLE);
            // Bounds check: if the position is past the end of secrets, the image view stays
            // visible but nothing is loaded into it.
            if (mBean.getSecrets().size() > mPosition) {
                ImageLoadUtils.loadImg(binding.videoImg, mBean.getSecrets().get(mPosition).getUrl());
                mVideoHelper.createVideoViewThenAdd(mBean.getSecrets().get(mPosition).getVideoAddress());
            }
        } else if (mType == 2) {
            //视频
            binding.looperPager.setVisibility(View.GONE);
            binding.videoImg.setVisibility(View.VISIBLE);
            if (mBean.getSecrets().size() > mPosition) {
                ImageLoadUtils.loadImg(binding.videoImg, mBean.getSecrets().get(mPosition).getUrl());
                mVideoHelper.createVideoViewThenAdd(mBean.getSecrets().get(mPosition).getVideoAddress());
            }
        }

        // The price is shown as plain text; showFreeState picks the free call button or the paid
        // one, the same rule getEventBusData reapplies later.
        binding.priceTv.setText(mBean.getPrice() + "");
        if (HomeHelper.showFreeState(mBean.getPrice())) {
            binding.videoButtonFree.setVisibility(View.VISIBLE);
            binding.videoButton.setVisibility(View.GONE);
        } else {
            binding.videoButtonFree.setVisibility(View.GONE);
            binding.videoButton.setVisibility(View.VISIBLE);
        }
        getUserAccountDetail();
        // Starts the profile fetch; its callback fills mInfo and then checks the block state.
        postUserVsId(vsId);
    }

    private void setPhoto() {
        // The adapter reports Integer.MAX_VALUE pages and maps each page back onto the cover list
        // by modulo, so the carousel appears endless; PhotoLooperPager gets the real list size
        // through getListSize.
        binding.looperPager.setData(new PagerAdapter() {
            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view =
                    LayoutInflater.from(container.getContext()).inflate(R.layout.item_looper_pager, container, false);
                ImageView imageView = view.findViewById(R.id.item_iv);
                //对用户图片进行取余
                int index = position % mBean.getCovers().size();
                Glide.with(MYApplication.getAppContext()).load(mBean.getCovers().get(index)).into(imageView);
                // The ImageView is taken out of the inflated item layout and added alone, because
                // a view that already has a parent cannot be added to another container.
                if (imageView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) imageView.getParent()).removeView(imageView);
                }
                container.addView(imageView);
                // Returning the ImageView itself as the page key lets isViewFromObject compare by
                // identity and lets destroyItem remove it directly.
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                return Integer.MAX_VALUE; //返回最大的int型数据，实现无限循环
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        }, new PhotoLooperPager.BindTitleLisener() {
            @Override
            public int getListSize() {
                return mBean.getCovers().size();
            }
        });
    }


    private void viewClick() {
        binding.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        binding.imButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Writes the peer's name and avatar to IMHelper before opening the private
                // conversation, then closes this screen.
                if (mInfo != null) {
                    IMHelper.saveUserInfo(vsId, mInfo.getNickname(), mInfo.getHeadImg());
                    RongIM.getInstance().startConversation(PhotoPreviewActivity.this,
                        Conversation.ConversationType.PRIVATE, vsId, mInfo.getNickname());
                    finish();
                }
            }
        });


        binding.videoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both camera and microphone must be granted; otherwise the click only requests
                // them, and the user has to tap again to start the call.
                if (PermissionChecks.hasCameraPermission() && PermissionChecks.hasRecordAudioPermission()) {
                    if (mInfo != null)
                        ActivityManager.startCallWaitActivityFromSelf(PhotoPreviewActivity.this, mInfo);
                } else {
                    checkPermission();
                }
            }
        });

        binding.videoButtonFree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PermissionChecks.hasCameraPermission() && PermissionChecks.hasRecordAudioPermission()) {
                    if (mInfo != null) {
                        // Sets the global free-call flag before launching the call screen; the
                        // paid button launches the same screen without setting it.
                        UserGlobals.freeCall = true;
                        ActivityManager.startCallWaitActivityFromSelf(PhotoPreviewActivity.this, mInfo);
                    }
                } else {
                    checkPermission();
                }
            }
        });

        binding.heandImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mInfo != null) {
                    // Opens the profile with vsId plus the user and app ids from mInfo, then
                    // closes this screen.
                    ActivityHelper.startPersonActivity(PhotoPreviewActivity.this, vsId, mInfo.getUserId(),
                        mInfo.getAppId());
                    finish();
                }
            }
        });

        binding.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setpopupwindow(view);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusData(KeyValue item) {
        // Recomputes which call button shows when another screen posts refreshFreeLinkState;
        // returns early if no bean was passed.
        if (TextUtils.equals(item.key, "refreshFreeLinkState")) {
            if (mBean == null) return;
            if (HomeHelper.showFreeState(mBean.getPrice())) {
                binding.videoButtonFree.setVisibility(View.VISIBLE);
                binding.videoButton.setVisibility(View.GONE);
            } else {
                binding.videoButtonFree.setVisibility(View.GONE);
                binding.videoButton.setVisibility(View.VISIBLE);
            }
        }
    }

    private void checkPermission() {
        PermissionRequester.requestCameraAndAudio(PhotoPreviewActivity.this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mVideoHelper != null) mVideoHelper.release();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onPause() {
        super.onPause();
        if (mVideoHelper != null) mVideoHelper.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (mVideoHelper != null) mVideoHelper.onResume();
    }


    /**
     * 查询是否已拉黑该用户
     */
    private void getBlackUser() {
        // Needs the peer's ids, so it only does anything after postUserVsId has stored mInfo.
        if (mInfo == null) return;
        BlockUserBody blockUserBody = new BlockUserBody();
        // The own user id comes from the app store; the peer's user id and app id go in the block
        // fields.
        blockUserBody.setUserId(RoomGuideStore.getStringApp("userId", ""));
        blockUserBody.setAppId("YOUR_APP_ID");

        blockUserBody.setBlockUserId(mInfo.getUserId());
        blockUserBody.setBlockAppId(mInfo.getAppId()); //用户的appid
        ResponseBody body = new ResponseBody<>();
        body.setBusiness(blockUserBody);

        AccountDataManager.getInstance().isBlockUser(body, new OnSuccessAndFaultSub<>(
            new OnSuccessAndFaultListener<BaseResponse<Map>>() {
                @Override
                public void onSuccess(BaseResponse<Map> value) {
                    if (value.getCode() == 200) {
                        // Maps isBlock true to 0 and false to 1. If the key is missing, the code
                        // is not 200 or the call fails, isBlack keeps its old value.
                        if (value.getData() != null && value.getData().get("isBlock") != null) {
                            try {
                                // The cast sits in a try, so a value that is not a Boolean is
                                // printed and leaves isBlack unchanged.
                                isBlack = (Boolean) value.getData().get("isBlock") ? 0 : 1;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onFault(String errorMsg) {
                }
            }
        ));


    }


    /**
     * 按会员状态显示价格
     */
    private void getUserAccountDetail() {

        // The price row is shown only to VIP users, and only evaluated once when the screen opens.
        if (HomeHelper.isVip()) {
            binding.llPrice.setVisibility(View.VISIBLE);
        } else {
            binding.llPrice.setVisibility(View.GONE);
        }

    }

    /**
     * 开启弹窗
     */
    private void setpopupwindow(View view) {
        View contentView = this.getLayoutInflater().inflate(R.layout.report_item_layout, null);
        // A focusable 160 x 76 dp popup holding the report and block entries.
        PopupWindow popupWindow = new PopupWindow(contentView, CoroutineUtilsKt.dpToPx(160.0F), //屏幕适配
            CoroutineUtilsKt.dpToPx(76.0F), //屏幕适配
            true); //内容，宽度，高度

        View report = (TextView) contentView.findViewById(R.id.tv_report);

        TextView block = (TextView) contentView.findViewById(R.id.tv_block);

        popupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
        // An x offset of minus the popup width, plus the anchor width, lines up the popup's right
        // edge with the anchor's right edge. For example, a 40 dp anchor gives an offset of -120
        // dp, shown 14 dp below it.
        int popupWindowWidth = -CoroutineUtilsKt.dpToPx(160.0F); //屏幕适配
        popupWindow.setAnimationStyle(android.R.style.Animation_Translucent);
        popupWindow.showAsDropDown(view, popupWindowWidth + view.getWidth(), CoroutineUtilsKt.dpToPx(14.0F)); //屏幕适配
        // The label follows the last known isBlack, so it reads Block until getBlackUser has
        // answered.
        if (isBlack == 0) {
            block.setText("Unblock");
        } else {
            block.setText("Block");
        }
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Passes mInfo to ReportActivity as a Serializable extra under the key UserInfo.
                bundle.putSerializable("UserInfo", mInfo);
                startActivity(new Intent(PhotoPreviewActivity.this, ReportActivity.class).putExtras(bundle));
                popupWindow.dismiss();
            }
        });
        block.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mInfo != null) {
                        // Sends type 2 (unblock) when already blocked and type 1 (block)
                        // otherwise; the popup stays open if mInfo has not loaded.
                        if (isBlack == 0) {
                            postBlockUser(2);
                        } else {
                            postBlockUser(1); //1-拉黑 2-取消拉黑
                        }

                        popupWindow.dismiss();
                    }

                }
            }
        );

    }

    /**
     * 拉黑用户
     */
    private void postBlockUser(int type) {
        if (mInfo == null) return;
        // Same ids as getBlackUser plus the action type, sent with the stored token in the auth
        // block.
        BlockUserBody blockUserBody = new BlockUserBody();
        blockUserBody.setUserId(RoomGuideStore.getStringApp("userId", ""));
        blockUserBody.setAppId("YOUR_APP_ID");
        blockUserBody.setBlockUserId(mInfo.getUserId());
        blockUserBody.setBlockAppId(mInfo.getAppId()); //用户的appid
        blockUserBody.setType(type); //1-拉黑 2-取消拉黑
        UserAuthBean userAuthBean = new UserAuthBean();
        userAuthBean.setToken(RoomGuideStore.getStringApp("userToken", ""));
        userAuthBean.setAppId("YOUR_APP_ID");
        userAuthBean.setUserId(RoomGuideStore.getStringApp("userId", ""));
        ResponseBody body = new ResponseBody<>();
        body.setUserAuth(userAuthBean);
        body.setBusiness(blockUserBody);

        AccountDataManager.getInstance().postBlockUser(body, new OnSuccessAndFaultSub<>(
            new OnSuccessAndFaultListener<BaseResponse<Object>>() {
                @Override
                public void onSuccess(BaseResponse<Object> value) {
                    // The RongIM blacklist is only touched after the server returns 200, and
                    // isBlack only flips once RongIM also succeeds. RongIM errors are ignored,
                    // leaving isBlack and the stored list as they were.
                    if (value.getCode() == 200) {
                        if (type == 1) {
                            RongIMClient.getInstance().addToBlacklist(vsId, new RongIMClient.OperationCallback() {
                                @Override
                                public void onSuccess() {
                                    isBlack = 0;
                                    ToolUtils.showToast(PhotoPreviewActivity.this, getString(R.string.blockSuccess));
                                    // Appends vsId and a trailing comma to the stored Blacklist
                                    // string, so "a," becomes "a,b,", then posts a BLOCK event
                                    // carrying mInfo.getId() for other screens.
                                    RoomGuideStore.putStringApp("Blacklist", RoomGuideStore.getStringApp("Blacklist",
                                        "") + vsId + ",");
                                    KeyValue item = new KeyValue("BLOCK", mInfo.getId());
                                    EventBus.getDefault().post(item);
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {
                                }
                            });
                        } else {
                            RongIMClient.getInstance()
                                .removeFromBlacklist(vsId, new RongIMClient.OperationCallback() {
                                    @Override
                                    public void onSuccess() {
                                        isBlack = 1;
                                        String blacklist = RoomGuideStore.getStringApp("Blacklist", "");
                                        // The contains check only skips the rewrite when vsId is
                                        // absent; removeFromList does the exact per-entry match.
                                        if (blacklist.contains(vsId)) //判断下是否存在缓存，有的话就先去掉
                                            RoomGuideStore.putStringApp("Blacklist", removeFromList(blacklist,
                                                vsId));
                                        ToolUtils.showToast(PhotoPreviewActivity.this,
                                            getString(R.string.unblockSuccessful));
                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode errorCode) {
                                    }
                                });
                        }
                    }
                }

                @Override
                public void onFault(String errorMsg) {
                    LogHelper.log("", errorMsg);
                }
            }));

    }


    /**
     * Splits on commas, drops empty entries and any entry equal to id, and rejoins them with a
     * trailing comma. For example, "a,b,,c," with id b gives "a,c,", and an empty list gives an
     * empty string.
     */
    private static String removeFromList(String list, String id) {
        StringBuilder sb = new StringBuilder();
        for (String s : list.split(",")) {
            if (!s.isEmpty() && !s.equals(id)) sb.append(s).append(',');
        }
        return sb.toString();
    }

    /**
     * 通过vsId获取用户信息
     */
    private void postUserVsId(String vsId) {

        // Queries by vsId with the stored token, user id and app id as auth.
        UserDetailsResponse userDetailsResponse = new UserDetailsResponse();
        userDetailsResponse.setVsId(vsId);

        UserAuthBean userAuthBean = new UserAuthBean();
        userAuthBean.setToken(RoomGuideStore.getStringApp("userToken", ""));
        userAuthBean.setAppId("YOUR_APP_ID");
        userAuthBean.setUserId(RoomGuideStore.getStringApp("userId", ""));
        ResponseBody body = new ResponseBody<>();
        body.setUserAuth(userAuthBean);
        body.setBusiness(userDetailsResponse);
        AccountDataManager.getInstance().postUserVsId(body, new OnSuccessAndFaultSub<>(
            new OnSuccessAndFaultListener<BaseResponse<YihaUserInfo>>() {
                @Override
                public void onSuccess(BaseResponse<YihaUserInfo> value) {
                    if (value.getCode() == 200) {
                        if (value.getData() != null) {
                            // Stores the profile for the click handlers, caches it through
                            // UserModel, and loads the avatar cropped to a circle.
                            mInfo = value.getData();
                            UserModel.insertUser(value.getData());
                            Glide.with(MYApplication.getAppContext()).load(value.getData().getHeadImg()).apply(new RequestOptions().circleCrop()).into(binding.heandImg);
                            // Name and country keep their layout text when the server sends them
                            // empty.
                            if (!TextUtils.isEmpty(value.getData().getNickname()))
                                binding.nameTv.setText(value.getData().getNickname());
                            if (!TextUtils.isEmpty(value.getData().getCountryCode()))
                                binding.countryTv.setText(value.getData().getCountryCode());

                        }
                    }
                    // Runs after any success reply, even a non-200 one; getBlackUser returns at
                    // once while mInfo is null, so the block state is only checked once a profile
                    // has loaded.
                    getBlackUser();
                }

                @Override
                public void onFault(String errorMsg) {
                    // On failure only a log line is written; mInfo stays null, so the
                    // profile-dependent clicks do nothing.
                    LogHelper.log("", errorMsg);
                }
            }));

    }


}
