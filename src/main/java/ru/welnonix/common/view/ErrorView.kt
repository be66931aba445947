package ru.welnonix.common.view

/**
 * A screen or host that can show an error message; [callback] is the retry action, null when the
 * error offers none.
 */
interface ErrorView {
    fun showError(message: String, callback: (() -> Unit)? = null)
}
