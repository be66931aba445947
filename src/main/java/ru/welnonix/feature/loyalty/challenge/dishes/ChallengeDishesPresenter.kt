package ru.welnonix.feature.loyalty.challenge.dishes

import javax.inject.Inject
import moxy.InjectViewState
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.domain.model.common.IId
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.feature.base.BasePresenter

/**
 * Presenter of the challenge dishes list: marks the dishes that already lie in the cart and keeps
 * their counters in step with the cart.
 */
@InjectViewState
class ChallengeDishesPresenter @Inject constructor(
    private val cartInteractor: CartInteractor
) : BasePresenter<ChallengeDishesView>() {

    private var challengeId: Int? = null

    private val dishItems: MutableList<DishItem> = mutableListOf()

    /**
     * A dish of the challenge; inCart tells whether the cart holds it.
     */
    data class DishItem(val dish: IDish, var inCart: Boolean)

    fun setChallengeId(challengeId: Int?) {
        this.challengeId = challengeId
    }

    /**
     * Takes the count of every dish from the cart and shows the dishes. Every call appends to the
     * rows already shown.
     */
    fun updateItemsByCartItems(dishes: List<IDish>) {
        val items = dishes.map { dish ->
            dish.count = cartInteractor.getCommodityCount(dish.id)
            DishItem(dish, dish.count > 0)
        }
        dishItems.addAll(items)
        viewState.showDishesList(items)
    }

    fun onGoodDetailsSelected(dish: IDish) {
        viewState.showDishDetail(dish)
    }

    /**
     * The cart count of a dish changed outside this screen.
     */
    fun onGoodsCounterChanged(id: IId, countInCart: Int) {
        dishItems.filter { it.dish.id == id }.forEach {
            it.inCart = countInCart > 0
            viewState.updateGoodCounter(it.dish.id, countInCart)
        }
    }
}
