/*
 * Static helpers that fetch the current user's account from the purchase service and spread the
 * result into local storage or a view. The account refresh copies the noble level and expiry, the
 * nine-patch of a category-9 prop, and gold, language and pay status onto the stored registration
 * data. It then reports success to an optional listener. The frame refresh shows the first
 * returned prop's effect on an avatar frame view, or hides both of its animation views.
 */
package com.obnotro.app.room.store;

import android.content.Context;

import com.dallavan.match.common.room.PropDetailBean;
import com.dallavan.match.common.room.UserAvatarFrameView;
import com.dallavan.match.common.user.RegisterBean;
import com.dallavan.match.common.user.UserInfoBean;
import com.obnotro.app.room.helper.Room_MyUserHelper;
import com.obnotro.app.room.purchase.data.Room_AccountAo;
import com.obnotro.app.room.purchase.data.Room_AccountDetail;
import com.obnotro.app.room.purchase.data.Room_PurchaseProxy;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import app.logproducer.AppContextHolder;

import java.util.List;

import kotlinx.coroutines.CoroutineUtilsKt;

public class UserInfoUtils {


    public static void refreshUserAccount(final OnRefreshListener onRefreshListener) {
        Room_AccountAo accountAo = new Room_AccountAo();
        accountAo.userId = CoroutineUtilsKt.getUserId();
        // Asks for props of categories 0 and 9; the loop below reads the nine-patch only from
        // category 9.
        accountAo.categorys = "0,9";
        Room_PurchaseProxy.getUserAccountIntgr(accountAo, new RetrofitCallback<Room_AccountDetail>() {
            @Override
            public void onSuccess(Room_AccountDetail data) {
                // With null data nothing is stored and the listener is not called; a failed
                // request calls no listener method here either.
                if (data != null) {
                    int nobleLevel = data.nobleLevel;
                    Context context = AppContextHolder.context;
                    // Each field group loads the registration bean afresh, changes it and saves it
                    // again, so later steps work on the data saved by earlier ones.
                    RegisterBean registerBean = CoroutineUtilsKt.getRegisterBean(context);
                    if (registerBean != null && registerBean.userInfo != null) {
                        registerBean.userInfo.nobleLevel = nobleLevel;
                        CoroutineUtilsKt.saveRegisterBean(context, registerBean);
                    }
                    long nobleExpire = data.nobleExpire;
                    Context context1 = AppContextHolder.context;
                    RegisterBean registerBean1 = CoroutineUtilsKt.getRegisterBean(context1);
                    if (registerBean1 != null && registerBean1.userInfo != null) {
                        registerBean1.userInfo.nobleExpire = nobleExpire;
                        CoroutineUtilsKt.saveRegisterBean(context1, registerBean1);
                    }
                    List<PropDetailBean> propDetailBeans = data.propDetails;
                    String ninePatch = null;
                    if (propDetailBeans != null && propDetailBeans.size() > 0) {
                        // The last category-9 prop in the list wins; with none, null is saved,
                        // which overwrites any nine-patch stored before.
                        for (PropDetailBean propDetailBean : data.propDetails) {

                            if (propDetailBean.category == 9) {
                                ninePatch = propDetailBean.propNinePatch;
                            }
                        }
                    }
                    CoroutineUtilsKt.saveNinePatch(AppContextHolder.context, ninePatch);
                    RegisterBean registerBean2 = CoroutineUtilsKt.getRegisterBean(AppContextHolder.context);
                    if (registerBean2 != null && registerBean2.userInfo != null) {
                        registerBean2.userInfo.gold = data.gold;
                        registerBean2.userInfo.multiLang = data.multiLang;
                        registerBean2.userInfo.payStatus = data.payStatus;
                        // These three fields are saved through the user helper's insertUser, not
                        // through saveRegisterBean as the fields above are.
                        Room_MyUserHelper.insertUser(AppContextHolder.context, registerBean2);
                    }
                    if (onRefreshListener != null) {
                        onRefreshListener.success(data);
                    }
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();

            }

        });
    }

    public static void refreshUserFrames(final UserAvatarFrameView userAvatarFrameView) {
        // With no view to update, no request is sent.
        if (userAvatarFrameView == null) {
            return;
        }
        Room_AccountAo accountAo = new Room_AccountAo();
        accountAo.userId = CoroutineUtilsKt.getUserId();
        // Only category 0 is requested, and only the first returned prop's effect is applied.
        accountAo.categorys = "0";
        Room_PurchaseProxy.getUserAccountIntgr(accountAo, new RetrofitCallback<Room_AccountDetail>() {
            @Override
            public void onSuccess(Room_AccountDetail data) {
                if (data != null && data.propDetails != null && data.propDetails.size() > 0) {

                    userAvatarFrameView.setUserFrame(data.propDetails.get(0).propEffect);
                } else {
                    // An empty or missing prop list hides both animation views, so no old frame
                    // stays visible.
                    CoroutineUtilsKt.setVisible(userAvatarFrameView.getUserAvatarWebp(), false);
                    CoroutineUtilsKt.setVisible(userAvatarFrameView.getUserAvatarSvga(), false);

                }

            }

            @Override
            public void onFinish() {
                super.onFinish();


            }

        });
    }


    /**
     * Gets the account detail once the refresh has stored it.
     */
    public interface OnRefreshListener {
        void success(Room_AccountDetail detail);

        void failed();

    }


}
