/*
 * Predicate that is true when a modifier's id equals the given modifier id.
 */
package ru.welnonix.feature.menu.dish_details

import ru.welnonix.domain.model.common.IId
import ru.welnonix.domain.model.menu.modifier.IModifier

class ModifierIdMatcher(
    private val modifierId: IId,
) : (IModifier) -> Boolean {
    override fun invoke(modifier: IModifier): Boolean = modifier.id == modifierId
}
