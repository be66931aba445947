/*
 * Reads each card binding status response and decides whether polling stops or goes on, emitting
 * binding states into the given collector as it goes. A "success" status emits Authorized with a
 * prefixed card id and stops. A wait-for-notification status lets process3dsState emit Loading or
 * a 3DS challenge and then retries. Any other status retries without emitting.
 */
package com.yandex.pay.base.network.usecases.cardbinding

import com.yandex.pay.base.core.models.cards.CardBindingState
import com.yandex.pay.core.network.models.CheckCardBindingResponseDto
import com.yandex.pay.core.network.models.cards.CardId
import com.yandex.pay.core.network.polling.PollingStep

import kotlinx.coroutines.flow.FlowCollector

internal class CardBindingPollingHandler(
    private val collector: FlowCollector<CardBindingState>,
) : suspend (CheckCardBindingResponseDto) -> PollingStep {

    override suspend fun invoke(response: CheckCardBindingResponseDto): PollingStep {
        when (response.status) {
            BINDING_STATUS_SUCCESS -> {
                // requireNotNull throws IllegalArgumentException if a success response carries no
                // cardId.
                collector.emit(CardBindingState.Authorized(
                    cardId = cardIdWorkaround(requireNotNull(response.cardId)),
                ))
                return PollingStep.Done
            }
            // After the 3DS handling, control falls through to the Retry below, so polling always
            // continues in this case.
            BINDING_STATUS_PROCEED_3DS -> process3dsState(response)
            else -> return PollingStep.Retry
        }
        return PollingStep.Retry
    }

    /**
     * Turns the card id from the check-status response into a card id by adding the card-x prefix.
     */
    private fun cardIdWorkaround(cardId: String): CardId = CardId("card-x$cardId")

    private suspend fun process3dsState(dto: CheckCardBindingResponseDto) {
        when (dto.status3ds) {
            // A finished 3DS result, success or failed, emits Loading and no challenge while the
            // binding waits for its final status.
            STATUS_3DS_SUCCESS, STATUS_3DS_FAILED -> {
                collector.emit(CardBindingState.Loading)
                return
            }
        }
        // Without a finished 3DS status or a redirect URL, nothing is emitted. While the response
        // stays the same, each poll emits the same challenge again.
        val redirectUrl = dto.redirectUrl ?: return
        collector.emit(CardBindingState.ThreeDSChallenge(
            challengeUrl = redirectUrl,
            headers = emptyMap(),
        ))
    }

    private companion object {
        const val STATUS_3DS_SUCCESS = "success"
        const val STATUS_3DS_FAILED = "failed"

        /**
         * BINDING_STATUS_SUCCESS and STATUS_3DS_SUCCESS share a value but are matched against
         * different fields: status and status3ds.
         */
        const val BINDING_STATUS_PROCEED_3DS = "wait_for_notification"
        const val BINDING_STATUS_SUCCESS = "success"
    }
}
