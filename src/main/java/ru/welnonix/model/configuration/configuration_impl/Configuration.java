/*
 * Holds app settings loaded from the backend and serves them through IConfiguration getters, which
 * fall back to defaults. On each app resume it asks the API for the configuration and for
 * analytics availability on the io scheduler. A received configuration is applied to the fields,
 * written to preferences and passed to the basket repository and the shortcut subject. A failed
 * request reapplies the last saved configuration through the same parsing step. Splash animation
 * lists are compared with the saved list by the splash repository, whose callback saves a changed
 * list.
 */
package ru.welnonix.model.configuration.configuration_impl;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import ru.welnonix.data.model.AcquiringType;
import ru.welnonix.data.network.model.config.SplashObject;
import ru.welnonix.data.repository.repository_interface.PrefsRepository;
import ru.welnonix.data.repository.repository_interface.SplashAnimationRepository;
import ru.welnonix.model.api.api_impl.GeneralPrice;
import ru.welnonix.model.api.api_impl.UniversalTimeInterval;
import ru.welnonix.model.api.api_impl.analytics.AnalyticsEnabledModel;
import ru.welnonix.model.api.api_impl.json_model.JsonConfiguration;
import ru.welnonix.model.api.api_impl.json_model.JsonExternalResource;
import ru.welnonix.model.api.api_interface.ApiService;
import ru.welnonix.model.api.api_interface.IUniversalTimeInterval;
import ru.welnonix.model.configuration.configuration_interface.IConfiguration;
import ru.welnonix.refactor.tmp.order.BasketLimitRules;
import ru.welnonix.refactor.tmp.repository.BasketRepository2;
import ru.welnonix.util.Logger2;

public class Configuration implements IConfiguration, LifecycleObserver {

    public static final String TAG = "Configuration";

    /**
     * A backend integer flag counts as enabled only when it equals 1. ADS_ENABLED is also reused
     * for the multibonus flag.
     */
    private static final int ADS_ENABLED = 1;
    private static final int KINGO_ENABLED = 1;
    private static final int AUTO_NOTIFICATION_ENABLED = 1;
    //Количесвто секунд с момента заказа, когда надо самый крайний заказ показать пользователю для оценки.
    private static final int ORDER_RATE_DELAY_SEC = 20;
    //Количесвто секунд для сохранения заказа который не был показать.
    private static final long ORDER_RATE_SAVE_SEC = 60 * 60 * 24; // В секундах
    /**
     * Used when the backend sends no menu relevance time; the backend value is stored unchanged.
     */
    private static final long DEFAULT_MENU_RELEVANCE_REFRESH_TIME = 15;
    /**
     * Cap returned by getMaxOrderCost whenever the stored cost is null or not positive.
     */
    private static final long BASKET_MAX_TOTAL_SUM = 999900;
    private static final long SBERBANK_SYROVEL_MIN_SUM_DEFAULT = 29900;

    private final PrefsRepository mPrefsRepository;
    private final ApiService mApiService;
    private final BasketRepository2 basketRepository;
    private final SplashAnimationRepository splashAnimationRepository;

    private Long mMinMindboxSum;
    private IUniversalTimeInterval mOrderRateAndBillDelay;
    private IUniversalTimeInterval mOrderRateAndBillSaveTime;
    private Long mMaxOrderCost;
    private boolean mIsKingoGameEnabled;
    private boolean mIsAdsEnabled;
    private boolean mAutoNotificationEnabled;
    private AcquiringType acquiring;
    private boolean isVtbMultibonusEnabled;
    private IUniversalTimeInterval orderReviewNotifyDays;
    private boolean orderReviewNotifyEnable;
    /**
     * Both lengths stay 0 until the backend sends them, and they keep their last value when a
     * later configuration omits them.
     */
    private int reviewCommentMaxLength = 0;
    private int reviewCommentMaxLengthMin = 0;
    private Long mMenuRelevanceRefreshTime;
    private List<JsonExternalResource> mSplashAnimation;

