/*
 * Builds the click handlers of the home sections. Each returned lambda, when it runs, passes a
 * game's gameid and game_type with the given context to goGameDetail. The per-section functions
 * only forward to the two private builders, so the sections' taps behave alike.
 */
package com.sy277.v28.milu

import android.content.Context
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.v28.milu.compose.goGameDetail

/** The first game of a section opens its detail page. */
private fun firstClick(list: List<GameInfoVo>, context: Context): () -> Unit =
    { goGameDetail(list[0].gameid, list[0].game_type, context) }

/**
 * The lambda captures the item itself, so the handler always opens the game it was made for.
 */
private fun itemClick(item: GameInfoVo, context: Context): () -> Unit =
    { goGameDetail(item.gameid, item.game_type, context) }

/**
 * list[0] is read only when the handler runs, not when it is made, so the list must hold at least
 * one game by the time of the tap.
 */
fun miluBkcwFirstClick(list: List<GameInfoVo>, context: Context) = firstClick(list, context)

fun miluSyrtFirstClick(list: List<GameInfoVo>, context: Context) = firstClick(list, context)

fun miluXqhyFirstClick(list: List<GameInfoVo>, context: Context) = firstClick(list, context)

fun miluBkcwItemClick(item: GameInfoVo, context: Context) = itemClick(item, context)

fun miluSyrtItemClick(item: GameInfoVo, context: Context) = itemClick(item, context)

fun miluXqhyItemClick(item: GameInfoVo, context: Context) = itemClick(item, context)

/**
 * Unlike the others, this returns a handler that takes the game as its argument, so a single
 * handler can serve every item of a section.
 */
fun miluEcyClick(context: Context): (GameInfoVo) -> Unit =
    { goGameDetail(it.gameid, it.game_type, context) }
