/*
 * Shows a slide-down error popup with one action button and passes the tap to the caller's
 * Listener. onCreateView inflates the layout, the view binding then reads that same view, and
 * onViewCreated wires the button, so the inflated layout and the binding class must match.
 */
package ru.welnonix.feature.basket.pay.errors

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.feature.base.SlideDownDialog
import ru.welnonix.util.ClickDebouncer as ViewClicks
import ru.welnonix.databinding.PopupEmitentErrorBinding as EmitentErrorPopupBinding
import ru.welnonix.R

class EmitentErrorPopup(
    val listener: Listener
) : SlideDownDialog(null) {

    /**
     * Bound lazily to the fragment's view, so it can only be used from onViewCreated on, while the
     * view exists.
     */
    private val binding by viewBinding(EmitentErrorPopupBinding::bind)

    override fun getSlideDownView(): NewSlideDownView =
        binding.root

    interface Listener {

        fun onConfirm()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // layout resource of this popup
        return inflater.inflate(R.layout.popup_emitent_error, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Routes the action button through ViewClicks.debounceClick so the Listener hears it via
        // onConfirm.
        ViewClicks.debounceClick({ listener.onConfirm() }, binding.actionButton)
    }

    companion object {
        @JvmField val TAG: String = EmitentErrorPopup::class.java.simpleName

        fun newInstance(listener: Listener) = EmitentErrorPopup(listener)
    }
}
