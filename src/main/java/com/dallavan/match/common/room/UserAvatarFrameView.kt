/*
 * Avatar widget that layers a decorative frame over an oval avatar image. The init block inflates
 * a layout, keeps its four child views, and reads an optional frame_size attribute that defaults
 * to 68dp. It passes that size to applyFrameSize, which sizes the square container, stretches both
 * frame views to fill it and shrinks the avatar inside it. setUserFrame chooses the SVGA view or
 * the image view by the url's suffix. The other setters pass through to the avatar image.
 */
package com.dallavan.match.common.room

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import com.dallavan.match.common.R
import app.gift.widget.CamdyImageView
import com.opensource.svgaplayer.SVGAImageView
import app.image.DisplayUtils
import app.image.ImageLoader
import kotlinx.coroutines.SessionAndViewUtils
import media.svga.SvgaLoader

class UserAvatarFrameView @JvmOverloads constructor(
    val mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(mContext, attrs, defStyleAttr) {

    /**
     * Edge length in pixels. It is the fallback when frame_size is not set, and applyFrameSize
     * overwrites it.
     */
    private var frameSize = DisplayUtils.dp(68)

    val container: FrameLayout
    val userAvatarWebp: CamdyImageView
    val userAvatarSvga: SVGAImageView
    val userAvatar: OvalImageView

    init {
        // 加载布局
        val view = LayoutInflater.from(mContext).inflate(R.layout.user_avatar_frame_layout, null)
        // 获取子视图引用
        container = view.findViewById(R.id.container)
        userAvatarWebp = view.findViewById(R.id.user_avatar_webp)
        userAvatarSvga = view.findViewById(R.id.user_avatar_svga)
        userAvatar = view.findViewById(R.id.user_avatar)

        // 读取自定义属性
        val typedArray = mContext.obtainStyledAttributes(
            attrs, R.styleable.UserAvatarFrameView
        )
        // The layout was inflated without a parent, so its root's layout attributes are dropped
        // and addView gives it this FrameLayout's default params.
        addView(view)
        // getDimension returns pixels, so a frame_size given in dp arrives already converted.
        // toInt then truncates any fraction.
        val size = typedArray.getDimension(
            R.styleable.UserAvatarFrameView_frame_size, frameSize.toFloat()
        ).toInt()
        // Recycled right after the single attribute read.
        typedArray.recycle()
        // 设置边框大小
        applyFrameSize(size)
    }

    fun applyFrameSize(size: Int) {
        frameSize = size
        // 更新容器大小
        //需要获取当前container布局之前的属性
        val containerParams = container.layoutParams as LayoutParams
        // Only width and height are overwritten, so margins and gravity keep their inflated
        // values.
        containerParams.width = frameSize
        containerParams.height = frameSize
        container.layoutParams = containerParams

        // 更新内部视图大小
        userAvatarWebp.layoutParams = (userAvatarWebp.layoutParams as LayoutParams).apply {
            // Both frame views fill the container and are centered, so they always cover the same
            // frameSize square.
            width = LayoutParams.MATCH_PARENT
            height = LayoutParams.MATCH_PARENT
            gravity = Gravity.CENTER
        }
        userAvatarSvga.layoutParams = (userAvatarSvga.layoutParams as LayoutParams).apply {
            width = LayoutParams.MATCH_PARENT
            height = LayoutParams.MATCH_PARENT
            gravity = Gravity.CENTER
        }
        // The avatar edge is the frame edge times 0.6944444, truncated. For example, a 100 px
        // frame gives 69.44, which becomes a 69 px avatar.
        val newSize = (size * 0.6944444f).toInt() // 简单缩小内容
        (userAvatar.layoutParams as LayoutParams).apply {
            width = newSize
            height = newSize
            // setLayoutParams requests a new layout, so the new size takes effect on the next
            // pass.
            userAvatar.layoutParams = this
        }
    }

    // 设置图片资源

    fun setUserFrame(frame: String) {
        // The check is case-sensitive, so only a url ending in lowercase .svga is played by
        // SvgaLoader. Any other string goes to the image view. Each branch hides the other frame
        // view so only one frame view is shown.
        if (frame.endsWith(".svga")) {
            SessionAndViewUtils.hide(userAvatarWebp)
            SessionAndViewUtils.show(userAvatarSvga)
            SvgaLoader.playUrlThen(mContext, frame, userAvatarSvga, null)
        } else {
            SessionAndViewUtils.hide(userAvatarSvga)
            SessionAndViewUtils.show(userAvatarWebp)
            RoomImageLoader.loadWithGlide(mContext, frame, userAvatarWebp)
        }
    }

    fun setAvatarBackGround(resId: Int) {
        userAvatar.setBackgroundResource(resId)
    }

    fun setAvatarImageResource(resId: Int) {
        userAvatar.setImageResource(resId)
    }


    // 设置图片资源
    fun setUserAvatar(url: String?, @DrawableRes res: Int?) {
        // A null res is passed as 0, which is never a valid resource id.
        ImageLoader.loadAvatar(userAvatar, url, res ?: 0)
    }

}
