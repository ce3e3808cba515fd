/*
 * Holds all search-page state as Compose state, so the page redraws on each change. initData fills
 * the suggestions, and search resets the results and loads page 1. nextPage and switchType also
 * end in load, which tags each request with searchId so that only the newest reply changes the
 * lists. show appends a page; when page 1 is empty, it switches to the no-result view with the
 * popular games. History is kept in the list and in MMKV, and is written after every change.
 */
package com.sy277.v27.search

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.sy277.app.config.URL
import com.sy277.app.core.data.model.BaseResponseVo
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.data.model.game.GameListVo
import com.sy277.app.core.data.repository.classification.ClassificationRepository
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app1.model.main.recommend.ZDYItem
import com.sy277.app1.model.search.SearchHotVo
import com.sy277.v27.JPSearchActivity
import com.sy277.v27.historySplit
import com.tencent.mmkv.MMKV
import java.util.TreeMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * State of the search page: suggestions (history, hot words, words to try, popular games) while
 * showState is true, otherwise the results of kw for searchType (1 games, 2 gift packs,
 * 3 servers, 4 activities), page by page.
 */
class SearchVM : ViewModel() {

    val hintTextState = mutableStateOf("")
    val searchTextState = mutableStateOf("")

    val history = mutableStateListOf<String>()
    val hots = mutableStateListOf<String>()
    val guesses = mutableStateListOf<String>()
    val games = mutableStateListOf<GameInfoVo>()

    /**
     * Held in the VM, so scroll positions survive recomposition and the switch between results and
     * suggestions.
     */
    val historyScroll = ScrollState(0)
    val scroll1 = ScrollState(0)
    val scroll2 = ScrollState(0)

    val searchType = mutableStateOf(1)

    val title1 = mutableStateOf("热门搜索")
    val title2 = mutableStateOf("猜你想搜")
    val title3 = mutableStateOf("热门游戏")

    val showState = mutableStateOf(true)
    val tips = mutableStateOf("")
    /**
     * False once page 1 came back empty, which selects the no-result view.
     */
    val resultState = mutableStateOf(true)
    /**
     * Set when a page returns fewer than PAGE_COUNT rows; it stops nextPage.
     */
    val noMore = mutableStateOf(false)
    val deleteState = mutableStateOf(false)
    val page = mutableStateOf(1)

    val results1 = mutableStateListOf<GameInfoVo>()
    val noResult = mutableStateListOf<GameInfoVo>()
    val zdyGames = mutableStateListOf<ZDYItem>()
    /**
     * All custom entries from search_hot; search filters them by the word into zdyGames.
     */
    private var zdyAll = listOf<ZDYItem>()

    val listState = LazyListState()

    private val repository = ClassificationRepository()

    /** Counts searches, so that the reply of an earlier one is dropped. */
    private var searchId = 0
    /**
     * Set by load and cleared by the newest request's onAfter, so nextPage cannot ask for a page
     * twice.
     */
    private var loading = false

    /** Loads the history, the popular games and, awaited, the hot words; the lists change on the main thread. */
    suspend fun initData() = withContext(Dispatchers.Main) {
        // Taken from JPSearchActivity's static fields at the moment initData runs.
        searchType.value = JPSearchActivity.type
        hintTextState.value = if (JPSearchActivity.isOnlyBtGame) "搜索福利游戏" else "搜索游戏、礼包、开服、活动"
        history.clear()
        history.addAll(MMKV.defaultMMKV().decodeString(HISTORY, "")!!.historySplit())

        val top = params("")
        top["page"] = "1"
        top["pagecount"] = "10"
        // Not awaited: the popular games arrive through the callback, possibly after initData has
        // returned.
        repository.getGameList(top, object : OnBaseCallback<GameListVo>() {
            override fun onSuccess(data: GameListVo) {
                games.clear()
                games.addAll(data.data.orEmpty())
            }
        })

        val hot = params("search_hot")
        // Runs on IO and is awaited. Any failure (network, parse, null data) gives null and
        // returns early, leaving hots, guesses and zdyAll as they were.
        val data = withContext(Dispatchers.IO) {
            runCatching {
                OkGo.post<String>(URL.getHttpRequestApi(hot)).params(mapOf("data" to repository.createPostData(hot)))
                    .execute().use { Gson().fromJson(it.body?.string(), SearchHotVo::class.java).data }
            }.getOrNull()
        } ?: return@withContext
        hots.clear()
        hots.addAll(data.hot.orEmpty())
        guesses.clear()
        guesses.addAll(data.guess.orEmpty())
        zdyAll = data.zdy.orEmpty()
    }

