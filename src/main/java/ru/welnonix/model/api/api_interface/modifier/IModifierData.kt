package ru.welnonix.model.api.api_interface.modifier

import ru.welnonix.refactor.tmp.group.CommodityGroup

/**
 * Основной информации о модификаторах
 */
interface IModifierData {
    /**
     * Список ВСЕХ групп модификаторов
     *
     * @return список ВСЕХ групп модификаторов
     */
    fun getAllModifierGroupList(): List<IModifierGroup>

    fun getMandatoryModifierGroupList(): List<IModifierGroup>

    /**
     * Differs from getOptionalModifierGroupsList only by one letter; both are separate methods.
     */
    fun getOptionalModifierGroupList(): List<IModifierGroup>
    fun getOptionalModifierGroupsList(): List<IModifierGroup>

    fun getOtherModifierGroupList(): List<IModifierGroup>
    fun getOtherModifierList(): List<IModifier>

    fun getTwoLimitedModifierGroupList(): List<IModifierGroup>

    /**
     * Получить список вложенных групп
     */
    fun getNestedCommodityGroups(): List<CommodityGroup>
    /**
     * Replaces the groups returned by getNestedCommodityGroups.
     */
    fun setNestedCommodityGroups(nestedGroups: List<CommodityGroup>)
}
