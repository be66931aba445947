/*
 * Turns payment-screen list items into recycler rows using adapterdelegates4 view-binding
 * delegates, one factory per AdapterContract subtype, all typed against a list of Any. Each
 * factory inflates its binding when a view holder is created and, where it takes callbacks, hands
 * them to the inner widget at that point. Its bind block then pushes the current item's data into
 * the widget on every rebind. Callbacks are therefore fixed for the life of a holder and only item
 * data changes between binds. The one exception is the new-token row's click listener in
 * addPaymentMethodDelegate, which is reassigned on each bind because it depends on state.
 */
package com.yandex.pay.base.presentation.features.payment.adapter

import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.yandex.pay.base.databinding.YpayItemPaymentDefaultAddMethodBinding
import com.yandex.pay.base.databinding.YpayItemPaymentDefaultMethodsBinding
import com.yandex.pay.base.databinding.YpayItemPaymentDefaultPlusCardBinding
import com.yandex.pay.base.databinding.YpayItemPaymentDefaultUnavailableSplitBinding
import com.yandex.pay.base.databinding.YpayItemPaymentExtraLoadingShimmerBinding
import com.yandex.pay.base.databinding.YpayItemPaymentSplitItemsBinding
import com.yandex.pay.base.databinding.YpayItemPaymentSplitSplitviewBinding
import com.yandex.pay.core.design.R as DesignResources
import com.yandex.pay.wigets.button.design.extension.getCompatDrawable
import com.yandex.pay.core.widgets.payments.contracts.BasePaymentContract
import com.yandex.pay.core.widgets.payments.contracts.NewSbpTokenContract
import com.yandex.pay.core.widgets.payments.contracts.UserCardInfo
import com.yandex.pay.core.widgets.payments.contracts.UserSbpTokenInfo
import com.yandex.pay.core.widgets.plus.card.PlusCardInfo
import com.yandex.pay.feature.splitview.model.SplitPlan

/**
 * Shows the user's saved SBP tokens and cards in a single payment-methods widget, forwarding card
 * and token clicks by id.
 */
internal fun paymentMethodsDelegate(
    onCardClickAction: (UserCardInfo.Id) -> Unit,
    onSbpTokenClickAction: (UserSbpTokenInfo.Id) -> Unit
) = adapterDelegateViewBinding<AdapterContract.DefaultPaymentsItems, Any, YpayItemPaymentDefaultMethodsBinding>(
    { inflater, parent ->
        YpayItemPaymentDefaultMethodsBinding.inflate(inflater, parent, false).apply {
            // Runs once per inflated holder, so the click callbacks are not registered again on
            // every rebind.
            ypayBasePaymentMethods.setup(
                onCardClickAction = onCardClickAction,
                onSbpTokenClickAction = onSbpTokenClickAction
            )
        }
    }
) {
    bind {
        binding.ypayBasePaymentMethods.render(
            buildList<BasePaymentContract> {
                addAll(item.sbpTokens)
                addAll(item.cardsList)
            }
        )
    }
}

/**
 * Draws the add-card row with a selection radio and, only when the item carries an SBP token, an
 * extra new-token row with its own radio, cashback badge and divider.
 */
internal fun addPaymentMethodDelegate(
    addPaymentMethodClickHandler: () -> Unit,
    addNewPaymentTokenClickHandler: () -> Unit,
) = adapterDelegateViewBinding<AdapterContract.AddPaymentMethodList, Any, YpayItemPaymentDefaultAddMethodBinding>(
    { inflater, parent ->
        YpayItemPaymentDefaultAddMethodBinding.inflate(inflater, parent, false).apply {
            // The add-card listener never depends on item state, so it is set once here rather
            // than in bind.
            ypayContainerAddCard.setOnClickListener { addPaymentMethodClickHandler() }
        }
    }
) {
    bind {
        binding.run {
            // The radio image follows item.card.isSelected: checked when true, not checked
            // otherwise.
            ypayAddNewCardRadioState.setImageDrawable(
                if (item.card.isSelected) {
                    getCompatDrawable(
                        context,
                        DesignResources.drawable.ypay_ic_card_item_radio_checked
                    )
                } else {
                    getCompatDrawable(
                        context,
                        DesignResources.drawable.ypay_ic_card_item_radio_not_checked
                    )
                }
            )

            if (item.sbpToken != null) {
                ypayContainerNewPaymentToken.isVisible = true
                ypayDividerAddPaymentMethod.isVisible = true

                // A missing token or cashback falls back to "0", which keeps the badge hidden.
                val badgeText = item.sbpToken?.cashback?.formattedCashback ?: "0"
                // The cashback badge is shown only for a numeric, non-zero value
                ypayNewPaymentTokenBadgeCashback.run {
                    // For example, "12" shows the badge, while "0" or a non-integer text such as
                    // "1.5" hides it; the text is assigned below either way.
                    ypayNewPaymentTokenBadgeCashback.isVisible =
                        (badgeText.toIntOrNull() == 0 || badgeText.toIntOrNull() == null).not()
                }
                ypayNewPaymentTokenBadgeCashback.text = badgeText

                ypayNewPaymentTokenRadio.setImageDrawable(
                    when (item.sbpToken?.accessoryState) {
                        NewSbpTokenContract.AccessoryState.SELECTED -> {
                            ypayContainerNewPaymentToken.setOnClickListener { addNewPaymentTokenClickHandler() }
                            getCompatDrawable(
                                context,
                                DesignResources.drawable.ypay_ic_card_item_radio_checked
                            )
                        }
                        NewSbpTokenContract.AccessoryState.UNSELECTED -> {
                            ypayContainerNewPaymentToken.setOnClickListener { addNewPaymentTokenClickHandler() }
                            getCompatDrawable(
                                context,
                                DesignResources.drawable.ypay_ic_card_item_radio_not_checked
                            )
                        }
                        // A recycled holder may still hold the listener from an earlier SELECTED
                        // or UNSELECTED bind, so an empty listener is set here to make the locked
                        // row ignore taps.
                        NewSbpTokenContract.AccessoryState.LOCKED, null -> {
                            ypayContainerNewPaymentToken.setOnClickListener { }
                            getCompatDrawable(
                                context,
                                DesignResources.drawable.ypay_ic_card_item_radio_locked
                            )
                        }
                    }
                )
            } else {
                // With no SBP token, the new-token row and its divider are hidden together.
                ypayContainerNewPaymentToken.isVisible = false
                ypayDividerAddPaymentMethod.isVisible = false
            }
        }
    }
}

