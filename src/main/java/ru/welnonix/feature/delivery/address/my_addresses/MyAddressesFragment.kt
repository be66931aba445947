/*
 * Shows the user's saved delivery addresses as a list, or an empty state, drawn from state the
 * view model emits. Item, edit and add clicks go to the view model, which answers with events that
 * open the add/edit address activity or close the screen. That activity's result comes back
 * through a launcher created with the fragment: a cancelled result reloads the addresses, and code
 * 666 reads a navigation command from the returned intent. How the screen closes depends on the
 * IS_FROM_TAB argument. From a tab, it asks MainActivity to return to the source screen; otherwise
 * it posts a fragment result under one of three request keys and pops the back stack.
 */
package ru.welnonix.feature.delivery.address.my_addresses

import ru.surfstudio.android.easyadapter.EasyAdapter
import ru.surfstudio.android.easyadapter.ItemList
import analytics.screen.EventSource
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import ru.welnonix.databinding.FragmentMyAddressesBinding
import javax.inject.Inject
import app.navigation.SlideDownHost
import ru.welnonix.R
import ru.welnonix.common.foundation.util.observeUntilDestroy
import ru.welnonix.common.foundation.view.BaseFragment
import ru.welnonix.common.foundation.vm.observeViewLifecycle
import ru.welnonix.common.message_controller.MessageController
import ru.welnonix.domain.model.order.DeliveryOrderType
import ru.welnonix.feature.base.ArrivalListener
import ru.welnonix.feature.cart.details.delivery.details.controller.AddAddressConstroller
import ru.welnonix.feature.cart.details.delivery.details.controller.OverflowAddressController
import ru.welnonix.feature.common.main.MainActivity
import ru.welnonix.feature.delivery.address.edit.DeliveryAddAddressActivity
import ru.welnonix.feature.delivery.address.info.DeliveryInfoSlideDownDialog
import ru.welnonix.feature.delivery.address.my_addresses.data.MyAddressesController
import ru.welnonix.feature.delivery.address.my_addresses.data.SelectableAddress
import ru.welnonix.util.extension.getColor
import ru.welnonix.util.extension.setOnClickListenerWithDebounce

/**
 * Hilt injects messageController and supplies the view model. Both ArrivalListener callbacks at
 * the end of the class do nothing.
 */
@AndroidEntryPoint(BaseFragment::class)
class MyAddressesFragment : Hilt_MyAddressesFragment<MyAddressesState, MyAddressesVm>(), ArrivalListener, SlideDownHost {

    companion object {
        private const val IS_FROM_TAB = "IS_FROM_TAB"
        val TAG: String = MyAddressesFragment::class.java.simpleName
        /**
         * The parent fragment manager receives these keys, always with an empty bundle, so the key
         * alone tells the listener which outcome happened.
         */
        const val REQUEST_KEY_MY_ADDRESS_SELECTED = "REQUEST_KEY_MY_ADDRESS_SELECTED"
        const val REQUEST_KEY_MY_ADDRESS_UNAVAILABLE_OR_UNSELECTED =
            "REQUEST_KEY_MY_ADDRESS_UNAVAILABLE_OR_UNSELECTED"
        const val REQUEST_KEY_ADDRESS_UNAVAILABLE_AND_NEED_TO_CHANGE_ORDER_TYPE =
            "REQUEST_KEY_ADDRESS_UNAVAILABLE_AND_NEED_TO_CHANGE_ORDER_TYPE"

        /**
         * @param isFromTab - флаг, который определяет, был ли открыт фрагмент через таб или нет
         * true - был открыт через таб
         * false - открыт не через таб
         * @return - новый инстанс фрагмента
         **/
        fun newInstance(isFromTab: Boolean = true): MyAddressesFragment {
            val args = Bundle().apply {
                putBoolean(IS_FROM_TAB, isFromTab)
            }
            return MyAddressesFragment().apply {
                arguments = args
            }
        }
    }

    @Inject
    lateinit var messageController: MessageController
    override val viewModel: MyAddressesVm by viewModels()
    private val binding by viewBinding(FragmentMyAddressesBinding::bind)

    /**
     * The controllers are built once per fragment instance and reused by every render. Their
     * lambdas read viewModel only when a click happens, not at construction.
     */
    private val myAddressesController = MyAddressesController(
        onItemClickListener = { address ->
            viewModel.onChooseAddressClick(address)
        },
        onEditClickListener = { address ->
            viewModel.onEditAddressClick(address)
        },
    )

