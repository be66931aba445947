package ru.welnonix.mvp.model.model_interface

import ru.welnonix.model.api.api_interface.IDish

/**
 * The dish the user opened from a list, for the dish screen to show.
 */
interface MenuModel {

    fun selectDish(dish: IDish)

    /**
     * Keeps the dish so it can be shown again after the app restarts.
     */
    fun saveDish(dish: IDish)
}
