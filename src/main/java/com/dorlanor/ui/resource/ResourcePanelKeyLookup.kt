package com.dorlanor.ui.resource

import com.dorlanor.domain.model.Resource

/** Maps an index to the key of the item at that position. */
class ResourcePanelKeyLookup(private val key: (Resource) -> Any, private val items: List<Resource>) : (Int) -> Any {
    /**
     * An index outside items throws; the key must be non-null.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
