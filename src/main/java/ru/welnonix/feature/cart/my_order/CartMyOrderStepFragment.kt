/*
 * A Moxy view. The presenter, built from the Hilt provider, pushes state in by calling the
 * CartMyOrderView methods, and the fragment forwards clicks back to it. Dish rows are inflated
 * into itemsContainer by hand and tracked in holderMap by localId. Each updateCartItems call
 * removes, reorders and rebinds them, and the delivery offer row is rebuilt after them. cartState
 * and promocodeState cache the last pushed state, so rows inflated later bind with current flags.
 * Views are looked up through requireView on every access, so they may only be touched while the
 * fragment has a view.
 */
package ru.welnonix.feature.cart.my_order

import analytics.screen.EventSource
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import cart.CartItemUi
import com.facebook.shimmer.ShimmerFrameLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider as PresenterProvider
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.welnonix.R
import ru.welnonix.common.message_controller.MessageController
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.common.ui.button.ButtonView
import ru.welnonix.common.ui.custom_view.text.TextWithDottedLineBetweenView
import ru.welnonix.databinding.LayoutCartErrorRowBinding
import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.domain.model.common.LocalId
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.order.DeliveryData
import ru.welnonix.domain.model.order.cart.CartDeliveryOfferItem
import ru.welnonix.feature.base.BaseFragment
import ru.welnonix.feature.cart.CartActivityView
import ru.welnonix.feature.cart.common.CartWelcomeInformerView
import ru.welnonix.feature.cart.common.DeliveryGradesSlideDownDialog
import ru.welnonix.feature.cart.common.DeliveryGradesState
import ru.welnonix.feature.cart.my_order.spends_crown.SpendsCrownBlockView
import ru.welnonix.feature.cart.my_order.spends_crown.SpendsCrownState
import ru.welnonix.feature.cartV2.all_crown_dishes.AllCrownDishesActivity
import ru.welnonix.feature.coupon_assembly.CouponAssemblyActivity
import ru.welnonix.feature.delivery.address.edit.DeliveryAddAddressActivity
import ru.welnonix.feature.menu.dish_details.DishDetailsSlideDownDialog
import ru.welnonix.feature.menu.dish_details.data.DishDetailScreenMode
import ru.welnonix.util.ModelUtil

/**
 * First step of the three-step cart: the ordered dishes with their counters, recommendations,
 * dishes for crowns, the promocode and the order sum. The "next" button opens the details step.
 * Calls to the hosting activity go through _listener, so they do nothing until onActivityCreated
 * has run.
 */
