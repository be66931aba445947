package ru.welnonix.domain.model.profile

/**
 * One delivery promotion in domain form; code and dishId hold -1 when the server sent none.
 */
data class DeliveryOffer(
    val type: OfferType,
    val isApplied: Boolean,
    val isAvailable: Boolean,
    val imageUrl: String,
    val title: String,
    val description: String,
    val code: Long,
    val dishId: Long
)
