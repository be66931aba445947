/*
 * Declares the Moxy view contract for the dish screen. The strategy annotations decide which calls
 * the view state keeps for a view that attaches later.
 */
package ru.welnonix.feature.menu.dish

import android.util.Pair
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.welnonix.common.ui.alert.Alert
import ru.welnonix.domain.model.common.IId
import ru.welnonix.domain.model.common.IPublicId
import ru.welnonix.feature.base.LoadingView
import ru.welnonix.model.api.api_interface.IDish
import ru.welnonix.model.api.api_interface.IDishInfo
import ru.welnonix.model.api.api_interface.modifier.IModifier
import ru.welnonix.model.api.api_interface.modifier.IModifierData
import ru.welnonix.refactor.tmp.group.CommodityGroupType

/**
 * Moxy's AddToEndSingleStrategy keeps only the latest call of each such method and replays it when
 * a view attaches. OneExecutionStateStrategy runs a call once and never replays it. SkipStrategy
 * does not store the call, so it is lost if no view is attached.
 */
interface DishDetailView : LoadingView {

    /**
     * Dish data, mode, count, total, limits and button state are replayed, so a recreated screen
     * shows their latest values.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun fillDishData(currentDish: IDish)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun fillDishInfo(dishInfo: IDishInfo, currentGood: IDish)

    /**
     * Modifier data is not replayed, so a recreated view does not get it again from the view
     * state.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun fillModifierData(modifierData: IModifierData, currentGood: IDish)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setDishDetailMode(dishDetailButtonMode: DishDetailButtonMode)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setDishCount(count: Int)

    /**
     * Null means there is no total to show, for example when both the dish and its additions cost
     * zero.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setTotalPrice(price: String?)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setMinMaxLimitState(minMaxLimitReached: Pair<Boolean, Boolean>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setSwipeButtonEnabled(isEnabled: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setSelectedModifiers(type: CommodityGroupType?, modifierId: IPublicId, count: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showFullScreenTransparentLoader()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showAlert(alert: Alert)

    /**
     * Navigation and result calls are skipped when no view is attached.
     */
    @StateStrategyType(SkipStrategy::class)
    fun showRestaurantsMap(couponId: IId)

    @StateStrategyType(SkipStrategy::class)
    fun showCouponConstructor()

    @StateStrategyType(SkipStrategy::class)
    fun showUpsaleActivity(upsaleParentCode: String, upsaleParentId: IId)

    @StateStrategyType(SkipStrategy::class)
    fun emitDishResult(goodId: IId, count: Int, modifiers: List<IModifier>?)

    @StateStrategyType(SkipStrategy::class)
    fun closeScreenDishUnavailable(dishName: String)

    @StateStrategyType(SkipStrategy::class)
    fun close(isBasketUpdated: Boolean)
}
