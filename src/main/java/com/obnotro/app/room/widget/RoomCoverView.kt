/*
 * Image view that draws its drawable either clipped to a 10dp rounded rectangle or, when hasMask
 * is set, cut by a bundled mask bitmap. onDraw chooses the path on every frame. With the mask, it
 * turns the drawable into a bitmap through getBitmap, stretches both the bitmap and the mask to
 * the view size in an offscreen layer, and keeps the image only where the mask is opaque (DST_IN).
 * Without it, it clips the canvas and lets ImageView draw with CENTER_CROP. onLayout caches the
 * size used for scaling, and getMyWidth/getMyHeight fall back to the live size until then.
 */
package com.obnotro.app.room.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import com.obnotro.app.room.R

import app.image.DisplayUtils

import kotlin.math.max

class RoomCoverView @JvmOverloads constructor(context: Context, val attrs: AttributeSet? = null, defStyleAttr: Int = 0): AppCompatImageView(context, attrs, defStyleAttr) {


    var hasMask = false
    val mask = BitmapFactory.decodeResource(resources, R.drawable.room_cover_mask)
    val mMatrix = Matrix()
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val mode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    val path:Path
    val rectF = RectF()
    private var mWidth = 0f
    private var mHeight = 0f
    val corner = DisplayUtils.dp(10).toFloat()
    /**
     * Eight values are x/y radius pairs for the four corners, all the same 10dp.
     */
    val floatArray = floatArrayOf(corner, corner,corner, corner,corner, corner,corner, corner)


    init {
        scaleType = ImageView.ScaleType.CENTER_CROP
        path = Path()
    }


    /**
     * A BitmapDrawable is returned as is unless it is smaller than minimumWidth/minimumHeight;
     * then it is scaled by the larger ratio, e.g. 50x100 with minimum 100x100 gives scaleX 2,
     * scaleY 1, so 100x200. Other drawables are rendered into a new ARGB bitmap at intrinsic size;
     * ColorDrawable gets 2x2 because it reports no intrinsic size. A failure is caught and yields
     * null.
     */
    private fun getBitmap(): Bitmap? {
        val d = drawable ?: return null
        var result: Bitmap? = null
        if (d is BitmapDrawable) {
            result = (d as BitmapDrawable).bitmap
            val width1 = result.width.toFloat()
            val height1 = result.height.toFloat()
            if (width1 == 0f || height1 == 0f) return null
            val scaleX = minimumWidth / width1
            val scaleY = minimumHeight / height1
            //需要进行放大才会进行缩放
            if (scaleX > 1 || scaleY > 1) {
                val max = max(scaleX, scaleY)
                val matrix = Matrix()
                matrix.postScale(max, max)
                return Bitmap.createBitmap(result, 0, 0, width1.toInt(), height1.toInt(), matrix, false)
            }
            return result
        }
        try {
            val created = if (d is ColorDrawable) {
                Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)
            } else {
                Bitmap.createBitmap(d.intrinsicWidth, d.intrinsicHeight, Bitmap.Config.ARGB_8888)
            }
            val canvas = Canvas(created)
            d.setBounds(0, 0, canvas.width, canvas.height)
            d.draw(canvas)
            result = created
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }


    /**
     * Redraws only when the flag actually changes.
     */
    fun changeHasGame(hasMask: Boolean) {
        if (this.hasMask == hasMask) return
        this.hasMask = hasMask
        invalidate()
    }

    public override fun onDraw(canvas: Canvas) {
        val bitmap = getBitmap()
        rectF.set(0f, 0f, getMyWidth(), getMyHeight())
        if (bitmap != null && hasMask) {
            // The offscreen layer confines DST_IN to the cover's pixels instead of what is already
            // drawn beneath.
            val saved = canvas.saveLayer(rectF, null,Canvas.ALL_SAVE_FLAG)
            // The scale is non-uniform, so the bitmap fills the view without keeping its aspect
            // ratio, unlike the CENTER_CROP branch.
            mMatrix.setScale(getMyWidth() / bitmap.width, getMyHeight() / bitmap.height)
            canvas.drawBitmap(bitmap, mMatrix, paint)
            paint.xfermode = mode
            mMatrix.setScale(getMyWidth() / mask.width, getMyHeight() / mask.height)
            canvas.drawBitmap(mask, mMatrix, paint)
            // Reset so the next frame draws the cover with normal blending before the mask is
            // applied.
            paint.xfermode = null
            canvas.restoreToCount(saved)
        } else {
            // Rebuilt on every draw from the current rectF, so size changes are picked up.
            path.reset()
            path.addRoundRect(rectF, floatArray, Path.Direction.CW)
            canvas.clipPath(path)
            super.onDraw(canvas)
        }
    }

    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        mWidth = width.toFloat()
        mHeight = height.toFloat()
    }

    private fun getMyHeight() = if (mHeight == 0f) height.toFloat() else mHeight

    private fun getMyWidth() = if (mWidth == 0f) width.toFloat() else mWidth



}
