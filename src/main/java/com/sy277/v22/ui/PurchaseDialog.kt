/*
 * Builds and shows three CustomDialog popups for the recharge screen from view-binding layouts.
 * Each method inflates its binding, wraps the root in a CustomDialog with a fixed size and
 * gravity, and wires a close button to dismiss. Each dialog is shown non-cancelable, so the back
 * key and outside taps are ignored. The Wednesday info dialog also fills recommendation text and,
 * when a RechargeSlider is given, shows a banner. Tapping the banner routes by page_type to a
 * purchase screen, a browser page or a coupon screen.
 */
package com.sy277.v22.ui

import android.app.Activity
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.AdaptScreenUtils
import com.sy277.app.BaseApp
import com.sy277.app.R
import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.data.model.pay.RechargeSlider
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.ui.dialog.CustomDialog
import com.sy277.app.core.view.browser.BrowserActivity
import com.sy277.app.core.view.pay.RechargeFragment
import com.sy277.app.databinding.DialogRechargeRecommendPaytypeBinding
import com.sy277.app.databinding.DialogRechargeRewardBinding
import com.sy277.app.databinding.DialogRechargeWednesdayInfoBinding
import com.sy277.app.glide.GlideLoadHelper
import com.sy277.app.model.UserInfoModel
import com.sy277.app1.core.view.dlg.PlusDialogHelper
import com.sy277.app1.core.view.plus.PlusPurchaseFragment
import com.sy277.jp.JPPlusActivity
import com.sy277.v22.PayDataHelper

class PurchaseDialog {
    fun showRecommendPayTypeTips(c: Activity) {
        val binding = DialogRechargeRecommendPaytypeBinding.inflate(LayoutInflater.from(c))
        // The width is 270 pt converted by AdaptScreenUtils.pt2Px, and the height wraps its
        // content.
        val dialog = CustomDialog(
            c,
            binding.root,
            AdaptScreenUtils.pt2Px(270f),
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER
        )

        binding.btnClose.setOnClickListener {
            dialog.dismiss()
        }

        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    fun showRecommendReward(c: Activity, isCoin: Boolean) {
        val binding = DialogRechargeRewardBinding.inflate(LayoutInflater.from(c))
        val dialog = CustomDialog(
            c,
            binding.root,
            AdaptScreenUtils.pt2Px(260f),
            AdaptScreenUtils.pt2Px(230f),
            Gravity.CENTER
        )
        binding.iBtnClose.setOnClickListener {
            dialog.dismiss()
        }

        // isCoin picks the path and reward strings; t3 is hidden for the coin variant and shown
        // otherwise.
        if (isCoin) {
            binding.tvPath.text = BaseApp.getS(R.string.dlg_recharge_reward_path1)
            binding.t2.text = BaseApp.getS(R.string.dlg_recharge_reward1)
            binding.t3.setVisibility(View.GONE)
        } else {
            binding.tvPath.text = BaseApp.getS(R.string.dlg_recharge_reward_path2)
            binding.t2.text = BaseApp.getS(R.string.dlg_recharge_reward2)
            binding.t3.setVisibility(View.VISIBLE)
        }

        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * Callback contract accepted by showWednesdayActiveInfo as cb.
     */
    interface PDCallback {
        fun onClick()
        fun onRecharge()
        fun onInit(vo: OnBaseCallback<BaseVo>)
    }

    /**
     * Bottom dialog as wide as the screen. The image banner appears only when db is non-null.
     */
    fun showWednesdayActiveInfo(
        fragment: RechargeFragment?,
        c: Activity, amount: Float, db: RechargeSlider?,
        cb: PDCallback
    ) {
        val binding = DialogRechargeWednesdayInfoBinding.inflate(LayoutInflater.from(c))
        val dialog =
            CustomDialog(c, binding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
        binding.iBtnClose.setOnClickListener {
            dialog.dismiss()
        }

        PayDataHelper.getInstance().setRecommendText(c, binding.llText)

        if (null != db) {
            binding.iv.visibility = View.VISIBLE
            GlideLoadHelper.load(c, db.pic ?: "", binding.iv, 2)
            binding.iv.setOnClickListener {
                val gid = db.goods_id
                // A missing or non-numeric goods_id falls back to 0. "123" gives 123, and "12a"
                // fails isDigitsOnly and gives 0. "99999999999" passes isDigitsOnly but overflows
                // Int, so toIntOrNull returns null and 0 is used.
                val goodsId = if (gid.isNullOrEmpty()) 0 else {
                    if (TextUtils.isDigitsOnly(gid)) {
                        gid.toIntOrNull() ?: 0
                    } else 0
                }

                val jt = db.jump_target
                // jump_target is parsed by the same rules; the vip_day branch uses the raw string
                // as a URL instead.
                val jumpTarget = if (jt.isNullOrEmpty()) 0 else {
                    if (TextUtils.isDigitsOnly(jt)) {
                        jt.toIntOrNull() ?: 0
                    } else 0
                }

                // Every branch acts only when fragment is non-null and checkLogin returns true.
                // Otherwise, and for any other page_type, the tap does nothing and the dialog
                // stays open.
                when (db.page_type) {
                    "vip_center" -> {
                        val isUserLogin = fragment?.checkLogin()
                        if (isUserLogin == true) {
                            // The Boolean from setGoodsId decides between starting
                            // PlusPurchaseFragment from the current fragment and launching
                            // JPPlusActivity.
                            if (PlusDialogHelper.setGoodsId(jumpTarget, goodsId)) {
                                fragment?.startFragment(PlusPurchaseFragment())
                            } else {
                                JPPlusActivity.jump(c)
                            }
                            dialog.dismiss()
                        }
                    }

                    "vip_day" -> {
                        val isUserLogin = fragment?.checkLogin()
                        if (isUserLogin == true) {
                            // A null jump_target falls back to the built-in page. The user's token
                            // and uid are appended as query values, or an empty token and 0 when
                            // no user info exists.
                            val url = db.jump_target
                                ?: "https://mobapp.gameapp.example/#/member_day_active"
                            val userInfo = UserInfoModel.getInstance().userInfo
                            BrowserActivity.newInstance(
                                fragment?.activity,
                                "$url&token=${userInfo?.token ?: ""}&uid=${userInfo?.uid ?: 0}"
                            )
                            dialog.dismiss()
                        }
                    }

                    "coupon" -> {
                        val isUserLogin = fragment?.checkLogin()
                        if (isUserLogin == true) {

                            // setBean stores the slider on BuyCouponFragment before a new instance
                            // is started.
                            BuyCouponFragment.setBean(db)
                            fragment?.startFragment(BuyCouponFragment())
                            dialog.dismiss()
                        }
                    }
                }

            }
        } else {
            // Without a slider the banner is hidden and gets no click handler.
            binding.iv.visibility = View.GONE
        }

        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }
}
