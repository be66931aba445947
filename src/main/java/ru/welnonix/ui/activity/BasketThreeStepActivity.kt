/*
 * Runs a three-step checkout screen: step 0 is the order list (BasketMyOrderStepFragment), step 1
 * the details (BasketDetailsStepFragment) and step 2 the payment (BasketPayStepFragment), each
 * swapped into basketStepsFragmentContainer. The activity acts as the Moxy view and as the
 * listener for the step fragments and popups. It forwards user actions to
 * BasketThreeStepActivityPresenter and carries out the presenter's commands by replacing
 * fragments, showing dialogs or starting other activities. Results from authentication, 3DS,
 * Google Pay, the location popup and the coupon screen all return through onActivityResult, which
 * routes them by request code. The activity also holds shared state: one loader fragment, the
 * error fragment with its callback, and a resend countdown that outlives the dialogs using it.
 */
package ru.welnonix.ui.activity

import analytics.screen.EventSource
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import dagger.hilt.android.EntryPointAccessors
import ru.welnonix.common.message_controller.MessageControllerEntryPoint
import ru.welnonix.common.message_controller.data.Message
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.wallet.AutoResolveHelper
import com.yandex.mapkit.MapKitFactory
import moxy.presenter.InjectPresenter
import ru.welnonix.R
import ru.welnonix.checkout.ui.custom_aux_view.CheckoutProgressView
import ru.welnonix.data.model.AcquiringType
import ru.welnonix.data.repository.repository_impl.NewMenuManager
import ru.welnonix.domain.model.payment.PaymentMethod
import ru.welnonix.domain.model.payment.googlepay.GooglePaymentUtils
import ru.welnonix.util.extension.getStatusBarHeight
import ru.welnonix.extension.showAlertMessage
import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.model.other.BasketDeliveryState
import ru.welnonix.mvp.presenter.basket_three_steps.BasketThreeStepActivityPresenter
import ru.welnonix.mvp.view.BaseView
import ru.welnonix.mvp.view.basket_three_step.BasketThreeStepActivityView
import ru.welnonix.ui.activity.base.BaseActivity
import ru.welnonix.ui.activity.coupon.CouponDetailActivity
import ru.welnonix.ui.delivery.NewDeliveryAddressActivity
import ru.welnonix.feature.delivery.address.info.DeliveryInfoPopupFragment
import ru.welnonix.ui.fragment.basket_three_step.BasketClearBasketPopupFragment
import ru.welnonix.ui.fragment.basket_three_step.BasketDeliveryGetAdditionalDishFragment
import ru.welnonix.ui.fragment.basket_three_step.BasketDetailsStepFragment
import ru.welnonix.ui.fragment.basket_three_step.BasketMyOrderStepFragment
import ru.welnonix.ui.fragment.basket_three_step.BasketStepNavigator
import ru.welnonix.ui.fragment.basket_three_step.ErrorFragment
import ru.welnonix.ui.fragment.basket_three_step.ErrorFragmentListener
import ru.welnonix.ui.fragment.basket_three_step.pay.BasketPayStepFragment
import ru.welnonix.ui.fragment.dialog.DialogFragmentBase
import ru.welnonix.feature.basket.common.ServicesFeeDialog
import ru.welnonix.feature.common.main.MainActivity
import ru.welnonix.ui.fragment.main.MainLoyaltyDetailedFragment
import ru.welnonix.ui.fragment.popup.BackgroundLocationPopup
import ru.welnonix.ui.fragment.popup.location.BackgroundLocationRationaleListener
import ru.welnonix.common.ui.loading.ClockLoaderFragment
import ru.welnonix.ui.fragment.popup.CookingDelayPickerFragment
import ru.welnonix.ui.fragment.popup.DeliveryOrderPickTablePopupFragment
import ru.welnonix.ui.fragment.popup.MessageBoxFragment
import ru.welnonix.ui.fragment.popup.PickOrderTypeDialogFragment
import ru.welnonix.ui.fragment.popup.car.DeliveryOrderPickCarPopupFragment
import ru.welnonix.util.TextUtil
import ru.welnonix.util.lifecycle_observers.InfoPopupQueueManager

