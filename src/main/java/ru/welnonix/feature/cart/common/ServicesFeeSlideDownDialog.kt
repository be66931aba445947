/*
 * Shows a slide-down dialog about the services fee that takes no arguments and keeps no state. The
 * close and confirm buttons both run the same animated close, and once the dialog has closed, a
 * back press is also sent to the activity.
 */
package ru.welnonix.feature.cart.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.welnonix.databinding.DialogServicesFeeBinding
import ru.welnonix.R
import ru.welnonix.feature.base.BaseSlideDownDialogFragment
import ru.welnonix.feature.base.NewSlideDownView

class ServicesFeeSlideDownDialog : BaseSlideDownDialogFragment(null) {

    private val binding by viewBinding(DialogServicesFeeBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.dialog_services_fee, container, false)

    override fun getSlideDownView(): NewSlideDownView = binding.serviceFeeSlideDownView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
    }

    private fun initListeners() {
        binding.run {
            // Neither button reports a choice; both only close the dialog.
            closeButton.setOnClickListener { closeWithAnimation() }
            confirmButton.setOnClickListener { closeWithAnimation() }
        }
    }

    @Suppress("DEPRECATION")
    override fun onClosed() {
        super.onClosed()
        // Runs after the base onClosed and sends a back press to the hosting activity; the
        // deprecation warning for onBackPressed is suppressed above.
        requireActivity().onBackPressed()
    }
}
