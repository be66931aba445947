/*
 * Shows a delivery offer in a slide-down dialog, driven by DeliveryOfferInfoState from
 * DeliveryOfferViewModel. render switches on the promo request state. Loading shows the shimmer
 * and hides the content. Success fills the text and starts the image load. Either message state
 * closes the dialog; the info message is shown first through the injected MessageController. The
 * close button and the back key go to the view model, and the dialog closes when the CloseScreen
 * action arrives, which is collected from onStart until the stop.
 */
package ru.welnonix.feature.menu.delivery_offer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import image.loader.ImageRequest
import javax.inject.Inject
import ru.welnonix.R
import ru.welnonix.common.foundation.util.observeUntilStop
import ru.welnonix.common.message_controller.MessageController
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.common.ui.target.ShimmerTarget
import ru.welnonix.databinding.DialogDeliveryOfferInfoBinding
import ru.welnonix.feature.base.BaseSlideDownMvpFragment
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.feature.menu.delivery_offer.DeliveryOfferAction.PromoRequestState
import ru.welnonix.model.api.api_interface.IPromo
import ru.welnonix.util.extension.setOnBackPressListener
import state.ViewState

/**
 * The terms of a delivery offer from the menu: its picture, name and full description, loaded by
 * the promo id.
 */
@AndroidEntryPoint(BaseSlideDownMvpFragment::class)
class DeliveryOfferInfoSlideDownDialog : Hilt_DeliveryOfferInfoSlideDownDialog<DeliveryOfferInfoState, DeliveryOfferViewModel>() {

    companion object {
        @JvmStatic
        val TAG = "DeliveryOfferInfoSlideDownDialog"

        /**
         * DeliveryOfferViewModel reads the promo id from its SavedStateHandle, which Hilt fills
         * from the fragment arguments.
         */
        @JvmStatic
        fun newInstance(offerId: Long): DeliveryOfferInfoSlideDownDialog =
            DeliveryOfferInfoSlideDownDialog().apply {
                // The offer id is stored as a Long under this key for the view model's
                // SavedStateHandle.
                arguments = bundleOf("delivery_offer_info_id" to offerId)
            }
    }

    /**
     * Hilt fills this field; it must not be read before injection.
     */
    @Inject
    lateinit var messageController: MessageController

    override val viewModel: DeliveryOfferViewModel by viewModels()

    private val binding: DialogDeliveryOfferInfoBinding by viewBinding(DialogDeliveryOfferInfoBinding::bind)

    override val slideDownView: NewSlideDownView
        get() = binding.root

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.dialog_delivery_offer_info, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Only CloseScreen is handled; any other action is ignored here.
        observeUntilStop(viewModel.observeEvents()) { action: DeliveryOfferAction ->
            if (action is DeliveryOfferAction.CloseScreen) closeWithAnimation()
        }
    }

    override fun initViews(view: View) {
        super.initViews(view)
        // The button does not close the dialog directly; it waits for the view model's CloseScreen
        // action.
        binding.closeButton.setOnClickListener { viewModel.closeScreen() }
        setOnBackPressListener {
            viewModel.closeScreen()
            // Returning true consumes the back press.
            true
        }
    }

    override fun render(state: DeliveryOfferInfoState) {
        // The when covers all four request states. The info message and None states both end the
        // dialog, so a failed or empty load does not leave an empty sheet.
        when (val requestState = state.promoRequestState) {
            is PromoRequestState.Loading -> {
                binding.contentLayout.isVisible = false
                binding.imageShimmer.isVisible = true
                binding.imageShimmer.showShimmer(true)
            }

            is PromoRequestState.Success -> renderPromo(requestState.promo)

            is PromoRequestState.PromoMessageState.InfoMessage -> {
                // The message is handed to the controller before the close animation starts.
                messageController.showInfoMessage(Message(requestState.text), null, null, true)
                closeWithAnimation()
            }

            is PromoRequestState.PromoMessageState.None -> closeWithAnimation()
        }
    }

    private fun renderPromo(promo: IPromo) {
        binding.contentLayout.isVisible = true
        binding.titleText.text = promo.name.orEmpty()
        // The text falls back from the full description to the short one, then to an empty string;
        // if both are null, the text is empty.
        binding.descriptionText.text = promo.getFullDescription(requireContext()) ?: promo.description.orEmpty()
        // The image loads into a ShimmerTarget built from the picture view and the shimmer view
        // shown during Loading.
        Glide.with(binding.offerImage.context)
            .load(ImageRequest(promo.imageUrl))
            .into(ShimmerTarget(binding.offerImage, binding.imageShimmer))
    }
}
