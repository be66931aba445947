/*
 * Holds the car-picking form for parking delivery: the entered car details, the color, brand and
 * saved-car choices, and the flags derived from them.
 */
package ru.welnonix.feature.cartV2.take_out_option.pick.car

import car.CarColor
import car.CarUiItem
import state.ViewState
import ru.welnonix.model.other.ToParkingDeliveryType

data class PickCarState(
    val toParkingDeliveryType: ToParkingDeliveryType = ToParkingDeliveryType.ON_CAR,

    val carBrandName: String = "",
    val carColor: CarColor = CarColor.default(),
    val carRegistrationNumber: String = "",
    val carRegionCode: String = "",
    val comment: String = "",

    val carColors: List<CarColor> = emptyList(),
    val carBrands: List<String> = emptyList(),
    val savedCars: List<CarUiItem> = emptyList(),
) : ViewState {
    /**
     * The first saved car marked selected, or null when none is.
     */
    val selectedSavedCar: CarUiItem?
        get() = savedCars.find { it.selected }

    /**
     * A non-blank comment alone enables saving; otherwise brand, color name, number and region
     * must all be non-blank.
     */
    val isSaveBtnEnabled: Boolean
        get() = comment.isNotBlank() || (carBrandName.isNotBlank()
                && carColor.name.isNotBlank() && carRegistrationNumber.isNotBlank()
                && carRegionCode.isNotBlank())
    val isSavedCarsVisible: Boolean
        get() = toParkingDeliveryType == ToParkingDeliveryType.ON_CAR && savedCars.isNotEmpty()
}
