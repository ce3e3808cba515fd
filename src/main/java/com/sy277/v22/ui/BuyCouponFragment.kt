/*
 * Shows one buy button on a Compose root. Tapping it asks PlusViewModel to buy one unit of the
 * goods of the banner last passed to setBean, paid in CNY. When the reply is not OK, the server's
 * message appears as an error toast. The goods id is read at tap time, so with no bean set, goods
 * id 0 is sent.
 */
package com.sy277.v22.ui

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.data.model.pay.RechargeSlider
import com.sy277.app.core.data.model.user.PayInfoVo
import com.sy277.app.core.inner.OnPayCallback
import com.sy277.app.core.tool.ToastT
import com.sy277.app1.core.view.plus.PlusViewModel
import com.sy277.jp.CFF9100
import com.sy277.jp.RCS
import com.sy277.jp.white

/**
 * Buys the coupon goods of the banner handed over by setBean.
 */
class BuyCouponFragment : BaseFragment<PlusViewModel>() {
    override fun getLayoutResId(): Int = R.layout.fragment_compose

    override fun getContentResId(): Int = R.id.ll_content_layout

    override fun getStateEventKey(): Nothing? = null

    /**
     * The root of fragment_compose is cast to ComposeView, so that layout's root must be a
     * ComposeView.
     */
    override fun initView(state: Bundle?) {
        super.initView(state)
        initActionBackBarAndTitle(R.string.goumaidaijinquan)
        (rootView as ComposeView).setContent {
            Text(
                "立即购买",
                Modifier
                    .padding(15.dp)
                    .background(CFF9100, RCS)
                    .clickable { buy() }
                    .padding(horizontal = 20.dp, vertical = 8.dp),
                white
            )
        }
    }

    private fun buy() {
        // A goods_id that is null or not a number becomes 0. Example: "12" sends 12 and "abc"
        // sends 0.
        mViewModel?.buyCoupon(bean?.goods_id?.toIntOrNull() ?: 0, 1, "CNY", object : OnPayCallback() {
            override fun onSuccess(data: PayInfoVo?) {
                // Only a failed reply gets feedback here. A null reply counts as failed, and its
                // message is then null.
                if (data?.isStateOK != true) ToastT.error(_mActivity, data?.msg)
            }
        })
    }

    companion object {
        /**
         * Kept in the companion, so every instance shares it and it outlives the fragment; the
         * last setBean wins.
         */
        private var bean: RechargeSlider? = null

        fun setBean(b: RechargeSlider) {
            bean = b
        }
    }
}
