/*
 * Bottom popup that lists the battle modes, each with a title and a description, and closes from
 * its close icon. It builds the mode entries locally, and the adapter chooses the shown strings
 * from each entry's mode number rather than from its name.
 */
package com.obnotro.app.room.pk

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dallavan.match.common.room.BottomPopupWindow
import com.obnotro.app.room.R
import com.obnotro.app.room.pk.bean.BattleModeBean
import com.obnotro.app.room.widget.WrapContentLinearLayoutManager

class BattleModePop(context: Context) : BottomPopupWindow(context, false), View.OnClickListener {

    private val ivClose: ImageView = mContentView.findViewById(R.id.battle_mode_close)
    private val modeRv: RecyclerView = mContentView.findViewById(R.id.battle_mode_rv)

    private val modeAdapter = ModeAdapter()

    init {
        ivClose.setOnClickListener(this)
        initModeRv()
    }

    /**
     * One row per mode in a vertical wrap-content list; the name strings given here are not what
     * the rows display.
     */
    private fun initModeRv() {
        modeRv.layoutManager = WrapContentLinearLayoutManager(mContext)
        modeRv.adapter = modeAdapter
        val dataList = ArrayList<BattleModeBean>()
        val bean1 = BattleModeBean(0, "Number of votes", false)
        dataList.add(bean1)
        val bean2 = BattleModeBean(1, "Number of gems", false)
        dataList.add(bean2)
        modeAdapter.setNewData(dataList)
    }

    override fun getLayoutId(): Int {
        return R.layout.pop_battle_mode
    }

    /**
     * Only the close icon is wired to this listener, and it dismisses the popup.
     */
    override fun onClick(view: View?) {
        if (view?.id == R.id.battle_mode_close) {
            dismiss()
        }
    }

    companion object {
        class ModeAdapter : BaseQuickAdapter<BattleModeBean, BaseViewHolder>(R.layout.battle_mode_desc_item, null) {
            /**
             * Views are looked up before the null check; a null item returns without touching
             * them.
             */
            override fun convert(helper: BaseViewHolder, item: BattleModeBean?) {
                val tvTitle = helper.getView<TextView>(R.id.battle_mode_title)
                val tvDesc = helper.getView<TextView>(R.id.battle_mode_desc)
                if (item == null)
                    return
                // Only modes 0, 1 and 2 set text, and any other mode keeps whatever a recycled row
                // held. Of the entries built here, mode 0 gets the votes strings and mode 1 the
                // coins strings.
                when (item.mode) {
                    0 -> {
                        tvTitle?.text = mContext.getString(R.string.str_number_of_votes)
                        tvDesc?.text = mContext.getString(R.string.str_number_of_votes_desc)
                    }
                    1 -> {
                        tvTitle?.text = mContext.getString(R.string.str_number_of_coins)
                        tvDesc?.text = mContext.getString(R.string.str_number_of_coins_desc)
                    }
                    2 -> {
                        tvTitle?.text = mContext.getString(R.string.str_number_of_take_income)
                        tvDesc?.text = mContext.getString(R.string.str_number_of_take_income_desc)
                    }
                }
            }

        }
    }

}
