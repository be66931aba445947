/*
 * Lets the user edit the profile name in a popup and submit it as a ChangeNameCommand through a
 * CommandListener. newInstance stores the starting name in arguments, and onViewCreated fills the
 * field, wires the controls and sends a tracking command with the hint text. onResume focuses the
 * field and opens the keyboard, and onDestroyView hides it again. Submission waits for the
 * keyboard to close: tapping the title while the keyboard is open only hides it, and the IME
 * visibility callback then sends the command.
 */
package ru.welnonix.feature.profile.general.name

import analytics.screen.EventSource
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.navigation.SlideDownHost
import ru.welnonix.util.extension.onTextChanged
import by.kirich1409.viewbindingdelegate.viewBinding
import command.ProfilePopupCommand
import command.CommandListener
import ru.welnonix.R
import ru.welnonix.common.ui.custom_view.edit.redesign.common.utils.filterEmoji
import ru.welnonix.databinding.ProfileNamePopupFragmentBinding
import ru.welnonix.feature.profile.common.popup.BasePopupFragment
import ru.welnonix.feature.profile.common.popup.ProfilePopupsActivity
import ui.insets.observeImeVisibility
import keyboard.KeyboardUtils

class ProfileNamePopupFragment : BasePopupFragment(), ProfilePopupsActivity.NamePopup, SlideDownHost {
    private val binding by viewBinding(ProfileNamePopupFragmentBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.profile_name_popup_fragment, container, false)
    }

    /**
     * Holds the latest IME visibility report, which decides whether a title tap submits at once or
     * defers.
     */
    private var isKeyboardOpened = false
    /**
     * Set when a title tap hid the keyboard; it is cleared before the deferred submit so that a
     * later hide does not send the name a second time.
     */
    private var isExiting = false

    /**
     * Set by newInstance and not kept in arguments, unlike the name, so after system recreation
     * it is taken from the parent fragment or host when they implement CommandListener.
     */
    private var commandListener: CommandListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (commandListener == null) {
            // A listener already set by newInstance is kept, and the parent fragment is tried
            // before the activity context.
            commandListener = (parentFragment as? CommandListener) ?: (context as? CommandListener)
        }
    }

    override fun onResume() {
        super.onResume()
        focus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closes the keyboard that focus opened, so it does not stay up after the popup's view is
        // gone.
        KeyboardUtils.hideKeyboard(binding.nameEditText, requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)
            arguments?.getString(NAME_ID)?.let { name ->
                nameEditText.setText(name)
            }

            title.setOnClickListener {
                if (isKeyboardOpened) {
                    // The name is saved once the keyboard has been hidden
                    KeyboardUtils.hideKeyboard(nameEditText, requireContext())
                    isExiting = true
                } else {
                    commandListener?.runCommand(
                        ProfilePopupCommand.ChangeNameCommand(nameEditText.text.toString()),
                    )
                }
            }

            observeImeVisibility { show, _ ->
                isKeyboardOpened = show
                // Example: a tap with the keyboard up sets isExiting, and the next report with
                // show false sends the current text exactly once.
                if (isExiting && !show) {
                    isExiting = false
                    commandListener?.runCommand(
                        ProfilePopupCommand.ChangeNameCommand(nameEditText.text.toString()),
                    )
                }
            }

            // Blank or whitespace-only text disables the title, which also acts as the submit
            // control.
            nameEditText.onTextChanged { newText ->
                title.isEnabled = newText.isNotBlank()
            }

            clearButton.setOnClickListener {
                // Closes the popup without sending any command, so the edits are discarded.
                closePopup()
            }

            nameEditText.filterEmoji()

            commandListener?.runCommand(
                ProfilePopupCommand.Tracking.TrackEvent(
                    EventSource.PROFILE,
                    hint.text.toString(),
                ),
            )
        }
    }

    override fun focus() = with(binding) {
        // Skips calls made while the fragment is not attached, because requireContext would throw
        // then.
        if (isAdded) {
            // Puts the cursor after the last character, for example at index 5 for a five-letter
            // name.
            nameEditText.setSelection(nameEditText.text.length)
            KeyboardUtils.showKeyboard(nameEditText, requireContext())
        }
    }

    companion object {
        const val NAME_ID = "NAME_ID"

        @JvmField
        val TAG: String = ProfileNamePopupFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(
            name: String,
            listener: CommandListener,
        ): ProfileNamePopupFragment = ProfileNamePopupFragment().apply {
            this.commandListener = listener

            // Stored under NAME_ID and read back in onViewCreated to prefill the field.
            arguments = Bundle().apply {
                putString(
                    NAME_ID,
                    name,
                )
            }
        }
    }
}
