package com.sy277.app1.core.view.game

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import me.yokeyword.fragmentation.SupportFragment

/**
 * The game detail page (plainest form until the full page joins): shows the game id.
 */
class NewGameDetailInfoFragment : SupportFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply { text = "gameid ${requireArguments().getInt("gameid")}" }

    companion object {
        fun newInstance(gameid: Int, game_type: Int) = NewGameDetailInfoFragment().apply {
            arguments = Bundle().apply {
                putInt("gameid", gameid)
                putInt("game_type", game_type)
            }
        }
    }
}
