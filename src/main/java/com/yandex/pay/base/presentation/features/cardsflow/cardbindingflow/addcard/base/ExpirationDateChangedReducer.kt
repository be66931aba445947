/*
 * Builds the next state after the expiry date changes. It keeps the card details step and stores
 * the new date with its validation status. It then chooses the main button from whether all fields
 * pass when the new date result is counted. The updated UI state is merged into the full state by
 * viewModel.copyState.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.base

import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.AddCardStep
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.MainButtonState
import com.yandex.pay.base.presentation.views.cardbinding.contract.ExpiryDate
import com.yandex.pay.base.presentation.views.cardbinding.contract.ExpiryDateField
import com.yandex.pay.core.mvi.components.StateContext
import com.yandex.pay.core.strings.StringResources

internal class ExpirationDateChangedReducer<TState : AddCardOpenState>(
    private val viewModel: BaseAddCardViewModel<TState>,
    private val expiryDate: ExpiryDate,
    private val isSuccessValidate: Boolean
) : (StateContext<TState>) -> TState {

    override fun invoke(context: StateContext<TState>): TState =
        with(context.state.addCardUiState) {
            val state = copy(
                step = AddCardStep.CardDetails,
                details = details.copy(
                    expiryDateField = ExpiryDateField(
                        expiryDate = expiryDate,
                        needShowValidationStatus = viewModel.validationFacade.validateExpiryNonEmpty(expiryDate = expiryDate),
                        validationStatus = viewModel.run {
                            isSuccessValidate.validationStatusFromResult(
                                stringId = StringResources.string.ypay_addcard_input_expirydate_wrong
                            )
                        },
                    )
                ),
                // The previous details are checked, the new expiry date result is passed separately
                buttonState = if (viewModel.run { this@with.details.allFieldsAreValid(isExpirationDateValid = isSuccessValidate) }) {
                    MainButtonState.AddCard(
                        isEnabled = true,
                        action = ExpirationDateChangedAction
                    )
                } else if (!isSuccessValidate) {
                    MainButtonState.DateFocused(
                        isEnabled = false,
                        action = null
                    )
                } else {
                    buttonState
                }
            )

            viewModel.copyState(context.state, state)
        }
}
