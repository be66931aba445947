/*
 * An immutable address suggestion holding the full formatted line, its separate parts and its
 * coordinates.
 */
package ru.welnonix.domain.model.address

data class Suggestion(
    val formattedAddress: String,
    val country: String,
    val province: String,
    val city: String,
    val street: String,
    val house: String,
    val entrance: String,
    val coordinates: Coordinates
)
