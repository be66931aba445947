/*
 * Serializable record that pairs a good's id and count with its modifiers and a nullable list of
 * nested groups.
 */
package ru.welnonix.feature.menu.dish_details.model

import java.io.Serializable

import ru.welnonix.domain.model.common.IId
import ru.welnonix.domain.model.menu.group.INestedGroup
import ru.welnonix.domain.model.menu.modifier.IModifier

data class DishDetailsResult(
    val goodId: IId,
    val count: Int,
    val modifiers: List<IModifier>,
    val nestedCommodityGroups: List<INestedGroup>?,
) : Serializable
