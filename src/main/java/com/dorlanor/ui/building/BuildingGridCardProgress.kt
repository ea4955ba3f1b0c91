/*
 * Returns the same stored progress value, possibly null, on every call.
 */
package com.dorlanor.ui.building

class BuildingGridCardProgress(private val progress: Float?) : () -> Float? {
    override fun invoke(): Float? = progress
}
