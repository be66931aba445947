/*
 * Drives the main menu screen through a Moxy view state. The constructor injects dependencies and
 * subscribes to streams for order state, order refusals, the AlriNo finished signal, menu mode,
 * the current restaurant and King Drive availability, turning each event into view commands such
 * as reopening the menu, showing the restaurants tab or prompting for an order rating. Public
 * methods handle clicks, intents and deep links: most check authorization first and then pick
 * either the target screen or an authorization screen, and some log analytics events. Each
 * subscription goes into the inherited disposables container. attachView starts order checking,
 * the menu relevance worker and delayed rating and profile checks; detachView stops the worker and
 * saves the basket.
 */
package ru.welnonix.mvp.presenter;

import app.events.Signals;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;

import androidx.annotation.Nullable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import moxy.InjectViewState;

import ru.welnonix.App;
import ru.welnonix.R;
import ru.welnonix.data.repository.repository_impl.NewMenuManager;
import ru.welnonix.data.repository.repository_impl.NewRestaurantRepository;
import ru.welnonix.data.repository.repository_interface.IOrdersRepository;
import ru.welnonix.data.repository.repository_interface.PrefsRepository;
import ru.welnonix.data.repository.repository_interface.UserRepository;
import ru.welnonix.data.room_db.update_service.update_impl.MenuRelevanceWorker;
import ru.welnonix.domain.interactor.BannerInteractor;
import ru.welnonix.domain.model.loyalty.Banner;
import ru.welnonix.domain.interactor.ChatInteractor;
import ru.welnonix.domain.interactor.MenuDeliveryInteractor;
import ru.welnonix.common.error.model.ErrorInfo;
import ru.welnonix.messaging.PushEventType;
import ru.welnonix.model.analytics.analytics_impl.event.AnalyticsDeliveryRestaurantEvent;
import ru.welnonix.model.analytics.analytics_impl.event.AnalyticsEvent;
import ru.welnonix.model.analytics.analytics_impl.event.TapButtonEvent;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;
import ru.welnonix.model.api.api_impl.Challenge;
import ru.welnonix.model.api.api_impl.Promo;
import ru.welnonix.model.api.api_interface.IDish;
import ru.welnonix.model.api.api_interface.IDishCategory;
import ru.welnonix.model.api.api_interface.IMyOrder;
import ru.welnonix.model.api.api_interface.IRestaurant;
import ru.welnonix.model.api.api_interface.SourceType;
import ru.welnonix.model.api.domain.ChatUrl;
import ru.welnonix.model.configuration.configuration_impl.BurgerConf;
import ru.welnonix.model.configuration.configuration_interface.IAlriNoModel;
import ru.welnonix.model.other.DeliveryOrderType;
import ru.welnonix.mvp.BannerPresentation;
import ru.welnonix.mvp.model.model_interface.ChallengeModel;
import ru.welnonix.mvp.model.model_interface.MainMenuModel;
import ru.welnonix.mvp.model.model_interface.OrdersModel;
import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.mvp.model.model_impl.UserModel;
import ru.welnonix.mvp.view.MainMenuActivityView;
import ru.welnonix.presentation.error.handler.AppErrorHandler;
import ru.welnonix.presentation.error.handler.ErrorArgsConverter;
import ru.welnonix.refactor.interactor.BasketInteractor;
import ru.welnonix.util.AnalyticsUtil;
import ru.welnonix.util.BroadcastUtil;
import ru.welnonix.util.DistanceUtils;
import ru.welnonix.util.Logger2;
import ru.welnonix.util.ModelUtil;
import ru.welnonix.util.NetworkUtils;
import ru.welnonix.util.PermissionUtils;
import ru.welnonix.util.RxUtil;

@InjectViewState
public class MainActivityPresenter extends BasketStatusPresenter<MainMenuActivityView> {

    private static final String TAG = MainActivityPresenter.class.getSimpleName();

    @Inject
    AppErrorHandler errorHandler;

    @Inject
    ErrorArgsConverter errorArgsConverter;

    @Inject
    BasketInteractor basketInteractor;

    @Inject
    BannerInteractor bannerInteractor;

    @Inject
    IAnalyticsCommander analytics;

