package ru.welnonix.feature.cart

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import analytics.screen.EventSource
import app.analytics3.AnalyticsLogger
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider as PresenterProvider
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.welnonix.R
import ru.welnonix.common.message_controller.MessageController
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.common.ui.custom_view.step_progress.CheckoutProgressView
import ru.welnonix.common.ui.loading.ClockLoaderFragment
import ru.welnonix.domain.model.address.Coordinates
import ru.welnonix.domain.model.order.cart.CartDeliveryState
import ru.welnonix.domain.model.payment.AcquiringType
import ru.welnonix.feature.auth.AuthenticationActivity
import ru.welnonix.feature.base.BaseActivity
import ru.welnonix.feature.cart.common.CookingDelayPickerSlideDownDialog
import ru.welnonix.feature.cart.common.ServicesFeeSlideDownDialog
import ru.welnonix.feature.cart.common.cardpicker.CardPickerSlideDownDialog
import ru.welnonix.feature.cart.details.CartDetailsStepFragment
import ru.welnonix.feature.cart.details.take_out.DeliveryOrderPickCarSlideDownDialog
import ru.welnonix.feature.cart.details.take_out.DeliveryOrderPickTableSlideDownDialog
import ru.welnonix.feature.cart.my_order.CartClearCartSlideDownDialog
import ru.welnonix.feature.cart.my_order.CartMyOrderStepFragment
import ru.welnonix.feature.cart.my_order.ClearCartClickListener
import ru.welnonix.feature.cart.pay.CartPayStepFragment
import ru.welnonix.feature.cart.total.DeliveryTotalAmountDialogArgs
import ru.welnonix.feature.cart.total.DeliveryTotalAmountSlideDownDialog
import ru.welnonix.feature.common.main.MainActivity
import ru.welnonix.feature.common.main.MainNavigationTargets
import ru.welnonix.feature.common.webview.payment.WebView3dsProcessActivity
import ru.welnonix.feature.navigation.MapRouteApplicationsSlideDownDialog

/**
 * The three-step cart: my order (step 0), order details (step 1) and payment (step 2). Steps 1
 * and 2 need an authorized user; the presenter decides whether a step opens at once or after
 * authorization. The steps reach this screen through [CartActivityView], the presenter through
 * [CartView].
 */
