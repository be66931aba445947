/*
 * On every view attach, the presenter pushes the user's current authorization flag to the view and
 * tracks an analytics event with source "promo".
 */
package ru.welnonix.feature.loyalty.main.unauthorized

import javax.inject.Inject

import moxy.InjectViewState

import ru.welnonix.domain.interactor.UserInteractor

import kingclub.UnauthorizedView

import ru.welnonix.App
import ru.welnonix.feature.base.BasePresenter

import event.AnalyticsEvent

import analytics.AnalyticsTracker

@InjectViewState
class MainKingClubUnauthorizedPresenter : BasePresenter<UnauthorizedView>() {

    @Inject
    lateinit var userInteractor: UserInteractor

    @Inject
    lateinit var analytics: AnalyticsTracker

    /**
     * Injection runs in init, so both lateinit fields are set before attachView reads them.
     */
    init {
        App.getAppComponent().inject(this)
    }

    override fun attachView(view: UnauthorizedView?) {
        super.attachView(view)
        viewState.setIsAuthorized(userInteractor.isAuthorized)
        analytics.track(
            AnalyticsEvent()
                .setSource("promo")
        )
    }
}
