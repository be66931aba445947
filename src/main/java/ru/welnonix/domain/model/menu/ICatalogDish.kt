/*
 * Contract for a catalog dish that varies by taste, size and modifiers. applyModifierData,
 * applyTaste and applySize each take a nullable option and return an ICatalogDish, and
 * selectedModifiers is the only mutable member.
 */
package ru.welnonix.domain.model.menu

import ru.welnonix.domain.model.common.IId
import ru.welnonix.domain.model.menu.modifier.IModifier
import ru.welnonix.domain.model.menu.modifier.IModifierData

interface ICatalogDish {
    val dishCategory: IDishCategory?
    fun applyModifierData(modifierData: IModifierData?): ICatalogDish

    val isRecommendedForCart: Boolean
    fun applyTaste(taste: DishTaste?): ICatalogDish
    fun applySize(size: DishSize?): ICatalogDish
    val modifierId: IId?
    val modifierData: IModifierData?
    var selectedModifiers: List<IModifier>
    val taste: DishTaste?
    val size: DishSize?
    val optionType: DishOptionType?
    val isRestricted: Boolean
    val tasteName: String
    val unitValue: String?
    val tasteCount: Int?
    val weight: String?
    val sizeName: String?
    fun copy(): ICatalogDish
}
