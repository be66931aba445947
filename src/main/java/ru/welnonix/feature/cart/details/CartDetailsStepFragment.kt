/*
 * Shows the cart step where the customer reviews delivery or take-out details and moves on to
 * payment. A Moxy presenter drives the screen. It pushes a CartDetailsUiState into setState, which
 * hands each part to a helper that fills a price row, the service fee, the delivery time or the
 * pay button total, and switches between the delivery and take-out blocks. The host activity must
 * implement the cart activity interface. It is captured in onActivityCreated and then handles
 * loaders, popups and step navigation. The delivery child fragment reports address choices back
 * here, and they are forwarded to the presenter, while resume and stop are passed on to the
 * presenter as well.
 */
package ru.welnonix.feature.cart.details

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Provider as PresenterProvider
import ui.insets.observeImeVisibility
import javax.inject.Inject
import keyboard.KeyboardHeightProvider
import kotlin.jvm.JvmStatic
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import app.navigation.SlideDownHost
import ru.welnonix.R
import ru.welnonix.common.message_controller.MessageController
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.databinding.CartThreeStepDetailsStepFragmentBinding
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.domain.model.CartCost
import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.domain.model.order.DeliveryData
import ru.welnonix.domain.model.order.cart.CartDeliveryState
import ru.welnonix.model.api.api_impl.UserDeliveryAddress
import ru.welnonix.feature.base.BaseFragment
import ru.welnonix.feature.cart.CartActivityView as ICartThreeStepFragmentListener
import ru.welnonix.feature.cart.common.DeliveryGradesSlideDownDialog
import ru.welnonix.feature.cart.details.delivery.details.CartDetailStepDeliveryFragment
import ru.welnonix.feature.cart.details.delivery.details.CartDeliveryDetailsView
import ru.welnonix.feature.cart.details.delivery.minorder.CartDeliveryMinOrderPriceSlideDownDialog
import ru.welnonix.feature.cart.details.take_out.CartDetailsStepTakeOutFragment
import ru.welnonix.util.ModelUtil

/**
 * Serves two callers: as CartDetailsView it receives presenter commands, and as
 * CartDeliveryDetailsView it is the listener handed to the delivery child fragment.
 */
