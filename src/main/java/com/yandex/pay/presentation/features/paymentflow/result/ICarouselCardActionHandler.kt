/*
 * Callbacks for a carousel selection, split by id type: UserCardInfo.Id for a user card,
 * PlusCardInfo.Id for a Plus card.
 */
package com.yandex.pay.presentation.features.paymentflow.result

import com.yandex.pay.core.widgets.payments.contracts.UserCardInfo
import com.yandex.pay.core.widgets.plus.card.PlusCardInfo

internal interface ICarouselCardActionHandler {
    fun onCarouselCardSelected(cardId: UserCardInfo.Id)
    fun onCarouselPlusCardSelected(plusCardId: PlusCardInfo.Id)
}
