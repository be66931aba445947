package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract

import com.yandex.pay.base.R as BaseResourceIds
import com.yandex.pay.base.presentation.views.cardbinding.contract.CardInputDetails
import com.yandex.pay.base.presentation.views.cardbinding.contract.CardNumber
import com.yandex.pay.base.presentation.views.cardbinding.contract.CardNumberField
import com.yandex.pay.base.presentation.views.cardbinding.contract.Cvv
import com.yandex.pay.base.presentation.views.cardbinding.contract.CvvField
import com.yandex.pay.base.presentation.views.cardbinding.contract.ExpiryDate
import com.yandex.pay.base.presentation.views.cardbinding.contract.ExpiryDateField
import com.yandex.pay.base.presentation.views.cardbinding.contract.ValidationStatus

/**
 * The card entry form: which step it is on, what was typed, the main button and what is known
 * about the user.
 */
internal data class AddCardUiState(
    val step: AddCardStep,
    val details: CardInputDetails,
    val buttonState: MainButtonState,
    val userDetails: UserDetails,
    val cardInputOptionsState: CardInputOptionsState,
) {

    companion object {

        /**
         * A blank form on the card number step. Empty fields are not validated yet, so no error is
         * shown.
         */
        val empty = AddCardUiState(
            step = AddCardStep.CardNumber,
            details = CardInputDetails(
                cardNumberField = CardNumberField(CardNumber(""), false, ValidationStatus.Success),
                expiryDateField = ExpiryDateField(ExpiryDate.Empty, false, ValidationStatus.Success),
                cvvField = CvvField(Cvv(""), false, ValidationStatus.Success),
                networkImageRes = BaseResourceIds.drawable.ypay_ic_unknown_bank,
                securityCodeStringRes = BaseResourceIds.string.ypay_card_security_code_cvv,
            ),
            buttonState = MainButtonState.Initial,
            userDetails = UserDetails(isFirstCard = false, isPopupNfcHintShowed = false),
            cardInputOptionsState = CardInputOptionsState(nfcOptionEnabled = false),
        )
    }
}
