/*
 * Shows the profile of another user: name, status, age, country, photo and video lists, gift wall
 * and call, chat and report actions. onCreate reads the intent extras, and initView starts a
 * lookup by vsId and, if both target ids were passed, a detail request by user and app id. Each
 * response can supply the key the other request lacked, so either extra alone is enough to fill
 * the page. setAngleInfo renders the detail, or falls back to the vsId result when the detail
 * fails, and EventBus messages can later close the screen or switch the free and paid call
 * buttons.
 */
package com.valmelor.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.dallavan.match.common.room.GiftAo;
import com.dallavan.match.common.user.UserGlobals;
import com.wellanix.framework.architecture.BaseActivity;
import com.obnotro.app.room.R;
import com.obnotro.app.room.gift.Room_GiftBean;
import com.obnotro.app.room.gift.Room_GiftProxy;
import com.vidstatus.mobile.common.service.RetrofitCallback;
import com.valmelor.ActivityManager;
import com.valmelor.MYApplication;
import com.valmelor.UserModel;
import com.valmelor.adapter.HomePageGiftViewApdater;
import com.valmelor.adapter.HomePagePhotoAdapter;
import com.valmelor.adapter.HomePageVideoAdapter;
import com.valmelor.data.BaseResponse;
import com.valmelor.data.OnSuccessAndFaultListener;
import com.valmelor.data.OnSuccessAndFaultSub;
import com.valmelor.data.account.AccountDataManager;
import com.valmelor.data.bean.AngleInfoByUserIdBean;
import com.valmelor.data.bean.AngleInfoByUserIdBody;
import com.valmelor.data.bean.FollowAnchorBody;
import com.valmelor.data.bean.ResponseBody;
import com.valmelor.data.bean.SecretsListBean;
import com.valmelor.data.bean.UserAuthBean;
import com.valmelor.data.bean.UserDetailsResponse;
import com.valmelor.data.bean.YihaUserInfo;
import com.valmelor.helper.ReportCallBack;
import com.valmelor.helper.ReportHelper;
import com.valmelor.im.IMHelper;
import com.valmelor.util.DayUtil;
import com.valmelor.util.HomeHelper;
import com.valmelor.util.StatusBar;
import com.qualerex.chatplay.databinding.HomePageLayoutBinding;

import app.permission.PermissionChecks;
import app.permission.PermissionRequester;
import app.storage.RoomGuideStore;
import app.util.KeyValue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import log.LogHelper;

/**
 * 主播个人详情页信息
 */
