/*
 * Loads the menu promos for a product and order type from the repository and rewrites only the
 * big-action block according to two remote config flags, with all other fields carried over by
 * copy; the Orevo flag takes precedence over the carousel flag.
 */
package ru.welnonix.domain.use_case.menu_promo.impl

import androidx.annotation.VisibleForTesting

import io.reactivex.Single

import app.analytics.RemoteConfigStore

import ru.welnonix.domain.model.menu.promo.MenuPromoAction
import ru.welnonix.domain.model.menu.promo.MenuPromoActionType
import ru.welnonix.domain.model.menu.promo.MenuPromoBlock
import ru.welnonix.domain.model.menu.promo.MenuPromosInfo

import promousecase.GetMenuPromosUseCase2

import repository.MenuPromosRepository

class GetMenuPromosUseCase(
    private val menuPromosRepository: MenuPromosRepository,
    private val configurationInteractor: RemoteConfigStore,
) : GetMenuPromosUseCase2 {

    @VisibleForTesting
    companion object {
        private const val BIG_ACTION_MAX_SIZE = 3
        private const val BIG_ACTION_DEFAULT_SIZE = 1
    }

    private fun createOrevoBlock() = MenuPromoBlock(
        data = listOf(
            MenuPromoAction(
                type = MenuPromoActionType.OREVO,
                value = "bk://orevo",
            )
        )
    )

    /**
     * Always returns a non-null block, even when the incoming bigAction or its data is null, in
     * which case the new block's data is null; for example, five actions become the first three
     * with the carousel on, or just the first one with it off.
     */
    private fun limitBigAction(info: MenuPromosInfo): MenuPromosInfo {
        val bigAction = if (configurationInteractor.bannerCarouselEnabled) {
            MenuPromoBlock(data = info.bigAction?.data?.take(BIG_ACTION_MAX_SIZE))
        } else {
            MenuPromoBlock(data = info.bigAction?.data?.take(BIG_ACTION_DEFAULT_SIZE))
        }
        return info.copy(bigAction = bigAction)
    }

    private fun applyPromoRules(menuPromosInfo: MenuPromosInfo): MenuPromosInfo {
        // When Orevo is enabled, the repository's bigAction is discarded entirely and replaced
        // with the single fixed Orevo action.
        return if (configurationInteractor.isOrevoEnabled) {
            menuPromosInfo.copy(bigAction = createOrevoBlock())
        } else {
            limitBigAction(menuPromosInfo)
        }
    }

    /**
     * The promo rules run inside map, so both flags are read each time the repository emits.
     */
    override fun getMenuPromos(productId: Long, isDeliveryOrderType: Boolean): Single<MenuPromosInfo> =
        menuPromosRepository.getMenuPromos(productId, isDeliveryOrderType)
            .map { menuPromosInfo -> applyPromoRules(menuPromosInfo) }
}
