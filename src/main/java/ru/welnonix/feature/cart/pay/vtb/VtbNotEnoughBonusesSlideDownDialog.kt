/*
 * Shows a slide-down dialog with one OK button and reports the result to a listener that
 * newInstance sets. Pressing OK calls onConfirmed first and then dismisses the dialog. Closing
 * calls onDismissed after the base class has run its own onClosed.
 */
package ru.welnonix.feature.cart.pay.vtb

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.welnonix.databinding.DialogVtbNotEnoughBonusesBinding
import ru.welnonix.R
import ru.welnonix.feature.base.BaseSlideDownDialog
import ru.welnonix.feature.base.NewSlideDownView

class VtbNotEnoughBonusesSlideDownDialog : BaseSlideDownDialog(null) {

    companion object {
        @JvmField
        val TAG: String = "VtbNotEnoughBonusesSlideDownDialog"

        fun newInstance(listener: Listener): VtbNotEnoughBonusesSlideDownDialog {
            val fragment = VtbNotEnoughBonusesSlideDownDialog()
            fragment.listener = listener
            return fragment
        }
    }

    interface Listener {
        fun onConfirmed()
        fun onDismissed()
    }

    private var listener: Listener? = null
    /**
     * The binding is created from the view that onCreateView inflates, so it works only after that
     * view exists.
     */
    private val binding by viewBinding(DialogVtbNotEnoughBonusesBinding::bind)

    override fun getSlideDownView(): NewSlideDownView = binding.vtbNotEnoughBonusesSlideDownView

    override fun onClosed() {
        super.onClosed()
        listener?.onDismissed()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_vtb_not_enough_bonuses, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The order here is the reverse of the linked-balance dialog: the listener hears
        // onConfirmed before dismiss is called.
        binding.okButton.setOnClickListener {
            listener?.onConfirmed()
            dismiss()
        }
    }
}
