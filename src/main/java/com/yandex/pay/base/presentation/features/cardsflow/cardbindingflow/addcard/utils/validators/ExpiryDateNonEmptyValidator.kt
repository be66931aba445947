package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.validators

import com.yandex.pay.base.presentation.views.cardbinding.contract.ExpiryDate
import javax.inject.Inject

/**
 * Both the month and the year were typed.
 */
internal class ExpiryDateNonEmptyValidator @Inject constructor() {

    fun validate(expiryDate: ExpiryDate): Boolean = expiryDate is ExpiryDate.NonEmpty
}
