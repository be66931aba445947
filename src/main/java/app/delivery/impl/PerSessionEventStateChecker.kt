/*
 * Reports whether the dish promo has been shown, querying the popup tracker each time it is
 * invoked.
 */
package app.delivery.impl

import app.analytics.PopupTracker
import usecase.EventPerSessionObserver

class PerSessionEventStateChecker constructor(
    private val eventPerSessionInteractor: PopupTracker
) : EventPerSessionObserver {
    override fun invoke(): Boolean = eventPerSessionInteractor.isDishPromoShown()
}
