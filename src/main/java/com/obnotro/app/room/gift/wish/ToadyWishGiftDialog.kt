/*
 * Shows a wish-gift dialog built from a parcelable WishGiftAndSupportBean. It holds a three-column
 * gift grid, five supporter avatar slots, and a rank button that opens a web page from
 * configuration. Tapping a grid child sends that gift to the current room after a throttle check,
 * a bounds check and a VIP check, with a vibration first. On success it hands the GiftAo to
 * GiftSender.onGiftSent and dismisses; on error it shows the message as a toast. updateGift lets
 * callers replace the grid list later.
 */
package com.obnotro.app.room.gift.wish

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Vibrator
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.concurrent.futures.CurrentRoom
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.logproducer.AppContextHolder
import com.obnotro.app.room.gift.GiftSender
import app.image.DisplayUtils
import app.image.ImageLoader
import locator.ServiceLocator
import app.storage.ClickThrottle
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dallavan.match.common.room.BaseDialogFragment
import com.dallavan.match.common.room.GiftAo
import com.dallavan.match.common.room.WishGiftBean
import com.dallavan.match.common.user.AppConfigLookup
import com.dallavan.service.match.Yiha_Service
import com.dordeno.vivashow.library.commonutils.ToastUtils
import com.obnotro.app.room.R
import com.obnotro.app.room.room.RoomManager
import com.vidstatus.mobile.common.service.RetrofitCallback
import kotlinx.coroutines.SessionAndViewUtils

