package com.dorlanor.ui.resource

/** Default lambda for grid items(): returns null for every item. */
object ResourcePanelDefaultKey : (Any?) -> Any?
{
    /**
     * Always null, whatever the item, so no explicit key results.
     */
    override fun invoke(item: Any?): Any? = null
}
