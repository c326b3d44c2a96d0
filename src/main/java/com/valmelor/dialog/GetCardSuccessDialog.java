/*
 * Dialog fragment that announces free match cards with a countdown to their expiry. The host
 * passes the card count and the seconds left through getData before showing it. Each start sizes
 * the window, restarts the countdown and posts a query whose reply fills in the free-card count
 * and updates UserGlobals. The countdown keeps its remaining time across restarts, both dismiss
 * paths cancel it, and at zero the dialog dismisses itself. Tapping the explain text opens
 * CardsRuleDialog, and the match button calls the DialogListener and closes.
 */
package com.valmelor.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dallavan.match.common.user.UserGlobals;
import com.valmelor.MYApplication;
import com.valmelor.data.BaseResponse;
import com.valmelor.data.OnSuccessAndFaultListener;
import com.valmelor.data.OnSuccessAndFaultSub;
import com.valmelor.data.account.AccountDataManager;
import com.valmelor.data.bean.QueryRandomInfoBean;
import com.valmelor.data.bean.QueryRandomInfoResponse;
import com.valmelor.data.bean.ResponseBody;
import com.valmelor.data.bean.UserAuthBean;
import com.valmelor.util.DateUtils;
import com.valmelor.util.DeviceIdUtil;
import com.valmelor.util.UIUtils;
import com.qualerex.chatplay.R;
import com.qualerex.chatplay.databinding.GetCardSuccessDialogLayoutBinding;

import base.DialogTags;

import log.LogHelper;

import app.storage.RoomGuideStore;

import ui.ThemedDialog;

public class GetCardSuccessDialog extends DialogTags {

    private GetCardSuccessDialogLayoutBinding binding;
    private DialogListener listener;
    private int mCardSize = 0;
    private int mTime;

    private MyCounterTime time;
    /**
     * Each start cancels any previous timer and starts a new one from its remaining time, or from
     * the full mTime on the first start.
     */
    private void initView() {
        binding.cardNumber.setText("Free match card × "+mCardSize);
        // mTime is in seconds, so 90 gives 90000 ms; the product is an int before widening, so
        // values above 2147483 seconds wrap around.
        long start = mTime*1000;
        if (time!=null) {
            time.cancel();
            // Example: if the last tick left 30000 ms, the new timer starts from 30000; left
            // updates only on ticks, so it can lag the true remaining time by up to one second.
            start = time.left;
        }
        time= new MyCounterTime(binding.expirationTime,start,1000L);
        time.start();

        binding.cardExplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CardsRuleDialog cardsRuleDialog = new CardsRuleDialog();
                // Shown through the child fragment manager, tagged with this dialog's TAG.
                cardsRuleDialog.show(getChildFragmentManager(), TAG);
            }
        });
        binding.randomMatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A listener must be set before this tap; it is called before the dialog closes.
                listener.confirm();
                dismiss();
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        ThemedDialog dialog = new ThemedDialog(getContext(), R.style.DialogStyleCardsRule);
        binding = GetCardSuccessDialogLayoutBinding.inflate(LayoutInflater.from(getContext()));
        dialog.setContentView(binding.getRoot());
        return dialog;
    }

    //在这里实现Fragment从其他Activity或Fragment中接收参数（参数由外部传入，类型自定义）
    public void getData (int cardSize, int time) {
        // Must be called before the dialog starts, as initView reads both values; time is taken in
        // seconds.
        mCardSize = cardSize;
        mTime = time;
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(UIUtils.dp2px(getContext(), 320), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        initView();
        postQueryRandomInfo();
    }

    private void postQueryRandomInfo(){

        // Business fields go in a QueryRandomInfoResponse and auth fields in UserAuthBean; user id
        // and token come from RoomGuideStore, defaulting to empty strings.
        QueryRandomInfoResponse response=new QueryRandomInfoResponse();
                 response.setPackageAppId("YOUR_APP_ID");
                response.setAppId("YOUR_APP_ID");
                response.setUserId(RoomGuideStore.getStringApp("userId",""));
                response.setAppKey("YOUR_APP_KEY");
                response.setDeviceId(DeviceIdUtil.getDeviceId(MYApplication.getAppContext()));
                UserAuthBean bean=new UserAuthBean();
                bean.setToken(RoomGuideStore.getStringApp("userToken",""));
                bean.setAppId("YOUR_APP_ID");
                bean.setUserId(RoomGuideStore.getStringApp("userId",""));
        ResponseBody<QueryRandomInfoResponse> body = new ResponseBody<>();
        body.setUserAuth(bean);
        body.setBusiness(response);
        AccountDataManager.getInstance()
                .postQueryRandomInfo(body, new OnSuccessAndFaultSub<>(
                        new OnSuccessAndFaultListener<BaseResponse<QueryRandomInfoBean>>() {
                            @Override
                            public void onSuccess(BaseResponse<QueryRandomInfoBean> o) {

                                // The text and freeCardCount change only for code 200 with non-null data.
                                // Otherwise the previous text remains.
                                if (o.getCode()==200){
                                    //请求次数成功
                                    if (o.getData()!=null){
                                        // Example: cardNum 2 shows "Free ×2"; the same count is
                                        // cached in UserGlobals.freeCardCount.
                                        binding.freeCardNumber.setText("Free ×" + o.getData().getCardNum());
                                        UserGlobals.freeCardCount=o.getData().getCardNum();
                                    }

                                }
                            }

                            @Override
                            public void onFault(String errorMsg) {
                                // Failures are only logged, with an empty tag.
                                LogHelper.error("",errorMsg);

                            }
                        }));



    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    public interface DialogListener {
        void confirm();
    }

    @Override
    public void dismiss() {
        // dismiss and onDismiss both cancel the timer, so it stops whether the dialog is closed
        // from code or by the system; cancelling an already stopped CountDownTimer has no effect.
        super.dismiss();
        if (time!=null)
        time.cancel();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (time!=null)
        time.cancel();
    }

    /**
     * Non-static so onFinish can call the dialog's dismiss and initView can read left.
     */
    public class MyCounterTime extends CountDownTimer {
        private TextView textView;
        private long left;
        public MyCounterTime(TextView textView,long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.textView = textView;
            this.left = millisInFuture;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            left = millisUntilFinished;
            // Milliseconds are cut to whole seconds before formatting, e.g. 125999 becomes 125.
            String withColon = DateUtils.formatSeconds(millisUntilFinished / 1000);
            textView.setText("Expiration time " + withColon);
        }

        @Override
        public void onFinish() {
          // Any exception thrown by dismiss when the countdown ends is caught and ignored.
          try {
              dismiss();
          }catch (Exception e){

          }
        }
    }
}
