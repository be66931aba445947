/*
 * Shows an order's state as a bottom panel. setStatus switches between the progress bar and the
 * action button, forwards the status to the bar, and fills two text fields from getTitleAndBody.
 * That method picks a title and a body by status, lateness, the delivery window and the
 * other-orders flag. It uses the two builders for titles that contain the window. Fixed text comes
 * from resources, while the times and a non-empty cancel reason are inserted as given.
 */
package ru.welnonix.feature.delivery.courier.view

import ru.welnonix.R
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding.CourierOrderStatusBinding
import extensions.dpToPxRounded
import app.order.status.OrderStatus
import ru.welnonix.common.ui.custom_view.edit.redesign.common.styling.getThemeAttrColorStateList
import ru.welnonix.util.extension.getColor
import ru.welnonix.util.extension.getDrawable
import ru.welnonix.util.extension.getString

class OrderStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * This is ready before the init block runs, because property initializers and init blocks run
     * in declaration order.
     */
    private val binding = CourierOrderStatusBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
        setPadding(paddingLeft, 30.dpToPxRounded(), paddingRight, 34.dpToPxRounded())
        background = getDrawable(R.drawable.v2_bg_rounded_top_24)
        backgroundTintList = getThemeAttrColorStateList(context, 2130968901)
        // Being clickable means taps on the panel are consumed here instead of reaching the views
        // behind it.
        isClickable = true
        isFocusable = true
    }

    private fun buildDeliveryLateTimeTitle(minDeliveryTime: String, maxDeliveryTime: String): SpannedString {
        return SpannableStringBuilder().run {
            append(getString(2131952128))
            append("\n")
            append(getString(2131952821))
            append(minDeliveryTime)
            append(getString(2131952824))
            append(maxDeliveryTime)
            SpannedString(this)
        }
    }

    private fun buildDeliveryTimeTitle(minDeliveryTime: String, maxDeliveryTime: String): SpannedString {
        return SpannableStringBuilder().run {
            append(getString(2131952126))
            append(" ")
            append(getString(2131952821))
            // Each time gets its own span object, because setting an already attached span again
            // moves it. The start is taken before the append, so the span covers exactly the time:
            // chars 20 to 25 for a five-character time appended at length 20.
            ForegroundColorSpan(getColor(R.color.secondary_brand)).also {
                val start = this.length
                append(minDeliveryTime)
                setSpan(it, start, this.length, 17)
            }
            append(getString(2131952824))
            ForegroundColorSpan(getColor(R.color.secondary_brand)).also {
                val start = this.length
                append(maxDeliveryTime)
                setSpan(it, start, this.length, 17)
            }
            SpannedString(this)
        }
    }

    private fun getTitleAndBody(
        status: OrderStatus,
        cancelReasonMap: String?,
        isLate: Boolean,
        maxDeliveryTime: String,
        minDeliveryTime: String,
        hasOtherOrders: Boolean
    ): Pair<CharSequence, CharSequence> {
        val title = when {
            // The branches are tried in order, so an empty time wins over lateness and status, and
            // even DONE gets this title when either time is missing.
            minDeliveryTime.isEmpty() || maxDeliveryTime.isEmpty() -> getString(2131952130)
            isLate && status !in arrayOf(OrderStatus.CANCELED, OrderStatus.CANCELED_BY_TIMEOUT, OrderStatus.DONE) -> {
                buildDeliveryLateTimeTitle(maxDeliveryTime, minDeliveryTime)
            }
            else -> {
                // This has no else branch, so a new OrderStatus value stops compiling until it is
                // handled here and in the body below.
                when (status) {
                    OrderStatus.CONFIRMED, OrderStatus.COOKING, OrderStatus.DELIVERY -> buildDeliveryTimeTitle(maxDeliveryTime, minDeliveryTime)
                    OrderStatus.DONE -> getString(2131952129)
                    OrderStatus.CANCELED, OrderStatus.CANCELED_BY_TIMEOUT -> {
                        getString(2131952127)
                    }
                    OrderStatus.UNKNOWN -> ""
                }
            }
        }
        // Lateness overrides the body for every status except the three terminal ones, and that
        // includes UNKNOWN, which otherwise gets an empty body.
        val body = if (isLate && status !in arrayOf(OrderStatus.CANCELED, OrderStatus.CANCELED_BY_TIMEOUT, OrderStatus.DONE)) {
            getString(2131952123)
        } else {
            when (status) {
                OrderStatus.CONFIRMED -> getString(2131952118)
                OrderStatus.COOKING -> getString(2131952119)
                OrderStatus.DELIVERY -> {
                    if (hasOtherOrders) {
                        getString(2131952121)
                    } else {
                        getString(2131952120)
                    }
                }
                OrderStatus.DONE -> getString(2131952122)
                OrderStatus.CANCELED -> {
                    // A null or empty reason falls back to the same text used for
                    // CANCELED_BY_TIMEOUT.
                    if (cancelReasonMap?.isNotEmpty() == true) {
                        cancelReasonMap
                    } else {
                        getString(2131952117)
                    }
                }
                OrderStatus.CANCELED_BY_TIMEOUT -> getString(2131952117)
                OrderStatus.UNKNOWN -> ""
            }
        }
        return title to body
    }

    fun setShowDetailsBtnOnClickListener(action: () -> Unit) {
        binding.actionButton.setOnClickListener { action() }
    }

    fun setStatus(
        state: OrderStatus,
        cancelReasonMap: String?,
        isLate: Boolean,
        minDeliveryTime: String,
        maxDeliveryTime: String,
        hasOtherOrders: Boolean
    ) {
        // Canceled and unknown orders hide the bar and show the action button, while the four
        // progress statuses do the reverse.
        val isTimeStatus = state != OrderStatus.UNKNOWN && state != OrderStatus.CANCELED && state != OrderStatus.CANCELED_BY_TIMEOUT
        binding.statusBar.visibility = if (isTimeStatus) VISIBLE else GONE
        // This is called even when the bar is hidden; the bar ignores statuses it does not
        // display, so its earlier backgrounds stay.
        binding.statusBar.setStatus(state)
        binding.actionButton.visibility = if (isTimeStatus) GONE else VISIBLE
        val (title, description) = getTitleAndBody(
            state,
            cancelReasonMap,
            isLate,
            minDeliveryTime,
            maxDeliveryTime,
            hasOtherOrders
        )
        binding.footerText.text = title
        binding.titleText.text = description
    }
}
