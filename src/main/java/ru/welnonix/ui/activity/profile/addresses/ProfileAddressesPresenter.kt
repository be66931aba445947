/*
 * Loads the user's delivery addresses through DeliveryAddressInteractor and maps each one to
 * UserDeliveryAddressPresentation. It pushes the list to the view with a flag for the 15-address
 * cap. Adding is gated on that cap, while editing and deleting are gated on network availability.
 * Dependencies are field-injected from the app component during construction. Subscriptions are
 * held by BasePresenter through disposables or connect.
 */
package ru.welnonix.ui.activity.profile.addresses

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import moxy.InjectViewState
import ru.welnonix.App
import ru.welnonix.R
import ru.welnonix.domain.interactor.address.DeliveryAddressInteractor
import ru.welnonix.mvp.UserDeliveryAddressPresentation
import ru.welnonix.mvp.base.BasePresenter
import ru.welnonix.mvp.model.model_impl.ResourceManager
import ru.welnonix.presentation.error.handler.AppErrorHandler
import ru.welnonix.presentation.mapper.UserAddressMapper
import ru.welnonix.util.NetworkUtils

@InjectViewState
class ProfileAddressesPresenter : BasePresenter<ProfileAddressesMvpView>() {
    init {
        // Fills every lateinit field below during construction, before any method can use them.
        App.getAppComponent().inject(this)
    }

    @Inject
    lateinit var deliveryAddressInteractor: DeliveryAddressInteractor

    @Inject
    lateinit var userAddressMapper: UserAddressMapper

    @Inject
    lateinit var errorHandler: AppErrorHandler

    @Inject
    lateinit var resourceManager: ResourceManager

    /**
     * Mapping runs inside map, before observeOn, so it happens on the io scheduler. The list is
     * preallocated to the source size. For example, 15 addresses give isLimitReached true, while
     * 14 give false. A failed load is reported through onErrorQuiet and leaves the view unchanged.
     */
    private fun getAddresses() {
        disposables.add(deliveryAddressInteractor.getDeliveryAddresses().map { addresses ->
            ArrayList<UserDeliveryAddressPresentation>(addresses.size).apply {
                addresses.forEach {
                    add(userAddressMapper.mapToView(it))
                }
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { addresses ->
                    // at most 15 addresses can be saved
                    viewState.showDeliveryAddresses(addresses, addresses.size >= 15)
                }, { errorHandler.onErrorQuiet(it) }
            ))
    }

    fun deleteAddress(address: UserDeliveryAddressPresentation) {
        // When offline, no request is made and the no_network string is reported through onError.
        if (NetworkUtils.isNetworkAvailable(resourceManager.context)) {
            connect(deliveryAddressInteractor.deleteAddress(userAddressMapper.mapFromView(address))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { getAddresses() },
                    { errorHandler.onError(it, null) }
                ))
        } else {
            errorHandler.onError(resourceManager.getString(R.string.no_network), null)
        }
    }

    fun onAddDeliveryAddressClick() {
        // Fetches the addresses again instead of trusting the list shown, so the cap is checked
        // against current data. With 14 addresses the add screen opens; with 15 or more nothing
        // happens.
        disposables.add(deliveryAddressInteractor.getDeliveryAddresses().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { addresses ->
                    if (addresses.size < 15) {
                        viewState.showAddDeliveryAddressScreen()
                    }
                }, { errorHandler.onErrorQuiet(it) }
            ))
    }

    fun onEditAddressClick(address: UserDeliveryAddressPresentation) {
        if (NetworkUtils.isNetworkAvailable(resourceManager.context)) {
            // The address must have an id; a null id throws NullPointerException.
            viewState.showEditAddressScreen(address.id ?: throw NullPointerException())
        } else {
            errorHandler.onError(resourceManager.getString(R.string.no_network), null)
        }
    }

    fun onResume() {
        // Called from the fragment's onResume, so each return to the screen triggers one load.
        getAddresses()
    }
}
