package ru.welnonix.feature.cart.pay;

import restaurant.GetCurrentRestaurantUseCase;
import restaurant.GetDeliveryRestaurantDataUseCase;
import restaurant.GetRestaurantIdBySelectedOrderTypeUseCase;
import restaurant.ObserveCurrentRestaurantUseCase;
import restaurant.RestaurantByCoordinatesUseCase;
import restaurant.SpasiboActiveUseCase;

import usecase.GetPreferredPlatformServicesUseCase;

import delivery.ObserveDeliveryDataUseCase;

import javax.inject.Inject;

import app.analytics.EarnedCrownsStorage;
import app.analytics.RemoteConfigStore;
import app.analytics.SbpBankListLoader;

import app.interactor.CartAddressesInteractor;

import app.feature.interactor.GeofenceController;
import app.feature.interactor.OrderManager;

import samsungpay.PaymentSettings;
import samsungpay.SamsungPayManager;

import loyalty.GetCachedCrownBalanceUseCase;
import app.loyalty.LoadCrownBalanceUseCase;

import app.cart.command.CanShowYandexPlusBadgeUseCase;
import app.cart.command.CartUpsell;
import app.cart.command.GetDeliveryDataUseCase;
import app.cart.command.IsPositionTrackingAllowedUseCase;
import app.cart.command.ObserveCartCostUseCase;

import tasteanalytics.SaveDishIdToTasteMapUseCase;

import app.callbacks.BooleanProbe;

import usecase.GetAuthMethodUseCase;

import ordertype.GetCurrentOrderTypeUseCase;
import order.GetOrdersCacheOrLoadUseCase;
import ordertype.IsDeliveryOrderTypeSelectedUseCase;

import usecase.ConfigurationChangesSource;

import usecase.GetSbpBanksUseCase;
import sbp.SaveSelectedSbpBankUseCase;

import cartitems.CartUiItemsProvider;
import app.callbacks2.ListProvider;

import app.callbacks.BooleanGate;
import app.callbacks.DateTimeInvoker;
import app.callbacks.IntInvoker;
import app.callbacks.BooleanProbe;
import app.callbacks.DateTimeConsumer;
import app.callbacks.VoidInvoker;

import functional.callbacks.SimpleAction;

import app.callbacks2.ItemsProvider;
import menu.ObserveCartItemsUseCase;
import ru.welnonix.domain.use_case.cartV2.ObserveOrderCheckBlockStatusUseCase;
import ru.welnonix.domain.use_case.cartV2.ObserveOrderCheckStatusUseCase;

import schedulers.SchedulerProvider;

import rx.android.scheduler.MainThreadSchedulers;

import io.reactivex.disposables.Disposable;

import app.resources.StringResources;

import analytics.screen.EventSource;
import analytics.screen.PaymentMethodType2;

import analytics.events.AllBankScreenViewEvent;
import analytics.events.BankSelectEvent;
import analytics.events.PaymentButtonFirstClickEvent;
import analytics.events.PaymentButtonSecondClickEvent;
import analytics.events.PaymentTypeClickEvent;
import analytics.events.PurchaseCancelClickEvent;

import analytics.bankcard.BankCardAddClickEvent;

import app.gms.MobileServicesType;

import app.alarm.ReminderScheduler;

import app.analytics3.AnalyticsLogger;

import repository.UserProfileRepository2;

import app.rx2.PausableTimer;

import cart.CartItemUi;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;

import kotlin.Unit;

import moxy.InjectViewState;

import org.joda.time.DateTime;

import ru.welnonix.R;
import ru.welnonix.common.analytics.event.OpenPopupEvent;
import ru.welnonix.common.analytics.event.cart.PurchaseScreenViewEvent;
import ru.welnonix.common.configuration.PaymentMethod;
import ru.welnonix.common.error.exception.GetMindboxBalanceException;
import ru.welnonix.common.error.exception.NotEnoughCrownsException;
import ru.welnonix.common.error.handler.ErrorHandler;
import ru.welnonix.common.logging.local.Logger;
import ru.welnonix.common.message_controller.data.Message;
import ru.welnonix.data.network.exception.CommonException;
import ru.welnonix.refactor.json.response.CheckPriceResponseJson;
import ru.welnonix.domain.interactor.AnalyticsStorageInteractor;
import ru.welnonix.domain.interactor.cart.CartInteractor;
import ru.welnonix.domain.interactor.cart.CheckPriceCache;
import ru.welnonix.domain.interactor.payment.PaymentCardInteractor;
import ru.welnonix.domain.interactor.prefs.ProfileDataInteractor;
import ru.welnonix.domain.model.CartCost;
import ru.welnonix.domain.model.address.Coordinates;
import ru.welnonix.domain.model.auth.AuthMethod;
import ru.welnonix.refactor.tmp.Pair;
import ru.welnonix.domain.model.delivery.DeliveryRestaurantData;
import ru.welnonix.domain.model.delivery.DeliveryServiceType;
import ru.welnonix.domain.model.order.DeliveryData;
import ru.welnonix.domain.model.order.DeliveryOrderType;
import ru.welnonix.domain.model.order.IMyOrder;
import ru.welnonix.domain.model.order.IMyOrders;
import ru.welnonix.domain.model.order.cart.ICartItem;
import ru.welnonix.domain.model.order.cart.PaymentMethodInfo;
import ru.welnonix.domain.model.payment.BaseBankCard;
import ru.welnonix.domain.model.payment.IPaymentMethod;
import ru.welnonix.domain.model.payment.TelnoTiaPaymentMethod;
import ru.welnonix.domain.model.payment.googlepay.GooglePayPaymentMethod;
import ru.welnonix.domain.model.payment.samsungpay.SamsungPayPaymentMethod;
import ru.welnonix.domain.model.payment.sberbank.SberbankBankCard;
import ru.welnonix.domain.model.payment.sberbank.SberbankClient;
import ru.welnonix.domain.model.payment.sbp.SbpBank;
import ru.welnonix.domain.model.payment.sbp.SbpDiscount;
import ru.welnonix.domain.model.payment.sbp.SbpPaymentMethod;
import ru.welnonix.domain.model.profile.GeneralUserData;
import ru.welnonix.model.api.api_impl.UserDeliveryAddress;
import ru.welnonix.model.api.api_interface.IRestaurant;
import ru.welnonix.feature.base.BasePresenter;
import ru.welnonix.feature.cart.common.promocode.PromocodeType;
import ru.welnonix.feature.cart.my_order.data.CartItemToUiMapper;
import ru.welnonix.feature.cart.total.DeliveryTotalAmountDialogArgs;
import ru.welnonix.util.ModelUtil;

@InjectViewState
public class CartPayStepPresenter extends BasePresenter<CartPayView> {

    /**
     * The thresholds are compared with lastCartCost, which is the amount to pay divided by 100.
     * For example, an amount of 70 000 gives 700 and passes both thresholds.
     */
    private static long newUserThreshold = 349L;
    private static long newUserBonus = 325L;
    /**
     * getBonusAmount tests the invite tier before the new-user tier. A user who meets both
     * therefore gets inviteBonus (400), not newUserBonus (325).
     */
    private static long inviteThreshold = 699L;
    private static long inviteBonus = 400L;

    /**
     * Set by selectByIndex through PaymentKind.getByIndex and null until the first selection.
     * startPayment, doCheckout, refreshSyrovelItem and the analytics events read it for the
     * payment name and routing.
     */
    private PaymentKind selectedPaymentKind;
    /**
     * True while a refreshActionState poll is scheduled. startPollingIfIdle checks it so a
     * repeated attach does not start a second timer chain. It goes back to false only when
     * loaderFlag stops the chain.
     */
    private volatile boolean pollingActive;
    /**
     * Min and max delivery time from the latest DeliveryData, and (0, 0) until one with both
     * bounds arrives. openDeliveryPopup unboxes both halves as Integer into the popup arguments.
     */
    private Pair deliveryInterval;
    /**
     * Bonus preview last computed by buildCostSpannable, narrowed to int. It is saved against the
     * order in onOrderCreated and sent in the SBP summary and the purchase screen-view event.
     */
    private int currentBonus;
    /**
     * Written by buildCostSpannable just before it calls getBonusAmount, so the bonus tiers always
     * see the price from the latest totals update.
     */
    private long lastCartCost;
    /**
     * The item chosen last, stored by onPaymentItemSelected. startPayment, doCheckout and
     * applyDiscount read its method directly, so they expect a selection to exist.
     */
    CartPaymentItem selectedPaymentItem;
    /**
     * The config method matching the kind last passed to loadPaymentItems. It is set as soon as
     * that method is called, before any item loads, and is null for kinds without a branch.
     * checkPriceForCartAsync receives it.
     */
    PaymentMethod paymentMethod;
    private final int initialIndex;
    private boolean pendingFlag;
    /**
     * Whether the current item allows paying, decided in onPaymentItemSelected.
     * updateActionBtnState also combines it with loaderFlag on every refresh.
     */
    private boolean actionBtnEnabled;
    /**
     * Last block reason from cartStateFlow. onBlockStateChanged updates it only for
     * BLOCK_BY_EXCEPTION and NO_BLOCK, so any other reason leaves the old value.
     */
    CartInteractor.NextButtonBlockReason blockState;
    /**
     * Subscription of the item load started by the latest selectIndexForKind. It is disposed when
     * a new selection starts, so a slower earlier load cannot overwrite the newer list.
     */
    Disposable payment;
    /**
     * Discount passed to the last updateTotals call. The purchase screen-view and cancel events
     * subtract it from the cost they report.
     */
    private long appliedDiscount;
    /**
     * Rows of the payment kind list, in config order. loadTotals fills it once,
     * onSbpAvailabilityChanged can append the SBP row, and refreshSyrovelItem inserts or removes
     * the Syrovel row; the whole list is re-sent with showPaymentMethodsList after each change.
     */
    private final List<CartPaymentAdapter.PaymentItemInfo> paymentItems;

    /**
     * Зависимости, инжектируемые в конструктор презентера.
     */
    private final RemoteConfigStore paymentConfig;
    private final ErrorHandler errorHandler;
    private final StringResources resources;
    private final SbpBankListLoader sbpDiscountInteractor;
    private final SamsungPayManager cardsInteractor;
    private final PaymentSettings payAvailability;
    private final CartInteractor cartInteractor;
    private final GetCachedCrownBalanceUseCase mindboxBalance;
    private final LoadCrownBalanceUseCase crownsCheck;
    private final CartAddressesInteractor userDataRepo;
    private final AnalyticsLogger analytics;
    private final PaymentCardInteractor paymentCardInteractor;
    private final ProfileDataInteractor cartPrefsStorage;
    private final GeofenceController orderStorage;
    private final EarnedCrownsStorage orderRepository;
    private final AnalyticsStorageInteractor analyticsStorage;
    private final OrderManager userOrdersInfo;
    private final UserProfileRepository2 userProfileCache;
    private final GetCurrentOrderTypeUseCase packingTypeProvider;
    private final IsDeliveryOrderTypeSelectedUseCase isDeliveryProvider;
    private final RestaurantByCoordinatesUseCase locationProvider;
    private final ObserveCurrentRestaurantUseCase restaurantProvider;
    private final SpasiboActiveUseCase paymentMethodsFlow;
    private final GetCurrentRestaurantUseCase restaurantSource;
    private final GetRestaurantIdBySelectedOrderTypeUseCase restaurantIdProvider;
    private final GetDeliveryRestaurantDataUseCase deliveryRestaurantProvider;
    private final ObserveCartCostUseCase cartCostUseCase;
    private final SaveDishIdToTasteMapUseCase orderProvider;
    private final IsPositionTrackingAllowedUseCase isSbpOrderFlag;
    /**
     * Emits a Unit on each configuration change, and each emission reruns refreshSyrovelItem.
     */
    private final ConfigurationChangesSource unitProvider;
    private final Context context;
    private final GetPreferredPlatformServicesUseCase gmsProvider;
    private final CartUpsell discountProvider;
    private final BooleanProbe promoEnabledFlag;
    private final CanShowYandexPlusBadgeUseCase telnoTiaRule;
    private final GetAuthMethodUseCase authMethodProvider;
    private final GetDeliveryDataUseCase cartCostSource;
    private final GetOrdersCacheOrLoadUseCase cartStateSource;
    private final GetSbpBanksUseCase sbpBanksSource;
    private final SaveSelectedSbpBankUseCase sbpBankStorage;
    private final ListProvider cartItemsProvider;
    private final DateTimeInvoker cookingDelayFlow;
    private final BooleanProbe deferredFlag;
    private final IntInvoker orderTypeProvider;
    private final DateTimeConsumer deferredTimeStorage;
    /**
     * When it returns true, paying is held back: the pay button turns off, onPaymentItemSelected
     * disables the action and the polling chain clears the form and stops.
     */
    private final BooleanGate loaderFlag;
    private final VoidInvoker cookNowAction;
    private final SimpleAction clearCartAction;
    private final ObserveOrderCheckStatusUseCase orderCountSource;
    private final CartUiItemsProvider cartUiSource;
    private final ObserveDeliveryDataUseCase deliveryDataSource;
    private final ObserveOrderCheckBlockStatusUseCase cartStateFlow;
    private final ObserveCartItemsUseCase paymentsFlow;

