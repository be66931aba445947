package ru.welnonix.feature.menu.upsale

import analytics.screen.EventSource
import analytics.upsale.CloseButtonClickEvent
import analytics.upsale.SkipButtonClickEvent
import analytics.upsale.UpsaleAddEvent
import analytics.upsale.UpsaleDeleteEvent
import analytics.upsale.UpsaleScreenViewEvent
import app.analytics3.AnalyticsLogger
import app.resources.StringResources
import io.reactivex.Single
import javax.inject.Inject
import moxy.InjectViewState
import repository.DishRepository2
import ru.welnonix.R
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.domain.model.common.IId
import ru.welnonix.domain.model.menu.ICatalogDish
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.menu.modifier.IModifier
import ru.welnonix.domain.model.order.cart.CartChangeResultStatus
import ru.welnonix.domain.use_case.upsale.impl.GetUpsaleDishesUseCase
import ru.welnonix.domain.use_case.upsale.impl.SaveUpsaleInCartUseCase
import ru.welnonix.feature.base.BasePresenter
import ru.welnonix.model.api.api_impl.GeneralPrice
import rx.android.scheduler.MainThreadSchedulers
import schedulers.SchedulerProvider

/**
 * The upsale screen shown after a dish or a coupon was added: the dishes recommended for the
 * parent, each one put straight into the cart as an upsale of the parent when its count changes.
 */
