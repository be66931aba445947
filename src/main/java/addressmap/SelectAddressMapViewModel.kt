package addressmap

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.feature.interactor.AuthSessionInteractor
import app.interactor.CartAddressesInteractor
import com.jakewharton.rxrelay2.BehaviorRelay
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import javax.inject.Inject
import repository.LocationInteractor
import ru.welnonix.domain.model.address.Coordinates
import ru.welnonix.domain.model.delivery.UserDeliveryAddressPresentation
import rx.android.scheduler.MainThreadSchedulers
import schedulers.SchedulerProvider
import ui.ScreenEventSource
import viewmodel.BaseScreenViewModel

/**
 * The address under the map's centre, null while it is looked up or when none is found there.
 */
data class SelectAddressMapState(
    val address: UserDeliveryAddressPresentation? = null,
    val isLoading: Boolean = false,
)

/**
 * Choosing a delivery address on the map: the map starts at the user's last location, and the
 * address under its centre is looked up each time the camera stops. The screen's events are the
 * camera positions to move to.
 */
@HiltViewModel
class SelectAddressMapViewModel @Inject constructor(
    private val cartAddressesInteractor: CartAddressesInteractor,
    private val authSessionInteractor: AuthSessionInteractor,
    private val locationInteractor: LocationInteractor,
) : BaseScreenViewModel(), ScreenEventSource<CameraPosition> {

    var state by mutableStateOf(SelectAddressMapState())
        private set

    private val cameraMoves = BehaviorRelay.createDefault(userPosition())

    private var addressLookup: Disposable = Disposables.disposed()

    override fun observeScreenEvents(): Observable<CameraPosition> = cameraMoves.hide()

    /**
     * The camera position over the user's last known location.
     */
    fun userPosition(): CameraPosition {
        val location = locationInteractor.getLastLocation()
        return CameraPosition(Point(location.latitude, location.longitude), DEFAULT_ZOOM, 0f, 0f)
    }

    fun onCameraPositionChanged(position: CameraPosition, finished: Boolean) {
        if (!finished) return
        addressLookup.dispose()
        addressLookup = cartAddressesInteractor
            .loadYandexAddresses(
                Coordinates(position.target.latitude, position.target.longitude),
                authSessionInteractor.token.orEmpty(),
            )
            .subscribeOn(SchedulerProvider.io())
            .observeOn(MainThreadSchedulers.mainThread())
            .doOnSubscribe { state = SelectAddressMapState(isLoading = true) }
            .subscribe(
                { address -> state = SelectAddressMapState(address = address) },
                { state = SelectAddressMapState() },
            )
    }

    fun onSelectClick() {
        if (state.address?.isReady == true) {
            close()
        }
    }

    override fun onCleared() {
        addressLookup.dispose()
        super.onCleared()
    }

    private companion object {
        const val DEFAULT_ZOOM = 16f
    }
}
