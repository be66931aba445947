/*
 * Four outcomes of a default-card lookup; only the last one carries the user card.
 */
package com.yandex.pay.base.core.models.cards

internal sealed interface DefaultCardState {
    object NoData : DefaultCardState

    object NoCards : DefaultCardState

    object NoDefaultCard : DefaultCardState

    data class FoundCard(
        val card: UserCard,
    ) : DefaultCardState
}
