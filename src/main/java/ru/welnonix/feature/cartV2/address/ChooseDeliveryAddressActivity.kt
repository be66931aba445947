/*
 * Shows a list of delivery addresses, passes every user action to ChooseDeliveryAddressVm and
 * redraws from the state that view model emits. onCreate ties the view model to the activity
 * lifecycle, sets the layout, wires the click handlers and the RecyclerView, then subscribes to
 * state and one-off events until destroy. render rebuilds the adapter list from state.uiItems on
 * each emission, picking a controller per item type. Events finish the screen, sometimes after
 * setting a result code.
 */
package ru.welnonix.feature.cartV2.address

import ru.surfstudio.android.easyadapter.EasyAdapter
import ru.surfstudio.android.easyadapter.ItemList
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import ru.welnonix.R
import ru.welnonix.common.foundation.util.observeUntilDestroy
import ru.welnonix.common.foundation.util.renderUntilDestroy
import ru.welnonix.common.foundation.view.StateRenderer
import ru.welnonix.common.foundation.vm.observeLifecycle
import ru.welnonix.databinding.ActivityChooseDeliveryAddressBinding
import ru.welnonix.feature.base.BaseActivity
import ru.welnonix.feature.cart.details.delivery.details.CommentChange
import ru.welnonix.feature.cart.details.delivery.details.EntranceChange
import ru.welnonix.feature.cart.details.delivery.details.FloorChange
import ru.welnonix.feature.cart.details.delivery.details.IntercomChange
import ru.welnonix.feature.cart.details.delivery.details.controller.AddAddressConstroller
import ru.welnonix.feature.cart.details.delivery.details.controller.OverflowAddressController
import ru.welnonix.util.extension.setOnClickListenerWithDebounce

@AndroidEntryPoint(BaseActivity::class)
class ChooseDeliveryAddressActivity : Hilt_ChooseDeliveryAddressActivity(), StateRenderer<ChooseDeliveryAddressState> {

    private val binding by viewBinding(ActivityChooseDeliveryAddressBinding::bind)

    private val viewModel: ChooseDeliveryAddressVm by viewModels()

    /**
     * Field edits become change commands tagged with the address id, so the view model knows which
     * address each entrance, floor, intercom or comment value belongs to.
     */
    private val addressItemController = AddressItemController(
        onAddressSelected = { viewModel.onDeliveryAddressSelected(it) },
        onEditDeliveryAddressClick = { viewModel.onEditDeliveryAddressClick(it) },
        onEntranceChange = { id, entrance -> viewModel.onAddressChangeCommand(EntranceChange(id, entrance)) },
        onFloorChange = { id, floor -> viewModel.onAddressChangeCommand(FloorChange(id, floor)) },
        onIntercomChange = { id, intercom -> viewModel.onAddressChangeCommand(IntercomChange(id, intercom)) },
        onCommentChange = { id, comment -> viewModel.onAddressChangeCommand(CommentChange(id, comment)) },
    )
    private val addAddressController = AddAddressConstroller(
        onAddAddress = { viewModel.onAddDeliveryAddressClick() },
    )
    private val overflowAddressController = OverflowAddressController(
        descriptionTextRes = R.string.feature_deliveryAddress_hint_youCannotCreateMoreAddresses,
    )
    private val easyAdapter = EasyAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        observeLifecycle(viewModel)
        // initViews and initRecycler read binding, so the layout has to be set before they run.
        setContentView(R.layout.activity_choose_delivery_address)

        initViews()
        initRecycler()

        // Subscriptions start only after the recycler has its adapter, so the first render has a
        // list to fill.
        renderUntilDestroy(this, viewModel.observeState())
        observeUntilDestroy(viewModel.observeEvents(), ::handleEvents)
    }

    override fun render(state: ChooseDeliveryAddressState) {
        with(binding) {
            loaderIndicator.isVisible = state.isMainLoading
            button.isEnabled = state.isChooseButtonEnabled
            button.isLoading = state.isSaveAddressInProgress
            chooseAddressClickableView.isVisible = state.isSaveAddressInProgress

            // The item list is built fresh for every state, keeping the order of uiItems. Address
            // rows pass the item itself as data, while the add and overflow rows are bound with a
            // controller only. For example, two addresses followed by AddAddressItem give three
            // rows.
            val adapterState = ItemList.create()
            state.uiItems.forEach { uiItem ->
                when (uiItem) {
                    is AddressUiItem.AddressItem -> adapterState.add(uiItem, addressItemController)
                    is AddressUiItem.AddAddressItem -> adapterState.add(addAddressController)
                    is AddressUiItem.AddressesOverflowItem -> adapterState.add(overflowAddressController)
                }
            }
            easyAdapter.setItems(adapterState)
        }
    }

    private fun initViews() {
        // The system back press and the toolbar back button both go to handleCloseAction, so the
        // view model decides whether to close. The activity only finishes when a CloseEvent or
        // ResultEvent arrives.
        onBackPressedDispatcher.addCallback(this) { viewModel.handleCloseAction() }
        binding.backBtn.setOnClickListenerWithDebounce { viewModel.handleCloseAction() }
        binding.button.setOnClickListener { viewModel.handleChooseAction() }
    }

    private fun initRecycler() {
        with(binding.list) {
            layoutManager = LinearLayoutManager(this@ChooseDeliveryAddressActivity)
            isNestedScrollingEnabled = false
            adapter = easyAdapter
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }
    }

    /**
     * Each event ends the screen. ResultEvent also reports a code to the caller first.
     */
    private fun handleEvents(event: ChooseDeliveryAddressEvent) {
        when (event) {
            is ChooseDeliveryAddressEvent.CloseEvent -> closeScreen()
            is ChooseDeliveryAddressEvent.ResultEvent -> {
                // setResult has to run before finish for the caller to receive the code.
                setResult(event.resultCode)
                closeScreen()
            }
        }
    }

    private fun closeScreen() = finish()

    companion object {
        private val TAG = ChooseDeliveryAddressActivity::class.java.simpleName

        // Codes a caller can compare against when this screen returns through setResult.
        const val CHOOSE_ADDRESS_RESULT_NEED_TO_REDEFINE_ORDER_TYPE = 10
        const val CHOOSE_ADDRESS_RESULT_ADDRESS_SELECTED = 11
        const val CHOOSE_ADDRESS_RESULT_SELECTED_ADDRESS_CHANGED = 12

        // The intent carries no extras, so the screen's content comes only from the view model.
        fun createIntent(context: Context) = Intent(context, ChooseDeliveryAddressActivity::class.java)
    }
}
