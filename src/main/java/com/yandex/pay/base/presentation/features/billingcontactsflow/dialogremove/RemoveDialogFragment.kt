/*
 * Confirmation dialog that reports only an acceptance. Accepting posts a fragment result to the
 * parent fragment manager under REMOVE_DIALOG_RESULT_KEY, with true under REMOVE_ACCEPTING_KEY,
 * and then dismisses. Cancelling only dismisses, so listeners receive nothing in that case.
 */
package com.yandex.pay.base.presentation.features.billingcontactsflow.dialogremove

import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

import com.yandex.pay.base.databinding.YpayDialogRemoveContactBinding
import com.yandex.pay.base.utils.setAccessibilityNodeClass
import com.yandex.pay.core.widgets.buttons.MainButtonStateView

internal class RemoveDialogFragment : DialogFragment() {

    companion object {
        const val REMOVE_DIALOG_RESULT_KEY = "remove_accepting_key"
        const val REMOVE_ACCEPTING_KEY = "remove_accepting_key"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = YpayDialogRemoveContactBinding.inflate(inflater, container, false)
        // isAccessibilityHeading exists only from API 28, so older devices do not mark the title
        // as a heading.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            binding.ypayDialogTitle.isAccessibilityHeading = true
        }

        binding.ypayAcceptButton.updateState(MainButtonStateView.State.ENABLED)
        binding.ypayAcceptButton.setOnClickListener { onAccept() }
        // Makes accessibility services announce these custom views as buttons.
        binding.ypayAcceptButton.setAccessibilityNodeClass(Button::class.java)

        binding.ypayCancelButton.setOnClickListener { dismiss() }
        binding.ypayCancelButton.setAccessibilityNodeClass(Button::class.java)

        // Replaces the default dialog window background with a transparent one, so only the
        // inflated layout draws.
        dialog?.window?.setBackgroundDrawable(
            ColorDrawable(
                ResourcesCompat.getColor(
                    resources, android.R.color.transparent,
                    requireContext().theme
                )
            )
        )

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Sets the window to full width and content height once the dialog window exists.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun onAccept() {
        // A listener must be registered on the parent fragment manager under this key to receive
        // the result.
        parentFragmentManager.setFragmentResult(REMOVE_DIALOG_RESULT_KEY, bundleOf(REMOVE_ACCEPTING_KEY to true))
        dismiss()
    }
}
