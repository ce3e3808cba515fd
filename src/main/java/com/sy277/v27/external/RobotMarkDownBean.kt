/*
 * Wraps message text in a Gson-serialised markdown payload whose msgtype defaults to markdown, and
 * formats a game name, id and error into that text.
 */
package com.sy277.v27.external

import com.google.gson.Gson

data class RobotMarkDownBean(
    val markdown: MarkDownBean,
    val msgtype: String = "markdown"
) {
    companion object {
        fun toRequestJsonString(content: String): String {
            val bean = RobotMarkDownBean(MarkDownBean(content))
            val gson = Gson()
            return gson.toJson(bean)
        }

        fun buildMarkdown(gamename: String, gameid: Int, error: String): String {
            val sb = StringBuilder()
            sb.append("## " + gamename).append("\n")
            sb.append("**" + gameid + "**").append("\n")
            // The error text is inserted unescaped, so any markup in it becomes part of the
            // message.
            sb.append("<font color=\"warning\">" + error + "</font>").append("\n")
            return sb.toString()
        }
    }
}
