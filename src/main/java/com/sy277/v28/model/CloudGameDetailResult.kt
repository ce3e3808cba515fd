/*
 * Wraps game_info, the game part of a detail answer. It defaults to null.
 */
package com.sy277.v28.model

data class CloudGameDetailResult(
    var game_info: CloudGameDetailResultGameInfo? = null,
)
