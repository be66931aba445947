package ru.welnonix.feature.basket.my_order

import java.util.Collections

import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.domain.model.order.DeliveryData

object BasketUtils {

    /**
     * Возвращает актуальную стоимость доставки, в зависимости от общей стоимости заказа.
     * @param deliveryData данные о типе доставки, из которого берется список доставок, а также общая стоимость.
     * @param basketPrice общая стоимость товаров в корзине.
     *
     * @return актуальная стоимость доставки.
     */
    fun getActualDeliveryCost(deliveryData: DeliveryData?, basketPrice: Long): GeneralPrice {
        val generalPrices = arrayListOf<GeneralPrice>()
        // An option counts only when it has both a threshold and a price, is cheaper than the base
        // amount, and its threshold is reached by basketPrice. The base amount must be non-null
        // when such an option exists, or the !! throws.
        deliveryData?.options?.forEach { deliveryType ->
            val minimalPrice = deliveryType.minimalOrderPrice
            val price = deliveryType.value
            if (minimalPrice != null && price != null) {
                if (price.actualPriceAsLong < deliveryData.amount!!.actualPriceAsLong
                    && minimalPrice.actualPriceAsLong <= basketPrice
                ) {
                    generalPrices.add(price)
                }
            }
        }

        return when {
            // Example: with amount 199 and options (threshold 1000, price 99) and (threshold 2000,
            // price 0), a basket of 1500 gives 99, 2500 gives 0 and 500 gives 199. With no data,
            // an empty GeneralPrice is returned.
            generalPrices.isNotEmpty() -> Collections.min(generalPrices)
            else -> deliveryData?.amount ?: GeneralPrice()
        }
    }
}
