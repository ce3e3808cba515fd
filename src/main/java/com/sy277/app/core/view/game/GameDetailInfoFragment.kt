package com.sy277.app.core.view.game

import com.sy277.app1.core.view.game.NewGameDetailInfoFragment

/**
 * The game detail page under its older name: the lists that open it get the detail page.
 */
object GameDetailInfoFragment {
    fun newInstance(gameid: Int, game_type: Int) = NewGameDetailInfoFragment.newInstance(gameid, game_type)
}
