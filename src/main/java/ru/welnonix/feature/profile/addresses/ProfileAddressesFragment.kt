/*
 * Shows the user's saved delivery addresses in a RecyclerView and sends add, edit and delete
 * actions to ProfileAddressesPresenter, which answers through the overridden view methods. Moxy
 * gets the presenter from an injected Provider and assigns it to the presenter property. Row
 * clicks from the controllers and taps on the bottom button go straight to the presenter. The add
 * and edit screens both start through one activity result launcher. An unavailable-address result
 * can send MainActivity back to its source screen with the restaurant order type. Each call to
 * showDeliveryAddresses rebuilds the whole adapter list.
 */
package ru.welnonix.feature.profile.addresses

import ru.surfstudio.android.easyadapter.ItemList
import ru.surfstudio.android.easyadapter.EasyAdapter
import analytics.screen.EventSource
import app.lifecycle2.PopupDisplayer
import app.navigation.SlideDownHost
import ru.welnonix.databinding.FragmentWithRecycleviewBinding
import javax.inject.Provider as PresenterProvider
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import ru.welnonix.feature.base.BaseFragment
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import pager.PageSelectListener
import ru.welnonix.R
import ru.welnonix.common.message_controller.MessageController
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.domain.model.delivery.UserDeliveryAddressPresentation
import ru.welnonix.domain.model.order.DeliveryOrderType
import ru.welnonix.feature.base.BkBottomSheetDialog
import ru.welnonix.feature.common.main.MainActivity
import ru.welnonix.feature.delivery.address.edit.DeliveryAddAddressActivity
import ru.welnonix.feature.delivery.address.info.DeliveryInfoSlideDownDialog
import ru.welnonix.feature.profile.addresses.controller.EmptyProfileAddressesController
import ru.welnonix.feature.profile.addresses.controller.ProfileAddressesController
import ru.welnonix.util.extension.setOnClickListenerWithDebounce

