package ru.welnonix.domain.model.menu.modifier

import ru.welnonix.domain.model.menu.group.INestedGroup

/**
 * The modifier groups of a dish, sorted by type, and the cart groups built from them.
 */
interface IModifierData {
    val allModifierGroupList: List<IModifierGroup>

    val mandatoryModifierGroupList: List<IModifierGroup>

    val optionalModifierGroupList: List<IModifierGroup>

    val optionalModifierGroupsList: List<IModifierGroup>

    val otherModifierGroupList: List<IModifierGroup>

    /** The dishes of all groups of other types, in group order. */
    val otherModifierList: List<IModifier>

    val twoLimitedModifierGroupList: List<IModifierGroup>

    var nestedCommodityGroups: List<INestedGroup>
}
