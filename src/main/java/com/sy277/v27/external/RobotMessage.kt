package com.sy277.v27.external

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

data class MarkDownBean(val content: String)

data class TextBean(val content: String)

/**
 * Posts a game's problem report to the webhook as markdown. A failed send is dropped.
 */
suspend fun sendRobotMessage(name: String, id: Int, problem: String) {
    val json = RobotMarkDownBean.toRequestJsonString(RobotMarkDownBean.buildMarkdown(name, id, problem))
    try {
        RobotApi.create().robot(json.toRequestBody("application/json".toMediaType())).close()
    } catch (e: Exception) {
    }
}
