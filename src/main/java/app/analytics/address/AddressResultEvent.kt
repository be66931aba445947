/*
 * Address result analytics event whose init writes source, result, rest number, delivery type and
 * address into the parameters at construction, using the constructor arguments or their defaults.
 * The create factory builds an event from only result and address. It then adds rest number and
 * delivery type afterwards unless the result is fail_request.
 */
package app.analytics.address

import analytics.screen.EventSource
import ru.welnonix.common.analytics.event.AnalyticsEvent

class AddressResultEvent(

    private var source: EventSource = EventSource.EMPTY,
    private val result: String? = null,
    private val restNumber: Long? = null,
    private val deliveryType: String? = null,
    private val address: String? = null,
) : AnalyticsEvent(EVENT_NAME) {

    companion object {
        private const val EVENT_NAME = "address_result"
        private const val PARAM_SOURCE = "source"
        private const val PARAM_RESULT = "result"
        private const val PARAM_REST_NUMBER = "rest_number"
        private const val PARAM_DELIVERY_TYPE = "delivery_type"
        private const val PARAM_ADDRESS = "address"

        fun create(result: String, address: String, deliveryType: String?, restNumber: Long?): AddressResultEvent {
            // При fail_request отсутствующие атрибуты не отправляем.
            return AddressResultEvent(
                result = result,
                address = address,
            ).apply {
                // create leaves source at EMPTY, and init has already put null rest number and
                // delivery type. This block puts the given values again, for example rest number
                // 12 for a "success" result, while "fail_request" skips it.
                if (result != "fail_request") {
                    put(PARAM_REST_NUMBER, restNumber)
                    put(PARAM_DELIVERY_TYPE, deliveryType)
                }
            }
        }
    }

    init {
        put(PARAM_SOURCE, source.key)
        put(PARAM_RESULT, result)
        put(PARAM_REST_NUMBER, restNumber)
        put(PARAM_DELIVERY_TYPE, deliveryType)
        put(PARAM_ADDRESS, address)
    }
}
