package ru.welnonix.feature.order.detail

import by.kirich1409.viewbindingdelegate.internal.findRootView
import app.ui.binding.OrderDetailBinding
import kotlin.jvm.internal.Lambda

/**
 * Creates the screen's view binding from the activity's root view.
 */
class OrderDetailsActivitySpecialViewBinding : Lambda<OrderDetailBinding>(1), Function1<androidx.activity.ComponentActivity, OrderDetailBinding> {
    /**
     * Binds views that already exist in the activity's content rather than inflating a new layout,
     * so the content must already be set.
     */
    override fun invoke(activity: androidx.activity.ComponentActivity): OrderDetailBinding = OrderDetailBinding.bind(findRootView(activity))
}
