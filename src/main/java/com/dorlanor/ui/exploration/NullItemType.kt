/*
 * Content-type function that returns null for every item it receives.
 */
package com.dorlanor.ui.exploration

object NullItemType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
