/*
 * Purchase page for Plus, drawn in Compose inside a ComposeView root. The selected option starts
 * from PlusDialogHelper.goodsId, which defaults to 360 and is set only to 7 or 360. A card tap
 * moves the selection, and the buy button sends that day count to vipOrder. Only a failed order
 * shows anything here.
 */
package com.sy277.app1.core.view.plus

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.data.model.user.PayInfoVo
import com.sy277.app.core.inner.OnPayCallback
import com.sy277.app.core.tool.ToastT
import com.sy277.app1.core.view.dlg.PlusDialogHelper
import com.sy277.jp.CFF9100
import com.sy277.jp.RCS
import com.sy277.jp.RCS7
import com.sy277.jp.page.PlusPurchaseCard
import com.sy277.jp.white

/**
 * 页面：[购买PLUS会员] the 7-day and 360-day options; the buy orders the one picked.
 */
class PlusPurchaseFragment : BaseFragment<PlusViewModel>() {
    /**
     * The layout's root must be a ComposeView, since initView casts it.
     */
    override fun getLayoutResId(): Int = R.layout.fragment_compose

    override fun getContentResId(): Int = R.id.ll_content_layout

    override fun getStateEventKey(): Nothing? = null

    override fun initView(state: Bundle?) {
        super.initView(state)
        initActionBackBarAndTitle(R.string._277_plus)
        (rootView as ComposeView).setContent {
            // remember keeps the selection across recompositions. Its starting value is read once,
            // when the content is first composed.
            val days = remember { mutableStateOf(PlusDialogHelper.goodsId) }
            Column(Modifier.padding(15.dp)) {
                // One card for each option; the selected card gets a 2 dp border and the others
                // 0.5 dp.
                for (d in listOf(7, 360)) {
                    Box(
                        Modifier
                            .padding(vertical = 6.dp)
                            .fillMaxWidth()
                            .border(if (days.value == d) 2.dp else 0.5.dp, Color(0xFFDC8D0B), RCS7)
                            .clickable { days.value = d }
                            .padding(12.dp)
                    ) { PlusPurchaseCard(d, Modifier.fillMaxWidth().padding(end = 90.dp)) }
                }
                // The purchase uses whichever option is selected at the moment of the tap.
                Text(
                    "立即购买",
                    Modifier
                        .padding(top = 15.dp)
                        .fillMaxWidth()
                        .background(CFF9100, RCS)
                        .clickable { buy(days.value) }
                        .padding(10.dp),
                    white,
                    textAlign = TextAlign.Center
                )
            }
        }
    }

    private fun buy(days: Int) {
        // Orders the chosen days with type 1 in CNY.
        mViewModel?.vipOrder(1, days, "CNY", object : OnPayCallback() {
            override fun onSuccess(data: PayInfoVo?) {
                // Only a reply that is not OK is shown, as an error toast with the server's msg.
                // An OK reply has no handling here.
                if (data?.isStateOK != true) ToastT.error(_mActivity, data?.msg)
            }
        })
    }
}
