/*
 * Extends the menu dish contract with coupon data: type, private id, validity window and status.
 */
package ru.welnonix.domain.model.coupon

import org.joda.time.DateTime

import ru.welnonix.domain.model.menu.IDish

interface ICouponDish : IDish {
    /**
     * Nullable, which fits the null results of the enum lookups for unknown codes.
     */
    val type: CouponType?
    val uniquePrivateId: String
    val expireAt: DateTime?
    val activeFrom: DateTime?
    val canShowDetails: Boolean
    val status: CouponStatus?
    val additionalStatus: CouponAdditionalStatus?
    val comboImageUrl: String
}
