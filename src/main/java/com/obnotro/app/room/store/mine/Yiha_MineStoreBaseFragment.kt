/*
 * Base for store pages that list the user's own props. A click finds the adapter's selected prop
 * and hands it to the subclass pop-up. useProperty then asks the purchase proxy to start or stop
 * using that prop. Status 1 marks a prop in use. On success, the listed items' statuses are reset,
 * the button text and background change, a toast appears and the list redraws.
 */
package com.obnotro.app.room.store.mine

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.lifecycle.viewmodel.CreationExtras
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dallavan.match.common.room.PropDetailBean
import com.dordeno.vivashow.library.commonutils.ToastUtils
import com.obnotro.app.room.R
import com.obnotro.app.room.purchase.data.Room_AccountAo
import com.obnotro.app.room.purchase.data.Room_PurchaseProxy
import com.obnotro.app.room.store.Yiha_StoreBaseFragment
import com.vidstatus.mobile.common.service.RetrofitCallback
import kotlinx.coroutines.SessionAndViewUtils

abstract class Yiha_MineStoreBaseFragment : Yiha_StoreBaseFragment() {
    abstract fun showWearOrRemovePop(
        context: Context,
        item: PropDetailBean,
        mAdapter: BaseQuickAdapter<*, *>
    )

    /**
     * Ignores the clicked position. It scans the adapter for the first item flagged isSelected and
     * passes that item on. It does nothing if the context is a finishing Activity or no item is
     * selected. Every adapter item must be a PropDetailBean, because each one is cast.
     */
    override fun clickItem(adapter: BaseQuickAdapter<*, *>, v: View?, position: Int) {
        var currentSelectItem: PropDetailBean? = null
        mContext?.apply {
            if (this is Activity) {
                if (isFinishing) return
            }
            for (i in 0 until adapter.data.size) {
                if ((adapter.data[i] as PropDetailBean).isSelected) {
                    currentSelectItem = adapter.data[i] as PropDetailBean
                    break
                }
            }
            if (currentSelectItem == null) {
                return
            }
            showWearOrRemovePop(this, currentSelectItem!!, adapter)
        }
    }

    /**
     * Builds the request from the prop's id, type and category plus the session user id. Status 1
     * stops the prop; any other status starts it. The view and the list are updated only inside
     * the success callbacks, and only when the adapter is a MineBaseAdapter.
     */
    open fun useProperty(localItem: PropDetailBean, mAdapter: BaseQuickAdapter<*, *>?, view: TextView) {
        val mRoom_AccountAo = Room_AccountAo()
        mRoom_AccountAo.propId = localItem.propId
        mRoom_AccountAo.propType = localItem.propType
        mRoom_AccountAo.category = localItem.category
        mRoom_AccountAo.userId = SessionAndViewUtils.getRegisterBean(mContext).userInfo.userId
        if (localItem.status == 1) {
            Room_PurchaseProxy.stopUseProperty(
                mRoom_AccountAo,
                object : RetrofitCallback<Any>() {
                    override fun onSuccess(any: Any?) {
                        if (mAdapter is MineBaseAdapter) {
                            val adapterData: MutableList<PropDetailBean> = mAdapter.data
                            for (i in adapterData.indices) {
                                // Stopping clears the in-use status on every listed item, so no
                                // item stays shown as worn.
                                adapterData[i].status = 0
                            }
                            view.text = getText(R.string.str_wear)
                            view.setBackgroundResource(R.drawable.button_7c40ff_bg_24)
                            ToastUtils.showAppNotificationToast(localItem.propTitle + " removed")
                            mAdapter.notifyDataSetChanged()
                        }
                    }
                }
            )
        } else {
            Room_PurchaseProxy.startUseProperty(
                mRoom_AccountAo,
                object : RetrofitCallback<Any>() {
                    override fun onSuccess(any: Any?) {
                        if (mAdapter is MineBaseAdapter) {
                            val adapterData: MutableList<PropDetailBean> = mAdapter.data
                            for (i in adapterData.indices) {
                                // Clearing every item before marking the chosen prop leaves at
                                // most one listed item with status 1.
                                adapterData[i].status = 0
                            }
                            localItem.status = 1
                            view.text = getText(R.string.str_remove)
                            view.setBackgroundResource(R.drawable.shape_24r_435568)
                            ToastUtils.showAppNotificationToast(localItem.propTitle + " wearing")
                            mAdapter.notifyDataSetChanged()
                        }
                    }
                }
            )
        }
    }

    /**
     * Supplies empty creation extras, so view models built through the default factory get none of
     * this fragment's data through them.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty
}
