/*
 * Mostly hands calls through: category and dish streams come from PersistenceManager, menu and
 * mode updates from NewMenuManager, and the address stream from UserRepository, while selections
 * go to MainMenuRepository. getCategoryDishes runs the same steps as MainMenuModelImpl.buildMenu
 * and fills the given category objects in place.
 */
package ru.welnonix.mvp.model.model_impl

import io.reactivex.Observable
import io.reactivex.Single
import ru.welnonix.data.repository.repository_impl.NewMenuManager
import ru.welnonix.data.repository.repository_interface.MainMenuRepository
import ru.welnonix.data.repository.repository_interface.UserRepository
import ru.welnonix.data.room_db.processing_service.service_impl.PersistenceManager
import ru.welnonix.domain.model.menu.MenuUpdate
import ru.welnonix.model.api.api_impl.UserDeliveryAddress
import ru.welnonix.model.api.api_interface.IDish
import ru.welnonix.model.api.api_interface.IDishCategory
import ru.welnonix.mvp.model.model_interface.MenuModel
import ru.welnonix.util.Optional

/**
 * The menu over the stored catalog; the dish opened from a list goes to the dish screen through
 * [MainMenuRepository].
 */
class MenuModelImpl(
    private val mainMenuRepository: MainMenuRepository,
    private val persistenceManager: PersistenceManager,
    private val newMenuManager: NewMenuManager,
    private val userRepository: UserRepository
) : MenuModel {

    /**
     * Here selectDish stores only the dish's category, and nothing when the dish has none;
     * saveDish is the method that stores the dish itself.
     */
    override fun selectDish(dish: IDish) {
        dish.dishCategory?.also { mainMenuRepository.setCurrentDishCategory(it) }
    }

    override fun saveDish(dish: IDish) {
        mainMenuRepository.setCurrentDish(dish)
    }

    override fun observableCategories(): Observable<List<IDishCategory>> = persistenceManager.getCategories()

    /**
     * Categories are handled one at a time in input order. Only the first dish list each
     * category's stream emits is used, or an empty list if it emits none. A dish is kept unless
     * isAvailable() is exactly false, so a null value counts as available.
     */
    override fun getCategoryDishes(categories: List<IDishCategory>): Single<List<IDishCategory>> =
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

    override fun menuUpdateObservable(): Observable<MenuUpdate> = newMenuManager.menuUpdateObservable

    override fun menuModeObservable(): Observable<NewMenuManager.MenuModeUpdate> = newMenuManager.menuModeObservable

    override fun deliveryAddressObservable(): Observable<Optional<UserDeliveryAddress>> =
        userRepository.getSelectedAddressObservable()
}
