/*
 * Shows the cart as a slide-down screen, turning each CartState into a RecyclerView item list plus
 * separate header, pay-button and footer views. The item controllers are created once per fragment
 * and send every click to CartVm. Their view types are reused in initViews to attach offsets,
 * rounded backgrounds and dividers per type. States arrive through collectState and go to render,
 * which rebuilds the list in a fixed order. One-off CartEvents are observed from each onStart and
 * handled by handleEvents. Scroll and global-layout callbacks on the scroll view slide the footer
 * informer in or out, depending on whether the pay button has been scrolled into view.
 */
package ru.welnonix.feature.cartV2

import ru.surfstudio.android.easyadapter.ItemList
import ru.surfstudio.android.easyadapter.EasyAdapter
import app.ui.alignment.AlignedOffsetDecorator
import app.ui.alignment.Alignment2
import app.ui.alignment.OffsetDecorator
import analytics.screen.EventSource
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import app.cart.decoration.CartItemDecorator
import ru.welnonix.feature.base.BaseSlideDownMvpFragment
import ui.decorator.BackgroundColorDecorator
import extensions.dpToPxRounded
import app.extensions.formatThousandsWithResource
import observable.transform.withDistinctChanges
import javax.inject.Inject
import message.MessageButton
import app.support.navigation.SupportScreenNavigator
import ru.welnonix.R
import ru.welnonix.common.foundation.util.observeUntilStop
import ru.welnonix.common.foundation.util.renderUntilDestroy
import ru.welnonix.common.foundation.vm.observeViewLifecycle
import ru.welnonix.common.message_controller.MessageController
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.common.ui.recycler.decoration.decorators.divider.Gap
import ru.welnonix.common.ui.recycler.decoration.decorators.divider.LinearDividerDrawer
import ru.welnonix.common.ui.recycler.decoration.decorators.round.RoundDecorDrawer
import ru.welnonix.common.ui.recycler.decoration.decorators.round.RoundPolitic
import ru.welnonix.databinding.PopupRedesignCartBinding
import ru.welnonix.feature.base.CartSlideDownView
import ru.welnonix.feature.cartV2.button.ButtonState
import ru.welnonix.feature.cartV2.controllers.address.AddressItemController
import ru.welnonix.feature.cartV2.controllers.address.AddressModel
import ru.welnonix.feature.cartV2.controllers.address.delegate.DeliveryAddressDelegate
import ru.welnonix.feature.cartV2.controllers.address.delegate.PickupAddressDelegate
import ru.welnonix.feature.cartV2.controllers.cooking_delay.CookingDelayItemController
import ru.welnonix.feature.cartV2.controllers.crowns.SpendCrownsItemController
import ru.welnonix.feature.cartV2.controllers.dish.DishItemController
import ru.welnonix.feature.cartV2.controllers.notification.CartNotificationItemController
import ru.welnonix.feature.cartV2.controllers.offer.OfferItemController
import ru.welnonix.feature.cartV2.controllers.offer.WelcomeOfferItemController
import ru.welnonix.feature.cartV2.controllers.order_details.OrderDetailsItemController
import ru.welnonix.feature.cartV2.controllers.promocode.PromocodeItemController
import ru.welnonix.feature.cartV2.controllers.take_out_option.TakeOutOptionGeoPositionToggleItemController
import ru.welnonix.feature.cartV2.controllers.take_out_option.TakeOutOptionInfoItemController
import ru.welnonix.feature.cartV2.controllers.take_out_option.TakeOutOptionsBlockItemController
import ru.welnonix.feature.cartV2.controllers.upsale.UpsaleBlockItemController
import ru.welnonix.feature.cartV2.controllers.yandex_pay.TelnoTiaItemController
import ru.welnonix.feature.cartV2.payment_method.card.sber.controller.SberSyrovelUiStateController
import ru.welnonix.feature.cartV2.payment_method.controller.DividerDecoration
import ru.welnonix.feature.cartV2.payment_method.controller.PaymentMethodItemController
import ru.welnonix.util.extension.appendSpace
import ru.welnonix.util.extension.getMaterialAttrColor
import ru.welnonix.util.extension.setOnBackPressListener
import ru.surfstudio.android.recycler.decorator.Decorator
import viewtype.ViewTypeMasker

