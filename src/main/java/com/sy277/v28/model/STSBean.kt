/*
 * Holds the ak, sk and token credentials with an expiry timestamp string, and reports whether that
 * expiry is still more than two minutes ahead.
 */
package com.sy277.v28.model

import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Locale

data class STSBean(

    var ak: String = "",
    var sk: String = "",
    var token: String = "",
    var expire_at: String = "",

    ) {

    fun isNotExpire(): Boolean {
        val dtf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)//年-月-日 时-分-秒
        //到期时间格式形如 yyyy-MM-ddTHH:mm:ss+8:00
        val exitDate = dtf.parse(expire_at.replace("T", " ").replace("+8:00", " "), ParsePosition(0))
        // An empty or unparsable expire_at makes parse return null rather than throw, so it counts
        // as expired.
        if (exitDate != null) {
            //到期时间减去2分钟作为安全周期
            if (exitDate.time > (System.currentTimeMillis() + 1000 * 60 * 2)) {
                return true
            }
        }
        return false
    }
}
