/*
 * Copies coupon lists between the domain Coupon model and the network CouponDto, field for field,
 * in both directions.
 */
package com.yandex.pay.base.network.converters

import com.yandex.pay.base.core.models.renderdetails.Coupon
import com.yandex.pay.core.mvi.usecases.converter.Converter
import com.yandex.pay.core.network.models.CouponDto
import javax.inject.Inject

internal class CouponsConverter @Inject constructor() : Converter<List<Coupon>?, List<CouponDto>?> {
    override fun convert(from: List<Coupon>?): List<CouponDto>? {
        // A null list stays null and an empty list gives an empty list. Each element keeps its
        // value, status and description, and the list order is kept.
        return from?.map {
            CouponDto(
                value = it.value,
                status = it.status,
                description = it.description
            )
        }
    }

    override fun reverse(from: List<CouponDto>?): List<Coupon>? {
        return from?.map {
            Coupon(
                value = it.value,
                status = it.status,
                description = it.description
            )
        }
    }
}
