/*
 * Availability labels for a dish, each with a caption string resource; NONE keeps the default
 * title of 0.
 */
package ru.welnonix.feature.menu.list.items

import androidx.annotation.StringRes
import ru.welnonix.R

enum class DishAvailability2(@StringRes val title: Int = 0) {
    ONLY_DELIVERY(R.string.widget_nutrition_only_delivery_label),
    ONLY_RESTAURANT(R.string.widget_nutrition_only_restaurant_label),
    SOLD_OUT(R.string.widget_nutrition_sold_out_label),
    NONE
}
