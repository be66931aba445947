package ru.welnonix.domain.model.menu.promo

/**
 * Kind of a menu promo banner: a regular promo from the server, or the bonus card banner the app
 * adds itself.
 */
enum class MenuPromoActionType {
    REGULAR,
    OREVO,
}
