/*
 * Drives an address picker popup. On first attach, and again whenever the view reports changed
 * addresses, it loads the delivery addresses and the saved address together, sorts the list by
 * status and passes both to the view. Picking an address writes its id to both the delivery
 * interactor and the basket. Adding an address checks the current count against a limit before
 * opening the add screen, and logs an analytics click every time.
 */
package ru.welnonix.mvp.presenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import moxy.InjectViewState
import ru.welnonix.App
import ru.welnonix.R
import ru.welnonix.data.repository.repository_interface.UserRepository
import ru.welnonix.domain.interactor.MenuDeliveryInteractor
import ru.welnonix.model.analytics.analytics_impl.event.ClickEvent
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander
import ru.welnonix.model.api.api_impl.UserDeliveryAddress
import ru.welnonix.mvp.model.model_impl.ResourceManager
import ru.welnonix.mvp.base.BasePresenter
import ru.welnonix.mvp.view.AddressPickerPopupView
import ru.welnonix.refactor.interactor.BasketInteractor

@InjectViewState
class AddressPickerPopupPresenter : BasePresenter<AddressPickerPopupView>() {

    init {
        App.getAppComponent().inject(this)
    }

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var analytics: IAnalyticsCommander

    @Inject
    lateinit var menuDeliveryInteractor: MenuDeliveryInteractor

    @Inject
    lateinit var resourceManager: ResourceManager

    @Inject
    lateinit var basketInteractor: BasketInteractor

    override fun onFirstViewAttach() {
        getAddresses()
    }

    private fun getAddresses() {
        // zipWith pairs the first emission of each source, so the view is updated only once both
        // the address list and the saved address have arrived; the list is sorted in place by
        // status before the pair is built.
        val disposable = menuDeliveryInteractor.getDeliveryAddresses2()
            .toObservable()
            .zipWith(
                menuDeliveryInteractor.getSavedAddress(),
                { t1, t2 ->
                    (t1 as MutableList<UserDeliveryAddress>).sortBy { it.status }
                    Pair(t1, t2)
                }
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                viewState.setAddresses(it.first, it.second)
            })

        connect(disposable)
    }

    fun onDeliveryAddressesChanged() {
        getAddresses()
    }

    fun onAddressSelected(address: UserDeliveryAddress) {
        // An address without an id is ignored, which leaves both the selection and the basket
        // unchanged.
        address.id?.let {
            menuDeliveryInteractor.setSelectedDeliveryAddress(it)
            basketInteractor.setDeliveryAddressId(it)
        }

    }

    fun onAddAddressClick() {
        val disposable = userRepository.deliveryAddresses
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ addresses ->
                // A user may keep fewer than 15 saved addresses
                if (addresses.size < 15) {
                    // For example, 14 saved addresses opens the add screen, while 15 shows the
                    // limit error.
                    viewState.openAddressAdd()
                } else {
                    viewState.showError(resourceManager.getString(R.string.addresses_limit_exceeded))
                }
            }, { error ->
                viewState.showError(resourceManager.getString(R.string.error_add_address))
                error.printStackTrace()
            })

        connect(disposable)

        // This runs right after subscribing rather than in the callback, so the click is logged
        // whether or not the add screen opens.
        logAddAddressClick()
    }

    private fun logAddAddressClick() {
        val clickEvent = ClickEvent()

        clickEvent.tryToLogAddAddressClick(analytics)
    }

}
