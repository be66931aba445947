/*
 * Enumerates nine toggleable features, each tagged with the isOnlyManualModeAvailable flag fixed
 * at declaration.
 */
package ru.welnonix.domain.model.toggle_feature

/**
 * All nine entries pass false, so no listed feature is marked as manual-mode only; a new entry
 * must state the flag explicitly because it has no default.
 */
enum class FeatureType(
    val isOnlyManualModeAvailable: Boolean
) {
    UPSALE_FOR_DISH_DETAILS(
        isOnlyManualModeAvailable = false
    ),

    AUTOFILL_LAST_RESTAURANT(
        isOnlyManualModeAvailable = false
    ),

    NEW_CDP(
        isOnlyManualModeAvailable = false
    ),

    PROMOCODE_IS_ALWAYS_ON(
        isOnlyManualModeAvailable = false
    ),

    MARATHON(
        isOnlyManualModeAvailable = false
    ),

    COMBO_TEXT(
        isOnlyManualModeAvailable = false
    ),

    ORDER_DELIVERY_BTN(
        isOnlyManualModeAvailable = false
    ),

    YA_ID_ENABLED_CHANGE_BUTTON(
        isOnlyManualModeAvailable = false
    ),

    CART_V2(
        isOnlyManualModeAvailable = false
    )
}
