/*
 * Shows a dish's details in a slide-down dialog: a list of blocks (info, sizes, tastes, modifiers,
 * upsales and placeholder rows) rendered through one EasyAdapter, a toolbar, and an add-to-cart
 * area with a count calculator. State flows one way: the view model sends DishDetailsState to
 * render, which redraws the toolbar, the list and the button. One-shot DishDetailsEffect events
 * drive navigation, popups and closing, and they are collected from onStart. Clicks in controllers
 * and buttons call the view model rather than changing views directly. Results leave the screen as
 * fragment results under the companion's keys, and results from child screens come back through
 * listeners set up in onViewCreated or through the activity result launcher.
 */
package ru.welnonix.feature.menu.dish_details

import ru.surfstudio.android.easyadapter.ItemList
import ru.surfstudio.android.easyadapter.EasyAdapter
import analytics.screen.EventSource
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import app.guard.GuardedConsumer
import javax.inject.Inject
import ru.welnonix.feature.menu.dish_details.data.DishDetailScreenMode as ButtonState
import app.extensions.formatActualPrice
import ru.welnonix.R
import ru.welnonix.common.foundation.util.observeUntilStop
import ru.welnonix.common.message_controller.MessageController
import ru.welnonix.common.ui.button.cart.CartButtonState
import ru.welnonix.common.ui.executor.ExecutionMatcher
import ru.welnonix.common.ui.executor.OnceMatcher
import ru.welnonix.databinding.DialogDishDetailsBinding
import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.domain.model.common.IId
import ru.welnonix.model.api.api_impl.LongId
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.feature.base.BaseSlideDownMvpFragment
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.feature.coupon_assembly.CouponAssemblyActivity
import ru.welnonix.feature.common.main.MainActivity
import ru.welnonix.feature.delivery.address.edit.DeliveryAddAddressActivity
import ru.welnonix.feature.delivery.address.info.DeliveryInfoSlideDownDialog
import ru.welnonix.feature.delivery.address.my_addresses.MyAddressesFragment
import ru.welnonix.feature.menu.dish_details.controller.DishDetailsBannerController
import ru.welnonix.feature.menu.dish_details.controller.DishDetailsDividerController
import ru.welnonix.feature.menu.dish_details.controller.DishDetailsHeaderController
import ru.welnonix.feature.menu.dish_details.controller.DishDetailsMainInfoController
import ru.welnonix.feature.menu.dish_details.controller.DishDetailsSpacerController
import ru.welnonix.feature.menu.dish_details.controller.modifiers.AppliedPaidModifiersController
import ru.welnonix.feature.menu.dish_details.controller.modifiers.AvailablePaidModifiersController
import ru.welnonix.feature.menu.dish_details.controller.modifiers.ModifiersListener
import ru.welnonix.feature.menu.dish_details.controller.modifiers.OptionalModifierGroupController
import ru.welnonix.feature.menu.dish_details.controller.size.DishDetailsSizesController
import ru.welnonix.feature.menu.dish_details.controller.taste.DishTasteBlockController
import ru.welnonix.feature.menu.dish_details.controller.taste.NewDishTasteBlockController
import ru.welnonix.feature.menu.dish_details.controller.upsale.UpsaleListener
import ru.welnonix.feature.menu.dish_details.controller.upsale.UpsalesBlockController
import ru.welnonix.feature.menu.dish_details.data.DishDetailsArguments
import ru.welnonix.feature.menu.dish_details.model.ButtonMode
import ru.welnonix.feature.menu.dish_details.model.DishDetailsBlock
import ru.welnonix.feature.menu.dish_details.model.DishDetailsResult
import ru.welnonix.feature.menu.list.MenuPopup
import ru.welnonix.feature.menu.list.decorators.OneActionTimer
import ru.welnonix.feature.menu.upsale.ModifiersOfferPopup
import ru.welnonix.feature.menu.upsale.UpsaleParent
import ru.welnonix.feature.options.DishOptionsOldSlideDownDialog
import ru.welnonix.feature.optionsV2.DishOptionsSlideDownDialog
import ru.welnonix.feature.restaurants.select.RestaurantSelectActivity
import ru.welnonix.util.extension.actionIfChanged
import ru.welnonix.util.extension.setOnBackPressListener
import ru.welnonix.util.extension.setOnTouchAlphaAnimation
import feature.menu.dishdetails.DishDetailsState
import extensions.dpToPxRounded
import ui.outline.RoundMode
import ui.outline.RoundOutlineProvider

/**
 * Hilt injects messageController into this fragment. The view model and the binding are created on
 * first access, so members that read them must not run before the fragment is attached.
 */
@AndroidEntryPoint(BaseSlideDownMvpFragment::class)
class DishDetailsSlideDownDialog : Hilt_DishDetailsSlideDownDialog<DishDetailsState, DishDetailsVm>(R.layout.dialog_dish_details) {

    /**
     * Set in onActivityCreated from the host activity when that activity implements the listener
     * interface; otherwise it stays null.
     */
    private var listener: DishOptionsOldSlideDownDialog.DishOptionsListener? = null

    /**
     * Scoped to this fragment through viewModels(), so the same instance outlives configuration
     * changes for as long as the fragment does.
     */
    override val viewModel: DishDetailsVm by viewModels()

