/*
 * Resolves an index to a content type by applying contentType to items[i]; an out-of-range index
 * throws.
 */
package com.dorlanor.ui.exploration

class LazyItemTypeAtSecond(
    private val contentType: Function1<Any?, Any?>,
    private val items: kotlin.collections.List<Any?>,
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? = contentType(items[i])
}
