package ru.welnonix.mvp.view

/**
 * A page of the main screen's tabs that is told when it becomes the current tab and when the
 * user leaves it.
 */
interface ArrivalView {
    fun onArrive()

    fun onLeave()
}
