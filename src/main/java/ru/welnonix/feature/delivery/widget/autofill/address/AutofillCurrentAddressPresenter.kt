/*
 * Handles the two buttons of the current-address popup. Cancel sends the widget to its cancel
 * target, while confirm picks between the address-available, address-selected and address-missing
 * targets. For authorized users the choice waits for the locally saved addresses, which are loaded
 * on an io thread and handled on the main thread. Otherwise it rests only on whether a current
 * delivery address exists. In each case the view is then asked to close.
 */
package ru.welnonix.feature.delivery.widget.autofill.address

import app.interactor.CartAddressesInteractor as DeliveryAddressInteractor
import analytics.AnalyticsCommander
import app.feature.interactor.AuthSessionInteractor
import events.ConfirmClickedEvent
import events.ScreenOpenedEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import moxy.InjectViewState
import moxy.MvpPresenter
import ru.welnonix.feature.delivery.widget.DeliveryWidgetRelay as WidgetInteractor
import ru.welnonix.feature.delivery.widget.navigation.WidgetNavigationTarget
import ru.welnonix.feature.delivery.widget.navigation.navigate
import deliveryaddress.GetDeliveryAddressesFromLocalUseCase
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

@InjectViewState
class AutofillCurrentAddressPresenter @Inject constructor(
    private val deliveryAddressInteractor: DeliveryAddressInteractor,
    private val authSessionInteractor: AuthSessionInteractor,
    private val widgetInteractor: WidgetInteractor,
    private val analyticsCommander: AnalyticsCommander,
    private val getDeliveryAddressesFromLocalUseCase: GetDeliveryAddressesFromLocalUseCase,
) : MvpPresenter<AutofillCurrentAddressView>() {

    private val disposables = CompositeDisposable()

    // Picks the next widget screen from the locally saved addresses
    private fun loadDeliveryAddresses() {
        // doFinally closes the popup once the result or error has been handled, so neither
        // callback calls closeScreen itself.
        getDeliveryAddressesFromLocalUseCase()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { viewState.closeScreen() }
            .subscribe(
                { addresses ->
                    val target = when {
                        // For example, a saved list of two addresses gives AddressesAvailable even
                        // with no current address, and an empty list with a current address set
                        // gives AddressSelected.
                        addresses.isNotEmpty() -> WidgetNavigationTarget.AddressesAvailable
                        deliveryAddressInteractor.getCurrentDeliveryAddress() != null -> WidgetNavigationTarget.AddressSelected
                        else -> WidgetNavigationTarget.AddressMissing
                    }
                    widgetInteractor.navigate(target)
                    disposables.dispose()
                },
                {
                    // If the local load fails, the saved list is ignored and the same
                    // current-address fallback as the unauthorized path is used.
                    val target = if (deliveryAddressInteractor.getCurrentDeliveryAddress() == null) {
                        WidgetNavigationTarget.AddressMissing
                    } else {
                        WidgetNavigationTarget.AddressSelected
                    }
                    widgetInteractor.navigate(target)
                    disposables.dispose()
                }
            )
            .also { disposables.add(it) }
    }

    fun onCancelClicked() {
        widgetInteractor.navigate(WidgetNavigationTarget.Cancel)
        analyticsCommander.track(ScreenOpenedEvent(), ScreenOpenedEvent::class)
        viewState.closeScreen()
    }

    fun onConfirmClicked() {
        if (authSessionInteractor.isAuthorized()) {
            loadDeliveryAddresses()
        } else {
            val target = if (deliveryAddressInteractor.getCurrentDeliveryAddress() == null) {
                WidgetNavigationTarget.AddressMissing
            } else {
                WidgetNavigationTarget.AddressSelected
            }
            widgetInteractor.navigate(target)
            viewState.closeScreen()
        }
        // This is tracked for both branches as soon as the choice starts, so for authorized users
        // it fires before the saved addresses arrive.
        analyticsCommander.track(ConfirmClickedEvent(), ConfirmClickedEvent::class)
    }
}
