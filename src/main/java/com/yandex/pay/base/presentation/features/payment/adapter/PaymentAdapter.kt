/*
 * Builds the payment screen's list adapter from seven view delegates and one shared DiffUtil
 * callback. Five of the delegates forward their clicks to the matching methods of a single
 * IPaymentContentActionsHandler, so the handler decides what each action does. The
 * unavailable-split and shimmer delegates take no listeners. Only the "open Plus card" action
 * needs more than the item data: it also needs the activity and view group, so both delegates that
 * offer it get a lambda that captures them.
 */
package com.yandex.pay.base.presentation.features.payment.adapter

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.yandex.pay.base.presentation.features.payment.actionhandlers.IPaymentContentActionsHandler
import com.yandex.pay.core.widgets.recycler.DiffUtilDelegationAdapter

/**
 * Method references such as contentActionsHandler::onSplitClick are bound references, so every
 * delegate calls the handler instance passed here. The add-card, select-Plus-card, card-click,
 * retry-sync and SBP-token actions are wired into more than one delegate, so they reach the same
 * handler method whichever item was tapped.
 */
internal class PaymentAdapter(
    contentActionsHandler: IPaymentContentActionsHandler,
    fragmentActivity: FragmentActivity,
    viewGroup: ViewGroup
) : DiffUtilDelegationAdapter<AdapterContract>(
    splitViewDelegate(
        onSplitClickListener = contentActionsHandler::onSplitClick,
        onSplitEnableClickListener = contentActionsHandler::onSplitEnableClick,
        onSplitInfoClickListener = contentActionsHandler::onSplitInfoClick,
    ),
    carouselPaymentsItemsDelegate(
        onAddCardClickListener = contentActionsHandler::onAddCardClick,
        onAddPlusCardClickListener = contentActionsHandler::onSelectPlusCardClick,
        onSelectPaymentMethodClickListener = contentActionsHandler::onCardClick,
        onOpenPlusCardClickListener = {
            contentActionsHandler.onOpenPlusCardClick(
                fragmentActivity,
                viewGroup
            )
        },
        onRetrySyncCardListener = contentActionsHandler::onRetrySyncCard,
        onSbpTokenSelectedListener = contentActionsHandler::onSbpTokenSelected,
        onNewSbpTokenSelectedListener = contentActionsHandler::onNewSbpTokenSelected,
    ),
    plusCardDelegate(
        onAddPlusCardClickListener = contentActionsHandler::onSelectPlusCardClick,
        onOpenPlusCardClickListener = {
            contentActionsHandler.onOpenPlusCardClick(
                fragmentActivity,
                viewGroup
            )
        },
        onRetrySyncCardListener = contentActionsHandler::onRetrySyncCard,
    ),
    paymentMethodsDelegate(
        onSelectPaymentMethodClickListener = contentActionsHandler::onCardClick,
        onSbpTokenSelectedListener = contentActionsHandler::onSbpTokenSelected
    ),
    addPaymentMethodDelegate(
        onAddCardClickListener = contentActionsHandler::onAddCardClick,
        onNewSbpTokenSelectedListener = contentActionsHandler::onNewSbpTokenSelected
    ),
    unavailableSplitDelegate(),
    shimmerLoadingContent(),
    globalAdapterCallback = PaymentAdapterCallback()
)
