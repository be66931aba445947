package ru.welnonix.feature.profile.cars.list

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.welnonix.domain.model.cartV2_take_out.Car
import ru.welnonix.feature.base.LoadingView

/**
 * The profile's list of saved cars. A null list means the cars could not be loaded and the empty
 * state is shown.
 */
interface ProfileCarsView : LoadingView {

    @AddToEndSingle
    fun setLoaderVisible(isVisible: Boolean)

    @AddToEndSingle
    fun onCarListUpdated(cars: List<Car>? = null)

    @OneExecution
    fun showCarPopup(car: Car?)

    @OneExecution
    fun showFirstCarPopup()
}
