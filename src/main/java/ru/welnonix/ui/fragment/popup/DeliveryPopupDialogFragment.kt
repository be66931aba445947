/*
 * Shows a bottom popup with a title, up to two messages and an address taken from the arguments
 * Bundle, plus two buttons. Each message line and the address are hidden when null or empty, and
 * the pin icon follows the address. Either button runs its optional callback and then closes with
 * animation. Callbacks are set only by newInstance, so a recreated popup keeps its text but its
 * buttons only close it.
 */
package ru.welnonix.ui.fragment.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import ru.welnonix.R
import ru.welnonix.ui.fragment.dialog.BaseDialogFragment
import ru.welnonix.util.view.NewSlideDownView

class DeliveryPopupDialogFragment : BaseDialogFragment() {

    /**
     * Null when the popup was not built by newInstance, in which case a click only closes the
     * popup.
     */
    private var justWatchListener : (() -> Unit)? = null
    private var addAddressListener : (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.delivery_info_popup, container, false)
    }

    /**
     * Throws NullPointerException when called while there is no view.
     */
    override fun getSlideDownView() = view!!.findViewById<NewSlideDownView>(R.id.slideDownView)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments this block is skipped and the text views keep their layout content.
        // The title is set as given and is never hidden.
        arguments?.let {
            val title = it.getString(PARAM_TITLE)
            val messageOne = it.getString(PARAM_MESSAGE_ONE)
            val messageTwo = it.getString(PARAM_MESSAGE_TWO)
            val address = it.getString(PARAM_MESSAGE_ADDRESS)

            view.findViewById<TextView>(R.id.titleTv).apply {
                text = title
            }
            view.findViewById<TextView>(R.id.messageOneTv).apply {
                // For example, an empty string or a missing key gives GONE, while any non-empty
                // text gives VISIBLE.
                visibility = if (messageOne.isNullOrEmpty()) View.GONE else View.VISIBLE
                text = messageOne
            }
            view.findViewById<TextView>(R.id.messageTwoTv).apply {
                visibility = if (messageTwo.isNullOrEmpty()) View.GONE else View.VISIBLE
                text = messageTwo
            }

            view.findViewById<TextView>(R.id.addressTv).apply {
                visibility = if (address.isNullOrEmpty()) View.GONE else View.VISIBLE
                // Inside apply, visibility is the address view's value that was just set, so the
                // pin is shown or hidden along with the address.
                view.findViewById<ImageView>(R.id.pinIv).visibility = visibility
                text = address
            }
        }

        view.findViewById<TextView>(R.id.justWatchingBtn).apply {
            setOnClickListener {
                justWatchListener?.invoke()
                closeWithAnimation()
            }
        }

        view.findViewById<TextView>(R.id.addAddressBtn).apply {
            setOnClickListener {
                addAddressListener?.invoke()
                closeWithAnimation()
            }
        }
    }

    companion object {

        /**
         * Keys the caller must use when building the Bundle for newInstance.
         */
        const val PARAM_TITLE = "msg.title"
        const val PARAM_MESSAGE_ONE = "msg.text"
        const val PARAM_MESSAGE_TWO = "msg.text2"
        const val PARAM_MESSAGE_ADDRESS = "msg.address"


        fun newInstance(bundle: Bundle, onJustWatchListener : () -> Unit, onAddressAddListener : () -> Unit): DeliveryPopupDialogFragment {
            return DeliveryPopupDialogFragment().apply {
                arguments = bundle
                justWatchListener = onJustWatchListener
                addAddressListener = onAddressAddListener
            }
        }
    }
}
