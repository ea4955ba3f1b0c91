/*
 * Turns a per-resource span function into the index-based span callback of a lazy grid.
 */
package com.dorlanor.ui.resource

import androidx.compose.foundation.lazy.grid.GridItemSpan
import com.dorlanor.domain.model.Resource

class ResourcePanelSpanLookup(private val span: (androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope, Resource) -> GridItemSpan, private val items: List<Resource>) : (androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope, Int) -> GridItemSpan
{
    override fun invoke(scope: androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope, index: Int): GridItemSpan
    {
        // Passes the caller's scope through unchanged and gets the resource by position, so an
        // out-of-range index throws.
        return span(scope, items[index])
    }
}
