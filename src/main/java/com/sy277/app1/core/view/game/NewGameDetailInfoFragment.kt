package com.sy277.app1.core.view.game

import android.os.Bundle
import me.yokeyword.fragmentation.SupportFragment

/**
 * The game detail page.
 */
class NewGameDetailInfoFragment : SupportFragment() {

    companion object {
        fun newInstance(gameid: Int, game_type: Int): NewGameDetailInfoFragment {
            val fragment = NewGameDetailInfoFragment()
            fragment.arguments = Bundle().apply {
                putInt("gameid", gameid)
                putInt("game_type", game_type)
            }
            return fragment
        }
    }
}