@AndroidEntryPoint(BaseFragment::class)
class CartMyOrderStepFragment :
    Hilt_CartMyOrderStepFragment(),
    CartMyOrderView,
    CartItemClickListener,
    CartRecommendedAdapter.ItemClickListener {

    companion object {
        @JvmStatic
        val TAG: String = CartMyOrderStepFragment::class.java.simpleName

        /**
         * Request codes for startActivityForResult. Two different screens share COUPON_REQUEST.
         */
        private const val ADD_ADDRESS_REQUEST = 10004
        private const val COUPON_REQUEST = 10005

        @JvmStatic
        fun newInstance(): CartMyOrderStepFragment = CartMyOrderStepFragment()
    }

    @InjectPresenter
    lateinit var presenter: CartMyOrderStepPresenter

    @Inject
    lateinit var messageController: MessageController

    @Inject
    lateinit var presenterProvider: PresenterProvider<CartMyOrderStepPresenter>

    /**
     * Moxy calls this to build the presenter it injects into presenter; each call takes an
     * instance from the Hilt provider.
     */
    @ProvidePresenter
    fun providePresenter(): CartMyOrderStepPresenter = presenterProvider.get()

    private var _listener: CartActivityView? = null

    /**
     * One holder per row of the items container, dish and delivery-offer rows alike, keyed by
     * localId.
     */
    private val holderMap = linkedMapOf<LocalId, CartMyOrderItemView>()

    /**
     * Created once in onCreate and reused each time a view is created, so it can outlive a
     * recycler it was attached to.
     */
    private lateinit var recommendedAdapter: CartRecommendedAdapter

    /**
     * The last state from the presenter; rows read the delivery, price-loading and promocode
     * flags from it when they are bound.
     */
    private var cartState = CartMyOrderUiState()
    /**
     * The last promocode state. The promocode button reads isApplied from it to choose between
     * apply and cancel, and new rows read it when they are bound.
     */
    private var promocodeState = PromocodeUiState()

    /**
     * Each of these getters runs findViewById on every access; requireView throws
     * IllegalStateException when there is no view.
     */
    private val scrollView: NestedScrollView get() = requireView().findViewById(R.id.cart_my_orders_step_scroll)
    private val blocksContainer: LinearLayout get() = requireView().findViewById(R.id.cart_my_order_blocks_container)
    private val orderBlock: View get() = requireView().findViewById(R.id.cart_order_root)
    private val upsaleBlock: View get() = requireView().findViewById(R.id.cart_upsale_root)
    private val itemsContainer: LinearLayout get() = requireView().findViewById(R.id.cart_good_container)
    private val clearCartButton: View get() = requireView().findViewById(R.id.cart_my_order_clear_btn)
    private val recommendedRecycler: RecyclerView get() = requireView().findViewById(R.id.cart_upsales_rv)
    private val recommendsShimmer: ShimmerFrameLayout get() = requireView().findViewById(R.id.skeleton_cart_recommends)
    private val spendsCrownBlockView: SpendsCrownBlockView get() = requireView().findViewById(R.id.cart_crowns_container)
    private val welcomeInformerView: CartWelcomeInformerView get() = requireView().findViewById(R.id.cart_delivery_informer_layout)
    private val promocodeField: EditText get() = requireView().findViewById(R.id.promocode_et)
    private val promocodeButton: ButtonView get() = requireView().findViewById(R.id.cart_my_order_promocode_btn)
    private val promocodeDescriptionText: TextView get() = requireView().findViewById(R.id.promocode_view_description_tv)
    private val promocodeErrorText: TextView get() = requireView().findViewById(R.id.cart_my_order_promocode_error_tv)
    private val promocodeBlock: View get() = requireView().findViewById(R.id.cart_my_orders_step_promocode_alert_layout)
    private val orderSumView: TextWithDottedLineBetweenView get() = requireView().findViewById(R.id.cart_total_amount_view)
    private val deliveryCostView: TextWithDottedLineBetweenView get() = requireView().findViewById(R.id.delivery_grades_cart_view)
    private val minOrderSumView: TextWithDottedLineBetweenView get() = requireView().findViewById(R.id.cart_min_order_sum_view)
    private val nextGradeHintText: TextView get() = requireView().findViewById(R.id.cart_my_order_next_grade_hint_tv)
    private val serviceFeeView: TextWithDottedLineBetweenView get() = requireView().findViewById(R.id.cart_service_fee_view)
    private val nextButton: ButtonView get() = requireView().findViewById(R.id.cart_my_order_step_btn)

    /**
     * Each access binds a fresh LayoutCartErrorRowBinding to the same included view;
     * requireViewById throws if the id is absent.
     */
    private val priceChangedRow: LayoutCartErrorRowBinding
        get() = LayoutCartErrorRowBinding.bind(ViewCompat.requireViewById(requireView(), R.id.cart_three_step_price_changed_layout))
    private val cdpErrorRow: LayoutCartErrorRowBinding
        get() = LayoutCartErrorRowBinding.bind(ViewCompat.requireViewById(requireView(), R.id.cart_my_order_cdp_error_layout))
    private val promocodeNotAvailableRow: LayoutCartErrorRowBinding
        get() = LayoutCartErrorRowBinding.bind(ViewCompat.requireViewById(requireView(), R.id.cart_three_step_restaurant_without_promocode_layout))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        recommendedAdapter = CartRecommendedAdapter(R.layout.icon_two_text_row, this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The host activity must implement CartActivityView, or this throws
        // IllegalStateException.
        _listener = if (activity is CartActivityView) {
            activity as CartActivityView
        } else {
            throw IllegalStateException("Activity must be implemented CartActivityView")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.cart_three_step_my_order_step_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Holders left from an earlier view point at views that are gone, so the map is emptied
        // before rows go into the new container.
        holderMap.clear()

        (recommendedRecycler.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        with(recommendedRecycler) {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            adapter = recommendedAdapter
            // Hidden while the shimmer runs; setRecommendedItems shows it.
            visibility = View.GONE
        }
        // The shimmer runs until the first setRecommendedItems call swaps it for the list.
        recommendsShimmer.startShimmer()

        clearCartButton.setOnClickListener { _listener?.showClearCartPopup() }
        priceChangedRow.imageButton.setOnClickListener { presenter.onChangedErrorClose() }
        cdpErrorRow.imageButton.setOnClickListener { hideCdpOrderCheckError() }
        promocodeNotAvailableRow.imageButton.setOnClickListener {
            promocodeNotAvailableRow.root.visibility = View.GONE
        }

        promocodeButton.setOnClickListener {
            // The same button applies an entered code and cancels an applied one.
            if (promocodeState.isApplied) {
                presenter.onCancelPromocodeClick()
            } else {
                presenter.onApplyPromocodeClick(promocodeField.text.toString())
            }
        }
        nextButton.setOnClickListener {
            // The listener stays attached while the button is disabled, so this check keeps such
            // clicks from reaching the presenter.
            if (nextButton.isEnabled) {
                presenter.onNextButtonClicked()
            }
        }
        serviceFeeView.setOnInfoButtonClickListener { presenter.onServiceFeeInfoClick() }
        deliveryCostView.setOnInfoButtonClickListener { presenter.onDeliveryGradesInfoClick() }

        // The all-dishes screen uses COUPON_REQUEST, so its result is handled like the coupon
        // screen's, in onOtherActivityClosed.
        spendsCrownBlockView.onAllDishesClickListener = {
            startActivityForResult(AllCrownDishesActivity.createIntent(requireContext()), COUPON_REQUEST)
        }
        // The second callback argument is ignored; only the dish id goes to the presenter.
        spendsCrownBlockView.onAddDishesClickListener = { dishId, _ ->
            presenter.onKingClubCouponAdded(dishId)
        }
    }

    override fun onResume() {
        super.onResume()
        // This fragment is step 0 of the three-step cart.
        _listener?.updateCartProgressBarOnPositionChanged(0)
        presenter.onResume()
    }

    override fun onStop() {
        super.onStop()
        // Paired with presenter.onResume above, so the presenter sees each stop and resume of the
        // step.
        presenter.onStopFragment()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the add-address screen has its own handler. Any other request code, with any
        // resultCode, including a cancel, is reported as another activity closing.
        if (requestCode == ADD_ADDRESS_REQUEST) {
            presenter.handleAddedAddress()
        } else {
            presenter.onOtherActivityClosed()
        }
    }

    // region Rows of the order

    private fun inflateCartItem(item: CartItemUi, position: Int) {
        // Inflated without attaching, so the row can be inserted at a chosen index below.
        val view = layoutInflater.inflate(R.layout.item_cart_dish, itemsContainer, false)
        // The presenter's isMaxLimitReached is passed as a function, so the holder asks the
        // presenter each time instead of keeping a value.
        val holder = CartDishViewHolder(view, layoutInflater, this, presenter::isMaxLimitReached)
        view.tag = holder
        // Binds with the cached cartState and promocodeState, so callers update cartState before
        // they inflate.
        holder.bind(item, cartState.isDelivery, position, cartState.isPriceLoading, promocodeState.isApplied)
        holderMap[item.localId] = holder
        // The index is clamped to the child count: position 5 in a container of 3 rows appends at
        // 3 instead of throwing.
        itemsContainer.addView(view, position.coerceIn(0, itemsContainer.childCount))
    }

    private fun inflateDeliveryOfferItem(offer: CartDeliveryOfferItem) {
        val view = layoutInflater.inflate(R.layout.item_cart_delivery_offer_v2, itemsContainer, false)
        // A click on the offer passes the clicked offer to presenter.applyDeliveryOffer.
        val holder = CartDeliveryOfferViewHolder(view) { clickedOffer -> presenter.applyDeliveryOffer(clickedOffer) }
        view.tag = holder
        // The position passed is holderMap.size before the put: with three dish rows, the offer is
        // bound at position 3.
        holder.updateMutableData(offer, cartState.isDelivery, holderMap.size, cartState.isPriceLoading, promocodeState.isApplied)
        holderMap[offer.localId] = holder
        // The offer goes after all dish rows.
        itemsContainer.addView(view)
    }

    /**
     * Brings itemsContainer in line with items in two passes. Example: rows [A, B, C] and items
     * [C, A] first remove B, then move C to index 0, and A ends up at 1. Every existing row is
     * rebound with its new index and state, and missing ones are inflated.
     */
    override fun updateCartItems(items: List<*>, state: CartMyOrderUiState, isEditing: Boolean) {
        cartState = state
        // Elements of other types in the list are ignored.
        val cartItems = items.filterIsInstance<CartItemUi>()
        // Rows of items that are gone are dropped first, so the indexes below match the list.
        holderMap.keys
            .filter { id -> holderMap[id] !is CartDeliveryOfferViewHolder && cartItems.none { it.localId == id } }
            .forEach { removeCartItem(it) }
        cartItems.forEachIndexed { index, item ->
            val holder = holderMap[item.localId]
            if (holder == null) {
                inflateCartItem(item, index)
            } else {
                // Rows follow the order of the list, which the presenter sorts.
                val row = holder.binding.root
                // A row is moved only when its index differs, so rows already in place are not
                // detached.
                if (itemsContainer.indexOfChild(row) != index) {
                    itemsContainer.removeView(row)
                    itemsContainer.addView(row, index.coerceIn(0, itemsContainer.childCount))
                }
                // Rebinding happens even for rows that did not move, because the state or the item
                // data may have changed.
                holder.updateMutableData(item, state.isDelivery, index, state.isPriceLoading, promocodeState.isApplied)
            }
        }
    }

    override fun updateCartItem(cartItem: CartItemUi, cartItemPosition: Int?, state: CartMyOrderUiState, isEditing: Boolean) {
        cartState = state
        val holder = holderMap[cartItem.localId]
        // The position comes from the argument, then from the row's current index, then 0. For
        // example, a null position for an item whose row sits at index 2 rebinds it with 2, and a
        // new item goes to the top.
        val position = cartItemPosition ?: holder?.let { itemsContainer.indexOfChild(it.binding.root) } ?: 0
        // The elvis works because updateMutableData returns Unit, never null, so inflateCartItem
        // runs only when no holder exists.
        holder?.updateMutableData(cartItem, state.isDelivery, position, state.isPriceLoading, promocodeState.isApplied)
            ?: inflateCartItem(cartItem, position)
    }

    override fun updateDeliveryOfferItem(
        deliveryOfferCartItem: CartDeliveryOfferItem,
        isEnabled: Boolean,
        cartItemPosition: Int?,
        isEditing: Boolean,
    ) {
        // The old offer row is removed before a new one is inflated, so the offer ends up after
        // all dish rows.
        removeCartItem(deliveryOfferCartItem.localId)
        // The offer is bound with the cached cartState, not with any flag passed to this method.
        inflateDeliveryOfferItem(deliveryOfferCartItem)
    }

    override fun removeCartItem(itemId: LocalId) {
        // Unknown ids are ignored, so repeated removals are harmless.
        holderMap.remove(itemId)?.let { itemsContainer.removeView(it.binding.root) }
        // When the last row is removed, the price-changed row is hidden as well.
        if (holderMap.isEmpty()) {
            hidePriceChangedError()
        }
    }

    /**
     * These four click handlers pass the item and the position the holder was bound with to the
     * presenter unchanged.
     */
    override fun onPlusItemClick(item: CartItemUi, position: Int) {
        presenter.onGoodItemPlusClick(item, position)
    }

    override fun onMinusItemClick(item: CartItemUi, position: Int) {
        presenter.onGoodItemMinusClick(item, position)
    }

    override fun onRemoveDishItemClick(item: CartItemUi, position: Int) {
        presenter.onRemoveItem(item, position)
    }

    override fun onEditItemClick(item: CartItemUi, position: Int) {
        presenter.onEditItemClick(item, position)
    }

    // endregion

    // region Recommendations

    override fun onAddRecommendedItemClick(cartDish: CartItemUi) {
        // The shimmer stays until setRecommendedItems delivers a new list.
        showRecommendsShimmer(true)
        presenter.onRecommendedGoodItemAddClick(cartDish)
    }

    /**
     * An empty list hides upsaleBlock. Either way the shimmer stops and the recycler becomes
     * visible, even inside a hidden block.
     */
    override fun setRecommendedItems(recomendedItems: List<*>) {
        val items = recomendedItems.filterIsInstance<CartItemUi>()
        recommendedAdapter.setDishes(items)
        // Without recommendations the whole block is hidden.
        upsaleBlock.isVisible = items.isNotEmpty()
        showRecommendsShimmer(false)
    }

    override fun updateRecommendedItemsOnItemChanged(item: CartItemUi) {
        recommendedAdapter.updateDishIfNeeded(item)
    }

    override fun updateRecommendedItemsOnItemRemoved(itemId: LocalId) {
        recommendedAdapter.updateDishOnItemRemovedFromCart(itemId)
    }

    /**
     * The shimmer and the recycler are always shown opposite each other.
     */
    private fun showRecommendsShimmer(isShown: Boolean) {
        recommendsShimmer.isVisible = isShown
        recommendedRecycler.isVisible = !isShown
        if (isShown) recommendsShimmer.startShimmer() else recommendsShimmer.stopShimmer()
    }

    // endregion

    // region State

    override fun setCartState(state: CartMyOrderUiState) {
        // Stored first, so rows inflated afterwards by updateCartItem bind with this state.
        cartState = state
        orderSumView.setStartText(getString(R.string.three_step_cart_order_cost_title))
        // The old and discounted prices are shown only when a promocode is active and a discounted
        // cost exists; otherwise one total is shown.
        if (state.isPromocodeActive && state.cartCost.cartCostDiscountUi != null) {
            orderSumView.setEndTextDiscountPriceFormatted(
                getString(R.string.cart_ruble_sign, state.cartCost.cartCostUi),
                getString(R.string.cart_ruble_sign, state.cartCost.cartCostDiscountUi),
            )
        } else {
            orderSumView.setEndText(getString(R.string.cart_ruble_sign, state.cartCost.totalSumUi()))
        }

        val fee = state.cartCost.getFeeCost().actualPriceAsLong
        // The fee row shows only for delivery with a fee above zero. Its text is set even while
        // hidden, so it is already current when the row appears.
        serviceFeeView.isVisible = state.isDelivery && fee > 0
        serviceFeeView.setEndText(getString(R.string.cart_ruble_sign, ModelUtil.getThousandsSeparatedString(fee)))

        renderDeliveryState(state)

        val builder = SpannableStringBuilder(getString(R.string.cart_my_order_next_button))
        builder.append(" ")
        // The button reads as the title, a space, then the total with fees, formatted with the
        // ruble sign and passed through not_breakable_placeholder.
        builder.append(getString(R.string.not_breakable_placeholder, getString(R.string.cart_ruble_sign, state.cartCost.totalCartCostWithFeesUi())))
        nextButton.setText(builder)
        nextButton.isEnabled = state.isActionButtonEnabled
        nextButton.isLoading = state.isActionButtonStateLoading
    }

    /**
     * The minimum-sum row and the next-grade hint are hidden first, so they stay hidden whenever
     * the method returns early for pickup or a state other than Success.
     */
    private fun renderDeliveryState(state: CartMyOrderUiState) {
        val deliveryState = state.cartDeliveryUiState
        val isDeliveryData = state.isDelivery && deliveryState is DeliveryGradesState.Success
        deliveryCostView.isVisible = isDeliveryData
        minOrderSumView.isVisible = false
        nextGradeHintText.isVisible = false
        if (!isDeliveryData) return
        // The type check sits inside isDeliveryData, so no smart cast applies; the early return
        // above means this cast always succeeds.
        deliveryState as DeliveryGradesState.Success

        // A cost of zero or less is shown as free. For example, 0 gives the free text, and 1500
        // gives the ruble-sign string with the thousands separated.
        val deliveryCost = CartUtils.getActualDeliveryCost(deliveryState.deliveryData, deliveryState.cartPrice).actualPriceAsLong
        deliveryCostView.setStartText(getString(R.string.cart_my_order_delivery_cost_title))
        deliveryCostView.setEndText(
            if (deliveryCost <= 0) {
                getString(R.string.three_step_free_cart_price)
            } else {
                getString(R.string.cart_ruble_sign, ModelUtil.getThousandsSeparatedString(deliveryCost))
            }
        )
        // The minimum sum row shows exactly while the minimum is not reached.
        minOrderSumView.isVisible = !deliveryState.isMinOrderSumReached
        minOrderSumView.setEndText(
            getString(
                R.string.common_text_min_sum_in_delivery,
                ModelUtil.getThousandsSeparatedStringWithoutKopecks(deliveryState.minOrderPrice),
            )
        )
        // The hint appears only when a next grade exists and the minimum sum is reached; a null
        // amountForNextGrade is shown as 0.
        deliveryState.sumToNextDeliveryPrice?.let { nextGrade ->
            nextGradeHintText.isVisible = deliveryState.isMinOrderSumReached
            nextGradeHintText.text = getString(
                R.string.delivery_grades_add_to_order_for_free,
                getString(R.string.cart_ruble_sign, ModelUtil.getThousandsSeparatedString(nextGrade.amountForNextGrade?.actualPriceAsLong ?: 0L)),
                getString(R.string.cart_ruble_sign, ModelUtil.getThousandsSeparatedStringWithoutKopecks(nextGrade.deliveryGradePrice.actualPriceAsLong)),
            )
        }
    }

    override fun setPromocodeState(promocodeState: PromocodeUiState) {
        this.promocodeState = promocodeState
        // Only an authorized user with a restaurant that takes promocodes sees the block.
        promocodeBlock.isVisible = promocodeState.isAuthorised && promocodeState.isAvailable
        // The presenter's text replaces the field only when it differs and is not empty, so an
        // empty couponText never wipes what the user typed.
        if (promocodeField.text.toString() != promocodeState.couponText && promocodeState.couponText.isNotEmpty()) {
            promocodeField.setText(promocodeState.couponText)
        }
        // The field locks once a code is applied, while the button stays enabled so it can cancel
        // the code.
        promocodeField.isEnabled = promocodeState.isEnabled && !promocodeState.isApplied
        promocodeButton.isEnabled = promocodeState.isEnabled
        promocodeButton.isLoading = promocodeState.isLoading
        promocodeButton.setText(
            if (promocodeState.buttonState == CartButtonStyle.OutLinedStyle.instance) {
                R.string.cart_my_order_promocode_cancel
            } else {
                R.string.cart_my_order_promocode_apply
            }
        )
        promocodeDescriptionText.text = promocodeState.descriptionText
        promocodeDescriptionText.isVisible = promocodeState.descriptionText.isNotEmpty()
        promocodeErrorText.text = promocodeState.errorText
        promocodeErrorText.isVisible = promocodeState.errorText.isNotEmpty()
    }

    override fun showPromocodeNotAvailableState(promocode: String) {
        promocodeNotAvailableRow.header.text = promocode
        // The row stays until its close button hides it; this method never hides it.
        promocodeNotAvailableRow.root.visibility = View.VISIBLE
    }

    override fun setSpendsCrownBlockState(spendsCrownState: SpendsCrownState) {
        // The view always binds first. Only a Data state with no dishes then hides it; any other
        // state leaves visibility as it was.
        spendsCrownBlockView.bindData(spendsCrownState)
        // A balance with nothing to buy hides the block.
        if (spendsCrownState is SpendsCrownState.Data && spendsCrownState.dishes.isEmpty()) {
            spendsCrownBlockView.isVisible = false
        }
    }

    override fun setSpendsCrownBlockVisible(isVisible: Boolean) {
        spendsCrownBlockView.isVisible = isVisible
    }

    override fun updateWelcomeOfferInformer(isNeedWelcomeOffer: Boolean, isEnoughSum: Boolean, excludedOfferCategories: String) {
        welcomeInformerView.render(isNeedWelcomeOffer, isEnoughSum, excludedOfferCategories)
        // The informer is rendered even when it is hidden.
        welcomeInformerView.isVisible = isNeedWelcomeOffer
    }

    /**
     * Orders the order, recommendations and crowns blocks. The calls are idempotent: the blocks
     * are detached and added again in the new order.
     */
    override fun configurateBlockPosition(isToppingAvailable: Boolean, isPromo: Boolean) {
        // Topping and promo puts crowns right after the order. Topping without promo puts
        // recommendations there. No topping puts recommendations first.
        val blocks = if (isToppingAvailable) {
            if (isPromo) {
                listOf(orderBlock, spendsCrownBlockView, upsaleBlock)
            } else {
                listOf(orderBlock, upsaleBlock, spendsCrownBlockView)
            }
        } else {
            listOf(upsaleBlock, orderBlock, spendsCrownBlockView)
        }
        // All three blocks are removed before any is added, so addView never gets a view that
        // still has a parent, which would throw IllegalStateException.
        blocks.forEach { blocksContainer.removeView(it) }
        blocks.forEach { blocksContainer.addView(it) }
    }

    // endregion

    // region Errors and messages

    override fun showPriceChangedError(isClosable: Boolean, isBonusChanged: Boolean) {
        priceChangedRow.header.text = getString(
            if (isBonusChanged) R.string.out_of_menu_items_in_cart else R.string.out_of_menu_actual_items_price_message
        )
        // When the row cannot be closed, its close button is hidden, so only hidePriceChangedError
        // removes it. A close tap goes through presenter.onChangedErrorClose rather than hiding
        // the row here.
        priceChangedRow.imageButton.isVisible = isClosable
        priceChangedRow.root.visibility = View.VISIBLE
    }

    override fun hidePriceChangedError() {
        priceChangedRow.root.visibility = View.GONE
    }

    override fun showCdpOrderCheckError(message: String) {
        cdpErrorRow.header.text = message
        cdpErrorRow.root.visibility = View.VISIBLE
    }

    override fun hideCdpOrderCheckError() {
        cdpErrorRow.root.visibility = View.GONE
    }

    override fun showInfoMessage(message: Message) {
        messageController.showInfoMessage(message)
    }

    override fun showErrorMessage(message: Message) {
        messageController.showErrorMessage(message)
    }

    // endregion

    // region Navigation

    override fun closeCart() {
        _listener?.closeCart()
    }

    override fun openNextScreen() {
        // Marks one step as completed, then switches the host to position 1, the details step.
        _listener?.updateCompletedStepsCount(1, false)
        _listener?.setCurrentFragmentPosition(1)
    }

    override fun scrollToTop() {
        scrollView.scrollTo(0, 0)
    }

    override fun showAddDeliveryAddressScreen() {
        startActivityForResult(
            DeliveryAddAddressActivity.getAddAddressIntent(requireContext(), EventSource.CART_STEP_1),
            ADD_ADDRESS_REQUEST,
        )
    }

    override fun showDeliveryGradesPopup(deliveryData: DeliveryData) {
        // Shown through childFragmentManager, so the dialog belongs to this fragment rather than
        // to the activity.
        DeliveryGradesSlideDownDialog.newInstance(deliveryData)
            .show(childFragmentManager, DeliveryGradesSlideDownDialog.getTag())
    }

    override fun showServiceFeePopup() {
        _listener?.showServiceFee()
    }

    override fun editItem(dish: IDish, sourceType: SourceType) {
        DishDetailsSlideDownDialog.newInstance(DishDetailScreenMode.Edit, sourceType, EventSource.CART_STEP_1, dish)
            .show(childFragmentManager, DishDetailsSlideDownDialog.TAG)
    }

    override fun openCouponScreen(offerPosition: IDish, isOneOfPromoDishes: Boolean) {
        val intent = Intent(requireContext(), CouponAssemblyActivity::class.java).apply {
            putExtra("extra_selected_coupon", offerPosition)
            putExtra("EXTRA_SOURCE_TYPE", SourceType.CART)
            putExtra("EXTRA_EVENT_SOURCE", EventSource.CART_STEP_1)
            putExtra("extra_is_item_add_click", isOneOfPromoDishes)
            putExtra("extra_can_show_upsale_flag", false)
        }
        // The result returns under COUPON_REQUEST and reaches presenter.onOtherActivityClosed
        // through onActivityResult.
        startActivityForResult(intent, COUPON_REQUEST)
    }

    // endregion
}
