/*
 * Shows a courier delivery order on a map, with the route from restaurant to delivery address, the
 * courier's position and other addresses, and an order status panel. The restaurant coordinates
 * arrive in the arguments bundle and are passed to the view model during initViews. Each state
 * from the view model is drawn in render, and one-shot events are forwarded to the map controller
 * or the message controller. The map view's start and stop follow the fragment's onStart and
 * onStop. The MapViewController is rebuilt for each view and shared by render, event handling and
 * the click listeners.
 */
package ru.welnonix.feature.delivery.courier

import ru.welnonix.common.foundation.view.BaseFragment
import host.ScreenHost
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.order.status.OrderStatus
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.welnonix.R
import ru.welnonix.common.foundation.util.observeUntilStop
import ru.welnonix.common.foundation.vm.observeViewLifecycle
import ru.welnonix.common.message_controller.MessageController
import ru.welnonix.common.message_controller.data.Message
import app.ui.binding.CourierOrderMapBinding
import ru.welnonix.domain.model.address.Coordinates
import ru.welnonix.util.extension.actionIfChanged
import ru.welnonix.util.extension.setSystemBarsIconsGray
import ru.welnonix.util.extension.dpToPx
import extensions.dpToPxRounded

@AndroidEntryPoint(BaseFragment::class)
class CourierMapFragment : Hilt_CourierMapFragment<CourierMapState, CourierMapVm2>() {

    @Inject
    lateinit var messageController: MessageController

    override val viewModel: CourierMapVm2 by viewModels()

    private val binding by viewBinding(CourierOrderMapBinding::bind)

