/*
 * Formats one insufficient-resource map entry as its display name followed by the required and
 * available amounts in parentheses.
 */
package com.dorlanor.domain.usecase

import com.dorlanor.domain.model.ResourceType

/**
 * Its function type lets it serve directly as a joinToString transform.
 */
internal object MissingInfoEntryFormatter : (Map.Entry<ResourceType, ActivityConsumeService.InsufficientResource>) -> CharSequence {
    override fun invoke(it: Map.Entry<ResourceType, ActivityConsumeService.InsufficientResource>): CharSequence {
        return "${it.key.displayName}(\u9700\u8981${it.value.required},\u62e5\u6709${it.value.available})"
    }
}
