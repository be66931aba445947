/*
 * Shows a success alert built only from alertArguments, with no analytics and no argument factory.
 * prepareView sets the text, an optional icon and an optional close button.
 */
package ru.welnonix.common.ui.alert.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.welnonix.R
import ru.welnonix.databinding.FragmentAlertSuccessBinding

class SuccessAlertFragment : BaseAlertFragment() {

    private val binding by viewBinding(FragmentAlertSuccessBinding::bind)

    companion object {

        const val TAG = "SuccessAlertFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_alert_success, container, false)
    }

    override fun prepareView(view: View) {
        with(binding) {
            // ifBlank turns a blank title into null, so the elvis operator falls back to the
            // message.
            messageText.text = alertArguments.title.ifBlank { null }
                ?: alertArguments.message
            alertArguments.icon?.let {
                rightIcon.setImageResource(it)
            }
            // This code only ever makes the button visible. When the flag is false, the button
            // keeps the visibility the layout defines.
            if (alertArguments.isCloseBtnVisible) {
                alertSuccessCloseBtn.visibility = View.VISIBLE
                alertSuccessCloseBtn.setOnClickListener {
                    onHideAlertByUserActionOrTimeout()
                }
            }
        }
    }
}
