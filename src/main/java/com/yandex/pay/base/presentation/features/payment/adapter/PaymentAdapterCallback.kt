/*
 * Tells DiffUtil when two payment list entries are the same row and when that row must be redrawn.
 */
package com.yandex.pay.base.presentation.features.payment.adapter

import androidx.recyclerview.widget.DiffUtil

internal class PaymentAdapterCallback : DiffUtil.ItemCallback<AdapterContract>() {

    /**
     * For the five listed types, any old and new item of the same type count as one row. A changed
     * split or Plus card item is therefore updated in place instead of being removed and
     * reinserted.
     */
    override fun areItemsTheSame(oldItem: AdapterContract, newItem: AdapterContract): Boolean {
        return when {
            oldItem is AdapterContract.SplitViewItem &&
                    newItem is AdapterContract.SplitViewItem -> true
            oldItem is AdapterContract.DefaultPaymentsItems &&
                    newItem is AdapterContract.DefaultPaymentsItems -> true
            oldItem is AdapterContract.VerticalRecyclerPaymentsItems &&
                    newItem is AdapterContract.VerticalRecyclerPaymentsItems -> true
            oldItem is AdapterContract.AddPaymentMethodList &&
                    newItem is AdapterContract.AddPaymentMethodList -> true
            oldItem is AdapterContract.DefaultPlusCard &&
                    newItem is AdapterContract.DefaultPlusCard -> true

            else -> {
                (oldItem == newItem)
            }
        }
    }

    /**
     * This is reached only for pairs already matched as the same row. For example, an old and a
     * new SplitViewItem that differ are rebound, and equal ones are skipped.
     */
    override fun areContentsTheSame(oldItem: AdapterContract, newItem: AdapterContract): Boolean {
        return (oldItem == newItem)
    }
}
