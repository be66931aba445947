package camera

import addressmap.SelectAddressMapViewModel
import com.yandex.mapkit.map.CameraListener
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.CameraUpdateReason
import com.yandex.mapkit.map.Map

/**
 * Tells the address map's view model of every camera move, and whether the camera has stopped.
 */
class MapCameraListener(
    private val viewModel: SelectAddressMapViewModel,
) : CameraListener {

    override fun onCameraPositionChanged(
        map: Map,
        cameraPosition: CameraPosition,
        cameraUpdateReason: CameraUpdateReason,
        finished: Boolean,
    ) {
        viewModel.onCameraPositionChanged(cameraPosition, finished)
    }
}
