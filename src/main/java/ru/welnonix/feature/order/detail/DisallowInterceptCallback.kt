package ru.welnonix.feature.order.detail

import app.ui.binding.OrderDetailBinding
import app.map.MapInteractionListener

class DisallowInterceptCallback(private val binding: OrderDetailBinding) : MapInteractionListener {
    override fun onMapInteraction() {
        // Keeps the touch gesture with the map instead of letting the enclosing scroll view take
        // it.
        binding.scrollView.requestDisallowInterceptTouchEvent(true)
    }
}
