/*
 * Shows a slide-down popup when no bank app is found, with one button whose tap goes to an
 * optional Listener. onCreateView inflates the layout, the binding reads it, and onViewCreated
 * wires the button.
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
import ru.welnonix.databinding.PopupNoBankAppFoundErrorBinding as NoBankAppFoundPopupBinding
import ru.welnonix.R

class NoBankAppFoundErrorPopup(
    val listener: Listener? = null
) : SlideDownDialog(null) {

    private val binding by viewBinding(NoBankAppFoundPopupBinding::bind)

    override fun getSlideDownView(): NewSlideDownView =
        binding.root

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // layout resource of this popup
        return inflater.inflate(R.layout.popup_no_bank_app_found_error, container, false)
    }

    interface Listener {

        fun onConfirm()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewClicks.debounceClick({ listener?.onConfirm() }, binding.button)
    }

    companion object {
        /**
         * Holds the class simple name, here "NoBankAppFoundErrorPopup".
         */
        @JvmField val TAG: String = NoBankAppFoundErrorPopup::class.java.simpleName

        fun newInstance(listener: Listener) = NoBankAppFoundErrorPopup(listener)
    }
}
