/*
 * Lists the A/B-tested features, each tied to a numeric feature id; the ids skip 1 and 3.
 */
package ru.welnonix.domain.model.ab

enum class ABFeatureType(
    val featureId: Int
) {
    UPSALE_FOR_DISH_DETAILS(2),

    AUTOFILL_LAST_RESTAURANT(4),

    MARATHON(5),

    COMBO_ASSEMBLY_NEW(6),

    NEW_CDP(7),

    COMBO_TEXT(8),

    ORDER_DELIVERY_BTN(9),

    CART_V2(10),

    YA_ID_ENABLED_CHANGE_BUTTON(11);
}
