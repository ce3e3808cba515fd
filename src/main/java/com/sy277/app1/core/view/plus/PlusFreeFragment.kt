/*
 * Shows the free Plus trial page, where eight benefit entries each open a tip dialog and the free
 * button requests a trial. A successful trial opens a purchase dialog. The lists icons, titles and
 * infos are read at the same position, so entry n uses element n-1 of each, and they must keep the
 * same length and order. The binding is created in initView, and every click handler depends on
 * it.
 */
package com.sy277.app1.core.view.plus

import android.os.Bundle

import com.bumptech.glide.Glide
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.tool.ToastT
import com.sy277.app.databinding.FPlusFreeBinding
import com.sy277.app1.core.view.dlg.PlusDialogHelper
import com.sy277.app1.model.plus.PlusVo

/**
 * 页面：[免费体验]页面
 */
class PlusFreeFragment : BaseFragment<PlusViewModel>() {
    lateinit var b: FPlusFreeBinding

    /**
     * Icon for each benefit entry; position 0 belongs to entry 1.
     */
    private val icons = arrayListOf(
        R.mipmap.plus1,
        R.mipmap.plus2,
        R.mipmap.plus3,
        R.mipmap.plus4,
        R.mipmap.plus5,
        R.mipmap.plus6,
        R.mipmap.plus7,
        R.mipmap.plus8
    )

    private val titles = arrayListOf(
        R.string.plus1,
        R.string.plus2,
        R.string.plus3,
        R.string.plus4,
        R.string.plus5,
        R.string.plus6,
        R.string.plus7,
        R.string.plus8
    )

    private val infos = arrayListOf(
        R.string.plus1_info,
        R.string.plus2_info,
        R.string.plus3_info,
        R.string.plus4_info,
        R.string.plus5_info,
        R.string.plus6_info,
        R.string.plus7_info,
        R.string.plus8_info
    )

    override fun getLayoutResId(): Int {
        return R.layout.f_plus_free
    }

    override fun getContentResId(): Int {
        return R.id.ll_content_layout
    }

    override fun initView(state: Bundle?) {
        super.initView(state)
        showSuccess()
        // The binding must exist before any listener below touches b.
        b = FPlusFreeBinding.bind(rootView)

        Glide.with(b.ivButtonBg)
            .load(R.drawable.svg_ic_bg_button_no)
            .into(b.ivButtonBg)

        b.iBtnBack.setOnClickListener { pop() }
        b.tvPlus1.setOnClickListener { showPlusTips(1)}
        b.tvPlus2.setOnClickListener { showPlusTips(2)}
        b.tvPlus3.setOnClickListener { showPlusTips(3)}
        b.tvPlus4.setOnClickListener { showPlusTips(4)}
        b.rl5.setOnClickListener { showPlusTips(5)}
        b.rl6.setOnClickListener { showPlusTips(6)}
        b.rl7.setOnClickListener { showPlusTips(7)}
        b.rl8.setOnClickListener { showPlusTips(8)}

        b.tvFree.setOnClickListener {
            doTest()
        }
    }

    private fun doTest(){
        mViewModel?.vipTester(object : OnBaseCallback<PlusVo>() {
            override fun onSuccess(data: PlusVo?) {
                // A null reply or a non-OK state shows the server message, or empty text when the
                // reply is null, and no dialog opens.
                if(data==null || !data.isStateOK) {
                    ToastT.error(_mActivity, data?.msg?:"")
                    return
                }
                // On success, the purchase dialog opens with 1 as its second argument, and its
                // callback closes this page.
                PlusDialogHelper().showPlusBuy(
                        _mActivity,
                        1
                ) { pop() }
            }
        })
    }

    /**
     * type is 1-based, so showPlusTips(5) reads icons[4], titles[4] and infos[4]; values outside 1
     * to 8 throw IndexOutOfBoundsException.
     */
    private fun showPlusTips(type:Int){
        PlusDialogHelper().showPlusTip(
                _mActivity,
                icons[type-1],
                getS(titles[type-1]),
                getS(infos[type-1])
        )
    }

    override fun getStateEventKey(): Nothing? {
        return null
    }
}
