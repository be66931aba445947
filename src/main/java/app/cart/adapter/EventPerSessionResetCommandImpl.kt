package app.cart.adapter

import app.analytics.PopupTracker
import app.callbacks2.Callback

class EventPerSessionResetCommandImpl(
    private val eventPerSessionInteractor: PopupTracker
) : Callback {
    override fun invoke() {
        // Marks the welcome popup shown, so TelnoTiaBlockClosedQueryImpl on the same tracker then
        // returns true.
        eventPerSessionInteractor.markWelcomePopupShown()
    }
}
