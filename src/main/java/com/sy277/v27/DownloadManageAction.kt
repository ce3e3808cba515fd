/*
 * Tap action that opens the download manager page inside FragmentHolderActivity, started from the
 * account activity.
 */
package com.sy277.v27

import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.download.DownloadManagerFragment

class DownloadManageAction(private val activity: JPAccountActivity) : () -> Unit {
    override fun invoke() {
        FragmentHolderActivity.startFragmentInActivity(activity, DownloadManagerFragment.newInstance())
    }
}
