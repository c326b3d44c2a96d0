package kotlinx.coroutines

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.dallavan.match.common.user.RegisterBean
import com.dallavan.match.common.user.UserInfoBean

// Readable and Kotlin-import names of the session and view helpers; each one calls a0_2.

fun getRegisterBean(context: Context?): RegisterBean = a0_2.N(context)
fun getUserInfo(context: Context?): RegisterBean = a0_2.N(context)
fun getLoginData(context: Context?): RegisterBean = a0_2.N(context)
fun getUserSession(context: Context?): RegisterBean = a0_2.N(context)
fun getUserGlobals(context: Context?): RegisterBean = a0_2.N(context)
fun N(context: Context?): RegisterBean = a0_2.N(context)
@JvmName("registerBeanOf")
fun Context?.N(): RegisterBean = a0_2.N(this)
fun saveRegisterBean(context: Context?, bean: RegisterBean?) = a0_2.Z(context, bean)
fun clearUserData(context: Context?) = a0_2.s(context)
fun saveNinePatch(context: Context?, url: String?) = a0_2.F0(context, url)

fun getCurrentUser(): UserInfoBean = a0_2.R()
fun R(): UserInfoBean = a0_2.R()
fun getUserId(): String? = a0_2.Q()
fun currentUserId(): String? = a0_2.Q()
fun Q(): String? = a0_2.Q()
fun A(): String? = a0_2.A()
fun getUid(): Long = a0_2.M()
fun getUserNickName(): String? = a0_2.S()
fun getUserBadges(): String = a0_2.O()
fun isVipUser(): Boolean = a0_2.d0() || a0_2.V()
fun d0(): Boolean = a0_2.d0()
fun getTodayString(): String = a0_2.L()
fun dpToPx(dp: Float): Int = a0_2.v(dp)

fun View?.T() = a0_2.T(this)
fun View?.G0() = a0_2.G0(this)
fun View?.Y() = a0_2.Y(this)
fun View?.I0(visible: Boolean) = a0_2.I0(this, visible)
fun View?.hide() = a0_2.T(this)
fun View?.show() = a0_2.G0(this)
fun View?.hideView() = a0_2.T(this)
fun View?.setupView() = a0_2.T(this)
fun View?.showView() = a0_2.G0(this)
@JvmName("hideOf")
fun hide(view: View?) = a0_2.T(view)
@JvmName("showOf")
fun show(view: View?) = a0_2.G0(view)
fun setVisible(view: View?, visible: Boolean) = a0_2.I0(view, visible)
fun View?.m(block: (View) -> Unit) = a0_2.m(this, block)
fun View?.setSafeClick(block: (View) -> Unit) = a0_2.m(this, block)
fun View?.clickDebouncing(block: (View) -> Unit) = a0_2.m(this, block)
fun setOnSafeClickListener(view: View?, block: (View) -> Unit) = a0_2.m(view, block)
fun Context.compatColor(id: Int): Int = ContextCompat.getColor(this, id)
