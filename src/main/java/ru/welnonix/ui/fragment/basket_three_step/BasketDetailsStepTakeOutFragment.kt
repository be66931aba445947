/*
 * Shows the take-out step of a three-step basket: the chosen restaurant's name, distance and
 * schedule, the delivery sub-type, cooking time (now or deferred), serve type (tray or bag) and,
 * for parking delivery, a map with the user's position. User input goes to a Moxy presenter.
 * Navigation, dialogs and errors go through the host activity, which must implement
 * IBasketThreeStepFragmentListener. The presenter answers through the view methods, such as
 * setCurrentRestaurant, setUpOrderDeliveryType and onNewUserLocation. Location sharing passes a
 * permission check, an optional rationale dialog and a runtime request before its switch state is
 * saved in the presenter. The restaurant area and the user location are cached so that whichever
 * arrives last updates the map, and both are cleared in onPause.
 */
package ru.welnonix.ui.fragment.basket_three_step

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup

import androidx.core.content.ContextCompat

import com.google.android.gms.maps.model.LatLng
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.runtime.ui_view.ViewProvider

import kotlinx.android.synthetic.main.basket_details_take_out.*

import moxy.presenter.InjectPresenter

import org.joda.time.DateTime

import ru.welnonix.R
import ru.welnonix.data.repository.repository_interface.ILocationProcessing
import ru.welnonix.util.extension.getStatusBarHeight
import ru.welnonix.extension.setVisible
import ru.welnonix.model.api.api_interface.IRestaurant
import ru.welnonix.model.api.api_interface.OrderPackingType
import ru.welnonix.model.other.DeliveryOrderType
import ru.welnonix.model.other.ToParkingDeliveryType
import ru.welnonix.mvp.presenter.basket_three_steps.BasketDetailsStepTakeOutPresenter
import ru.welnonix.mvp.view.basket_three_step.BasketDetailsStepTakeOutView
import ru.welnonix.ui.activity.BasketThreeStepActivity
import ru.welnonix.ui.activity.IBasketThreeStepFragmentListener
import ru.welnonix.ui.fragment.BaseYandexMapFragment
import ru.welnonix.ui.fragment.popup.CookingDelayPickerFragment
import ru.welnonix.ui.fragment.popup.location.BackgroundLocationRationaleListener
import ru.welnonix.ui.fragment.qr.QRCodeTableFragment
import ru.welnonix.ui.view.map.SwipeInterceptListener
import ru.welnonix.util.DateUtil
import ru.welnonix.util.DistanceUtils
import ru.welnonix.util.PermissionResultListener
import ru.welnonix.util.view.CheckableFrameLayout

class BasketDetailsStepTakeOutFragment : BaseYandexMapFragment(), BasketDetailsStepTakeOutView {
    /**
     * Stays null until onActivityCreated, so every ?. call made before then does nothing.
     */
    private var _listener: IBasketThreeStepFragmentListener? = null

    @InjectPresenter
    lateinit var presenter: BasketDetailsStepTakeOutPresenter

    /**
     * Assigned in initMapFragment during onViewCreated; onNewUserLocation reads it when adding a
     * placemark, so it must be set before any location arrives.
     */
    private lateinit var markerCurrentLocationProvider: ViewProvider
    /**
     * Rebuilt on each onCreateView; showCookingDelaySelector dereferences it with !!, so it is
     * only valid after onCreateView has run.
     */
    private var delayPicker: CookingDelayPickerFragment? = null
    private var mLayoutInflater: LayoutInflater? = null
    /**
     * Restaurant point and delivery-area polygon from the last onRestaurantAreaReady, replayed
     * into the map when the location or the permission arrives later.
     */
    private var restaurantInfo: Pair<LatLng, List<LatLng>>? = null
    /**
     * First non-null user location received since the last onPause; it gates onNewUserLocation.
     */
    private var myLocation: LatLng? = null
    /**
     * Current user marker, kept so it can be removed before a new one is added, leaving at most
     * one on the map.
     */
    private var userPlacemark: PlacemarkMapObject? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Failing here means every later _listener call can assume the host implements the
        // interface.
        if (activity !is IBasketThreeStepFragmentListener) {
            throw IllegalStateException("Activity must be implemented IBasketThreeStepFragmentListener")
        }
        _listener = activity as IBasketThreeStepFragmentListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLayoutInflater =
            activity!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Time picked goes to the presenter and moves the progress to position 2. Cancel or error
        // re-checks cook-now. That re-check is not reported to the presenter, because the touch
        // flag in initCookingTimeBlock is already false.
        delayPicker = CookingDelayPickerFragment.newInstance(object :
            CookingDelayPickerFragment.EventListener {
            override fun onTimeSelected(time: DateTime?) {
                presenter.onDeferredOrderTimePicked(time)
                _listener?.updateBasketProgressBarOnPositionChanged(2)
                _listener?.setCurrentFragmentPosition(2)
            }

            override fun onCancel() {
                cookNowRadioBtn.isChecked = true
            }

            override fun onError(error: CookingDelayPickerFragment.ErrorType) {
                _listener?.showError(resources.getString(R.string.deferred_order_time_error_text), null)
                cookNowRadioBtn.isChecked = true
            }
        }, Bundle().apply { putBoolean("key_basket", true) })

