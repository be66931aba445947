/*
 * Shows the details step of a three-step basket flow: the order sum, delivery cost and time, the
 * service fee and the confirm button, with either a delivery block or a take-out block visible. A
 * Moxy presenter drives the screen through the BasketDetailsStepView callbacks. The host activity
 * must implement IBasketThreeStepFragmentListener; it handles popups, loaders, the progress bar
 * and the move to the payment step. The delivery child fragment reports the chosen address and
 * comment back through this fragment to the presenter. While the keyboard is open, the delivery
 * block gets extra bottom padding, and both the keyboard provider and the service fee updater are
 * released in onDestroyView.
 */
package ru.welnonix.feature.basket.details

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible

import by.kirich1409.viewbindingdelegate.viewBinding

import dagger.hilt.android.AndroidEntryPoint

import databinding.BasketThreeStepDetailsStepFragmentBinding

import javax.inject.Inject

import moxy.MvpAppCompatFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.welnonix.R
import ru.welnonix.common.message_controller.MessageController
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.common.ui.view_provider.ViewProvider
import ru.welnonix.domain.interactor.basket.BasketInteractor
import ru.welnonix.domain.model.delivery.DeliveryDataPresentation
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.domain.model.order.DeliveryData
import ru.welnonix.domain.model.order.basket.BasketDeliveryState
import ru.welnonix.model.api.api_impl.UserDeliveryAddress
import ru.welnonix.feature.basket.IBasketThreeStepFragmentListener
import ru.welnonix.feature.basket.common.DeliveryGradesSlideDownDialog
import ru.welnonix.feature.basket.details.delivery.BasketDeliveryMinOrderPriceSlideDownDialog
import ru.welnonix.ui.fragment.basket_three_step.BasketDetailStepDeliveryFragment
import ru.welnonix.feature.basket.details.take_out.BasketDetailsStepTakeOutFragment
import ru.welnonix.feature.basket.util.ServiceFeeUpdater
import ru.welnonix.util.ModelUtil

import v4.KeyboardHeightProvider

import javax.inject.Provider as PresenterProvider

/**
 * Hilt generates the Hilt_ base class on top of MvpAppCompatFragment and injects the fields in
 * onAttach, so presenterProvider is ready when Moxy calls providePresenter during onCreate.
 */
