package ru.welnonix.domain.model.menu.promo

/**
 * One promo banner of the menu. [value] is the app link of a banner the app adds itself (see
 * [MenuPromoActionType.OREVO]).
 */
data class MenuPromoAction(
    val type: MenuPromoActionType = MenuPromoActionType.REGULAR,
    val imgUrl: String = "",
    val id: Long = 0L,
    val deeplinkUrl: String = "",
    val name: String = "",
    val value: String = "",
)
