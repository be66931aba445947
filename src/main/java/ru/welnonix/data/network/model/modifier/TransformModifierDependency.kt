/*
 * Carries the shared group, raw type code and optional parent id from JsonModifierGroup into each
 * dish's transform.
 */
package ru.welnonix.data.network.model.modifier

import ru.welnonix.domain.model.common.IId
import ru.welnonix.domain.model.menu.group.IGroup
data class TransformModifierDependency(
    val newCartGroup: IGroup,
    val type: Int,
    val parentGroupId: IId?,
)