/**
 * Feeds one carousel widget with the Plus card, SBP tokens, cards and the two "add new" entries;
 * onNewSbpTokenSelected may be null.
 */
internal fun carouselPaymentsItemsDelegate(
    onNewCardClickAction: () -> Unit,
    onPlusItemClickAction: (PlusCardInfo.Id) -> Unit,
    onCardClickAction: (UserCardInfo.Id) -> Unit,
    onOpenPlusCardClickAction: () -> Unit,
    onRetrySyncCard: (PlusCardInfo.Id) -> Unit,
    onSbpTokenSelected: (UserSbpTokenInfo.Id) -> Unit,
    onNewSbpTokenSelected: (() -> Unit)? = null,
) = adapterDelegateViewBinding<AdapterContract.VerticalRecyclerPaymentsItems, Any, YpayItemPaymentSplitItemsBinding>(
    { inflater, parent ->
        YpayItemPaymentSplitItemsBinding.inflate(inflater, parent, false).apply {
            ypayCarouselItems.setup(
                onNewCardClickAction = onNewCardClickAction,
                onPlusItemClickAction = onPlusItemClickAction,
                onCardClickAction = onCardClickAction,
                onOpenPlusCardClickAction = onOpenPlusCardClickAction,
                onRetrySyncCard = onRetrySyncCard,
                onSbpTokenSelected = onSbpTokenSelected,
                onNewSbpTokenSelected = onNewSbpTokenSelected
            )
        }
    }
) {
    bind {
        binding.ypayCarouselItems.render(
            buildList<Any> {
                item.plusCardContract?.let { add(it) }
                addAll(item.userSbpTokenContracts)
                addAll(item.userCardContracts)
                item.addNewSbpTokenContract?.let { add(it) }
                item.addNewCardContract?.let { add(it) }
            }
        )
    }
}

/**
 * Renders the single Plus card widget from item.plusCardContract.plusCardInfo.
 */
internal fun plusCardDelegate(
    onSelectPlusCardAction: (PlusCardInfo.Id) -> Unit,
    onOpenPlusCardAction: () -> Unit,
    onRetrySyncCard: (PlusCardInfo.Id) -> Unit,
) = adapterDelegateViewBinding<AdapterContract.DefaultPlusCard, Any, YpayItemPaymentDefaultPlusCardBinding>(
    { inflater, parent ->
        YpayItemPaymentDefaultPlusCardBinding.inflate(inflater, parent, false).apply {
            basePlusCard.setup(
                onSelectPlusCardAction = { it?.let(onSelectPlusCardAction) },
                onOpenPlusCardAction = onOpenPlusCardAction,
                onRetrySyncCard = { it?.let(onRetrySyncCard) }
            )
        }
    }
) {
    bind {
        binding.basePlusCard.render(
            item.plusCardContract.plusCardInfo
        )
    }
}

/**
 * Placeholder row shown while content loads; it has no item data, so bind does nothing.
 */
internal fun shimmerLoadingContent() = adapterDelegateViewBinding<AdapterContract.LoadingContentShimmer, Any, YpayItemPaymentExtraLoadingShimmerBinding>(
    { inflater, parent ->
        YpayItemPaymentExtraLoadingShimmerBinding.inflate(inflater, parent, false)
    }
) {
    bind {}
}

/**
 * Static notice row for an unavailable split; the layout alone carries the content, so bind is
 * empty.
 */
internal fun unavailableSplitDelegate() = adapterDelegateViewBinding<AdapterContract.UnavailableSplit, Any, YpayItemPaymentDefaultUnavailableSplitBinding>(
    { inflater, parent ->
        YpayItemPaymentDefaultUnavailableSplitBinding.inflate(inflater, parent, false)
    }
) {
    bind {}
}

/**
 * Hosts the split view: the plan-change, enable-toggle and info handlers are attached once at
 * inflation, and each bind renders item.state.
 */
internal fun splitViewDelegate(
    splitPlanChangingHandler : (SplitPlan) -> Unit,
    enablingHandler : (Boolean) -> Unit,
    splitInfoHandler : () -> Unit,
) = adapterDelegateViewBinding<AdapterContract.SplitViewItem, Any, YpayItemPaymentSplitSplitviewBinding>(
    { inflater, parent ->
        YpayItemPaymentSplitSplitviewBinding.inflate(inflater, parent, false).apply {
            ypaySplitView.setupPlanChangingHandler(splitPlanChangingHandler)
            ypaySplitView.setupEnablingHandler(enablingHandler)
            ypaySplitView.setupSplitInfoHandler(splitInfoHandler)
        }
    }
) {
    bind {
        binding.ypaySplitView.render (
            item.state
        )
    }
}
