package com.sy277.v27

import androidx.compose.runtime.MutableState
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.user.BindPhoneFragment

/**
 * Opens the phone binding page with the number bound now (null when none).
 */
class BindMobileAction(
    private val activity: JPAccountActivity,
    private val mobile: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        FragmentHolderActivity.startFragmentInActivity(activity, BindPhoneFragment.newInstance(mobile.value))
    }
}
