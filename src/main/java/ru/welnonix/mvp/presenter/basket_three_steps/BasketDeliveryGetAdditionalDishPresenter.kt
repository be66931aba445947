/*
 * Drives a delivery basket popup that recommends extra dishes and compares the basket total with
 * the minimum delivery sum. On first attach it loads the recommended goods off the main thread,
 * shows them, logs the popup opening, and checks the sum. Plus and minus clicks change the basket
 * through BasketInteractor and pass the change result to proceedGoodItemChanged. That method
 * updates the list and reruns the sum check. isUiInSumFitsState keeps the last fit state sent to
 * the view, and the action button uses it to choose between payment and the menu.
 */
package ru.welnonix.mvp.presenter.basket_three_steps

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import moxy.InjectViewState

import ru.welnonix.App
import ru.welnonix.data.repository.repository_impl.NewRestaurantRepository
import ru.welnonix.data.repository.repository_interface.PrefsRepository
import ru.welnonix.domain.interactor.MenuDeliveryInteractor
import ru.welnonix.model.analytics.analytics_impl.AnalyticsUpsaleTapEvent
import ru.welnonix.model.analytics.analytics_impl.event.AddToCartMetricaEvent
import ru.welnonix.model.analytics.analytics_impl.event.AmplitudeAddToCartEvent
import ru.welnonix.model.analytics.analytics_impl.event.AnalyticsAddToCartEvent
import ru.welnonix.model.analytics.analytics_impl.event.AnalyticsEvent
import ru.welnonix.model.analytics.analytics_impl.event.TapButtonEvent
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.model.api.api_impl.LongId
import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.mvp.base.BasePresenter
import ru.welnonix.mvp.view.basket_three_step.BasketDeliveryGetAdditionalDishView
import ru.welnonix.refactor.interactor.BasketInteractor
import ru.welnonix.refactor.tmp.IPublicId
import ru.welnonix.refactor.tmp.order.BasketChangeResult
import ru.welnonix.refactor.tmp.order.BasketChangeResultStatus
import ru.welnonix.refactor.tmp.repository.wrapper.BasketItemWrapper
import ru.welnonix.util.AnalyticsUtil

@InjectViewState
class BasketDeliveryGetAdditionalDishPresenter : BasePresenter<BasketDeliveryGetAdditionalDishView>() {

    // null until the UI state has been set for the first time
    private var isUiInSumFitsState: Boolean? = null

    // Interactor
    @Inject
    lateinit var basketInteractor: BasketInteractor

    @Inject
    lateinit var menuDeliveryInteractor: MenuDeliveryInteractor

    // Repositories
    @Inject
    lateinit var newRestaurantRepository: NewRestaurantRepository

    @Inject
    lateinit var prefsRepository: PrefsRepository

    // Analytics
    @Inject
    lateinit var analytics: IAnalyticsCommander


