/*
 * Shows a fixed service-fee explanation in a slide-down dialog whose close and confirm buttons
 * both close it with animation.
 */
package ru.welnonix.feature.basket.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.welnonix.databinding.DialogServicesFeeBinding
import ru.welnonix.R
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.feature.base.BaseSlideDownDialogFragment

class ServicesFeeDialog : BaseSlideDownDialogFragment(null) {

    private val binding: DialogServicesFeeBinding by viewBinding(
        DialogServicesFeeBinding::bind
    )

    override fun getSlideDownView(): NewSlideDownView = binding.serviceFeeSlideDownView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_services_fee, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
    }

    private fun initListeners() {
        with(binding) {
            // Both buttons run the same close action, so confirming yields no separate result.
            closeButton.setOnClickListener { closeWithAnimation() }
            confirmButton.setOnClickListener { closeWithAnimation() }
        }
    }

    /**
     * After the close finishes, the activity's back press runs as well, so dismissing this dialog
     * also triggers whatever back handling the activity has.
     */
    override fun onClosed() {
        super.onClosed()
        requireActivity().onBackPressed()
    }
}
