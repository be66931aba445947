package ru.welnonix.mvp.model.model_interface

import ru.welnonix.model.api.api_interface.IDish

/**
 * The dish the user opened from a list, for the dish screen to show.
 */
interface MenuModel {

    /**
     * Makes the dish's category the one in view.
     */
    fun selectDish(dish: IDish)

    /**
     * Keeps the dish as the one the dish screen shows.
     */
    fun saveDish(dish: IDish)
}
