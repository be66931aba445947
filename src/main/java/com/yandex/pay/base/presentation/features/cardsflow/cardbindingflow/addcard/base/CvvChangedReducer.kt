/*
 * Builds the next state after a CVV change. It replaces the CVV field with the new value and its
 * validation status, then picks the main button from whether all fields pass when the new CVV
 * result is counted. The updated UI state is merged back into the full state by
 * viewModel.copyState.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.base

import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.MainButtonState
import com.yandex.pay.base.presentation.views.cardbinding.contract.Cvv
import com.yandex.pay.base.presentation.views.cardbinding.contract.CvvField
import com.yandex.pay.core.mvi.components.StateContext
import com.yandex.pay.core.strings.StringResources

internal class CvvChangedReducer<TState : AddCardOpenState>(
    private val viewModel: BaseAddCardViewModel<TState>,
    private val cvv: Cvv,
    private val isSuccessValidate: Boolean,
) : (StateContext<TState>) -> TState {

    override fun invoke(context: StateContext<TState>): TState =
        with(context.state.addCardUiState) {
            val details = details.copy(
                cvvField = CvvField(
                    cvv = cvv,
                    needShowValidationStatus = details.cvvField.needShowValidationStatus || isSuccessValidate,
                    validationStatus = viewModel.run {
                        isSuccessValidate.validationStatusFromResult(
                            stringId = StringResources.string.ypay_addcard_input_cvv_wrong
                        )
                    },
                )
            )

            val state = copy(
                details = details,
                // The previous details are checked, the new CVV result is passed separately
                buttonState = if (viewModel.run { this@with.details.allFieldsAreValid(isCvvValid = isSuccessValidate) }) {
                    MainButtonState.AddCard(
                        isEnabled = true,
                        action = CvvChangedNoOp
                    )
                } else if (!isSuccessValidate) {
                    MainButtonState.CVVFocused
                } else {
                    buttonState
                }
            )
            viewModel.copyState(context.state, state)
        }
}
