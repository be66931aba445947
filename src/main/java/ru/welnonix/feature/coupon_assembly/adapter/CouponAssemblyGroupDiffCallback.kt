package ru.welnonix.feature.coupon_assembly.adapter

import androidx.recyclerview.widget.DiffUtil
import coupon.assembly.ui.CouponAssemblyGroupUi

/**
 * Coupon groups are the same row when their id matches; the row is redrawn when anything shown in
 * it (selected dish, price, count) changed.
 */
class CouponAssemblyGroupDiffCallback : DiffUtil.ItemCallback<CouponAssemblyGroupUi>() {

    override fun areItemsTheSame(oldItem: CouponAssemblyGroupUi, newItem: CouponAssemblyGroupUi): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: CouponAssemblyGroupUi, newItem: CouponAssemblyGroupUi): Boolean =
        oldItem == newItem
}
