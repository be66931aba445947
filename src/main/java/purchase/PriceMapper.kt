package purchase

import ru.welnonix.model.api.api_interface.IPrice

object PriceMapper {

    private const val MICROS_IN_KOPECK = 10_000L

    /**
     * AppMetrica takes the revenue amount in micros of the currency unit; prices are kept in
     * kopecks, so 12345 (123.45 RUB) becomes 123 450 000.
     */
    fun toRevenuePrice(price: IPrice): Long = price.actualPriceAsLong * MICROS_IN_KOPECK
}
