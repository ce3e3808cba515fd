package com.sy277.v27

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import com.sy277.v27.search.SearchPage
import com.sy277.v27.search.SearchVM

/**
 * The content of JPSearchActivity: the search page with the activity's SearchVM, which the rows'
 * own viewModel() calls also get.
 */
@Composable
fun MyJC_content() {
    val vm: SearchVM = viewModel()
    SearchPage(vm)
}
