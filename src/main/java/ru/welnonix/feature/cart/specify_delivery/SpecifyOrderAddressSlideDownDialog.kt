/*
 * Shows a slide-down dialog where the user chooses between delivery to an address and picking up
 * from a restaurant. Button clicks go to the view model, which answers with
 * SpecifyOrderAddressEvent values that handleEvent turns into navigation. Outcomes of the launched
 * activities and of the child MyAddressesFragment come back to the view model through handleResult
 * as SpecifyOrderAddressResult values. Result listeners are registered in onViewCreated, events
 * are subscribed in every onStart, and render applies each new state.
 */
package ru.welnonix.feature.cart.specify_delivery

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.activity.result.contract.ActivityResultContracts

import by.kirich1409.viewbindingdelegate.viewBinding

import dagger.hilt.android.AndroidEntryPoint

import analytics.screen.EventSource

import ru.welnonix.R
import ru.welnonix.databinding.PopupSpecifyOrderAddressBinding
import ru.welnonix.common.foundation.util.observeUntilStop
import ru.welnonix.feature.base.BaseSlideDownMvpFragment
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.feature.cart.CartOpener
import ru.welnonix.feature.delivery.address.edit.DeliveryAddAddressActivity
import ru.welnonix.feature.delivery.address.my_addresses.MyAddressesFragment
import ru.welnonix.feature.restaurants.select.RestaurantSelectActivity

@AndroidEntryPoint(BaseSlideDownMvpFragment::class)
class SpecifyOrderAddressSlideDownDialog : Hilt_SpecifyOrderAddressSlideDownDialog<SpecifyOrderAddressState, SpecifyOrderAddressViewModel>(R.layout.popup_specify_order_address) {
    override val viewModel: SpecifyOrderAddressViewModel by viewModels()

    private val binding by viewBinding(PopupSpecifyOrderAddressBinding::bind)

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment reaches STARTED. Result codes go through getByInt, so RESULT_OK (-1) becomes
     * SUCCESS and a backed-out screen returning RESULT_CANCELED (0) becomes UNKNOWN.
     */
    private val specifyOrderAddressLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            viewModel.handleResult(SpecifyOrderAddressResult.getByInt(it.resultCode))
        }

    private fun closeScreen() {
        closeWithAnimation()
    }

    private fun handleEvent(event: SpecifyOrderAddressEvent) {
        when (event) {
            SpecifyOrderAddressEvent.CloseScreen -> closeScreen()
            SpecifyOrderAddressEvent.ShowAddAddressScreen -> showAddAddressScreen()
            SpecifyOrderAddressEvent.ShowCartScreen -> showCartScreen()
            SpecifyOrderAddressEvent.ShowMyAddressesScreen -> showMyAddressesScreen()
            SpecifyOrderAddressEvent.ShowRestaurantsMap -> showRestaurantsMap()
        }
    }

    private fun observeMyAddressSelectedResult() {
        // Uses childFragmentManager because MyAddressesFragment is added there in
        // showMyAddressesScreen. The key must match the one the child sets its result under.
        // Passing this as the lifecycle owner holds results until the dialog is at least STARTED
        // and drops the listener on destroy.
        childFragmentManager.setFragmentResultListener(
            "REQUEST_KEY_MY_ADDRESS_SELECTED",
            this,
        ) { _, _ ->
            viewModel.handleResult(SpecifyOrderAddressResult.SUCCESS)
        }
    }

    private fun observeMyAddressUnavailableOrUnselectedResult() {
        childFragmentManager.setFragmentResultListener(
            "REQUEST_KEY_MY_ADDRESS_UNAVAILABLE_OR_UNSELECTED",
            this,
        ) { _, _ ->
            viewModel.handleResult(SpecifyOrderAddressResult.ERROR)
        }
    }

    private fun showAddAddressScreen() {
        val intent = DeliveryAddAddressActivity.getAddAddressIntent(
            requireContext(),
            EventSource.CHOOSE_REST_OR_ADDRESS,
        )
        specifyOrderAddressLauncher.launch(intent)
    }

    private fun showCartScreen() {
        // Posting defers the call to the view's message queue. If the view is already gone, or the
        // host activity is not a CartOpener, nothing opens.
        view?.post {
            (activity as? CartOpener)?.tryOpenCart(EventSource.MENU)
        }
    }

    private fun showMyAddressesScreen() {
        // The list is placed over the dialog's own root container. The back-stack entry lets Back
        // pop it and show the dialog again.
        childFragmentManager.beginTransaction()
            .add(
                binding.root.id,
                MyAddressesFragment.newInstance(false),
                MyAddressesFragment.TAG,
            )
            .addToBackStack(MyAddressesFragment.TAG)
            .commit()
    }

    private fun showRestaurantsMap() {
        // Shares the launcher with the add-address screen, so both outcomes reach handleResult the
        // same way.
        specifyOrderAddressLauncher.launch(
            Intent(
                requireContext(),
                RestaurantSelectActivity::class.java
            ).putExtra(
                "need_to_show_order_delivery_btn_extra",
                false,
            )
        )
    }

    companion object {
        val TAG: String = SpecifyOrderAddressSlideDownDialog::class.java.simpleName

        fun newInstance(): SpecifyOrderAddressSlideDownDialog =
            SpecifyOrderAddressSlideDownDialog()
    }
    override val slideDownView: NewSlideDownView
        get() = binding.root

    override fun onStart() {
        super.onStart()

        // Re-subscribed on every onStart, so events only drive navigation while the dialog is
        // started.
        observeUntilStop<SpecifyOrderAddressEvent>(viewModel.observeEvents()) { handleEvent(it) }
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both click callbacks forward to the view model; the navigation itself comes later as an
        // event.
        with(binding.button) {
            setClickListener {
                addressClick = viewModel::loadAddresses
                restaurantClick = viewModel::onSelectRestaurant
            }
        }

        observeMyAddressSelectedResult()
        observeMyAddressUnavailableOrUnselectedResult()
    }

    override fun render(state: SpecifyOrderAddressState) {
        // Text and button appearance come only from state, so every change must go through the
        // view model.
        binding.footerText.setText(state.title)
        binding.button.state = state.buttonState
    }
}
