/*
 * Runs the takeout step of the cart. It shows a restaurant header with a map, a list of takeout
 * order types, a cooking-time row and a location-sharing switch. User actions go to a Moxy
 * presenter, which pushes state back through the view methods here. Dialogs, pickers and other
 * maps are opened through the host activity, which is captured in onActivityCreated. The last
 * restaurant coordinates and the user location are cached so that a newer location can redraw the
 * map, and onPause clears both caches.
 */
package ru.welnonix.feature.cart.details.take_out

import javax.inject.Provider
import analytics.screen.EventSource
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.map.BaseMapFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.yandex.mapkit.mapview.MapView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.location.LocationProcessing
import app.map.MapInteractionListener
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import app.navigation.SlideDownHost
import takeout.TakeoutOrderTypeItem
import org.joda.time.DateTime
import app.location.permission.AppPermission
import app.location.permission.BackgroundLocationRequest
import ru.welnonix.common.ui.permission.isGranted
import ru.welnonix.R
import ru.welnonix.common.foundation.util.disposeOnDestroy
import ru.welnonix.common.message_controller.MessageController
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.common.ui.permission.PermissionManager
import ru.welnonix.databinding.CartThreeStepDetailsStepTakeoutFragmentBinding
import ru.welnonix.domain.model.address.Coordinates
import ru.welnonix.domain.model.order.DeliveryOrderType
import ru.welnonix.model.api.api_interface.IRestaurant
import ru.welnonix.feature.cart.CartThreeStepActivity
import ru.welnonix.feature.cart.CartActivityView as ICartThreeStepFragmentListener
import ru.welnonix.feature.cart.common.CookingDelayPickerSlideDownDialog
import ru.welnonix.util.DateUtil

@AndroidEntryPoint(BaseMapFragment::class)
class CartDetailsStepTakeOutFragment : Hilt_CartDetailsStepTakeOutFragment(), CartDetailsStepTakeOutView, SlideDownHost {

    companion object {
        private val TAG = CartDetailsStepTakeOutFragment::class.java.simpleName
        /**
         * Used as the item animator's change duration, so changed rows in the order-type list swap
         * in at once without a cross-fade.
         */
        private const val LIST_ANIMATION_TIME = 0L
    }

    /**
     * Moxy creates this presenter through providePresenter, so every instance comes from the
     * injected presenterProvider.
     */
    @InjectPresenter
    lateinit var presenter: CartDetailsStepTakeOutPresenter

    @Inject
    lateinit var presenterProvider: Provider<CartDetailsStepTakeOutPresenter>

    @Inject
    lateinit var permissionManager: PermissionManager

    @Inject
    lateinit var messageController: MessageController

    private val binding by viewBinding(CartThreeStepDetailsStepTakeoutFragmentBinding::bind)

    /**
     * Points the map property of the base map fragment at the map inside the header layout.
     */
    override val yMapView: MapView
        get() = binding.headerBinding.mapView

    /**
     * Restaurant point and parking polygon last drawn; the polygon is empty when drawn by
     * showRestaurantOnMap. A change in user location replays these values, and they are null until
     * the presenter draws a restaurant or after onPause.
     */
    private var restaurantInfo: Pair<Coordinates, List<Coordinates>>? = null
    /**
     * Last non-null user location that differed from the previous one; it is passed to the map
     * only by the parking variant.
     */
    private var myLocation: Coordinates? = null

    private lateinit var takeoutTypesAdapter: CartDetailsStepTakeoutTypesAdapter

    private lateinit var startCookingTimeTv: TextView

