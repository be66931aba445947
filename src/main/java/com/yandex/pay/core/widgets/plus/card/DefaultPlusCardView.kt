/*
 * Renders one payment card row inside a FrameLayout in one of five looks (content, loading, error,
 * need-open, unavailable) and turns taps into callbacks that depend on the state last drawn.
 * render loads the logo, passes info.state to one show method that sets the visibility of the
 * radio, logo, button, cashback badge, subline and shimmer, then stores the state. setup puts one
 * click listener on the root that reads that stored state at tap time. init renders DEFAULT_STATE,
 * so the stored state is set before any tap can reach the listener.
 */
package com.yandex.pay.core.widgets.plus.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.yandex.pay.core.design.R
import com.yandex.pay.wigets.button.design.extension.getCompatDrawable
import com.yandex.pay.core.design.extensions.loadImage
import com.yandex.pay.core.design.extensions.setLocked
import com.yandex.pay.core.widgets.databinding.YpayViewPlusCardBigBinding
import com.yandex.pay.core.strings.R as StringsR

internal class DefaultPlusCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Inflated with attachToParent true, so the layout becomes this FrameLayout's child.
     */
    private val binding = YpayViewPlusCardBigBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Written only by render; the click listener reads it on every tap.
     */
    private lateinit var state: PlusCardStateView

    init {
        // Without this first render, a tap before any render call would throw, because the
        // lateinit state would still be unset.
        render(PlusCardStateView.DEFAULT_STATE)
    }

    /**
     * The callbacks are chosen when the tap happens, not when setup is called, so later render
     * calls change what a tap does.
     */
    fun setup(
        onSelectPlusCardAction: (id: PlusCardInfo.Id?) -> Unit,
        onOpenPlusCardAction: () -> Unit,
        onRetrySyncCard: (id: PlusCardInfo.Id?) -> Unit,
    ) = binding.root.setOnClickListener {
        // For example, an Error with ERROR_SYNCING_CARD calls retry even when cardId is null,
        // while Content with a null cardId does nothing; Loading and Unavailable fall to else and
        // are ignored.
        when (val itemState = state.info.state) {
            is PlusCardInfo.State.Error -> when (itemState.errorType) {
                PlusCardErrorType.ERROR_SYNCING_CARD -> onRetrySyncCard(state.info.cardId)
                PlusCardErrorType.OTHER -> Unit
            }
            is PlusCardInfo.State.Content -> onSelectPlusCardAction(state.info.cardId ?: return@setOnClickListener)
            is PlusCardInfo.State.NeedOpen -> onOpenPlusCardAction()
            else -> Unit
        }
    }

    /**
     * Each show method sets the visibility of all six shared views, because the previous render
     * may have left any of them shown or hidden.
     */
    private fun showContent(stateView: PlusCardInfo, isSelected: Boolean) {
        with(binding) {
            // The checked or unchecked radio drawable follows isSelected.
            ypayPlusCardRadioAccessoryState.setImageDrawable(getCompatDrawable(context, when {
                isSelected -> R.drawable.ypay_ic_card_item_radio_checked
                else -> R.drawable.ypay_ic_card_item_radio_not_checked
            }))
            ypayPlusCardRadioAccessoryState.isVisible = true
            ypayCardPlusLogo.isVisible = true
            ypayPlusCardButton.isGone = true
            // The badge shows the cashback amount as a plain number and is hidden when cashback is
            // null.
            stateView.cashback?.let {
                ypayCashbackBadge.text = it.amount.toString()
                ypayCashbackBadge.isVisible = true
            } ?: run { ypayCashbackBadge.isGone = true }
            // The balance line appears only when both cardAmount and its formattedValue are
            // non-null; otherwise the subline is hidden.
            stateView.cardAmount?.formattedValue?.let {
                // Clears any shader on the text paint so the solid color set below is what gets
                // drawn.
                ypayPlusCardSublineText.paint.shader = null
                ypayPlusCardSublineText.text = resources.getString(StringsR.string.ypay_plus_card_balance, it)
                ypayPlusCardSublineText.setTextColor(context.getColor(R.color.ypay_default_500))
                ypayPlusCardSublineText.isVisible = true
            } ?: run { ypayPlusCardSublineText.isGone = true }
            ypayShimmerBalance.isGone = true
        }
    }

    private fun showError() = with(binding) {
        ypayPlusCardRadioAccessoryState.setImageDrawable(
            getCompatDrawable(context, R.drawable.ypay_ic_card_item_radio_not_checked),
        )
        ypayPlusCardRadioAccessoryState.isGone = true
        ypayCardPlusLogo.isVisible = true
        // This reload button does not retry by itself: a tap on the root retries only for
        // ERROR_SYNCING_CARD.
        ypayCardPlusButtonText.text = context.getString(StringsR.string.ypay_reload)
        ypayPlusCardButton.isVisible = true
        ypayCashbackBadge.isGone = true
        // The error text uses the negative color, and later states set their own color back.
        ypayPlusCardSublineText.setTextColor(context.getColor(R.color.ypay_text_negative))
        ypayPlusCardSublineText.text = context.getString(StringsR.string.ypay_some_error)
        ypayPlusCardSublineText.isVisible = true
        ypayShimmerBalance.isGone = true
    }

    private fun showLoading() = with(binding) {
        ypayPlusCardRadioAccessoryState.setImageDrawable(
            getCompatDrawable(context, R.drawable.ypay_ic_card_item_radio_disabled),
        )
        ypayPlusCardRadioAccessoryState.isVisible = true
        ypayCardPlusLogo.isVisible = true
        ypayPlusCardButton.isGone = true
        ypayCashbackBadge.isGone = true
        ypayPlusCardSublineText.isGone = true
        // While loading, the shimmer takes the subline's place.
        ypayShimmerBalance.isVisible = true
    }

    /**
     * Shows an open button instead of the radio, and moves the cashback from the badge into the
     * subline.
     */
    private fun showNeedOpen(state: PlusCardInfo) = with(binding) {
        ypayPlusCardRadioAccessoryState.isGone = true
        ypayCardPlusLogo.isVisible = true
        ypayCardPlusButtonText.text = resources.getString(StringsR.string.ypay_open)
        ypayPlusCardButton.isVisible = true
        ypayCashbackBadge.isGone = true
        state.cashback?.let {
            ypayPlusCardSublineText.setTextColor(context.getColor(R.color.ypay_static_cashback))
            // The amount is passed twice: once to pick the plural form (one versus many) and once
            // to fill the placeholder.
            ypayPlusCardSublineText.text = resources.getQuantityString(
                StringsR.plurals.ypay_plus_cashback_in_points,
                it.amount,
                it.amount,
            )
            ypayPlusCardSublineText.isVisible = true
        } ?: run { ypayPlusCardSublineText.isGone = true }
        ypayShimmerBalance.isGone = true
    }

    private fun showUnavailable(sublineReasonText: String?) = with(binding) {
        ypayPlusCardRadioAccessoryState.setImageDrawable(
            getCompatDrawable(context, R.drawable.ypay_ic_card_item_radio_locked),
        )
        ypayPlusCardRadioAccessoryState.isVisible = true
        ypayCardPlusLogo.isVisible = true
        ypayPlusCardButton.isGone = true
        ypayCashbackBadge.isGone = true
        ypayPlusCardSublineText.setTextColor(context.getColor(R.color.ypay_default_500))
        // Falls back to the generic unavailable text when no reason is given.
        ypayPlusCardSublineText.text = sublineReasonText ?: context.getString(StringsR.string.ypay_card_unavailable)
        ypayPlusCardSublineText.isVisible = true
        ypayShimmerBalance.isGone = true
    }

    /**
     * The logo loads first for every state, then the layout for that state is applied, and the
     * state is stored last.
     */
    fun render(state: PlusCardStateView) = with(state) {
        binding.ypayCardPlusLogo.loadImage(
            data = info.logoUrl,
            onError = info.cardNetworkImageRes,
        )
        when (val itemState = info.state) {
            is PlusCardInfo.State.Content -> showContent(info, isSelected)
            PlusCardInfo.State.Loading -> showLoading()
            is PlusCardInfo.State.Error -> showError()
            PlusCardInfo.State.NeedOpen -> showNeedOpen(info)
            is PlusCardInfo.State.Unavailable -> showUnavailable(itemState.sublineReasonText)
        }
        // Stored after the views are updated, so the click listener acts on the same state the
        // user sees.
        this@DefaultPlusCardView.state = state
    }

    fun setLocked(isLocked: Boolean) = binding.root.setLocked(isLocked)
}
