/*
 * Returns the take-out option stored in the cart, first checking it against what the current
 * restaurant still supports. When a restaurant is selected and the stored option is a table,
 * parking or KingDrive option the restaurant has turned off, the cart is reset to the restaurant
 * tray and both the table number and parking data are cleared before the default is returned.
 */
package ru.welnonix.domain.use_case.cartV2_take_out_option.impl

import androidx.annotation.VisibleForTesting
import app.cart.storage.CartService
import restaurant.GetCurrentRestaurantUseCase
import restaurant.IsRestaurantSelectedUseCase
import ru.welnonix.domain.model.cartV2_take_out.TakeOutOption
import takeoutoption.ClearTakeOutParkingDataUseCase
import takeoutoption.ClearTakeOutTableNumberUseCase
import takeoutoption.SetSelectedTakeOutOptionUseCase

class GetSelectedTakeOutOptionUseCase(
    private val cartRepository: CartService,
    private val getCurrentRestaurantUseCase: GetCurrentRestaurantUseCase,
    private val isRestaurantSelectedUseCase: IsRestaurantSelectedUseCase,
    private val setSelectedTakeOutOptionUseCase: SetSelectedTakeOutOptionUseCase,
    private val clearTakeOutTableNumberUseCase: ClearTakeOutTableNumberUseCase,
    private val clearTakeOutParkingDataUseCase: ClearTakeOutParkingDataUseCase,
) : ru.welnonix.domain.use_case.cartV2_take_out_option.GetSelectedTakeOutOptionUseCase {
    override fun invoke(): TakeOutOption {
        // Held in a var because it may be replaced by the default below.
        var selectedTakeOutOption = cartRepository.takeOutOption

        val currentRestaurant = getCurrentRestaurantUseCase()

        // With no restaurant selected the stored option is returned unchecked, even though the
        // current restaurant was already fetched.
        if (isRestaurantSelectedUseCase()) {
            // Restaurant options are never treated as unavailable; only the three
            // restaurant-dependent kinds are checked against their flags.
            val isTakeOutOptionNotAvailable =
                (selectedTakeOutOption is TakeOutOption.Table && !currentRestaurant.isTableActive()) ||
                        (selectedTakeOutOption is TakeOutOption.Parking && !currentRestaurant.isParkingActive()) ||
                        (selectedTakeOutOption is TakeOutOption.KingDrive && !currentRestaurant.isKingDriveEnabled())

            if (isTakeOutOptionNotAvailable) {
                selectedTakeOutOption = DEFAULT_TAKE_OUT_OPTION
                // Persisting the default keeps later reads of the cart consistent with what this
                // call returns.
                setSelectedTakeOutOptionUseCase(selectedTakeOutOption)
                // Both stores are cleared whichever option failed, so a stored Parking with
                // parking off also loses any table number.
                clearTakeOutTableNumberUseCase()
                clearTakeOutParkingDataUseCase()
            }
        }

        return selectedTakeOutOption
    }

    @VisibleForTesting
    private companion object {
        /**
         * Also the first entry of the default list offered by the available-options use case.
         */
        val DEFAULT_TAKE_OUT_OPTION = TakeOutOption.Restaurant.Tray
    }
}
