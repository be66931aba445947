/*
 * Backs the profile screen. Every time a view attaches, it registers that view with the error
 * handler and starts a delivery-address sync on the user model. Tab switches are reported as
 * open-screen analytics events. Dependencies are injected from the app component in init.
 */
package ru.welnonix.mvp.presenter.profile

import javax.inject.Inject
import moxy.InjectViewState
import ru.welnonix.App
import ru.welnonix.domain.interactor.payment.PaymentInteractor
import ru.welnonix.model.analytics.analytics_impl.event.OpenScreenEvent
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander
import ru.welnonix.mvp.model.model_impl.ResourceManager
import ru.welnonix.mvp.base.BasePresenter
import ru.welnonix.mvp.model.model_impl.UserModel
import ru.welnonix.feature.profile.ProfileView
import ru.welnonix.presentation.error.handler.AppErrorHandler

@InjectViewState
class ProfilePresenter : BasePresenter<ProfileView>() {
    @Inject
    lateinit var userProfileModel: UserModel

    @Inject
    lateinit var errorHandler: AppErrorHandler

    @Inject
    lateinit var resourceManager: ResourceManager

    @Inject
    lateinit var paymentInteractor: PaymentInteractor

    @Inject
    lateinit var analytics: IAnalyticsCommander

    init {
        App.getAppComponent().inject(this)
    }

    companion object {
        @Suppress("Unused")
        val TAG: String = ProfilePresenter::class.java.simpleName

    }

    /**
     * Positions 1 to 3 map to addresses, cards and cars, and any other value (e.g. 0 or 7) logs
     * "profile_info".
     */
    fun logTabSelection(position: Int) {
        val event = OpenScreenEvent().open(
            when (position) {
                1 -> "profile_addresses"
                2 -> "profile_cards"
                3 -> "profile_cars"
                else -> "profile_info"
            }
        )
        // The same event object is sent to both analytics back ends.
        analytics.logAmplitudeEvent(event)
        analytics.logAppMetricaEvent(event)
    }

    override fun attachView(view: ProfileView?) {
        super.attachView(view)
        view?.run { errorHandler.attachView(this) }
        // The sync runs on every attachView call, so each re-attach starts it again.
        userProfileModel.synchronizeDeliveryAddresses()
    }

    override fun detachView(view: ProfileView?) {
        super.detachView(view)
        view?.run { errorHandler.detachView(this) }
    }
}
