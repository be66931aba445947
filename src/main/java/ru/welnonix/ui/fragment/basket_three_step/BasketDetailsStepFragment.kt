/*
 * Shows the order-details step of a three-step basket flow. It switches between delivery and
 * take-out layouts and shows delivery cost, minimum sum, delivery time and the basket total on the
 * action button. User actions (address chosen, comment entered, action button clicked) go to
 * BasketDetailsStepPresenter, which calls back through the BasketDetailsStepView methods to update
 * the views. The host activity must implement IBasketThreeStepFragmentListener. It receives
 * progress-bar and position changes, popups, errors and loading indicators. A child delivery
 * fragment, found in onActivityCreated, sends its address and comment events back through the
 * DeliveryListener callbacks.
 */
package ru.welnonix.ui.fragment.basket_three_step

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.util.Locale
import kotlin.jvm.JvmStatic
import kotlinx.android.synthetic.main.basket_three_step_fragment_details.*
import moxy.presenter.InjectPresenter
import ru.welnonix.R
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.model.api.api_impl.UserDeliveryAddress
import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.model.other.BasketDeliveryState
import ru.welnonix.mvp.DeliveryPresentation
import ru.welnonix.mvp.presenter.basket_three_steps.BasketDetailsStepPresenter
import ru.welnonix.mvp.view.basket_three_step.BasketDetailsStepView
import ru.welnonix.refactor.tmp.repository.wrapper.BasketItemWrapper
import ru.welnonix.refactor.tmp.repository.wrapper.DeliveryData2
import ru.welnonix.ui.activity.IBasketThreeStepFragmentListener
import ru.welnonix.ui.fragment.base.BaseFragment2
import ru.welnonix.ui.fragment.dialog.DeliveryGradesDialog
import ru.welnonix.util.ModelUtil

class BasketDetailsStepFragment : BaseFragment2(), BasketDetailsStepView, BasketDetailStepDeliveryFragment.DeliveryListener {

    private lateinit var mLayoutInflater: LayoutInflater
    /**
     * Set in onActivityCreated from the host activity. It stays null before that, so every ?. call
     * on it does nothing until then.
     */
    private var _listener: IBasketThreeStepFragmentListener? = null
    /**
     * Null when deliveryFragmentRoot holds no such fragment, in which case updateDeliveryInfo does
     * nothing.
     */
    private var deliveryChildFragment: BasketDetailStepDeliveryFragment? = null

    @InjectPresenter
    lateinit var presenter: BasketDetailsStepPresenter

    companion object {
        @JvmStatic
        val TAG: String = BasketDetailsStepFragment::class.java.simpleName!!

        @JvmStatic
        fun newInstance() = BasketDetailsStepFragment()
    }

    /**
     * A zero or negative price shows the free label at 14sp, and any other price shows formatted
     * rubles at 20sp. For example, actualPriceAsLong 0 gives the free text, and 150 gives the
     * string built from formatPrice(150).
     */
    private fun applyDeliveryCost(actualPrice: GeneralPrice) {
        if(actualPrice.actualPriceAsLong <= 0) setFreeDeliveryCost()
        else {
            detailsDeliveryCost.textSize = 20f
            detailsDeliveryCost.text = ModelUtil.fromHtml(getString(R.string.general_rub_price_rub, ModelUtil.formatPrice(actualPrice.actualPriceAsLong)))
        }
    }

    override fun onAddressSelected(address: UserDeliveryAddress) {
        presenter.onDeliveryAddressSelected(address)
    }

    override fun onCommentEntered(comment: String) {
        presenter.onCommentEntered(comment)
    }

    /**
     * The default address goes to the same presenter method as an address the user picks, so the
     * presenter handles both the same way.
     */
    override fun onDefaultAddressSelected(address: UserDeliveryAddress) {
        presenter.onDeliveryAddressSelected(address)
    }

    /**
     * The cast is non-null, so it throws if takeOutFragmentRoot holds no
     * BasketDetailsStepTakeOutFragment.
     */
    private fun getTakeOutFragment(): BasketDetailsStepTakeOutFragment =
        childFragmentManager.findFragmentById(R.id.takeOutFragmentRoot) as BasketDetailsStepTakeOutFragment

    private fun setFreeDeliveryCost() {
        detailsDeliveryCost.textSize = 14f
        detailsDeliveryCost.text = getString(R.string.general_free)
    }

