/*
 * Treats the TelnoTia block as closed once the tracker reports the welcome popup shown.
 */
package app.cart.adapter

import app.analytics.PopupTracker
import app.callbacks2.IsValidCheck

class TelnoTiaBlockClosedQueryImpl(private val eventPerSessionInteractor: PopupTracker) :
    IsValidCheck {
    override fun invoke() = eventPerSessionInteractor.isWelcomePopupShown()
}
