/*
 * Lets the user add units of a challenge's dishes on top of what the basket already holds, then
 * puts only those extra units into the basket. updateItemsByBasketItems must run first. It fills
 * basketDishes, pairing each dish with its basket quantity as initCount. Counter taps change the
 * shared IDish counts and reprice the selection, and basket changes made elsewhere move the
 * initCount floor. The add action turns each count into its surplus, adds it to the basket with
 * analytics events, and closes the view.
 */
package ru.welnonix.mvp.presenter.challenge

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import moxy.InjectViewState
import ru.welnonix.App
import ru.welnonix.R
import ru.welnonix.data.repository.repository_interface.PrefsRepository
import ru.welnonix.helper.view.message.show
import ru.welnonix.mapping.commodity.CommodityFactory
import ru.welnonix.model.analytics.analytics_impl.event.AddToCartMetricaEvent
import ru.welnonix.model.analytics.analytics_impl.event.AmplitudeAddToCartEvent
import ru.welnonix.model.analytics.analytics_impl.event.AnalyticsAddToCartEvent
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander
import ru.welnonix.model.api.api_interface.IDish
import ru.welnonix.domain.model.common.IId
import ru.welnonix.mvp.model.model_interface.MenuModel
import ru.welnonix.mvp.model.model_impl.ResourceManager
import ru.welnonix.mvp.base.BasePresenter
import ru.welnonix.mvp.view.ChallengeDishesView
import ru.welnonix.presentation.error.handler.AppErrorHandler
import ru.welnonix.refactor.interactor.BasketInteractor
import ru.welnonix.refactor.tmp.order.BasketCommodityItem
import ru.welnonix.refactor.tmp.order.EditableBasketItem

@InjectViewState
class ChallengeDishesPresenter : BasePresenter<ChallengeDishesView>() {

    /**
     * Used only in analytics, sent as a string, so an unset id goes out as "null".
     */
    var challengeId: Int? = null
    /**
     * Every dish on screen. Handlers find entries here by id and change the same IDish objects the
     * view received.
     */
    private var basketDishes: MutableList<MenuDish> = mutableListOf()

    @Inject
    lateinit var menuModel: MenuModel

    @Inject
    lateinit var resourceManager: ResourceManager

    @Inject
    lateinit var basketInteractor: BasketInteractor

    @Inject
    lateinit var errorHandler: AppErrorHandler

    @Inject
    lateinit var analytics: IAnalyticsCommander

    @Inject
    lateinit var prefsRepository: PrefsRepository

    init {
        // Dependencies are filled here, so the lateinit fields are ready before any handler runs.
        App.getAppComponent().inject(this)
    }

    // Блюдо и его количество, которое уже лежало в корзине
    data class MenuDish(var initCount: Int, val dish: IDish)

    /**
     * Surplus over the basket quantity: initCount 2 with count 5 gives 3.
     */
    private fun getNewItemsCount(menuDish: MenuDish): Int {
        // Учитываются только блюда, добавленные сверх уже лежащих в корзине
        var newCount = menuDish.dish.count
        if (menuDish.initCount > 0) {
            newCount = menuDish.dish.count - menuDish.initCount
        }
        return newCount
    }

    /**
     * Prices only the surplus units. For example, price 250 with initCount 1 and count 3 adds 250
     * × 2 = 500. Dishes at count 0 are skipped.
     */
    private fun updateSelectedGoodsCost() {
        var sum = 0L
        basketDishes.forEach {
            if (it.dish.count > 0) {
                sum += it.dish.price.actualPriceAsLong * getNewItemsCount(it)
            }
        }
        viewState.updatePrice(sum)
    }

    /**
     * Callers set the count to the surplus first, so the basket item carries only the added units.
     */
    private fun getBasketItemFrom(good: IDish): EditableBasketItem =
        BasketCommodityItem(
            CommodityFactory.createCommodity(good, null),
            true,
            good.count
        )

