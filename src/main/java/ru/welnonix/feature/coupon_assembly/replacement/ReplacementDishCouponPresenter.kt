/*
 * Drives the screen for swapping a dish inside a coupon. On first attach it loads the current
 * group's replacement dishes off the main thread and renders them. It turns user actions into
 * selection, analytics and dialog calls. Coupon category, subcategory and name are mutable state
 * set through handleCouponParams, and they feed both the add event and the info dialog, so they
 * are null unless set first. Both background loads show loading on subscribe, hide it in
 * doFinally, and pass errors to the error handler.
 */
package ru.welnonix.feature.coupon_assembly.replacement

import schedulers.SchedulerProvider
import analytics.screen.EventSource
import app.analytics.RemoteConfigStore
import app.analytics.events4.ReplacementAddEvent
import app.analytics3.AnalyticsLogger
import app.feature.interactor.CouponAssemblyInteractor2
import javax.inject.Inject
import moxy.InjectViewState
import ru.welnonix.common.analytics.event.OpenPopupEvent
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.domain.model.menu.ICatalogDish
import ru.welnonix.model.api.api_interface.IDishInfo
import ru.welnonix.feature.base.BasePresenter
import rx.android.scheduler.MainThreadSchedulers

@InjectViewState
class ReplacementDishCouponPresenter @Inject constructor(
    private val couponAssemblyInteractor: CouponAssemblyInteractor2,
    private val configurationInteractor: RemoteConfigStore,
    private val errorHandler: ErrorHandler,
    private val analytics: AnalyticsLogger
) : BasePresenter<ReplacementDishCouponView>() {

    /**
     * Coupon context set only by handleCouponParams; it stays null until that call.
     */
    private var couponCategoryName: String? = null
    private var couponSubCategoryName: String? = null
    private var couponName: String? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Loading is shown on subscribe and hidden in doFinally, so it clears on success, on error
        // or when the subscription is disposed.
        connect(
            couponAssemblyInteractor.getReplacementDishesInCurrentGroup()
                .subscribeOn(SchedulerProvider.background())
                .observeOn(MainThreadSchedulers.mainThread())
                .doOnSubscribe { viewState.showLoading() }
                .doFinally { viewState.hideLoading() }
                .subscribe(
                    { viewState.renderDishes(it) },
                    { throwable -> errorHandler.onError(throwable) }
                )
        )
    }

    fun closeScreen() {
        viewState.closeScreen()
    }

    private fun logOpenPopupEvent(popupTitle: String) {
        val openPopupEvent = OpenPopupEvent(EventSource.DISH_REPLACEMENT, popupTitle)
        analytics.logOrder(openPopupEvent)
    }

    private fun logReplacementAddEvent() {
        // Returns without logging when there is no selected group or the group has no selected
        // dish.
        val selectedDish = couponAssemblyInteractor.getSelectedGroup()?.selectedDish ?: return
        // Total price of the selected modifiers, added to the dish price
        val modifierPriceSum = (selectedDish as? ICatalogDish)?.selectedModifiers?.filterNotNull()
            ?.sumOf { it.price.actualPriceAsLong * it.count } ?: 0L
        // The price is the dish price plus its modifiers. For example, a dish at 200 with
        // modifiers 50×2 and 30×1 gives 200 + 130 = 330. A null dish price leaves the price null,
        // and a dish that is not an ICatalogDish adds 0.
        val event = ReplacementAddEvent(
            menuCategory = couponCategoryName,
            menuSubcategory = couponSubCategoryName,
            name = couponName,
            itemName = selectedDish.name,
            price = selectedDish.price?.actualPriceAsLong?.plus(modifierPriceSum)
        )
        analytics.logEventWithSource(event, ReplacementAddEvent::class, false)
    }

    fun handleCouponParams(categoryName: String?, subCategoryName: String?, couponName: String?) {
        this.couponCategoryName = categoryName
        this.couponSubCategoryName = subCategoryName
        this.couponName = couponName
    }

    fun isUpsalePriceEnabled(): Boolean {
        return configurationInteractor.upsalePriceEnabled
    }

    fun selectDish(dishId: Long) {
        // Logging runs after the selection call, so it reads the selected dish as that call leaves
        // it. Any throw, including one from logging, skips closeScreen and goes to the error
        // handler.
        try {
            couponAssemblyInteractor.selectDishForReplaceInCoupon(dishId)
            logReplacementAddEvent()
            viewState.closeScreen()
        } catch (throwable: Throwable) {
            errorHandler.onError(throwable)
        }
    }

    /**
     * The load does not use upsalePrice; it is only carried through to the dialog.
     */
    fun showInfoDish(dishId: Long, upsalePrice: Long?) {
        connect(
            couponAssemblyInteractor.loadDishInfoToCache(dishId)
                .subscribeOn(SchedulerProvider.background())
                .observeOn(MainThreadSchedulers.mainThread())
                .doOnSubscribe { viewState.showLoading() }
                .doFinally { viewState.hideLoading() }
                .subscribe(
                    { dishInfo: IDishInfo -> handleDishInfoLoadSuccess(dishInfo, upsalePrice) },
                    { throwable -> errorHandler.onError(throwable) }
                )
        )
    }

    /**
     * The loaded info supplies only the popup title for analytics. The dialog gets the stored
     * coupon names and the upsale price.
     */
    private fun handleDishInfoLoadSuccess(dishInfo: IDishInfo, upsalePrice: Long?) {
        logOpenPopupEvent(dishInfo.name)
        viewState.openDishInfoDialog(
            couponCategoryName,
            couponSubCategoryName,
            couponName,
            upsalePrice
        )
    }
}
