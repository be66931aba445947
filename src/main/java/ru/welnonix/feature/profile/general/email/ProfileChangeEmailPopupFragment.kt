/*
 * Shows a popup where the user edits an email address and submits it to a CommandListener as a
 * ChangeEmailCommand. The submit button is enabled only while the text is non-empty and
 * EmailValidator accepts it. If submit is pressed while the soft keyboard is open, the fragment
 * hides the keyboard and sets isExiting. The IME visibility observer then sends the command once
 * the keyboard reports hidden. The keyboard is shown on every resume and hidden when the view is
 * destroyed.
 */
package ru.welnonix.feature.profile.general.email

import analytics.screen.EventSource
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import by.kirich1409.viewbindingdelegate.viewBinding
import command.ProfilePopupCommand
import command.CommandListener
import ui.insets.observeImeVisibility
import keyboard.KeyboardUtils
import app.navigation.SlideDownHost
import ru.welnonix.R
import ru.welnonix.databinding.ProfileChangeEmailPopupFragmentBinding
import ru.welnonix.feature.profile.common.popup.BasePopupFragment
import ru.welnonix.feature.profile.common.popup.ProfilePopupsActivity
import app.validation.EmailValidator

class ProfileChangeEmailPopupFragment : BasePopupFragment(), SlideDownHost, ProfilePopupsActivity.ChangeEmailPopup {

    companion object {
        @JvmStatic
        val TAG: String = ProfileChangeEmailPopupFragment::class.java.simpleName

        const val EMAIL_ID = "EMAIL_ID"

        fun newInstance(email: String, listener: CommandListener) =
            ProfileChangeEmailPopupFragment().apply {
                // The listener is held in a field, not in arguments; a fragment recreated from
                // saved state takes it from the host in onAttach.
                commandListener = listener

              // The starting email is kept in arguments so it is restored with the fragment, and
              // onViewCreated reads it back from there.
              arguments = bundleOf(EMAIL_ID to email)

            }
    }

    private val binding by viewBinding(ProfileChangeEmailPopupFragmentBinding::bind)

    /**
     * Mirrors the latest IME visibility from the observer, and decides whether submit sends the
     * command at once or waits for the keyboard to close.
     */
    private var isKeyboardOpened = false
    /**
     * Set when submit is pressed with the keyboard open and cleared when the deferred command is
     * sent, so one press sends one command.
     */
    private var isExiting = false

    private var commandListener: CommandListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // After recreation newInstance has not run, so the listener comes from the host.
        if (commandListener == null) {
            commandListener = (parentFragment as? CommandListener) ?: (context as? CommandListener)
        }
    }

    override fun focus() {
        // Called from onResume and through the ChangeEmailPopup interface; the isAdded check keeps
        // requireContext from throwing while the fragment is detached.
        if(isAdded) {
            KeyboardUtils.showKeyboard(binding.currentEmailEditText, requireContext())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.profile_change_email_popup_fragment, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // Hides the keyboard that focus opened, so it does not stay on screen after the popup's
        // view is gone.
        KeyboardUtils.hideKeyboard(binding.currentEmailEditText, requireContext())
    }

    override fun onResume() {
        super.onResume()

        focus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The button starts disabled, and setText below runs before the watcher is attached, so a
        // prefilled address leaves it disabled until the user edits the text.
        binding.submitButton.isEnabled = false
        binding.submitButton.setOnClickListener {
            if (isKeyboardOpened) {
                // The email is submitted once the keyboard has closed
                isExiting = true
                KeyboardUtils.hideKeyboard(binding.currentEmailEditText, requireContext())
            } else {
                commandListener?.runCommand(ProfilePopupCommand.ChangeEmailCommand(binding.currentEmailEditText.text.toString()))
            }
        }

        // If the argument is missing, the field starts empty.
        val email = arguments?.getString(EMAIL_ID)?:""

        binding.currentEmailEditText.setText(email)
        binding.currentEmailEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val value = s?.toString() ?: ""
                var enabled = false

                // Empty text skips the validator and keeps the button disabled; for any other text
                // the validator's result alone sets the button state.
                if (value.isNotEmpty()) {
                    enabled = EmailValidator(null).isValidEmail(value)
                }

                binding.submitButton.isEnabled = enabled
            }
        })

        observeImeVisibility { isImeVisible, _ ->
            isKeyboardOpened = isImeVisible

            // Acts only when the keyboard turns hidden after a deferred submit; clearing isExiting
            // first stops later IME callbacks from sending the command again.
            if (isExiting && !isKeyboardOpened) {
                isExiting = false
                commandListener?.runCommand(ProfilePopupCommand.ChangeEmailCommand(binding.currentEmailEditText.text.toString()))
            }
        }

        // Sends an analytics event carrying whatever text the error view holds when the view is
        // created.
        commandListener?.runCommand(ProfilePopupCommand.Tracking.TrackEvent(EventSource.PROFILE, binding.errorText.text.toString()))
    }


}