        return inflater.inflate(R.layout.basket_details_take_out, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initServeGroup runs before initCookingTimeBlock, so serve defaults are set before the
        // cooking-time listeners exist.
        initRestaurantRouteButtons()
        initOrderTypeControllers()
        initServeGroup()
        initMapFragment()
        initCookingTimeBlock()
    }


    // region Start

    override fun setCurrentRestaurant(restaurant: IRestaurant, isLoacationAvailable: Boolean) {
        address.text = restaurant.name
        // Distance stays blank when location is unavailable, so no stale value is shown.
        distance.text = if (isLoacationAvailable) {
            restaurant.getFormattedDistanceWithoutDot(getActivity())
        } else {
            ""
        }

        setSchedule(restaurant)
        // Serve and cooking-time controls are usable only for an active restaurant;
        // updateDeferredAndPackingOptions applies the same rule later.
        setRadioGroupEnabled(restaurant.isActive())
    }

    override fun setCookingTimeSelection(isCookNowSelected: Boolean) {
        if (isCookNowSelected) {
            cookNowRadioBtn.isChecked = true
        } else {
            cookWithDelayRadioBtn.isChecked = true
        }
    }

    override fun updateDeferredAndPackingOptions(isRestaurantOpen: Boolean) {
        setRadioGroupEnabled(isRestaurantOpen)
    }

    private fun initRestaurantRouteButtons() {
        basketRestaurantChangeBtn.setOnClickListener {
            // Only a log label is passed to the presenter; the navigation itself goes through the
            // activity.
            presenter.onButtonClickLog("\u0421\u041c\u0415\u041d\u0418\u0422\u042c \u0420\u0415\u0421\u0422\u041e\u0420\u0410\u041d")
            _listener?.closeBasketAndGoToRestaurantMap(true)
        }

        basketShowRouteBtn.setOnClickListener {
            presenter.onButtonClickLog("\u041f\u041e\u0421\u0422\u0420\u041e\u0418\u0422\u042c \u041c\u0410\u0420\u0428\u0420\u0423\u0422")
            _listener?.showOrderDetailMap()
        }
    }

