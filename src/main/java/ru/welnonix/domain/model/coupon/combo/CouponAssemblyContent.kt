/*
 * Holds a combo coupon's root dish, base price and selectable groups for assembling the combo.
 */
package ru.welnonix.domain.model.coupon.combo

import ru.welnonix.domain.model.menu.IDish

data class CouponAssemblyContent(
    val rootDish: IDish,
    val comboId: Long,
    val couponBasePrice: Long,
    val groups: List<CouponAssemblyGroup>,
    val description: String,
    val isAvailable: Boolean
)
