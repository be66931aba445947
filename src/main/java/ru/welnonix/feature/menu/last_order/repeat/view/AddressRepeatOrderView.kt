/*
 * Shows the address and a one-line status for repeating the last order. renderData sets the
 * address, picks the title colour and badge icon from the state's two flags, then hands the state
 * to renderAdditionalInfoOrder, which sets the title text, the title visibility and the shimmer
 * visibility.
 */
package ru.welnonix.feature.menu.last_order.repeat.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.ui.binding.ShimmerPlaceholderBinding4
import ru.welnonix.R
import ru.welnonix.util.ModelUtil
import ru.welnonix.util.extension.getString

class AddressRepeatOrderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated into this layout once, at construction; every later render writes to these same
     * views.
     */
    private val binding = ShimmerPlaceholderBinding4.inflate(LayoutInflater.from(context), this)

    fun renderData(address: String, gradesState: RepeatOrderState) {
        binding.subtitleText.text = address
        // Highlighted states get the grey colour, while Empty2, Unavailable and Shimmer get the
        // yellow one.
        val titleTextColorId = if (gradesState.isHighlighted) R.color.tertiary_grey_300 else R.color.primary_yellow
        binding.titleText.setTextColor(ContextCompat.getColor(context, titleTextColorId))
        // PickupInfo and Unavailable show the restaurant badge; every other state shows the
        // delivery badge.
        val badgeImageId = if (gradesState.isDeliveryAvailable) R.drawable.ic_delivery_title else R.drawable.ic_restaurant_title
        binding.badgeView.setImageDrawable(ContextCompat.getDrawable(context, badgeImageId))
        renderAdditionalInfoOrder(gradesState)
    }

    private fun renderAdditionalInfoOrder(gradesState: RepeatOrderState) {
        with(binding) {
            // Only NoInfo hides the title; Idle and Shimmer keep it visible but fall to the empty
            // text below.
            titleText.isVisible = gradesState !is RepeatOrderState.NoInfo
            titleText.text = when (gradesState) {
                is RepeatOrderState.DeliveryInfo -> {
                    // The price is widened to Long and passed through ModelUtil before formatting,
                    // while both times go in as plain Ints.
                    getString(
                        R.string.last_order_minimal_amount_min_delivery_average_delivery_time,
                        ModelUtil.getThousandsSeparatedStringWithoutKopecks(gradesState.minimalDeliveryPrice.toLong()),
                        gradesState.minDeliveryTime,
                        gradesState.averageDeliveryTime
                    )
                }

                RepeatOrderState.Empty2 -> {
                    getString(R.string.last_order_order_unavailable)
                }

                is RepeatOrderState.PickupInfo -> {
                    getString(R.string.last_order_open_time_closed_time, gradesState.openTime, gradesState.closedTime)
                }

                RepeatOrderState.Unavailable -> {
                    getString(R.string.last_order_temporary_order_unavailable)
                }

                else -> ""
            }

            // The shimmer shows only in the Shimmer state and is hidden for all the others.
            shimmerLayout.isGone = gradesState !is RepeatOrderState.Shimmer
        }
    }
}