class ToadyWishGiftDialog : BaseDialogFragment(), BaseQuickAdapter.OnItemChildClickListener {
    private var rv: RecyclerView? = null
    /**
     * Set in initView from the arguments; it stays null if newInstance was given null.
     */
    private  var bean: WishGiftAndSupportBean? = null
    private  var ivRank: ImageView? = null
    private  var llSupport: LinearLayout? = null
   private val mAdapter by lazy { WishGiftSendAdapter() }
    private var vibrator: Vibrator? = null
    companion object {
        fun newInstance(bean: WishGiftAndSupportBean?): ToadyWishGiftDialog {
            val args = Bundle()
            args.putParcelable("WishGiftAndSupportBean", bean)
            val fragment = ToadyWishGiftDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_today_wish_gift
    }

    override fun getDimAmount(): Float {
        return 0f
    }

    override fun getDialogHeight(): Int {
        return DisplayUtils.dp(307)
    }

    override fun initView() {
         bean =
             arguments?.getParcelable<WishGiftAndSupportBean>("WishGiftAndSupportBean")
        // Applying 2dp to both sides of every cell puts 4dp between neighbouring cells.
        val space = DisplayUtils.dpToPx(context, 2)
        llSupport = contentView?.findViewById(R.id.ll_wish_support_list)
        rv = contentView?.findViewById(R.id.rv)
        ivRank = contentView?.findViewById(R.id.iv_wish_rank)
        rv?.let {
            it.layoutManager = GridLayoutManager(it.context, 3)
            it.addItemDecoration(object : RecyclerView.ItemDecoration(){
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    outRect.right = space
                    outRect.left = space
                }
            })
            it.adapter = mAdapter
        }
        mAdapter.setOnItemChildClickListener(this)
        mAdapter.setNewData(bean?.giftList)
        // The size is 0 when the bean or its supportList is null, so every slot then shows the
        // placeholder.
        val size = bean?.supportList?.size?:0
        if (llSupport!=null){
            val textViewSize = DisplayUtils.dp(20)
            val marginStart = DisplayUtils.dp(6)
            // There are always exactly five slots: with 3 supporters, slots 0 to 2 load avatars
            // and slots 3 and 4 get the placeholder, and any supporter after the fifth is not
            // shown.
            for (i in 0 until  5) {
                val imageView = ImageView(context)
                llSupport?.addView(imageView)
                // addView has already given the view generated LinearLayout params, which is why
                // this cast works; before addView the params would be null.
                val layoutParams = imageView.layoutParams as LinearLayout.LayoutParams
                layoutParams.width = textViewSize
                layoutParams.height = textViewSize
                layoutParams.marginStart = marginStart
                imageView.layoutParams = layoutParams
                if ( i < size) {
                    val avatar = bean?.supportList?.get(i)?.headImg
                    val placeholder = R.drawable.ic_wish_support_avatar
                    // When isActivityGone returns true no request is made, so the slot stays blank
                    // without even the placeholder.
                    if (!ImageLoader.isActivityGone(imageView)) {
                        Glide.with(imageView).load(avatar)
                            .placeholder(placeholder)
                            .error(placeholder)
                            .apply(RequestOptions.bitmapTransform(CircleCrop()))
                            .into(imageView)
                    }
                } else {
                    imageView.setImageResource(R.drawable.ic_wish_support_avatar)
                }
            }
        }
        ivRank?.let {
            SessionAndViewUtils.setOnSafeClickListener(it){
                val link = AppConfigLookup.getConfigValue("uri_wish_gift_rank")
                // An empty config value makes the tap do nothing.
                if (TextUtils.isEmpty(link)) return@setOnSafeClickListener
                ServiceLocator.getService(Yiha_Service::class.java).startNormalWebviewAndParam(
                    context,
                    link,
                    ""
                )
            }
        }

    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (ClickThrottle.isRapidRepeat()) return
        // Guards against a position that no longer fits the adapter data.
        if ( position >= mAdapter.data.size) return
        sendGiftInRoom( mAdapter.data[position]  as WishGiftBean)
    }
    //发送礼物
    private fun sendGiftInRoom(giftItem: WishGiftBean?) {
        // The VIP check comes before the null check, so a user without VIP sees the VIP dialog
        // even for a null item.
        if (!SessionAndViewUtils.isVip()){
            ServiceLocator.getService(Yiha_Service::class.java).showVipDialog()
            return
        }
        if (giftItem == null) return
        // The phone vibrates before the request, so it does so even when sending fails.
        startVibrator()
        val giftAo = GiftAo()
        val room = CurrentRoom.get()
        giftAo.goodsId = giftItem.giftId
        giftAo.price = giftItem.price.toString()
        giftAo.goodsNum = "1"
        giftAo.sendType = 2 //2房间
        // The receiver fields all come from CurrentRoom, so the gift goes to that room's user.
        giftAo.receiverUserId = room.userId
        giftAo.receiverAppId = room.appId
        giftAo.receiverNickName = room.userName

        //发送方的基本信息
        giftAo.userId = RoomManager.getMyUserId()
        giftAo.age = RoomManager.getUserInfo().age
        giftAo.genderFlag = RoomManager.getUserInfo().gender
        giftAo.identification = RoomManager.getInstance().roomData.identification
        giftAo.senderNickName = RoomManager.getUserInfo().userName
        giftAo.roomId = CurrentRoom.get().roomId
        // The noble level is always sent as 1, whatever the sender's actual state.
        giftAo.nobleLevel = 1
        GiftSender.sendGift(giftAo, object : RetrofitCallback<Map<*, *>>() {
            override fun onSuccess(t: Map<*, *>?) {
                GiftSender.onGiftSent(activity, giftAo)
                // Allowing state loss keeps the dismiss from failing if the callback arrives after
                // the fragment state was saved.
                dismissAllowingStateLoss()
            }

            override fun onError(code: Int, error: String?) {
                super.onError(code, error)
                ToastUtils.showAppNotificationToast(error)
            }
        })
    }

    private fun startVibrator() {
        // Created once from the application context, then reused for later sends.
        if (vibrator == null) {
            val context = AppContextHolder.appContext
            vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
        // Each send vibrates for 300 ms.
        vibrator?.vibrate(300)
    }
    /**
     * Replaces only the gift grid; the supporter avatars built in initView stay unchanged.
     */
    fun updateGift(list: List<WishGiftBean>?){
        mAdapter.setNewData(list)
    }
}
