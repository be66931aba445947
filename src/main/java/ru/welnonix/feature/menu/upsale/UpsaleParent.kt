/*
 * Models the parent of an upsale as either CouponConstructor or DishParent, both serializable and
 * exposing the same code, id and name.
 */
package ru.welnonix.feature.menu.upsale

import java.io.Serializable
import ru.welnonix.domain.model.common.IId

/**
 * Being sealed, an exhaustive when over it needs just these two branches.
 */
sealed class UpsaleParent : Serializable {

    abstract val upsaleParentCode: String
    abstract val upsaleParentId: IId
    abstract val upsaleParentName: String

    data class CouponConstructor(
        override val upsaleParentCode: String,
        override val upsaleParentId: IId,
        override val upsaleParentName: String
    ) : UpsaleParent()

    data class DishParent(
        override val upsaleParentCode: String,
        override val upsaleParentId: IId,
        override val upsaleParentName: String
    ) : UpsaleParent()
}
