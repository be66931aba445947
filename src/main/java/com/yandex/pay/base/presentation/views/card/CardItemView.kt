/*
 * Renders one payment card row and restyles it from a Card snapshot passed to update. The init
 * block builds the same inset, fixed-height container as the other card rows and inflates the card
 * layout into it. update sets the title, the accessibility text and the bank logo, and then
 * branches on AccessoryType. Each branch sets the radio icon, the error visibility, clickability,
 * the background and the accessibility node info, so rebinding a view with another card leaves
 * nothing from the previous state.
 */
package com.yandex.pay.base.presentation.views.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.yandex.pay.base.core.models.cards.BankLogo
import com.yandex.pay.base.core.models.cards.getAvailableUrl
import com.yandex.pay.base.databinding.YpayViewCardListItemCardBinding
import com.yandex.pay.base.utils.setAccessibilityNodeClassInfo
import com.yandex.pay.core.design.R as DesignResources
import com.yandex.pay.wigets.button.design.extension.getCompatDrawable
import com.yandex.pay.core.design.extensions.hide
import com.yandex.pay.wigets.button.design.extension.isDarkMode
import com.yandex.pay.core.design.extensions.loadImageWith
import com.yandex.pay.core.design.extensions.show

internal class CardItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val contentLayout: ConstraintLayout
    private val binding: YpayViewCardListItemCardBinding

    /**
     * The listener goes to the inflated root, so Locked rows stop reacting once update sets that
     * root to not clickable.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        binding.root.setOnClickListener(listener)
    }

    init {
        contentLayout = ConstraintLayout(context).apply {
            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelSize(DesignResources.dimen.ypay_card_item_height)
            ).apply {
                // Gives the row a side inset equal to the grid_24 dimension and no vertical
                // margin.
                resources.getDimensionPixelSize(DesignResources.dimen.ypay_grid_24).let { margin ->
                    setMargins(margin, 0, margin, 0)
                }
            }
        }.also(::addView)
        binding = YpayViewCardListItemCardBinding.inflate(LayoutInflater.from(context), contentLayout)

        binding.root.apply {
            foreground = getCompatDrawable(DesignResources.drawable.ypay_ripple_card)
            // Clickable and focusable are set so the root takes taps and focus before update is
            // first called.
            isClickable = true
            isFocusable = true
        }
    }

    /**
     * Chooses the logo URL variant from resources.isDarkMode, so the same BankLogo yields
     * different images under light and dark themes.
     */
    private fun setCardLogo(state: Card) {
        // Falls back to the unknown-bank icon when there is no logo or nothing was loaded
        state.bankLogo?.let { bankLogo ->
            binding.ypayCardItemImage.loadImageWith(
                bankLogo.getAvailableUrl(resources.isDarkMode)
            ) {
                this.error(DesignResources.drawable.ypay_ic_unknown_bank)
            }
        } ?: binding.ypayCardItemImage.loadImageWith(DesignResources.drawable.ypay_ic_unknown_bank)
    }

    /**
     * The root is made clickable first, and only the Locked branch below turns it off again.
     */
    fun update(card: Card) = with(binding) {
        root.apply {
            isClickable = true
        }
        // Title and image are always shown here; nothing in this class hides them.
        ypayCardTitle.show()
        ypayCardItemImage.show()
        ypayCardTitle.text = card.maskedCard
        // The content description replaces the masked number for screen readers, so
        // accessibilityDescription must be readable text.
        ypayCardTitle.contentDescription = card.accessibilityDescription
        setCardLogo(card)

        // The when covers all three AccessoryType values, so every update passes through exactly
        // one branch.
        when (card.accessoryType) {
            AccessoryType.Selected -> {
                ypayCardItemRadio.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        DesignResources.drawable.ypay_ic_card_item_radio_checked,
                        context.theme
                    )
                )
                // The error view is hidden for both selectable states and shown only for Locked.
                ypayCardError.hide()
                root.isClickable = true
                // Only Selected gets the highlight background; the other branches set it to null
                // to clear it.
                root.background = ResourcesCompat.getDrawable(
                    resources,
                    DesignResources.drawable.ypay_bg_selected_card,
                    context.theme
                )
                // Reports the row as a selected, enabled Button regardless of the view's own
                // selected state.
                root.setAccessibilityNodeClassInfo {
                    it.className = Button::class.java.name
                    it.setSelected(true)
                    it.setEnabled(true)
                }
            }
            AccessoryType.Unselected -> {
                ypayCardItemRadio.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        DesignResources.drawable.ypay_ic_card_item_radio_not_checked,
                        context.theme
                    )
                )
                ypayCardError.hide()
                root.isClickable = true
                // Clearing the background removes a highlight left over from an earlier Selected
                // binding.
                root.background = null
                root.setAccessibilityNodeClassInfo {
                    it.className = Button::class.java.name
                    it.setSelected(false)
                    it.setEnabled(true)
                }
            }
            AccessoryType.Locked -> {
                ypayCardItemRadio.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        DesignResources.drawable.ypay_ic_card_item_radio_locked,
                        context.theme
                    )
                )
                ypayCardError.show()
                // When not clickable, taps on the root do not reach the forwarded listener, and
                // setEnabled(false) below tells accessibility services the row is unavailable.
                root.isClickable = false
                root.background = null
                root.setAccessibilityNodeClassInfo {
                    it.className = Button::class.java.name
                    it.setSelected(false)
                    it.setEnabled(false)
                }
            }
        }
    }

    /**
     * Immutable row state passed to update; name is not read anywhere in this class.
     */
    data class Card(
        val accessoryType: AccessoryType,
        val name: String,
        val maskedCard: String,
        val bankLogo: BankLogo?,
        val accessibilityDescription: String,
    )

    /**
     * Drives the radio icon and interactivity: Selected and Unselected rows take clicks, Locked
     * rows do not and show the error view.
     */
    enum class AccessoryType {
        Unselected,
        Locked,
        Selected
    }
}
