/*
 * Draws the six-stage order progress bar, with each stage made of a title TextView and an icon
 * ImageView at the same position in two parallel lists. Each public status method hides or shows
 * the deferred stage (slot 3), then enables titles and activates icons from slot 1 up to its own
 * slot. setDeliveryModeEnable swaps the text and icon for slots 5 and 6 and shows or hides slot 2.
 * Callers can use it on its own, and setDeferredStatus also calls it.
 */
package ru.welnonix.feature.order.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.welnonix.R
import app.ui.binding.ItemListBinding

class OrderProgressBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    private val binding = ItemListBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Position in this list is the stage order, and setActiveTitle compares against it, so
     * reordering these entries changes which stages light up.
     */
    private val titleViews = listOf(
        binding.textView1,
        binding.textView2,
        binding.textView3,
        binding.textView4,
        binding.textView5,
        binding.textView6
    )
    private val iconViews = listOf(
        binding.iconView1,
        binding.iconView2,
        binding.iconView3,
        binding.iconView4,
        binding.iconView5,
        binding.iconView6
    )

    // Enables every title up to and including the given one
    private fun setActiveTitle(titleView: TextView) {
        // indexOf runs against the whole list, hidden views included, so a view that is not in the
        // list gives -1 and every title is disabled. For example, setCookStatus passes textView4
        // (index 3), which enables indexes 0 to 3 and disables 4 and 5.
        titleViews.forEachIndexed { index, textView ->
            textView.isEnabled = index <= titleViews.indexOf(titleView)
        }
    }

    // Activates every icon up to and including the given one
    private fun setActiveIcons(lastActiveIcon: ImageView) {
        iconViews.forEachIndexed { index, imageView ->
            imageView.isActivated = index <= iconViews.indexOf(lastActiveIcon)
        }
    }

    /**
     * The deferred stage is slot 3. Only setDeferredStatus shows it, and every other status method
     * hides it.
     */
    private fun showDeferStatus() {
        with(binding) {
            textView3.visibility = View.VISIBLE
            iconView3.visibility = View.VISIBLE
        }
    }

    private fun hideDeferStatus() {
        with(binding) {
            textView3.visibility = View.GONE
            iconView3.visibility = View.GONE
        }
    }

    fun setPrepareStatus() {
        hideDeferStatus()
        setActiveTitle(binding.textView1)
        setActiveIcons(binding.iconView1)
    }

    fun setCookStatus() {
        hideDeferStatus()
        setActiveTitle(binding.textView4)
        setActiveIcons(binding.iconView4)
    }

    /**
     * Delivery shows the courier texts and ic_progress_72 in slots 5 and 6 and keeps slot 2
     * visible. Pickup uses the ready-to-pickup texts and ic_progress_3 and hides slot 2. Neither
     * case changes enabled or activated state.
     */
    fun setDeliveryModeEnable(isDelivery: Boolean) {
        val titleResource: Int
        val textResource: Int
        val iconResource: Int
        if (isDelivery) {
            titleResource = R.string.order_status_wait_courier
            textResource = R.string.order_status_wait_courier_2
            iconResource = R.drawable.ic_progress_72
        } else {
            titleResource = R.string.order_status_ready_to_pickup
            textResource = R.string.order_status_ready_to_pickup_2
            iconResource = R.drawable.ic_progress_3
        }

        binding.textView5.setText(titleResource)
        binding.iconView5.setImageResource(iconResource)
        binding.textView6.setText(textResource)

        binding.iconView2.visibility = if (isDelivery) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.textView2.visibility = if (isDelivery) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun setDeliveryStatus() {
        hideDeferStatus()
        setActiveTitle(binding.textView5)
        setActiveIcons(binding.iconView5)
    }

    fun setDoneStatus() {
        hideDeferStatus()
        setActiveTitle(binding.textView6)
        setActiveIcons(binding.iconView6)
    }

    fun setAcceptedStatus() {
        hideDeferStatus()
        setActiveTitle(binding.textView2)
        setActiveIcons(binding.iconView2)
    }

    /**
     * This sets pickup mode on every call, which hides slot 2, even though the index range 0 to 2
     * still enables textView2.
     */
    fun setDeferredStatus() {
        showDeferStatus()
        setActiveTitle(binding.textView3)
        setActiveIcons(binding.iconView3)
        setDeliveryModeEnable(false)
    }
}
