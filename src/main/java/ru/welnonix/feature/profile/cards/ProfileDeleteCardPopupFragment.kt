/*
 * Shows a popup asking the user to confirm deleting a saved card, and sends the user's choice and
 * a tracking event to a CommandListener. newInstance supplies both the arguments bundle and the
 * listener. onAttach falls back to the parent fragment or the host context when no listener is
 * set. onViewCreated reads the KEY_ constants from the arguments to set the icon, the status
 * colour and the card text, then wires the two buttons. The action button only closes the popup,
 * and the secondary button sends a delete command carrying the card's unique code.
 */
package ru.welnonix.feature.profile.cards

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import analytics.screen.EventSource
import by.kirich1409.viewbindingdelegate.viewBinding
import command.ProfilePopupCommand
import command.CommandListener
import ru.welnonix.R
import app.ui.binding.OrderSummaryBinding
import ru.welnonix.feature.profile.common.popup.BasePopupFragment
import screen.ScreenMarker

class ProfileDeleteCardPopupFragment : BasePopupFragment(), ScreenMarker {

    private val binding: OrderSummaryBinding by viewBinding(OrderSummaryBinding::bind)
    /**
     * Set by newInstance and not kept in arguments; a fragment recreated from saved state takes
     * it from the host in onAttach.
     */
    private var commandListener: CommandListener? = null

    /**
     * The parent fragment wins over the context when both implement CommandListener, and a
     * listener already set by newInstance is never replaced.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (commandListener == null) {
            commandListener = (parentFragment as? CommandListener) ?: (context as? CommandListener)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.profile_delete_card_popup_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            secondText.text = getString(R.string.profile_cards_popup_second_text_message)
            firstText.text = getString(R.string.profile_cards_popup_first_text_message)
            contentLayout.isVisible = true
        }

        // getInt gives 0 for a missing key, and the chain gives null when there are no arguments;
        // in both cases the layout's default icon stays.
        arguments?.getInt(KEY_TYPE_IMAGE_RES_ID).let { typeImage ->
            if (typeImage != 0 && typeImage != null) {
                binding.iconImage.setImageResource(typeImage)
            }
        }

        // Only an explicit true under KEY_CARD_EXPIRED makes the text red; a missing key or
        // missing arguments keep it grey.
        binding.thirdText.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (arguments?.getBoolean(KEY_CARD_EXPIRED, false) == true) R.color.red_icon else R.color.other_grey
            )
        )

        // A missing KEY_CARD_INFO sets the text to null, which shows as empty.
        binding.thirdText.text = arguments?.getString(KEY_CARD_INFO)

        binding.actionButton.setOnClickListener {
            closePopup()
        }

        // This button does not close the popup; it hands a delete command to the listener, with a
        // missing unique code falling back to an empty string.
        binding.secondaryButton.setOnClickListener {
            commandListener?.runCommand(
                ProfilePopupCommand.DeleteCardCommand(
                    arguments?.getString(KEY_CARD_UNIQUE_CODE) ?: ""
                )
            )
        }

        // Runs on every view creation and labels the event with the second text set above, so it
        // must stay after that assignment.
        commandListener?.runCommand(
            ProfilePopupCommand.Tracking.TrackEvent(
                EventSource.PROFILE_CARDS,
                binding.secondText.text.toString()
            )
        )
    }

    companion object {
        @JvmStatic
        val TAG: String = ProfileDeleteCardPopupFragment::class.java.simpleName

        const val KEY_TYPE_IMAGE_RES_ID = "KEY_TYPE_IMAGE_RES_ID"
        const val KEY_CARD_EXPIRED = "KEY_CARD_EXPIRED"
        const val KEY_CARD_INFO = "KEY_CARD_INFO"
        const val KEY_CARD_UNIQUE_CODE = "KEY_CARD_UNIQUE_CODE"

        fun newInstance(
            bundle: Bundle,
            commandListener: CommandListener
        ): ProfileDeleteCardPopupFragment {
            // The bundle set as arguments here is what onViewCreated reads through the KEY_
            // constants.
            return ProfileDeleteCardPopupFragment().apply {
                this.commandListener = commandListener
                this.arguments = bundle
            }
        }
    }
}
