/*
 * Defines the analytics events of adding a card. Start opens the process, Challenge marks the user
 * challenge, Loading marks waiting for a status update from polling after the 3-D Secure result,
 * and Finished closes the process. Every event after Start carries time_from_begin: the Long
 * passed by the caller, written as a decimal string. Finished also reports whether the process
 * succeeded.
 */
package com.yandex.pay.base.metrica.events

private const val KEY_IS_SUCCESS = "is_success"

private const val MESSAGE_ADD_CARD_START = "Начинаем добавление карты"
private const val MESSAGE_ADD_CARD_CHALLENGE = "Начинаем челлендж пользователя при добавлении карты"
private const val MESSAGE_ADD_CARD_LOADING = "Получили success/fail по 3дс и ждем обновления статуса от поллинга"
private const val MESSAGE_ADD_CARD_FINISHED = "Завершаем добавление карты"

/**
 * Shared key for the elapsed time; the value is copied verbatim from the caller, so 1500 becomes
 * "1500" with no unit conversion.
 */
private const val ADDITIONAL_PARAM_TIME_FROM_BEGIN = "time_from_begin"

private const val EVENT_NAME_ADD_CARD_START = "add_card_start"
private const val EVENT_NAME_ADD_CARD_CHALLENGE = "add_card_challenge"
private const val EVENT_NAME_ADD_CARD_LOADING = "add_card_loading"
private const val EVENT_NAME_ADD_CARD_FINISHED = "add_card_finished"

public open class EventAddCardProcess(
    override val name: String,
    override val additionalParams: Map<String, String> = emptyMap(),
    override val description: String,
) : PayEvent(name, additionalParams = additionalParams, description) {

    /**
     * A singleton because it carries no parameters.
     */
    public object Start :
        EventAddCardProcess(
            name = EVENT_NAME_ADD_CARD_START,
            description = MESSAGE_ADD_CARD_START,
        )

    /**
     * A new instance is needed per report because the map depends on timeMillis.
     */
    public class Challenge(
        timeMillis: Long,
    ) : EventAddCardProcess(
            name = EVENT_NAME_ADD_CARD_CHALLENGE,
            additionalParams =
                mapOf(
                    ADDITIONAL_PARAM_TIME_FROM_BEGIN to timeMillis.toString(),
                ),
            description = MESSAGE_ADD_CARD_CHALLENGE,
        )

    public class Loading(
        timeMillis: Long,
    ) : EventAddCardProcess(
            name = EVENT_NAME_ADD_CARD_LOADING,
            additionalParams =
                mapOf(
                    ADDITIONAL_PARAM_TIME_FROM_BEGIN to timeMillis.toString(),
                ),
            description = MESSAGE_ADD_CARD_LOADING,
        )

    /**
     * Being a data class, its generated equals, hashCode and toString depend only on isSuccess and
     * timeMillis, not on the inherited name or map.
     */
    public data class Finished(
        val isSuccess: Boolean,
        val timeMillis: Long,
    ) : EventAddCardProcess(
            name = EVENT_NAME_ADD_CARD_FINISHED,
            additionalParams =
                mapOf(
                    KEY_IS_SUCCESS to isSuccess.toString(),
                    ADDITIONAL_PARAM_TIME_FROM_BEGIN to timeMillis.toString(),
                ),
            description = MESSAGE_ADD_CARD_FINISHED,
        )
}
