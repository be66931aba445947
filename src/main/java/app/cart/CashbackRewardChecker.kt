package app.cart

import app.analytics.RemoteConfigStore
import app.cart.command.CanShowYandexPlusBadgeUseCase
import ru.welnonix.data.network.config.ServerType

/**
 * Determines whether a given cart total qualifies for cashback rewards,
 * implementing [CanShowYandexPlusBadgeUseCase].
 *
 * The cashback is computed as `total * percentage / 100` in integer arithmetic
 * and must amount to at least [BASE_NUMBER].
 *
 * For [ServerType.ProdType], the percentage is fetched from
 * [RemoteConfigStore.getTelnoTiaCashbackPercentage]. For all other server
 * types, a default of [DEFAULT_CASHBACK_PERCENTAGE] (3) is used.
 *
 * @property serverType The configured server environment.
 * @property configurationInteractor Provides the cashback percentage.
 */
class CashbackRewardChecker(
    private val serverType: ServerType,
    private val configurationInteractor: RemoteConfigStore
) : CanShowYandexPlusBadgeUseCase {

    override fun hasCashbackReward(total: Int): Boolean {
        // Only production reads the remote percentage. Every other server type uses the fixed
        // default.
        val percentage = if (serverType == ServerType.ProdType) {
            configurationInteractor.telnoTiaCashbackPercentage
        } else DEFAULT_CASHBACK_PERCENTAGE

        // Integer division truncates. At 3%, a total of 33 gives 99 / 100 = 0 and fails, while 34
        // gives 102 / 100 = 1 and passes. With a non-negative percentage, zero or negative totals
        // never qualify.
        return total * percentage / 100 >= BASE_NUMBER
    }

    private companion object {
        const val BASE_NUMBER = 1
        const val DEFAULT_CASHBACK_PERCENTAGE = 3
    }

}
