/*
 * Shows boutique games through MiLuHListX and opens a game's detail screen on tap, with taps
 * filtered through one shared timestamp.
 */
package com.sy277.v28.milu.compose

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.sy277.app.core.data.model.mainpage.boutique.BoutiqueGameVo
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app1.core.view.game.NewGameDetailInfoFragment

/**
 * Holds the time of the last accepted tap for every goGameDetail caller, and its starting value of
 * 0 lets the first tap through.
 */
var lastClick: Long = 0

// Ignores taps that follow the previous one within 500 ms
fun goGameDetail(gameId: Int, gameType: Int, context: Context) =
    System.currentTimeMillis().let {
        // Ignored taps leave lastClick unchanged, so taps at 1000, 1300 and 1501 ms open, skip,
        // open.
        if (it - lastClick > 500) {
            lastClick = it
            FragmentHolderActivity.startFragmentInActivity(
                context,
                NewGameDetailInfoFragment.newInstance(gameId, gameType)
            )
        }
    }

@Composable
fun M_Boutique(list: List<BoutiqueGameVo>) {
    val context = LocalContext.current
    MiLuHListX(list) {
        goGameDetail(it.gameid, it.game_type, context)
    }
}