    /**
     * Created by the injector. The mutable state starts with no selection, no discount, no payment
     * subscription and NO_BLOCK, before any view attaches.
     */
    @Inject
    public CartPayStepPresenter(Context context, RemoteConfigStore paymentConfig, ErrorHandler errorHandler, StringResources resources,
                                SbpBankListLoader sbpDiscountInteractor, SamsungPayManager cardsInteractor,
                                PaymentSettings payAvailability, CartInteractor cartInteractor,
                                GetCachedCrownBalanceUseCase mindboxBalance, LoadCrownBalanceUseCase crownsCheck,
                                CartAddressesInteractor userDataRepo, AnalyticsLogger analytics, PaymentCardInteractor paymentCardInteractor,
                                ProfileDataInteractor cartPrefsStorage, GeofenceController orderStorage,
                                EarnedCrownsStorage orderRepository, AnalyticsStorageInteractor analyticsStorage,
                                OrderManager userOrdersInfo, UserProfileRepository2 userProfileCache,
                                GetCurrentOrderTypeUseCase packingTypeProvider, IsDeliveryOrderTypeSelectedUseCase isDeliveryProvider, RestaurantByCoordinatesUseCase locationProvider,
                                ObserveCurrentRestaurantUseCase restaurantProvider, SpasiboActiveUseCase paymentMethodsFlow,
                                GetCurrentRestaurantUseCase restaurantSource, GetRestaurantIdBySelectedOrderTypeUseCase restaurantIdProvider,
                                GetDeliveryRestaurantDataUseCase deliveryRestaurantProvider, ObserveCartCostUseCase cartCostUseCase,
                                SaveDishIdToTasteMapUseCase orderProvider, IsPositionTrackingAllowedUseCase isSbpOrderFlag,
                                ConfigurationChangesSource unitProvider, GetPreferredPlatformServicesUseCase gmsProvider,
                                CartUpsell discountProvider, BooleanProbe promoEnabledFlag, CanShowYandexPlusBadgeUseCase telnoTiaRule,
                                GetAuthMethodUseCase authMethodProvider, GetDeliveryDataUseCase cartCostSource,
                                GetOrdersCacheOrLoadUseCase cartStateSource, GetSbpBanksUseCase sbpBanksSource,
                                SaveSelectedSbpBankUseCase sbpBankStorage, ListProvider cartItemsProvider, DateTimeInvoker cookingDelayFlow,
                                BooleanProbe deferredFlag, IntInvoker orderTypeProvider, DateTimeConsumer deferredTimeStorage,
                                BooleanGate loaderFlag, VoidInvoker cookNowAction, SimpleAction clearCartAction,
                                ObserveOrderCheckStatusUseCase orderCountSource, CartUiItemsProvider cartUiSource, ObserveDeliveryDataUseCase deliveryDataSource,
                                ObserveOrderCheckBlockStatusUseCase cartStateFlow, ObserveCartItemsUseCase paymentsFlow) {
        this.deliveryInterval = new Pair<>(0, 0);
        this.currentBonus = 0;
        this.lastCartCost = 0L;
        this.selectedPaymentItem = null;
        this.paymentMethod = null;
        this.initialIndex = -1;
        this.pendingFlag = false;
        this.actionBtnEnabled = false;
        this.blockState = CartInteractor.NextButtonBlockReason.NO_BLOCK;
        this.payment = null;
        this.appliedDiscount = 0L;
        this.paymentItems = new ArrayList<>();
        this.paymentConfig = paymentConfig;
        this.errorHandler = errorHandler;
        this.resources = resources;
        this.sbpDiscountInteractor = sbpDiscountInteractor;
        this.cardsInteractor = cardsInteractor;
        this.payAvailability = payAvailability;
        this.cartInteractor = cartInteractor;
        this.mindboxBalance = mindboxBalance;
        this.crownsCheck = crownsCheck;
        this.userDataRepo = userDataRepo;
        this.analytics = analytics;
        this.paymentCardInteractor = paymentCardInteractor;
        this.cartPrefsStorage = cartPrefsStorage;
        this.orderStorage = orderStorage;
        this.orderRepository = orderRepository;
        this.analyticsStorage = analyticsStorage;
        this.userOrdersInfo = userOrdersInfo;
        this.userProfileCache = userProfileCache;
        this.packingTypeProvider = packingTypeProvider;
        this.isDeliveryProvider = isDeliveryProvider;
        this.locationProvider = locationProvider;
        this.restaurantProvider = restaurantProvider;
        this.paymentMethodsFlow = paymentMethodsFlow;
        this.restaurantSource = restaurantSource;
        this.restaurantIdProvider = restaurantIdProvider;
        this.deliveryRestaurantProvider = deliveryRestaurantProvider;
        this.cartCostUseCase = cartCostUseCase;
        this.orderProvider = orderProvider;
        this.isSbpOrderFlag = isSbpOrderFlag;
        this.unitProvider = unitProvider;
        this.context = context;
        this.gmsProvider = gmsProvider;
        this.discountProvider = discountProvider;
        this.promoEnabledFlag = promoEnabledFlag;
        this.telnoTiaRule = telnoTiaRule;
        this.authMethodProvider = authMethodProvider;
        this.cartCostSource = cartCostSource;
        this.cartStateSource = cartStateSource;
        this.sbpBanksSource = sbpBanksSource;
        this.sbpBankStorage = sbpBankStorage;
        this.cartItemsProvider = cartItemsProvider;
        this.cookingDelayFlow = cookingDelayFlow;
        this.deferredFlag = deferredFlag;
        this.orderTypeProvider = orderTypeProvider;
        this.deferredTimeStorage = deferredTimeStorage;
        this.loaderFlag = loaderFlag;
        this.cookNowAction = cookNowAction;
        this.clearCartAction = clearCartAction;
        this.orderCountSource = orderCountSource;
        this.cartUiSource = cartUiSource;
        this.deliveryDataSource = deliveryDataSource;
        this.cartStateFlow = cartStateFlow;
        this.paymentsFlow = paymentsFlow;
    }

    /**
     * Walks the methods in list order and returns the PaymentKind index of the first one
     * indexOfMethod accepts. It returns -1 when none is usable or the list is empty. Example:
     * [SAMSUNG_PAY, CARD] on a device where payAvailability reports unavailable gives BANK_CARD's
     * 40.
     */
    private int findFirstAvailableIndex(List<PaymentMethod> preferredPaymentMethods) {
        int index;
        for (PaymentMethod method : preferredPaymentMethods) {
            index = indexOfMethod(method);
            if (index != -1) {
                return index;
            }
        }
        return -1;
    }

    /**
     * The info argument is not read. The single GooglePayPaymentMethod is built with a blank
     * string, and updateGooglePayToken later replaces it with one built from the real token.
     */
    private List googlePayItems(PaymentMethodInfo info) {
        return Collections.singletonList(toPaymentItemOf(new GooglePayPaymentMethod(""), 8));
    }

    /**
     * The invite tier wins over the new-user tier. Example: lastCartCost 500 with no orders in the
     * last year gives 325, since 500 is at least 349 but below 699. With 700, the result is 400
     * only if the cached profile has a non-empty invite code, otherwise 325; any user with orders
     * last year gets 0.
     */
    private Long getBonusAmount() {
        return isInviteEligible(lastCartCost)
                ? inviteBonus
                : isNewUserEligible(lastCartCost)
                ? newUserBonus
                : 0L;
    }

    /**
     * The info argument is not read. The SBP row always yields one SbpPaymentMethod item, and
     * applyDiscount may later set a discount on it.
     */
    private List sbpItems(PaymentMethodInfo sbpInfo) {
        return Collections.singletonList(toPaymentItemOf(new SbpPaymentMethod(), 12));
    }

    /**
     * Loads the items for one row off the main thread and hands them to updatePaymentItem, so the
     * row can show its preselected card. Only BANK_CARD and SBER_SYROVEL load real cards; any
     * other kind gets a single item with no method. Errors go to errorHandler.
     */
    private void subscribeToPaymentKind(PaymentKind kind) {
        getDisposables().add(
                loadKindItems(kind)
                        .subscribeOn(SchedulerProvider.io())
                        .observeOn(MainThreadSchedulers.mainThread())
                        .subscribe(
                                items -> updatePaymentItem(kind, (List) items),
                                error -> reportError((Throwable) error)
                        )
        );
    }

    /**
     * Each helper calls this again rather than keeping a copy, so one method may read the cart
     * cost several times.
     */
    private CartCost getCartCost() {
        return cartInteractor.getCartCost();
    }

    /**
     * Copies the service fee and the total fee from the loaded info into the method.
     * toPaymentItemOf then copies both onto the item.
     */
    private List telnoTiaItems(PaymentMethodInfo yandexInfo) {
        return Collections.singletonList(toPaymentItemOf(
                new TelnoTiaPaymentMethod(yandexInfo.getServiceFee(), yandexInfo.getServiceFeeTotal()), 13));
    }

    /**
     * Unix time in whole seconds; onOrderCreated uses it as the card's last-paid timestamp.
     */
    private long currentSeconds() {
        return System.currentTimeMillis() / 1000L;
    }

    /**
     * The preferred order counts only when every preferred method is also in the available list;
     * otherwise the first usable available method wins. Example: preferred [SBP] and available
     * [CARD, SBP] with SBP usable selects SBP. Preferred [SBP, SAMSUNG_PAY] with SAMSUNG_PAY
     * missing from the available list falls back to the available order. If nothing is usable, -1
     * reaches selectByIndex and becomes BANK_CARD.
     */
    private void selectDefaultPayment(List<PaymentMethod> paymentMethods, List<PaymentMethod> preferredPaymentMethods) {
        int minAppropriatePaymentIndex = findFirstAvailableIndex(preferredPaymentMethods);
        if (minAppropriatePaymentIndex != -1 && paymentMethods.containsAll(preferredPaymentMethods)) {
            selectIndex(minAppropriatePaymentIndex);
        } else {
            selectIndex(findFirstAvailableIndex(paymentMethods));
        }
        getViewState().hideCookingDelaySelector();
    }

