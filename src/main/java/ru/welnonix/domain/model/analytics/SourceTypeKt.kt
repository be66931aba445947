/*
 * Converts a SourceType into the EventSource used by the screen analytics layer. Several entries
 * share one target, so the SourceType cannot be recovered from the result.
 */
@file:JvmName("SourceTypeKt")

package ru.welnonix.domain.model.analytics

import analytics.screen.EventSource

fun SourceType.toEventSource(): EventSource =
    when (this) {
        SourceType.UPSALE_SCREEN -> EventSource.UPSALE_AFTER_DISH
        SourceType.DISH_DETAILS_UPSALE_BLOCK -> EventSource.DISH_DETAIL
        SourceType.MENU -> EventSource.MENU
        SourceType.LAST_ORDER -> EventSource.ORDER_REPEAT
        SourceType.BANNER -> EventSource.MENU
        SourceType.SEARCH -> EventSource.SEARCH
        SourceType.FAVORITES -> EventSource.FAVORITES
        SourceType.CART_UPSALE -> EventSource.CART_STEP_1
        SourceType.LOYALTY_PROGRAM -> EventSource.SPEND_CROWNS
        SourceType.COUPONS -> EventSource.COUPONS
        SourceType.CHALLENGE_DISHES -> EventSource.CHALLENGES
        SourceType.FIND_BY_CODE -> EventSource.SEARCH
        SourceType.CART_PROMO -> EventSource.CART_STEP_1
        SourceType.CART -> EventSource.CART_STEP_1
        SourceType.NEW_CART_UPSALE -> EventSource.CART_V2
    }
