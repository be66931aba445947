/*
 * Runs the takeout step of a three-step basket screen: a list of takeout options, a restaurant
 * card with schedule and map, a cooking-delay picker and a switch that shares the car's position.
 * User actions go to a Moxy presenter, and navigation or dialogs go to the host activity through
 * listener. The presenter answers through the view methods such as setScreenState,
 * setUpOrderDeliveryType, setCurrentRestaurant and the map methods. Position sharing follows one
 * path: the switch or a parking selection calls tryToTrackCarPosition, then a rationale dialog,
 * then the permission launcher, whose result comes back to tryToTrackCarPosition. restaurantInfo
 * and myLocation cache map data between presenter callbacks until onPause clears them.
 */
package ru.welnonix.feature.basket.details.take_out

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.yandex.mapkit.mapview.MapView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Provider as PresenterProvider
import deliveryoption.DeliveryOptionUi
import maptouch.MapTouchCallback
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.joda.time.DateTime
import ru.welnonix.R
import ru.welnonix.common.location.LocationSettingsHelper
import ru.welnonix.common.location.hasLocationPermissions
import ru.welnonix.common.message_controller.MessageController
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.common.ui.view_provider.ViewProvider
import ru.welnonix.databinding.BasketThreeStepDetailsStepTakeoutFragmentBinding
import ru.welnonix.domain.model.address.Coordinates
import ru.welnonix.domain.model.order.DeliveryOrderType
import ru.welnonix.model.api.api_interface.IRestaurant
import ru.welnonix.feature.base.BaseActivity
import ru.welnonix.ui.activity.BasketThreeStepActivity
import ru.welnonix.feature.basket.IBasketThreeStepFragmentListener
import ru.welnonix.feature.basket.common.CookingDelayPickerSlideDownDialog
import ru.welnonix.feature.common.location.BackgroundLocationRationaleSlideDownDialog
import ru.welnonix.util.DateUtil

@AndroidEntryPoint(ClearBasketHostListener::class)
class BasketDetailsStepTakeOutFragment : Hilt_BasketDetailsStepTakeOutFragment(), BasketDetailsStepTakeOutView, ViewProvider {

    companion object {

        private val TAG = BasketDetailsStepTakeOutFragment::class.java.simpleName
        /**
         * Passed to the takeout list's item animator in initOrderTypes.
         */
        private const val LIST_ANIMATION_TIME = 0L
    }

    @Inject lateinit var messageController: MessageController

    @InjectPresenter lateinit var presenter: BasketDetailsStepTakeOutPresenter
    /**
     * Moxy gets the presenter through providePresenter from this provider instead of building it
     * itself.
     */
    @Inject lateinit var presenterProvider: PresenterProvider<BasketDetailsStepTakeOutPresenter>

    /**
     * Binds to the view that onCreateView inflates by hand, so it can only be read after
     * onCreateView has returned a view.
     */
    private val binding: BasketThreeStepDetailsStepTakeoutFragmentBinding by viewBinding(
        BasketThreeStepDetailsStepTakeoutFragmentBinding::bind
    )

    private lateinit var takeoutTypesAdapter: BasketDetailsStepTakeoutTypesAdapter
    private lateinit var startCookingTimeTv: TextView
    /**
     * The last restaurant point and parking polygon that were drawn. They are reused to redraw the
     * map when a user location arrives or showUserLocationOnMap runs. The value is null until the
     * presenter shows a restaurant, and again after onPause.
     */
    private var restaurantInfo: Pair<Coordinates, List<Coordinates>>? = null
    private var myLocation: Coordinates? = null

    var listener: IBasketThreeStepFragmentListener? = null

