package ru.welnonix.feature.promo

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.welnonix.feature.base.LoadingView
import ru.welnonix.model.api.api_interface.IPromo

/**
 * The grid of the current restaurant's promotions.
 */
interface PromoGridView : LoadingView {

    @AddToEndSingle
    fun updatePromoList(promoList: List<IPromo>)

    /** Opens the promotion at [position] of the grid, as a tap on it would. */
    @OneExecution
    fun showPromoDetails(position: Int)
}