    /**
     * Host activity, null until onActivityCreated; the safe calls below do nothing before then.
     */
    var listener: ICartThreeStepFragmentListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_cart_step_take_out, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A null activity also fails the type check, so this throws both when the host is missing
        // and when it lacks the interface.
        listener = if (activity is ICartThreeStepFragmentListener) {
            activity as ICartThreeStepFragmentListener
        } else {
            throw IllegalStateException("Activity must implement ICartThreeStepFragmentListener")
        }
    }

    private fun initViews(parentView: View) {
        startCookingTimeTv = parentView.findViewById(R.id.cart_time_info_textView)

        // The edit button only notifies the presenter; the picker appears if the presenter calls
        // showCookingDelaySelector.
        val listener = View.OnClickListener { presenter.onDelayCookingClick() }
        parentView.findViewById<View>(R.id.cart_time_edit_button).setOnClickListener(listener)
    }

    private fun initRestaurantRouteButtons() {
        with (binding.headerBinding) {
            contentLayout.setOnClickListener {
                presenter.logChangeRestaurantClick()
                listener?.openRestaurantMapWithNearestFilter()
            }
            footerLayout.setOnClickListener {
                presenter.logRouteCreateClick()
                listener?.showOrderDetailMap()
            }
        }
    }

    private fun initMapFragment() =
            with(binding.headerBinding) {
                // The listener is attached 150 ms after setup. From then on, each map interaction
                // asks the host to block scrolling of the cart.
                mapContainer.postDelayed({ mapContainer?.setListener(MapScrollBlocker(this@CartDetailsStepTakeOutFragment)) }, 150)
            }

    private fun initOrderTypes() {
        // A row click selects an order type through the presenter, while a change click reopens
        // the car or table dialog for that row.
        takeoutTypesAdapter = CartDetailsStepTakeoutTypesAdapter(
            onItemClickListener = {
                presenter.onTakeoutOrderTypeClick(it)
            },
            onChangeClickListener = {
                changeParkingOrTableInfo(it)
            },
        )

        binding.itemList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = takeoutTypesAdapter

            itemAnimator?.changeDuration = LIST_ANIMATION_TIME

            setHasFixedSize(false)
        }
    }

    private fun initOrderTypeControllers() {
        // Turning the switch on goes through permission and location checks, which can switch it
        // back off; turning it off only saves false.
        binding.toggleSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) tryToTrackCarPosition() else autoChangeSharePositionState(false)
        }
    }

    /**
     * A CompoundButton fires its listener only when isChecked actually changes. A change made here
     * therefore re-enters the switch listener once and saves the same value a second time. It then
     * stops, because the switch already holds that value.
     */
    private fun autoChangeSharePositionState(isChecked: Boolean) {
        presenter.saveIsPositionTrackingActive(isChecked)
        binding.toggleSwitch.isChecked = isChecked
    }

    override fun showCookingDelaySelector() {
        CookingDelayPickerSlideDownDialog.newInstance(
            object : CookingDelayPickerSlideDownDialog.CookingDelayPickerCallback {
                override fun onTimeSaved(time: DateTime?) {
                    presenter.onDeferredOrderTimePicked(time)
                }

                override fun onCookNow() {
                    presenter.onCookNowClick()
                }

                // When the restaurant has no free slots, an info message is shown and the order
                // falls back to cooking now, exactly as if the user had chosen it.
                override fun onError(error: CookingDelayPickerSlideDownDialog.CookingDelayError) {
                    messageController.showInfoMessage(
                        Message(
                            text = resources.getString(R.string.cart_order_time_restaurant_has_no_free_spaces_cook_now_message),
                        ),
                    )
                    presenter.onCookNowClick()
                }
            }
        ).also {
            listener?.showOrderTimePicker(it, CookingDelayPickerSlideDownDialog.tag())
        }
    }

    /**
     * Fills both header status lines. timeText shows the temporary-menu help in the error colour
     * only when the menu is blocked. distanceText shows the open or closed status plus a time
     * suffix, for example the active status text, a space and the 24-hours string for an all-day
     * restaurant.
     */
    private fun setSchedule(item: IRestaurant) {
        var time = ""
        var text: String
        var help: String? = null

        if (item.isBlockedByMenuNotExists) {
            help = getString(R.string.str_time_help_temp_menu)
            binding.headerBinding.timeText.visibility = View.VISIBLE
            binding.headerBinding.timeText.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.colorError,
                ),
            )
        } else {
            binding.headerBinding.timeText.visibility = View.GONE
            help = ""
        }
        // The text is set even when the view is GONE, so the help from an earlier call is cleared.
        binding.headerBinding.timeText.text = help

        // The time suffix stays empty unless the restaurant is all-day or has a closeTime, leaving
        // the status text followed by a single space.
        if (item.isActive) {
            if (item.isAllDay) {
                time = getString(R.string.str_restaurant_24_hours)
            } else if (!TextUtils.isEmpty(item.closeTime)) {
                time = getString(R.string.str_time_str, DateUtil.getTimeString(item.closeDateTime))
            }
            text = resources.getString(R.string.str_time_status_format, getString(R.string.str_time_active))

            text += " $time"

            binding.headerBinding.distanceText.text = text
            binding.headerBinding.distanceText.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.colorPrimary,
                ),
            )
        } else {
            // For a closed restaurant the suffix shows the opening time, but only when openTime
            // is non-empty.
            if (!TextUtils.isEmpty(item.openTime)) {
                time = getString(R.string.str_time_time_str, DateUtil.getTimeString(item.openDateTime))
            }
            text = resources.getString(R.string.str_time_status_format, getString(R.string.str_time_non_active))

            text += " $time"

            binding.headerBinding.distanceText.text = text
            binding.headerBinding.distanceText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.textMarkersGrey))

            // A closed restaurant hides timeText even when the menu-block branch above made it
            // visible.
            binding.headerBinding.timeText.visibility = View.GONE
        }
    }

    override fun setUpOrderDeliveryType(subType: DeliveryOrderType) {
        // The presenter gets the sub-type before the layout changes. Parking shows the car
        // sub-type block and hides the cooking-start row, and every other type does the reverse.
        presenter.setDeliveryOrderType(subType)

        val isParkingSubType = subType == DeliveryOrderType.KING_DRIVE_PARKING
        binding.orderSubTypeContent.visibility = if (isParkingSubType) View.VISIBLE else View.GONE
        binding.cartStartCookingContainer.visibility = if (isParkingSubType) View.GONE else View.VISIBLE

        when (subType) {
            DeliveryOrderType.RESTAURANT -> {
                presenter.onInRestaurantOptionSelected()
            }

            DeliveryOrderType.KING_DRIVE -> {
                presenter.onKingDriveOptionSelected()
            }

            DeliveryOrderType.KING_DRIVE_PARKING -> {
                // Re-sends the saved car description and colour and shows the user on the map.
                // Sharing is switched on silently only if the switch is still off.
                onDeliveryParkingSelected(presenter.getCarDescription(), presenter.getLastCarColor())
                showUserLocationOnMap()
                if (!binding.toggleSwitch.isChecked) {
                    tryToAutoActivateLocationSharing()
                }
            }

            DeliveryOrderType.RESTAURANT_TO_TABLE -> {
                // Called without a table, so no table number is stored and only the selection is
                // reported.
                onDeliveryTableSelected()
            }

            else -> {
                // Nothing to do
            }
        }
    }

    /**
     * Unlike tryToTrackCarPosition, this never asks for permission or for location. It acts only
     * when background location is granted and location is enabled.
     */
    private fun tryToAutoActivateLocationSharing() {
        if (permissionManager.check(AppPermission.LOCATION_BACKGROUND).isGranted() &&
            presenter.isLocationEnabled()
        ) {
            tryToTrackCarPosition()
        }
    }

    /**
     * With permission granted, the switch follows whether location is enabled, and when it is off
     * the presenter is asked to prompt for it. Without permission, a request is made. A grant
     * re-runs this method into the granted branch, and a refusal turns sharing off. The
     * subscription is disposed when the lifecycle is destroyed.
     */
    private fun tryToTrackCarPosition() {
        if (permissionManager.check(AppPermission.LOCATION_BACKGROUND).isGranted()) {
            showUserLocationOnMap()
            if (presenter.isLocationEnabled()) {
                autoChangeSharePositionState(true)
            } else {
                autoChangeSharePositionState(false)
                presenter.askToActivateLocation()
            }
        } else {
            permissionManager.request(
                BackgroundLocationRequest(EventSource.CART_STEP_2),
            ).subscribe { isGranted ->
                if (isGranted) {
                    tryToTrackCarPosition()
                } else {
                    autoChangeSharePositionState(false)
                }
            }.also {
                it.disposeOnDestroy(lifecycle)
            }
        }
    }

    override fun changeParkingOrTableInfo(item: TakeoutOrderTypeItem) {
        // Only the parking and table rows have something to change; all other types are ignored.
        when (item.type) {
            DeliveryOrderType.KING_DRIVE_PARKING -> showCarDescriptionDialog()
            DeliveryOrderType.RESTAURANT_TO_TABLE -> showTableSelectionDialog()
            else -> return
        }
    }

    private fun showCarDescriptionDialog() {
        listener?.showDeliveryOrderPickCar(this, presenter.getCarDescription())
    }

    private fun showTableSelectionDialog() {
        listener?.showDeliveryOrderSelectTable(this)
    }

    override fun onDeliveryParkingSelected(message: String?, color: String?) {
        // The update must come first, because the selection is then reported with the values read
        // back from the presenter, not with the arguments.
        presenter.updateParkingColorAndMessage(message, color)

        presenter.onDeliveryToParkingOptionSelected(presenter.getLastCarColor(), presenter.getCarDescription())
    }

    override fun onDeliveryTableSelected(selectedTable: String?) {
        // A null table keeps whatever table number the presenter already holds.
        selectedTable?.let { presenter.updateTableNumber(it) }

        presenter.onToTheTableOptionSelected()
    }

    override fun onCameraIdle() {
    }

    override fun onPause() {
        super.onPause()
        // With both caches cleared, location updates after resume do not redraw the map until the
        // presenter draws a restaurant again.
        restaurantInfo = null
        myLocation = null
    }

    override fun onResume() {
        super.onResume()
        // If the saved state differs from the switch, this fires the switch listener. A saved true
        // then re-runs the permission and location checks.
        binding.toggleSwitch.isChecked = presenter.getPositionTrackingState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter and the cooking-time view are lateinit, so setScreenState must not arrive
        // before initViews and initOrderTypes have run.
        initViews(view)
        initRestaurantRouteButtons()
        initOrderTypeControllers()
        initMapFragment()
        initOrderTypes()
    }

    override fun setScreenState(state: CartDetailsStepTakeOutState) {
        takeoutTypesAdapter.submitList(state.types)
        startCookingTimeTv.text = state.startCookingTimeString
    }

    /**
     * Uses the same timeText as the menu-block help, so a later setSchedule call can hide or
     * replace this message.
     */
    fun showErrorMessage(message: String) {
        binding.headerBinding.timeText.visibility = View.VISIBLE
        binding.headerBinding.timeText.setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.colorError,
            ),
        )
        binding.headerBinding.timeText.text = message
    }

    override fun showQrScanner() {
        // The scanner is shown as a modal and reports its result back through onResultSaned.
        this@CartDetailsStepTakeOutFragment.listener?.showModalFragment(
            QRCodeTableFragment.newInstance(this),
            QRCodeTableFragment.getTAG(),
        )
    }

    override fun onResultSaned(result: String) {
        presenter.onTableScanned(result)
        // After the scan is passed on, a back press closes the scanner modal.
        requireActivity().onBackPressed()
    }

    private fun showUserLocationOnMap() {
        // The location arrives later through onNewUserLocation. Meanwhile any cached restaurant is
        // drawn again at once with the last known location.
        presenter.loadUserLocation()
        restaurantInfo?.let {
            showRestaurantWithParkingOnMap(it.first, it.second)
        }
    }

    override fun onNewUserLocation(latLng: Coordinates?) {
        // Null or repeated locations cause no redraw; only a new value is cached and redrawn.
        if (latLng != null && myLocation != latLng) {
            myLocation = latLng
            restaurantInfo?.let {
                showRestaurantWithParkingOnMap(it.first, it.second)
            }
        }
    }

    override fun setCurrentRestaurant(restaurant: IRestaurant, isLoacationAvailable: Boolean) {
        binding.headerBinding.titleText.text = restaurant.name

        binding.headerBinding.priceText.text =
            if (isLoacationAvailable) {
                // The distance is shown only when location is available; otherwise the field is
                // blanked.
                restaurant.getFormattedDistanceWithoutDot(activity)
            } else {
                ""
            }
        setSchedule(restaurant)
    }

    override fun showRestaurantWithParkingOnMap(
        restaurant: Coordinates,
        polygon: List<Coordinates>,
    ) {
        restaurantInfo = Pair(restaurant, polygon)
        // The parking variant includes the user location and removes the touch blocker, so the map
        // can take gestures.
        binding.headerBinding.mapView.showRestaurant(Pair(restaurant, polygon), myLocation)

        binding.headerBinding.mapTouchBlocker.visibility = View.GONE
    }

    override fun showRestaurantOnMap(restaurant: Coordinates) {
        // An empty polygon is cached. If a new user location then arrives, the redraw goes through
        // the parking variant, which adds the location and hides the touch blocker.
        restaurantInfo = Pair(restaurant, listOf())
        binding.headerBinding.mapView.showRestaurant(Pair(restaurant, listOf()), null)

        binding.headerBinding.mapTouchBlocker.visibility = View.VISIBLE
    }

    override fun requestGoogleApiExceptionResolve(status: LocationProcessing.ResolutionStatus?) {
        // Only a CartThreeStepActivity host can resolve the request; any other host drops it. The
        // status must be non-null here because of the !! assertion.
        if (requireActivity() is CartThreeStepActivity) {
            (requireActivity() as CartThreeStepActivity).showSystemGpsManagementActivity(status!!, 1)
        }
    }

    @ProvidePresenter
    fun providePresenter(): CartDetailsStepTakeOutPresenter {
        return presenterProvider.get()
    }

    /**
     * The listener is read at the moment of each interaction, so events before onActivityCreated
     * are ignored.
     */
    private class MapScrollBlocker(private val fragment: CartDetailsStepTakeOutFragment) : MapInteractionListener {
        override fun onMapInteraction() {
            fragment.listener?.blockCartScrollByMap()
        }
    }
}
