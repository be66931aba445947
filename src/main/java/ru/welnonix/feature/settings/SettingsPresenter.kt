/*
 * Drives the settings menu. It sends the avatar, profile name, active order count, private promo
 * and auth-dependent items to the Moxy view state, and handles logout, profile navigation and
 * analytics clicks. Streams for avatar, order state and auth state are subscribed in init, and
 * user data is subscribed in onFirstViewAttach; every subscription is passed to connect. Most
 * handlers ignore their payload and reread current values from userInteractor and
 * authSessionInteractor. Auth changes do not touch the view directly: they schedule a refresh of
 * the auth-dependent views after POST_AUTH_VIEW_REFRESH_DELAY_MS.
 */
package ru.welnonix.feature.settings

import analytics.screen.EventSource
import app.analytics.address.AddressesScreenViewEvent
import app.analytics.ProfileAvatarInteractor
import app.analytics.RemoteConfigStore
import app.analytics.SessionEventHub
import app.analytics.events2.SharePromoClickEvent
import app.analytics.events5.AuthStartScreenViewEvent
import app.analytics.events6.ReferralPromocodeClickEvent
import app.analytics.screens.AboutAppClickEvent
import app.analytics3.AnalyticsLogger
import app.analytics3.SourceTagHistory
import app.feature.interactor.AuthSessionInteractor
import app.feature.interactor.OrderManager
import app.offers.ClearOffersCompletable
import app.rx2.PausableTimer
import rx.observeOnMain as observeOnMainObservable
import rx.subscribeOnIo as subscribeOnIoObservable
import profileusecases.ObserveAvatarChangesUseCase
import profileusecases.ObserveUserDataChangesUseCase
import auth.ObserveUserAuthStateUseCase
import repository.OrdersRepository
import avatar.AvatarData
import kotlin.reflect.KClass

import moxy.InjectViewState

import ru.welnonix.App
import ru.welnonix.common.analytics.event.LogoutSuccessEvent
import ru.welnonix.common.analytics.profile_attributes.AnalyticsProfileAttribute
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.domain.model.auth.AuthMethod
import ru.welnonix.domain.model.profile.GeneralUserData
import ru.welnonix.feature.base.BasePresenter
import ru.welnonix.feature.profile.ProfileUiMapper
import ru.welnonix.util.BuildConfigUtil
import app.events.Signals.Singleton2
import javax.inject.Inject

