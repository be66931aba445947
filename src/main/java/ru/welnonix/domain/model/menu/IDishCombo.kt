/*
 * Extends IDish for a combo built from nested dishes, adding a base price, a combo id and the
 * public id of its parent dish.
 */
package ru.welnonix.domain.model.menu

import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.domain.model.common.IId
import ru.welnonix.domain.model.common.IPublicId

interface IDishCombo : IDish {
    val comboBasePrice: IPrice
    val comboId: IId
    val dishes: List<IDish>
    val parentDishId: IPublicId
}