    private val addAddressController = AddAddressConstroller(
        onAddAddress = {
            viewModel.onAddAddressClick()
        }
    )

    private val overflowAddressController = OverflowAddressController(
        descriptionTextRes = R.string.address_overflow_message
    )

    private val easyAdapter = EasyAdapter()

    /**
     * If there are no arguments, this falls back to false, so a fragment created without
     * newInstance acts as opened outside a tab. newInstance itself defaults to true.
     */
    private val isFragmentOpenedFromTab by lazy {
        arguments?.getBoolean(IS_FROM_TAB) ?: false
    }

    /**
     * This is registered as a field initializer because the Activity Result API requires
     * registration before the fragment reaches STARTED. Registering from a click handler would
     * throw.
     */
    private val addOrEditAddressResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            when (result.resultCode) {
                // Only a cancelled result and code 666 are handled. Any other code, RESULT_OK
                // included, leaves the list untouched.
                Activity.RESULT_CANCELED -> viewModel.loadAddresses()
                // код результата при недоступном адресе
                666 -> {
                    handleAddressUnavailable(result.data)
                }
            }
        }

    /**
     * The layout is inflated by id here. The viewBinding delegate binds to this same view lazily
     * on first access.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_my_addresses, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // The color changes only when the parent is a DialogFragment with a live dialog window.
        // Otherwise the null-safe chain does nothing.
        initListeners()
        (parentFragment as? DialogFragment)?.dialog?.window?.statusBarColor = getColor(R.color.background_primary)
    }

    /**
     * The color is restored in onDestroy, not onDestroyView, so it stays in place for the whole
     * life of the fragment instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Возвращаем цвет статус бара диалога
        (parentFragment as? DialogFragment)?.dialog?.window?.statusBarColor = getColor(R.color.transparent_main_bg)
    }

    private fun initViews() {
        with(binding.itemsList) {
            layoutManager = LinearLayoutManager(context)
            adapter = easyAdapter
            // With no animator, each setItems call redraws rows without change animations.
            itemAnimator = null
        }
        binding.toolbar.setBackBtnVisible(!isFragmentOpenedFromTab)
    }

    /**
     * The loader's visibility does not depend on isEmpty, so the spinner can show over either the
     * list or the empty state.
     */
    override fun render(state: MyAddressesState) {
        binding.myAddressesLoaderIndicator.isVisible = state.isLoading
        binding.myAddressesMainContent.isVisible = !state.isEmpty
        binding.myAddressesEmptyState.isVisible = state.isEmpty
        if (state.isEmpty) {
            renderEmptyState(state.isCrownsOfferAvailable)
        } else {
            renderAddresses(state.selectableAddresses, state.isAuthorized)
        }
    }

    private fun renderEmptyState(isCrownsOfferAvailable: Boolean) {
        binding.myAddressesEmptyStateDescriptionCrownsTv.isVisible = isCrownsOfferAvailable
        // The subtitle, the image and the extra description all switch together on the same flag.
        binding.subtitleText.text = if (isCrownsOfferAvailable) {
            getString(R.string.my_addresses_is_empty_subtitle)
        } else {
            getString(R.string.my_addresses_is_empty_subtitle_when_crowns_not_available)
        }
        binding.emptyImage.setImageResource(
            if (isCrownsOfferAvailable) {
                R.drawable.img_empty_free_crowns
            } else {
                R.drawable.img_empty_my_addresses
            }
        )
    }

    /**
     * Example: with 3 addresses and an authorized user, the list shows 3 rows plus the add row.
     * With 5, it shows 5 rows plus the overflow notice. An unauthorized user sees only the
     * addresses. Above 5, neither extra row appears.
     */
    private fun renderAddresses(addresses: List<SelectableAddress>, isAuthorized: Boolean) {
        val addressesState = ItemList.create().apply {
            addAll(addresses, myAddressesController)
            addIf((addresses.size < 5) && isAuthorized, addAddressController)
            addIf((addresses.size == 5) && isAuthorized, overflowAddressController)
        }
        easyAdapter.setItems(addressesState)
    }

    private fun initListeners() {
        observeViewLifecycle(viewModel)
        // Events are handled until the fragment is destroyed. Each one maps to exactly one
        // navigation method below.
        observeUntilDestroy<MyAddressesEvent>(viewModel.observeEvents()) { event ->
            when (event) {
                is MyAddressesEvent.OpenEditAddress -> openEditAddressScreen(event.addressId)
                is MyAddressesEvent.OpenAddAddress -> openAddAddressScreen()
                is MyAddressesEvent.CloseScreen -> closeScreen()
            }
        }
        // This empty-state button calls the same view model method as the add row in the list. The
        // debounce stops a fast double tap from launching the activity twice.
        binding.myAddressesAddAddressFromEmptyStateBtn.setOnClickListenerWithDebounce {
            viewModel.onAddAddressClick()
        }
    }

    private fun openEditAddressScreen(addressId: Long) {
        // The same launcher serves both adding and editing, so both flows share one result
        // callback.
        val intent = DeliveryAddAddressActivity.getEditAddressIntent(requireContext(), addressId, EventSource.MY_ADDRESSES)
        addOrEditAddressResult.launch(intent)
    }

    private fun openAddAddressScreen() {
        val intent = DeliveryAddAddressActivity.getAddAddressIntent(requireContext())
        addOrEditAddressResult.launch(intent)
    }

    /**
     * The view model's close event means an address was chosen. Only outside a tab does the parent
     * get REQUEST_KEY_MY_ADDRESS_SELECTED.
     */
    private fun closeScreen() {
        if (isFragmentOpenedFromTab) {
            closeScreenAndGoToSourceScreen()
        } else {
            closeScreenAddressSelected()
        }
    }

    private fun closeScreenAddressSelected() {
        parentFragmentManager.setFragmentResult(
            REQUEST_KEY_MY_ADDRESS_SELECTED,
            bundleOf()
        )
        parentFragmentManager.popBackStack()
    }

    /**
     * When the fragment was opened from a tab, this does nothing, and the screen stays open.
     */
    private fun closeScreenAndScrollToTop() {
        if (!isFragmentOpenedFromTab) {
            parentFragmentManager.setFragmentResult(
                REQUEST_KEY_MY_ADDRESS_UNAVAILABLE_OR_UNSELECTED,
                bundleOf()
            )
            parentFragmentManager.popBackStack()
        }
    }

    /**
     * A null intent, a missing extra or an unknown value falls to the else branch, and the screen
     * stays as it is.
     */
    private fun handleAddressUnavailable(data: Intent?) {
        when (data?.getSerializableExtra("extra_delivery_info_popup_navigation_command")) {
            DeliveryInfoSlideDownDialog.Companion.CloseCommand.RETURN_TO_THE_PREVIOUS_SCREEN -> closeScreenAndScrollToTop()
            DeliveryInfoSlideDownDialog.Companion.CloseCommand.OPEN_SOURCE_SCREEN_AND_CHANGE_ORDER_TYPE -> closeScreenAndChangeOrderType()
            else -> Unit
        }
    }

    /**
     * From a tab, MainActivity is told to switch to the RESTAURANT order type. Otherwise the
     * choice is left to whoever listens for the result key.
     */
    private fun closeScreenAndChangeOrderType() {
        if (isFragmentOpenedFromTab) {
            closeScreenAndGoToSourceScreen(DeliveryOrderType.RESTAURANT)
        } else {
            closeScreenWithResult()
        }
    }

    /**
     * If the host activity is not MainActivity, the as? cast gives null, no call is made, and the
     * screen stays open. A null orderTypeToChange only returns to the source screen.
     */
    private fun closeScreenAndGoToSourceScreen(orderTypeToChange: DeliveryOrderType? = null) {
        (activity as? MainActivity)?.goToSourceScreenIfNeeded(
            EventSource.MY_ADDRESSES,
            orderTypeToChange,
        )
    }

    /**
     *  @see REQUEST_KEY_ADDRESS_UNAVAILABLE_AND_NEED_TO_CHANGE_ORDER_TYPE
     */
    private fun closeScreenWithResult() {
        // The result is set before popBackStack, so the listener receives it as the fragment
        // leaves.
        parentFragmentManager.setFragmentResult(
            REQUEST_KEY_ADDRESS_UNAVAILABLE_AND_NEED_TO_CHANGE_ORDER_TYPE,
            bundleOf()
        )
        parentFragmentManager.popBackStack()
    }

    /**
     * The arrival and leave callbacks need no work on this screen.
     */
    override fun onArrive() = Unit

    override fun onLeave(fromTab: Boolean) = Unit
}