@InjectViewState
class UpsaleAddPresenter @Inject constructor(
    private val dishRepository: DishRepository2,
    private val getUpsaleDishesUseCase: GetUpsaleDishesUseCase,
    private val saveUpsaleInCartUseCase: SaveUpsaleInCartUseCase,
    private val cartInteractor: CartInteractor,
    private val analytics: AnalyticsLogger,
    private val resources: StringResources,
    private val errorHandler: ErrorHandler,
) : BasePresenter<UpsaleAddView>() {

    private var upsaleParent: UpsaleParent? = null

    /**
     * The shown dishes with the counts this screen has put into the cart.
     */
    private val upsaleDishes: MutableList<IDish> = mutableListOf()

    /**
     * Public ids of the dishes whose cart change is in flight; taps on them are dropped meanwhile.
     */
    private val savingDishIds: MutableSet<IId> = mutableSetOf()

    private var isCartUpdated: Boolean = false

    private val eventSource: EventSource
        get() = if (upsaleParent is UpsaleParent.DishParent) EventSource.UPSALE_AFTER_DISH else EventSource.UPSALE_AFTER_COUPON

    private val title: String
        get() = resources.getString(R.string.interactor_recommendations_category_default_name)

    fun onExtrasReceived(parent: UpsaleParent) {
        upsaleParent = parent
    }

    /**
     * Loads the parent dish and the dishes recommended for it. A parent that is not in the menu
     * gives an empty list, which closes the screen.
     */
    fun fillContentEvent() {
        val parent = upsaleParent ?: run {
            viewState.closeUpsaleAddFragment(false)
            return
        }

        dishRepository.getDishById(parent.upsaleParentId)
            .flatMap { dish ->
                if (dish.isPresent) getUpsaleDishesUseCase(dish.get()) else Single.just(emptyList())
            }
            .subscribeOn(SchedulerProvider.io())
            .observeOn(MainThreadSchedulers.mainThread())
            .doOnSubscribe { viewState.showLoading() }
            .doFinally { viewState.hideLoading() }
            .subscribe(
                { dishes ->
                    upsaleDishes.clear()
                    upsaleDishes.addAll(dishes)
                    viewState.showUpsaleItem(dishes)
                },
                { error ->
                    errorHandler.onError(error)
                    viewState.closeUpsaleAddFragment(false)
                }
            )
            .connect()
    }

    fun contentFilledEvent() {
        viewState.setTitleAndSubtitle(title, upsaleParent?.upsaleParentName)
        updateCartButton()
    }

    fun logUpsaleScreenViewEvent() {
        analytics.log(UpsaleScreenViewEvent(title))
    }

    /**
     * Nothing is recommended for this parent, so the screen closes with the cart untouched.
     */
    fun onEmptyCategoryEvent() {
        viewState.closeUpsaleAddFragment(false)
    }

    fun getGoodCount(dish: IDish): Int =
        upsaleDishes.find { it.id == dish.id }?.count ?: 0

    fun addGoodEvent(dish: IDish) {
        val upsale = takeUpsaleIfNotSaving(dish) ?: return
        if (upsale.count >= upsale.maxCount) return

        saveUpsaleDishInCart(upsale, upsale.count + 1)
    }

    fun removeGoodEvent(dish: IDish) {
        val upsale = takeUpsaleIfNotSaving(dish) ?: return
        if (upsale.count <= 0) return

        saveUpsaleDishInCart(upsale, upsale.count - 1)
    }

    /**
     * The result of the dish details screen opened for an upsale with modifiers: the upsale is
     * saved again with the chosen modifiers and count. Without modifiers nothing changes.
     */
    fun onUpsaleDishReturn(
        dishOptionInitialId: IId?,
        quantity: Int,
        selectedProductModifiers: List<IModifier>?,
    ) {
        val upsale = upsaleDishes.find { it.publicId == dishOptionInitialId } ?: return
        if (selectedProductModifiers.isNullOrEmpty()) return

        saveUpsaleDishInCart(upsale, quantity, selectedProductModifiers)
    }

    fun onSkipEvent() {
        analytics.log(SkipButtonClickEvent(eventSource))
        viewState.closeUpsaleAddFragment(isCartUpdated)
    }

    fun onCloseEvent() {
        analytics.log(CloseButtonClickEvent(eventSource))
        viewState.closeUpsaleAddFragment(isCartUpdated)
    }

    /**
     * The upsales are already in the cart, so the button only leaves the screen.
     */
    fun addToCartEvent() {
        viewState.closeUpsaleAddFragment(true)
    }

    /**
     * Once the screen is left after a change, the cart price is checked again.
     */
    fun onStop() {
        if (isCartUpdated) cartInteractor.checkPriceForCartAsync()
    }

    private fun takeUpsaleIfNotSaving(dish: IDish): IDish? =
        upsaleDishes.find { it.id == dish.id }?.takeIf { !savingDishIds.contains(it.publicId) }

    private fun saveUpsaleDishInCart(
        upsaleDish: IDish,
        newCount: Int,
        newSelectedModifiers: List<IModifier>? = null,
    ) {
        val parent = upsaleParent ?: return
        val oldCount = upsaleDish.count

        val newUpsaleDish = upsaleDish.copy().apply {
            count = newCount
            if (newSelectedModifiers != null) (this as? ICatalogDish)?.selectedModifiers = newSelectedModifiers
            sourceType = SourceType.UPSALE_SCREEN
        }

        saveUpsaleInCartUseCase(newUpsaleDish, parent.upsaleParentCode, oldCount, newSelectedModifiers != null)
            .subscribeOn(SchedulerProvider.io())
            .observeOn(MainThreadSchedulers.mainThread())
            .doOnSubscribe { savingDishIds.add(upsaleDish.publicId) }
            .doFinally { savingDishIds.remove(upsaleDish.publicId) }
            .subscribe(
                { status ->
                    if (status.isBreakRules) {
                        showRuleBreak(status)
                    } else {
                        onUpsaleSaved(upsaleDish, newUpsaleDish, oldCount)
                    }
                },
                { error -> errorHandler.onError(error) }
            )
            .connect()
    }

    private fun onUpsaleSaved(oldDish: IDish, newDish: IDish, oldCount: Int) {
        val index = upsaleDishes.indexOfFirst { it.id == oldDish.id }
        if (index != -1) upsaleDishes[index] = newDish
        isCartUpdated = true

        viewState.showGoodCountChanged(newDish)
        updateCartButton()

        val parentName = upsaleParent?.upsaleParentName.orEmpty()
        val price = newDish.price.actualPriceAsLong / 100f
        if (newDish.count > oldCount) {
            analytics.log(UpsaleAddEvent(parentName, eventSource, newDish.name, price))
        } else if (newDish.count < oldCount) {
            analytics.log(UpsaleDeleteEvent(parentName, eventSource, newDish.name, price))
        }

        // A dish with modifiers that has just been added is offered its details screen.
        if (oldCount == 0 && newDish.count > 0 && (newDish as? ICatalogDish)?.modifierId != null) {
            viewState.showModifiersOfferPopup(newDish)
        }
    }

    /**
     * The button shows the price of the upsales added on this screen, or the skip state while
     * there are none.
     */
    private fun updateCartButton() {
        val price = GeneralPrice()
        upsaleDishes.forEach { dish -> repeat(dish.count) { price.addPrice(dish.price) } }

        if (upsaleDishes.any { it.count > 0 }) {
            viewState.setCartPrice(price.actualPriceAsString)
        } else {
            viewState.setAddCartButtonVisibility(false)
        }
    }

    private fun showRuleBreak(status: CartChangeResultStatus) {
        val message = when (status) {
            CartChangeResultStatus.RULE_MAX_PRICE_EXCEEDED -> resources.getFormattedString(
                R.string.total_max_limit_reached,
                cartInteractor.getCartMaxPriceLimit().getFormattedActualPriceAsString(false)
            )
            else -> resources.getString(R.string.cart_max_dish_count_reached)
        }
        viewState.showError(message, null)
    }
}
