/*
 * Reports whether the cart promo has been shown, asking the popup tracker on every call.
 */
package app.delivery.impl

import app.analytics.PopupTracker
import usecase.EventPerSessionTracker

class PerSessionEventChecker constructor(
    private val eventPerSessionInteractor: PopupTracker,
) : EventPerSessionTracker {
    override fun invoke(): Boolean = eventPerSessionInteractor.isCartPromoShown()
}
