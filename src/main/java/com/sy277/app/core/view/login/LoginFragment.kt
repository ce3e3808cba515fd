/*
 * Drives the phone-code login page. The code button asks LoginViewModel to send a code, and the
 * login button passes the number and code to mobileLogin. On success the account is stored and the
 * hosting activity finishes. Both buttons check for empty fields first and show that field's hint
 * as the warning.
 */
package com.sy277.app.core.view.login

import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.data.model.user.UserInfoVo
import com.sy277.app.core.data.model.user.VerificationCodeVo
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.vm.login.LoginViewModel
import com.sy277.v25.data.AccountDBHelper
import me.yokeyword.fragmentation.SupportFragment

/**
 * The login page: a code sent to the phone signs the user in (a new number is registered by the
 * server); registration by user name is one tap away.
 */
class LoginFragment : BaseFragment<LoginViewModel>() {

    override fun getStateEventKey(): Any? = null

    override fun getLayoutResId(): Int = R.layout.fragment_login

    override fun getContentResId(): Int = R.id.ll_content_layout

    override fun initView(state: Bundle?) {
        super.initView(state)
        initActionBackBarAndTitle(R.string.denglu)
        val etMobile = rootView.findViewById<EditText>(R.id.et_mobile)!!
        val etCode = rootView.findViewById<EditText>(R.id.et_code)!!
        rootView.findViewById<View>(R.id.btn_get_code)!!.setOnClickListener {
            // The input is trimmed, so a number made only of spaces counts as empty.
            val mobile = etMobile.text.toString().trim()
            if (mobile.isEmpty()) {
                ToastT.warning(_mActivity, etMobile.hint)
                return@setOnClickListener
            }
            mViewModel?.getCode(mobile, object : OnBaseCallback<VerificationCodeVo?>() {
                override fun onSuccess(data: VerificationCodeVo?) {
                    // Only an OK state counts as sent. A null reply falls through to the error
                    // toast, which ToastT shows as an empty message.
                    if (data?.isStateOK == true) ToastT.success(_mActivity, getS(R.string.yanzhengmayifasong))
                    else ToastT.error(_mActivity, data?.msg)
                }
            })
        }
        rootView.findViewById<View>(R.id.btn_login)!!.setOnClickListener {
            val mobile = etMobile.text.toString().trim()
            val code = etCode.text.toString().trim()
            if (mobile.isEmpty() || code.isEmpty()) {
                // The number is checked first, so when both fields are empty only its hint is
                // shown.
                ToastT.warning(_mActivity, if (mobile.isEmpty()) etMobile.hint else etCode.hint)
                return@setOnClickListener
            }
            mobileLogin(mobile, code)
        }
        // start pushes RegisterFragment on top, so going back returns to this login page.
        rootView.findViewById<View>(R.id.btn_register)!!.setOnClickListener { start(RegisterFragment()) }
    }

    private fun mobileLogin(mobile: String, code: String) {
        mViewModel?.mobileLogin(mobile, code, object : OnBaseCallback<UserInfoVo?>() {
            // Shows the loading text before the request; onAfter hides it again.
            override fun onBefore() {
                loading(getS(R.string.zhengzaidenglu))
            }

            override fun onAfter() {
                loadingComplete()
            }

            override fun onSuccess(data: UserInfoVo?) {
                val bean = data?.data
                // The reply needs both an OK state and a non-null data bean. An OK reply without
                // data is treated as a failure and shows its message.
                if (data?.isStateOK == true && bean != null) {
                    ToastT.success(_mActivity, getS(R.string.dengluchenggong))
                    // The account goes to the local database and then to the user model. Finishing
                    // the activity afterwards closes the login page.
                    AccountDBHelper().save(bean)
                    mViewModel?.saveUserInfo(mobile, bean)
                    _mActivity.finish()
                } else {
                    ToastT.error(_mActivity, data?.msg)
                }
            }
        })
    }

    companion object {
        /** The login page. */
        @JvmStatic
        fun newObj(): SupportFragment = LoginFragment()

        /** The login page, to sign in by a phone code. */
        @JvmStatic
        fun mobile(): SupportFragment = LoginFragment()
    }
}
