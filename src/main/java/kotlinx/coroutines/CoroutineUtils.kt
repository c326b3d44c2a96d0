/*
 * Groups session and view helpers as top-level functions: five getters return the same stored
 * RegisterBean under different names, more getters read current-user fields, and View extensions
 * set visibility or debounced clicks. compatColor alone goes straight to ContextCompat instead of
 * SessionAndViewUtils.
 */
package kotlinx.coroutines

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.dallavan.match.common.user.RegisterBean
import com.dallavan.match.common.user.UserInfoBean

// Readable names of the session and view helpers; each one calls SessionAndViewUtils.

fun getRegisterBean(context: Context?): RegisterBean = SessionAndViewUtils.getRegisterBean(context)
/**
 * Returns RegisterBean, not UserInfoBean, whatever the name suggests; getCurrentUser is the one
 * that returns UserInfoBean.
 */
fun getUserInfo(context: Context?): RegisterBean = SessionAndViewUtils.getRegisterBean(context)
fun getLoginData(context: Context?): RegisterBean = SessionAndViewUtils.getRegisterBean(context)
fun getUserSession(context: Context?): RegisterBean = SessionAndViewUtils.getRegisterBean(context)
fun getUserGlobals(context: Context?): RegisterBean = SessionAndViewUtils.getRegisterBean(context)
fun saveRegisterBean(context: Context?, bean: RegisterBean?) = SessionAndViewUtils.saveRegisterBean(context, bean)
fun clearUserData(context: Context?) = SessionAndViewUtils.clearUserData(context)
fun saveNinePatch(context: Context?, url: String?) = SessionAndViewUtils.saveNinePatch(context, url)

fun getCurrentUser(): UserInfoBean = SessionAndViewUtils.getCurrentUser()
fun getUserId(): String? = SessionAndViewUtils.getUserId()
/**
 * Same value as getUserId.
 */
fun currentUserId(): String? = SessionAndViewUtils.getUserId()
fun getAppId(): String? = SessionAndViewUtils.getAppId()
fun getUid(): Long = SessionAndViewUtils.getUid()
fun getUserNickName(): String? = SessionAndViewUtils.getUserNickName()
fun getUserBadges(): String = SessionAndViewUtils.getUserBadges()
/**
 * True for VIP users and also for role-A users, so it holds for more users than isVip.
 */
fun isVipUser(): Boolean = SessionAndViewUtils.isVip() || SessionAndViewUtils.isRoleA()
fun isVip(): Boolean = SessionAndViewUtils.isVip()
fun getTodayString(): String = SessionAndViewUtils.getTodayString()
fun dpToPx(dp: Float): Int = SessionAndViewUtils.dpToPx(dp)

/**
 * The receiver is nullable, so these extensions can be called on a view that may be null; the view
 * is passed on as it is.
 */
fun View?.makeInvisible() = SessionAndViewUtils.makeInvisible(this)
fun View?.hide() = SessionAndViewUtils.hide(this)
fun View?.show() = SessionAndViewUtils.show(this)
fun View?.hideView() = SessionAndViewUtils.hide(this)
fun View?.showView() = SessionAndViewUtils.show(this)
/**
 * JvmName keeps this plain function from clashing on the JVM with the View.hide extension, which
 * compiles to the same hide(View) signature.
 */
@JvmName("hideOf")
fun hide(view: View?) = SessionAndViewUtils.hide(view)
@JvmName("showOf")
fun show(view: View?) = SessionAndViewUtils.show(view)
fun setVisible(view: View?, visible: Boolean) = SessionAndViewUtils.setVisible(view, visible)
fun View?.setSafeClick(block: (View) -> Unit) = SessionAndViewUtils.setOnSafeClickListener(this, block)
/**
 * The same debounced listener as setSafeClick, under another name.
 */
fun View?.clickDebouncing(block: (View) -> Unit) = SessionAndViewUtils.setOnSafeClickListener(this, block)
fun setOnSafeClickListener(view: View?, block: (View) -> Unit) = SessionAndViewUtils.setOnSafeClickListener(view, block)
fun Context.compatColor(id: Int): Int = ContextCompat.getColor(this, id)
