/*
 * Shows the details of one order: its status progress, contents, prices, bonuses, cancel reason,
 * review and tips flows, and a map of the restaurant's parking zone with the user's position while
 * the order cooks. The activity is the passive view of a Moxy presenter. onCreate configures the
 * presenter from the intent, and from then on the presenter drives the screen through the
 * OrderDetailsView overrides while clicks are forwarded back to it. Status updates go through
 * OrderUiState.fromStatus and setUIState, which redraws only when the state differs from the last
 * one applied. Location tracking runs from the cooking switch through a permission check and a
 * location check to the presenter's geofence calls, and the map is redrawn from the shared
 * restaurantInfo and myLocation fields whenever either changes.
 */
package ru.welnonix.feature.order.detail

import android.animation.AnimatorInflater
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.GridLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.ViewTarget
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.Point
import com.yandex.pay.PaymentData
import com.yandex.pay.YPay
import com.yandex.pay.YPayConfig
import com.yandex.pay.YPayContractParams
import com.yandex.pay.YPayLauncher
import com.yandex.pay.YPayLauncherCallback
import com.yandex.pay.YPayResult
import com.yandex.runtime.image.ImageProvider
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal
import java.util.Collections
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.welnonix.R
import ru.welnonix.common.foundation.util.disposeOnDestroy
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.common.message_controller.MessageController
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.common.ui.inset.applyInsetMargin
import ru.welnonix.common.ui.inset.applyInsetPadding
import ru.welnonix.common.ui.inset.dimensions
import ru.welnonix.common.ui.inset.insets
import ru.welnonix.common.ui.inset.makeEdgeToEdge
import ru.welnonix.common.ui.permission.PermissionManager
import ru.welnonix.databinding.ActivityOrderDetailsBinding
import ru.welnonix.domain.model.address.Coordinates
import ru.welnonix.domain.model.guest_happiness.dish.FeedbackDishForms
import ru.welnonix.domain.model.guest_happiness.order.FeedbackOrderForms
import ru.welnonix.domain.model.menu.GeneralDish
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.order.DeliveryTime
import ru.welnonix.domain.model.order.HistoryProcessingResult
import ru.welnonix.domain.model.order.IMyOrder
import ru.welnonix.model.api.api_interface.OrderStatusType
import ru.welnonix.domain.model.order.PromoDeliveryOffer
import ru.welnonix.model.api.api_interface.IRestaurant
import ru.welnonix.feature.base.BaseActivity
import ru.welnonix.feature.cart.common.ServicesFeeSlideDownDialog
import ru.welnonix.feature.common.messagebox.MessageBoxFragment
import ru.welnonix.feature.common.webview.payment.WebView3dsPaymentActivity
import ru.welnonix.feature.delivery.courier.CourierMapFragment
import ru.welnonix.feature.guest_happiness.model.FeedbackResult
import ru.welnonix.feature.guest_happiness.order_review.OrderReviewFragmentView
import ru.welnonix.feature.guest_happiness.popup.LorleBexPopup
import ru.welnonix.feature.guest_happiness.review_summary.ReviewSummaryFragment
import ru.welnonix.feature.lifeline.LifeLineActivity
import ru.welnonix.feature.lifeline.pay.LifeLinePayActivity
import ru.welnonix.feature.lifeline.popup.LifeLineSlideDownDialog
import ru.welnonix.feature.order.detail.bill.OrderReceiptFragment
import ru.welnonix.feature.order.detail.order_changed_dialog.OrderChangedSlideDownDialog
import ru.welnonix.util.ModelUtil
import ru.welnonix.util.doActionForGeoNavigation
import ru.welnonix.util.openUrl
import ru.welnonix.util.ClickDebouncer
import ru.welnonix.util.extension.getMaterialAttrColor
import ru.welnonix.util.extension.visibleOrGone
import ru.surfstudio.android.easyadapter.EasyAdapter
import ru.surfstudio.android.easyadapter.ItemList
import dimensions.Dimensions
import app.extensions.DisplayUnits
import ru.welnonix.common.ui.permission.isGranted
import host.ScreenHost
import app.insets.ContextHolder
import app.insets.applyImeInsets
import app.insets.applyStatusBarInsets
import keyboard.KeyboardUtils
import app.location.LocationProcessing
import app.map.drawableToImageProvider
import message.MessageSettings
import app.location.permission.BackgroundLocationRequest
import app.lifecycle2.PopupDisplayer
import javax.inject.Provider as PresenterProvider
import app.install.DynamicFeature
import analytics.screen.EventSource as PermissionSource
import text.VerticalImageSpan

/**
 * Besides being the presenter's view, the activity is the listener for the order-changed and
 * life-line dialogs, so those dialogs call back into its overrides. Injected fields come through
 * the generated Hilt base class.
 */
