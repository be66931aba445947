/*
 * Data for one promo-code row; by default both texts are empty and the row is enabled.
 */
package ru.welnonix.feature.cartV2.controllers.promocode

data class PromocodeUiItem(
    val description: String = "",
    val errorText: String = "",
    val isEnabled: Boolean = true
)
