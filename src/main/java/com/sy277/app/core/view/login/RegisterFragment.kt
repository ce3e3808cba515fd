/*
 * Collects a username, a password and its confirmation, checks them on the device, and sends a
 * username registration through the LoginViewModel. The agreement checkbox gates that call: if it
 * is unchecked when the user submits, a bottom sheet must be agreed to first, and it then
 * continues the same registration. A result that reports success and carries user data is stored
 * twice, in AccountDBHelper and through the view model, before the hosting activity finishes. The
 * first time the user checks the agreement box, a storage-permission explanation dialog may
 * appear; an MMKV flag keeps it from showing again.
 */
package com.sy277.app.core.view.login

import android.Manifest
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.PermissionUtils
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.config.Constants
import com.sy277.app.core.data.model.user.UserInfoVo
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.tool.utilcode.RegularUtils
import com.sy277.app.core.view.browser.BrowserActivity
import com.sy277.app.core.vm.login.LoginViewModel
import com.sy277.app.databinding.BsProtocolBinding
import com.sy277.app.databinding.FragmentRegisterBinding
import com.sy277.app.utils.CommonUtils
import com.sy277.app1.AppModel
import com.sy277.thirdsdk.AnalyticsHelper
import com.sy277.v22.CustomLinkMovementMethod
import com.sy277.v24.PermissionHelper
import com.sy277.v25.data.AccountDBHelper
import com.tencent.mmkv.MMKV

class RegisterFragment : BaseFragment<LoginViewModel>() {
    /**
     * View binding, filled in initView from rootView; it is null until then, so every access uses
     * safe calls.
     */
    private var vb: FragmentRegisterBinding? = null

    override fun getStateEventKey(): Any {
        return Constants.EVENT_KEY_REGISTER_STATE
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_register
    }

    override fun getContentResId(): Int {
        return R.id.ll_content_layout
    }

    /**
     * Marks the page as loaded before binding, then wires the back button and the rest of the
     * controls.
     */
    override fun initView(state: Bundle?) {
        super.initView(state)
        showSuccess()
        vb = FragmentRegisterBinding.bind(rootView)
        vb?.iBtnBack?.setOnClickListener { pop() }
        bindViews()
    }

    /**
     * The mobile-login button is shown only when AppModel.isCN() is true and opens
     * LoginFragment.mobile() through startWithPop. The click listener on cbAgreement runs only on
     * real taps, not when code sets isChecked, so the permission prompt follows the user's own
     * check and not the span toggle or the bottom sheet.
     */
    private fun bindViews() {
        if (AppModel.isCN()) {
            vb?.btnMobileAction?.visibility = View.VISIBLE
            vb?.btnMobileAction?.setOnClickListener { startWithPop(LoginFragment.mobile()) }
        } else {
            vb?.btnMobileAction?.visibility = View.GONE
        }
        vb?.btnRegister?.setOnClickListener { registerByUserName() }
        vb?.cbPasswordVisible?.setOnCheckedChangeListener(onCheckedChangeListener)
        vb?.cbPasswordVisibleConfirm?.setOnCheckedChangeListener(onCheckedChangeListener)
        setRegisterTips()
        vb?.cbAgreement?.setOnClickListener {
            val isCheck = vb?.cbAgreement?.isChecked ?: false
            if (isCheck) {
                permissionRequest()
            }
        }
    }

