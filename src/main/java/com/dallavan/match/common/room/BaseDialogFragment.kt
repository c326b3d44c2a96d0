/*
 * Base class for dialog fragments that sit at the bottom of the screen. Subclasses supply a layout
 * id and initView. onCreateView inflates the layout into contentView and then calls initView.
 * onStart then sizes and places the dialog window using four overridable hooks. By default the
 * window is full width, wraps its content height, sits at the bottom with a half-dim backdrop, and
 * slides in with the bottom animation.
 */
package com.dallavan.match.common.room

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.dallavan.match.common.R

// 底部对话框示例
abstract class BaseDialogFragment : DialogFragment() {

    /**
     * Assigned in onCreateView just before initView runs, so initView can find child views through
     * it. It stays null until the view is created.
     */
    var contentView: View? = null

    abstract fun getLayoutId(): Int
    abstract fun initView()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated with attachToRoot false, and the dialog fragment attaches it
        // later. This assignment must come before initView, which depends on it.
        contentView = inflater.inflate(
            getLayoutId(), container, false
        )
        initView()
        return contentView
    }

    /**
     * onStart reads these hooks. If a subclass returns any gravity other than BOTTOM, the slide
     * animation is also skipped.
     */
    open fun getDialogWidth(): Int = WindowManager.LayoutParams.MATCH_PARENT
    open fun getDialogHeight(): Int = WindowManager.LayoutParams.WRAP_CONTENT
    open fun gravity(): Int = Gravity.BOTTOM
    open fun getDimAmount(): Float = 0.5f

    override fun onStart() {
        super.onStart()
        // onStart can run when there is no dialog window or no attached context. In either case
        // the window is left unchanged.
        val window: Window = dialog?.window ?: return
        context ?: return
        // 设置窗口背景为透明
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))


        // Only width, height, dim and gravity are edited. Assigning lp back through
        // window.attributes is what makes the window apply them.
        val lp: WindowManager.LayoutParams = window.attributes
        lp.width = getDialogWidth()
        lp.height = getDialogHeight()
        lp.dimAmount = getDimAmount() // 遮罩透明度
        lp.gravity = gravity()
        window.attributes = lp
        // 设置底部滑出动画
        if (gravity() == Gravity.BOTTOM) {
            window.setWindowAnimations(
                R.style.Animation_Bottom_Dialog
            )
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft: FragmentTransaction = manager.beginTransaction()
            // The removal is committed before super.show adds the fragment, so the same instance
            // can be shown again. Any exception, such as committing after state was saved, is only
            // printed, and the dialog is not shown.
            ft.remove(this)
            ft.commit()
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
