/*
 * Runs the splash screen. On construction it stores or refreshes the push token, registers tokens
 * for a signed-in user and subscribes to two signal pipelines. startPreparation then starts four
 * steps: persistence initialization, a Google Play services check, a full user-info load and a
 * bank-card load, with the last two marked done at once for guests. Each finished step sets its
 * flag and emits on prepareStepCompleteSubject, which sends a 0 to 1 progress value to the view
 * and, once all four flags are set, emits on prepareCompleteSubject. That event is zipped with a
 * minimum-delay signal, so selectNextActivity runs only after both have arrived. It chooses
 * first-run screens, the update flow or the main menu, and the view continues the flow through
 * onWhatsNewClosed and onTutorialScreensClosed.
 */
package ru.welnonix.mvp.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.iid.FirebaseInstanceId;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

import javax.inject.Inject;

import moxy.InjectViewState;

import ru.welnonix.App;
import ru.welnonix.R;
import ru.welnonix.data.repository.repository_impl.SplashAnimationRepositoryImpl;
import ru.welnonix.data.repository.repository_interface.LocationModel;
import ru.welnonix.data.repository.repository_interface.PrefsRepository;
import ru.welnonix.data.repository.repository_interface.SplashAnimationRepository;
import ru.welnonix.data.repository.repository_interface.UserRepository;
import ru.welnonix.data.room_db.processing_service.service_impl.PersistenceManager;
import ru.welnonix.data.room_db.processing_service.service_interface.PersistenceInitResult;
import ru.welnonix.domain.interactor.payment.PaymentInteractor;
import ru.welnonix.messaging.PushRefreshTokenService;
import ru.welnonix.model.analytics.analytics_impl.event.Analytics3DTouchEvent;
import ru.welnonix.model.analytics.analytics_impl.event.AnalyticsEvent;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;
import ru.welnonix.model.api.api_impl.GeneralPrice;
import ru.welnonix.model.api.api_impl.json_model.JsonConfiguration;
import ru.welnonix.model.api.api_interface.UserAAAStateType;
import ru.welnonix.model.configuration.configuration_interface.IConfiguration;
import ru.welnonix.mvp.core.model.MindboxModel;
import ru.welnonix.mvp.model.model_interface.OrdersModel;
import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.mvp.base.BasePresenter;
import ru.welnonix.mvp.model.model_impl.UserModel;
import ru.welnonix.mvp.view.SplashScreenView;
import ru.welnonix.presentation.error.handler.AppErrorHandler;
import ru.welnonix.util.Logger2;
import ru.welnonix.util.RxUtil;

/**
 * Moxy routes getViewState() commands through the state object built by
 * SplashScreenPresenter$$ViewStateProvider, so the view receives them when it is attached.
 */
@InjectViewState
public class SplashScreenPresenter extends BasePresenter<SplashScreenView> {

    public static final String TAG = "SplashScreenPresenter";
    /**
     * Delay passed to RxUtil.runAfterDelay; because it is zipped with prepareCompleteSubject, the
     * splash screen stays up at least this long even when every step finishes early.
     */
    private static final int MIN_LOADING_TIME = 2500;
    @Inject
    PaymentInteractor mPaymentInteractor;
    @Inject
    UserModel profileModel;
    @Inject
    IAnalyticsCommander analytics;
    @Inject
    PrefsRepository prefsRepository;
    @Inject
    ResourceManager resourceManager;
    @Inject
    AppErrorHandler errorHandler;
    @Inject
    MindboxModel mindboxModel;
    @Inject
    UserRepository userRepository;
    @Inject
    OrdersModel ordersModel;
    @Inject
    SplashAnimationRepository animationRepository;
    @Inject
    LocationModel locationModel;
    @Inject
    IConfiguration configuration;
    @Inject
    PersistenceManager persistenceManager;
    /**
     * Set only by showGoogleServiceControl and cleared by startPreparation; while it is true,
     * selectNextActivity chooses no next screen.
     */
    private boolean isErrorExists;
    /**
     * These four step flags each add 0.25 to the progress, and all must be true before completion
     * is signaled. isPreloadMenuComplete is set by a successful persistence initialization, and
     * isPreloadBurgerCardComplete is set when the full user-info load ends.
     */
    private boolean isPreloadMenuComplete;
    private boolean isPreloadBankCardComplete;
    private boolean isGoogleServicesComplete;
    private boolean isPreloadBurgerCardComplete;
    /**
     * Becomes true when all steps are done, or when allPreparationComplete runs with steps still
     * pending; startNextActivity and showGoogleServiceControl both read it.
     */
    private boolean isAllPreparationComplete;
    /**
     * Receives one event per finished step. A PublishSubject keeps no past events, so the
     * constructor's subscription must exist before startPreparation signals anything.
     */
    private PublishSubject<RxUtil.Irrelevant> prepareStepCompleteSubject = PublishSubject.create();
    /**
     * Fires when all four steps are done; the zip below and any pending Google services dialog
     * consume it.
     */
    private PublishSubject<RxUtil.Irrelevant> prepareCompleteSubject = PublishSubject.create();
    private PublishSubject<RxUtil.Irrelevant> timerCompleteSubject = PublishSubject.create();
    private PublishSubject<RxUtil.Irrelevant> minTimeCompleteSubject = PublishSubject.create();

