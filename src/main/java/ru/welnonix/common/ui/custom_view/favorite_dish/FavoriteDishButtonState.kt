/*
 * Fixed pairs of background and icon drawables for the favourite-dish button. The two inactive
 * looks, for light and dark themes, share one icon selector, and the active look has its own heart
 * icon. FavoriteDishControl reads these ids when it applies a state directly or cross-fades to
 * one.
 */
package ru.welnonix.common.ui.custom_view.favorite_dish

import androidx.annotation.DrawableRes
import ru.welnonix.R

sealed class FavoriteDishButtonState(
    @DrawableRes val backgroundResId: Int,
    @DrawableRes val iconResId: Int
) {
    data object InactiveLight :
        FavoriteDishButtonState(
            backgroundResId = R.drawable.background_favorite_dish_control_light,
            iconResId = R.drawable.selector_favorites_dish_icon
        )

    data object InactiveDark :
        FavoriteDishButtonState(
            backgroundResId = R.drawable.background_favorite_dish_control_dark,
            iconResId = R.drawable.selector_favorites_dish_icon
        )

    data object Active :
        FavoriteDishButtonState(
            backgroundResId = R.drawable.background_favorite_dish_control_active,
            iconResId = R.drawable.ic_favorite_dish_heard_active
        )
}
