/*
 * Shows the user's saved delivery addresses in a list and lets them add, edit or delete one. User
 * actions go to ProfileAddressesPresenter, and the presenter answers through the
 * ProfileAddressesMvpView callbacks below. Each onResume asks the presenter to reload, which ends
 * in showDeliveryAddresses. That call rebuilds the adapter and switches the add button between its
 * normal and limit-reached states. Deleting waits for a confirmation popup, while adding and
 * editing open NewDeliveryAddressActivity for a result.
 */
package ru.welnonix.ui.activity.profile.addresses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.android.synthetic.main.fragment_profile_addresses.*
import moxy.presenter.InjectPresenter
import ru.welnonix.R
import ru.welnonix.extension.getDimenPixelSize
import ru.welnonix.extension.setVisible
import ru.welnonix.mvp.UserDeliveryAddressPresentation
import ru.welnonix.ui.adapter.EditAddressesAdapter
import ru.welnonix.ui.delivery.NewDeliveryAddressActivity
import ru.welnonix.ui.fragment.base.BaseFragment2
import ru.welnonix.ui.fragment.popup.MessageBoxFragment
import ru.welnonix.util.lifecycle_observers.InfoPopupQueueManager
import ru.welnonix.util.view.DividerItemDecoration

class ProfileAddressesFragment : BaseFragment2(), ProfileAddressesMvpView {
    companion object {
        private val TAG = ProfileAddressesFragment::class.java.simpleName

        /**
         * Request code passed with the add-address intent; public so other code can match the
         * result against it.
         */
        const val REQUEST_CODE_ADD_ADDRESS = 103
        private const val REQUEST_CODE_EDIT_DELIVERY_ADDRESS = 121
    }

    @InjectPresenter
    lateinit var presenter: ProfileAddressesPresenter

    /**
     * Lazy so requireContext is only called once the fragment is attached. The same instance is
     * reused on every list rebuild, which is why showDeliveryAddresses checks the decoration count
     * before adding it.
     */
    private val dividerItemDecoration: DividerItemDecoration by lazy {
        DividerItemDecoration(requireContext(), R.drawable.divider_grey).apply {
            setLeftInset(getDimenPixelSize(R.dimen.address_section_divider_inset_left))
            setTopInset(0)
        }
    }
    /**
     * Replaced on every showDeliveryAddresses call; null until the first list arrives, in which
     * case showDeliveryAddressDeleted does nothing.
     */
    private var addressesAdapter: EditAddressesAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_profile_addresses, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so returning from NewDeliveryAddressActivity shows the current
        // list.
        presenter.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both the list's add button and the empty-state add control lead to the same presenter
        // check against the address cap.
        add_address_btn.setOnClickListener {
            onAddDeliveryAddressClick()
        }
        profile_delivery_addresses_empty_add.setOnClickListener {
            onAddDeliveryAddressClick()
        }
    }

    private fun onAddDeliveryAddressClick() {
        presenter.onAddDeliveryAddressClick()
    }

    // region ProfileAddressesMvpView
    override fun showDeliveryAddresses(
        addresses: List<UserDeliveryAddressPresentation>,
        isLimitReached: Boolean
    ) {
        // The presenter sets isLimitReached when it counts 15 or more addresses; the button then
        // shows the limit text, stops taking clicks and gets the lighter background.
        if (isLimitReached) {
            add_address_btn.setText(R.string.address_add_limit_text)
            add_address_btn.isEnabled = false
            add_address_btn.background = ResourcesCompat.getDrawable(
                resources,
                R.drawable.button_action_light,
                requireActivity().theme
            )
        } else {
            add_address_btn.setText(R.string.address_add_button)
            add_address_btn.isEnabled = true
            add_address_btn.background = ResourcesCompat.getDrawable(
                resources,
                R.drawable.button_action,
                requireActivity().theme
            )
        }
        // A new adapter is built over a copy of the list, so rows the adapter deletes do not
        // change the presenter's list.
        addressesAdapter = EditAddressesAdapter(
            ArrayList(addresses),
            object : EditAddressesAdapter.AddressActionListener {
                override fun onAddressEdit(address: UserDeliveryAddressPresentation) {
                    presenter.onEditAddressClick(address)
                }

                override fun onAddressDelete(address: UserDeliveryAddressPresentation) {
                    showDeletePopup(address)
                }

                // Runs when the adapter's last row is removed: the empty view is refreshed and the
                // add button hidden, matching the zero-address state set below.
                override fun onAddressesEmpty() {
                    profile_delivery_addresses_recycler.updateEmptyState()
                    setVisible(add_address_btn, false)
                }
            })

        profile_delivery_addresses_recycler.layoutManager = LinearLayoutManager(activity)
        // Without this check, every reload would add the shared divider again and the dividers
        // would stack.
        if (profile_delivery_addresses_recycler.itemDecorationCount == 0) {
            profile_delivery_addresses_recycler.addItemDecoration(dividerItemDecoration)
        }
        profile_delivery_addresses_recycler.isNestedScrollingEnabled = false
        profile_delivery_addresses_recycler.setEmptyView(profile_delivery_addresses_empty)
        profile_delivery_addresses_recycler.adapter = addressesAdapter
        // With zero addresses the add button is hidden, and only the empty view remains.
        setVisible(add_address_btn, addresses.isNotEmpty())
        // Called after the new adapter is attached, so the empty view reflects the new item count.
        profile_delivery_addresses_recycler.updateEmptyState()
    }

    override fun showDeliveryAddressDeleted(address: UserDeliveryAddressPresentation) {
        // Removes a single row from the list already shown, without a full reload.
        addressesAdapter?.deleteItem(address)
    }

    override fun showAddDeliveryAddressScreen() {
        // The result comes back under REQUEST_CODE_ADD_ADDRESS; the list is refreshed in onResume
        // whatever the result is.
        startActivityForResult(
            NewDeliveryAddressActivity.createIntent(requireContext(), "profile"),
            REQUEST_CODE_ADD_ADDRESS
        )
    }

    override fun showEditAddressScreen(addressId: Long) {
        startActivityForResult(
            NewDeliveryAddressActivity.createEditIntent(
                requireContext(),
                addressId,
                "profile"
            ),
            REQUEST_CODE_EDIT_DELIVERY_ADDRESS
        )
    }

    // endregion

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Asks for confirmation before deleting. Only a YES result passes the address to
     * presenter.deleteAddress, and any other result does nothing. The Bundle keys are the ones
     * MessageBoxFragment reads for its title, text and buttons. The popup goes through
     * InfoPopupQueueManager under a tag built from TAG.
     */
    private fun showDeletePopup(address: UserDeliveryAddressPresentation) {
        MessageBoxFragment.newInstance(Bundle().apply {
            putString("msg.title", getString(R.string.profile_address_delete_title))
            putString("msg.text", getString(R.string.profile_address_delete_text))
            putString("msg.btn.positive", getString(R.string.delete))
            putString("msg.btn.negative", getString(R.string.dialog_button_cancel))
        }, object : MessageBoxFragment.MessageBoxListener {
            override fun onResult(result: MessageBoxFragment.DialogResult) {
                if (result == MessageBoxFragment.DialogResult.YES) {
                    presenter.deleteAddress(address)
                }
            }
        }, childFragmentManager).also {
            InfoPopupQueueManager.showPopup(it, "$TAG delete address")
        }
    }
}