@AndroidEntryPoint(MvpAppCompatFragment::class)
class BasketDetailsStepFragment : Hilt_BasketDetailsStepFragment(),
    BasketDetailsStepView,
    BasketDetailStepDeliveryFragment.BasketDetailStepDeliveryListener,
    ViewProvider {

    /**
     * Moxy creates this presenter through providePresenter and keeps it across configuration
     * changes.
     */
    @InjectPresenter
    lateinit var presenter: BasketDetailsStepPresenter

    /**
     * Read only by providePresenter, so the presenter comes from the Hilt graph.
     */
    @Inject
    lateinit var presenterProvider: PresenterProvider<BasketDetailsStepPresenter>

    @Inject
    lateinit var messageController: MessageController

    /**
     * Backing field for serviceFeeUpdater. It is null before the first fee update and again after
     * onDestroyView.
     */
    private var serviceFeeUpdaterInstance: ServiceFeeUpdater? = null

    /**
     * Created on first use because the service fee view exists only once the view is created; the
     * first update must come after that. Dropped in onDestroyView so each new view gets its own.
     */
    private val serviceFeeUpdater: ServiceFeeUpdater
        get() = serviceFeeUpdaterInstance ?: ServiceFeeUpdater(
            context,
            null,
            null,
            binding.serviceFeeView
        ).also { serviceFeeUpdaterInstance = it }

    /**
     * Bound to the view inflated in onCreateView, so it may only be read while that view exists.
     */
    private val binding: BasketThreeStepDetailsStepFragmentBinding by viewBinding(
        BasketThreeStepDetailsStepFragmentBinding::bind
    )

    /**
     * Assigned in onActivityCreated. Until then, every listener?. call is skipped.
     */
    private var listener: IBasketThreeStepFragmentListener? = null

    /**
     * Looked up from the child fragment manager in onActivityCreated. It stays null if the layout
     * holds no fragment with that id.
     */
    private var deliveryBlockFragment: BasketDetailStepDeliveryFragment? = null
    private var takeOutBlockFragment: BasketDetailsStepTakeOutFragment? = null

    /**
     * Kept so that onDestroyView can close the provider started for the current view.
     */
    private var keyboardHeightProvider: KeyboardHeightProvider? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The local copy is what the click lambdas below capture.
        val binding = binding
        super.onViewCreated(view, savedInstanceState)

        binding.priceChangedError.closeButton.setOnClickListener { hidePriceChangedError() }
        binding.basketActionButton.setOnClickListener {
            if (binding.basketActionButton.isEnabled) {
                presenter.onActionButtonClick()
            }
        }

        binding.serviceFeeView.setOnInfoButtonClickListener {
            presenter.onServiceFeeInfoClick()
        }

        // Runs once for each created view, so each view gets its own provider.
        initKeyboardProvider()
    }

    private fun initKeyboardProvider() {
        val binding = binding
        KeyboardHeightProvider(requireActivity()).apply {
            setKeyboardHeightListener(object : KeyboardHeightProvider.KeyboardHeightListener {
                override fun onKeyboardHeightChanged(
                    height: Int,
                    @Suppress("UNUSED_PARAMETER")
                    orientation: Int
                ) {
                    with(binding) {
                        val container = deliveryFragmentRoot ?: return
                        // Example: a keyboard height of 800 gives the delivery block a bottom
                        // padding of 400. The scroll is posted so that it runs after the layout
                        // pass that applies that padding.
                        if (height > 0) {
                            scrollView.post {
                                scrollView.scrollTo(0, keyboardScrollAnchor.bottom)
                            }
                            container.setPadding(
                                container.paddingLeft,
                                container.paddingTop,
                                container.paddingRight,
                                height / 2
                            )
                        } else {
                            // A height of zero or less means the keyboard is closed, so the extra
                            // padding is removed.
                            container.setPadding(
                                container.paddingLeft,
                                container.paddingTop,
                                container.paddingRight,
                                0
                            )
                        }
                    }
                }
            })

            // Starts reporting height changes; close() in onDestroyView stops it.
            start()
        }.also {
            keyboardHeightProvider = it
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A host without the listener interface fails right away instead of silently losing the
        // popup and navigation calls.
        if (activity is IBasketThreeStepFragmentListener) {
            listener = activity as IBasketThreeStepFragmentListener
        } else {
            throw IllegalStateException("Activity must be implemented IBasketThreeStepFragmentListener")
        }

        // The child fragments come from the inflated layout, so this lookup must run after the
        // view exists. The delivery block reports back here, and this fragment forwards to the
        // presenter.
        childFragmentManager.run {
            deliveryBlockFragment = findFragmentById(R.id.deliveryBlockFragment) as BasketDetailStepDeliveryFragment?
            deliveryBlockFragment?.setListener(this@BasketDetailsStepFragment)

            takeOutBlockFragment =
                findFragmentById(R.id.takeOutBlockFragment) as BasketDetailsStepTakeOutFragment?
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.basket_three_step_details_step_fragment, container, false)
    }

    override fun onResume() {
        super.onResume()

        // Position 1 marks this step on the host progress bar; goToPaymentScreen uses 2 for the
        // next step.
        listener?.updateBasketProgressBarOnPositionChanged(1)

        // The check guards against a presenter that Moxy has not set yet. The take-out callback
        // fires only when updateViewByDeliveryMode last chose take-out mode.
        if (::presenter.isInitialized) {
            presenter.onResume()

            if (binding.takeOutFragmentRoot.isVisible) {
                presenter.onTakeOutResumed()
            }
        }
    }

    override fun onStop() {
        super.onStop()

        presenter.onStopFragment()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The updater is dropped because it holds the old view's serviceFeeView; the next update
        // builds a new one against the new binding.
        keyboardHeightProvider?.close()
        serviceFeeUpdaterInstance = null
    }

    /**
     * Calls from the delivery block go through the same checkPriceBtnState gating as calls from
     * the presenter.
     */
    override fun onActionBtnEnabled(enabled: Boolean) {
        updateBasketActionBtnEnabledState(enabled)
    }

    @ProvidePresenter
    fun providePresenter(): BasketDetailsStepPresenter = presenterProvider.get()

    /**
     * Restaurant errors appear inside the take-out block and are dropped if that block is absent.
     */
    override fun showRestaurantError(string: String) {
        takeOutBlockFragment?.showErrorMessage(string)
    }

    override fun showErrorMessage(message: Message) {
        messageController.showErrorMessage(message)
    }

    override fun showInfoMessage(message: Message) {
        messageController.showInfoMessage(message)
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showCurrentRestaurantNotEqualNearest() {
        listener?.showCurrentRestaurantNotEqualNearest()
    }

    override fun showEmptyDeliveryInformationError(state: BasketDeliveryState) {
        listener?.showEmptyDeliveryInformationError(state)
    }

    /**
     * Calling this on the scroll view sets its own disallow-intercept flag and passes it up to its
     * parents. They then stop stealing the current gesture, so a map inside can be dragged.
     * ViewGroup clears the flag on the next ACTION_DOWN.
     */
    fun blockBasketScrollByMap() {
        binding.scrollView.requestDisallowInterceptTouchEvent(true)
    }

    /**
     * The thousands-separated form of actualPriceAsLong is placed into the roubles-sign template.
     */
    override fun updateBasketOrderSum(price: IPrice) {
        binding.orderSumView.setEndText(
            getString(
                R.string.common_number_with_roubles_sign,
                ModelUtil.getThousandsSeparatedString(price.actualPriceAsLong)
            )
        )
    }

    /**
     * Public entry point for callers outside the view interface; it does the same as
     * updateBasketTotalSum.
     */
    fun updateTotalSum(price: IPrice) {
        updateBasketTotalSum(price)
    }

    /**
     * The button text is the confirm label, a space and the formatted total, in that order.
     */
    override fun updateBasketTotalSum(price: IPrice) {
        val totalSumString = getString(R.string.basket_confirm_order)
        binding.basketActionButton.text = SpannableStringBuilder(
            totalSumString
        ).append(" ").append(
            getString(
                R.string.basket_price_container_price,
                ModelUtil.getThousandsSeparatedString(price.actualPriceAsLong)
            )
        )
    }

    override fun updateBasketActionBtnEnabledState(isEnabled: Boolean) {
        // Nothing happens while the fragment is detached (activity is null). The button is enabled
        // only if the caller passes true and the presenter's checkPriceBtnState is NO_BLOCK or
        // BLOCK_BY_MIN_ORDER_PRICE. For example, true with any other state still disables it.
        activity?.runOnUiThread {
            binding.basketActionButton.isEnabled =
                isEnabled && (presenter.checkPriceBtnState == BasketInteractor.NextBtnBlockState.NO_BLOCK || presenter.checkPriceBtnState == BasketInteractor.NextBtnBlockState.BLOCK_BY_MIN_ORDER_PRICE)
        }
    }

    override fun updateBasketActionBtnOnDataChanged(enabled: Boolean) {
        // Unlike updateBasketActionBtnEnabledState, this sets the state directly, without
        // consulting checkPriceBtnState.
        binding.basketActionButton.isEnabled = enabled
    }

    override fun showPriceChangedError(isDelivery: Boolean, isSomeItemUnavailable: Boolean) {
        binding.priceChangedError.apply {
            // The additional-goods wording is used only when both flags are true; every other
            // combination gets the plain price-changed text.
            priceChangedText.text = if (isDelivery && isSomeItemUnavailable) {
                getString(R.string.basket_price_changed_additional_goods_notification)
            } else {
                getString(R.string.basket_price_changed_notification)
            }
            priceChangedContainer?.visibility = View.VISIBLE
        }
    }

    override fun hidePriceChangedError() {
        // Also called by the banner's close button, which is wired in onViewCreated.
        binding.priceChangedError.priceChangedContainer.visibility = View.GONE
    }

    /**
     * scrollTo takes an absolute vertical offset in pixels, not a delta.
     */
    fun scrollContentToPosition(scrollTo: Int) {
        binding.scrollView?.scrollTo(0, scrollTo)
    }

    override fun showDeliveryInfoPopup() {
        listener?.showDeliveryInfoPopup()
    }

    override fun showServiceFeePopup() {
        listener?.showServiceFee()
    }

    /**
     * The first call creates the updater through the serviceFeeUpdater getter.
     */
    override fun updateServiceFee(serviceFee: Long?) {
        serviceFeeUpdater.update(serviceFee)
    }

    /**
     * This popup is shown through the host's container, whereas the delivery grades dialog below
     * uses this fragment's childFragmentManager.
     */
    override fun showGetAdditionalGoodsPopup() {
        listener?.let {
            it.showPopupInContainer(
                BasketDeliveryMinOrderPriceSlideDownDialog.newInstance(),
                BasketDeliveryMinOrderPriceSlideDownDialog.TAG
            )
        }
    }

    override fun showDeliveryGradesPopup(deliveryData: DeliveryData) {
        DeliveryGradesSlideDownDialog(deliveryData).show(
            childFragmentManager,
            DeliveryGradesSlideDownDialog.TAG
        )
    }

    override fun showDeliveryLoading() {
        listener?.showLoaderFragment()
    }

    override fun hideDeliveryLoading() {
        listener?.hideLoaderFragment()
    }

    /**
     * Both host calls receive the same step index, first to switch the fragment and then to record
     * it as current.
     */
    override fun goToPaymentScreen() {
        // Payment step position
        listener?.changeFragmentPosition(2)
        listener?.setCurrentFragmentPosition(2)
    }

    override fun updateDeliveryInfo(deliveryPresentation: DeliveryDataPresentation) {
        deliveryBlockFragment?.updateDeliveryData(deliveryPresentation)
    }

    /**
     * The total is read from the presenter before the blocks are switched, so the button label is
     * set even if no delivery data arrives.
     */
    override fun initViewByDeliveryMode(isDelivery: Boolean) {
        updateBasketTotalSum(presenter.getBasketTotalPrice())
        updateViewByDeliveryMode(isDelivery)
    }

    /**
     * With delivery data, this fills in the cost, divider, order sum and info click for that data.
     * Without it, the info click gets a default DeliveryData, and the cost row is filled from a
     * default GeneralPrice only on error. The time is set in both cases, and the presenter is
     * notified last.
     */
    override fun updateDeliveryRestaurantData(approxDeliveryTime: String, deliveryData: DeliveryData?, basketPrice: IPrice, isError: Boolean) {
        if (deliveryData != null) {
            applyDeliveryCost(deliveryData.amount)
            setupDividerVisibility()
            updateBasketOrderSum(basketPrice)
            setOrderDeliveryInfoClickListener(deliveryData)
        } else {
            // Default values
            setOrderDeliveryInfoClickListener(DeliveryData())

            if (isError) {
                applyDeliveryCost(GeneralPrice())
            }
        }

        setDeliveryInfoTime(approxDeliveryTime)

        presenter.onDeliveryRestaurantDataUpdated()
    }

    /**
     * This also makes the cost row visible. Example: an actual price of 0 or less shows the free
     * label, while 250 shows the formatted 250 with the roubles sign.
     */
    private fun applyDeliveryCost(price: GeneralPrice) {
        binding.deliveryPriceView.isVisible = true

        val deliveryCost = if (price.actualPriceAsLong <= 0L) {
            getString(R.string.basket_details_free)
        } else {
            getString(
                R.string.common_number_with_roubles_sign,
                ModelUtil.getThousandsSeparatedString(price.actualPriceAsLong)
            )
        }

        binding.deliveryPriceView.setEndText(deliveryCost)
    }

    override fun onAddressSelected(address: UserDeliveryAddress) {
        presenter.onDeliveryAddressSelected(address)
    }

    override fun onCommentEntered(comment: String) {
        presenter.onCommentEntered(comment)
    }

    /**
     * Delivery mode shows the delivery root and info block and hides take-out; take-out mode does
     * the reverse. onResume reads the take-out visibility set here.
     */
    override fun updateViewByDeliveryMode(isDelivery: Boolean) {
        binding.apply {
            takeOutFragmentRoot.visibility = if (isDelivery) View.GONE else View.VISIBLE
            deliveryFragmentRoot.visibility = if (isDelivery) View.VISIBLE else View.GONE
            deliveryInfoBlock.visibility = if (isDelivery) View.VISIBLE else View.GONE
        }
    }

    private fun setupDividerVisibility() {
        with(binding) {
            // The divider shows only when the content can scroll down (1) or up (-1), so a page
            // that fits on screen has none.
            divider.root.isVisible = scrollView.canScrollVertically(1) || scrollView.canScrollVertically(-1)
        }
    }

    private fun setDeliveryInfoTime(approxDeliveryTime: String) {
        binding.deliveryTimeView.setEndText(getString(R.string.basket_details_time_delivery, approxDeliveryTime))
    }

    /**
     * Each call replaces the previous click listener, so the info button always passes the most
     * recent delivery data.
     */
    private fun setOrderDeliveryInfoClickListener(deliveryData: DeliveryData) {
        binding.deliveryPriceView.setOnInfoButtonClickListener {
            presenter.onDeliveryInfoClick(deliveryData)
        }
    }

    companion object {

        /**
         * The simple class name serves as the tag for fragment transactions.
         */
        @JvmStatic
        val TAG: String = BasketDetailsStepFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(): BasketDetailsStepFragment = BasketDetailsStepFragment()
    }
}
