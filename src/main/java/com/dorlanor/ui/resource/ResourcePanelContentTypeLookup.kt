/*
 * Turns a per-resource content-type function into a lookup by index over a fixed list.
 */
package com.dorlanor.ui.resource

import com.dorlanor.domain.model.Resource

class ResourcePanelContentTypeLookup(
    private val contentType: (Resource) -> Any?,   // allow null or Any
    private val items: List<Resource>
) : (Int) -> Any? {
    /**
     * Reads items directly, so an out-of-range index throws.
     */
    override fun invoke(index: Int): Any? =
        contentType(items[index])
}
