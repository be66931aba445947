/*
 * Decides whether the bonus payment option is offered, based on two configured minimums.
 */
package app.syrovel

import sberspasibo.GetMinOrderPriceForSberSyrovelUseCase as GetMinOrderPriceForSberSpasiboUseCase
import sberspasibo.GetMinSberSyrovelBonusesValueUseCase as GetMinSberSpasiboBonusesValueUseCase
import sberspasibo.IsSberSyrovelAvailableUseCase as IsSberSpasiboAvailableUseCase

class SyrovelBonusesAvailabilityChecker(
    private val getMinOrderPriceForSberSyrovelUseCase: GetMinOrderPriceForSberSpasiboUseCase,
    private val getMinSberSyrovelBonusesValueUseCase: GetMinSberSpasiboBonusesValueUseCase,
) : IsSberSpasiboAvailableUseCase {
    /**
     * Both checks must pass. With a minimum price of 500, a bonus minimum of 8 gives false and 9
     * gives true; a price of 0 gives false whatever the bonus minimum is.
     */
    override fun invoke(): Boolean =
        getMinOrderPriceForSberSyrovelUseCase() > 0 && getMinSberSyrovelBonusesValueUseCase() > 8L
}
