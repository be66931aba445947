/*
 * Keeps menu state in memory: modifier data keyed by parent id, upsale chains keyed by dish id,
 * upsale dishes with modifiers keyed by public id, and the currently selected dish and category.
 * The two clear methods empty only the modifier and upsale-with-modifier caches. Upsale chains and
 * the current selection stay for the life of the object.
 */
package ru.welnonix.data.repository.repository_impl

import ru.welnonix.data.repository.repository_interface.MainMenuRepository
import ru.welnonix.data.repository.repository_interface.PrefsRepository
import ru.welnonix.model.api.api_impl.GeneralDish
import ru.welnonix.model.api.api_interface.IDish
import ru.welnonix.model.api.api_interface.IDishCategory
import ru.welnonix.domain.model.common.IId
import ru.welnonix.model.api.api_interface.modifier.IModifierData
import ru.welnonix.util.CollectionUtils

class MainMenuRepositoryImpl(private val prefsRepository: PrefsRepository): MainMenuRepository {

    // кэш данных модификаторов
    private val modifiersMap: MutableMap<IId, IModifierData?> = hashMapOf()

    // кэш upsale блюд с модификаторами
    private var upsalesWithModifierMap: MutableMap<IId, IDish> = mutableMapOf()

    // кэш upsale'товых цепочек
    private val upsaleMap: MutableMap<IId, List<IDishCategory>?> = hashMapOf()

    private var currentDish: IDish? = null
    private var currentDishCategory: IDishCategory? = null

    override fun cleanModifiersData() {
        modifiersMap.clear()
    }

    override fun clearUpsalesWithModifiers() {
        upsalesWithModifierMap.clear()
    }

    override fun getCurrentDish(): IDish? {
        return currentDish
    }

    override fun getCurrentDishCategory(): IDishCategory? {
        return currentDishCategory
    }

    override fun getModifierData(parentId: IId): IModifierData? {
        // Returns null both for an unknown id and for a null that saveModifierData stored.
        return modifiersMap[parentId]
    }

    override fun getUpsaleChain(dish: IDish): List<IDishCategory>? {
        return upsaleMap[dish.id]
    }

    override fun getUpsaleWithModifier(id: IId): IDish? {
        return upsalesWithModifierMap[id]
    }

    override fun replaceUpsaleChain(dish: IDish?, categories: List<IDishCategory>?) {
        // A null dish or an empty list is ignored, so this method can never clear or empty an
        // existing chain.
        if (dish != null && !CollectionUtils.isEmpty(categories)) {
            upsaleMap[dish.id] = categories
        }
    }

    override fun saveModifierData(parentId: IId, modifierData: IModifierData?) {
        modifiersMap[parentId] = modifierData
    }

    override fun setCurrentDish(good: IDish?) {
        // Stores a GeneralDish built from the argument, even when the argument is null, so
        // getCurrentDish returns that wrapper and not the object passed in.
        currentDish = GeneralDish(good)
    }

    override fun setCurrentDishCategory(currentDishCategory: IDishCategory?) {
        this.currentDishCategory = currentDishCategory
    }

    override fun setUpsaleWithModifier(dish: IDish) {
        // Keyed by publicId, so getUpsaleWithModifier must be given a public id. A second dish
        // with the same publicId replaces the first.
        upsalesWithModifierMap.put(dish.publicId, dish)
    }

}
