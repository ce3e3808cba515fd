/*
 * Holds the member card at the top of the Plus page and the action that closes the page. The
 * action reaches the page through the activity's companion field and does nothing while no
 * instance is set.
 */
package com.sy277.jp.page

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sy277.app.core.data.model.user.UserInfoVo
import com.sy277.jp.JPPlusActivity
import com.sy277.jp.RCS10
import com.sy277.jp.white
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Closes the Plus page.
 */
object PlusTitleBackAction : () -> Unit {
    override fun invoke() {
        JPPlusActivity.activity?.finish()
    }
}

/**
 * The member card: name, level, and the end of the trial (et) and of the paid membership (etVip),
 * in seconds, each shown when set.
 */
@Composable
fun PlusHeader(user: UserInfoVo.DataBean, vipLevel: Int, et: Long, etVip: Long) {
    val gold = Color(0xFFF5D7A1)
    Column(
        Modifier
            .padding(horizontal = 15.dp, vertical = 10.dp)
            .fillMaxWidth()
            .background(Color(0xFF3A2A14), RCS10)
            .padding(15.dp)
    ) {
        // The name falls back from nickname to username, then to an empty string.
        Text(user.user_nickname ?: user.username ?: "", color = white, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        Text(if (vipLevel > 0) "PLUS会员 Lv.$vipLevel" else "未开通PLUS会员", color = gold, fontSize = 13.sp)
        // An end time of 0 or below counts as unset and its line is left out.
        if (et > 0) Text("体验有效期至 ${day(et)}", color = gold, fontSize = 12.sp)
        if (etVip > 0) Text("会员有效期至 ${day(etVip)}", color = gold, fontSize = 12.sp)
    }
}

/**
 * Seconds are multiplied by 1000 because Date takes milliseconds. The day is formatted in the
 * device's default time zone, so it can differ between zones.
 */
private fun day(seconds: Long) = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(seconds * 1000))
