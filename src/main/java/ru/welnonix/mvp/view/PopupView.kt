package ru.welnonix.mvp.view

import ru.welnonix.util.lifecycle_observers.InfoPopupQueueManager

/**
 * A popup shown through [InfoPopupQueueManager], one at a time. The queue hands over the [signal]
 * the popup notifies when it closes, then calls [show].
 */
interface PopupView {
    fun setSignal(signal: InfoPopupQueueManager.PopupSignal?)

    fun show()
}
