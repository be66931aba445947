/*
 * Loads one promo as soon as the view model is built, keyed by an id from saved state, and exposes
 * the outcome as DeliveryOfferInfoState. The state starts as Loading. The request runs on the IO
 * scheduler and delivers on main, and success or failure replaces the state. A doFinally hook then
 * logs the popup-open analytics event. A found promo also fires a recommendation event that
 * nothing waits for. closeScreen only sends a one-shot event.
 */
package ru.welnonix.feature.menu.delivery_offer

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import java.util.Optional

import analytics.screen.EventSource

import app.analytics3.AnalyticsLogger
import app.events.EventHub
import eventhub.createEventHub
import app.feature.interactor.PromoInteractor2
import app.resources.StringResources
import rx.observeOnMain as observeOnMainSingle
import rx.subscribeOnIo as subscribeOnIoCompletable
import rx.subscribeOnIo as subscribeOnIoSingle
import app.util.optional.getOrNull

import events.EventsProvider

import eventflow.EventFlow

import ru.welnonix.R
import ru.welnonix.common.analytics.event.OpenPopupEvent
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.common.foundation.vm.DisposingVm
import ru.welnonix.domain.interactor.RecommendationEventsInteractor
import ru.welnonix.model.api.api_interface.IPromo

import ru.welnonix.feature.menu.delivery_offer.DeliveryOfferAction.PromoRequestState

import state.store.StateHub
import statehub.createStateHub

@HiltViewModel
class DeliveryOfferViewModel @Inject constructor(
    private val promoInteractor: PromoInteractor2,
    private val errorHandler: ErrorHandler,
    private val savedInstanceState: SavedStateHandle,
    private val resourceManager: StringResources,
    private val analytics: AnalyticsLogger,
    private val recommendationEventsInteractor: RecommendationEventsInteractor
) : DisposingVm<DeliveryOfferInfoState>(),
    EventsProvider {
    override val stateHub = createStateHub(
        StateHub,
        DeliveryOfferInfoState(PromoRequestState.Loading)
    )

    private val events = createEventHub(this, this, EventHub)

    /**
     * Loading starts in the constructor, so the promo id must already be in the SavedStateHandle
     * when the view model is created.
     */
    init {
        loadPromo()
    }

    private fun loadPromo() {
        val promoId = savedInstanceState.get<Long>(KEY_PROMO_ID)
        // A missing id skips the request and shows the not-loaded message. No analytics event is
        // logged on this path, because the early return comes before the doFinally chain.
        if (promoId == null) {
            changeState {
                copy(
                    promoRequestState = PromoRequestState.PromoMessageState.InfoMessage(
                        resourceManager.getString(R.string.feature_nodoffer_message_info_not_loaded)
                    )
                )
            }
            return
        }

        promoInteractor.getPromoByDishCode(promoId.toInt())
            .subscribeOnIoSingle()
            .observeOnMainSingle()
            .doFinally {
                // doFinally runs after the subscriber's callback, so the state read here already
                // holds the result. Only a Success state yields a name. After an empty result, an
                // error, or disposal while still Loading, the event is logged with an empty name.
                val promoName = (state.promoRequestState as? PromoRequestState.Success)?.promo?.name
                logOpenPopupEvent(promoName ?: "")
            }
            .subscribe(::onPromoLoaded, ::onLoadError)
            .connect()
    }

    private fun logOpenPopupEvent(offerName: String) {
        val pageEvent = OpenPopupEvent(EventSource.MENU, offerName)
        analytics.log(pageEvent)
    }

    /**
     * Runs on IO and nothing waits for its result. A null name is sent as an empty string.
     */
    private fun sendRecSystemPromoOpenEvent(eventSource: EventSource, name: String?) {
        recommendationEventsInteractor.sendPromoOpenEvent(eventSource.key, name.orEmpty())
            .subscribeOnIoCompletable()
            .subscribe()
            .connect()
    }

    /**
     * An empty Optional gets the same not-loaded message as a missing id. The recommendation event
     * is sent only when a promo is present.
     */
    private fun onPromoLoaded(promoOptional: Optional<IPromo>) {
        val promo = promoOptional.getOrNull()
        val promoState = if (promo != null) {
            sendRecSystemPromoOpenEvent(EventSource.MENU, promo.name)
            PromoRequestState.Success(promo)
        } else {
            PromoRequestState.PromoMessageState.InfoMessage(
                resourceManager.getString(R.string.feature_nodoffer_message_info_not_loaded)
            )
        }
        changeState {
            state.copy(promoRequestState = promoState)
        }
    }

    /**
     * Errors go to the shared handler, and the state becomes None. None carries no text, unlike
     * the not-found message.
     */
    private fun onLoadError(error: Throwable) {
        errorHandler.onError(error)
        changeState {
            copy(promoRequestState = PromoRequestState.PromoMessageState.None)
        }
    }

    fun closeScreen() {
        events.send(DeliveryOfferAction.CloseScreen)
    }

    override fun observeEvents(): EventFlow = events.observe()

    companion object {
        // Saved-state key under which the screen's opener must store the promo id as a Long.
        private const val KEY_PROMO_ID = "delivery_offer_info_id"
    }
}