@AndroidEntryPoint(BaseActivity::class)
class OrderDetailsActivity : Hilt_OrderDetailsActivity(), OrderDetailsView,
    OrderChangedSlideDownDialog.Listener, LifeLineSlideDownDialog.LifeLineListener,
    ContextHolder, ScreenHost {

    /**
     * Passed in the intent as a Serializable by createIntent. HISTORY puts the presenter in
     * history mode. LAST_ORDER lets an order id from the intent reach the presenter and asks for
     * the life-line popup. ACTIVE, DEFAULT and a missing mode get no special handling in onCreate.
     */
    enum class OrderDetailMode {
        ACTIVE,
        LAST_ORDER,
        HISTORY,
        DEFAULT
    }

    /**
     * Created by Moxy through providePresenter, so it is only usable from super.onCreate onward.
     */
    @InjectPresenter
    lateinit var mPresenter: OrderDetailsActivityPresenter

    /**
     * The delegate binds to the content view, so it is only valid after setContentView in
     * onCreate; every init step that touches binding runs after that call.
     */
    private val binding by viewBinding(ActivityOrderDetailsBinding::bind)
    /**
     * A single controller renders every OrderInfoItemModel that setOrderInfoData puts into the
     * grid.
     */
    private val orderDetailPartController: OrderDetailPartController =
        OrderDetailPartController()
    /**
     * Its item count also feeds the span lookup in initOrderInfoAdapter, which decides which cell
     * spans both columns.
     */
    private val easyAdapter: EasyAdapter = EasyAdapter()

    /**
     * Read from the intent in onCreate; null when the extra is absent.
     */
    private var orderDetailMode: OrderDetailMode? = null
    /**
     * Null until the first showStartCookingViews call, which sets it from the order. That makes
     * the restaurant-area setup run only once, and the same value is later passed to the geofence
     * start and stop calls.
     */
    private var orderId: Long? = null

    /**
     * Built only for delivery offers in setUpPromoDeliveryOffer and reset to null for pickup, so
     * showPromoOfferDialog does nothing in that case.
     */
    private var promoOfferSlideDownDialog: PromoOfferSlideDownDialog? = null
    /**
     * Built with the activity, so the launcher registers for its result before the activity starts.
     */
    private val telnoTiaLauncher: YPayLauncher =
        YPayLauncher(this, object : YPayLauncherCallback {
            // Each payment result, whatever its kind, is handled by telnoTiaLauncherResult.
            override fun onResult(yPayResult: YPayResult) = telnoTiaLauncherResult(yPayResult)
        })

    /**
     * Every alert on this screen goes through this controller, mostly into flAlertContainer.
     */
    @Inject
    lateinit var messageController: MessageController

    /**
     * Used to check and request the background location permission in tryToTrackCarPosition.
     */
    @Inject
    lateinit var permissionManager: PermissionManager

    /**
     * providePresenter gets new presenter instances from this provider.
     */
    @Inject
    lateinit var presenterProvider: PresenterProvider<OrderDetailsActivityPresenter>

    /**
     * Its open call receives the bank invoice id in openSberbankOnlineForPayment.
     */
    @Inject
    lateinit var taldaVelHelper: DynamicFeature

    /**
     * The last user position reported to onNewUserLocation. It is compared there to skip repeats
     * and is passed to the map with the restaurant area.
     */
    private var myLocation: Coordinates? = null
    /**
     * The restaurant point and its parking polygon, kept by onRestaurantAreaReady so the area can
     * be redrawn when the user's position changes.
     */
    private var restaurantInfo: Pair<Coordinates, List<Coordinates>>? = null
    /**
     * Set while a permission request is pending, so toggling the switch again does not start a
     * second request; the subscriber clears it.
     */
    private var isPermissionRequesting = false
    /**
     * Built in initMap. While it is null, onNewUserLocation stores the position but places no
     * marker.
     */
    private var markerCurrentLocationProvider: ImageProvider? = null


    /**
     * Set in onCreate. The null-safe calls in setOrderContent skip inflating while it is null.
     */
    private var mLayoutInflater: LayoutInflater? = null

    /**
     * The last state applied by setUIState; null until the first status arrives, so the first
     * status always redraws.
     */
    private var mCurrentUIState: OrderUiState? = null

    /**
     * Order matters here. Window flags and colors are set before super.onCreate. MapKit is
     * initialized before the layout holding its map view is inflated. Every binding access comes
     * after setContentView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        makeEdgeToEdge()
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = getColor(R.color.white_two)
        super.onCreate(savedInstanceState)
        // MapKit requires initialization before any of its map views is created, and
        // activity_order_details contains one.
        MapKitFactory.initialize(this)
        setContentView(R.layout.activity_order_details)
        applyInsets()
        setUpDeliveryButton()

        mLayoutInflater = LayoutInflater.from(this)
        setAppBarChevronIcon()

        // A missing extra casts to null, leaving the mode unset.
        orderDetailMode = intent.getSerializableExtra(EXTRA_MODE) as OrderDetailMode?
        val orderId = intent.getLongExtra(EXTRA_ORDER_ID, 0)
        val isHistoryMode = orderDetailMode == OrderDetailMode.HISTORY
        // The order id reaches the presenter only for LAST_ORDER with an explicit id, and that
        // path is also marked as coming from a deeplink.
        if (orderDetailMode == OrderDetailMode.LAST_ORDER
            && intent.hasExtra(EXTRA_ORDER_ID)
        ) {
            mPresenter.setOrderId(orderId)
            mPresenter.setIsFromDeeplink(true)
        }
        if (isHistoryMode) {
            mPresenter.useHistoryMode()
        } else {
            mPresenter.useDefaultMode()
        }
        // Only LAST_ORDER asks the presenter to show the life-line popup.
        if (orderDetailMode == OrderDetailMode.LAST_ORDER) {
            mPresenter.showLifeLinePopup()
        }
        mPresenter.useDefaultMode()
        // Called after the presenter has received the intent's order id and mode flags.
        mPresenter.viewCreated()
        initOrderInfoAdapter()
        initMap()
        initListeners()
        // The fragment-result listener is registered here, during creation, so that a review
        // fragment's result is delivered to this activity.
        observeOrderFeedbackResult()
        setToolbar(null as String?)
    }

    /**
     * Wires clicks that are not tied to a particular status. The close button finishes without
     * setting a result, unlike close(). Both life-line buttons share one debounced action.
     */
    private fun initListeners() {
        binding.actionButton.setOnClickListener {
            mPresenter.showOrderRestaurantOnMap()
        }
        binding.includedFooter.closeButton.setOnClickListener { _: View? -> finish() }
        ClickDebouncer.addDebouncedClickListener(
            { mPresenter.openLifeLineActivity() },
            binding.topLifeLineButton,
            binding.bottomLifeLineButton
        )

        initButtonListeners()

        // The divider under the order-number header reacts only while that header is visible. At
        // scrollY 0 it is transparent; at any other offset, for example scrollY 1, it is fully
        // opaque.
        binding.scrollView.setOnScrollChangeListener(
            View.OnScrollChangeListener { _: View?, _: Int, scrollY: Int, _: Int, _: Int ->
                if (binding.orderNumberLayout.visibility == View.VISIBLE) {
                    if (scrollY == 0) {
                        binding.orderNumberDivider.alpha = 0f
                    } else {
                        binding.orderNumberDivider.alpha = 1f
                    }
                }
            }
        )
    }

    /**
     * Both the courier and the restaurant call buttons go to the same presenter call for the
     * support phone.
     */
    private fun initButtonListeners() {
        binding.buttonsView.apply {
            onCallDeliveryClickListener = {
                mPresenter.onCallSupportPhoneClick()
            }
            onCallRestaurantClickListener = {
                mPresenter.onCallSupportPhoneClick()
            }
        }
    }

    /**
     * Two-column grid. For example, with 5 items, positions 0 to 3 fill two rows of pairs and
     * position 4 spans the whole last row; with 4 items, only position 3 spans, so position 2 sits
     * alone in its row.
     */
    private fun initOrderInfoAdapter() {
        val gridLayoutManager = GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)
        // The last item takes the whole row
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (easyAdapter.itemCount == position + 1) 2 else 1
            }
        }
        binding.orderInfoView.run {
            layoutManager = gridLayoutManager
            // With no item animator, replacing the list in setOrderInfoData redraws without change
            // animations.
            itemAnimator = null
            adapter = easyAdapter
        }
    }

    override fun setShowCheckBtnState(isEnabled: Boolean) {
        binding.buttonsView.isShowCheckEnabled = isEnabled
    }

    override fun setCreateRouteButtonVisible(isVisible: Boolean) {
        binding.actionButton.visibleOrGone(isVisible)
    }

    override fun hideStartCookingViews() {
        binding.includedInfo.container.visibility = View.GONE
    }

    /**
     * A refused order hides both call buttons and leaves the phone text as it was. Otherwise
     * delivery orders show the courier call, and pickup orders show the restaurant call only when
     * the phone is non-empty. A null phone becomes an empty text.
     */
    override fun setRestaurantPhone(phone: String?, isDelivery: Boolean, isRefused: Boolean) {
        with(binding.buttonsView) {
            if (isRefused) {
                isCallDeliveryVisibility = false
                isCallRestaurantVisibility = false
            } else {
                isCallDeliveryVisibility = isDelivery
                isCallRestaurantVisibility = !isDelivery && !phone.isNullOrEmpty()
                restaurantPhoneText = phone ?: ""
            }
        }
    }

    /**
     * The listener is attached before isChecked is assigned, so restoring true triggers tracking
     * and reports the state to the presenter. Assigning false to a switch that is already off
     * fires nothing, because the switch only notifies on a change.
     */
    override fun setUpCookingControllers(isTrackingAllowed: Boolean) {
        binding.includedInfo.apply {
            button.setOnClickListener { mPresenter.cookOrderNow() }
            switchButton.apply {
                setOnCheckedChangeListener { _, isChecked: Boolean ->
                    if (isChecked) {
                        // Turning the switch on goes through the permission and location checks in
                        // tryToTrackCarPosition; turning it off stops the geofence for orderId.
                        tryToTrackCarPosition()
                    } else {
                        stopCookingLocationTracking()
                    }
                    mPresenter.updateLocationTrackingState(isChecked)
                }
                isChecked = isTrackingAllowed
            }
        }
    }

    /**
     * The repeat listener is installed only when enabled; a later disabled call keeps the earlier
     * listener and relies on isRepeatOrderEnabled. The refused flag is read from the presenter
     * each time.
     */
    override fun initOrderRepeatBtns(isEnable: Boolean) {
        binding.buttonsView.apply {
            isOrderRefused = mPresenter.isOrderRefused()
            if (isEnable) {
                onRepeatOrderClickListener = { mPresenter.onRepeatMyOrderClick() }
            }
            isRepeatOrderEnabled = isEnable
        }
    }

    override fun initOrderBillBtn(isBillsMoreThanOne: Boolean) {
        binding.buttonsView.apply {
            onShowCheckClickListener = { mPresenter.showHistoryOrderCheck() }
            initOrderBillNameButton(isBillsMoreThanOne)
        }
    }

    /**
     * When isVisible is false, the image, text and click handler are left as they were, and only
     * the visibility lines at the end run. A delivery offer gets a pressed-elevation animator and
     * a dialog on click. A pickup offer clears both and only logs the click.
     */
    override fun setUpPromoDeliveryOffer(
        promoDeliveryOffer: PromoDeliveryOffer,
        isDelivery: Boolean,
        isVisible: Boolean
    ) {
        with(binding.includedPrice) {
            if (isVisible) {
                setUpCouponImageView(promoDeliveryOffer)
                val text = getUpCouponDateTextView(promoDeliveryOffer)
                titleText.text = text

                var onOfferClickAction: () -> Unit = {}
                if (isDelivery) {
                    val animator = AnimatorInflater.loadStateListAnimator(
                        this@OrderDetailsActivity,
                        R.animator.pressed_elevation
                    )
                    contentLayout.stateListAnimator = animator

                    promoOfferSlideDownDialog = PromoOfferSlideDownDialog.create(promoDeliveryOffer)

                    // Logs the popup under the conditions-of-use title before showing the dialog
                    // built just above.
                    onOfferClickAction = {
                        val message = getString(R.string.conditions_of_use)
                        mPresenter.logOpenPopupEvent(message)
                        showPromoOfferDialog()
                    }
                } else {
                    contentLayout.stateListAnimator = null
                    promoOfferSlideDownDialog = null

                    onOfferClickAction = {}
                }

                contentLayout.setOnClickListener {
                    onOfferClickAction()
                    // Both delivery and pickup clicks log the coupon text computed above, for
                    // example the remaining-time line.
                    mPresenter.logActiveOrderCouponClickEvent(text)
                }
            }
            // The icons depend only on isDelivery, so they update even when the offer is hidden.
            actionIcon.visibleOrGone(isDelivery)
            statusIcon.visibleOrGone(!isDelivery)
            contentLayout.visibleOrGone(isVisible)
            with(binding) {
                promoOfferCaptionTv.visibleOrGone(isVisible)
            }
        }
    }

    /**
     * Courier call and courier map taps from the delivery-time view are forwarded to the
     * presenter.
     */
    private fun setUpDeliveryButton() {
        binding.deliveryTimeView.apply {
            callCourier = {
                mPresenter.callCourier()
            }
            openMap = {
                mPresenter.showCourierOnMap()
            }
        }
    }

    /**
     * Loads the offer image with a placeholder and corners rounded by the overlay_size_small
     * dimension. The returned Glide target is not used by the caller.
     */
    private fun setUpCouponImageView(
        promoDeliveryOffer: PromoDeliveryOffer
    ): ViewTarget<ImageView, Drawable> = with(binding.includedPrice.photoImage) {
        val overlayResizePx = resources.getDimensionPixelSize(R.dimen.overlay_size_small)

        Glide.with(this@OrderDetailsActivity)
            .load(promoDeliveryOffer.imageUrl)
            .placeholder(R.drawable.image_no_image_placeholder)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(overlayResizePx)))
            .into(this)
    }

    /**
     * A null expiredAtUi gives the no-remaining-time text; otherwise the value is formatted into
     * the remaining-time string.
     */
    private fun getUpCouponDateTextView(promoDeliveryOffer: PromoDeliveryOffer): String {
        var couponText: String
        val remainingTimeText = promoDeliveryOffer.expiredAtUi
        couponText = remainingTimeText?.let { remain ->
            getString(R.string.remaining_time, remain)
        } ?: getString(R.string.no_remaining_time)
        return couponText
    }

    private fun showPromoOfferDialog() {
        promoOfferSlideDownDialog?.show(supportFragmentManager, "PromoOfferSlideDownDialog")
    }

    /**
     * Converts the raw status to an OrderUiState first. A null order number becomes an empty
     * string, which makes the refused message use its generic form.
     */
    override fun setUIStateByOrderStatus(
        status: OrderStatusType,
        orderNumber: String?,
        isDelivery: Boolean,
        isIgnoreDeferrerStatusOrderType: Boolean,
        cancelReason: String?,
        cancelReasonRefund: String?,
        crownAmountCancel: Int
    ) {
        setUIState(
            OrderUiState.fromStatus(
                status,
                isDelivery,
                isIgnoreDeferrerStatusOrderType
            ),
            isDelivery,
            orderNumber ?: "",
            cancelReason,
            cancelReasonRefund,
            crownAmountCancel
        )
    }

    /**
     * Only the first call, while orderId is still null, records the order, converts the restaurant
     * location, and draws the area. A missing parking zone becomes an empty polygon. Tracking
     * starts right away if the switch was already restored to on. Later calls only make the
     * container visible.
     */
    override fun showStartCookingViews(order: IMyOrder, restaurant: IRestaurant) {
        val mIncludedInfo = binding.includedInfo
        if (orderId == null) {
            orderId = order.id
            val restaurantLocation: Coordinates = restaurant.location.let { Coordinates(it.latitude, it.longitude) }
            val parkingZone: List<Coordinates> = restaurant.parkingZone?.map { Coordinates(it.latitude, it.longitude) } ?: ArrayList()
            onRestaurantAreaReady(restaurantLocation, parkingZone)
            if (mIncludedInfo.switchButton.isChecked) {
                tryToTrackCarPosition()
            }
        }
        with(mIncludedInfo) {
            container.visibility = View.VISIBLE
        }
    }

    // Lifts the content above the keyboard, keeping a small gap under the bottom container
    private fun applyKeyboardInsets(
        pair: Pair<WindowInsetsCompat, Dimensions>
    ): Dimensions {
        // When the keyboard is shown, the bottom padding grows by the keyboard height minus the
        // details container height minus a 26dp gap. For example, at density 2 with a keyboard of
        // 800px and a container of 500px, it grows by 800 - 500 - 52 = 248. With the keyboard
        // hidden, ime.bottom is 0 and the bottom is unchanged.
        val insetsIme = pair.insets.getInsets(WindowInsetsCompat.Type.ime())
        val pixelOffsetToClose = DisplayUnits.dpToPxRounded(26)
        val yTranslation: Int = if (insetsIme.bottom != 0) {
            insetsIme.bottom - binding.detailsContainer.height - pixelOffsetToClose
        } else {
            insetsIme.bottom
        }
        val dimensions = pair.dimensions
        // The keyboard's top, left and right insets are added unchanged; only the bottom is
        // adjusted.
        return dimensions.copy(
            top = dimensions.top + insetsIme.top,
            bottom = dimensions.bottom + yTranslation,
            left = dimensions.left + insetsIme.left,
            right = dimensions.right + insetsIme.right
        )
    }

    /**
     * Because the window is edge-to-edge, the toolbar gets status-bar padding and the alert
     * container a status-bar margin, so neither draws under the status bar.
     */
    private fun applyInsets() {
        binding.root.applyInsetPadding {
            applyImeInsets(this)
            applyKeyboardInsets(this)
        }
        binding.includedFooter.toolbar.applyInsetPadding { applyStatusBarInsets(this) }
        binding.orderDetailAlertContainer.applyInsetMargin { applyStatusBarInsets(this) }
    }

    override fun changeStatusBar() {
        window.statusBarColor = getColor(R.color.grey)
    }

    /**
     * Setting isAppearanceLightStatusBars to false gives light status-bar icons over the floating
     * background color.
     */
    override fun restoreStatusBar() {
        window.statusBarColor = getMaterialAttrColor(R.attr.colorBackgroundFloating)
        WindowInsetsControllerCompat(window, window.decorView).apply {
            isAppearanceLightStatusBars = false
        }
    }

    /**
     * Unchecking fires the switch listener only if it was checked, which then stops the geofence
     * and reports false to the presenter.
     */
    fun resetTrackingPositionState() {
        Logger.d("resetTrackingPositionState - restaurant not found")
        binding.includedInfo.switchButton.isChecked = false
    }

    /**
     * Rotation and tilt gestures are turned off on the parking map. The container listener is
     * attached 150 ms after creation rather than at once. The marker icon is built here for later
     * use by onNewUserLocation.
     */
    private fun initMap() {
        with(binding.includedInfo) {
            parkingTrackingView.mapWindow
                ?.map
                ?.setRotateGesturesEnabled(false)
            parkingTrackingView.mapWindow
                ?.map
                ?.setTiltGesturesEnabled(false)

            mapContainer.postDelayed(
                { mapContainer.setListener(DisallowInterceptCallback(binding)) },
                150
            )
        }
        markerCurrentLocationProvider = drawableToImageProvider(R.drawable.ic_geoposition_pin)
    }

    /**
     * A route is requested only when the id is null or non-zero, the name is non-empty and a
     * location exists; for example, an id of 0 does nothing. If no app can handle the route, an
     * info alert is shown instead.
     */
    override fun showRestaurantOnMap(restaurant: IRestaurant, currentCoorditates: Coordinates) {
        val id = restaurant.id
        if ((id == null || id != 0L)
            && !TextUtils.isEmpty(restaurant.name)
            && restaurant.location != null
        ) {
            if (!doActionForGeoNavigation(this, currentCoorditates,
                    restaurant.location)) {
                showNoAppForRouteAlert()
            }
        }
    }

    /**
     * Goods are sorted in place by structure first. If the container already has as many children
     * as there are goods, the existing holders stored in the view tags are rebound; for example, 3
     * rows and 3 goods rebind, while 3 rows and 4 goods clear and inflate 4 new rows. Children
     * without a holder tag are skipped.
     */
    override fun setOrderContent(goods: List<IDish>) {
        Collections.sort(goods) { good1: IDish, good2: IDish ->
            GeneralDish.compareGoodByStructure(
                good1,
                good2
            )
        }
        val container = binding.summaryContainer
        if (container.childCount == goods.size) {
            container.let {
                for (i in 0 until it.childCount) {
                    val storedItem = it.getChildAt(i)
                    val storedTag = storedItem?.tag
                    if (storedTag is OrderItemViewHolder) {
                        storedTag.bind(goods[i])
                    }
                }
            }
        } else {
            container.removeAllViews()
            for (i in goods.indices) {
                val inflateItem = mLayoutInflater?.inflate(
                    R.layout.summary_list_item,
                    container,
                    false
                )
                val holder = inflateItem?.let { OrderItemViewHolder(it) }
                holder?.bind(goods[i])
                // The holder is stored in the tag so that a later call with the same count can
                // rebind without inflating again.
                inflateItem?.tag = holder
                container.addView(inflateItem)
            }
        }
    }

    /**
     * Both amounts are thousand-separated and put through the same format string, then shown as an
     * original and a discounted price on bonusLine.
     */
    override fun setOrderCostWithDiscount(cartCost: Long, cartCostDiscount: Long) {
        val costWithSpaces = getString(
            R.string.try_formatter,
            ModelUtil.getThousandsSeparatedString(cartCost)
        )
        val costWithDiscountsWithSpaces = getString(
            R.string.try_formatter,
            ModelUtil.getThousandsSeparatedString(cartCostDiscount)
        )
        binding.bonusLine.setEndTextDiscountPriceFormatted(
            costWithSpaces,
            costWithDiscountsWithSpaces
        )
    }

    override fun setQueue(queue: String) {
        binding.summaryTitle.text = queue
    }

    /**
     * The order-number header and the scroll view's top padding are toggled together. With the
     * header shown the padding is 0; with it hidden a 16dp padding is added.
     */
    override fun setQueueBlockVisible(visible: Boolean) {
        if (visible) {
            binding.orderNumberDivider.visibility = View.VISIBLE
            binding.orderNumberLayout.visibility = View.VISIBLE
            binding.scrollView.setPadding(
                binding.scrollView.paddingLeft,
                0,
                binding.scrollView.paddingRight,
                binding.scrollView.paddingBottom
            )
        } else {
            binding.orderNumberDivider.visibility = View.GONE
            binding.orderNumberLayout.visibility = View.GONE
            binding.scrollView.setPadding(
                binding.scrollView.paddingLeft,
                DisplayUnits.dpToPxRounded(16),
                binding.scrollView.paddingRight,
                binding.scrollView.paddingBottom
            )
        }
    }

    override fun setTitle(title: String) {
        setToolbarTitle(title)
    }

    /**
     * Replaces the whole grid; every item is drawn by the shared orderDetailPartController.
     */
    override fun setOrderInfoData(data: List<OrderInfoItemModel>) {
        val itemList = ItemList
            .create()
            .addAll(data, orderDetailPartController)
        easyAdapter.setItems(itemList)
    }

    override fun hideOrderReviewFragment() {
        binding.orderReviewFragmentContainer.visibility = View.GONE
    }

    /**
     * The line shows only for a positive amount, and the amount is divided by 100 with integer
     * division before drawing it with the crown icon. For example, 1550 shows 15 and 99 shows 0.
     */
    override fun setBonuses(bonusAmount: Long) {
        with(binding) {
            couponLine.visibility = if (bonusAmount > 0) View.VISIBLE else View.GONE
            couponLine.setEndText(getSpannableForCrownBonuses(bonusAmount / 100))
        }
    }

    /**
     * Shows the bonus part and the remainder. For example, a total of 1000 with 300 bonuses shows
     * 300 and 700.
     */
    override fun setBonusesSpentAmount(
        totalSum: Long,
        bonusAmount: Long,
        title: String,
        currencyDrawable: Drawable?
    ) {
        with(binding) {
            orderDetailSyrovelBlockView.visibility = View.VISIBLE
            orderDetailSyrovelRublesBlockView.visibility = View.VISIBLE
            orderDetailSyrovelBlockView.setEndText(
                ModelUtil.getSpannedString(
                    getString(
                        R.string.double_digit_value2,
                        ModelUtil.getThousandsSeparatedString(bonusAmount)
                    )
                )
            )
            orderDetailSyrovelRublesBlockView.setEndText(
                ModelUtil.getSpannedString(
                    getString(
                        R.string.double_digit_value2,
                        ModelUtil.getThousandsSeparatedString(totalSum - bonusAmount)
                    )
                )
            )
        }
    }

    override fun setOrderTotalSum(totalSum: Long) {
        binding.bonusLine.setEndText(
            getString(
                R.string.double_digit_value2,
                ModelUtil.getThousandsSeparatedString(totalSum)
            )
        )
    }

    override fun showDeliveryInfo(fieldName: String, price: Long) {
        with(binding) {
            orderDetailDeliveryBlock.visibility = View.VISIBLE
            discountTitle.text = fieldName
            discountValue.text = getString(
                R.string.double_digit_value2,
                ModelUtil.getThousandsSeparatedString(price)
            )
        }
    }

    /**
     * Shows the popup with both sets of feedback forms, under the popup's own tag.
     */
    override fun showLorleBexPopup(
        orderFeedbackForms: FeedbackOrderForms,
        dishesFeedbackForms: FeedbackDishForms
    ) {
        LorleBexPopup.newInstance(orderFeedbackForms, dishesFeedbackForms)
            .show(supportFragmentManager, LorleBexPopup.TAG)
    }

    override fun showApproximateDeliveryTime(deliveryTime: DeliveryTime) {
        binding.deliveryTimeView.setDeliveryTime(deliveryTime)
    }

    /**
     * Repeated status updates that map to the same state do nothing. This keeps the life-line
     * layout from being inflated again, but it also ignores a changed cancel reason while the
     * state stays the same.
     */
    private fun setUIState(
        state: OrderUiState,
        isDelivery: Boolean,
        orderNumber: String,
        cancelReason: String?,
        cancelReasonRefund: String?,
        crownAmountCancel: Int
    ) {
        if (state != mCurrentUIState) {
            updateOrderInfoIconByState(
                state,
                isDelivery,
                orderNumber,
                cancelReason,
                cancelReasonRefund,
                crownAmountCancel
            )
            mCurrentUIState = state
        }
    }

    /**
     * Each call first resets the title, the deferred buttons and the refused views, then applies
     * the state. ACCEPTED for pickup applies nothing after the reset, so the progress view keeps
     * the step it showed before.
     */
    private fun updateOrderInfoIconByState(
        state: OrderUiState,
        isDelivery: Boolean,
        orderNumber: String?,
        cancelReason: String?,
        cancelReasonRefund: String?,
        crownAmountCancel: Int
    ) {
        val detailsTitle: Int = if (isDelivery) R.string.order_details_title_with_delivery
        else R.string.order_details_title
        val detailsTitleText = getString(detailsTitle)
        setTitleDescription(detailsTitleText)
        binding.buttonsView.isDeferredOrderVisibility = false
        resetRefusedUIState()
        when (state) {
            OrderUiState.DEFERRED -> applyDeferredUIState()
            OrderUiState.DELIVERY_PROCESSING, OrderUiState.PROCESSING -> applyProcessingUIState(
                isDelivery
            )
            OrderUiState.ACCEPTED -> if (isDelivery) applyAcceptedUIState(true)
            OrderUiState.DELIVERY_COOKING, OrderUiState.COOKING -> applyCookingUIState(isDelivery)
            OrderUiState.COMPLETE, OrderUiState.DELIVERING -> applyDeliveringUIState(isDelivery)
            OrderUiState.ISSUED, OrderUiState.DELIVERED -> applyDeliveredUIState(isDelivery)
            OrderUiState.REFUSED, OrderUiState.DELIVERY_REFUSED -> applyRefusedUIState(
                orderNumber,
                cancelReason,
                cancelReasonRefund,
                crownAmountCancel
            )
            // A timeout refusal shows the refused layout with no reason, no refund text and no
            // crowns, which leads setCancelReason to its generic text.
            OrderUiState.REFUSED_TIMEOUT -> applyRefusedUIState(orderNumber, null, null, 0)
        }
    }

    /**
     * Hides the progress, info and delivery-time views. The refused message includes the order
     * number only when one is given. The life-line button then appears in its bottom position.
     */
    private fun applyRefusedUIState(
        orderNumber: String?,
        cancelReason: String?,
        cancelReasonRefund: String?,
        crownAmountCancel: Int
    ) {
        binding.includedStatus.column.visibility = View.VISIBLE
        with(binding.buttonsView) {
            isCallDeliveryVisibility = false
            isCallRestaurantVisibility = false
        }
        binding.orderProgressView.visibility = View.GONE
        binding.orderInfoView.visibility = View.GONE
        binding.deliveryTimeView.visibility = View.GONE
        with(binding.refusedStatusView) {
            visibility = View.VISIBLE
            text = if (!orderNumber.isNullOrEmpty()) getString(
                R.string.refused_status_message_for_sber,
                orderNumber
            ) else getString(R.string.refused_status_message)
        }
        setCancelReason(cancelReason, cancelReasonRefund, crownAmountCancel)
        showLifeLineButton(true)
    }

    /**
     * Undoes what applyRefusedUIState shows, so a status that moves away from refused gets its
     * normal views back.
     */
    private fun resetRefusedUIState() {
        binding.orderProgressView.visibility = View.VISIBLE
        binding.orderInfoView.visibility = View.VISIBLE
        binding.deliveryTimeView.visibility = View.VISIBLE
        binding.refusedStatusView.visibility = View.GONE
        hideCancelReason()
    }

    private fun hideCancelReason() {
        with(binding.includedStatus) {
            secondText.visibility = View.GONE
            column.visibility = View.GONE
            firstText.visibility = View.GONE
            thirdText.visibility = View.GONE
        }
    }

    /**
     * Shows the cook-now and cancel buttons for deferred orders, hides the delivery time and tells
     * the presenter the deferred view is active.
     */
    private fun applyDeferredUIState() {
        with(binding.orderProgressView) {
            visibility = View.VISIBLE
            setDeferredStatus()
        }
        binding.deliveryTimeView.visibility = View.GONE
        with(binding.buttonsView) {
            isDeferredOrderVisibility = true
            onCoolNowClickListener = { mPresenter.cookOrderNow() }
            onDeferredCancelClickListener = { mPresenter.cancelOrder() }
        }
        mPresenter.setDeferredStatusUI()
        showLifeLineButton(false)
    }

    /**
     * Processing, accepted, cooking and delivering differ only in the progress step. In each, the
     * delivery-time view shows only for delivery orders and the life-line button goes to the top.
     */
    private fun applyProcessingUIState(isDelivery: Boolean) {
        binding.buttonsView.isDeferredOrderVisibility = false
        binding.deliveryTimeView.visibleOrGone(isDelivery)
        with(binding.orderProgressView) {
            visibility = View.VISIBLE
            setDeliveryModeEnable(isDelivery)
            setPrepareStatus()
        }
        showLifeLineButton(false)
    }

    private fun applyAcceptedUIState(isDelivery: Boolean) {
        binding.buttonsView.isDeferredOrderVisibility = false
        with(binding.orderProgressView) {
            visibility = View.VISIBLE
            setDeliveryModeEnable(isDelivery)
            setAcceptedStatus()
        }
        binding.deliveryTimeView.visibleOrGone(isDelivery)
        showLifeLineButton(false)
    }

    private fun applyCookingUIState(isDelivery: Boolean) {
        binding.buttonsView.isDeferredOrderVisibility = false
        with(binding.orderProgressView) {
            visibility = View.VISIBLE
            setDeliveryModeEnable(isDelivery)
            setCookStatus()
        }
        binding.deliveryTimeView.visibleOrGone(isDelivery)
        showLifeLineButton(false)
    }

    private fun applyDeliveringUIState(isDelivery: Boolean) {
        binding.buttonsView.isDeferredOrderVisibility = false
        with(binding.orderProgressView) {
            visibility = View.VISIBLE
            setDeliveryModeEnable(isDelivery)
            setDeliveryStatus()
        }
        binding.deliveryTimeView.visibleOrGone(isDelivery)
        showLifeLineButton(false)
    }

    /**
     * Once the order is done, the delivery time is hidden for both delivery and pickup.
     */
    private fun applyDeliveredUIState(isDelivery: Boolean) {
        binding.buttonsView.isDeferredOrderVisibility = false
        with(binding.orderProgressView) {
            visibility = View.VISIBLE
            setDeliveryModeEnable(isDelivery)
            setDoneStatus()
        }
        binding.deliveryTimeView.visibility = View.GONE
        showLifeLineButton(false)
    }

    /**
     * A null or empty reason, or a formatter result that is null or empty, shows the generic text
     * in secondText. Otherwise the formatted reason goes to firstText, and the refund text goes to
     * thirdText only when it is non-empty. For example, a reason containing the crowns placeholder
     * with 0 crowns falls back to the generic text.
     */
    private fun setCancelReason(
        cancelReason: String?,
        cancelReasonRefund: String?,
        crownAmountCancel: Int
        ) {
        val includedRefused = binding.includedStatus
        var formattedReason: CharSequence? = null
        if (cancelReason != null) {
            formattedReason = getFormattedCancelReason(
                cancelReason,
                crownAmountCancel
            )
        }
        if (cancelReason == null
            || cancelReason.isEmpty()
            || formattedReason == null
            || formattedReason.isEmpty()) {
            with(includedRefused) {
                secondText.text = getString(R.string.topic_is_null)
                secondText.visibility = View.VISIBLE
            }
        } else {
            with(includedRefused) {
                firstText.text = formattedReason
                firstText.visibility = View.VISIBLE
            }
            if (cancelReasonRefund != null
                && cancelReasonRefund.isNotEmpty()
            ) {
                with(includedRefused) {
                    thirdText.text = cancelReasonRefund
                    thirdText.visibility = View.VISIBLE
                }
            }
        }
    }

    // Replaces the crowns placeholder with the amount and a crown icon;
    // returns null when the placeholder is present but there is nothing to show
    private fun getFormattedCancelReason(
        cancelReason: String,
        crownAmountCancel: Int
    ): SpannableStringBuilder? {
        var formattedReason: SpannableStringBuilder? = null
        val textForReplace = getString(R.string.manage_bonuses_balance_amount_from_sber)
        // Three cases: placeholder with crowns above 0, substitute the amount; placeholder with no
        // crowns, return null; no placeholder, return the reason unchanged as spannable text.
        if (cancelReason.contains(textForReplace)
            && crownAmountCancel > 0
        ) {
            formattedReason = SpannableStringBuilder(cancelReason)
            val crownSpannable = getSpannableForCrownBonuses(
                crownAmountCancel.toLong())
            // Only the first occurrence is replaced; any later copy of the placeholder stays as
            // plain text. Since contains passed, the index is never -1 here.
            val indexForReplace = cancelReason.indexOf(textForReplace)
            if (indexForReplace != -1) {
                formattedReason.replace(
                    indexForReplace,
                    indexForReplace + textForReplace.length,
                    crownSpannable
                )
            }
        } else if (cancelReason.contains(textForReplace)) {
            return formattedReason
        } else {
            formattedReason = SpannableStringBuilder(cancelReason)
        }
        return formattedReason
    }

    /**
     * Builds the amount in Body2 black text, followed by the four-space gap with a crown icon of
     * crownSize dp. For example, amount 15 gives "15" plus four spaces, length 6: the text spans
     * cover 0 to 2, and the icon covers indices 3 to 4, the two middle spaces. Without the
     * drawable only the spaces remain.
     */
    private fun getSpannableForCrownBonuses(
        bonusesAmount: Long,
        crownSize: Int = 17
    ): SpannableStringBuilder {
        val context: Context = this
        val crownDrawableValue = ContextCompat.getDrawable(
            context, R.drawable.ic_bk_crown_inline
        )
        crownDrawableValue?.setBounds(
            0,
            0,
            DisplayUnits.dpToPxRounded(crownSize),
            DisplayUnits.dpToPxRounded(crownSize)
        )
        val bonusesCrownSpannableStringBuilder = SpannableStringBuilder()
        val windowTextAppearanceSpan = TextAppearanceSpan(
            this,
            R.style.text_appearance_Body2
        )
        val foregroundColorSpanBlack = ForegroundColorSpan(getColor(R.color.black))
        val windowSpans = arrayOf(windowTextAppearanceSpan, foregroundColorSpanBlack)
        val start = bonusesCrownSpannableStringBuilder.length
        bonusesCrownSpannableStringBuilder.append(bonusesAmount.toString())
        for (windowSpan in windowSpans) {
            bonusesCrownSpannableStringBuilder.setSpan(
                windowSpan, start,
                bonusesCrownSpannableStringBuilder.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        bonusesCrownSpannableStringBuilder.append(SPACE_FOR_CROWN)
        if (crownDrawableValue != null) {
            bonusesCrownSpannableStringBuilder.setSpan(
                VerticalImageSpan(crownDrawableValue),
                bonusesCrownSpannableStringBuilder.length - 3,
                bonusesCrownSpannableStringBuilder.length - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return bonusesCrownSpannableStringBuilder
    }

    /**
     * A canceled order uses the bottom button and hides the top one, and any other state does the
     * reverse. The popup item layout is inflated and attached to the chosen container on each
     * call.
     */
    private fun showLifeLineButton(isOrderCanceled: Boolean) {
        val orderStatusLayout = if (isOrderCanceled) binding.bottomLifeLineButton
            else binding.topLifeLineButton
        if (isOrderCanceled) binding.topLifeLineButton.visibility = View.GONE
        else binding.bottomLifeLineButton.visibility = View.GONE
        LayoutInflater.from(this)
            .inflate(R.layout.item_life_line_popup_view, orderStatusLayout, true)
        orderStatusLayout.visibility = View.VISIBLE
    }

    /**
     * Fragments on the back stack, such as the receipt, courier map or service fee, are popped
     * first. Only with an empty stack does the screen close with backToHistory set to true.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            super.onBackPressed()
        } else {
            close(true)
        }
    }

    override fun hideLoader() {
        binding.loaderIndicator.visibility = View.GONE
    }

    override fun showLoader() {
        binding.loaderIndicator.visibility = View.VISIBLE
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and places no call itself, so no call
     * permission is needed.
     */
    override fun startSupportCallToIntent(phone: String) {
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
        startActivity(intent)
    }

    override fun startCourierCallToIntent(phone: String) {
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
        startActivity(intent)
    }

    /**
     * The dialog reports back through skipOrder and replaceOrder below.
     */
    override fun showOrderChangedDialog(checkPriceResult: HistoryProcessingResult) {
        OrderChangedSlideDownDialog.create(checkPriceResult, this)
            .show(supportFragmentManager, "OrderChangedSlideDownDialog")
    }

    override fun skipOrder() {
        mPresenter.continueHistoryOrderClick()
    }

    override fun replaceOrder() {
        mPresenter.changeHistoryOrderItemsClick()
    }

    /**
     * The sum is updated even when the badge is hidden.
     */
    override fun renderTelnoTiaBadge(isVisible: Boolean, orderTotalSum: Long) {
        binding.yaPayBadgeContainer.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.yPayBadge.setSum(BigDecimal.valueOf(orderTotalSum))
    }

    /**
     * When the extra is present, both branches return the same caller-supplied code, so
     * backToHistory only changes the result when the extra is absent.
     */
    override fun close(backToHistory: Boolean) {
        if (backToHistory) {
            setResult(intent.getIntExtra(EXTRA_RESULT_RETURN_TO, 5))
        } else {
            setResult(intent.getIntExtra(EXTRA_RESULT_RETURN_TO, 3))
        }
        finish()
    }

    /**
     * Replaces whatever is in statusFrame; addReviewSummaryFragment later replaces this review
     * with the summary in the same frame.
     */
    override fun addOrderReviewFragment(
        feedbackOrderForms: FeedbackOrderForms,
        isOrderActive: Boolean
    ) {
        replaceFragment(
            OrderReviewFragmentView.newInstance(
                feedbackOrderForms,
                isOrderActive
            ),
            OrderReviewFragmentView.getTag(),
            R.id.statusFrame
        )
    }

    /**
     * Added over flRoot on the back stack, so a back press removes it before the screen closes.
     */
    override fun showOrderReceipt(
        html: String,
        orderId: Long,
        isBillsMoreThanOne: Boolean
    ) {
        addFragmentAddingToBackStack(
            R.id.flRoot,
            false,
            OrderReceiptFragment.newInstance(
                html,
                orderId,
                isBillsMoreThanOne
            ),
            OrderReceiptFragment.TAG,
        )
    }

    override fun showInfoMessage(message: Message) {
        messageController.showInfoMessage(
            message, MessageSettings(
                alertContainerId = R.id.flAlertContainer
            )
        )
    }

    /**
     * Unlike the other message helpers this one is not an override; it also serves
     * openBankAppForNewCart.
     */
    fun showErrorMessage(message: Message) {
        messageController.showErrorMessage(
            message, MessageSettings(
                alertContainerId = R.id.flAlertContainer
            )
        )
    }

    override fun showSuccessMessage(message: Message) {
        messageController.showSuccessMessage(
            message, MessageSettings(
                alertContainerId = R.id.flAlertContainer
            )
        )
    }

    override fun launchTelnoTiaFlow(config: YPayConfig, paymentUrl: String) {
        // Builds a URL-based payment session. The result arrives in telnoTiaLauncherResult.
        val paymentData = PaymentData.PaymentUrlFlowData(paymentUrl)
        val session = YPay.getYandexPaymentSession(this, config)
        val params = YPayContractParams(session, paymentData)

        telnoTiaLauncher.launch(params)
    }

    /**
     * The life-line dialog closing removes the top fragment from the stack.
     */
    override fun onLifeLineClosed() {
        popCurrentFragmentFromStack()
    }

    override fun onLifeLineClosedWithoutOpenPayScreen() {
        mPresenter.showCrownsSnackForLastOrder()
    }

    override fun onLifeLineClosedWithOpenPayScreen(donateAmount: Long) {
        mPresenter.showLifeLinePayScreen(donateAmount)
    }

    override fun addReviewSummaryFragment(result: FeedbackResult) {
        replaceFragment(
            ReviewSummaryFragment.newInstance(result),
            "ReviewSummaryFragment",
            R.id.statusFrame
        )
    }

    /**
     * Logs the popup and records the order id before showing the dialog. Any dismissal of the
     * dialog is reported to the presenter as an accepted tip.
     */
    override fun showTipsOfferDialog(orderId: Long) {
        mPresenter.logOpenTipsOfferPopupEvent()
        mPresenter.saveOrderIdWhereTipsDialogWasShown(orderId)
        TipsOfferSlideDownDialog.createWithListener(object
            : TipsOfferSlideDownDialog.DismissListener {
            override fun onDismiss() {
                mPresenter.onTipsAcceptClick()
            }
        }).show(supportFragmentManager, TipsOfferSlideDownDialog.tag)
    }

    /**
     * The listener follows this activity's lifecycle. For each feedback result, it may offer tips,
     * replaces the review with the summary, shows the success alert, and sends the final feedback
     * only when the result says it was not sent yet. The cast expects a FeedbackResult under the
     * extra key.
     */
    private fun observeOrderFeedbackResult() {
        supportFragmentManager.setFragmentResultListener(
            "feedback_result_key", this
        ) { _, result ->
            val feedbackResult = result["feedback_result_extra"] as FeedbackResult

            if (mPresenter.checkWhetherTipsAvailable()) {
                showTipsOfferDialog(feedbackResult.orderId.toLong())
            }
            addReviewSummaryFragment(feedbackResult)

            showFeedbackSuccessMessage()
            if (!feedbackResult.isFeedbackSend) {
                mPresenter.sendFinalOrderFeedback(
                    feedbackResult.orderId,
                    feedbackResult.orderAnswerParams,
                    feedbackResult.dishesAnswerForms
                )
            }
        }
    }

    private fun showFeedbackSuccessMessage() {
        messageController.showSuccessMessage(
            Message(getString(R.string.feedback_success_message)),
            MessageSettings(
                alertContainerId = R.id.flAlertContainer
            )
        )
    }

    /**
     * A tap that starts outside the focused text field hides the keyboard. The field's on-screen
     * bounds are compared with the raw screen coordinates, and the event is then dispatched as
     * usual.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        val focused = currentFocus
        if (ev?.action == MotionEvent.ACTION_DOWN && focused is EditText) {
            val bounds = Rect().also { focused.getGlobalVisibleRect(it) }
            if (!bounds.contains(ev.rawX.toInt(), ev.rawY.toInt())) KeyboardUtils.hideKeyboard(focused, this)
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * A loader left visible when the screen was left is cleared each time the screen resumes.
     */
    override fun onResume() {
        super.onResume()
        hideLoader()
    }

    /**
     * If no app handles the link, the exception is caught and an info alert is shown.
     */
    override fun openBankApp(uri: Uri) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            showInfoMessage(Message(getString(R.string.bank_app_not_found)))
        }
    }

    /**
     * This path trusts the caller's installed flag instead of catching a missing handler.
     */
    override fun openBankAppForNewCart(uri: Uri, isBankAppInstalled: Boolean) {
        if (isBankAppInstalled) {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } else {
            showErrorMessage(
                Message(
                    getString(R.string.bank_app_not_installed_title),
                    getString(R.string.bank_app_not_installed_message)
                )
            )
        }
    }

    override fun openLifeLineActivity() {
        startActivity(Intent(this, LifeLineActivity::class.java))
    }

    /**
     * The pay screen receives the amount and a flag saying it was opened from the popup.
     */
    override fun openLifeLinePayScreen(donateAmount: Long) {
        val intent = Intent(this, LifeLinePayActivity::class.java)
        intent.putExtra("EXTRA_AMOUNT", donateAmount)
        intent.putExtra("EXTRA_OPENED_FROM_POPUP", true)
        startActivity(intent)
    }

    override fun openSberbankOnlineForPayment(bankInvoiceId: String) {
        taldaVelHelper.open(this, bankInvoiceId)
    }

    override fun openTipsWebView(netmonetUrl: String) {
        openUrl(this, netmonetUrl)
    }

    override fun showPaymentRedirectWebView(orderId: Long, url: String) {
        val intent = WebView3dsPaymentActivity.createIntent(
            this, url, "", orderId
        )
        startActivity(intent)
    }

    /**
     * Logs the popup under the service fee title, then adds the fee dialog on the back stack over
     * flRoot.
     */
    private fun showServiceFee() {
        val mEvent: String = getString(R.string.service_fee)
        mPresenter.logOpenPopupEvent(mEvent)
        val slideDownDialog = ServicesFeeSlideDownDialog()
        addFragmentAddingToBackStack(
            R.id.flRoot,
            false,
            slideDownDialog,
            ServicesFeeSlideDownDialog::class.java.simpleName
        )
    }

    /**
     * Success is only logged and a cancel is logged as an error. A failure shows an error alert
     * with default message settings, not in flAlertContainer.
     */
    private fun telnoTiaLauncherResult(result: YPayResult) {
        when (result) {
            is YPayResult.Success -> {
                Logger.d("Yandex pay finished with success")
            }
            is YPayResult.Cancelled -> {
                Logger.e("Yandex pay was cancelled")
            }
            is YPayResult.Failure -> {
                messageController.showErrorMessage(
                    Message(
                        getString(R.string.pay_error_title),
                        getString(R.string.pay_error_message)
                    )
                )
            }
        }
    }

    /**
     * The line is hidden for a null or zero fee; a null fee is still formatted as 0. The info
     * button opens the fee dialog.
     */
    override fun updateServiceFee(serviceFee: Long?) {
        with(binding.totalDueLine) {
            visibility = if (serviceFee == null || serviceFee == 0L) View.GONE else View.VISIBLE
            setEndText(
                getString(
                    R.string.double_digit_value2,
                    ModelUtil.getThousandsSeparatedString(serviceFee ?: 0)
                )
            )
            setOnInfoButtonClickListener { showServiceFee() }
        }
    }

    /**
     * The resolution status is passed to the base activity's GPS settings screen together with a
     * fixed request code.
     */
    override fun requestGoogleApiExceptionResolve(status: LocationProcessing.ResolutionStatus) {
        showSystemGpsManagementActivity(
            status,
            1
        )
    }

    private fun showNoAppForRouteAlert() {
        val info = getString(R.string.err_no_app_to_show_route)
        val message = Message(info)
        showInfoMessage(message)
    }

    /**
     * Asks the presenter for the user's position and redraws the stored restaurant area with the
     * position known so far.
     */
    @SuppressLint("MissingPermission")
    private fun showUserLocationOnMap() {
        mPresenter.loadUserLocation()
        restaurantInfo?.let { onRestaurantAreaReady(it.first, it.second) }
    }

    /**
     * With the permission granted, the user's position is shown. Tracking then starts if location
     * is on; otherwise the switch is turned off and the presenter asks to enable location. Without
     * the permission, one request is made, and its answer either retries this method or turns the
     * switch off. Turning the switch off also stops the geofence through its listener.
     */
    private fun tryToTrackCarPosition() {
        with(binding.includedInfo.switchButton) {
            val source = PermissionSource.ORDER_DETAIL
            val hasPermission = permissionManager.check(BackgroundLocationRequest(source)).isGranted()
            if (hasPermission) {
                showUserLocationOnMap()
                val isLocationEnabled = mPresenter.isLocationEnabled()
                if (isLocationEnabled) startToTrackCookingLocation() else {
                    isChecked = false
                    mPresenter.askToActivateLocation()
                }
            } else {
                if (!isPermissionRequesting) {
                    isPermissionRequesting = true
                    permissionManager
                        .request(BackgroundLocationRequest(source))
                        .subscribe { granted: Boolean ->
                            isPermissionRequesting = false
                            if (granted) tryToTrackCarPosition() else isChecked = false
                        }
                        .disposeOnDestroy(lifecycle)
                }
            }
        }
    }

    private fun startToTrackCookingLocation() {
        with(binding.includedInfo) {
            // On this path the switch is normally already on, so setting it again does not fire
            // the listener a second time.
            switchButton.isChecked = true
            mPresenter.startGeofence(orderId)
        }
    }

    private fun stopCookingLocationTracking() {
        mPresenter.stopGeofence(orderId)
    }

    /**
     * The map view and MapKit each need start and stop forwarded from the activity's lifecycle.
     */
    override fun onStart() {
        super.onStart()
        binding.includedInfo.parkingTrackingView.onStart()
        MapKitFactory.getInstance().onStart()
    }

    override fun onStop() {
        super.onStop()
        binding.includedInfo.parkingTrackingView.onStop()
        MapKitFactory.getInstance().onStop()
    }

    /**
     * A repeated position is ignored. A new one is stored, the restaurant area is redrawn with it,
     * and, once the icon exists, a placemark with the pin icon is placed at the new point.
     */
    override fun onNewUserLocation(latLng: Coordinates) {
        if (myLocation != latLng) {
            myLocation = latLng
            restaurantInfo?.let { onRestaurantAreaReady(it.first, it.second) }
            markerCurrentLocationProvider?.let {
                with(binding.includedInfo.parkingTrackingView) {
                    mapWindow?.map?.mapObjects?.addPlacemark()?.run {
                        setGeometry(
                            Point(
                                latLng.latitude,
                                latLng.longitude
                            )
                        )
                        setIcon(it)
                    }
                }
            }
        }
    }

    /**
     * Stores the area so it can be redrawn later, then draws it with the current user position,
     * which may be null.
     */
    private fun onRestaurantAreaReady(restaurant: Coordinates, polygon: List<Coordinates>) {
        restaurantInfo = restaurant to polygon
        binding.includedInfo.parkingTrackingView.showRestaurant(
            restaurant to polygon, myLocation
        )
    }

    /**
     * Shows a message box with its button hidden that closes itself after
     * ALERT_DISPLAY_TIME_MILLISECONDS. The listener receives the flag that decides whether the
     * screen closes with it.
     */
    fun showAlert(message: String, closeOrderDetail: Boolean) {
        val arguments = Bundle().apply {
            putString("msg.text", message)
            putBoolean("msg.btn.hide", true)
            putLong("msg.auto_close", ALERT_DISPLAY_TIME_MILLISECONDS)
        }
        val listener = MessageBoxResultListener(closeOrderDetail, this)
        val fragment = MessageBoxFragment.newInstance(arguments, listener, supportFragmentManager)
        PopupDisplayer.displayPopup(fragment)
    }

    /**
     * The courier map goes on the back stack over flRoot, so a back press returns to the details.
     */
    override fun showCourierOnMap(location: Coordinates) {
        val fragment = CourierMapFragment.newInstance(location)
        addFragmentAddingToBackStack(
            R.id.flRoot,
            false,
            fragment,
            CourierMapFragment.TAG
        )
    }

    override fun showLifeLinePopup() {
        LifeLineSlideDownDialog.newInstance(this).show(supportFragmentManager, "LifeLinePopup")
    }

    /**
     * The alert appears ALERT_DELAY_MS, 250 ms, after the call, posted on the alert container.
     */
    override fun showCrownsAlertWithDelay(crownAdded: Int) {
        binding.orderDetailAlertContainer.postDelayed(
            { showCrownsAlertWithDelayText(crownAdded) },
            ALERT_DELAY_MS
        )
    }

    private fun showCrownsAlertWithDelayText(crowns: Int) {
        val crownsInfoText = getString(R.string.order_closed_crowns_info, crowns)
        val crownsTextBuilder = SpannableStringBuilder(crownsInfoText)
        val crownIcon = getDrawable(R.drawable.ic_crown_dark)
        val crownSize = DisplayUnits.dpToPxRounded(18)
        crownIcon?.setBounds(0, 0, crownSize, crownSize)
        crownsTextBuilder.append(SPACE_FOR_CROWN)
        // The icon covers the two middle spaces of the gap. For example, a 20-character text
        // becomes 24 characters, and the span runs from 21 to 23.
        crownsTextBuilder.setSpan(
            if (crownIcon == null) null else VerticalImageSpan(crownIcon),
            crownsTextBuilder.length - SPACE_FOR_CROWN.length + 1,
            crownsTextBuilder.length - 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val message = Message(crownsTextBuilder)
        messageController.showSuccessMessage(
            message,
            MessageSettings(alertContainerId = R.id.flAlertContainer)
        )
    }

    /**
     * Moxy calls this to create mPresenter; each call takes an instance from the injected
     * provider.
     */
    @ProvidePresenter
    fun providePresenter(): OrderDetailsActivityPresenter =
        presenterProvider.get() as OrderDetailsActivityPresenter

    /**
     * Status values for the screen, with separate delivery variants where the delivery and pickup
     * layouts differ; ACCEPTED and REFUSED_TIMEOUT have a single variant.
     */
    enum class OrderUiState {
        DEFERRED, PROCESSING, ACCEPTED, COOKING, COMPLETE, ISSUED, REFUSED, REFUSED_TIMEOUT,
        DELIVERY_PROCESSING, DELIVERING, DELIVERY_COOKING, DELIVERED, DELIVERY_REFUSED;

        companion object {
            /**
             * Examples: DEFERRED with the ignore flag gives PROCESSING. READY for a delivery gives
             * DELIVERING, and for pickup COMPLETE. ACCEPTED gives ACCEPTED either way. A null or
             * unlisted status, like SENT, falls back to the cooking variant.
             */
            fun fromStatus(orderStatus: OrderStatusType?,
                           isDelivery: Boolean, isIgnoreDeferredStatus: Boolean): OrderUiState {
                return when (orderStatus) {
                    OrderStatusType.DEFERRED -> if (isIgnoreDeferredStatus) PROCESSING else DEFERRED
                    OrderStatusType.CREATED, OrderStatusType.CREATED_PAYMENT ->
                        if (isDelivery) DELIVERY_PROCESSING else PROCESSING
                    OrderStatusType.ACCEPTED -> ACCEPTED
                    OrderStatusType.READY, OrderStatusType.RECEIVED,
                    OrderStatusType.COLLECTING, OrderStatusType.COLLECTED,
                    OrderStatusType.START_PARK, OrderStatusType.END_PARK,
                    OrderStatusType.DELIVERY -> when {
                        isDelivery -> DELIVERING
                        else -> COMPLETE
                    }
                    OrderStatusType.TAKEN, OrderStatusType.SUCCESS_CLOSE -> when {
                        isDelivery -> DELIVERED
                        else -> ISSUED
                    }
                    OrderStatusType.REFUSED_BY_OPERATOR, OrderStatusType.REFUSED -> when {
                        isDelivery -> DELIVERY_REFUSED
                        else -> REFUSED
                    }
                    OrderStatusType.REFUSED_TIMEOUT -> REFUSED_TIMEOUT
                    OrderStatusType.SENT -> if (isDelivery) DELIVERY_COOKING else COOKING
                    else -> if (isDelivery) DELIVERY_COOKING else COOKING
                }
            }
        }
    }

    /**
     * SPACE_FOR_CROWN is four spaces so the crown span can sit inside it with a space on each
     * side. EXTRA_MODE stays private because only createIntent sets it, while the order id and
     * result extras are public for callers.
     */
    companion object {
        const val ALERT_DISPLAY_TIME_MILLISECONDS = 2000L
        private const val SPACE_FOR_CROWN = "    "
        private const val EXTRA_MODE = "EXTRA_MODE"
        const val EXTRA_ORDER_ID = "EXTRA_ORDER_ID"
        const val EXTRA_RESULT_RETURN_TO = "EXTRA_RESULT_RETURN_TO"
        private const val ALERT_DELAY_MS: Long = 250
        private val TAG = OrderDetailsActivity::class.java.simpleName

        /**
         * A null mode leaves the extra null, so onCreate applies no special mode.
         */
        fun createIntent(context: Context, mode: OrderDetailMode?): Intent {
            val intent = Intent(context, OrderDetailsActivity::class.java)
            intent.putExtra(EXTRA_MODE, mode)
            return intent
        }
    }
}