    /**
     * The red no-menu alert appears only when the restaurant is blocked by a missing menu. The
     * schedule reads "basket_cook_time(open_until or closed_f) + space + cookTime". For example,
     * an active restaurant that is not all-day and has an empty open time keeps cookTime as "",
     * which leaves the text ending in a space.
     */
    private fun setSchedule(restaurant: IRestaurant) {
        val errorMessage: String
        var cookTime = ""

        if (restaurant.isBlockedByMenuNotExists()) {
            errorMessage = getString(R.string.select_restaurant_no_menu)
            selectRestaurantAlert.visibility = View.VISIBLE
            selectRestaurantAlert.setTextColor(
                ContextCompat.getColor(
                    activity!!,
                    R.color.blood
                )
            )
        } else {
            selectRestaurantAlert.visibility = View.GONE
            errorMessage = ""
        }

        selectRestaurantAlert.text = errorMessage

        if (restaurant.isActive()) {
            if (restaurant.isAllDay()) {
                cookTime = getString(R.string.round_the_clock)
            } else if (!TextUtils.isEmpty(restaurant.getOpenTime())) {
                cookTime = getString(
                    R.string.basket_schedule_open_F,
                    DateUtil.formatTime(restaurant.closeDateTime)
                )
            }

            schedule.text =
                resources.getString(
                    R.string.basket_cook_time,
                    getString(R.string.open_until)
                ) + " " + cookTime
            schedule.setTextColor(
                ContextCompat.getColor(
                    activity!!,
                    R.color.body_text_color
                )
            )
        } else {
            if (!TextUtils.isEmpty(restaurant.getCloseTime())) {
                cookTime = getString(
                    R.string.basket_schedule_closed_F,
                    DateUtil.formatTime(restaurant.openDateTime)
                )
            }
            schedule.text =
                resources.getString(
                    R.string.basket_cook_time,
                    getString(R.string.closed_f)
                ) + " " + cookTime
            schedule.setTextColor(ContextCompat.getColor(activity!!, R.color.blood))
            // In the closed branch the alert is hidden even when the no-menu check above made it
            // visible.
            selectRestaurantAlert.visibility = View.GONE
        }
    }

    private fun setRadioGroupEnabled(enabled: Boolean) {
        this.howToServeOnSalver.isEnabled = enabled
        this.howToServeInPacket.isEnabled = enabled
        this.cookWithDelayRadioBtn.isEnabled = enabled
        this.cookNowRadioBtn.isEnabled = enabled
    }

    // endregion

