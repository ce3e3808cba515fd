/*
 * Sends the Plus membership, lottery and purchase requests. Each public method names one api and
 * hands its callback and reply class to post. post builds a sorted parameter map and passes it to
 * the inherited request. The two purchase methods add their own fields and answer with PayInfoVo
 * through an OnPayCallback; the others send only the api name.
 */
package com.sy277.app1.core.view.plus

import com.sy277.app.core.data.BaseRepository
import com.sy277.app.core.data.model.user.PayInfoVo
import com.sy277.app.core.inner.OnCallback
import com.sy277.app.core.inner.OnPayCallback
import com.sy277.app1.model.plus.LotteryDoVo
import com.sy277.app1.model.plus.LotteryHistoryVo
import com.sy277.app1.model.plus.LotteryPageVo
import com.sy277.app1.model.plus.PlusPageVo
import com.sy277.app1.model.plus.PlusRecordVo
import com.sy277.app1.model.plus.PlusVo
import java.util.TreeMap

/**
 * Plus membership and lottery requests; each reply reaches the callback parsed as its Vo.
 */
class PlusRepository : BaseRepository() {

    fun userVipCenter(cb: OnCallback<PlusPageVo>) = post(cb, PlusPageVo::class.java, "user_vip_center")

    fun userVipTester(cb: OnCallback<PlusVo>) = post(cb, PlusVo::class.java, "user_vip_tester")

    fun communityLotteryDo(cb: OnCallback<LotteryDoVo>) =
        post(cb, LotteryDoVo::class.java, "community_lottery_do")

    fun communityLotteryPage(cb: OnCallback<LotteryPageVo>) =
        post(cb, LotteryPageVo::class.java, "community_lottery_page")

    fun plusRecord(cb: OnCallback<PlusRecordVo>) = post(cb, PlusRecordVo::class.java, "plus_record")

    fun lotteryRecord(cb: OnCallback<LotteryHistoryVo>) =
        post(cb, LotteryHistoryVo::class.java, "lottery_record")

    /**
     * Numbers go out as their decimal text; for example, type 3 is sent as "3".
     */
    fun buyVip(type: Int, code: Int, currency: String, cb: OnPayCallback) = post(
        cb, PayInfoVo::class.java, "buy_vip", "type" to "$type", "code" to "$code", "currency" to currency
    )

    fun buyCoupon(goodsId: Int, payType: Int, currency: String, cb: OnPayCallback) = post(
        cb, PayInfoVo::class.java, "buy_coupon",
        "goods_id" to "$goodsId", "paytype" to "$payType", "currency" to currency
    )

    private fun <T> post(cb: OnCallback<T>, c: Class<T>, api: String, vararg p: Pair<String, String>) {
        // A TreeMap keeps the keys in alphabetical order, so for buy_vip "api" comes before
        // "code", "currency" and "type" whatever order the pairs are given in.
        val params = TreeMap<String, String>()
        params["api"] = api
        // putAll overwrites equal keys, so a pair keyed "api" would replace the api name set just
        // above.
        params.putAll(p)
        request(params, c, cb)
    }
}
