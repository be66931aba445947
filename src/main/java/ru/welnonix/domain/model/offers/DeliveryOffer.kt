/*
 * Describes one delivery offer: its type, applied and available flags, display text, code and dish
 * id. Every field has a default, so an instance can be built partially.
 */
package ru.welnonix.domain.model.offers

data class DeliveryOffer(
    val type: DeliveryOfferType = DeliveryOfferType.NONE,
    val isApplied: Boolean = false,
    val isAvailable: Boolean = false,
    val imageUrl: String = "",
    val title: String = "",
    val description: String = "",
    val descriptionAlt: String = "",
    val code: Long = DEFAULT_CODE,
    val dishId: Long = DEFAULT_DISH_ID,
) : Offer() {
    companion object {
        /**
         * EMPTY repeats every constructor default, so it equals DeliveryOffer() under data-class
         * equality.
         */
        val EMPTY: DeliveryOffer = DeliveryOffer(
            type = DeliveryOfferType.NONE,
            isApplied = false,
            isAvailable = false,
            imageUrl = "",
            title = "",
            description = "",
            descriptionAlt = "",
            code = DEFAULT_CODE,
            dishId = DEFAULT_DISH_ID
        )

        const val DEFAULT_CODE: Long = -1
        const val DEFAULT_DISH_ID: Long = -1
    }
}
