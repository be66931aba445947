/*
 * Shows a dish's details in a bottom sheet and lets the user configure the dish and put it in the
 * basket. The view model owns all state: render draws each DishDetailsState into the toolbar, an
 * EasyAdapter list and the basket/counter block, while taps in the item controllers and buttons go
 * straight to view model methods. One-off outcomes arrive as DishDetailsEvent values, subscribed
 * in onStart, and either open another screen or close this one. Input comes back through child
 * fragment result listeners and an activity result launcher. Output leaves as fragment results
 * posted on the parent fragment manager just before the closing animation starts.
 */
package ru.welnonix.feature.menu.dish_details

import android.app.Activity
import android.content.Intent
import android.graphics.Outline
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import databinding.DishDetailsBottomSheetBinding
import analytics.screen.EventSource
import javax.inject.Inject
import params.DishDetailsParams
import ru.welnonix.R
import ru.welnonix.common.foundation.lifecycle.addTo
import ru.welnonix.feature.mir.MirAuthDialog
import ru.welnonix.common.ui.button.basket.BasketButtonState
import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.domain.model.common.IId
import ru.welnonix.model.api.api_impl.LongId
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.feature.coupon_assembly.CouponAssemblyActivity
import ru.welnonix.feature.delivery.address.edit.DeliveryAddAddressActivity
import ru.welnonix.feature.delivery.address.my_addresses.MyAddressesFragment
import ru.welnonix.feature.menu.dish_details.controller.DishDetailsMainInfoController
import ru.welnonix.feature.menu.dish_details.controller.DishDetailsShimmerController
import ru.welnonix.feature.menu.dish_details.controller.DishDetailsSizesController
import ru.welnonix.feature.menu.dish_details.controller.modifiers.AppliedPaidModifierListener
import ru.welnonix.feature.menu.dish_details.controller.modifiers.AppliedPaidModifiersController
import ru.welnonix.feature.menu.dish_details.controller.modifiers.AvailablePaidModifiersController
import ru.welnonix.feature.menu.dish_details.controller.modifiers.OptionalModifierGroupController
import ru.welnonix.feature.menu.dish_details.controller.upsale.UpsaleBlockListener
import ru.welnonix.feature.menu.dish_details.controller.upsale.UpsalesBlockController
import ru.welnonix.feature.menu.dish_details.data.DishDetailsArguments
import ru.welnonix.feature.menu.dish_details.model.DishDetailsButtonMode
import ru.welnonix.feature.menu.dish_details.model.DishDetailsItem
import ru.welnonix.feature.menu.dish_details.model.UpsaleEditResult
import ru.welnonix.feature.menu.dish_details.state.DishDetailsState
import ru.welnonix.feature.menu.upsale.ModifiersOfferPopup
import ru.welnonix.feature.menu.upsale.UpsaleScreenParams
import ru.welnonix.feature.menu.upsale.UpsalesActivity
import ru.welnonix.feature.options.DishOptionsFragment
import ru.welnonix.feature.optionsV2.DishOptionsBottomSheet
import ru.welnonix.feature.restaurants.select.RestaurantSelectActivity
import ru.welnonix.util.extension.bindDishInfo
import ru.welnonix.util.extension.dpToPx
import ru.welnonix.util.extension.onBackPressed
import ru.welnonix.util.extension.toPriceString
import ru.surfstudio.android.easyadapter.EasyAdapter
import ru.surfstudio.android.easyadapter.ItemList

/**
 * Generic over DishDetailsState, so render receives exactly the state type the view model
 * publishes.
 */
@AndroidEntryPoint(BaseBottomSheet::class)
class DishDetailsBottomSheet : Hilt_DishDetailsBottomSheet<DishDetailsState>() {

    /**
     * Set in onCreateView and cleared in onDestroy; every use goes through ?., so calls made while
     * it is null skip their view work instead of throwing.
     */
    private var binding: DishDetailsBottomSheetBinding? = null
    /**
     * Assigned in onActivityCreated: the host activity if it implements DishOptionsListener,
     * otherwise null.
     */
    private var listener: DishOptionsFragment.DishOptionsListener? = null
    
