/*
 * Shows a payment card in a compact layout, switching between content, need-open, error,
 * unavailable and loading looks, and turns taps into callbacks that depend on the look currently
 * shown. Every state is drawn by `render`, which loads the logo and then calls one show method.
 * Each show method rewrites the same background, badge, subtitle and shimmer views, so each one
 * sets every view it relies on instead of assuming what the previous state left. `render` also
 * stores the state, and the single click listener installed by `setup` reads that stored state at
 * tap time.
 */
package com.yandex.pay.core.widgets.plus.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.core.graphics.drawable.DrawableCompat
import com.yandex.pay.core.design.R as DesignResources
import com.yandex.pay.core.design.extensions.clearCompoundDrawables
import com.yandex.pay.wigets.button.design.extension.getCompatDrawable
import com.yandex.pay.core.design.extensions.loadImage
import com.yandex.pay.core.design.extensions.setCompoundDrawable
import com.yandex.pay.core.strings.R as StringResources
import com.yandex.pay.core.widgets.databinding.YpayViewPlusCardSmallBinding

/**
 * View to display plus card in small state
 */
internal class SmallPlusCardView @JvmOverloads public constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Inflated with attach-to-parent true, so the layout's views become children of this
     * FrameLayout; this initializer runs before the `init` block below, which needs it.
     */
    private val binding = YpayViewPlusCardSmallBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Holds the last rendered state; the click listener branches on it, so it must always match
     * what is on screen.
     */
    private lateinit var state: PlusCardStateView

    init {
        // Rendering here assigns `state` during construction, so a tap after `setup` can never hit
        // an uninitialized lateinit.
        render(PlusCardStateView.DEFAULT_STATE)
    }

    /**
     * A null cashback hides the badge; a non-null one shows its amount as plain text, e.g. 150
     * becomes "150".
     */
    private fun PlusCardInfo.Cashback?.handleCashbackBadge() {
        if (this != null) {
            binding.ypayPlusCardSmallBadge.text = amount.toString()
            binding.ypayPlusCardSmallBadge.visibility = View.VISIBLE
        } else {
            binding.ypayPlusCardSmallBadge.visibility = View.GONE
        }
    }

    private fun showContent(stateView: PlusCardInfo, isSelected: Boolean) {
        // Only the content state can show the selected background; every other state always resets
        // to the plain container.
        if (isSelected) {
            binding.ypayPlusCardSmallBackground.background = context.getCompatDrawable(
                DesignResources.drawable.ypay_box_main_container_selected
            )
        } else {
            binding.ypayPlusCardSmallBackground.background = context.getCompatDrawable(
                DesignResources.drawable.ypay_box_main_container
            )
        }
        stateView.cashback.handleCashbackBadge()
        // Error and need-open states put icons on this same subtitle view, so they are removed
        // before showing the amount.
        binding.ypayPlusCardSmallSubtitle.clearCompoundDrawables()

        val formattedValue = stateView.cardAmount?.formattedValue
        // With no amount the whole subtitle container is hidden, and the subtitle keeps whatever
        // text and visibility it had before.
        if (formattedValue != null) {
            binding.ypayPlusCardSmallSubtitle.text = formattedValue
            binding.ypayPlusCardSmallSubtitle.setTextColor(context.getColor(DesignResources.color.ypay_default_500))
            binding.ypayPlusCardSmallSubtitle.visibility = View.VISIBLE
            binding.ypayPlusCardSmallContainerSubtitle.visibility = View.VISIBLE
        } else {
            binding.ypayPlusCardSmallContainerSubtitle.visibility = View.GONE
        }
        // The shimmer is visible only in loading, so every other state hides it.
        binding.ypayShimmerBalance.visibility = View.GONE
    }

    private fun showError() {
        binding.ypayPlusCardSmallBackground.background = context.getCompatDrawable(
            DesignResources.drawable.ypay_box_main_container
        )
        binding.ypayPlusCardSmallBadge.visibility = View.GONE
        binding.ypayPlusCardSmallContainerSubtitle.visibility = View.VISIBLE
        binding.ypayPlusCardSmallSubtitle.text = context.getString(StringResources.string.ypay_button_error_message_short)
        binding.ypayPlusCardSmallSubtitle.setTextColor(
            context.getColor(DesignResources.color.ypay_text_negative)
        )
        binding.ypayPlusCardSmallSubtitle.visibility = View.VISIBLE
        val drawable = context.getCompatDrawable(DesignResources.drawable.ypay_ic_refresh)
        // If the refresh icon cannot be loaded, tinting is skipped and the call below sets no end
        // icon.
        drawable?.let { DrawableCompat.setTint(it, context.getColor(DesignResources.color.ypay_text_negative)) }
        binding.ypayPlusCardSmallSubtitle.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            drawable,
            null
        )
        binding.ypayShimmerBalance.visibility = View.GONE
    }

    private fun showLoading() {
        binding.ypayPlusCardSmallBackground.background = context.getCompatDrawable(
            DesignResources.drawable.ypay_box_main_container
        )
        // The container stays visible while the subtitle text is hidden and the shimmer is shown.
        binding.ypayPlusCardSmallContainerSubtitle.visibility = View.VISIBLE
        binding.ypayPlusCardSmallSubtitle.clearCompoundDrawables()
        binding.ypayPlusCardSmallBadge.visibility = View.GONE
        binding.ypayPlusCardSmallSubtitle.visibility = View.GONE
        binding.ypayShimmerBalance.visibility = View.VISIBLE
    }

    private fun showNeedOpen(stateView: PlusCardInfo) {
        binding.ypayPlusCardSmallBackground.background = context.getCompatDrawable(
            DesignResources.drawable.ypay_box_main_container
        )
        stateView.cashback.handleCashbackBadge()
        binding.ypayPlusCardSmallContainerSubtitle.visibility = View.VISIBLE
        binding.ypayPlusCardSmallSubtitle.text = context.getString(StringResources.string.ypay_open)
        binding.ypayPlusCardSmallSubtitle.setTextColor(context.getColor(DesignResources.color.ypay_default_500))
        binding.ypayPlusCardSmallSubtitle.visibility = View.VISIBLE
        // The trailing arrow hints that tapping opens the card, which matches the NeedOpen branch
        // in `setup`.
        binding.ypayPlusCardSmallSubtitle.setCompoundDrawable(
            drawableEndId = DesignResources.drawable.ypay_ic_arrow_short,
        )
        binding.ypayShimmerBalance.visibility = View.GONE
    }

    private fun showUnavailable(sublineReasonText: String?) {
        binding.ypayPlusCardSmallBackground.background = context.getCompatDrawable(
            DesignResources.drawable.ypay_box_main_container
        )
        binding.ypayPlusCardSmallBadge.visibility = View.GONE
        binding.ypayPlusCardSmallContainerSubtitle.visibility = View.VISIBLE
        binding.ypayPlusCardSmallSubtitle.clearCompoundDrawables()
        // A reason from the state takes precedence over the generic unavailable text.
        binding.ypayPlusCardSmallSubtitle.text =
            sublineReasonText ?: context.getString(StringResources.string.ypay_card_unavailable)
        binding.ypayPlusCardSmallSubtitle.setTextColor(context.getColor(DesignResources.color.ypay_default_500))
        binding.ypayPlusCardSmallSubtitle.visibility = View.VISIBLE
        binding.ypayShimmerBalance.visibility = View.GONE
    }

    public fun render(state: PlusCardStateView) {
        // The logo is refreshed for every state before the state-specific views are updated.
        binding.ypayPlusCardSmallLogo.loadImage(state.info.logoUrl, state.info.cardNetworkImageRes)
        when (val cardState = state.info.state) {
            is PlusCardInfo.State.Content -> showContent(state.info, state.isSelected)
            is PlusCardInfo.State.NeedOpen -> showNeedOpen(state.info)
            is PlusCardInfo.State.Error -> showError()
            is PlusCardInfo.State.Unavailable -> showUnavailable(cardState.sublineReasonText)
            is PlusCardInfo.State.Loading -> showLoading()
        }
        // Stored only after the views are updated, so the listener acts on what the user actually
        // sees.
        this.state = state
    }

    public fun setup(
        onSelectPlusCardAction: (PlusCardInfo.Id) -> Unit,
        onOpenPlusCardAction: () -> Unit,
        onRetrySyncCardWithBackend: (PlusCardInfo.Id?) -> Unit,
    ) {
        // A single listener is enough, because it reads `state` on each tap; a later `render`
        // changes what a tap does without calling `setup` again. A content tap with a null cardId
        // does nothing, and loading or unavailable taps are ignored.
        binding.root.setOnClickListener {
            when (val cardState = state.info.state) {
                is PlusCardInfo.State.Content -> state.info.cardId?.let(onSelectPlusCardAction)
                is PlusCardInfo.State.Error -> {
                    // Only a sync failure is retryable, and its cardId is passed through even when
                    // it is null.
                    when (cardState.errorType) {
                        PlusCardErrorType.ERROR_SYNCING_CARD -> {
                            onRetrySyncCardWithBackend(state.info.cardId)
                        }
                        PlusCardErrorType.OTHER -> { /* ignore */ }
                    }
                }
                is PlusCardInfo.State.NeedOpen -> onOpenPlusCardAction()
                else -> { /* ignore */ }
            }
        }
    }
}
