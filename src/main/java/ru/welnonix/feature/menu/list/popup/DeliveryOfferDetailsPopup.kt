/*
 * Shows a slide-down dialog about a delivery offer, filled from the fragment's arguments: title,
 * description, image and whether an address exists. The view is inflated through a
 * ViewBindingHolder, and the same binding's root is handed back as the slide-down view. Clicking
 * either button runs its constructor callback and starts the animated close. The choose-address
 * path also leaves an action behind that onClosed runs, so the address screen opens once the close
 * has happened.
 */
package ru.welnonix.feature.menu.list.popup

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide

import ru.welnonix.R
import ru.welnonix.common.ui.binding.ViewBindingHolder
import ru.welnonix.common.ui.images.ImageUrl
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.feature.base.SlideDownDialog
import ru.welnonix.feature.delivery.address.edit.DeliveryAddAddressActivity

import databinding.DeliveryOfferBinding

class DeliveryOfferDetailsPopup(
    private val onCloseClickListener: () -> Unit = {},
    private val onChooseAddressClickListener: () -> Unit = {}
) : SlideDownDialog() {

    companion object {
        private val TAG: String = DeliveryOfferDetailsPopup::class.java.simpleName
        val tag: String get() = TAG
    }

    private val bindingHolder: ViewBindingHolder = ViewBindingHolder()

    private val binding: DeliveryOfferBinding
        get() = bindingHolder.binding as DeliveryOfferBinding

    // Runs from onClosed and stays a no-op unless the choose-address button was clicked, so the
    // close button never opens the address screen.
    private var onCloseListener: () -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return bindingHolder.createView(this) {
            DeliveryOfferBinding.inflate(inflater, container, false)
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val arguments = DeliveryOfferArguments(getArguments())

        with(binding) {
            tvTitle.text = arguments.title
            tvTextDescription.text = arguments.description
            // Exactly one of the two buttons is visible: without an address the user is offered to
            // choose one, and with an address they can only close.
            chooseAddressBtn.visibility = if (!arguments.hasAddress) View.VISIBLE else View.GONE
            closeBtn.visibility = if (arguments.hasAddress) View.VISIBLE else View.GONE
        }

        loadPopupImage(arguments.imageUrl)
        initListeners()
    }



    private fun initListeners() {
        binding.chooseAddressBtn.setOnClickListener {
            onChooseAddressClickListener()
            closeWithAnimation()
            // The address screen is opened once the popup has finished closing
            onCloseListener = { openAddAddressScreen() }
        }

        binding.closeBtn.setOnClickListener {
            onCloseClickListener()
            closeWithAnimation()
        }
    }

    private fun loadPopupImage(imageUrl: String) {
        Glide.with(this.requireContext())
            .load(ImageUrl(imageUrl))
            .placeholder(R.drawable.img_kc_default_dark)
            .error(R.drawable.img_kc_default_dark)
            .into(binding.ivDelivery)
    }

    private fun openAddAddressScreen() {
        startActivity(
            Intent(DeliveryAddAddressActivity.createIntent(requireActivity()))
        )
    }

    // super runs first, then whatever action a button click left behind.
    override fun onClosed() {
        super.onClosed()
        onCloseListener()
    }

    override fun getSlideDownView(): NewSlideDownView {
        return (bindingHolder.binding as DeliveryOfferBinding).root
    }

}
