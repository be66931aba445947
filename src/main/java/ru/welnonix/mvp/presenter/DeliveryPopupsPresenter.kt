/*
 * Presenter that reacts to NewMenuManager delivery status changes with popups. It shows a location
 * search popup while locating, then at most one address popup telling whether the address has
 * delivery. It also sends the add-address click to either the add screen or an auth prompt,
 * depending on whether the user is authorized.
 */
package ru.welnonix.mvp.presenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import javax.inject.Inject

import moxy.InjectViewState

import ru.welnonix.App
import ru.welnonix.data.repository.repository_impl.NewMenuManager
import ru.welnonix.data.repository.repository_interface.UserRepository
import ru.welnonix.mvp.base.BasePresenter
import ru.welnonix.mvp.view.DeliveryPopupsView

@InjectViewState
class DeliveryPopupsPresenter : BasePresenter<DeliveryPopupsView>() {

    @Inject
    lateinit var newMenuManager: NewMenuManager

    @Inject
    lateinit var userRepository: UserRepository

    /**
     * Set once an address popup has been shown and never cleared, so it lasts for this presenter
     * instance.
     */
    private var wasPopupShownThisSession: Boolean = false

    init {
        App.getAppComponent().inject(this)

        // The subscription comes after inject so that newMenuManager is set. Each status first
        // closes the search popup. For example, Locating closes and then reopens search; a
        // following DeliveryAddress closes search and shows the has-delivery popup; a later
        // Locating only closes search.
        connect(newMenuManager.deliveryStatusObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        Consumer { status ->
                            viewState.closeLocationSearchPopup()
                            if (wasPopupShownThisSession) return@Consumer

                            when (status) {
                                is NewMenuManager.DeliveryStatus.DefaultDeliveryAddress -> {
                                    viewState.showAddressNoDeliveryPopup(status.address)
                                    wasPopupShownThisSession = true
                                }
                                is NewMenuManager.DeliveryStatus.DeliveryAddress -> {
                                    viewState.showAddressHasDeliveryPopup(status.address)
                                    wasPopupShownThisSession = true
                                }
                                is NewMenuManager.DeliveryStatus.Locating ->
                                    viewState.showLocationSearchPopup()
                                else -> Unit
                            }
                        }
                )
        )
    }

    fun onAddAddressClick() {
        if (userRepository.isAuthorized) {
            viewState.showAddAddress()
        } else {
            viewState.showAuthToAddAddress()
        }
    }
}
