package ru.welnonix.ui.activity.base

/**
 * A screen that shows its own progress page while a request runs.
 */
interface ProgressView {

    fun showProgress()

    fun hideProgress()
}
