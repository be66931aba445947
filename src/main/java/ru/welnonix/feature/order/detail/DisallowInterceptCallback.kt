/*
 * When the map reports an interaction, the enclosing scroll view stops intercepting touches, so
 * the map receives the gesture.
 */
package ru.welnonix.feature.order.detail

import ru.welnonix.databinding.ActivityOrderDetailsBinding
import app.map.MapInteractionListener

class DisallowInterceptCallback(private val binding: ActivityOrderDetailsBinding) : MapInteractionListener {
    override fun onMapInteraction() {
        binding.scrollView.requestDisallowInterceptTouchEvent(true)
    }
}