    private static boolean isSelectableCard(IPaymentMethod method) {
        return method instanceof BaseBankCard && !((BaseBankCard) method).isExpired();
    }

    /**
     * Selects without the withBtn analytics event. The automatic default selections use this path.
     */
    private void selectIndex(int paymentIndex) {
        selectIndexSilently(paymentIndex);
    }

    // Bonus preview: a sixth of the amount to pay plus the first-order bonus.
    private Optional buildCostSpannable(CartPaymentItem selectedItem, long discount) {
        final long price = (remainingCost(selectedItem) / 100L);
        // Stored before getBonusAmount runs below, so the bonus tiers use this price. Integer
        // division applies: a remaining cost of 12 345 gives 123.
        lastCartCost = price;
        // The discount is divided on its own, so remainders are dropped twice. Example: price 700
        // and discount 6 050 give (700 − 60) / 6 = 106, and getBonusAmount is added to that.
        final long cashbackForSbpPerMonth = (price - discount / 100L) / 6L;
        final long finalCashback = cashbackForSbpPerMonth + getBonusAmount();
        currentBonus = (int) finalCashback;
        return Optional.of(new SpannableString(String.valueOf(finalCashback)));
    }

    private CartPaymentItem toCardItem(IPaymentMethod method) {
        return toPaymentItemOf(method, 0);
    }

    /**
     * An empty config list only refreshes the totals, with no item and no selection. For YANDEX
     * auth, the user's orders are loaded first so that onOrdersLoaded can steer a user with no
     * orders to YANDEX_PAY. Other auth methods pick the default at once.
     */
    private void loadPaymentList(List<PaymentMethod> paymentMethods, List<PaymentMethod> preferredPaymentMethods) {
        if (paymentMethods.isEmpty()) {
            updateTotals(null, 0L);
        } else if (authMethodProvider.invoke() == AuthMethod.YANDEX) {
            getDisposables().add(
                    cartStateSource.invoke()
                            .subscribeOn(SchedulerProvider.io())
                            .observeOn(MainThreadSchedulers.mainThread())
                            .doOnSubscribe(disposable -> onCheckoutStarted(disposable))
                            .doFinally(this::hideLoaderFragmentNow)
                            .subscribe(
                                    orders -> onOrdersLoaded(paymentMethods, preferredPaymentMethods, orders),
                                    throwable -> onDataError(paymentMethods, preferredPaymentMethods, throwable)
                            )
            );
        } else {
            selectDefaultPayment(paymentMethods, preferredPaymentMethods);
        }
    }

    /**
     * A restaurant without a correct long id uses the BURGER_RUS client. Otherwise the client is
     * looked up from the restaurant's getInn(), and its merchant login is returned.
     */
    private String getMerchantLogin2() {
        return (!restaurantSource.invoke().hasCorrectLongId()
                ? SberbankClient.BURGER_RUS
                : SberbankClient.getByInn(restaurantSource.invoke().getInn())).getMerchantLogin();
    }

    /**
     * Runs only when the cart holds items priced in crowns. checkEnoughCrowns is deferred until
     * crownsCheck completes, so it reads the refreshed cached balance.
     */
    private void checkCrownsAndPay(long crownsPrice) {
        // Any failure of the balance load becomes GetMindboxBalanceException, which skips
        // checkEnoughCrowns and reaches onLoadError. A NotEnoughCrownsException from the check
        // ends the same way. Only a completed check calls startPayment.
        Disposable disposable = crownsCheck.invoke()
                .subscribeOn(SchedulerProvider.io())
                .observeOn(MainThreadSchedulers.mainThread())
                .doOnSubscribe(subscription -> showLoadingOnSubscribe(subscription))
                .onErrorResumeNext(error -> toMindboxError(error))
                .andThen(Completable.defer(() -> checkEnoughCrowns(crownsPrice)))
                .subscribe(this::startPayment, error -> onLoadError(error));
        getDisposables().add(disposable);
    }

    /**
     * Maps a config method to a PaymentKind index when this device and restaurant can use it, and
     * to -1 otherwise. CARD is always usable, and TALDAVEL maps to SBER_PAY. The rest depend on
     * device services, the current restaurant, the bank list or the config.
     */
    private int indexOfMethod(PaymentMethod method) {
        switch (method) {
            case CARD:
                return PaymentKind.BANK_CARD.index();
            case SAMSUNG_PAY:
                return payAvailability.isPaymentAvailable()
                        ? PaymentKind.SAMSUNG.index() : -1;
            case GOOGLE_PAY:
                return gmsProvider.invoke() == MobileServicesType.GMS
                        ? PaymentKind.GOOGLE.index() : -1;
            case TALDAVEL:
                return payAvailability.isPaymentEnabled()
                        ? PaymentKind.SBER_PAY.index() : -1;
            case YANDEX_PAY:
                return isTelnoTiaAvailable()
                        ? PaymentKind.YANDEX_PAY.index() : -1;
            case SBP:
                return isSbpPayable()
                        ? PaymentKind.SBP.index() : -1;
            case SBERBANK_SYROVEL:
                return isSberSyrovelAvailable2()
                        ? PaymentKind.SBER_SYROVEL.index() : -1;
            default:
                return -1;
        }
    }

    private static boolean isSyrovelCard(BaseBankCard baseBankCard) {
        return baseBankCard instanceof SberbankBankCard &&
                ((SberbankBankCard) baseBankCard).getSupportSyrovel() &&
                !baseBankCard.isExpired();
    }

    /**
     * There are three routes. A GooglePayPaymentMethod asks the view to show the order with the
     * merchant login and the full cost with fees. A SamsungPayPaymentMethod first creates the
     * order and then requests a token, whose callback calls doCheckout with the order id. Every
     * other method checks out directly with a null cart id.
     */
    private void startPayment() {
        IPaymentMethod method = selectedPaymentItem.getMethod();
        if (method instanceof GooglePayPaymentMethod) {
            getViewState().showOrderNumber(getMerchantLogin2(), getCartCost().totalCartCostWithFeesLong());
        } else if (method instanceof SamsungPayPaymentMethod) {
            // The order is created first because requestSamsungToken needs its id and price for
            // startInAppPay. A failure hides the loader and reports the error.
            getDisposables().add(
                    cartInteractor.createOrder(orderTypeProvider.invoke(), method, selectedPaymentKind.toAnalyticsPaymentName(),
                            selectedPaymentItem.getBonusType(), selectedPaymentItem.getBonusValue(),
                            selectedPaymentItem.getServiceFeeTotal())
                            .subscribeOn(SchedulerProvider.io())
                            .observeOn(MainThreadSchedulers.mainThread())
                            .doOnSubscribe(disposable -> showLoaderOnOrderCreate(disposable))
                            .subscribe(
                                    order -> requestSamsungToken(method, order),
                                    error -> hideLoaderForNow(error)
                            )
            );
        } else {
            doCheckout(null);
        }
        // The second-click event is logged as soon as a route starts, not after it finishes.
        trackPaymentChanged();
    }

    /**
     * Repeats each root commodity's public id once per unit. Example: items with counts 2 and 1
     * give [a, a, b]. A count of 0 or less adds nothing.
     */
    private ArrayList<Long> buildCartItemIds() {
        final ArrayList<Long> ids = new ArrayList<>();
        for (ICartItem item : (List<ICartItem>) cartItemsProvider.invoke()) {
            for (int i = 1; i <= item.getRootCommodityCount(); i++) {
                ids.add(Long.valueOf(item.getRootCommodity().getPublicId().toLong()));
            }
        }
        return ids;
    }

    private CartPaymentItem toSyrovelItem(BaseBankCard card) {
        return toPaymentItemOf(card, 5);
    }

    /**
     * Runs on configuration changes. It adds the Syrovel row at its config position when the
     * restaurant allows it and the minimum rubles setting is non-zero. It removes the row
     * otherwise, and reselects a default if Syrovel was the selected kind.
     */
    private void refreshSyrovelItem() {
        List<PaymentMethod> availablePaymentMethods = paymentConfig.getPaymentMethods();
        long syrovelMinSum = paymentConfig.getSyrovelMinRublesToPay();
        long syrovelMinBonus = paymentConfig.getSyrovelMinBonusesToPay();
        boolean hasSyrovelItem = paymentItems.stream().anyMatch(CartPayStepPresenter::isSyrovelPaymentItem);

        // This is the same test loadTotals uses for the SBERBANK_SYROVEL row, so both paths agree
        // on when the row exists. The bonus minimum only rejects negative values.
        if (isSberSyrovelAvailable2() && syrovelMinSum != 0 && syrovelMinBonus >= 0) {
            if (!hasSyrovelItem) {
                final PaymentKind syrovelKind = PaymentKind.SBER_SYROVEL;
                // Starts loading the preselected Syrovel card before the row is inserted; the
                // result reaches updatePaymentItem later on the main thread.
                subscribeToPaymentKind(syrovelKind);
                // A position in the config list. paymentItems may hold fewer rows, so the insert
                // position is capped at its size.
                int syrovelIndex = availablePaymentMethods.indexOf(PaymentMethod.SBERBANK_SYROVEL);

                final CartPaymentAdapter.PaymentItemInfo syrovelItem = new CartPaymentAdapter.PaymentItemInfo(
                        resources.getString(R.string.sber_syrovel_title),
                        R.drawable.ic_sberbank_syrovel,
                        PaymentKind.indexOfKind(syrovelKind), syrovelKind, null, isDeliveryProvider.invoke(), null, 0);

                if (syrovelIndex != -1) {
                    // Example: Syrovel sits at config position 4 but only 2 rows exist, so the row
                    // goes in at index 2, the end of the list.
                    paymentItems.add(Math.min(syrovelIndex, paymentItems.size()), syrovelItem);
                } else {
                    paymentItems.add(syrovelItem);
                }
            }
        } else if (hasSyrovelItem) {
            // Removes every Syrovel row, including any duplicates.
            paymentItems.removeIf(CartPayStepPresenter::isSyrovelPaymentItem);

            // A default is chosen again from the full config lists only when the removed row was
            // the selected kind; otherwise the selection stays.
            if (selectedPaymentKind == PaymentKind.SBER_SYROVEL) {
                loadPaymentList(availablePaymentMethods, paymentConfig.getPreferredPaymentMethods());
            }
        }

        // The list is re-sent to the view on every call, even when no row changed.
        getViewState().showPaymentMethodsList(paymentItems);
    }

    /**
     * A delivery selection always reports DELIVERY. Otherwise the cart's own order type is used
     * for the analytics events.
     */
    private DeliveryOrderType getDeliveryOrderType() {
        return isDeliveryProvider.invoke()
                ? DeliveryOrderType.DELIVERY
                : cartInteractor.getDeliveryOrderType();
    }

    private Flowable loadDeliveryCoordinates() {
        return userDataRepo.getCurrentOrLastCoords().toFlowable();
    }

    /**
     * The show flag passed in is the TelnoTia dialog flag computed in selectIndexForKind. The
     * current selectedPaymentKind and delivery cost travel with the items.
     */
    private void showPaymentList(List items, CartPaymentItem selectedItem, boolean show) {
        getViewState().showPaymentScreen(selectedPaymentKind, items,
                cartInteractor.getDeliveryCost().getActualPriceAsLong(), isDeliveryProvider.invoke(), selectedItem, show);
    }

    private void showLoaderForDiscount(Disposable disposable) {
        getViewState().showLoaderFragment();
    }

    /**
     * Replaces any balance-load error with a fresh GetMindboxBalanceException; the original cause
     * is not attached.
     */
    private static CompletableSource toMindboxError(Throwable error) {
        return Completable.error(new GetMindboxBalanceException());
    }

