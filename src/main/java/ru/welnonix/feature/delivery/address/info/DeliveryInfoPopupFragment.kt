/*
 * Shows a slide-down popup with delivery info text and an optional title, both chosen from integer
 * resource ids in the fragment arguments. The layout is inflated in onCreateView and filled in
 * onViewCreated. The close button and the slide-down gesture both go through closePopup, which
 * pops the activity's back stack and then tells the host activity to close its popup, if the host
 * implements BottomPopupCloser. The host reference is taken in onAttach and dropped in onDetach,
 * so it is held only while the fragment is attached.
 */
package ru.welnonix.feature.delivery.address.info

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.welnonix.databinding.FragmentDeliveryInfoPopupBinding as PopupDeliveryInfoBinding
import ru.welnonix.R
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.ui.fragment.base.BaseFragment2
import ru.welnonix.feature.base.SlideDownView
import ru.welnonix.util.HtmlUtil

class DeliveryInfoPopupFragment : BaseFragment2(), SlideDownView.SlideDownClosedListener {

    /**
     * Implemented by the hosting activity to learn that the popup was closed; the fragment finds
     * it by casting the attach context.
     */
    interface BottomPopupCloser {
        fun close()
    }

    private val binding: PopupDeliveryInfoBinding by viewBinding(PopupDeliveryInfoBinding::bind)

    /**
     * Null when the host activity does not implement BottomPopupCloser; closing then only pops the
     * back stack.
     */
    private var closeBottomPopup: BottomPopupCloser? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_delivery_info_popup, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.closeBottomPopup = context as? BottomPopupCloser
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.slideDownView.setSlideDownListener(this)
        // getInt returns 0 when the key is missing, so containsUrl is true exactly when no
        // resource id was stored under TEXT_WITH_URL_ID. The factory stores only non-zero ids, so
        // newInstance() or newInstance(deliveryInfoPopupUrl = 0) gives the linked description.
        val containsUrl = requireArguments().getInt(TEXT_WITH_URL_ID) == 0
        // Likewise true when no title id was passed, which leaves the layout's own title text in
        // place.
        val containsTitle = requireArguments().getInt(TITLE_ID) == 0
        binding.descriptionText.text = if (containsUrl) {
            val context = requireActivity()
            val html = HtmlUtil.applyLinkStyles(
                context,
                getString(R.string.delivery_info_popup_description),
                booleanArrayOf(true),
                booleanArrayOf(false, true),
                intArrayOf(R.color.description_link_color)
            )
            // Links in the styled text react to taps only once LinkMovementMethod is set; a
            // failure here is logged and the text is still shown.
            try {
                binding.descriptionText.movementMethod = LinkMovementMethod.getInstance()
            } catch (e: Exception) {
                Logger.e(e)
            }

            html
        } else {
            getString(R.string.delivery_info_popup_description_no_link)
        }

        if (!containsTitle) {
            binding.titleText.text = getString(requireArguments().getInt(TITLE_ID))
        }

        binding.closeButton.setOnClickListener {
            closePopup()
        }
    }

    private fun closePopup() {
        requireActivity().supportFragmentManager.popBackStack()
        closeBottomPopup?.close()
    }

    override fun onDetach() {
        super.onDetach()
        closeBottomPopup = null
    }

    override fun onSlideDownClosed() {
        closePopup()
    }

    companion object {

        @JvmStatic
        val TAG = DeliveryInfoPopupFragment::class.java.simpleName
        const val TITLE_ID = "title"
        const val TEXT_WITH_URL_ID = "textWithUrl"

        @JvmStatic
        fun newInstance(): DeliveryInfoPopupFragment {
            val args = Bundle()
            val fragment = DeliveryInfoPopupFragment()
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun newInstance(deliveryInfoTitle: Int = 0, deliveryInfoPopupUrl: Int = 0): DeliveryInfoPopupFragment {
            val args = Bundle()
            if (deliveryInfoTitle != 0) args.putInt(TITLE_ID, deliveryInfoTitle)
            if (deliveryInfoPopupUrl != 0) args.putInt(TEXT_WITH_URL_ID, deliveryInfoPopupUrl)
            val fragment = DeliveryInfoPopupFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
