/*
 * Builds the next open state after a card number edit. It stores the number in a fresh
 * CardNumberField and refreshes the network image and security-code label that the model's facades
 * derive from the number. It then picks the main button from the step and the validation result.
 * That result is computed by CardNumberChangedIntent and passed in, so this reducer never runs
 * full validation itself.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.base

import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.AddCardStep
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.MainButtonState
import com.yandex.pay.base.presentation.views.cardbinding.contract.CardNumber
import com.yandex.pay.base.presentation.views.cardbinding.contract.CardNumberField
import com.yandex.pay.core.mvi.components.StateContext
import com.yandex.pay.core.strings.R

internal class CardNumberChangedReducer(
    private val model: BaseAddCardViewModel<AddCardOpenState>,
    private val cardNumber: CardNumber,
    private val isSuccessValidation: Boolean,
) : (StateContext<AddCardOpenState>) -> AddCardOpenState {

    override fun invoke(stateContext: StateContext<AddCardOpenState>): AddCardOpenState {
        val addCardUiState = stateContext.state.addCardUiState

        return model.copyState(
            state = stateContext.state,
            addCardUiState = addCardUiState.copy(
                details = addCardUiState.details.copy(
                    cardNumberField = CardNumberField(
                        cardNumber = cardNumber,
                        needShowValidationStatus = model.validationFacade.validateCardNumberLength(cardNumber),
                        validationStatus = model.validationStatusFromResult(
                            isSuccessValidation,
                            R.string.ypay_addcard_input_number_wrong
                        ),
                    ),
                    networkImageRes = model.networkImageFacade.getCardNetworkImage(cardNumber),
                    securityCodeStringRes = model.securityCodeTypeStringFacade.getSecurityCodeTypeStringRes(
                        cardNumber
                    )
                ),
                buttonState = when {
                    // On the card-number step, a valid number lets the button move on to details,
                    // and an invalid one resets it to Initial.
                    isSuccessValidation && addCardUiState.step == AddCardStep.CardNumber -> {
                        MainButtonState.FlowToDetails(CardNumberChangedProceedAction(model))
                    }

                    !isSuccessValidation && addCardUiState.step == AddCardStep.CardNumber -> {
                        MainButtonState.Initial
                    }

                    // On later steps the add button is enabled only when allFieldsAreValid accepts
                    // the details together with the new number's validation flag.
                    with(model) { addCardUiState.details.allFieldsAreValid(isSuccessValidation) } -> {
                        MainButtonState.AddCard(isEnabled = true, action = CardNumberChangedNoOp)
                    }

                    else -> {
                        MainButtonState.Initial
                    }
                },
            )
        )
    }
}
