package ru.welnonix.feature.delivery.address.pick

import app.interactor.CartAddressesInteractor
import app.resources.StringResources
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import moxy.InjectViewState
import ru.welnonix.App
import ru.welnonix.R
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.common.ui.alert.Alert
import ru.welnonix.feature.base.BasePresenter
import ru.welnonix.model.api.api_impl.UserDeliveryAddress

/**
 * Lists the saved delivery addresses with the selected one marked; choosing an address makes it
 * the delivery address of the order. The presenter is made by its binder without arguments, so it
 * takes its dependencies from the application component.
 */
@InjectViewState
class AddressPickerPopupPresenter : BasePresenter<AddressPickerView>() {

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Dependencies {
        fun cartAddressesInteractor(): CartAddressesInteractor

        fun stringResources(): StringResources
    }

    private val dependencies = EntryPoints.get(App.appContext, Dependencies::class.java)
    private val deliveryAddressInteractor = dependencies.cartAddressesInteractor()
    private val resourceManager = dependencies.stringResources()

    private var addressesCount = 0

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadAddresses(null)
    }

    /**
     * Active addresses come first. [selectedAddress] replaces the stored selection, as for an
     * address that was just added.
     */
    private fun loadAddresses(selectedAddress: UserDeliveryAddress?) {
        deliveryAddressInteractor.loadCartAddresses()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewState.showLoading() }
            .doFinally { viewState.hideLoading() }
            .subscribe({ presentation ->
                addressesCount = presentation.addresses.size
                viewState.setAddresses(
                    presentation.addresses.sortedBy { it.isInactive },
                    selectedAddress ?: presentation.selectedAddress
                )
            }, { error ->
                Logger.e(error)
                viewState.showAlert(Alert.Error(resourceManager.getString(R.string.error_add_address)))
            })
            .connect()
    }

    fun onAddressSelected(address: UserDeliveryAddress) {
        deliveryAddressInteractor.saveSelectedAddressId(address)
            .subscribeOn(Schedulers.io())
            .subscribe({}, { error -> Logger.e(error) })
            .connect()
    }

    /**
     * A user keeps at most [MAX_ADDRESSES_COUNT] addresses; past that the popup says so instead.
     */
    fun addAddressClick() {
        if (addressesCount < MAX_ADDRESSES_COUNT) {
            viewState.openAddressAdd()
        } else {
            viewState.showAlert(Alert.TextAlert(resourceManager.getString(R.string.addresses_limit_exceeded)))
        }
    }

    /**
     * Called after the add or edit screen closes; a new address becomes the selected one.
     */
    fun onAddressAdded(address: UserDeliveryAddress?) {
        loadAddresses(address)
    }

    private companion object {
        const val MAX_ADDRESSES_COUNT = 15
    }
}
