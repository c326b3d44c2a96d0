/*
 * Binds badge entries to list cells, each with an icon, a name and one of three backgrounds: worn,
 * owned or not owned. setNewData with the self flag decides whether worn badges are marked at all,
 * then replaces the list. convert picks each cell's look from the entry's wear and ownership
 * flags.
 */
package yiha.badge.call.impl

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import kotlinx.coroutines.show
import kotlinx.coroutines.hide
import app.image.ImageLoader
import yiha.badge.call.R

class BadgeListAdapter : BaseQuickAdapter<BadgeListBean?, BaseViewHolder>(
    R.layout.badge_item,
    null
) {
    /**
     * setNewData sets both flags to the same value; the worn mark needs both to be true.
     */
    var wearEnabled: Boolean = false
    var showWear: Boolean = false

    /** The wall's badges; the worn ones are marked only on the viewer's own wall. */
    @Suppress("UNCHECKED_CAST")
    fun setNewData(data: MutableList<out BadgeListBean?>?, self: Boolean) {
        showWear = self
        wearEnabled = self
        // The cast hands the list to the base setNewData, which takes the nullable bean type.
        setNewData(data as MutableList<BadgeListBean?>?)
    }

    override fun convert(holder: BaseViewHolder, bean: BadgeListBean?) {
        // A null entry leaves the reused holder showing its previous content.
        if (bean == null) {
            return
        }
        val container = holder.getView<RelativeLayout>(R.id.rl_container)
        val image = holder.getView<ImageView>(R.id.badge_icon)
        val wearState = holder.getView<ImageView>(R.id.badge_wear_state)
        val title = holder.getView<TextView>(R.id.badge_title)

        ImageLoader.loadPicPlaceholder(image, bean.imgUrl)
        // A missing name falls back to a fixed placeholder text.
        val name = bean.name ?: "unKnow"
        title.text = name
        // A worn badge gets the worn background and marker; all other cases fall back to the
        // ownership background.
        if (showWear && wearEnabled && bean.isWear()) {
            container.setBackgroundResource(R.drawable.badge_wear)
            wearState.show()
        } else {
            // The marker is hidden explicitly because holders are reused and may still show it
            // from a worn badge.
            wearState.hide()
            if (bean.isGet()) {
                container.setBackgroundResource(R.drawable.badge_have)
            } else {
                container.setBackgroundResource(R.drawable.badge_no_have)
            }
        }
    }

}
