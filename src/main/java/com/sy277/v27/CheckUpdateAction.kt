/*
 * Tap action that asks AccountVM for the newest app version.
 */
package com.sy277.v27

class CheckUpdateAction(private val activity: JPAccountActivity) : () -> Unit {
    override fun invoke() {
        activity.vm.getAppVersion(activity)
    }
}
