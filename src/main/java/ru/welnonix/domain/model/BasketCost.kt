/*
 * Holds three IPrice values: the basket total, delivery and fee.
 */
package ru.welnonix.domain.model

import ru.welnonix.model.api.api_interface.IPrice

data class BasketCost (
    val totalSum: IPrice,

    val deliveryCost: IPrice,

    val feeCost: IPrice
)