    /**
     * Raises each entry with a matching id by one and reprices. If the basket is disabled, nothing
     * changes and a message is shown instead.
     */
    fun onAddGoodSelected(goodId: IId) {
        if (basketInteractor.isBasketEnabled) {
            basketDishes.forEach { it ->
                if (goodId == it.dish.id) {
                    it.dish.count = it.dish.count + 1
                    viewState.updateGoodCounter(it.dish.id, it.dish.count)
                }
            }
            updateSelectedGoodsCost()
        } else {
            viewState.show(resourceManager.getString(R.string.basket_is_disabled_by_color_message))
        }
    }

    fun onRemoveGoodSelected(goodId: IId) {
        basketDishes.forEach {
            // The count never drops below initCount, so units already in the basket can't be
            // removed here. Unlike adding, this path doesn't check whether the basket is enabled.
            if (goodId == it.dish.id && it.dish.count > it.initCount)
            {
                it.dish.count = it.dish.count - 1
                viewState.updateGoodCounter(it.dish.id, it.dish.count)
            }
        }
        updateSelectedGoodsCost()
    }

    /**
     * Each dish's count is overwritten with its basket quantity, which also becomes initCount, so
     * every dish starts with no surplus. Entries are appended before the list reaches the view. On
     * error, only the loader is hidden.
     */
    fun updateItemsByBasketItems(dishes: List<IDish>) {
        val showDishes = Observable.fromIterable(dishes)
            .map { good ->
                good.count = basketInteractor.getCommodityCount(good.id)
                val menuProduct =
                    MenuDish(
                        initCount = good.count,
                        dish = good
                    )
                basketDishes.add(menuProduct)
                menuProduct
            }
            .toList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { goods -> viewState.showDishesList(goods) },
                { error -> errorHandler.onErrorQuiet(error)
                    viewState.hideLoading()
                }
            )

        connect(showDishes)
    }

    /**
     * Selecting and saving the dish happens even when the basket is disabled. Only opening the
     * details depends on that flag.
     */
    fun onGoodDetailsSelected(dish: IDish) {
        menuModel.selectDish(dish)
        menuModel.saveDish(dish)
        if (basketInteractor.isBasketEnabled) {
            viewState.showDishDetail()
        } else {
            viewState.show(resourceManager.getString(R.string.basket_is_disabled_by_color_message))
        }
    }

    fun onAddToBasketActionClicked() {
        basketDishes.forEach {
            if (it.dish.count > 0) {
                // The count is replaced by its surplus (5 with initCount 2 becomes 3), so the
                // basket item and both events use the added quantity, not the total.
                val oneDishCount = getNewItemsCount(it)
                it.dish.count = oneDishCount
                val immuteClone = getBasketItemFrom(it.dish).immutableClone
                // Удаляемый элемент всегда null
                basketInteractor.addOrderItem(immuteClone, null)
                // Отправка события в аналитики
                (AmplitudeAddToCartEvent().from("challenge"))
                    .type(prefsRepository.currentOrderType)
                    .params(it.dish.publicId, it.dish.code, it.dish.name)
                    .add("challenge_id", challengeId.toString())
                    .logByDishesCount(analytics, it.dish.count)
                AddToCartMetricaEvent.initWith(
                    analytics,
                    it.dish.count,
                    it.dish.publicId,
                    it.dish.code,
                    it.dish.name,
                    AnalyticsAddToCartEvent.AddToCartEventType.DISH,
                    "challenge",
                    prefsRepository.currentOrderType
                )
            }
        }
        // Runs even when no dish had a count above zero.
        viewState.close()
    }

    /**
     * Fired when a dish's basket quantity changes elsewhere. That quantity becomes the floor, and
     * the counter shows the larger value: count 2 against basket quantity 4 shows 4. dish.count
     * itself stays unchanged.
     */
    fun onGoodsCounterChanged(id: IId, countInBasket: Int) {
        basketDishes.forEach {
            if (id == it.dish.id) {
                it.initCount = countInBasket
                if (it.dish.count < it.initCount) {
                    viewState.updateGoodCounter(it.dish.id, it.initCount)
                } else {
                    viewState.updateGoodCounter(it.dish.id, it.dish.count)
                }
            }
        }
        updateSelectedGoodsCost()
    }
}
