/*
 * Forwards each Plus, lottery and coupon request to the repository and keeps no state of its own.
 * Results reach the caller only through the callback passed in. Every call goes through a safe
 * call on mRepository, so when the repository is null nothing happens and the callback is never
 * invoked.
 */
package com.sy277.app1.core.view.plus

import android.app.Application

import com.sy277.app.core.inner.OnCallback
import com.sy277.app.core.inner.OnPayCallback
import com.sy277.app.core.vm.BaseViewModel
import com.sy277.app1.model.plus.LotteryDoVo
import com.sy277.app1.model.plus.LotteryHistoryVo
import com.sy277.app1.model.plus.LotteryPageVo
import com.sy277.app1.model.plus.PlusPageVo
import com.sy277.app1.model.plus.PlusRecordVo
import com.sy277.app1.model.plus.PlusVo

class PlusViewModel(app: Application) : BaseViewModel<PlusRepository>(app) {

    /**
     * 获取vip中心页面数据
     */
    fun userVipCenter(onNetWorkListener: OnCallback<PlusPageVo>) {
        mRepository?.userVipCenter(onNetWorkListener)
    }

    /**
     * 购买VIP
     */
    fun vipOrder(
            type: Int,
            code: Int,
            currency: String,
            onPayCallback: OnPayCallback
    ) {
        // Arguments go through in the same order to a repository method with a different name.
        mRepository?.buyVip(type, code, currency, onPayCallback)
    }

    /**
     * 免费体验plus会员
     */
    fun vipTester(onNetWorkListener: OnCallback<PlusVo>){
        mRepository?.userVipTester(onNetWorkListener)
    }

    /**
     * 开启幸运大转盘
     */
    fun lottery(onNetWorkListener: OnCallback<LotteryDoVo>) {
        // Spins the wheel, while lotteryData only loads the wheel's page data.
        mRepository?.communityLotteryDo(onNetWorkListener)
    }

    /**
     * 获取大转盘数据
     */
    fun lotteryData(onNetWorkListener: OnCallback<LotteryPageVo>) {
        mRepository?.communityLotteryPage(onNetWorkListener)
    }

    /**
     * 获取Plus记录
     */
    fun plusRecord(onNetWorkListener: OnCallback<PlusRecordVo>) {
        mRepository?.plusRecord(onNetWorkListener)
    }

    /**
     * 获取抽奖记录
     */
    fun lotteryHistory(onNetWorkListener: OnCallback<LotteryHistoryVo>) {
        mRepository?.lotteryRecord(onNetWorkListener)
    }

    /**
     * 获取抽奖记录
     */
    fun getHistory(onNetWorkListener: OnCallback<LotteryHistoryVo>) {
        // Makes the same repository call with the same callback as lotteryHistory, so the two
        // behave identically.
        mRepository?.lotteryRecord(onNetWorkListener)
    }

    /**
     * 购买优惠券
     */
    fun buyCoupon(goodsId: Int, payType: Int, currency: String, onNetWorkListener: OnPayCallback){
        // Unlike most methods here, it reports through a payment callback rather than OnCallback.
        mRepository?.buyCoupon(goodsId, payType, currency, onNetWorkListener)
    }
}