    /**
     * Used only by handleShowMessageEvent to show the text of ShowMessage.Simple events.
     */
    @Inject
    lateinit var messageController: MirAuthDialog

    /**
     * Scoped to this fragment by viewModels(), so a nested sheet opened for upsale editing gets
     * its own view model rather than sharing this one.
     */
    override val viewModel: DishDetailsViewModel by viewModels()

    //region Adapter
    private val easyAdapter = EasyAdapter()
    /**
     * While data is loading, the list shows a single item bound to this controller in place of all
     * content.
     */
    private val shimmerController = DishDetailsShimmerController()
    private val dishInfoController = DishDetailsMainInfoController()
    /**
     * Controllers are built once per fragment and reused on every render. Their lambdas only touch
     * the lazy viewModel when tapped, after the fragment is attached, so creating them at
     * construction is allowed.
     */
    private val sizesDishItemController = DishDetailsSizesController { dishId -> viewModel.changeDishSize(dishId) }
    /**
     * Passes both the chosen option id and its parent modifier id, so the view model can tell
     * which group the selection belongs to.
     */
    private val optionalModifierItemController = OptionalModifierGroupController { id, parentModifierId ->
        viewModel.changeOptionalModifierSelection(id, parentModifierId)
    }
    /**
     * Tapping an available paid modifier makes the same incrementPaidModifier call as the plus
     * button on an applied one.
     */
    private val availablePaidModifierController = AvailablePaidModifiersController { id ->
        viewModel.incrementPaidModifier(id)
    }
    /**
     * Applied paid modifiers can go both up and down; decrements go to the view model, which holds
     * any lower bound.
     */
    private val appliedPaidModifierController = AppliedPaidModifiersController(object : AppliedPaidModifierListener {
        override fun onIncrement(modifierId: IId) {
            viewModel.incrementPaidModifier(modifierId)
        }

        override fun onDecrement(modifierId: IId) {
            viewModel.decrementPaidModifier(modifierId)
        }
    })
    /**
     * Upsale dish counts are changed one step at a time by id; the result comes back to render
     * through the next state.
     */
    private val upsaleBlockController = UpsalesBlockController(object : UpsaleBlockListener {
        override fun onDecrement(id: IId) {
            viewModel.decrementUpsaleDish(id)
        }

        override fun onIncrement(id: IId) {
            viewModel.incrementUpsaleDish(id)
        }
    })
    //endregion

    //region Lifecycle
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with attachToRoot false because the fragment manager attaches the returned root
        // itself.
        binding = DishDetailsBottomSheetBinding.inflate(inflater, container, false)
        return binding?.root!!
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A safe cast, so a host that does not implement the listener leaves the field null
        // instead of throwing.
        listener = activity as? DishOptionsFragment.DishOptionsListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Installed first, so back presses are handled by this sheet's rules from the moment its
        // view exists.
        setOnBackPressListener()

