package com.sy277.v22

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import com.sy277.app.R

/**
 * Texts of the recharge dialogs.
 */
class PayDataHelper {

    /**
     * Fills the container with the recommended ways to pay, one line each.
     */
    fun setRecommendText(c: Activity, ll: LinearLayout) {
        ll.removeAllViews()
        for (line in c.resources.getStringArray(R.array.recharge_recommend)) {
            ll.addView(TextView(c).apply { text = line })
        }
    }

    companion object {
        private val helper = PayDataHelper()

        fun getInstance() = helper
    }
}
