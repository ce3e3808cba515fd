package com.sy277.app1.model.main.recommend

/**
 * A cloud game the user played on this device: [hsId] is its cloud id, [time] when it was last played.
 */
data class HistoryCloudGameVo(
    val name: String,
    val genre: String,
    val icon: String,
    val isLandscape: Boolean,
    val uid: Int,
    val time: Long,
    val hsId: String,
    val gameId: Int,
    val gameType: Int,
)

/** The recent-played row of the cloud-game tab. */
class CloudGameHistoryVo(val list: List<HistoryCloudGameVo>?)
