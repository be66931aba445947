/*
 * Sealed set of states for binding a card: idle states, loading, an authorized card id, a bound
 * UserCard, a failure with its Throwable, or a 3-DS challenge.
 */
package com.yandex.pay.base.core.models.cards

import com.yandex.pay.core.network.models.cards.CardId

internal sealed interface CardBindingState {
    object Initial : CardBindingState
    object Loading : CardBindingState
    object NotStarted : CardBindingState
    data class Authorized(val cardId: CardId) : CardBindingState
    data class Success(val card: UserCard) : CardBindingState
    data class Error(val exception: Throwable) : CardBindingState
    /**
     * Carries the challenge URL together with header name/value pairs to go with it.
     */
    data class ThreeDSChallenge(
        val challengeUrl: String,
        val headers: Map<String, String>,
    ) : CardBindingState
}