@AndroidEntryPoint(BaseFragment::class)
class CartDetailsStepFragment :
    Hilt_CartDetailsStepFragment(),
    CartDetailsView,
    CartDeliveryDetailsView,
    SlideDownHost {
    companion object {
        @JvmStatic
        val TAG: String = CartDetailsStepFragment::class.java.simpleName

        /**
         * Takes no arguments and sets no bundle, so all screen content comes from the presenter
         * through setState.
         */
        @JvmStatic
        fun newInstance(): CartDetailsStepFragment = CartDetailsStepFragment()
    }

    /**
     * The delegate binds to the fragment's existing view, so binding may only be touched while
     * that view exists, from onViewCreated until onDestroyView.
     */
    private val binding by viewBinding(CartThreeStepDetailsStepFragmentBinding::bind)

    /**
     * Stays null until onActivityCreated; every use goes through ?. so calls made before then are
     * silently dropped.
     */
    private var _listener: ICartThreeStepFragmentListener? = null

    @InjectPresenter
    lateinit var presenter: CartDetailsStepPresenter

    @Inject
    lateinit var messageController: MessageController

    @Inject
    lateinit var presenterProvider: PresenterProvider<CartDetailsStepPresenter>

    /**
     * Moxy calls this to create the presenter, so the Hilt-provided presenterProvider must already
     * be injected at that point.
     */
    @ProvidePresenter
    fun providePresenter(): CartDetailsStepPresenter = presenterProvider.get()

    private var keyboardHeightProvider: KeyboardHeightProvider? = null
    /**
     * Both child references are null when the layout holds no fragment with the matching id.
     */
    private var takeOutFragment: CartDetailsStepTakeOutFragment? = null
    private var deliveryChildFragment: CartDetailStepDeliveryFragment? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Fails fast with IllegalStateException if the host activity does not implement the cart
        // activity interface, because loaders, popups and navigation all go through it.
        _listener = if (activity is ICartThreeStepFragmentListener) {
            activity as ICartThreeStepFragmentListener?
        } else {
            throw IllegalStateException("Activity must be implemented ICartThreeStepFragmentListener")
        }
        val fm = childFragmentManager

        // The nullable cast yields null when the fragment is absent but still throws if a fragment
        // of another type holds that id.
        deliveryChildFragment = fm.findFragmentById(R.id.cart_details_step_delivery_fragment) as CartDetailStepDeliveryFragment?
        deliveryChildFragment?.setListener(this)
        takeOutFragment = fm.findFragmentById(R.id.cart_details_step_take_out_fragment) as CartDetailsStepTakeOutFragment?
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated by hand; the binding delegate later binds to this returned view.
        val view: View = inflater.inflate(R.layout.cart_three_step_details_step_fragment, container, false)
        return view
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        initClickListeners()

        // lift the content above the keyboard while it is shown
        observeImeVisibility { keyboardIsVisible, height ->
            if (height > 0) {
                // Adds half the keyboard height as bottom padding and scrolls by the same amount;
                // for example, a height of 800 gives 400 px of padding and a scroll to y = 400.
                binding.cartDeliveryStepScroll.setPadding(
                    binding.cartDeliveryStepScroll.paddingLeft,
                    binding.cartDeliveryStepScroll.paddingTop,
                    binding.cartDeliveryStepScroll.paddingRight,
                    height / 2,
                )
                binding.cartDeliveryStepScroll.scrollTo(0, (height / 2))
            } else {
                // A height of 0 means the keyboard is gone, so the extra bottom padding is
                // removed.
                binding.cartDeliveryStepScroll.setPadding(
                    binding.cartDeliveryStepScroll.paddingLeft,
                    binding.cartDeliveryStepScroll.paddingTop,
                    binding.cartDeliveryStepScroll.paddingRight,
                    0,
                )
            }
        }
    }

    private fun initClickListeners() {
        with(binding) {
            // The first row's close button hides only its error container, while the second row's
            // button hides the whole row.
            firstRow.imageButton.setOnClickListener { firstRow.priceChangedErrorContainer.visibility = View.GONE }
            secondRow.imageButton.setOnClickListener { secondRow.root.visibility = View.GONE }
            payActionButton.setOnClickListener {
                // Guards against clicks when disabled, so the presenter only hears about presses
                // on an enabled button.
                if (payActionButton.isEnabled) {
                    presenter.onActionBtnClick()
                }
            }

            serviceFeeView.setOnInfoButtonClickListener { presenter.onServiceFeeInfoClick() }
            deliveryPriceView.setOnInfoButtonClickListener { presenter.onDetailsDeliveryInfoClick() }
        }
    }

    /**
     * Shows the full and discounted price pair only when a promocode is active and a discounted
     * cost exists; otherwise it shows the plain total with the regular title.
     */
    private fun updateCartOrderSum(
        cartCost: CartCost,
        isPromocodeActive: Boolean,
    ) {
        with(binding.orderPriceView) {
            if (isPromocodeActive && cartCost.cartCostDiscountUi != null) {
                setEndTextDiscountPriceFormatted(
                    cartCost = getString(R.string.cart_ruble_sign, cartCost.cartCostUi),
                    cartCostDiscount = getString(R.string.cart_ruble_sign, cartCost.cartCostDiscountUi),
                )
                setStartText(getString(R.string.cart_order_cost_with_promocode_title))
            } else {
                setEndText(getString(R.string.cart_ruble_sign, cartCost.totalSumUi()))
                setStartText(getString(R.string.three_step_cart_order_cost_title))
            }
        }
    }

    /**
     * The pay button label is the cart title, a space, and then the total formatted through the
     * not_breakable_placeholder string.
     */
    private fun updateCartTotalSum(cartTotalSum: String) {
        val builder = SpannableStringBuilder(getString(R.string.cart_title))
        builder.append(" ")
        builder.append(getString(R.string.not_breakable_placeholder, cartTotalSum))
        binding.payActionButton.setText(builder)
    }

    /**
     * Until the order check is updated the row shows the undefined-cost text; after that it shows
     * the fee with thousands separators inside the ruble-sign format.
     */
    private fun updateServiceFee(
        cartCost: Long,
        isOrderCheckUpdated: Boolean,
    ) = with(binding.serviceFeeView) {
        if (isOrderCheckUpdated) {
            setEndText(
                getString(
                    R.string.cart_ruble_sign,
                    ModelUtil.getThousandsSeparatedString(cartCost),
                ),
            )
        } else {
            setEndText(getString(R.string.three_step_cart_undefined_cost))
        }
    }

    /**
     * Uses the same rule as the service fee: the expected-time text appears only after the order
     * check is updated, and the undefined-cost text is shown before that.
     */
    private fun updateDeliveryInfoTime(
        aboutOrderTime: String,
        isOrderCheckUpdated: Boolean,
    ) = with(binding.detailsDeliveryInfoTimeView) {
        if (isOrderCheckUpdated) {
            setEndText(
                getString(
                    R.string.three_step_expected_time_format,
                    aboutOrderTime,
                ),
            )
        } else {
            setEndText(getString(R.string.three_step_cart_undefined_cost))
        }
    }

    /**
     * The checks run in order. A stale order check shows undefined and returns early. A price of
     * zero or below shows the free text. A promocode without discount shows the full and
     * discounted pair. Any other case shows the plain price.
     */
    private fun updateDeliveryCost(
        deliveryCost: IPrice,
        deliveryCostWithDiscount: IPrice,
        isOrderCheckUpdated: Boolean,
        isPromocodeWithoutDiscount: Boolean,
    ) = with(binding.deliveryPriceView) {
        if (!isOrderCheckUpdated) {
            setEndText(R.string.three_step_cart_undefined_cost)
            return@with
        }

        if (deliveryCost.actualPriceAsLong <= 0) {
            setEndText(R.string.three_step_free_cart_price)
        } else if (isPromocodeWithoutDiscount) {
            // For example, a delivery cost of 199 with a zero discounted cost shows 199 beside the
            // free text, because takeIf drops the formatted zero.
            setEndTextDiscountPriceFormatted(
                cartCost = getString(
                    R.string.cart_ruble_sign,
                    ModelUtil.getThousandsSeparatedString(deliveryCost.actualPriceAsLong),
                ),
                cartCostDiscount =
                    getString(
                        R.string.cart_ruble_sign,
                        ModelUtil.getThousandsSeparatedString(
                            deliveryCostWithDiscount.actualPriceAsLong,
                        ),
                    )
                        .takeIf { !deliveryCostWithDiscount.isZeroValue }
                        ?: getString(R.string.three_step_free_cart_price),
            )
        } else {
            setEndText(
                getString(
                    R.string.cart_ruble_sign,
                    ModelUtil.getThousandsSeparatedString(deliveryCost.actualPriceAsLong),
                ),
            )
        }
    }

    /**
     * Turns shimmer on or off for all four price rows together, so they load and settle as one
     * block.
     */
    private fun updatePayInfoBlockShimmer(isVisible: Boolean) =
        with(binding) {
            deliveryPriceView.isEndShimmerEnabled = isVisible
            orderPriceView.isEndShimmerEnabled = isVisible
            serviceFeeView.isEndShimmerEnabled = isVisible
            detailsDeliveryInfoTimeView.isEndShimmerEnabled = isVisible
        }

    // задаем вью в зависимости от способа получения заказа
    private fun updateViewByDeliveryMode(cartState: CartDetailsUiState) =
        with(binding) {
            // The take-out and delivery roots are mutually exclusive; the delivery price and time
            // rows follow the delivery root.
            takeOutFragmentRoot.visibility = if (cartState.isDelivery) View.GONE else View.VISIBLE
            deliveryFragmentRoot.visibility = if (cartState.isDelivery) View.VISIBLE else View.GONE
            deliveryPriceView.visibility = if (cartState.isDelivery) View.VISIBLE else View.GONE
            // In take-out mode the order sum and the total block appear only when a promocode is
            // active.
            orderPriceView.visibility = if (cartState.isDelivery || cartState.isPromocodeActive) View.VISIBLE else View.GONE
            // The delivery price info button appears only when delivery data exists.
            deliveryPriceView.isInfoVisible = cartState.deliveryData != null
            serviceFeeView.visibility =
                if (cartState.isDelivery && !cartState.cartCost.getFeeCost().isZeroValue) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            detailsDeliveryInfoTimeView.visibility = if (cartState.isDelivery) View.VISIBLE else View.GONE
            detailsDeliveryTotalInfoLayout.visibility =
                if (cartState.isDelivery || cartState.isPromocodeActive) View.VISIBLE else View.GONE
        }

    /**
     * Stops the scroll view and its parents from intercepting the rest of the current touch
     * gesture, so a child view keeps receiving it.
     */
    fun blockCartScrollByMap() {
        binding.cartDeliveryStepScroll.requestDisallowInterceptTouchEvent(true)
    }

    override fun showCdpOrderCheckError(errorText: String) {
        // This shares the first row with showPriceChangedError, so whichever call comes last sets
        // the header.
        binding.firstRow.header.setText(errorText)
        binding.firstRow.priceChangedErrorContainer.visibility = View.VISIBLE
    }

    override fun hideCdpOrderCheckError() {
        binding.firstRow.priceChangedErrorContainer.visibility = View.GONE
    }

    override fun showDeliveryLoading() {
        // Delivery loading is shown by the host activity's loader rather than inside this
        // fragment.
        _listener?.showLoaderFragment()
    }

    override fun hideDeliveryLoading() {
        _listener?.hideLoaderFragment()
    }

    override fun showPromocodeNotAvailableState(message: String) {
        binding.secondRow.header.setText(message)
        binding.secondRow.root.visibility = View.VISIBLE
    }

    override fun onAddressSelected(address: UserDeliveryAddress) {
        presenter.onDeliveryAddressSelected(address)
    }

    override fun showGetAdditionalGoodsPopup() {
        _listener?.showPopupInContainerNow(
            CartDeliveryMinOrderPriceSlideDownDialog.newInstance(),
            CartDeliveryMinOrderPriceSlideDownDialog.TAG,
        )
    }

    override fun showEmptyDeliveryInformationError(deliveryState: CartDeliveryState) {
        _listener?.showEmptyDeliveryInformationError(deliveryState)
    }

    override fun showLoading() {}

    override fun hideLoading() {}

    override fun showDeliveryGradesPopup(deliveryData: DeliveryData) {
        // The dialog is attached to the child fragment manager, so it belongs to this fragment and
        // not the activity.
        DeliveryGradesSlideDownDialog
            .newInstance(deliveryData)
            .show(
                childFragmentManager,
                DeliveryGradesSlideDownDialog.getTag(),
            )
    }

    override fun showErrorMessage(message: Message) {
        messageController.showErrorMessage(message)
    }

    override fun showInfoMessage(message: Message) {
        messageController.showInfoMessage(message)
    }

    override fun showServiceFeePopup() {
        _listener?.showServiceFee()
    }

    override fun showPriceChangedError(
        isDelivery: Boolean,
        isSomeItemUnavailable: Boolean,
    ) {
        // Only in delivery mode does an unavailable item get its own message; take-out always
        // shows the price-changed text.
        if (isDelivery) {
            if (isSomeItemUnavailable) {
                binding.firstRow.header.setText(getString(R.string.out_of_menu_items_in_cart))
            } else {
                binding.firstRow.header.setText(getString(R.string.out_of_menu_actual_items_price_message))
            }
        } else {
            binding.firstRow.header.setText(getString(R.string.out_of_menu_actual_items_price_message))
        }
        binding.firstRow.priceChangedErrorContainer.visibility = View.VISIBLE
    }

    override fun showRestaurantError(string: String) {
        takeOutFragment?.showErrorMessage(string)
    }

    override fun updateCartActionBtnOnDataChanged(enabled: Boolean) {
        // Sets the enabled flag directly and skips the block-reason check done in
        // updateCartActionBtnEnabledState.
        binding.payActionButton.isEnabled = enabled
    }

    override fun onActionBtnEnabled(enabled: Boolean) {
        updateCartActionBtnEnabledState(enabled)
    }

    override fun updateCartActionBtnEnabledState(isEnabled: Boolean) {
        // Runs on the UI thread through the activity; if the fragment is detached, the activity is
        // null and nothing happens.
        activity?.runOnUiThread {
            val buttonState =
                when (presenter.checkPriceBtnState) {
                    CartInteractor.NextButtonBlockReason.NO_BLOCK,
                    CartInteractor.NextButtonBlockReason.BLOCK_BY_MIN_ORDER_PRICE,
                    -> true

                    else -> false
                }
            binding.payActionButton.isEnabled = isEnabled && buttonState
        }
    }

    override fun setState(cartState: CartDetailsUiState) {
        // The row texts are set before the visibility switch, and shimmer and button loading are
        // applied last over the filled rows.
        updateDeliveryInfoTime(cartState.approxDeliveryTime, cartState.isOrderCheckUpdated)
        updateServiceFee(
            cartState.cartCost.getFeeCost().actualPriceAsLong,
            cartState.isOrderCheckUpdated,
        )
        updateDeliveryCost(
            cartState.cartCost.deliveryCost,
            cartState.cartCost.deliveryCostWithDiscount,
            cartState.isOrderCheckUpdated,
            cartState.isPromocodeWithoutDiscount,
        )
        updateViewByDeliveryMode(cartState)
        updateCartOrderSum(cartState.cartCost, cartState.isPromocodeActive)
        // The pay button shows the total including fees, which differs from the order sum row.
        updateCartTotalSum(cartState.cartCost.totalCartCostWithFeesUi())
        updatePayInfoBlockShimmer(cartState.isPayInfoBlockLoading)
        binding.payActionButton.isLoading = cartState.isNextBtnLoading
    }

    fun scrollContentToPosition(scrollTo: Int) {
        binding.cartDeliveryStepScroll.scrollTo(0, scrollTo)
    }

    override fun showCurrentRestaurantNotEqualNearest() {
        _listener?.showCurrentRestaurantNotEqualNearest()
    }

    override fun goToPaymentScreen() {
        // This step reports progress position 1, and the payment screen is opened and recorded as
        // position 2.
        _listener?.openStep(2)
        _listener?.setCurrentFragmentPosition(2)
    }

    override fun onResume() {
        super.onResume()
        _listener?.updateCartProgressBarOnPositionChanged(1)
        // Skips the presenter calls while the lateinit field is not yet set.
        if (::presenter.isInitialized) {
            presenter.onResume()
            // The cart price is rechecked on resume only when the take-out block is visible, which
            // means the last applied state was not delivery.
            if (binding.takeOutFragmentRoot.isVisible) {
                presenter.checkPriceForCart()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        presenter.onStopFragment()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        keyboardHeightProvider?.close()
    }
}
