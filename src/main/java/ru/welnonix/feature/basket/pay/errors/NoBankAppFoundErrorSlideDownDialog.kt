/*
 * Shows the popup_no_bank_app_found_error layout as a slide-down dialog with one button that
 * reports taps, through ClickDebouncer, to an optional Listener.
 */
package ru.welnonix.feature.basket.pay.errors

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.welnonix.R
import ru.welnonix.databinding.PopupNoBankAppFoundErrorBinding
import ru.welnonix.feature.base.BaseSlideDownDialog
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.util.ClickDebouncer as ClickUtils

/**
 * The listener defaults to null, in which case a tap on the button calls nothing; create always
 * supplies one.
 */
class NoBankAppFoundErrorSlideDownDialog(
    val listener: Listener? = null
) : BaseSlideDownDialog(null) {
    /**
     * Bound to the view from onCreateView, so getSlideDownView works only after that view is
     * inflated.
     */
    private val binding by viewBinding(PopupNoBankAppFoundErrorBinding::bind)

    override fun getSlideDownView(): NewSlideDownView = binding.root

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.popup_no_bank_app_found_error, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ClickUtils.debounceClick({ listener?.onConfirm() }, binding.button)
    }

    interface Listener {
        fun onConfirm()
    }

    companion object {
        @JvmField
        val TAG: String = "NoBankAppFoundErrorSlideDownDialog"

        /**
         * Unlike the constructor, this takes a non-null listener.
         */
        fun create(listener: Listener): NoBankAppFoundErrorSlideDownDialog {
            return NoBankAppFoundErrorSlideDownDialog(listener)
        }
    }
}
