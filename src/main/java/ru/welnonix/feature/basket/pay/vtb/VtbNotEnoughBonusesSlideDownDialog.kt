/*
 * Shows a slide-down sheet with a single OK button and no data of its own, reporting the tap to
 * its Listener. The layout is inflated in onCreateView, binding reads that inflated view, and the
 * click handler is attached only in onViewCreated.
 */
package ru.welnonix.feature.basket.pay.vtb

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlin.jvm.JvmField
import ru.welnonix.R
import ru.welnonix.databinding.DialogVtbNotEnoughBonusesBinding
import ru.welnonix.feature.base.BaseSlideDownDialog
import ru.welnonix.feature.base.BaseSlideDownDialog.OnCloseListener
import ru.welnonix.feature.base.NewSlideDownView

class VtbNotEnoughBonusesSlideDownDialog(
    private val listener: Listener,
    onCloseListener: OnCloseListener
) : BaseSlideDownDialog(onCloseListener) {

    private val binding by viewBinding(DialogVtbNotEnoughBonusesBinding::bind)

    override fun getSlideDownView(): NewSlideDownView =
        binding.vtbNotEnoughBonusesSlideDownView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.dialog_vtb_not_enough_bonuses, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The OK tap first calls onConfirmClick and only then dismisses, the reverse of the order
        // used by the pay button in VtbLinkedSlideDownDialog.
        binding.okButton.setOnClickListener {
            listener.onConfirmClick()
            dismiss()
        }
    }

    interface Listener {
        fun onConfirmClick()
    }

    companion object {
        /**
         * JvmField exposes TAG as a static field, so Java callers read it without going through
         * Companion.
         */
        @JvmField
        val TAG: String = "VtbNotEnoughBonusesSlideDownDialog"

        fun create(
            listener: Listener,
            onCloseListener: OnCloseListener
        ): VtbNotEnoughBonusesSlideDownDialog {
            // Passes both listeners straight to the constructor.
            return VtbNotEnoughBonusesSlideDownDialog(listener, onCloseListener)
        }
    }
}
