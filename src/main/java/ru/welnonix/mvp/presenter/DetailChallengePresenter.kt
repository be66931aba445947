/*
 * Drives the challenge detail screen. When onChallengeReady runs, it logs an analytics event,
 * decides whether to prompt for an order type, loads the menu and the challenge's dishes together
 * and shows their overlap, and then subscribes to the menu, menu-mode and delivery-address
 * streams. Two flags are shared between those streams and the user callbacks, so that the good
 * list opens only after a delivery address change has reloaded it. Every subscription is handed to
 * connect, and the error handler is bound to the view for as long as the view is attached.
 */
package ru.welnonix.mvp.presenter

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import moxy.InjectViewState
import ru.welnonix.App
import ru.welnonix.R
import ru.welnonix.data.repository.repository_impl.NewMenuManager
import ru.welnonix.data.repository.repository_impl.NewRestaurantRepository
import ru.welnonix.data.repository.repository_interface.PrefsRepository
import ru.welnonix.data.repository.repository_interface.UserRepository
import ru.welnonix.domain.interactor.MenuDeliveryInteractor
import ru.welnonix.model.analytics.analytics_impl.event.OpenScreenEvent
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander
import ru.welnonix.model.api.api_impl.Challenge
import ru.welnonix.model.api.api_interface.IDish
import ru.welnonix.model.api.api_interface.IDishCategory
import ru.welnonix.model.other.DeliveryOrderType
import ru.welnonix.mvp.model.model_interface.ChallengeModel
import ru.welnonix.mvp.model.model_interface.MenuModel
import ru.welnonix.mvp.model.model_impl.ResourceManager
import ru.welnonix.mvp.base.BasePresenter
import ru.welnonix.mvp.model.model_impl.ChallengeInteractor
import ru.welnonix.mvp.view.ChallengeDetailView
import ru.welnonix.presentation.error.handler.AppErrorHandler
import ru.welnonix.util.Logger2

@InjectViewState
class DetailChallengePresenter : BasePresenter<ChallengeDetailView>() {

    @Inject
    lateinit var challengeModel: ChallengeModel

    @Inject
    lateinit var menuModel: MenuModel

    @Inject
    lateinit var resourceManager: ResourceManager

    @Inject
    lateinit var analytics: IAnalyticsCommander

    @Inject
    lateinit var menuDeliveryInteractor: MenuDeliveryInteractor

    @Inject
    lateinit var newMenuManager: NewMenuManager

    @Inject
    lateinit var newRestaurantRepository: NewRestaurantRepository

    @Inject
    lateinit var errorHandler: AppErrorHandler

    @Inject
    lateinit var prefsRepository: PrefsRepository

    @Inject
    lateinit var userRepository: UserRepository

    /**
     * Set when an address arrives or the address list loads for picking, and cleared only by a
     * successful dish reload. While it is true, closing the picker defers showing the list.
     */
    private var deliveryMenuUpdateInProcess = false
    /**
     * Holds a deferred request to show the list. The next successful reload consumes it and resets
     * it.
     */
    private var showMenuAfterUpdate = false

    init {
        // Fills every @Inject field. It must run before any of them is read, or the lateinit
        // access throws.
        App.getAppComponent().inject(this)
    }

    override fun attachView(view: ChallengeDetailView?) {
        super.attachView(view)
        // The view must be non-null here, because the !! throws otherwise.
        errorHandler.attachView(view!!)
    }

    override fun detachView(view: ChallengeDetailView?) {
        super.detachView(view)
        errorHandler.detachView(view!!)
    }

