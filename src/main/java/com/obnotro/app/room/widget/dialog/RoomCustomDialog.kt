/*
 * A two-button dialog whose title, message and button labels are stored by chained setters and
 * copied into the inflated views in afterInject. Each button calls the matching ClickViewListener
 * method and passes the dialog itself. The setters only update fields, so text set after
 * afterInject has run does not reach the views.
 */
package com.obnotro.app.room.widget.dialog

import android.content.Context
import android.widget.TextView
import dialog.BaseDialog
import com.obnotro.app.room.R

/**
 * The listener is read when a click happens, so assigning a new one later changes which handler
 * runs.
 */
class RoomCustomDialog(context: Context, var listener: ClickViewListener) : BaseDialog(context) {

    /**
     * Neither button closes the dialog on its own; the implementation receives the dialog so it
     * can dismiss it or keep it open.
     */
    interface ClickViewListener {

        /**
         * left button click
         */
        fun clickLeft(dialog: RoomCustomDialog)


        /**
         * right button click
         */
        fun clickRight(dialog: RoomCustomDialog)

    }

    /**
     * These stay null until their setter is called, and a TextView given null text shows nothing.
     */
    private var title: String? = null

    private var leftContent: String? = null
    private var rightContent: String? = null
    private var content: String? = null


    /**
     * 左侧按钮
     */
    private val tvLef by lazy {
        findViewById<TextView>(R.id.tv_left)
    }

    /**
     * 右侧按钮
     */
    private val tvRight by lazy {
        findViewById<TextView>(R.id.tv_right)
    }

    /**
     * 标题
     */
    private val tvTitle by lazy {
        findViewById<TextView>(R.id.tv_title)
    }

    /**
     * 提示内容
     */
    private val tvContent by lazy {
        findViewById<TextView>(R.id.tv_content)
    }


    override fun getLayoutId(): Int {
        return R.layout.layout_dialog_roomcustom
    }

    override fun afterInject() {
        tvLef.text = leftContent
        tvRight.text = rightContent
        tvTitle.text = title
        tvContent.text = content

        tvLef.setOnClickListener {
            listener.clickLeft(this)
        }


        tvRight.setOnClickListener {
            listener.clickRight(this)
        }
    }


    /**
     * 提示信息
     */
    fun setContent(content: String): RoomCustomDialog {
        // Each setter returns this so calls chain, as in setTitle(a).setContent(b).setLeftView(c).
        this.content = content
        return this
    }

    /**
     * 左侧按钮文字
     */
    fun setLeftView(leftContent: String): RoomCustomDialog {
        this.leftContent = leftContent
        return this
    }

    /**
     * 右侧按钮文字
     */
    fun setRightView(rightContent: String): RoomCustomDialog {
        this.rightContent = rightContent
        return this
    }


    /**
     * 标题
     */
    fun setTitle(title: String): RoomCustomDialog {
        this.title = title
        return this
    }

}
