/*
 * Keeps the Plus page's state as Compose state objects that the page reads. init fetches
 * user_vip_center and copies its fields in; getCoupon claims today's reward and marks it taken.
 * Requests run on the IO dispatcher, and every state write is moved to the main thread.
 */
package com.sy277.jp.vm

import androidx.compose.runtime.mutableStateOf
import com.sy277.app.core.tool.ToastT
import com.sy277.app1.model.plus.PlusDayBean
import com.sy277.app1.model.plus.PlusPageDataVo
import com.sy277.jp.JPPlusActivity
import com.sy277.jp.api.JPApiHelper
import com.sy277.jp.api.isOk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The Plus page: the member's level and end times, today's reward and the plan picked.
 */
class PlusJPVM : BaseJPVM() {
    val vipLevel = mutableStateOf(0)
    val et = mutableStateOf(0L)
    val etVip = mutableStateOf(0L)
    val isLeft = mutableStateOf(false)
    val isTop = mutableStateOf(true)
    val isGetPtb = mutableStateOf(false)
    val plusDay = mutableStateOf(PlusDayBean())
    val plusData = mutableStateOf<PlusPageDataVo?>(null)
    val select = mutableStateOf(1)

    fun init() {
        launch {
            val params = newMap()
            params["api"] = "user_vip_center"
            val result = JPApiHelper.apiCall<PlusPageDataVo>(params)
            // A failed request, or a reply without data, leaves all state unchanged.
            result?.data?.let {
                withContext(Dispatchers.Main) {
                    plusData.value = it
                    vipLevel.value = it.vip_level
                    et.value = it.endtime
                    etVip.value = it.vip_endtime
                    // Only is_get 1 counts as taken; any other value reads as not taken.
                    isGetPtb.value = it.is_get == 1
                    // A missing day falls back to the default 5 coins and 5-yuan coupon.
                    plusDay.value = it.day ?: PlusDayBean()
                }
            }
        }
    }

    /**
     * Claims today's reward: type 1 the welfare coins, 2 the coupon.
     */
    fun getCoupon(type: Int) {
        launch {
            val params = newMap()
            params["api"] = "get_vip_ptb"
            params["typeid"] = "$type"
            val result = JPApiHelper.apiCall<Any>(params)
            withContext(Dispatchers.Main) {
                // With the page gone there is no activity for the toast, so the reply is dropped
                // and isGetPtb stays unset, even on success.
                val a = JPPlusActivity.activity ?: return@withContext
                if (result?.isOk() == true) {
                    isGetPtb.value = true
                    ToastT.success(a, "领取成功")
                } else ToastT.error(a, result?.msg)
            }
        }
    }
}
