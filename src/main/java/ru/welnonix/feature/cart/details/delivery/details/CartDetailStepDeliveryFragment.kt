/*
 * Shows the cart's delivery step as a list of saved delivery addresses, plus an add row and an
 * overflow row, driven by events from CartDetailStepDeliveryVm. The view model emits
 * DeliveryAction events, and handleEvents turns them into list updates, loader toggles, messages
 * or launches of the add/edit address activity. Edits and taps in address rows go back to the view
 * model as commands keyed by address id. Two listeners are shared: the host activity, required in
 * onActivityCreated, for the loader and order-type changes, and an optional parent set through
 * setListener, for the selected address and button state; onDestroy clears both.
 */
package ru.welnonix.feature.cart.details.delivery.details

import ru.surfstudio.android.easyadapter.ItemList
import ru.surfstudio.android.easyadapter.EasyAdapter

import analytics.screen.EventSource

import app.navigation.SlideDownHost

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import by.kirich1409.viewbindingdelegate.viewBinding

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import ru.welnonix.R
import ru.welnonix.common.foundation.util.observeUntilDestroy
import ru.welnonix.common.foundation.view.BaseFragment
import ru.welnonix.common.foundation.vm.observeViewLifecycle
import ru.welnonix.common.message_controller.MessageController
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.databinding.CartThreeStepDetailsStepDeliveryFragmentBinding
import ru.welnonix.model.api.api_impl.UserDeliveryAddress
import ru.welnonix.feature.base.LoadingView as BaseMvpView
import ru.welnonix.feature.cart.CartActivityView as ICartThreeStepFragmentListener
import ru.welnonix.feature.cart.details.delivery.details.controller.AddAddressConstroller
import ru.welnonix.feature.cart.details.delivery.details.controller.AddressController
import ru.welnonix.feature.cart.details.delivery.details.controller.OverflowAddressController
import ru.welnonix.feature.delivery.address.edit.DeliveryAddAddressActivity
import ru.welnonix.feature.delivery.address.info.DeliveryInfoSlideDownDialog

import keyboard.KeyboardUtils

