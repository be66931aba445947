/*
 * Defines three list-row delegates with the AdapterDelegates DSL, each handling one subtype of
 * CashbackItemAdapterContract and inflating its own view binding. Rows show cashback points with
 * an optional monthly progress bar, a clickable loyalty-conditions link, and a header. Each bind
 * block runs every time a recycled row gets an item, so any view it changes conditionally must be
 * reset there.
 */
package com.yandex.pay.base.presentation.features.cashbackinfo.presentation.adapter

import android.os.Build
import android.view.View
import android.widget.Button
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.yandex.pay.base.databinding.YpayItemCashbackHeaderBinding
import com.yandex.pay.base.databinding.YpayItemCashbackInfoContentBinding
import com.yandex.pay.base.databinding.YpayItemCashbackLoyaltyConditionsBinding
import com.yandex.pay.base.utils.setAccessibilityNodeClass
import com.yandex.pay.core.design.extensions.show

/**
 * Renders a CashbackItemState row: the points title, the subtitle and, when a limit is present,
 * the progress bar.
 */
internal fun listCashbackItemDelegate() = adapterDelegateViewBinding<
    CashbackItemAdapterContract.CashbackItemState,
    CashbackItemAdapterContract,
    YpayItemCashbackInfoContentBinding
>(
    viewBinding = { inflater, root -> YpayItemCashbackInfoContentBinding.inflate(inflater, root, false) },
    block = {
        bind {
            val state = item.state
            // The amount is passed twice: once to pick the plural form, once as the format
            // argument. For an amount of 5, this gives the plural string for 5, a space, then the
            // title text.
            binding.ypayAccruedPointsTitle.text = String.format(
                "%s %s",
                context.resources.getQuantityString(
                    com.yandex.pay.core.strings.R.plurals.ypay_plus_points,
                    state.amount,
                    state.amount
                ),
                getString(state.titleTextId)
            )
            binding.ypayCashbackSubtitleText.text = getString(state.subtitleTextId)

            // Progress views are shown and filled only when a limit state is present. They are
            // hidden first so a rebound item without one shows none.
            binding.ypayCashbackPlusPointsProgressView.visibility = View.GONE
            binding.ypayCashbackPlusPointsPerMonthTextView.visibility = View.GONE
            // Without a limit state, the views hidden above stay gone.
            state.cashbackLimitState?.let { cashbackLimitState ->
                binding.ypayCashbackPlusPointsProgressView.show()
                binding.ypayCashbackPlusPointsPerMonthTextView.show()
                // The label and the content description below use the same format and arguments,
                // so what is shown matches what is read aloud.
                binding.ypayCashbackPlusPointsPerMonthTextView.text = getString(
                    com.yandex.pay.core.strings.R.string.ypay_cashback_info_plus_points_progress_format,
                    cashbackLimitState.progress,
                    cashbackLimitState.limit,
                    cashbackLimitState.month
                )
                binding.ypayCashbackPlusPointsProgressView.setMaxProgress(cashbackLimitState.limit)
                binding.ypayCashbackPlusPointsProgressView.setProgress(cashbackLimitState.progress)
                binding.ypayCashbackPlusPointsProgressView.contentDescription = getString(
                    com.yandex.pay.core.strings.R.string.ypay_cashback_info_plus_points_progress_format,
                    cashbackLimitState.progress,
                    cashbackLimitState.limit,
                    cashbackLimitState.month
                )
            }
        }
    }
)

/**
 * The loyalty-conditions row has no text of its own to bind. It only wires the click handler and
 * the accessibility role.
 */
internal fun listLoyaltyConditionsItemDelegate() = adapterDelegateViewBinding<
    CashbackItemAdapterContract.LoyaltyConditionsItemState,
    CashbackItemAdapterContract,
    YpayItemCashbackLoyaltyConditionsBinding
>(
    viewBinding = { inflater, root -> YpayItemCashbackLoyaltyConditionsBinding.inflate(inflater, root, false) },
    block = {
        bind {
            with(binding) {
                // The listener reads item when clicked, so it calls the callback of whichever item
                // is bound at that time. Each bind replaces the previous listener.
                ypayTextLoyaltyConditions.setOnClickListener {
                    item
                        .onItemClicked
                        .invoke()
                }
                // Makes accessibility services announce the text as a button.
                ypayTextLoyaltyConditions.setAccessibilityNodeClass(Button::class.java)
            }
        }
    }
)

internal fun listHeaderItemDelegate() = adapterDelegateViewBinding<
    CashbackItemAdapterContract.HeaderItem,
    CashbackItemAdapterContract,
    YpayItemCashbackHeaderBinding>(
    viewBinding = { inflater, root -> YpayItemCashbackHeaderBinding.inflate(inflater, root, false) },
    block = {
        bind {
            // isAccessibilityHeading exists only from API 28, so on older devices the header is
            // not marked as a heading.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                binding.ypayTextHeader.isAccessibilityHeading = true
            }
        }
    },
)
