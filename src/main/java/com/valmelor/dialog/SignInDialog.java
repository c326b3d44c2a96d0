/*
 * Shows a seven-day sign-in reward grid and lets the user claim the next day's award.
 * onCreateDialog inflates the layout binding. onStart then sizes the window, wires the sign button
 * and sends the daily sign-in query. A successful reply is stored in mBean and painted by
 * setDialogView, so mBean stays null and taps do nothing until that reply arrives. A tap on an
 * unclaimed day passes the award value to the DialogListener and closes the dialog, so setListener
 * must be called before the user can claim.
 */
package com.valmelor.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.valmelor.MYApplication;
import com.valmelor.data.BaseResponse;
import com.valmelor.data.OnSuccessAndFaultListener;
import com.valmelor.data.OnSuccessAndFaultSub;
import com.valmelor.data.account.AccountDataManager;
import com.valmelor.data.bean.QueryDailySignInBean;
import com.valmelor.data.bean.QueryDailySignInResponse;
import com.valmelor.data.bean.ResponseBody;
import com.valmelor.data.bean.UserAuthBean;
import com.valmelor.util.DeviceIdUtil;
import com.valmelor.util.ToolUtils;
import com.valmelor.util.UIUtils;
import com.qualerex.chatplay.R;
import com.qualerex.chatplay.databinding.SignInLayoutBinding;

import ui.ThemedDialog;

import base.DialogTags;

import app.storage.RoomGuideStore;

import log.LogHelper;

public class SignInDialog extends DialogTags {
    private SignInLayoutBinding binding;
    /**
     * Last successful query result. It is null until the first reply with code 200 and non-null
     * data. The sign button reads it to choose between claiming and the already-signed toast.
     */
    private QueryDailySignInBean mBean;
    /**
     * Receives the claimed award value. This class sets no default, so it has to be supplied
     * through setListener before a claim is made.
     */
    private DialogListener listener;

