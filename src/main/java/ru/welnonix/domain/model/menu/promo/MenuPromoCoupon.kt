package ru.welnonix.domain.model.menu.promo

import ru.welnonix.model.api.api_interface.IPrice

/**
 * A coupon shown among the menu promos, with the code it applies and its price.
 */
data class MenuPromoCoupon(
    val imgUrl: String,
    val id: Long,
    val code: String,
    val name: String?,
    val price: IPrice,
)