    /**
     * The result map sends three cases. An empty map turns sharing off. Any granted entry starts
     * tracking, for example {FINE=false, COARSE=true}. Denying everything also turns sharing off.
     */
    private val locationPermissionRequest: ActivityResultLauncher<Array<String>> = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
        when {
            permissions.isEmpty() -> autoChangeSharePositionState(false)

            permissions.entries.any { it.value } -> tryToTrackCarPosition()

            else -> autoChangeSharePositionState(false)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Every later listener?. call depends on the host implementing the interface. Any other
        // host fails here with an exception.
        if (activity is IBasketThreeStepFragmentListener) {
            listener = activity as? IBasketThreeStepFragmentListener
        } else {
            throw IllegalStateException("Activity must implement IBasketThreeStepFragmentListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.basket_three_step_details_step_takeout_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        initRestaurantRouteButtons()
        initOrderTypeControllers()
        initMapFragment()
        initOrderTypes()
    }

    override fun onResume() {
        super.onResume()
        // Restores the switch from the presenter's stored flag. If the value differs from the
        // switch's current state, the checked-change listener from initOrderTypeControllers fires,
        // so a restored true runs tryToTrackCarPosition again.
        binding.pspAutoPositionSwitch.isChecked = presenter.positionTrackingState
    }

    /**
     * Stores the flag in the presenter and mirrors it on the switch. Setting the switch can
     * re-enter the checked-change listener. That second pass finds the state unchanged, so the
     * recursion stops after one step.
     */
    private fun autoChangeSharePositionState(state: Boolean) {
        presenter.saveIsPositionTrackingActive(state)
        binding.pspAutoPositionSwitch.isChecked = state
    }

    private fun initMapFragment() = with(binding.pspRestaurantBlock) {
        // The touch listener is attached 150 ms after view setup. The ?. skips it if the container
        // is null by then.
        mapContainer.postDelayed({
            mapContainer?.apply {
                setListener(MapTouchListener())
            }
        }, 150)
    }

    /**
     * Forwards every map touch to the host's blockBasketScrollByMap.
     */
    private inner class MapTouchListener : MapTouchCallback {
        override fun onMapTouch() {
            listener?.blockBasketScrollByMap()
        }
    }

    private fun initOrderTypeControllers() = with(binding) {
        // Turning the switch on starts the permission and location checks, which may switch it
        // back off. Turning it off only stores false.
        pspAutoPositionSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                tryToTrackCarPosition()
            } else {
                autoChangeSharePositionState(false)
            }
        }
    }

