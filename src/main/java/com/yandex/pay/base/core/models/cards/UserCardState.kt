/*
 * Three states for user cards: Initial, Error, or Data wrapping the card list.
 */
package com.yandex.pay.base.core.models.cards

internal sealed interface UserCardState {

    object Initial : UserCardState

    object Error : UserCardState

    @JvmInline
    value class Data(val cards: List<UserCard>): UserCardState
}
