/*
 * Backs a car-picking popup. On creation it fills the form state from the CarBundle in the saved
 * state, then loads the user's saved cars in the background and turns them into selectable items.
 * Each edit to a form field updates the state, and it clears the saved-car selection when the
 * edited value no longer matches. Saving publishes the form as a CarBundle fragment result and
 * then emits ClosePopup, in that order.
 */
package ru.welnonix.feature.cartV2.take_out_option.pick.car

import androidx.lifecycle.SavedStateHandle
import car.CarBundle
import car.CarColor
import car.CarUiItem
import dagger.hilt.android.lifecycle.HiltViewModel
import app.events.EventHub
import eventhub.createEventHub as events
import io.reactivex.Completable
import javax.inject.Inject
import app.resources.StringResources
import ru.welnonix.R
import ru.welnonix.common.foundation.vm.DisposingVm
import ru.welnonix.common.navigation.Navigator
import ru.welnonix.domain.model.cartV2_take_out.Car
import ru.welnonix.model.other.ToParkingDeliveryType
import rx.observeOnMain
import rx.subscribeOnIo
import ru.welnonix.common.foundation.observable.transformation.builder.rx
import state.store.StateHub
import statehub.createStateHub as stateHolder
import app.usercar.GetUserCarsUseCase
import events.EventsProvider

