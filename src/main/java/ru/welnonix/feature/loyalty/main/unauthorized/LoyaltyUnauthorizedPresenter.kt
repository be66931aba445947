/*
 * Presenter for the unauthorized loyalty screen; it adds no behaviour, and attachView only
 * forwards to the base class.
 */
package ru.welnonix.feature.loyalty.main.unauthorized

import javax.inject.Inject

import moxy.InjectViewState

import ru.welnonix.feature.base.BasePresenter

@InjectViewState
class LoyaltyUnauthorizedPresenter @Inject constructor() : BasePresenter<LoyaltyUnauthorizedView>() {

    override fun attachView(view: LoyaltyUnauthorizedView?) {
        super.attachView(view)
    }
}
