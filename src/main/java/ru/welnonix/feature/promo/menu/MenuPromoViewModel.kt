/*
 * Shows one promo from the menu: the promo id comes from the saved state handle, the list from
 * PromoInteractor, and the result becomes one of the PromoScreenState cases in the state hub. The
 * screen starts as Loading, and loadPromo runs once, from onFirstCreated. When the stream ends or
 * is disposed, a popup-open event is logged with the name of the promo shown at that moment.
 * Closing is a one-off event pushed through a relay that the view observes.
 */
package ru.welnonix.feature.promo.menu

import ru.welnonix.domain.interactor.PromoInteractor
import state.store.StateHub
import statehub.StateHubImpl
import androidx.lifecycle.SavedStateHandle
import com.jakewharton.rxrelay2.PublishRelay
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Observable
import javax.inject.Inject
import ru.welnonix.mvp.model.model_impl.ResourceManager
import ru.welnonix.R
import ru.welnonix.common.analytics.common.AnalyticsTracker
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.common.foundation.vm.BaseViewModelWithLifecycleAware
import rx.observeOnMain
import rx.subscribeOnIo
import analyticsevents.PopupOpenEvent
import analyticsscreens.AnalyticsScreen

@HiltViewModel
class MenuPromoViewModel @Inject constructor(
    private val promoInteractor: PromoInteractor,
    private val errorHandler: ErrorHandler,
    private val savedInstanceState: SavedStateHandle,
    private val resourceManager: ResourceManager,
    private val analytics: AnalyticsTracker,
) : BaseViewModelWithLifecycleAware<SplashAnimationModel>() {

    /**
     * PublishRelay keeps no past values, so a Close pushed before the view subscribes to
     * observeEvents is not delivered.
     */
    private val events: PublishRelay<MenuPromoEvent> = PublishRelay.create()

    override val stateHub: StateHub<SplashAnimationModel> = StateHubImpl(
        initialState = SplashAnimationModel(
            screenState = PromoScreenState.Loading
        )
    )

    override fun onFirstCreated() {
        super.onFirstCreated()
        loadPromo()
    }

    private fun loadPromo() {
        // The id is read under the key menu_promo_id; without it the screen goes straight to the
        // not-exists message and nothing is subscribed.
        val promoId = savedInstanceState.get<Long>("menu_promo_id")
        if (promoId == null) {
            changeState {
                withState(PromoScreenState.Error.Message(resourceManager.getString(R.string.error_promo_is_not_exists)))
            }
            return
        }

        // The popup name is read from state inside doFinally, after the last result, so it is the
        // Content promo's name, or an empty string when any other state was set.
        connect(
            promoInteractor.promos
                .doFinally { trackPopup((state.screenState as? PromoScreenState.Content)?.promo?.name.orEmpty()) }
                .subscribeOnIo()
                .observeOnMain()
                .subscribe({ promoResult ->
                    val promos = promoResult.value
                    val promo = promos?.firstOrNull { it.id == promoId }
                    val error = promoResult.error

                    // A failure only hides the screen when there is nothing to show
                    val newState = when {
                        // Branch order decides the outcome; with promoId 5, an error with an empty
                        // or null list gives Empty, list [3, 5] gives Content even with an error,
                        // list [3] with an error gives the Dialog, and list [3] with no error
                        // gives the not-exists message.
                        error != null && promos.isNullOrEmpty() -> {
                            // Only this branch hands the result's error to errorHandler; the
                            // Dialog branch does not report it.
                            errorHandler.onError(error)
                            state.withState(PromoScreenState.Error.Empty)
                        }
                        promo != null -> {
                            state.withState(PromoScreenState.Content(promo = promo))
                        }
                        error != null -> {
                            state.withState(
                                PromoScreenState.Error.Dialog(
                                    title = resourceManager.getString(R.string.attention),
                                    message = resourceManager.getString(R.string.message_requesting_data_error),
                                )
                            )
                        }
                        else -> {
                            state.withState(PromoScreenState.Error.Message(resourceManager.getString(R.string.error_promo_is_not_exists)))
                        }
                    }
                    changeState {
                        newState
                    }
                }, { throwable ->
                    errorHandler.onError(throwable)
                    // Stream failures, as opposed to errors carried inside a result, always end in
                    // the Empty state.
                    changeState { withState(PromoScreenState.Error.Empty) }
                })
        )
    }

    private fun trackPopup(popupTitle: String) {
        analytics.log(
            PopupOpenEvent(
                screenName = AnalyticsScreen.MENU,
                popupName = popupTitle
            )
        )
    }

    fun closeScreen() {
        events.accept(MenuPromoEvent.Close)
    }

    fun observeEvents(): Observable<MenuPromoEvent> = events.hide()
}
