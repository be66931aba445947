/*
 * Shows the first basket step, the order list, and keeps it in step with a Moxy presenter: the
 * presenter decides what happens, and this view turns its calls into changes on screen, while taps
 * go back to presenter methods. Three sub-layouts (order items, upsale carousel, crowns block) are
 * inflated in onCreateView, kept in binding holders, and only placed on screen when
 * configurateBlockPosition is called. Basket rows are inflated by hand into a container and
 * tracked in holderMap by local id, so later updates, offer swaps and removals can find the
 * existing view instead of rebuilding the list. Delivery cost, grades and the next-sum hint are
 * driven by a BasketDeliveryState value. The host activity must implement
 * IBasketThreeStepFragmentListener; it handles step switching, the clear popup, the service fee
 * popup and closing.
 */
package ru.welnonix.feature.basket.my_order

import analytics.CartStep
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import by.kirich1409.viewbindingdelegate.viewBindingFragment
import dagger.hilt.android.AndroidEntryPoint
import dishdetails.SlideDownVariant
import java.util.ArrayList
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import javax.inject.Provider as PresenterProvider
import ru.welnonix.R
import ru.welnonix.common.message_controller.MessageController
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.common.ui.binding.ViewBindingHolder
import ru.welnonix.domain.model.delivery.grades.DeliveryGrade
import ru.welnonix.common.ui.view_provider.ViewProvider
import ru.welnonix.databinding.BasketCrownsLayoutBinding
import ru.welnonix.databinding.BasketOrderLayoutBinding
import ru.welnonix.databinding.BasketThreeStepMyOrdersStepFragmentBinding
import ru.welnonix.databinding.BasketUpsaleLayoutBinding
import ru.welnonix.domain.interactor.basket.BasketInteractor
import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.domain.model.common.IId
import ru.welnonix.domain.model.common.ILocalId
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.domain.model.order.DeliveryData
import ru.welnonix.domain.model.order.basket.BasketDeliveryOfferItem
import ru.welnonix.domain.model.order.basket.BasketItemDTO
import ru.welnonix.domain.model.order.basket.BasketRecommendedItem
import ru.welnonix.feature.basket.IBasketThreeStepFragmentListener
import ru.welnonix.feature.basket.common.BasketDeliveryState
import ru.welnonix.feature.basket.common.DeliveryGradesSlideDownDialog
import ru.welnonix.feature.cart.my_order.spends_crown.SpendsCrownBlockView
import ru.welnonix.feature.cart.my_order.spends_crown.SpendsCrownState
import ru.welnonix.feature.basket.util.ServiceFeeUpdater
import ru.welnonix.feature.coupon_assembly.CouponAssemblyActivity
import ru.welnonix.feature.delivery.address.edit.DeliveryAddAddressActivity
import ru.welnonix.feature.loyalty.spend_crowns.MainLoyaltyDetailedFragment
import ru.welnonix.feature.menu.dish_details.DishDetailsSlideDownDialog
import ru.welnonix.util.ModelUtil
import ru.welnonix.util.extension.setDynamicClickListener
import ru.welnonix.util.rx.RxUtils