class BasketThreeStepActivity : BaseActivity(), BasketThreeStepActivityView, IBasketThreeStepFragmentListener,
    ErrorFragmentListener, BasketStepNavigator, CheckoutProgressView.ItemClickListener, BaseView,
    MainLoyaltyDetailedFragment.CouponDetailListener {

    /**
     * Assigned by BasketThreeStepActivity$$PresentersBinder, which casts the presenter it receives
     * and stores it here.
     */
    @InjectPresenter
    lateinit var presenter: BasketThreeStepActivityPresenter

    /**
     * Once true, showCurrentRestaurantNotEqualNearest does nothing. The alert sets it itself, so
     * it appears at most once per activity instance, and blockNotNearestRestaurantAlert can set it
     * in advance. Nothing in this class sets it back to false.
     */
    private var isNotNearestAlertActivationBlocked = false

    /**
     * This single instance is reused by showLoading. hideLoading falls back to it when no fragment
     * is found under ClockLoaderFragment.tag.
     */
    private val _loaderFragment = ClockLoaderFragment()

    /**
     * Only showLocationPopup sets this. onActivityResult checks isInitialized because reading an
     * unset lateinit property throws.
     */
    lateinit var locationPermissionRequestAction: InfoPopupQueueManager.RunnablePopupView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initialized before the layout is inflated and before onStart and onStop pass lifecycle
        // events to MapKitFactory.getInstance().
        MapKitFactory.initialize(this)
        val window = window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        val view = window.decorView
        view.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT
        setContentView(R.layout.activity_basket_redesign)
        initStatusBarHeight()
        setToolbar(R.string.title_cart)
        setAppBarChevronIcon()
        // Taps on a step in the progress bar come back through onItemClicked.
        findViewById<CheckoutProgressView>(R.id.basketProgressBar).setListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops further ticks from reaching onTimerListener after the activity is gone.
        // Setting it to null makes isResendTimerStarted false.
        resendTimer?.cancel()
        resendTimer = null
        presenter.cleanDiscountInfo()
    }

    private fun initStatusBarHeight() {
        // The stub takes the status bar's height, so the fullscreen layout starts below the bar.
        // requestLayout is needed because the params are changed after inflation.
        findViewById<View>(R.id.statusBarStub).layoutParams.height = getStatusBarHeight()
        findViewById<View>(R.id.statusBarStub).requestLayout()
    }

    /**
     * A tap is logged first and then takes the same path as navigation started from code,
     * including the one-shot redirect to step 1.
     */
    override fun onItemClicked(position: Int) {
        presenter.logBasketStep(position)
        setCurrentFragmentPosition(position)
    }

    override fun showAddBankCardScreen(cardType: Int) {
        presenter.registerCard(cardType)
    }

    override fun showEmptyDeliveryInformationError(state: BasketDeliveryState) {
        // Only the table-delivery error is shown, using state.message as a string resource id.
        // Every other state is ignored.
        if (state is BasketDeliveryState.BasketToTableDeliveryError) {
            val message = getString(state.message)
            showError(message, null)
        }
    }

    override fun showClearBasketPopup() {
        // The popup is added over the current step rather than replacing it, and it goes on the
        // back stack. Back therefore pops it through super.onBackPressed.
        addFragmentAddingToBackStack(
            BasketClearBasketPopupFragment.newInstance(),
            BasketClearBasketPopupFragment.TAG,
            R.id.basketStepsFragmentContainer,
            null,
            null
        )
    }

    override fun onClearBasketClick() {
        // The presenter handles the clear before the activity finishes without a result.
        presenter.onClearBasketClick()
        closeBasket()
    }

    override fun showBackgroundLocationRationale(listener: BackgroundLocationRationaleListener) {
        BackgroundLocationPopup.newInstance(listener).show(supportFragmentManager, BackgroundLocationPopup.tag)
    }

    override fun showSyrovelConfirmationDialog(confirmDialog: DialogFragmentBase) {
        addFragmentAddingToBackStack(
            R.id.authorizedFragmentContainer,
            false,
            confirmDialog,
            DialogFragmentBase.ConfirmationDialogFactory.tag
        )
    }

    override fun onEditAddressClick(addressId: Long) {
        presenter.onEditAddressClick(addressId)
    }

    override fun showDeliveryGetAdditionalGoodPopup() {
        BasketDeliveryGetAdditionalDishFragment.newInstance()
            .show(supportFragmentManager, BasketDeliveryGetAdditionalDishFragment.TAG)
    }

    override fun showOrderDetailMap(currentCoordinates: LatLng, restaurantCoordinates: LatLng?) {
        // openRoute returns false when no route could be shown, and in that case the user gets an
        // alert instead.
        val isMapShown = TextUtil.openRoute(this, currentCoordinates, restaurantCoordinates)
        if (!isMapShown) {
            showNoAppForRouteAlert()
        }
    }

    override fun onSpendCrownsClicked() {
        addFragmentAddingToBackStack(
            R.id.basketStepsFragmentContainer, false, MainLoyaltyDetailedFragment.newInstance(true),
            "MainLoyaltyDetailedFragment"
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Dispatches by request code. Unknown codes and unhandled result codes fall into empty
        // branches.
        when (requestCode) {
            REQUEST_CODE_SHOW_AUTHORIZED_STEP -> when (resultCode) {
                // On success, the step the presenter last recorded (presenter.currentPosition) is
                // opened, not a value carried in the result. On cancel, only the presenter is
                // moved back to step 0; no fragment is replaced here.
                RESULT_OK -> showAuthorizedStep(presenter.currentPosition)
                RESULT_CANCELED -> presenter.onSetCurrentFragmentPosition(0)
                -43 -> backToMainToOpenMyOrders()
                else -> {}
            }
            // A cancelled 3DS flow just removes the loader without telling the presenter. Any
            // other result reports success only when it is RESULT_OK.
            REQUEST_CODE_3DS -> if (resultCode == RESULT_CANCELED) {
                hideLoading()
            } else {
                presenter.on3dsResult(resultCode == RESULT_OK)
            }
            GOOGLE_PAY_REQUEST_CODE -> when (resultCode) {
                RESULT_OK -> {
                    // A null token leaves the screen as it is. The pay fragment is found by
                    // BasketPayStepFragment.logTag, the tag showAuthorizedStep(2) uses when adding
                    // it.
                    val token = GooglePaymentUtils.processGooglePayToken(data)
                    token?.let {
                        val payFragment = supportFragmentManager.findFragmentByTag(BasketPayStepFragment.logTag) as BasketPayStepFragment
                        payFragment.onGoogleTokenReceived(it)
                    }
                }
                AutoResolveHelper.RESULT_ERROR -> {
                    data?.let { AutoResolveHelper.getStatusFromIntent(it) }
                }
                else -> {}
            }
            // Wakes whatever is waiting on the popup's signal in InfoPopupQueueManager once
            // LocationControlActivity returns, whatever its result code.
            REQUEST_CODE_POPUP_SHOWN -> if (::locationPermissionRequestAction.isInitialized) {
                locationPermissionRequestAction.signal.notifyWaiter()
            }
            REQUEST_CODE_COUPON_DETAIL -> when (resultCode) {
                // the coupon could not be loaded
                5 -> {
                    val message = getString(R.string.coupon_loading_error)
                    showError(message, null)
                }
                // the coupon is applied through the upsales screen
                6 -> {
                    val upsalesIntent = Intent(this, UpsalesActivity::class.java)
                    upsalesIntent.putExtra("upsale_screen_coupon_mode", true)
                    startActivity(upsalesIntent)
                }
                else -> {}
            }
            else -> {}
        }
    }

    private fun backToMainToOpenMyOrders() {
        // RESULT_OK_DEFERRED is 1, unlike RESULT_OK (-1), so the caller can tell "open my orders"
        // apart from a normal success.
        setResult(RESULT_OK_DEFERRED)
        finish()
    }

    override fun onStart() {
        super.onStart()
        MapKitFactory.getInstance().onStart()

        // A loader still attached from before the activity was stopped is removed when the
        // activity becomes visible again.
        if (isFragmentAttached(ClockLoaderFragment.tag)) {
            hideLoading()
        }
    }

    override fun onStop() {
        super.onStop()
        MapKitFactory.getInstance().onStop()
    }

    override fun preselectPaymentTypeBy(card: PaymentMethod) {
        // This also relies on the pay step being attached under BasketPayStepFragment.logTag.
        val payStepFragment = supportFragmentManager.findFragmentByTag(BasketPayStepFragment.logTag) as BasketPayStepFragment
        payStepFragment.onTinkoffCardSelected(card)
    }

    override fun open3dsWebView(url: String, asquiring: AcquiringType) {
        startActivityForResult(WebView3dsProcessActivity.intent(
                this, url, asquiring, getString(R.string.syrovel_add_card_title)),
                REQUEST_CODE_3DS
        )
    }

    override fun showAuthorizedStep(position: Int) {
        val contentLayout = findViewById<LinearLayout>(R.id.contentLayout)
        // The swap is posted to contentLayout, so it runs after the current message, including
        // inside onActivityResult. Positions 1 and 2 are handled here; step 0 is replaced in
        // setCurrentFragmentPosition instead.
        contentLayout.post {
            when (position) {
                1 -> {
                    replaceFragment(
                        BasketDetailsStepFragment.newInstance(),
                        BasketDetailsStepFragment.TAG,
                        findViewById<FrameLayout>(R.id.basketStepsFragmentContainer).id
                    )
                }
                2 -> {
                    replaceFragment(
                        BasketPayStepFragment.newInstance(),
                        BasketPayStepFragment.logTag,
                        findViewById<FrameLayout>(R.id.basketStepsFragmentContainer).id
                    )
                }
                else -> {}
            }
        }
    }

    override fun startAuthorizationToOpenNextStep(position: Int) {
        // The result comes back as REQUEST_CODE_SHOW_AUTHORIZED_STEP, and the step to open is then
        // read from presenter.currentPosition, not from position.
        startActivityForResult(AuthenticationActivity.createIntent(this), REQUEST_CODE_SHOW_AUTHORIZED_STEP)
    }

    override fun setCurrentFragmentPosition(position: Int) {
        // This is a one-shot redirect. While the intent extra is true, a request for any step, for
        // example 2, becomes step 1. After that the extra reads false, so later calls keep the
        // position they were given.
        val position = if (isRedirectToTheSecondStepActive()) 1 else position
        presenter.onSetCurrentFragmentPosition(position)
        if (position == 0) {
            replaceFragment(
                BasketMyOrderStepFragment.newInstance(),
                BasketMyOrderStepFragment.TAG,
                findViewById<FrameLayout>(R.id.basketStepsFragmentContainer).id
            )
        } else {
            // For steps 1 and 2 the presenter decides what happens. The fragment swap itself is
            // done in showAuthorizedStep, after the presenter has recorded the position above.
            presenter.tryToPrepareAuthorizedStep(position)
        }
    }

    private fun isRedirectToTheSecondStepActive(): Boolean {
        val shouldRedirect = intent.getBooleanExtra(IS_REDIRECT_TO_THE_SECOND_STEP_NEEDED, false)
        if (shouldRedirect) {
            // The activity's own intent is rewritten so the redirect fires only once.
            intent.putExtra(IS_REDIRECT_TO_THE_SECOND_STEP_NEEDED, false)
        }
        return shouldRedirect
    }

    override fun updateCompletedStepsCount(count: Int, shouldChangeIfLess: Boolean) {
        // Passed through the presenter, which receives shouldChangeIfLess along with the count;
        // the progress bar is redrawn by setCompletedStepsCount.
        presenter.onCompletedStepsCountChange(count, shouldChangeIfLess)
    }

    override fun setCompletedStepsCount(count: Int) {
        // Run through runOnUiThread because view changes must happen on the main thread and this
        // may be called from another one. updateView redraws the bar after the count is stored.
        runOnUiThread {
            findViewById<CheckoutProgressView>(R.id.basketProgressBar).setCompletedStepsCount(count)
            findViewById<CheckoutProgressView>(R.id.basketProgressBar).updateView()
        }
    }

    override fun updateBasketProgressBarOnPositionChanged(position: Int) {
        findViewById<CheckoutProgressView>(R.id.basketProgressBar).setCurrentPosition(position)
    }

    override fun showCouponDetail() {
        startActivityForResult(
            Intent(this, CouponDetailActivity::class.java),
            REQUEST_CODE_COUPON_DETAIL
        )
    }

    fun blockNotNearestRestaurantAlert() {
        isNotNearestAlertActivationBlocked = true
    }

    override fun closeBasket() {
        finish()
    }

    override fun closeBasketWithSuccessResult() {
        setResult(RESULT_OK)
        finish()
    }

    override fun closeBasketAndGoToRestaurantMap(isRedirectToSecondStepNeeded: Boolean) {
        // The caller receives RESULT_OPEN_MAP (3), with the redirect flag stored in the result
        // intent under the same extra key the activity itself reads.
        val intent = Intent().apply {
            putExtra(IS_REDIRECT_TO_THE_SECOND_STEP_NEEDED, isRedirectToSecondStepNeeded)
        }
        setResult(RESULT_OPEN_MAP, intent)
        finish()
    }

    override fun moveDetailScrollTo(moveTo: Int) {
        // The cast assumes the details step is attached under BasketDetailsStepFragment.TAG.
        val detailFragment = supportFragmentManager.findFragmentByTag(BasketDetailsStepFragment.TAG)
        (detailFragment as BasketDetailsStepFragment).scrollContentToPosition(moveTo)
    }

    override fun closeBasketAndGoToMenu() {
        setResult(RESULT_OPEN_MENU)
        finish()
    }

    override fun blockBasketScrollByMap() {
        val detailFragment = supportFragmentManager.findFragmentByTag(BasketDetailsStepFragment.TAG)
        (detailFragment as BasketDetailsStepFragment).blockBasketScrollByMap()
    }

    override fun showCurrentRestaurantNotEqualNearest() {
        // The flag is set before the dialog is built, so a second call made before any answer does
        // not queue a second alert.
        if (!isNotNearestAlertActivationBlocked) {
            presenter.logShowCurrentRestaurantNotEqualNearest()
            isNotNearestAlertActivationBlocked = true
            val messageBundle = Bundle()
            messageBundle.putString("msg.title", getString(R.string.basket_alert_nearest_restaurant_dialog_title))
            messageBundle.putString("msg.text", getString(R.string.basket_alert_nearest_restaurant_dialog_description))
            messageBundle.putString("msg.btn.positive", getString(R.string.basket_alert_nearest_restaurant_dialog_positive_answer))
            messageBundle.putString("msg.btn.negative", getString(R.string.basket_alert_nearest_restaurant_dialog_negative_answer))
            // Marks the positive ("change restaurant") button as the default.
            messageBundle.putBoolean("msg.btn.positive.default", true)
            val messageBoxFragment = MessageBoxFragment.newInstance(messageBundle, object : MessageBoxFragment.MessageBoxListener {
                override fun onResult(result: MessageBoxFragment.DialogResult) {
                    // Only YES leads to the map. Any other result just closes the dialog and
                    // leaves the basket open.
                    val userWantToChangeRestaurant = MessageBoxFragment.DialogResult.YES == result
                    if (userWantToChangeRestaurant) {
                        showNearestRestaurantOnMap()
                    }
                }
            }, supportFragmentManager)
            // Handed to InfoPopupQueueManager under a fixed key rather than shown directly through
            // the fragment manager.
            InfoPopupQueueManager.showPopup(messageBoxFragment, TAG + " nearest != current")
        }
    }

    fun showNearestRestaurantOnMap() {
        // Opens the restaurant tab in MainActivity with EventSource.CART_STEP_2 and then finishes
        // the basket without setting a result.
        MainActivity.openRestaurantTab(this, EventSource.CART_STEP_2, true)
        finish()
    }

    override fun showOrderTypeDialog(position: Int) {
        // Opens the order-type picker with an AddressChanged reason, added in
        // authorizedFragmentContainer and put on the back stack.
        addFragmentAddingToBackStack(
            R.id.authorizedFragmentContainer, false, PickOrderTypeDialogFragment.create(
                R.layout.pick_order_type_dialog, position, false, null, null,
                false, NewMenuManager.MenuModeChangeReason.AddressChanged()
            ),
            PickOrderTypeDialogFragment::class.java.simpleName
        )
    }

    override fun showDeliveryOrderSelectTable(listener: DeliveryOrderPickTablePopupFragment.TableSelectionListener) {
        DeliveryOrderPickTablePopupFragment.newInstance(listener).show(supportFragmentManager, DeliveryOrderPickTablePopupFragment.TAG)
    }

    override fun showDeliveryOrderPickCar(listener: DeliveryOrderPickCarPopupFragment.DeliveryListener, isParkingActive: Boolean, comment: String?) {
        DeliveryOrderPickCarPopupFragment.newInstance(listener, isParkingActive, comment).show(supportFragmentManager, DeliveryOrderPickCarPopupFragment::class.java.simpleName)
    }

    override fun showEditAddressScreen(addressId: Long) {
        startActivity(NewDeliveryAddressActivity.createIntent(this, addressId, "cart_step_2"))
    }

    override fun onErrorFragmentClick() {
        presenter.onErrorFragmentClick()
    }

    override fun showModalFragment(fragment: Fragment, tag: String) {
        // Replaces content in android.R.id.content, the whole window area, and adds to the back
        // stack so Back returns to the steps.
        replaceFragmentAddingToBackStack(android.R.id.content, true, fragment, tag)
    }

    override fun showDeliveryInfoPopup() {
        addFragmentAddingToBackStack(
            DeliveryInfoPopupFragment.newInstance(),
            DeliveryInfoPopupFragment.TAG,
            R.id.basketStepsFragmentContainer,
            R.anim.slide_in_from_bottom,
            R.anim.slide_in_from_bottom
        )
    }

    private fun showNoAppForRouteAlert() {
        showAlertMessage(supportFragmentManager, R.id.big_icon_primary_btn, getString(R.string.geo_no_navigation_app))
    }

    override fun onBackPressed() {
        val clockLoaderFragment = supportFragmentManager.findFragmentByTag(ClockLoaderFragment.tag)
        // While the loader is attached, Back is swallowed, so the user cannot leave during an
        // operation. Otherwise, back-stack popups are popped first, and only with an empty stack
        // does the presenter decide.
        val isLoaderShown = clockLoaderFragment != null && clockLoaderFragment.isAdded
        if (isLoaderShown) {
            return
        }
        if (supportFragmentManager.backStackEntryCount > 0) {
            super.onBackPressed()
        } else {
            presenter.onBackPressedWithEmptyStack()
        }
    }

    fun setBasketPriceFromAdditionalGoodPopup(price: IPrice) {
        val detailFragment = supportFragmentManager.findFragmentByTag(BasketDetailsStepFragment.TAG) as BasketDetailsStepFragment
        detailFragment.updateTotalSum(price)
    }

    override fun showDeliveryLoading() {
        // This loader covers only the steps container, while showLoading covers all of
        // android.R.id.content.
        super.showLoader(R.id.basketStepsFragmentContainer)
    }

    override fun hideDeliveryLoading() {
        super.hideLoader()
    }

    override fun showLocationPopup(hasPermission: Boolean) {
        locationPermissionRequestAction = InfoPopupQueueManager.RunnablePopupView {
            val intent = Intent(this, LocationControlActivity::class.java)
            intent.putExtra("EXTRA_GOOGLE_DIALOG_MODE", hasPermission)
            startActivityForResult(intent, REQUEST_CODE_POPUP_SHOWN)
            overridePendingTransition(0, 0)
        }
        InfoPopupQueueManager.showPopup(locationPermissionRequestAction, "locationPermissionRequestAction")
    }

    override fun showLoading() {
        // The same loader instance is always used; hideLoading removes the one attached under its
        // tag. It covers the whole content area.
        replaceFragment(_loaderFragment, ClockLoaderFragment.tag, android.R.id.content)
    }

    override fun hideLoading() {
        // Removes the fragment found under ClockLoaderFragment.tag, or the held instance when none
        // is found.
        stateLossRemoveFragment(supportFragmentManager.findFragmentByTag(ClockLoaderFragment.tag) ?: _loaderFragment)
    }

    /**
     * Set by showError and used by hideErrorFragment, which removes this fragment and then runs
     * _callback.
     */
    private var _errorFragment: ErrorFragment? = null
    private var _callback: (() -> Unit)? = null

    override fun showError(message: String, callback: (() -> Unit)?) {
        // An error fragment that is already attached is reused. A second showError then only
        // replaces the message and the callback, so the earlier callback is dropped.
        if (!isFragmentAttached(ErrorFragment.TAG)) {
            _errorFragment = ErrorFragment.newInstance(this)
            replaceFragmentNoBackStack(
                _errorFragment as Fragment,
                ErrorFragment.TAG,
                findViewById<FrameLayout>(R.id.basketErrorContainer).id,
                null,
                null
            )
        }

        _errorFragment?.setMessage(message)
        _callback = callback
    }

    override fun hideErrorFragment() {
        if (_errorFragment != null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.remove(_errorFragment!!)
            transaction.commit()
        }

        // The callback from the most recent showError runs after the removal has been committed.
        _callback?.invoke()
    }

    override fun showOrderTimePicker(delayPicker: CookingDelayPickerFragment, tag: String) {
        delayPicker.show(supportFragmentManager, tag)
    }

    override fun showDialog(dialog: DialogFragment, tag: String) {
        dialog.show(supportFragmentManager, tag)
    }

    fun showServiceFee() {
        val servicesFeeDialog: ServicesFeeDialog = ServicesFeeDialog()
        addFragmentAddingToBackStack(
            R.id.authorizedFragmentContainer,
            false,
            servicesFeeDialog,
            ServicesFeeDialog::class.java.simpleName
        )
    }

    override fun showOrderDetailMap() {
        presenter.showOrderDetailMap()
    }

    /**
     * Receives the ticks of the VTB code-resend countdown, which lives here so that it outlasts the
     * OTP dialog that shows it.
     */
    interface OnTimerListener {
        /**
         * millisUntilFinished counts down from RESEND_TIMER_DURATION_MS in steps of about
         * RESEND_TIMER_TICK_MS.
         */
        fun onTick(millisUntilFinished: Long)

        /**
         * Called after the countdown ends, once resendTimer has already been cleared.
         */
        fun onFinish()
    }

    fun showInfoMessage(message: Message) {
        EntryPointAccessors.fromApplication(applicationContext, MessageControllerEntryPoint::class.java)
            .messageController()
            .showInfoMessage(message)
    }

    /**
     * Can be replaced at any time. Each tick goes to whichever listener is set at that moment, and
     * ticks with no listener are dropped.
     */
    var onTimerListener: OnTimerListener? = null

    private var resendTimer: CountDownTimer? = null

    /**
     * True from startResendTimer until the countdown finishes or the activity is destroyed.
     */
    val isResendTimerStarted: Boolean
        get() = resendTimer != null

    /**
     * Starts the countdown before a new code may be requested. Ticks go to whatever listener is
     * set at that moment, so a reopened dialog picks up the remaining time.
     */
    fun startResendTimer() {
        // Restarting cancels the previous timer, so only one countdown ever ticks. With 60,000 ms
        // and 1,000 ms ticks, listeners get about 60 onTick calls.
        resendTimer?.cancel()
        resendTimer = object : CountDownTimer(RESEND_TIMER_DURATION_MS, RESEND_TIMER_TICK_MS) {
            override fun onTick(millisUntilFinished: Long) {
                onTimerListener?.onTick(millisUntilFinished)
            }

            override fun onFinish() {
                // Cleared before the listener is notified, so inside onFinish isResendTimerStarted
                // is already false.
                resendTimer = null
                onTimerListener?.onFinish()
            }
        }.start()
    }

    companion object {
        /**
         * Result codes start at 1, the first value free after RESULT_OK (-1) and RESULT_CANCELED
         * (0), so they cannot be confused with those.
         */
        const val RESULT_OK_DEFERRED = 1
        const val RESULT_OPEN_MENU = 2
        const val RESULT_OPEN_MAP = 3
        /**
         * This key is used both for the extra read from the incoming intent and for the result
         * intent of closeBasketAndGoToRestaurantMap.
         */
        const val IS_REDIRECT_TO_THE_SECOND_STEP_NEEDED = "ru.welnonix.ui.activity.IS_REDIRECT_TO_THE_SECOND_STEP_NEEDED"
        @JvmStatic
        val TAG: String = BasketThreeStepActivity::class.java.simpleName
        /**
         * Each request code is distinct so onActivityResult can route results by code alone.
         */
        private const val REQUEST_CODE_COUPON_DETAIL = 10
        private const val GOOGLE_PAY_REQUEST_CODE = 42

        private const val REQUEST_CODE_3DS = 104
        private const val REQUEST_CODE_POPUP_SHOWN = 123
        private const val REQUEST_CODE_SHOW_AUTHORIZED_STEP = 124

        private const val RESEND_TIMER_DURATION_MS = 60_000L
        private const val RESEND_TIMER_TICK_MS = 1_000L
    }
}
