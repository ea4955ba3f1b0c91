/*
 * Turns the ten text-field states into a trade request when tapped. Each side's five amounts are
 * parsed into a map keyed by short codes, and entries that are not positive are dropped. The view
 * model is called only if both maps still hold at least one entry.
 */
package com.dorlanor.ui.social.trade

import androidx.compose.runtime.MutableState

internal class CreateTradeClick(
    private val viewModel: TradeViewModel,
    private val offerFood: MutableState<String>,
    private val offerMedical: MutableState<String>,
    private val offerEducation: MutableState<String>,
    private val offerFaith: MutableState<String>,
    private val offerMilitary: MutableState<String>,
    private val requestFood: MutableState<String>,
    private val requestMedical: MutableState<String>,
    private val requestEducation: MutableState<String>,
    private val requestFaith: MutableState<String>,
    private val requestMilitary: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // Blank or non-numeric text parses to null and becomes 0. With food "3", medical "x" and
        // the rest empty, offer is {f=3}; negative amounts are dropped too.
        val offer =
            mapOf(
                "f" to (offerFood.value.toIntOrNull() ?: 0),
                "m" to (offerMedical.value.toIntOrNull() ?: 0),
                "e" to (offerEducation.value.toIntOrNull() ?: 0),
                "fa" to (offerFaith.value.toIntOrNull() ?: 0),
                "mi" to (offerMilitary.value.toIntOrNull() ?: 0),
            ).filterValues { it > 0 }
        val request =
            mapOf(
                "f" to (requestFood.value.toIntOrNull() ?: 0),
                "m" to (requestMedical.value.toIntOrNull() ?: 0),
                "e" to (requestEducation.value.toIntOrNull() ?: 0),
                "fa" to (requestFaith.value.toIntOrNull() ?: 0),
                "mi" to (requestMilitary.value.toIntOrNull() ?: 0),
            ).filterValues { it > 0 }
        // If either side is empty, the tap does nothing and shows no message.
        if (offer.isNotEmpty() && request.isNotEmpty()) viewModel.createTradeRequest(offer, request)
    }
}
