/*
 * Drives the loyalty screen through its Moxy view state: owner name and avatar, the crown-balance
 * card, the tab buttons, the game banners, the stories strip and analytics events. Rx work runs on
 * the io scheduler, results are observed on the main thread, and each subscription is handed to
 * connect(). A token subscription starts at construction, so auth changes re-render tabs and
 * banners and set authStatusChanged. attachView then reloads stories while that flag or
 * isFirstViewAttach is set, and clears both afterwards. openGmobiGame sets
 * waitingReturnFromBrowser, and the next onResumeHandle refreshes balance and profile and then
 * clears it.
 */
package ru.welnonix.feature.loyalty.main

import analytics.screen.AnalyticsOrderType
import analytics.screen.EventSource
import app.feature.interactor.AuthSessionInteractor
import app.analytics.events5.AuthStartScreenViewEvent
import app.cart.command.SendChangeCartUseCase
import deliverygrades.GetDeliveryCostAndTypeFromGradesUseCase
import app.analytics.ProfileAvatarInteractor
import app.analytics.RemoteConfigStore
import app.analytics.SessionEventHub
import javax.inject.Inject
import loyalty.GetKingClubBalanceUseCase
import kotlin.reflect.KClass
import app.analytics.events2.AboutProgramScreenEvent
import app.analytics.events2.CrownsScreenEvent
import app.analytics.events2.EveryDayPlayClickEvent
import app.analytics.events2.TapGmobiEvent
import rx.android.scheduler.MainThreadSchedulers
import moxy.InjectViewState
import ordertype.GetCurrentOrderTypeUseCase
import ordertype.IsDeliveryOrderTypeSelectedUseCase
import app.analytics.qr.QrScanClickEvent
import app.resources.StringResources
import ru.welnonix.R
import ru.welnonix.common.analytics.event.cart.CartOpenClickEvent
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.domain.interactor.LoyaltyInteractor
import ru.welnonix.domain.interactor.MainScreenInteractor
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.domain.interactor.prefs.ProfileDataInteractor
import ru.welnonix.domain.model.delivery.DeliveryCostAndServiceTypeInfo
import ru.welnonix.domain.model.delivery.DeliveryServiceType
import ru.welnonix.domain.model.loyalty.stories.Story
import ru.welnonix.feature.base.BasePresenter
import ru.welnonix.feature.delivery.widget.DeliveryWidgetRelay
import ru.welnonix.feature.profile.ProfileUiMapper
import rx.observeOnMain
import rx.subscribeOnIo
import schedulers.SchedulerProvider
import app.analytics3.AnalyticsLogger