    fun deactivate(challenge: Challenge) {
        val subscription = challengeModel.deactivate(challenge)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // закрываемся
                viewState.closeDetails()
            }, {
                viewState.hideLoading()
                // A ChallengeError gets a message specific to this screen, and any other failure
                // goes to the shared handler.
                if (it is ChallengeInteractor.ChallengeError) {
                    viewState.showDeactivationError(it)
                } else {
                    errorHandler.onError(it, null)
                }
            })

        connect(subscription)
    }

    fun onStart(initialChallenge: Challenge?) {
        // A null challenge counts as 0, so the completion screen appears only for a count of at
        // least 1.
        if (initialChallenge?.completeCount ?: 0 > 0) {
            viewState.showChallengeComplete(initialChallenge!!)
        }
    }

    fun onChallengeReady(challengeId: Int) {
        logChallengeDetails(challengeId)
        // The order-type prompt appears unless the mode was changed this session and the current
        // restaurant has a correct id. For example, a changed mode with no restaurant chosen still
        // prompts.
        if (newMenuManager.menuModeWasChangedInSession) {
            if (!newRestaurantRepository.getCurrentRestaurant().hasCorrectLongId()) {
                viewState.showNoInitialOrderType()
            }
        } else {
            viewState.showNoInitialOrderType()
        }

        // The load runs once here, and initObservers repeats it after every menu update.
        getMenuDishesAndSetToView(challengeId)
        initObservers(challengeId)
    }

    fun onBuyChallengeDishesClick() {
        val orderType = newMenuManager.menuMode.deliveryOrderType
        // Until the mode changes this session, the dialog always opens. After that, delivery or a
        // selected restaurant goes straight to the list, while pickup with no restaurant reopens
        // the dialog.
        if (!newMenuManager.menuModeWasChangedInSession) {
            viewState.showOrderTypeDialog()
        } else if (orderType == DeliveryOrderType.DELIVERY || !isRestaurantNotSelected()) {
            viewState.showCurrentGoodList()
        } else {
            viewState.showOrderTypeDialog()
        }
    }

    fun onAddressPickerPopupClosed() {
        // If an address change is still reloading the menu, the list opens from the reload's
        // success callback instead.
        if (!deliveryMenuUpdateInProcess) {
            viewState.showCurrentGoodList()
        } else {
            showMenuAfterUpdate = true
        }
    }

    fun onResultAuthToAddAddress() {
        // Continues only if the user ended up logged in, so a cancelled auth does nothing.
        if (userRepository.isAuthorized()) {
            showAddressPickerOrAddAddress()
        }
    }

    private fun getMenuDishesAndSetToView(challengeId: Int) {
        // Both sources must succeed. If either fails, loading is hidden and the list is left as
        // is. Each category keeps only the dishes also in the challenge list, and duplicates
        // across categories are then dropped. For example, categories [A,B] and [B,C] with
        // challenge dishes [B,C,D] give [B,C], in category order.
        val subscription = Single.zip(
            getDishesMenu(),
            getChallengeDishes(challengeId),
            BiFunction<List<IDishCategory>, List<IDish>, List<IDish>> { categories, challengeDishes ->
                categories
                    .flatMap { dishCategory -> dishCategory.includedGoods.intersect(challengeDishes) }
                    .distinct()
            }
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A successful reload ends any pending address-driven update.
                deliveryMenuUpdateInProcess = false

                viewState.updateGoodList(it)

                // A pending show request is honoured once and then cleared.
                when (showMenuAfterUpdate) {
                    true -> {
                        showMenuAfterUpdate = false
                        viewState.showCurrentGoodList()
                    }
                    else -> Unit
                }
            }, {
                errorHandler.onErrorQuiet(it)
                viewState.hideLoading()
            })

        connect(subscription)
    }

    private fun getDishesMenu(): SingleSource<List<IDishCategory>> {
        // singleOrError needs observableCategories to emit exactly once and complete. No item, or
        // a second item, becomes an error.
        return menuModel.observableCategories()
            .concatMapSingle { categories ->
                menuModel.getCategoryDishes(categories)
            }
            .singleOrError()
    }

    private fun getChallengeDishes(challengeId: Int): Single<List<IDish>> {
        return challengeModel.getAppropriateDishes(challengeId)
    }

    private fun initObservers(challengeId: Int) {
        val menuSubscription = menuModel.menuUpdateObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // A failed update still reloads the list, after showing the message.
                if (!it.isSuccessUpdate)
                    errorHandler.onError(resourceManager.getString(R.string.no_menu_dishes_in_current_restaurant), null)
            }
            .subscribe {
                getMenuDishesAndSetToView(challengeId)
            }

        connect(menuSubscription)

        val modeSubscription = menuModel.menuModeObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Switching to delivery asks for login first. Otherwise it opens the picker or the
                // add-address screen.
                if (it.deliveryOrderType == DeliveryOrderType.DELIVERY) {
                    if (!userRepository.isAuthorized()) {
                        viewState.showAuthToAddAddress()
                    } else {
                        showAddressPickerOrAddAddress()
                    }
                }
            }, Logger2::e)

        connect(modeSubscription)

        val addressSubscription = menuModel.deliveryAddressObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Empties the list and marks an update in progress until the next successful dish
                // reload.
                deliveryMenuUpdateInProcess = true
                viewState.updateGoodList(ArrayList())
            }, Logger2::e)

        connect(addressSubscription)
    }

    private fun showAddressPickerOrAddAddress() {
        val addressesSubscription = menuDeliveryInteractor.getDeliveryAddresses2()
            .toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { deliveryAddresses ->
                deliveryMenuUpdateInProcess = true

                // The picker opens when at least one address is active. An empty list or
                // all-inactive addresses lead to adding one.
                when (deliveryAddresses.any { it.isActive }) {
                    true -> viewState.showAddressPickerPopup()
                    else -> viewState.showAddDeliveryAddress()
                }
            }

        connect(addressesSubscription)
    }

    private fun isRestaurantNotSelected(): Boolean {
        // True when the current restaurant lacks a correct id.
        return !newRestaurantRepository.getCurrentRestaurant().hasCorrectLongId()
    }

    private fun logChallengeDetails(challengeId: Int) {
        // The same event goes to both Amplitude and AppMetrica.
        val event = OpenScreenEvent()
            .open("challenge")
            .put("challenge_id", challengeId)
        analytics.logAmplitudeEvent(event)
        analytics.logAppMetricaEvent(event)
    }
}
