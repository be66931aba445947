/*
 * Moxy view of the cars page. Both commands use AddToEndSingleStrategy, so the view state keeps
 * only the last call of each and replays it when a view attaches again.
 */
package ru.welnonix.ui.activity.profile.cars

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.welnonix.model.api.api_impl.SavedCar
import ru.welnonix.mvp.view.ChallengeCompleteView

/**
 * The saved cars page of the profile.
 */
interface ProfileCarsMvpView : ChallengeCompleteView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun onCarListUpdated(cars: List<SavedCar>?)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showFirstCarPopup()
}