    /**
     * Modal sheet that cannot be cancelled by back or outside touch, so it closes only through its
     * two buttons. Agree checks cbAgreement and then runs cb. Cancel only dismisses, so the
     * pending registration is dropped and the user has to submit again.
     */
    private fun showBottomSheetDialog(cb: () -> Unit) {
        val sheet = QMUIBottomSheet(context)
        val binding = BsProtocolBinding.inflate(layoutInflater)
        sheet.addContentView(binding.root)
        binding.btnAgree.setOnClickListener{
            vb?.cbAgreement?.isChecked = true
            sheet.dismiss()
            cb.invoke()
        }
        binding.btnCancel.setOnClickListener { sheet.dismiss() }
        // Without a link movement method the ClickableSpans below would not receive taps.
        binding.tvContent.movementMethod = CustomLinkMovementMethod.getInstance()
        val ssb = SpannableStringBuilder("进入下一步前, 请先阅读并同意本平台《平台用户协议》、《游戏隐私协议》、《服务及许可条款》")
        ssb.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                BrowserActivity.toService(_mActivity, 2)
            }
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(_mActivity, R.color.main)
                ds.isUnderlineText = false
            }
        }, 18, 26, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        ssb.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                BrowserActivity.toService(_mActivity, 1)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(_mActivity, R.color.main)
                ds.isUnderlineText = false
            }
        }, 27, 35, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        ssb.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                BrowserActivity.toService(_mActivity, 3)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(_mActivity, R.color.main)
                ds.isUnderlineText = false
            }
        }, 36, 45, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.tvContent.text = ssb
        sheet.setCanceledOnTouchOutside(false)
        sheet.setCancelable(false)
        sheet.show()
    }

    /**
     * One listener serves both show-password checkboxes and picks the matching EditText by the
     * button's view id. Ids other than these two are ignored.
     */
    private val onCheckedChangeListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        if (buttonView.id == R.id.cb_password_visible) {
            vb?.etRegisterAccountPassword?.let { onCBCheckChange(it, isChecked) }
        } else if (buttonView.id == R.id.cb_password_visible_confirm) {
            vb?.etRegisterAccountPasswordConfirm?.let { onCBCheckChange(it, isChecked) }
        }
    }

    /**
     * Swaps between the visible-password and hidden-password input types, then moves the caret
     * back to the end of the current text so that typing continues after the last character.
     */
    private fun onCBCheckChange(et: EditText, visible: Boolean) {
        if (visible) et.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD else et.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        et.setSelection(et.text.length)
    }

    private fun setRegisterTips() {
        vb?.cbAgreement?.setOnCheckedChangeListener { buttonView, isChecked ->
            cbCheck(
                buttonView,
                isChecked
            )
        }
        // Setting false fires the listener only if the state actually changes, so the next line
        // applies the unchecked drawable directly for the case where the box was already
        // unchecked.
        vb?.cbAgreement?.isChecked = false
        vb?.cbAgreement?.let { cbCheck(it, false) }
        vb?.tvLoginAgreement?.movementMethod = CustomLinkMovementMethod.getInstance()
        val agreement = getS(R.string.register_agreement_info)
        val ssb = SpannableStringBuilder(agreement)
        // These ranges assume the layout of the register_agreement_info text. setSpan throws
        // IndexOutOfBoundsException if that text is shorter than 30 characters.
        ssb.setSpan(ForegroundColorSpan(Color.parseColor("#999999")), 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        ssb.setSpan(ForegroundColorSpan(Color.parseColor("#278dff")), 3, 30, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        ssb.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Tapping the first three characters flips the checkbox, just as tapping the box
                // would. Because it goes through isChecked, it updates the drawable but does not
                // trigger the permission prompt.
                vb?.cbAgreement?.isChecked = vb?.cbAgreement?.isChecked != true
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(_mActivity, R.color.color_999999)
                ds.isUnderlineText = false
            }
        }, 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        ssb.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                BrowserActivity.toService(_mActivity, 2)
            }
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(_mActivity, R.color.main)
                ds.isUnderlineText = false
            }
        }, 3, 11, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        ssb.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                BrowserActivity.toService(_mActivity, 1)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(_mActivity, R.color.main)
                ds.isUnderlineText = false
            }
        }, 12, 20, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        ssb.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                BrowserActivity.toService(_mActivity, 3)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(_mActivity, R.color.main)
                ds.isUnderlineText = false
            }
        }, 21, 30, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        vb?.tvLoginAgreement?.text = ssb
    }

    /**
     * Replaces the default check mark with the app's own checked or unchecked image.
     */
    private fun cbCheck(buttonView: CompoundButton, checked: Boolean) {
        buttonView.setButtonDrawable(if (checked) R.mipmap.ic_login_check else R.mipmap.ic_login_un_check)
    }

    /**
     * Checks run in a fixed order, and the first failure shows a toast and stops. Username: any
     * value containing '@' skips the RegularUtils.isUserName check. Password: rejected if
     * CommonUtils.isChinese is true, if empty, or if its length is outside 6 to 18, so "abc12"
     * with 5 characters fails with the field's hint. Then the confirmation must be non-empty and
     * equal to the password. The trim predicate strips spaces and control characters from both
     * ends.
     */
    private fun registerByUserName() {
        val strUsername = vb?.etRegisterAccount?.text.toString().trim { it <= ' ' }
        val isEmail = strUsername.contains("@")
        if (!isEmail && !RegularUtils.isUserName(strUsername)) {
            ToastT.warning(_mActivity, vb?.etRegisterAccount?.hint)
            return
        }
        val strPassword = vb?.etRegisterAccountPassword?.text.toString().trim { it <= ' ' }
        if (CommonUtils.isChinese(strPassword)) {
            ToastT.warning(_mActivity, getS(R.string.mimabuzhichizhongwen))
            return
        }
        if (TextUtils.isEmpty(strPassword)) {
            ToastT.warning(_mActivity, vb?.etRegisterAccountPassword?.hint)
            return
        }
        if (strPassword.length < 6 || strPassword.length > 18) {
            ToastT.warning(_mActivity, vb?.etRegisterAccountPassword?.hint)
            return
        }
        val strPasswordConfirm = vb?.etRegisterAccountPasswordConfirm?.text.toString()
            .trim { it <= ' ' }
        if (TextUtils.isEmpty(strPasswordConfirm)) {
            ToastT.warning(_mActivity, vb?.etRegisterAccountPasswordConfirm?.hint)
            return
        }
        if (!TextUtils.equals(strPassword, strPasswordConfirm)) {
            ToastT.warning(_mActivity, getS(R.string.liangcimimabuyizhi))
            return
        }

        // The values have already been checked, so the bottom sheet's callback can register with
        // the same captured strings once the user agrees.
        val isCheckAgreement = vb?.cbAgreement?.isChecked == true
        if (isCheckAgreement) {
            userNameRegister(strUsername, strPassword)
        } else {
            showBottomSheetDialog{
                userNameRegister(strUsername, strPassword)
            }
        }
    }

    /**
     * Nothing happens if there is no view model. The loading indicator is shown in onBefore and
     * hidden in onAfter.
     */
    private fun userNameRegister(strUsername: String, strPassword: String) {
        if (null == mViewModel) return
        mViewModel.userNameRegister(strUsername, strPassword, object : OnBaseCallback<UserInfoVo?>() {
            override fun onBefore() {
                super.onBefore()
                loading(getS(R.string.zhengzaizhucedian))
            }

            override fun onAfter() {
                super.onAfter()
                loadingComplete()
            }

            override fun onSuccess(data: UserInfoVo?) {
                registerResponse(data, strUsername)
            }
        })
    }

    /**
     * Hides the loading indicator as well, then ignores a null body. Success needs both isStateOK
     * and a non-null data; any other response shows the server's msg as an error toast.
     */
    private fun registerResponse(data: UserInfoVo?, strUsername: String) {
        loadingComplete()
        if (data == null) return
        if (data.isStateOK && data.data != null) {
            // Sign-ups are counted only for a created account.
            AnalyticsHelper.register(strUsername)
            ToastT.success(_mActivity, getS(R.string.zhucechenggong))
            doNext(data)
        } else {
            ToastT.error(_mActivity, data.msg)
        }
    }

    /**
     * Saves the account record locally through AccountDBHelper, then passes the login account and
     * data to the view model.
     */
    private fun saveUserInfo(loginAccount: String, dataBean: UserInfoVo.DataBean) {
        val accountDBHelper = AccountDBHelper()
        accountDBHelper.save(dataBean)
        if (mViewModel != null) {
            mViewModel.saveUserInfo(loginAccount, dataBean)
        }
    }

    /**
     * The explanation dialog appears only while WRITE_EXTERNAL_STORAGE is not granted and the MMKV
     * flag is unset. The flag is written right after show(), so the dialog appears at most once
     * whichever button is pressed. Only "同意" goes on to request the STORAGE group; the other
     * button just closes the dialog.
     */
    private fun permissionRequest() {
        val isStorageRequested = PermissionHelper.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val mmkv = MMKV.defaultMMKV()
        val isStorageShowed = mmkv.decodeBool("IS_STORAGE_SHOWED_LOGIN", false)
        if (!isStorageRequested && !isStorageShowed) {
            val builder = AlertDialog.Builder(_mActivity)
                .setCancelable(false)
                .setTitle("存储权限说明")
                .setMessage(
                    "1.账号互通:免除游戏需要再次输入用户名以及密码,账户信息将使用密文保存在手机.请放心使用.\n"
                            + "2.个性化头像:获取相册图片.\n"
                            + "3.下载游戏.\n\t后续也可在 我的 - 设置 中管理权限."
                )
                .setNegativeButton("不同意") { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                .setPositiveButton("同意") { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                    PermissionUtils.permission("STORAGE").request()
                }
            val dialog = builder.create()
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
            mmkv.encode("IS_STORAGE_SHOWED_LOGIN", true)
        }
    }

    /**
     * Stores the user before finishing, because the activity ends here and nothing after finish()
     * would run in this screen.
     */
    private fun doNext(data: UserInfoVo) {
        val loginAccount = data.loginAccount
        val userDataInfoBean = data.data
        saveUserInfo(loginAccount, userDataInfoBean)
        _mActivity.finish()
    }
}