@Suppress("TooManyFunctions")
@AndroidEntryPoint(BaseSlideDownMvpFragment::class)
class CartSlideDownDialog : Hilt_CartSlideDownDialog<CartState, CartVm>(R.layout.popup_redesign_cart) {

    companion object {
        /**
         * Request key for the empty fragment result that showMenu sets on the activity's fragment
         * manager, so a listener must be registered there under this key to hear it.
         */
        const val REQUEST_KEY_CART = "REQUEST_KEY_CART"
        const val RESULT_KEY_CART = "RESULT_KEY_CART"
        /**
         * Argument key for the EventSource passed to newInstance; bundleOf accepts only
         * bundle-storable values and throws IllegalArgumentException for any other type.
         */
        const val KEY_SOURCE_DATA = "KEY_SOURCE_DATA"
        val TAG: String = CartSlideDownDialog::class.java.simpleName
        private const val OUTLINE_WIDTH_DP = 2
        /**
         * Duration of each informer slide started in animateInformerIfNeeded.
         */
        private const val INFORMER_ANIMATION_DURATION_MILLIS = 300L

        fun newInstance(eventSource: EventSource) = CartSlideDownDialog().apply {
            arguments = bundleOf(KEY_SOURCE_DATA to eventSource)
        }
    }

    @Inject
    lateinit var errorHandlerRouter: SupportScreenNavigator

    @Inject
    lateinit var messageController: MessageController

    override val viewModel: CartVm by viewModels()

    private val binding: PopupRedesignCartBinding by viewBinding(PopupRedesignCartBinding::bind)
    /**
     * Each controller below is built at construction time, but its lambdas read viewModel only
     * when a click happens, after the view exists. The same instances are used in render and for
     * the view-type masks in initViews, so decorations match the items that are bound.
     */
    private val pickupAddressItemController: AddressItemController<AddressModel.Pickup> =
        AddressItemController(
            PickupAddressDelegate(
                onAddressClick = { viewModel.handleChangeRestaurantClick()},
                onBuildRouteClick = { from, to -> to?.let { viewModel.handleBuildRouteClick(from, it) } },
            ),
        )
    private val deliveryAddressItemController: AddressItemController<AddressModel.Delivery> =
        AddressItemController(
            DeliveryAddressDelegate(
                onAddressClick = { viewModel.handleChangeAddressClick() },
            ),
        )
    private val dishItemController: DishItemController =
        DishItemController(
            onIncrement = { item -> viewModel.handleCartItemChange(CartItemAction.Increment(item)) },
            onDecrement = { item -> viewModel.handleCartItemChange(CartItemAction.Decrement(item)) },
            onEdit = { item -> viewModel.handleChangeDishBtnClick(item) },
            onRemove = { item -> viewModel.handleCartItemChange(CartItemAction.Remove(item)) },
        )
    private val offerItemController: OfferItemController =
        OfferItemController(
            { offer -> viewModel.applyDeliveryOffer(offer = offer) },
        )
    private val upsaleBlockItemController: UpsaleBlockItemController =
        UpsaleBlockItemController(
            onClick = { dishUiItem -> viewModel.handleUpsaleItemClick(dishUiItem) },
        )
    private val takeOutOptionsBlockItemController =
        TakeOutOptionsBlockItemController(
            onItemClick = { uiItem -> viewModel.handleTakeOutOptionClick(uiItem) },
        )
    private val takeOutOptionInfoItemController =
        TakeOutOptionInfoItemController(
            onClick = { viewModel.handleTakeOutOptionInfoClick() },
        )
    private val takeOutOptionGeoPositionToggleItemController =
        TakeOutOptionGeoPositionToggleItemController(
            onClick = { viewModel.handleTakeOutOptionGeoPositionToggleClick() },
        )
    private val cookingDelayItemController: CookingDelayItemController =
        CookingDelayItemController(
            onClick = { viewModel.handleChangeCookingDelayBtnClick() },
        )
    private val promocodeItemController: PromocodeItemController =
        PromocodeItemController(
            onClick = { viewModel.handleEnterPromocodeItemClick() },
        )
    private val telnoTiaItemController =
        TelnoTiaItemController(
            onClick = { viewModel.handleTelnoTiaBlockClick() },
            onCloseBtnClick = { viewModel.handleTelnoTiaCloseBlockBtnClick() },
        )
    private val paymentMethodItemController: PaymentMethodItemController =
        PaymentMethodItemController(
            onClick = { paymentMethodState -> viewModel.handleSpecifyPaymentMethodButtonClick() },
            onActionBtnClick = { paymentMethodState -> viewModel.handleSpecifyPaymentMethodButtonClick() },
        )
    private val sberSyrovelController =
        SberSyrovelUiStateController(
            onItemClick = { viewModel.handleSberSyrovelClick() },
            onSwitchChecked = { isChecked -> viewModel.handleSberSyrovelSwitchHandle(isChecked) },
        )
    private val orderDetailsItemController =
        OrderDetailsItemController(
            onDeliveryInfoClick = { viewModel.handleDeliveryGradesInfoClick() },
            onServiceFeeInfoClick = { viewModel.handleServiceFeeInfoClick() },
        )
    private val welcomeOfferItemController: WelcomeOfferItemController = WelcomeOfferItemController()
    private val spendCrownsItemController: SpendCrownsItemController =
        SpendCrownsItemController(
            onAllDishesClickListener = { viewModel.handleAllCrownDishesClick() },
            onAddDishClickListener = { dishId -> viewModel.handleCrownDishAddClick(dishId) },
        )
    private val cartNotificationItemController: CartNotificationItemController =
        CartNotificationItemController(
            onCloseNotificationClick = { viewModel.onCloseNotification() },
        )