public class HomePageActivity extends BaseActivity {
    /**
     * Inflated in onCreate before initView runs, since every view access here goes through it.
     */
    private HomePageLayoutBinding binding;
    /**
     * Null unless passed in the intent; filled from the vsId lookup response when still null,
     * which also re-runs the gift wall and detail requests.
     */
    private String targetAppId;
    private String targetUserId;
    private HomePageVideoAdapter adapter;
    private HomePagePhotoAdapter adapter2;
    /**
     * Detail from getAngleInfoByUserId; stays null until that request succeeds, so preview and
     * say-hi taps do nothing before then.
     */
    private AngleInfoByUserIdBean mUserInfo;
    private HomePageGiftViewApdater mGiftViewApdater;
   /**
    * Raw intent extra; fromMatch() treats only the exact text "true" as set, so null or any other
    * value means false.
    */
   private String fromMatch;
    /**
     * Kept from the last detail so the refreshFreeLinkState event can choose the call button again
     * without a new request.
     */
    private int price;
    /**
     * Read from the "vsId" extra in initView; if empty, it is taken from the detail response,
     * which then starts the vsId lookup.
     */
    private String mVsId;
    /**
     * Result of the vsId lookup; needed for starting calls, the report menu and the fallback
     * rendering in setAngleInfo.
     */
    private YihaUserInfo mInfo;
    /**
     * Passed to the report popup and overwritten by the ReportHelper callbacks, both after the
     * lookup and from the popup itself.
     */
    private int isBlack=1;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusMessage(KeyValue msg) {
        Log.e("HomePageActivity","HomePageActivity EventBusMessage");
        if (TextUtils.equals(msg.key,"BecomeVip")){
            if (fromMatch()){
                finish();
            }
        }else if (TextUtils.equals(msg.key,"refreshFreeLinkState")){
            if (mUserInfo==null || !(mUserInfo.isAnchor() || mUserInfo.isRobot()))return;
            if (HomeHelper.showFreeState(price)) {
                binding.videoButtonFree.setVisibility(View.VISIBLE);
                binding.videoButton.setVisibility(View.GONE);
            } else {
                binding.videoButtonFree.setVisibility(View.GONE);
                binding.videoButton.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        fromMatch = getIntent().getStringExtra("fromMatch");
        targetAppId = getIntent().getStringExtra("targetAppId");
        targetUserId = getIntent().getStringExtra("targetUserId");
        boolean vip = getIntent().getBooleanExtra("isVip", false);
        // Closes a match-opened page whose caller saw a non-VIP user when the user is now a VIP;
        // for example isVip=false in the intent while HomeHelper.isVip() returns true finishes at
        // once.
        if (fromMatch() && (!vip && com.valmelor.util.HomeHelper.isVip())){
            finish();
            return;
        }
        StatusBar statusBar = new StatusBar(this);
        statusBar.setStatusBarColor(io.rong.imkit.R.color.transparent);
        statusBar.setTextColor(true);

        binding = HomePageLayoutBinding.inflate(LayoutInflater.from(this));

        setContentView(binding.getRoot());
        initView();
        viiewClick();
        // Viewing one's own profile: compares the signed-in user's id with mVsId and hides the
        // call row and the report menu.
        if (TextUtils.equals(UserModel.getUser().getUserInfo().getId(),mVsId)){
            binding.vipCallLin.setVisibility(View.GONE);
            binding.more.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; it also runs after the early finish there,
        // since registration happened before it.
        EventBus.getDefault().unregister(this);
    }

    private void checkPermission() {
        // Only requests the permissions; the call is not started in the same tap, so the user must
        // tap the call button again once they are granted.
        PermissionRequester.requestCameraAndAudio(this);
    }

    private void initView() {
        mVsId = getIntent().getStringExtra("vsId");
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(this);
        horizontalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.viewpagerAlbum.setLayoutManager(horizontalLayoutManager);

        // The album list is hidden outside full-feature mode, but its adapter is still attached
        // and still receives data from setAngleInfo.
        if (UserGlobals.fullFeatureMode){
            binding.viewpagerAlbum.setVisibility(View.VISIBLE);
            binding.albumLin.setVisibility(View.VISIBLE);
        }else {
            binding.viewpagerAlbum.setVisibility(View.GONE);
            binding.albumLin.setVisibility(View.GONE);
        }
        adapter = new HomePageVideoAdapter(this);
        binding.viewpagerAlbum.setAdapter(adapter);

        LinearLayoutManager horizontalLayoutManager2 = new LinearLayoutManager(this);
        horizontalLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.viewpagerSecrets.setLayoutManager(horizontalLayoutManager2);
        adapter2 = new HomePagePhotoAdapter(this);
        binding.viewpagerSecrets.setAdapter(adapter2);
        // The vsId lookup always starts here, even with an empty vsId; the detail request also
        // starts now only when both target ids came in the intent.
        postUserVsId(mVsId);
        if (targetUserId != null && targetAppId != null)
            getAngleInfoByUserId(targetUserId, targetAppId);

        // The price row is shown only to VIP users.
        if (!HomeHelper.isVip()){
            binding.llPrice.setVisibility(View.GONE);
        }else {
            binding.llPrice.setVisibility(View.VISIBLE);
        }

        // From a match, Next replaces say-hi; setAngleInfo also skips showing say-hi in this case.
        if (fromMatch()){
            binding.imButtonNext.setVisibility(View.VISIBLE);
            binding.imButtonSayhi.setVisibility(View.GONE);
        }else{
            binding.imButtonNext.setVisibility(View.GONE);
        }
        // With no "vsId" extra this shows "ID:null" until the detail response supplies a vsId.
        binding.tvId.setText("ID:"+mVsId);
        binding.rvGift.setHasFixedSize(true);

        binding.rvGift.setNestedScrollingEnabled(false);

        // Gift wall grid of five columns; nested scrolling is off so it scrolls with the
        // surrounding page.
        binding.rvGift.setLayoutManager(new GridLayoutManager(this, 5));

        mGiftViewApdater = new HomePageGiftViewApdater(R.layout.personal_gift_wall_item);
        binding.rvGift.setAdapter(mGiftViewApdater);
        // Runs now with whatever target ids the intent gave, possibly null; the vsId lookup runs
        // it again once it supplies the ids.
        refreshGiftWall();
    }

    /**
     * Attaches all click listeners; calling it before initView would fail on the null adapters.
     */
    private void viiewClick() {
        binding.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignored until the vsId lookup has filled mInfo.
                if (mInfo==null)return;
                ReportHelper.setpopupwindow(view,HomePageActivity.this,isBlack,mInfo,new ReportCallBack(){
                    @Override
                    public void blackCallBack(int isBlack) {
                        HomePageActivity.this.isBlack=isBlack;
                    }
                });
            }
        });
        adapter.setListener(new HomePageVideoAdapter.SelectListener() {
            @Override
            public void selectPosition(int position) {
                // 跳转预览页
                if (mUserInfo==null)return;
                // The video list opens the preview with type 1 and the photo list below uses 0,
                // along with the tapped position.
                ActivityManager.startPhotoPreviewActivity(HomePageActivity.this, 1, position, mUserInfo, mVsId);
            }
        });
        adapter2.setListener(new HomePagePhotoAdapter.SelectListener() {
            @Override
            public void selectPosition(int position) {
                // 跳转的图片预览界面
                if (mUserInfo==null)return;
                ActivityManager.startPhotoPreviewActivity(HomePageActivity.this, 0, position, mUserInfo, mVsId);
            }
        });

        binding.imButtonSayhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the head image for the chat display, falling back to the cover; if both
                // are empty nothing is saved but the private conversation still opens.
                if (!TextUtils.isEmpty(mVsId) && mUserInfo != null) {
                    if (!TextUtils.isEmpty(mUserInfo.getHeadImg())) {
                        IMHelper.saveUserInfo(mVsId, mUserInfo.getNickName(), mUserInfo.getHeadImg());
                    } else if (!TextUtils.isEmpty(mUserInfo.getCover())) {
                        IMHelper.saveUserInfo(mVsId, mUserInfo.getNickName(), mUserInfo.getCover());
                    }
                    RongIM.getInstance().startConversation(HomePageActivity.this, Conversation.ConversationType.PRIVATE,
                            mVsId, mUserInfo.getNickName());
                }
            }
        });
        binding.imButtonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes this page and posts "Match_Next" so the match flow can move on to the
                // next candidate.
                finish();
                EventBus.getDefault().post(new KeyValue<>("Match_Next"));
            }
        });
        binding.videoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both camera and audio permissions are needed; with them granted but mInfo still
                // null, the tap does nothing.
                if (PermissionChecks.hasCameraPermission() && PermissionChecks.hasRecordAudioPermission()) {
                    if (mInfo != null) {
                        ActivityManager.startCallWaitActivityFromSelf(HomePageActivity.this, mInfo);
                    }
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
                        // Sets the free-call flag that the call page sends before it is opened.
                        // The paid button leaves this flag untouched.
                        UserGlobals.linkCardUsable = true;
                        ActivityManager.startCallWaitActivityFromSelf(HomePageActivity.this, mInfo);
                    }
                } else {
                    checkPermission();
                }
            }
        });
    }

    /**
     * 使用主播id获取详情信息
     *
     * @param customerAppId  目标用户id
     * @param anchorAppid 目标用户appid
     */
    private void getAngleInfoByUserId(String customerAppId, String anchorAppid) {
        // Wraps the target ids in a business body and adds an auth block built from the stored
        // user id and token, each defaulting to an empty string when absent.
        AngleInfoByUserIdBody body = new AngleInfoByUserIdBody();
        body.setUserId(customerAppId);
        body.setAppId(anchorAppid);
        body.setConsumerAppId("YOUR_APP_ID");
        body.setConsumerUserId(RoomGuideStore.getStringApp("userId", ""));

        UserAuthBean authBean = new UserAuthBean();
        authBean.setToken(RoomGuideStore.getStringApp("userToken", ""));
        authBean.setAppId("YOUR_APP_ID");
        authBean.setUserId(RoomGuideStore.getStringApp("userId", ""));
        ResponseBody<AngleInfoByUserIdBody> body1 = new ResponseBody<>();
        body1.setUserAuth(authBean);
        body1.setBusiness(body);
        AccountDataManager.getInstance().getAngleInfoByUserId(body1, new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<BaseResponse<AngleInfoByUserIdBean>>() {
            @Override
            public void onFault(String msg) {
                //错误
                setAngleInfo(null);
                LogHelper.logError("", msg);
            }

            @Override
            public void onSuccess(BaseResponse<AngleInfoByUserIdBean> response) {
                // Results are dropped once the page is closing or when the response code is not
                // 200.
                if (isFinishing() || isDestroyed() || response.getCode() != 200)
                    return;
                if (response.getData() != null) {
                    mUserInfo = response.getData();
                    setAngleInfo(mUserInfo);
                    // Only when no vsId was known: it is taken from the detail, shown, and the
                    // vsId lookup is run with it.
                    if (TextUtils.isEmpty(mVsId)) {
                        mVsId = mUserInfo.vsId;
                        binding.tvId.setText("ID:"+mVsId);
                        postUserVsId(mVsId);
                    }

                }
            }
        }));

    }

    /**
     * 通过vsId查询用户信息
     */
    private void postUserVsId(final String myVsId) {
        // Builds the same auth envelope as the detail request, with only the vsId as business
        // data.
        UserDetailsResponse data = new UserDetailsResponse();
        data.setVsId(myVsId);
        UserAuthBean authBean = new UserAuthBean();
        authBean.setToken(RoomGuideStore.getStringApp("userToken", ""));
        authBean.setAppId("YOUR_APP_ID");
        authBean.setUserId(RoomGuideStore.getStringApp("userId", ""));
        ResponseBody body = new ResponseBody();
        body.setUserAuth(authBean);
        body.setBusiness(data);

        AccountDataManager.getInstance().postUserVsId(body, new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<BaseResponse<YihaUserInfo>>() {
            @Override
            public void onFault(String msg) {
                LogHelper.logError("", msg);
            }

            @Override
            public void onSuccess(BaseResponse<YihaUserInfo> response) {
                // Unlike the detail request, success here has no check that the page is still
                // open.
                if (response.getCode() != 200)
                    return;
                if (response.getData() != null) {
                    mInfo = response.getData();
                    // Fetches the current block state for this user into isBlack, which the report
                    // popup then starts from.
                    ReportHelper.getBlackUser(mInfo, new ReportCallBack() {
                        @Override
                        public void blackCallBack(int isBlack) {
                            HomePageActivity.this.isBlack=isBlack;
                        }
                    });
                    // Each response only starts the other request when its own key was missing,
                    // which keeps the two from calling each other repeatedly.
                    if (targetAppId==null){
                        targetUserId = response.getData().getUserId();
                        targetAppId = response.getData().getAppId();
                        refreshGiftWall();
                        getAngleInfoByUserId(targetUserId, targetAppId);
                    }
                }
            }
        }));
    }


    /**
     * 关注
     *
     * @param anchorUserId  目标人用户id
     * @param anchorAppid 目标人appid
     */
    private void postFollowAnchor(String anchorUserId, String anchorAppid) {
        // Sends the stored user id and the target's ids with the usual auth block.
        FollowAnchorBody body = new FollowAnchorBody();
        body.setUserId("YOUR_APP_ID");
        body.setAppId(RoomGuideStore.getStringApp("userId", ""));
        body.setAnchorUserId(anchorUserId);
        body.setAnchorAppId(anchorAppid);

        UserAuthBean authBean = new UserAuthBean();
        authBean.setToken(RoomGuideStore.getStringApp("userToken", ""));
        authBean.setAppId("YOUR_APP_ID");
        authBean.setUserId(RoomGuideStore.getStringApp("userId", ""));
        ResponseBody<FollowAnchorBody> body1 = new ResponseBody<>();
        body1.setUserAuth(authBean);
        body1.setBusiness(body);

        AccountDataManager.getInstance().postFollowAnchor(body1, new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<BaseResponse<Object>>() {

            @Override
            public void onSuccess(BaseResponse<Object> response) {
                // On code 200 the like banner appears and is hidden again 2000 ms later through a
                // main-thread handler.
                if (response.getCode() == 200) {
                    // 关注成功
                    binding.profileLikeLin.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.profileLikeLin.setVisibility(View.GONE);
                        }
                    }, 2000);

                }
            }

            @Override
            public void onFault(String msg) {
                LogHelper.logError("", msg);

            }
        }));
    }



    /**
     * With a detail bean, fills the page from it; with null, fills name, age, country and head
     * image from mInfo when that exists, and otherwise changes nothing. The non-VIP status
     * override at the end runs in every case.
     */
    private void setAngleInfo(AngleInfoByUserIdBean bean) {
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getNickName())) {
                binding.nameTv.setText(bean.getNickName());
            }
            // Records the status in the shared anchorStates map under this vsId, for use outside
            // this page.
            UserGlobals.anchorStates.put(bean.vsId,bean.getStatus());
            // Status 0 shows "online", 1 "busy", 2 "offline", and any other value falls back to
            // "online".
            if (bean.getStatus() == 0) {
                //空闲
                binding.onlineState.setBackgroundResource(R.mipmap.online_bsy);
                binding.onlineTv.setText("online");

            } else if (bean.getStatus() == 1) {
                //忙碌
                binding.onlineState.setBackgroundResource(R.mipmap.online_idle);
                binding.onlineTv.setText("busy");
            } else if (bean.getStatus() == 2) {
                //离线
                binding.onlineState.setBackgroundResource(R.mipmap.online_outline);
                binding.onlineTv.setText("offline");
            } else {
                //默认在线
                binding.onlineState.setBackgroundResource(R.mipmap.online_bsy);
                binding.onlineTv.setText("online");
            }

            if (!TextUtils.isEmpty(bean.getAge()))
                binding.ageTv.setText(bean.getAge());
            if (!TextUtils.isEmpty(bean.getCountryCode())) {
                binding.countryTv.setVisibility(View.VISIBLE);
                binding.countryTv.setText(bean.getCountryCode());
            }else {
                binding.countryTv.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(bean.getDescription())) {
                binding.descriptionTv.setText(bean.getDescription());
            }

            Glide.with(MYApplication.getAppContext()).load(bean.getCover()).into(binding.headImg);
            // The covers list feeds the photo adapter and the secretsNum count; the secrets list
            // below feeds the video adapter and albumNum.
            if (bean.getCovers() != null) {
                binding.secretsNum.setText(bean.getCovers().size() + "");
                adapter2.setDataSource(bean.getCovers());
            }

            if (bean.getSecrets() != null) {
                binding.albumNum.setText(bean.getSecrets().size() + "");
                ArrayList<SecretsListBean> data = new ArrayList<>();
                // The secrets are copied into a new ArrayList before being handed to the video
                // adapter.
                data.addAll(bean.getSecrets());
                adapter.setDataSource(data);
            }
            binding.priceTv.setText(bean.getPrice() + "");
            price = bean.getPrice();

            // Call buttons only appear for anchors and robots; HomeHelper.showFreeState on the
            // price picks the free or paid button, and other users get neither.
            if (bean.isAnchor() || bean.isRobot()) {
                if (!fromMatch()){
                    binding.imButtonSayhi.setVisibility(View.VISIBLE);
                }

                if (HomeHelper.showFreeState(bean.getPrice())) {
                    binding.videoButtonFree.setVisibility(View.VISIBLE);
                    binding.videoButton.setVisibility(View.GONE);
                } else {
                    binding.videoButtonFree.setVisibility(View.GONE);
                    binding.videoButton.setVisibility(View.VISIBLE);
                }
            } else {
                binding.videoButtonFree.setVisibility(View.GONE);
                binding.videoButton.setVisibility(View.GONE);
            }
        } else {
            if (mInfo != null) {
                if (!TextUtils.isEmpty(mInfo.getNickname())) {
                    binding.nameTv.setText(mInfo.getNickname());
                }
                if (!TextUtils.isEmpty(mInfo.getBirthday())) {
                    // Keeps only the text before the first space, so "1995-03-02 10:00:00" gives
                    // "1995-03-02". A birthday with no space is used whole.
                    int spaceIndex = mInfo.getBirthday().indexOf(" ");
                    String birthday = spaceIndex >= 0 ? mInfo.getBirthday().substring(0, spaceIndex) : mInfo.getBirthday();
                    // Age comes from DayUtil applied to the birthday's date part.
                    binding.ageTv.setText(DayUtil.getAgeFromBirthTime(birthday) + "");
                }

                if (!TextUtils.isEmpty(mInfo.getCountryCode())) {
                    binding.countryTv.setVisibility(View.VISIBLE);
                    binding.countryTv.setText(mInfo.getCountryCode());
                }else {
                    binding.countryTv.setVisibility(View.GONE);
                }
                Glide.with(MYApplication.getAppContext()).load(mInfo.getHeadImg()).into(binding.headImg);

            }
        }

        // Non-VIP users always see "online", overriding whatever status was drawn above.
        if (!HomeHelper.isVip()){
            //非会员
            binding.onlineState.setBackgroundResource(R.mipmap.online_bsy);
            binding.onlineTv.setText("online");

        }

    }

    /**
     * Queries the gift wall by the current target ids; a null or empty list leaves the section's
     * visibility unchanged.
     */
    private void refreshGiftWall() {
        final GiftAo ao = new GiftAo();
        ao.userId = targetUserId;
        ao.appId = targetAppId;
        Room_GiftProxy.queryGiftWall(ao, new RetrofitCallback<List<Room_GiftBean>>() {
            @Override
            public void onSuccess(final List<Room_GiftBean> data) {
                if (data != null && data.size() > 0) {
                    if (!UserGlobals.fullFeatureMode){
                        // 过滤掉配置中 gift_examine 列出的礼物
                        final String ids = com.dallavan.match.common.user.AppConfigLookup.getConfigValue("gift_examine");
                        if (!TextUtils.isEmpty(ids)) {
                            final String[] strings = ids.split(",");
                            // Walks backwards so removals do not shift entries not yet visited;
                            // for ids [3,5,7] and config "5", index 1 is removed, giving [3,7].
                            // The size guard stops a repeated config id, as in "7,7", from reading
                            // past the end after the last entry was removed.
                            for (int i = data.size() - 1; i >= 0; i--) {
                                for (int c = strings.length - 1; c >= 0; c--) {
                                    if (data.size() > i&&TextUtils.equals(data.get(i).id, strings[c])) {
                                        data.remove(i);
                                    }
                                }
                            }
                        }
                    }

                    // The section is made visible even if filtering removed every gift.
                    binding.giftLin.setVisibility(View.VISIBLE);
                    binding.rvGift.setVisibility(View.VISIBLE);
                    mGiftViewApdater.setNewData(data);
                }
            }
        });
    }
    /**
     * True only for the exact extra "true"; a missing extra gives false.
     */
    public boolean fromMatch(){
        return TextUtils.equals(fromMatch,"true");
    }
}
