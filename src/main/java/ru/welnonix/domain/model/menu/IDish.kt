/*
 * Base contract for a menu item, which must stay serializable through java.io.Serializable. Only
 * count, price, nestedCommodityGroups and sourceType are mutable, and the rest are read-only.
 * upsalePrice returns null unless an implementation overrides it.
 */
package ru.welnonix.domain.model.menu

import ru.welnonix.model.api.api_interface.IPrice
import java.io.Serializable
import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.domain.model.common.IId
import ru.welnonix.domain.model.common.IPublicId
import ru.welnonix.domain.model.menu.group.INestedGroup
import ru.welnonix.domain.model.menu.v1.ComboInDishV1

interface IDish : Serializable {
    val name: String
    val id: IId
    val newPublicId: IPublicId
    val publicId: IId
    val imageUrl: String
    var count: Int
    val maxCount: Int
    var price: IPrice
    val upsalePrice: IPrice?
        get() = null
    val totalPrice: IPrice
    val isAvailable: Boolean
    var nestedCommodityGroups: List<INestedGroup>?
    val categoryId: Long?
    val code: String?
    val comboInDish: ComboInDishV1?
    val description: String

    var sourceType: SourceType?
    fun copy(): IDish
}
