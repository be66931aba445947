package interactors

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.menu.MenuContent
import ru.welnonix.domain.model.menu.search.SearchResultItem
import ru.welnonix.domain.model.order.cart.CartChangeResultStatus
import ru.welnonix.domain.model.order.cart.ICartItem
import ru.welnonix.domain.model.menu.IDishCategory

/**
 * The menu as the menu screens show it: categories with their dishes and promos, the cart they
 * count against, and the dish search.
 */
interface IMainMenuInteractor {

    fun getMenuContent(): Single<MenuContent>

    fun getCartItems(): List<ICartItem>

    fun getGoodById(id: Long): Observable<IDish>

    fun getCategoriesWithDishes(): Single<List<IDishCategory>>

    fun observeUpdateCart(): Observable<CartChangeResultStatus>

    fun getCurrentCategoryDishes(dishCategory: IDishCategory?): Maybe<IDishCategory>

    fun searchDishItems(query: String): List<SearchResultItem>
}