    /**
     * Builds the request body from the stored user id and token plus the device id, then posts it.
     * The reply comes back through the listener passed to the data manager rather than as a return
     * value.
     */
    private void postQueryDailySignIn() {
        QueryDailySignInResponse response = new QueryDailySignInResponse();
        response.setPackageAppId("YOUR_APP_ID");
        response.setAppId("YOUR_APP_ID");
        // Missing stored values fall back to the empty string, so the request is still sent when
        // no user id or token has been saved.
        response.setUserId(RoomGuideStore.getStringApp("userId", ""));
        response.setAppKey("YOUR_APP_KEY");
        response.setDeviceId(DeviceIdUtil.getDeviceId(MYApplication.getAppContext()));
        response.setActivityType("19");

        UserAuthBean bean = new UserAuthBean();
        // Token and user id are read from the same store as the business payload, so both blocks
        // carry the same user id.
        bean.setToken(RoomGuideStore.getStringApp("userToken", ""));
        bean.setAppId("YOUR_APP_ID");
        bean.setUserId(RoomGuideStore.getStringApp("userId", ""));

        // The auth block and the business payload are bundled into one body, which the data
        // manager posts.
        ResponseBody body = new ResponseBody<QueryDailySignInResponse>();
        body.setUserAuth(bean);
        body.setBusiness(response);

        // The listener is wrapped in OnSuccessAndFaultSub, and the result is delivered through its
        // onSuccess or onFault.
        AccountDataManager.getInstance().postQueryDailySignIn(body,
                new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<BaseResponse<QueryDailySignInBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<QueryDailySignInBean> queryDailySignInBeanBaseResponse) {
                        // Only a 200 code with non-null data updates the dialog. Any other code is
                        // dropped without logging, which leaves the grid at its layout defaults
                        // and mBean unchanged.
                        if (queryDailySignInBeanBaseResponse.getCode() == 200 && queryDailySignInBeanBaseResponse.getData() != null) {
                            // Stored before painting so the sign button can act on this same
                            // result.
                            mBean = queryDailySignInBeanBaseResponse.getData();
                            setDialogView(queryDailySignInBeanBaseResponse.getData());
                        }
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        // Failures are only logged, with an empty tag. The dialog stays open
                        // showing what it already had, and the button stays inert while mBean is
                        // still null.
                        LogHelper.log("", errorMsg);
                    }
                }));
    }

    /**
     * Paints the grid in three passes: award amounts, then award icons, then the progress
     * highlight. The highlight must come last because it replaces some icons with the checked
     * image. It needs at least seven awards, because indexes 0 to 6 are read directly; a shorter
     * list throws IndexOutOfBoundsException.
     */
    private void setDialogView(QueryDailySignInBean bean) {
        // Each label is the award value after a plus and a space, e.g. a goods value of 50 shows
        // as "+ 50".
        binding.oneDayText.setText(new StringBuilder("+ ").append(bean.getAwards().get(0).getGoodsValue()).toString());
        binding.twoDayText.setText(new StringBuilder("+ ").append(bean.getAwards().get(1).getGoodsValue()).toString());
        binding.threeDayText.setText(new StringBuilder("+ ").append(bean.getAwards().get(2).getGoodsValue()).toString());
        binding.fourDayText.setText(new StringBuilder("+ ").append(bean.getAwards().get(3).getGoodsValue()).toString());
        binding.fiveDayText.setText(new StringBuilder("+ ").append(bean.getAwards().get(4).getGoodsValue()).toString());
        binding.sixDayText.setText(new StringBuilder("+ ").append(bean.getAwards().get(5).getGoodsValue()).toString());
        binding.sevenDayText.setText(new StringBuilder("+ ").append(bean.getAwards().get(6).getGoodsValue()).toString());

        // Goods type 1 gets the coins icon. Every other type, including unknown ones, gets the VIP
        // icon.
        if (bean.getAwards().get(0).getGoodsType() == 1) {
            binding.oneDayImg.setImageResource(R.mipmap.sign_day_coins);
        } else {
            binding.oneDayImg.setImageResource(R.mipmap.sign_vip_img);
        }
        if (bean.getAwards().get(1).getGoodsType() == 1) {
            binding.twoDayImg.setImageResource(R.mipmap.sign_day_coins);
        } else {
            binding.twoDayImg.setImageResource(R.mipmap.sign_vip_img);
        }
        if (bean.getAwards().get(2).getGoodsType() == 1) {
            binding.threeDayImg.setImageResource(R.mipmap.sign_day_coins);
        } else {
            binding.threeDayImg.setImageResource(R.mipmap.sign_vip_img);
        }
        if (bean.getAwards().get(3).getGoodsType() == 1) {
            binding.fourDayImg.setImageResource(R.mipmap.sign_day_coins);
        } else {
            binding.fourDayImg.setImageResource(R.mipmap.sign_vip_img);
        }
        if (bean.getAwards().get(4).getGoodsType() == 1) {
            binding.fiveDayImg.setImageResource(R.mipmap.sign_day_coins);
        } else {
            binding.fiveDayImg.setImageResource(R.mipmap.sign_vip_img);
        }
        if (bean.getAwards().get(5).getGoodsType() == 1) {
            binding.sixDayImg.setImageResource(R.mipmap.sign_day_coins);
        } else {
            binding.sixDayImg.setImageResource(R.mipmap.sign_vip_img);
        }
        // The seventh tile follows the same rule. These icons stay visible only where the progress
        // pass below does not overwrite them.
        if (bean.getAwards().get(6).getGoodsType() == 1) {
            binding.sevenDayImg.setImageResource(R.mipmap.sign_day_coins);
        } else {
            binding.sevenDayImg.setImageResource(R.mipmap.sign_vip_img);
        }

        // With the flag set, which is also the case where a tap only shows the "Signed in today"
        // toast, a days value of n highlights, checks and whitens exactly the first n tiles. For
        // example, days 3 marks tiles one to three. Values outside 1 to 7 leave every tile
        // unhighlighted.
        if (bean.isFlag()) {
            if (bean.getDays() == 1) {
                binding.oneDayLin.setBackgroundResource(R.drawable.shape_sign_item_bg_select);
                // Replaces the award icon set in the earlier pass, so a marked tile shows a check
                // instead of its coin or VIP icon.
                binding.oneDayImg.setImageResource(R.mipmap.sign_checked_img);
                binding.oneDay.setTextColor(Color.WHITE);
                binding.oneDayText.setTextColor(Color.WHITE);
            } else if (bean.getDays() == 2) {
                binding.oneDayLin.setBackgroundResource(R.drawable.shape_sign_item_bg_select);
                binding.twoDayLin.setBackgroundResource(R.drawable.shape_sign_item_bg_select);
                binding.oneDayImg.setImageResource(R.mipmap.sign_checked_img);
                binding.twoDayImg.setImageResource(R.mipmap.sign_checked_img);
                binding.oneDay.setTextColor(Color.WHITE);
                binding.oneDayText.setTextColor(Color.WHITE);
                binding.twoDay.setTextColor(Color.WHITE);
                binding.twoDayText.setTextColor(Color.WHITE);
            } else if (bean.getDays() == 3) {
                binding.oneDayLin.setBackgroundResource(R.drawable.shape_sign_item_bg_select);
                binding.twoDayLin.setBackgroundResource(R.drawable.shape_sign_item_bg_select);
                // From the third tile on, the highlight background is applied to the tile's image
                // view. Tiles one and two apply it to their row containers.
                binding.threeDayImg.setBackgroundResource(R.drawable.shape_sign_item_bg_select);
                binding.oneDayImg.setImageResource(R.mipmap.sign_checked_img);
                binding.twoDayImg.setImageResource(R.mipmap.sign_checked_img);
                binding.threeDayImg.setImageResource(R.mipmap.sign_checked_img);
                binding.oneDay.setTextColor(Color.WHITE);
                binding.oneDayText.setTextColor(Color.WHITE);
                binding.twoDay.setTextColor(Color.WHITE);
                binding.twoDayText.setTextColor(Color.WHITE);
                binding.threeDay.setTextColor(Color.WHITE);
                binding.threeDayText.setTextColor(Color.WHITE);
            } else if (bean.getDays() == 4) {
                binding.oneDayLin.setBackgroundResource(R.drawable.shape_sign_item_bg_select);
                binding.twoDayLin.setBackgroundResource(R.drawable.shape_sign_item_bg_select);
                binding.threeDayImg.setBackgroundResource(R.drawable.shape_sign_item_bg_select);
                binding.fourDayImg.setBackgroundResource(R.drawable.shape_sign_item_bg_select);
                binding.oneDayImg.setImageResource(R.mipmap.sign_checked_img);
                binding.twoDayImg.setImageResource(R.mipmap.sign_checked_img);
                binding.threeDayImg.setImageResource(R.mipmap.sign_checked_img);
                binding.fourDayImg.setImageResource(R.mipmap.sign_checked_img);
                binding.oneDay.setTextColor(Color.WHITE);
                binding.oneDayText.setTextColor(Color.WHITE);
                binding.twoDay.setTextColor(Color.WHITE);
                binding.twoDayText.setTextColor(Color.WHITE);
                binding.threeDay.setTextColor(Color.WHITE);
                binding.threeDayText.setTextColor(Color.WHITE);
                binding.fourDay.setTextColor(Color.WHITE);
                binding.fourDayText.setTextColor(Color.WHITE);
            } else if (bean.getDays() == 5) {
                binding.oneDayLin.setBackgroundResource(R.drawable.shape_sign_item_bg_select);
                binding.twoDayLin.setBackgroundResource(R.drawable.shape_sign_item_bg_select);
                binding.threeDayImg.setBackgroundResource(R.drawable.shape_sign_item_bg_select);
                binding.fourDayImg.setBackgroundResource(R.drawable.shape_sign_item_bg_select);
                binding.fiveDayImg.setBackgroundResource(R.drawable.shape_sign_item_bg_select);
                binding.oneDayImg.setImageResource(R.mipmap.sign_checked_img);
                binding.twoDayImg.setImageResource(R.mipmap.sign_checked_img);
                binding.threeDayImg.setImageResource(R.mipmap.sign_checked_img);
                binding.fourDayImg.setImageResource(R.mipmap.sign_checked_img);
                binding.fiveDayImg.setImageResource(R.mipmap.sign_checked_img);
                binding.oneDay.setTextColor(Color.WHITE);
                binding.oneDayText.setTextColor(Color.WHITE);
                binding.twoDay.setTextColor(Color.WHITE);
                binding.twoDayText.setTextColor(Color.WHITE);
                binding.threeDay.setTextColor(Color.WHITE);
                binding.threeDayText.setTextColor(Color.WHITE);
                binding.fourDay.setTextColor(Color.WHITE);
                binding.fourDayText.setTextColor(Color.WHITE);
                binding.fiveDay.setTextColor(Color.WHITE);
                binding.fiveDayText.setTextColor(Color.WHITE);
            } else if (bean.getDays() == 6) {
                binding.oneDayLin.setBackgroundResource(R.drawable.shape_sign_item_bg_select);
                binding.twoDayLin.setBackgroundResource(R.drawable.shape_sign_item_bg_select);
                binding.threeDayImg.setBackgroundResource(R.drawable.shape_sign_item_bg_select);
                binding.fourDayImg.setBackgroundResource(R.drawable.shape_sign_item_bg_select);
                binding.fiveDayImg.setBackgroundResource(R.drawable.shape_sign_item_bg_select);
                binding.sixDayImg.setBackgroundResource(R.drawable.shape_sign_item_bg_select);
                binding.oneDayImg.setImageResource(R.mipmap.sign_checked_img);
                binding.twoDayImg.setImageResource(R.mipmap.sign_checked_img);
                binding.threeDayImg.setImageResource(R.mipmap.sign_checked_img);
                binding.fourDayImg.setImageResource(R.mipmap.sign_checked_img);
                binding.fiveDayImg.setImageResource(R.mipmap.sign_checked_img);
                binding.sixDayImg.setImageResource(R.mipmap.sign_checked_img);
                binding.oneDay.setTextColor(Color.WHITE);
                binding.oneDayText.setTextColor(Color.WHITE);
                binding.twoDay.setTextColor(Color.WHITE);
                binding.twoDayText.setTextColor(Color.WHITE);
                binding.threeDay.setTextColor(Color.WHITE);
                binding.threeDayText.setTextColor(Color.WHITE);
                binding.fourDay.setTextColor(Color.WHITE);
                binding.fourDayText.setTextColor(Color.WHITE);
                binding.fiveDay.setTextColor(Color.WHITE);
                binding.fiveDayText.setTextColor(Color.WHITE);
                binding.sixDay.setTextColor(Color.WHITE);
                binding.sixDayText.setTextColor(Color.WHITE);
            } else if (bean.getDays() == 7) {
                binding.oneDayLin.setBackgroundResource(R.drawable.shape_sign_item_bg_select);
                binding.twoDayLin.setBackgroundResource(R.drawable.shape_sign_item_bg_select);
                binding.threeDayImg.setBackgroundResource(R.drawable.shape_sign_item_bg_select);
                binding.fourDayImg.setBackgroundResource(R.drawable.shape_sign_item_bg_select);
                binding.fiveDayImg.setBackgroundResource(R.drawable.shape_sign_item_bg_select);
                binding.sixDayImg.setBackgroundResource(R.drawable.shape_sign_item_bg_select);
                binding.sevenDayImg.setBackgroundResource(R.drawable.shape_sign_item_bg_select);
                binding.oneDayImg.setImageResource(R.mipmap.sign_checked_img);
                binding.twoDayImg.setImageResource(R.mipmap.sign_checked_img);
                binding.threeDayImg.setImageResource(R.mipmap.sign_checked_img);
                binding.fourDayImg.setImageResource(R.mipmap.sign_checked_img);
                binding.fiveDayImg.setImageResource(R.mipmap.sign_checked_img);
                binding.sixDayImg.setImageResource(R.mipmap.sign_checked_img);
                binding.sevenDayImg.setImageResource(R.mipmap.sign_checked_img);
                binding.oneDay.setTextColor(Color.WHITE);
                binding.oneDayText.setTextColor(Color.WHITE);
                binding.twoDay.setTextColor(Color.WHITE);
                binding.twoDayText.setTextColor(Color.WHITE);
                binding.threeDay.setTextColor(Color.WHITE);
                binding.threeDayText.setTextColor(Color.WHITE);
                binding.fourDay.setTextColor(Color.WHITE);
                binding.fourDayText.setTextColor(Color.WHITE);
                binding.fiveDay.setTextColor(Color.WHITE);
                binding.fiveDayText.setTextColor(Color.WHITE);
                binding.sixDay.setTextColor(Color.WHITE);
                binding.sixDayText.setTextColor(Color.WHITE);
                binding.sevenDay.setTextColor(Color.WHITE);
                binding.sevenDayText.setTextColor(Color.WHITE);
            }
        } else {
            // With the flag clear, days n checks the first n tiles and also highlights and whitens
            // tile n+1, the tile the next tap claims. For example, days 2 gives backgrounds on
            // tiles one to three, checks on one and two, and white text on one to three. Days 0
            // only sets the first tile's background, with no check and no colour change. Values
            // above 6 match no branch, so nothing is highlighted.
            if (bean.getDays() == 0) {
                binding.oneDayLin.setBackgroundResource(R.drawable.shape_sign_item_bg_select);
            } else if (bean.getDays() == 1) {
                binding.oneDayLin.setBackgroundResource(R.drawable.shape_sign_item_bg_select);
                binding.twoDayLin.setBackgroundResource(R.drawable.shape_sign_item_bg_select);
                binding.oneDayImg.setImageResource(R.mipmap.sign_checked_img);
                binding.oneDay.setTextColor(Color.WHITE);
                binding.oneDayText.setTextColor(Color.WHITE);
                binding.twoDay.setTextColor(Color.WHITE);
                binding.twoDayText.setTextColor(Color.WHITE);
            } else if (bean.getDays() == 2) {
                binding.oneDayLin.setBackgroundResource(R.drawable.shape_sign_item_bg_select);
                binding.twoDayLin.setBackgroundResource(R.drawable.shape_sign_item_bg_select);
                binding.threeDayImg.setBackgroundResource(R.drawable.shape_sign_item_bg_select);
                binding.oneDayImg.setImageResource(R.mipmap.sign_checked_img);
                binding.twoDayImg.setImageResource(R.mipmap.sign_checked_img);
                binding.oneDay.setTextColor(Color.WHITE);
                binding.oneDayText.setTextColor(Color.WHITE);
                binding.twoDay.setTextColor(Color.WHITE);
                binding.twoDayText.setTextColor(Color.WHITE);
                binding.threeDay.setTextColor(Color.WHITE);
                binding.threeDayText.setTextColor(Color.WHITE);
            } else if (bean.getDays() == 3) {
                binding.oneDayLin.setBackgroundResource(R.drawable.shape_sign_item_bg_select);
                binding.twoDayLin.setBackgroundResource(R.drawable.shape_sign_item_bg_select);
                binding.threeDayImg.setBackgroundResource(R.drawable.shape_sign_item_bg_select);
                binding.fourDayImg.setBackgroundResource(R.drawable.shape_sign_item_bg_select);
                binding.oneDayImg.setImageResource(R.mipmap.sign_checked_img);
                binding.twoDayImg.setImageResource(R.mipmap.sign_checked_img);
                binding.threeDayImg.setImageResource(R.mipmap.sign_checked_img);
                binding.oneDay.setTextColor(Color.WHITE);
                binding.oneDayText.setTextColor(Color.WHITE);
                binding.twoDay.setTextColor(Color.WHITE);
                binding.twoDayText.setTextColor(Color.WHITE);
                binding.threeDay.setTextColor(Color.WHITE);
                binding.threeDayText.setTextColor(Color.WHITE);
                binding.fourDay.setTextColor(Color.WHITE);
                binding.fourDayText.setTextColor(Color.WHITE);
            } else if (bean.getDays() == 4) {
                binding.oneDayLin.setBackgroundResource(R.drawable.shape_sign_item_bg_select);
                binding.twoDayLin.setBackgroundResource(R.drawable.shape_sign_item_bg_select);
                binding.threeDayImg.setBackgroundResource(R.drawable.shape_sign_item_bg_select);
                binding.fourDayImg.setBackgroundResource(R.drawable.shape_sign_item_bg_select);
                binding.fiveDayImg.setBackgroundResource(R.drawable.shape_sign_item_bg_select);
                binding.oneDayImg.setImageResource(R.mipmap.sign_checked_img);
                binding.twoDayImg.setImageResource(R.mipmap.sign_checked_img);
                binding.threeDayImg.setImageResource(R.mipmap.sign_checked_img);
                binding.fourDayImg.setImageResource(R.mipmap.sign_checked_img);
                binding.oneDay.setTextColor(Color.WHITE);
                binding.oneDayText.setTextColor(Color.WHITE);
                binding.twoDay.setTextColor(Color.WHITE);
                binding.twoDayText.setTextColor(Color.WHITE);
                binding.threeDay.setTextColor(Color.WHITE);
                binding.threeDayText.setTextColor(Color.WHITE);
                binding.fourDay.setTextColor(Color.WHITE);
                binding.fourDayText.setTextColor(Color.WHITE);
                binding.fiveDay.setTextColor(Color.WHITE);
                binding.fiveDayText.setTextColor(Color.WHITE);
            } else if (bean.getDays() == 5) {
                binding.oneDayLin.setBackgroundResource(R.drawable.shape_sign_item_bg_select);
                binding.twoDayLin.setBackgroundResource(R.drawable.shape_sign_item_bg_select);
                binding.threeDayImg.setBackgroundResource(R.drawable.shape_sign_item_bg_select);
                binding.fourDayImg.setBackgroundResource(R.drawable.shape_sign_item_bg_select);
                binding.fiveDayImg.setBackgroundResource(R.drawable.shape_sign_item_bg_select);
                binding.sixDayImg.setBackgroundResource(R.drawable.shape_sign_item_bg_select);
                binding.oneDayImg.setImageResource(R.mipmap.sign_checked_img);
                binding.twoDayImg.setImageResource(R.mipmap.sign_checked_img);
                binding.threeDayImg.setImageResource(R.mipmap.sign_checked_img);
                binding.fourDayImg.setImageResource(R.mipmap.sign_checked_img);
                binding.fiveDayImg.setImageResource(R.mipmap.sign_checked_img);
                binding.oneDay.setTextColor(Color.WHITE);
                binding.oneDayText.setTextColor(Color.WHITE);
                binding.twoDay.setTextColor(Color.WHITE);
                binding.twoDayText.setTextColor(Color.WHITE);
                binding.threeDay.setTextColor(Color.WHITE);
                binding.threeDayText.setTextColor(Color.WHITE);
                binding.fourDay.setTextColor(Color.WHITE);
                binding.fourDayText.setTextColor(Color.WHITE);
                binding.fiveDay.setTextColor(Color.WHITE);
                binding.fiveDayText.setTextColor(Color.WHITE);
                binding.sixDay.setTextColor(Color.WHITE);
                binding.sixDayText.setTextColor(Color.WHITE);
            } else if (bean.getDays() == 6) {
                binding.oneDayLin.setBackgroundResource(R.drawable.shape_sign_item_bg_select);
                binding.twoDayLin.setBackgroundResource(R.drawable.shape_sign_item_bg_select);
                binding.threeDayImg.setBackgroundResource(R.drawable.shape_sign_item_bg_select);
                binding.fourDayImg.setBackgroundResource(R.drawable.shape_sign_item_bg_select);
                binding.fiveDayImg.setBackgroundResource(R.drawable.shape_sign_item_bg_select);
                binding.sixDayImg.setBackgroundResource(R.drawable.shape_sign_item_bg_select);
                binding.sevenDayImg.setBackgroundResource(R.drawable.shape_sign_item_bg_select);
                binding.oneDayImg.setImageResource(R.mipmap.sign_checked_img);
                binding.twoDayImg.setImageResource(R.mipmap.sign_checked_img);
                binding.threeDayImg.setImageResource(R.mipmap.sign_checked_img);
                binding.fourDayImg.setImageResource(R.mipmap.sign_checked_img);
                binding.fiveDayImg.setImageResource(R.mipmap.sign_checked_img);
                binding.sixDayImg.setImageResource(R.mipmap.sign_checked_img);
                binding.oneDay.setTextColor(Color.WHITE);
                binding.oneDayText.setTextColor(Color.WHITE);
                binding.twoDay.setTextColor(Color.WHITE);
                binding.twoDayText.setTextColor(Color.WHITE);
                binding.threeDay.setTextColor(Color.WHITE);
                binding.threeDayText.setTextColor(Color.WHITE);
                binding.fourDay.setTextColor(Color.WHITE);
                binding.fourDayText.setTextColor(Color.WHITE);
                binding.fiveDay.setTextColor(Color.WHITE);
                binding.fiveDayText.setTextColor(Color.WHITE);
                binding.sixDay.setTextColor(Color.WHITE);
                binding.sixDayText.setTextColor(Color.WHITE);
                binding.sevenDay.setTextColor(Color.WHITE);
                binding.sevenDayText.setTextColor(Color.WHITE);
            }
        }
    }

    /**
     * The binding is created here, so it exists before onStart calls initView and before any reply
     * reaches setDialogView.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new ThemedDialog(getContext(), R.style.DimAmountFalse);
        binding = SignInLayoutBinding.inflate(LayoutInflater.from(getContext()));
        dialog.setContentView(binding.getRoot());
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Width is fixed at 340 dp converted to pixels, and height follows the content.
            dialog.getWindow().setLayout(UIUtils.dp2px(getContext(), 340.0), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // onStart can run several times over the fragment's life, for example after returning from
        // the background. Each start therefore re-registers the click handler and sends a fresh
        // query that repaints the grid.
        initView();
        postQueryDailySignIn();
    }

    /**
     * Sets the sign button's only click handler. Running it again replaces the previous handler.
     */
    private void initView() {
        binding.signButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before the first successful reply are ignored.
                if (mBean != null) {
                    if (!mBean.isFlag()) {
                        // Claims the award at index days. With the flag clear, days equals the
                        // number of checked tiles, so this zero-based index points at the next
                        // tile; e.g. days 2 sends awards.get(2), the third tile's value. The value
                        // is turned into a string by concatenating an empty string, and listener
                        // must be non-null at this point.
                        listener.confirm(mBean.getAwards().get(mBean.getDays()).getGoodsValue() + "");
                        // Dismissed only after the listener has run, so the caller has the value
                        // before the dialog closes.
                        dismiss();
                    } else {
                        // With the flag set, the dialog stays open and only a toast is shown.
                        ToolUtils.showToast(getActivity(), "Signed in today");
                    }
                }
            }
        });
    }

    /**
     * Returns empty extras instead of the fragment's defaults, so view model factories that ask
     * this fragment for creation extras get none.
     */
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    /**
     * Claim callback. The string it receives is the claimed award's goods value, as built in the
     * sign button handler.
     */
    public interface DialogListener {
        void confirm(String prizeType);
    }

    /**
     * Must be called before the user taps to claim. The listener is kept until it is replaced by
     * another call.
     */
    public void setListener(DialogListener listener) {
        this.listener = listener;
    }
}
