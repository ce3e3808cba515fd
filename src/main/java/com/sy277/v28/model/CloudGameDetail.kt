package com.sy277.v28.model

/**
 * The cloud-game API's answer to VeGameApi/gameDetail.
 */
data class CloudGameDetail(
    var result: CloudGameDetailResult? = null,
)
