/*
 * Lets the promocode handler be passed wherever a (CheckPriceResponseJson) -> Unit is expected,
 * forwarding each call to the held interactor.
 */
package ru.welnonix.domain.interactor.cart

import ru.welnonix.refactor.json.response.CheckPriceResponseJson

// Bound reference to CartInteractor.handlePromocode
internal class HandlePromocodeFunction(private val receiver: CartInteractor) : (CheckPriceResponseJson) -> Unit {
    override fun invoke(response: CheckPriceResponseJson) {
        receiver.handlePromocode(response)
    }
}