    /**
     * Bound to the fragment's view, so it is valid only while the view exists; every use below
     * starts from a view callback or from something those callbacks trigger.
     */
    private val binding by viewBinding(DialogDishDetailsBinding::bind)

    /**
     * Used only to show MessageEffect.Info texts.
     */
    @Inject
    lateinit var messageController: MessageController

    /**
     * One adapter holds the whole list. renderDishItemsList replaces its items on every state, and
     * the scroll and popup helpers search its items by controller view type to find a block's row.
     */
    private val easyAdapter = EasyAdapter()

    // controllers

    private val shimmerOverTastesController = DishDetailsSpacerController()

    /**
     * The choice is lazy because it reads a view model flag, and the view model can only be
     * obtained once the fragment is attached. After the first access it stays fixed for the
     * fragment's life. It reads the same flag as dishTasteController, so the placeholder and the
     * real tastes block follow the same design.
     */
    private val shimmerTastesController by lazy {
        if (viewModel.checkRedesignTastesEnable()) {
            DishDetailsHeaderController()
        } else {
            DishDetailsDividerController()
        }
    }

    /**
     * This row and the two other shimmer controllers have no data item; they are placed where the
     * state puts the matching ScrollTarget blocks.
     */
    private val shimmerUnderTastesController = DishDetailsBannerController()

    /**
     * Binds the DishInfoBlock data, not the block itself.
     */
    private val dishInfoController = DishDetailsMainInfoController()

    /**
     * It is lazy for the same reason as shimmerTastesController. tryShowTastesPopUp finds the
     * tastes row by this controller's view type and acts only when the holder is a
     * NewDishTasteBlockController.Holder, so the taste popup can appear only when the redesign
     * flag is on.
     */
    private val dishTasteController by lazy {
        if (viewModel.checkRedesignTastesEnable()) {
            NewDishTasteBlockController { viewModel.changeDishTaste(it) }
        } else {
            DishTasteBlockController { viewModel.changeDishTaste(it) }
        }
    }

    /**
     * Forwards the chosen size to the view model; the list updates only when the next state
     * arrives.
     */
    private val sizesDishItemController = DishDetailsSizesController { viewModel.changeDishSize(it) }

    /**
     * Passes both the group id and the chosen modifier id, so one controller can serve every
     * optional group in the list.
     */
    private val optionalModifierItemController = OptionalModifierGroupController { optionalModifierId, modifierId ->
        viewModel.changeOptionalModifierSelection(optionalModifierId, modifierId)
    }

    /**
     * It is lazy because it reads the redesign flag. scrollToNewAppliedModifier compares row view
     * types with this controller's view type to find where to scroll.
     */
    private val availablePaidModifierController by lazy {
        AvailablePaidModifiersController(viewModel.checkRedesignTastesEnable()) { viewModel.incrementPaidModifier(it) }
    }

    /**
     * A selection adds one unit of the paid modifier and a deselection removes one; counts are
     * kept by the view model.
     */
    private val appliedPaidModifierController =
        AppliedPaidModifiersController(object : ModifiersListener {
            override fun onModifierSelected(modifierId: IId) {
                viewModel.incrementPaidModifier(modifierId)
            }

            override fun onModifierDeselected(modifierId: IId) {
                viewModel.decrementPaidModifier(modifierId)
            }
        })

    /**
     * Forwards upsale ids to the view model, which owns the upsale counts; this listener holds no
     * state.
     */
    private val upsaleBlockController = UpsalesBlockController(object : UpsaleListener {
        override fun onUpsaleSelected(id: IId) {
            viewModel.decrementUpsaleDish(id)
        }

        override fun onUpsaleDeselected(id: IId) {
            viewModel.incrementUpsaleDish(id)
        }
    })

    // Activity Result Launchers

    private val selectRestaurantOrAddressResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result: ActivityResult ->
            when (result.resultCode) {
                // The launcher is registered as a field because the Activity Result API requires
                // registration before the fragment is started. showRestaurantsMap and
                // showAddAddressScreen both launch through it, so results from either screen
                // arrive here, and other result codes are ignored.
                Activity.RESULT_OK -> {
                    // A missing intent or a missing extra both count as the dish not being
                    // available.
                    val isDishAvailable: Boolean =
                        result.data?.getBooleanExtra(EXTRA_IS_DISH_AVAILABLE, false) ?: false
                    viewModel.onRestaurantOrAddressSelected(
                        isDishAvailable = isDishAvailable,
                    )
                }

                // the selected delivery address is unavailable
                666 -> {
                    // The intent may be null; handleAddressUnavailable then does nothing.
                    handleAddressUnavailable(result.data)
                }
            }
    }

    /**
     * Used only to close the taste popup after TIME_TO_CLOSE_POPUP.
     */
    private val timer = OneActionTimer()

    /**
     * tryShowTastesPopUp calls this on each render that finds the tastes holder. Whether the block
     * runs is decided by the OnceMatcher passed in, not by this fragment.
     */
    private val showTastePopupExecutor = GuardedConsumer(
        *arrayOf<ExecutionMatcher>(OnceMatcher()),
    ) { view: View ->
        val popUpId = PopupType.TASTE.toString()
        // The view model decides per popup id whether the popup may appear; if it may, showing is
        // posted to the main looper with a TASTE_POPUP_DELAY of 300 ms.
        if (viewModel.checkIsAllowedToShowPopup(popUpId)) {
            Handler(Looper.getMainLooper()).postDelayed({
                showTastePopUpWithTimeOut(view, popUpId)
            }, TASTE_POPUP_DELAY)
        }
    }

    /**
     * The empty result is posted on the activity's fragment manager, not the parent's, so a
     * listener registered at activity level receives it. It is set before closeScreen starts the
     * close animation.
     */
    private fun closeScreenAndChangeOrderType() {
        requireActivity().supportFragmentManager.setFragmentResult(
            REQUEST_KEY_CLOSE_SCREEN_AND_CHANGE_ORDER_TYPE,
            bundleOf(),
        )
        closeScreen()
    }

    /**
     * Used for the RetryLoad effect. It reports a cart update to the parent under the success key,
     * with the same flag that showUpsaleActivityAndClose sends.
     */
    private fun closeScreenAndNotify() {
        closeScreenWithResult(
            resultCode = REQUEST_KEY_SUCCESS_UPDATE_CART,
            resultBundle = bundleOf("EXTRA_IS_CART_UPDATED" to true),
        )
    }

    /**
     * handleEvents turns a null dish name into an empty string, so the bundle always holds a
     * String.
     */
    private fun closeScreenDishUnavailable(dishName: String) {
        closeScreenWithResult(
            resultCode = REQUEST_KEY_DISH_UNAVAILABLE,
            resultBundle = bundleOf(RESULT_KEY_DISH_UNAVAILABLE to dishName),
        )
    }

    /**
     * Sent when the user dismisses the dialog from the toolbar close icon or with back. Like
     * closeScreenAndChangeOrderType, it uses the activity-level fragment manager.
     */
    private fun closeScreenWithNotificationOfClosing() {
        requireActivity().supportFragmentManager.setFragmentResult(
            REQUEST_KEY_DISH_DETAILS_DIALOG_CLOSED,
            bundleOf(),
        )
        closeScreen()
    }

    /**
     * Every parent-directed close path ends here. The result goes to parentFragmentManager, so
     * only listeners on the manager that shows this dialog receive it, and it is set before the
     * close animation begins.
     */
    private fun closeScreenWithResult(
        resultCode: String,
        resultBundle: Bundle,
    ) {
        // For a nested instance opened by showDishDetailsForEditUpsale, the parent manager is the
        // outer dialog's childFragmentManager, which is where observeUpsaleEditModifiers listens.
        parentFragmentManager.setFragmentResult(resultCode, resultBundle)
        closeScreen()
    }

    /**
     * This is how a nested upsale-editing instance hands its DishDetailsResult back to the outer
     * dialog. The result object travels inside the bundle, so DishDetailsResult must be a type
     * bundleOf can store.
     */
    private fun emitDishDetailsResultAndClose(dishDetailsResult: DishDetailsResult) {
        closeScreenWithResult(
            resultCode = REQUEST_KEY_UPSALE_DISH_DETAILS,
            resultBundle = bundleOf(RESULT_EXTRA_UPSALE_DISH_DETAILS to dishDetailsResult),
        )
    }

    /**
     * The navigation command is compared with two CloseCommand values. A null intent, a missing
     * extra or any other value leaves the dialog open and does nothing.
     */
    private fun handleAddressUnavailable(data: Intent?) {
        when (data?.getSerializableExtra("extra_delivery_info_popup_navigation_command")) {
            DeliveryInfoSlideDownDialog.Companion.CloseCommand.OPEN_MY_ADDRESSES -> {
                showMyAddressesScreen()
            }
            DeliveryInfoSlideDownDialog.Companion.CloseCommand.OPEN_SOURCE_SCREEN_AND_CHANGE_ORDER_TYPE -> {
                closeScreenAndChangeOrderType()
            }
            else -> {
                // do nothing
            }
        }
    }

    /**
     * Maps each effect to a single UI action; the when covers every DishDetailsEffect subtype.
     * ShowDefault does not scroll at once; it only arms a one-shot scroll for the next list
     * update.
     */
    private fun handleEvents(event: DishDetailsEffect) {
        when (event) {
            is DishDetailsEffect.Noop -> Unit
            is DishDetailsEffect.NavigateBack -> closeScreen()
            is DishDetailsEffect.RetryLoad -> closeScreenAndNotify()
            is DishDetailsEffect.EmitDishDetailsResultAndClose -> emitDishDetailsResultAndClose(event.result)
            is DishDetailsEffect.MessageEffect -> handleShowMessageEvent(event)
            is DishDetailsEffect.ShowUpsaleActivityAndClose -> showUpsaleActivityAndClose(
                event.upsaleParentCode,
                event.upsaleParentId,
                event.upsaleParentName,
            )

            is DishDetailsEffect.ShowRestaurantsMap -> showRestaurantsMap(event.selectedDish)
            is DishDetailsEffect.ShowAddAddressScreen -> showAddAddressScreen(event.selectedIDish)
            is DishDetailsEffect.ShowMyAddresses -> showMyAddressesScreen()
            is DishDetailsEffect.CloseScreenDishUnavailable -> closeScreenDishUnavailable(event.dishName.orEmpty())
            is DishDetailsEffect.ShowDefault -> { scrollToNewAppliedModifier() }
            is DishDetailsEffect.ShowInCartInformerForUpsale -> showInCartInformerForUpsale(event.upsaleId)
            is DishDetailsEffect.ShowAddModifierForUpsalePopup -> showModifiersPopUp(event.upsaleId)
            is DishDetailsEffect.OpenUpsaleDetailsForAddedModifiers -> {
                // countScreen goes into the nested instance's mode unchanged.
                showDishDetailsForEditUpsale(event.upsaleDish, event.countScreen)
            }

            is DishDetailsEffect.ShowCouponAssembly -> openCouponAssembly(event.coupon, event.preselectedIDish)
            is DishDetailsEffect.OpenCouponSelection -> {
                // The dialog is shown in childFragmentManager, the manager on which
                // observeComboOptionSelectedResult listens for the chosen option.
                DishOptionsSlideDownDialog.newInstance(event.data).show(
                    childFragmentManager,
                    DishOptionsSlideDownDialog.TAG,
                )
            }
        }
    }

    /**
     * MessageEffect.Info is the only subtype handled; its text goes straight to the message
     * controller.
     */
    private fun handleShowMessageEvent(event: DishDetailsEffect.MessageEffect) {
        when (event) {
            is DishDetailsEffect.MessageEffect.Info -> messageController.showInfoMessage(event.message)
        }
    }

    /**
     * Sets the button's first label and click routing before any state arrives. The four click
     * targets each call a different view model action, and which one fires depends on the
     * CartButtonState that renderAddToCartBlock sets later.
     */
    private fun initAddToCartButton() {
        with(binding) {
            cartButton.apply {
                isClickable = true
                isEnabled = true
                // This starting label matches the one AddButtonMode sets, so the button shows no
                // different text before the first render.
                state = CartButtonState.ResourceButtonState(R.string.dish_loading_add_to_cart)
                setClickListener {
                    textClick = { viewModel.tryToAddToCart() }
                    restaurantClick = { viewModel.showRestaurantsMap() }
                    addressClick = { viewModel.showAddAddressScreen() }
                    resourceClick = { viewModel.updateDish() }
                }
            }
            // The click is handled by the larger area, while the alpha touch animation plays on
            // the smaller button inside it; the minus area works the same way.
            modifierPlusArea.apply {
                setOnClickListener {
                    viewModel.incrementDishCount()
                }
                setOnTouchAlphaAnimation(modifierItemIncrementBtn)
            }
            modifierMinusArea.apply {
                setOnClickListener {
                    viewModel.decrementDishCount()
                }
                setOnTouchAlphaAnimation(modifierItemDecrementBtn)
            }
        }
    }

    /**
     * The list is a plain vertical list. Change animations are off, so rows rebound on every
     * render do not cross-fade.
     */
    private fun initRecycler() {
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = easyAdapter
            itemAnimator = DefaultItemAnimator().apply {
                supportsChangeAnimations = false
            }
        }
    }

    /**
     * The close icon goes through the same activity-level notification as back press with no child
     * fragments.
     */
    private fun initToolbar() {
        with(binding.toolbar) {
            setCloseIconClickListener { closeScreenWithNotificationOfClosing() }
            setFavoriteButtonClickListener { viewModel.addOrRemoveFromFavorites() }
        }
    }

    /**
     * Only wires listeners and the adapter; the content comes from later render calls.
     */
    private fun initViews() {
        initToolbar()
        initRecycler()
        initAddToCartButton()
    }

    /**
     * A missing or non-LongId value becomes null and is still passed on, so the view model gets
     * the call even without a usable option.
     */
    private fun observeComboOptionSelectedResult() {
        childFragmentManager.setFragmentResultListener(
            REQUEST_KEY_SELECTED_COMBO_OPTION,
            this,
        ) { _, bundle ->
            val selectedOptionId =
                bundle.get(RESULT_EXTRA_SELECTED_COMBO_OPTION) as? LongId
            viewModel.handleDishOptionSelectionResult(selectedOptionId)
        }
    }

    /**
     * The bundle is ignored. Any result under this key counts as a selection where the dish is
     * available, which is the same as RESULT_OK with the extra set to true.
     */
    private fun observeMyAddressSelectedResult() {
        childFragmentManager.setFragmentResultListener(
            "REQUEST_KEY_MY_ADDRESS_SELECTED",
            this,
        ) { _, _ ->
            viewModel.onRestaurantOrAddressSelected(true)
        }
    }

    /**
     * Closes this dialog and passes the order type change up to the activity-level listener.
     */
    private fun observeMyAddressUnavailableAndNeedToChangeOrderTypeResult() {
        childFragmentManager.setFragmentResultListener(
            "REQUEST_KEY_ADDRESS_UNAVAILABLE_AND_NEED_TO_CHANGE_ORDER_TYPE",
            this,
        ) { _, _ ->
            closeScreenAndChangeOrderType()
        }
    }

    /**
     * Receives the result that a nested instance sends through emitDishDetailsResultAndClose.
     * Listeners are tied to this fragment's lifecycle, so a result set while the fragment is not
     * started is delivered once it starts again.
     */
    private fun observeUpsaleEditModifiers() {
        childFragmentManager.setFragmentResultListener(
            REQUEST_KEY_UPSALE_DISH_DETAILS,
            this,
        ) { _, bundle ->
            val dishDetailsResult =
                bundle.get(RESULT_EXTRA_UPSALE_DISH_DETAILS) as? DishDetailsResult

            // A missing or wrongly typed result is dropped and the view model is not called.
            if (dishDetailsResult == null) return@setFragmentResultListener
            viewModel.handleUpsaleEditResult(dishDetailsResult)
        }
    }

    /**
     * The coupon, the preselected dish and the event source go as extras. The launch goes through
     * MainActivity's launcher, so the assembly result returns to the activity, not to this dialog.
     */
    private fun openCouponAssembly(
        coupon: IDish,
        preselectedDish: IDish?,
    ) {
        val intent = Intent(requireContext(), CouponAssemblyActivity::class.java).apply {
            putExtra("COUPON_CONSTRUCTOR_NEEDS_HANDLE", true)
            putExtra("extra_selected_coupon", coupon)
            putExtra("extra_preselected_dish", preselectedDish)
            putExtra("EXTRA_EVENT_SOURCE", EventSource.DISH_DETAIL)
        }
        val activity = activity
        // When the host is not MainActivity, or its launcher is null, nothing is launched, but the
        // dialog still closes.
        if (activity is MainActivity) {
            activity.couponDetailsResultLauncher?.launch(intent)
        }
        closeScreen()
    }

    /**
     * Called on every state. The loading flags are applied first, then the button mode picks the
     * label and whether the count calculator is shown. Three modes show the calculator (Active,
     * Disabled, Default), and three hide it (Add, Price, Locked).
     */
    private fun renderAddToCartBlock(state: DishDetailsState) {
        with(binding) {
            cartButton.apply {
                isClickable = !state.isLoading
                isLoading = state.isLoading
            }
            // The clickable overlay on the calculator is visible only while isAddToCartLoading is
            // true.
            calculatorLayoutClickableView.visibility =
                if (state.isAddToCartLoading) View.VISIBLE else View.GONE

            when (state.dishDetailsButtonMode) {
                is ButtonMode.ActiveButtonMode -> {
                    // In this mode the label is the "update" resource and the calculator shows the
                    // selected count.
                    cartButton.state = CartButtonState.ResourceButtonState(R.string.common_update)
                    title.text = state.selectedCount.toString()
                    calculatorLayout.visibility = View.VISIBLE
                    renderCalculatorButtons(state)
                }

                is ButtonMode.AddButtonMode -> {
                    cartButton.state = CartButtonState.ResourceButtonState(R.string.dish_loading_add_to_cart)
                    calculatorLayout.visibility = View.GONE
                }

                is ButtonMode.DisabledButtonMode -> {
                    // A null price is formatted as an empty string in the label. Default mode
                    // below builds its label the same way from a different string resource.
                    val price = state.price?.formatActualPrice()
                    cartButton.state = (
                        CartButtonState.TextButtonState(
                            getString(R.string.dish_loading_add_to_cart_with_price, price ?: ""),
                        )
                    )
                    title.text = state.selectedCount.toString()
                    calculatorLayout.visibility = View.VISIBLE
                    renderCalculatorButtons(state)
                }

                is ButtonMode.PriceButtonMode -> {
                    // PriceButtonMode shows the select-address button state; its address click
                    // calls viewModel.showAddAddressScreen.
                    cartButton.state = CartButtonState.SelectAddressButtonState
                    calculatorLayout.visibility = View.GONE
                }

                is ButtonMode.LockedButtonMode -> {
                    // LockedButtonMode shows the select-restaurant state; its restaurant click
                    // calls viewModel.showRestaurantsMap.
                    cartButton.state = CartButtonState.SelectRestaurantButtonState
                    calculatorLayout.visibility = View.GONE
                }

                is ButtonMode.DefaultButtonMode -> {
                    val price = state.price?.formatActualPrice()
                    cartButton.state = (
                        CartButtonState.TextButtonState(
                            getString(R.string.dish_loading_add_to_cart_price, price ?: ""),
                        )
                    )
                    title.text = state.selectedCount.toString()
                    calculatorLayout.visibility = View.VISIBLE
                    renderCalculatorButtons(state)
                }
            }
        }
    }

    /**
     * Minus is disabled at the lower count limit and plus at the cart's upper limit; the limits
     * themselves are computed in the state.
     */
    private fun renderCalculatorButtons(state: DishDetailsState) {
        with(binding) {
            modifierItemDecrementBtn.isEnabled = !state.isCountWithinMinLimit
            modifierItemIncrementBtn.isEnabled = !state.isReachedMaxCartLimit
        }
    }

    /**
     * Rebuilds the whole item list from the state's blocks, keeping their order, and pairs each
     * block with its controller. Sizes and tastes use addWithId with their own ids, so those rows
     * keep a stable identity across renders. Scroll targets add controllers without data as
     * placeholder rows.
     */
    private fun renderDishItemsList(dishDetailsItems: List<DishDetailsBlock>) {
        val stateBuilder = ItemList.create()
        dishDetailsItems.forEach { dishDetailsBlock ->
            when (dishDetailsBlock) {
                is DishDetailsBlock.DishInfoBlock -> {
                    stateBuilder.add(dishDetailsBlock.data, dishInfoController)
                }

                is DishDetailsBlock.DishSizesBlock -> {
                    stateBuilder.addWithId(
                        id = dishDetailsBlock.sizes.id,
                        item = dishDetailsBlock.sizes,
                        controller = sizesDishItemController,
                    )
                }

                is DishDetailsBlock.DishTastesBlock -> {
                    // Unlike sizes, the id comes from tastesInfo but the item bound is the whole
                    // block.
                    stateBuilder.addWithId(
                        id = dishDetailsBlock.tastesInfo.id,
                        item = dishDetailsBlock,
                        controller = dishTasteController,
                    )
                }

                is DishDetailsBlock.FreeModifiersBlock -> {
                    stateBuilder.add(dishDetailsBlock, optionalModifierItemController)
                }

                is DishDetailsBlock.AvailableModifiersBlock -> {
                    stateBuilder.add(dishDetailsBlock, availablePaidModifierController)
                }

                is DishDetailsBlock.AppliedModifierBlock -> {
                    stateBuilder.add(dishDetailsBlock, appliedPaidModifierController)
                }

                is DishDetailsBlock.UpsalesBlock -> {
                    stateBuilder.add(dishDetailsBlock, upsaleBlockController)
                }

                is DishDetailsBlock.ScrollTarget.ScrollTargetBottom -> {
                    stateBuilder.add(shimmerUnderTastesController)
                }

                is DishDetailsBlock.ScrollTarget.ScrollTargetTop -> {
                    stateBuilder.add(shimmerOverTastesController)
                }

                is DishDetailsBlock.ScrollTarget.ScrollTargetTastes -> {
                    stateBuilder.add(shimmerTastesController)
                }
            }
        }
        // Replaces the adapter contents, which fires any listener that scrollToNewAppliedModifier
        // has set.
        easyAdapter.setItems(stateBuilder)
        // This runs right after setItems. If the tastes row has no bound view holder yet,
        // findViewHolderForAdapterPosition returns null and no popup is tried on this render.
        tryShowTastesPopUp()
    }

    /**
     * The title and image are passed to actionIfChanged with the name and the image URL as keys,
     * an empty string standing for a null URL. The favorite button's visibility and state are set
     * on every call.
     */
    private fun renderToolbar(state: DishDetailsState) {
        with(binding.toolbar) {
            actionIfChanged(state.displayName, state.imageUrl.orEmpty()) {
                setDishTitleToolbar(state.displayName)
                setDishImage(state.imageUrl.orEmpty())
            }
            showFavoriteButton = state.isFavoritesEnabled
            setFavoriteButtonState(state.favoriteDishState)
        }
    }

    /**
     * Installs a one-shot listener for the next item update. That update scans every row, and at
     * each available-paid-modifiers row it collapses the toolbar and scrolls to the row after it.
     * For example, a match at index 3 scrolls to position 4; with several matches the last one
     * decides the position. The listener then removes itself, so later updates do not scroll.
     */
    private fun scrollToNewAppliedModifier() = with(binding) {
        easyAdapter.setOnItemsUpdatedListener {
            for (i in 0 until easyAdapter.itemCount) {
                if (easyAdapter.getItemViewType(i) == availablePaidModifierController.viewType()) {
                    toolbar.setExpanded(false, true)
                    recyclerView.scrollToPosition(i + 1)
                }
            }
            easyAdapter.setOnItemsUpdatedListener(null)
        }
    }

    /**
     * Back first pops the child back stack when any child fragment exists, for example
     * MyAddressesFragment; otherwise it closes with the activity-level notice. Returning true
     * marks the press as handled.
     */
    private fun setOnBackPressListener() {
        setOnBackPressListener {
            if (childFragmentManager.fragments.size > 0) {
                childFragmentManager.popBackStack()
            } else {
                closeScreenWithNotificationOfClosing()
            }
            true
        }
    }

    /**
     * Rounds only the top corners of the coordinator to 20 dp and clips the content to that
     * outline.
     */
    private fun setOutlineProviderForRoundedTopCorners() = with(binding.coordinator) {
        outlineProvider = RoundOutlineProvider(dpToPxRounded(20), RoundMode.TOP)
        clipToOutline = true
    }

    /**
     * The result comes back to selectRestaurantOrAddressResult, the same launcher the restaurant
     * map uses.
     */
    private fun showAddAddressScreen(selectedDish: IDish?) {
        val intent = DeliveryAddAddressActivity.createDishAddAddressIntent(
            requireContext(),
            selectedDish,
        )
        selectRestaurantOrAddressResult.launch(intent)
    }

    /**
     * Opens a second instance of this dialog inside this one, in upsale-added mode. Because it
     * uses childFragmentManager, its emitDishDetailsResultAndClose result reaches
     * observeUpsaleEditModifiers here.
     */
    private fun showDishDetailsForEditUpsale(
        upsaleDish: IDish,
        countScreen: Int,
    ) {
        newInstance(
            mode = ButtonState.Upsale.UpsaleAddedMode(
                upsaleDish,
                countScreen,
            ),
        ).show(
            childFragmentManager,
            TAG,
        )
    }

    /**
     * Searches from the last row backwards, so the bottom-most upsale block is used. If that row
     * has no bound holder, for example because it is off screen, nothing is shown.
     */
    private fun showInCartInformerForUpsale(upsaleId: IId) {
        val recycler = binding.recyclerView
        (easyAdapter.itemCount - 1 downTo 0).find {
            upsaleBlockController.viewType() == easyAdapter.getItem(it).controller.viewType()
        }?.let { upsalesBlockPosition ->
            val holder =
                recycler.findViewHolderForAdapterPosition(upsalesBlockPosition) as? UpsalesBlockController.Holder ?: return
            holder.showInCartInformerById(upsaleId)
        }
    }

    /**
     * Finds the upsale block the same way as showInCartInformerForUpsale, then anchors the offer
     * popup to that upsale's view. A missing holder or view stops it silently, and accepting the
     * offer asks the view model to open the upsale.
     */
    private fun showModifiersPopUp(upsaleId: IId) {
        val recycler = binding.recyclerView
        (easyAdapter.itemCount - 1 downTo 0).find {
            upsaleBlockController.viewType() == easyAdapter.getItem(it).controller.viewType()
        }?.let { upsalesBlockPosition ->
            val holder =
                recycler.findViewHolderForAdapterPosition(upsalesBlockPosition) as? UpsalesBlockController.Holder ?: return
            val upsaleView = holder.getUpsaleViewById(upsaleId) ?: return
            ModifiersOfferPopup().show(
                anchor = upsaleView,
                params =
                ModifiersOfferPopup.ModifiersOfferPopupParams(
                    onOfferAccepted = { viewModel.openUpsaleForAddedModifiers(upsaleId) },
                ),
            )
        }
    }

    /**
     * The fragment is added into a container inside this dialog, not the activity, and is put on
     * the back stack so that the back press handler pops it.
     */
    private fun showMyAddressesScreen() {
        MyAddressesFragment.newInstance(isFromTab = false).also {
            childFragmentManager.beginTransaction()
                .add(R.id.containerMenuDialogFragment, it, MyAddressesFragment.TAG)
                .addToBackStack(MyAddressesFragment.TAG)
                .commit()
        }
    }

    /**
     * The selected dish and the event source go as extras, and the result is handled by
     * selectRestaurantOrAddressResult.
     */
    private fun showRestaurantsMap(selectedDish: IDish?) {
        Intent(requireContext(), RestaurantSelectActivity::class.java).apply {
            putExtra("extra_selected_dish", selectedDish)
            putExtra("extra_event_source", EventSource.DISH_DETAIL)
            selectRestaurantOrAddressResult.launch(this)
        }
    }

    /**
     * The popup is marked as shown in the view model before it appears, so the next permission
     * check for this id sees it as shown. The timer dismisses it after 15 000 ms, and the
     * dismissal is posted to the main looper so it runs on the UI thread.
     */
    private fun showTastePopUpWithTimeOut(
        view: View,
        popUpId: String,
    ) {
        MenuPopup().also { popup ->
            viewModel.setPopupWasShown(popUpId)
            popup.show(view)
            timer.start(TIME_TO_CLOSE_POPUP) {
                Handler(Looper.getMainLooper()).post {
                    popup.dismissPopup()
                }
            }
        }
    }

    /**
     * Closes with a cart-updated result that also carries an UpsaleParent built from the dish's
     * code, id and name; acting on that result is left to the parent.
     */
    private fun showUpsaleActivityAndClose(
        upsaleParentCode: String,
        upsaleParentId: IId,
        upsaleParentName: String,
    ) {
        closeScreenWithResult(
            resultCode = REQUEST_KEY_SUCCESS_UPDATE_CART,
            resultBundle = bundleOf(
                "EXTRA_IS_CART_UPDATED" to true,
                "EXTRA_UPSALES_SOURCE" to UpsaleParent.DishParent(
                    upsaleParentCode,
                    upsaleParentId,
                    upsaleParentName,
                ),
            ),
        )
    }

    /**
     * Runs only when the onboarding flag is on. It finds the bottom-most row with the tastes
     * controller's view type, and only a NewDishTasteBlockController.Holder with a non-null anchor
     * view is passed to the executor.
     */
    private fun tryShowTastesPopUp() {
        val recycler = binding.recyclerView
        if (viewModel.checkOnboardingNewTasteDetailsEnable()) {
            (easyAdapter.itemCount - 1 downTo 0).find {
                dishTasteController.viewType() == easyAdapter.getItem(it).controller.viewType()
            }.also { tastesBlockPosition ->
                if (tastesBlockPosition == null) return
                val holder = recycler.findViewHolderForAdapterPosition(tastesBlockPosition)
                if (holder is NewDishTasteBlockController.Holder) {
                    holder.getAnchorViewForPopup()?.also { view ->
                        showTastePopupExecutor.executeIfMatched(view)
                    }
                }
            }
        }
    }

    /**
     * The base fragment animates and closes through this view from the binding, so it needs the
     * view to exist.
     */
    override val slideDownView: NewSlideDownView
        get() = binding.dialogDishReplacementSlideDownView

    /**
     * The listener cast uses a safe cast, so a host that does not implement the interface leaves
     * it null.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        listener = (activity as? DishOptionsOldSlideDownDialog.DishOptionsListener)
    }

    /**
     * Subscribes on each start through observeUntilStop, so the effect stream is tied to the
     * started state rather than to the view's lifetime.
     */
    override fun onStart() {
        super.onStart()
        observeUntilStop<DishDetailsEffect>(viewModel.observeEvents()) {
            handleEvents(it)
        }
    }

    /**
     * Sets up back handling, background, views and outline, then the four result listeners. The
     * listeners use this fragment as their lifecycle owner, so they are cleared when it is
     * destroyed.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setOnBackPressListener()
        binding.dialogDishReplacementSlideDownView.setBackgroundColor(
            ContextCompat.getColor(requireContext(), R.color.slide_down_dialog_background_color),
        )
        initViews()
        setOutlineProviderForRoundedTopCorners()
        observeUpsaleEditModifiers()
        observeMyAddressSelectedResult()
        observeComboOptionSelectedResult()
        observeMyAddressUnavailableAndNeedToChangeOrderTypeResult()
    }

    /**
     * The toolbar comes first, then the list, which may arm the scroll listener and try the taste
     * popup, then the cart area.
     */
    override fun render(state: DishDetailsState) {
        renderToolbar(state)
        renderDishItemsList(state.dishDetailsItems)
        renderAddToCartBlock(state)
    }

    /**
     * Every close path ends here; it plays the base class's close animation rather than dismissing
     * at once.
     */
    fun closeScreen() {
        closeWithAnimation()
    }

    companion object {
        /**
         * The key under which newInstance stores the single DishDetailsArguments object.
         */
        private const val DISH_DETAILS_ARGUMENTS = "DISH_DETAILS_ARGUMENTS"
        /**
         * Delay in milliseconds before the taste popup is shown.
         */
        private const val TASTE_POPUP_DELAY: Long = 300
        /**
         * Milliseconds the taste popup stays open before the timer dismisses it.
         */
        private const val TIME_TO_CLOSE_POPUP: Long = 15_000

        /**
         * Packs every parameter into one DishDetailsArguments under one key. Only mode is
         * required; the other parameters default to null, and isCartUpdated defaults to false.
         */
        @JvmStatic
        fun newInstance(
            mode: ButtonState,
            sourceType: SourceType? = null,
            eventSource: EventSource? = null,
            selectedCombo: IDish? = null,
            incomerScreen: String? = null,
            selectedRestaurantSlug: String? = null,
            selectedRestaurantId: Int? = null,
            isCartUpdated: Boolean = false,
        ) =
            DishDetailsSlideDownDialog().apply {
                this.arguments = bundleOf(
                    DISH_DETAILS_ARGUMENTS to DishDetailsArguments(
                        mode,
                        sourceType,
                        eventSource,
                        selectedCombo,
                        incomerScreen,
                        selectedRestaurantSlug,
                        selectedRestaurantId,
                        isCartUpdated,
                    ),
                )
            }

        /**
         * Simple class name, used as the tag for this dialog and for nested upsale-editing
         * instances.
         */
        @JvmStatic
        val TAG: String = DishDetailsSlideDownDialog::class.java.simpleName

        /**
         * Extra that selectRestaurantOrAddressResult reads from a RESULT_OK intent.
         */
        const val EXTRA_IS_DISH_AVAILABLE = "EXTRA_IS_DISH_AVAILABLE"
        const val REQUEST_KEY_DISH_DETAILS_DIALOG_CLOSED = "REQUEST_KEY_DISH_DETAILS_DIALOG_CLOSED"
        const val REQUEST_KEY_CLOSE_SCREEN_AND_SCROLL_TO_TOP = "REQUEST_KEY_CLOSE_SCREEN_AND_SCROLL_TO_TOP"
        const val REQUEST_KEY_CLOSE_SCREEN_AND_CHANGE_ORDER_TYPE = "REQUEST_KEY_CLOSE_SCREEN_AND_CHANGE_ORDER_TYPE"
        /**
         * Listeners must match the string value, which differs from the constant's name.
         */
        const val REQUEST_KEY_SUCCESS_UPDATE_CART = "REQUEST_KEY_SUCCESS_ADDED_IN_CART"
        const val REQUEST_KEY_DISH_UNAVAILABLE = "REQUEST_KEY_DISH_UNAVAILABLE"
        const val RESULT_KEY_DISH_UNAVAILABLE = "RESULT_KEY_DISH_UNAVAILABLE"
        /**
         * Used both as the outcome key of a nested instance and as the key the outer instance
         * listens on.
         */
        const val REQUEST_KEY_UPSALE_DISH_DETAILS = "REQUEST_KEY_UPSALE_DISH_DETAILS"
        const val REQUEST_KEY_SELECTED_COMBO_OPTION = "REQUEST_KEY_SELECTED_COMBO_OPTION"
        const val RESULT_EXTRA_UPSALE_DISH_DETAILS = "RESULT_EXTRA_UPSALE_DISH_DETAILS"
        const val RESULT_EXTRA_SELECTED_COMBO_OPTION = "RESULT_EXTRA_SELECTED_COMBO_OPTION"
    }
}