    /**
     * Start as empty Settings, so the getters return non-null objects before the first apply.
     * createConfigFromJson replaces them with whatever the backend sent.
     */
    private JsonConfiguration.JsonDeliveryPaymentSettings.Settings mMindboxDeliveryPaymentSettings = new JsonConfiguration.JsonDeliveryPaymentSettings.Settings();
    private JsonConfiguration.JsonDeliveryPaymentSettings.Settings mSyrovelDeliveryPaymentSettings = new JsonConfiguration.JsonDeliveryPaymentSettings.Settings();
    private JsonConfiguration.JsonDeliveryPaymentSettings.Settings mVtbDeliveryPaymentSettings = new JsonConfiguration.JsonDeliveryPaymentSettings.Settings();

    /**
     * Overwritten with the raw backend value on every apply, so a missing value makes the getter
     * return SBERBANK_SYROVEL_MIN_SUM_DEFAULT again.
     */
    private @Nullable Long syrovelMinSum = null;

    private String autoPushCartText;

    /**
     * Replays the latest shortcut list to new subscribers. It emits only after a successful
     * backend apply, never from the preferences fallback.
     */
    private BehaviorSubject<List<JsonConfiguration.JsonShortcutItem>> shortcutSubject = BehaviorSubject.create();

    public Configuration(ApiService apiService, PrefsRepository prefsRepository, BasketRepository2 basketRepository, SplashAnimationRepository splashAnimationRepository) {
        this.mApiService = apiService;
        this.mPrefsRepository = prefsRepository;
        this.basketRepository = basketRepository;
        this.splashAnimationRepository = splashAnimationRepository;
        // Seeded from preferences so the review flag has a value before any backend response.
        this.orderReviewNotifyEnable = prefsRepository.isOrderReviewEnable();
    }

