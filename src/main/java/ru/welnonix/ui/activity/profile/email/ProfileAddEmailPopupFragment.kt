/*
 * Shows a popup where the user enters one email address and sends it as an AddEmail command to a
 * CardActionListener. The add button starts disabled and dimmed, and is enabled only while the
 * text is non-empty and passes ValidateUtil. If the button is pressed while the keyboard is open,
 * the click only hides the keyboard and sets isExiting; the KeyboardHeightProvider callback then
 * sends the command when the reported height falls to zero. The keyboard is shown on every resume;
 * it is hidden, and the provider unregistered, when the view is destroyed.
 */
package ru.welnonix.ui.activity.profile.email

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import kotlinx.android.synthetic.main.fragment_popup_add_email.*

import ru.welnonix.R
import ru.welnonix.ui.activity.profile.ProfileCommand
import ru.welnonix.ui.activity.profile.CardActionListener
import ru.welnonix.ui.activity.profile.ProfilePopupFragment
import ru.welnonix.ui.activity.profile.ProfilePopupsActivity.FocusablePopup
import keyboard.KeyboardUtils
import ru.welnonix.util.ValidateUtil
import keyboard.KeyboardHeightProvider
import ru.welnonix.util.extension.onTextChanged as afterTextChanged

class ProfileAddEmailPopupFragment : ProfilePopupFragment(), FocusablePopup {

    /**
     * Set by newInstance, or in onAttach from the host after recreation; while it is null the
     * AddEmail commands below are not sent.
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
     * Written only by the height callback, so it stays false until the provider reports; a click
     * before any report sends the command at once.
     */
    private var keyboardIsOpened = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_popup_add_email, container, false)
    }

    /**
     * Puts the caret after any existing text before opening the keyboard; does nothing while the
     * fragment is not added, since requireContext would throw then.
     */
    override fun focus() {
        if (isAdded) {
            emailEditText.setSelection(emailEditText.text.length)
            KeyboardUtils.showKeyboard(emailEditText, requireContext())
        }
    }

    override fun onResume() {
        super.onResume()
        focus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        KeyboardUtils.hideKeyboard(emailEditText, requireContext())
        // Counterpart of start in onViewCreated; a new provider is built each time the view is
        // created.
        keyboardHeightProvider?.unregister()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addBtn.setOnClickListener {
            // Example: keyboard open, click sets isExiting and hides it; the next callback with
            // height 0 sends AddEmail once. With the keyboard closed the click sends immediately.
            if (keyboardIsOpened) {
                isExiting = true
                KeyboardUtils.hideKeyboard(emailEditText, requireContext())
            } else {
                commandListener?.runCommand(ProfileCommand.AddEmail(emailEditText.text.toString()))
            }
        }
        keyboardHeightProvider = KeyboardHeightProvider(requireActivity())
        keyboardHeightProvider?.setKeyboardHeightListener(object : KeyboardHeightProvider.KeyboardHeightListener {
            override fun onKeyboardHeightChanged(keyboardHeight: Int, orientation: Int) {
                // Any height above zero counts as open; zero or less counts as closed.
                keyboardIsOpened = keyboardHeight > 0
                if (isExiting && keyboardHeight <= 0) {
                    // Cleared before sending so later zero-height reports do not send the command
                    // a second time.
                    isExiting = false
                    commandListener?.runCommand(ProfileCommand.AddEmail(emailEditText.text.toString()))
                }
            }
        })
        keyboardHeightProvider?.start()
        // Only the text listener below can enable the button again.
        addBtn.isEnabled = false
        addBtn.alpha = 0.3f
        // Empty text is rejected before ValidateUtil is called; any failed check dims the button
        // back to 0.3.
        emailEditText.afterTextChanged { email ->
            if (email.isNotEmpty() && ValidateUtil.validateEmail(requireContext(), email)) {
                addBtn.isEnabled = true
                addBtn.alpha = 1f
            } else {
                addBtn.isEnabled = false
                addBtn.alpha = 0.3f
            }
        }
    }

    companion object {
        @JvmStatic
        val TAG: String = ProfileAddEmailPopupFragment::class.java.simpleName

        /**
         * The listener is set directly here; the empty Bundle carries no values.
         */
        fun newInstance(listener: CardActionListener): ProfileAddEmailPopupFragment {
            val fragment = ProfileAddEmailPopupFragment().apply {
                this.commandListener = listener
                arguments = Bundle()
            }
            return fragment
        }
    }
}
