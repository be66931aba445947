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
    val allModifierGroupList: List<IModifierGroup>

    val mandatoryModifierGroupList: List<IModifierGroup>

    /**
     * Differs from getOptionalModifierGroupsList only by one letter; both are separate methods.
     */
    val optionalModifierGroupList: List<IModifierGroup>
    val optionalModifierGroupsList: List<IModifierGroup>

    val otherModifierGroupList: List<IModifierGroup>
    val otherModifierList: List<IModifier>

    val twoLimitedModifierGroupList: List<IModifierGroup>

    /**
     * Получить список вложенных групп
     */
    var nestedCommodityGroups: List<CommodityGroup>
}
