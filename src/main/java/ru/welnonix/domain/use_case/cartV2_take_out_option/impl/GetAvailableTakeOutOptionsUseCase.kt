/*
 * Builds the list of take-out options the current restaurant offers, always starting with the
 * restaurant tray and bag. Table, parking and KingDrive options are then appended according to the
 * restaurant's flags, carrying any table number or parking data already stored in the cart.
 */
package ru.welnonix.domain.use_case.cartV2_take_out_option.impl

import androidx.annotation.VisibleForTesting
import restaurant.GetCurrentRestaurantUseCase
import ru.welnonix.domain.model.cartV2_take_out.TakeOutOption
import takeoutoption.GetTakeOutParkingCarUseCase
import takeoutoption.GetTakeOutTableNumberUseCase

class GetAvailableTakeOutOptionsUseCase(
    private val getCurrentRestaurantUseCase: GetCurrentRestaurantUseCase,
    private val getTakeOutTableNumberUseCase: GetTakeOutTableNumberUseCase,
    private val getTakeOutParkingCarUseCase: GetTakeOutParkingCarUseCase,
): ru.welnonix.domain.use_case.cartV2_take_out_option.GetAvailableTakeOutOptionsUseCase {
    override fun invoke(): List<TakeOutOption> {
        return buildList {
            val currentRestaurant = getCurrentRestaurantUseCase()
            // The defaults go in first, so even an early return yields a list of two.
            addAll(DEFAULT_TAKE_OUT_OPTIONS)

            // Without a correct long id the build stops here, so table, parking and KingDrive are
            // all left out even if their flags are set.
            if (!currentRestaurant.hasCorrectLongId()) return@buildList
            else if (currentRestaurant.isTableActive()) {
                // Both table options carry the same stored table number, which may be null.
                add(TakeOutOption.Table.Tray(getTakeOutTableNumberUseCase()))
                add(TakeOutOption.Table.Bag(getTakeOutTableNumberUseCase()))
            }

            if (currentRestaurant.isParkingActive()) {
                // Reusing stored parking data keeps the user's earlier delivery type, car and
                // comment; otherwise a Parking built from its default arguments is offered.
                add(getTakeOutParkingCarUseCase() ?: TakeOutOption.Parking())
            }

            if (currentRestaurant.isKingDriveEnabled()) {
                add(TakeOutOption.KingDrive)
            }
        }
    }

    @VisibleForTesting
    private companion object {
        val DEFAULT_TAKE_OUT_OPTIONS = listOf(TakeOutOption.Restaurant.Tray, TakeOutOption.Restaurant.Bag)
    }
}
