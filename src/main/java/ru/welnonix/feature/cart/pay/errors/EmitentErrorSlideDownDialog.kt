/*
 * Shows a payment error as a slide-down dialog inflated from popup_emitent_error and passes a tap
 * on its one action button to the Listener given at construction. create builds the fragment.
 * onCreateView inflates the layout, and only after that can the binding and getSlideDownView reach
 * the view.
 */
package ru.welnonix.feature.cart.pay.errors

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.welnonix.R
import ru.welnonix.databinding.PopupEmitentErrorBinding
import ru.welnonix.feature.base.BaseSlideDownDialogFragment
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.util.ClickDebouncer

class EmitentErrorSlideDownDialog(
    val listener: Listener
) : BaseSlideDownDialogFragment(null) {

    private val binding by viewBinding(PopupEmitentErrorBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.popup_emitent_error, container, false)

    /**
     * The layout root must be a NewSlideDownView. Because the binding resolves against the
     * inflated view, this works only after onCreateView.
     */
    override fun getSlideDownView(): NewSlideDownView = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ClickDebouncer.debounceClick(
            { listener.onButtonClick() },
            binding.actionButton
        )
    }

    interface Listener {
        fun onButtonClick()
    }

    companion object {
        @JvmField
        val TAG = "EmitentErrorSlideDownDialog"

        fun create(listener: Listener) =
            EmitentErrorSlideDownDialog(listener)
    }
}
