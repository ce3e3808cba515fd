/*
 * Wraps message text in a Gson-serialised payload whose msgtype defaults to text, the plain
 * counterpart of RobotMarkDownBean.
 */
package com.sy277.v27.external

import com.google.gson.Gson

data class RobotTextBean(
    val text: TextBean,
    val msgtype: String = "text"
) {
    companion object {
        fun toRequestJsonString(content: String): String {
            val bean = RobotTextBean(TextBean(content))
            val gson = Gson()
            return gson.toJson(bean)
        }
    }
}