        // Tints the slide-down container with a semi-transparent black so content behind the sheet
        // is dimmed.
        binding?.slideDownView?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.semi_transparent_black_bottom_sheet))

        // Views are set up before the result listeners, so any result delivered on start meets a
        // ready list and button.
        initViews()
        setOutlineProviderForRoundedTopCorners()

        // Each listener is registered with this fragment as its lifecycle owner, so results are
        // delivered only once it is started and the listeners are dropped when it is destroyed.
        observeUpsaleEditModifiers()
        observeMyAddressSelectedResult()
        observeMyAddressUnavailableOrUnselectedResult()
        observeComboOptionSelectedResult()
    }

    override fun onStart() {
        super.onStart()

        // Every emitted event goes to handleDishDetailsEvent. The disposable is passed to addTo
        // with this lifecycle, so subscriptions from repeated starts are tied to it.
        viewModel.observeEvents().subscribe(this::handleDishDetailsEvent).also { disposable ->
            disposable.addTo(lifecycle)
        }
    }

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    override fun getSlideDownView(): NewSlideDownView? = binding?.slideDownView
    //endregion

    //region Observe for Results
    private fun observeMyAddressSelectedResult() {
        // Uses a string literal, not a companion constant. It passes true to
        // onRestaurantOrAddressSelected, while the activity-result path calls it with no argument.
        childFragmentManager.setFragmentResultListener("REQUEST_KEY_MY_ADDRESS_SELECTED", this) { _, _ ->
            viewModel.onRestaurantOrAddressSelected(true)
        }
    }

    private fun observeMyAddressUnavailableOrUnselectedResult() {
        // Listens under the same key this sheet posts in closeScreenAndScrollToTop, so a child's
        // request is relayed one level up and this sheet closes as well.
        childFragmentManager.setFragmentResultListener(REQUEST_KEY_CLOSE_SCREEN_AND_SCROLL_TO_TOP, this) { _, _ -> closeScreenAndScrollToTop() }
    }

    private fun observeUpsaleEditModifiers() {
        // The nested edit sheet from showDishDetailsForEditUpsale lives in childFragmentManager,
        // so its emitDishDetailsResultAndClose lands here. A bundle without an UpsaleEditResult is
        // ignored.
        childFragmentManager.setFragmentResultListener(REQUEST_KEY_UPSALE_DISH_DETAILS, this) { _, bundle ->
            val result = bundle[RESULT_EXTRA_UPSALE_DISH_DETAILS] as? UpsaleEditResult ?: return@setFragmentResultListener
            viewModel.handleUpsaleEditResult(result)
        }
    }

    private fun observeComboOptionSelectedResult() {
        // A missing or differently typed extra gives a null id, which is still passed on to the
        // view model.
        childFragmentManager.setFragmentResultListener(REQUEST_KEY_SELECTED_COMBO_OPTION, this) { _, bundle ->
            val id = bundle[RESULT_EXTRA_SELECTED_COMBO_OPTION] as? LongId
            viewModel.handleDishOptionSelectionResult(id)
        }
    }
    //endregion

    //region Init views
    private fun initViews() {
        // Toolbar, then recycler, then button; each only wires listeners, so the order does not
        // change behaviour.
        initToolbar()
        initRecycler()
        initAddToCartButton()
    }

    private fun initToolbar() {
        binding?.toolbarView?.run {
            setCloseIconClickListener {
                viewModel.closeScreen()
            }
        }
    }

    private fun initRecycler() {
        binding?.recyclerView?.run {
            layoutManager = LinearLayoutManager(context)
            adapter = easyAdapter
            // Change animations are off, so rebinding an item after a count change updates it in
            // place instead of cross-fading.
            itemAnimator = DefaultItemAnimator().apply { supportsChangeAnimations = false }
        }
    }

    private fun initAddToCartButton() {
        binding?.run {
            basketButton.run {
                // Starts enabled with the no-price label until the first render sets the real
                // mode.
                isClickable = true
                isEnabled = true
                setState(BasketButtonState.TextRes(R.string.price_without_price))
                // All four callbacks are registered at once. Which one a tap fires depends on the
                // state the button was last given.
                setClickListener {
                    onAddToBasketClick { viewModel.tryToAddToBasket() }
                    onSelectRestaurantClick { viewModel.showRestaurantsMap() }
                    onAddAddressClick { viewModel.showAddAddressScreen() }
                    onUpdateDishClick { viewModel.updateDish() }
                }
            }

            // These buttons only report intent; limits are applied by the view model and shown
            // through renderCalculatorButtons.
            incrementButton.setOnClickListener { viewModel.incrementDishCount() }
            decrementButton.setOnClickListener { viewModel.decrementDishCount() }
        }
    }
    //endregion

    //region Render
    override fun render(state: DishDetailsState) {
        // The toolbar is filled even while loading, so name and image can appear before the list
        // does.
        renderToolbar(state.dishName, state.dishImgUrl)
        if (state.isDataLoading) {
            // Loading replaces the whole list, so earlier content is not shown under the shimmer.
            easyAdapter.setItems(ItemList.create(shimmerController))
        } else {
            renderDishItemsList(state.dishDetailsItems)
        }
        renderAddToCartBlock(state)
    }

    private fun renderToolbar(dishName: String?, dishImgUrl: String?) {
        binding?.toolbarView?.run {
            // A null image URL becomes an empty string for both bindDishInfo and setDishImage.
            bindDishInfo(dishName, dishImgUrl ?: "") {
                this.setDishTitleToolbar(dishName)
                this.setDishImage(dishImgUrl ?: "")
            }
        }
    }

    private fun renderDishItemsList(dishDetailsItems: List<DishDetailsItem>) {
        // Items are added in the order the state lists them; the when covers each DishDetailsItem
        // subtype handled here.
        val modelBuilder = ItemList.create()
        dishDetailsItems.forEach { detailsItem ->
            when (detailsItem) {
                is DishDetailsItem.MainInfo -> modelBuilder.add(detailsItem.info, dishInfoController)
                is DishDetailsItem.Sizes -> modelBuilder.addWithId(detailsItem.sizesInfo.id, detailsItem.sizesInfo, sizesDishItemController)
                is DishDetailsItem.OptionalModifier -> modelBuilder.add(detailsItem, optionalModifierItemController)
                is DishDetailsItem.AvailableModifier -> modelBuilder.add(detailsItem, availablePaidModifierController)
                is DishDetailsItem.AppliedModifier -> modelBuilder.add(detailsItem, appliedPaidModifierController)
                is DishDetailsItem.Upsale -> modelBuilder.add(detailsItem, upsaleBlockController)
            }
        }
        // Replaces the adapter's items with the newly built list on every non-loading render.
        easyAdapter.setItems(modelBuilder)
    }

    private fun renderAddToCartBlock(state: DishDetailsState) {
        binding?.run {
            // isAddToCartButtonLoading drives the button; the separate isAddToBasketLoading flag
            // drives the overlay on the counter.
            basketButton.isClickable = !state.isAddToCartButtonLoading
            basketButton.setLoading(state.isAddToCartButtonLoading)
            calculatorLayoutClickableView.isVisible = state.isAddToBasketLoading
            // Counter, PriceCounter and DisabledWithPrice show the counter block and refresh its
            // limits. AddToBasket, Disabled and Unavailable hide it.
            when (state.dishDetailsButtonMode) {
                is DishDetailsButtonMode.AddToBasket -> {
                    basketButton.setState(BasketButtonState.TextRes(R.string.price_without_price))
                    calculatorLayout.isVisible = false
                }

                is DishDetailsButtonMode.Counter -> {
                    basketButton.setState(BasketButtonState.TextRes(R.string.products_in_cart))
                    countText.text = state.dishCount.toString()
                    calculatorLayout.isVisible = true
                    renderCalculatorButtons(state)
                }

                is DishDetailsButtonMode.PriceCounter -> {
                    // A null price gives an empty string inside the price_dynamic text instead of
                    // failing.
                    val priceText = state.price?.toPriceString() ?: ""
                    basketButton.setState(BasketButtonState.Text(getString(R.string.price_dynamic, priceText)))
                    countText.text = state.dishCount.toString()
                    calculatorLayout.isVisible = true
                    renderCalculatorButtons(state)
                }

                is DishDetailsButtonMode.Disabled -> {
                    basketButton.setState(BasketButtonState.Disabled)
                    calculatorLayout.isVisible = false
                }

                is DishDetailsButtonMode.Unavailable -> {
                    basketButton.setState(BasketButtonState.Unavailable)
                    calculatorLayout.isVisible = false
                }

                is DishDetailsButtonMode.DisabledWithPrice -> {
                    val priceText = state.price?.toPriceString() ?: ""
                    // Same as PriceCounter, but uses the price_dynamic_update text.
                    basketButton.setState(BasketButtonState.Text(getString(R.string.price_dynamic_update, priceText)))
                    countText.text = state.dishCount.toString()
                    calculatorLayout.isVisible = true
                    renderCalculatorButtons(state)
                }
            }
        }
    }

    private fun renderCalculatorButtons(state: DishDetailsState) {
        binding?.run {
            // Each button is turned off on its own limit. At the minimum only minus is off; at the
            // basket maximum only plus is off.
            calculatorMinusButton.isEnabled = !state.isReachedMinLimit
            calculatorPlusButton.isEnabled = !state.isReachedMaxBasketLimit
        }
    }

    private fun setOutlineProviderForRoundedTopCorners() {
        binding?.roundedTopView?.run {
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    // The rectangle reaches one radius below the view, so only the top corners are
                    // rounded. At density 3, radius is 60 px, and a 300 px tall view gets an
                    // outline down to 360 px, hiding the bottom curves.
                    val radius = 20.dpToPx()
                    outline.setRoundRect(0, 0, view.width, (view.height + radius).toInt(), radius)
                }
            }
            // Without clipping, the outline would only shape the shadow, not the drawn content.
            clipToOutline = true
        }
    }
    //endregion

    //region Handle Events
    private fun handleDishDetailsEvent(event: DishDetailsEvent) {
        // Each event either opens another screen, updates a visible item, or posts a result and
        // closes.
        when (event) {
            is DishDetailsEvent.Close -> closeScreen()
            is DishDetailsEvent.BasketChanged -> closeScreenAndNotifyAboutBasketChange()
            is DishDetailsEvent.ShowMessage -> handleShowMessageEvent(event)
            is DishDetailsEvent.ShowUpsale -> showUpsaleActivityAndClose(event.code, event.id, event.name)
            is DishDetailsEvent.ShowRestaurantsMap -> showRestaurantsMap()
            is DishDetailsEvent.ShowAddAddress -> showAddAddressScreen()
            is DishDetailsEvent.ShowMyAddresses -> showMyAddressesScreen()
            is DishDetailsEvent.DishUnavailable -> closeScreenDishUnavailable(event.name)
            is DishDetailsEvent.ScrollToNewAppliedModifier -> scrollToNewAppliedModifier()
            is DishDetailsEvent.InBasketInformerForUpsale -> showInBasketInformerForUpsale(event.id)
            is DishDetailsEvent.ShowModifiersPopUp -> showModifiersPopUp(event.id)
            is DishDetailsEvent.ShowDishDetailsForEditUpsale -> showDishDetailsForEditUpsale(event.dish, event.countScreen)
            is DishDetailsEvent.DishDetailsResult -> emitDishDetailsResultAndClose(event.result)
            is DishDetailsEvent.OpenCouponAssembly -> openCouponAssembly()
            is DishDetailsEvent.ShowDishOptions -> {
                // Shown in childFragmentManager, the same manager where
                // observeComboOptionSelectedResult listens.
                DishOptionsBottomSheet.create(event.arguments).show(childFragmentManager, DishOptionsBottomSheet.getTag())
            }
        }
    }

    private fun handleShowMessageEvent(event: DishDetailsEvent.ShowMessage) {
        // ShowMessage.Simple is the only variant handled here.
        when (event) {
            is DishDetailsEvent.ShowMessage.Simple -> messageController.showMessage(event.message)
        }
    }
    //endregion

    private fun showInBasketInformerForUpsale(upsaleId: IId) {
        binding?.recyclerView?.run {
            var upsalePosition: Int? = null
            // Scans from the last item backwards and stops at the first item whose controller view
            // type matches the upsale block. Only the last upsale block is used.
            for (i in easyAdapter.itemCount - 1 downTo 0) {
                if (upsaleBlockController.viewType() == easyAdapter.getItem(i).controller.viewType()) {
                    upsalePosition = i
                    break
                }
            }

            upsalePosition?.let { index ->
                val upsaleViewHolder = findViewHolderForAdapterPosition(index) as? UpsalesBlockController.Holder
                upsaleViewHolder?.showInCartInformerById(upsaleId)
            }
        }
    }

    private fun showModifiersPopUp(upsaleId: IId) {
        binding?.recyclerView?.run {
            var upsalePosition: Int? = null
            for (i in easyAdapter.itemCount - 1 downTo 0) {
                if (upsaleBlockController.viewType() == easyAdapter.getItem(i).controller.viewType()) {
                    upsalePosition = i
                    break
                }
            }

            upsalePosition?.let { index ->
                val upsaleViewHolder = findViewHolderForAdapterPosition(index) as? UpsalesBlockController.Holder
                upsaleViewHolder?.getUpsaleViewById(upsaleId)?.let {
                    // The popup is anchored to the upsale's own view; its action asks the view
                    // model to open upsales for the added modifiers.
                    ModifiersOfferPopup().show(it, {
                        viewModel.openUpsaleForAddedModifiers(upsaleId)
                    })
                }
            }
        }
    }

    private fun scrollToNewAppliedModifier() {
        binding?.run {
            // Acts on the next items update, after the new modifier appears, and then removes
            // itself so it runs only once.
            easyAdapter.setOnItemsUpdatedListener {
                for (i in 0 until easyAdapter.itemCount) {
                    if (easyAdapter.getItemViewType(i) == availablePaidModifierController.viewType()) {
                        toolbarView.setExpanded(false, true)
                        // Scrolls to the item after each available paid modifier item. With one at
                        // index 3, it scrolls to 4; with several, the last scroll wins.
                        recyclerView.scrollToPosition(i + 1)
                    }
                }
                easyAdapter.setOnItemsUpdatedListener(null)
            }
        }
    }

    private fun showUpsaleActivityAndClose(upsaleParentCode: String, upsaleParentId: IId, upsaleParentName: String) {
        // Opens upsales for this parent dish, then closes with a basket-changed result.
        UpsalesActivity.start(requireContext(), UpsaleScreenParams.ParentDish(upsaleParentCode, upsaleParentId, upsaleParentName))
        closeScreenAndNotifyAboutBasketChange()
    }

    private fun showDishDetailsForEditUpsale(upsaleDish: IDish, countScreen: Int) {
        // Opened in childFragmentManager under TAG; its edit result comes back through
        // observeUpsaleEditModifiers.
        newInstance(DishDetailsParams.Upsale.UpsaleEdit(upsaleDish, countScreen))
            .show(childFragmentManager, TAG)
    }

    private fun showRestaurantsMap() {
        val intent = Intent(requireContext(), RestaurantSelectActivity::class.java)
        // Restaurant selection and adding an address share one launcher, so both results go
        // through the same result-code handling.
        selectRestaurantOrAddressResult.launch(intent)
    }

    private fun showAddAddressScreen() {
        val intent = DeliveryAddAddressActivity.createIntent(requireContext())
        selectRestaurantOrAddressResult.launch(intent)
    }

    private fun showMyAddressesScreen() {
        // Put on the back stack so the back handler pops this screen instead of closing the whole
        // sheet.
        childFragmentManager.beginTransaction()
            .c(R.id.flContainerDishDetails, MyAddressesFragment.newInstance(false), MyAddressesFragment.TAG)
            .addToBackStack(MyAddressesFragment.TAG)
            .i()
    }

    /**
     * Registered when the property is initialized during construction. AndroidX requires
     * registerForActivityResult to run before the fragment is created.
     */
    private val selectRestaurantOrAddressResult = registerSelectRestaurantOrAddressResult()

    private fun registerSelectRestaurantOrAddressResult(): ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
        // RESULT_OK reloads through onRestaurantOrAddressSelected with its default argument.
        // Result code 666 closes the sheet and asks the parent to scroll to top. Any other code,
        // including cancel, does nothing.
        when (it.resultCode) {
            Activity.RESULT_OK -> { viewModel.onRestaurantOrAddressSelected() }
            666 -> closeScreenAndScrollToTop()
        }
    }

    private fun openCouponAssembly() {
        Intent(requireContext(), CouponAssemblyActivity::class.java).apply {
            // Started on the host activity, so its result for code 31 goes to that activity, not
            // to this fragment.
            putExtra("COUPON_CONSTRUCTOR_NEEDS_HANDLE", true)
        }.let { activity?.startActivityForResult(it, 31) }
        // Closes without waiting for the coupon screen to finish.
        closeScreen()
    }

    //region Close Screen
    private fun closeScreenDishUnavailable(dishName: String) {
        // Gives the parent the dish name under RESULT_KEY_DISH_UNAVAILABLE before closing.
        parentFragmentManager.setFragmentResult(REQUEST_KEY_DISH_UNAVAILABLE, bundleOf(RESULT_KEY_DISH_UNAVAILABLE to dishName))
        closeScreen()
    }

    private fun closeScreenAndScrollToTop() {
        parentFragmentManager.setFragmentResult(REQUEST_KEY_CLOSE_SCREEN_AND_SCROLL_TO_TOP, bundleOf())
        closeScreen()
    }

    private fun closeScreenAndNotifyAboutBasketChange() {
        // The result is posted before closing, so the parent already has it when the sheet
        // animates away.
        parentFragmentManager.setFragmentResult(REQUEST_KEY_SUCCESS_UPDATE_BASKET, bundleOf(RESULT_KEY_SUCCESS_UPDATE_BASKET to true))
        closeScreen()
    }

    private fun closeScreen() {
        // Every close path ends here, so the sheet always leaves through closeWithAnimation.
        closeWithAnimation()
    }

    private fun emitDishDetailsResultAndClose(result: UpsaleEditResult) {
        // Uses the same key this sheet listens on, so a nested edit sheet hands its result to the
        // sheet that opened it.
        parentFragmentManager.setFragmentResult(REQUEST_KEY_UPSALE_DISH_DETAILS, bundleOf(RESULT_EXTRA_UPSALE_DISH_DETAILS to result))
        closeScreen()
    }

    private fun setOnBackPressListener() {
        onBackPressed {
            // Returns true in both branches, so this sheet always consumes the back press.
            if (childFragmentManager.fragments.isNotEmpty()) {
                childFragmentManager.popBackStack()
            } else {
                closeScreen()
            }
            true
        }
    }
    //endregion

    companion object {
        @JvmStatic
        val TAG: String = DishDetailsBottomSheet::class.java.simpleName

        /**
         * The single bundle key under which newInstance stores all arguments.
         */
        private const val DISH_DETAILS_ARGUMENTS = "DISH_DETAILS_ARGUMENTS"

        const val REQUEST_KEY_DISH_UNAVAILABLE = "REQUEST_KEY_DISH_UNAVAILABLE"
        const val RESULT_KEY_DISH_UNAVAILABLE = "RESULT_KEY_DISH_UNAVAILABLE"

        const val REQUEST_KEY_CLOSE_SCREEN_AND_SCROLL_TO_TOP = "REQUEST_KEY_CLOSE_SCREEN_AND_SCROLL_TO_TOP"

        const val REQUEST_KEY_UPSALE_DISH_DETAILS = "REQUEST_KEY_UPSALE_DISH_DETAILS"
        const val RESULT_EXTRA_UPSALE_DISH_DETAILS = "RESULT_EXTRA_UPSALE_DISH_DETAILS"

        /**
         * The string values end in ADDED_IN_BASKET rather than the constant names, so listeners
         * must use the constants and not strings built from the names.
         */
        const val REQUEST_KEY_SUCCESS_UPDATE_BASKET = "REQUEST_KEY_SUCCESS_ADDED_IN_BASKET"
        const val RESULT_KEY_SUCCESS_UPDATE_BASKET = "RESULT_KEY_SUCCESS_ADDED_IN_BASKET"

        const val REQUEST_KEY_SELECTED_COMBO_OPTION = "REQUEST_KEY_SELECTED_COMBO_OPTION"
        const val RESULT_EXTRA_SELECTED_COMBO_OPTION = "RESULT_EXTRA_SELECTED_COMBO_OPTION"

        /**
         * Packs the mode and all optional values into one DishDetailsArguments; unset values stay
         * null. bundleOf accepts that object only if it is Parcelable or Serializable, and throws
         * otherwise.
         */
        @JvmStatic
        fun newInstance(
            mode: DishDetailsParams,
            sourceType: SourceType? = null,
            eventSource: EventSource? = null,
            updateCartOfferId: String? = null,
            promoCodeId: String? = null,
            childModifierId: Int? = null,
        ): DishDetailsBottomSheet = DishDetailsBottomSheet().apply {
            arguments = bundleOf(
                DISH_DETAILS_ARGUMENTS to DishDetailsArguments(
                    mode,
                    sourceType,
                    eventSource,
                    updateCartOfferId,
                    promoCodeId,
                    childModifierId,
                ),
            )
        }
    }
}
