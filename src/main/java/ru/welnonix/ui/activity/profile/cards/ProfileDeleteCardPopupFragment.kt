/*
 * Confirmation popup for deleting a bank card. It reads the card's icon resource, expiry flag,
 * info text and primary id from its argument bundle and styles the view with them. Delete sends a
 * DeleteCardCommand to a CardActionListener, while cancel only closes the popup. newInstance
 * attaches both the bundle and the listener.
 */
package ru.welnonix.ui.activity.profile.cards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import kotlinx.android.synthetic.main.fragment_card_delete_popup.*
import ru.welnonix.R
import ru.welnonix.ui.activity.profile.CardActionListener
import ru.welnonix.ui.activity.profile.ProfileCommand
import ru.welnonix.ui.activity.profile.ProfilePopupFragment

class ProfileDeleteCardPopupFragment : ProfilePopupFragment() {

    /**
     * Set by newInstance. A fragment recreated through its no-arg constructor takes the
     * parent fragment or the activity as listener when it implements CardActionListener.
     */
    private var listener: CardActionListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_card_delete_popup, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (listener == null) {
            listener = parentFragment as? CardActionListener ?: activity as? CardActionListener
        }

        // getInt returns 0 for a missing key, and 0 is not a valid resource id, so in that case
        // the icon is left unchanged.
        val cartTypeIconResId = arguments?.getInt("KEY_TYPE_IMAGE_RES_ID")
        if (cartTypeIconResId != null && cartTypeIconResId != 0) {
            card_type_icon.setImageResource(cartTypeIconResId)
        }

        // Expired cards are shown in red and others in the primary colour; a missing flag or
        // missing arguments count as not expired.
        val colorResId = if(arguments?.getBoolean("KEY_CARD_EXPIRED") ?: false)
                              R.color.colorRed
                         else
                              R.color.colorPrimary

        card_info.setTextColor(ContextCompat.getColor(requireContext(), colorResId))
        card_info.text = arguments?.getString("KEY_CARD_INFO")

        cancelBtn.setOnClickListener { closePopup() }
        // The id falls back to 0L when arguments are missing, and getLong also returns 0 for a
        // missing key; nothing is sent when no listener was found.
        deleteBtn.setOnClickListener { listener?.runCommand(ProfileCommand.DeleteCardCommand(arguments?.getLong("KEY_CARD_PRIMARY_ID") ?: 0L)) }
    }

    companion object {
        @JvmStatic
        val TAG: String = ProfileDeleteCardPopupFragment::class.java.simpleName

        /**
         * The bundle must carry the KEY_ entries read in onViewCreated. The listener is held only
         * on this instance, not in the arguments.
         */
        fun newInstance(bundle: Bundle, listener: CardActionListener): ProfileDeleteCardPopupFragment {
            val deleteCardPopupFragment = ProfileDeleteCardPopupFragment()
            deleteCardPopupFragment.listener = listener
            deleteCardPopupFragment.arguments = bundle

            return deleteCardPopupFragment
        }
    }
}
