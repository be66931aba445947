/*
 * Maps grade-loading failures to a ConnectionError state for connectivity problems, and to a
 * generic Error state otherwise.
 */
package ru.welnonix.feature.delivery.widget

import connectivity.ConnectivityException
import grades.GradesRequestState

internal object GradesErrorMapper : (Throwable) -> GradesRequestState {
    override fun invoke(throwable: Throwable): GradesRequestState =
        when (throwable) {
            is ConnectivityException -> GradesRequestState.ConnectionError(throwable)
            else -> GradesRequestState.Error(throwable)
        }
}
