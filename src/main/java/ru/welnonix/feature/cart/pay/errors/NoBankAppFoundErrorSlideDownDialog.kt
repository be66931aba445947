/*
 * Shows a slide-down dialog from popup_no_bank_app_found_error whose one button calls an optional
 * Listener. The fragment is built with no arguments, create then sets the listener, and onDestroy
 * clears it. A tap after that point, or on an instance not built by create, does nothing.
 */
package ru.welnonix.feature.cart.pay.errors

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.welnonix.R
import ru.welnonix.databinding.PopupNoBankAppFoundErrorBinding
import ru.welnonix.feature.base.BaseSlideDownDialogFragment
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.util.ClickDebouncer

class NoBankAppFoundErrorSlideDownDialog : BaseSlideDownDialogFragment(null) {

    /**
     * The listener is nullable because only create sets it, and onDestroy sets it back to null.
     */
    private var listener: Listener? = null
    private val binding by viewBinding(PopupNoBankAppFoundErrorBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.popup_no_bank_app_found_error, container, false)

    override fun getSlideDownView(): NewSlideDownView = binding.root

    override fun onDestroy() {
        // The reference is dropped before the base teardown, so the fragment no longer holds the
        // caller.
        listener = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The ?. call makes a tap a no-op while listener is null.
        ClickDebouncer.debounceClick(
            { listener?.onButtonClick() },
            binding.button
        )
    }

    interface Listener {
        fun onButtonClick()
    }

    companion object {
        @JvmField
        val TAG = "NoBankAppFoundErrorSlideDownDialog"

        fun create(listener: Listener): NoBankAppFoundErrorSlideDownDialog =
            NoBankAppFoundErrorSlideDownDialog().apply { this.listener = listener }
    }
}
