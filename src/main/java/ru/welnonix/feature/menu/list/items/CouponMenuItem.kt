/*
 * Holds a coupon's display data: image, code, optional name and price.
 */
package ru.welnonix.feature.menu.list.items

data class CouponMenuItem(
    val id: Long,
    val imageUrl: String,
    private val isBigCoupon: Boolean,
    val code: String,
    val name: String?,
    val price: String,
)
