/*
 * Holds the bank-selection screen state: a coarse main state, the grouped bank list and the search
 * field's text and error state. The companion maps repository states onto the three UI states, and
 * default builds a starting value with no groups and an empty, valid search field.
 */
package com.yandex.pay.presentation.features.paymentflow.bankselection

import com.yandex.pay.base.data.repositories.banks.AvailablePaymentsBanksRepository
import com.yandex.pay.base.presentation.views.contact.ContactEditText
import com.yandex.pay.core.widgets.banks.BanksByLetterContract

internal data class BankSelectionState(
    val mainState: State,
    val banksByLetterContractList: List<BanksByLetterContract>,
    val searchingBankText: ContactEditText.EditTextState,
) {

    enum class State {
        BANKS, LOADING, ERROR
    }

    companion object {

        /**
         * Initial and Loading both map to LOADING, so loading shows before any request finishes;
         * only Data maps to BANKS.
         */
        private fun toUiState(state: AvailablePaymentsBanksRepository.State) = when (state) {
            AvailablePaymentsBanksRepository.State.Initial -> State.LOADING
            AvailablePaymentsBanksRepository.State.Loading -> State.LOADING
            AvailablePaymentsBanksRepository.State.Error -> State.ERROR
            is AvailablePaymentsBanksRepository.State.Data -> State.BANKS
        }


        fun default(
            repositoryState: AvailablePaymentsBanksRepository.State,
        ): BankSelectionState = BankSelectionState(
            mainState = toUiState(repositoryState),
            banksByLetterContractList = emptyList(),
            searchingBankText = ContactEditText.EditTextState(
                text = "",
                errorState = ContactEditText.ErrorState.Valid
            )
        )

    }
}
