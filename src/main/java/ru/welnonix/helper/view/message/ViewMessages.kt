package ru.welnonix.helper.view.message

import ru.welnonix.common.view.ErrorView

/**
 * Shows the message to the user the way the view shows errors, with no action on closing.
 */
fun ErrorView.show(message: String) = showError(message, null)
