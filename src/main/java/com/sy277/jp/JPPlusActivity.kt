/*
 * Shows the Plus page as one Compose column. Its items read the state of a PlusJPVM, and that
 * state is reloaded on each resume. The running instance is kept in a companion field, so the view
 * model can show toasts and the back action can finish the page.
 */
package com.sy277.jp

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.Modifier
import com.sy277.app.model.UserInfoModel
import com.sy277.jp.page.PlusDayItem
import com.sy277.jp.page.PlusHeaderItem
import com.sy277.jp.page.PlusStickyHeader
import com.sy277.jp.page.PlusTips
import com.sy277.jp.page.PlusVipItem
import com.sy277.jp.vm.PlusJPVM

/**
 * The Plus membership page.
 */
class JPPlusActivity : ComponentActivity() {
    private val vm: PlusJPVM by viewModels()

    @OptIn(ExperimentalFoundationApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = this
        setContent {
            LazyColumn(Modifier.fillMaxSize().background(CF568)) {
                stickyHeader { PlusStickyHeader(vm) }
                // The header item is left out while userInfo is null.
                UserInfoModel.getInstance().userInfo?.let {
                    item { PlusHeaderItem(it, vm.vipLevel, vm.et, vm.etVip) }
                }
                item { PlusDayItem(vm.isLeft, vm.vipLevel, vm.isTop, vm.isGetPtb, vm, vm.plusDay) }
                item { PlusVipItem(vm.plusData, vm.select) }
                item { PlusTips() }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Loading here rather than in onCreate refreshes the level and reward state each time the
        // page comes back to the front.
        vm.init()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The field is cleared only if it still points here, so a newer instance started before
        // this one is destroyed keeps its reference.
        if (activity == this) activity = null
    }

    companion object {
        var activity: JPPlusActivity? = null

        fun jump(c: Activity) {
            c.startActivity(Intent(c, JPPlusActivity::class.java))
        }
    }
}
