package ru.welnonix.refactor.tmp.order

import ru.welnonix.refactor.tmp.Address
import ru.welnonix.domain.model.order.check_price.CheckPriceElement

/**
 * The server's check of the basket prices.
 */
object PriceCheck {

    /**
     * The checked price and availability of each commodity of one basket item, by the commodity's
     * address in the item.
     */
    class PriceCheckResult(val elements: Map<Address, CheckPriceElement>) {

        fun getElement(address: Address?): CheckPriceElement? = elements[address]
    }
}