    /**
     * Sets paymentMethod to match kind as soon as it is called, then returns a Single with the
     * items to show for that kind. Card kinds first wait for the method info, which only acts as a
     * gate, and then filter the user's cards. Single-method kinds wrap the info into one item.
     * SBER_PAY and any other kind give one item with no method.
     */
    private Single loadPaymentItems(PaymentKind kind) {
        switch (kind) {
            case BANK_CARD:
                paymentMethod = PaymentMethod.CARD;
                // toList gathers all emissions, so the Single succeeds only once getBankCards
                // completes. If the method info fails, the whole card load fails.
                return paymentCardInteractor.getBankCards()
                        .flatMapSingle(methods -> loadCardPaymentInfo((List) methods))
                        .flatMapIterable(methods -> (List) methods)
                        .filter(method -> isSelectableCard((IPaymentMethod) method))
                        .map(method -> toCardItem((IPaymentMethod) method))
                        .toList();
            case SBER_SYROVEL:
                paymentMethod = PaymentMethod.SBERBANK_SYROVEL;
                // Unlike the BANK_CARD branch, this one also fetches card details through
                // getCardsInfo before filtering for Syrovel-capable cards.
                return paymentCardInteractor.getBankCards()
                        .flatMapSingle(methods -> loadSyrovelPaymentInfo((List) methods))
                        .flatMapSingle(methods -> loadCardsInfo((Collection) methods))
                        .flatMapIterable(cards -> (List) cards)
                        .filter(card -> isSyrovelCard((BaseBankCard) card))
                        .map(card -> toSyrovelItem((BaseBankCard) card))
                        .toList();
            case SAMSUNG:
                paymentMethod = PaymentMethod.SAMSUNG_PAY;
                return getPaymentMethodInfo(paymentMethod).map(info -> samsungPayItems((PaymentMethodInfo) info));
            case GOOGLE:
                paymentMethod = PaymentMethod.GOOGLE_PAY;
                return getPaymentMethodInfo(paymentMethod).map(info -> googlePayItems((PaymentMethodInfo) info));
            case SBP:
                paymentMethod = PaymentMethod.SBP;
                return getPaymentMethodInfo(paymentMethod).map(info -> sbpItems((PaymentMethodInfo) info));
            case YANDEX_PAY:
                paymentMethod = PaymentMethod.YANDEX_PAY;
                return getPaymentMethodInfo(paymentMethod).map(info -> telnoTiaItems((PaymentMethodInfo) info));
            default:
                // A null paymentMethod is what checkPriceForCartAsync receives after selecting
                // this kind.
                paymentMethod = null;
                return Single.just(Collections.singletonList(toPaymentItemOf(null, -1)));
        }
    }

    /**
     * The discount is applied to the full cost with fees. Example: a cost of 100 000 with a
     * discount of 5 000 shows 95 000 to pay. With no discount, both figures are 100 000 and the
     * totals are left as they were.
     */
    private void applySbpDiscount(SbpDiscount discount) {
        if (discount.getSbpDiscount() > 0) {
            final long cost = getCartCost().totalCartCostWithFeesLong();
            applyDiscount(discount.getSbpDiscount());
            final long paymentCost = cost - discount.getSbpDiscount();
            loadDiscounts(cost, paymentCost);
        } else {
            final long cost = getCartCost().totalCartCostWithFeesLong();
            loadDiscounts(cost, cost);
        }
    }

    /**
     * Works like loadPaymentItems but does not request method info, show the loader or set
     * paymentMethod. It only previews a row's selected card.
     */
    private Observable loadKindItems(PaymentKind kind) {
        switch (kind) {
            case BANK_CARD:
                return paymentCardInteractor.getBankCards()
                        .flatMapIterable(items -> (List) items)
                        .filter(method -> isSelectableCard((IPaymentMethod) method))
                        .map(method -> toCardItem((IPaymentMethod) method))
                        .toList()
                        .toObservable();
            case SBER_SYROVEL:
                return paymentCardInteractor.getBankCards()
                        .flatMapSingle(paymentMethods -> loadCardsInfo((Collection) paymentMethods))
                        .flatMapIterable(values -> (List) values)
                        .filter(card -> isSyrovelCard((BaseBankCard) card))
                        .map(card -> toSyrovelItem((BaseBankCard) card))
                        .toList()
                        .toObservable();
            default:
                return Observable.just(Collections.singletonList(toPaymentItemOf(null, -1)));
        }
    }

    /**
     * If the SBP discount cannot load, the flow goes on without one. Totals reset to zero
     * discount, the promocode shows the full cost, and the bank list loads with equal cost and
     * payment cost.
     */
    private void onCostError(Throwable error) {
        Logger.e(error);
        final long totalCost = getCartCost().totalCartCostWithFeesLong();
        applyDiscount(0L);
        getViewState().showPromocode(getCartCost().totalCartCostWithFeesUi());
        loadDiscounts(totalCost, totalCost);
    }

    private void selectIndexSilently(int paymentIndex) {
        selectByIndex(paymentIndex, false);
    }

    /**
     * The emitted cost is not read: updateTotals reads the cart again and resets the discount to 0
     * for the selected item.
     */
    private void onCartCostChanged(CartCost cost) {
        updateTotals(getSelectedPayment(), 0L);
    }

    /**
     * Example: a total of 50 000 and an item bonus value of 10 000 leave 40 000. With no item, the
     * full total is returned.
     */
    private long remainingCost(CartPaymentItem selectedItem) {
        if (selectedItem != null) {
            return getCartCost().totalCartCostWithFeesLong() - selectedItem.getBonusValue();
        }

        return getCartCost().totalCartCostWithFeesLong();
    }

    /**
     * Any change to the cart items rebuilds the total dialog arguments with no discount and
     * re-evaluates the pay button.
     */
    private void onCartItemsChanged(List items) {
        updateTotalAmountArgs(0L);
        updateActionBtnState();
    }

    /**
     * updateTotals receives null here, so the bonus preview uses the full cost rather than the
     * cost minus the item's bonus. A selected SbpPaymentMethod also keeps the discount on the
     * method itself.
     */
    private void applyDiscount(long discount) {
        updateTotals(null, discount);
        updateTotalAmountArgs(discount);
        if (selectedPaymentItem.getMethod() instanceof SbpPaymentMethod) {
            ((SbpPaymentMethod) selectedPaymentItem.getMethod()).setDiscount(discount);
        }
    }

    /**
     * For delivery, the restaurant is looked up at the current or last delivery coordinates and
     * its Syrovel flag is read, with false on any error. For pickup, the flag comes from
     * paymentMethodsFlow.
     */
    private Observable fetchSyrovelAvailability() {
        if (isDeliveryProvider.invoke()) {
            // fromCallable defers reading the coordinates until subscription, so the lookup runs
            // on the scheduler that openPaymentSelector subscribes on.
            Observable coordinates = Flowable.fromCallable(this::loadDeliveryCoordinates)
                    .flatMap(publisher -> Flowable.fromPublisher(publisher))
                    .toObservable();
            return coordinates
                    .flatMap(address -> locationProvider.findByCoordinates((Coordinates) address))
                    .map(restaurant -> ((IRestaurant) restaurant).isSberSyrovelAvailable())
                    .onErrorResumeNext(Observable.just(Boolean.FALSE));
        }
        return paymentMethodsFlow.invoke();
    }

    /**
     * Keeps the previous interval when the order is not a delivery, or when the data or either
     * bound is missing.
     */
    private void applyDeliveryInterval(DeliveryData tData) {
        if (isDeliveryProvider.invoke() && tData != null && tData.getMinTime() != null && tData.getMaxTime() != null) {
            deliveryInterval = new Pair<>(tData.getMinTime().intValue(), tData.getMaxTime().intValue());
        }
    }

    /**
     * Uses a generic title when no delivery address is set. The view gets the bundle through
     * restoreState, while the pickup popup uses saveState.
     */
    private void openDeliveryPopup() {
        final UserDeliveryAddress address = userDataRepo.getCurrentDeliveryAddress();
        final String title = address != null
                ? address.getTitle()
                : resources.getString(R.string.address_dialog_title);

        logOpenPopupEvent(resources.getString(R.string.cart_submit_popup_name));

        final Bundle args = new Bundle();
        args.putString("cart_submit_delivery_address", title);
        args.putInt("cart_submit_delivery_interval_start", (Integer) deliveryInterval.first);
        args.putInt("cart_submit_delivery_interval_end", (Integer) deliveryInterval.second);
        args.putBoolean("cart_submit_delivery_is_delivery", isDeliveryProvider.invoke());

        getViewState().restoreState(args);
    }

    /**
     * The discount is requested for totalSumLong, and applySbpDiscount then applies it to
     * totalCartCostWithFeesLong. A failure falls back to onCostError.
     */
    private void loadSbpDiscount() {
        final long cost = getCartCost().totalSumLong();
        getDisposables().add(
                sbpDiscountInteractor.loadDiscount(cost)
                        .observeOn(MainThreadSchedulers.mainThread())
                        .doOnSubscribe(disposable -> showLoaderForDiscount(disposable))
                        .subscribe(
                                discount -> applySbpDiscount((SbpDiscount) discount),
                                error -> onCostError(error)
                        )
        );
    }

    /**
     * BLOCK_BY_EXCEPTION stops the refreshing indicator and shows a connection error. NO_BLOCK
     * only records the reason, and any other reason is ignored.
     */
    private void onBlockStateChanged(CartInteractor.NextButtonBlockReason reason) {
        switch (reason) {
            case BLOCK_BY_EXCEPTION: {
                blockState = reason;
                getViewState().setRefreshing(false);
                final String title = resources.getString(R.string.error_internet_connection_line_one_header);
                final String text = resources.getString(R.string.error_internet_connection_line_two);
                getViewState().showErrorMessage(new Message(title, text));
                break;
            }
            case NO_BLOCK: {
                blockState = reason;
                break;
            }
            default:
        }
    }

    /**
     * Delivery opens the address popup at once. Pickup first loads the current restaurant and then
     * opens its popup. The first-click event is logged before that load finishes.
     */
    private void submitRestaurantOrder() {
        if (isDeliveryProvider.invoke()) {
            openDeliveryPopup();
        } else {
            getDisposables().add(
                    restaurantProvider.invoke()
                            .subscribeOn(SchedulerProvider.io())
                            .observeOn(MainThreadSchedulers.mainThread())
                            .subscribe(
                                    restaurant -> openRestaurantPopup(restaurant),
                                    error -> errorHandler.onError(error)
                            )
            );
        }
        trackPaymentSelected();
    }

    /**
     * If several cards are flagged selected, the last one wins. With none, the first item is used
     * if it has a method. An empty list gives null. Every method must be a BaseBankCard or null
     * because of the cast. Sber cards also get their Syrovel eligibility set here.
     */
    private CartPaymentItem pickSelectedCard(List<CartPaymentItem> cartPaymentItems) {
        CartPaymentItem selectedCart = null;
        if (!cartPaymentItems.isEmpty()) {
            for (CartPaymentItem item : cartPaymentItems) {
                // Eligibility is set on every SberbankBankCard during the scan, not only on the
                // one that ends up chosen.
                if (item.getMethod() instanceof SberbankBankCard) {
                    item.setCanUseSyrovelBonuses(isSyrovelEligible((SberbankBankCard) item.getMethod()));
                }
                BaseBankCard card = (BaseBankCard) item.getMethod();
                if (card != null && card.isSelected()) {
                    selectedCart = item;
                }
            }
            // Example: three cards with none flagged give the first one. A list holding only an
            // item with a null method gives null.
            if (selectedCart == null && cartPaymentItems.get(0).getMethod() != null) {
                selectedCart = cartPaymentItems.get(0);
            }
        }
        return selectedCart;
    }

