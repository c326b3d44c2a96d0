/*
 * Shows a centered 280 by 250 dp dialog whose text is filled with the rich level from the role A
 * entry config, plus a button that closes the dialog and opens a purchase dialog. The config comes
 * from the AppHelpers cache or is parsed with Gson from the remote config key
 * "role_a_entry_restrictions", the same way StayInRoomTimeHelper loads it.
 */
package com.obnotro.app.room.room

import android.view.Gravity
import android.widget.TextView
import androidx.lifecycle.viewmodel.CreationExtras
import com.dallavan.match.common.room.BaseDialogFragment
import com.dallavan.match.common.room.RoleAEntryRoomConfigBean
import com.dallavan.match.common.user.AppConfigLookup
import com.dallavan.service.match.Yiha_Service
import com.google.gson.Gson
import com.obnotro.app.room.R
import app.image.DisplayUtils
import kotlin.reflect.AppHelpers
import kotlinx.coroutines.isVip
import kotlinx.coroutines.setSafeClick
import locator.ServiceLocator

class RoleABanEnterRoomDialog : BaseDialogFragment() {
    private  var tv:TextView?=null
    private  var tvGo:TextView?=null
    override fun gravity(): Int {
        return Gravity.CENTER
    }

    override fun initView() {
        tv = contentView?.findViewById(R.id.tv)
        tvGo = contentView?.findViewById(R.id.tv_got)
        tv?.let {
            // Parsed config is cached in AppHelpers.roleAEntryRoomConfig and shared with StayInRoomTimeHelper; a null parse
            // leaves the cache unset, so the lookup repeats next time.
            val config = AppHelpers.roleAEntryRoomConfig ?: run {
                // A missing config value falls back to an empty string before it is handed to
                // Gson.
                val v = AppConfigLookup.getConfigValue(
                    "role_a_entry_restrictions"
                ) ?: ""
                val config: RoleAEntryRoomConfigBean? = Gson().fromJson(v, RoleAEntryRoomConfigBean::class.java)
                AppHelpers.roleAEntryRoomConfig = config
                config
            }
            // When either config or richLevel is null, the level shown is 0. Otherwise richLevel,
            // for example 5, is formatted into the str_you_rich_leve_some placeholder.
            it.text =getString(R.string.str_you_rich_leve_some).format(config?.richLevel?:0)
        }
        tvGo?.let {
            it.setSafeClick {
                // Closes this dialog before isVip() picks which service dialog to open.
                dismiss()
                // VIP users are sent to the diamond dialog and everyone else to the VIP dialog,
                // both through the same Yiha_Service.
                if (isVip()) {
                    ServiceLocator.get(Yiha_Service::class.java).showDiamondDialog()
                } else {
                    ServiceLocator.get(Yiha_Service::class.java).showVipDialog()

                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_rolea_ban_enter_room
    }

    override fun getDialogWidth(): Int {
        // Width and height are given in dp and converted to pixels by DisplayUtils.dp.
        return DisplayUtils.dp(280)
    }

    override fun getDialogHeight(): Int {
        return DisplayUtils.dp(250)
    }

    /**
     * Supplies no creation extras to any ViewModel created through this fragment's default
     * factory.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty
}
