/*
 * Pager adapter over page views that are built beforehand. instantiateItem attaches the stored
 * view and returns that view as the page key, which isViewFromObject compares against. destroyItem
 * only detaches the view, so the list keeps it for later reuse. setAll replaces every page and
 * notifies the pager.
 */
package yiha.badge.call.impl

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import java.util.ArrayList

class BadgePagerAdapter : PagerAdapter() {

    val views = ArrayList<View>()

    fun setAll(list: List<View>) {
        views.clear()
        views.addAll(list)
        notifyDataSetChanged()
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = views[position]
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(views[position])
    }

    override fun getCount(): Int {
        return views.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }
}