@AndroidEntryPoint(BaseActivity::class)
class CartThreeStepActivity :
    Hilt_CartThreeStepActivity(),
    CartView,
    CartActivityView,
    ClearCartClickListener,
    CheckoutProgressView.ItemClickListener {

    /**
     * Receives the ticks of the code-resend countdown, which lives here so that it outlasts the
     * OTP dialog that shows it.
     */
    interface OnTimerListener {
        fun onTick(timerValue: Long)

        fun onFinish()
    }

    @Inject
    lateinit var messageController: MessageController

    @Inject
    lateinit var analyticsCommander: AnalyticsLogger

    @Inject
    lateinit var presenterProvider: PresenterProvider<CartThreeStepActivityPresenter>

    @InjectPresenter
    lateinit var presenter: CartThreeStepActivityPresenter

    @ProvidePresenter
    fun providePresenter(): CartThreeStepActivityPresenter = presenterProvider.get()

    private val progressView: CheckoutProgressView
        get() = ActivityCompat.requireViewById(this, R.id.cartProgressBar)

    private val loaderFragment = ClockLoaderFragment()

    private var isNotNearestAlertActivationBlocked = false

    private var onTimerListener: OnTimerListener? = null
    private var resendTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.checkout_progress)
        setToolbar(R.string.cart_title)
        setAppBarChevronIcon()
        progressView.setListener(this)

        // The open event and the price check belong to the first creation only, not to a
        // recreation after a configuration change.
        if (savedInstanceState == null) {
            presenter.sendRecSystemCartOpenEvent(intent.getSerializableExtra(EXTRA_EVENT_SOURCE) as? EventSource)
            presenter.checkPrice()
        }
    }

    override fun onStart() {
        super.onStart()
        // A clock loader left over from before the screen went to the background is removed.
        if (isFragmentAttached(ClockLoaderFragment.tag)) {
            hideLoaderFragment()
        }
    }

    override fun onDestroy() {
        resendTimer?.cancel()
        if (isFinishing) {
            presenter.stopAddCartItemPriceTrack()
        }
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // After a successful login the step the presenter was opening is shown; without login
            // the cart stays on its first step.
            REQUEST_CODE_SHOW_AUTHORIZED_STEP -> when (resultCode) {
                RESULT_OK -> showAuthorizedStep(presenter.currentPosition)
                RESULT_CANCELED -> presenter.onSetCurrentFragmentPosition(0)
                else -> {}
            }
            // A closed 3DS page only hides the loader; any other result reports success for
            // RESULT_OK only.
            REQUEST_CODE_3DS -> if (resultCode == RESULT_CANCELED) {
                hideLoading()
            } else {
                presenter.on3dsResult(resultCode == RESULT_OK)
            }
            else -> {}
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back is ignored while the clock loader covers the screen. With an empty back stack the
        // presenter decides: one step back, or closing the cart from the first step.
        if (isFragmentAttached(ClockLoaderFragment.tag)) {
            return
        }
        if (supportFragmentManager.backStackEntryCount > 0) {
            super.onBackPressed()
        } else {
            presenter.onBackPressedWithEmptyStack()
        }
    }

    // ----- Steps -----

    override fun onItemClicked(position: Int) {
        setCurrentFragmentPosition(position)
    }

    override fun setCurrentFragmentPosition(position: Int) {
        presenter.onSetCurrentFragmentPosition(position)
        // The first step needs no login; the others go through the presenter, which may start
        // authorization first.
        if (position == 0) {
            replaceFragment(
                CartMyOrderStepFragment.newInstance(),
                CartMyOrderStepFragment.TAG,
                R.id.cartStepsFragmentContainer,
            )
        } else {
            presenter.tryToPrepareAuthorizedStep(position)
        }
    }

    override fun openStep(position: Int) {
        setCurrentFragmentPosition(position)
    }

    override fun showAuthorizedStep(position: Int) {
        // Posted, so the replacement does not run inside a callback such as onActivityResult.
        ActivityCompat.requireViewById<View>(this, R.id.cartStepsFragmentContainer).post {
            when (position) {
                1 -> replaceFragment(
                    CartDetailsStepFragment.newInstance(),
                    CartDetailsStepFragment.TAG,
                    R.id.cartStepsFragmentContainer,
                )
                2 -> replaceFragment(
                    CartPayStepFragment.newInstance(),
                    CartPayStepFragment.TAG,
                    R.id.cartStepsFragmentContainer,
                )
                else -> {}
            }
        }
    }

    override fun reloadSecondStep() {
        showAuthorizedStep(1)
    }

    override fun updateCartProgressBarOnPositionChanged(position: Int) {
        progressView.setCurrentPosition(position)
    }

    override fun updateCompletedStepsCount(currentStepPosition: Int, resetOnBack: Boolean) {
        presenter.onCompletedStepsCountChange(currentStepPosition, resetOnBack)
    }

    override fun setCompletedStepsCount(position: Int) {
        // May arrive off the main thread, so the view is updated on the UI thread.
        runOnUiThread {
            progressView.setCompletedStepsCount(position)
            progressView.refreshCurrentPosition()
        }
    }

    override fun startAuthorizationToOpenNextStep() {
        // The step is not passed on: on return onActivityResult opens presenter.currentPosition.
        startActivityForResult(
            AuthenticationActivity.createFromCartIntent(this, EventSource.CART_STEP_2),
            REQUEST_CODE_SHOW_AUTHORIZED_STEP,
        )
    }

    override fun startAuthorization() {
        presenter.logAuthEvent(EventSource.CART_STEP_1)
        startActivity(AuthenticationActivity.createFromCartIntent(this, EventSource.CART_STEP_1))
    }

    // ----- Closing -----

    override fun closeCart() {
        finish()
    }

    override fun closeCartWithSuccessResult() {
        setResult(RESULT_OK)
        finish()
    }

    override fun closeCartAndGoToMenu() {
        MainActivity.navigate(this, MainNavigationTargets.Menu, true)
        finish()
    }

    override fun closeCartAndGoToMenuChangeOrderType() {
        closeCartAndGoToMenu()
    }

    override fun openRestaurantsMap() {
        MainActivity.openRestaurantTab(this, EventSource.CART_STEP_2, false)
        finish()
    }

    override fun openRestaurantMapWithNearestFilter() {
        MainActivity.openRestaurantTab(this, EventSource.CART_STEP_2, true)
        finish()
    }

    override fun changeOrderTypeOnSecondStep() {
        presenter.changeOrderDeliveryTypeOrGoToMenu()
    }

    // ----- Loading -----

    override fun showLoading() {
        showLoader(R.id.cartStepsFragmentContainer)
    }

    override fun hideLoading() {
        hideLoader()
    }

    override fun showLoaderFragment() {
        // The same instance is always used; hideLoaderFragment removes the one attached under its
        // tag. It covers the whole window.
        if (!loaderFragment.isAdded) {
            replaceFragment(loaderFragment, ClockLoaderFragment.tag, android.R.id.content)
        }
    }

    override fun hideLoaderFragment() {
        stateLossRemoveFragment(supportFragmentManager.findFragmentByTag(ClockLoaderFragment.tag) ?: loaderFragment)
    }

    // ----- Messages -----

    fun showInfoMessage(message: Message) {
        messageController.showInfoMessage(message)
    }

    override fun showErrorMessage(message: Message) {
        messageController.showErrorMessage(message)
    }

    override fun showEmptyDeliveryInformationError(cartDeliveryState: CartDeliveryState) {
        val messageRes = when (cartDeliveryState) {
            is CartDeliveryState.CartToTableDeliveryError -> cartDeliveryState.message
            is CartDeliveryState.CartToParkingDeliveryError -> cartDeliveryState.message
            else -> return
        }
        showErrorMessage(Message(getString(messageRes)))
    }

    override fun showCurrentRestaurantNotEqualNearest() {
        // Shown at most once per screen; the flag is set before showing, so repeated calls queue
        // nothing.
        if (isNotNearestAlertActivationBlocked) {
            return
        }
        isNotNearestAlertActivationBlocked = true
        AlertDialog.Builder(this)
            .setTitle(R.string.basket_alert_nearest_restaurant_dialog_title)
            .setMessage(R.string.basket_alert_nearest_restaurant_dialog_description)
            .setPositiveButton(R.string.basket_alert_nearest_restaurant_dialog_positive_answer) { _, _ ->
                openRestaurantMapWithNearestFilter()
            }
            .setNegativeButton(R.string.basket_alert_nearest_restaurant_dialog_negative_answer, null)
            .show()
    }

    // ----- Maps -----

    override fun showOrderDetailMap() {
        presenter.showOrderDetailMap()
    }

    override fun showOrderDetailMap(storeCoordinates: Coordinates?, customerCoordinates: Coordinates?) {
        // Without both ends there is no route to offer.
        if (storeCoordinates == null || customerCoordinates == null) {
            return
        }
        MapRouteApplicationsSlideDownDialog.newInstance(storeCoordinates, customerCoordinates)
            .show(supportFragmentManager, MapRouteApplicationsSlideDownDialog.TAG)
    }

    override fun blockCartScrollByMap() {
        (supportFragmentManager.findFragmentByTag(CartDetailsStepFragment.TAG) as? CartDetailsStepFragment)
            ?.blockCartScrollByMap()
    }

    // ----- Payment -----

    override fun preselectPaymentType() {
        (supportFragmentManager.findFragmentByTag(CartPayStepFragment.TAG) as? CartPayStepFragment)
            ?.resetPaymentState()
    }

    override fun showAddBankCardScreen(resultCode: Int) {
        presenter.registerCard(resultCode)
    }

    override fun open3dsWebView(acsUrl: String, acquiringType: AcquiringType) {
        startActivityForResult(
            WebView3dsProcessActivity.createIntent(this, acsUrl, acquiringType, getString(R.string.syrovel_add_card_title)),
            REQUEST_CODE_3DS,
        )
    }

    // ----- Dialogs and popups -----

    override fun showCardsPickerDialog(dialog: CardPickerSlideDownDialog, tag: String) {
        dialog.show(supportFragmentManager, tag)
    }

    override fun showOrderTimePicker(dialog: CookingDelayPickerSlideDownDialog, tag: String) {
        dialog.show(supportFragmentManager, tag)
    }

    override fun showTotalAmountDialog(name: DeliveryTotalAmountDialogArgs) {
        // The dialog closes through onBackPressed, so it goes to the back stack.
        val dialog = DeliveryTotalAmountSlideDownDialog().apply { arguments = name.toBundle() }
        addFragmentAddingToBackStack(R.id.cartAuxiliaryContainer, false, dialog, DeliveryTotalAmountSlideDownDialog.TAG)
    }

    override fun showPopupInContainerIfNotAdded(dialog: AppCompatDialogFragment, tag: String) {
        addFragmentAddingToBackStackIfNotAdded(R.id.cartAuxiliaryContainer, false, dialog, tag)
    }

    override fun showPopupInContainerNow(dialog: AppCompatDialogFragment, tag: String) {
        addFragmentAddingToBackStack(R.id.cartAuxiliaryContainer, false, dialog, tag)
        supportFragmentManager.executePendingTransactions()
    }

    override fun showModalFragment(fragment: Fragment, tag: String) {
        // Covers the whole window and goes to the back stack, so Back removes it.
        replaceFragmentAddingToBackStack(android.R.id.content, true, fragment, tag)
    }

    override fun showServiceFee() {
        addFragmentAddingToBackStack(
            R.id.cartAuxiliaryContainer,
            false,
            ServicesFeeSlideDownDialog(),
            ServicesFeeSlideDownDialog::class.java.simpleName,
        )
    }

    override fun showClearCartPopup() {
        addFragmentAddingToBackStack(
            R.id.cartAuxiliaryContainer,
            false,
            CartClearCartSlideDownDialog.newInstance(),
            CartClearCartSlideDownDialog.TAG,
        )
    }

    override fun onClearCartClick() {
        presenter.onClearCartClick()
        closeCart()
    }

    override fun showDeliveryOrderSelectTable(listener: DeliveryOrderPickTableSlideDownDialog.TableSelectionListener) {
        DeliveryOrderPickTableSlideDownDialog.newInstance(listener)
            .show(supportFragmentManager, DeliveryOrderPickTableSlideDownDialog.TAG)
    }

    override fun showDeliveryOrderPickCar(
        listener: DeliveryOrderPickCarSlideDownDialog.OnDeliveryParkingListener,
        resultKey: String,
    ) {
        // resultKey carries the current car description, which the dialog restores as its comment.
        DeliveryOrderPickCarSlideDownDialog.newInstance(listener, resultKey)
            .show(supportFragmentManager, DeliveryOrderPickCarSlideDownDialog.TAG)
    }

    // ----- Code resend countdown -----

    fun getOnTimerListener(): OnTimerListener? = onTimerListener

    fun setOnTimerListener(listener: OnTimerListener?) {
        onTimerListener = listener
    }

    fun isResendTimerStarted(): Boolean = resendTimer != null

    /**
     * Starts the countdown before a new code may be requested. Ticks go to whatever listener is
     * set at that moment, so a reopened dialog picks up the remaining time.
     */
    fun startResendTimer() {
        resendTimer?.cancel()
        resendTimer = object : CountDownTimer(RESEND_TIMER_DURATION_MS, RESEND_TIMER_TICK_MS) {
            override fun onTick(millisUntilFinished: Long) {
                onTimerListener?.onTick(millisUntilFinished)
            }

            override fun onFinish() {
                resendTimer = null
                onTimerListener?.onFinish()
            }
        }.start()
    }

    companion object {
        @JvmStatic
        val TAG: String = CartThreeStepActivity::class.java.simpleName

        const val EXTRA_EVENT_SOURCE = "EXTRA_EVENT_SOURCE"

        /**
         * Request codes stay distinct within this screen and fit in 16 bits. Code 1 is taken by
         * the system GPS dialog that the take-out step opens.
         */
        private const val REQUEST_CODE_3DS = 104
        private const val REQUEST_CODE_SHOW_AUTHORIZED_STEP = 124

        private const val RESEND_TIMER_DURATION_MS = 60_000L
        private const val RESEND_TIMER_TICK_MS = 1_000L
    }
}
