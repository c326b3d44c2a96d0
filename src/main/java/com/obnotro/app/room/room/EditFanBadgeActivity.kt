/*
 * Lets the current user view and rename their fan badge title. The screen loads the title through
 * queryAnchorInfo when it is set up. The tv_edit button then switches between a read-only view
 * mode and an edit mode. Whether tv_edit's text equals str_edit is the only record of which mode
 * is active, and back, editOrSave and the save callback all read or reset it. Saving sends the
 * typed title through updateFansTitle and, on success, returns to view mode with the badge preview
 * refreshed.
 */
package com.obnotro.app.room.room

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.addTextChangedListener

import com.dallavan.match.common.base.BaseActivity
import com.dallavan.match.common.room.TipsDialog
import android.content.DialogInterface
import com.dallavan.match.common.room.FansBadgeView
import com.dallavan.match.common.room.YihaiProGoddessDetail
import com.dallavan.match.common.user.UserInfoBean
import com.dallavan.service.match.Yiha_Service
import com.dordeno.vivashow.library.commonutils.ToastUtils
import com.obnotro.app.room.R
import com.obnotro.app.room.mine.data.Room_UserEditAo
import com.obnotro.app.room.mine.data.Room_UserProxy
import com.obnotro.app.room.room.data.UpAnchorInfoAo
import com.vidstatus.mobile.common.service.RetrofitCallback

import kotlinx.coroutines.clickDebouncing
import kotlinx.coroutines.compatColor
import kotlinx.coroutines.currentUserId
import kotlinx.coroutines.hide
import kotlinx.coroutines.show

import kotlin.reflect.AppHelpers

import locator.ServiceLocator

class EditFanBadgeActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_edit_fanbadge
    }

    /**
     * Resolved once on first use; the same id goes into both the query and the update request.
     */
    private val anchorUserId: String? by lazy { currentUserId() }
    /**
     * Sent as appId in both the query and the update request.
     */
    private val anchorAppId: String? by lazy { "YOUR_ANCHOR_APP_ID" }

    override fun afterInject() {
        super.afterInject()
        // Back goes through back() so that leaving with an edit in progress prompts first.
        findViewById<View>(R.id.iv_back).clickDebouncing { back() }
        findViewById<View>(R.id.iv_rule).clickDebouncing {
            ServiceLocator.getService(Yiha_Service::class.java)
                .startNormalWebviewAndParam(
                    mContext, AppHelpers.fansRulesUrl(), "NO_TITLE"
                )
        }
        // The input starts read-only; only the edit branch of editOrSave enables it, and a
        // successful save disables it again.
        findViewById<View>(R.id.et_badge).isEnabled = false
        findViewById<View>(R.id.tv_edit).clickDebouncing {
            editOrSave()
        }
        // Keeps the counter in step while typing, so three characters show "3/8"; this listener
        // only displays the count and does not stop longer input.
        findViewById<EditText>(R.id.et_badge).addTextChangedListener(
            afterTextChanged = {
                findViewById<TextView>(R.id.tv_badge_num).text =
                    findViewById<EditText>(R.id.et_badge).text.length.toString() + "/8"
            }
        )
        // Runs after the listeners are attached, so setting the loaded text also refreshes the
        // counter through the text listener.
        queryAnchorInfo()
    }

    private fun back() {
        // Any tv_edit text other than str_edit means edit mode, where leaving would drop the typed
        // title, so the dialog asks first.
        if (!TextUtils.equals(findViewById<TextView>(R.id.tv_edit).text, getString(R.string.str_edit))) {
            val builder = TipsDialog.Builder(this)
            builder.content = getString(R.string.str_save_the_edited_content)
            builder.confirmText = getString(R.string.str_save)
            // Confirm only closes the dialog, keeping the user on the screen with the input still
            // editable; nothing is sent from here.
            builder.confirmListener = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
            builder.cancelText = getString(R.string.str_leave)
            // Leave discards the typed title and goes back.
            builder.cancelListener = DialogInterface.OnClickListener { _, _ -> onBackPressed() }
            builder.create().show()
        } else {
            onBackPressed()
        }
    }

    private fun editOrSave() {
        // In view mode this switches to edit mode; in edit mode it tries to save.
        if (TextUtils.equals(
                findViewById<TextView>(R.id.tv_edit).text, getString(R.string.str_edit)
            )
        ) {
            findViewById<TextView>(R.id.tv_edit).text = getString(R.string.str_save)
            findViewById<TextView>(R.id.tv_edit).setBackgroundResource(R.drawable.shape_10r_7c40ff)
            findViewById<TextView>(R.id.tv_edit).setTextColor(
                ContextCompat.getColor(
                    this@EditFanBadgeActivity, R.color.white
                )
            )
            findViewById<EditText>(R.id.et_badge).setTextColor(
                compatColor(R.color.color_131B23)
            )
            findViewById<EditText>(R.id.et_badge).isEnabled = true
            findViewById<EditText>(R.id.et_badge).requestFocus()
            showSoftInput(findViewById<EditText>(R.id.et_badge))
            // Puts the cursor after the last character so typing appends to the current title.
            findViewById<EditText>(R.id.et_badge).setSelection(
                findViewById<EditText>(R.id.et_badge).text.toString().length
            )
        } else {
            // Clears any earlier server error before a new attempt.
            findViewById<View>(R.id.tv_error_tips).hide()
            // An empty title is not sent, and the screen stays in edit mode with the input
            // enabled.
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_badge).text.toString())) return
            updateFansTitle()
        }
    }

    private fun queryAnchorInfo() {
        // The request has anchorAppId and anchorUserId fields of its own: the screen's are named.
        Room_UserProxy.queryFansTitle(Room_UserEditAo().apply {
            appId = this@EditFanBadgeActivity.anchorAppId
            userId = this@EditFanBadgeActivity.anchorUserId
        }, object : RetrofitCallback<UserInfoBean>() {
            override fun onSuccess(bean: UserInfoBean?) {
                // Fills the preview badge with a fixed level of 5 and the loaded title, falling
                // back to an empty string when the response or its title is null.
                findViewById<FansBadgeView>(R.id.fans_badge).setFansLevel(5, bean?.fansTitle?:"")
                findViewById<TextView>(R.id.et_badge).text = bean?.fansTitle ?: ""
                // Grey text marks view mode; the edit branch of editOrSave switches the input to a
                // dark colour.
                findViewById<EditText>(R.id.et_badge).setTextColor(
                    compatColor(R.color.color_828c9d)
                )
                findViewById<TextView>(R.id.tv_badge_num).text =
                    findViewById<EditText>(R.id.et_badge).text.length.toString() + "/8"
            }

            override fun onError(code: Int, errMsg: String?) {
                super.onError(code, errMsg)
                errMsg?.let { ToastUtils.showAppNotificationToast(it) }
            }

            override fun onException(ex: Throwable) {
                super.onException(ex)
                ToastUtils.showAppNotificationToast(ex.message)
            }
        })
    }

    private fun updateFansTitle() {
        // The keyboard is hidden before the request, whatever its outcome.
        AppHelpers.hideKeyboard(findViewById<EditText>(R.id.et_badge), this@EditFanBadgeActivity)
        val upAnchorInfo = UpAnchorInfoAo()
        upAnchorInfo.apply {
            userId = anchorUserId
            appId = anchorAppId
            fansTitle = findViewById<EditText>(R.id.et_badge).text.toString()
        }
        Room_UserProxy.updateFansTitle(upAnchorInfo, object : RetrofitCallback<YihaiProGoddessDetail>() {
                override fun onSuccess(detail: YihaiProGoddessDetail?) {
                    findViewById<TextView>(R.id.tv_edit).text = getString(R.string.str_edit)
                    findViewById<TextView>(R.id.tv_edit).setBackgroundResource(R.drawable.shape_10r_s_7c40ff)
                    findViewById<TextView>(R.id.tv_edit).setTextColor(ContextCompat.getColor(this@EditFanBadgeActivity, R.color.color_7c40ff))
                    // Shows the title that was sent, not one read from the response.
                    findViewById<TextView>(R.id.et_badge).text = upAnchorInfo.fansTitle ?: ""
                    findViewById<EditText>(R.id.et_badge).setTextColor(compatColor(R.color.color_828c9d))
                    findViewById<EditText>(R.id.et_badge).isEnabled = false
                    // The preview is rebuilt from the sent title, again at level 5.
                    findViewById<FansBadgeView>(R.id.fans_badge).setFansLevel(5, upAnchorInfo.fansTitle ?:"")
                }

                // On any failure the screen stays in edit mode with the input enabled, so the user
                // can correct the title and send it again.
                override fun onError(code: Int, errMsg: String?) {
                    super.onError(code, errMsg)
                    when (code) {
                        // These codes show the server message under the input instead of a toast
                        30030037,
                        30030038,
                        30030039 -> {
                            findViewById<TextView>(R.id.tv_error_tips).text = errMsg ?: ""
                            findViewById<View>(R.id.tv_error_tips).show()
                        }
                        else -> ToastUtils.showAppNotificationToast(errMsg)
                    }
                }

                override fun onFinish() {
                    super.onFinish()
                }

                override fun onException(ex: Throwable) {
                    super.onException(ex)
                    ToastUtils.showAppNotificationToast(ex.message)
                }
            })
    }
}
