/*
 * Hosts a map-based address picker: a map view from an XML layout with a Compose screen drawn over
 * it. onCreateView initializes MapKit, inflates the layout and sets the Compose content.
 * onViewCreated applies insets, limits gestures, adds the camera listener and subscribes to view
 * model camera events. onStart and onStop forward to MapKit and the map view. onDestroyView
 * removes the listener and replaces the view-bound lazies, so a recreated view gets fresh lookups.
 */
package ru.welnonix.feature.select.address.impl.presentation.map

import addressmap.BaseSelectAddressMapFragment
import addressmap.SelectAddressMapScreen
import addressmap.SelectAddressMapViewModel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels

import camera.MapCameraListener

import com.yandex.mapkit.Animation
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.logo.Alignment
import com.yandex.mapkit.logo.HorizontalAlignment
import com.yandex.mapkit.logo.VerticalAlignment
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.mapview.MapView

import dagger.hilt.android.AndroidEntryPoint

import ru.welnonix.R
import ru.surfstudio.android.navigation.navigator.fragment.CrossFeatureFragment
import ru.welnonix.common.ui.compose.theme.UiKitTheme

import ui.observeEvents
import ui.setScreenContent

@AndroidEntryPoint(BaseSelectAddressMapFragment::class)
class SelectAddressMapFragment :
    Hilt_SelectAddressMapFragment<SelectAddressMapViewModel>(),
    CrossFeatureFragment {
    /**
     * The lookup goes through requireView, so the first access must come after onCreateView has
     * returned a view and before that view is destroyed.
     */
    private var mapViewLazy = lazy { requireView().findViewById<MapView>(R.id.map_view) }

    private val mapView: MapView get() = mapViewLazy.value

    private var contentViewLazy = lazy { requireView().findViewById<View>(R.id.content_view) }

    private var composeViewLazy = lazy { requireView().findViewById<ComposeView>(R.id.compose_view) }

    private val composeView: ComposeView get() = composeViewLazy.value

    private var userLocationLayerLazy = lazy {
        MapKitFactory.getInstance().createUserLocationLayer(mapView.mapWindow)
    }

    /**
     * This is a val and is not reset, so one listener instance is reused across view recreations;
     * removal only works because it is the same instance that was added.
     */
    private val cameraListenerLazy = lazy { MapCameraListener(viewModel) }

    private var mapObjectsLazy = lazy { mapView.mapWindow.map.mapObjects.addCollection() }

    /**
     * Unlike the view-bound lazies, this one is not reset in onDestroyView and lives as long as
     * the fragment.
     */
    private val locationManagerLazy = lazy { MapKitFactory.getInstance().createLocationManager() }

    private var placemarksLazy = lazy { mapObjectsLazy.value.addCollection() }

    override val viewModel: SelectAddressMapViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // MapKit is initialized before inflation because the layout contains the MapView.
        MapKitFactory.initialize(requireContext())

        val view: View = inflater.inflate(R.layout.fragment_select_address_map, container, false)
        // The view is looked up on the inflated layout rather than through the composeView
        // property, whose requireView would fail before onCreateView returns.
        val composeView: ComposeView = view.findViewById<View>(R.id.compose_view) as ComposeView
        setScreenContent(composeView) {
            Content(viewModel)
        }
        return view
    }

    /**
     * This lifecycle fun is called right before the view is no longer attached to the fragment.
     * When it was destroyed, remove the camera listener.
     */
    override fun onDestroyView() {
        mapView.mapWindow.map.removeCameraListener(cameraListenerLazy.value)
        // The next view gets fresh lookups instead of the destroyed ones.
        mapViewLazy = lazy { requireView().findViewById<MapView>(R.id.map_view) }
        contentViewLazy = lazy { requireView().findViewById<View>(R.id.content_view) }
        composeViewLazy = lazy { requireView().findViewById<ComposeView>(R.id.compose_view) }
        // The location layer and object collections are tied to the old map window, so they are
        // rebuilt lazily against the next view as well.
        userLocationLayerLazy = lazy {
            MapKitFactory.getInstance().createUserLocationLayer(mapView.mapWindow)
        }
        mapObjectsLazy = lazy { mapView.mapWindow.map.mapObjects.addCollection() }
        placemarksLazy = lazy { mapObjectsLazy.value.addCollection() }
        // super runs last so the view is still reachable for removing the listener and reading
        // mapView.
        super.onDestroyView()
    }

    /**
     * This lifecycle fun is called when the Fragment is visible, but not yet interactive.
     */
    override fun onStart() {
        super.onStart()
        // MapKit is started before the map view, and onStop stops them in the reverse order.
        MapKitFactory.getInstance().onStart()
        mapView.onStart()

        // The logo alignment is set again on every start.
        val alignment = Alignment(HorizontalAlignment.LEFT, VerticalAlignment.BOTTOM)
        mapView.mapWindow.map.logo.setAlignment(alignment)
    }

    /**
     * This lifecycle fun is called when the Fragment is no longer visible.
     */
    override fun onStop() {
        mapView.onStop()
        MapKitFactory.getInstance().onStop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pads the Compose view's bottom by the system-bar inset, for example 48 px for a 48 px
        // navigation bar, and returns the insets unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(contentViewLazy.value) { _, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            composeView.setPadding(0, 0, 0, insets.bottom)
            windowInsets
        }

        val map = mapView.mapWindow.map
        // Rotation and tilt are turned off, leaving pan and zoom.
        map.isRotateGesturesEnabled = false
        map.isTiltGesturesEnabled = false

        map.addCameraListener(cameraListenerLazy.value)

        // Camera events from the view model are always animated; a null position is ignored in
        // moveCamera.
        observeEvents(viewModel) { position: CameraPosition? ->
            moveCamera(position, true)
        }
    }

    @Composable
    override fun Content(viewModel: SelectAddressMapViewModel) {
        composeContent(viewModel)
    }

    @Composable
    private fun composeContent(viewModel: SelectAddressMapViewModel) {
        UiKitTheme {
            SelectAddressMapScreen(
                viewModel = viewModel,
                onMoveCamera = ::moveCamera
            )
        }
    }

    private fun moveCamera(cameraPosition: CameraPosition?, shouldAnimate: Boolean) {
        // A null position leaves the camera where it is.
        cameraPosition ?: return
        if (!shouldAnimate) {
            mapView.mapWindow.map.move(cameraPosition)
            return
        }
        // The animated move uses a smooth 0.35 animation with no completion callback.
        mapView.mapWindow.map.move(
            cameraPosition,
            Animation(Animation.Type.SMOOTH, 0.35f),
            null
        )
    }
}
