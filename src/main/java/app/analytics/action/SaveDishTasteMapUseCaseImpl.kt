/*
 * Saves the dish-to-taste pairs of the order for one dish id through the analytics repository.
 */
package app.analytics.action

import repository.AnalyticsRepository
import tasteanalytics.GetOrderDishIdToTasteListUseCase2
import tasteanalytics.SaveDishIdToTasteMapUseCase
import io.reactivex.Completable

class SaveDishTasteMapUseCaseImpl(
    private val analyticsRepository: AnalyticsRepository,
    private val getOrderDishIdToTasteListUseCase: GetOrderDishIdToTasteListUseCase2
) : SaveDishIdToTasteMapUseCase {
    /**
     * mapNotNull drops pairs whose taste is null. The lambda's dishId shadows the parameter, so
     * each pair keeps its own dish id.
     */
    override fun invoke(dishId: Long): Completable = analyticsRepository.saveDishIdToTasteMap(
        dishId,
        getOrderDishIdToTasteListUseCase().mapNotNull { (dishId, taste) -> taste?.let { dishId to it } }
    )
}
