/*
 * Shows a slide-down dialog about the service fee whose close and confirm buttons both close it
 * with animation; once the base class reports it closed, the host activity gets a back press.
 */
package ru.welnonix.feature.basket.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ru.welnonix.databinding.DialogServicesFeeBinding

import by.kirich1409.viewbindingdelegate.viewBinding

import ru.welnonix.R
import ru.welnonix.feature.base.BaseSlideDownDialog
import ru.welnonix.feature.base.NewSlideDownView

class ServicesFeeSlideDownDialog : BaseSlideDownDialog(null) {

    private val binding : DialogServicesFeeBinding by viewBinding(DialogServicesFeeBinding::bind)

    override fun getSlideDownView(): NewSlideDownView = binding.serviceFeeSlideDownView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
    }

    override fun onClosed() {
        super.onClosed()
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // onClosed runs.
        requireActivity().onBackPressed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        inflater.inflate(R.layout.dialog_services_fee, container, false)

    private fun initListeners() {
        // Both buttons do the same thing and pass no result out.
        binding.closeButton.setOnClickListener { closeWithAnimation() }
        binding.confirmButton.setOnClickListener { closeWithAnimation() }
    }
}