    /**
     * Adds the SBP row once the bank list becomes available and the current restaurant allows SBP.
     * A false value never removes a row already added.
     */
    private void onSbpAvailabilityChanged(Boolean available) {
        IRestaurant currentRestaurant = getCurrentRestaurant();
        if (available && currentRestaurant != null && currentRestaurant.isSbpAvailable()) {
            CartPaymentAdapter.PaymentItemInfo item = sbpItem();
            if (!paymentItems.contains(item)) {
                paymentItems.add(item);
                getViewState().showPaymentMethodsList(paymentItems);
            }
        }
    }

    private static final String KEY_RESTAURANT_ADDRESS = "cart_submit_address";
    private static final String KEY_RESTAURANT_MAP_URL = "cart_submit_image_url";

    /**
     * The pickup popup gets the restaurant name and map image, plus the deferred time only for a
     * deferred order.
     */
    private void openRestaurantPopup(IRestaurant restaurant) {
        logOpenPopupEvent(resources.getString(R.string.cart_submit_popup_name));

        final Bundle args = new Bundle();
        args.putString(KEY_RESTAURANT_ADDRESS, restaurant.getName());
        args.putString(KEY_RESTAURANT_MAP_URL, restaurant.getMapImageUrl());

        if (isDeferredOrder()) {
            args.putSerializable("cart_submit_deferred_order_time", getDeferredTime());
        }

        getViewState().saveState(args);
    }

    /**
     * Chooses the fee shown in the total dialog. Delivery with a TelnoTia item shows that item's
     * total service fee, and delivery with any other item shows the cart's fee cost. Pickup with a
     * TelnoTia item shows its single service fee, and no item counts as 0.
     */
    private long deliveryFeeFor(CartPaymentItem selectedItem, boolean dialogShouldBeShowing, boolean isTelnoTiaSelected) {
        long commission = selectedItem != null ? selectedItem.getServiceFee() : 0;
        long deliveryCharge = selectedItem != null ? selectedItem.getServiceFeeTotal() : 0;
        if (dialogShouldBeShowing && isTelnoTiaSelected) {
            return deliveryCharge;
        }
        if (dialogShouldBeShowing) {
            return getCartCost().getFeeCost().getActualPriceAsLong();
        }
        return commission;
    }

    /**
     * Each configuration emission re-evaluates whether the Syrovel row should exist.
     */
    private void onConfigurationChanged(Unit unit) {
        refreshSyrovelItem();
    }

    /**
     * Loads the SBP banks and shows them with the full cost, the cost after discount and
     * currentBonus. An empty list shows the empty state instead. Errors are only logged, but the
     * loader hides either way.
     */
    private void loadDiscounts(long cost, long paymentCost) {
        getDisposables().add(
                sbpBanksSource.invoke()
                        .observeOn(MainThreadSchedulers.mainThread())
                        .doFinally(this::hideLoaderFragmentForOrder)
                        .subscribe(
                                banks -> onSbpBanksLoaded(cost, paymentCost, (List) banks),
                                error -> Logger.e(error)
                        )
        );
    }

    /**
     * hasCard is not used; the Syrovel items are loaded either way.
     */
    private void onSelectionChanged(int index, Boolean hasCard) {
        selectIndexForKind(selectedPaymentKind, index, false);
    }

    /**
     * Sums getCoronasPrice over the UI cart items, and pay treats any non-zero sum as a crowns
     * purchase. Example: items priced 0, 150 and 50 give 200.
     */
    private long countCartItems() {
        long count = 0L;
        for (Iterator iterator = CartItemToUiMapper.INSTANCE.getCartUIWrappers(cartUiSource.invoke()).iterator(); iterator.hasNext();) {
            CartItemUi item = (CartItemUi) iterator.next();
            count += item.getCoronasPrice();
        }
        return count;
    }

    /**
     * An empty list shows the row with no item. Otherwise only card kinds get a preselected card;
     * other kinds get null from findSelectedItem.
     */
    private void updatePaymentItem(PaymentKind kind, List items) {
        if (items.isEmpty()) {
            getViewState().showPaymentMethods(kind, null);
        } else {
            CartPaymentItem selectedItem = findSelectedItem(PaymentKind.indexOfKind(kind), items);
            getViewState().showPaymentMethods(kind, selectedItem);
        }
    }

    private void reportError(Throwable error) {
        errorHandler.onError(error);
    }

    /**
     * Builds paymentItems in config order, keeping only methods usable right now, then shows the
     * list and selects a default. The BANK_CARD row and a qualifying Syrovel row also start
     * loading their preselected card. It appends without clearing paymentItems, so it must run
     * once; onFirstViewAttach is its only caller.
     */
    private void loadTotals() {
        // True for delivery; it goes into every row built here.
        final boolean show = isDeliveryProvider.invoke();

        List<PaymentMethod> availablePaymentMethods = paymentConfig.getPaymentMethods();
        List<PaymentMethod> preferredPaymentMethods = paymentConfig.getPreferredPaymentMethods();

        for (PaymentMethod method : availablePaymentMethods) {
            switch (method) {
                case SAMSUNG_PAY:
                    if (payAvailability.isPaymentAvailable()) {
                        final PaymentKind kind = PaymentKind.SAMSUNG;
                        paymentItems.add(new CartPaymentAdapter.PaymentItemInfo(
                                resources.getString(R.string.cart_samsung_pay),
                                R.drawable.cart_pay_step_samsung_pay_img_list,
                                PaymentKind.indexOfKind(kind), kind, null, show, null, 0));
                    }
                    break;
                case GOOGLE_PAY:
                    if (gmsProvider.invoke() == MobileServicesType.GMS) {
                        final PaymentKind kind = PaymentKind.GOOGLE;
                        paymentItems.add(new CartPaymentAdapter.PaymentItemInfo(
                                resources.getString(R.string.cart_google_pay),
                                R.drawable.cart_pay_step_google_pay_img_list,
                                PaymentKind.indexOfKind(kind), kind, null, show, null, 0));
                    }
                    break;
                case TALDAVEL:
                    if (payAvailability.isPaymentEnabled()) {
                        final PaymentKind kind = PaymentKind.SBER_PAY;
                        paymentItems.add(new CartPaymentAdapter.PaymentItemInfo(
                                resources.getString(R.string.cart_sber_pay),
                                R.drawable.cart_pay_step_sber_pay_img_list,
                                PaymentKind.indexOfKind(kind), kind, null, show, null, 0));
                    }
                    break;
                case CARD: {
                    final PaymentKind kind = PaymentKind.BANK_CARD;
                    subscribeToPaymentKind(kind);
                    paymentItems.add(new CartPaymentAdapter.PaymentItemInfo(
                            resources.getString(R.string.base_card_title),
                            R.drawable.payment_bank_card,
                            PaymentKind.indexOfKind(kind), kind, null, show, null, 0));
                    break;
                }
                case SBERBANK_SYROVEL: {
                    final long minSum = paymentConfig.getSyrovelMinRublesToPay();
                    final long minBonus = paymentConfig.getSyrovelMinBonusesToPay();

                    if (isSberSyrovelAvailable2() && minSum != 0 && minBonus >= 0) {
                        final PaymentKind syrovelKind = PaymentKind.SBER_SYROVEL;
                        subscribeToPaymentKind(syrovelKind);
                        paymentItems.add(new CartPaymentAdapter.PaymentItemInfo(
                                resources.getString(R.string.sber_syrovel_title),
                                R.drawable.ic_sberbank_syrovel,
                                PaymentKind.indexOfKind(syrovelKind), syrovelKind, null, show, null, 0));
                    }
                    break;
                }
                case SBP:
                    if (isSbpPayable()) {
                        paymentItems.add(sbpItem());
                    }
                    break;
                case YANDEX_PAY:
                    if (isTelnoTiaAvailable()) {
                        paymentItems.add(telnoTiaItem());
                    }
                    break;
                default:
                    break;
            }
        }

        getViewState().setPayButtonVisible(paymentConfig.isSbpDiscountEnabled());
        getViewState().setPaymentEnabled(paymentConfig.isSbpCashbackEnabled());
        getViewState().showPaymentMethodsList(paymentItems);
        loadPaymentList(availablePaymentMethods, preferredPaymentMethods);
    }

    /**
     * With withBtn set, a Syrovel-capable Sber card chosen in the card row also becomes the
     * Syrovel row's preview.
     */
    private void selectByIndexPayment(int index, boolean show, boolean withBtn, List items) {
        // findSelectedItem gives a card only for the BANK_CARD and SBER_SYROVEL indexes; other
        // kinds show the list with no selected item.
        final CartPaymentItem selectedItem = findSelectedItem(index, items);
        showPaymentList(items, selectedItem, show);

        if (withBtn && selectedItem.getMethod() instanceof SberbankBankCard
                && ((SberbankBankCard) selectedItem.getMethod()).getSupportSyrovel()) {
            getViewState().showPaymentMethods(PaymentKind.SBER_SYROVEL, selectedItem);
        }
    }

    /**
     * Reads the cached balance refreshed by crownsCheck. Example: a balance of 200 and a price of
     * 150 completes. A balance of 100, or none cached, fails with NotEnoughCrownsException.
     */
    private Completable checkEnoughCrowns(long crownsPrice) {
        Long balance = mindboxBalance.invoke();
        if (balance != null && balance >= crownsPrice) {
            return Completable.complete();
        }
        return Completable.error(new NotEnoughCrownsException());
    }

    /**
     * The title depends on whether SBP cashback is on, and the row's show flag is the delivery
     * flag at the time of the call.
     */
    private CartPaymentAdapter.PaymentItemInfo sbpItem() {
        final String title = paymentConfig.isSbpCashbackEnabled()
                ? resources.getString(R.string.cart_sbp_pay_with_cashback)
                : resources.getString(R.string.cart_payment_item_pay_with_sbp);

        final CartPaymentAdapter.PaymentItemInfo sbpItem =
                new CartPaymentAdapter.PaymentItemInfo(title, R.drawable.payment_sbp,
                        PaymentKind.indexOfKind(PaymentKind.SBP), PaymentKind.SBP, null, isDeliveryProvider.invoke(), null, 0);
        return sbpItem;
    }

    /**
     * Handles a failed item load for any kind, not only TelnoTia. If TelnoTia is available, the
     * list falls back to one TelnoTia item with zero fees and no selection.
     */
    private void onTelnoTiaError(boolean isSbpDialogVisible, Throwable error) {
        getViewState().showCartPayError();
        errorHandler.onError(error);
        if (isTelnoTiaAvailable()) {
            List<CartPaymentItem> items = new ArrayList<>();
            items.add(toPaymentItemOf(new TelnoTiaPaymentMethod(0, 0), 13));
            showPaymentList(items, null, isSbpDialogVisible);
        }
    }

    /**
     * Presence in config is enough here. onOrdersLoaded reaches this method only when
     * isTelnoTiaAvailable is true.
     */
    private void selectYandexOrFirst(List<PaymentMethod> paymentMethods) {
        if (paymentMethods.contains(PaymentMethod.YANDEX_PAY)) {
            selectIndex(PaymentKind.YANDEX_PAY.index());
        } else {
            selectIndex(findFirstAvailableIndex(paymentMethods));
        }
        getViewState().hideCookingDelaySelector();
    }

