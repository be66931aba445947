/*
 * Sealed marker for side effects of the card list screen; it declares no members.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardlist

internal sealed interface CardListSideEffect
