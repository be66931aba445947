/*
 * Shows how far an order has progressed as a horizontal row of four equal square views, one per
 * displayed status from CONFIRMED to DONE. The constructor reads the size and margin attributes,
 * builds active and inactive bitmaps through AssetsFactory, wraps them as drawables and adds the
 * empty views. Backgrounds are set only by setStatus, so the row stays blank until it is first
 * called.
 */
package ru.welnonix.feature.delivery.courier.view

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import app.order.status.OrderStatus
import ru.welnonix.R

class OrderStatusBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val statusActiveAssets = mutableMapOf<OrderStatus, Drawable>()
    private val statusInactiveAssets = mutableMapOf<OrderStatus, Drawable>()
    private val displayStatuses = arrayOf(
        OrderStatus.CONFIRMED,
        OrderStatus.COOKING,
        OrderStatus.DELIVERY,
        OrderStatus.DONE
    )
    private var iconSize = 0f
    private var iconMargin = 0f

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER

        context
            .obtainStyledAttributes(
                attrs,
                R.styleable.OrderStatusView,
                0,
                0
            )
            .run {
                iconSize = getDimension(1, 0f)
                iconMargin = getDimension(0, 0f)
                // A missing margin defaults to 0 and leaves the icons touching, but the size has
                // no fallback and must be set.
                require(iconSize > 0f) { "iconSize must be > 0" }
                recycle()
            }

        val assetsFactory = AssetsFactory(
            context = context,
            iconSizePx = iconSize.toInt(),
            badgeSizePx = iconSize.toInt() / 2
        )
        statusActiveAssets.putAll(assetsFactory.prepareActiveStatusAssets().map { it.key to BitmapDrawable(resources, it.value) })
        statusInactiveAssets.putAll(assetsFactory.prepareInactiveStatusAssets().map { it.key to BitmapDrawable(resources, it.value) })

        fillViews()
    }

    private fun fillViews() {
        repeat(displayStatuses.size) { index ->
            addView(
                View(context).apply {
                    // The margin is added only before icons after the first, so it appears between
                    // them: four 48 px icons with an 8 px margin take 4 × 48 + 3 × 8 = 216 px.
                    layoutParams = LayoutParams(iconSize.toInt(), iconSize.toInt())
                        .also { if (index != 0) it.marginStart = iconMargin.toInt() }
                }
            )
        }
    }

    fun setStatus(status: OrderStatus) {
        // Statuses outside the row, such as CANCELED or UNKNOWN, leave the current backgrounds
        // untouched.
        if (status !in displayStatuses) return
        children.forEachIndexed { index, child ->
            child.background = if (index <= displayStatuses.indexOf(status)) {
                statusActiveAssets[displayStatuses[index]]
            } else {
                statusInactiveAssets[displayStatuses[index]]
            }
        }
    }
}