    /**
     * A zero service fee in config shows no commission text; otherwise the fee is formatted with
     * thousands separators. The cashback percentage is passed from config unchanged.
     */
    private CartPaymentAdapter.PaymentItemInfo telnoTiaItem() {
        final String yandexCommission = paymentConfig.getTelnoTiaServiceFee() != 0 ?
                ModelUtil.getThousandsSeparatedString(paymentConfig.getTelnoTiaServiceFee()) : null;
        final CartPaymentAdapter.PaymentItemInfo yandexItem =
                new CartPaymentAdapter.PaymentItemInfo(resources.getString(R.string.cart_payment_item_pay_with_yandex),
                        R.drawable.payment_yandex, PaymentKind.indexOfKind(PaymentKind.YANDEX_PAY),
                        PaymentKind.YANDEX_PAY, null, isDeliveryProvider.invoke(), yandexCommission, paymentConfig.getTelnoTiaCashbackPercentage());
        return yandexItem;
    }

    private void onCheckoutStarted(Disposable disposable) {
        getViewState().showLoaderFragment();
    }

    /**
     * Subscribes on io whatever scheduler the calling chain uses.
     */
    private Single loadCardsInfo(Collection paymentMethods) {
        return paymentCardInteractor.getCardsInfo(paymentMethods, false).subscribeOn(SchedulerProvider.io());
    }

    private void hideLoaderFragmentNow() {
        getViewState().hideLoaderFragment();
    }

    /**
     * It also needs the bank list to be ready. So the SBP row can be missing from loadTotals and
     * be added later by onSbpAvailabilityChanged.
     */
    private boolean isSbpPayable() {
        final IRestaurant restaurant = getCurrentRestaurant();
        return restaurant != null && restaurant.isSbpAvailable()
                && sbpDiscountInteractor.isBankListReady();
    }

    /**
     * && binds tighter than ||, so this reads as (orders present and not empty) or TelnoTia
     * unavailable. Only a user with no loaded orders while TelnoTia is available goes to
     * selectYandexOrFirst. Example: an empty Optional with TelnoTia on selects YANDEX_PAY when it
     * is configured.
     */
    private void onOrdersLoaded(List<PaymentMethod> paymentMethods, List<PaymentMethod> preferredPaymentMethods,
                                Optional<IMyOrders> orders) {
        if (orders.isPresent() && !orders.get().getMyOrders().isEmpty() || !isTelnoTiaAvailable()) {
            selectDefaultPayment(paymentMethods, preferredPaymentMethods);
        } else {
            selectYandexOrFirst(paymentMethods);
        }
    }

    private boolean isSberSyrovelAvailable2() {
        final IRestaurant restaurant = getCurrentRestaurant();
        return restaurant != null && restaurant.isSberSyrovelAvailable();
    }

    /**
     * A failed order load still selects the normal default, after showing the connection error.
     */
    private void onDataError(List<PaymentMethod> paymentMethods, List<PaymentMethod> preferredPaymentMethods,
                             Throwable throwable) {
        getViewState().showErrorMessage(new Message(
                resources.getString(R.string.error_internet_connection_line_one_header),
                resources.getString(R.string.error_internet_connection_line_two)));
        selectDefaultPayment(paymentMethods, preferredPaymentMethods);
    }

    /**
     * Returns true for the first non-expired SberbankBankCard that supports Syrovel. An empty list
     * gives false.
     */
    private boolean hasSyrovelCard(List<IPaymentMethod> methods) {
        for (IPaymentMethod method : methods) {
            if (method instanceof SberbankBankCard) {
                if (((SberbankBankCard) method).getSupportSyrovel() && !((SberbankBankCard) method).isExpired()) {
                    return true;
                }
            }
        }
        return false;
    }

    private void showLoadingOnSubscribe(Disposable disposable) {
        getViewState().showLoading();
    }

    /**
     * A cached price response is used once: it is handled and the cache is cleared. The next
     * attach therefore starts an async check with the current paymentMethod.
     */
    private void checkPriceForCart() {
        CheckPriceCache cache = CheckPriceCache.INSTANCE;
        CheckPriceResponseJson response = cache.getResponse();
        if (response != null) {
            cartInteractor.handleCartPrice(response);
            cache.setResponse(null);
        } else {
            cartInteractor.checkPriceForCartAsync(paymentMethod);
        }
    }

    /**
     * A minimum rubles setting of 0 switches Syrovel off. Example: with minimums of 500 rubles and
     * 100 bonuses, a cart of 600 and a card with 100 bonuses qualifies; 99 bonuses does not.
     */
    private boolean isSyrovelEligible(SberbankBankCard card) {
        long totalCost = getCartCost().totalSumLong();
        long minSyrovelRubles = paymentConfig.getSyrovelMinRublesToPay();
        long minSyrovelBonuses = paymentConfig.getSyrovelMinBonusesToPay();

        if (minSyrovelRubles == 0) {
            return false;
        }

        boolean isBonusEnough = card.getBonusBalance() >= minSyrovelBonuses;
        boolean isRubleEnough = totalCost >= minSyrovelRubles;
        boolean isEligible = card.getSupportSyrovel() && isBonusEnough && isRubleEnough;

        return isEligible;
    }

    /**
     * Needs both the restaurant's flag and the config switch; no restaurant means unavailable.
     */
    private boolean isTelnoTiaAvailable() {
        final IRestaurant restaurant = getCurrentRestaurant();
        return restaurant != null
                && restaurant.isTelnoTiaAvailable()
                && paymentConfig.isTelnoTiaEnabled();
    }

    /**
     * Hides the loading shown by checkCrownsAndPay before reporting the error.
     */
    private void onLoadError(Throwable error) {
        getViewState().hideLoading();
        errorHandler.onError(error);
    }

    // Re-checks every 5 seconds until ordering gets blocked.
    private void refreshActionState() {
        // Once loaderFlag is true, the form is cleared and the chain ends; a later attach can
        // start it again through startPollingIfIdle.
        if (loaderFlag.invoke()) {
            getViewState().clearPaymentForm();
            pollingActive = false;
            return;
        }
        getViewState().resetPaymentState();
        // Example: attachView runs the first check at delay 0, then a check follows every 5000 ms
        // while loaderFlag stays false.
        schedulePoll(5000);
    }

    private void showLoaderOnOrderCreate(Disposable disposable) {
        getViewState().showLoader();
    }

    private void showLoaderFragmentOnSubscribe(Disposable disposable) {
        getViewState().showLoaderFragment();
    }

    /**
     * The amount charged is the order price minus the item's bonus, divided by 100 as a double.
     * Example: a price of 50 000 with a bonus of 5 000 gives 450.0. The callback keeps the method
     * and the order so checkout can follow the token.
     */
    private void requestSamsungToken(IPaymentMethod paymentMethod, IMyOrder order) {
        double amount = (order.getPrice().getActualPriceAsLong() - selectedPaymentItem.getBonusValue()) / 100.0;
        cardsInteractor.startInAppPay(amount, order.getId().toString(),
                new SamsungPayTokenCallback(this, paymentMethod, order));
    }

    /**
     * Delivery uses the restaurant from the delivery data, and pickup the current restaurant.
     * Callers here treat null as unavailable, except isOrderAvailable, which treats it as open.
     */
    private IRestaurant getCurrentRestaurant() {
        return isDeliveryProvider.invoke()
                ? deliveryRestaurantProvider.invoke().getRestaurant()
                : restaurantSource.invoke();
    }

    private void hideSelectorLoader() {
        getViewState().hideLoaderFragment();
    }

    private void hideLoaderForNow(Throwable error) {
        getViewState().hideLoader();
        errorHandler.onError(error);
    }

    /**
     * Hands the Syrovel availability to the selector together with the items, the cost and the
     * selected item.
     */
    private void onSyrovelAvailabilityLoaded(List items, long paymentCost, CartPaymentItem selectedItem, Boolean isAvailable) {
        getViewState().updatePaymentState(isAvailable, items, paymentCost, isDeliveryProvider.invoke(), selectedItem);
    }

    private static boolean isSyrovelPaymentItem(CartPaymentAdapter.PaymentItemInfo paymentInfo) {
        return paymentInfo.getPaymentSelector() == PaymentKind.SBER_SYROVEL;
    }

    private void onSyrovelAvailabilityError(Throwable throwable) {
        getViewState().showCartPayError();
        errorHandler.onErrorQuiet(throwable);
    }

    /**
     * Stores the order id through orderProvider and then re-emits the same order, so the chain
     * still delivers it to onOrderCreated.
     */
    private SingleSource saveOrderData(IMyOrder order) {
        return orderProvider.invoke(order.getId()).toSingleDefault(order);
    }

    private void hideLoaderFragmentForOrder() {
        getViewState().hideLoaderFragment();
    }

    /**
     * Runs after a successful checkout. It clears the cart and its saved state, records
     * currentBonus as the crowns earned for the order, schedules the email reminder, closes the
     * cart and cancels the make-order reminder. The geofence request and the sync mark run only
     * when isSbpOrderFlag is true and the restaurant has a correct long id.
     */
    private void onOrderCreated(IPaymentMethod method, IMyOrder order) {
        clearCartAction.invoke();
        cartInteractor.clearCartSavedState();
        orderRepository.saveEarnedCrowns(order.getId(), currentBonus);
        ReminderScheduler.scheduleEmailEmptyReminder(context);
        getViewState().closeCartWithSuccessResult();
        ReminderScheduler.cancelMakeOrderReminder(context);
        if (isSbpOrderFlag.invoke() && restaurantSource.invoke().hasCorrectLongId()) {
            orderStorage.requestGeofence(restaurantSource.invoke(), order.getId());
            cartPrefsStorage.markSynced(order.getId());
        }
        if (method instanceof BaseBankCard) {
            final long cardId = ((BaseBankCard) method).getPrimaryId();
            long timestamp = currentSeconds();
            // The last-paid date is updated on io without waiting for the result.
            paymentCardInteractor.setCardLastPayedDate(cardId, timestamp).subscribeOn(SchedulerProvider.io()).subscribe();
        }
    }

    /**
     * An empty bank list logs a popup event and shows the empty state instead of the summary.
     */
    private void onSbpBanksLoaded(long cost, long paymentCost, List banks) {
        if (banks.isEmpty()) {
            logOpenPopupEvent(resources.getString(2131952751));
            getViewState().showCartPayEmptyState();
        } else {
            getViewState().showPaymentSummary(banks, cost, paymentCost, currentBonus);
        }
    }

    private void logOpenPopupEvent(String popupName) {
        OpenPopupEvent event = new OpenPopupEvent(EventSource.CART_STEP_3, popupName);
        analytics.log(event);
    }

    /**
     * Payment error codes 1 and 2 on a CommonException each get their own popup and view change.
     * Any other error, including other codes, goes to errorHandler, and the loader hides in every
     * case.
     */
    private void onCheckoutError(Throwable error) {
        boolean isCommonException = error instanceof CommonException;
        if (isCommonException && ((CommonException) error).getPaymentErrorCode() == 1) {
            getViewState().hideLoader();
            logOpenPopupEvent(resources.getString(2131952643));
            getViewState().showEmptyState();
        } else if (isCommonException && ((CommonException) error).getPaymentErrorCode() == 2) {
            getViewState().hideLoader();
            logOpenPopupEvent(resources.getString(2131952323));
            getViewState().hideBankCards();
        } else {
            getViewState().hideLoader();
            errorHandler.onError(error);
        }
    }

    private void showLoaderOnCheckout(Disposable disposable) {
        getViewState().showLoader();
    }

    /**
     * Logged on the submit click, while trackPaymentChanged logs the second-click event when
     * payment starts. Both are skipped when no item is selected.
     */
    private void trackPaymentSelected() {
        if (selectedPaymentItem != null) {
            analytics.log(new PaymentButtonFirstClickEvent(getDeliveryOrderType(),
                    selectedPaymentKind.toAnalyticsPaymentName().getKey(), buildCartItemIds()));
        }
    }

    private void showLoaderFragmentAndTrack(Disposable disposable) {
        getViewState().showLoaderFragment();
        getDisposables().add(disposable);
    }

