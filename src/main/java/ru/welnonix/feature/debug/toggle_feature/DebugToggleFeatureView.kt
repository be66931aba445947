/*
 * Moxy view of the feature-toggle debug screen: render is kept and replayed as the latest state,
 * while showRebootMessage runs once and is not replayed.
 */
package ru.welnonix.feature.debug.toggle_feature

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface DebugToggleFeatureView : MvpView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun render(state: DebugToggleFeatureState)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showRebootMessage()
}
