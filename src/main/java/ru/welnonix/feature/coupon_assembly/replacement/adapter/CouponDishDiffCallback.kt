package ru.welnonix.feature.coupon_assembly.replacement.adapter

import androidx.recyclerview.widget.DiffUtil
import coupon.assembly.ui.CouponAssemblyDishUi

/**
 * A dish keeps its row while its id stays; the row is rebound when anything shown in it changes.
 */
class CouponDishDiffCallback : DiffUtil.ItemCallback<CouponAssemblyDishUi>() {

    override fun areItemsTheSame(oldItem: CouponAssemblyDishUi, newItem: CouponAssemblyDishUi): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: CouponAssemblyDishUi, newItem: CouponAssemblyDishUi): Boolean =
        oldItem == newItem
}
