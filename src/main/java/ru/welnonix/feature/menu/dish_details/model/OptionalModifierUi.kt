/*
 * Models a modifier tied to a parent modifier. Mutating `isDeleted` changes equality.
 */
package ru.welnonix.feature.menu.dish_details.model

import ru.welnonix.domain.model.common.IId

data class OptionalModifierUi(
    val id: IId,
    val parentModifierId: IId,
    val name: String,
    var isDeleted: Boolean,
)
