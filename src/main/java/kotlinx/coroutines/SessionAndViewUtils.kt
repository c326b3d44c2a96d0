package kotlinx.coroutines

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.storage.ClickThrottle
import app.storage.RoomGuideStore
import com.dallavan.match.common.user.RegisterBean
import com.dallavan.match.common.user.UserInfoBean
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The program's user-session and view helpers (not part of kotlinx.coroutines, only kept in its
 * package). The login bean is kept as JSON under "perf_user_info", the key that
 * com.valmelor.UserModel.insertLoginBean writes at login. The readable names in CoroutineUtils.kt
 * call these.
 */
object SessionAndViewUtils {
    const val KEY_USER = "perf_user_info"
    const val KEY_BADGES = "perf_user_badge_info"

    /** The current user's badges as JSON; InitUserBadgeInfoCallback and BadgeActivity set it. */
    @JvmField
    var badgesJson: String = ""

    /** The stored login bean; a new one with an empty user when nothing is stored. */
    @JvmStatic
    fun getRegisterBean(context: Context?): RegisterBean {
        val json = RoomGuideStore.getString(context, KEY_USER, "")
        val bean = if (TextUtils.isEmpty(json)) null else Gson().fromJson(json, RegisterBean::class.java)
        return (bean ?: RegisterBean()).also { if (it.userInfo == null) it.userInfo = UserInfoBean() }
    }

    @JvmStatic
    fun saveRegisterBean(context: Context?, bean: RegisterBean?) {
        RoomGuideStore.putString(context, KEY_USER, if (bean == null) "" else Gson().toJson(bean))
    }

    /** Logged in: a token is stored. */
    @JvmStatic
    fun isLoggedIn(context: Context?): Boolean = !TextUtils.isEmpty(getRegisterBean(context).token)

    /** Clears the stored user on sign-out. */
    @JvmStatic
    fun clearUserData(context: Context?) {
        badgesJson = ""
        RoomGuideStore.putString(context, KEY_BADGES, "")
        saveRegisterBean(context, null)
    }

    @JvmStatic
    fun getCurrentUser(): UserInfoBean = getRegisterBean(null).userInfo

    @JvmStatic
    fun getUserId(): String? = getCurrentUser().userId

    @JvmStatic
    fun getAppId(): String? = getCurrentUser().appId

    @JvmStatic
    fun getUserNickName(): String? = getCurrentUser().nickname

    @JvmStatic
    fun getUserLevel(): Int = getCurrentUser().level

    /** Numeric uid: the user info's id (the vsId that login stores), 0 when none is stored. */
    @JvmStatic
    fun getUid(): Long = getCurrentUser().id

    @JvmStatic
    fun isVip(): Boolean = getCurrentUser().isVip

    @JvmStatic
    fun isRoleA(): Boolean = getCurrentUser().isRoleA

    @JvmStatic
    fun isNotRestrictedAccess(): Boolean = getCurrentUser().notRestrictedAccess

    /** Login buttons wait for five taps on the logo while the stored "login_logo_gate" flag is set. */
    @JvmStatic
    fun isLoginLogoGateSet(): Boolean = RoomGuideStore.getBooleanApp("login_logo_gate")

    @JvmStatic
    fun getUserBadges(): String {
        if (TextUtils.isEmpty(badgesJson)) badgesJson = RoomGuideStore.getStringApp(KEY_BADGES, "")
        return badgesJson
    }

    /** Saves the chat-bubble nine-patch URL on the stored user. */
    @JvmStatic
    fun saveNinePatch(context: Context?, url: String?) {
        val bean = getRegisterBean(context)
        bean.userInfo.bubbleUrl = url
        saveRegisterBean(context, bean)
    }

    @JvmStatic
    fun getTodayString(): String = SimpleDateFormat("yyyy/MM/dd").format(Date())

    @JvmStatic
    fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun logDebug(msg: String?) {
        Log.d("RoomGuideStore", msg ?: "")
    }

    @JvmStatic
    fun hide(view: View?) {
        view?.visibility = View.GONE
    }

    @JvmStatic
    fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }

    @JvmStatic
    fun makeInvisible(view: View?) {
        view?.visibility = View.INVISIBLE
    }

    @JvmStatic
    fun setVisible(view: View?, visible: Boolean) = if (visible) show(view) else hide(view)

    @JvmStatic
    fun isVisible(view: View?): Boolean = view?.visibility == View.VISIBLE

    /** Click listener that drops clicks within a second of the last one (ClickThrottle). */
    @JvmStatic
    fun setOnSafeClickListener(view: View?, block: (View) -> Unit) {
        view?.setOnClickListener { if (!ClickThrottle.isRapidRepeat()) block(it) }
    }

    /** The list shows its first item (or is empty). */
    @JvmStatic
    fun isScrolledToTop(layoutManager: RecyclerView.LayoutManager?): Boolean {
        val first = layoutManager?.getChildAt(0) ?: return true
        return layoutManager.getPosition(first) == 0 && first.top >= layoutManager.paddingTop
    }

    @JvmStatic
    fun toHex(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }
}
