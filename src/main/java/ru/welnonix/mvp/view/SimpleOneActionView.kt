/*
 * View contract for a single-action screen: loading, success with a position, and errors.
 */
package ru.welnonix.mvp.view

import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.welnonix.common.view.ErrorView

interface SimpleOneActionView<T> : ChallengeCompleteView, ErrorView {
    @StateStrategyType(SkipStrategy::class) override fun showLoading()

    @StateStrategyType(SkipStrategy::class) override fun hideLoading()

    /**
     * The state class keeps calls with a negative position and delivers others once.
     */
    fun onSuccess(obj: T, position: Int)

    fun onError(er: RuntimeException)

    override fun showError(message: String, callback: (() -> Unit)?)
}
