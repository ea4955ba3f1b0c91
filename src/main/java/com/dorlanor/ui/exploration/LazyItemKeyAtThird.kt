/*
 * Applies key to the item at the given index and returns whatever key yields, including null.
 */
package com.dorlanor.ui.exploration

class LazyItemKeyAtThird(
    private val key: Function1<Any?, Any?>,
    private val items: kotlin.collections.List<Any?>,
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? = key(items[i])
}
