/*
 * Holds the home feed for Compose. initData asks MainRepository for the feed and, when the reply's
 * isStateOK is true, stores its data in miluData, which stays null until then.
 */
package com.sy277.v28.milu

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.sy277.app.core.data.repository.main.MainRepository
import com.sy277.app.core.inner.OnBaseCallback

class MiluVM : ViewModel() {

    val miluData: MutableState<MiluDataVo?> = mutableStateOf(null)

    fun initData() {
        MainRepository().getMiluData(object : OnBaseCallback<MiluVo>() {
            override fun onSuccess(data: MiluVo) {
                if (data.isStateOK) miluData.value = data.data
            }
        })
    }
}
