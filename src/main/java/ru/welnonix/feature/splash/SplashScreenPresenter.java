/*
 * Drives the splash screen. startSplash starts several preparation steps: storage initialization,
 * a Google Play services check, the sbp bank list and, for authorized users, user and bonus card
 * loading. Most of these set a flag and push an event into startSubject. When the three flags are
 * set, and the session is ready if the configuration requires it, layoutSubject fires.
 * Observable.zip then waits for that and the fixed 2500 ms timer before startLaunchFlow routes to
 * onboarding, sign-in or the main menu. A separate timeout shows an error alert if preparation is
 * still unfinished.
 */
package ru.welnonix.feature.splash;

import app.feature.interactor.AuthSessionInteractor;
import account.OrderRepository;
import account.PushInteractor;

import events.BadgeCountEvent;
import events.ScreenEvent;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cloud.mindbox.mobile_sdk.Mindbox;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import startup.AppInitializer;

import java.util.List;

import repository.LocationInteractor;
import ru.welnonix.data.repository.repository_interface.SplashAnimationRepository;

import moxy.InjectViewState;

import ru.welnonix.R;
import ru.welnonix.common.analytics.common.AnalyticsTracker;
import ru.welnonix.common.error.handler.ErrorHandler;
import ru.welnonix.common.logging.local.Logger;
import ru.welnonix.common.messaging.PushType;
import ru.welnonix.data.network.model.config.ShortcutObject;
import ru.welnonix.data.repository.repository_impl.SplashAnimationModel;
import ru.welnonix.data.room_db.processing_service.service_impl.ProcessingService;
import ru.welnonix.domain.interactor.ConfigurationInteractor;
import ru.welnonix.domain.interactor.SbpInteractor;
import ru.welnonix.domain.interactor.UserInteractor;
import ru.welnonix.domain.interactor.address.DeliveryAddressInteractor;
import ru.welnonix.domain.interactor.address.DeliveryAddressSuggestionInteractor;
import ru.welnonix.domain.interactor.payment.LoyaltyBonusInteractor;
import ru.welnonix.domain.interactor.payment.VtbInteractor;
import ru.welnonix.domain.interactor.prefs.Preferences;
import ru.welnonix.model.api.api_impl.GeneralPrice;
import ru.welnonix.feature.base.BasePresenter;
import ru.welnonix.util.BuildConfigUtil;
import ru.welnonix.util.rx.RxEvents;

import ru.welnonix.mvp.model.model_impl.ResourceManager;

import analytics.AnalyticsEvent2;
import analytics.DeeplinkAnalytics;
import analytics.DeeplinkEvent;
import analytics.SessionEvent;

import init.InitResult;

import screens.AnalyticsScreen;

import schedulers.BackgroundScheduler;
import schedulers.MainScheduler;

@InjectViewState
public class SplashScreenPresenter extends BasePresenter<SplashScreenView> {

    /**
     * Readiness flags set by the preparation steps; startSplash clears all of them except
     * isSessionReady, which only follows observeSessionReady.
     */
    private boolean isMenuPreloaded;
    private boolean isBurgerCardLoaded;
    private boolean isGoogleServicesChecked;
    /**
     * Set by tryFinishSplash on either outcome; it stops the timeout from acting again and gates
     * proceedIfReady.
     */
    private boolean isPreparationFinished;
    /**
     * While true, startLaunchFlow returns early, so no navigation happens.
     */
    private boolean hasGoogleServiceError;
    private boolean isSessionReady;

    /**
     * PublishSubjects do not replay, so a subscriber only sees events emitted after it subscribed;
     * the constructor subscribes before startSplash can emit anything.
     */
    private final PublishSubject<RxEvents.SuccessEvent> startSubject = PublishSubject.create();
    /**
     * Fired only when all steps succeeded; read by the zip below and by any deferred Google
     * services error subscription.
     */
    private final PublishSubject<RxEvents.SuccessEvent> layoutSubject = PublishSubject.create();
    private final PublishSubject<RxEvents.SuccessEvent> timeoutSubject = PublishSubject.create();
    private final PublishSubject<RxEvents.SuccessEvent> finishSubject = PublishSubject.create();