    /**
     * Result is only written to preferences, and nothing waits for it.
     */
    private void checkAnalyticsAvailable() {
        mApiService.getAnalyticsAvailability()
                .doOnSuccess(this::saveAnalyticsAvailability)
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * Runs on every ON_RESUME, so settings refresh each time the app returns to the foreground;
     * the two requests are not ordered against each other.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onAppResume() {
        createConfigFromBack();
        checkAnalyticsAvailable();
    }

    @Override
    public IUniversalTimeInterval getOrderRateAndBillDelay() {
        // Before any apply, each call builds a new 20-second interval.
        return mOrderRateAndBillDelay == null ?
                new UniversalTimeInterval(ORDER_RATE_DELAY_SEC, TimeUnit.SECONDS) : mOrderRateAndBillDelay;
    }

    @Override
    public IUniversalTimeInterval getOrderRateAndBillSaveTime() {
        return mOrderRateAndBillSaveTime == null ?
                new UniversalTimeInterval(ORDER_RATE_SAVE_SEC, TimeUnit.SECONDS) : mOrderRateAndBillSaveTime;
    }

    @Override
    public long getMaxOrderCost() {
        // Example: the backend sends no cost, createConfigFromJson stores 0, and this returns
        // 999900; if it sends 150000, this returns 150000.
        return mMaxOrderCost != null && mMaxOrderCost > 0 ? mMaxOrderCost : BASKET_MAX_TOTAL_SUM;
    }

    @Override
    public long getMindboxMinSum() {
        return mMinMindboxSum != null ? mMinMindboxSum : 0;
    }

    @Override
    public long getSberbankSyrovelMinSum() {
        return syrovelMinSum != null ? syrovelMinSum : SBERBANK_SYROVEL_MIN_SUM_DEFAULT;
    }

    @Override
    public boolean isGameEnabled() {
        return mIsKingoGameEnabled;
    }

    @Override
    public boolean isAdsEnabled() {
        return mIsAdsEnabled;
    }

    @Override
    public boolean isAutoNotificationEnabled() { return mAutoNotificationEnabled; }

    @Override
    public AcquiringType getMainAcquiring() {
        return acquiring;
    }

    @Override
    public boolean isVtbMultibonusEnabled() {
        return isVtbMultibonusEnabled;
    }

    @Override
    public long getMenuRelevanceRefreshTime() {
        return mMenuRelevanceRefreshTime == null ? DEFAULT_MENU_RELEVANCE_REFRESH_TIME : mMenuRelevanceRefreshTime;
    }

    @Override
    public boolean isOrderReviewNotifyEnable() {
        return orderReviewNotifyEnable;
    }

    @Override
    public IUniversalTimeInterval getOrderReviewNotifyDays() {
        // Until backend days arrive, the interval is built from the day count saved in
        // preferences.
        return orderReviewNotifyDays == null ?
                new UniversalTimeInterval(mPrefsRepository.getSavedOrderReviewDays(), TimeUnit.DAYS) :
                orderReviewNotifyDays;
    }

    @Override
    public JsonConfiguration.JsonDeliveryPaymentSettings.Settings getMindboxDeliverySettings() {
        return mMindboxDeliveryPaymentSettings;
    }

    @Override
    public JsonConfiguration.JsonDeliveryPaymentSettings.Settings getSyrovelDeliverySettings() {
        return mSyrovelDeliveryPaymentSettings;
    }

    @Override
    public JsonConfiguration.JsonDeliveryPaymentSettings.Settings getVtbDeliverySettings() {
        return mVtbDeliveryPaymentSettings;
    }

    @Override
    public String getAutoPushCartText() {
        return autoPushCartText;
    }

    @Override
    public int getReviewCommentMaxLength() {
        return reviewCommentMaxLength;
    }

    @Override
    public int getReviewCommentMinLength() {
        return reviewCommentMaxLengthMin;
    }

    private void saveAnalyticsAvailability(AnalyticsEnabledModel model) throws Exception {
        mPrefsRepository.saveAmplitudeAvailability(model.getAmplitude().getEnabled());
    }

    /**
     * Every emission of the configuration stream is applied. An error goes to the preferences
     * fallback instead.
     */
    private void createConfigFromBack() {
        mApiService.getConfiguration()
                .doOnNext(this::applyConfigFromBackend)
                .doOnError(this::handleConfigUpdateError)
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * Fields must be filled first because saveConfigToPrefs reads them and dereferences both rate
     * intervals, which createConfigFromJson always sets. The basket settings are read from the raw
     * JSON, not from the fields.
     */
    private void applyConfigFromBackend(JsonConfiguration configuration) throws Exception {
        createConfigFromJson(configuration);
        saveConfigToPrefs();
        setBasketSaveDays(configuration);
        setBasketLimitRules(configuration);
        setBasketViewRule(configuration);
        shortcutSubject.onNext(configuration.getShortcutItems());
    }

    /**
     * If nothing was saved, createConfigFromPrefs does nothing, so the fields keep their current
     * values and the getters fall back to their defaults.
     */
    private void handleConfigUpdateError(Throwable e) throws Exception {
        Logger2.w(TAG, "Configuration update was interrupted by reason of:");
        Logger2.e(e);
        createConfigFromPrefs();
    }

    private void createConfigFromJson(JsonConfiguration configuration) {
        Logger2.i(TAG, "createConfigFromJson " + ", getMaxOrderCost " + configuration.getMaxOrderCost());
        // Each optional value falls back to its constant when null. A later configuration without
        // the value therefore resets it instead of keeping the old one.
        if (configuration.getDelayShowOrderCheck() != null) {
            mOrderRateAndBillDelay = new UniversalTimeInterval(configuration.getDelayShowOrderCheck(), TimeUnit.SECONDS);
        } else {
            mOrderRateAndBillDelay = new UniversalTimeInterval(ORDER_RATE_DELAY_SEC, TimeUnit.SECONDS);
        }
        if (configuration.getSaveShowOrderCheck() != null) {
            mOrderRateAndBillSaveTime = new UniversalTimeInterval(configuration.getSaveShowOrderCheck(), TimeUnit.SECONDS);
        } else {
            mOrderRateAndBillSaveTime = new UniversalTimeInterval(ORDER_RATE_SAVE_SEC, TimeUnit.SECONDS);
        }
        // A missing cost is stored as 0, which getMaxOrderCost turns into BASKET_MAX_TOTAL_SUM.
        if (configuration.getMaxOrderCost() != null) {
            mMaxOrderCost = configuration.getMaxOrderCost();
        } else {
            mMaxOrderCost = 0L;
        }
        if (configuration.getMindboxMinSum() != null) {
            mMinMindboxSum = configuration.getMindboxMinSum();
        } else {
            mMinMindboxSum = 0L;
        }
        if (configuration.getMenuRelevanceRefreshTimeSec() != null) {
            mMenuRelevanceRefreshTime = configuration.getMenuRelevanceRefreshTimeSec();
        } else {
            mMenuRelevanceRefreshTime = DEFAULT_MENU_RELEVANCE_REFRESH_TIME;
        }
        // Unlike the values above, the review lengths are overwritten only when present.
        if (configuration.getReviewCommentLength() != null) {
            reviewCommentMaxLength = configuration.getReviewCommentLength();
        }
        if (configuration.getReviewCommentLengthMin() != null) {
            reviewCommentMaxLengthMin = configuration.getReviewCommentLengthMin();
        }

        // Equality with 1 decides each flag, so 0 or 2 both give false.
        mIsKingoGameEnabled = configuration.getKingoEnabled() == KINGO_ENABLED;
        mIsAdsEnabled = configuration.getAdsEnabled() == ADS_ENABLED;
        mAutoNotificationEnabled = configuration.getAutoPushEnabled() == AUTO_NOTIFICATION_ENABLED;

        isVtbMultibonusEnabled = configuration.isVtbMultibonusEnabled() == ADS_ENABLED;
        orderReviewNotifyEnable = configuration.getOrderReviewNotifyEnable();

        // When days are present, the days and the enable flag are each saved to preferences.
        // Otherwise orderReviewNotifyDays keeps its previous interval.
        if (configuration.getOrderReviewNotifyDays() != null) {
            mPrefsRepository.saveOrderReviewDays(configuration.getOrderReviewNotifyDays());
            mPrefsRepository.setOrderReview(configuration.getOrderReviewNotifyEnable());
            orderReviewNotifyDays = new UniversalTimeInterval(configuration.getOrderReviewNotifyDays(), TimeUnit.DAYS);
        }

        // All three settings objects are replaced wholesale by the backend ones.
        JsonConfiguration.JsonDeliveryPaymentSettings deliveryPaymentSettings = configuration.deliveryPaymentSettings;
        mMindboxDeliveryPaymentSettings = deliveryPaymentSettings.minboxSettings;
        mSyrovelDeliveryPaymentSettings = deliveryPaymentSettings.syrovelSettings;
        mVtbDeliveryPaymentSettings = deliveryPaymentSettings.vtbSettings;

        // Runs only when a splash list is present. The old list comes from the saved preferences
        // config, not from the fields. The repository compares the new and old lists and reports
        // through the callback, which saves the list only if it changed.
        if (configuration.getSplashAnimation() != null) {
            if (mPrefsRepository.getConfigPrefs() != null) {
                mSplashAnimation = mPrefsRepository.getConfigPrefs().getSplashAnimation();
            }
            splashAnimationRepository.handleSplashAnimationUpdate(toSplashObjects(configuration.getSplashAnimation()), toSplashObjects(mSplashAnimation), splashObjects -> onSplashAnimationChanged(toExternalResources(splashObjects)));
        }

        // An empty or null value leaves acquiring unchanged, which is null before the first set. A
        // value matching the TINKOFF type, ignoring case, selects TINKOFF, and any other non-empty
        // value selects SBER_BANK.
        if(!TextUtils.isEmpty(configuration.getMainAcquiring()))
            if(configuration.getMainAcquiring().equalsIgnoreCase(AcquiringType.TINKOFF.getType()))
                acquiring = AcquiringType.TINKOFF;
            else
                acquiring = AcquiringType.SBER_BANK;

        syrovelMinSum = configuration.getMinSyrovelBonusAmount();
        // Copied as is, null included.
        autoPushCartText = configuration.getAutoPushCartText();
    }

    /**
     * The saved config holds only the fields written by saveConfigToPrefs. The rest come back as
     * whatever a new JsonConfiguration holds, so their null branches apply the defaults.
     */
    private void createConfigFromPrefs() {
        JsonConfiguration configuration = mPrefsRepository.getConfigPrefs();
        if (configuration != null) {
            createConfigFromJson(configuration);
        }
    }

    /**
     * Returns Unit.INSTANCE because it is passed as a Kotlin function callback. When
     * mSplashAnimation is still null, equals returns false, so the first list is always saved.
     */
    private Unit onSplashAnimationChanged(List<JsonExternalResource> newConfig) {
        if (!newConfig.equals(mSplashAnimation)) {
            mSplashAnimation = newConfig;
            saveConfigToPrefs();
        }
        return Unit.INSTANCE;
    }

    /**
     * A null input gives null, not an empty list, so an absent saved list reaches the repository
     * as null.
     */
    @Nullable
    private static List<SplashObject> toSplashObjects(@Nullable List<JsonExternalResource> resources) {
        if (resources == null) {
            return null;
        }
        List<SplashObject> splashObjects = new ArrayList<>();
        for (JsonExternalResource resource : resources) {
            splashObjects.add(new SplashObject(resource.getKey(), resource.getUrl(), resource.getHash_crc32(),
                    resource.getStart_time(), resource.getEnd_time(), resource.getText_enable(), resource.getText_y(),
                    resource.getText_size(), resource.getText_color(), resource.getShadow_color()));
        }
        return splashObjects;
    }

    /**
     * The inverse of toSplashObjects; the two constructors take their arguments in different
     * orders, so any change to either constructor must be matched here.
     */
    private static List<JsonExternalResource> toExternalResources(List<SplashObject> splashObjects) {
        List<JsonExternalResource> resources = new ArrayList<>();
        for (SplashObject splashObject : splashObjects) {
            resources.add(new JsonExternalResource(splashObject.getKey(), splashObject.getUrl(), splashObject.getHashCrc32(),
                    splashObject.getTextEnable(), splashObject.getTextY(), splashObject.getTextSize(),
                    splashObject.getTextColor(), splashObject.getShadowColor(), splashObject.getStartTime(), splashObject.getEndTime()));
        }
        return resources;
    }

    @Override
    public BehaviorSubject<List<JsonConfiguration.JsonShortcutItem>> getShortcutSubject() {
        return shortcutSubject;
    }

    /**
     * Writes only a subset of the fields, and each call replaces the whole saved config. Dividing
     * by 1000 turns millis back into seconds: 20 s is 20000 ms, which is stored as 20.
     */
    private void saveConfigToPrefs() {
        JsonConfiguration configuration = new JsonConfiguration();
        configuration.setDelayShowOrderCheck(mOrderRateAndBillDelay.getMillis() / 1000);
        configuration.setMaxOrderCost(mMaxOrderCost);
        configuration.setMindboxMinSum(mMinMindboxSum);
        configuration.setSaveShowOrderCheck(mOrderRateAndBillSaveTime.getMillis() / 1000);
        configuration.setKingoEnabled(mIsKingoGameEnabled ? 1 : 0);
        configuration.setAdsEnabled(mIsAdsEnabled ? 1 : 0);
        configuration.setAutoPushEnabled(mAutoNotificationEnabled ? 1 : 0);
        configuration.setSplashAnimation(mSplashAnimation);
        // falls back to the saved value when the backend sent no review days
        configuration.setOrderReviewNotifyDays(getOrderReviewNotifyDays().getTimeValue());
        configuration.setOrderReviewNotifyEnable(orderReviewNotifyEnable);
        configuration.setAutoPushCartText(autoPushCartText);

        mPrefsRepository.setConfigPrefs(configuration);
    }

    /**
     * The hour count is passed on unchanged, null included.
     */
    private void setBasketSaveDays(JsonConfiguration configuration) {
        basketRepository.setBasketSaveHours(configuration.getClearBasketAfterHours());
    }

    /**
     * Custom limits are set only when both the cost and the count are present. For example, a cost
     * of 500000 with no count uses the default rules.
     */
    private void setBasketLimitRules(JsonConfiguration configuration) {
        Long maxOrderSum = configuration.getMaxOrderCost();
        Integer maxProductCount = configuration.getBasketMaxCount();

        if (maxOrderSum != null && maxProductCount != null) {
            basketRepository.setBasketLimitRules(new BasketLimitRules(new GeneralPrice(maxOrderSum), maxProductCount));
        } else {
            basketRepository.setBasketLimitRules(BasketLimitRules.createDefault());
        }
    }

    /**
     * A missing icon type leaves the basket's current counter type unchanged.
     */
    private void setBasketViewRule(JsonConfiguration configuration) {
        Boolean iconType = configuration.getIconType();
        if (iconType != null) {
            basketRepository.setBasketSumCounterType(iconType);
        }
    }
}
