/*
 * Shows a popup that displays the current email and lets the user enter a new one, sent as a
 * ChangeEmail command to a CardActionListener. Only the new-email field is validated: the change
 * button stays disabled and dimmed until it is non-empty and passes ValidateUtil. Pressing the
 * button while the keyboard is open hides the keyboard and sets isExiting, and the
 * KeyboardHeightProvider callback sends the command once the reported height reaches zero. The
 * current email comes from the EMAIL_ID argument, and the keyboard is opened on every resume and
 * hidden when the view is destroyed.
 */
package ru.welnonix.ui.activity.profile.email

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import kotlinx.android.synthetic.main.fragment_popup_change_email.*

import ru.welnonix.R
import ru.welnonix.ui.activity.profile.ProfileCommand
import ru.welnonix.ui.activity.profile.CardActionListener
import ru.welnonix.ui.activity.profile.ProfilePopupFragment
import ru.welnonix.ui.activity.profile.ProfilePopupsActivity.FocusablePopup
import keyboard.KeyboardUtils
import ru.welnonix.util.ValidateUtil
import keyboard.KeyboardHeightProvider
import ru.welnonix.util.extension.onTextChanged as afterTextChanged

class ProfileChangeEmailPopupFragment : ProfilePopupFragment(), FocusablePopup {

    /**
     * Set by newInstance, or in onAttach from the host after recreation; while it is null the
     * ChangeEmail commands below are not sent.
     */
    private var commandListener: CardActionListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // After recreation newInstance has not run, so the listener comes from the host.
        if (commandListener == null) {
            commandListener = (parentFragment as? CardActionListener) ?: (context as? CardActionListener)
        }
    }

    private var keyboardHeightProvider: KeyboardHeightProvider? = null
    // Set when the button is pressed with the keyboard open; the command is sent once the keyboard has closed
    private var isExiting = false
    /**
     * Updated only by the height callback; until the first report it is false, so an early click
     * sends the command right away.
     */
    private var keyboardIsOpened = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_popup_change_email, container, false)
    }

    /**
     * Focuses the new-email field, not the current one, with the caret at its end; skipped while
     * the fragment is not added.
     */
    override fun focus() {
        if (isAdded) {
            newEmailEditText.setSelection(newEmailEditText.text.length)
            KeyboardUtils.showKeyboard(newEmailEditText, requireContext())
        }
    }

    override fun onResume() {
        super.onResume()
        focus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        KeyboardUtils.hideKeyboard(newEmailEditText, requireContext())
        // Stops the provider started in onViewCreated; a fresh one is created with each new view.
        keyboardHeightProvider?.unregister()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The current email is only displayed; the command always sends the new-email field's
        // text. A missing argument leaves the field as the layout defines it.
        arguments?.getString(EMAIL_ID)?.let {
            currentEmailEditText.setText(it)
        }
        changeBtn.setOnClickListener {
            // Example: keyboard open, click sets isExiting and hides the keyboard; the next
            // zero-height callback sends ChangeEmail once.
            if (keyboardIsOpened) {
                isExiting = true
                KeyboardUtils.hideKeyboard(newEmailEditText, requireContext())
            } else {
                commandListener?.runCommand(ProfileCommand.ChangeEmail(newEmailEditText.text.toString()))
            }
        }

        keyboardHeightProvider = KeyboardHeightProvider(requireActivity())
        keyboardHeightProvider?.setKeyboardHeightListener(object : KeyboardHeightProvider.KeyboardHeightListener {
            override fun onKeyboardHeightChanged(keyboardHeight: Int, orientation: Int) {
                keyboardIsOpened = keyboardHeight > 0
                if (isExiting && keyboardHeight <= 0) {
                    // Reset first so repeated zero-height reports cannot send a second
                    // ChangeEmail.
                    isExiting = false
                    commandListener?.runCommand(ProfileCommand.ChangeEmail(newEmailEditText.text.toString()))
                }
            }
        })
        keyboardHeightProvider?.start()

        // The button is re-enabled only from the text listener below, so text in the current-email
        // field never enables it.
        changeBtn.isEnabled = false
        changeBtn.alpha = 0.3f
        newEmailEditText.afterTextChanged { email ->
            if (email.isNotEmpty() && ValidateUtil.validateEmail(requireContext(), email)) {
                changeBtn.isEnabled = true
                changeBtn.alpha = 1f
            } else {
                changeBtn.isEnabled = false
                changeBtn.alpha = 0.3f
            }
        }
    }

    companion object {
        const val EMAIL_ID = "EMAIL_ID"

        @JvmStatic
        val TAG: String = ProfileChangeEmailPopupFragment::class.java.simpleName

        /**
         * The email travels in arguments and so is restored after recreation, while the listener
         * has to be found again in onAttach.
         */
        fun newInstance(email: String, listener: CardActionListener) : ProfileChangeEmailPopupFragment {
            val fragment = ProfileChangeEmailPopupFragment().apply {
                this.commandListener = listener
                arguments = Bundle().apply {
                    putString(EMAIL_ID, email)
                }
            }
            return fragment
        }
    }
}