    private final PushInteractor config;
    private final UserInteractor userInteractor;
    private final AuthSessionInteractor remoteConfig;
    private final AnalyticsTracker analytics;
    private final Preferences preferences;
    private final ResourceManager resources;
    private final ErrorHandler errorHandler;
    private final DeliveryAddressInteractor addressStorage;
    private final SplashAnimationRepository splashInteractor;
    private final LocationInteractor locationManager;
    private final ConfigurationInteractor onboardingInteractor;
    private final ProcessingService processingService;
    private final AppInitializer appInitializer;
    private final SbpInteractor sbpInteractor;
    private final Context context;

    LoyaltyBonusInteractor loyaltyBonusInteractor;
    VtbInteractor vtbInteractor;
    DeliveryAddressSuggestionInteractor deliveryAddressSuggestionInteractor;

    public SplashScreenPresenter(
            Context context,
            PushInteractor config,
            UserInteractor userInteractor,
            AnalyticsTracker analytics,
            Preferences preferences,
            ResourceManager resources,
            ErrorHandler errorHandler,
            OrderRepository myOrdersInteractor,
            SplashAnimationRepository splashInteractor,
            LocationInteractor locationManager,
            ConfigurationInteractor onboardingInteractor,
            ProcessingService processingService,
            AppInitializer appInitializer,
            SbpInteractor sbpInteractor,
            AuthSessionInteractor remoteConfig,
            DeliveryAddressInteractor addressStorage,
            LoyaltyBonusInteractor loyaltyBonusInteractor,
            VtbInteractor vtbInteractor,
            DeliveryAddressSuggestionInteractor deliveryAddressSuggestionInteractor) {

        this.config = config;
        this.userInteractor = userInteractor;
        this.analytics = analytics;
        this.preferences = preferences;
        this.resources = resources;
        this.errorHandler = errorHandler;
        this.splashInteractor = splashInteractor;
        this.locationManager = locationManager;
        this.onboardingInteractor = onboardingInteractor;
        this.processingService = processingService;
        this.appInitializer = appInitializer;
        this.sbpInteractor = sbpInteractor;
        this.remoteConfig = remoteConfig;
        this.addressStorage = addressStorage;
        this.loyaltyBonusInteractor = loyaltyBonusInteractor;
        this.vtbInteractor = vtbInteractor;
        this.deliveryAddressSuggestionInteractor = deliveryAddressSuggestionInteractor;

        this.context = context;

        // appInitializer.start here pairs with appInitializer.finish in completeInit.
        appInitializer.start();

        // The push token is registered only for an authorized user whose token is non-empty.
        if (remoteConfig.isAuthorized() && !TextUtils.isEmpty(config.getPushToken()))
            config.registerPushToken();

        // Every completed step emits into startSubject, which re-runs the check of all flags.
        getDisposables().add(
                startSubject.subscribe(event -> onStepsComplete(event))
        );
        // The timeout acts only while preparation is unfinished, so a timer firing after success
        // does nothing.
        getDisposables().add(
                timeoutSubject.subscribe(event -> {
                    if (!isPreparationFinished)
                        tryFinishSplash();
                })
        );
        // zip pairs the n-th layout event with the n-th fixed-delay event, so navigation starts at
        // whichever comes later: layout ready at 800 ms with the delay at 2500 ms gives
        // startLaunchFlow at 2500 ms; layout at 3000 ms gives 3000 ms.
        getDisposables().add(
                Observable.zip(layoutSubject, finishSubject, (event, event2) -> combineReadySignals(event, event2))
                        .subscribe(result -> onReadyToProceed(result))
        );

        // Session readiness can arrive at any time and re-runs the completion check, letting
        // tryFinishSplash pass its session guard.
        getDisposables().add(
                remoteConfig.observeSessionReady()
                        .subscribe(finished -> onAnimationStateChanged(finished))
        );

        // Orders are fetched only for authorized users; myOrdersInteractor is not kept as a field.
        if (remoteConfig.isAuthorized())
            myOrdersInteractor.getMyOrdersAndSetCardsLastPayedDate();
    }

