/*
 * Dish data for a welcome offer; only code and eventId may be null.
 */
package ru.welnonix.domain.model.offers

data class WelcomeOfferDish(
    val id: Int,
    val code: String?,
    val eventId: Int?,
    val title: String,
    val description: String,
    val descriptionAlt: String,
    val imageUrl: String
)
