/*
 * Renders the search screen as one lazy column with a sticky search header, whose body switches on
 * the view model's showState. When showState is true it shows suggestions: history, hot words, and
 * a guess and game row. When it is false it shows results: custom game rows, a tip, typed result
 * rows with a load-more or no-more footer, or no-result rows. Every list and flag comes from the
 * view model, so the view model's updates drive recomposition. On first composition a one-time
 * effect loads the data, focuses the search field and then shows the keyboard.
 */
package com.sy277.v27.search

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import com.sy277.jp.white
import kotlinx.coroutines.delay

/**
 * The opt-in is required by stickyHeader, which keeps SearchHeader pinned while the list scrolls.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SearchPage(vm: SearchVM) {
    // The requester is remembered so the header and the startup effect share the same
    // FocusRequester instance across recompositions.
    val requester = remember {
        mutableStateOf(FocusRequester())
    }

    val keyboard = LocalSoftwareKeyboardController.current

    // Each remember keeps the view model's own holder from the first composition, so the page
    // reads the same objects that the view model changes.
    val hintText = remember { vm.hintTextState }
    val searchText = remember { vm.searchTextState }

    val history = remember { vm.history }
    val hots = remember { vm.hots }
    val guesses = remember { vm.guesses }
    val games = remember { vm.games }

    val searchHistoryLazyState = remember { vm.historyScroll }
    val scroll1 = remember { vm.scroll1 }
    val scroll2 = remember { vm.scroll2 }

    val searchType = remember { vm.searchType }

    val title1 = remember { vm.title1 }
    val title2 = remember { vm.title2 }
    val title3 = remember { vm.title3 }

    val showState = remember { vm.showState }

    val tips = remember { vm.tips }
    val resultState = remember { vm.resultState }

    val results1 = remember { vm.results1 }

    val noResult = remember { vm.noResult }

    val deleteState = remember { vm.deleteState }
    val page = remember { vm.page }
    val noMore = remember { vm.noMore }

    val zdyGames = remember { vm.zdyGames }

    // The list state is owned by the view model, so the scroll position lives there rather than in
    // this composable.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(white),
        state = vm.listState
    ) {
        stickyHeader {
            SearchHeader(
                text = searchText,
                vm = vm,
                showState = showState,
                requester = requester,
                hintText = hintText,
                searchTab = searchType
            )
        }
        // History and hot words are added only when non-empty, but the guess and game item is
        // always emitted.
        if (showState.value) {
            if (history.isNotEmpty()) {
                item {
                    HistoryItems(
                        historyScroll = searchHistoryLazyState,
                        delState = deleteState,
                        vm = vm,
                        history
                    )
                }
            }
            if (hots.isNotEmpty()) {
                item {
                    RecentItems(scrollState = scroll1, title1 = title1, hotWords = hots)
                }
            }
            item {
                GuessAndGameItems(
                    scrollState = scroll2,
                    guessWords = guesses,
                    gameWords = games,
                    title2 = title2,
                    title3 = title3
                )
            }

        } else {
            // Custom game rows come first in results mode, ahead of the tip and the result rows.
            if (zdyGames.isNotEmpty()) {
                items(zdyGames.size) { index ->
                    ZdyGameItem(gs = zdyGames, index = index)
                }
            }
            if (tips.value.length > 0) {
                item {
                    TipsItem(tips)
                }
            }
            if (resultState.value) {
                // searchType picks the row layout for the same results1 list. Any value other than
                // 1 to 4 emits no rows, yet the footer below is still added.
                when (searchType.value) {
                    1 ->
                        items(results1.size) { index ->
                            ResultItems1(datas = results1, index = index)
                        }

                    2 -> items(results1.size) { index ->
                        ResultItems2(
                            datas = results1,
                            index
                        )
                    }

                    3 -> items(results1.size) { index ->
                        ResultItems3(
                            datas = results1,
                            index = index
                        )
                    }

                    4 -> items(results1.size) { index ->
                        ResultItems4(
                            datas = results1,
                            index = index
                        )
                    }
                }
                // noMore decides the footer. When it is true, renderNoMoreData is shown; otherwise
                // a LoadMoreItem gets the view model and the page state.
                if (noMore.value) {
                    item(content = renderNoMoreData)
                } else {
                    item {
                        LoadMoreItem(vm = vm, page = page)
                    }
                }
            } else {
                // When resultState is false, the noResult entries replace both the results and the
                // footer.
                items(noResult.size) {
                    NoResultItem(list = noResult, index = it)
                }
            }
        }
    }
    // Keyed on Unit, the effect runs once per entry into composition. The keyboard is shown 500 ms
    // after focus is requested, and nothing is shown if no keyboard controller is available.
    LaunchedEffect(Unit) {
        vm.initData()
        requester.value.requestFocus()
        delay(500)
        keyboard?.show()
    }
}
