package com.sy277.v22.ui

import android.os.Bundle
import android.view.View
import com.sy277.app.R
import com.sy277.app.base.BaseFragment

/**
 * Last deletion step: says the account is deleted. Back and 完成 close the page, since there is
 * nothing to go back to.
 */
class Step3Fragment : BaseFragment<Nothing>() {
    override fun getLayoutResId(): Int = R.layout.fragment_step3

    override fun getContentResId(): Int = R.id.ll_content_layout

    override fun getStateEventKey(): Nothing? = null

    override fun initView(state: Bundle?) {
        super.initView(state)
        initActionBackBarAndTitle(R.string.zhuxiao)
        rootView.findViewById<View>(R.id.btn_finish)?.setOnClickListener { pop() }
    }

    override fun pop() {
        _mActivity.finish()
    }
}
