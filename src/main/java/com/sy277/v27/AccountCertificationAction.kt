/*
 * Opens CertificationFragment inside FragmentHolderActivity, passing the
 * string_certification_tip_2 resource text as its title, each time this function object is
 * invoked.
 */
package com.sy277.v27

import com.sy277.app.R
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.user.CertificationFragment

class AccountCertificationAction(private val activity: JPAccountActivity) : () -> Unit {
    override fun invoke() {
        val title = activity.resources.getString(R.string.string_certification_tip_2)
        FragmentHolderActivity.startFragmentInActivity(
            activity,
            CertificationFragment.newInstance(title)
        )
    }
}
