/*
 * Drives the payment step of a three-step basket: it loads the user's payment methods, builds the
 * selector row and the items of the chosen section, checks the chosen method, and runs order
 * checkout. On first attach it subscribes to payment methods, menu-check results and delivery
 * updates from BasketInteractor. Every attach resets the menu flag, requests a price check, starts
 * the deferred-time poll and refreshes card info. The pay button is enabled only when
 * isActionBtnChecked, set by onPaymentSelect, and isMenuChecked, set by the menu-check stream, are
 * both true. Payment starts from startPaymentProcess (opening-hours check, then the submit popup)
 * and from checkCrownsAndProceedPayment, which checks the crown balance before processPayment.
 * processPayment ends in doCheckout, and for SamsungPayPaymentMethod it first creates an order and
 * pays inside it.
 */
package ru.welnonix.mvp.presenter.basket_three_steps;

import android.text.SpannableString;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import moxy.InjectViewState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joda.time.DateTime;
import org.joda.time.Seconds;
import org.joda.time.base.AbstractInstant;

import ru.welnonix.App;
import ru.welnonix.R;
import ru.welnonix.checkout.ui.custom_aux_view.PaymentsUIWrapper;
import ru.welnonix.domain.model.address.Coordinates;
import ru.welnonix.data.repository.repository_impl.NewMenuManager;
import ru.welnonix.data.repository.repository_impl.NewRestaurantRepository;
import ru.welnonix.data.repository.repository_interface.PrefsRepository;
import ru.welnonix.data.room_db.entity.analytics.upsale.UpSaleEntity;
import ru.welnonix.domain.interactor.MenuDeliveryInteractor;
import ru.welnonix.domain.interactor.address.DeliveryAddressInteractor;
import ru.welnonix.domain.interactor.payment.LoyalityBonusInteractor;
import ru.welnonix.domain.interactor.payment.PaymentCardInteractor;
import ru.welnonix.domain.interactor.payment.PaymentInteractor;
import samsungpay.PaymentSettings;
import ru.welnonix.domain.model.payment.BaseBankCard;
import ru.welnonix.domain.model.payment.IPaymentMethod;
import ru.welnonix.domain.model.payment.bonuscard.IBonusCard;
import ru.welnonix.domain.model.payment.bonuscard.MindBoxCard;
import ru.welnonix.domain.model.payment.bonuscard.PlusTechCard;
import ru.welnonix.domain.model.payment.googlepay.GooglePayPaymentMethod;
import ru.welnonix.domain.model.payment.samsungpay.SamsungPayPaymentMethod;
import ru.welnonix.domain.model.payment.vtb.VTBPaymentMethod;
import ru.welnonix.domain.model.payment.sberbank.SberbankBankCard;
import ru.welnonix.domain.model.payment.sberbank.SberbankClient;
import ru.welnonix.domain.model.payment.yandex.YandexKassaBankCard;
import ru.welnonix.mvp.model.model_interface.GeofencesModel;
import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.model.analytics.analytics_impl.AnalyticsUpSaleOrderEvent;
import ru.welnonix.model.analytics.analytics_impl.event.AnalyticsEvent;
import ru.welnonix.model.analytics.analytics_impl.event.ClickEvent;
import ru.welnonix.model.analytics.analytics_impl.event.TapButtonEvent;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsEvent;
import ru.welnonix.model.api.AdapterKingClubItem;
import ru.welnonix.model.api.api_impl.LongId;
import ru.welnonix.model.api.api_impl.OrderDiscount;
import ru.welnonix.model.api.api_impl.UserDeliveryAddress;
import ru.welnonix.domain.model.profile.BonusCardStatus;
import ru.welnonix.model.api.api_interface.BonusType;
import ru.welnonix.model.api.api_interface.IDish;
import ru.welnonix.model.api.api_interface.IMyOrder;
import ru.welnonix.model.api.api_interface.IRestaurant;
import ru.welnonix.model.api.api_interface.IUserInfo;
import ru.welnonix.model.configuration.configuration_impl.BurgerConf;
import ru.welnonix.model.other.DeliveryOrderType;
import ru.welnonix.mvp.base.BasePresenter;
import ru.welnonix.mvp.model.model_impl.UserModel;
import ru.welnonix.mvp.view.basket_three_step.BasketPaymentView;
import ru.welnonix.presentation.error.handler.AppErrorHandler;
import ru.welnonix.presentation.error.handler.YandexKassaErrorHandler;
import ru.welnonix.refactor.interactor.BasketInteractor;
import ru.welnonix.refactor.tmp.Pair;
import ru.welnonix.refactor.tmp.order.BasketItem;
import ru.welnonix.refactor.tmp.order.IBasketItem;
import ru.welnonix.refactor.tmp.repository.wrapper.BasketItemWrapper;
import ru.welnonix.refactor.tmp.repository.wrapper.DeliveryData2;
import ru.welnonix.ui.adapter.basket_three_steps.BasketPaymentAdapter;
import ru.welnonix.ui.fragment.basket_three_step.pay.BasketPriceModel;
import ru.welnonix.util.BroadcastUtil;
import ru.welnonix.util.DateUtil;
import ru.welnonix.util.Logger2;
import ru.welnonix.util.ModelUtil;
import ru.welnonix.util.Optional;
import ru.welnonix.util.RxUtil;
import ru.welnonix.util.exception.NoUserInfoException;
import ru.welnonix.common.error.exception.NotEnoughCrownsException;

@InjectViewState
public class BasketPayStepPresenter extends BasePresenter<BasketPaymentView> {

    private static final String TAG = "BasketPayStepPresenter";

    // Minimum lead time in milliseconds between the deferred order time and the current time
    public static final int THREE_MINUTES_MILLIS = 3 * 60 * 1000;
    /**
     * Also the delay between successive checkDeferredOrderTime runs; the first run started by
     * startCheckingOrder uses a delay of 0 instead.
     */
    private static final int TIME_CORRECTNESS_CHECK_MS = 5000; // Interval between deferred order time checks

    /**
     * Minutes from now to the start and end of the delivery window, as read by showDeliverySubmit.
     * It stays (0, 0) until onDeliveryUpdated receives both ends, which gives a window from now to
     * now.
     */
    private Pair<Integer, Integer> deliveryInterval = new Pair<>(0, 0);
    /**
     * Set before each scheduled check and cleared only when the time is found incorrect, so a
     * startCheckingOrder call on every attach does not stack a second polling chain; volatile
     * makes the write visible across threads.
     */
    private volatile boolean mIsTimeCorrectnessCheckRunning;

    /**
     * Toggled by showPaymentSubmit for EBONUSES payments so the plain submit and the mixed
     * selection alternate; onPaymentSelect resets it to false on every new selection.
     */
    private boolean paymentSumbitWasShownWithMixed = false; // Indicate was payment submit showed with MIXED type before exits

    /**
     * False after each attach until the menu-check stream emits; one half of the pay-button
     * condition in updateActionBtnState.
     */
    private boolean isMenuChecked = false;
    /**
     * Result of checking the selected payment item in onPaymentSelect; the other half of the
     * pay-button condition.
     */
    private boolean isActionBtnChecked = false;

    @Inject
    LoyalityBonusInteractor loyaltyInteractor;
    @Inject
    ResourceManager resourceManager;
    @Inject
    AppErrorHandler errorHandler;
    @Inject
    UserModel userModel;
    @Inject
    NewRestaurantRepository newRestaurantRepository;
    @Inject
    IAnalyticsCommander analytics;
    @Inject
    PrefsRepository prefsRepository;
    @Inject
    MenuDeliveryInteractor menuDeliveryInteractor;
    @Inject
    GeofencesModel geofencesModel;
    @Inject
    YandexKassaErrorHandler yandexKassaErrorHandler;
    @Inject
    DeliveryAddressInteractor deliveryAddressInteractor;
    @Inject
    PaymentCardInteractor paymentCardInteractor;
    @Inject
    PaymentSettings paymentStatusInteractor;
    @Inject
    PaymentInteractor paymentInteractor;
    @Inject
    NewMenuManager newMenuManager;
    /**
     * Holds the basket state this presenter reads and writes: the selected PaymentsUIWrapper,
     * totals, delivery cost, deferred time, order creation and checkout.
     */
    @Inject
    BasketInteractor basketInteractor;

