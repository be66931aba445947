/*
 * Most methods hand the call to one collaborator: categories and dishes go to PersistenceManager,
 * promos to MenuPromosRepository, basket data to BasketInteractor, the location service to
 * LocationModel and the reload to NewMenuManager, while selections are written to
 * MainMenuRepository. buildMenu holds the only logic of its own, and it changes the given category
 * objects in place and returns those same instances.
 */
package ru.welnonix.mvp.model.model_impl

import io.reactivex.Observable
import io.reactivex.Single
import ru.welnonix.data.repository.repository_impl.MenuPromosRepository
import ru.welnonix.data.repository.repository_impl.NewMenuManager
import ru.welnonix.data.repository.repository_interface.LocationModel
import ru.welnonix.data.repository.repository_interface.MainMenuRepository
import ru.welnonix.data.room_db.processing_service.service_impl.PersistenceManager
import ru.welnonix.model.api.api_impl.LongId
import ru.welnonix.model.api.api_impl.MenuPromosInfo
import ru.welnonix.model.api.api_interface.IDish
import ru.welnonix.model.api.api_interface.IDishCategory
import ru.welnonix.mvp.model.model_interface.MainMenuModel
import ru.welnonix.refactor.interactor.BasketInteractor
import ru.welnonix.refactor.tmp.order.IBasketItem

/**
 * The menu of the main screen over the stored catalog; the dish and the category in view are kept
 * in [MainMenuRepository], where the dish screen reads them.
 */
class MainMenuModelImpl(
    private val mainMenuRepository: MainMenuRepository,
    private val locationModel: LocationModel,
    private val basketInteractor: BasketInteractor,
    private val persistenceManager: PersistenceManager,
    private val menuPromosRepository: MenuPromosRepository,
    private val newMenuManager: NewMenuManager
) : MainMenuModel {

    override fun observeCategories(): Observable<List<IDishCategory>> = persistenceManager.getCategories()

    /**
     * concatMapSingle handles one category at a time and keeps the input order. first(emptyList())
     * takes only the first list the dish stream emits, or an empty list if the stream completes
     * without one, so the result does not follow later changes. A dish whose isAvailable() is null
     * counts as available; only false drops it. Example: category A with dishes marked true, null
     * and false keeps two dishes, and category B, whose only dish is false and which has no
     * subcategories, is dropped.
     */
    override fun buildMenu(categories: List<IDishCategory>): Single<List<IDishCategory>> =
        Observable.fromIterable(categories)
            .concatMapSingle { category ->
                persistenceManager.getDishes(category)
                    .first(emptyList())
                    .map { dishes ->
                        category.includedGoods = dishes.filter { it.isAvailable() != false }
                        category
                    }
            }
            .filter { it.includedGoods.isNotEmpty() || it.subCategories.isNotEmpty() }
            .toList()

    override fun getMenuPromos(restaurantId: Long, isDelivery: Boolean): Single<MenuPromosInfo> =
        menuPromosRepository.loadMenuPromos(restaurantId, isDelivery)

    override fun getQuantityInBasket(dishId: LongId): Int = basketInteractor.getCommodityCount(dishId)

    override fun getBasketItems(): Collection<IBasketItem> = basketInteractor.getOrderItems()

    override fun refresh() {
        newMenuManager.updateMenu(true)
    }

    override fun getSelectedDish(): IDish? = mainMenuRepository.getCurrentDish()

    override fun selectDish(dish: IDish) {
        mainMenuRepository.setCurrentDish(dish)
    }

    /**
     * Only the dish's category is stored, not the dish itself. A dish with no category leaves the
     * previously stored category in place.
     */
    override fun onDishSelected(dish: IDish) {
        dish.dishCategory?.also { mainMenuRepository.setCurrentDishCategory(it) }
    }

    override fun selectCategory(category: IDishCategory) {
        mainMenuRepository.setCurrentDishCategory(category)
    }

    /**
     * With restart, the service is stopped before it is started again. Either way, start is called
     * with true.
     */
    override fun startLocationService(restart: Boolean) {
        if (restart) locationModel.stopLocationService()
        locationModel.startLocationService(true)
    }

    override fun stopLocationService() {
        locationModel.stopLocationService()
    }
}