    /** Puts the word first in the history (at most 10 words), kept in MMKV as one "#*#"-joined string. */
    fun addHistory(word: String) {
        if (word.isBlank()) return
        // Removing first moves a repeated word to the front instead of keeping it twice. Example:
        // [a, b, c] plus b gives [b, a, c]; an eleventh word drops the last one.
        history.remove(word)
        history.add(0, word)
        while (history.size > 10) history.removeAt(history.size - 1)
        saveHistory()
    }

    fun deleteHistory(word: String) {
        history.remove(word)
        saveHistory()
    }

    private fun saveHistory() {
        // The whole list is rewritten on each change.
        MMKV.defaultMMKV().encode(HISTORY, history.joinToString("#*#"))
    }

    /** Shows the first page of results for the word. */
    fun search(word: String) {
        // kw is a companion field, so the result rows that highlight it see the same keyword.
        kw = word
        searchTextState.value = word
        addHistory(word)
        deleteState.value = false
        showState.value = false
        zdyGames.clear()
        // Custom entries whose name contains the word; a null name never matches.
        zdyGames.addAll(zdyAll.filter { it.zdy_name?.contains(word) == true })
        // Paging state is reset before load, so rows of the previous word or type are never mixed
        // into the new list.
        page.value = 1
        results1.clear()
        noResult.clear()
        tips.value = ""
        resultState.value = true
        noMore.value = false
        // Cleared so that a request still running for the old search cannot block this one; its
        // reply is dropped by searchId anyway.
        loading = false
        load()
    }

    /** Picks the result type; a shown search is run again for it. */
    fun switchType(type: Int) {
        searchType.value = type
        // While suggestions show, only the tab changes, and the next search uses it.
        if (!showState.value) search(kw)
    }

    fun nextPage() {
        // Both guards keep the footer's effect from asking past the last page or twice at once.
        if (loading || noMore.value) return
        page.value++
        load()
    }

    private fun load() {
        // Every request, each next page included, bumps searchId. A reply whose id is no longer
        // the latest changes neither the lists nor loading.
        val id = ++searchId
        val p = params("")
        p["kw"] = kw
        // searchType 1 to 4 maps to game, card, server and active.
        p["search_type"] = TYPES[searchType.value - 1]
        p["page"] = page.value.toString()
        p["pagecount"] = PAGE_COUNT.toString()
        loading = true
        val callback = object : OnBaseCallback<BaseResponseVo<List<GameInfoVo>>>() {
            override fun onAfter() {
                if (id == searchId) loading = false
            }

            override fun onSuccess(data: BaseResponseVo<List<GameInfoVo>>) {
                // A reply that is not OK counts as an empty page.
                if (id == searchId) show(if (data.isStateOK) data.data.orEmpty() else listOf())
            }
        }
        when (searchType.value) {
            1 -> repository.getSearchGameList(p, callback)
            2 -> repository.getSearchCardList(p, callback)
            3 -> repository.getSearchServerList(p, callback)
            else -> repository.getSearchActiveList(p, callback)
        }
    }

    private fun show(list: List<GameInfoVo>) {
        // Only an empty first page means no match; an empty later page just ends paging. Example:
        // 10 rows, then 0, sets noMore and keeps the 10 rows.
        if (page.value == 1 && list.isEmpty()) {
            resultState.value = false
            tips.value = "没有找到“$kw”的相关结果，看看这些热门游戏吧"
            // noResult takes the popular games that initData loaded; it stays empty if they have
            // not arrived.
            noResult.addAll(games)
            return
        }
        results1.addAll(list)
        // Example: with PAGE_COUNT 10, a page of 7 rows sets noMore; a page of exactly 10 rows
        // lets another page be tried.
        noMore.value = list.size < PAGE_COUNT
    }

    /** The parameters of a request; BT-only searches ask for BT games alone. */
    private fun params(api: String): TreeMap<String, String> {
        // TreeMap keeps the keys sorted, whatever order they are added in.
        val p = TreeMap<String, String>()
        // An empty api adds no api key.
        if (api.isNotEmpty()) p["api"] = api
        if (JPSearchActivity.isOnlyBtGame) p["use_bfc_ptb"] = "1"
        return p
    }

    companion object {
        /** The keyword of the results shown, highlighted in their names. */
        var kw = ""

        const val HISTORY = "SEARCH_HISTORY"
        const val PAGE_COUNT = 10
        val TYPES = arrayOf("game", "card", "server", "active")
    }
}
