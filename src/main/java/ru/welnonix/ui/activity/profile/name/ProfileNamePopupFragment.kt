/*
 * Edits the profile name in a popup and hands it to a CardActionListener as
 * ProfileCommand.ChangeName. The starting name arrives in the arguments under NAME_ID, and
 * onResume focuses the field and raises the keyboard. The button click and the
 * KeyboardHeightProvider callback share keyboardIsOpened and isExiting, so a click made while the
 * keyboard is open sends the command only after the keyboard has closed. onDestroyView hides the
 * keyboard and closes the provider.
 */
package ru.welnonix.ui.activity.profile.name

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import ru.welnonix.R
import ru.welnonix.util.extension.onTextChanged as onTextChange
import ru.welnonix.extension.setActive
import ru.welnonix.ui.activity.profile.CardActionListener
import ru.welnonix.ui.activity.profile.ProfileCommand
import ru.welnonix.ui.activity.profile.ProfilePopupFragment
import ru.welnonix.ui.activity.profile.ProfilePopupsActivity
import keyboard.KeyboardUtils
import keyboard.KeyboardHeightProvider

class ProfileNamePopupFragment : ProfilePopupFragment(), ProfilePopupsActivity.FocusablePopup {

    /**
     * Created and started in onViewCreated and closed in onDestroyView; it is null before the view
     * exists.
     */
    private var keyboardHeightProvider: KeyboardHeightProvider? = null
    /**
     * Stays null when neither newInstance nor a host supplies one, and the runCommand calls then
     * do nothing.
     */
    private var commandListener: CardActionListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // After recreation newInstance has not run, so the listener comes from the host.
        if (commandListener == null) {
            commandListener = (parentFragment as? CardActionListener) ?: (context as? CardActionListener)
        }
    }

    private var keyboardIsOpened = false
    /**
     * Set by a click made while the keyboard was open; the height callback clears it and sends the
     * command once the height drops to zero or below.
     */
    private var isExiting = false


    companion object {
        @JvmField
        val TAG: String = ProfileNamePopupFragment::class.java.simpleName
        const val NAME_ID = "NAME_ID"

        @JvmStatic
        fun newInstance(
            name: String,
            listener: CardActionListener
        ): ProfileNamePopupFragment {
            return ProfileNamePopupFragment().apply {
                // The listener is kept only in a field, not in the Bundle; a fragment recreated
                // from its arguments takes it from the host in onAttach.
                this.commandListener = listener
                arguments = Bundle().apply {
                    putString(NAME_ID, name)
                }
            }
        }
    }

    /**
     * Called from onResume and by the host as a FocusablePopup; the isAdded check means
     * requireView and requireContext are reached only while attached.
     */
    override fun focus() {
        if (isAdded) {
            val editText = requireView().findViewById<EditText>(R.id.nameEditText)
            // Puts the cursor after the last character, e.g. at index 5 for the name "Alice".
            editText.setSelection(editText.text.length)
            KeyboardUtils.showKeyboard(editText, requireContext())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.change_name_layout, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        KeyboardUtils.hideKeyboard(requireView().findViewById(R.id.nameEditText), requireContext())
        keyboardHeightProvider?.close()
    }

    override fun onResume() {
        super.onResume()
        focus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.getString(NAME_ID)?.let { name ->
            requireView().findViewById<EditText>(R.id.nameEditText).setText(name)
        }

        // While the keyboard is open, the first tap only hides it; the command is sent once it has closed.
        requireView().findViewById<TextView>(R.id.changeBtn).setOnClickListener {
            if (keyboardIsOpened) {
                KeyboardUtils.hideKeyboard(requireView().findViewById(R.id.nameEditText), requireContext())
                isExiting = true
            } else {
                val editText = requireView().findViewById<EditText>(R.id.nameEditText)

                commandListener?.runCommand(
                    ProfileCommand.ChangeName(editText.text.toString())
                )
            }
        }

        keyboardHeightProvider = KeyboardHeightProvider(requireActivity()).apply {
            setKeyboardHeightListener(object : KeyboardHeightProvider.KeyboardHeightListener {
                override fun onKeyboardHeightChanged(
                    height: Int,
                    orientation: Int
                ) {
                    keyboardIsOpened = height > 0

                    // Example: a click with the keyboard at 600 px hides it and sets isExiting;
                    // the next report of 0 sends ChangeName once and clears the flag, so later
                    // height changes send nothing.
                    if (isExiting && height <= 0) {
                        isExiting = false
                        val editText = requireView().findViewById<EditText>(R.id.nameEditText)

                        commandListener?.runCommand(
                            ProfileCommand.ChangeName(editText.text.toString())
                        )
                    }
                }
            })
            start()
        }

        // Enables the button only when the text has a non-whitespace character, e.g. "  " turns it
        // off and " Bo" turns it on.
        requireView().findViewById<EditText>(R.id.nameEditText).onTextChange { s: String ->
            requireView().findViewById<TextView>(R.id.changeBtn).setActive(!s.isBlank())
        }
    }
}
