/*
 * An Exception that only wraps an optional cause, taking its message from that cause.
 */
package ru.welnonix.common.messaging

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
class RefreshTokenException(cause: Throwable? = null) : Exception(cause)
