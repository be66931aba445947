/*
 * Describes a dish offer priced in coronas, as one case of the sealed Offer hierarchy.
 */
package ru.welnonix.domain.model.offers

data class CrownsDishOffer(
    val code: String = "",
    val imageUrl: String = "",
    val title: String = "",
    val coronasPrice: Long = DEFAULT_CORONAS_PRICE
) : Offer() {
    companion object {
        /**
         * EMPTY uses the same values as the constructor defaults, so data-class equality makes it
         * equal CrownsDishOffer().
         */
        val EMPTY: CrownsDishOffer = CrownsDishOffer(
            code = "",
            imageUrl = "",
            title = "",
            coronasPrice = DEFAULT_CORONAS_PRICE
        )

        const val DEFAULT_CORONAS_PRICE: Long = -1
    }
}