    /**
     * The controller wraps the map of the current view, so it is created again for each new view
     * in initViews and must not be touched before the view is inflated.
     */
    private lateinit var mapViewController: MapViewController

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.courier_order_map, container, false)

    /**
     * The status bar changed in each onStart is restored only here, when the fragment is
     * destroyed.
     */
    override fun onDestroy() {
        (activity as? ScreenHost)?.restoreStatusBar()
        super.onDestroy()
    }

    override fun initViews(view: View) {
        super.initViews(view)
        // This must be assigned before the listeners below or render touch the lateinit field, or
        // they throw UninitializedPropertyAccessException.
        mapViewController = MapViewController(binding.mapView)

        binding.locateButton.setOnClickListener {
            mapViewController.showRoute()
        }

        binding.backButton.setOnClickListener {
            requireActivity().onBackPressed()
        }

        // On every layout pass the panel's height is passed as map padding, so the padding keeps
        // up with the panel as its content changes; for example, top 300 and bottom 620 give 320
        // px.
        binding.orderStatus.addOnLayoutChangeListener { _, _, top, _, bottom, _, _, _, _ ->
            val fullHeight = bottom - top
            mapViewController.setMapPadding(fullHeight)
        }

        binding.orderStatus.setShowDetailsBtnOnClickListener {
            requireActivity().onBackPressed()
        }

        // If the fragment was built without newInstance, the arguments or the coordinates may be
        // absent, and then the view model receives no restaurant coordinates.
        arguments?.let { bundle ->
            bundle.getRestaurantCoordinates()?.let {
                viewModel.setRestaurantCoordinates(it)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        (activity as? ScreenHost)?.changeStatusBar()

        binding.mapView.onStart()
        // Events are collected only between start and stop, so map commands arrive only while the
        // map view is started.
        observeUntilStop(this, viewModel.observeEvents(), ::handleEvents)
        requireActivity().setSystemBarsIconsGray()
    }

    override fun onStop() {
        super.onStop()
        binding.mapView.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewLifecycle(viewModel)
    }

    /**
     * Route, other addresses and courier are set on every state, and the order status may then
     * override what the map shows.
     */
    override fun render(state: CourierMapState) {
        mapViewController.setRouteCoordinates(
            state.restaurantCoords,
            state.deliveryAddressCoords
        )
        mapViewController.setOtherAddressesCoordinates(state.otherAddressesCoords)
        mapViewController.setCourierCoordinates(state.courierCoords)

        // Once delivered, the courier and other orders are removed and the map turns to the
        // delivery address.
        if (state.orderStatus == OrderStatus.DONE) {
            mapViewController.clearCourierObjects()
            mapViewController.clearOtherOrdersObjects()
            mapViewController.showDeliveryAddress()
        }

        // Both cancel statuses clear the same objects but bring back the whole route instead.
        if (state.orderStatus == OrderStatus.CANCELED ||
            state.orderStatus == OrderStatus.CANCELED_BY_TIMEOUT
        ) {
            mapViewController.clearCourierObjects()
            mapViewController.clearOtherOrdersObjects()
            mapViewController.showRoute()
        }

        binding.orderStatus.setStatus(
            state = state.orderStatus,
            cancelReasonMap = state.cancelReasonMap,
            isLate = state.isLate,
            minDeliveryTime = state.minDeliveryTime,
            maxDeliveryTime = state.maxDeliveryTime,
            hasOtherOrders = state.hasOtherAddresses()
        )
        binding.locateButton.actionIfChanged(state.isOrderDeliveryFeatureEnabled) {
            toggleCourierLocationBtnDesign(it)
        }
    }

    /**
     * The Info message goes to the injected message controller, and the four map events each call
     * the matching controller method.
     */
    private fun handleEvents(event: CourierMapEvent) {
        when (event) {
            is CourierMessageState.Info -> showMessage(event.message)
            ShowDeliveryAddress -> mapViewController.showDeliveryAddress()
            ShowRoute -> mapViewController.showRoute()
            ClearCourierObjects -> mapViewController.clearCourierObjects()
            ClearOtherOrdersObjects -> mapViewController.clearOtherOrdersObjects()
        }
    }

    private fun showMessage(message: Message) {
        messageController.showInfoMessage(message)
    }

    /**
     * With the flag on, the button is 48 dp, raised by 3 dp, and uses the redesign drawable. With
     * it off, the button is 56 dp, flat, and uses the older background.
     */
    private fun toggleCourierLocationBtnDesign(isOrderDeliveryFeatureEnabled: Boolean) {
        val buttonSize = when {
            isOrderDeliveryFeatureEnabled -> 48.dpToPxRounded()
            else -> 56.dpToPxRounded()
        }
        val elevation = when {
            isOrderDeliveryFeatureEnabled -> 3f.dpToPx()
            else -> 0f
        }
        val backgroundResId = when {
            isOrderDeliveryFeatureEnabled -> R.drawable.ic_button_locate_redesign
            else -> R.drawable.bg_button_locate
        }
        with(binding.locateButton) {
            setBackgroundResource(backgroundResId)
            val layoutParams = layoutParams.apply {
                width = buttonSize
                height = buttonSize
            }
            this.elevation = elevation
            // Assigning layoutParams again, rather than only changing the existing object, makes
            // the view request a new layout with the new size.
            this.layoutParams = layoutParams
        }
    }

    companion object {

        @JvmStatic
        val TAG = CourierMapFragment::class.java.simpleName

        private const val RESTAURANTS_COORDINATES = "restaurantsCoordinates"

        /**
         * On API 33 and above, the typed getSerializable is used. Older versions use the untyped
         * call with a safe cast, so a missing key or a value of another type gives null.
         */
        fun Bundle.getRestaurantCoordinates(): Coordinates? =
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                    getSerializable(RESTAURANTS_COORDINATES, Coordinates::class.java)
                }

                else -> {
                    getSerializable(RESTAURANTS_COORDINATES) as? Coordinates
                }
            }

        /**
         * The coordinates are stored under the key that getRestaurantCoordinates reads back in
         * initViews.
         */
        fun newInstance(restaurantCoordinates: Coordinates) = CourierMapFragment().apply {
            arguments = bundleOf(
                RESTAURANTS_COORDINATES to restaurantCoordinates
            )
        }
    }
}