    // region Order type selection
    private fun initOrderTypeControllers() {
        currentOrderTypeValue.setOnClickListener {
            // Scrolls the details to the order-type block first, then anchors the dialog at the
            // button's current Y.
            _listener?.moveDetailScrollTo(this.currentOrderType.top)
            _listener?.showOrderTypeDialog(getOrderTypeButtonPositionByY())
            presenter.onOrderTypeSelectionActive()
        }

        // Turning it on may end with the switch turned off again by tryToTrackCarPosition. Setting
        // a switch to its current value fires no event, so the on/off round trip stops after one
        // extra false.
        orderSubTypeContentPositionSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                tryToTrackCarPosition()
            } else {
                autoChangeSharePositionState(false)
            }
        }
    }

    /**
     * Converts the button's screen Y to content coordinates by removing the status bar. Values at
     * or above the top are clamped to ds_grid_16, then the bar height is added back. Example with
     * a 24px bar: a button at 300 returns 300. A button at 10 gives -14, which becomes ds_grid_16
     * + 24.
     */
    private fun getOrderTypeButtonPositionByY(): Int {
        val previewButtonPosition = intArrayOf(0, 0)
        currentOrderTypeValue.getLocationOnScreen(previewButtonPosition)
        previewButtonPosition[1] -= requireActivity().getStatusBarHeight()

        if (previewButtonPosition[1] <= 0) {
            previewButtonPosition[1] = resources.getDimensionPixelOffset(R.dimen.ds_grid_16)
        }

        previewButtonPosition[1] += requireActivity().getStatusBarHeight()
        return previewButtonPosition[1]
    }

    /**
     * Each branch sets which blocks are visible, re-applies the comment and colour saved in the
     * presenter, and rebinds the content button to the matching dialog. Any other
     * DeliveryOrderType value changes only the title and icon.
     */
    override fun setUpOrderDeliveryType(subType: DeliveryOrderType) {
        hideCommentError()
        presenter.setDeliveryOrderType(subType)

        currentOrderTypeValue.text = getString(subType.title)
        currentOrderTypeValue.setCompoundDrawablesWithIntrinsicBounds(
            resources.getDrawable(subType.icon, null), null, null, null
        )

        when (subType) {
            DeliveryOrderType.RESTAURANT -> {
                setCookingTimeVisibility(true)
                updateHowToServeState(true)
                orderSubTypeContent.visibility = View.GONE
                presenter.onInRestaurantOptionSelected()
            }
            DeliveryOrderType.RESTAURANT_TO_TABLE -> {
                setCookingTimeVisibility(true)
                updateHowToServeState(true)
                orderSubTypeContent.visibility = View.VISIBLE
                orderSubTypeContentPosition.visibility = View.GONE
                mapView.visibility = View.GONE
                onDeliveryTableSelected(presenter.lastComment)
                presenter.onToTheTableOptionSelected(presenter.lastComment)
                orderSubTypeContentButton.setOnClickListener { showTableSelectionDialog() }
            }
            DeliveryOrderType.KING_DRIVE -> {
                setCookingTimeVisibility(true)
                // Hiding the serve choice forces the bag option; see updateHowToServeState.
                updateHowToServeState(false)
                orderSubTypeContent.visibility = View.GONE
                orderSubTypeContentPosition.visibility = View.GONE
                mapView.visibility = View.GONE
                onDeliveryCarSelected(
                    presenter.lastComment, presenter.lastCarColor
                )
                presenter.onKingDriveOptionSelected()
                orderSubTypeContentButton.setOnClickListener { showCarDescriptionDialog(false) }
            }
            DeliveryOrderType.KING_DRIVE_PARKING -> {
                // Cooking time is hidden only for parking delivery.
                setCookingTimeVisibility(false)
                updateHowToServeState(false)
                orderSubTypeContent.visibility = View.VISIBLE
                orderSubTypeContentPosition.visibility = View.VISIBLE
                mapView.visibility = View.VISIBLE

                onDeliveryParkingSelected(presenter.lastComment, presenter.lastCarColor)
                presenter.onDeliveryToParkingOptionSelected(
                    presenter.lastCarColor?.first,
                    presenter.lastComment
                )
                orderSubTypeContentButton.setOnClickListener { showCarDescriptionDialog(true) }
                // Auto-activation is attempted only while the switch is off, so returning to this
                // type with tracking already on does not re-run it.
                if (!orderSubTypeContentPositionSwitch.isChecked) {
                    tryToAutoActivateLocationSharing()
                }
            }
            else -> {
            }
        }
    }

    fun onKingDriveCommentError(message: String) {

    }

    /**
     * Stores the colour and comment in the presenter, and the comment in the basket interactor.
     * The button title then follows parkingDeliveryType. WALK also clears the subtitle, so
     * setUpContentButton hides the message and the colour swatch, while the comment stays stored.
     */
    override fun onDeliveryParkingSelected(message: String?, color: Pair<String, String>?) {
        hideCommentError()

        presenter.lastCarColor = color
        presenter.setLastComment(message, DeliveryOrderType.KING_DRIVE_PARKING)
        presenter.basketInteractor.setDeliveryComment(message)

        var buttonMessage: String? = message
        var title = getString(R.string.delivery_parking_comment)
        when (presenter.parkingDeliveryType) {
            ToParkingDeliveryType.ON_CAR -> {
                title = getString(R.string.delivery_parking_comment_car)
            }
            ToParkingDeliveryType.WALK -> {
                title = getString(R.string.delivery_parking_comment_walk)
                buttonMessage = null
            }
            else -> {
            }
        }

        setUpContentButton(title, buttonMessage)
    }

    override fun onDeliveryCarSelected(selectedCar: String?, color: Pair<String, String>?) {

    }


    /**
     * A non-empty table is shown through table_format; null or empty is passed through as-is. The
     * interactor receives this formatted text, while the presenter keeps the raw table value.
     */
    override fun onDeliveryTableSelected(selectedTable: String?) {
        hideCommentError()

        val buttonMessage: String?
        if (!selectedTable.isNullOrEmpty()) {
            buttonMessage = String.format(getString(R.string.table_format), selectedTable)
        } else {
            buttonMessage = selectedTable
        }
        // An empty colour string keeps the swatch hidden in setUpContentButton.
        presenter.lastCarColor = Pair("", "")
        var title = getString(R.string.select_table)
        setUpContentButton(title, buttonMessage)
        presenter.setLastComment(
            selectedTable, DeliveryOrderType.RESTAURANT_TO_TABLE
        )
        presenter.basketInteractor.setDeliveryComment(buttonMessage)
    }

    /**
     * An empty subtitle hides both the message and the swatch. Otherwise the swatch appears only
     * when lastCarColor.second is non-empty. That string must be one Color.parseColor accepts,
     * such as "#RRGGBB"; otherwise it throws IllegalArgumentException.
     */
    private fun setUpContentButton(title: String, subTitle: String?) {
        orderSubTypeContentButtonTitle.text = title
        if (subTitle.isNullOrEmpty()) {
            orderSubTypeContentButtonMessage.visibility = View.GONE
            savedColorContainer.visibility = View.GONE
        } else {
            orderSubTypeContentButtonMessage.visibility = View.VISIBLE
            orderSubTypeContentButtonMessage.text = subTitle

            val savedCarColor = presenter.lastCarColor?.second
            if (savedCarColor.isNullOrEmpty()) {
                savedColorContainer.visibility = View.GONE
            } else {
                savedColorContainer.visibility = View.VISIBLE
                savedColor.setColorFilter(Color.parseColor(savedCarColor))
            }
        }
    }

    /**
     * When hidden, the bag option is checked, so a hidden tray can never stay selected.
     * howToServeEmptyBlock is reached with ?. because the layout may lack it.
     */
    private fun updateHowToServeState(isHowToServeVisible: Boolean) {
        this.howToServeOnSalver.setVisible(isHowToServeVisible)
        this.howToServeEmptyBlock?.setVisible(!isHowToServeVisible)

        if (!isHowToServeVisible) {
            this.howToServeInPacket.setChecked(true)
        }
    }
    // endregion

    private fun showCarDescriptionDialog(isParking: Boolean) {
        // The fragment is passed as the result target; the dialog reports back through
        // onDeliveryParkingSelected or onDeliveryCarSelected.
        _listener?.showDeliveryOrderPickCar(
            this,
            isParking,
            presenter.lastComment
        )

        presenter.onCarSelectionActivated()
    }

    private fun showTableSelectionDialog() {
        _listener?.showDeliveryOrderSelectTable(this)

        presenter.onTableSelectionActivated()
    }

    override fun showError(message: String, callback: (() -> Unit)?) {
        _listener?.showError(message, callback)
    }

    override fun showKingDriveUnavailable() {
        // KING_DRIVE is saved as the root order type before leaving for the restaurant map.
        presenter.saveRootOrderType(DeliveryOrderType.KING_DRIVE)
        _listener?.closeBasketAndGoToRestaurantMap(true)
    }

    // region QR Table scanner
    override fun showQrScanner() {
        _listener?.showModalFragment(QRCodeTableFragment.newInstance(this), QRCodeTableFragment.getTag())
    }

    override fun onResultSaned(result: String) {
        presenter.onTableScanned(result)
        // Hands the scanned text to the presenter, then closes the scanner through the back
        // action.
        requireActivity().onBackPressed()
    }
    // endregion

    // region Cooking time
    private fun setCookingTimeVisibility(isCookTimeVisible: Boolean) {
        nowOrDeferredTitle.visibility = if (isCookTimeVisible) View.VISIBLE else View.GONE
        nowOrDeferredRadioGroup.visibility = if (isCookTimeVisible) View.VISIBLE else View.GONE
    }

    override fun showCookingDelaySelector() {
        // Needs onCreateView to have run, since delayPicker is created there.
        _listener?.showOrderTimePicker(delayPicker!!, CookingDelayPickerFragment.TAG)
    }

    private fun initCookingTimeBlock() {
        // Only check changes that follow a touch on an unchecked button are reported to the presenter
        var isRadioBtnTouched = false
        // ACTION_DOWN records whether the touched button was unchecked. Returning false lets the
        // button still handle the tap. Example: cook-now is checked and the user taps delay, so
        // the flag becomes true and the group reports onDelayCookingClick. Tapping the
        // already-checked button leaves the flag false, so nothing is reported.
        cookNowRadioBtn.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    isRadioBtnTouched = !cookNowRadioBtn.isChecked
                }
                return false;
            }
        })

        cookWithDelayRadioBtn.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    isRadioBtnTouched = !cookWithDelayRadioBtn.isChecked
                }
                return false;
            }
        })

        nowOrDeferredRadioGroup.setOnCheckedChangeListener(object :
            RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                if (isRadioBtnTouched) {
                    // Reset before dispatch so that later programmatic checks, such as
                    // setCookingTimeSelection or the picker's cancel, stay silent.
                    isRadioBtnTouched = false

                    when (checkedId) {
                        // Any other id, including -1 from a cleared group, counts as cook-now.
                        cookWithDelayRadioBtn.id -> presenter.onDelayCookingClick()
                        else -> presenter.onCookNowClick()
                    }
                }
            }
        })
    }

    /**
     * Undoes onParkingCommentError: hides the text and restores the title colour.
     */
    private fun hideCommentError() {
        orderSubTypeCommentError.visibility = View.GONE
        orderSubTypeContentButtonTitle.setTextColor(resources.getColor(R.color.dark_text))
    }

    fun onParkingCommentError(message: String) {
        orderSubTypeCommentError.text = message
        orderSubTypeCommentError.visibility = View.VISIBLE
        orderSubTypeContentButtonTitle.setTextColor(resources.getColor(R.color.error_text))
        // Scrolls the details so the faulty content button is in view.
        _listener?.moveDetailScrollTo(orderSubTypeContentButton.top)
    }

    // endregion

    // region Location Tracking

    private fun initMapFragment() {
        // The swipe listener is attached to the map container after a short delay
        basketMapViewContainer?.postDelayed({
            // A swipe intercepted by the map container is reported to the activity through
            // blockBasketScrollByMap.
            basketMapViewContainer?.setListener(object : SwipeInterceptListener {
                override fun onSwipeIntercepted() {
                    _listener?.blockBasketScrollByMap()
                }
            })
        }, 150)

        // One marker view is inflated here and wrapped once; every user placemark reuses this
        // provider.
        val markerCurrentLocation: View = layoutInflater.inflate(R.layout.user_map_circle, null)
        markerCurrentLocationProvider = ViewProvider(markerCurrentLocation)

        // Location loading starts here only when permission is already held; otherwise it waits
        // for tryToTrackCarPosition.
        if (DistanceUtils.hasLocationPermission(requireContext())) {
            showUserLocationOnMap()
        }
    }

    @SuppressLint("MissingPermission")
    private fun showUserLocationOnMap() {
        presenter.loadUserLocation()

        // Replays any cached area so the map gets the restaurant even if it arrived before this
        // call.
        restaurantInfo?.let {
            onRestaurantAreaReady(it.first, it.second)
        }
    }

    override fun onNewUserLocation(latLng: LatLng?) {
        // Only the first non-null location is used, and it replaces the user placemark. Later updates are
        // ignored until onPause clears myLocation.
        if (latLng != null && myLocation == null) {
            myLocation = latLng

            // The area is refreshed after myLocation is set, so the map's tracking info includes
            // the new position.
            restaurantInfo?.let {
                onRestaurantAreaReady(it.first, it.second)
            }

            // The previous marker is removed first, keeping a single user marker.
            userPlacemark?.let { mapView.map.mapObjects.remove(it) }
            userPlacemark = mapView.map.mapObjects
                .addPlacemark(Point(latLng.latitude, latLng.longitude), markerCurrentLocationProvider)
        }
    }

    /**
     * Never prompts: it acts only when permission is already granted and the presenter reports
     * location enabled.
     */
    private fun tryToAutoActivateLocationSharing() {
        if (DistanceUtils.hasLocationPermission(requireContext())) {
            if (presenter.isLocationEnabled) {
                tryToTrackCarPosition()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only this fragment's request code is handled. Either kind of grant retries tracking;
        // denial turns the switch off and saves false.
        if (requestCode == PERMISSION_LOCATION) {
            DistanceUtils.handlePermissionResult(permissions, grantResults, object : PermissionResultListener {
                override fun onGranted() {
                    tryToTrackCarPosition()
                }

                override fun onGrantedBackground() {
                    tryToTrackCarPosition()
                }

                override fun onDenied() {
                    autoChangeSharePositionState(false)
                }
            })
        }
    }

    /**
     * With permission, it loads the location and sets the switch to match whether the presenter
     * reports location enabled; if disabled, it also asks the presenter to activate it. Without
     * permission it shows the rationale, and the switch keeps its current state until the
     * permission result or a cancel arrives.
     */
    private fun tryToTrackCarPosition() {
        if (DistanceUtils.hasLocationPermission(requireContext())) {
            showUserLocationOnMap()

            if (presenter.isLocationEnabled) {
                autoChangeSharePositionState(true)
            } else {
                autoChangeSharePositionState(false)

                presenter.askToActivateLocation()
            }
        } else {
            _listener?.showBackgroundLocationRationale(object : BackgroundLocationRationaleListener {
                override fun onAccept() {
                    // ACCESS_BACKGROUND_LOCATION exists from API 29, so it is requested only above
                    // P; older versions request fine location alone.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        requestPermissions(
                            arrayOf(
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_BACKGROUND_LOCATION
                            ),
                            getPermissionLocation()
                        )
                    } else {
                        requestPermissions(
                            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                            getPermissionLocation()
                        )
                    }
                }

                override fun onCanceled() {
                    autoChangeSharePositionState(false)
                }
            })
        }
    }

    override fun requestGoogleApiExceptionResolve(status: ILocationProcessing.ResolutionCallback?) {
        // Forwarded only when the host is BasketThreeStepActivity, with request code 2. status is
        // dereferenced with !!, so a null status throws.
        if (requireActivity() is BasketThreeStepActivity) {
            (requireActivity() as BasketThreeStepActivity).showSystemGpsManagementActivity(
                status!!,
                2
            )
        }
    }

    override fun onRestaurantAreaReady(restaurant: LatLng, polygon: List<LatLng>) {
        // Cached so it can be replayed when the location or permission arrives later; myLocation
        // is null until the first fix.
        restaurantInfo = Pair(restaurant, polygon)
        mapView?.updateTrackingInfo(
            Pair(
                restaurant,
                polygon
            ), myLocation
        )
    }

    override fun onResume() {
        super.onResume()
        // Restores the saved state. If the value differs from the switch, its listener fires, so a
        // saved true re-runs tracking on resume.
        orderSubTypeContentPositionSwitch.isChecked = presenter.positionTrackingState
    }

    override fun onPause() {
        super.onPause()
        // Clearing both lets the first location after resume be accepted again and drops the stale
        // area.
        restaurantInfo = null
        myLocation = null
    }

    private fun autoChangeSharePositionState(enabled: Boolean) {
        // The presenter is updated before the switch. Switching to false fires the listener, which
        // calls this again with the same value.
        presenter.saveIsPositionTrackingActive(enabled)
        orderSubTypeContentPositionSwitch.isChecked = enabled
    }

    // endregion

    // region Serve Type

    private fun initServeGroup() {
        // BAG is reported before any listener is attached. The initial tray check is made only
        // after both listeners are set.
        presenter.onChangeServeType(OrderPackingType.BAG)

        howToServeOnSalver.setListener(object : CheckableFrameLayout.LayoutCheckedListener {
            // The two layouts are not in a RadioGroup. Each listener unchecks the other, raises
            // its own elevation, flattens the other and reports its packing type.
            override fun onLayoutChecked() {
                howToServeInPacket.isChecked = false
                howToServeOnSalver.elevation =
                    resources.getDimensionPixelOffset(R.dimen.basket_details_blocks_elevation)
                        .toFloat()
                howToServeInPacket.elevation = 0f
                presenter.onChangeServeType(OrderPackingType.TRAY)
            }
        })

        howToServeInPacket.setListener(object : CheckableFrameLayout.LayoutCheckedListener {
            override fun onLayoutChecked() {
                howToServeOnSalver.isChecked = false
                howToServeInPacket.elevation =
                    resources.getDimensionPixelOffset(R.dimen.basket_details_blocks_elevation)
                        .toFloat()
                howToServeOnSalver.elevation = 0f
                presenter.onChangeServeType(OrderPackingType.BAG)
            }
        })

        // Set initial state
        howToServeOnSalver.isChecked = true
    }
    // endregion

    companion object {
        /**
         * Compared in onRequestPermissionsResult and passed to requestPermissions through
         * getPermissionLocation, so both always use the same code.
         */
        private var PERMISSION_LOCATION = 1024
        private val TAG = BasketMyOrderStepFragment::class.java.simpleName

        fun getPermissionLocation(): Int {
            return PERMISSION_LOCATION
        }

        @JvmStatic
        fun getTAG(): String {
            return TAG
        }
    }
}
