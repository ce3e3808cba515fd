package com.sy277.app1.core.view.dlg

import android.app.Activity
import android.app.AlertDialog
import com.sy277.app.R
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app1.core.view.plus.PlusPurchaseFragment

/**
 * The Plus dialogs: a privilege's explanation, and the offer to buy after the free trial.
 */
class PlusDialogHelper {

    fun showPlusTip(a: Activity, icon: Int, title: String, info: String) {
        AlertDialog.Builder(a).setIcon(icon).setTitle(title).setMessage(info)
            .setPositiveButton(R.string.wozhidaole, null).show()
    }

    /**
     * Either button closes the dialog and then runs cb; 立即开通 first opens the purchase page.
     */
    fun showPlusBuy(a: Activity, type: Int, cb: () -> Unit) {
        AlertDialog.Builder(a).setTitle(R.string._277_plus).setMessage(R.string.plus_buy_tip)
            .setPositiveButton(R.string.lijikaitong) { _, _ ->
                FragmentHolderActivity.startFragmentInActivity(a, PlusPurchaseFragment())
                cb()
            }
            .setNegativeButton(R.string.wozhidaole) { _, _ -> cb() }
            .setCancelable(false)
            .show()
    }

    companion object {
        /** The option (its days) the purchase page opens with. */
        var goodsId = 360

        /**
         * Keeps the goods for the purchase page; false when it is none of the page's options.
         */
        fun setGoodsId(jumpTarget: Int, goodsId: Int): Boolean {
            if (goodsId != 7 && goodsId != 360) return false
            this.goodsId = goodsId
            return true
        }
    }
}
