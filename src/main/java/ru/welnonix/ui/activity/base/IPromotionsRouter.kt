package ru.welnonix.ui.activity.base

/**
 * Host that can show a promotion on its promotions tab.
 */
interface IPromotionsRouter {

    fun openPromoById(userPromoId: Long)

    fun openPromotion(promoId: Long) = openPromoById(promoId)
}
