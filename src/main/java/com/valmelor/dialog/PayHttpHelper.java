/*
 * Loads the payment methods available to the current user through two chained server calls and
 * keeps them in static lists. postQueryAppPayChannel fetches all channels into allBeans and, on
 * success, triggers postQueryPayConfigExt. That call stores the active channel type in
 * UserGlobals.payChannelType and rebuilds paymentMethodBeans from the entries whose payType
 * matches it. getBeans exposes that filtered list, which stays empty until both calls succeed;
 * failures are only logged.
 */
package com.valmelor.dialog;

import app.storage.RoomGuideStore;

import com.dallavan.match.common.user.UserGlobals;
import com.valmelor.data.BaseResponse;
import com.valmelor.data.OnSuccessAndFaultListener;
import com.valmelor.data.OnSuccessAndFaultSub;
import com.valmelor.data.account.AccountDataManager;
import com.valmelor.data.bean.PaymentMethodBean;
import com.valmelor.data.bean.QueryAppPayChannelResponse;
import com.valmelor.data.bean.QueryPayConfigExtBean;
import com.valmelor.data.bean.QueryPayConfigExtResponse;
import com.valmelor.data.bean.ResponseBody;
import com.valmelor.data.bean.UserAuthBean;

import java.util.ArrayList;
import java.util.List;

import log.LogHelper;

public class PayHttpHelper {
    /**
     * Holds the filtered result; the same list object is cleared and refilled, so a reference
     * obtained from getBeans sees later updates.
     */
    private static List<PaymentMethodBean> paymentMethodBeans = new ArrayList<>();
    /**
     * Full channel list. Once it holds entries, postQueryAppPayChannel does nothing, so the list
     * is not refreshed for the rest of the process.
     */
    private static List<PaymentMethodBean> allBeans = new ArrayList<>();

    public static void postQueryAppPayChannel() {
        if (allBeans.size() == 0) {
            QueryAppPayChannelResponse responseApp = new QueryAppPayChannelResponse();
            responseApp.setAppId("YOUR_APP_ID");
            // User id and token come from RoomGuideStore with a default value, so a missing entry
            // does not stop the request from being sent.
            responseApp.setUserId(RoomGuideStore.getStringApp("userId", ""));
            responseApp.setFlag(0);

            UserAuthBean userAuth = new UserAuthBean();
            userAuth.setToken(RoomGuideStore.getStringApp("userToken", ""));
            userAuth.setAppId("YOUR_APP_ID");
            userAuth.setUserId(RoomGuideStore.getStringApp("userId", ""));

            ResponseBody<QueryAppPayChannelResponse> responseResponseBody = new ResponseBody<>();
            responseResponseBody.setUserAuth(userAuth);
            responseResponseBody.setBusiness(responseApp);

            AccountDataManager.getInstance().postQueryAppPayChannel(responseResponseBody, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener<BaseResponse<List<PaymentMethodBean>>>() {
                @Override
                public void onSuccess(BaseResponse<List<PaymentMethodBean>> response) {
                    if (response.getCode() == 200) {
                        if (response.getData() != null && response.getData().size() > 0) {
                            // The response's list replaces the cache only when it is non-empty; an
                            // empty result leaves allBeans empty, so the next call fetches again.
                            allBeans = response.getData();
                            // The second request is made only after channels have arrived, because
                            // its filtering step reads allBeans.
                            postQueryPayConfigExt();
                        }
                    }
                }

                @Override
                public void onFault(String errorMsg) {
                    LogHelper.log("", errorMsg);
                }
            }));
        }
    }


    public static void postQueryPayConfigExt() {
        QueryPayConfigExtResponse responseApp = new QueryPayConfigExtResponse();
        responseApp.setAppId("YOUR_APP_ID");
        responseApp.setUserId(RoomGuideStore.getStringApp("userId", ""));

        UserAuthBean userAuth = new UserAuthBean();
        userAuth.setToken(RoomGuideStore.getStringApp("userToken", ""));
        userAuth.setAppId("YOUR_APP_ID");
        userAuth.setUserId(RoomGuideStore.getStringApp("userId", ""));

        ResponseBody<QueryPayConfigExtResponse> responseResponseBody = new ResponseBody<>();
        responseResponseBody.setUserAuth(userAuth);
        responseResponseBody.setBusiness(responseApp);

        AccountDataManager.getInstance().postQueryPayConfigExt(responseResponseBody, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener<BaseResponse<QueryPayConfigExtBean>>() {
            @Override
            public void onSuccess(BaseResponse<QueryPayConfigExtBean> response) {
                if (response.getCode() == 200) {
                    if (response.getData() != null) {
                        // The channel type is stored even when allBeans is empty, and in that case
                        // paymentMethodBeans keeps its previous contents.
                        UserGlobals.payChannelType = response.getData().getChannelType();
                        if (allBeans.size() > 0) {
                            paymentMethodBeans.clear();
                            // Example: with payTypes [1, 2, 1] and channel type 1, the first and
                            // third entries are kept, in their original order.
                            for (int i = 0; i < allBeans.size(); i++) {
                                if (allBeans.get(i).getPayType() == UserGlobals.payChannelType) {
                                    paymentMethodBeans.add(allBeans.get(i));
                                }
                            }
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

    public static List<PaymentMethodBean> getBeans() {
        // Returns the live static field rather than a copy.
        return paymentMethodBeans;
    }
}
