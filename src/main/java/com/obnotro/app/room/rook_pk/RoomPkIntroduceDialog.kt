/*
 * Shows a four-page introduction to PK in a dialog that cannot be cancelled. afterInject builds
 * the pages and hands them to IntroduceAdapter, which backs a ViewPager. The Next button moves one
 * page forward, and on the last page it closes the dialog and calls startPk. A page-change
 * listener relabels the button with the progress or the start text.
 */
package com.obnotro.app.room.rook_pk

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import dialog.BaseDialog
import com.obnotro.app.room.R

/**
 * pk 介绍
 */
class RoomPkIntroduceDialog(context: Context, val listener: OnClickStartPk) : BaseDialog(context) {


    companion object {

        interface OnClickStartPk {
            fun startPk()
        }


        /**
         * Serves views built in advance instead of inflating them. instantiateItem attaches the
         * stored view at the given position and returns that view as the page key, so
         * isViewFromObject can compare by identity, and destroyItem detaches the same view.
         */
        internal class IntroduceAdapter : PagerAdapter() {
            private val viewSourceList = mutableListOf<View>()

            override fun getCount(): Int {
                return viewSourceList.size
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                container.removeView(viewSourceList[position])
            }

            /**
             * Locks on the adapter instance and replaces the whole list, then tells the ViewPager
             * to refresh.
             */
            @Synchronized
            fun setImgSourceList(sourceList: List<View>) {
                // Clearing first makes a repeat call replace the pages rather than append to them;
                // addAll copies the references, so later edits to the caller's list are not seen.
                viewSourceList.clear()
                viewSourceList.addAll(sourceList)
                notifyDataSetChanged()
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val view = viewSourceList[position]
                // The stored view must have no parent yet, because ViewGroup.addView throws when
                // the child is already attached elsewhere.
                container.addView(view)
                return view
            }

            override fun isViewFromObject(view: View, `object`: Any): Boolean {
                return view === `object`
            }

        }
    }

    private val mViewPage: ViewPager by lazy { findViewById(R.id.room_pk_intro_page) }
    private val tvNext: TextView by lazy { findViewById(R.id.room_pk_intro_next) }
    /**
     * Its size decides which page counts as last, both for the button action and for the label.
     */
    val viewList = mutableListOf<View>()

    override fun afterInject() {
        // Together with the next line, this leaves tapping the button on the last page as the only
        // way to close the dialog.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        tvNext.setOnClickListener {
            // With four pages the last index is 3, so the tap there finishes the flow instead of
            // advancing.
            if (mViewPage.getCurrentItem() == viewList.size - 1) {
                dismiss()
                listener.startPk()
            } else {
                mViewPage.setCurrentItem(mViewPage.getCurrentItem() + 1)
            }
        }

        val imgAdapter = IntroduceAdapter()
        mViewPage.adapter=imgAdapter
        mViewPage.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // Example: on index 1 of 4 pages the label becomes "Next(2/4)"; on index 3 it
                // becomes the start text.
                if (mViewPage.getCurrentItem() == viewList.size - 1) {
                    tvNext.text = mContext.getString(R.string.str_start_pk)
                } else {
                    tvNext.text = "Next(" + (mViewPage.getCurrentItem() + 1) + "/" + viewList.size + ")"
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        // The range is inclusive, so four pages, indices 0 to 3, are built.
        for (i in 0..3) {
            // Inflated with no parent so the view stays detached until the adapter adds it to the
            // pager.
            val view = LayoutInflater.from(mContext).inflate(R.layout.room_pk_intro_page_item, null)
            val title = view.findViewById<TextView>(R.id.intro_title)
            val img = view.findViewById<ImageView>(R.id.intro_img)
            val desc1 = view.findViewById<TextView>(R.id.intro_desc1)
            val desc2 = view.findViewById<TextView>(R.id.intro_desc2)
            when (i) {
                0 -> {
                    title.text = mContext.getString(R.string.str_setting)
                    img.setImageResource(R.drawable.introduce_img1)
                    desc1.text = mContext.getString(R.string.str_random_match)
                    // The first page has no second description, so the field is set to empty text.
                    desc2.text = ""
                }
                1 -> {
                    title.text = mContext.getString(R.string.str_punishment)
                    img.setImageResource(R.drawable.introduce_img2)
                    desc1.text = mContext.getString(R.string.str_system_select_a_pk)
                    desc2.text = mContext.getString(R.string.str_decide_yout_special_punishment)
                }
                2 -> {
                    title.text = mContext.getString(R.string.str_gift_pk)
                    img.setImageResource(R.drawable.introduce_img3)
                    desc1.text = mContext.getString(R.string.str_fight_for_the_success_of_the_pk)
                    desc2.text = mContext.getString(R.string.str_invite_your_fans_to_support_you)
                }
                3 -> {
                    title.text = mContext.getString(R.string.str_punishment_show)
                    img.setImageResource(R.drawable.introduce_img4)
                    desc1.text = mContext.getString(R.string.str_punishment_show_time)
                    desc2.text = mContext.getString(R.string.str_the_loser_anchor)
                }
            }
            viewList.add(view)
        }
        // The pages are supplied only after the adapter and the listener are attached, so the
        // pager refreshes from an empty adapter to four pages.
        imgAdapter.setImgSourceList(viewList)
        mViewPage.setCurrentItem(0)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_room_pk_introduce
    }
}
