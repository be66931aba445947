/*
 * Drives the delivery-address step of the basket. After injection, the init block subscribes for
 * the presenter's lifetime to an address-list stream from the interactor and pushes each list to
 * the view sorted by status. onResume separately loads the addresses together with the selection,
 * sorts them and tells the view whether the 15-address limit is reached. Adding an address first
 * checks the current count, and selecting one updates the interactor and the basket before
 * triggering a price recheck.
 */
package ru.welnonix.mvp.presenter.basket_three_steps

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import moxy.InjectViewState
import ru.welnonix.App
import ru.welnonix.R
import ru.welnonix.presentation.address.AddressesPresentation
import ru.welnonix.common.view.message.MessageHelper
import ru.welnonix.data.repository.repository_impl.NewRestaurantRepository
import ru.welnonix.data.repository.repository_interface.PrefsRepository
import ru.welnonix.domain.interactor.address.DeliveryAddressInteractor
import ru.welnonix.model.analytics.analytics_impl.event.ClickEvent
import ru.welnonix.model.analytics.analytics_impl.event.TapButtonEvent
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander
import ru.welnonix.model.api.api_impl.UserDeliveryAddress
import ru.welnonix.mvp.model.model_impl.ResourceManager
import ru.welnonix.mvp.base.BasePresenter
import ru.welnonix.mvp.view.basket_three_step.BasketDetailStepDeliveryView
import ru.welnonix.presentation.error.handler.AppErrorHandler
import ru.welnonix.refactor.interactor.BasketInteractor

@InjectViewState
class BasketDetailStepDeliveryPresenter : BasePresenter<BasketDetailStepDeliveryView>() {

    companion object {

        @JvmStatic
        val TAG = "BasketDetailStepDeliveryPresenter"
    }

    @Inject
    lateinit var prefsRepository: PrefsRepository
    @Inject
    lateinit var newRestaurantRepository: NewRestaurantRepository
    @Inject
    lateinit var deliveryAddressInteractor: DeliveryAddressInteractor
    @Inject
    lateinit var basketInteractor: BasketInteractor
    @Inject
    lateinit var analytics: IAnalyticsCommander
    @Inject
    lateinit var resourceManager: ResourceManager

    @Inject
    lateinit var errorHandler: AppErrorHandler

    init {
        // Injection has to run before anything else in init, because the subscription below reads
        // the lateinit deliveryAddressInteractor, and reading it uninjected would throw.
        App.getAppComponent().inject(this)

        val disposable = deliveryAddressInteractor.getUserAddressSubject()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list ->
                    val sorted = list.sortedWith(compareBy { it.status })
                    viewState.updateDeliveryAddresses(AddressesPresentation(sorted, null))
                })

        connect(disposable)
    }

    fun onResume() {
        updateDeliveryAddresses()
    }

    private fun updateDeliveryAddresses() {
        disposables.add(deliveryAddressInteractor.addressesWithSelected
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ addressesPresentation ->
                    (addressesPresentation.addresses as MutableList<UserDeliveryAddress>).sortWith(compareBy { it.status })
                    // The flag is true from 15 addresses up, so 15 gives true and 14 gives false,
                    // matching the limit checked in onAddDeliveryAddressClick.
                    viewState.showDeliveryAddresses(addressesPresentation, addressesPresentation.addresses.size >= 15)
                }) { throwable -> errorHandler.onError(throwable, null) })
    }

    fun onAddDeliveryAddressClick() {
        val disposable = deliveryAddressInteractor.deliveryAddresses
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ addresses ->
                    if (addresses.size < 15) {
                        viewState.showAddDeliveryAddressScreen()
                    } else {
                        MessageHelper.showMessage(viewState, resourceManager.getString(R.string.basket_message_max_15_addresses))
                    }
                }, { throwable -> errorHandler.onErrorQuiet(throwable) })
        disposables.add(disposable)
        // The analytics below run right away on every click, whatever the asynchronous count check
        // later decides; the same click event is sent to both Amplitude and AppMetrica.
        val addAddressEvent = ClickEvent()
                .name("cart2_add_new_address")
        analytics.logAmplitudeEvent(addAddressEvent)
        analytics.logAppMetricaEvent(addAddressEvent)
        onButtonClickLog("ДОБАВИТЬ НОВЫЙ АДРЕС")
    }

    fun onButtonClickLog(name: String) {
        analytics.logEvent(TapButtonEvent(name).screen("cart2"))
    }

    fun onDeliveryAddressSelected(address: UserDeliveryAddress) {
        // The order matters: the selection is stored and the basket gets the new address id before
        // the price check runs. The address id must be non-null, or the !! throws.
        deliveryAddressInteractor.setSelectedDeliveryAddress(address)
        basketInteractor.setDeliveryAddressId(address.id!!)
        basketInteractor.checkPriceForBasketAsync()
    }
}
