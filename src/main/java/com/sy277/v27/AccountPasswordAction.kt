/*
 * Chooses which change-password screen to open when invoked: when AppModel.isCN() is true, a bound
 * phone number is required before the mobile-based flow starts; otherwise the password-based flow
 * opens directly.
 */
package com.sy277.v27

import androidx.compose.runtime.MutableState
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.user.MobileModifyPasswordFragment
import com.sy277.app.core.view.user.PasswordModifyPasswordFragment
import com.sy277.app1.AppModel

class AccountPasswordAction(
    private val activity: JPAccountActivity,
    private val mobile: MutableState<String?>,
) : () -> Unit {

    override fun invoke() {
        if (AppModel.isCN()) {
            // Both null and empty mobile values count as unbound, so the user gets only an error
            // toast and no screen opens.
            if (mobile.value.isNullOrEmpty()) {
                ToastT.error(activity, "请先绑定手机.")
            } else {
                FragmentHolderActivity.startFragmentInActivity(
                    activity,
                    MobileModifyPasswordFragment.newInstance()
                )
            }
        } else {
            FragmentHolderActivity.startFragmentInActivity(
                activity,
                PasswordModifyPasswordFragment.newInstance()
            )
        }
    }
}
