/*
 * Drives the no-restaurant popup's location request. The presenter takes LocationInteractor from
 * the Hilt singleton graph and subscribes to resolution statuses. It forwards each status to the
 * view and holds one subscription at a time until the presenter is destroyed.
 */
package ru.welnonix.feature.delivery.widget.autofill.restaurant

import repository.LocationInteractor

import javax.inject.Inject

import moxy.InjectViewState
import moxy.MvpPresenter

import mvp.AutofillNoRestaurantDetectedView

import ru.welnonix.App

import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

@InjectViewState
class AutofillNoRestaurantDetectedPresenter : MvpPresenter<AutofillNoRestaurantDetectedView>() {

    @Inject
    lateinit var locationInteractor: LocationInteractor

    private var locationDisposable: Disposable = Disposables.empty()

    init {
        // Runs during construction, so App.appContext must already be set when Moxy creates this
        // presenter.
        locationInteractor = EntryPoints.get(App.appContext, LocationEntryPoint::class.java).locationInteractor()
    }

    fun askToActivateLocation() {
        locationInteractor.setGoogleDialogActive(false)

        // Drops any earlier subscription, so repeated calls never forward the same status twice.
        // The initial empty Disposable makes the first call harmless.
        locationDisposable.dispose()

        locationDisposable = locationInteractor.observeResolutionStatuses()
            .subscribe{
                locationInteractor.setGoogleDialogActive(true)
                viewState.requestGoogleApiExceptionResolve(it)
            }

        // Updates start only after the subscription exists, so statuses produced once updates
        // begin reach the view.
        locationInteractor.startLocationUpdates(true)
    }

    override fun onDestroy() {
        super.onDestroy()

        locationDisposable.dispose()
    }

    /**
     * The presenter is made by Moxy, not by Hilt, so it takes the location interactor from the
     * application graph.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface LocationEntryPoint {
        fun locationInteractor(): LocationInteractor
    }
}
