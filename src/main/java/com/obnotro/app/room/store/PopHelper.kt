/*
 * Works out the screen position of a popup shown next to an anchor view. It opens below the anchor
 * when there is room and above it when there is not. Either way it is right-aligned to the screen
 * minus a dp margin.
 */
package com.obnotro.app.room.store

import android.view.View

import app.logproducer.AppContextHolder

import app.image.DisplayUtils

//获取PopupWindow的坐标
fun calculatePopWindowPos(anchorView: View, contentView: View, y: Int): IntArray {
    val windowPos = IntArray(2)
    val anchorLoc = IntArray(2)
    // 获取anchorView的位置坐标
    anchorView.getLocationOnScreen(anchorLoc)
    val anchorHeight = anchorView.height
    val screenHeight = DisplayUtils.getScreenHeight(AppContextHolder.app)
    val screenWidth = DisplayUtils.getScreenWidth(AppContextHolder.app)

    //先测量占用的高度
    contentView.measure(0, 0)
    val contentHeight: Int = contentView.measuredHeight
    val contentWidth: Int = contentView.measuredWidth

    //判断需要向上弹出还是向下弹出显示
    val isNeedShowUp = screenHeight - anchorLoc[1] - anchorHeight < contentHeight
    if (isNeedShowUp) {
        // The y parameter acts as a horizontal margin: screenWidth 1080, contentWidth 400 and
        // dp(y) of 30 give x 650.
        windowPos[0] = screenWidth - contentWidth - DisplayUtils.dp(y)
        windowPos[1] = anchorLoc[1] - contentHeight
    } else {
        windowPos[0] = screenWidth - contentWidth - DisplayUtils.dp(y)
        windowPos[1] = anchorLoc[1] + anchorHeight
    }
    return windowPos
}