@HiltViewModel
class PickCarVm @Inject constructor(
    private val savedInstanceState: SavedStateHandle,
    private val navigator: Navigator,
    private val resourceManager: StringResources,
    private val getUserCarsUseCase: GetUserCarsUseCase,
) : DisposingVm<PickCarState>(), EventsProvider {

    override val stateHub = stateHolder(StateHub, initialState = PickCarState())
    private val eventHub = events(this, EventHub)

    init {
        // The order matters: loadCarsData fills state.carColors, and loadCars relies on it to look
        // up the colours of the loaded cars. Chaining with andThen makes the colour list exist
        // before any car is mapped.
        connect(
            loadCarsData()
                .andThen(loadCars())
                .subscribe()
        )
    }

    override fun observeEvents() = eventHub.observe()

    private fun loadCarsData() = Completable.fromAction {
        changeState {
            val carBundle = getCarBundle()
            val colors = getCarColors()
            val brands = getCarBrands()
            val carBrandName = carBundle.car?.brandName.orEmpty()
            // Matches the bundled car's colour by code. If there is no car or no code matches, the
            // default colour is used, so carColor is never null.
            val carColor = colors
                .find { it.code == carBundle.car?.color }
                ?: CarColor.defaultColor()
            val carRegistrationNumber = carBundle.car?.toCoercedRegistrationNumber().orEmpty()
            val carRegionCode = carBundle.car?.regionCode.orEmpty()
            val comment = carBundle.comment.orEmpty()
            copy(
                toParkingDeliveryType = carBundle.toParkingDeliveryType,
                carBrandName = carBrandName,
                carColor = carColor,
                carRegistrationNumber = carRegistrationNumber,
                carRegionCode = carRegionCode,
                comment = comment,
                carColors = colors,
                carBrands = brands,
            )
        }
    }

    private fun getCarBrands() = resourceManager.getStringArray(R.array.car_brands)
        .toList()

    // Pairs the two resource arrays by index; extra entries of the longer one are ignored.
    private fun getCarColors(): List<CarColor> {
        val carColorNames = resourceManager.getStringArray(R.array.car_colors_codes)
        val carColorCodes = resourceManager.getStringArray(R.array.car_colors)
        // The first constructor argument comes from R.array.car_colors_codes and the second from
        // R.array.car_colors, by position.
        return carColorNames.zip(carColorCodes) { colorName, colorCode ->
            CarColor(colorName, colorCode)
        }
    }

    /**
     * Keeps at most the first 6 characters. A 9-character number keeps its first 6, and a shorter
     * one is unchanged.
     */
    private fun Car.toCoercedRegistrationNumber() = registrationNumber
        .take(CAR_REGISTRATION_NUMBER_MAX_LENGTH)

    /**
     * With no bundle saved under this key, an empty CarBundle is used, so the form starts with
     * empty strings and the default colour.
     */
    private fun getCarBundle(): CarBundle = savedInstanceState["key_car_bundle"] ?: CarBundle()

    /**
     * defer waits until subscription to call the use case, so the request starts only after
     * loadCarsData has finished. The work runs on the IO scheduler, and the result is handled on
     * the main thread.
     */
    private fun loadCars() = Completable.defer {
        getUserCarsUseCase()
            .subscribeOnIo()
            .observeOnMain()
            .doOnSuccess(::handleLoadedUserCars)
            .ignoreElement()
    }

    /**
     * Replaces savedCars with every loaded car marked unselected. A car whose colour code is
     * unknown gets the default colour.
     */
    private fun handleLoadedUserCars(cars: List<Car>) {
        val carUiItems = cars.map { carItem ->
            val color = state.carColors
                .find { it.code == carItem.color }
                ?: CarColor.defaultColor()
            CarUiItem(
                carItem = carItem,
                color = color,
                selected = false,
            )
        }
        changeState { copy(savedCars = carUiItems) }
    }

    fun handleRegistrationNumberChanges(registrationNumber: String) {
        // The predicate runs inside copy's arguments, before the new state exists, so
        // carRegistrationNumber is still the old value. Retyping the same number keeps the
        // selection, and a different one clears it only when selectedSavedCar is non-null.
        changeState {
            copy(
                carRegistrationNumber = registrationNumber,
                savedCars = savedCars.clearSelectionIf {
                    selectedSavedCar != null && carRegistrationNumber != registrationNumber
                },
            )
        }
    }

    fun handleRegionChanges(regionCode: String) {
        changeState {
            copy(
                carRegionCode = regionCode,
                savedCars = savedCars.clearSelectionIf {
                    selectedSavedCar != null && carRegionCode != regionCode
                },
            )
        }
    }

    fun handleTapParkingDeliveryType(toParkingDeliveryType: ToParkingDeliveryType) {
        changeState { copy(toParkingDeliveryType = toParkingDeliveryType) }
    }

    /**
     * A null item resets the brand, number and region to empty and the colour to the default. It
     * also marks selected only those items whose carItem equals null.
     */
    fun handleCarSelection(carUiItem: CarUiItem?) {
        changeState {
            val carItem = carUiItem?.carItem

            copy(
                carBrandName = carItem?.brandName.orEmpty(),
                carColor = carUiItem?.color ?: CarColor.defaultColor(),
                carRegistrationNumber = carItem?.toCoercedRegistrationNumber().orEmpty(),
                carRegionCode = carItem?.regionCode.orEmpty(),
                savedCars = savedCars.select(carUiItem),
            )
        }
    }

    fun handleCarBrandClick(brandName: String) {
        changeState {
            copy(
                carBrandName = brandName,
                savedCars = savedCars.clearSelectionIf {
                    selectedSavedCar != null && carBrandName != brandName
                },
            )
        }
    }

    fun handleCarColorClick(carColor: CarColor) {
        changeState {
            copy(
                carColor = carColor,
                savedCars = savedCars.clearSelectionIf {
                    // this.carColor is the current state's colour, which the parameter of the same
                    // name would otherwise hide.
                    selectedSavedCar != null && this.carColor != carColor
                },
            )
        }
    }

    fun handleCarCommentChanges(comment: String) {
        changeState { copy(comment = comment) }
    }

    /**
     * Clears the selection unconditionally, whatever value the fields hold.
     */
    fun handleFieldsFocusChanges() {
        changeState {
            copy(savedCars = savedCars.clearSelection())
        }
    }

    fun handleSaveBtnClick() {
        // The car is always built with id -1L from the current field values, even when a saved car
        // is selected.
        setResult(
            CarBundle(
                toParkingDeliveryType = state.toParkingDeliveryType,
                car = Car(
                    id = -1L,
                    brandName = state.carBrandName,
                    color = state.carColor.code,
                    registrationNumber = state.carRegistrationNumber,
                    regionCode = state.carRegionCode
                ),
                comment = state.comment
            )
        )
        eventHub.emit(PickCarEvent.ClosePopup)
    }

    private fun List<CarUiItem>.select(carUiItem: CarUiItem?): List<CarUiItem> {
        // Uses == on carItem, so every item equal to the chosen car is marked selected.
        return map { it.copy(selected = it.carItem == carUiItem?.carItem) }
    }

    private fun List<CarUiItem>.clearSelection(): List<CarUiItem> {
        return map { it.copy(selected = false) }
    }

    private fun List<CarUiItem>.clearSelectionIf(predicate: () -> Boolean): List<CarUiItem> {
        // The predicate is evaluated once, at the call; when it returns false, the same list is
        // returned.
        return if (predicate()) clearSelection() else this
    }

    /**
     * Called with no argument, this sends a null bundle under the same request and result keys.
     */
    fun setResult(carBundle: CarBundle? = null) {
        navigator.setFragmentResult("request_key_car_picker", "result_key_car_picker", carBundle)
    }

    private companion object {
        const val CAR_REGISTRATION_NUMBER_MAX_LENGTH = 6
    }
}
