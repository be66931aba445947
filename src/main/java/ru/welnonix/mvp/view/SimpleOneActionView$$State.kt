/*
 * Moxy view-state proxy for SimpleOneActionView that a presenter calls instead of the view. Each
 * method wraps its arguments in a command, registers it with viewCommands under a strategy and
 * then invokes the same method on every attached view. Commands that their strategy keeps are
 * replayed through apply() when a view attaches later, so a recreated screen receives what it
 * missed. All five methods follow the same order: beforeApply, view check, forward, afterApply.
 */
package ru.welnonix.mvp.view

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

// Records each view call as a command and forwards it to all attached views.
class `SimpleOneActionView$$State`<T> : MvpViewState<SimpleOneActionView<T>>(), SimpleOneActionView<T> {

    /**
     * With SkipStrategy the loading call is never stored, so a view attached later does not see
     * it.
     */
    inner class ShowLoadingCommand : ViewCommand<SimpleOneActionView<T>>("showLoading", SkipStrategy::class.java) {
        override fun apply(view: SimpleOneActionView<T>) {
            view.showLoading()
        }
    }

    override fun showLoading() {
        val command = ShowLoadingCommand()
        // beforeApply runs before the view check, so the command is recorded even when no view is
        // attached yet.
        this.viewCommands.beforeApply(command)

        // With no view, afterApply is skipped, and only what beforeApply recorded remains for
        // replay.
        if (this.hasNotView()) {
            return
        }

        for (view in this.views) {
            view.showLoading()
        }

        // afterApply lets the strategy react to delivery; under OneExecutionStateStrategy this
        // drops the command from the queue.
        this.viewCommands.afterApply(command)
    }

    /**
     * AddToEndSingleStrategy keeps only the latest showError, so a re-attached view gets the
     * newest message and callback, not each earlier one.
     */
    inner class ShowErrorCommand(
            val message: String,
            val callback: (() -> Unit)?
    ) : ViewCommand<SimpleOneActionView<T>>("showError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SimpleOneActionView<T>) {
            view.showError(message, callback)
        }
    }

    override fun showError(message: String, callback: (() -> Unit)?) {
        val command = ShowErrorCommand(message, callback)
        this.viewCommands.beforeApply(command)

        if (this.hasNotView()) {
            return
        }

        for (view in this.views) {
            view.showError(message, callback)
        }

        this.viewCommands.afterApply(command)

    }

    inner class HideLoadingCommand : ViewCommand<SimpleOneActionView<T>>("hideLoading", SkipStrategy::class.java) {
        override fun apply(view: SimpleOneActionView<T>) {
            view.hideLoading()
        }
    }

    override fun hideLoading() {
        val command = HideLoadingCommand()
        this.viewCommands.beforeApply(command)

        if (this.hasNotView()) {
            return
        }

        for (view in this.views) {
            view.hideLoading()
        }

        this.viewCommands.afterApply(command)
    }

    inner class OnSuccessCommand(
            val obj: T,
            val position: Int
    ) : ViewCommand<SimpleOneActionView<T>>(
            "onSuccess",
            // A full list (negative position) stays queued; a single-row removal is dropped once
            // delivered, so a recreated view never gets it on an empty adapter.
            if (position >= 0) OneExecutionStateStrategy::class.java else AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: SimpleOneActionView<T>) {
            view.onSuccess(obj, position)
        }
    }

    /**
     * Example: onSuccess(list, -1) stays queued and is replayed to each new view, while
     * onSuccess(item, 2) is delivered once, or is held until the first view attaches.
     */
    override fun onSuccess(obj: T, position: Int) {
        val command = OnSuccessCommand(obj, position)
        this.viewCommands.beforeApply(command)

        if (this.hasNotView()) {
            return
        }

        for (view in this.views) {
            view.onSuccess(obj, position)
        }

        this.viewCommands.afterApply(command)
    }

    /**
     * An error is delivered once and is not replayed after the view is recreated.
     */
    inner class OnErrorCommand(
            val er: RuntimeException
    ) : ViewCommand<SimpleOneActionView<T>>("onError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SimpleOneActionView<T>) {
            view.onError(er)
        }
    }

    override fun onError(er: RuntimeException) {
        val command = OnErrorCommand(er)
        this.viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in this.views) {
            view.onError(er)
        }

        this.viewCommands.afterApply(command)
    }

}