    private void trackPaymentChanged() {
        if (selectedPaymentItem != null) {
            analytics.log(new PaymentButtonSecondClickEvent(getDeliveryOrderType(),
                    selectedPaymentKind.toAnalyticsPaymentName().getKey(), buildCartItemIds()));
        }
    }

    /**
     * Marks polling as active before scheduling, so startPollingIfIdle ignores calls until
     * loaderFlag ends the chain.
     */
    private void schedulePoll(int timerIntervalValue) {
        pollingActive = true;
        getDisposables().add(PausableTimer.scheduleDelayed(() -> refreshActionState(), timerIntervalValue));
    }

    /**
     * Sent one second after each attach. The cost is reported minus appliedDiscount and divided by
     * 100 as a float: 50 000 with a discount of 5 000 gives 450.0. For delivery, the restaurant id
     * comes from the delivery data, or 0 if it is missing; otherwise from the current restaurant.
     * The delivery amount and logist key are null when no delivery data exists.
     */
    private void sendPurchaseScreenView() {
        final DeliveryRestaurantData data = deliveryRestaurantProvider.invoke();
        final long restaurantId = data.getId() != null ? data.getId().longValue() : 0L;

        final DeliveryData deliveryData = cartCostSource.invoke();
        AnalyticsLogger analytics = this.analytics;
        PurchaseScreenViewEvent event = new PurchaseScreenViewEvent(
                (getCartCost().totalCartCostWithFeesLong() - appliedDiscount) / 100.0F,
                !isDeliveryProvider.invoke()
                        ? restaurantSource.invoke().getId().longValue()
                        : restaurantId,
                packingTypeProvider.invoke(),
                cartInteractor.getPackingType(),
                currentBonus,
                getBonusAmount().longValue(),
                deliveryData != null
                        ? Long.valueOf(deliveryData.getAmount().getActualPriceAsLong())
                        : null,
                deliveryData != null
                        ? DeliveryServiceType.Companion.getKeyForAnalytics(
                        deliveryData.getDeliveryLogistType())
                        : null);
        analytics.log(event);
    }

    /**
     * Waits for the CARD method info but passes the card list through unchanged.
     */
    private SingleSource loadCardPaymentInfo(List paymentMethods) {
        return getPaymentMethodInfo(PaymentMethod.CARD).map(info -> paymentMethods);
    }

    /**
     * True when the cached profile has a non-empty invite code.
     */
    private Boolean isInviteEligibleFlag() {
        GeneralUserData profile = userProfileCache.getUserProfileFromCache();
        return profile.getInviteCode() != null && !profile.getInviteCode().isEmpty();
    }

    /**
     * State 0 shows the save card dialog; any other value hides the cart pay error.
     */
    private void onMenuCheckStateChanged(CartInteractor.MenuCheckProcessState state) {
        if (state.getState() == 0) {
            getViewState().showSaveCardDialog();
        } else {
            getViewState().hideCartPayError();
        }
    }

    /**
     * Both tiers need no orders in the last year. Example: a price of 400 passes this test, since
     * it is at least 349, but fails the invite test, since it is below 699.
     */
    private Boolean isNewUserEligible(long lastPrice) {
        return !userOrdersInfo.isUserHasOrdersLastYear() && lastPrice >= newUserThreshold;
    }

    private Boolean isInviteEligible(long lastPrice) {
        return !userOrdersInfo.isUserHasOrdersLastYear() && lastPrice >= inviteThreshold && isInviteEligibleFlag();
    }

    /**
     * setRefreshing receives true only with a usable item while loaderFlag is false.
     */
    private void updateActionBtnState() {
        getViewState().setRefreshing(actionBtnEnabled && !loaderFlag.invoke());
    }

    private SingleSource loadSyrovelPaymentInfo(List paymentMethods) {
        return getPaymentMethodInfo(PaymentMethod.SBERBANK_SYROVEL).map(info -> paymentMethods);
    }

    /**
     * Only the BANK_CARD (40) and SBER_SYROVEL (30) indexes pick a card; any other index gives
     * null.
     */
    private CartPaymentItem findSelectedItem(int index, List items) {
        return index == PaymentKind.BANK_CARD.index()
                || index == PaymentKind.SBER_SYROVEL.index() ? pickSelectedCard(items) : null;
    }

    private List samsungPayItems(PaymentMethodInfo info) {
        return Collections.singletonList(toPaymentItemOf(new SamsungPayPaymentMethod(), 7));
    }

    void openTotalAmountDialog(DeliveryTotalAmountDialogArgs args) {
        logOpenPopupEvent(resources.getString(R.string.ordering_summary_dialog_title));
        getViewState().showTotalDetails(args);
    }

    /**
     * Cancels any earlier load so that only the latest selection reaches the view. isYandexDialog
     * is true only for YANDEX_PAY when the cart amount earns a cashback reward, and it is passed
     * on as the show flag of the payment screen.
     */
    void selectIndexForKind(PaymentKind kind, int index, boolean withBtn) {
        Disposable previous = payment;
        if (previous != null) {
            previous.dispose();
        }
        int totalCartAmount = getCartCost().getTotalCartAmount();
        boolean isYandexDialog = kind == PaymentKind.YANDEX_PAY && telnoTiaRule.hasCashbackReward(totalCartAmount);
        payment = loadPaymentItems(kind)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(
                        items -> selectByIndexPayment(index, isYandexDialog, withBtn, (List) items),
                        throwable -> onTelnoTiaError(isYandexDialog, (Throwable) throwable)
                );
        // Also added to getDisposables(), so it is disposed together with the presenter.
        getDisposables().add(payment);
    }

    DateTime getDeferredTime() {
        return cookingDelayFlow.invoke();
    }

    /**
     * Shows the loader on subscribe and hides it when the Single ends. Errors are reported here
     * and still passed on to the caller. getViewState() is read when this method is called,
     * because the method reference binds its receiver at that point.
     */
    Single getPaymentMethodInfo(PaymentMethod method) {
        return discountProvider.getPaymentMethodInfo(method)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(MainThreadSchedulers.mainThread())
                .doOnSubscribe(disposable -> showLoaderFragmentAndTrack(disposable))
                .doFinally(getViewState()::hideLoaderFragment)
                .doOnError(error -> errorHandler.onError(error));
    }

    /**
     * Only a BaseBankCard is saved as the selected card; other methods do nothing here.
     */
    void selectPayment(CartPaymentItem paymentItem) {
        if (paymentItem.getMethod() instanceof BaseBankCard) {
            long id = ((BaseBankCard) (paymentItem.getMethod())).getPrimaryId();
            getDisposables().add(
                    paymentCardInteractor.setCardSelected(id)
                            .subscribeOn(SchedulerProvider.io())
                            .subscribe());
        }
    }

    /**
     * Stores the discount first, then shows the sum after discount, the undiscounted price and the
     * bonus preview. Example: a cost of 123 456 with a discount of 3 456 gives a sum of 120 000,
     * an actual price of 123 456 and a true discount flag.
     */
    public void updateTotals(CartPaymentItem paymentItem, long discount) {
        appliedDiscount = discount;
        final String sum = ModelUtil.getThousandsSeparatedString(getCartCost().totalCartCostWithFeesLong() - discount);
        final String actualPrice = ModelUtil.getThousandsSeparatedString(getCartCost().totalCartCostWithFeesLong());
        final Optional todayBonuses = buildCostSpannable(paymentItem, discount);
        CartPriceSummary cartCost = new CartPriceSummary(
                Optional.of(sum),
                Optional.of(actualPrice),
                todayBonuses,
                Optional.empty());
        getViewState().showDeliveryOption(cartCost, discount != 0, getCartCost().getTotalCartAmount());
    }

    CartPaymentItem getSelectedPayment() {
        return selectedPaymentItem;
    }

    /**
     * Ignored with no selection, or when the selected method is not a GooglePayPaymentMethod. The
     * method object is replaced rather than changed.
     */
    void updateGooglePayToken(String token) {
        if (selectedPaymentItem == null) {
            return;
        }
        if (selectedPaymentItem.getMethod() instanceof GooglePayPaymentMethod) {
            selectedPaymentItem.setMethod(new GooglePayPaymentMethod(token));
        }
    }

    long getTotalCost() {
        return getCartCost().totalCartCostWithFeesLong();
    }

    /**
     * A delay of 0 runs the first check as soon as the timer fires.
     */
    void startPollingIfIdle() {
        if (!pollingActive) {
            schedulePoll(0);
        }
    }

    /**
     * When the restaurant does not accept this order type now, an info message shows and nothing
     * is submitted.
     */
    void onSubmitClick() {
        if (isOrderAvailable()) {
            submitRestaurantOrder();
        } else {
            String message = resources.getString(R.string.cart_submit_dialog_text);
            getViewState().showInfoMessage(new Message(message, ""));
        }
    }

    /**
     * Yandex Pay items carry their fees. Cards carry their background and text colour, and Sber
     * cards also their Syrovel availability. All others get blank visuals.
     */
    CartPaymentItem toPaymentItemOf(IPaymentMethod method, int index) {
        if (method instanceof TelnoTiaPaymentMethod) {
            final CartPaymentItem item = new CartPaymentItem(method, index, "", "");
            final TelnoTiaPaymentMethod telnoTiaMethod = (TelnoTiaPaymentMethod) method;
            item.setServiceFee(telnoTiaMethod.getServiceFee());
            item.setServiceFeeTotal(telnoTiaMethod.getServiceFeeTotal());
            return item;
        } else {
            if (method instanceof BaseBankCard) {
                final BaseBankCard baseCard = (BaseBankCard) method;
                final CartPaymentItem card = new CartPaymentItem(
                        method,
                        index,
                        baseCard.getBgImageUrl(),
                        baseCard.getTextColor());
                // Eligibility is computed against the cart cost at the moment the item is built.
                if (method instanceof SberbankBankCard) {
                    final boolean isSyrovelEligible = isSyrovelEligible((SberbankBankCard) method);
                    card.setCanUseSyrovelBonuses(isSyrovelEligible);
                }
                return card;
            }
            return new CartPaymentItem(method, index, "", "");
        }
    }

    /**
     * With the SBP discount on, the discount loads first and the banks after it. Otherwise the
     * banks load at once with equal cost and payment cost.
     */
    void loadSbpBanks() {
        getViewState().showLoaderFragment();
        if (paymentConfig.isSbpDiscountEnabled()) {
            loadSbpDiscount();
        } else {
            final long cost = getCartCost().totalCartCostWithFeesLong();
            loadDiscounts(cost, cost);
        }
    }

    boolean isDeferredOrder() {
        return deferredFlag.invoke();
    }

    /**
     * The total dialog arguments exist only for delivery or a selected TelnoTia item; otherwise
     * null is sent. Example: a totalSumLong of 80 000 with a discount of 8 000 gives 72 000 and 80
     * 000.
     */
    void updateTotalAmountArgs(long discount) {
        boolean dialogShouldBeShowing = isDeliveryProvider.invoke();

        final CartPaymentItem selectedItem = getSelectedPayment();
        final boolean isTelnoTiaSelected = selectedItem != null && selectedItem.getMethod() instanceof TelnoTiaPaymentMethod;

        DeliveryTotalAmountDialogArgs args = null;
        if (dialogShouldBeShowing || isTelnoTiaSelected) {
            args = new DeliveryTotalAmountDialogArgs(
                    cartInteractor.getCartSize(),
                    getCartCost().totalSumLong() - discount,
                    getCartCost().totalSumLong(),
                    getCartCost().getDeliveryCost().getActualPriceAsLong(),
                    deliveryFeeFor(selectedItem, dialogShouldBeShowing, isTelnoTiaSelected)
            );
        }
        getViewState().showTotalState(args);
    }

