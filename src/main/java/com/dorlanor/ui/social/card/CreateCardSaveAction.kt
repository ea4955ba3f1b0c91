/*
 * Save callback that passes the created card's bytes, account id and territory name to
 * FileSaver.saveCardFile.
 */
package com.dorlanor.ui.social.card

import android.content.Context
import com.dorlanor.util.storage.FileSaver

internal class CreateCardSaveAction(
    private val context: Context,
    private val state: CardViewModel.CardUiState
) : () -> Unit {

    override fun invoke() {
        // state is fixed when the action is built and must be CardUiState.Created, or the cast
        // throws ClassCastException. The cast also smart-casts state for the later field reads.
        FileSaver.saveCardFile(
            context = context,
            accountId = (state as CardViewModel.CardUiState.Created).cardFile.accountId,
            territoryName = state.cardFile.territoryName,
            data = state.cardData
        )
    }
}
