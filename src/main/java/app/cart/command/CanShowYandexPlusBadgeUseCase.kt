package app.cart.command

/**
 * Tells whether an order of the given total earns a Yandex Plus cashback, so the badge is shown.
 */
interface CanShowYandexPlusBadgeUseCase {

    fun hasCashbackReward(total: Int): Boolean
}
