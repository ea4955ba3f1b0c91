/*
 * Key function that ignores its item and always yields null.
 */
package com.dorlanor.ui.exploration

object NullItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