@InjectViewState
class SettingsPresenter @Inject constructor(
    private val analytics: AnalyticsLogger,
    private val userInteractor: ProfileAvatarInteractor,
    private val authSessionInteractor: AuthSessionInteractor,
    private val generalUserMapper: ProfileUiMapper,
    private val ordersInteractorImpl: OrderManager,
    private val cartInteractor: CartInteractor,
    private val deepLinkReadyInteractor: SessionEventHub,
    private val currentFragmentTagCache: SourceTagHistory,
    private val configurationInteractor: RemoteConfigStore,
    private val clearOffersCacheUseCase: ClearOffersCompletable,
    private val observeUserDataChangesUseCase: ObserveUserDataChangesUseCase,
    observeAvatarChangesUseCase: ObserveAvatarChangesUseCase,
    observeUserAuthStateUseCase: ObserveUserAuthStateUseCase
) : BasePresenter<SettingsView>() {

    /**
     * These subscriptions start when the presenter is constructed, not when a view attaches, so
     * view updates can be issued from the first emission onward.
     */
    init {
        connect(observeAvatarChangesUseCase.invoke()
                        .observeOnMainObservable()
                        .subscribe(::onAvatarChanged, ::logError))

        // The order state event itself is not read; any emission only triggers a recount.
        connect(ordersInteractorImpl.orderStateSubject
                        .subscribeOnIoObservable()
                        .observeOnMainObservable()
                        .subscribe(::onActiveOrdersChanged))

        connect(observeUserAuthStateUseCase.invoke()
                        .subscribeOnIoObservable()
                        .observeOnMainObservable()
                        .subscribe(::onAuthStateChanged))
    }

    /**
     * Reads activeOrdersCount once, passes it to the view, and returns that same value through
     * also.
     */
    private fun showActiveOrdersCount() = ordersInteractorImpl.activeOrdersCount.also(viewState::setActiveOrdersCount)

    private fun refreshAvatar() = viewState.updateAvatar(createAvatarState())

    /**
     * Name, avatar and auth flag are read at call time, so the menu shows current state rather
     * than the value the stream delivered.
     */
    private fun refreshMenuProfile() {
        viewState.updateMenuProfileData(userInteractor.getUserProfile().name,
                                        createAvatarState(),
                                        authSessionInteractor.isAuthorized())
    }

    private fun onAvatarChanged(avatarData: AvatarData) {
        refreshAvatar()
    }

    private fun logError(throwable: Throwable) {
        Logger.e(throwable.toString())
    }

    private fun onActiveOrdersChanged(event: OrdersRepository.OrderStateEvent) {
        showActiveOrdersCount()
    }

    private fun onAuthStateChanged(authorized: Boolean) = scheduleAuthViewsRefresh()

    /**
     * Combines three separate reads from userInteractor (profile avatar, cached bitmap and avatar
     * data state) into the mapper's avatar model.
     */
    private fun createAvatarState() = generalUserMapper.createAvatar(userInteractor.getUserProfile().avatar,
                                                                     userInteractor.getAvatarBitmap(),
                                                                     userInteractor.getAvatarDataState())

    /**
     * Each auth change adds its own timer. For example, two changes 50 ms apart give two
     * refreshes, and both read whatever the auth state is when they fire.
     */
    private fun scheduleAuthViewsRefresh() {
        connect(PausableTimer.scheduleDelayed({ applyAuthDependentViews() }, POST_AUTH_VIEW_REFRESH_DELAY_MS))
    }

    /**
     * The favorite dishes item appears only when the user is authorized and remote config has
     * favorites enabled.
     */
    private fun applyAuthDependentViews() {
        viewState.showAuthDependentViews(authSessionInteractor.isAuthorized())
        viewState.updatePrivatePromo(userInteractor.getUserPrivatePromo(), authSessionInteractor.isAuthorized())
        viewState.showFavoriteDishesItem(authSessionInteractor.isAuthorized() && configurationInteractor.isFavoriteEnabled)
    }

    private fun onUserDataChanged(data: GeneralUserData) = refreshMenuProfile()

    /**
     * The share is offered only when a private promo exists, but the click event is logged either
     * way.
     */
    fun sharePromoCode() {
        if (userInteractor.getUserPrivatePromo() != null) {
            viewState.sharePromoCodeWithFriend(userInteractor.getUserPrivatePromo()!!.shareMessageText)
        }

        analytics.logEvent(SharePromoClickEvent(EventSource.MORE))
    }

    fun logAuthScreenView() {
        analytics.logEvent(AuthStartScreenViewEvent(EventSource.MORE))
    }

    /**
     * startWith emits the current profile first, so the menu profile fills in at once and then
     * updates on each later change.
     */
    override fun onFirstViewAttach() {
        val userData = observeUserDataChangesUseCase.invoke()
            .startWith(userInteractor.getUserProfile())

        connect(userData
                        .observeOnMainObservable()
                        .subscribe { onUserDataChanged(it) })

        if (BuildConfigUtil.isDebuggable()) {
            viewState.showDebugScreenBtn()
        }
    }

    /**
     * The condition_screen tag is removed only while it is the current tag. Promo and order count
     * are refreshed on every resume.
     */
    fun onResumeEvent() {
        if (currentFragmentTagCache.getCurrentTag() == "condition_screen") {
            currentFragmentTagCache.removeTag("condition_screen")
        }
        viewState.updatePrivatePromo(userInteractor.getUserPrivatePromo(), authSessionInteractor.isAuthorized())
        showActiveOrdersCount()
    }

    /**
     * Calls onComplete on the session hub's logout subject each time the view is created.
     */
    fun onViewCreated() {
        deepLinkReadyInteractor.getLogoutSubject().onComplete()
    }

    fun saveAnalyticSource(eventClass: KClass<out Any>, source: EventSource) {
        analytics.setCartEvent(eventClass, source)
    }

    fun trackSettingsOpened() {
        analytics.logEvent(ReferralPromocodeClickEvent())
    }

    fun trackSectionClick(sectionName: String) {
        analytics.logEvent(AboutAppClickEvent(sectionName))
    }

    /**
     * Cleanup runs only for an authorized session. Singleton2 is broadcast before the session is
     * cleared, then cart state and offers cache are cleared, and profile attributes are reset to
     * loyalty false and auth method NONE. The authorization screen opens whether or not the user
     * was logged in.
     */
    fun logout() {
        if (authSessionInteractor.isAuthorized()) {
            App.onLogoutSubject.onNext(Singleton2)
            authSessionInteractor.clearSession()
            cartInteractor.clearCartSavedState()
            // subscribe() starts the offers cache clear here; its subscription is neither kept nor
            // passed to connect.
            clearOffersCacheUseCase.invoke().subscribe()
            analytics.logItems(listOf(AnalyticsProfileAttribute.Loyalty(false),
                                      AnalyticsProfileAttribute.AuthMethod(AuthMethod.NONE.method)))
            analytics.logEvent(LogoutSuccessEvent())
        }

        viewState.startAuthorization()
    }

    /**
     * An authorized user gets the addresses source recorded before the profile opens. Anyone else
     * gets an auth screen view event before being sent to authorization.
     */
    fun openProfileOrAuth() {
        if (authSessionInteractor.isAuthorized()) {
            analytics.setCartEvent(AddressesScreenViewEvent::class, EventSource.PROFILE_ADDRESSES)
            viewState.showProfile()
        } else {
            logAuthScreenView()
            viewState.showAuthForProfile()
        }
    }

    companion object {
        /**
         * Milliseconds to wait after an auth state change before applying the auth-dependent
         * views.
         */
        private const val POST_AUTH_VIEW_REFRESH_DELAY_MS = 150L
    }
}
