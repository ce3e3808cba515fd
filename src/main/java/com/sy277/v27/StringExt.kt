/*
 * String helpers for match highlighting and search history. findAllIndex gives the start and end
 * of every match, splitChild turns those ranges into ordered plain and matched pieces, and
 * historySplit breaks a stored history string on its separator.
 */
package com.sy277.v27

/**
 * 在当前字符串里查找所有命中片段的起止下标。
 */
fun String.findAllIndex(target: String): List<Pair<Int, Int>> {
    val sourceSize = length
    val targetSize = target.length
    // loop counts the possible start positions. For example, "abcab" with "ab" gives 5-2+1=4
    // starts, which yields (0,2) and (3,5); a target longer than the string leaves the range
    // empty.
    val loop = (sourceSize - targetSize) + 1
    val resultList = mutableListOf<Pair<Int, Int>>()
    for (index in 0..<loop) {
        val endIndex = index + targetSize
        val res = substring(index, endIndex)
        if (res == target) {
            resultList.add(Pair(index, endIndex))
        }
    }
    return resultList
}

/**
 * 按目标子串把字符串拆成多个片段，Boolean 表示该片段是否为命中的目标。
 */
fun String.splitChild(target: String): List<Pair<String, Boolean>> {
    val indexList = this.findAllIndex(target)
    val tempList = mutableListOf<Pair<String, Boolean>>()
    var lastIndex = 0
    when {
        indexList.isEmpty() -> {
            tempList.add(Pair(this, false))
        }

        else -> {
            indexList.forEach { indexPair ->
                // 跳过与上一个命中片段重叠的命中
                if (indexPair.first < lastIndex) return@forEach
                if (lastIndex != indexPair.first) {
                    tempList.add(Pair(this.substring(lastIndex, indexPair.first), false))
                }
                tempList.add(
                    Pair(this.substring(indexPair.first, indexPair.second), true)
                )
                lastIndex = indexPair.second
            }
            if (lastIndex != this.length) {
                tempList.add(Pair(this.substring(lastIndex), false))
            }
        }
    }
    return tempList
}

/**
 * 历史记录字符串以 `#*#` 分隔，这里拆分成列表；空串返回空列表。
 */
fun String.historySplit(): List<String> {
    // An empty input gives an empty list, not a list holding one empty entry.
    return if (isEmpty()) {
        mutableListOf()
    } else {
        if (this.contains("#*#")) {
            this.split("#*#").toMutableList()
        } else {
            mutableListOf(this)
        }
    }
}
