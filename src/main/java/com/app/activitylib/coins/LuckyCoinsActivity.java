/*
 * Lets the user set up a coin round. It reads the chip options and join limits from the intent,
 * shows the chips in a two-column grid with the first one checked, and checks the typed count
 * against the limits when send is tapped. A valid count goes to the server together with the
 * checked chip. On success it posts the returned info on the default EventBus and closes the
 * screen; on error it shows a toast or a recharge dialog. onResume either logs an operator event
 * or arms a keyboard popup anchored to the send button, and onPause tears that popup down.
 */
package com.app.activitylib.coins;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.activitylib.AppActivityManager;
import com.app.activitylib.R;
import com.app.activitylib.luckybox.bean.ActivityBean;
import com.app.activitylib.luckybox.bean.UpdateGameAo;
import com.dallavan.match.common.base.BaseActivity;
import com.dallavan.match.common.room.KeyboardPopupListener;
import com.dallavan.match.common.room.KeyboardPopupShowTask;
import com.dallavan.match.common.room.KeyboardPopupWindow;
import com.dallavan.match.common.room.TipsDialog;
import com.dallavan.match.common.room.UserInfoUtils;
import com.dallavan.match.message.pojo.LuckyCoinsInfo;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import api.ApiProvider;
import app.logging.SlsLogger;
import kotlin.reflect.AppHelpers;
import room.RoomInfo;
import app.image.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class LuckyCoinsActivity extends BaseActivity implements View.OnClickListener {
    public ImageView backButton;
    public TextView sendButton;
    public EditText coinsInput;
    public TextView tipsText;
    public CoinsAdapter coinsAdapter;
    public RecyclerView coinsRecycler;
    /**
     * The raw list of CoinsConfigBean parsed from the intent. The adapter holds this same list, so
     * selection changes made there are visible here.
     */
    public ArrayList chipList;
    /**
     * Bounds for the typed count, set once in afterInject and read by the input hint and by
     * onClick.
     */
    public int minJoin;
    public int maxJoin;
    public static final int defaultCode = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_lucky_coins;
    }

    @Override
    public final void afterInject() {
        super.afterInject();

        Intent intent = getIntent();
        // The extra must hold an ActivityBean under the key chip_coins. Its chip value is parsed
        // into a list of CoinsConfigBean, and its rule value is parsed as a JSON object with the
        // integer keys minJoin and maxJoin.
        if (intent != null && intent.hasExtra("chip_coins")) {
            ActivityBean activityBean = (ActivityBean) intent.getSerializableExtra("chip_coins");
            if (activityBean != null) {
                chipList = (ArrayList) AppHelpers.listFromJson(activityBean.getChip(), CoinsConfigBean.class);
                try {
                    // getInt throws when a key is missing or is not a number. The catch then
                    // leaves any limit not yet read at 0. For example, a rule with only minJoin
                    // keeps that minJoin but leaves maxJoin at 0.
                    JSONObject jsonObject = new JSONObject(activityBean.getRule());
                    minJoin = jsonObject.getInt("minJoin");
                    maxJoin = jsonObject.getInt("maxJoin");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // With no extra, no bean, or a null or empty chip list, the screen closes at once and none
        // of the views below are set up.
        if (chipList == null || chipList.size() == 0) {
            finish();
            return;
        }
        ((CoinsConfigBean) chipList.get(0)).setChecked(true);
        backButton = (ImageView) findViewById(R.id.lucky_coins_back);
        sendButton = findViewById(R.id.tv_coins_send);
        coinsInput = findViewById(R.id.et_coins);
        // The hint is formatted with the lower bound: 5 when minJoin is 0, otherwise minJoin.
        coinsInput.setHint(getString(R.string.lucky_coins_at_least, minJoin == 0 ? 5 : minJoin));
        tipsText = findViewById(R.id.tv_tips_coins_num);

        coinsRecycler = findViewById(R.id.rv_lucky_coins);
        coinsRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        coinsAdapter = new CoinsAdapter(this, chipList);
        coinsRecycler.setAdapter(coinsAdapter);
        // An empty listener is enough, because ChipClickListener only checks that one is set
        // before it changes the selection.
        coinsAdapter.listener = new CoinsAdapter.ItemSelectListener() {
        };
        sendButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.tv_coins_send) {
            int pnums = 0;
            // Empty text, non-numeric text, text with spaces, and numbers too large for an int all
            // leave pnums at 0, which is below the default lower bound of 5.
            String s = coinsInput.getText().toString();
            if (TextUtils.isEmpty(s)) {
                pnums = 0;
            } else {
                try {
                    pnums = Integer.valueOf(s);
                } catch (Exception e) {
                    pnums = 0;
                }
            }
            // The accepted range is minJoin to maxJoin inclusive, with 0 treated as 5 and 50.
            if (pnums < (minJoin == 0 ? 5 : minJoin)) {
                // Here pnums is below the lower bound. For example, input 8 with minJoin 10 shows
                // this tip with 10.
                tipsText.setVisibility(View.VISIBLE);
                tipsText.setText(getString(R.string.lucky_coins_at_least, minJoin == 0 ? 5 : minJoin));
                HashMap<String, String> properties = new HashMap<>();
                properties.put("from", "number less 5");
            } else if (pnums > (maxJoin == 0 ? 50 : maxJoin)) {
                // For example, input 60 with maxJoin 0 is above the fallback of 50, so the tip
                // shows 50.
                tipsText.setVisibility(View.VISIBLE);
                tipsText.setText(getString(R.string.lucky_coins_exceed, maxJoin == 0 ? 50 : maxJoin));
                HashMap<String, String> properties = new HashMap<>();
                properties.put("from", "number over 50");
            } else {
                // Hides any tip left from an earlier failed attempt while keeping its space in the
                // layout.
                tipsText.setVisibility(View.INVISIBLE);
                // Reaching this point means the untrimmed text already parsed, so this trimmed
                // parse gives the same value as pnums.
                int pcoins = Integer.parseInt(coinsInput.getText().toString().trim());
                // 選択中のチップを探す
                CoinsConfigBean coinsConfigBean = null;
                List<CoinsConfigBean> chips = coinsAdapter.chips;
                if (chips != null) {
                    for (CoinsConfigBean chip : chips) {
                        if (chip.isChecked()) {
                            coinsConfigBean = chip;
                            break;
                        }
                    }
                }
                // roomInfo is read without a null check. Without a roomId no request is sent.
                RoomInfo roomInfo = AppActivityManager.Holder.INSTANCE.roomInfo;
                UpdateGameAo updateGameAo;
                if (roomInfo.roomId == null) {
                    return;
                } else {
                    updateGameAo = new UpdateGameAo();
                    updateGameAo.roomId = roomInfo.roomId;
                    updateGameAo.userId = roomInfo.userId;
                    // This request uses the same category as the claim request in
                    // LuckyCoinsDialog, which sends eventType 3002 instead.
                    updateGameAo.eventType = 3001;
                    updateGameAo.category = 4;
                    // The entered count, within the accepted range, is sent as maxJoin, not the rule's maxJoin.
                    updateGameAo.maxJoin = pcoins;
                    // When no chip is checked, the request goes out without a chipId or chipType.
                    if (null != coinsConfigBean) {
                        updateGameAo.chipId = coinsConfigBean.getChipId();
                        updateGameAo.chipType = coinsConfigBean.getChipType();
                    }
                }
                ApiProvider.updateGame(updateGameAo, new RetrofitCallback<LuckyCoinsInfo>() {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        HashMap<String, String> properties = new HashMap<>();
                        properties.put("from", msg);
                        // Code 3015047 shows a localized toast, code 3015051 opens a two-button
                        // dialog, and any other code toasts the server's message.
                        if (code == 3015047) {
                            Toast.makeText(mContext, mContext.getString(R.string.lucky_coins_is_running), Toast.LENGTH_SHORT).show();
                        } else if (code == 3015051) {
                            TipsDialog.Builder builder = new TipsDialog.Builder(mContext);
                            builder.content = mContext.getString(R.string.lucky_wheel_tips_rechage_desc);
                            String rechargeText = mContext.getString(R.string.lucky_wheel_tips_rechage);
                            DialogInterface.OnClickListener rechargeListener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Tapping recharge posts the plain string go_purchase on the
                                    // default EventBus, for whichever subscriber handles it.
                                    org.greenrobot.eventbus.EventBus.getDefault().post("go_purchase");
                                }
                            };
                            // The recharge action goes in the builder's cancel slot, and the plain
                            // dismiss goes in its confirm slot.
                            builder.cancelText = rechargeText;
                            builder.cancelListener = rechargeListener;
                            String cancelText = mContext.getString(R.string.lucky_wheel_tips_close_cancel);
                            DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            };
                            builder.confirmText = cancelText;
                            builder.confirmListener = cancelListener;
                            builder.create().show();
                        } else {
                            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onSuccess(LuckyCoinsInfo luckyCoinsInfo) {
                        // Subscribers receive the returned LuckyCoinsInfo before the screen
                        // finishes.
                        org.greenrobot.eventbus.EventBus.getDefault().post(luckyCoinsInfo);
                        LuckyCoinsActivity.this.finish();
                    }
                });
            }
        } else if (vid == R.id.lucky_coins_back) {
            finish();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // キーボードを閉じ、ポップアップを破棄する
        UserInfoUtils userInfoUtils = UserInfoUtils.getInstance(this);
        EditText input = coinsInput;
        // Resets the shared helper's keyboard state, clearing showing and setting the height to 0,
        // then sends its handler a message with arg1 set to 0. This undoes what the popup branch
        // of onResume turns on.
        userInfoUtils.showing = false;
        AppHelpers.hideKeyboard(input, UserInfoUtils.context);
        userInfoUtils.keyboardHeight = 0;
        Message message = new Message();
        message.arg1 = 0;
        userInfoUtils.handler.sendMessage(message);
        KeyboardPopupWindow popupWindow = UserInfoUtils.popupWindow;
        if (popupWindow != null) {
            // Drops the listener built in onResume before dismissing, so the popup no longer holds
            // it after this screen pauses.
            popupWindow.listener = null;
            popupWindow.dismiss();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        UserInfoUtils.getInstance(this);
        // The send button becomes the anchor view that the popup show task is posted to below.
        UserInfoUtils.anchorView = sendButton;
        UserInfoUtils instance = UserInfoUtils.instance;
        // 通信事業者コードから回線種別を判定する
        DeviceInfo.networkOperator = DeviceInfo.telephonyManager.getNetworkOperator();
        String operatorType;
        // Any operator string that matches none of these codes, including an empty one, leaves
        // operatorType empty and takes the popup branch.
        if (DeviceInfo.networkOperator.equals("46000") || DeviceInfo.networkOperator.equals("46002")) {
            operatorType = "1";
        } else if (DeviceInfo.networkOperator.equals("46001")) {
            operatorType = "2";
        } else if (DeviceInfo.networkOperator.equals("46003")) {
            operatorType = "3";
        } else {
            operatorType = "";
        }
        if (!TextUtils.isEmpty(operatorType)) {
            // Logs the raw operator string under NetType with the event name given here.
            HashMap<String, String> map = new HashMap<>();
            map.put("NetType", DeviceInfo.telephonyManager.getNetworkOperator());
            StringBuffer buffer = new StringBuffer();
            if (!TextUtils.isEmpty(buffer.toString())) {
                map.put("threeApp", buffer.toString());
            }
            if (!TextUtils.isEmpty("Match_Login_HadThreeApp")) {
                android.support.v4.media.JsonEventLog.log(map, SlsLogger.Holder.instance, "Match_Login_HadThreeApp");
            }
        } else {
            // Marks the helper as showing, which onPause resets. It then gives the popup a
            // listener and posts the show task on the anchor view, so the task runs on the main
            // thread after the current work.
            instance.showing = true;
            UserInfoUtils.popupWindow.listener = new KeyboardPopupListener(instance);
            UserInfoUtils.anchorView.post(new KeyboardPopupShowTask(instance));
        }
    }
}
