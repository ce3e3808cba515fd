/*
 * Turns a tap target's page type into navigation: a game detail page inside
 * FragmentHolderActivity, a browser page for a URL, or the search activity. The game and URL cases
 * run only when the data they need is there; a null param or null target URL opens nothing.
 */
package com.sy277.app.core

import android.app.Activity
import android.content.Intent
import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.browser.BrowserActivity
import com.sy277.app1.core.view.game.NewGameDetailInfoFragment
import com.sy277.v27.JPSearchActivity

/**
 * Opens the page that a banner's, ad's or card's page type names; an unknown page type does
 * nothing.
 */
class AppJumpAction(private val activity: Activity) {

    fun jumpAction(bean: AppBaseJumpInfoBean) {
        val param = bean.param
        // Strings are compared by value, so a null or unlisted page type matches no branch and
        // nothing opens.
        when (bean.page_type) {
            "game_detail" -> param?.let {
                FragmentHolderActivity.startFragmentInActivity(
                    activity,
                    NewGameDetailInfoFragment.newInstance(it.gameid, it.game_type)
                )
            }

            "url" -> param?.target_url?.let { BrowserActivity.newInstance(activity, it) }

            "search" -> activity.startActivity(Intent(activity, JPSearchActivity::class.java))
        }
    }
}