    public SplashScreenPresenter() {

        // Must come first, because every following line reads an injected field.
        App.getComponent().inject(this);

        // TextUtils.isEmpty treats null as empty, so a missing or empty current token leads to a
        // refresh through PushRefreshTokenService instead of being stored.
        if (!TextUtils.isEmpty(FirebaseInstanceId.getInstance().getToken())) {
            prefsRepository.setFirebaseToken(FirebaseInstanceId.getInstance().getToken());
        } else {
            refreshPushToken();
        }

        // For a signed-in user, the stored token is registered only when one exists, while the
        // installation id is registered on every construction.
        if (profileModel.isAuthorized()) {
            if (!TextUtils.isEmpty(prefsRepository.getFirebaseToken())) {
                profileModel.registerFirebaseToken();
            }

            profileModel.registerMindboxInstallationId();
        }

        Logger2.debug(TAG, "Saved token for pushes: " + prefsRepository.getFirebaseToken());

        getDisposables().add(
                prepareStepCompleteSubject.subscribe(this::onPrepareStepComplete)
        );

        // zip pairs the nth event of each subject. If preparation finishes before the minimum
        // delay, navigation waits for the delay; if it finishes later, navigation runs as soon as
        // preparation signals.
        getDisposables().add(
                Observable.zip(
                        prepareCompleteSubject,
                        minTimeCompleteSubject,
                        (irrelevant, irrelevant2) -> Boolean.TRUE
                )
                        .subscribe(this::onPreparationsZipped));

        mindboxModel.initialize();

        // Fetches a signed-in user's orders in the background; this presenter discards the result.
        if (userRepository.isAuthorized()) {
            getDisposables().add(ordersModel.getMyOrders().subscribe());
        }
    }

    private void signalTimerComplete() {
        timerCompleteSubject.onNext(RxUtil.Irrelevant.INSTANCE);
    }

    private void signalMinTimeComplete() {
        minTimeCompleteSubject.onNext(RxUtil.Irrelevant.INSTANCE);
    }

    /**
     * Logs one event for each item whose url equals the deeplink exactly; no match logs nothing,
     * and several matches log several events.
     */
    private void trackShortcutDeepLink(String deeplink, List<JsonConfiguration.JsonShortcutItem> shortcutItems) throws Exception {
        for (JsonConfiguration.JsonShortcutItem item : shortcutItems) {
            if (deeplink.equals(item.url)) {
                Analytics3DTouchEvent.Companion.initWith(analytics, item.title, item.url);
            }
        }
    }

    /**
     * Only reports the error. loadAndStoreFullUserInfo still marks its step done through
     * doFinally.
     */
    private void handleUserInfoError(final Throwable ex) throws Exception {
        // Любая ошибка получения данных по профилю не должна прерывать прелоад
        errorHandler.onError(ex, null);
    }

