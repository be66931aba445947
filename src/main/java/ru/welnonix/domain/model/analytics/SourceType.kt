/*
 * Maps each screen or block where a dish was picked to the string sent as its analytics source,
 * and back again.
 */
package ru.welnonix.domain.model.analytics

import java.io.Serializable

enum class SourceType(val source: String) : Serializable {
    UPSALE_SCREEN("dish_upsale"),
    DISH_DETAILS_UPSALE_BLOCK("dish_upsale"),
    MENU("menu"),
    LAST_ORDER("last-order"),
    BANNER("banner"),
    SEARCH("search"),
    FAVORITES("favorites"),
    CART_UPSALE("bag_upsale"),
    NEW_CART_UPSALE("new_bag_upsale"),
    LOYALTY_PROGRAM("loyalty_program"),
    COUPONS("coupons"),
    CHALLENGE_DISHES("challenge_dishes"),
    FIND_BY_CODE("find_by_code"),
    CART_PROMO("cart_promo"),
    CART("cart");

    companion object {
        /**
         * Returns the first entry in declaration order whose source matches exactly, or null.
         * "dish_upsale" therefore yields UPSALE_SCREEN, never DISH_DETAILS_UPSALE_BLOCK.
         */
        fun getBy(source: String) = SourceType.entries.find { it.source == source }
    }
}
