/*
 * Drives the challenge detail screen. It loads the dishes that count toward a challenge, keeps
 * only those present in the current menu, and pushes them to the view. Once onChallengeReady runs,
 * every menu-update event reloads that list. A delivery-address change empties the list. Two flags
 * shared between the load callback and the address observer track when a list is pending and
 * whether it should open when it arrives. The presenter also handles deactivation with a loading
 * state and error routing, and shows the completion dialog a single time.
 */
package ru.welnonix.feature.loyalty.challenge.detail

import analyticsevents.ChallengeDeactivatedEvent
import restaurant.GetCurrentRestaurantUseCase
import schedulers.SchedulerProvider
import app.interactor.CartAddressesInteractor
import app.feature.interactor.ChallengeModel
import ru.welnonix.domain.interactor.MainMenuInteractor
import app.analytics3.AnalyticsLogger
import app.resources.StringResources
import io.reactivex.Single
import javax.inject.Inject
import moxy.InjectViewState
import menu.HasOrderTypeChangedInSessionUseCase
import menu.ObserveMenuUpdatesUseCase
import ru.welnonix.R
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.common.error.handler.ErrorType
import ru.welnonix.common.error.handler.ExceptionMessageMapper
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.domain.interactor.ChallengeInteractor
import ru.welnonix.domain.model.loyalty.Challenge
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.feature.base.BasePresenter
import rx.android.scheduler.MainThreadSchedulers

@InjectViewState
class DetailChallengePresenter @Inject constructor(
    private val errorHandler: ErrorHandler,
    private val analytics: AnalyticsLogger,
    private val challengeModel: ChallengeModel,
    private val menuInteractor: MainMenuInteractor,
    private val resourceManager: StringResources,
    private val deliveryAddressInteractor: CartAddressesInteractor,
    private val messageConverter: ExceptionMessageMapper,
    private val getCurrentRestaurantUseCase: GetCurrentRestaurantUseCase,
    private val hasOrderTypeChangedInSessionUseCase: HasOrderTypeChangedInSessionUseCase,
    private val observeMenuUpdatesUseCase: ObserveMenuUpdatesUseCase
) : BasePresenter<ChallengeDetailView>() {

    /**
     * Set to true when the delivery address changes and cleared when a dish load succeeds.
     */
    private var deliveryMenuUpdateInProcess = false
    /**
     * While true, the next successful load also opens the dish list and then clears the flag, so
     * the list opens just once.
     */
    private var showMenuAfterUpdate = false

    private fun getChallengeDishes(challengeId: Int): Single<List<IDish>> {
        return challengeModel.getAppropriateDishes(challengeId)
    }

    private fun getMenuDishesAndSetToView(challengeId: Int) {
        // Zip waits for both the menu and the challenge dishes; if either source fails, the error
        // branch runs instead of the merge.
        connect(Single.zip(
            menuInteractor.getCategoriesWithDishes(), getChallengeDishes(challengeId)
        ) { categories, challengeGoods ->
            // Keep only the challenge dishes that are present in the current menu
            val dishList: MutableList<IDish> = mutableListOf()
            // Example: categories A{1,2} and B{2,3} with challenge dishes {2,3,5} give [2,2,3],
            // and distinct leaves [2,3]. Repeats are the same instances taken from challengeGoods,
            // so distinct removes them.
            categories.forEach { category ->
                val challengeGoodIds = category.includedDishes.map { it.id }
                val goodsByChallenge = challengeGoods.filter { challengeGoodIds.contains(it.id) }
                dishList.addAll(goodsByChallenge)
            }
            return@zip dishList.distinct()
        }
            .subscribeOn(SchedulerProvider.io())
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribe({
                deliveryMenuUpdateInProcess = false
                viewState.updateGoodList(it)
                if (showMenuAfterUpdate) {
                    showMenuAfterUpdate = false
                    viewState.showCurrentGoodList()
                }
            }, {
                // A failed load is reported quietly and only the loading indicator is cleared; the
                // current list stays as it is.
                errorHandler.onErrorQuiet(it)
                viewState.hideLoading()
            }))
    }

    private fun initObservers(challengeId: Int) {
        // Each event, successful or not, triggers a fresh dish load. Because doOnNext comes before
        // observeOn, the messages are sent on the thread the update stream emits on.
        connect(observeMenuUpdatesUseCase()
            .doOnNext {
                if (!it.isSuccessUpdate) {
                    val errorMessage = messageConverter.mapToErrorPair(
                        it.error ?: Throwable(), Message(resourceManager.getString(R.string.error_menu))
                    )
                    // Only the INFO type is shown as an info message; every other type is shown as
                    // an error.
                    when (errorMessage.second) {
                        ErrorType.INFO -> {
                            viewState.showInfoMessage(errorMessage.first)
                        }
                        else -> {
                            viewState.showErrorMessage(errorMessage.first)
                        }
                    }
                }
            }.observeOn(MainThreadSchedulers.mainThread())
            .subscribe({
                getMenuDishesAndSetToView(challengeId)
            }))
        // An address change empties the list on screen, and it stays empty until a later load
        // succeeds.
        connect(deliveryAddressInteractor.getCurrentAddressObservable()
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribe({
                deliveryMenuUpdateInProcess = true
                viewState.updateGoodList(mutableListOf<IDish>())
            }, { Logger.e(it) }))
    }

    /**
     * Loading is hidden on both paths. ChallengeError failures go to a dedicated view method,
     * while all other failures go to the general error handler.
     */
    fun deactivate(challenge: Challenge) {
        viewState.showLoading()
        connect(challengeModel.deactivate(challenge)
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribe({
                viewState.hideLoading()
                viewState.closeDetails()
                analytics.logEvent(ChallengeDeactivatedEvent(challenge.title))
            }, {
                viewState.hideLoading()
                if (it is ChallengeInteractor.ChallengeError) {
                    viewState.showDeactivationError(it)
                } else {
                    errorHandler.onError(it)
                }
            }))
    }

    fun onBuyChallengeDishesClick() {
        viewState.showCurrentGoodList()
    }

    fun onChallengeReady(challenge: Challenge) {
        // The notice is shown when the order type hasn't changed this session or the restaurant
        // lacks a correct long id, but loading still goes ahead.
        if (!hasOrderTypeChangedInSessionUseCase() || !getCurrentRestaurantUseCase().hasCorrectLongId())
            viewState.showNoInitialOrderType()
        getMenuDishesAndSetToView(challenge.id)
        initObservers(challenge.id)
    }

    /**
     * A null challenge counts as zero completions, so nothing is shown. Resetting completeCount on
     * the passed object stops the dialog from repeating if the same instance is passed again.
     */
    fun onStart(initialChallenge: Challenge?) {
        if ((initialChallenge?.completeCount ?: 0) > 0) {
            initialChallenge?.let {
                viewState.showChallengeComplete(it)
                it.completeCount = 0
            }
        }
    }

}
