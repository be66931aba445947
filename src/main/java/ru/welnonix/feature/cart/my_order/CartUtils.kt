/*
 * Works out the delivery cost to show for a cart. It picks the cheapest option that undercuts the
 * base amount and whose minimal order price the cart reaches, and otherwise returns the base
 * amount or an empty GeneralPrice.
 */
package ru.welnonix.feature.cart.my_order

import java.util.Collections
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.domain.model.order.DeliveryData

object CartUtils {
    fun getActualDeliveryCost(deliveryData: DeliveryData?, cartPrice: Long): GeneralPrice {
        // формируем список цен, которые необходимо проверить на минимальную цену
        val priceToCheck = mutableListOf<GeneralPrice>()

        deliveryData?.options?.forEach { option ->
            val minimalOrderPrice = option.minimalOrderPrice
            val value = option.value
            if (minimalOrderPrice != null && value != null) {
                // amount is read with !!, so it must be set whenever an option has both prices.
                // Example: base 300, options 200 from 1000 and 100 from 2000, cart 1500 gives 200.
                if (value.actualPriceAsLong < deliveryData.amount!!.actualPriceAsLong && minimalOrderPrice.actualPriceAsLong <= cartPrice) {
                    priceToCheck.add(value)
                }
            }
        }

        // самая низкая подходящая цена, иначе базовая стоимость доставки
        return if (priceToCheck.isNotEmpty()) {
            Collections.min(priceToCheck)
        } else {
            deliveryData?.amount ?: GeneralPrice()
        }
    }
}
