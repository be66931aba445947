package ru.welnonix.feature.base

/**
 * A screen that the popups shown over it can cancel: it closes without a result.
 */
interface CancelableScreen {
    fun onCancel()
}