    @Inject
    PrefsRepository prefsRepository;

    @Inject
    UserRepository userRepository;

    @Inject
    ChallengeModel challengeInteractor;

    @Inject
    MainMenuModel mainMenuModel;

    @Inject
    OrdersModel ordersModel;

    @Inject
    IAlriNoModel alriNoModel;

    @Inject
    UserModel profileModel;

    @Inject
    ResourceManager resourceManager;

    @Inject
    NewMenuManager newMenuManager;

    @Inject
    MenuDeliveryInteractor menuDeliveryInteractor;

    @Inject
    NewRestaurantRepository newRestaurantRepository;

    @Inject
    ChatInteractor chatUrlInteractor;

    @Inject
    MenuRelevanceWorker menuRelevanceWorker;

    /**
     * Only openChat reads this, to check network availability before requesting the chat URL.
     */
    @Inject
    Context context;

    public MainActivityPresenter() {
        // Injection has to come first because every subscription below reads an injected model.
        App.getAppComponent().inject(this);
        // There is no observeOn here, so processOrdersChange runs on whichever thread the order
        // state subject emits on.
        getDisposables().add(ordersModel.getOrderStateSubject()
                .subscribe(this::processOrdersChange));
        // Refusal events are moved to the main thread before they reach the error handler.
        getDisposables().add(ordersModel.getOrderRefuseSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::processOrderRefuse));
        getDisposables().add(alriNoModel.getAlriNoFinishedSubject()
                .subscribe(ignore -> onAlriNoFinishedEvent(ignore)));

