/*
 * A dish offered as a coupon, with a private id, an optional mask, a validity window, a status and
 * a type; the dates, status, generated id and additional status can be reassigned.
 */
package ru.welnonix.model.api.api_interface

import ru.welnonix.domain.model.common.IId

import org.joda.time.DateTime
import ru.welnonix.model.api.api_impl.CouponDish

interface ICouponDish : IDish {
    val uniquePrivateId: String
    val mask: String?
    var expireAt: DateTime?
    var activeFrom: DateTime?
    var status: CouponDish.CouponStatus?
    val instruction: String?
    val type: CouponDish.CouponType?
    var generatedId: IId?
    var additionalStatus: CouponDish.CouponAdditionalStatus?
    fun isBarcode(): Boolean
    val isCodeDisable: Boolean
    val isActive: Boolean
    fun canShowDetails(): Boolean
}
