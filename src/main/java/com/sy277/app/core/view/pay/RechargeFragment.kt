/*
 * The recharge page: it uses fragment_compose as its layout and sets a back bar titled with the
 * chongzhi string. The Nothing type argument means no view model is used.
 */
package com.sy277.app.core.view.pay

import android.os.Bundle
import com.sy277.app.R
import com.sy277.app.base.BaseFragment

/**
 * The recharge page.
 */
class RechargeFragment : BaseFragment<Nothing>() {
    override fun getLayoutResId(): Int = R.layout.fragment_compose

    override fun getContentResId(): Int = R.id.ll_content_layout

    override fun getStateEventKey(): Nothing? = null

    override fun initView(state: Bundle?) {
        super.initView(state)
        initActionBackBarAndTitle(R.string.chongzhi)
    }
}
