package com.sy277.jp.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * View model of the Compose pages: requests run off the main thread in the model's scope.
 */
open class BaseJPVM : ViewModel() {

    fun launch(block: suspend CoroutineScope.() -> Unit) {
        viewModelScope.launch(Dispatchers.IO, block = block)
    }

    fun newMap(): MutableMap<String, String> = HashMap()
}
