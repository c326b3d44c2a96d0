/*
 * Shows a fans dialog that tells the user which fan level a seat requires and lets them send fan
 * gifts to reach it. afterInject switches the shared layout to the upgrade section and loads the
 * room's fan gift, then calls queryFansRecord. That method's callback fills in the needed gift
 * count, the required level and the gem cost, and sets recordLoaded. The send-gift click reads
 * those fields, so it does nothing until the record has arrived. After that it either opens the
 * exchange flow when needGold exceeds the user's gold, or dismisses the dialog and sends the
 * gifts.
 */
package com.obnotro.app.room.room.chat

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.image.ImageLoader
import androidx.concurrent.futures.CurrentRoom
import com.dallavan.service.match.Yiha_Service
import com.obnotro.app.room.R
import com.obnotro.app.room.room.RoomManager
import com.obnotro.app.room.room.SendFansGiftHelper
import app.logproducer.AppContextHolder
import kotlinx.coroutines.SessionAndViewUtils
import locator.ServiceLocator

class ApplyMicroFansDialog(context: Context, val type: Int, val tips: String?) : CommonFansDialog(context) {
    var tvReachLevel: TextView? = null
    var tvUpgradeLevel: TextView? = null
    var tvUpgradeGems: TextView? = null
    private var needFansGiftNum:Int = 0
    private var seatFansLevel:Int = 0//至少需要粉丝等级
    private var needGold:Int = 0//总共需要钻石
    /**
     * Set only after the record callback has filled the fields above, and checked by the send
     * click before it acts.
     */
    private var recordLoaded: Boolean = false

    private fun queryFansRecord() {

        val fansId = CurrentRoom.get().userId
        val fansAppId = CurrentRoom.get().appId
        val userAppId = SessionAndViewUtils.getRegisterBean(AppContextHolder.appContext).userInfo.appId
        ServiceLocator.get(Yiha_Service::class.java)
            .queryFansRecord(SessionAndViewUtils.getUserId(), userAppId, fansId, fansAppId, 1) {
            // A null record leaves every field at its default and recordLoaded false, so the send
            // click stays inert.
            if (it==null) return@queryFansRecord
            needFansGiftNum = it.needFansGiftNum
            seatFansLevel = it.seatFansLevel
            // The gem text first shows the single gift price, and needGold replaces it a few lines
            // below.
            price = fansGift?.price.toString()
            tvUpgradeGems?.text = price
            tvReachLevel?.text = String.format(mContext.getString(R.string.str_to_reach_the_Fan_level),
                it.needFansGiftNum,
                seatFansLevel
            )
            tvUpgradeLevel?.text = String.format(mContext.getString(R.string.str_upgrade_to_Fan_level),
                seatFansLevel
            )
            needGold = it.needGold
            tvUpgradeGems?.text = needGold.toString()
            recordLoaded = true
        }
    }

    override fun afterInject() {
        iv_big_rule.visibility = View.GONE
        val tvGetMicro = view.findViewById<TextView>(R.id.tv_get_micro)
        val llGetMicro = view.findViewById<LinearLayout>(R.id.ll_get_micro)
        val ivSmallRule = view.findViewById<ImageView>(R.id.iv_small_rule)
        view.findViewById<LinearLayout>(R.id.ll_upgrade_fan).visibility = View.VISIBLE
        lin_become_fans.visibility = View.GONE
        ivSmallRule.visibility = View.VISIBLE
        tvGetMicro.text = tips ?: ""
        llGetMicro.visibility = View.VISIBLE
        tvReachLevel = view.findViewById<TextView>(R.id.tv_reach_level)
        tvUpgradeLevel = view.findViewById<TextView>(R.id.tv_upgrade_level)
        tvUpgradeGems = view.findViewById<TextView>(R.id.tv_upgrade_gems)
        val ivUpgradeFans = view.findViewById<ImageView>(R.id.iv_upgrade_fans)
        val linSendGiftFanslevel =
            view.findViewById<LinearLayout>(R.id.lin_send_gift_fanslevel)
        fansGift = RoomManager.getInstance().fansGift
        // Without a room fan gift the method stops here, so no record is queried and no send click
        // is registered.
        fansGift ?: return
        ImageLoader.loadPicPlaceholder(ivUpgradeFans, fansGift?.url)

        findViewById<LinearLayout>(R.id.ll_fan_rights).setOnClickListener {
            startRulePage()
        }
        queryFansRecord()

        linSendGiftFanslevel.setOnClickListener {
            if (!recordLoaded) return@setOnClickListener
            // For example, needGold 300 against 200 gold opens the exchange flow, while 300 gold
            // or more closes the dialog and sends needFansGiftNum gifts at seatFansLevel.
            if (needGold > SessionAndViewUtils.getRegisterBean(AppContextHolder.appContext).userInfo.gold){
                SendFansGiftHelper.showExchange()
            }else{
            dismiss()
                SendFansGiftHelper.sendGiftInRoom(fansGift, false, needFansGiftNum, seatFansLevel)
            }
        }
    }
}
