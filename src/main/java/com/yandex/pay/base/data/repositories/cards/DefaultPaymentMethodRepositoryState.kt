/*
 * States of the default payment method: not yet loaded, loaded with a method that may be null, or
 * failed.
 */
package com.yandex.pay.base.data.repositories.cards

import com.yandex.pay.base.core.models.cards.UserPaymentMethod

internal sealed interface DefaultPaymentMethodRepositoryState {
    object Initial : DefaultPaymentMethodRepositoryState
    data class Data(val paymentMethod: UserPaymentMethod?) : DefaultPaymentMethodRepositoryState
    object Error : DefaultPaymentMethodRepositoryState
}
