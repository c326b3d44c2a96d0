/*
 * Polls a match endpoint until a partner is found or the retry budget runs out. initView schedules
 * the first request one second after creation through the handler's MATCH_LOOP message, and each
 * handled message calls postMatchAnchor. Empty or failed results call showMatchFailDialog, which
 * schedules another try after three seconds until MATCH_NUM passes 5, then shows MatchFailDialog.
 * A match opens one of two prepare screens with the MatchAnchorBean in a Bundle and finishes.
 * Because finish clears every pending message, polling ends on any exit that goes through finish.
 */
package com.valmelor.activity;

import org.greenrobot.eventbus.EventBus;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.wellanix.framework.architecture.BaseActivity;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.valmelor.ActivityManager;
import com.valmelor.MYApplication;
import com.valmelor.data.BaseResponse;
import com.valmelor.data.OnSuccessAndFaultListener;
import com.valmelor.data.OnSuccessAndFaultSub;
import com.valmelor.data.account.AccountDataManager;
import com.valmelor.data.bean.MatchAnchorBean;
import com.valmelor.data.bean.MatchAnchorResponse;
import com.valmelor.data.bean.ResponseBody;
import com.valmelor.dialog.MatchFailDialog;
import com.valmelor.dialog.RechargeDialog;
import com.valmelor.helper.DeviceHelper;
import com.valmelor.im.IMHelper;
import com.valmelor.util.DeviceIdUtil;
import com.valmelor.util.HomeHelper;
import com.valmelor.util.StatusBar;
import com.valmelor.widget.ScrollingDigitalAnimation;
import com.qualerex.chatplay.databinding.MatchingLayoutBinding;

import com.dallavan.match.common.user.UserGlobals;

import app.logging.SlsLogger;
import app.storage.RoomGuideStore;
import app.util.KeyValue;
import base.DialogTags;
import analytics.Analytics;
import log.LogHelper;

import io.rong.imkit.R;

import java.util.HashMap;

//匹配界面
public class MatchingActivity extends BaseActivity {
    private MatchingLayoutBinding binding;

    /**
     * Set to this in onCreate; network callbacks read it to skip UI work once the activity is
     * finishing or destroyed.
     */
    public MatchingActivity mActivity;
    /**
     * A message code, not a duration: the what value that tells the handler to send another match
     * request.
     */
    private int MATCH_LOOP = 10000;
    /**
     * Handler bound to the thread that creates the activity; each MATCH_LOOP message it handles
     * sends exactly one match request.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MATCH_LOOP) {
                // 不停的请求
                postMatchAnchor();
            }

        }
    };

    private void initView() {
        // A horizontal gradient over 400 px between two fixed colors; MIRROR tiling reflects it
        // beyond that width.
        LinearGradient gradient = new LinearGradient(0, 0, 400, 0, Color.parseColor("#DD21BD"), Color.parseColor("#691AEC"), Shader.TileMode.MIRROR);
        binding.peopleNumber.getPaint().setShader(gradient);
        binding.peopleNumber.setNumberString("1000");

        // Decodes the radar animation from assets and starts it from frame 0 once ready; decode
        // errors are ignored and leave the view without an animation.
        SVGAParser svgaParser = new SVGAParser(MYApplication.getAppContext());

        svgaParser.decodeFromAssets("radar1.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                if (binding.mSVGAKninghtood != null) {
                    binding.mSVGAKninghtood.setVideoItem(videoItem);
                    binding.mSVGAKninghtood.stepToFrame(0, true);
                }
            }

            @Override
            public void onError() {

            }
        }, null);

        // 第一次调用匹配接口
        handler.sendEmptyMessageDelayed(MATCH_LOOP, 1000);
    }

    private void lightScreen() {
        Window window = getWindow();
        // FLAG_SECURE keeps this window out of screenshots and off non-secure displays.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        DeviceHelper.lightScreen(this);
        DeviceHelper.unlock(this);

        // These flags let the window show above the lock screen, turn the display on and keep it
        // on while matching runs.
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    }

    /**
     * Count of retries scheduled so far; nothing in this class resets it.
     */
    private int MATCH_NUM = 0;

