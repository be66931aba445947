package ru.welnonix.mvp.model.model_impl

import ru.welnonix.data.repository.repository_interface.MainMenuRepository
import ru.welnonix.model.api.api_interface.IDish
import ru.welnonix.mvp.model.model_interface.MenuModel

/**
 * Hands the dish opened from a list to the dish screen through [MainMenuRepository].
 */
class MenuModelImpl(private val mainMenuRepository: MainMenuRepository) : MenuModel {

    override fun selectDish(dish: IDish) {
        dish.dishCategory?.also { mainMenuRepository.setCurrentDishCategory(it) }
    }

    override fun saveDish(dish: IDish) {
        mainMenuRepository.setCurrentDish(dish)
    }
}
