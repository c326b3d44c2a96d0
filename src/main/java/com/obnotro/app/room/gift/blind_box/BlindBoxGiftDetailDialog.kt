/*
 * Shows the receivers of one blind-box gift message in a dialog. newInstance stores the
 * ChatResMessage in the arguments. initView reads it back, finds the views, loads the sender
 * avatar, fills the message text and wires the close button. It then attaches the list and
 * requests its details by the message's sendGiftSerialNum, and a non-empty result replaces the
 * adapter data.
 */
package com.obnotro.app.room.gift.blind_box

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiFactory
import app.image.DisplayUtils
import app.image.ImageLoader
import app.network.BaseCallProxy
import com.dallavan.match.common.room.BaseDialogFragment
import com.dallavan.match.common.user.BusinessAo
import com.dallavan.match.message.pojo.ChatResMessage
import com.obnotro.app.room.R
import com.obnotro.app.room.gift.addMysteryMessageOnDialog
import com.vidstatus.mobile.common.service.RetrofitCallback
import kotlinx.coroutines.SessionAndViewUtils
import whh.gift.bean.MysteryGiftDetail
import whh.gift.bean.QueryMysteryGiftDetail

class BlindBoxGiftDetailDialog : BaseDialogFragment() {
    private var tvText: TextView? = null
    private var ivClose: ImageView? = null
    private var ivSendAvatar: ImageView? = null
    private var rv: RecyclerView? = null
    /**
     * The same lazy adapter instance is attached by initRv and filled by getData.
     */
    private val mAdapter by lazy { ReceiveBlindAdapter() }
    companion object {
        /**
         * The key "chatResMessage" must match the one read in initView, or the dialog shows
         * nothing.
         */
        fun newInstance(chatResMessage: ChatResMessage): BlindBoxGiftDetailDialog {
            val args = Bundle()
            args.putSerializable("chatResMessage", chatResMessage)
            val fragment = BlindBoxGiftDetailDialog()
            fragment.arguments = args
            return fragment
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.dialog_blind_box_detail
    }

    override fun getDimAmount(): Float {
        // A dim amount of 0 leaves the screen behind the dialog undimmed.
        return 0f
    }

    override fun getDialogHeight(): Int {
        return DisplayUtils.dp(446)
    }

    /**
     * Requests only page 1 with a page size of 50, so details beyond the first 50 are never
     * loaded.
     */
    fun getData(sendGiftSerialNum: String){
        val qMysteryGiftDetail = QueryMysteryGiftDetail()
        qMysteryGiftDetail.relateId = sendGiftSerialNum
        qMysteryGiftDetail.userId = SessionAndViewUtils.getUserId()
        qMysteryGiftDetail.pageNo = 1
        qMysteryGiftDetail.pageSize = 50
        val ao = BusinessAo<QueryMysteryGiftDetail>()
        ao.business = qMysteryGiftDetail
        BaseCallProxy.RequestBuilder.of(
            ApiFactory.create().query(ao),
            object : RetrofitCallback<List<MysteryGiftDetail>>() {
                override fun onSuccess(data: List<MysteryGiftDetail>?) {
                    // The response can arrive after the fragment is detached, and this check skips
                    // touching the adapter in that case.
                    if (isDetached) {
                        return
                    }
                    // A null or empty result leaves the current list as it is instead of clearing
                    // it.
                    if ( !data.isNullOrEmpty()) {
                        mAdapter.setNewData(data)
                    }
                }
            }).execute()
    }
    fun initRv(){
        // rv is null until initView has looked it up, so this must run after that lookup or the
        // list is never attached.
        rv?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = mAdapter
        }
    }
    override fun initView() {
        val chatResMessage = arguments?.getSerializable("chatResMessage")
        // A missing argument, or one of another type, returns before any view lookup, so the
        // layout stays unbound and no request is sent.
        val  message = chatResMessage as? ChatResMessage ?: return
        tvText = contentView?.findViewById(R.id.tv_text)
        ivClose = contentView?.findViewById(R.id.iv_close)
        ivSendAvatar = contentView?.findViewById(R.id.iv_send_avatar)
        rv = contentView?.findViewById(R.id.rv)

        ivSendAvatar?.let {
            ImageLoader.loadRounded(it, message.avater, 24)
        }
        ivClose?.let {
            SessionAndViewUtils.setOnSafeClickListener(it){
                dismiss()
            }
        }
        tvText?.let {
            addMysteryMessageOnDialog(it,message, context)
        }
        initRv()
        // Runs after initRv so that the adapter is already attached when results arrive.
        getData(message.sendGiftSerialNum)
    }
}
