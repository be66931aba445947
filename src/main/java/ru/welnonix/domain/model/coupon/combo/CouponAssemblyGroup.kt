/*
 * One combo group: its candidate dishes, the current selected dish and a replacement count.
 */
package ru.welnonix.domain.model.coupon.combo

import ru.welnonix.domain.model.menu.IDish

data class CouponAssemblyGroup(
    val id: Long,
    val name: String,
    val imageUrl: String,
    val groupType: Int,
    val dishes: List<IDish>,
    val selectedDish: IDish,
    val countReplacement: Int
)
