/*
 * Forwards recommendation-system events to the event API, one method per event kind, each passing
 * its request unchanged together with the same two JSON media-type arguments. Fifteen of the
 * twenty-two methods send the shared V2 request type, each to its own API method, while the
 * remaining event kinds use dedicated request types. No scheduler or error handling is added, so
 * callers pick threads and handle failures.
 */
package ru.welnonix.data.network.source

import app.network.api.RecSystemEventApi
import io.reactivex.Completable
import ru.welnonix.data.network.model.recommendation.event.JsonCartRenderEventRequest
import ru.welnonix.data.network.model.recommendation.event.JsonCartResponseEventRequest
import ru.welnonix.data.network.model.recommendation.event.JsonDishRenderEventRequest
import ru.welnonix.data.network.model.recommendation.event.JsonDishResponseEventRequest
import ru.welnonix.data.network.model.recommendation.event.JsonRequestEventRequest
import ru.welnonix.data.network.model.recommendation.event.JsonStartSessionEventRequest
import ru.welnonix.data.network.model.recommendation.event.JsonUpsaleCloseWindowRequest
import ru.welnonix.data.network.model.recommendation.event.v2.JsonRecSystemEventRequestV2

class RecommendationEventRemoteDataSource(
	private val api: RecSystemEventApi
) {
	/**
	 * The V2 methods share one request type, so only the API method called tells the events apart;
	 * swapping two calls would compile and silently route an event to another endpoint.
	 */
	fun sendRecSystemEventRequest(request: JsonRecSystemEventRequestV2): Completable {
		return api.sendRecSystemEventV2Denary(
			CONTENT_TYPE_JSON,
			ACCEPT_JSON,
			request
		)
	}

	/**
	 * Dish and cart render and response events each use a dedicated request type instead of the V2
	 * body.
	 */
	fun sendDishRenderEvent(request: JsonDishRenderEventRequest): Completable {
		return api.sendDishRenderEvent(
			CONTENT_TYPE_JSON,
			ACCEPT_JSON,
			request
		)
	}

	fun sendDishResponseEvent(request: JsonDishResponseEventRequest): Completable {
		return api.sendDishResponseEvent(
			CONTENT_TYPE_JSON,
			ACCEPT_JSON,
			request
		)
	}

	/**
	 * Despite the overlapping name, this sends a V2 body to an API method separate from the one
	 * used by sendDishResponseEvent and sendCartResponseEvent.
	 */
	fun sendRecSystemEventResponse(request: JsonRecSystemEventRequestV2): Completable {
		return api.sendRecSystemEventV2Duodenary(
			CONTENT_TYPE_JSON,
			ACCEPT_JSON,
			request
		)
	}

	fun sendRecSystemEventRecommend(request: JsonRecSystemEventRequestV2): Completable {
		return api.sendRecSystemEventV2Quaternary(
			CONTENT_TYPE_JSON,
			ACCEPT_JSON,
			request
		)
	}

	fun sendCartRenderEvent(request: JsonCartRenderEventRequest): Completable {
		return api.sendCartRenderEvent(
			CONTENT_TYPE_JSON,
			ACCEPT_JSON,
			request
		)
	}

	fun sendCartResponseEvent(request: JsonCartResponseEventRequest): Completable {
		return api.sendCartResponseEvent(
			CONTENT_TYPE_JSON,
			ACCEPT_JSON,
			request
		)
	}

	fun sendRecSystemEventClick(request: JsonRecSystemEventRequestV2): Completable {
		return api.sendRecSystemEventV2Senary(
			CONTENT_TYPE_JSON,
			ACCEPT_JSON,
			request
		)
	}

	fun sendRecSystemEventView(request: JsonRecSystemEventRequestV2): Completable {
		return api.sendRecSystemEventV2Septenary(
			CONTENT_TYPE_JSON,
			ACCEPT_JSON,
			request
		)
	}

	fun sendRecSystemEventOrder(request: JsonRecSystemEventRequestV2): Completable {
		return api.sendRecSystemEventV2Nonary(
			CONTENT_TYPE_JSON,
			ACCEPT_JSON,
			request
		)
	}

	fun sendRecSystemEventDismiss(request: JsonRecSystemEventRequestV2): Completable {
		return api.sendRecSystemEventV2Quindenary(
			CONTENT_TYPE_JSON,
			ACCEPT_JSON,
			request
		)
	}

	fun sendRecSystemEventShow(request: JsonRecSystemEventRequestV2): Completable {
		return api.sendRecSystemEventV2Secondary(
			CONTENT_TYPE_JSON,
			ACCEPT_JSON,
			request
		)
	}

	/**
	 * Session start has its own request type and API method, separate from the V2 events.
	 */
	fun sendStartSessionEvent(request: JsonStartSessionEventRequest): Completable {
		return api.sendStartSessionEvent(
			CONTENT_TYPE_JSON,
			ACCEPT_JSON,
			request
		)
	}

	fun sendRecSystemEventAdd(request: JsonRecSystemEventRequestV2): Completable {
		return api.sendRecSystemEventV2Quinary(
			CONTENT_TYPE_JSON,
			ACCEPT_JSON,
			request
		)
	}

	fun sendRecSystemEventRemove(request: JsonRecSystemEventRequestV2): Completable {
		return api.sendRecSystemEventV2Quattuordenary(
			CONTENT_TYPE_JSON,
			ACCEPT_JSON,
			request
		)
	}

	fun sendRecSystemEventSelect(request: JsonRecSystemEventRequestV2): Completable {
		return api.sendRecSystemEventV2Tertiary(
			CONTENT_TYPE_JSON,
			ACCEPT_JSON,
			request
		)
	}

	/**
	 * Distinct from sendRecSystemEventRequest: this takes JsonRequestEventRequest and calls a
	 * different API method.
	 */
	fun sendRequestEvent(request: JsonRequestEventRequest): Completable {
		return api.sendRequestEvent(
			CONTENT_TYPE_JSON,
			ACCEPT_JSON,
			request
		)
	}

	fun sendRecSystemEventUpdate(request: JsonRecSystemEventRequestV2): Completable {
		// Update is the only event routed to the V2 API method without a suffix.
		return api.sendRecSystemEventV2(
			CONTENT_TYPE_JSON,
			ACCEPT_JSON,
			request
		)
	}

	fun sendRecSystemEventError(request: JsonRecSystemEventRequestV2): Completable {
		return api.sendRecSystemEventV2Terdenary(
			CONTENT_TYPE_JSON,
			ACCEPT_JSON,
			request
		)
	}

	fun sendRecSystemEventTarget(request: JsonRecSystemEventRequestV2): Completable {
		return api.sendRecSystemEventV2Undenary(
			CONTENT_TYPE_JSON,
			ACCEPT_JSON,
			request
		)
	}

	/**
	 * The upsale close event uses its own request type rather than the V2 body.
	 */
	fun sendUpsaleCloseWindowEvent(request: JsonUpsaleCloseWindowRequest): Completable {
		return api.sendUpsaleCloseWindowEvent(
			CONTENT_TYPE_JSON,
			ACCEPT_JSON,
			request
		)
	}

	fun sendRecSystemEventClose(request: JsonRecSystemEventRequestV2): Completable {
		return api.sendRecSystemEventV2Octonary(
			CONTENT_TYPE_JSON,
			ACCEPT_JSON,
			request
		)
	}

	/**
	 * Both hold the same JSON media type, but each fills a different argument of every API call,
	 * so changing one alters only that argument in all twenty-two methods.
	 */
	companion object {
		private const val CONTENT_TYPE_JSON = "application/json"
		private const val ACCEPT_JSON = "application/json"
	}
}