        // If an earlier session started the add-name flow, that screen is brought back to the top
        // whenever the presenter is created.
        if (userRepository.isAddNameStarted()) {
            getViewState().bringAddNameScreenToTop();
        }
        // Menu mode, restaurant and King Drive streams are subscribed last, once all injected
        // fields exist.
        initMenuObservable();
    }

    /**
     * The first line of the message uses the queue number of the first argument. The full
     * rejection text follows it after a newline, and the result goes to the error handler with a
     * null second argument.
     */
    private void showOrderRefusedError(IMyOrder oldValue, IMyOrder newValue) throws Exception {
        String message = resourceManager.getFormattedString(R.string.order_rejected, oldValue.getOrderQueue()) + "\n" +
                (resourceManager.getString(R.string.order_rejected_full));
        errorHandler.onError(message, null);
    }

    /**
     * The broadcast is sent only if the model has no record of a rating prompt already shown for
     * this order id, so repeated triggers for the same order do not prompt twice.
     */
    private void showRateOrderDialog(IMyOrder order) throws Exception {
        if (!ordersModel.isOrderRateShown(order.getId())) {
            BroadcastUtil.sendRateOrderBroadcast(resourceManager.getContext(), order.getId(), order.getOrderQueue());
        }
    }

    /**
     * Turns the model's single-order lookup into an ObservableSource so it can feed concatMap in
     * showOrderRatesPullIfExists.
     */
    private ObservableSource<IMyOrder> loadOrderById(String orderId) throws Exception {
        return ordersModel.getOrderById(orderId).toObservable();
    }

    /**
     * The readiness deadline is creation time plus the defer interval. For example, created at
     * 1,000,000 ms with a 600,000 ms interval passes 1,600,000 to isOrderReadyToRate. Unlike
     * showRateOrderDialog, this method does not check isOrderRateShown and leaves the decision to
     * the model.
     */
    private void rateOrderIfReady(IMyOrder order) throws Exception {
        long orderTimeMillis = order.getCreatedAt().getMillis();
        long deferTimeIntervalMillis = order.getDeferTimeInterval();

        boolean isOrderReadyForRate = ordersModel.isOrderReadyToRate(
                order.getId(),
                order.getOrderStatus(),
                orderTimeMillis + deferTimeIntervalMillis
        );

        if (isOrderReadyForRate) {
            BroadcastUtil.sendRateOrderBroadcast(resourceManager.getContext(), order.getId(), order.getOrderQueue());
        }
    }

    private void showBanner(Banner banner) throws Exception {
        getViewState().openBanner(new BannerPresentation(banner.getId(), banner.getImage(), banner.getDescription(),
                banner.getButtonText(), banner.getButtonUrl(), banner.getScreen()));
    }

    /**
     * The timer's Long value is ignored. The result is true only when the profile is not filled up
     * and the filling dialog has never been shown.
     */
    private Boolean shouldShowProfileFillUp(Long aLong) throws Exception {
        return !profileModel.isProfileFilledUp() && !prefsRepository.wasProfileFillingDialogShown();
    }

    /**
     * The banner is fetched on the io scheduler and shown on the main thread. Failures are only
     * logged through Logger2 and nothing appears in the view.
     */
    private void checkBanner(BannerInteractor.Screen screen) {
        getDisposables().add(bannerInteractor.getBannerByScreen(screen)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showBanner, Logger2.Companion::error)
        );
    }

    /**
     * Waits three seconds after attach before deciding. The map step runs on the timer's
     * scheduler, and only the view call is moved to the main thread; errors are just printed.
     */
    private void checkProfileInfoState() {
        getDisposables().add(Single.timer(3, TimeUnit.SECONDS)
                .map(this::shouldShowProfileFillUp)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showFillUpProfileDialogIfNeeded, Throwable::printStackTrace));
    }

    private void showFillUpProfileDialogIfNeeded(Boolean show) throws Exception {
        if (show) getViewState().showFillUpProfileDialog();
    }

    /**
     * In DELIVERY mode, only a RestaurantChanged reason reopens the menu. For the pickup-style
     * types, filters switch to the new type and the restaurants tab opens when the current
     * restaurant has no valid long id, or when the reason is neither SystemInitiated nor
     * UserInitiated.
     */
    private void onMenuModeChanged(NewMenuManager.MenuModeUpdate update) throws Exception {
        DeliveryOrderType orderType = update.getDeliveryOrderType();

        // Order types not listed in the cases fall through the switch with no effect.
        switch (orderType) {
            case DELIVERY:
                if (update.getReason() instanceof NewMenuManager.MenuModeChangeReason.RestaurantChanged) {
                    // Just reload menu in this case
                    getViewState().forceOpenMenu();
                }
                break;
            case KING_DRIVE:
            case RESTAURANT:
            case RESTAURANT_TO_TABLE:
            case KING_DRIVE_PARKING:
                getViewState().applyDeliveryTypeToFilters(update.getDeliveryOrderType());
                // Example: switching to RESTAURANT while the current restaurant has no valid long
                // id always shows the restaurants tab, whatever the reason. With a valid id and a
                // UserInitiated reason, only the filters change.
                if (!newRestaurantRepository.getCurrentRestaurant().hasCorrectLongId()) {
                    getViewState().showRestaurantsTab();
                } else if (!(update.getReason() instanceof NewMenuManager.MenuModeChangeReason.SystemInitiated) &&
                        !(update.getReason() instanceof NewMenuManager.MenuModeChangeReason.UserInitiated)) {
                    getViewState().showRestaurantsTab();
                }
                break;
        }
    }

    /**
     * Hands the manager's current menu mode back to setMenuMode, which re-applies the same mode
     * instead of choosing a new one.
     */
    public void applyCurrentOrderType() {
        newMenuManager.setMenuMode(newMenuManager.getMenuMode());
    }

    /**
     * Each handled flag is cleared on the intent so the same intent does not replay its action if
     * it is handled again. The game flag is checked first and returns early, which skips the order
     * handling.
     */
    private void handlePushIntent(Intent intent) {
        Logger2.Companion.debug(TAG, "handlePushIntent: ");
        if (intent.getBooleanExtra("game_kingo", false)) {
            intent.putExtra("game_kingo", false);
            processGamePush();
            return;
        }

        if (intent.getBooleanExtra("is_intent_actual", false)) {
            String eventTypeKey = intent.getStringExtra("push_event_type");
            // A missing event type key is replaced by DEFAULT's key. A type that matches neither
            // case in processOrderEventFromPush is ignored there.
            PushEventType eventType = PushEventType.getByKey(eventTypeKey != null ? eventTypeKey : PushEventType.DEFAULT.getKey());

            String orderId = intent.getStringExtra("push_extra_order_id");
            processOrderEventFromPush(orderId, eventType);
            intent.removeExtra("is_intent_actual");
        }
    }

    private boolean hasGeoPermissions() {
        return PermissionUtils.hasLocationPermissions(resourceManager.getContext());
    }

    /**
     * For a challenge-driven change, the reason is reset to UserInitiated before the challenge
     * opens. That way the next restaurant change reopens the menu instead of the same challenge.
     */
    private void onCurrentRestaurantChanged(IRestaurant restaurant) throws Exception {
        NewMenuManager.MenuModeChangeReason reason = newMenuManager.getMenuMode().getReason();
        if (reason instanceof NewMenuManager.MenuModeChangeReason.ChallengeReason) {
            newMenuManager.getMenuMode().setReason(new NewMenuManager.MenuModeChangeReason.UserInitiated());
            getViewState().openDetailedChallenge(((NewMenuManager.MenuModeChangeReason.ChallengeReason) reason).getChallenge());
        } else {
            getViewState().forceOpenMenu();
        }
    }

    /**
     * All three streams are observed on the main thread because their handlers issue view state
     * commands.
     */
    private void initMenuObservable() {
        getDisposables().add(newMenuManager.getMenuModeObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onMenuModeChanged));

        getDisposables().add(newRestaurantRepository.getCurrentRestaurantObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCurrentRestaurantChanged));
        getDisposables().add(newMenuManager.getKingDriveUnavailableObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onKingDriveUnavailable));
    }

    /**
     * The emitted Boolean is ignored, so every emission shows the popup.
     */
    private void onKingDriveUnavailable(Boolean available) throws Exception {
        getViewState().showKingDriveUnavailablePopup();
    }

    /**
     * An authorized user without a promo gets no response at all. The share text comes from a
     * second getUserPromo() call.
     */
    public void onShareCodeClick() {
        if (userRepository.isAuthorized()) {
            if (userRepository.getUserPromo() != null) {
                getViewState().showShareCode(userRepository.getUserPromo().getShareMessageText());
            }
        } else {
            getViewState().showAuthToShare();
        }
    }

    /**
     * When the location request is not allowed, the popup receives the calling fragment's tag
     * instead of starting location.
     */
    public void onGeoBtnClick(String fragmentTag) {
        if (prefsRepository.canShowLocationRequest()) {
            startLocation();
        } else {
            getViewState().showLocationNotAvailablePopup(fragmentTag);
        }
    }

    public void openChangeName() {
        if (userRepository.isAuthorized()) {
            getViewState().showProfileChangeName();
        } else {
            getViewState().showAuthForProfileChangeName();
        }
    }

    /**
     * The logout signal is published before user data and the saved basket state are cleared. The
     * authorization screen starts even when nobody was logged in.
     */
    public void onLogoutButtonClick() {
        if (profileModel.isAuthorized()) {
            App.getOnLogoutSubject().onNext(Signals.Singleton2.INSTANCE);
            profileModel.clearUserData();
            basketInteractor.clearBasketSavedState();
        }
        getViewState().startAuthorization();
    }

    /**
     * The loading indicator appears on subscribe. doAfterTerminate hides it after both success and
     * error, and the handlers run first.
     */
    private void loadChatUrl() {
        Disposable disposable = chatUrlInteractor.getChatUrl()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onChatUrlLoadStarted)
                .doAfterTerminate(this::onChatUrlLoadFinished)
                .subscribe(this::onChatUrlLoaded, this::onChatUrlError);

        getDisposables().add(disposable);
    }

    private void onChatUrlLoadStarted(Disposable disposable) throws Exception {
        getViewState().showLoading();
    }

    private void onChatUrlLoadFinished() throws Exception {
        getViewState().hideLoading();
    }

    private void onAlriNoFinished() {
        getViewState().recreateApp();
    }

    /**
     * Offline, an error is shown and no request is made, so the loading indicator never appears.
     */
    private void openChat() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            loadChatUrl();
        } else {
            getViewState().showTopTextError(resourceManager.getString(R.string.message_error_networkunavailable));
        }
    }

    private void processGamePush() {
        getViewState().showPromo();
    }

    /**
     * ORDER_RATE passes the push order id through with no delay, and the id may be null.
     * ORDER_STATUS_COMPLETE needs an id: it subscribes to select that order and requests the last
     * order detail screen right away, without waiting for the selection.
     */
    private void processOrderEventFromPush(@Nullable String orderId, PushEventType eventType) {
        switch (eventType) {
            case ORDER_RATE:
                showOrderRateIfNeeded(orderId, false);
                break;
            case ORDER_STATUS_COMPLETE:
                if (orderId != null) {
                    getDisposables().add(ordersModel.getOrderById(orderId)
                            .subscribe(this::selectOrder, Throwable::printStackTrace));
                    getViewState().showOrderLastDetail();
                }
                break;
        }
    }

    /**
     * Runs only for authorized users. The order is looked up by its numeric id, and lookup errors
     * are only printed.
     */
    private void processOrderRefuse(IMyOrder newValue) {
        if (userRepository.isAuthorized()) {
            getDisposables().add(ordersModel.getOrderById(newValue.getId().longValue())
                    .subscribe(oldValue -> this.showOrderRefusedError(newValue, oldValue),
                            Throwable::printStackTrace));
        }
    }

    /**
     * A completed or rejected active order triggers a delayed rating check. A status change logs a
     * purchase when the selected order exists and is paid.
     */
    private void processOrdersChange(IOrdersRepository.ActiveOrdersChange change) {
        if (change.equals(IOrdersRepository.ActiveOrdersChange.ActiveOrderCompletedOrRejected)) {
            showOrderRateIfNeeded(null, true);
        }

        if (change == IOrdersRepository.ActiveOrdersChange.ActiveOrderStatusChange) {
            // getSelectedOrder() is read up to three times, so the logged order is whatever the
            // model holds at that moment.
            if (ordersModel.getSelectedOrder() != null
                    && ordersModel.getSelectedOrder().getOrderStatus().isOrderPayed()) {
                AnalyticsUtil.logPurchase(ordersModel.getSelectedOrder(), resourceManager.getContext());
            }
        }
    }

    private void onChatUrlLoaded(ChatUrl chatUrl) throws Exception {
        getViewState().showChatWithSupport(chatUrl.getChatUrl());
    }

    /**
     * errorArgsConverter turns the throwable into an ErrorInfo, and only its message reaches the
     * view.
     */
    private void onChatUrlError(Throwable throwable) throws Exception {
        ErrorInfo errorInfo = errorArgsConverter.convert(throwable);

        getViewState().showTopTextError(errorInfo.getMessage());
    }

    /**
     * Holds the latest rating subscription so a new request can cancel a pending one. It is also
     * added to the shared disposables.
     */
    private Disposable rateOrderDisposable = null;

    /**
     * Any pending rating prompt is disposed first, so overlapping triggers such as attach and
     * order completion do not each prompt. The BurgerConf flag then chooses between the batch path
     * and the single-order path.
     */
    private void showOrderRateIfNeeded(@Nullable String orderIdFromPush, boolean delay) {
        if (rateOrderDisposable != null && !rateOrderDisposable.isDisposed()) {
            rateOrderDisposable.dispose();
        }

        if (BurgerConf.get().isOrderReviewNotifyEnable()) {
            showOrderRatesPullIfExists(orderIdFromPush, delay);
        } else {
            // Without an order id from the push, fall back to the oldest unrated order
            String orderIdForRating = orderIdFromPush != null
                    ? orderIdFromPush
                    : ordersModel.getOldestUnratedOrder();

            if (orderIdForRating != null) {
                // With delay set, the order is emitted after the configured number of seconds; for
                // example, a time value of 5 prompts five seconds after the lookup. Without delay,
                // it prompts at once.
                rateOrderDisposable = ordersModel.getOrderById(orderIdForRating)
                        .delay(delay ? BurgerConf.get().getOrderRateAndBillDelay().getTimeValue() : 0L, TimeUnit.SECONDS)
                        .subscribe(this::showRateOrderDialog);
                getDisposables().add(rateOrderDisposable);
            }
        }
    }

    private void showOrderRatesPullIfExists(String orderIdFromPush, boolean delay) {
        // Copies the unrated ids into a new list so that appending the push id does not modify the
        // model's list.
        List<String> orderIdsToShowRate = new ArrayList<>(ordersModel.getUnratedOrders());

        // An empty or null push id is skipped. An id already in the list is not deduplicated, and
        // the repeat is left to isOrderReadyToRate.
        if (orderIdFromPush != null && !orderIdFromPush.isEmpty()) {
            orderIdsToShowRate.add(orderIdFromPush);
        }

        if (!orderIdsToShowRate.isEmpty()) {
            // Every id is shifted by the same delay. concatMap then loads orders one at a time in
            // list order, and each is checked for rating readiness separately.
            rateOrderDisposable = Observable.fromIterable(orderIdsToShowRate)
                    .delay(delay ? BurgerConf.get().getOrderRateAndBillDelay().getTimeValue() : 0L, TimeUnit.SECONDS)
                    .concatMap(this::loadOrderById)
                    .subscribe(this::rateOrderIfReady);
            getDisposables().add(rateOrderDisposable);
        }
    }

    private void startLocationService(boolean forceShowLocationWindow) {
        mainMenuModel.startLocationService(forceShowLocationWindow);
    }

    /**
     * Each challenge with a matching id opens its detail. No match does nothing.
     */
    private void tryToOpenChallengeBy(int challengeId, List<Challenge> challenges) {
        for (Challenge challenge : challenges) {
            if (challenge.getId() == challengeId) {
                getViewState().tryToOpenChallengeDetail(challenge, false);
            }
        }
    }

    private void onAlriNoFinishedEvent(RxUtil.Irrelevant irrelevant) throws Exception {
        onAlriNoFinished();
    }

    /**
     * A null action is ignored. Every other action is published to App.getPromoActions(), and only
     * GAME_KINGO is also handled here.
     */
    public void onPromoClick(@Nullable Promo.Action action) {
        Logger2.Companion.debug(TAG, "onPromoClick: " + action);
        if (action == null) return;
        App.getPromoActions().onNext(action);

        switch (action) {
            case GAME_KINGO:
                showGameKingo();
                break;
        }
    }

    private void onChallengeUpdatesReceived(int challengeId, List<Challenge> challenges) throws Exception {
        tryToOpenChallengeBy(challengeId, challenges);
    }

    private void selectOrder(IMyOrder order) throws Exception {
        ordersModel.setSelectedOrder(order);
    }

    public void onMenuShowSupportClick() {
        openChat();
    }

    /**
     * The basket opens only when it is not empty and the app is in delivery mode or the current
     * restaurant is mobile. Otherwise the click does nothing.
     */
    public void onOpenBasketClick() {
        if (!basketInteractor.isBasketEmpty() && (newMenuManager.isDeliveryMode() || newRestaurantRepository.isCurrentRestaurantMobile())) {
            getViewState().openBasket();
        }
    }

    public void onOpenProfileCardRegisterClick() {
        if (userRepository.isAuthorized()) {
            getViewState().showProfileCardRegister();
        } else {
            getViewState().showAuthForProfileCardRegister();
        }
    }

    public void onOpenProfileCardsClick() {
        if (userRepository.isAuthorized()) {
            getViewState().showProfileCards();
        } else {
            getViewState().showAuthForProfileCards();
        }
    }

    /**
     * The activation event is logged only when the click comes from onboarding. Unauthorized users
     * are sent to authorization instead.
     */
    public void onOpenBonusCardClick(boolean fromOnboarding) {
        if (userRepository.isAuthorized()) {
            if (fromOnboarding) {
                analytics.logEvent(analytics.event("menu_card_activate"));
            }
            getViewState().openBonusCard();
        } else {
            getViewState().startAuthorizationToOpenBonusCard();
        }
    }

    public void onOpenBonusCardClickFromToolbar() {
        onOpenBonusCardClick(false);
    }

    /**
     * Location stops only here and not in detachView, so it keeps running while the view is
     * detached.
     */
    public void onDestroyEvent() {
        mainMenuModel.stopLocationService();
    }

    /**
     * The local variable holds the view state, not a presenter. Nothing happens when the view
     * state or the selected dish is null. Combo dishes open the coupon constructor only when the
     * basket is enabled and show an error otherwise; all other dishes open their detail.
     */
    public void openSelectedItem(SourceType sourceType) {
        MainMenuActivityView dishDetailPresenter = getViewState();
        IDish selectedGood = mainMenuModel.getSelectedDish();
        if (dishDetailPresenter != null && selectedGood != null) {
            if (selectedGood.getComboInGood() != null) {
                if (basketInteractor.isBasketEnabled()) {
                    dishDetailPresenter.showCouponConstructor();
                } else {
                    dishDetailPresenter.showError(resourceManager.getString(R.string.info_coupon_disabled_legacy), null);
                }
            } else {
                dishDetailPresenter.showDishDetail(sourceType);
            }
        }
    }

    public void selectGoodCategory(IDishCategory category) {
        mainMenuModel.selectCategory(category);
        getViewState().showGoodCategory(category.getCategoryTitle());
    }

    /**
     * Errors are suppressed while AlriNo is active.
     */
    public void showError(String message) {
        if (!alriNoModel.isAlriNoActive()) {
            errorHandler.onError(message, null);
        }
    }

    /**
     * True when the menu mode has not changed this session, or when the app is not in delivery
     * mode and the current restaurant lacks a valid long id. Example: a mode already changed to
     * pickup with an invalid restaurant id still returns true.
     */
    public boolean shouldShowOrderTypeDialog() {
        return !newMenuManager.getMenuModeWasChangedInSession() || (
                !newMenuManager.isDeliveryMode() &&
                        !newRestaurantRepository.getCurrentRestaurant().hasCorrectLongId()
        );
    }

    /**
     * Only intents with the start_from_push action are processed; every other intent is ignored.
     */
    public void handleIntent(Intent intent) {
        if ("start_from_push".equals(intent.getAction())) {
            handlePushIntent(intent);
        }
    }

    public void onBottomBarClick(String title) {
        AnalyticsEvent event = new AnalyticsDeliveryRestaurantEvent("tap_btn", newRestaurantRepository.getCurrentRestaurant(), menuDeliveryInteractor.isDeliveryMode());
        event.put("name", title);
        event.screen("restaurants");
        analytics.logEvent(event);
    }

    /**
     * Indices 0, 1 and 3 have their own labels. Index 2 and any other value get the default, so
     * onBottomBarItemClicked(2) logs "ЕЩЁ".
     */
    private String getActionNameBy(int i) {
        String actionName;
        switch (i) {
            case 0:
                actionName = "РЕСТОРАНЫ";
                break;
            case 1:
                actionName = "МЕНЮ";
                break;
            case 3:
                actionName = "КУПОНЫ";
                break;
            default:
                actionName = "ЕЩЁ";
        }
        return actionName;
    }

    /**
     * Tab 0 and any index above 3 check no banner.
     */
    public void onBottomBarItemSelected(int tabNumber) {
        switch (tabNumber) {
            case 1:
                checkBanner(BannerInteractor.Screen.MENU);
                break;

            case 2:
                checkBanner(BannerInteractor.Screen.MAIN);
                break;

            case 3:
                checkBanner(BannerInteractor.Screen.COUPONS);
                break;
        }
    }

    public void onBottomBarItemClicked(int i) {
        onBottomBarClick(getActionNameBy(i));
    }

    /**
     * Logs only when the caller reports a count of 0. is_empty comes from the basket size as Y/N,
     * not from the count argument.
     */
    public void onBasketIconClick(int count) {
        if (count == 0) {
            AnalyticsEvent event = new TapButtonEvent("cart");
            event.put("is_empty", AnalyticsUtil.booleanToYn(isBasketEmpty()));
            event.screen("restaurants");
            analytics.logEvent(event);
        }
    }

    /**
     * from_cart is logged as a yes/no string.
     */
    public void logShowRestaurants(boolean fromCart) {
        AnalyticsEvent event = new AnalyticsDeliveryRestaurantEvent("restaurants", newRestaurantRepository.getCurrentRestaurant(), menuDeliveryInteractor.isDeliveryMode());
        event.put("from_cart", AnalyticsUtil.booleanToYesNo(fromCart));
        analytics.logEvent(event);
    }

    public void logShowOrderDetails() {
        analytics.logEvent(analytics.openScreenEvent("order_details"));
    }

    /**
     * Reads the selected dish twice, so a selected dish must exist before this call.
     */
    public void logShowDishDetails() {
        analytics.logEvent(
                analytics.openScreenEvent("dish_details")
                        .put("dish_id", mainMenuModel.getSelectedDish().getId())
                        .put("dish_name", mainMenuModel.getSelectedDish().getName())
        );
    }

    public void kingDriveDoNotChangeRestaurantClick() {
        newMenuManager.kingClubUnavailableCancel();
    }

    /**
     * Switches the filters to KING_DRIVE before opening the restaurants tab so the list reflects
     * that mode.
     */
    public void kingDriveChangeRestaurantClick() {
        getViewState().applyDeliveryTypeToFilters(DeliveryOrderType.KING_DRIVE);
        getViewState().showRestaurantsTab();
    }

    /**
     * When the location request is allowed, a granted permission with system location on starts
     * the service in forced mode. Otherwise a dialog is told whether permission exists. When the
     * request is not allowed, the service starts without forcing the location window.
     */
    public void startLocation() {
        if (prefsRepository.canShowLocationRequest()) {
            boolean systemLocationEnabled = DistanceUtils.isLocationEnabled(resourceManager.getContext());

            if (hasGeoPermissions() && systemLocationEnabled) {
                startLocationService(true);
            } else {
                getViewState().showLocationDialog(hasGeoPermissions());
            }
        } else {
            startLocationService(false);
        }
    }

    /**
     * A null id is ignored. A non-numeric id, or any exception from the challenge calls, opens the
     * challenges list. With no cached challenges, the method waits for the first update only and
     * silently drops its error.
     */
    public void onDeepLinkChallengeReceived(String challengeId) {
        if (challengeId != null) {
            try {
                int id = Integer.parseInt(challengeId);
                if (!challengeInteractor.getCurrentChallenges().isEmpty()) {
                    tryToOpenChallengeBy(id, challengeInteractor.getCurrentChallenges());
                } else {
                    getDisposables().add(challengeInteractor.subscribeToChallengeUpdatesNotifier()
                            .take(1)
                            .subscribe(challenges -> onChallengeUpdatesReceived(id, challenges), throwable -> {
                            }));
                }
            } catch (Exception e) {
                getViewState().openChallengesFragmentFromDeepLink();
            }
        }
    }

    public boolean isBasketEmpty() {
        return basketInteractor.getBasketSize() == 0;
    }

    public void showGameKingo() {
        getViewState().showGameKingo();
    }

    public void handleSideBarSupportClick() {
        openChat();
    }

    public boolean isUserAuthorized() {
        return userRepository.isAuthorized();
    }

    /**
     * Does nothing when permission is still missing.
     */
    public void startLocationAfterPermissionCheck() {
        if (hasGeoPermissions()) {
            startLocationService(true);
        }
    }

    /**
     * Depending on the counter type, shows the total basket price as a long or the item count. For
     * example, three items in count mode give "3".
     */
    public SpannableString getBasketCounter() {
        String counterText = String.valueOf(basketInteractor.isBasketSumCounterType() ? basketInteractor.getTotalBasketPrice().getActualPriceAsLong() : basketInteractor.getBasketSize());
        return ModelUtil.createCounterText(counterText);
    }

    /**
     * The parent detaches first, then the error handler. The relevance worker stops, and the
     * basket is saved to preferences each time the view detaches.
     */
    @Override
    public void detachView(MainMenuActivityView view) {
        super.detachView(view);
        errorHandler.detachView(view);
        menuRelevanceWorker.stop();
        userRepository.setAppUpdateDialogClosed();
        basketInteractor.saveDataToPref();
    }

    /**
     * The error handler attaches before anything that can report errors. Each attach reschedules
     * AlriNo, restarts the worker and order checking, and runs the delayed rating check, which
     * cancels any pending one, plus the three-second profile check.
     */
    @Override
    public void attachView(MainMenuActivityView view) {
        super.attachView(view);
        errorHandler.attachView(view);

        alriNoModel.scheduleAlriNo();
        menuRelevanceWorker.start();
        userRepository.setAppUpdateDialogClosed();

        ordersModel.startCheckingOrder();

        showOrderRateIfNeeded(null, true);

        checkProfileInfoState();
    }
}
