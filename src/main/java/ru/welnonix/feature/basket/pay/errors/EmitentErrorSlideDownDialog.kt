/*
 * Shows the popup_emitent_error layout as a slide-down dialog whose single action button sends
 * clicks, through ClickDebouncer, to the Listener given at construction. The dialog only reports
 * the tap and leaves the response to the caller.
 */
package ru.welnonix.feature.basket.pay.errors

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.welnonix.R
import ru.welnonix.databinding.PopupEmitentErrorBinding
import ru.welnonix.feature.base.BaseSlideDownDialog
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.util.ClickDebouncer as ClickUtils

class EmitentErrorSlideDownDialog(
    val listener: Listener
) : BaseSlideDownDialog(null) {
    /**
     * Bound lazily to the view returned by onCreateView, so it and getSlideDownView are usable
     * only once that view exists.
     */
    private val binding by viewBinding(PopupEmitentErrorBinding::bind)

    override fun getSlideDownView(): NewSlideDownView = binding.root

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.popup_emitent_error, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ClickUtils.debounceClick({ listener.onConfirm() }, binding.actionButton)
    }

    interface Listener {
        fun onConfirm()
    }

    companion object {
        @JvmField
        val TAG: String = "EmitentErrorSlideDownDialog"

        /**
         * Equivalent to calling the constructor directly.
         */
        fun create(listener: Listener): EmitentErrorSlideDownDialog {
            return EmitentErrorSlideDownDialog(listener)
        }
    }
}
