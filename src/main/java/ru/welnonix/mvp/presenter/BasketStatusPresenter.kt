/*
 * Keeps the menu's basket bar in step with the basket. Four streams (current restaurant, item
 * status checks on menu, quantity changes and menu mode), every view attach, and two public
 * triggers all funnel into showBasketUpdates. That method reads the current total, openability,
 * display setting and order type from the injected interactors and pushes them to viewState.
 * Values emitted by the streams are ignored, and every refresh recomputes from the interactors.
 */
package ru.welnonix.mvp.presenter

import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import ru.welnonix.data.repository.repository_impl.NewMenuManager
import ru.welnonix.data.repository.repository_impl.NewRestaurantRepository
import ru.welnonix.domain.interactor.MenuDeliveryInteractor
import ru.welnonix.common.view.ErrorView
import ru.welnonix.model.other.DeliveryOrderType
import ru.welnonix.mvp.base.BasePresenter
import ru.welnonix.feature.base.LoadingView as BaseMvpView
import ru.welnonix.presentation.error.handler.AppErrorHandler
import ru.welnonix.refactor.interactor.BasketInteractor

open class BasketStatusPresenter<View : BasketStatusPresenter.BasketStatusView> : BasePresenter<View>() {

    /**
     * Screens showing the basket bar implement this interface; the two base views it extends
     * supply the loading and error callbacks.
     */
    interface BasketStatusView : BaseMvpView, ErrorView {
        fun updateBasketView(canOpenBasket: Boolean, isVisible: Boolean, orderType: DeliveryOrderType)
        fun showBasketSum(sum: Long)
        fun showBasketCounter(basketSize: Long)
    }

    /**
     * All five fields are lateinit and must be injected before the first attach. onFirstViewAttach
     * and attachView read them immediately and would throw UninitializedPropertyAccessException
     * otherwise.
     */
    @Inject
    lateinit var basketInteractor: BasketInteractor
    @Inject
    lateinit var errorHandler: AppErrorHandler
    @Inject
    lateinit var menuDeliveryInteractor: MenuDeliveryInteractor
    @Inject
    lateinit var newMenuManager: NewMenuManager
    @Inject
    lateinit var newRestaurantRepository: NewRestaurantRepository

    /**
     * Results are observed on the main thread because showBasketUpdates writes to viewState. A
     * stream error is passed to errorHandler with null as its second argument.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        connect(newRestaurantRepository.getCurrentRestaurantObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    showBasketUpdates(basketInteractor.getTotalBasketPrice().actualPriceAsLong, basketInteractor.canOpenBasket())
                }, { errorHandler.onError(it, null) }))

        connect(basketInteractor.updateBasketItemStatusSubjectOnMenuCheck
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    showBasketUpdates(basketInteractor.getTotalBasketPrice().actualPriceAsLong, basketInteractor.canOpenBasket())
                }, { errorHandler.onError(it, null) }))
        connect(basketInteractor.updateBasketQuantitiesSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    showBasketUpdates(basketInteractor.getTotalBasketPrice().actualPriceAsLong, basketInteractor.canOpenBasket())
                }, { errorHandler.onError(it, null) }))
        connect(newMenuManager.menuModeObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    showBasketUpdates(basketInteractor.getTotalBasketPrice().actualPriceAsLong, basketInteractor.canOpenBasket())
                }, { errorHandler.onError(it, null) }))
    }

    /**
     * Обновляет view корзины на меню.
     * Показывает цену/количество блюд, которые можно заказать в корзине в зависимости от настройки
     * Показывает текст текущего типа заказа
     *
     * @param sum сумма заказа
     * @param canOpenBasket можно ли открыть корзину
     */
    private fun showBasketUpdates(sum: Long, canOpenBasket: Boolean) {
        // Example: with the sum setting and a total of 1500, the bar shows 1500 and is visible.
        // With the counter setting, a total of 1500 and a basket size of 0, basketValue becomes 0,
        // so the counter shows 0 and the bar is hidden.
        var basketValue = sum
        // показываем кол-во блюд или цену в глобальной корзине в зависимости от настроек
        if (basketInteractor.isBasketSumCounterType()) {
            viewState.showBasketSum(basketValue)
        } else {
            basketValue = basketInteractor.getBasketSize().toLong()
            viewState.showBasketCounter(basketValue)
        }

        // выставляем тип заказа и видимость (по показанной сумме или количеству)
        viewState.updateBasketView(canOpenBasket, basketValue != 0L, menuDeliveryInteractor.getDeliveryOrderType())
    }

    /**
     * Invoked from the view once the cart toolbar exists; it recomputes the same state as every
     * other trigger.
     */
    fun onCartToolbarInflated() {
        showBasketUpdates(basketInteractor.getTotalBasketPrice().actualPriceAsLong, basketInteractor.canOpenBasket())
    }

    fun onDeliveryModeChanged() {
        showBasketUpdates(basketInteractor.getTotalBasketPrice().actualPriceAsLong, basketInteractor.canOpenBasket())
    }

    /**
     * Runs on every attach, including reattaches, so each view gets freshly computed basket state
     * right after super restores the queued commands.
     */
    override fun attachView(view: View) {
        super.attachView(view)
        showBasketUpdates(basketInteractor.getTotalBasketPrice().actualPriceAsLong, basketInteractor.canOpenBasket())
    }
}