    override fun hidePriceChangedError() {
        priceChangedErrorContainer?.visibility = View.GONE
    }

    /**
     * Moves the host to position 2 and updates its progress bar to match. onResume reports
     * position 1 for this screen.
     */
    override fun goToPaymentScreen() {
        _listener?.updateBasketProgressBarOnPositionChanged(2)
        _listener?.setCurrentFragmentPosition(2)
    }

    override fun initViewByDeliveryMode(isDelivery: Boolean) {
        // Refreshes the total from the presenter's current totalBasketPrice before switching the
        // layouts.
        updateBasketTotalSum(presenter.totalBasketPrice)
        updateViewByDeliveryMode(isDelivery)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Fails at once with IllegalStateException if the host does not implement the listener,
        // because all host callbacks depend on it.
        if (activity is IBasketThreeStepFragmentListener) {
            _listener = activity as IBasketThreeStepFragmentListener
        } else {
            throw IllegalStateException("Activity must be implemented IBasketThreeStepFragmentListener")
        }

        // Registers this fragment as the child's listener, so its events come back to
        // onAddressSelected, onDefaultAddressSelected and onCommentEntered.
        deliveryChildFragment = childFragmentManager.findFragmentById(R.id.deliveryFragmentRoot) as BasketDetailStepDeliveryFragment?
        deliveryChildFragment?.setListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The activity must be attached here, or the !! throws.
        mLayoutInflater = activity!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.basket_three_step_fragment_details, container, false)
    }

    override fun onResume() {
        super.onResume()
        _listener?.updateBasketProgressBarOnPositionChanged(1)
        // The isInitialized check prevents an UninitializedPropertyAccessException if the
        // presenter has not been bound yet.
        if (::presenter.isInitialized) presenter.onResume()
    }

    override fun onStop() {
        super.onStop()
        presenter.onStopFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        priceChangedErrorCloseIcon.setOnClickListener {
            hidePriceChangedError()
        }

        basketDetailsStepActionBtn.setOnClickListener {
            //FIXME: Не понимаю для чего это условие?
            if (basketDetailsStepActionBtn.isEnabled) {
                presenter.onActionBtnClick()
            }
        }
    }

    fun blockBasketScrollByMap() {
        // Stops the scroll view and its ancestors from intercepting touch events meant for its
        // children during the current gesture.
        basketDeliveryStepScroll.requestDisallowInterceptTouchEvent(true)
    }

    fun scrollContentToPosition(scrollTo: Int) {
        basketDeliveryStepScroll?.scrollTo(0, scrollTo)
    }

    override fun showCurrentRestaurantNotEqualNearest() {
        _listener?.showCurrentRestaurantNotEqualNearest()
    }

    override fun showDeliveryInfoPopup() {
        _listener?.showDeliveryInfoPopup()
    }

    override fun showDeliveryLoading() {
        _listener?.showDeliveryLoading()
    }

    override fun hideDeliveryLoading() {
        _listener?.hideDeliveryLoading()
    }

    override fun showDiscountPromoPopup(item: BasketItemWrapper) {
        // fragmentManager!! throws if the fragment is not attached.
        BasketDiscountPromoPopupFragment.create(item, fragmentManager!!).show(childFragmentManager, "youGotDiscountAction")
    }

    override fun showEmptyDeliveryInformationError(state: BasketDeliveryState) {
        _listener?.showEmptyDeliveryInformationError(state)
        // Besides forwarding the state to the host, each of these two take-out error kinds puts
        // its message resource as an error on the matching comment field of the take-out fragment.
        if (state is BasketDeliveryState.BasketKingDriveDeliveryError) {
            getTakeOutFragment()?.onKingDriveCommentError(getString(state.message))
        } else if (state is BasketDeliveryState.BasketToParkingDeliveryError) {
            getTakeOutFragment()?.onParkingCommentError(getString(state.message))
        }
    }

    override fun showError(message: String, callback: (() -> Unit)?) {
        _listener?.showError(message, callback)
    }

    override fun showGetAdditionalGoodsPopup() {
        _listener?.showDeliveryGetAdditionalGoodPopup()
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showPriceChangedError(isDelivery: Boolean, isSomeItemUnavailable: Boolean) {
        // The goods-changed text appears only when delivering with some item unavailable. Every
        // other case, such as take-out with unavailable items, shows the plain price-changed text.
        if (isDelivery && isSomeItemUnavailable) {
            basketThreeStepPriceChangedText.text = getString(R.string.basket_price_change_goods_change_error)
        } else {
            basketThreeStepPriceChangedText.text = getString(R.string.basket_price_change_price_changed_error)
        }

        priceChangedErrorContainer?.visibility = View.VISIBLE
    }

    override fun updateBasketActionBtnEnabledState(isEnabled: Boolean) {
        // Unlike updateBasketActionBtnOnDataChanged, this posts the change to the UI thread, so it
        // can be called from other threads. activity!! throws when the fragment is detached.
        activity!!.runOnUiThread { basketDetailsStepActionBtn.isEnabled = isEnabled }
    }

    override fun updateBasketActionBtnOnDataChanged(enabled: Boolean) {
        basketDetailsStepActionBtn.isEnabled = enabled
    }

    override fun updateBasketTotalSum(price: IPrice) {
        // The button text is the action label in upper case, then a space, then the HTML-rendered
        // rubles price of actualPriceAsLong.
        basketDetailsStepBtnText.text = SpannableStringBuilder(getString(R.string.basket_details_screen_action_text).uppercase(Locale.getDefault())).append(" ").append(
                ModelUtil.fromHtml(getString(R.string.basket_details_price_rub, ModelUtil.formatPrice(price.actualPriceAsLong))))
    }

    override fun updateDeliveryInfo(deliveryPresentation: DeliveryPresentation) {
        deliveryChildFragment?.updateDeliveryData(deliveryPresentation)
    }

    override fun updateDeliveryRestaurantData(minRestaurantSum: String, approxDeliveryTime: String, deliveryData: DeliveryData2?) {
        when {
            deliveryData != null -> {
                // When delivery data exists, the cost comes from its deliveryPrice, so a price of
                // 0 or below still shows as free.
                applyDeliveryCost(deliveryData.deliveryPrice)
                detailsDeliveryInfoMinSumValue.text = getString(R.string.basket_delivery_min_sum_template, minRestaurantSum)
                detailsDeliveryInfoTimeValue.text = getString(R.string.basket_delivery_approx_time_template, approxDeliveryTime)
                // The info row becomes clickable only when grades is non-empty. The dialog itself
                // lists deliveryGrades and falls back to an empty list when that is null.
                if (deliveryData.grades != null && !deliveryData.grades!!.isEmpty()) {
                    detailsDeliveryInfo.isEnabled = true
                    detailsDeliveryInfo.setOnClickListener {
                        DeliveryGradesDialog(
                                deliveryData.deliveryGrades ?: emptyList(),
                                minRestaurantSum
                        ).show(childFragmentManager, DeliveryGradesDialog::class.java.simpleName)
                    }
                }else {
                    detailsDeliveryInfo.isEnabled = false
                }
            }
            else -> {
                // Without delivery data, the cost shows as free and the grades dialog stays
                // disabled. The minimum sum and time text are filled the same way as in the other
                // branch.
                setFreeDeliveryCost()
                detailsDeliveryInfoMinSumValue.text = getString(R.string.basket_delivery_min_sum_template, minRestaurantSum)
                detailsDeliveryInfoTimeValue.text = getString(R.string.basket_delivery_approx_time_template, approxDeliveryTime)
                detailsDeliveryInfo.isEnabled = false
            }
        }
        // Runs after both branches, so the presenter is told after every refresh of the delivery
        // data.
        presenter.updateDeliveryStateOnDataChanged()
    }

    /**
     * A public entry point that does the same as the view method updateBasketTotalSum.
     */
    fun updateTotalSum(price: IPrice) {
        updateBasketTotalSum(price)
    }

    override fun updateViewByDeliveryMode(isDelivery: Boolean) {
        // Only one of the two child containers is visible at a time. The totals layout and its
        // divider show only in delivery mode.
        takeOutFragmentRoot.visibility = if (isDelivery) View.GONE else View.VISIBLE
        deliveryFragmentRoot.visibility = if (isDelivery) View.VISIBLE else View.GONE

        detailsDeliveryTotalInfoLayout.visibility = if (isDelivery) View.VISIBLE else View.GONE
        detailsTotalInfoLayoutDivider.visibility = if (isDelivery) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
