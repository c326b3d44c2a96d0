/*
 * Home screen fragment that shows the per-match price, the free-card count and the gold balance,
 * runs a server-driven free-card claim countdown, and sends the match button either into
 * MatchingActivity or to the VIP screen. Each network call builds a ResponseBody for
 * AccountDataManager; its callback touches views only after checking for code 200, non-null data
 * and a live activity. The fields cardSize, cardType, leftTime, freeCard and expirationTime are
 * written by those callbacks and read by the click handlers and the one-second timer. EventBus
 * events posted elsewhere trigger refreshes or matching; the registration made in onCreateView is
 * undone in onDestroy.
 */
package com.valmelor.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import log.LogHelper;
import app.permission.PermissionChecks;
import app.permission.PermissionRequester;
import app.storage.RoomGuideStore;
import app.util.KeyValue;
import base.BaseFragment;
import base.DialogTags;

import com.dallavan.match.common.user.UserGlobals;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valmelor.ActivityManager;
import com.valmelor.MYApplication;
import com.valmelor.activity.MatchingActivity;
import com.valmelor.data.BaseResponse;
import com.valmelor.data.OnSuccessAndFaultListener;
import com.valmelor.data.OnSuccessAndFaultSub;
import com.valmelor.data.account.AccountDataManager;
import com.valmelor.data.bean.FreeCardExtraBean;
import com.valmelor.data.bean.JoinActivityBean;
import com.valmelor.data.bean.JoinActivityResponse;
import com.valmelor.data.bean.QueryRandomInfoBean;
import com.valmelor.data.bean.QueryRandomInfoResponse;
import com.valmelor.data.bean.ResponseBody;
import com.valmelor.data.bean.UserAuthBean;
import com.valmelor.dialog.CardsRuleDialog;
import com.valmelor.dialog.GetCardFailDialog;
import com.valmelor.dialog.GetCardSuccessDialog;
import com.valmelor.dialog.GetFreeCardDialog;
import com.valmelor.dialog.SignInDialog;
import com.valmelor.dialog.SignSuccessDialog;
import com.valmelor.helper.AnimationHelper;
import com.valmelor.util.DateUtils;
import com.valmelor.util.DeviceIdUtil;
import com.valmelor.util.HomeHelper;
import com.qualerex.chatplay.databinding.HomeLayoutBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment {

    private HomeLayoutBinding binding;
    /**
     * Card count from the last successful postQueryRandomInfo reply; startMatch and the type 1
     * query path use it to choose between matching and the VIP screen.
     */
    private int cardSize;
    private long userGold;
    private int expirationTime;
    private int freeCard;
    /**
     * Claim state set by postJoinActivity and the timer: 0 shows a text with no countdown or
     * button, 1 is counting down, 2 shows the claim image.
     */
    private int cardType;
    private int randomPrice;
    /**
     * Seconds left on the claim countdown, taken from the server's countDown and reduced by one on
     * each update_thread run.
     */
    private long leftTime = 0;
    private int ACTIVITY_FREE_CARD = 108;
    private static int ACTIVITY_SIGN_IN = 19;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The result of inflate is only handed back from this method, so the binding keeps
        // pointing at whichever view was inflated last.
        binding = HomeLayoutBinding.inflate(LayoutInflater.from(getContext()));
        // Subscribes both @Subscribe methods below, so every posted KeyValue reaches
        // getEventBusKey and onMessageEvent alike.
        EventBus.getDefault().register(this);
        viewClick();
        initView();
        return binding.getRoot();
    }

    private void initView() {
        // handlerNum runs on the main looper, and its pending work is cleared in onDestroy.
        AnimationHelper.setNum(binding.peopleNumber, handlerNum);
        postQueryRandomInfo(0);
        postGetUserAccountDetail();
        DateUtils.nowTimeMDToString();
        RoomGuideStore.getStringApp("is_signIn", "");
        // recType 0 asks for the free-card state without claiming; the claim paths send 1.
        postJoinActivity(0);
    }

    /**
     * Sends a join request for the free-card activity, with recType wrapped in the extra JSON as
     * {"recType":n}, and turns the reply into one of the three cardType states. It always ends by
     * refreshing the card count, except when the reply's extra fails to parse to a bean.
     */
    private void postJoinActivity(int recType) {
        JoinActivityResponse response = new JoinActivityResponse();
        response.setPackageAppId("YOUR_APP_ID");
        response.setAppId("YOUR_APP_ID");
        response.setUserId(RoomGuideStore.getStringApp("userId", ""));
        response.setAppKey("YOUR_APP_KEY");
        response.setDeviceId(DeviceIdUtil.getDeviceId(MYApplication.getAppContext()));
        response.setActivityType(ACTIVITY_FREE_CARD+"");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("recType", recType);
        // The extra field carries a JSON string rather than a nested object, so the object is
        // serialized here first.
        response.setExtra(new Gson().toJson(jsonObject));
        ResponseBody<JoinActivityResponse> body = new ResponseBody();
        body.setBusiness(response);
        AccountDataManager.getInstance().postJoinActivity(body,
                new OnSuccessAndFaultSub<BaseResponse<JoinActivityBean>>(new OnSuccessAndFaultListener<BaseResponse<JoinActivityBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<JoinActivityBean> response) {
                        // Every later step touches binding or dialogs, so nothing runs once the
                        // host activity is finishing or destroyed.
                        if (response.getCode() == 200 && response.getData() != null && getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                            String signInDate = DateUtils.nowTimeMDToString();
                            // Stores today's month-day string under "is_signIn" after each
                            // successful reply, whatever recType was sent.
                            RoomGuideStore.putStringApp("is_signIn", signInDate);

                            Gson gson = new Gson();
                            FreeCardExtraBean bean = gson.fromJson(response.getData().getExtra(), FreeCardExtraBean.class);
                            // A null bean, for example from a null or empty extra, leaves the UI
                            // and the card count untouched.
                            if (bean == null) {
                                return;
                            }

                            // The success dialog shows only when the first award holds at least
                            // one card, so an empty list or goodsNum 0 shows nothing.
                            if (bean.getReceivedAwards() != null && bean.getReceivedAwards().size() > 0
                                    && bean.getReceivedAwards().get(0).getGoodsNum() > 0) {
                                GetCardSuccessDialog dialog = new GetCardSuccessDialog();
                                dialog.getData(bean.getReceivedAwards().get(0).getGoodsNum(), bean.getCardExpireTime());
                                dialog.setListener(new GetCardSuccessDialog.DialogListener() {
                                    @Override
                                    public void confirm() {
                                        if (PermissionChecks.hasCameraPermission() && PermissionChecks.hasRecordAudioPermission()) {
                                            startMatch();
                                        } else {
                                            checkPermission();
                                        }
                                    }
                                });
                                dialog.show(getChildFragmentManager(), DialogTags.TAG);
                            }

                            if (bean.getTomorrowRec() == 1) {
                                //显示文字，隐藏倒计时和领取按钮
                                binding.getCardTime.setVisibility(View.GONE);
                                binding.getCardTv.setVisibility(View.VISIBLE);
                                binding.getCardImg.setVisibility(View.GONE);
                                cardType = 0;
                            } else {
                                // freeCard and expirationTime are stored so that the countdown
                                // dialog's confirm can later show the same award without another
                                // request.
                                leftTime = bean.getCountDown();
                                expirationTime = bean.getCardExpireTime();
                                if (bean.getReceivedAwards() != null && bean.getReceivedAwards().size() > 0) {
                                    freeCard = bean.getReceivedAwards().get(0).getGoodsNum();
                                }
                                if (bean.getCountDown() > 0) {
                                    //进入倒计时
                                    cardType = 1;
                                    binding.getCardTime.setVisibility(View.VISIBLE);
                                    binding.getCardTv.setVisibility(View.GONE);
                                    binding.getCardImg.setVisibility(View.GONE);
                                    // Clears any timer still pending from an earlier reply so that
                                    // two copies of update_thread never count down together.
                                    handler.removeCallbacksAndMessages(null);
                                    // Draws the starting value at once, because the first tick
                                    // only comes after one second.
                                    formatLongToTimeStr(leftTime);
                                    handler.postDelayed(update_thread, 1000);
                                } else {
                                    //倒计时已结束，显示领取按钮
                                    cardType = 2;
                                    binding.getCardTime.setVisibility(View.GONE);
                                    binding.getCardTv.setVisibility(View.GONE);
                                    binding.getCardImg.setVisibility(View.VISIBLE);
                                }
                            }
                            // 刷新剩余卡片数
                            postQueryRandomInfo(0);
                        }
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        LogHelper.log("", errorMsg);
                    }
                }));
    }

    /**
     * Fetches the per-match price and the card count and shows both. With type 0 it only
     * refreshes; with type 1 it then opens MatchingActivity if at least one card is left, or the
     * VIP screen otherwise.
     */
    private void postQueryRandomInfo(int type) {
        QueryRandomInfoResponse response = new QueryRandomInfoResponse();
        response.setPackageAppId("YOUR_APP_ID");
        response.setAppId("YOUR_APP_ID");
        response.setUserId(RoomGuideStore.getStringApp("userId", ""));
        response.setAppKey("YOUR_APP_KEY");
        response.setDeviceId(DeviceIdUtil.getDeviceId(MYApplication.getAppContext()));
        ResponseBody<QueryRandomInfoResponse> body = new ResponseBody();
        body.setBusiness(response);
        AccountDataManager.getInstance().postQueryRandomInfo(body,
                new OnSuccessAndFaultSub<BaseResponse<QueryRandomInfoBean>>(new OnSuccessAndFaultListener<BaseResponse<QueryRandomInfoBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<QueryRandomInfoBean> response) {
                        if (response.getCode() == 200 && response.getData() != null && getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                            randomPrice = response.getData().getRandomPrice();
                            binding.randomPrice.setText(randomPrice + "/match");
                            cardSize = response.getData().getCardNum();
                            // Copies the count into UserGlobals.freeCardCount so code outside this
                            // fragment reads the same number.
                            UserGlobals.freeCardCount = cardSize;
                            binding.freeCardNumber.setText("Free ×" + cardSize);
                            // Type 1 comes from the Match_Next event for non-VIP users, so the
                            // choice uses the card count just fetched rather than a stale one.
                            if (type == 1) {
                                if (cardSize > 0) {
                                    startActivity(new Intent(getActivity(), MatchingActivity.class));
                                } else {
                                    ActivityManager.startVipActivity((AppCompatActivity) getActivity());
                                }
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
     * Sign-in request sent from SignInDialog's confirm. Unlike the free-card request it adds a
     * UserAuthBean built from the stored token and user id. It is static, so it reaches no
     * fragment fields and works only through the FragmentManager it is given.
     */
    static void postSignJoinActivity(String num, FragmentManager fragmentManager) {
        JoinActivityResponse response = new JoinActivityResponse();
        response.setPackageAppId("YOUR_APP_ID");
        response.setAppId("YOUR_APP_ID");
        response.setUserId(RoomGuideStore.getStringApp("userId", ""));
        response.setAppKey("YOUR_APP_KEY");
        response.setDeviceId(DeviceIdUtil.getDeviceId(MYApplication.getAppContext()));
        response.setActivityType(ACTIVITY_SIGN_IN+"");
        ResponseBody<JoinActivityResponse> body = new ResponseBody();
        UserAuthBean bean = new UserAuthBean();
        bean.setToken(RoomGuideStore.getStringApp("userToken", ""));
        bean.setAppId("YOUR_APP_ID");
        bean.setUserId(RoomGuideStore.getStringApp("userId", ""));
        body.setUserAuth(bean);
        body.setBusiness(response);
        AccountDataManager.getInstance().postJoinActivity(body,
                new OnSuccessAndFaultSub<BaseResponse<JoinActivityBean>>(new OnSuccessAndFaultListener<BaseResponse<JoinActivityBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<JoinActivityBean> response) {
                        if (response.getCode() == 200 && response.getData() != null) {
                            SignSuccessDialog dialog = new SignSuccessDialog();
                            dialog.getData(num);
                            // Showing a dialog after the manager has saved its state or been
                            // destroyed throws IllegalStateException, so the dialog is skipped in
                            // those cases while the account refresh still runs.
                            if (!fragmentManager.isDestroyed() && !fragmentManager.isStateSaved()) {
                                dialog.show(fragmentManager, DialogTags.TAG);
                            }
                            // Refreshes the VIP and gold data after sign-in.
                            postGetUserAccountDetail();
                        }
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        LogHelper.log("", errorMsg);
                    }
                }));
    }

    private void showTGImage() {
        // The Telegram icon shows only after the stored TG_HadClick flag is set; the HadClick_TG
        // event and onResume both re-run this check.
        if (RoomGuideStore.getBooleanApp("TG_HadClick")) {
            binding.ivTgHome.setVisibility(View.VISIBLE);
        } else {
            binding.ivTgHome.setVisibility(View.GONE);
        }
    }

    private void viewClick() {
        binding.ivTgHome.setOnClickListener(v -> {
            HomeHelper.showTeleGrameDialog((AppCompatActivity) getActivity());
        });
        binding.ivYihaClub.setOnClickListener(v -> {
            KeyValue keyValue = new KeyValue("goRecommend");
            // Neither subscriber in this fragment handles "goRecommend", so it acts only on
            // listeners elsewhere.
            EventBus.getDefault().post(keyValue);
        });
        binding.matchButton.setOnClickListener(v -> {
            // Matching needs both camera and microphone; if either is missing, the request is made
            // and matching is not started, so the user has to tap again.
            if (PermissionChecks.hasCameraPermission() && PermissionChecks.hasRecordAudioPermission()) {
                startMatch();
            } else {
                checkPermission();
            }
        });
        binding.cardExplain.setOnClickListener(v -> {
            CardsRuleDialog dialog = new CardsRuleDialog();
            dialog.show(getChildFragmentManager(), DialogTags.TAG);
        });
        binding.signIn.setOnClickListener(v -> {
            SignInDialog dialog = new SignInDialog();
            dialog.setListener(new SignInDialog.DialogListener() {
                @Override
                public void confirm(String num) {
                    postSignJoinActivity(num, getChildFragmentManager());
                }
            });
            dialog.show(getChildFragmentManager(), DialogTags.TAG);
        });
        binding.getFreeCard.setOnClickListener(v -> {
            //点击领取
            if (cardType == 0) {
                //弹出领取失败提示
                GetCardFailDialog failDialog = new GetCardFailDialog();
                failDialog.show(getChildFragmentManager(), DialogTags.TAG);
            } else if (leftTime > 0) {
                //倒计时中，显示领取卡片的弹窗
                GetFreeCardDialog dialog = new GetFreeCardDialog();
                dialog.getData(leftTime);
                dialog.setListener(new GetFreeCardDialog.DialogListener() {
                    @Override
                    public void confirm() {
                        // The success dialog is built from the freeCard and expirationTime stored
                        // by the last postJoinActivity reply, and the claim request is sent right
                        // after it is shown.
                        GetCardSuccessDialog dialog = new GetCardSuccessDialog();
                        dialog.getData(freeCard, expirationTime);
                        dialog.setListener(new GetCardSuccessDialog.DialogListener() {
                            @Override
                            public void confirm() {
                                if (PermissionChecks.hasCameraPermission() && PermissionChecks.hasRecordAudioPermission()) {
                                    startMatch();
                                } else {
                                    checkPermission();
                                }
                            }
                        });
                        dialog.show(getChildFragmentManager(), DialogTags.TAG);

                        //领取接口
                        postJoinActivity(1);
                    }
                });
                dialog.show(getChildFragmentManager(), DialogTags.TAG);
            } else {
                //领取卡片
                if (cardType == 2) {
                    postJoinActivity(1);
                }
            }
        });
        // The claim image is visible only in state 2, so this sends the claim with no further
        // checks.
        binding.getCardImg.setOnClickListener(v -> {
            //倒计时结束，点击领取卡片
            postJoinActivity(1);
        });
    }

    /**
     * VIP users always go to matching; others go only if the last fetched cardSize is above zero,
     * and to the VIP purchase screen otherwise.
     */
    public void startMatch() {
        if (HomeHelper.isVip()) {
            startActivity(new Intent(getActivity(), MatchingActivity.class));
        } else {
            if (cardSize > 0) {
                startActivity(new Intent(getActivity(), MatchingActivity.class));
            } else {
                ActivityManager.startVipActivity((AppCompatActivity) getActivity());
            }
        }
    }

    private void checkPermission() {
        PermissionRequester.requestCameraAndAudio(getActivity());
    }

    /**
     * Static so that the static sign-in callback can call it too; it passes null to refreshVip.
     */
    private static void postGetUserAccountDetail() {
        HomeHelper.refreshVip(null);
    }

    /**
     * Formats a count of seconds as mm:ss for the minutes inside the current hour; whole hours and
     * days are not shown. Example: 3725 gives day 0, hour 1, totalMinutes 62, hourMinutes 60,
     * minute 2, second 3725 - 3600 - 120 = 5, so "02:05".
     */
    public void formatLongToTimeStr(Long time) {
        long day = time / 86400;
        long hour = time / 3600;
        long dayHours = day * 24;
        long totalMinutes = time / 60;
        long dayMinutes = dayHours * 60;
        long hourMinutes = (hour - dayHours) * 60;
        // 一小时内的分钟数和一分钟内的秒数
        long minute = totalMinutes - dayMinutes - hourMinutes;
        long second = time - dayMinutes * 60 - hourMinutes * 60 - 60 * minute;

        // Pads one-digit values with a leading zero, so 5 becomes "05".
        String strMinuteFinal = String.valueOf(minute).length() < 2 ? "0" + minute : "" + minute;
        String strTimeFinal =  String.valueOf(second).length() < 2 ? "0"+second : ""+second;

        binding.getCardTime.setText(strMinuteFinal + ":" + strTimeFinal);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment.
     */
    public Handler handler = new Handler();

    /**
     * Countdown tick: it takes one second off and reschedules itself while time remains. Starting
     * at leftTime 2, it shows "00:01" and reschedules, then on the next run reaches 0 and switches
     * to the claim image.
     */
    public Runnable update_thread = new Runnable() {
        public void run() {
            leftTime--;
            if (leftTime > 0) {
                //设置textView显示内容
                formatLongToTimeStr(leftTime);
                //每隔1000ms执行一次
                handler.postDelayed(this, 1000);
            } else {
                cardType = 2;
                binding.getCardTime.setVisibility(View.GONE);
                binding.getCardTv.setVisibility(View.GONE);
                binding.getCardImg.setVisibility(View.VISIBLE);
                //倒计时结束，通知停止
                Message message = new Message();
                message.what = 1;
                // Ending the countdown goes through handlerStop, which sets leftTime to exactly 0
                // and removes any tick still queued.
                handlerStop.sendMessage(message);
            }
        }
    };



    @SuppressLint("HandlerLeak")
    public final Handler handlerStop = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Setting leftTime to 0 also makes the getFreeCard tap skip the countdown dialog
                // branch.
                leftTime = 0;
                handler.removeCallbacks(update_thread);
            }

            super.handleMessage(msg);
        }
    };

    /**
     * EventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusKey(KeyValue keyValue) {
        // "HadClick_TG" re-checks the Telegram icon; "RefreshVipORBean" redraws the gold balance
        // and shows the sign-in button and the balance row for VIP-only users.
        if (TextUtils.equals(keyValue.key, "HadClick_TG")) {
            showTGImage();
        } else if (TextUtils.equals(keyValue.key, "RefreshVipORBean")) {
            userGold = HomeHelper.getUserGold();
            binding.userMoney.setText("" + userGold);
            if (HomeHelper.isVipOnly()) {
                /**vip*/
                binding.signIn.setVisibility(View.VISIBLE);
                binding.balanceLin.setVisibility(View.VISIBLE);
            } else {/**非vip*/
                binding.signIn.setVisibility(View.GONE);
                // INVISIBLE keeps the balance row's space in the layout, while the sign-in button
                // is removed with GONE.
                binding.balanceLin.setVisibility(View.INVISIBLE);
            }
            binding.userMoney.setText("" + HomeHelper.getUserGold());
        }
    }

    public Handler handlerNum = new Handler(Looper.getMainLooper());

    @Override
    public void onDestroy() {
        super.onDestroy();
        handlerNum.removeCallbacksAndMessages(null);
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(KeyValue keyValue) {
        // Calls equals on the key directly, so a KeyValue with a null key would throw here, while
        // TextUtils.equals in the other branch accepts null.
        if (keyValue.key.equals("Match_Next")) {
            /**VIP直接匹配*/
            if (HomeHelper.isVip()) {
                Log.e("MatchingActivity", "MatchingActivity Match_Next " + hashCode());
                startActivity(new Intent(getActivity(), MatchingActivity.class));
            } else {
                /**查询卡片数后再匹配*/
                postQueryRandomInfo(1);
            }
        }else if(TextUtils.equals(keyValue.key, "RECHARGE")){
            // A "RECHARGE" event makes a claim request with recType 1.
            postJoinActivity(1);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onResume() {
        // Refreshes the card count, gold balance and Telegram icon each time the fragment comes
        // back to the foreground, for example after returning from matching or the VIP screen.
        super.onResume();
        postQueryRandomInfo(0);
        binding.userMoney.setText("" + HomeHelper.getUserGold());
        showTGImage();
    }


}
