/*
 * Records and forwards every BasketStatusView call the presenter makes. Each method wraps its
 * arguments in a command, hands it to viewCommands before touching any view, calls the same method
 * on every attached view, then reports completion with afterApply. Commands kept in the queue are
 * replayed through their apply methods to views that attach later, so a newly attached screen
 * receives the latest basket state.
 */
package ru.welnonix.mvp.presenter

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import ru.welnonix.model.other.DeliveryOrderType

open class `BasketStatusPresenter$BasketStatusView$$State` : MvpViewState<BasketStatusPresenter.BasketStatusView>(), BasketStatusPresenter.BasketStatusView {
override fun hideLoading() {
        val command = HideLoadingCommand()
        viewCommands.beforeApply(command)

        // Loading commands use SkipStrategy, so a call made with no view attached is dropped and
        // is not replayed later.
        if (hasNotView()) return

        for (view in views) {
            view.hideLoading()
        }

        viewCommands.afterApply(command)
    }
override fun showBasketCounter(basketSize: Long) {
        val command = ShowBasketCounterCommand(basketSize = basketSize)
        viewCommands.beforeApply(command)

        // With no view attached the method returns here, and afterApply is not called; the command
        // already queued by beforeApply is what the next attached view receives.
        if (hasNotView()) return

        for (view in views) {
            view.showBasketCounter(basketSize = basketSize)
        }

        viewCommands.afterApply(command)
    }
override fun showBasketSum(sum: Long) {
        val command = ShowBasketSumCommand(basketSum = sum)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showBasketSum(sum = sum)
        }

        viewCommands.afterApply(command)
    }
/**
 * retryAction is held inside the queued command, so the lambda and everything it captures stay
 * referenced until a later showError replaces it.
 */
override fun showError(message: String, retryAction: (() -> Unit)?) {
        val command = ShowErrorCommand(message = message, callback = retryAction)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showError(message, retryAction)
        }

        viewCommands.afterApply(command)
    }
override fun showLoading() {
        val command = ShowLoadingCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showLoading()
        }

        viewCommands.afterApply(command)
    }
override fun updateBasketView(canOpenBasket: Boolean, isVisible: Boolean, orderType: DeliveryOrderType) {
        val command = UpdateBasketViewCommand(canOpenBasket = canOpenBasket, isVisible = isVisible, orderType = orderType)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.updateBasketView(canOpenBasket = canOpenBasket, isVisible = isVisible, orderType = orderType)
        }

        viewCommands.afterApply(command)
    }

    /**
     * AddToEndSingleStrategy keeps only the newest showError in the queue: a second error replaces
     * the first, and the last one is shown again on reattach.
     */
    open inner class ShowErrorCommand(
            @JvmField val message: String,
            @JvmField val callback: (() -> Unit)?
    ) : ViewCommand<BasketStatusPresenter.BasketStatusView>("showError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BasketStatusPresenter.BasketStatusView) {
            view.showError(message, callback)
        }
    }

    /**
     * SkipStrategy keeps neither loading command in the queue, so a view that attaches later
     * receives neither showLoading nor hideLoading.
     */
    open inner class HideLoadingCommand : ViewCommand<BasketStatusPresenter.BasketStatusView>("hideLoading", SkipStrategy::class.java) {
        override fun apply(view: BasketStatusPresenter.BasketStatusView) {
            view.hideLoading()
        }
    }

    open inner class ShowLoadingCommand : ViewCommand<BasketStatusPresenter.BasketStatusView>("showLoading", SkipStrategy::class.java) {
        override fun apply(view: BasketStatusPresenter.BasketStatusView) {
            view.showLoading()
        }
    }

    /**
     * Visibility, openability and order type travel in one command, so they are replayed together
     * as one consistent set.
     */
    open inner class UpdateBasketViewCommand(
            @JvmField val canOpenBasket: Boolean,
            @JvmField val isVisible: Boolean,
            @JvmField val orderType: DeliveryOrderType
    ) : ViewCommand<BasketStatusPresenter.BasketStatusView>("updateBasketView", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BasketStatusPresenter.BasketStatusView) {
            view.updateBasketView(canOpenBasket, isVisible, orderType)
        }
    }

    /**
     * Counter and sum are separate commands, each holding its own single slot, so after the
     * display setting changes, both the old counter and the new sum can be replayed to a new view.
     */
    open inner class ShowBasketCounterCommand(
            @JvmField val basketSize: Long
    ) : ViewCommand<BasketStatusPresenter.BasketStatusView>("showBasketCounter", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BasketStatusPresenter.BasketStatusView) {
            view.showBasketCounter(basketSize)
        }
    }

    open inner class ShowBasketSumCommand(
            @JvmField val basketSum: Long
    ) : ViewCommand<BasketStatusPresenter.BasketStatusView>("showBasketSum", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BasketStatusPresenter.BasketStatusView) {
            view.showBasketSum(basketSum)
        }
    }
}