    /**
     * Acts only for a signed-in user: it sets the auth state to AUTHENTICATED, copies account
     * properties to analytics and syncs delivery addresses. It runs before the first-run screens
     * or the main menu are shown, but not in the update flow.
     */
    private void checkAuthorization() {
        if (profileModel.isAuthorized()) {
            profileModel.setUserAuthState(UserAAAStateType.AUTHENTICATED);
            analytics.setUserPropertiesFromCurrentAccount();
            profileModel.synchronizeDeliveryAddresses();
        }
    }

    /**
     * Проверка Google Play Services
     */
    private void checkGooglePlayServicesAvailable() {
        GoogleApiAvailability instance = GoogleApiAvailability.getInstance();
        int errorCode = instance.isGooglePlayServicesAvailable(resourceManager.getContext());
        // Only a non-success code that the user can resolve leads to the dialog path; other
        // failures are ignored. The step counts as complete either way, so this check never stalls
        // progress.
        if (errorCode != ConnectionResult.SUCCESS && instance.isUserResolvableError(errorCode)) {
            showGoogleServiceControl(errorCode);
        }
        isGoogleServicesComplete = true;
        Logger2.debug(TAG, "Google PS complete");
        prepareStepCompleteSubject.onNext(RxUtil.Irrelevant.INSTANCE);
    }

    /**
     * Проверка на выполнение всех шагов подготовки
     */
    private void checkIfAllStepsComplete() {
        Logger2.debug(TAG, "checkIfAllStepsComplete : isPreloadMenuComplete / isPreloadBankcardComplete / isGoogleServicesComplete / isPreloadBurgerCardComplete " + isPreloadMenuComplete + "/" + isPreloadBankCardComplete + "/" + isGoogleServicesComplete + "/" + isPreloadBurgerCardComplete);

        // Example: with persistence and the Google check done but user info and cards still
        // pending, progress is 0.25 + 0.25 = 0.5; all four give 1.0.
        float progress = 0;
        if (isPreloadMenuComplete) {
            progress += 0.25f;
        }
        if (isPreloadBankCardComplete) {
            progress += 0.25f;
        }
        if (isGoogleServicesComplete) {
            progress += 0.25f;
        }
        if (isPreloadBurgerCardComplete) {
            progress += 0.25f;
        }

        getViewState().setLoadingProgress(progress);

        // allPreparationComplete checks the same flags again, so from here only its success branch
        // can run.
        if (isPreloadMenuComplete && isPreloadBankCardComplete && isGoogleServicesComplete && isPreloadBurgerCardComplete) {
            allPreparationComplete();
        }
    }

    private void onPrepareStepComplete(RxUtil.Irrelevant irrelevant) throws Exception {
        checkIfAllStepsComplete();
    }

    private void onPreparationsZipped(Boolean result) throws Exception {
        selectNextActivity();
    }

    /**
     * The text data combines the stored user name, the loaded info and the stored bonus balance
     * wrapped in GeneralPrice.
     */
    private void onSplashInfoLoaded(final SplashAnimationRepositoryImpl.SplashAnimationInfo info) throws Exception {
        getViewState().setLottieAnimation(info.getLottieAnimation());
        getViewState().setTextData(
                userRepository.getUserName(),
                info,
                new GeneralPrice(prefsRepository.getUserBonusBalance()));
    }

    private void onSplashInfoError(final Throwable ex) throws Exception {
        // Просто показываем дефолтную анимацию
        getViewState().showDefaultSplash();
    }

    private void loadAndStoreFullUserInfo() {
        // doFinally runs after success, error or disposal, so the step is signaled in every case;
        // because it sits after observeOn, terminal events reach it on the main thread.
        getDisposables().add(
                profileModel.getAndStoreFullUserInfo()
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(this::sendPreloadBurgerCardComplete)
                        .subscribe(
                                // Нам особо ничего не нужно здесь
                                irrelevant -> {
                                },
                                this::handleUserInfoError
                        )
        );
    }

    private void logTutorialAbAnalytics() {
        analytics.logEvent(new AnalyticsEvent("AB_first_launch"));
    }

