/*
 * Records a parking take-out choice in the cart by packing the delivery type, optional car and
 * optional comment into one Parking value.
 */
package ru.welnonix.domain.use_case.cartV2_take_out_option.impl

import app.cart.storage.CartService
import ru.welnonix.domain.model.cartV2_take_out.Car
import ru.welnonix.domain.model.cartV2_take_out.TakeOutOption
import ru.welnonix.model.other.ToParkingDeliveryType
import takeoutoption.SetTakeOutParkingDataUseCase

class SetTakeOutParkingDataUseCaseImpl(
    private val cartRepository: CartService,
): SetTakeOutParkingDataUseCase {
    override fun invoke(toParkingDeliveryType: ToParkingDeliveryType, car: Car?, comment: String?) {
        // The whole value is replaced, so a null car or comment overwrites an earlier one rather
        // than keeping it.
        cartRepository.takeOutParkingData = TakeOutOption.Parking(
            toParkingDeliveryType,
            car,
            comment,
        )
    }
}
