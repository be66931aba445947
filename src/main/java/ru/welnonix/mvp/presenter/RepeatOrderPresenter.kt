/*
 * Shows a past order and lets the user copy its items into the basket. initWithOrder stores the
 * order and calls updateOrderInfo. That method fills the address or restaurant title, checks the
 * order's items against the basket to show the content and a summed price, and locks the repeat
 * action when the basket is disabled. Observers started in init run updateOrderInfo again when the
 * current restaurant changes or, in delivery mode, when the selected address changes.
 * onRepeatClicked passes the order to repeatOrder, which locks the action while items are created
 * and closes the view on success. Every subscription is passed to connect.
 */
package ru.welnonix.mvp.presenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import moxy.InjectViewState

import ru.welnonix.App
import ru.welnonix.R
import ru.welnonix.data.repository.repository_impl.NewMenuManager
import ru.welnonix.data.repository.repository_impl.NewRestaurantRepository
import ru.welnonix.data.repository.repository_interface.UserRepository
import ru.welnonix.domain.interactor.MenuDeliveryInteractor
import ru.welnonix.mapper.business.BusinessToViewDishMapper
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.model.api.api_interface.IMyOrder
import ru.welnonix.mvp.model.model_impl.ResourceManager
import ru.welnonix.mvp.base.BasePresenter
import ru.welnonix.mvp.view.RepeatOrderView
import ru.welnonix.presentation.error.handler.AppErrorHandler
import ru.welnonix.refactor.interactor.BasketInteractor
import ru.welnonix.refactor.tmp.repository.wrapper.BasketItemWrapper
import ru.welnonix.util.Logger2

/**
 * Used the presentation logic of order repeat
 */
@InjectViewState
class RepeatOrderPresenter : BasePresenter<RepeatOrderView>() {
    /**
     * Stays null until initWithOrder is called. While it is null, updateOrderItems and
     * onRepeatClicked do nothing, and the queue text falls back to an empty string.
     */
    private var order: IMyOrder? = null
    @Inject lateinit var basketInteractor: BasketInteractor
    @Inject lateinit var newMenuManager: NewMenuManager
    @Inject lateinit var menuDeliveryInteractor: MenuDeliveryInteractor
    @Inject lateinit var newRestaurantRepository: NewRestaurantRepository
    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var errorHandler: AppErrorHandler
    @Inject lateinit var resourceManager: ResourceManager

    init {
        // Injection must come before initObservers, which reads the lateinit repositories at once;
        // in the other order that access would throw UninitializedPropertyAccessException.
        App.getAppComponent().inject(this)
        initObservers()
    }

    fun initWithOrder(order: IMyOrder?) {
        this.order = order
        updateOrderInfo()
        // Repeat is locked exactly when the order is not repeatable; a null order leaves the lock
        // state as it was.
        order?.apply { viewState.lockRepeat(!isRepeatable) }
    }

    private fun initObservers() {
        // Restaurant emissions that fail hasCorrectLongId are ignored, and stream errors go to
        // onErrorQuiet instead of a visible error.
        connect(newRestaurantRepository
                .getCurrentRestaurantObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { errorHandler.onErrorQuiet(it) }
                .subscribe { if (it.hasCorrectLongId()) updateOrderInfo() })

        connect(userRepository
                .selectedAddressObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Address changes matter only in delivery mode, because in pickup mode the
                    // title comes from the current restaurant.
                    if (newMenuManager.isDeliveryMode()) updateOrderInfo()
                })
    }

    private fun updateOrderInfo() {
        prepareTitles()
        updateOrderItems()
        // This check runs after the title and content requests are started, so a disabled basket
        // still shows the order but adds an error and locks repeat.
        if (!basketInteractor.isBasketEnabled) {
            viewState.showError(resourceManager.getString(R.string.checkout_change_restaurant_error_incorrect_restaurant))
            viewState.lockRepeat(true)
        }
    }

    private fun prepareTitles() {
        val isDelivery = newMenuManager.isDeliveryMode()
        if (isDelivery) {
            // In delivery mode the title arrives asynchronously from the selected address; in
            // pickup mode it is set at once from the restaurant name.
            connect(userRepository
                    .getSelectedDeliveryAddress()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess { viewState.updateAddressTexts(it.get().toString(), order?.orderQueue ?: "", isDelivery) }
                    .subscribe())
        } else {
            viewState.updateAddressTexts(newRestaurantRepository.getCurrentRestaurant().name, order?.orderQueue ?: "", isDelivery)
        }
    }

    fun onChangeAddress() {
        if (newMenuManager.isDeliveryMode()) {
            connect(menuDeliveryInteractor.getDeliveryAddresses2().toObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // The picker opens only if at least one address is active; otherwise the
                        // user is sent to add an address.
                        if (!it.isEmpty() && it.any { it.isActive }) {
                            viewState.showAddressPickerPopup()
                        } else {
                            viewState.showAddDeliveryAddress()
                        }
                    })
        } else {
            viewState.changeRestaurant()
        }
    }

    fun onRepeatClicked() {
        if (!basketInteractor.isBasketEnabled) {
            viewState.showError(resourceManager.getString(R.string.checkout_change_restaurant_error_incorrect_restaurant))
            return
        }
        order?.apply {
            if (basketInteractor.isBasketEnabled && isRepeatable) {
                // The order's delivery flag is set to the currently selected mode before copying,
                // so the items are built for the mode in use now.
                setIsDelivery(menuDeliveryInteractor.isDeliveryMode())
                repeatOrder(this)
            }
        }
    }

    private fun repeatOrder(order: IMyOrder) {
        // The lock is set when the subscription starts, and both the success and error branches
        // release it, so a failure does not leave repeat locked.
        connect(basketInteractor
                .createAvailableItemsFromHistory(order)
                .doOnSubscribe { viewState.lockRepeat(true) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    viewState.lockRepeat(false)
                    viewState.closeView()
                }, {
                    Logger2.e(it)
                    viewState.lockRepeat(false)
                    errorHandler.onError(resourceManager.getString(R.string.checkout_change_restaurant_error_cant_move_order), null)
                }))
    }

    private fun updateOrderItems() {
        order?.apply {
            // Each result is mapped to UI wrappers, which are shown and then summed. Errors go to
            // errorHandler, leaving the earlier content in place.
            connect(basketInteractor
                    .checkItemsFromHistory(this, arrayListOf(), arrayListOf(), arrayListOf())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { baskeItems ->
                                val basketItems = BusinessToViewDishMapper.getBasketUIWrappers(baskeItems)
                                viewState.setOrderContent(basketItems)
                                calculateActualPrice(basketItems)
                            },
                            { errorHandler.onError(it, null) }))
        }
    }

    /**
     * The total is built from each root dish's priceWithChild. For example, items at 250 and 120
     * give GeneralPrice(370), and an empty list gives GeneralPrice(0).
     */
    private fun calculateActualPrice(items: List<BasketItemWrapper>) {
        var totalPrice = 0L
        for (item in items) {
            totalPrice += item.rootDish.priceWithChild.actualPriceAsLong
        }
        viewState.updateTotalPrice(GeneralPrice(totalPrice))
    }
}
