/*
 * Second step of account removal. On confirm it sends the stored password through
 * DestroyUserViewModel; on success it clears the local user and moves to Step3Fragment. The
 * password comes from the companion field, which pop clears.
 */
package com.sy277.v22.ui

import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.data.model.BaseResponseVo
import com.sy277.app.core.inner.OnCallback
import com.sy277.app.databinding.FragmentStep2Binding
import com.sy277.app.model.UserInfoModel

class Step2Fragment : BaseFragment<DestroyUserViewModel>() {
    override fun getLayoutResId(): Int {
        return R.layout.fragment_step2
    }

    override fun getContentResId(): Int {
        return R.id.ll_content_layout
    }

    override fun getStateEventKey(): Nothing? {
        return null
    }

    override fun initView(state: Bundle?) {
        super.initView(state)
        showSuccess()
        initActionBackBarAndTitle(R.string.zhuxiao)

        val binding = FragmentStep2Binding.bind(getRootView())

        binding.btnNextStep.setOnClickListener {
            // Only passwords longer than five characters are sent: "12345" does nothing, while
            // "123456" goes to the server.
            if ((password?.length ?: 0) > 5) {

                DestroyUserViewModel().destroyUser(
                    password ?: "",
                    object : OnCallback<BaseResponseVo<Any>> {
                        override fun onBefore() {

                        }

                        override fun onAfter() {

                        }

                        override fun onSuccess(data: BaseResponseVo<Any>?) {
                            // A reply that is null or fails isStateOK shows the server message, or
                            // the default text, and closes the activity. A transport failure only
                            // shows a toast and leaves the screen open.
                            if (data != null && data.isStateOK()) {
                                UserInfoModel.getInstance().destroyUser()
                                startFragment(Step3Fragment())
                            } else {
                                ToastUtils.showShort(data?.msg ?: "注销失败")
                                _mActivity.finish()
                            }
                        }

                        override fun onFailure(msg: String?) {
                            ToastUtils.showShort(msg ?: "注销失败")
                        }
                    })
            }
        }

        binding.btnCancel.setOnClickListener {
            // pop clears password first, then the hosting activity is finished.
            pop()
            _mActivity?.finish()
        }
    }

    override fun pop() {
        password = null
        super.pop()
    }

    companion object {
        /**
         * Shared across all instances, so the value stays until pop resets it to null.
         */
        var password: String? = null
    }
}