    init {
        // Fills the lateinit fields before any method uses them; reading one earlier throws
        // UninitializedPropertyAccessException.
        App.getAppComponent().inject(this)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The subscription is held in disposables. An empty result is still shown and logged as
        // is_empty_list.
        disposables.add(basketInteractor.getAdditionalGoodsForDelivery()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                viewState.setAdditionalDishes(result)
                logPopupInitialized(result.isEmpty())
            })
        // Runs synchronously, so the sum state is set before the recommendations arrive.
        updateDescriptionData()
    }

    private fun logPopupInitialized(isEmpty: Boolean) {
        analytics.logEvent(AnalyticsEvent("open_popup")
            .popup("recommendation")
            .screen("cart2")
            .put("is_empty_list", AnalyticsUtil.booleanToYn(isEmpty)))
    }

    fun onRecommendedDishItemMinusClick(dish: BasketItemWrapper) {
        // The basket change happens before logging; its status decides how the view is refreshed.
        proceedGoodItemChanged(dish, basketInteractor.decrementRecommendedGood(dish))
        logRecomendedDishClicked(dish.rootDish.publicId, "-")
    }

    fun onRecommendedDishItemPlusClick(dish: BasketItemWrapper) {
        // All events are logged before the basket changes, each with publicId converted to a long.
        analytics.logEvent(AnalyticsUpsaleTapEvent(
            dish.rootDish.publicId.toLong(), dish.rootDish.name, "КОРЗИНА (доставка, добор)")
        )
        analytics.addUpSale(
            dish.rootDish.publicId.toLong(), dish.rootDish.name,
            "КОРЗИНА (доставка, добор)"
        )
        AmplitudeAddToCartEvent().from("upsale_delivery")
            .type(prefsRepository.getCurrentOrderType())
            .params(
                LongId(dish.rootDish.publicId.toLong()),
                dish.rootDish.code,
                dish.rootDish.name
            )
            .logByDishesCount(analytics)
        // Reports a count of 1 per click, matching one addRecommendedGood call.
        AddToCartMetricaEvent.initWith(analytics,
            1,
            LongId(dish.rootDish.publicId.toLong()),
            dish.rootDish.code,
            dish.rootDish.name,
            AnalyticsAddToCartEvent.AddToCartEventType.DISH,
            "upsale_delivery",
            prefsRepository.getCurrentOrderType())
        proceedGoodItemChanged(dish, basketInteractor.addRecommendedGood(dish))
        logRecomendedDishClicked(dish.rootDish.publicId, "add_dish_from_recs")
    }

    /**
     * publicId may be null, in which case dish_id is logged as null.
     */
    private fun logRecomendedDishClicked(publicId: IPublicId?, event: String) {
        analytics.logEvent(TapButtonEvent(event)
            .popup("recommendation")
            .put("dish_id", publicId?.toLong()))
    }

    private fun proceedGoodItemChanged(good: BasketItemWrapper, result: BasketChangeResult) {
        when (result.status) {
            // OK and MERGE refresh the item looked up by localId. If the lookup returns null, the
            // list is left alone, but the sum is still rechecked.
            BasketChangeResultStatus.OK,
            BasketChangeResultStatus.MERGE -> {
                basketInteractor.getBasketUIWrapper(good.localId)
                    ?.let { item ->
                        viewState.updateRecommendedItemsOnItemChanged(item)
                    }

                updateDescriptionData()
            }
            BasketChangeResultStatus.REMOVED -> {
                viewState.updateRecommendedItemsOnItemRemoved(good.localId)
                updateDescriptionData()
            }
            else -> {
            }
        }
    }

    private fun updateDescriptionData() {
        // This value may be null; it is used only when the basket has no minOrderSumMenuCheck.
        val minRestaurantSum = newRestaurantRepository.getDeliveryRestaurantData().getMinimalOrderPrice()
        // Outside delivery mode nothing is sent to the view and isUiInSumFitsState keeps its
        // value.
        if (menuDeliveryInteractor.isDeliveryMode()) {
            // The comparison is strict: with a minimum of 1000 and a total of 1000, the basket
            // counts as not fitting.
            if (basketInteractor.getTotalBasketPrice().actualPriceAsLong >
                getMinDeliverySum(minRestaurantSum).actualPriceAsLong) {
                // Calls updateUIState only when the state changes, not on every recheck.
                if (isUiInSumFitsState != true) {
                    viewState.updateUIState(true)
                    isUiInSumFitsState = true
                }
            } else {
                val minSum = GeneralPrice(
                    getMinDeliverySum(minRestaurantSum).actualPriceAsLong
                )
                if (isUiInSumFitsState != false) {
                    viewState.updateUIState(false)
                    isUiInSumFitsState = false
                }

                // Unlike updateUIState, the description is refreshed on every call in this branch,
                // showing the minimum and the amount computed by minusPrice.
                viewState.updateDescriptionSumData(
                    getMinDeliverySum(minRestaurantSum).actualPriceAsString,
                    minSum.minusPrice(basketInteractor.getTotalBasketPrice()).actualPriceAsString
                )
            }
        }
    }

    private fun getMinDeliverySum(minRestaurantSum: Long?): IPrice {
        // A non-null basket-level minimum takes priority over the restaurant minimum.
        val price = basketInteractor.minOrderSumMenuCheck
        return price?.let { GeneralPrice(it) }
            ?: GeneralPrice(minRestaurantSum)
    }

    fun onActionBtnClick() {

        // null comes before the first check or outside delivery mode, and leads to the menu like
        // false.
        when (isUiInSumFitsState) {
            true -> {
                viewState.closeAndGoToPayment()
            }
            null, false -> {
                viewState.closeBasketAndGoToMenu()
            }
        }

        // Logged with the same label whichever branch ran.
        analytics.logEvent(TapButtonEvent("ПЕРЕЙТИ В МЕНЮ РЕСТОРАНА")
            .popup("recommendation"))
    }
}
