/*
 * Lists the places a dish can be added from, each paired with a string code that getBy maps back
 * to the constant.
 */
package ru.welnonix.model.api.api_interface

enum class SourceType(val source: String) {

    DISH_UPSALE("dish_upsale"),
    MENU("menu"),
    LAST_ORDER("last-order"),
    BANNER("banner"),
    SEARCH("search"),
    BAG_UPSALE("bag_upsale"),
    FIND_BY_CODE("find_by_code");

    companion object {
        /**
         * Matching is exact and case-sensitive, and LAST_ORDER uses a hyphen, so "last_order"
         * returns null.
         */
        fun getBy(source: String): SourceType? {
            SourceType.values().forEach {
                if (it.source == source) {
                    return it
                }
            }
            return null
        }

    }
}
