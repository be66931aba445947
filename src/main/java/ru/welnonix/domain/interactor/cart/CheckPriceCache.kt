package ru.welnonix.domain.interactor.cart

import ru.welnonix.refactor.json.response.CheckPriceResponseJson

/**
 * Holds the last check-price answer for the cart between two screens of the checkout, so the
 * payment step can apply it at once instead of asking the server again. The reader clears it.
 */
object CheckPriceCache {
    @Volatile
    var response: CheckPriceResponseJson? = null
}