    /**
     * Runs for each emitted card list. Only the arrival of a list matters, not its contents.
     */
    private void onBankCardsLoaded(List<?> cardList) throws Exception {
        sendPreloadBankCardsComplete();
    }

    private void onBankCardsLoadError(Throwable throwable) throws Exception {
        errorHandler.onErrorQuiet(throwable);
        // Все равно будем работать дальше, не блокируем старт приложения
        sendPreloadBankCardsComplete();
    }

    /**
     * Предварительная загрузка привязанных карт
     */
    private void preloadBankCards() {
        getDisposables().add(
            mPaymentInteractor.loadCardsAvailability()
                    .flatMap(this::loadBankCards)
                    .subscribe(
                            this::onBankCardsLoaded,
                            this::onBankCardsLoadError
                    )
        );
    }

    private ObservableSource<? extends List<?>> loadBankCards(Boolean available) throws Exception {
        return mPaymentInteractor.loadCards();
    }

    /**
     * Метод для определения следующей активности, после всех действий
     */
    private void selectNextActivity() {
        // No navigation happens while a Google services error is pending.
        if (!isErrorExists) {
            if (prefsRepository.isFirstRun()) {
                // Clearing the flag first means any later call takes the relaunch branch.
                prefsRepository.setFirstRun(false);
                prefsRepository.setAppVersion();
                checkAuthorization();
                getViewState().showFirstRunScreens(true);
                final AnalyticsEvent analyticsEvent = new AnalyticsEvent("first_launch");
                analytics.logAmplitudeEvent(analyticsEvent);
                analytics.logAppMetricaEvent(analyticsEvent);

                logTutorialAbAnalytics();
            } else {
                selectNextRelaunchActivity();
            }
            // Runs after the branch, so wasAppUpdated is consulted before this launch's version is
            // stored.
            prefsRepository.setAppVersion();
        }
    }

    private void selectNextRelaunchActivity() {
        // An updated app enters the new-version flow; otherwise the signed-in state is applied and
        // the main menu opens.
        if (prefsRepository.wasAppUpdated()) {
            selectNextUpdateActivity();
        } else {
            checkAuthorization();
            getViewState().showMainMenu();
        }
    }

    private void selectNextUpdateActivity() {
        // The flag makes closing the tutorial open sign-in instead of sign-up; onWhatsNewClosed
        // clears it for a signed-in user, and onTutorialScreensClosed clears it in the sign-in
        // branch.
        prefsRepository.setNewVersionFlowActive(true);

        if (prefsRepository.shouldShowWhatsNew()) {
            getViewState().showNewAppVersionScreen();
        } else {
            // With no what's-new screen to show, the flow continues as if it had been closed.
            onWhatsNewClosed();
        }
    }

    /**
     * Called on success or failure of the card load, and directly for guests.
     */
    private void sendPreloadBankCardsComplete() {
        isPreloadBankCardComplete = true;
        Logger2.debug(TAG, "bank card complete");
        prepareStepCompleteSubject.onNext(RxUtil.Irrelevant.INSTANCE);
    }

    /**
     * Called when the user-info load ends, and directly for guests.
     */
    private void sendPreloadBurgerCardComplete() {
        isPreloadBurgerCardComplete = true;
        Logger2.debug(TAG, "burger card complete");
        prepareStepCompleteSubject.onNext(RxUtil.Irrelevant.INSTANCE);
    }

    /**
     * Отображение диалога пользовтелю, об ошибке сервисов Google на устройстве
     */
    private void showGoogleServiceControl(int errorCode) {
        // Set before anything is shown, so selectNextActivity, which is also triggered by
        // prepareCompleteSubject, skips navigation.
        isErrorExists = true;

        // prepareCompleteSubject keeps no past events. If preparation has already finished, the
        // dialog is shown now; otherwise each later completion event shows it.
        if (isAllPreparationComplete) {
            getViewState().showGoogleServiceError(errorCode);
        } else {
            getDisposables().add(
                    prepareCompleteSubject.subscribe(
                            irrelevant -> {
                                showGoogleServiceErrorWhenReady(errorCode, irrelevant);
                            },
                            this::onGoogleServiceWaitError
                    )
            );
        }
    }

