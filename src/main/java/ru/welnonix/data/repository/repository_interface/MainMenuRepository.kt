package ru.welnonix.data.repository.repository_interface

import ru.welnonix.domain.model.common.IId
import ru.welnonix.model.api.api_interface.IDish
import ru.welnonix.model.api.api_interface.IDishCategory
import ru.welnonix.model.api.api_interface.modifier.IModifierData

/**
 * In-memory state of the menu screens: the dish and category in view, loaded modifier data and
 * the upsale chains shown after a dish is added.
 */
interface MainMenuRepository {

    fun cleanModifiersData()

    fun clearUpsalesWithModifiers()

    fun getCurrentDish(): IDish?

    fun getCurrentDishCategory(): IDishCategory?

    fun getModifierData(parentId: IId): IModifierData?

    fun getUpsaleChain(dish: IDish): List<IDishCategory>?

    fun getUpsaleWithModifier(id: IId): IDish?

    fun replaceUpsaleChain(dish: IDish?, categories: List<IDishCategory>?)

    fun saveModifierData(parentId: IId, modifierData: IModifierData?)

    fun setCurrentDish(good: IDish?)

    fun setCurrentDishCategory(currentDishCategory: IDishCategory?)

    fun setUpsaleWithModifier(dish: IDish)
}
