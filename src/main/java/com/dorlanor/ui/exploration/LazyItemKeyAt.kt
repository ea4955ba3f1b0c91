package com.dorlanor.ui.exploration

// Maps a lazy-list index to the key of the item at that position
class LazyItemKeyAt(
    private val key: Function1<Any?, Any?>,
    private val items: kotlin.collections.List<Any?>,
) : (Int) -> Any? {
    /**
     * i must lie within items, or the lookup throws IndexOutOfBoundsException.
     */
    override fun invoke(i: Int): Any? = key(items[i])
}