    private void postMatchAnchor() {
        // When matching is not allowed, nothing is sent and no retry is scheduled, so the polling
        // loop stops.
        if (!UserGlobals.canMatch) {
            return;
        }
        MatchAnchorResponse response = new MatchAnchorResponse();
        response.setPackageAppId("YOUR_APP_ID");
        response.setAppId("YOUR_APP_ID");
        response.setUserId(RoomGuideStore.getStringApp("userId", ""));
        response.setAppKey("YOUR_APP_KEY");
        // Stream type 1 or 2 follows the global useStreamTypeOne flag.
        if (UserGlobals.useStreamTypeOne) {
            response.setStreamType(1);
        } else {
            response.setStreamType(2);
        }
        // 设置设备ID
        response.setDeviceId(DeviceIdUtil.getDeviceId(MYApplication.getAppContext()));
        ResponseBody<MatchAnchorResponse> responseBody = new ResponseBody<>();
        responseBody.setBusiness(response);
        AccountDataManager.getInstance().postMatchAnchor(responseBody, (new OnSuccessAndFaultSub<BaseResponse<MatchAnchorBean>>(new OnSuccessAndFaultListener<BaseResponse<MatchAnchorBean>>() {
            @Override
            public void onSuccess(BaseResponse<MatchAnchorBean> response) {
                // Only code 200 with data reaches the match handling. Other codes schedule no
                // retry, so the loop ends there; onFault retries like an empty result.
                if (response.getCode() == 200 && response.getData() != null) {
                    // A late response for a closed screen only logs the matched cname and returns,
                    // so no new screen opens.
                    if (mActivity.isFinishing() || mActivity.isDestroyed()) {
                        if (!TextUtils.isEmpty(response.getData().getCname())) {
                            HashMap<String, String> props = new HashMap<String, String>();
                            props.put("cname", response.getData().getCname());
                            if (!TextUtils.isEmpty("postMatchAnchor_ActivityFinish")) {
                                android.support.v4.media.JsonEventLog.log(props, SlsLogger.Holder.instance, "postMatchAnchor_ActivityFinish");
                            }
                        }
                        return;
                    }
                    // Either a cname or a linkUserId counts as a match; a 200 reply with both
                    // empty is treated as a miss and retried.
                    if (!TextUtils.isEmpty(response.getData().getCname()) || !TextUtils.isEmpty(response.getData().getLinkUserId())) {
                        // 有匹配到用户才去清除消息
                        handler.removeMessages(MATCH_LOOP);
                        MatchAnchorBean matchAnchorBean = response.getData();
                        //保存匹配的ID
                        IMHelper.saveUserInfo(matchAnchorBean.getLinkUid(), matchAnchorBean.getLinkName(), matchAnchorBean.getLinKPortraitUrl());
                        Bundle bundle = new Bundle();

                        bundle.putSerializable("MatchAnchorBean", matchAnchorBean);
                        IMHelper.saveUserInfo(matchAnchorBean.getLinkUid(), matchAnchorBean.getLinkName(), matchAnchorBean.getLinKPortraitUrl());
                        // A non-empty cname selects MatchPrepareIsVipActivity; a match with only a
                        // linkUserId goes to MatchPreparenotVipActivity.
                        if (!TextUtils.isEmpty(response.getData().getCname())) {
                            startActivity(new Intent(MatchingActivity.this, MatchPrepareIsVipActivity.class).putExtras(bundle));
                        } else {
                            startActivity(new Intent(MatchingActivity.this, MatchPreparenotVipActivity.class).putExtras(bundle));
                        }
                        // finish also clears any queued MATCH_LOOP message.
                        finish();
                    } else {
                        showMatchFailDialog();
                    }
                } else if (response.getCode() == 3002009) {
                    //金币不足
                    if (mActivity.isFinishing() || mActivity.isDestroyed() || getSupportFragmentManager().isStateSaved()) {
                        return;
                    }
                    // The fragment-manager check above matters because show commits a transaction,
                    // which throws once state is saved; no retry is scheduled on this code.
                    RechargeDialog rechargeDialog = new RechargeDialog();
                    rechargeDialog.show(getSupportFragmentManager(), DialogTags.TAG);
                } else if (response.getCode() == 30090021 || response.getCode() == 30090022 || response.getCode() == 30090020 || response.getCode() == 30090019) {
                    // These four codes swap the counter row for the speed-up row, and no further
                    // request is scheduled after them.
                    binding.speedUpLin.setVisibility(View.VISIBLE);
                    binding.numberLin.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFault(String errorMsg) {
                LogHelper.log("", errorMsg);
                if (mActivity.isFinishing() || mActivity.isDestroyed()) {
                    return;
                }
                // Network faults draw on the same retry budget as empty matches.
                showMatchFailDialog();
            }
        }))
        );
    }

    private void showMatchFailDialog() {
        // Worked trace: failures seen with MATCH_NUM at 0 through 5 each schedule a retry and
        // raise it. The seventh failure, counting the first request, sees 6 and shows the dialog
        // instead. The dialog path leaves MATCH_NUM at 6, so any later failure shows the dialog
        // again.
        if (MATCH_NUM > 5) {
            // 超过5次，显示匹配失败dialog
            MatchFailDialog dialog = new MatchFailDialog();
            dialog.setListener(new MatchFailDialog.DialogListener() {
                @Override
                public void confirm() {
                    // Posts a KeyValue tagged HomeActivity_Popular on EventBus before closing.
                    KeyValue keyValue = new KeyValue("HomeActivity_Popular");
                    EventBus.getDefault().post(keyValue);
                    dialog.dismiss();
                    finish();
                }
            });

            dialog.show(getSupportFragmentManager(), DialogTags.TAG);
        } else {
            MATCH_NUM++;
            // 失败时，每隔3s重新请求发起匹配
            handler.sendEmptyMessageDelayed(MATCH_LOOP, 3000);
        }
    }

    private void viewClick() {
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        binding.speedUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // VIP users get the recharge dialog; everyone else is sent to the VIP screen.
                if (HomeHelper.isVip()) {
                    RechargeDialog rechargeDialog = new RechargeDialog();
                    rechargeDialog.show(getSupportFragmentManager(), DialogTags.TAG);
                } else {
                    ActivityManager.startVipActivity(MatchingActivity.this);
                }
            }
        });

        // When the scrolling counter calls confirm on this listener, its text changes from 1000 to
        // 1000+.
        binding.peopleNumber.setListener(new ScrollingDigitalAnimation.AnimatorDialogListener() {
            @Override
            public void confirm() {
                binding.peopleNumber.setNumberString("1000+");
            }
        });
    }

    @Override
    public void finish() {
        Log.e("MatchingActivity", "MatchingActivity  Finish");
        // Messages are removed only after super.finish, and a request already in flight can still
        // call back; its callbacks check mActivity's state for that case.
        super.finish();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBar statusBar = new StatusBar(this);
        statusBar.setStatusBarColor(io.rong.imkit.R.color.transparent);
        statusBar.setTextColor(true);

        binding = MatchingLayoutBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // Assigned before initView schedules the first request, so no callback sees it null.
        mActivity = this;

        initView();
        viewClick();

        Analytics.INSTANCE.track();

        lightScreen();
    }

}