@InjectViewState
class LoyaltyPresenter @Inject constructor(
    private val generalUserMapper: ProfileUiMapper,
    private val userInteractor: ProfileAvatarInteractor,
    private val appPrefsForCurrentUserInteractor: ProfileDataInteractor,
    private val authSessionInteractor: AuthSessionInteractor,
    private val resourceManager: StringResources,
    private val mainScreenInteractor: MainScreenInteractor,
    private val analytics: AnalyticsLogger,
    private val loyaltyInteractor: LoyaltyInteractor,
    private val changeDeliveryWidgetInteractor: DeliveryWidgetRelay,
    private val sendChangeCartUseCase: SendChangeCartUseCase,
    private val deepLinkReadyInteractor: SessionEventHub,
    private val configurationInteractor: RemoteConfigStore,
    private val errorHandler: ErrorHandler,
    private val cartInteractor: CartInteractor,
    private val isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
    private val getKingClubBalanceUseCase: GetKingClubBalanceUseCase,
    private val getCurrentOrderTypeUseCase: GetCurrentOrderTypeUseCase,
    private val getDeliveryCostAndTypeFromGradesUseCase: GetDeliveryCostAndTypeFromGradesUseCase
) : BasePresenter<LoyaltyView>() {

    // Variables
    private var authStatusChanged = false
    /**
     * Set only when a Gmobi link arrives; cleared when the refresh in onResumeHandle finishes,
     * successfully or not.
     */
    private var waitingReturnFromBrowser = false
    /**
     * Cache of the last loaded stories. This same list instance is passed to setStories and
     * openStoriesScreen, and an empty cache makes loadUserStories fetch again.
     */
    private val stories = ArrayList<Story>()
    /**
     * True until the first attachView completes; passed to loadUserStories to choose whether the
     * loading indicator is shown.
     */
    private var isFirstViewAttach = true
    /**
     * Lets loadBonusCardOnFirstResume call loadBonusCard(true) only once per presenter.
     */
    private var isFirstResume = true

    /**
     * Runs at construction, before any view is attached, so early emissions reach the Moxy view
     * state rather than a live view.
     */
    init {
        subscribeOnAuthStatusUpdates()
    }

    /**
     * Guests get the owner name and avatar cleared and the loader hidden, with no request. For
     * authorized users, needUpdate true fills user info and fetches the balance bypassing the
     * cache, and doFinally hides the loader after success or error. needUpdate false only hides
     * the loader.
     */
    private fun loadBonusCard(needUpdate: Boolean) {
        if (!authSessionInteractor.isAuthorized) {
            viewState.apply {
                setOwnerName(null)
                // The cast picks which setOwnerAvatar overload receives the null.
                setOwnerAvatar(null as String?)
                hideLoader()
            }
            return
        }
        if (needUpdate) {
            setUserInfo()
            getKingClubBalanceUseCase.getCrownBalance(useCache = false)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(MainThreadSchedulers.mainThread())
                .doFinally { viewState.hideLoader() }
                .subscribe(
                    {
                        // The emitted balance is not read here; success only re-renders the card
                        // with the current auth flag, and errors are only logged.
                        setLoyaltyCardDataToView()
                    },
                    { Logger.e(it) }
                )
                .connect()
        } else {
            viewState.hideLoader()
        }
    }

    /**
     * The response is destructured into availability and message. An unavailable game with a null
     * or empty message falls back to the game_temporary_unavailable string, and errors go to
     * errorHandler.
     */
    private fun loadGameStatusForOpenGameScreen() {
        mainScreenInteractor
            .requestGameStatus()
            .subscribeOn(SchedulerProvider.io())
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribe(
                { (available, message) ->
                    if (available) {
                        viewState.showGame()
                    } else {
                        var messageText = message
                        if (messageText.isNullOrEmpty()) {
                            messageText = resourceManager.getString(R.string.game_temporary_unavailable)
                        }
                        // Non-null here because a null or empty message was replaced above.
                        viewState.showInfoMessage(Message(messageText!!))
                    }
                }
            ) { throwable: Throwable? -> errorHandler.onError(throwable!!) }
            .connect()
    }

    private fun loadGmobiVisibility(isAuthorized: Boolean) {
        // Shown only when the user is authorized and the remote flag is on; for example,
        // authorized with the flag off gives a hidden banner.
        viewState.renderGmobiBannerVisibility(isAuthorized && configurationInteractor.isGameGmobiEnabled)
    }

    private fun observeConfigurationChanges() {
        // The filter passes only true values, so a false emission never changes either banner.
        // Each true value re-renders the shake-crown banner from config and the Gmobi banner.
        configurationInteractor.observeAlriNo()
            .filter { isAuthorized -> isAuthorized }
            .observeOnMain()
            .subscribe { isAuthorized ->
                viewState.renderShakeCrownBannerVisibility(configurationInteractor.isGameShakeCrownEnabled)
                loadGmobiVisibility(isAuthorized)
            }
            .connect()
    }

    private fun onActivateCardClick() {
        viewState.openBonusCardScreen()
    }

    private fun setLoyaltyCardDataToView() {
        viewState.showLoyaltyInfo(authSessionInteractor.isAuthorized)
    }

    private fun setUserInfo() {
        // Does nothing for guests, so stale owner data is cleared elsewhere (loadBonusCard, the
        // token subscription).
        if (authSessionInteractor.isAuthorized) {
            val userName = userInteractor.getUserProfile().name
            viewState.setOwnerName(userName)

            // read image info
            val userImageData =
                generalUserMapper.createAvatar(
                    userInteractor.getUserProfile().avatar,
                    userInteractor.getAvatarBitmap(),
                    userInteractor.getAvatarDataState()
                )
            when (userImageData.type) {
                // While the avatar is uploading or deleting, the local bitmap is shown, and
                // nothing is set if it is null; every other state sets the URL.
                ProfileAvatarInteractor.AvatarState.UPLOADING, ProfileAvatarInteractor.AvatarState.DELETING -> {
                    val bitmap = userImageData.source
                    if (bitmap != null) viewState.setOwnerAvatar(bitmap)
                }

                else -> viewState.setOwnerAvatar(
                    userImageData.url
                )
            }

        }
    }

    private fun subscribeOnAuthStatusUpdates() {
        // Each token value updates the tabs and Gmobi banner and sets authStatusChanged.
        // Authorized: a cart change is sent on io and its result is not observed. Guest: owner
        // data is cleared, the card is re-rendered and stories are reloaded.
        authSessionInteractor.observeToken()
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribe(
                { isAuthorized: Boolean ->
                    updateButtons(isAuthorized)
                    loadGmobiVisibility(isAuthorized)
                    authStatusChanged = true
                    if (isAuthorized) {
                        sendChangeCartUseCase()
                            .subscribeOnIo()
                            .subscribe()
                    } else {
                        viewState.apply {
                            setOwnerName(null)
                            setOwnerAvatar(null as String?)
                        }
                        setLoyaltyCardDataToView()
                        // Both flags are false, but the load still runs because authStatusChanged
                        // was just set to true.
                        loadUserStories(false, false)
                    }
                }
            ) { Logger.e(it) }
            .connect()
    }

    /**
     * The callback runs once, with the lookup result or with null on error, so callers can send
     * their event either way.
     */
    private fun tryGetDeliveryCostAndType(sendCartOpenClickAction: (DeliveryCostAndServiceTypeInfo?) -> Unit) {
        getDeliveryCostAndTypeFromGradesUseCase()
            .subscribe(
                {
                    sendCartOpenClickAction(it)
                },
                {
                    sendCartOpenClickAction(null)
                }
            )
            .connect()
    }

    private fun updateButtons(isAuthorized: Boolean) {
        // Authorized users get every LoyaltyTab in declaration order; guests get only
        // HOW_CROWNS_WORK.
        viewState.renderButtons(if (isAuthorized) LoyaltyTab.values().toList() else listOf(LoyaltyTab.HOW_CROWNS_WORK))
    }

    fun handleStoryClick(position: Int, id: Long) {
        // The story id goes through markDeleted before the screen opens at the given position with
        // the whole cached list.
        appPrefsForCurrentUserInteractor.markDeleted(id)
        viewState.openStoriesScreen(stories, id, position)
    }

    fun loadBonusCardOnFirstResume() {
        if (isFirstResume) {
            loadBonusCard(true)
            isFirstResume = false
        }
    }

    fun loadUserStories(isFirstViewAttach: Boolean, isForcedLoading: Boolean) {
        // Skipped only when this is not the first attach, loading is not forced, the cache is
        // non-empty and auth is unchanged; for example, a second attachView after a successful
        // load fetches nothing.
        if (isFirstViewAttach || isForcedLoading || stories.isEmpty() || authStatusChanged) {
            loyaltyInteractor.getUserStories()
                .toObservable()
                .subscribeOn(SchedulerProvider.io())
                .observeOn(MainThreadSchedulers.mainThread())
                .doOnSubscribe {
                    // A non-forced load clears the cache first, so the view gets an empty list; a
                    // forced load (pull to refresh) keeps the old stories shown.
                    if (!isForcedLoading) stories.clear()
                    viewState.setStories(
                        stories,
                        appPrefsForCurrentUserInteractor.getSavedItems().filterIsInstance<Long>()
                    )
                    // First attach without forcing gives true; forced with cached stories gives
                    // false; an empty cache always gives true.
                    viewState.showStoriesLoading((isFirstViewAttach && !isForcedLoading) || stories.isEmpty())
                }
                .subscribe(
                    { storyList: List<Story>? ->
                        stories.clear()
                        // Success replaces the whole cache; the list is asserted non-null.
                        stories.addAll(storyList!!)
                        viewState.setStories(
                            stories,
                            appPrefsForCurrentUserInteractor.getSavedItems().filterIsInstance<Long>()
                        )
                        viewState.showStoriesLoading(false)
                    },
                    { e: Throwable? ->
                        errorHandler.onError(e!!)
                        // On error the cache stays as doOnSubscribe left it, which is empty for a
                        // non-forced load.
                        viewState.showStoriesLoading(false)
                    }
                )
                .connect()
        }
    }

    fun logAuthScreenView() {
        analytics.logOrder(AuthStartScreenViewEvent(EventSource.LOYALTY))
    }

    fun logDownCartButtonClick() {
        // The event is sent after the delivery lookup finishes. Revenue comes from the cart total,
        // and both delivery fields are null when the lookup failed.
        tryGetDeliveryCostAndType { deliveryCostAndType ->
            analytics.logOrder(
                CartOpenClickEvent(
                    source = EventSource.LOYALTY,
                    orderType = getCurrentOrderTypeUseCase(),
                    revenue = cartInteractor.totalCartPrice.actualPriceAsLong,
                    deliveryPrice = deliveryCostAndType?.deliveryPrice,
                    deliveryServiceType = deliveryCostAndType?.deliveryServiceType?.let {
                        // The service type is turned into an analytics key only when present.
                        DeliveryServiceType.getKeyForAnalytics(it)
                    }
                )
            )
        }
    }

    fun logQrCodeScanBthClick() {
        analytics.logOrder(QrScanClickEvent(EventSource.LOYALTY))
    }

    fun logShowKingClubInfoPopup() {
        analytics.logOrder(AboutProgramScreenEvent())
    }

    fun onAvatarClick() {
        if (authSessionInteractor.isAuthorized) {
            viewState.openProfile()
        } else {
            viewState.startAuthorization()
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Moxy calls onFirstViewAttach once per presenter, so configuration is observed only once.
        observeConfigurationChanges()
    }

    fun onPullToRefresh() {
        // Resets the delivery widget relay, forces a story reload that keeps current stories
        // visible, and refetches the balance with the loader.
        changeDeliveryWidgetInteractor.reset()

        loadUserStories(isFirstViewAttach, true)
        loadBonusCard(true)
    }

    fun onRegisterOrActivateClick() {
        if (!authSessionInteractor.isAuthorized) {
            viewState.startAuthorization()
        } else {
            onActivateCardClick()
        }
    }

    fun onResumeHandle() {
        // Reload profile and balance only after browser close
        if (waitingReturnFromBrowser) {
            // Uses showLoading/hideLoading, not the hideLoader used by loadBonusCard. Success
            // re-reads the profile and re-renders the card.
            getKingClubBalanceUseCase.getCrownBalance(useCache = false)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(MainThreadSchedulers.mainThread())
                .doOnSubscribe { viewState.showLoading() }
                .doFinally {
                    // Cleared in doFinally, so a failed refresh is not retried on the next resume.
                    waitingReturnFromBrowser = false
                    viewState.hideLoading()
                }
                .subscribe(
                    {
                        setUserInfo()
                        setLoyaltyCardDataToView()
                    },
                    { throwable -> errorHandler.onError(throwable) }
                )
                .connect()
        }

        // Logged on every resume, whatever the browser flag, as DELIVERY or RESTAURANT depending
        // on the selected order type.
        analytics.logOrder(
            CrownsScreenEvent(
                if (isDeliveryOrderTypeSelectedUseCase()) AnalyticsOrderType.DELIVERY
                else AnalyticsOrderType.RESTAURANT
            )
        )
    }

    fun onViewCreated() {
        deepLinkReadyInteractor.getTokenSubject().onComplete()
    }

    fun openCrownGame() {
        // Game status is requested only for authorized users, and guests get the auth prompt; the
        // click event is logged in both cases.
        if (authSessionInteractor.isAuthorized) {
            loadGameStatusForOpenGameScreen()
        } else {
            viewState.showAuthToGame()
        }

        analytics.logOrder(EveryDayPlayClickEvent())
    }

    fun openGmobiGame() {
        // The tap event is logged on subscribe, before the link arrives. Success sets
        // waitingReturnFromBrowser before opening the browser, so the following onResumeHandle
        // refreshes the data.
        loyaltyInteractor
            .getGmobiLink()
            .subscribeOn(SchedulerProvider.io())
            .observeOn(MainThreadSchedulers.mainThread())
            .doOnSubscribe {
                analytics.logOrder(TapGmobiEvent())
                viewState.showLoading()
            }
            .doFinally { viewState.hideLoading() }
            .subscribe(
                { token ->
                    waitingReturnFromBrowser = true
                    viewState.openGmobiInBrowser(token)
                },
                { error ->
                    errorHandler.onError(error)
                }
            )
            .connect()
    }

    fun saveAnalyticSource(eventClass: KClass<*>, source: EventSource) {
        analytics.setCartEvent(eventClass, source)
    }

    override fun attachView(view: LoyaltyView) {
        // Renders the card and user info at once, loads stories if needed, and hides the loader
        // without a balance request.
        super.attachView(view)
        setLoyaltyCardDataToView()
        setUserInfo()
        loadUserStories(isFirstViewAttach, false)
        loadBonusCard(false)

        // The flags are reset only after loadUserStories has read them; resetting first would skip
        // the reload after a login or logout.
        isFirstViewAttach = false
        authStatusChanged = false
    }
}
