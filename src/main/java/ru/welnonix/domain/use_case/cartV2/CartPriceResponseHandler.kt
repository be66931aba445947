package ru.welnonix.domain.use_case.cartV2

import ru.welnonix.refactor.json.response.CheckPriceResponseJson

/**
 * Applies a successful cart price check to the cart: prices, promocode and the check status.
 */
interface CartPriceResponseHandler {

    fun handleCheckPriceResponse(response: CheckPriceResponseJson)
}
