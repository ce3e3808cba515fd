/*
 * Click handler that can be passed anywhere a () -> Unit is expected. It reads both states when
 * clicked, so the branch always follows their current values.
 */
package com.sy277.jp.page

import androidx.compose.runtime.MutableState
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app1.core.view.plus.PlusPurchaseFragment
import com.sy277.jp.vm.PlusJPVM

class PlusBuyClick(
    private val vipLevel: MutableState<Int>,
    private val vm: PlusJPVM,
    private val isTop: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        if (vipLevel.value > 0) {
            // A positive level requests a coupon, passing 1 when isTop is true and 2 otherwise.
            vm.getCoupon(if (isTop.value) 1 else 2)
        } else {
            // If no activity instance is available, the click does nothing.
            com.sy277.jp.JPPlusActivity.activity?.apply {
                FragmentHolderActivity.startFragmentInActivity(
                    this,
                    PlusPurchaseFragment()
                )
            }
        }
    }
}
