package com.dorlanor.ui.resource

/** Invokes the recruit callback with a count of 1. */
internal class ResourceItemRecruitAction(private val onRecruitLabor: (Int) -> Unit) : () -> Unit
{
    // Each invocation recruits exactly one unit; the count is fixed.
    override fun invoke() {
        onRecruitLabor(1)
    }
}
