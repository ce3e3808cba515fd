/*
 * Builds the pieces of the search page: the header with the box and the type tabs, the suggestion
 * blocks, the result rows of each type and the list footers. Every piece reads SearchVM state that
 * is handed in or got through viewModel(). Taps go back as search, deleteHistory, switchType or
 * nextPage. When showState is true the suggestions show; when false, the results. The private
 * Heading and Word give all blocks one title style and one chip style.
 */
package com.sy277.v27.search

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app1.model.main.recommend.ZDYItem
import com.sy277.jp.C2
import com.sy277.jp.C80
import com.sy277.jp.RCS
import com.sy277.jp.white
import com.sy277.v27.JPSearchActivity

/**
 * Colour of the active tab and of the 搜索 button.
 */
private val Blue = Color(0xFF0054FF)
/**
 * Background of the search box and of the word chips.
 */
private val Grey = Color(0xFFF2F2F2)

/**
 * Back, the search box and the result types. Back leaves the results for the suggestions, or
 * closes the page; emptying the box also goes back to the suggestions.
 */
@Composable
fun SearchHeader(
    text: MutableState<String>,
    vm: SearchVM,
    showState: MutableState<Boolean>,
    requester: MutableState<FocusRequester>,
    hintText: MutableState<String>,
    searchTab: MutableState<Int>
) {
    // Null when no software keyboard controller is available, and hiding is skipped then.
    val keyboard = LocalSoftwareKeyboardController.current
    // Shared by the IME search key and the 搜索 button. The trimmed word is searched, and blank
    // input does nothing. Example: "  abc " searches "abc".
    val go = {
        val word = text.value.trim()
        if (word.isNotEmpty()) {
            keyboard?.hide()
            vm.search(word)
        }
    }
    Column(Modifier.fillMaxWidth().background(white)) {
        Row(
            Modifier.fillMaxWidth().height(50.dp).padding(horizontal = 15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("返回", color = C2, fontSize = 14.sp, modifier = Modifier.clickable {
                // From the suggestions, back closes the page through the static activity; from the
                // results it only returns to the suggestions.
                if (showState.value) JPSearchActivity.activity?.finish() else showState.value = true
            })
            Box(
                Modifier.weight(1f).padding(horizontal = 10.dp).height(34.dp).background(Grey, RCS)
                    .padding(horizontal = 12.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                // BasicTextField has no placeholder, so the hint is drawn under it while the box
                // is empty.
                if (text.value.isEmpty()) Text(hintText.value, color = C80, fontSize = 13.sp)
                // Typing only updates the text; a search needs the key or the button. Clearing the
                // box shows the suggestions again.
                BasicTextField(
                    value = text.value,
                    onValueChange = {
                        text.value = it
                        if (it.isEmpty()) showState.value = true
                    },
                    modifier = Modifier.fillMaxWidth().focusRequester(requester.value),
                    singleLine = true,
                    textStyle = TextStyle(color = C2, fontSize = 13.sp),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    keyboardActions = KeyboardActions(onSearch = { go() })
                )
            }
            Text("搜索", color = Blue, fontSize = 14.sp, modifier = Modifier.clickable { go() })
        }
        Row(
            Modifier.fillMaxWidth().height(36.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Tabs are numbered from 1 to match searchType: 游戏 1, 礼包 2, 开服 3, 活动 4.
            listOf("游戏", "礼包", "开服", "活动").forEachIndexed { i, name ->
                val on = searchTab.value == i + 1
                // The active tab is blue and bold. A tap calls switchType, which reruns the search
                // only while results are shown.
                Text(
                    name, color = if (on) Blue else C80, fontSize = 14.sp,
                    fontWeight = if (on) FontWeight.Bold else FontWeight.Normal,
                    modifier = Modifier.clickable { vm.switchType(i + 1) }
                )
            }
        }
    }
}

/**
 * Block title with an optional slot at its end; the title takes the spare width.
 */
@Composable
private fun Heading(text: String, end: @Composable () -> Unit = {}) {
    Row(Modifier.fillMaxWidth().padding(15.dp, 12.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(text, color = C2, fontSize = 15.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
        end()
    }
}

@Composable
private fun Word(text: String, onClick: () -> Unit) {
    // clickable sits after the background and before the inner padding, so the whole chip reacts,
    // while the outer padding is the gap to the next chip.
    Text(
        text, color = C2, fontSize = 13.sp,
        modifier = Modifier.padding(end = 10.dp, bottom = 10.dp).background(Grey, RCS).clickable(onClick = onClick)
            .padding(12.dp, 5.dp)
    )
}

/**
 * The search history; in delete mode a tap removes the word, otherwise it searches it again.
 */
@Composable
fun HistoryItems(historyScroll: ScrollState, delState: MutableState<Boolean>, vm: SearchVM, list: List<String>) {
    Column {
        Heading("搜索历史") {
            // Toggles delete mode; the label names what the next tap does.
            Text(if (delState.value) "完成" else "删除", color = C80, fontSize = 13.sp,
                modifier = Modifier.clickable { delState.value = !delState.value })
        }
        Row(Modifier.padding(start = 15.dp).horizontalScroll(historyScroll)) {
            list.forEach { w ->
                Word(if (delState.value) "$w ×" else w) {
                    if (delState.value) vm.deleteHistory(w) else vm.search(w)
                }
            }
        }
    }
}

/**
 * Hot words in one horizontally scrolling row under title1. By default vm is the SearchVM of the
 * nearest owner, the same one the page uses.
 */
@Composable
fun RecentItems(scrollState: ScrollState, title1: MutableState<String>, hotWords: List<String>, vm: SearchVM = viewModel()) {
    Column {
        Heading(title1.value)
        Row(Modifier.padding(start = 15.dp).horizontalScroll(scrollState)) {
            hotWords.forEach { w -> Word(w) { vm.search(w) } }
        }
    }
}

/**
 * Words to try, then the popular games ranked in columns of five.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun GuessAndGameItems(
    scrollState: ScrollState,
    guessWords: List<String>,
    gameWords: List<GameInfoVo>,
    title2: MutableState<String>,
    title3: MutableState<String>,
    vm: SearchVM = viewModel()
) {
    Column {
        // A block with an empty list is left out entirely, title included.
        if (guessWords.isNotEmpty()) {
            Heading(title2.value)
            FlowRow(Modifier.padding(start = 15.dp)) {
                guessWords.forEach { w -> Word(w) { vm.search(w) } }
            }
        }
        if (gameWords.isNotEmpty()) {
            Heading(title3.value)
            Row(Modifier.horizontalScroll(scrollState)) {
                // Games go in side-by-side columns of five, ranked c * 5 + i + 1. Example: the
                // third game of the second column is 1 * 5 + 2 + 1 = 8.
                gameWords.chunked(5).forEachIndexed { c, column ->
                    Column {
                        column.forEachIndexed { i, g -> ClickSearchGameItem(g, c * 5 + i + 1) }
                    }
                }
            }
        }
    }
}

@Composable
fun ZdyGameItem(gs: List<ZDYItem>, index: Int) = ZdySearchResultGame(gs[index])

/**
 * Shows the message that SearchVM.show writes into tips when nothing matches.
 */
@Composable
fun TipsItem(tips: MutableState<String>) {
    Text(tips.value, color = C80, fontSize = 13.sp, modifier = Modifier.padding(15.dp, 10.dp))
}

/**
 * ResultItems1 to ResultItems4 match searchType 1 to 4: games, gift packs, servers and activities.
 */
@Composable
fun ResultItems1(datas: List<GameInfoVo>, index: Int) = SearchResultGame(datas[index])

@Composable
fun ResultItems2(datas: List<GameInfoVo>, index: Int) = SearchResultCard(datas[index])

@Composable
fun ResultItems3(datas: List<GameInfoVo>, index: Int) = SearchResultServer(datas[index])

@Composable
fun ResultItems4(datas: List<GameInfoVo>, index: Int) = SearchResultActive(datas[index])

/**
 * The footer while more pages may come: once it shows, the next page is asked for.
 */
@Composable
fun LoadMoreItem(vm: SearchVM, page: MutableState<Int>) {
    SearchResultTips("加载中…")
    // Keyed on the page and the result count, so nextPage runs once for each new page or new rows,
    // not on every recomposition. nextPage itself skips while loading or after noMore.
    LaunchedEffect(page.value, vm.results1.size) {
        vm.nextPage()
    }
}

/**
 * Ready-made item content for the end of the list when no more pages come.
 */
val renderNoMoreData: @Composable LazyItemScope.() -> Unit = { SearchTipsItem() }

/** The recommended games shown when nothing matches. */
@Composable
fun NoResultItem(list: List<GameInfoVo>, index: Int) = SearchResultGame(list[index])

/**
 * Centred grey line, used for the loading footer.
 */
@Composable
fun SearchResultTips(text: String) {
    Box(Modifier.fillMaxWidth().padding(15.dp), contentAlignment = Alignment.Center) {
        Text(text, color = C80, fontSize = 12.sp)
    }
}