    private void showGoogleServiceErrorWhenReady(int errorCode, RxUtil.Irrelevant irrelevant) throws Exception {
        getViewState().showGoogleServiceError(errorCode);
    }

    private void onGoogleServiceWaitError(Throwable throwable) throws Exception {
        errorHandler.onErrorQuiet(throwable);
    }

    private void onPersistenceInitResult(PersistenceInitResult result) throws Exception {
        // A failed result shows an alert made from its message plus the connection-lost text and
        // leaves the persistence flag false, so preparation cannot complete through this path.
        if (result.isSuccess()) {
            sendPersistenceDataPrepareCompleteSignal();
        } else {
            getViewState().showInitErrorAlert(
                    resourceManager.getString(R.string.initialization_error1),
                    result.getMessage() + resourceManager.getString(R.string.connection_lost),
                    false
            );
        }
    }

    private void onPersistenceInitError(Throwable throwable) throws Exception {
        errorHandler.onErrorQuiet(throwable);
    }

    /**
     * Returns at once while an app-update dialog is running. Because the method is public, it can
     * be reached with steps still pending; the else branch then shows the initialization error and
     * sets isAllPreparationComplete without emitting, so no zipped navigation follows.
     */
    public void allPreparationComplete() {
        if (userRepository.isAppUpdateDialogStarted()) return;

        if (isPreloadMenuComplete && isPreloadBankCardComplete && isGoogleServicesComplete && isPreloadBurgerCardComplete) {
            isAllPreparationComplete = true;

            Logger2.debug(TAG, "all preparation complete");

            prepareCompleteSubject.onNext(RxUtil.Irrelevant.INSTANCE);

        } else {
            Logger2.debug(TAG, "timeout splash animation");

            String alertMessage = resourceManager.getString(R.string.initialization_error1) +
                    resourceManager.getString(R.string.connection_lost);
            getViewState().showInitErrorAlert(resourceManager.getString(R.string.initialization_error1), alertMessage, true);

            isAllPreparationComplete = true;
        }
    }

    /**
     * Moxy calls this once per presenter, so the splash info is loaded once even when the view is
     * recreated.
     */
    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();