    /**
     * Selecting a row goes to the presenter. The row's edit action opens the parking or table
     * dialog through changeParkingOrTableInfo.
     */
    private fun initOrderTypes() {
        takeoutTypesAdapter = BasketDetailsStepTakeoutTypesAdapter(
            onTakeoutTypeSelected = {
                presenter.onTakeoutOrderTypeClick(it)
            },
            changeParkingOrTableInfo = {
                changeParkingOrTableInfo(it)
            }
        )

        binding.takeoutTypesRecycler.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = takeoutTypesAdapter
            itemAnimator?.w(LIST_ANIMATION_TIME)
            setHasFixedSize(false)
        }
    }

    private fun initViews(parentView: View) {
        // startCookingTimeTv and takeoutTypesAdapter are lateinit and are only set in
        // onViewCreated. setScreenState must not arrive before then.
        startCookingTimeTv = parentView.findViewById(R.id.delay_select_text)
        parentView.findViewById<View>(R.id.delay_select_btn).setOnClickListener {
            presenter.onDelayCookingClick()
        }
    }

    private fun initRestaurantRouteButtons() = with(binding.pspRestaurantBlock) {
        pspNewRestaurantBtn.setOnClickListener {
            // Each button logs a fixed label and an analytics event, then asks the host to
            // navigate.
            presenter.onButtonClickLog("СМЕНИТЬ РЕСТОРАН")
            presenter.logChangeRestaurantClick()
            listener?.selectRestaurantAndReturnToSecondStep()
        }
        pspCreateRouteButton.setOnClickListener {
            presenter.onButtonClickLog("ПОСТРОИТЬ МАРШРУТ")
            presenter.logRouteCreateClick()
            listener?.showOrderDetailMap()
        }
    }

    override fun setScreenState(basketDeliveryMinOrderPriceViewState: BasketDeliveryMinOrderPriceViewState) {
        with(basketDeliveryMinOrderPriceViewState) {
            // Replaces the option rows and the cooking-time text together from one state object.
            takeoutTypesAdapter.submitList(deliveryOptionUiList)
            startCookingTimeTv.text = orderDeliveryTimeString
        }
    }

    override fun setCurrentRestaurant(currentRestaurant: IRestaurant, isLocationAvailable: Boolean) = with(binding.pspRestaurantBlock) {
        restaurantNameTv.text = currentRestaurant.getName()
        // The distance text is left blank when location is unavailable.
        restaurantDistanceTv.text = if (isLocationAvailable) currentRestaurant.getFormattedDistanceWithoutDot(activity) else ""
        setSchedule(currentRestaurant)
    }

    override fun setUpOrderDeliveryType(orderDeliveryType: DeliveryOrderType) = with(binding) {
        presenter.setDeliveryOrderType(orderDeliveryType)
        // Only KING_DRIVE_PARKING shows the order-subtype content and hides the cooking-delay
        // container. Every other type, for example RESTAURANT, does the reverse.
        val isKingDriveParkingStateActive = orderDeliveryType == DeliveryOrderType.KING_DRIVE_PARKING
        orderSubTypeContent.visibility = (if (isKingDriveParkingStateActive) View.VISIBLE else View.GONE)
        basketStartCookingContainer.visibility = (if (isKingDriveParkingStateActive) View.GONE else View.VISIBLE)
        when (orderDeliveryType) {
            DeliveryOrderType.RESTAURANT -> presenter.onInRestaurantOptionSelected()
            DeliveryOrderType.RESTAURANT_TO_TABLE -> {
                onDeliveryTableSelected()
            }
            DeliveryOrderType.KING_DRIVE -> presenter.onKingDriveOptionSelected()
            DeliveryOrderType.KING_DRIVE_PARKING -> {
                // Show parking, prefilled with previous values
                onDeliveryParkingSelected(presenter.carDescription, presenter.lastCarColor)
                showUserLocationOnMap()
                // Starts sharing on its own only when the switch is still off. No prompt is shown
                // on this path.
                if (pspAutoPositionSwitch.isChecked.not()) tryToAutoActivateLocationSharing()
            }
            else -> {}
        }
    }

    private fun tryToAutoActivateLocationSharing() {
        // Proceeds only if permissions are already held and location is enabled. Unlike
        // tryToTrackCarPosition, it never shows the rationale or asks to turn location on.
        if (requireContext().hasLocationPermissions() && presenter.isLocationEnabled()) {
            tryToTrackCarPosition()
        }
    }

    /**
     * With permission and location on, it shows the map and switches sharing on. With permission
     * but location off, it still shows the map, switches sharing off and asks the presenter to
     * request activation. Without permission, it shows the rationale, where confirming launches
     * the request and cancelling switches sharing off.
     */
    private fun tryToTrackCarPosition() {
        if (requireContext().hasLocationPermissions()) {
            showUserLocationOnMap()
            if (presenter.isLocationEnabled()) {
                autoChangeSharePositionState(true)
            } else {
                autoChangeSharePositionState(false)
                presenter.askToActivateLocation()
            }
        } else {
            listener?.showBackgroundLocationRationale(object : BackgroundLocationRationaleSlideDownDialog.Listener {
                override fun onConfirmed() {
                    locationPermissionRequest.launch(
                        arrayOf(
                            ACCESS_FINE_LOCATION,
                            ACCESS_COARSE_LOCATION
                        )
                    )
                }

                override fun onCanceled() {
                    autoChangeSharePositionState(false)
                }
            })
        }
    }

    override fun onNewUserLocation(location: Coordinates?) {
        // Only the first non-null location after creation or a pause is kept and triggers a
        // redraw. Later fixes are ignored until onPause clears myLocation.
        if (location != null && myLocation == null) {
            myLocation = location
            restaurantInfo?.let { showRestaurantWithParkingOnMap(it.first, it.second) }
        }
    }

    override fun changeParkingOrTableInfo(deliveryOptionUi: DeliveryOptionUi) {
        // Only parking and table rows open a dialog; other option types do nothing.
        when (deliveryOptionUi.deliveryOrderType) {
            DeliveryOrderType.KING_DRIVE_PARKING -> showCarDescriptionDialog()
            DeliveryOrderType.RESTAURANT_TO_TABLE -> showTableSelectionDialog()
            else -> {}
        }
    }

    private fun showCarDescriptionDialog() {
        // Passes this fragment and the current car description to the host's car picker, then
        // tells the presenter that car selection has started.
        listener?.showDeliveryOrderPickCar(this, presenter.carDescription)
        presenter.onCarSelectionActivated()
    }

    private fun showTableSelectionDialog() {
        listener?.showDeliveryOrderSelectTable(this)
        presenter.onTableSelectionActivated()
    }

    override fun onDeliveryParkingSelected(carDescription: String?, carColor: String?) {
        presenter.updateParkingColorAndMessage(carDescription, carColor)
        // Reads color and description back from the presenter after the update, not from the
        // arguments.
        presenter.onDeliveryToParkingOptionSelected(presenter.lastCarColor, presenter.carDescription)
    }

    override fun onDeliveryTableSelected(tableNumber: String?) {
        // A null table number keeps whatever number the presenter already holds, but the table
        // option is still reported as selected.
        tableNumber?.let { presenter.updateTableNumber(it) }
        presenter.onToTheTableOptionSelected()
    }

    /**
     * An active restaurant shows the round-the-clock text, or its closing time if closeTime is
     * non-empty, in green. An inactive one shows its opening time if openTime is non-empty, in
     * yellow. If neither time applies, only the status prefix is shown.
     */
    private fun setSchedule(currentRestaurant: IRestaurant) = with(binding.pspRestaurantBlock) {
        var infoMessage = ""
        var restaurantTimeMessage = ""
        // A restaurant blocked for a missing menu shows the red warning. The inactive branch below
        // hides the warning again.
        if (currentRestaurant.isBlockedByMenuNotExists) {
            infoMessage = getString(R.string.res_time_menu_is_not_existing)
            infoMessageTv.visibility = View.VISIBLE
            infoMessageTv.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_red_error))
        } else {
            infoMessageTv.visibility = View.GONE
        }
        infoMessageTv.text = infoMessage

        if (currentRestaurant.isActive) {
            if (currentRestaurant.isAllDay) {
                restaurantTimeMessage = getString(R.string.round_clock_work_message)
            } else if (currentRestaurant.closeTime.isNullOrEmpty().not()) {
                restaurantTimeMessage = getString(
                    R.string.res_time_closing,
                    DateUtil.getTimeString(currentRestaurant.closeDateTime)
                )
            }
            workTimeTv.text = resources.getString(R.string.res_time_type, getString(R.string.res_time_work)) + " " +
                restaurantTimeMessage
            workTimeTv.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_green))
        } else {
            if (currentRestaurant.openTime.isNullOrEmpty().not()) {
                restaurantTimeMessage = getString(
                    R.string.res_time_opening,
                    DateUtil.getTimeString(currentRestaurant.openDateTime)
                )
            }
            workTimeTv.text = resources.getString(R.string.res_time_type, getString(R.string.res_time_close)) +
                " " +
                restaurantTimeMessage
            workTimeTv.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_yellow))
            infoMessageTv.visibility = View.GONE
        }
    }

    override fun showQrScanner() {
        listener?.showModalFragment(
            QRCodeTableFragment.newInstance(this),
            QRCodeTableFragment.TAG
        )
    }

    /**
     * Hands the scanned text to the presenter, then triggers a back press to leave the scanner.
     */
    override fun onResultSaned(result: String) {
        presenter.onTableScanned(result)
        requireActivity().onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // After a resume the map is not redrawn with the user position until the presenter shows a
        // restaurant again and a new location arrives.
        restaurantInfo = null
        myLocation = null
    }

    private fun showUserLocationOnMap() {
        // Requests a location, which arrives later through onNewUserLocation. Meanwhile it redraws
        // at once with the cached restaurant and the current myLocation, which may be null.
        presenter.loadUserLocation()
        restaurantInfo?.let { showRestaurantWithParkingOnMap(it.first, it.second) }
    }

    override fun requestGoogleApiExceptionResolve(googleApiAvailabilityException: LocationSettingsHelper.GoogleApiAvailabilityException?) {
        if (requireActivity() is BasketThreeStepActivity) {
            (requireActivity() as BaseActivity).showSystemGpsManagementActivity(googleApiAvailabilityException!!, 2)
        }
    }

    override fun getYMapView(): MapView = binding.pspRestaurantBlock.mapView

    @ProvidePresenter
    fun providePresenter(): BasketDetailsStepTakeOutPresenter = presenterProvider.get()

    override fun showRestaurantOnMap(restaurant: Coordinates) {
        // Caches the restaurant with an empty polygon and draws it without the user location. The
        // touch blocker is shown here, while showRestaurantWithParkingOnMap hides it.
        restaurantInfo = Pair(restaurant, emptyList())
        binding.pspRestaurantBlock.mapView.showRestaurantWithParking(Pair(restaurant, emptyList()), null)
        binding.pspRestaurantBlock.mapTouchBlocker.isVisible = true
    }

    override fun showRestaurantWithParkingOnMap(restaurant: Coordinates, polygon: List<Coordinates>) {
        restaurantInfo = Pair(restaurant, polygon)
        binding.pspRestaurantBlock.mapView.showRestaurantWithParking(Pair(restaurant, polygon), myLocation)
        binding.pspRestaurantBlock.mapTouchBlocker.isVisible = false
    }

    /**
     * Writes to the same info view that setSchedule uses, so a later setSchedule call overwrites
     * or hides this message.
     */
    fun showErrorMessage(message: String) = with(binding.pspRestaurantBlock) {
        infoMessageTv.visibility = View.VISIBLE
        infoMessageTv.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_red_error))
        infoMessageTv.text = message
    }

    /**
     * Picking a time sends it to the presenter as a deferred order. Cook now and picker errors
     * both end in onCookNowClick, and an error also shows a message asking for another time.
     */
    override fun showCookingDelaySelector() {
        val dialog = CookingDelayPickerSlideDownDialog.newInstance(
            object : CookingDelayPickerSlideDownDialog.EventListener {
                override fun onTimeSelected(selectedTime: DateTime?) {
                    presenter.onDeferredOrderTimePicked(selectedTime)
                }

                override fun onCookNow() {
                    presenter.onCookNowClick()
                }

                override fun onError(error: CookingDelayPickerSlideDownDialog.PickError) {
                    messageController.showMessage(Message(resources.getString(R.string.delay_choose_other_time)))
                    presenter.onCookNowClick()
                }
            }
        )
        listener?.showOrderTimePicker(dialog, CookingDelayPickerSlideDownDialog.TAG)
    }
}
