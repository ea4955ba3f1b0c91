package com.dorlanor.ui.exploration

// Maps a lazy-list index to the content type of the item at that position
class LazyItemTypeAt(
    private val contentType: Function1<Any?, Any?>,
    private val items: kotlin.collections.List<Any?>,
) : (Int) -> Any? {
    /**
     * i must lie within items, or the lookup throws before contentType runs.
     */
    override fun invoke(i: Int): Any? = contentType(items[i])
}