@AndroidEntryPoint(BaseFragment::class)
class ProfileAddressesFragment: Hilt_ProfileAddressesFragment(),
    CategoryItemsView,
    PageSelectListener,
    SlideDownHost {

    /**
     * Read only in providePresenter, whose get() yields the presenter instance that Moxy then
     * keeps for this view.
     */
    @Inject
    lateinit var presenterProvider: PresenterProvider<ProfileAddressesPresenter>

    private val binding by viewBinding(FragmentWithRecycleviewBinding::bind)

    @Inject
    lateinit var messageController: MessageController

    @InjectPresenter
    lateinit var presenter: ProfileAddressesPresenter

    private val easyAdapter = EasyAdapter()

    /**
     * These lambdas read presenter only when a row is clicked, so building the controller in the
     * initializer never touches the lateinit presenter before it is assigned.
     */
    private val profileAddressesController = ProfileAddressesController(
        onEditAddressClick = { presenter.onEditAddressClick(it) },
        onDeleteAddressClick = { presenter.onDeleteAddressClick(it) }
    )
    /**
     * Shares DEBOUNCE_ADD_ADDRESS_BTN_MILLIS with the bottom button set up in onViewCreated, so
     * both add entry points use the same 1200 ms interval.
     */
    private val emptyProfileAddressesController = EmptyProfileAddressesController(
        onAddAddressClick = this::onAddDeliveryAddressClick,
        debounceInterval = DEBOUNCE_ADD_ADDRESS_BTN_MILLIS
    )
    /**
     * Registered during construction because AndroidX requires registration before the fragment is
     * started. Later launches from openEditAddressScreen and openAddDeliveryAddressScreen are then
     * allowed.
     */
    private val addOrEditAddressResult = registerAddOrEditAddressResult()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_with_recycleview, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecycler()
        binding.button.setOnClickListenerWithDebounce(DEBOUNCE_ADD_ADDRESS_BTN_MILLIS) { onAddDeliveryAddressClick() }
    }

    override fun showDeliveryAddresses(addresses: MutableList<UserDeliveryAddressPresentation>, isLimitReached: Boolean) {

        // The limit changes only the button text and enabled state; whether the button shows at
        // all depends on the list, checked below. For example, three addresses with the limit
        // reached give a visible but disabled button with the not-available text.
        when (isLimitReached) {
            true -> {
                binding.button.setText(R.string.common_adding_address_is_not_available)
                binding.button.isEnabled = false
            }
            else -> {
                binding.button.setText(R.string.delivery_address_edit_main_screen_add_address_title)
                binding.button.isEnabled = true
            }
        }

        // With zero addresses the bottom button is hidden, and the empty-state item added in
        // fillAddresses offers adding instead.
        binding.button.isVisible = addresses.isNotEmpty()
        fillAddresses(addresses)
    }



    override fun showDeleteAddressPopup(address: UserDeliveryAddressPresentation) {
        val msgData = Bundle().apply {
            putString("msg.title", getString(R.string.profile_addresses_remove_address_title))
            putString("msg.text", getString(R.string.profile_addresses_remove_address_dialog_description))
            putString("msg.btn.positive", getString(R.string.profile_addresses_remove_address_btn_remove))
            putString("msg.btn.negative", getString(R.string.profile_addresses_remove_address_btn_cancel))
        }

        val listener = object : BkBottomSheetDialog.MessageBoxListener {
            override fun onButtonClick(result: BkBottomSheetDialog.ButtonResult) {
                when (result) {
                    // Only YES deletes, using the address captured when this popup was built;
                    // every other result is ignored.
                    BkBottomSheetDialog.ButtonResult.YES -> {
                        val removeAddress = address
                        presenter.deleteAddress(removeAddress)
                    }
                    else -> {}
                }
            }

        }
        val removeConfirmDialog = BkBottomSheetDialog.newInstance(msgData, listener, childFragmentManager)
        PopupDisplayer.displayPopup(removeConfirmDialog)
    }

    /**
     * Edit and add share one launcher, so either screen can trigger the unavailable-address
     * handling.
     */
    override fun openEditAddressScreen(addressId: Long) {
        val intent = DeliveryAddAddressActivity.getEditAddressIntent(requireContext(), addressId, EventSource.PROFILE_ADDRESSES)
        addOrEditAddressResult.launch(intent)
    }

    override fun showInfoMessage(message: Message) {
        messageController.showInfoMessage(message)
    }

    override fun openAddDeliveryAddressScreen() {
        val intent = DeliveryAddAddressActivity.getAddAddressIntent(requireContext())
        addOrEditAddressResult.launch(intent)
    }

    override fun showLoading() {
        binding.progress.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding.progress.visibility = View.GONE
    }

    /**
     * Reached through the binder's createPresenter whenever Moxy needs a presenter for this view.
     */
    @ProvidePresenter
    fun providePresenter(): ProfileAddressesPresenter {
        return presenterProvider.get()
    }

    private fun onAddDeliveryAddressClick() {
        presenter.onAddDeliveryAddressClick()
    }

    /**
     * Exactly one of the two conditions holds, so the list holds either one empty-state item or
     * one row per address, never both. For example, 0 addresses give 1 item and 4 addresses give 4
     * rows.
     */
    private fun fillAddresses(addresses: List<UserDeliveryAddressPresentation>) {
        val adapterState = ItemList
            .create()
            .addIf(addresses.isEmpty(), emptyProfileAddressesController)
            .addAllIf(addresses.isNotEmpty(), addresses, profileAddressesController)

        easyAdapter.setItems(adapterState)
    }

    /**
     * Null data, a missing extra or any other command leaves the screen as it is. Only
     * OPEN_SOURCE_SCREEN_AND_CHANGE_ORDER_TYPE leads to navigation.
     */
    private fun handleAddressUnavailable(data: Intent?) {
        val code = data?.getSerializableExtra("extra_delivery_info_popup_navigation_command")

        if (code != null && code == DeliveryInfoSlideDownDialog.Companion.CloseCommand.OPEN_SOURCE_SCREEN_AND_CHANGE_ORDER_TYPE) {
            openMenuAndChangeOrderType()
        }
    }

    /**
     * If the fragment has no activity or is hosted by another activity, the as? cast gives null
     * and nothing happens.
     */
    private fun openMenuAndChangeOrderType() {
        (activity as? MainActivity)?.goToSourceScreenIfNeeded(EventSource.PROFILE_ADDRESSES, DeliveryOrderType.RESTAURANT)

    }

    private fun setupRecycler() {
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(activity)
            adapter = easyAdapter
        }
    }

    // Result code 666 means the chosen address is not available for delivery
    private fun registerAddOrEditAddressResult() =
        registerForActivityResult(StartActivityForResult()) { result ->
            if (result.resultCode == 666) {
                // Any other result code, including a normal RESULT_OK finish, is ignored by this
                // callback.
                handleAddressUnavailable(result.data)
            }
        }

    override fun onPageSelected() {
        // onPageSelected can arrive before presenter is assigned. In that case the check skips the
        // view event instead of throwing UninitializedPropertyAccessException.
        if (!::presenter.isInitialized) return
        presenter.logAddressesViewEvent()
    }

    override fun onResume() {
        super.onResume()
        // Unlike onPageSelected, this has no guard, so it relies on presenter being assigned by
        // the time the fragment resumes.
        presenter.onResume()
    }

    companion object {
        private val TAG = ProfileAddressesFragment::class.java.simpleName
        private const val DEBOUNCE_ADD_ADDRESS_BTN_MILLIS = 1200
    }
}
