package com.sy277.v27

import android.content.Intent

/**
 * Opens the privacy and permissions page from the account page.
 */
object PrivacyAction : () -> Unit {
    override fun invoke() {
        JPAccountActivity.activity?.let { it.startActivity(Intent(it, JPPrivacyActivity::class.java)) }
    }
}
