/*
 * Callbacks for the plus card: selecting it by id, opening it inside a host activity and view
 * group, and retrying a sync.
 */
package com.yandex.pay.base.presentation.features.payment.actionhandlers

import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity

import com.yandex.pay.core.widgets.plus.card.PlusCardInfo

/**
 * Each method defaults to a no-op, so implementers override only what they need.
 */
internal interface IPlusCardActionsHandler {
    fun onSelectPlusCardClick(
        cardId: PlusCardInfo.Id
    ) = Unit

    fun onOpenPlusCardClick(
        fragmentActivity: FragmentActivity,
        viewGroup: ViewGroup
    ) = Unit

    /**
     * Id is nullable.
     */
    fun onRetrySyncCard(id: PlusCardInfo.Id?) = Unit
}