@AndroidEntryPoint(BaseFragment::class)
class CartDetailStepDeliveryFragment : Hilt_CartDetailStepDeliveryFragment<DeliveryDetailsModule, CartDetailStepDeliveryVm>(), BaseMvpView,
    SlideDownHost {

    companion object {
        @JvmStatic
        val TAG = CartDetailStepDeliveryFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(): CartDetailStepDeliveryFragment = CartDetailStepDeliveryFragment()
    }

    /**
     * Set only through setListener and may stay null, so every call on it is null-safe and is
     * skipped when no parent is attached.
     */
    private var _fragmentListener: CartDeliveryDetailsView? = null
    /**
     * Taken from the host activity in onActivityCreated; before that, loader and order-type calls
     * do nothing.
     */
    private var _listener: ICartThreeStepFragmentListener? = null

    @Inject
    lateinit var messageController: MessageController

    override val viewModel: CartDetailStepDeliveryVm by viewModels()

    /**
     * One controller is shared by all address rows, so each callback gets the address id from the
     * row and wraps the changed field in its own command type before handing it to the view model.
     */
    private val addressController: AddressController = AddressController(
        onAddressSelected = {
            viewModel.onDeliveryAddressSelected(it) // изменяем данные внутри ViewModel
            _fragmentListener?.onAddressSelected(it) // изменяем ui элередкцы основной вью
        },
        onEditDeliveryAddressClick = { viewModel.onEditAddressClick(it) },
        onEntranceChange = { addressId, entrance ->
            viewModel.onAddressChangeCommand(EntranceChange(addressId, entrance))
        },
        onFloorChange = { addressId, floor ->
            viewModel.onAddressChangeCommand(FloorChange(addressId, floor))
        },
        onIntercomChange = { addressId, intercom ->
            viewModel.onAddressChangeCommand(IntercomChange(addressId, intercom))
        },
        onCommentChange = { addressId, comment ->
            viewModel.onAddressChangeCommand(CommentChange(addressId, comment))
        },
    )

    private val addAddressController: AddAddressConstroller =
        AddAddressConstroller { viewModel.onAddDeliveryAddressClick() }

    private val overflowAddressController: OverflowAddressController =
        OverflowAddressController(R.string.delivery_overflowed_user_address_message_send_request)

    private val easyAdapter = EasyAdapter()

    private val binding by viewBinding(CartThreeStepDetailsStepDeliveryFragmentBinding::bind)

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the fragment is created. The add flow and the edit flow both use this one launcher,
     * so both results are handled here.
     */
    private val addOrEditAddressResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        // 666 is returned when the selected address cannot be used for delivery
        if (result.resultCode == 666) {
            handleAddressUnavailable(result.data)
        }
    }

    private fun changeOrderType() {
        _listener?.changeOrderTypeOnSecondStep()
    }

    /**
     * With null data the extra is null and nothing happens; the order type changes only for that
     * one close command.
     */
    private fun handleAddressUnavailable(data: Intent?) {
        val extra = data?.getSerializableExtra("extra_delivery_info_popup_navigation_command")
        if (extra == DeliveryInfoSlideDownDialog.Companion.CloseCommand.OPEN_SOURCE_SCREEN_AND_CHANGE_ORDER_TYPE) {
            changeOrderType()
        }
    }

    /**
     * Every DeliveryAction case maps to one UI call, and the view model drives the screen through
     * this path alone, not through render.
     */
    internal fun handleEvents(event: DeliveryAction) {
        when (event) {
            // Goes through the host activity's loader fragment, not through showLoading, which
            // uses the BaseMvpView methods of the activity.
            ShowProgress -> showLoaderFragment()
            DismissProgress -> hideLoaderFragment()
            ShowNewDeliveryAddressScreen -> showAddDeliveryAddressScreen()
            is ShowAddresses -> showDeliveryAddresses(event.itemsUi, event.selectedAddress)
            is ShowAlert -> showInfoMessage(event.message)
            is ShowEditDeliveryAddressScreen -> showEditAddressScreen(event.addressId)
        }
    }

    private fun initRecyclerView() {
        binding.list.apply {
            layoutManager = LinearLayoutManager(context)
            // Turning off nested scrolling keeps the list from passing its scroll gestures to an
            // enclosing scrolling parent.
            isNestedScrollingEnabled = false
            adapter = easyAdapter
        }
    }

    private fun showEditAddressScreen(addressId: Long) {
        val intent = DeliveryAddAddressActivity.getEditAddressIntent(
            this@CartDetailStepDeliveryFragment.requireContext(),
            addressId,
            EventSource.CART_STEP_2,
        )

        addOrEditAddressResult.launch(intent)
    }

    fun hideLoaderFragment() {
        _listener?.hideLoaderFragment()
    }

    /**
     * Throws ClassCastException if the host activity does not implement BaseMvpView.
     */
    override fun hideLoading() {
        (requireActivity() as BaseMvpView).hideLoading()
    }

    override fun initViews(view: View) {
        initRecyclerView()

        // The subscription ends when the fragment is destroyed, so events are handled only while
        // it exists.
        observeUntilDestroy(this, viewModel.observeEvents(), ::handleEvents)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        binding
        super.onActivityCreated(savedInstanceState)

        // Fails fast, because loader and order-type actions depend on this activity contract.
        if (activity !is ICartThreeStepFragmentListener) {
            throw IllegalStateException("Activity must be implemented ICartThreeStepFragmentListener")
        }
        _listener = activity as ICartThreeStepFragmentListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.cart_three_step_details_step_delivery_fragment, container, false)
    }

    /**
     * Dropping both references stops later callbacks from reaching an activity or parent that has
     * gone away.
     */
    override fun onDestroy() {
        _fragmentListener = null
        _listener = null

        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewLifecycle(viewModel)
    }

    /**
     * Left empty because the screen updates only through events.
     */
    override fun render(state: DeliveryDetailsModule) = Unit

    fun setListener(listener: CartDeliveryDetailsView?) {
        _fragmentListener = listener
    }

    fun showAddDeliveryAddressScreen() {
        val intent = DeliveryAddAddressActivity.getAddAddressIntent(this@CartDetailStepDeliveryFragment.requireContext())
        addOrEditAddressResult.launch(intent)
    }

    /**
     * Rebuilds the whole list on each call. For example, items [Delivery A, Delivery B,
     * AddAddressItem] give two address rows bound to addressController and then one add row.
     */
    fun showDeliveryAddresses(itemsUi: List<AddressItem>, selectedAddress: UserDeliveryAddress?) {
        KeyboardUtils.hideKeyboard(requireActivity())

        easyAdapter.setItems(
            ItemList.create().apply {
                itemsUi.forEach { item ->
                    when (item) {
                        is AddressItem.DeliveryItem -> add(item, addressController)
                        AddressItem.AddAddressItem -> add(addAddressController)
                        AddressItem.OverflowAddressItem -> add(overflowAddressController)
                    }
                }
            }
        )

        // Tells the parent about the view model's selection even when the user has not tapped
        // anything; a null selection leaves the parent unchanged.
        selectedAddress?.let { _fragmentListener?.onAddressSelected(it) }
    }

    fun showInfoMessage(message: Message) {
        messageController.showInfoMessage(message)
    }

    fun showLoaderFragment() {
        _listener?.showLoaderFragment()
    }

    override fun showLoading() {
        (requireActivity() as BaseMvpView).showLoading()
    }

    /**
     * Forwards the flag to the parent only; with no parent set the call is a no-op.
     */
    fun updateCartActionBtnEnabledState(enabled: Boolean) {
        _fragmentListener?.onActionBtnEnabled(enabled)
    }
}
