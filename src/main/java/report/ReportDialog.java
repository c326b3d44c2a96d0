/*
 * Builds a three-button sheet from the dialog_report layout for one user and a vsId. Each button
 * dismisses the sheet before it acts: Report starts ReportAllActivity with vsId and userId as
 * extras, and Block sends a block request through AccountDataManager. The block request pairs a
 * business body (the signed-in user, the blocked user, type 1) with an auth part that carries the
 * stored token, both read from RoomGuideStore.
 */
package report;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.qualerex.chatplay.R;
import com.qualerex.chatplay.databinding.DialogReportBinding;
import com.valmelor.data.BaseResponse;
import com.valmelor.data.OnSuccessAndFaultListener;
import com.valmelor.data.OnSuccessAndFaultSub;
import com.valmelor.data.account.AccountDataManager;
import com.valmelor.data.bean.BlockUserBody;
import com.valmelor.data.bean.ResponseBody;
import com.valmelor.data.bean.UserAuthBean;
import com.zalrelin.ReportAllActivity;

import app.storage.RoomGuideStore;

/**
 * The report sheet that Yiha_Service.showReportDialog opens over the current screen (dialog_report):
 * Report opens the report screen for the user, Block blocks them (blockUser), Cancel closes it.
 */
public class ReportDialog extends Dialog {

    public ReportDialog(Activity activity, String vsId, String userId) {
        super(activity);
        DialogReportBinding binding = DialogReportBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());
        binding.tvReport.setOnClickListener(v -> {
            dismiss();
            activity.startActivity(new Intent(activity, ReportAllActivity.class).putExtra("vsId", vsId).putExtra("userId", userId));
        });
        binding.tvBlock.setOnClickListener(v -> {
            dismiss();
            block(activity, userId);
        });
        binding.tvCancel.setOnClickListener(v -> dismiss());
    }

    /**
     * Blocks userId on behalf of the stored user; a missing stored id or token is sent as an empty
     * string. The answer only shows a toast: code 200 shows blockSuccess, any other code shows
     * nothing, and a fault shows its message. The toasts use the activity, because the dialog has
     * already been dismissed.
     */
    private static void block(Activity activity, String userId) {
        BlockUserBody body = new BlockUserBody();
        body.setUserId(RoomGuideStore.getStringApp("userId", ""));
        body.setAppId("YOUR_APP_ID");
        body.setBlockUserId(userId);
        body.setBlockAppId("YOUR_APP_ID");
        body.setType(1);
        UserAuthBean userAuth = new UserAuthBean();
        userAuth.setToken(RoomGuideStore.getStringApp("userToken", ""));
        userAuth.setAppId("YOUR_APP_ID");
        userAuth.setUserId(RoomGuideStore.getStringApp("userId", ""));
        ResponseBody<BlockUserBody> request = new ResponseBody<>();
        request.setUserAuth(userAuth);
        request.setBusiness(body);
        AccountDataManager.getInstance().postBlockUser(request, new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<BaseResponse<Object>>() {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
                if (response.getCode() == 200) {
                    Toast.makeText(activity, R.string.blockSuccess, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }
}