    /**
     * The Boolean from combineReadySignals is always true and is ignored.
     */
    private void onReadyToProceed(Boolean result) {
        startLaunchFlow();
    }

    private void onAnimationStateChanged(Boolean finished) {
        isSessionReady = finished;
        checkAllStepsComplete();
    }

    private void showSplashInfo(SplashAnimationModel model) {
        getViewState().setLottieAnimation(model.getAnimation());
        // The user name, the model and the bonus balance wrapped in GeneralPrice go to the view
        // together.
        getViewState().setTextData(userInteractor.getUserData().getName(), model, new GeneralPrice(userInteractor.getBonusBalance()));
    }

    /**
     * Any failure falls back to the default splash instead of reporting an error.
     */
    private void onSplashInfoError(Throwable throwable) {
        getViewState().showDefaultSplash();
    }

    /**
     * The event only triggers the call; its value is unused.
     */
    private void showGoogleServiceErrorDelayed(int resultCode, RxEvents.SuccessEvent event) {
        getViewState().showGoogleServiceError(resultCode);
    }

    /**
     * Splash content is requested once, on first attach, and delivered on the main scheduler
     * before touching the view.
     */
    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getDisposables().add(
                splashInteractor.prepareSplashScreenInfo(onboardingInteractor)
                        .observeOn(MainScheduler.get())
                        .subscribe(
                                this::showSplashInfo,
                                this::onSplashInfoError
                        )
        );
    }

    /**
     * Successful storage initialization counts as the menu step. Failure shows the alert with the
     * details text before the out-of-date message and leaves isMenuPreloaded false, so the timeout
     * path handles it later.
     */
    private void onInitResult(InitResult initResult) {
        if (initResult.isSuccess()) {
            onMenuPreloaded();
        } else {
            getViewState().showInitErrorAlert(resources.getString(R.string.update_title), initResult.getDetails() + resources.getString(R.string.update_message_version_out_of_date), false);
        }
    }

    private void emitDelayPassed() {
        timeoutSubject.onNext(RxEvents.SuccessEvent.INSTANCE);
    }

    /**
     * Called by the fixed 2500 ms timer and feeds the second input of the zip.
     */
    private void emitFixedDelayPassed() {
        finishSubject.onNext(RxEvents.SuccessEvent.INSTANCE);
    }

    /**
     * Only exact url matches are tracked; each matching shortcut produces its own event, and no
     * match tracks nothing.
     */
    private void applyShortcuts(String url, List<ShortcutObject> objects) {
        for (ShortcutObject object : objects) {
            if (url.equals(object.url))
                DeeplinkAnalytics.INSTANCE.track(analytics, object.title, object.url);
        }
    }

    public void trackBadgeCount(Integer value) {
        analytics.report(new BadgeCountEvent(value));
    }


    /**
     * Unauthorized users get the update flag cleared, two onboarding analytics events and the
     * sign-in screen; authorized users go straight to the main menu.
     */
    public void showMainOrSignIn() {
        if (remoteConfig.isAuthorized()) {
            getViewState().showMainMenu();
        } else {
            if (preferences.hasUpdateFlag())
                preferences.setUpdateFlag(false);

            analytics.track(new AnalyticsEvent2("AB_first_reg_open"));
            analytics.report(new ScreenEvent(AnalyticsScreen.ONBOARDING));

            getViewState().showSignIn();
        }
    }

    public void completeInit() {
        appInitializer.finish();
    }

    /**
     * Marks the storage step done and resumes processing before signaling startSubject.
     */
    public void onMenuPreloaded() {
        isMenuPreloaded = true;
        processingService.resumeProcessing();
        startSubject.onNext(RxEvents.SuccessEvent.INSTANCE);
    }

    /**
     * Both handlers run on every call; trackDeeplink itself skips empty urls.
     */
    public void handlePushData(String selectedItemSerialized, String payloadSerialized, String url) {
        handleMindboxPush(selectedItemSerialized, payloadSerialized);
        trackDeeplink(url);

    }

    private void loadUserAndBonusCards() {
        // User info, vtb status and bonus cards all feed one chain; onBurgerCardLoaded is handed
        // to it, and onInitError forwards errors to errorHandler. Until onBurgerCardLoaded is
        // called, isBurgerCardLoaded stays false and only the timeout can end the splash.
        getDisposables().add(
                Completable.E(userInteractor.loadAndSaveUserInfo().ignoreElement(), loadVtbStatus(), loyaltyBonusInteractor.loadKingBonusCards().ignoreElement())
                        .O(BackgroundScheduler.get())
                        .F(MainScheduler.get())
                        .s(this::onBurgerCardLoaded)
                        .subscribe(SplashScreenPresenter::noop, this::onInitError)
        );
    }

    /**
     * Status is loaded only when vtb is available and needLoadVtb, the isGpActivated value, is
     * false; for example available=true with activated=true, or available=false, both take the
     * else branch.
     */
    private CompletableSource vtbCompletableIfNeeded(boolean needLoadVtb, Boolean isVtbAvailable) {
        if (isVtbAvailable && !needLoadVtb) {
            return vtbInteractor.loadStatus().ignoreElement();
        } else {
            return Completable.k();
        }
    }

    private Completable loadVtbStatus() {
        // isGpActivated is read when this chain is built, not when it is subscribed.
        boolean isGpActivated = vtbInteractor.isGpActivated();
        return vtbInteractor.checkVtbAvailable().flatMapCompletable(isVtbAvailable -> vtbCompletableIfNeeded(isGpActivated, isVtbAvailable));
    }

    private static void noop() {
        // Do nothing
    }

    /**
     * Uses errorHandler.onError, while the other error paths here use onErrorQuiet.
     */
    private void onInitError(Throwable throwable) {
        errorHandler.onError(throwable);
    }

    /**
     * Suggestion preloading has no result handler and sets no readiness flag, so the splash never
     * waits for it.
     */
    private void preloadAddressSuggestions() {
        getDisposables().add(
                deliveryAddressSuggestionInteractor.preloadSuggestions()
                        .O(BackgroundScheduler.get())
                        .K()
        );
    }

    private void handleMindboxPush(String selectedItemSerialized, String payloadSerialized) {
        // Only pushes whose selected item equals the MINDBOX key are passed to the Mindbox SDK.
        if (PushType.MINDBOX.getKey().equals(selectedItemSerialized))
            Mindbox.INSTANCE.onPushClicked(context, payloadSerialized, "");
    }

    /**
     * Two events recorded only on the first launch.
     */
    private void logFirstLaunch() {
        AnalyticsEvent2 event2 = new AnalyticsEvent2("first_launch");
        analytics.track(event2);

        AnalyticsEvent2 event = new AnalyticsEvent2("first_open");
        analytics.track(event);
    }

    public void trackSession() {
        // The same SessionEvent, built with the current push token, is used for both identify and
        // track.
        SessionEvent event = new SessionEvent(config.getPushToken());
        analytics.identify(event);
        analytics.track(event);
    }

    private void trackDeeplink(String url) {
        // Empty urls are skipped, so a launch without a deeplink reports nothing.
        if (url.isEmpty())
            return;

        analytics.report(new DeeplinkEvent(url));
    }

    private void logAbFirstLaunch() {
        AnalyticsEvent2 event = new AnalyticsEvent2("AB_first_launch");
        analytics.track(event);
    }

    private void startLaunchFlow() {
        // A pending Google services error blocks all navigation.
        if (hasGoogleServiceError)
            return;

        if (preferences.isFirstLaunch()) {
            // The first launch is marked and committed before navigating, so the flag is persisted
            // before any screen change.
            preferences.markLaunched();
            preferences.commit();

            refreshAddressCache();
            showOnboardingOrMain();

            logFirstLaunch();
            logAbFirstLaunch();
        } else {
            proceedRegularLaunch();
        }

        // A final commit persists flag changes made in either branch, such as the update flag set
        // by handleUpdate.
        preferences.commit();
    }

    private void proceedRegularLaunch() {
        refreshAddressCache();

        // Launches without an update go straight to the main menu, skipping both the onboarding
        // check and the sign-in check in showMainOrSignIn.
        if (preferences.isAppUpdated()) {
            handleUpdate();
            AnalyticsEvent2 event = new AnalyticsEvent2("af_update");
            analytics.track(event);
        } else {
            getViewState().showMainMenu();
        }
    }

    private void handleUpdate() {
        // The flag is set, then cleared and committed at once for authorized users; for
        // unauthorized users it stays set until showMainOrSignIn clears it, or stays set if
        // onboarding is shown instead.
        preferences.setUpdateFlag(true);

        if (remoteConfig.isAuthorized()) {
            preferences.setUpdateFlag(false);
            preferences.commit();
            showOnboardingOrMain();
        } else {
            logAbFirstLaunch();
            showOnboardingOrMain();
        }
    }

    /**
     * Also called directly for unauthorized users, who have no cards to load.
     */
    private void onBurgerCardLoaded() {
        isBurgerCardLoaded = true;
        Logger.d("burger card complete");
        startSubject.onNext(RxEvents.SuccessEvent.INSTANCE);
    }

    /**
     * Runs after every step event and every session-ready change; tryFinishSplash is reached here
     * only when all three flags are set.
     */
    private void checkAllStepsComplete() {
        Logger.d("checkIfAllStepsComplete : isPreloadMenuComplete / isGoogleServicesComplete / isPreloadBurgerCardComplete " + isMenuPreloaded + "/" + isGoogleServicesChecked + "/" + isBurgerCardLoaded);

        if (isMenuPreloaded && isGoogleServicesChecked && isBurgerCardLoaded)
            tryFinishSplash();
    }

    private void handleGoogleServiceError(int resultCode) {
        // The error state is recorded at once; the dialog is shown now if preparation already
        // finished, otherwise on the next layoutSubject event.
        hasGoogleServiceError = true;

        if (isPreparationFinished) {
            getViewState().showGoogleServiceError(resultCode);
        } else {
            getDisposables().add(
                    layoutSubject.subscribe(event -> showGoogleServiceErrorDelayed(resultCode, event), errorHandler::onErrorQuiet)
            );
        }
    }

    private void showOnboardingOrMain() {
        // Onboarding takes priority; only when it is not needed does authorization choose between
        // the main menu and sign-in.
        if (onboardingInteractor.getNeedToShowOnboarding()) {
            getViewState().showFirstRunScreens();
        } else {
            showMainOrSignIn();
        }
    }

    private void preparePersistence() {
        // initialize runs on the background scheduler and reports on the main one; processing and
        // monitoring start right away without waiting for it.
        getDisposables().add(
                processingService.initialize().subscribeOn(BackgroundScheduler.get())
                        .observeOn(MainScheduler.get())
                        .subscribe(this::onInitResult, errorHandler::onErrorQuiet)
        );

        processingService.startProcessing();
        processingService.startMonitoring();
    }

    /**
     * Zip combiner; both events carry no data, so it always returns true.
     */
    private static Boolean combineReadySignals(RxEvents.SuccessEvent event, RxEvents.SuccessEvent event2) {
        return true;
    }

    private void onStepsComplete(RxEvents.SuccessEvent event) {
        checkAllStepsComplete();
    }

    private void tryFinishSplash() {
        // If the session must be ready and is not, it returns without setting
        // isPreparationFinished, so a timeout here does nothing and a later session-ready event
        // can still finish the splash.
        if (remoteConfig.isSessionReadyRequired() && !isSessionReady)
            return;

        if (isMenuPreloaded && isGoogleServicesChecked && isBurgerCardLoaded) {
            isPreparationFinished = true;

            Logger.d("all preparation complete");
            layoutSubject.onNext(RxEvents.SuccessEvent.INSTANCE);
        } else {
            // Reached from the timeout when a step is still missing.
            Logger.d("timeout splash animation");
            String errorText = "";
            // Debuggable builds append one string per missing step, for example only
            // error_order_load when menu and Google are done but cards are not; other builds add
            // nothing.
            if (BuildConfigUtil.INSTANCE.isDebuggable()) {
                errorText = (isMenuPreloaded ? "" : resources.getString(R.string.error_menu_load)) + (isGoogleServicesChecked ? "" : resources.getString(R.string.error_google_play_load))
                        + (isBurgerCardLoaded ? "" : resources.getString(R.string.error_order_load));
            }
            getViewState().showInitErrorAlert(resources.getString(R.string.update_title), resources.getString(R.string.update_title) + errorText + resources.getString(R.string.update_message_version_out_of_date), true);

            // Marked finished after the alert too, so proceedIfReady can still start navigation.
            isPreparationFinished = true;
        }
    }

    public void proceedIfReady() {
        // Acts only after preparation finished, resuming processing before routing.
        if (isPreparationFinished) {
            processingService.resumeProcessing();

            startLaunchFlow();
        }
    }

    public void startSplash(long timeout) {
        // Step flags are reset, except isSessionReady, so a repeated call starts over;
        // checkGooglePlayServices then completes synchronously while the other steps report later.
        this.hasGoogleServiceError = false;
        this.isMenuPreloaded = false;
        this.isGoogleServicesChecked = false;
        this.isPreparationFinished = false;
        this.isBurgerCardLoaded = false;

        proceedIfReady();
        Logger.d("next activity started");

        preparePersistence();
        Logger.d("persistence preparation started");

        checkGooglePlayServices();
        Logger.d("check Google PS started");

        sbpInteractor.loadBankList();
        Logger.d("sbp bank list loading started");

        // Unauthorized users skip card loading, and the step counts as done at once.
        if (remoteConfig.isAuthorized())
            loadUserAndBonusCards();
        else
            onBurgerCardLoaded();

        // Timeout path: if the flags are not all set by then, tryFinishSplash shows the error
        // alert.
        getDisposables().add(
                RxEvents.runAfterDelay((this::emitDelayPassed), timeout)
        );
        // Minimum splash length: navigation cannot start before this fires, even when preparation
        // finishes early.
        getDisposables().add(
                RxEvents.runAfterDelay((this::emitFixedDelayPassed), 2500L)
        );

        preloadAddressSuggestions();
    }

    private void checkGooglePlayServices() {
        GoogleApiAvailability instance = GoogleApiAvailability.getInstance();
        int result = instance.isGooglePlayServicesAvailable(context);

        // Only user-resolvable failures set the error state; any other non-success result is
        // treated like success, and the step counts as done either way.
        if (result != ConnectionResult.SUCCESS && instance.isUserResolvableError(result))
            handleGoogleServiceError(result);

        isGoogleServicesChecked = true;

        Logger.d("Google PS complete");
        startSubject.onNext(RxEvents.SuccessEvent.INSTANCE);
    }

    public void handle3DTouch(Intent intent, String url) {
        // Only intents flagged as 3D Touch are tracked. The ads check comes first, so a url
        // containing both markers counts as special offers; other urls are matched against the
        // configured shortcuts.
        if (intent.getBooleanExtra("IS_3D_TOUCH_KEY", false)) {
            if (url.contains(resources.getString(R.string.pref_ads))) {
                DeeplinkAnalytics.INSTANCE.track(analytics, resources.getString(R.string.analytics_special_offers), url);
            } else if (url.contains(resources.getString(R.string.pref_menu))) {
                DeeplinkAnalytics.INSTANCE.track(analytics, resources.getString(R.string.analytics_menu), url);
            } else {
                getDisposables().add(
                        onboardingInteractor.getShortcuts()
                                .subscribe(
                                        shortcuts -> applyShortcuts(url, shortcuts)
                                )
                );
            }
        }
    }

    private void refreshAddressCache() {
        // Addresses are refreshed only for authorized users.
        if (remoteConfig.isAuthorized())
            addressStorage.refreshAddresses();
    }

    public void startLocationService() {
        locationManager.startLocationUpdates(true);
    }
}