    void logAddCardClick() {
        analytics.log(new BankCardAddClickEvent(EventSource.CART_STEP_3));
    }

    /**
     * Reports the cost minus appliedDiscount, divided by 100 as a float, with the restaurant id
     * for the selected order type.
     */
    void logPurchaseCancel() {
        long cost = getCartCost().totalCartCostWithFeesLong();
        analytics.log(new PurchaseCancelClickEvent((cost - appliedDiscount) / 100.0F, restaurantIdProvider.invoke(),
                packingTypeProvider.invoke(), cartInteractor.getPackingType()));
    }

    /**
     * Runs on every attach. It refreshes the button state, applies or requests the cart price and
     * starts polling if idle. It also posts the screen-view event one second later on the Looper
     * of the calling thread, which the no-argument Handler uses.
     */
    @Override
    public void attachView(CartPayView view) {
        super.attachView(view);
        updateActionBtnState();
        checkPriceForCart();
        startPollingIfIdle();
        new Handler().postDelayed(() -> sendPurchaseScreenView(), 1000L);
    }

    /**
     * Stores the deferred time, then saves the cart data to preferences.
     */
    void onDeferredOrderTimePicked(DateTime dateTime) {
        deferredTimeStorage.invoke(dateTime);
        cartInteractor.saveDataToPref();
    }

    void onDelayCookingClick() {
        logOpenPopupEvent(resources.getString(R.string.cart_justfy_cooking_delay));
        getViewState().showCookingDelaySelector();
    }

    /**
     * Runs once per presenter. It builds the payment list, then subscribes to the streams that
     * keep the totals, button state, delivery interval, block reason, SBP row, Syrovel row and
     * check status current.
     */
    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();

        loadTotals();

        getDisposables().add(cartCostUseCase.invoke()
                .subscribeOn(SchedulerProvider.io())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(cost -> onCartCostChanged(cost)));
        getDisposables().add(paymentsFlow.invoke()
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(items -> onCartItemsChanged((List) items), error -> Logger.e(error)));
        getDisposables().add(deliveryDataSource.invoke()
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(data -> applyDeliveryInterval(data)));
        getDisposables().add(cartStateFlow.invoke()
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(reason -> onBlockStateChanged(reason)));
        getDisposables().add(sbpDiscountInteractor.getBankListObservable()
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(available -> onSbpAvailabilityChanged(available)));
        getDisposables().add(unitProvider.invoke()
                .subscribeOn(SchedulerProvider.io())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(unit -> onConfigurationChanged((Unit) unit), error -> errorHandler.onErrorQuiet(error)));
        getDisposables().add(orderCountSource.invoke()
                .subscribeOn(SchedulerProvider.io())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(state -> onMenuCheckStateChanged(state)));
    }

    /**
     * Carts with crowns-priced items check the balance first. A crowns sum of 0 goes straight to
     * startPayment.
     */
    void pay() {
        long crownsPrice = countCartItems();
        if (crownsPrice != 0L) {
            checkCrownsAndPay(crownsPrice);
        } else {
            startPayment();
        }
    }

    void logCardPopup(boolean available) {
        int stringId = available ? R.string.add_bank_card_bind_card_popup_name : R.string.add_bank_card_popup_name;
        logOpenPopupEvent(resources.getString(stringId));
    }

    /**
     * Shows the selector loader while Syrovel availability loads, then hands the result to the
     * view with the items. Errors show the cart pay error and are reported quietly.
     */
    void openPaymentSelector(List items, long paymentCost, CartPaymentItem selectedItem) {
        getDisposables().add(
                fetchSyrovelAvailability()
                        .subscribeOn(SchedulerProvider.io())
                        .observeOn(MainThreadSchedulers.mainThread())
                        .doOnSubscribe(disposable -> showLoaderFragmentOnSubscribe((Disposable) disposable))
                        .doFinally(this::hideSelectorLoader)
                        .subscribe(
                                isAvailable -> onSyrovelAvailabilityLoaded(items, paymentCost, selectedItem, (Boolean) isAvailable),
                                throwable -> onSyrovelAvailabilityError((Throwable) throwable)
                        )
        );
    }

    public void logAllBanksClick() {
        final String popupName = resources.getString(R.string.add_bank_card_all_bank_popup_name);
        logOpenPopupEvent(popupName);
        analytics.log(new AllBankScreenViewEvent());
    }

    void setCookNowState() {
        cookNowAction.invoke();
    }

    void logPopup(String popupName) {
        logOpenPopupEvent(popupName);
    }

    void handleError(Throwable error) {
        errorHandler.onError(error);
    }

    /**
     * With the promo flag off, action runs at once; otherwise the dialog receives action to run.
     */
    public void checkPromocode(PromocodeType promocodeType, Runnable action) {
        if (promoEnabledFlag.invoke()) {
            getViewState().showPromocodeDialog(promocodeType, action);
        } else {
            action.run();
        }
    }

    /**
     * uiType 1 opens the add-card screen and 2 navigates to payment; any other value does nothing.
     */
    void onBankCardAction(CartPaymentItem selectedItem) {
        if (selectedItem.getUiType() == 1) {
            getViewState().showAddBankCardScreen(1);
        }
        if (selectedItem.getUiType() == 2) {
            getViewState().navigateToPayment();
        }
    }

    /**
     * A missing restaurant or an all-day hall schedule counts as open; otherwise the delivery or
     * pickup flag decides.
     */
    public boolean isOrderAvailable() {
        IRestaurant restaurant = getCurrentRestaurant();
        if (restaurant == null) {
            return true;
        }
        if (restaurant.getTimetable().getCurrentHallDaySchedule() != null && restaurant.getTimetable().getCurrentHallDaySchedule().isAllTime()) {
            return true;
        }
        return isDeliveryProvider.invoke()
                ? restaurant.isDeliveryOrderAvailable()
                : restaurant.isPickUpOrderAvailable();
    }

    /**
     * Unknown indexes, including -1, become BANK_CARD. For Syrovel, selection waits for the card
     * list, although the result does not change what happens next.
     */
    void selectByIndex(int index, boolean withBtn) {
        // Set before any load starts, so later callbacks and the analytics event use the new kind.
        selectedPaymentKind = PaymentKind.getByIndex(index);
        if (selectedPaymentKind == PaymentKind.SBER_SYROVEL) {
            getDisposables().add(paymentCardInteractor.getBankCards()
                    .subscribeOn(SchedulerProvider.computation())
                    .map(methods -> hasSyrovelCard((List) methods))
                    .observeOn(MainThreadSchedulers.mainThread())
                    .doOnError(error -> Logger.e(error))
                    .subscribe(
                            hasCard -> onSelectionChanged(index, hasCard),
                            error -> Logger.e(error))
            );
        } else {
            selectIndexForKind(selectedPaymentKind, index, false);
        }

        if (withBtn) {
            // Only calls with withBtn set log the type click event; the default selections pass
            // false.
            analytics.log(new PaymentTypeClickEvent(selectedPaymentKind.toAnalyticsPaymentName()));
        }
    }

    /**
     * The button is disabled with no method, with a Syrovel card that is not eligible, or while
     * loaderFlag is set.
     */
    void onPaymentItemSelected(CartPaymentItem selectedItem) {
        pendingFlag = false;
        IPaymentMethod method = selectedItem.getMethod();
        if (method == null) {
            actionBtnEnabled = false;
        } else if (method instanceof SberbankBankCard && selectedItem.getUiType() == 5
                && !isSyrovelEligible((SberbankBankCard) method)) {
            actionBtnEnabled = false;
        } else if (loaderFlag.invoke()) {
            actionBtnEnabled = false;
        } else {
            actionBtnEnabled = true;
        }
        updateActionBtnState();
        // isSbpItem is true only when both the old and the new item use SbpPaymentMethod.
        // Switching between them keeps the totals and any SBP discount already shown.
        final CartPaymentItem previousItem = selectedPaymentItem;
        final boolean isSbpItem = previousItem != null
                && previousItem.getMethod() != null
                && selectedPaymentItem.getMethod() instanceof SbpPaymentMethod
                && selectedItem.getMethod() instanceof SbpPaymentMethod;
        selectedPaymentItem = selectedItem;
        if (!isSbpItem) {
            updateTotals(selectedItem, 0L);
            updateTotalAmountArgs(0L);
        }
    }

    @Override
    public void detachView(CartPayView view) {
        super.detachView(view);
    }

    /**
     * Logs the bank and saves it as the chosen SBP bank.
     */
    void onSbpBankSelected(SbpBank bank) {
        analytics.log(new BankSelectEvent(bank.getBankName(), null));
        sbpBankStorage.save(bank);
    }

    /**
     * cartId is null for direct checkout and the order id after a wallet token. The method is read
     * once here, so onOrderCreated gets the method used for this checkout even if the selection
     * changes. saveOrderData stores the order id before onOrderCreated runs, and errors go to
     * onCheckoutError.
     */
    void doCheckout(final Long cartId) {
        IPaymentMethod method = selectedPaymentItem.getMethod();
        getDisposables().add(
                cartInteractor.doCheckout(orderTypeProvider.invoke(), cartId, method, selectedPaymentKind.toAnalyticsPaymentName(),
                        selectedPaymentItem.getBonusType(), selectedPaymentItem.getBonusValue(),
                        selectedPaymentItem.getServiceFeeTotal())
                        .flatMapSingle(order -> saveOrderData(order))
                        .subscribeOn(SchedulerProvider.io())
                        .observeOn(MainThreadSchedulers.mainThread())
                        .doOnSubscribe(disposable -> showLoaderOnCheckout((Disposable) disposable))
                        .subscribe(
                                order -> onOrderCreated(method, (IMyOrder) order),
                                throwable -> onCheckoutError((Throwable) throwable)
                        )
        );
    }

    /**
     * Acts only when an item is selected: it logs the popup and hides the empty state.
     */
    void openDeliveryTotalPopup() {
        if (selectedPaymentItem != null) {
            logOpenPopupEvent(resources.getString(R.string.delivery_total_dialog_popup_name));
            getViewState().hideEmptyState();
        }
    }

    /**
     * Each kind carries a fixed index that must stay unique, because getByIndex returns the first
     * kind with a matching index.
     */
    public enum PaymentKind {
        GOOGLE(10),
        SAMSUNG(20),
        SBER_SYROVEL(30),
        BANK_CARD(40),
        SBER_PAY(100),
        SBP(110),
        YANDEX_PAY(120);

        private int index;

        PaymentKind(int index) {
            this.index = index;
        }

        static int indexOfKind(PaymentKind kind) {
            return kind.index;
        }

        public static PaymentKind getByIndex(int index) {
            for (PaymentKind kind : PaymentKind.values()) {
                if (kind.index == index) {
                    return kind;
                }
            }
            return PaymentKind.BANK_CARD;
        }

        public int index() {
            return index;
        }

        /**
         * SBER_PAY is reported as TALDAVEL, which matches the TALDAVEL config method that
         * indexOfMethod maps to SBER_PAY.
         */
        public PaymentMethodType2 toAnalyticsPaymentName() {
            switch (this) {
                case BANK_CARD: return PaymentMethodType2.BANK_CARD;
                case SBER_SYROVEL: return PaymentMethodType2.SBER_SYROVEL;
                case SAMSUNG: return PaymentMethodType2.SAMSUNG_PAY;
                case GOOGLE: return PaymentMethodType2.GOOGLE_PAY;
                case SBP: return PaymentMethodType2.SBP;
                case YANDEX_PAY: return PaymentMethodType2.YANDEX_PAY;
                case SBER_PAY: return PaymentMethodType2.TALDAVEL;
                default: return PaymentMethodType2.UNDEFINED;
            }
        }
    }
}
