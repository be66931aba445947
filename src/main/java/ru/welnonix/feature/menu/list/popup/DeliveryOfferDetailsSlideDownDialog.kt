/*
 * Shows a slide-down dialog about a delivery offer, filled from DeliveryOfferDetailsArgs read out
 * of the fragment arguments, with an image loaded through Glide. Which button appears depends on
 * whether an address is already selected. Both buttons call their constructor callback and start
 * the closing animation. The choose-address button also sets onCloseListener, so the add-address
 * screen opens from onClosed once the dialog reports it has closed.
 */
package ru.welnonix.feature.menu.list.popup

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import image.loader.ImageRequest as ImageUrlModel
import ru.welnonix.R
import ru.welnonix.databinding.DialogDeliveryOfferDetailsBinding
import ru.welnonix.feature.base.BaseSlideDownDialog
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.feature.delivery.address.edit.DeliveryAddAddressActivity

class DeliveryOfferDetailsSlideDownDialog(
    private val onCloseClickListener: () -> Unit = {},
    private val onChooseAddressClickListener: () -> Unit = {}
) : BaseSlideDownDialog(null) {

    private val binding by viewBinding(DialogDeliveryOfferDetailsBinding::bind)

    // This stays a no-op unless the choose-address button was tapped. onClosed always calls it, so
    // a close by any other route opens nothing.
    private var onCloseListener: () -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_delivery_offer_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val args = DeliveryOfferDetailsArgs(arguments)
        with(binding) {
            textDescription.text = args.description
            textTitle.text = args.title
            // Either the address choice or the close button is shown, never both
            chooseAddressBtn.isVisible = !args.isAddressSelected
            closeBtn.isVisible = args.isAddressSelected
        }
        loadPopupImage(args.imageUrl)

        initListeners()
    }

    // Gives the base dialog the layout root, which this return type requires to be a
    // NewSlideDownView.
    override fun getSlideDownView(): NewSlideDownView {
        return binding.root
    }

    override fun onClosed() {
        super.onClosed()
        onCloseListener.invoke()
    }

    private fun initListeners() {
        with(binding) {
            chooseAddressBtn.setOnClickListener {
                onChooseAddressClickListener.invoke()
                closeWithAnimation()
                onCloseListener = { openAddAddressScreen() }
            }
            closeBtn.setOnClickListener {
                onCloseClickListener.invoke()
                closeWithAnimation()
            }
        }
    }

    private fun loadPopupImage(imageUrl: String) {
        Glide.with(requireContext())
            .load(ImageUrlModel(imageUrl))
            .placeholder(R.drawable.ic_grey_256)
            .error(R.drawable.ic_grey_256)
            .into(binding.imageDelivery)
    }

    private fun openAddAddressScreen() {
        val intent = DeliveryAddAddressActivity.getAddAddressIntent(requireActivity())
        // Starts a copy of the intent built by getAddAddressIntent.
        startActivity(Intent(intent))
    }

    companion object {
        private val TAG = "DeliveryOfferDetailsSlideDownDialog"
        val tag get() = TAG
    }
}