    /**
     * The single adapter for the cart list; render replaces its whole item list on every state.
     */
    private val easyAdapter: EasyAdapter = EasyAdapter()
    /**
     * Round and divider decorators draw per group of neighbours, so an insert can change how
     * adjacent items look. Insertions and removals trigger a redraw.
     */
    private val dataChangeObserver = object : RecyclerView.AdapterDataObserver() {
        // Only insertions and removals are overridden, so in-place range changes and moves do not
        // force a decoration redraw from here.
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            // redraw item decorations after items are inserted
            binding.recyclerView.invalidateItemDecorations()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            // redraw item decorations after items are removed
            binding.recyclerView.invalidateItemDecorations()
        }
    }

    /**
     * Added to the scroll view's tree observer in initLayoutChangeListeners and removed in
     * onDestroyView, so the informer is rechecked after every layout pass while the view exists.
     */
    private val informerLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        animateInformerIfNeeded()
    }

    override val slideDownView: CartSlideDownView
        get() = binding.root

    override fun collectState() {
        // States go through withDistinctChanges before render, and the subscription is tied to
        // this fragment's destruction.
        renderUntilDestroy(this, this, viewModel.observeState().withDistinctChanges())
    }

    override fun initViews(view: View) = with(binding) {
        super.initViews(view)

        // Back press clears the result before asking the view model to close, and returning true
        // consumes the press.
        setOnBackPressListener {
            viewModel.setResult(null)
            viewModel.handleCloseAction()
            true
        }

        with(recyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = easyAdapter

            // With change animations off, an item rebound in place is updated directly instead of
            // cross-fading between an old and a new holder.
            itemAnimator = DefaultItemAnimator().apply { supportsChangeAnimations = false }

            val grayLineColor = getMaterialAttrColor(R.attr.text_color_hint)
            val grayLineWidth = 1.dpToPxRounded()
            val topLineMargin = 16.dpToPxRounded()
            val bottomLineMargin = 16.dpToPxRounded()
            // Both Gaps use the same colour, width and margins; only this one gets the extra
            // trailing argument.
            val strokeGradientWithMargin = Gap(
                grayLineColor,
                grayLineWidth,
                topLineMargin,
                bottomLineMargin,
                1,
            )

            val grayLineColorInset = getMaterialAttrColor(R.attr.text_color_hint)
            val grayLineWidthInset = 1.dpToPxRounded()
            val topLineMarginInset = 16.dpToPxRounded()
            val bottomLineMarginInset = 16.dpToPxRounded()
            val strokeGradientWithInsets = Gap(
                grayLineColorInset,
                grayLineWidthInset,
                topLineMarginInset,
                bottomLineMarginInset,
            )

            val extraOffset = OffsetDecorator(8.dpToPxRounded())
            val offsetDecorator = OffsetDecorator(16.dpToPxRounded())
            val alignedOffsetBottom = AlignedOffsetDecorator(16.dpToPxRounded(), Alignment2.BOTTOM)
            // The rounded underlay and the divider overlay for dish and offer rows share one
            // masker listing both view types, so the two types are handled as one set when the
            // decorators look at neighbouring items.
            val itemRoundDecorator = RoundDecorDrawer(
                24.dpToPxRounded(),
                RoundPolitic.GroupPolitic,
                ViewTypeMasker(intArrayOf(dishItemController.viewType(), offerItemController.viewType())),
            )
            val itemDividerDecorator = LinearDividerDrawer(
                strokeGradientWithMargin,
                ViewTypeMasker(intArrayOf(dishItemController.viewType(), offerItemController.viewType())),
            )

            // Six types get the rounded background, but only the first three get the inset
            // divider. The payment method draws its own divider through DividerDecoration, and
            // sber syrovel and order details get none here.
            val cartItemViewRoundMask = ViewTypeMasker(
                intArrayOf(
                    cookingDelayItemController.viewType(),
                    promocodeItemController.viewType(),
                    telnoTiaItemController.viewType(),
                    paymentMethodItemController.viewType(),
                    sberSyrovelController.viewType(),
                    orderDetailsItemController.viewType(),
                ),
            )
            val cartItemDividerMask = ViewTypeMasker(
                intArrayOf(
                    cookingDelayItemController.viewType(),
                    promocodeItemController.viewType(),
                    telnoTiaItemController.viewType(),
                ),
            )
            val cartItemRoundDecorator = RoundDecorDrawer(
                24.dpToPxRounded(),
                RoundPolitic.GroupPolitic,
                cartItemViewRoundMask,
            )
            val cartItemBackgroundDecorator = BackgroundColorDecorator(
                getMaterialAttrColor(R.attr.ui_background_color),
            )
            val cartItemDividerDecorator = LinearDividerDrawer(
                strokeGradientWithInsets,
                cartItemDividerMask,
            )
            // Registered below only for the payment method view type, reusing the inset gap.
            val paymentMethodDecorator = DividerDecoration(strokeGradientWithInsets)

            // Offsets set spacing, underlays draw beneath item views and overlays draw above them.
            // CartItemDecorator is added without a view type, while the others are keyed to a
            // single controller's type.
            val cartDecorator = Decorator.Builder()
                .offset(CartItemDecorator())

                .offset(offerItemController.viewType() to alignedOffsetBottom)

                .offset(welcomeOfferItemController.viewType() to extraOffset)

                .offset(cartNotificationItemController.viewType() to offsetDecorator)

                .underlay(dishItemController.viewType() to itemRoundDecorator)
                .underlay(offerItemController.viewType() to itemRoundDecorator)
                .also { builder ->
                    cartItemViewRoundMask.getMaskedViewTypes().forEach {
                        // For every type in the round mask, the round decorator is registered
                        // before the background colour decorator for that same type.
                        builder.underlay(it to cartItemRoundDecorator)
                        builder.underlay(it to cartItemBackgroundDecorator)
                    }
                }

                .overlay(dishItemController.viewType() to itemDividerDecorator)
                .overlay(offerItemController.viewType() to itemDividerDecorator)

                .overlay(paymentMethodItemController.viewType() to paymentMethodDecorator)

                .also { builder ->
                    cartItemDividerMask.getMaskedViewTypes().forEach {
                        builder.overlay(it to cartItemDividerDecorator)
                    }
                }

                .build()

            // Added once per view creation, because initViews runs again each time the view is
            // recreated.
            addItemDecoration(cartDecorator)
        }

        with(contentBlock.paymentButton) {
            onAuthClickListener = { viewModel.handleAuthBtnClick() }
            // The pay click always sends null to handlePayBtnClick.
            onPayClickListener = { viewModel.handlePayBtnClick(null) }
        }

        footerBlock.cartDeliveryGradesView.setOnInfoButtonClickListener { viewModel.handleDeliveryGradesInfoClick() }

        initLayoutChangeListeners()
        setDeliveryInformerOutlineProvider()

        // Registered last, after the adapter and decorations are set up, and balanced by the
        // unregister call in onDestroyView.
        easyAdapter.registerAdapterDataObserver(dataChangeObserver)
    }

    override fun onDestroyView() {
        // Both callbacks touch binding, so they are detached before the view is torn down.
        easyAdapter.unregisterAdapterDataObserver(dataChangeObserver)
        binding.scrollView.viewTreeObserver.removeOnGlobalLayoutListener(informerLayoutListener)
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        // Subscribes again on every start and stops at stop, so events are handled only while the
        // fragment is started.
        observeUntilStop(this, viewModel.observeEvents(), ::handleEvents)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeViewLifecycle(viewModel)
    }

    /**
     * Menu requests post a fragment result before closing, order-check errors appear as info
     * messages, and promocode errors appear as errors with a support chat button.
     */
    fun handleEvents(event: CartEvent) {
        when (event) {
            is CartEvent.CloseEvent -> closeWithAnimation()
            is CartEvent.ShowMenuEvent -> showMenu()
            is CartEvent.OrderCheckErrorEvent -> showInfoMessage(event.message)
            is CartEvent.PromocodeErrorEvent -> showErrorMessage(event.message)
        }
    }

    private fun showMenu() {
        // Bundle.EMPTY carries no data; the receiver only learns that the cart asked for the menu.
        requireActivity().supportFragmentManager.setFragmentResult(REQUEST_KEY_CART, Bundle.EMPTY)
        closeWithAnimation()
    }

    private fun showInfoMessage(message: Message) {
        messageController.showInfoMessage(message)
    }

    private fun showErrorMessage(message: Message) {
        // The error carries one button with the settings string as its label, which opens the
        // support chat when tapped.
        messageController.showError(
            message,
            MessageButton(
                buttonText = getString(R.string.signal_action_settings),
                buttonListener = { errorHandlerRouter.openSupportChat() }
            )
        )
    }

    /**
     * The order of adds is the order on screen. Upsale and spend-crowns blocks each have an upper
     * and a lower slot picked by separate flags: with isUpsaleBlockUp set, upsales sit between the
     * welcome offer and the dishes, and with isUpsaleBlockDown set they come after spend crowns.
     * The four-argument addIf calls bind two data values to one controller.
     */
    override fun render(state: CartState) {
        val adapterBuilder = ItemList.create()
        adapterBuilder.addAddress(state)
        adapterBuilder.addIf(
            state.isWelcomeOfferAvailable,
            state.welcomeOfferData,
            state.showWelcomeOfferLoading,
            welcomeOfferItemController,
        )
        adapterBuilder.addIf(
            state.isUpsaleBlockUp,
            state.upsales,
            state.isUpsaleLoading,
            upsaleBlockItemController,
        )
        adapterBuilder.addDishes(state)
        adapterBuilder.addIf(
            state.isOfferAvailable,
            state.offer,
            state.isOrderCheckInProgress,
            offerItemController,
        )
        adapterBuilder.addIf(
            state.isSpendCrownsBlockUp,
            state.getSpendCrownsData(),
            state.isCrownDishesLoading,
            spendCrownsItemController,
        )
        adapterBuilder.addIf(
            state.isUpsaleBlockDown,
            state.upsales,
            state.isUpsaleLoading,
            upsaleBlockItemController,
        )
        adapterBuilder.addIf(
            state.isSpendCrownsBlockDown,
            state.getSpendCrownsData(),
            state.isCrownDishesLoading,
            spendCrownsItemController,
        )
        adapterBuilder.addTakeOutOptions(state)
        adapterBuilder.addIf(
            state.isNotificationVisible,
            state.notificationData,
            cartNotificationItemController,
        )
        adapterBuilder.addIf(
            state.isCookingDelayVisible,
            state.cookingDelay,
            cookingDelayItemController,
        )
        adapterBuilder.addIf(
            state.isPromocodeItemVisible,
            state.promocode,
            promocodeItemController,
        )
        adapterBuilder.addIf(
            state.isTelnoTiaBlockVisible,
            state.telnoTiaCashbackPercentage,
            telnoTiaItemController,
        )
        adapterBuilder.addIf(
            state.isPaymentMethodBlockVisible,
            state.paymentMethodUiItem,
            paymentMethodItemController,
        )
        adapterBuilder.addIf(
            state.isSberSyrovelBlockVisible,
            state.sberSbasiboState,
            state.getSberSyrovelCartData(),
            sberSyrovelController,
        )
        adapterBuilder.addIf(
            state.isOrderDetailsBlockVisible,
            state.orderDetailsUiItem,
            orderDetailsItemController,
        )
        // Replaces the whole list; the adapter observer then redraws decorations if rows were
        // inserted or removed.
        easyAdapter.setItems(adapterBuilder)

        renderBonuses(state)
        renderCartButton(state)
        renderDeliveryInformer(state)

        // The visibility check reads measured sizes and scroll position, which at this point come
        // from the last layout pass and not from the items just set.
        viewModel.handleCartBtnVisibility(isCartButtonVisible())
    }

    private fun ItemList.addAddress(state: CartState) {
        // A null address, or any subtype other than pickup or delivery, adds no address row; both
        // kinds pass the order-check UI state as second data.
        when (val address = state.address) {
            is AddressModel.Pickup -> {
                add(address, state.orderCheckUiState, pickupAddressItemController)
            }

            is AddressModel.Delivery -> {
                add(address, state.orderCheckUiState, deliveryAddressItemController)
            }

            else -> Unit
        }
    }

    private fun ItemList.addDishes(state: CartState) {
        // Computed once and shared by every dish row; an empty dish list adds no rows.
        val stateBundle = state.getStateBundle()

        state.dishes.forEach { dish ->
            add(dish, stateBundle, dishItemController)
        }
    }

    private fun ItemList.addTakeOutOptions(state: CartState) {
        // When the options are hidden, the info row and geo-position toggle are skipped as well,
        // whatever their own flags say.
        if (!state.isTakeOutOptionsVisible) {
            return
        }
        // The options block is added whenever the section is visible, even if the option list is
        // empty.
        add(state.takeOutOptionUiItems, takeOutOptionsBlockItemController)
        addIf(
            state.isTakeOutOptionInfoVisible,
            state.selectedTakeOutOption,
            takeOutOptionInfoItemController,
        )
        addIf(
            state.isTakeOutOptionGeoPositionToggleVisible,
            state.isGeoPositionAllowed,
            takeOutOptionGeoPositionToggleItemController,
        )
    }

    /*
     * Header block
     */
    private fun renderBonuses(state: CartState) {
        with(binding.headerBlock) {
            textView.text = getString(R.string.cart_info_crowns, state.crownsAmount)
            cartCrownsContainer.visibility = if (state.isCrownsAmountVisible) View.VISIBLE else View.GONE

            // The crowns amount and its shimmer are mutually exclusive: while an order check runs,
            // only the shimmer shows.
            cartCrownsAmountContainer.visibility = if (state.isOrderCheckInProgress) View.GONE else View.VISIBLE
            cartCrownsAmountShimmer.visibility = if (state.isOrderCheckInProgress) View.VISIBLE else View.GONE

            // The badge container's visibility has its own flag, but the sum is set every render
            // even while the container is hidden.
            cartYaPayBadgeContainer.visibility = if (state.isYaPayBadgeVisible) View.VISIBLE else View.GONE
            badgeView.setSum(state.yaPayBadgeSum)
        }
    }

    /*
     * Footer block
     */
    private fun renderCartButton(state: CartState) {
        with(binding.contentBlock) {
            // The title depends on authorization; the cost is added only when it is non-zero. For
            // example, an authorized cart costing 12500 gets the authenticated title, a space,
            // then 12500 formatted with the currency resource, while a zero cost leaves the title
            // alone.
            val buttonText = buildString {
                if (state.isAuthorized) {
                    append(getString(R.string.cart_order_button_title_authenticated))
                } else {
                    append(getString(R.string.cart_ph_unauthorized))
                }

                if (state.cartEntireCost != 0L) {
                    appendSpace()
                    append(
                        formatThousandsWithResource(
                            value = state.cartEntireCost,
                            context = requireContext(),
                            resId = R.string.common_currency,
                        ),
                    )
                }
            }

            // Authorization is checked first, so an unauthorized user always gets the auth state
            // even when telno tia is selected.
            val buttonState = when {
                !state.isAuthorized -> ButtonState.AuthButtonState(buttonText = buttonText)
                state.isTelnoTiaSelected -> ButtonState.TelnoTiaButtonState(buttonText = buttonText)
                else -> ButtonState.PayButtonState(buttonText = buttonText)
            }
            paymentButton.apply {
                this.state = buttonState
                isLoading = state.isOrderCheckInProgress
                // Clickability follows the order check, while enabled state has its own flag, so
                // the button can be enabled but not clickable while loading.
                isClickable = !state.isOrderCheckInProgress
                isEnabled = state.isCartBtnEnabled
            }
        }
    }

    private fun renderDeliveryInformer(state: CartState) {
        with(binding.footerBlock) {
            // The footer shows if either part is shown. For example, grades visible with the
            // minimum reached shows the root and grades only, with no divider and no minimum-sum
            // row. The divider shows only when both parts are visible.
            root.isVisible = state.isDeliveryGradesVisible || !state.isMinOrderPriceReached

            cartDeliveryGradesDivider.isVisible = state.isDeliveryGradesVisible && !state.isMinOrderPriceReached

            cartMinOrderSumView.isVisible = !state.isMinOrderPriceReached
            // A null minimum price passes null as the end text.
            cartMinOrderSumView.setEndText(
                state.minOrderPrice?.let { minOrderPrice ->
                    formatThousandsWithResource(
                        value = minOrderPrice,
                        context = requireContext(),
                        resId = R.string.common_currency,
                    )
                },
            )

            cartDeliveryGradesView.isVisible = state.isDeliveryGradesVisible
            cartDeliveryGradesView.updateView(state.deliveryGradesUi)
        }
    }

    private fun initLayoutChangeListeners() {
        with(binding.scrollView) {
            viewTreeObserver.addOnGlobalLayoutListener(informerLayoutListener)
            // Each scroll step rechecks the informer, as the layout listener does after each
            // layout pass.
            setOnScrollChangeListener(
                View.OnScrollChangeListener { _, _, _, _, _ ->
                    animateInformerIfNeeded()
                },
            )
        }
    }

    /**
     * The informer counts as visible when it is shown and not pushed down by its full height. A
     * visible button with a visible informer slides it down by its height; a hidden button with a
     * hidden informer slides it back to 0. For example, with a height of 120, a visible button and
     * translationY 0, it moves to 120. Any other combination leaves it alone.
     */
    private fun animateInformerIfNeeded() {
        with(binding) {
            val informer = footerBlock.root
            val isButtonVisible = isCartButtonVisible()
            val isInformerVisible = informer.run {
                isVisible && translationY != height.toFloat()
            }
            // Target translation: the informer's full height hides it below, 0 brings it back.
            val heightOffset = if (isButtonVisible) informer.height else 0

            // check whether the informer is animated or not
            if (informer.animation != null) {
                return@with
            }
            // check whether the informer translation should be animated or not
            if ((isButtonVisible && isInformerVisible) || (!isButtonVisible && !isInformerVisible)) {
                informer.animate()
                    .translationY(heightOffset.toFloat())
                    .setDuration(INFORMER_ANIMATION_DURATION_MILLIS)
            }
        }
    }

    /**
     * The button counts as visible once scrollY reaches the maximum scroll minus the button's
     * height and bottom padding. For example, with a 2000 px child, an 800 px viewport, a 150 px
     * button and 50 px padding, the maximum scroll is 1200 and the button counts as visible from
     * scrollY 1000. Content shorter than the viewport gives a negative maximum, so the result is
     * always true. The scroll view must have a first child.
     */
    private fun isCartButtonVisible(): Boolean = with(binding) {
        val scrollMaxYPosition = (scrollView.getChildAt(0).measuredHeight - scrollView.measuredHeight).toFloat()
        val offset = contentBlock.paymentButton.run {
            measuredHeight + paddingBottom
        }
        return when {
            scrollView.scrollY < scrollMaxYPosition - offset -> {
                false
            }

            else -> {
                true
            }
        }
    }

    private fun setDeliveryInformerOutlineProvider() {
        // Set once in initViews on the footer root, the same view that animateInformerIfNeeded
        // translates.
        binding.footerBlock.root.outlineProvider = DeliveryInformerOutlineProvider()
    }
}