@AndroidEntryPoint(BaseBasketStepFragment::class)
class BasketMyOrderStepFragment : Hilt_BasketMyOrderStepFragment(), AnalyticsEventBuilder, BasketDishListener,
    BasketRecommendedAdapter.OnItemAddClickListener, ViewProvider {

    @Inject
    lateinit var messageController: MessageController

    @InjectPresenter
    lateinit var presenter: BasketMyOrderStepPresenter

    @Inject
    lateinit var presenterProvider: PresenterProvider<BasketMyOrderStepPresenter>

    /**
     * Maps each basket row's local id to the holder that owns its view; removeBasketItem uses it
     * to find and detach a row, and an empty map is what hides the price-changed banner.
     */
    private val holderMap = hashMapOf<ILocalId, BasketItemView<BasketItemDTO>>()

    private val binding by viewBindingFragment<BasketThreeStepMyOrdersStepFragmentBinding>()

    /**
     * Each holder is filled in onCreateView with a layout inflated without a parent; the getters
     * below read it through requireBinding, so they serve the views created for the current view
     * lifecycle.
     */
    private val basketOrderLayoutBindingHolder = ViewBindingHolder<BasketOrderLayoutBinding>()
    private val basketUpsaleLayoutBindingHolder = ViewBindingHolder<BasketUpsaleLayoutBinding>()
    private val basketCrownsLayoutBindingHolder = ViewBindingHolder<BasketCrownsLayoutBinding>()

    private val basketCrownsLayoutBinding: BasketCrownsLayoutBinding
        get() = basketCrownsLayoutBindingHolder.requireBinding()

    private val basketOrderLayoutBinding: BasketOrderLayoutBinding
        get() = basketOrderLayoutBindingHolder.requireBinding()

    /**
     * Built on each updateServiceFee call from the current binding.serviceFeeView, so that call
     * must come after the view is created.
     */
    private val serviceFeeUpdater: ServiceFeeUpdater
        get() = ServiceFeeUpdater(context, null, null, binding.serviceFeeView)

    private val basketUpsaleLayoutBinding: BasketUpsaleLayoutBinding
        get() = basketUpsaleLayoutBindingHolder.requireBinding()

    /**
     * Set from the host activity in onActivityCreated; every call through it is null-safe, so
     * calls made before then do nothing.
     */
    private var _listener: IBasketThreeStepFragmentListener? = null
    /**
     * Created once in onCreate, so it outlives view recreation; onViewCreated attaches it to the
     * new recycler each time.
     */
    private lateinit var _basketRecommendedAdapter: BasketRecommendedAdapter

    /**
     * Inserts the row at the given child index of the items container, so rows appear in the order
     * of the list passed to updateBasketItems. The holder is also stored as the view's tag and in
     * holderMap under the item's local id, which is what lets later updates reach it.
     */
    private fun inflateBasketItem(
        item: BasketItemDTO, isDelivery: Boolean, position: Int
    ) {
        val view = layoutInflater.inflate(
            R.layout.basket_item_layout_of_my_order,
            basketOrderLayoutBinding.basketItemsContainer,
            false
        )

        val holder = BasketDishViewHolder(
            view,
            layoutInflater,
            basketSettings = this,
            presenter::isMaxLimitReached
        )
        view.tag = holder
        holder.bind(item, isDelivery, position)
        holderMap[item.localId] = holder as BasketItemView<BasketItemDTO>
        basketOrderLayoutBinding.basketItemsContainer.addView(view, position)
    }

    /**
     * The offer row is inserted at holderMap.size - 1, counted after the offer has been added to
     * the map: with three holders already tracked, size becomes 4 and the view goes in at index 3,
     * after those rows. Its tap hands the offer to presenter.applyDeliveryOffer.
     */
    private fun inflateDeliveryOfferItem(offer: BasketDeliveryOfferItem) {
        val view = layoutInflater.inflate(
            R.layout.item_basket_delivery_offer,
            basketOrderLayoutBinding.basketItemsContainer,
            false,
        )
        val offerViewHolder = DeliveryOfferViewHolder(view) { clickedOffer ->
            presenter.applyDeliveryOffer(clickedOffer)
        }
        view.tag = offerViewHolder
        offerViewHolder.bind(offer)
        holderMap[offer.localId] = offerViewHolder as BasketItemView<BasketItemDTO>

        basketOrderLayoutBinding.basketItemsContainer.addView(view, holderMap.size - 1)
    }

    private fun setListenersForSpendsBlockView() {
        // The crowns layout's root is itself a SpendsCrownBlockView, so its listeners are set on
        // the binding root directly.
        val spendsCrownBlockView: SpendsCrownBlockView = basketCrownsLayoutBinding.root
        spendsCrownBlockView.setOnAllDishesClickListener {
            // Opens the loyalty screen over main_container and on the back stack, then tells the
            // presenter, in that order.
            addFragmentAddingToBackStack(
                MainLoyaltyDetailedFragment.newInstance(true),
                R.id.main_container,
                false,
                "MainLoyaltyDetailedFragment"
            )
            presenter.onSpendCrownsClicked()
        }
        spendsCrownBlockView.setOnAddDishesClickListener { id: IId ->
            presenter.onKingClubCouponAdded(id)
        }
    }

    /**
     * Replaces any earlier listener, so the info button always reports the delivery data from the
     * latest call.
     */
    private fun setOrderDeliveryInfoClickListener(deliveryData: DeliveryData) {
        binding.deliveryCostView.setOnInfoButtonClickListener {
            presenter.onOrderDeliveryInfoClick(deliveryData)
        }
    }

    private fun setUpsalesRecyclerVisible(isVisible: Boolean) {
        basketUpsaleLayoutBinding.recommendedRecycler.apply {
            visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Any actual price of zero or below, not only exactly zero, is shown as free delivery, which
     * also hides the grades and the hint. Otherwise the whole-unit amount is formatted with
     * thousand separators and the currency string.
     */
    private fun showDeliveryCost(price: GeneralPrice) {
        val price = price.actualPriceAsLong
        if (price <= 0) {
            showFreeDeliveryCost()
        } else {
            binding.deliveryCostView.setEndText(
                getString(
                    R.string.common_text_withCurrency,
                    ModelUtil.getThousandsSeparatedString(price)
                )
            )
        }
    }

    /**
     * Turns the shimmer off first, then fills cost, grades, hint and info button from the same
     * state object.
     */
    private fun showDeliveryData(data: BasketDeliveryState.Data) {
        hideDeliveryShimmer()
        showDeliveryCost(BasketUtils.getActualDeliveryCost(data.deliveryData, data.orderSum))
        updateDeliveryGrades(data.deliveryGrades, data.isMinOrderSumReached, data.minOrderPrice)
        tryToAddDeliveryOptions(data.deliveryData, data.nextGradeInfo)
        binding.deliveryCostView.setInfoVisible(data.isInfoVisible)
    }

    private fun startRecommendsShimmer() {
        basketUpsaleLayoutBinding.recommendsShimmer.apply {
            visibility = View.VISIBLE
            startShimmer()
        }
    }

    private fun stopRecommendsShimmer() {
        basketUpsaleLayoutBinding.recommendsShimmer.apply {
            stopShimmer()
            visibility = View.GONE
        }
    }

    /**
     * Makes the upsale block visible in both cases, so calling this undoes an earlier
     * setVisibleUpsaleBlock(false); the shimmer and the recycler are then swapped so only one of
     * them is shown.
     */
    private fun showShimmer(isShow: Boolean) {
        setVisibleUpsaleBlock(true)
        if (isShow) {
            startRecommendsShimmer()
            setUpsalesRecyclerVisible(false)
        } else {
            setUpsalesRecyclerVisible(true)
            stopRecommendsShimmer()
        }
    }

    /**
     * All view changes are posted to the grades view's queue rather than done now, and the Boolean
     * from post is what is returned. Example: two grades with the minimum reached shows the grades
     * and hides the minimum-sum line; one grade hides the grades; minimum not reached hides the
     * grades and shows the minimum line with minOrderPrice without kopecks.
     */
    private fun updateDeliveryGrades(
        deliveryGrades: List<DeliveryGrade>,
        isMinOrderSumReached: Boolean,
        minOrderPrice: Long
    ): Boolean {
        with(binding) {
            return deliveryGradesBasketView.post {
                deliveryGradesBasketView.updateView(deliveryGrades)
                deliveryGradesBasketView.isVisible =
                    deliveryGrades.size > 1 && isMinOrderSumReached
                minOrderPriceView.isVisible = !isMinOrderSumReached
                minOrderPriceView.setEndText(
                    getString(
                        R.string.common_text_min_sum_in_delivery,
                        ModelUtil.getThousandsSeparatedStringWithoutKopecks(
                            minOrderPrice
                        )
                    )
                )
            }
        }
    }

    private fun hideDeliveryShimmer() {
        binding.deliveryCostView.setEndShimmerEnabled(false)
    }

    private fun showDeliveryShimmer() {
        binding.deliveryCostView.setEndShimmerEnabled(true)
    }

    /**
     * The hint is shown only when the delivery data has options and a next-grade pair exists. Its
     * first placeholder is the pair's second price, formatted with kopecks, and its second
     * placeholder is the pair's first price, formatted without them. The info button listener is
     * set only when options exist.
     */
    private fun tryToAddDeliveryOptions(deliveryData: DeliveryData, nextGradeInfo: Pair<GeneralPrice, GeneralPrice>?) {
        if (deliveryData.options == null) {
            binding.detailsDeliveryNextSumHintTv.visibility = View.GONE
        } else {
            if (nextGradeInfo != null) {
                binding.detailsDeliveryNextSumHintTv.visibility = View.VISIBLE
                binding.detailsDeliveryNextSumHintTv.text = String.format(
                    getString(R.string.delivery_grades_add_to_order_for_free),
                    getString(
                        R.string.common_text_withCurrency,
                        ModelUtil.getThousandsSeparatedString(nextGradeInfo.second.actualPriceAsLong)
                    ),
                    getString(
                        R.string.common_text_withCurrency,
                        ModelUtil.getThousandsSeparatedStringWithoutKopecks(nextGradeInfo.first.actualPriceAsLong)
                    )
                )
            } else {
                binding.detailsDeliveryNextSumHintTv.visibility = View.GONE
            }
            setOrderDeliveryInfoClickListener(deliveryData)
        }
    }

    /**
     * Passes an empty grade list with the minimum marked reached, so both the grades view and the
     * minimum-sum line end up hidden. The info listener is bound to a new empty DeliveryData.
     */
    private fun showFreeDeliveryCost() {
        binding.apply {
            deliveryCostView.setEndText(getString(R.string.common_text_delivery_free))
            hideDeliveryShimmer()
            updateDeliveryGrades(emptyList(), true, 0)
            detailsDeliveryNextSumHintTv.apply {
                this.visibility = View.GONE
            }
            setOrderDeliveryInfoClickListener(DeliveryData())
        }
    }

    // region Interface methods

    override fun changeActionButtonState(isEnable: Boolean) {
        binding.apply {
            // The button is live only if the caller allows it and the presenter reports NO_BLOCK
            // for the price check. When it is not, an empty listener replaces the old one as well
            // as the button being disabled, so a stale click handler cannot fire.
            val isClickEnabled = isEnable && presenter.getCheckPriceBtnState() == BasketInteractor.NextBtnBlockState.NO_BLOCK
            if (isClickEnabled) {
                nextButton.setOnClickListener {
                    presenter.onNextButtonClicked()
                }
            } else {
                nextButton.setOnClickListener { }
            }
            nextButton.isEnabled = isClickEnabled
        }
    }

    override fun closeBasket() {
        _listener?.closeBasket()
    }

    /**
     * Each sub-layout root is added to exactly one container in every branch. Android's addView
     * throws if a child already has a parent, so this must run only once per created view.
     * Example: upsale down and crowns up gives order, crowns, upsale from top to bottom; upsale
     * not down ignores the crowns flag and gives upsale, order, crowns.
     */
    override fun configurateBlockPosition(
        isCartUpsaleDown: Boolean,
        isDishesForCrownsUp: Boolean
    ) {
        with(binding) {
            if (isCartUpsaleDown) {
                topContainer.addView(basketOrderLayoutBinding.root)
                if (isDishesForCrownsUp) {
                    middleContainer.addView(basketCrownsLayoutBinding.root)
                    bottomContainer.addView(basketUpsaleLayoutBinding.root)
                } else {
                    middleContainer.addView(basketUpsaleLayoutBinding.root)
                    bottomContainer.addView(basketCrownsLayoutBinding.root)
                }
            } else {
                topContainer.addView(basketUpsaleLayoutBinding.root)
                middleContainer.addView(basketOrderLayoutBinding.root)
                bottomContainer.addView(basketCrownsLayoutBinding.root)
            }
        }
    }

    override fun editItem(sourceType: SourceType?) {
        val dialog = DishDetailsSlideDownDialog.newInstance(
            SlideDownVariant.Edit, sourceType, CartStep.CART_STEP_1
        )
        dialog.show(
            childFragmentManager,
            DishDetailsSlideDownDialog.TAG
        )
    }

    override fun hidePriceChangedError() {
        basketOrderLayoutBinding.priceChangedError.priceChangedContainer.visibility = View.GONE
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Fails fast if the host cannot receive step events, since the step switching, the clear
        // popup and closing all go through this listener.
        if (activity is IBasketThreeStepFragmentListener) {
            _listener = activity as IBasketThreeStepFragmentListener
        } else {
            throw IllegalStateException("Activity must be implemented IBasketThreeStepFragmentListener")
        }
    }

    /**
     * Only the add-address request is told apart; every other request code, including the coupon
     * screen's, goes to onOtherActivityClosed. The result code is not checked in either case.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ADD_ADDRESS_REQUEST) {
            presenter.handleAddedAddress()
        } else {
            presenter.onOtherActivityClosed()
        }
    }

    /**
     * Shows the shimmer at once and marks the item as coming from recommendations before the
     * presenter sees it; setRecommendedItems with a non-empty list later hides the shimmer.
     */
    override fun onAddRecommendedItemClick(good: BasketItemDTO) {
        showShimmer(true)
        good.fromRecommends = true
        presenter.onRecommendedGoodItemPlusClick(good)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _basketRecommendedAdapter = BasketRecommendedAdapter(R.layout.basket_upsale_dish_item, this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The holders are initialized before the main layout is inflated, and their sub-layouts
        // are not attached anywhere yet; configurateBlockPosition later puts them into the top,
        // middle and bottom containers.
        basketOrderLayoutBindingHolder.initialize(viewLifecycleOwner) {
            BasketOrderLayoutBinding.inflate(inflater)
        }

        basketUpsaleLayoutBindingHolder.initialize(viewLifecycleOwner) {
            BasketUpsaleLayoutBinding.inflate(inflater)
        }

        basketCrownsLayoutBindingHolder.initialize(viewLifecycleOwner) {
            BasketCrownsLayoutBinding.inflate(inflater)
        }

        return inflater.inflate(R.layout.basket_three_step_my_orders_step_fragment, container, false)
    }

    override fun onEditItemClick(dish: BasketItemDTO, position: Int) {
        presenter.onEditItemClick(dish, position)
    }

    override fun onExpandableDishItemClick(dish: BasketItemDTO, position: Int) {
        presenter.onDishItemClick(dish, position)
    }

    override fun onMinusItemClick(dish: BasketItemDTO, position: Int) {
        presenter.onGoodItemMinusClick(dish, position)
    }

    override fun onPlusItemClick(dish: BasketItemDTO, position: Int) {
        presenter.onGoodItemPlusClick(dish, position)
    }

    override fun onRemoveDishItemClick(dish: BasketItemDTO, position: Int) {
        presenter.onRemoveItem(dish, position)
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
        // Reports position 0 to the host's progress bar, the index of this step; openNextScreen
        // moves the host to index 1.
        _listener?.updateBasketProgressBarOnPositionChanged(0)
    }

    override fun onStop() {
        super.onStop()
        presenter.onStopFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Ignores repeated taps for 500 ms after the clear basket popup is requested
        var isBlocked = false
        // The flag is local to this view creation, so each new view starts unblocked.
        basketOrderLayoutBinding.clearBasketButton.setOnClickListener {
            if (!isBlocked) {
                isBlocked = true
                _listener?.showClearBasketPopup()
                RxUtils.runDelayed({ isBlocked = false }, 500)
            }
        }

        // The adapter starts empty and the recycler hidden; the recycler only becomes visible when
        // showShimmer(false) runs.
        _basketRecommendedAdapter.setDishes(ArrayList())
        (basketUpsaleLayoutBinding.recommendedRecycler.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        with(basketUpsaleLayoutBinding.recommendedRecycler) {
            layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            adapter = _basketRecommendedAdapter
            visibility = View.GONE
        }
        basketOrderLayoutBinding.priceChangedError.priceChangedCloseButton.setOnClickListener {
            presenter.onChangedErrorClose()
        }
        // Sets the initial button state, which still depends on the presenter's price-check state.
        changeActionButtonState(true)
        binding.serviceFeeView.setOnInfoButtonClickListener {
            presenter.onServiceFeeInfoClick()
        }
        basketUpsaleLayoutBinding.shimmerItems.shimmerItemsContainer.children.forEach { view1 ->
            view1.setDynamicClickListener()
        }
        // Leaves the upsale block showing the shimmer until setRecommendedItems reports the loaded
        // list.
        showShimmer(true)
        setListenersForSpendsBlockView()
    }

    override fun openCouponScreen() {
        val intent = Intent(requireContext(), CouponAssemblyActivity::class.java)
        intent.putExtra("extra_can_show_upsale_flag", false)
        // Request code 10 is not ADD_ADDRESS_REQUEST, so its return is handled by
        // presenter.onOtherActivityClosed.
        startActivityForResult(intent, 10)
    }

    override fun openNextScreen() {
        _listener?.switchToFragment(1)
        _listener?.setCurrentFragmentPosition(1)
    }

    @ProvidePresenter
    fun providePresenter(): BasketMyOrderStepPresenter = presenterProvider.get()

    /**
     * An unknown id removes nothing, but the emptiness check still runs, so the banner is hidden
     * whenever no rows are tracked.
     */
    override fun removeBasketItem(localId: ILocalId) {
        val basketOrder = basketOrderLayoutBinding
        holderMap[localId]?.let {
            basketOrder.basketItemsContainer.removeView(it.binding.root)
            holderMap.remove(localId)
        }
        if (holderMap.isEmpty()) {
            hidePriceChangedError()
        }
    }

    override fun scrollToTop() {
        binding.scrollView.scrollTo(0, 0)
    }

    /**
     * An empty list hides the whole upsale block, shimmer included; a non-empty one stops the
     * shimmer and shows the carousel.
     */
    override fun setRecommendedItems(items: List<BasketRecommendedItem>) {
        _basketRecommendedAdapter.setDishes(items)
        if (items.isEmpty()) {
            setVisibleUpsaleBlock(false)
        } else {
            showShimmer(false)
        }
    }

    override fun setSpendsCrownBlockState(spendsCrownState: SpendsCrownState) {
        basketCrownsLayoutBinding.root.bindData(spendsCrownState)
    }

    override fun setSpendsCrownBlockVisible(isVisible: Boolean) {
        basketCrownsLayoutBinding.root.isVisible = isVisible
    }

    fun setVisibleUpsaleBlock(isVisible: Boolean) {
        basketUpsaleLayoutBinding.root.isVisible = isVisible
    }

    override fun showAddDeliveryAddressScreen() {
        startActivityForResult(
            DeliveryAddAddressActivity.createIntent(
                requireContext()
            ),
            ADD_ADDRESS_REQUEST
        )
    }

    override fun showDeliveryGradesPopup(deliveryData: DeliveryData) {
        DeliveryGradesSlideDownDialog(deliveryData)
            .show(
                childFragmentManager,
                DeliveryGradesSlideDownDialog.TAG
            )
    }

    override fun showDeliveryInfoContainer(isDelivery: Boolean) {
        binding.orderDeliveryContainer.isVisible = isDelivery
    }

    override fun showErrorMessage(message: Message) {
        messageController.showError(message)
    }

    override fun showInfoMessage(message: Message) {
        messageController.showInfo(message)
    }

    override fun showPriceChangedError(isDelivery: Boolean, isSomeItemUnavailable: Boolean) {
        basketOrderLayoutBinding.priceChangedError.apply {
            // The delivery wording is used only when both flags are true; any other combination
            // gets the pick-up wording.
            if (isDelivery && isSomeItemUnavailable) {
                priceChangedText.text =
                    getString(R.string.basket_price_changed_delivery)
            } else {
                priceChangedText.text =
                    getString(R.string.basket_price_changed_pickUp)
            }
            priceChangedContainer.visibility = View.VISIBLE
        }
    }

    override fun showServiceFeePopup() {
        _listener?.showServiceFee()
    }

    /**
     * The holder is looked up on the calling thread, but the update runs on the UI thread; a null
     * position becomes 0, and an item with no tracked holder is skipped.
     */
    override fun updateBasketItem(item: BasketItemDTO, isDelivery: Boolean, position: Int?) {
        val holder = holderMap[item.localId]
        activity?.runOnUiThread {
            holder?.updateMutableData(item, isDelivery, position ?: 0)
        }
    }

    /**
     * Rows are matched by local id: existing ones are updated in place with their list index, and
     * unknown ones are inflated at that index. Offer items are removed first so they are always
     * rebuilt. Example: [A, B] with only A tracked updates A at 0 and inflates B at 1.
     */
    override fun updateBasketItems(items: List<BasketItemDTO>, isDelivery: Boolean) {
        items.forEachIndexed { index, dto ->
            if (dto.isOffer) {
                removeBasketItem(dto.localId)
            }
            holderMap[dto.localId]?.updateMutableData(dto, isDelivery, index)
                ?: inflateBasketItem(dto, isDelivery, index)
        }
    }

    override fun updateBasketOrderSum(price: IPrice) {
        binding.orderSumView.setEndText(
            getString(
                R.string.common_text_withCurrency,
                ModelUtil.getThousandsSeparatedString(price.actualPriceAsLong)
            )
        )
    }

    override fun updateBasketTotalSum(price: IPrice) {
        // The button text is the confirm label, a space, then the total formatted into the money
        // pattern.
        binding.nextButton.text = SpannableStringBuilder(getString(R.string.common_confirm_order))
            .append(" ")
            .append(getString(R.string.common_confirm_order_with_money_pattern, ModelUtil.getThousandsSeparatedString(price.actualPriceAsLong)))
    }

    override fun updateDeliveryData(state: BasketDeliveryState) {
        when (state) {
            is BasketDeliveryState.Data -> showDeliveryData(state)
            is BasketDeliveryState.Loading -> showDeliveryShimmer()
            is BasketDeliveryState.Free,
            is BasketDeliveryState.Error -> {
                showFreeDeliveryCost()
                binding.deliveryCostView.setInfoVisible(false)
            }
        }
    }

    override fun updateDeliveryOfferItem(
        item: BasketDeliveryOfferItem,
        isDelivery: Boolean,
        position: Int?
    ) {
        // Removing before inflating keeps one view per offer id; inflateDeliveryOfferItem then
        // puts it at the end of the tracked rows.
        activity?.runOnUiThread {
            removeBasketItem(item.localId)
            inflateDeliveryOfferItem(item)
        }
    }

    override fun updateRecommendedItemsOnItemChanged(item: BasketItemDTO) {
        _basketRecommendedAdapter.updateDishIfNeeded(item)
    }

    override fun updateRecommendedItemsOnItemRemoved(goodId: ILocalId) {
        _basketRecommendedAdapter.updateDishOnItemRemovedFromBasket(goodId)
    }

    override fun updateServiceFee(serviceFee: Long?) {
        // Each call builds a new updater through the getter above.
        serviceFeeUpdater.update(serviceFee)
    }

    override fun updateWelcomeOfferInformer(
        isAvailable: Boolean,
        isEnoughFundsInOrder: Boolean,
        missingFunds: String
    ) {
        binding.welcomeOfferInformerView.render(isAvailable, isEnoughFundsInOrder, missingFunds)
    }

    // endregion

    companion object {
        @JvmStatic
        val TAG: String = BasketMyOrderStepFragment::class.java.simpleName

        const val EXPANDABLE_LAYOUT_ANIMATION_DURATION: Long = 1000

        /**
         * Kept distinct from the coupon screen's code 10 so onActivityResult can route the address
         * result on its own.
         */
        private const val ADD_ADDRESS_REQUEST = 10004

        @JvmStatic
        fun newInstance(): BasketMyOrderStepFragment {
            return BasketMyOrderStepFragment()
        }
    }
}