    public BasketPayStepPresenter() {
        App.getAppComponent().inject(this);
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();

        // Send syrovel availability status to view
        getDisposables().add(paymentInteractor.getPaymentMethods().subscribeOn(Schedulers.computation())
                .map(methods -> updateBonusesAndCheckSyrovel(methods))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showLocalLoaderOnStart(disposable))
                .doOnComplete(() -> hideLocalLoaderOnComplete())
                .doOnError(Logger2.Companion::e)
                .subscribe(isSyrovelExists -> onPaymentInfoReady(isSyrovelExists), Logger2.Companion::e));

        // Enable the pay button once the basket has been checked against the menu
        getDisposables().add(basketInteractor.getUpdateBasketItemStatusSubjectOnMenuCheck()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(menuItems -> onMenuChecked(menuItems), Logger2.Companion::e));

        // Update delivery cost and delivery interval
        getDisposables().add(basketInteractor.getUpdateBasketDeliverySubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(deliveryData -> onDeliveryUpdated(deliveryData))
        );
    }

    @Override
    public void attachView(BasketPaymentView view) {
        super.attachView(view);
        errorHandler.attachView(view);
        yandexKassaErrorHandler.attachView(view);
        isMenuChecked = false;
        updateActionBtnState();
        basketInteractor.checkPriceForBasketAsync();
        startCheckingOrder();
        updateCardsInfo();
    }

    @Override
    public void detachView(BasketPaymentView view) {
        super.detachView(view);
        errorHandler.detachView(view);
        yandexKassaErrorHandler.detachView(view);
    }

    /**
     * The balance must cover bonusMinSum and the basket total with fees must cover bonusMinSum
     * plus realMinSum; for pickup realMinSum is 0. Delivery example with minBonus 50, min sum 100,
     * minReal 20, onlyReal on and delivery cost 200: bonusMinSum stays 50 because the cost is
     * positive, realMinSum becomes 220, so the balance needs 50 and the total 270. With cost 0
     * they would be 150 and 20, so the balance needs 150 and the total 170.
     */
    private boolean isBonusCardValid(MindBoxCard card) {
        long bonusMinSum = BurgerConf.get().getMindboxMinSum();
        long realMinSum = 0;
        if (basketInteractor.isDelivery()) {
            bonusMinSum = BurgerConf.get().getMindboxDeliverySettings().minBonus;
            // A delivery cost of zero or less adds the general minimum on top of the delivery
            // bonus minimum.
            if (basketInteractor.getDeliveryCost().getActualPriceAsLong() <= 0) {
                bonusMinSum += BurgerConf.get().getMindboxMinSum();
            }
            realMinSum = BurgerConf.get().getMindboxDeliverySettings().minReal;

            // onlyReal makes the delivery cost count toward realMinSum.
            if (BurgerConf.get().getMindboxDeliverySettings().onlyReal) {
                realMinSum += basketInteractor.getDeliveryCost().getActualPriceAsLong();
            }
        }

        boolean bonusEnough = card.getBalance().getActualPriceAsLong() >= bonusMinSum;
        boolean realEnough = (bonusMinSum + realMinSum) <= basketInteractor.getTotalBasketPriceWithFees().getActualPriceAsLong();
        return bonusEnough && realEnough;
    }

    // Checks whether there is a non-expired Sberbank card that supports SYROVEL
    private boolean isSyrovelExists(List<IPaymentMethod> methods) {
        // An empty list yields false. Expired cards and cards without SYROVEL support never count.
        for (IPaymentMethod m : methods) {
            if (m instanceof SberbankBankCard && ((SberbankBankCard) m).getSupportSyrovel() && !((SberbankBankCard) m).isExpired()) {
                return true;
            }
        }
        return false;
    }

    // Refresh Sberbank cards info when a SYROVEL card exists.
    // Method running in background.
    private void updateCardsInfo() {
        // The filter drops the emission when no SYROVEL card exists. The loader is still shown on
        // subscribe and hidden in doFinally, so it also flashes in that case.
        getDisposables().add(
                paymentInteractor.getPaymentMethods().subscribeOn(Schedulers.computation())
                        .filter(methods -> isSyrovelExists(methods))
                        .concatMap(methods -> getSberbankCardsInfo(methods))
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> showCardsLoaderOnSubscribe(disposable))
                        .doFinally(() -> hideCardsLoader()).doOnError(Logger2.Companion::e)
                        .subscribe(methods -> onCardsInfoLoaded(methods), Logger2.Companion::e)
        );
    }

    /**
     * The flag is set before scheduling, so a startCheckingOrder call during the delay is ignored;
     * the pending check is tracked in the shared disposables.
     */
    private void checkCorrectnessDeferredOrderTimeWithDelay(int delayInterval) {
        mIsTimeCorrectnessCheckRunning = true;
        getDisposables().add(RxUtil.runAfterDelay(
                () -> checkDeferredOrderTime(), delayInterval));
    }

    /**
     * Starts periodic checking of the deferred order time unless it is already running.
     */
    public void startCheckingOrder() {
        if (!mIsTimeCorrectnessCheckRunning) {
            checkCorrectnessDeferredOrderTimeWithDelay(0);
        }
    }

    /**
     * Delayed running method.
     * Shows the deferred time error or, while the time is valid, schedules the next check
     */
    private void checkDeferredOrderTime() {
        // Once an incorrect time is found the chain stops and the flag drops, so the next
        // startCheckingOrder, for example on attach, can begin a new chain.
        if (isDeferredTimeIncorrect()) {
            getViewState().showDeferredOrderTimeError();
            mIsTimeCorrectnessCheckRunning = false;
        } else {
            getViewState().closeDeferredOrderTimeError();
            checkCorrectnessDeferredOrderTimeWithDelay(TIME_CORRECTNESS_CHECK_MS);
        }
    }

    /**
     * Check is difference between deferred order timer and current time less than THREE_MINUTES_MILLIS millis
     *
     * @return check result
     */
    private boolean isDeferredTimeIncorrect() {
        // Outside the deferred state the result is false. Example: deferred time 12:10:00 and now
        // 12:07:30; 12:10:00 minus three minutes is 12:07:00, which is before now, so the time is
        // incorrect. At 12:06:59 it would still pass.
        return isDeferredOrderState() &&
                getDeferredOrderTime().getMillis() - THREE_MINUTES_MILLIS < DateTime.now().getMillis();
    }

    public DateTime getDeferredOrderTime() {
        return basketInteractor.getDeferredOrderTime();
    }

    public boolean isDeferredOrderState() {
        return basketInteractor.isDeferredOrderState();
    }

    /**
     * Choosing later in the add-card popup removes the selected YandexKassaBankCard the same way
     * as adding a new card, but without opening the add-card screen.
     */
    public void onLaterAddCardClick() {
        deleteCurrentMethod();
    }

    /**
     * Highlights the section at once, then builds its items on the io scheduler and hands them to
     * showSelectedPaymentType on the main thread; a failure goes to onPaymentUiError.
     */
    public void preparePaymentSelection(PaymentSelector selector, int selectorIndex) {
        getViewState().changePaymentTypeSelection(selectorIndex);

        getDisposables().add(getPaymentUIWrapper(selector)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> showSelectedPaymentType(selector, t),
                        err -> onPaymentUiError(err)));
    }

    /**
     * Stores the picked time in the basket and persists it; the running poll reads it through
     * basketInteractor at its next run.
     */
    public void onDeferredOrderTimePicked(DateTime selectedDeferredTime) {
        basketInteractor.setDeferredOrderState(selectedDeferredTime);
        basketInteractor.saveDataToPref();
    }

    /**
     * A crown total of 0 starts payment directly. Otherwise the balance is checked first: items
     * costing 200 and 300 crowns give 500, which the active bonus card must cover in
     * proceedCrownCheckAndPayment.
     */
    public void checkCrownsAndProceedPayment() {
        long totalCostForOrder = getTotalCoronasPriceForOrder();

        if (totalCostForOrder != 0) {
            proceedCrownCheckAndPayment(totalCostForOrder);
        } else {
            processPayment();
        }
    }

    /**
     * Sums getCrownsPrice over every basket wrapper; an empty basket gives 0.
     */
    private long getTotalCoronasPriceForOrder() {
        long totalCoronasPrice = 0;

        for (BasketItemWrapper basketItemWrapper : basketInteractor.getBasketUIWrappers()) {
            totalCoronasPrice += basketItemWrapper.getCrownsPrice();
        }

        return totalCoronasPrice;
    }

    /**
     * Reads the mode from MenuDeliveryInteractor, while several checks in this class read
     * basketInteractor.isDelivery instead.
     */
    public boolean isDelivery() {
        return menuDeliveryInteractor.isDeliveryMode();
    }

    public void onPaymentSectionSelect(int selectionIndex) {
        // Unknown indexes map to BANK_CARD through getByIndex.
        PaymentSelector selector = PaymentSelector.getByIndex(selectionIndex);

        // For SYROVEL the payment methods are read first and the section then opens whatever
        // isSyrovelExists returns; every other section opens directly. The click is logged with
        // the section label in both cases.
        if (selector == PaymentSelector.SYROVEL) {
            getDisposables().add(paymentInteractor.getPaymentMethods().subscribeOn(Schedulers.computation())
                    .map(methods -> isSyrovelExists(methods))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(Logger2.Companion::e)
                    .subscribe(isSyrovelExists -> onSyrovelSectionChecked(selector, selectionIndex, isSyrovelExists), err -> onPaymentUiError(err)));
        } else {
            preparePaymentSelection(selector, selectionIndex);
        }

        // Log payment method select
        onButtonClickedLog(getSelectedMethodKey(selector));
    }

    /**
     * Returns true when the card lacks SYROVEL support, its bonus balance is below the minimum, or
     * the real part plus the minimum exceeds the basket total without fees. Example for delivery:
     * SYROVEL minimum sum 100, minBonus 50, minReal 0, delivery cost 0. The real part is raised to
     * 100 and the minimum is 150, so the balance must be at least 150 and the total at least 250.
     */
    private boolean IsSyrovelNotValid(SberbankBankCard card) {
        // The total here is without fees, unlike the MindBoxCard and PlusTechCard checks, which
        // use the total with fees.
        long sumToPayTotal = basketInteractor.getTotalBasketPrice().getActualPriceAsLong();
        long syrovelMinSum = BurgerConf.get().getSberbankSyrovelMinSum();
        long realpart = 100;

        if (basketInteractor.isDelivery()) {
            realpart = BurgerConf.get().getSyrovelDeliverySettings().minReal;
            // In delivery the real part stays below 100 only when minReal plus the delivery cost
            // reaches 100. Example: minReal 30 and delivery cost 90 give 120, so realpart stays
            // 30.
            if (realpart < 100 && basketInteractor.getDeliveryCost().getActualPriceAsLong() + realpart < 100) {
                realpart = 100;
            }

            // Delivery raises the bonus minimum by minBonus; pickup keeps the plain SYROVEL
            // minimum with realpart 100.
            syrovelMinSum = BurgerConf.get().getSberbankSyrovelMinSum() + BurgerConf.get().getSyrovelDeliverySettings().minBonus;
        }

        boolean syrovelFirstCondition = card.getBonusBalance() >= syrovelMinSum;
        boolean syrovelSecondCondition = (realpart + syrovelMinSum) <= sumToPayTotal;

        return (!card.getSupportSyrovel() || !syrovelFirstCondition || !syrovelSecondCondition);
    }

    /**
     * Gives the label sent as the analytics button text; BANK_CARD and any section without its own
     * case, such as COURIER_CASH, share the bank-card label.
     */
    private String getSelectedMethodKey(PaymentSelector selector) {
        switch (selector) {
            case GOOGLE:
                return "Google Pay";
            case SAMSUNG:
                return "Samsung Pay";
            case SYROVEL:
                return "БОНУСЫ СПАСИБО";
            case VTB_BONUS:
                return "ВТБ Мультибонус";
            case BANK_CARD:
            default:
                return "БАНКОВСКАЯ КАРТА";
        }
    }

    private void onSyrovelSectionChecked(PaymentSelector selector, int selectorIndex, Boolean isSyrovelExists) throws Exception {
        preparePaymentSelection(selector, selectorIndex);
    }

    // Send event with data about user order
    private void logPaymentFirstStepClick() {
        // The event carries the order type, the selected payment method and one id per dish unit,
        // and is sent through both logAmplitudeEvent and logAppMetricaEvent.
        final IAnalyticsEvent event = new ClickEvent()
                .payment(
                        "cart3_buy1",
                        getOrderSubType(),
                        basketInteractor.getPaymentWrapper().getMethod(),
                        getOrderDishesIds()
                );

        analytics.logAmplitudeEvent(event);
        analytics.logAppMetricaEvent(event);
    }

    private void logPaymentSecondStepClick() {
        // Same payload as the first-step event under the second-step key, followed by a popup
        // button event for the pay button.
        final IAnalyticsEvent event = new ClickEvent()
                .payment(
                        "cart3_buy2",
                        getOrderSubType(),
                        basketInteractor.getPaymentWrapper().getMethod(),
                        getOrderDishesIds()
                );

        analytics.logAmplitudeEvent(event);
        analytics.logAppMetricaEvent(event);
        onPopupButtonClickLog("ОПЛАТИТЬ");
    }

    /**
     * The submit popup opens only while the restaurant accepts orders; otherwise the
     * closed-restaurant alert is shown and nothing else runs.
     */
    public void startPaymentProcess() {
        if (checkRestaurantIsOpen()) {
            showPaymentSubmit();
        } else {
            getViewState().showError(resourceManager.getString(R.string.alert_rest_closed), null);
        }
    }

    /**
     * Rules are checked top to bottom and the first one that fails disables the pay button.
     * Whatever the result, the item becomes the basket's payment wrapper and the price is
     * refreshed.
     */
    public void onPaymentSelect(PaymentsUIWrapper item) {
        // Restart submit popup show state
        paymentSumbitWasShownWithMixed = false;

        // Check payment state
        if (item.getMethod() == null) {
            isActionBtnChecked = false;
        } else if (item.getMethod() instanceof IBonusCard && (((IBonusCard) item.getMethod()).getBalance().getActualPriceAsLong() == 0 || ((IBonusCard) item.getMethod()).getStatus() != BonusCardStatus.ACTIVE)) {
            isActionBtnChecked = false;
        } else if (item.getMethod() instanceof MindBoxCard && !isBonusCardValid((MindBoxCard) item.getMethod())) {
            isActionBtnChecked = false;
        } else if (item.getMethod() instanceof PlusTechCard && basketInteractor.getTotalBasketPriceWithFees().getActualPriceAsLong() > ((PlusTechCard) item.getMethod()).getBalance().getActualPriceAsLong()) {
            isActionBtnChecked = false;
        } else if (item.getMethod() instanceof SberbankBankCard && item.getUiType() == 5 && IsSyrovelNotValid((SberbankBankCard) (item.getMethod()))) {
            isActionBtnChecked = false;
        } else if (isDeferredTimeIncorrect()) {
            isActionBtnChecked = false;
        } else if (item.getMethod() instanceof VTBPaymentMethod && !isVtbAvailable()) {
            isActionBtnChecked = false;
        } else {
            isActionBtnChecked = true;
        }
        updateActionBtnState();
        // The VTB state is sent for every selection, together with whether the chosen method is a
        // VTBPaymentMethod.
        getViewState().showVtbState(isVtbAvailable(), item.getMethod() instanceof VTBPaymentMethod);

        // showPaymentSubmit, processPayment and setGoogleToken read the method back from this
        // saved wrapper.
        basketInteractor.setPaymentUIWrapper(item);
        setBasketPrice(item);
    }

    /**
     * Needs a non-empty INN for the current menu mode that resolves to SberbankClient.BURGER_RUS;
     * a null or empty INN gives false.
     */
    private boolean isVtbAvailable() {
        String inn = newMenuManager.getRestaurantInnByMenuMode();
        return inn != null && !inn.equals("") && SberbankClient.getByInn(inn) == SberbankClient.BURGER_RUS;
    }

    /**
     * Called whenever either flag changes, so the button follows both conditions.
     */
    private void updateActionBtnState() {
        getViewState().setPayButtonEnabled(isActionBtnChecked && isMenuChecked);
    }

    /**
     * Bonus payments may need a mixed split before the plain submit. For a MindBoxCard, a bonus
     * value below the total with fees opens the mixed selection and stops there: a bonus of 300
     * against a 500 total leaves 200 for the other method. Otherwise delivery opens the address
     * popup and pickup loads the restaurant for its popup; the first-step click is logged in both
     * cases, but not after an early return.
     */
    public void showPaymentSubmit() {
        final MindBoxCard mindBoxCard = basketInteractor.getPaymentWrapper().getMethod() instanceof MindBoxCard
                ? ((MindBoxCard) basketInteractor.getPaymentWrapper().getMethod())
                : null;

        if (mindBoxCard != null) {
            // If mindbox payment is selected and we have amount greater than bonus amount
            long sumToPay = basketInteractor.getPaymentWrapper().getBonusValue();
            long sumFullPrice = basketInteractor.getTotalBasketPriceWithFees().getActualPriceAsLong();
            if (sumToPay < sumFullPrice) {
                getViewState().showMixedPayCardSelection(sumToPay, BonusType.EBONUSES);
                return;
            }
        } else if (basketInteractor.getPaymentWrapper().getBonusType() == BonusType.EBONUSES) {
            // If ebonus payment is selected, the MIXED type selection may be shown
            if (paymentSumbitWasShownWithMixed) {
                // If was shown, flag will set false, and the mixed selection is shown again
                paymentSumbitWasShownWithMixed = false;
                getViewState().showMixedPayCardSelection(
                        basketInteractor.getPaymentWrapper().getBonusValue(),
                        basketInteractor.getPaymentWrapper().getBonusType()
                );
                return;
            } else {
                // Otherwise flag is true and show submit pay
                paymentSumbitWasShownWithMixed = true;
            }
        }

        if (menuDeliveryInteractor.isDeliveryMode()) {
            showDeliveryPaymentSubmit();
        } else {
            // The pickup popup shows the current restaurant's name and map image; errors go to
            // onRestaurantError.
            getDisposables().add(basketInteractor.getCurrentRestaurant()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(rest -> showSubmitPayForRestaurant(rest),
                            err -> onRestaurantError(err)));
        }

        logPaymentFirstStepClick();
    }

    /**
     * Consumer for the delete result; the emitted value is ignored and the BANK_CARD section
     * reloads so the list is built again without the removed card.
     */
    private void selectBankCardSection(Boolean selected) throws Exception{
        onPaymentSectionSelect(PaymentSelector.BANK_CARD.index());
    }

    public void onAddNewCardFromYandexPopupClick() {
        // Opens the add-card screen with the same argument 1 that onPaymentItemClick uses for
        // uiType 1, then removes the selected YandexKassaBankCard.
        getViewState().showAddBankCardScreen(1);
        deleteCurrentMethod();
    }

    /**
     * Does nothing without a payment wrapper or when the selected method is not a
     * YandexKassaBankCard. After a successful delete the BANK_CARD section reloads; a delete error
     * is only printed.
     */
    private void deleteCurrentMethod() {
        if (basketInteractor.getPaymentWrapper() == null) {
            return;
        }

        // Delete the selected Yandex.Kassa card and switch to the bank card section
        final IPaymentMethod selectedMethod = basketInteractor.getPaymentWrapper().getMethod();
        if (selectedMethod instanceof YandexKassaBankCard) {
            getDisposables().add(paymentInteractor.delete(selectedMethod)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::selectBankCardSection, Throwable::printStackTrace));
        }
    }

    private void onDeliveryAddressError(Throwable err) {
        errorHandler.onError(err, null);
    }

    /**
     * Looks up the basket's delivery address, turns it into a title on the main thread and opens
     * the delivery popup; lookup errors go to the app error handler.
     */
    private void showDeliveryPaymentSubmit() {
        getDisposables().add(menuDeliveryInteractor.getDeliveryAddressById(basketInteractor.getDeliveryAddressId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(add -> getDeliveryAddressTitle(add))
                .subscribe(text -> showDeliverySubmit(text), err -> onDeliveryAddressError(err)));
    }

    private String getDeliveryAddressTitle(UserDeliveryAddress address) throws Exception {
        if (address == null) {
            return resourceManager.getString(R.string.alert_address);
        }

        return address.getTitle();
    }

    /**
     * The window is computed from the moment the popup opens: with deliveryInterval (30, 45) and
     * now 18:00 the text shows 18:30 to 18:45, formatted by DateUtil.formatTime.
     */
    private void showDeliverySubmit(String address) throws Exception {
        final DateTime now = DateTime.now();
        final String timeFrom = DateUtil.formatTime(now.plusMinutes(deliveryInterval.first));
        final String timeTo = DateUtil.formatTime(now.plusMinutes(deliveryInterval.second));
        getViewState().showSubmitDeliveryPay(
                resourceManager.getFormattedString(R.string.alert_delivery, timeFrom, timeTo),
                address,
                menuDeliveryInteractor.isDeliveryMode()
        );
    }

    /**
     * Uses onErrorQuiet, like the bonus and up-sale failures, instead of onError.
     */
    private void onSyrovelStatusError(Throwable err) {
        errorHandler.onErrorQuiet(err);
    }

    private void onPaymentUiError(Throwable err) {
        errorHandler.onError(err, null);
    }

    // Handles clicks on the add-card items
    public void onPaymentItemClick(PaymentsUIWrapper item) {
        // uiType 1 opens the bank-card form and logs the click; uiType 2 opens
        // showAddSberBankCardScreen without logging; other types do nothing here.
        if (item.getUiType() == 1) {
            getViewState().showAddBankCardScreen(1);
            onButtonClickedLog("ДОБАВИТЬ НОВУЮ КАРТУ");
        }

        if (item.getUiType() == 2) {
            getViewState().showAddSberBankCardScreen();
        }
    }

    /**
     * Hides the loader raised by showLoaderOnCheckout before reporting.
     */
    private void onCheckoutError(Throwable err) {
        getViewState().hideLoader();
        errorHandler.onError(err, null);
    }

    /**
     * Hides the loader raised by showLoaderOnOrderCreate before reporting.
     */
    private void onOrderCreateError(Throwable err) {
        getViewState().hideLoader();
        errorHandler.onError(err, null);
    }

    /**
     * The wallet could not start the payment (Google Pay request failed on the screen).
     */
    public void onPaymentError(Exception err) {
        getViewState().hideLoader();
        errorHandler.onError(err, null);
    }

    /**
     * Sends the section's items with what the view needs to judge them: total with fees, delivery
     * cost, delivery flag and the currently saved wrapper.
     */
    private void showSelectedPaymentType(PaymentSelector selector, List<PaymentsUIWrapper> t) {
        getViewState().selectPaymentType(
                selector,
                t,
                basketInteractor.getTotalBasketPriceWithFees().getActualPriceAsLong(),
                basketInteractor.getDeliveryCost().getActualPriceAsLong(),
                basketInteractor.isDelivery(),
                basketInteractor.getPaymentWrapper()
        );
    }

    /**
     * The local loader serves the card refresh, separate from the showLoader and hideLoader pair
     * used around order creation and checkout.
     */
    private void showCardsLoaderOnSubscribe(Disposable d) throws Exception {
        getViewState().showLocalLoader();
    }

    private void hideCardsLoader() throws Exception {
        getViewState().hideLocalLoader();
    }

    private void showLoaderOnOrderCreate(Disposable d) throws Exception {
        getViewState().showLoader();
    }

    private void showLoaderOnCheckout(Disposable d) throws Exception {
        getViewState().showLoader();
    }

    /**
     * Dispatches on the saved method. YandexKassaBankCard asks the user to add a card and returns
     * before logging. GooglePayPaymentMethod hands the merchant id and total with fees to the view
     * and starts no checkout here. SamsungPayPaymentMethod creates an order first and pays inside
     * it. Every other method checks out directly with no order id.
     */
    public void processPayment() {
        // For a Yandex.Kassa card the popup with add new card or later is shown instead of payment
        final IPaymentMethod method = basketInteractor.getPaymentWrapper().getMethod();
        if (method instanceof YandexKassaBankCard) {
            // Show popup with add new bank card or later
            getViewState().showAddBankCardOrLaterPopup();
            return;
        } else if (method instanceof GooglePayPaymentMethod) {
            getViewState().runGooglePayRequest(getMerchantId(),
                    basketInteractor.getTotalBasketPriceWithFees().getActualPriceAsLong());
        } else if (method instanceof SamsungPayPaymentMethod) {
            // Create order
            getDisposables().add(basketInteractor.createOrder(getDeferredTime())
                    .doOnSubscribe(disposable -> showLoaderOnOrderCreate(disposable))
                    .subscribe(order -> payWithSamsungOrder(method, order),
                            err -> onOrderCreateError(err)));
        } else {
            doCheckout(null);
        }

        logPaymentSecondStepClick();
    }

    // Called in case if SamsungPay is selected.
    // Then we try to pay via SamsungPay API.
    // If payment success, then we're making order checkout with paymentId from Samsung PaymentCallback.
    private void payWithSamsungOrder(IPaymentMethod method, IMyOrder order) {
        // The payment amount is the order price minus the bonus part, divided by 100.0: order
        // price 150000 and bonus value 50000 give 1000.0.
        final double price = (order.getPrice().getActualPriceAsLong() - basketInteractor.getPaymentWrapper().getBonusValue()) / 100.0;
        paymentInteractor.startPayment(price, order.getId().toString(), new PaymentInteractor.PaymentCallback() {
            @Override
            public void onSuccess(@NotNull String paymentId) {
                ((SamsungPayPaymentMethod) method).setToken(paymentId);
                doCheckout(order.getId());
            }

            @Override
            public void onFailure() {
                getViewState().hideLoader();
            }
        });
    }

    /**
     * Basket total without fees minus the bonus part of the given item.
     */
    private Long getRoublesValue(PaymentsUIWrapper item) {
        return basketInteractor.getTotalBasketPrice().getActualPriceAsLong() - item.getBonusValue();
    }

    /**
     * Without an active bonus card nothing is shown. Otherwise the count is getRoublesValue
     * divided by 6 and then by 100 with integer division: 60000 gives 100, 599 gives 0. The count
     * is also stored through AdapterKingClubItem's companion.
     */
    private Optional<SpannableString> getEarnedBonusValue(PaymentsUIWrapper item) {
        if (loyaltyInteractor.getActiveBonusCard() == null) {
            return Optional.empty();
        }

        long bonusCount = getRoublesValue(item) / 6 / 100;
        AdapterKingClubItem.Companion.setBonusesAdded((int) bonusCount);
        return Optional.of(new SpannableString(String.valueOf(bonusCount)));
    }

    /**
     * The model holds the formatted total with fees, the earned bonus count and an empty third
     * slot.
     */
    private void setBasketPrice(PaymentsUIWrapper item) {
        String price = resourceManager.getFormattedString(R.string.pay_order_total_price,
                ModelUtil.formatPrice(basketInteractor.getTotalBasketPriceWithFees().getActualPriceAsString()));
        BasketPriceModel model = new BasketPriceModel(Optional.of(ModelUtil.toSpannable(price)),
                getEarnedBonusValue(item), Optional.empty());
        getViewState().setBasketPrice(model);
    }

    private void showSubmitPayForRestaurant(IRestaurant restaurant) throws Exception {
        getViewState().showSubmitPay(restaurant.getName(), restaurant.getMapImageUrl());
    }

    /**
     * No restaurant means no check and true. Delivery must fall between opening and the last time
     * orders are accepted; pickup between opening and closing. Pickup example: open 10:00 and
     * close 22:00, so 21:59 passes and 22:01 fails.
     */
    public boolean checkRestaurantIsOpen() {
        final IRestaurant restaurant = menuDeliveryInteractor.isDeliveryMode() ? newRestaurantRepository.getDeliveryRestaurantData().getRestaurant() :
                newRestaurantRepository.getCurrentRestaurant();
        if (restaurant == null) {
            return true;
        }
        final AbstractInstant openDate = restaurant.getOpenDateTime();
        final AbstractInstant closeDate = restaurant.getCloseDateTime();
        final AbstractInstant closeDateOrder = restaurant.getCloseDateTimeAllowedToOrder();
        return isDelivery() ? (openDate.isBeforeNow() && closeDateOrder.isAfterNow()) :
                (openDate.isBeforeNow() && closeDate.isAfterNow());
    }

    /*
     * Finish order
     */
    public void doCheckout(@Nullable Long samsungOrderId) {
        // The deferred time is sent as seconds from now; samsungOrderId is null on every path
        // except the SamsungPayPaymentMethod one, where it names the order created before payment.
        getDisposables().add(basketInteractor.doCheckout(getDeferredTime(), samsungOrderId)
                .doOnSubscribe(disposable -> showLoaderOnCheckout(disposable))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newOrder -> onCheckoutSuccess(newOrder), err -> onCheckoutError(err)));
    }

    /**
     * Broadcasts the placed order, clears saved basket and promo state and closes the screen
     * first; then it records crown purchases, sends up-sale analytics, remembers the delivery
     * address, refreshes user info and broadcasts, and finally registers position tracking.
     */
    private void onCheckoutSuccess(IMyOrder newOrder) throws Exception {
        BroadcastUtil.sendOrderPlacedBroadcast(resourceManager.getContext());
        basketInteractor.clearBasketSavedState();
        basketInteractor.cleanDiscountPromoInfo();
        getViewState().closeBasketWithSuccessResult();

        // Any discount entry with a KingClub bonus marks a crown purchase; this method only sets
        // the flag to true.
        if (newOrder.getPaymentCallback() != null && !newOrder.getPaymentCallback().isEmpty()) {
            for (OrderDiscount orderDiscount : newOrder.getPaymentCallback()) {
                if (orderDiscount.isKingClubBonusExists()) {
                    prefsRepository.setCrownPurchase(true);
                }
            }
        }

        sendCorrectedByResultOrderUpSales(newOrder);

        menuDeliveryInteractor.setSelectedDeliveryAddress(basketInteractor.getDeliveryAddressId());

        // Started without being added to the disposables, so clearing them does not cancel this
        // refresh.
        userModel.getAndStoreFullUserInfo().subscribe();
        BroadcastUtil.sendUserInfoUpdateBroadcast(resourceManager.getContext());
        BroadcastUtil.sendOrdersUpdateBroadcast(resourceManager.getContext());

        // Track user position if enabled
        if (basketInteractor.isPositionTrackingAllowed() && newRestaurantRepository.getCurrentRestaurant().hasCorrectLongId()) {
            geofencesModel.trackOrderForRestaurant(newRestaurantRepository.getCurrentRestaurant(),
                    newOrder.getId());
            prefsRepository.savePositionTrackingStateForOrder(newOrder.getId());
        }
    }

    /**
     * zip pairs the stored up-sales with the order's dishes; since just emits a single list, at
     * most one event is built. The three link lists start empty and are filled by
     * collectUpSaleItems.
     */
    private void sendCorrectedByResultOrderUpSales(IMyOrder newOrder) {

        AnalyticsUpSaleOrderEvent event = new AnalyticsUpSaleOrderEvent(newOrder.getId());
        final ArrayList<Long> linksId = new ArrayList<>();
        final ArrayList<String> linksDish = new ArrayList<>();
        final ArrayList<String> linkMediaTitle = new ArrayList<>();

        Observable<List<UpSaleEntity>> upSales = analytics.getUpSales();
        Observable<List<IDish>> orderDishes = Observable.just(newOrder.getDishes());

        getDisposables().add(Observable.zip(upSales, orderDishes,
                ((upSaleEntities, iDishes) -> collectUpSaleItemsSafely(linksId, linkMediaTitle, linksDish, event, upSaleEntities, iDishes)))
                .subscribeOn(Schedulers.io())
                .subscribe(row -> logUpSaleEvent(row),
                        err -> onUpSaleError(err)));

    }

    private void onUpSaleError(Throwable err) {
        errorHandler.onErrorQuiet(err);
    }

    /**
     * Stored up-sales are cleared before the event is logged.
     */
    private void logUpSaleEvent(AnalyticsUpSaleOrderEvent row) throws Exception {
        analytics.clearUpSales();
        analytics.logEventFromMap(row);
    }

    /*
     * Collects ordered UpSale items into the event, rethrowing any error unchanged
     */
    public AnalyticsUpSaleOrderEvent collectUpSaleItemsSafely(
            ArrayList<Long> linksId, ArrayList<String> linkMediaTitle, ArrayList<String> linksDish,
            AnalyticsUpSaleOrderEvent event, List<UpSaleEntity> items, List<IDish> orderDishes) {
        try {
            return collectUpSaleItems(linksId, linkMediaTitle, linksDish, event, items, orderDishes);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Every ordered dish with a LongId equal to an up-sale's good id adds one numbered item; the
     * index starts at 1 and grows across all matches. Example: up-sale good 42 with quantity 3 and
     * ordered dish 42 with count 2: the quantity drops to 2 on the entity itself, two entries go
     * into each link list, and the item is added with index 1.
     */
    private AnalyticsUpSaleOrderEvent collectUpSaleItems(
            ArrayList<Long> linksId, ArrayList<String> linkMediaTitle, ArrayList<String> linksDish,
            AnalyticsUpSaleOrderEvent event, List<UpSaleEntity> items, List<IDish> orderDishes) throws Exception {

        int index = 1;

        for (int x = 0; items.size() > x; x++) {
            for (IDish order : orderDishes) {
                if (order.getId() instanceof LongId && items.get(x).getGoodId() == ((Long) order.getId().getValue()).longValue()) {
                    // The up-sale count is capped by the ordered count of the dish
                    if (items.get(x).getQuantity() > order.getCount()) {
                        items.get(x).setQuantity(order.getCount());
                    }

                    fillUpAnalyticsUpSaleSourcesById(items.get(x), linksId, linkMediaTitle, linksDish);
                    event.addItem(items.get(x), index);
                    index++;
                }
            }
        }
        // The link lists are attached once, after every item has been matched.
        event.putAdditionalParams(linksId, linkMediaTitle, linksDish);
        return event;
    }

    /*
     * Filling Arrays for Analytics UpSales Sources
     */
    private void fillUpAnalyticsUpSaleSourcesById(
            UpSaleEntity upSale,
            ArrayList<Long> couponsId,
            ArrayList<String> couponsDishesTitles,
            ArrayList<String> couponsMedias) {

        // Appends one entry per unit: quantity 0 adds nothing, quantity 2 adds the id, name and
        // source twice. As called from collectUpSaleItems, names go to linkMediaTitle and sources
        // to linksDish.
        for (int i = 1; upSale.getQuantity() >= i; i++) {
            couponsId.add(upSale.getGoodId());
            couponsDishesTitles.add(upSale.getName());
            couponsMedias.add(upSale.getSource());
        }
    }

    /**
     * Delivery mode reports DELIVERY; otherwise the basket's own order type is used.
     */
    private DeliveryOrderType getOrderSubType() {
        return menuDeliveryInteractor.isDeliveryMode() ? DeliveryOrderType.DELIVERY :
                basketInteractor.getDeliveryOrderType();
    }

    /**
     * One id per unit from the available items: a dish with count 3 adds its public id three
     * times.
     */
    private ArrayList<Long> getOrderDishesIds() {
        ArrayList<Long> ids = new ArrayList<>();
        List<BasketItem> items;

        items = basketInteractor.getBasketAvailableItems();

        for (IBasketItem item : items) {
            for (int i = 1; i <= item.getCount(); i++) {
                ids.add(item.getCommodity().getPublicId().toLong());
            }
        }

        return ids;
    }

    /**
     * With a correct long id the merchant login comes from the client matching the current
     * restaurant's INN; otherwise the BURGER_RUS client's login is used.
     */
    @NotNull
    private String getMerchantId() {
        return newRestaurantRepository.getCurrentRestaurant().hasCorrectLongId() ?
                SberbankClient.getByInn(newRestaurantRepository.getCurrentRestaurant().getInn()).getMerchantLogin() :
                SberbankClient.BURGER_RUS.getMerchantLogin();
    }

    /**
     * Seconds from now to the deferred time, or 0 when the basket is not deferred or has no time.
     * Example: a time 20 minutes ahead gives about 1200.
     */
    private int getDeferredTime() {
        return
                basketInteractor.isDeferredOrderState() && basketInteractor.getDeferredOrderTime() != null ?
                        Seconds.secondsBetween(new DateTime(), basketInteractor.getDeferredOrderTime()).getSeconds() : 0;
    }

    /**
     * All button events from this screen share the cart3 screen tag.
     */
    private IAnalyticsEvent getButtonClickEvent(String text) {
        return new TapButtonEvent(text).screen("cart3");
    }

    public void onButtonClickedLog(String text) {
        analytics.logEvent(getButtonClickEvent(text));
    }

    /**
     * Adds the local time and the deferred time, or null when none is set, both formatted by
     * DateUtil.format.
     */
    public void onButtonClickedWithDeferTimeLog(String text) {
        String deferredTime = getDeferredOrderTime() != null ? DateUtil.format(getDeferredOrderTime()) : null;

        analytics.logEvent(getButtonClickEvent(text)
                .put("local_DTZ", DateUtil.format(DateTime.now()))
                .put("defer_time", deferredTime));
    }

    // Click Action analytics logs
    public void onPopupButtonClickLog(String text) {
        analytics.logEvent(new TapButtonEvent(text)
                .put("local_DTZ", DateUtil.format(DateTime.now()))
                .popup("order_attention"));
    }

    // Open/Close popup analytics logs
    public void onSubmitPaymentPopupShown() {
        // Logged only for a restaurant with a correct long id, carrying both of its ids.
        if (newRestaurantRepository.getCurrentRestaurant().hasCorrectLongId()) {
            analytics.logEvent(new AnalyticsEvent("open_popup")
                    .popup("order_attention")
                    .screen("cart3")
                    .put("restaurant_id", newRestaurantRepository.getCurrentRestaurant().getId())
                    .put("restaurant_ax_id", newRestaurantRepository.getCurrentRestaurant().getAxaptaId()));
        }
    }

    // Check whether syrovel payments are allowed for the delivery or current restaurant
    private Observable<Boolean> getSyrovelStatusByDeliveryType() {
        // Delivery: the coordinates of the current address lead to the serving restaurant, whose
        // flag is used. Any error in that chain becomes false. Pickup errors reach
        // onSyrovelStatusError instead. fromCallable delays building the address source until
        // subscription.
        if (basketInteractor.isDelivery()) {
            return Flowable.fromCallable(this::getDeliveryAddressFlowable)
                    .flatMap(Flowable::fromPublisher)
                    .toObservable()
                    .flatMap(coordinates -> findRestaurantByCoordinates(coordinates))
                    .map(IRestaurant::isSyrovelActive)
                    .onErrorResumeNext(Observable.just(false));
        }

        // Pickup reads the flag for the current restaurant directly.
        return newRestaurantRepository.isSyrovelActiveForCurrentRestaurant();
    }

    // Build the payment items for the selected section
    private Observable<List<PaymentsUIWrapper>> getPaymentUIWrapper(PaymentSelector selector) {
        // The uiType codes used here are 0 for bank card, 5 for SYROVEL, 8 for Google Pay, 7 for
        // Samsung Pay and -1 for the rest. onPaymentSelect depends on 5. Expired cards are left
        // out.
        switch (selector) {
            case BANK_CARD:
                return paymentInteractor.getPaymentMethods()
                        .flatMapIterable(methods -> methods)
                        .filter(method -> method instanceof BaseBankCard && !((BaseBankCard) method).isExpired())
                        .map(this::toBankCardWrapper)
                        .toList()
                        .toObservable();
            case SYROVEL:
                return paymentInteractor.getPaymentMethods()
                        .flatMapIterable(methods -> methods)
                        .filter(method -> {
                            if (method instanceof SberbankBankCard) {
                                final SberbankBankCard card = ((SberbankBankCard) method);
                                return card.getSupportSyrovel() && !card.isExpired();
                            }
                            return false;
                        })
                        .map(this::toSyrovelWrapper)
                        .toList()
                        .toObservable();
            case GOOGLE:
                // Wallet sections list one placeholder method; the GooglePayPaymentMethod starts
                // with an empty token that setGoogleToken replaces later.
                return Observable.just(getUIWrapper(new GooglePayPaymentMethod(""), 8))
                        .toList()
                        .toObservable();
            case SAMSUNG:
                return Observable.just(getUIWrapper(new SamsungPayPaymentMethod(), 7))
                        .toList()
                        .toObservable();
            default:
                // Any other section, such as VTB_BONUS or the courier ones, gets one item with a
                // null method, which onPaymentSelect treats as not payable.
                return Observable.just(Collections.singletonList(getUIWrapper(null, -1)));
        }
    }

    private void showLoadingOnSubscribe(Disposable d) throws Exception {
        getViewState().showLoading();
    }

    private void showLoadingIndicator(Disposable d) throws Exception {
        getViewState().showLoading();
    }

    /**
     * Passes the user on when the active card covers the crown total; otherwise the chain ends
     * with NotEnoughCrownsException for onCrownCheckFailed.
     */
    @NotNull
    private Observable<IUserInfo> transformUserInfoForCrownPayment(long totalCostForOrder, IUserInfo userInfo) {
        final IBonusCard card = userInfo.getActiveBonusCard();
        // A balance equal to the cost passes, e.g. 500 against 500. With no active card the
        // result is NotEnoughCrownsException.
        if (card != null && card.getBalance().getActualPriceAsLong() >= totalCostForOrder) {
            return Observable.just(userInfo);
        }
        return Observable.error(new NotEnoughCrownsException());
    }

    private void hideLoadingIndicator() throws Exception {
        getViewState().hideLoading();
    }

    private void showLocalLoaderOnStart(Disposable d) throws Exception {
        getViewState().showLocalLoader();
    }

    private void hideLocalLoaderOnComplete() throws Exception {
        getViewState().hideLocalLoader();
    }

    private PaymentsUIWrapper toSyrovelWrapper(IPaymentMethod method) throws Exception {
        return getUIWrapper(method, 5);
    }

    private PaymentsUIWrapper toBankCardWrapper(IPaymentMethod method) throws Exception {
        return getUIWrapper(method, 0);
    }

    /**
     * Bank cards bring their background image and text colour into the wrapper; other methods,
     * including null, get empty strings. Every wrapper built here passes false as the third
     * argument.
     */
    private PaymentsUIWrapper getUIWrapper(IPaymentMethod method, int uiType) {
        if (method instanceof BaseBankCard) {
            BaseBankCard card = (BaseBankCard) method;
            return new PaymentsUIWrapper(method, uiType, false, card.getBgImageUrl(), card.getTextColor());
        }

        return new PaymentsUIWrapper(method, uiType, false, "", "");
    }

    // Cards loading functions
    private ObservableSource<List<IPaymentMethod>> getSberbankCardsInfo(List<IPaymentMethod> methods) throws Exception {
        // Only methods whose service name equals sberbank, ignoring case, are refreshed, with
        // false as the second argument where updateBonusesIfNeeded passes true; the result is
        // copied into a new ArrayList to fit the list type.
        List<IPaymentMethod> sberbankCards = new ArrayList<>();
        for (IPaymentMethod method : methods) {
            if (method.getServiceName().equalsIgnoreCase("sberbank")) {
                sberbankCards.add(method);
            }
        }
        return paymentCardInteractor.getCardsInfo(sberbankCards, false).<List<IPaymentMethod>>map(ArrayList::new).toObservable();
    }

    /**
     * Runs once the first method list is ready: builds the selector row, preselects a section,
     * then enables the selector.
     */
    private void onPaymentInfoReady(Boolean isSyrovelExists) {
        initRecyclerButton();
        preselectPaymentMethod(isSyrovelExists);
        getViewState().activateSelector();
    }

    private void onRestaurantError(Throwable err) {
        errorHandler.onError(err, null);
    }

    /**
     * The list order is the display order. Samsung Pay appears only when available and VTB only
     * when the config enables it. SYROVEL and Google Pay are always listed.
     */
    private void initRecyclerButton() {
        List<BasketPaymentAdapter.PaymentOption> options = new ArrayList<>();

        options.add(new BasketPaymentAdapter.PaymentOption(resourceManager.getString(R.string.cart_payment_syrovel),
                R.drawable.ic_basket_bank_syrovel, PaymentSelector.SYROVEL.index()));

        options.add(new BasketPaymentAdapter.PaymentOption(resourceManager.getString(R.string.cart_payment_google_pay),
                R.drawable.ic_basket_bank_google, PaymentSelector.GOOGLE.index()));

        if (paymentStatusInteractor.isPaymentAvailable()) {
            options.add(new BasketPaymentAdapter.PaymentOption(resourceManager.getString(R.string.button_title_samsung),
                    R.drawable.ic_basket_bank_samsung, PaymentSelector.SAMSUNG.index()));
        }

        options.add(new BasketPaymentAdapter.PaymentOption(resourceManager.getString(R.string.cart_payment_bank_card),
                R.drawable.ic_basket_card, PaymentSelector.BANK_CARD.index()));

        if (BurgerConf.get().isVtbMultibonusEnabled()) {
            options.add(new BasketPaymentAdapter.PaymentOption(resourceManager.getString(R.string.button_title_vtb_bonus),
                    R.drawable.ic_vtb_bonus, PaymentSelector.VTB_BONUS.index()));
        }

        getViewState().setItems(options);
    }

    private void preselectPaymentMethod(Boolean isSyrovelExists) {
        // Google Pay is always preselected
        setDefItem(PaymentSelector.GOOGLE.index());
    }

    /**
     * Marks the item in the view and then runs the same path as a user tap, click log included.
     */
    private void setDefItem(int defIndex) {
        getViewState().setDefaultItem(defIndex);
        onPaymentSectionSelect(defIndex);
    }

    /**
     * A failure to load user info is replaced by NoUserInfoException before the crown check, so
     * errors from the check itself stay as they are. Both outcomes hide the loader shown on
     * subscribe; a pass continues to processPayment.
     */
    private void proceedCrownCheckAndPayment(long totalCostForOrder) {
        getDisposables().add(userModel.getUserInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showLoadingOnSubscribe(disposable))
                .onErrorResumeNext(Observable.error(new NoUserInfoException()))
                .flatMap(userInfo -> checkCrownPaymentForUser(totalCostForOrder, userInfo))
                .subscribe(userInfo -> onCrownCheckPassed(userInfo),
                        err -> onCrownCheckFailed(err)));
    }

    private ObservableSource<IUserInfo> checkCrownPaymentForUser(long sum, IUserInfo userInfo) throws Exception {
        return transformUserInfoForCrownPayment(sum, userInfo);
    }

    private void onCrownCheckPassed(IUserInfo userInfo) throws Exception {
        getViewState().hideLoading();
        processPayment();
    }

    private void onCrownCheckFailed(Throwable err) throws Exception {
        getViewState().hideLoading();
        errorHandler.onError(err, null);
    }

    // Bonus cards & methods update
    private void onCardsInfoLoaded(List<IPaymentMethod> cards) throws Exception {
        getViewState().updatePaymentMethods(cards);
    }

    /**
     * Request bonuses data and check syrovel bonus availability status
     *
     * @param allMethods Main list of payment methods
     * @return Syrovel exists & available status
     * @throws Exception Error
     */
    private Boolean updateBonusesAndCheckSyrovel(List<IPaymentMethod> allMethods) throws Exception {
        // The bonus refresh runs as a separate subscription, and the SYROVEL flag is returned
        // without waiting for it.
        updateBonusesIfNeeded(allMethods);
        return isSyrovelExists(allMethods);
    }

    /**
     * A null list skips the refresh. The refreshed list with bonus data replaces the view's
     * methods; errors are reported quietly.
     */
    private void updateBonusesIfNeeded(Collection<IPaymentMethod> methods) {
        if (methods == null) {
            return;
        }

        getDisposables().add(paymentCardInteractor.getCardsInfo(methods, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(withBonuses -> showPaymentMethods(withBonuses),
                        err -> onBonusesUpdateError(err)));
    }

    private void showPaymentMethods(List<? extends IPaymentMethod> withBonuses) throws Exception {
        getViewState().updatePaymentMethods(withBonuses);
    }

    private void onBonusesUpdateError(Throwable err) throws Exception {
        errorHandler.onErrorQuiet(err);
    }

    // Syrovel logic
    public void checkIsRestaurantAllowsSyrovelPayments(
            List<PaymentsUIWrapper> item,
            long restaurantFullPrice,
            PaymentsUIWrapper bonusCard,
            long bonusCardBalance) {

        // Only the active flag is fetched here, on the io scheduler, with the loading indicator
        // shown until the stream ends; the view's arguments go back unchanged to
        // showSyrovelPaymentAllowed with the delivery flag.
        getDisposables().add(getSyrovelStatusByDeliveryType()
                .doOnSubscribe(disposable -> showLoadingIndicator(disposable))
                .doFinally(() -> hideLoadingIndicator())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isSyrovelActive -> onSyrovelStatusLoaded(item, restaurantFullPrice, bonusCard, bonusCardBalance, isSyrovelActive),
                        err -> onSyrovelStatusError(err)));
    }

    private void onSyrovelStatusLoaded(
            List<PaymentsUIWrapper> item,
            long restaurantFullPrice,
            PaymentsUIWrapper bonusCard,
            long bonusCardBalance,
            Boolean isSyrovelActive
    ) throws Exception {
        getViewState().showSyrovelPaymentAllowed(isSyrovelActive, item, restaurantFullPrice, bonusCard, bonusCardBalance, basketInteractor.isDelivery());
    }

    // Find the restaurant serving the delivery coordinates
    private Observable<IRestaurant> findRestaurantByCoordinates(Coordinates coordinates) {
        return newRestaurantRepository.getRestaurantByCoordinates(coordinates);
    }

    /**
     * Converted to Flowable to fit the fromCallable chain in getSyrovelStatusByDeliveryType.
     */
    private Flowable<Coordinates> getDeliveryAddressFlowable() {
        return deliveryAddressInteractor.getSelectedDeliveryAddressCoords().toFlowable();
    }

    public void setCookNowState() {
        // The log runs after the state change, so its deferred time is whatever the basket reports
        // after setCookNowState.
        basketInteractor.setCookNowState();
        onButtonClickedWithDeferTimeLog("ГОТОВИТЬ СЕЙЧАС");
    }

    public void onDelayCookingClick() {
        getViewState().showCookingDelaySelector();
        onButtonClickedWithDeferTimeLog("ИЗМЕНИТЬ");
    }

    public void logShowCookingDelayPickerFragment() {
        analytics.logEvent(analytics.popupScreenEvent("select_defer_time").screen("cart"));
    }

    /**
     * The placeholder is replaced only while a GooglePayPaymentMethod is selected; otherwise the
     * token is dropped.
     */
    public void setGoogleToken(String token) {
        if (basketInteractor.getPaymentWrapper().getMethod() instanceof GooglePayPaymentMethod) {
            basketInteractor.getPaymentWrapper().setMethod(new GooglePayPaymentMethod(token));
        }
    }

    /*
     * Basket menu check listener
     */
    private void onMenuChecked(List<BasketItemWrapper> data) throws Exception {
        isMenuChecked = true;
        updateActionBtnState();
    }

    /**
     * Ignored outside delivery mode or for null data. The cost is pushed whenever data arrives in
     * delivery mode; the interval changes only when both ends are present, so a partial update
     * keeps the previous window. Example: timeFrom 30 and timeTo 45 give the pair (30, 45).
     */
    private void onDeliveryUpdated(DeliveryData2 deliveryData) throws Exception {
        if (menuDeliveryInteractor.isDeliveryMode() && deliveryData != null) {
            getViewState().updateDeliveryInfo(deliveryData.getCost().getActualPriceAsLong());

            if (deliveryData.getTimeFrom() != null && deliveryData.getTimeTo() != null) {
                deliveryInterval = new Pair<>(deliveryData.getTimeFrom().intValue(), deliveryData.getTimeTo().intValue());
            }
        }
    }

    /**
     * The index values are what the view and the adapter options exchange; COURIER_CASH and
     * COURIER_CARD have no section builder of their own and fall to the default item.
     */
    public enum PaymentSelector {
        GOOGLE(R.string.button_title_google, 10),
        SAMSUNG(R.string.button_title_samsung, 20),
        SYROVEL(R.string.button_title_syrovel, 30),
        BANK_CARD(R.string.button_title_bank_card, 40),
        COURIER_CASH(R.string.button_title_courier_cash, 60),
        COURIER_CARD(R.string.button_title_courier_card, 70),
        VTB_BONUS(R.string.button_title_vtb_bonus, 90);

        private int titleResource;
        private int index;

        PaymentSelector(int titleResource, int i) {
            this.titleResource = titleResource;
            this.index = i;
        }

        public int index() {
            return index;
        }

        public String title(ResourceManager resourceManager) {
            return resourceManager.getString(titleResource);
        }

        /**
         * Linear search over values(); the seven indexes are distinct, so the first match is the
         * only one. Any unknown value, such as 50 or 80, falls back to BANK_CARD.
         */
        public static PaymentSelector getByIndex(int index) {

            for (PaymentSelector i : PaymentSelector.values()) {
                if (i.index == index) {
                    return i;
                }
            }

            return BANK_CARD;
        }
    }

}
