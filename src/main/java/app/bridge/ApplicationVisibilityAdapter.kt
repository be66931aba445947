/*
 * Returns the foreground tracker's visibility stream directly as the app visibility use case,
 * without adding any operators to it.
 */
package app.bridge

import usecase.ObserveAppVisibilityChangesUseCase
import app.lifecycle2.AppForegroundTracker
import io.reactivex.Observable

class ApplicationVisibilityAdapter(private val applicationVisibilityManager: AppForegroundTracker) : ObserveAppVisibilityChangesUseCase {
    override fun invoke(): Observable<Boolean> {
        return applicationVisibilityManager.stateStream
    }
}