        getDisposables().add(
                animationRepository.prepareSplashScreenInfo()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                this::onSplashInfoLoaded,
                                this::onSplashInfoError
                        )
        );
    }

    /**
     * Example: a guest in the new-version flow gets sign-in and the flag is cleared; a guest
     * outside that flow gets sign-up; a signed-in user goes to the main menu.
     */
    public void onTutorialScreensClosed() {
        if (userRepository.isAuthorized()) {
            getViewState().showMainMenu();
        } else if (prefsRepository.isNewVersionFlowActive()) {
            getViewState().showSignIn();
            prefsRepository.setNewVersionFlowActive(false);
            analytics.logEvent(new AnalyticsEvent("AB_first_reg_open"));
        } else {
            getViewState().showSignUp();
            analytics.logEvent(new AnalyticsEvent("AB_first_reg_open"));
        }
    }

    /**
     * A guest keeps the new-version flag, so the following onTutorialScreensClosed opens sign-in.
     * A signed-in user has the flag cleared and the version stored here.
     */
    public void onWhatsNewClosed() {
        if (userRepository.isAuthorized()) {
            prefsRepository.setNewVersionFlowActive(false);
            prefsRepository.setAppVersion();
            getViewState().showFirstRunScreens(false);
        } else {
            logTutorialAbAnalytics();
            getViewState().showFirstRunScreens(false);
        }
    }

    public void refreshPushToken() {
        // Marks the token as unregistered before asking the context to start
        // PushRefreshTokenService.
        prefsRepository.setFirebaseTokenRegistered(false);

        Intent intent = new Intent(resourceManager.getContext(), PushRefreshTokenService.class);
        resourceManager.getContext().startService(intent);
    }

    public void sendClickEventToMindbox(final String url) {
        mindboxModel.sendClickEvent(url);
    }

    /**
     * Completes the persistence step and also resumes the PersistenceManager that
     * startPersistenceInitialization paused.
     */
    public void sendPersistenceDataPrepareCompleteSignal() {
        isPreloadMenuComplete = true;
        Logger2.debug(TAG, "persistence complete");
        persistenceManager.resume();
        prepareStepCompleteSubject.onNext(RxUtil.Irrelevant.INSTANCE);
    }

    public void startLocationService() {
        locationModel.startLocationService(true);
    }

    /**
     * Does nothing until preparation has ended; after that it resumes persistence before choosing
     * the next screen.
     */
    public void startNextActivity() {
        if (isAllPreparationComplete) {
            persistenceManager.resume();
            selectNextActivity();
        }
    }

    public void startPersistenceInitialization() {
        // States are observed on the io scheduler and delivered on the main thread, where the step
        // flags are read and written.
        getDisposables().add(
                persistenceManager.observeStates()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                this::onPersistenceInitResult,
                                this::onPersistenceInitError
                        )
        );

        // Важно! Сначала должны подключить обсервер, а уже потом запускать обработку
        persistenceManager.pause();
        // Started while paused; sendPersistenceDataPrepareCompleteSignal and startNextActivity
        // call resume.
        persistenceManager.startPersistence();
    }

    /**
     * Resets every flag, so each call restarts the whole preparation. The splash-timeout and
     * minimum-time delays are scheduled last and run independently of the steps.
     */
    public void startPreparation(long splashTimeout) {
        isErrorExists = false;
        isPreloadMenuComplete = false;
        isPreloadBankCardComplete = false;
        isGoogleServicesComplete  = false;
        isAllPreparationComplete = false;
        isPreloadBurgerCardComplete = false;

        startNextActivity();
        Logger2.debug(TAG, "next activity started");

        startPersistenceInitialization();
        Logger2.debug(TAG, "persistence preparation started");

        // Signals its step synchronously, inside this call.
        checkGooglePlayServicesAvailable();
        Logger2.debug(TAG, "check Google PS started");

        if(profileModel.isAuthorized()) {
            loadAndStoreFullUserInfo();
            Logger2.debug(TAG, "preload user profile started");

            preloadBankCards();
            Logger2.debug(TAG, "preload bank cards started");
        } else {
            // Guests have no profile or cards to load, so both steps are marked done at once.
            sendPreloadBurgerCardComplete();
            sendPreloadBankCardsComplete();
        }

        getDisposables().add(
                RxUtil.runAfterDelay(this::signalTimerComplete, splashTimeout)
        );

        getDisposables().add(
                RxUtil.runAfterDelay(this::signalMinTimeComplete, MIN_LOADING_TIME)
        );
    }

    /**
     * Only intents with IS_3D_TOUCH_KEY set are tracked. Links containing a known menu state name
     * get a fixed title; any other link is matched against the configured shortcuts on every
     * emission of the shortcut subject.
     */
    public void tryToSendDeepLinkAnalytics(Intent intent, String deepLink) {
        if (intent.getBooleanExtra("IS_3D_TOUCH_KEY", false)) {
            if (deepLink.contains(resourceManager.getString(R.string.BURGER_MENU_STATE_NAME))) {
                Analytics3DTouchEvent.Companion.initWith(analytics, resourceManager.getString(R.string.label_menu), deepLink);

            } else if (deepLink.contains(resourceManager.getString(R.string.COFFEE_MENU_STATE_NAME))) {
                Analytics3DTouchEvent.Companion.initWith(analytics, resourceManager.getString(R.string.burger_menu_mcCafe_title), deepLink);
            } else {
                // Ищем шорткат в настройках
                getDisposables().add(
                        configuration.getShortcutSubject()
                                .subscribe(
                                        items -> trackShortcutDeepLink(deepLink, items)
                                )
                );
            }
        }
    }

    @Override
    public void attachView(SplashScreenView view) {
        super.attachView(view);
        // The error handler gets the same view, so errors it reports reach this screen; detachView
        // mirrors this.
        errorHandler.attachView(view);
    }

    @Override
    public void detachView(SplashScreenView view) {
        super.detachView(view);
        errorHandler.detachView(view);
    }
}
