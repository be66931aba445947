package ru.welnonix.domain.model.menu

import ru.welnonix.domain.model.common.IId
import ru.welnonix.domain.model.menu.modifier.IModifier
import ru.welnonix.model.api.api_interface.modifier.IModifierData

interface ICatalogDish {
    fun getDishCategory(): IDishCategory?

    fun applyModifierData(modifierData: IModifierData?): ICatalogDish

    fun isRecommendedForCart(): Boolean
    /**
     * The apply methods take null, so callers can pass an unset taste, size or modifier.
     */
    fun applyTaste(taste: DishTaste?): ICatalogDish
    fun applySize(size: DishSize?): ICatalogDish
    fun getModifierId(): IId?
    fun getModifierData(): IModifierData?
    fun getSelectedModifiers(): List<IModifier>
    /**
     * Unlike the apply methods, this changes the instance in place instead of returning a dish.
     */
    fun setSelectedModifiers(selectedModifiers: List<IModifier>)
    fun getTaste(): DishTaste?
    fun getSize(): DishSize?
    fun getOptionType(): DishOptionType?
    fun isRestricted(): Boolean
    fun getTasteName(): String
    fun getUnitValue(): String?
    fun getTasteCount(): Int?
    fun getWeight(): String?
    fun getSizeName(): String?
    fun copy(): ICatalogDish
}
