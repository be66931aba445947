/*
 * Loads one promo, picked by an id read from the SavedStateHandle, and exposes the result as
 * screen state plus a close event. The init block starts loading. A missing id ends at once in an
 * info message. Otherwise the full promo list is fetched and searched for the id, and the response
 * is mapped to success or to an error state. Two side effects hang off that request: a popup-open
 * analytics event when it ends, and a recommendation-system open event when the promo is found.
 */
package ru.welnonix.feature.promo.menu

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import app.events.EventHub
import eventhub.createEventHub
import events.EventsProvider
import app.feature.interactor.PromoInteractor2
import javax.inject.Inject
import app.resources.StringResources
import ru.welnonix.R
import ru.welnonix.model.api.api_interface.IPromo
import ru.welnonix.common.analytics.event.OpenPopupEvent
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.common.foundation.vm.DisposingVm
import ru.welnonix.domain.interactor.RecommendationEventsInteractor
import rx.observeOnMain as observeOnMainSingle
import app.rx2.RxUtils.subscribeOnIoCompletable
import app.rx2.RxUtils.subscribeOnIoSingle
import analytics.screen.EventSource
import state.store.StateHub
import statehub.createStateHub
import app.analytics3.AnalyticsLogger

@HiltViewModel
class MenuPromoVm @Inject constructor(
    private val promoInteractor: PromoInteractor2,
    private val errorHandler: ErrorHandler,
    private val savedInstanceState: SavedStateHandle,
    private val resourceManager: StringResources,
    private val analytics: AnalyticsLogger,
    private val recommendationEventsInteractor: RecommendationEventsInteractor
) : DisposingVm<MenuPromoState>(), EventsProvider {

    /**
     * Starts in LoadingState, so the view sees loading until loadPromo replaces it.
     */
    override val stateHub: StateHub<MenuPromoState> = createStateHub(StateHub, MenuPromoState(MenuPromoRequestState.LoadingState))
    private val eventHub: EventHub = createEventHub(this, EventHub)
    override fun observeEvents() = eventHub.observe()

    /**
     * Runs after stateHub is set, because Kotlin runs property initialisers and init blocks in
     * declaration order, and loadPromo changes state.
     */
    init {
        loadPromo()
    }

    private fun loadPromo() {
        val promoIdParam = "menu_promo_id"
        // Null when the screen was opened without this key, which leads to the early info-message
        // exit below.
        val promoId: Long? = savedInstanceState[promoIdParam]

        // No promo id was passed to the screen
        if (promoId == null) {
            changeState {
                copy(
                    promoRequestState = MenuPromoRequestState.ErrorState.InfoMessage(resourceManager.getString(R.string.text_error_common))
                )
            }
            return
        }

        // Look the promo up among the loaded ones
        connect(
            subscribeOnIoSingle(
                promoInteractor.getPromos()
                    .doFinally {
                        // doFinally runs once, when the Single ends or is disposed. The title is
                        // the promo name only if state already holds Success at that moment;
                        // otherwise it is an empty title.
                        logOpenPopupEvent(
                            popupTitle = (state.promoRequestState as? MenuPromoRequestState.Success)?.promo?.name.orEmpty()
                        )
                    }
            )
                .observeOnMainSingle()
                .subscribe(
                    { promoResponse ->
                        val promos = (promoResponse.data as? List<*>).orEmpty().filterIsInstance<IPromo>()
                        // If ids repeat, the first match wins; if nothing matches, promo is null.
                        val promo = promos.firstOrNull { it.id == promoId }
                        val error = promoResponse.error

                        val newState = state.run {
                            // Branch order matters. Example: with an error set and promos [id 5,
                            // id 7], promoId 7 gives Success, because only an error with an empty
                            // list gives NoResults. The same response with promoId 9 gives
                            // ErrorMessage. No error and no match gives InfoMessage.
                            when {
                                error != null && promos.isEmpty() -> { // Has an error and  there aren't any getting promos
                                    // The error is passed to errorHandler only here and in the
                                    // failure callback; the ErrorMessage branch shows text without
                                    // reporting it.
                                    errorHandler.onError(error)
                                    copy(
                                        promoRequestState = MenuPromoRequestState.ErrorState.NoResults
                                    )
                                }
                                promo != null -> { // The promo exists
                                    // Fire-and-forget: the state change below does not wait for
                                    // this send to finish.
                                    sendRecSystemPromoOpenEvent(
                                        source = EventSource.MENU,
                                        promo.name
                                    )
                                    copy(
                                        promoRequestState = MenuPromoRequestState.Success(promo)
                                    )
                                }
                                error != null -> { // The promo doesn't exist and promoResponse contains error exception
                                    copy(
                                        promoRequestState = MenuPromoRequestState.ErrorState.ErrorMessage(
                                            text = resourceManager.getString(R.string.text_error_title_global),
                                            description = resourceManager.getString(R.string.text_error_message_abstract)
                                        )
                                    )
                                }
                                else -> copy( // The promo doesn't exist but it is not an error
                                    promoRequestState = MenuPromoRequestState.ErrorState.InfoMessage(resourceManager.getString(R.string.text_error_common))
                                )
                            }
                        }
                        // The lambda ignores its receiver and sets the state built above.
                        changeState { newState }
                    },
                    {
                        // A failed Single ends in NoResults, the same state as an error response
                        // with no promos.
                        errorHandler.onError(it)
                        changeState {
                            copy(promoRequestState = MenuPromoRequestState.ErrorState.NoResults)
                        }
                    }
                )
        )
    }

    /**
     * Sends an OpenPopupEvent with the MENU source. It is called only from doFinally, so it fires
     * once per request.
     */
    private fun logOpenPopupEvent(popupTitle: String) {
        analytics.logEvent(
            OpenPopupEvent(
                source = EventSource.MENU,
                text = popupTitle
            )
        )
    }

    /**
     * A null promoName is sent as an empty name. The Completable is subscribed through connect
     * with no callbacks, so nothing here reacts to its result.
     */
    private fun sendRecSystemPromoOpenEvent(source: EventSource, promoName: String?) {
        connect(
            subscribeOnIoCompletable(
                recommendationEventsInteractor.sendPromoOpenEvent(
                    source = source.key,
                    promoName = promoName.orEmpty()
                )
            ).subscribe()
        )
    }

    fun closeScreen() {
        // Emits a one-shot event to collectors of observeEvents and does not change state.
        eventHub.emit(MenuPromoEvent.CloseScreen)
    }
}
