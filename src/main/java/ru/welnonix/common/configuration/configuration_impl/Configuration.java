/*
 * Holds the app-wide settings that arrive as a JsonConfiguration and serves them through the
 * AppConfiguration getters. On each resume it subscribes on the io scheduler to configuration
 * updates and to the analytics model. Each update is unpacked field by field into this object's
 * state, written back through the coupon group, and passed on to the basket settings and the
 * shortcut-items subject. When the update stream fails, the configuration stored with the coupon
 * group is unpacked instead. Getters fill in defaults for values that no configuration has set
 * yet.
 */
package ru.welnonix.common.configuration.configuration_impl;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import config.AppConfiguration;
import schedulers.IoScheduler;
import subjects.ValueSubject;
import logging.ErrorLogger;
import repository.CouponGroup;
import repository.ModifierGroup;
import source.ConfigurationSource;
import repository.BasketSettings;
import server.ServerTypeProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import kotlin.Unit;

import ru.welnonix.data.network.config.ServerType;
import ru.welnonix.data.network.model.config.JsonConfiguration;
import ru.welnonix.data.network.model.config.JsonExternalResource;
import ru.welnonix.data.network.model.config.JsonPaymentMethod;
import ru.welnonix.domain.model.analytics.AnalyticsEnabledModel;
import ru.welnonix.model.api.api_interface.IUniversalTimeInterval;
import ru.welnonix.domain.model.config.UniversalTimeInterval;
import ru.welnonix.model.api.api_impl.GeneralPrice;
import ru.welnonix.domain.model.order.basket.BasketLimitRules;
import ru.welnonix.domain.model.payment.AcquiringType;

/**
 * Must be registered as a lifecycle observer for onAppResume to run; until a configuration has
 * been applied, fields keep their initializers and the getters' fallbacks.
 */
public class Configuration implements AppConfiguration, LifecycleObserver {

    /**
     * Tag passed to ErrorLogger for every message logged here.
     */
    public static final String F = "Configuration";
    private final ConfigurationSource source;
    private final CouponGroup coupons;
    private final BasketSettings basket;
    private final ModifierGroup modifiers;

    /**
     * Both lengths are 0 until a configuration supplies them, and keep their last value when a
     * later configuration omits them.
     */
    private int reviewCommentLength;
    private int reviewCommentLengthMin;
    private IUniversalTimeInterval delayShowOrderCheck;
    private IUniversalTimeInterval saveShowOrderCheck;
    private boolean orderReviewNotifyEnable;
    /**
     * Stays null until a configuration with notify days arrives; getOrderReviewNotifyInterval
     * covers the null case with the coupon group's default days.
     */
    private IUniversalTimeInterval orderReviewNotifyInterval; // дни

    /**
     * Boxed so null can mean unset; createConfigFromJson replaces null with 0, or 15 seconds for
     * the refresh time, and the getters also cover null.
     */
    private Long maxOrderCost;
    private Long mindboxMinSum;
    private Long menuRelevanceRefreshTimeSec;
    /**
     * createConfigFromJson copies the configuration value as is, null included, and null keeps the
     * getter on its fallback.
     */
    @Nullable
    private Long minSyrovelBonusAmount = null;
    private boolean kingoEnabled;
    private boolean adsEnabled;
    private AcquiringType acquiringType;
    private boolean autoPushEnabled;
    private String autoPushCartText;
    /**
     * Start as empty Settings so the getters return non-null before any configuration; each update
     * then takes the configuration's own objects.
     */
    private JsonConfiguration.JsonDeliveryPaymentSettings.Settings minboxSettings = new JsonConfiguration.JsonDeliveryPaymentSettings.Settings();
    private JsonConfiguration.JsonDeliveryPaymentSettings.Settings syrovelSettings = new JsonConfiguration.JsonDeliveryPaymentSettings.Settings();
    private JsonConfiguration.JsonDeliveryPaymentSettings.Settings vtbSettings = new JsonConfiguration.JsonDeliveryPaymentSettings.Settings();

    @Deprecated
    private boolean vtbMultibonusEnabled;
    private List<JsonExternalResource> splashAnimation;
    /**
     * Receives the shortcut items of each applied update, after all other fields have been
     * refreshed.
     */
    private ValueSubject<List<JsonConfiguration.JsonShortcutItem>> shortcutItemsSubject = ValueSubject.create();
    /**
     * Used until a configuration supplies a value and again whenever one arrives without it.
     */
    private int maxAmountOfGoodsInCategory = 8;
    private String imageUrl;
    /**
     * Volatile and only ever replaced as a whole, so a reader on another thread sees either the
     * old or the new complete list.
     */
    private volatile List<PaymentMethodConfig> paymentMethods = new ArrayList<>();
    /**
     * A value of 0 or less turns auto detection off, see isAutoDetectionEnabled.
     */
    private int autoDetectionRadius = 0;
    private String predictSystemCustomUrl;


    /**
     * Seeds the notify flag from the coupon group so isOrderReviewNotifyEnable has a value before
     * any update; nothing is subscribed until onAppResume.
     */
    public Configuration(ConfigurationSource source, CouponGroup coupons, BasketSettings basket, ModifierGroup modifiers) {
        this.source = source;
        this.coupons = coupons;
        this.basket = basket;
        this.modifiers = modifiers;
        orderReviewNotifyEnable = coupons.isOrderReviewNotifyEnabled();
    }


    /**
     * Runs on the io scheduler and hands the loaded model to onAnalyticsLoaded.
     */
    private void subscribeToAnalytics() {
        source.getAnalyticsModel()
                .doOnSuccess(this::onAnalyticsLoaded)
                .subscribeOn(IoScheduler.io())
                .subscribe();
    }

    /**
     * Each emitted configuration goes through onConfigUpdated; an error ends the stream and falls
     * back to the stored configuration through onConfigUpdateError.
     */
    private void subscribeToConfigUpdates() {
        source.getConfigurationUpdates()
                .doOnNext(this::onConfigUpdated)
                .doOnError(this::onConfigUpdateError)
                .subscribeOn(IoScheduler.io())
                .subscribe();
    }

    /**
     * Missing delays fall back to 20 seconds and one day, missing costs to 0 and the refresh time
     * to 15 seconds, while several later fields are copied as is, null included.
     */
    private void createConfigFromJson(JsonConfiguration jsonConfiguration) {
        ErrorLogger.info(F, "createConfigFromJson , getMaxOrderCost " + jsonConfiguration.getMaxOrderCost());
        if (jsonConfiguration.getDelayShowOrderCheck() != null) {
            delayShowOrderCheck = new UniversalTimeInterval(jsonConfiguration.getDelayShowOrderCheck(), TimeUnit.SECONDS);
        } else {
            delayShowOrderCheck = new UniversalTimeInterval(20, TimeUnit.SECONDS);
        }
        if (jsonConfiguration.getSaveShowOrderCheck() != null) {
            saveShowOrderCheck = new UniversalTimeInterval(jsonConfiguration.getSaveShowOrderCheck(), TimeUnit.SECONDS);
        } else {
            // 24 * 60 * 60 = 86400 seconds, one day, the same fallback getSaveShowOrderCheck uses.
            saveShowOrderCheck = new UniversalTimeInterval(24 * 60 * 60, TimeUnit.SECONDS);
        }
        if ((jsonConfiguration.getMaxOrderCost() != null))
            maxOrderCost = jsonConfiguration.getMaxOrderCost();
        else
            maxOrderCost = 0L;
        if ((jsonConfiguration.getMindboxMinSum() != null))
            mindboxMinSum = jsonConfiguration.getMindboxMinSum();
        else
            mindboxMinSum = 0L;
        if (jsonConfiguration.getMenuRelevanceRefreshTimeSec() != null)
            menuRelevanceRefreshTimeSec = jsonConfiguration.getMenuRelevanceRefreshTimeSec();
        else
            menuRelevanceRefreshTimeSec = 15L; //По умолчанию 15 секунд
        // Unlike the fields above, a missing length leaves the previous value in place instead of
        // resetting it.
        if (jsonConfiguration.getReviewCommentLength() != null)
            reviewCommentLength = jsonConfiguration.getReviewCommentLength();
        if (jsonConfiguration.getReviewCommentLengthMin() != null)
            reviewCommentLengthMin = jsonConfiguration.getReviewCommentLengthMin();
        // Only exactly 1 turns a flag on; 0, 2 or any other value turns it off.
        kingoEnabled = jsonConfiguration.getKingoEnabled() == 1;
        adsEnabled = jsonConfiguration.getAdsEnabled() == 1;
        autoPushEnabled = jsonConfiguration.getAutoPushEnabled() == 1;
        vtbMultibonusEnabled = jsonConfiguration.isVtbMultibonusEnabled() != null && jsonConfiguration.isVtbMultibonusEnabled() == 1;
        orderReviewNotifyEnable = jsonConfiguration.getOrderReviewNotifyEnable();
        // Without notify days, the coupon group and the interval keep their previous values,
        // though the enable flag above is still taken from this configuration.
        if (jsonConfiguration.getOrderReviewNotifyDays() != null) {
            coupons.setOrderReviewNotifyDays(jsonConfiguration.getOrderReviewNotifyDays());
            coupons.setOrderReviewNotifyEnable(jsonConfiguration.getOrderReviewNotifyEnable());
            orderReviewNotifyInterval = new UniversalTimeInterval(jsonConfiguration.getOrderReviewNotifyDays(), TimeUnit.DAYS);
        }
        minboxSettings = jsonConfiguration.deliveryPaymentSettings.minboxSettings;
        syrovelSettings = jsonConfiguration.deliveryPaymentSettings.syrovelSettings;
        vtbSettings = jsonConfiguration.deliveryPaymentSettings.vtbSettings;
        // The field is first set to the splash list stored with the coupon group's configuration,
        // so onSplashAnimationChanged compares the new files against the stored list.
        if (jsonConfiguration.getSplashAnimation() != null) {
            if (coupons.getJsonConfiguration() != null) {
                splashAnimation = coupons.getJsonConfiguration().getSplashAnimation();
            }
            modifiers.handleSplashAnimationUpdate(jsonConfiguration.getSplashAnimation(), this::onSplashAnimationChanged);
        }
        // An empty or missing name leaves the previous acquiring type; a name matching the first
        // constant's type, ignoring case, selects it, and any other name selects the other
        // constant.
        if (!TextUtils.isEmpty(jsonConfiguration.getMainAcquiring())) {
            if (jsonConfiguration.getMainAcquiring().equalsIgnoreCase(AcquiringType.TINKOFF.getType())) {
                acquiringType = AcquiringType.TINKOFF;
            } else {
                acquiringType = AcquiringType.SBER_BANK;
            }
        }

        minSyrovelBonusAmount = jsonConfiguration.getMinSyrovelBonusAmount();

        autoPushCartText = jsonConfiguration.getAutoPushCartText();

        // For example, null gives 8 and 12 gives 12.
        Integer maxAmountOfGoods = jsonConfiguration.getMaxAmountOfGoodsInCategory();
        if (maxAmountOfGoods == null) {
            maxAmountOfGoodsInCategory = 8;
        } else {
            maxAmountOfGoodsInCategory = maxAmountOfGoods;
        }
        autoDetectionRadius = jsonConfiguration.getAutoDetectionRadius();
        updateImageUrl(jsonConfiguration);

        // A new list is built on every update and then published, and names that getBy does not
        // recognise are dropped.
        List<PaymentMethodConfig> newPaymentMethods = new ArrayList<>();
        if (jsonConfiguration.getPaymentMethod() != null) {
            List<String> paymentMethodsString = jsonConfiguration.getPaymentMethod().getList();
            if (paymentMethodsString != null) {
                for (String string : paymentMethodsString) {
                    // For example, names a and b where getBy returns null for b yield a
                    // one-element list; an absent list yields an empty one, which drops earlier
                    // methods.
                    PaymentMethodConfig paymentMethod = PaymentMethodConfig.Companion.getBy(string);
                    if (paymentMethod != null) {
                        newPaymentMethods.add(paymentMethod);
                    }
                }
            }
        }
        paymentMethods = newPaymentMethods;
        predictSystemCustomUrl = jsonConfiguration.getPredictSystemCustomUrl();
    }

    /**
     * Used after an update error; if the coupon group holds no configuration, the current fields
     * are left unchanged.
     */
    private void createConfigFromCache() {
        JsonConfiguration cachedConfiguration = coupons.getJsonConfiguration();
        if (cachedConfiguration != null) {
            createConfigFromJson(cachedConfiguration);
        }
    }

    /**
     * Picks the image URL template with size, name and extension placeholders: a non-empty format
     * from the configuration wins, then the fixed production template, otherwise the same path on
     * the current server's host.
     */
    private void updateImageUrl(JsonConfiguration jsonConfiguration) {
        String urlFormat  = jsonConfiguration.getImageUrlFormat();
        ServerType serverType = ServerTypeProvider.getCurrent();

        if (!urlFormat.isEmpty()) {
            imageUrl = urlFormat;
        } else if (serverType instanceof ServerType.Production) {
            imageUrl = "https://orderapp-static.example/x{size}/mobile_image/{name}.{ext}";
        } else {
            imageUrl = "https://" + serverType.getHost() + "/x{size}/mobile_image/{name}.{ext}";
        }
    }

    // region Listeners

    private void onAnalyticsLoaded(AnalyticsEnabledModel analytics) throws Exception {
        // Stores the analytics model's enabled flag with the coupon group.
        coupons.setAmplitudeEnabled(analytics.getAmplitude().getEnabled());
    }

    /**
     * Order matters: the fields are updated first so saveConfig stores the new values, the basket
     * rules then read the raw configuration rather than the defaulted fields, and the shortcut
     * items are emitted last.
     */
    private void onConfigUpdated(JsonConfiguration configuration) throws Exception {
        createConfigFromJson(configuration);
        saveConfig();
        updateBasketSaveHours(configuration);
        updateBasketLimitRules(configuration);
        updateBasketSumCounterType(configuration);
        shortcutItemsSubject.onNext(configuration.getShortcutItems());
    }

    /**
     * Logs the failure, then restores the fields from the stored configuration so getters keep
     * serving the last saved values.
     */
    private void onConfigUpdateError(Throwable throwable) throws Exception {
        ErrorLogger.warning(F, "Configuration update was interrupted by reason of:");
        ErrorLogger.error(throwable);
        createConfigFromCache();
    }

    /**
     * Called back by the modifier group with the new splash files; the configuration is saved only
     * when the list differs from the current one, and Unit is returned for the Kotlin function
     * type.
     */
    private Unit onSplashAnimationChanged(List<JsonExternalResource> newFiles) {
        if (!newFiles.equals(splashAnimation)) {
            splashAnimation = newFiles;
            saveConfig();
        }
        return Unit.INSTANCE;
    }

    // endregion

    // region Save to cache

    private void saveConfig() {
        // Holds only the fields set below; others stay as a new instance has them. Expects both
        // delay intervals to be set, which createConfigFromJson does before either call site.
        JsonConfiguration jsonConfiguration = new JsonConfiguration();
        // Milliseconds go back to seconds, e.g. 86,400,000 / 1000 = 86400 for the one-day default.
        jsonConfiguration.setDelayShowOrderCheck(delayShowOrderCheck.getMillis() / 1000);
        jsonConfiguration.setMaxOrderCost(maxOrderCost);
        jsonConfiguration.setMindboxMinSum(mindboxMinSum);
        jsonConfiguration.setSaveShowOrderCheck(saveShowOrderCheck.getMillis() / 1000);
        // Booleans return to the 1 or 0 form that createConfigFromJson reads.
        jsonConfiguration.setKingoEnabled(kingoEnabled ? 1 : 0);
        jsonConfiguration.setAdsEnabled(adsEnabled ? 1 : 0);
        jsonConfiguration.setAutoPushEnabled(autoPushEnabled ? 1 : 0);
        jsonConfiguration.setSplashAnimation(splashAnimation);
        // Notify days are stored only once a config that carried them has been applied.
        if (orderReviewNotifyInterval != null) {
            jsonConfiguration.setOrderReviewNotifyDays(orderReviewNotifyInterval.getTimeValue());
        }
        jsonConfiguration.setOrderReviewNotifyEnable(orderReviewNotifyEnable);
        jsonConfiguration.setAutoPushCartText(autoPushCartText);
        JsonPaymentMethod jsonPaymentMethods = new JsonPaymentMethod();
        // Methods are written back by server name, the form getBy reads on the next load.
        jsonPaymentMethods.setList(paymentMethods
                .stream()
                .map(PaymentMethodConfig::getServerName)
                .collect(Collectors.toList()));
        jsonConfiguration.setPaymentMethod(jsonPaymentMethods);
        jsonConfiguration.setPredictSystemCustomUrl(predictSystemCustomUrl);

        coupons.saveConfiguration(jsonConfiguration);
    }

    /**
     * Both limit values must be present; for example, a cost of 5000 with no max count yields the
     * default rules, not a partial rule.
     */
    private void updateBasketLimitRules(JsonConfiguration configuration) {
        Long maxOrderCost = configuration.getMaxOrderCost();
        Integer basketMaxCount = configuration.getBasketMaxCount();
        if ((maxOrderCost == null) || (basketMaxCount == null)) {
            basket.setBasketLimitRules(BasketLimitRules.getDefault());
        } else {
            BasketLimitRules limitRules = new BasketLimitRules(new GeneralPrice(maxOrderCost), basketMaxCount);
            basket.setBasketLimitRules(limitRules);
        }
    }

    private void updateBasketSaveHours(JsonConfiguration configuration) {
        // Passed on as is, null included.
        basket.setBasketSaveHours(configuration.getClearBasketAfterHours());
    }

    private void updateBasketSumCounterType(JsonConfiguration configuration) {
        Boolean iconType = configuration.getIconType();
        // A missing icon type leaves the basket's current setting in place.
        if (iconType != null) {
            basket.setBasketSumCounterType(iconType);
        }
    }

    // endregion

    // region Getters

    @Override
    public int getReviewCommentLength() {
        return reviewCommentLength;
    }

    @Override
    public AcquiringType getAcquiringType() {
        return acquiringType;
    }

    @Override
    public boolean isKingoEnabled() {
        return kingoEnabled;
    }

    @Override
    public int getReviewCommentLengthMin() {
        return reviewCommentLengthMin;
    }

    @Override
    public String getPredictSystemCustomUrl() {
        return predictSystemCustomUrl;
    }

    @Override
    public IUniversalTimeInterval getSaveShowOrderCheck() {
        // Falls back to one day while no configuration has been applied.
        return (saveShowOrderCheck == null) ? new UniversalTimeInterval(24 * 60 * 60, TimeUnit.SECONDS) : saveShowOrderCheck;
    }

    @Override
    public int getAutoDetectionRadius() {
        return autoDetectionRadius;
    }

    @Override
    public JsonConfiguration.JsonDeliveryPaymentSettings.Settings getMinboxSettings() {
        return minboxSettings;
    }

    @Override
    public JsonConfiguration.JsonDeliveryPaymentSettings.Settings getSyrovelSettings() {
        return syrovelSettings;
    }

    @Override
    public String getAutoPushCartText() {
        return autoPushCartText;
    }

    @Override
    public long getMenuRelevanceRefreshTimeSec() {
        // 15 seconds while the field is unset.
        return (menuRelevanceRefreshTimeSec == null)? 15 : menuRelevanceRefreshTimeSec;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public IUniversalTimeInterval getDelayShowOrderCheck() {
        // Falls back to 20 seconds while no configuration has been applied.
        return (delayShowOrderCheck == null) ? new UniversalTimeInterval(20, TimeUnit.SECONDS) : delayShowOrderCheck;
    }

    @Override
    public long getMindboxMinSum() {
        // 0 while unset.
        return mindboxMinSum != null ? mindboxMinSum : 0;
    }

    @Override
    public int getMaxAmountOfGoodsInCategory() {
        return maxAmountOfGoodsInCategory;
    }

    @Override
    public boolean isAutoPushEnabled() {
        return autoPushEnabled;
    }

    @Override
    public boolean isAdsEnabled() {
        return adsEnabled;
    }

    @Override
    public List<PaymentMethodConfig> getPaymentMethods() {
        // Callers get the list published by the latest update; later updates replace it instead
        // of changing it.
        return paymentMethods;
    }

    @Override
    public IUniversalTimeInterval getOrderReviewNotifyInterval() {
        // Before notify days arrive, builds an interval from the coupon group's default day count
        // on each call.
        return orderReviewNotifyInterval == null ? new UniversalTimeInterval(coupons.getOrderReviewNotifyDaysDefault(),  TimeUnit.DAYS) : orderReviewNotifyInterval;
    }

    // endregion

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onAppResume() {
        // Each ON_RESUME starts a new pair of subscriptions on the io scheduler.
        subscribeToConfigUpdates();
        subscribeToAnalytics();
    }

    @Override
    public boolean isAutoDetectionEnabled() {
        // For example, radius 0 gives false and 500 gives true.
        return autoDetectionRadius > 0;
    }

    @Override
    public ValueSubject<List<JsonConfiguration.JsonShortcutItem>> getShortcutItemsSubject() {
        return shortcutItemsSubject;
    }

    @Override
    public long getMaxOrderCost() {
        // An unset or non-positive cost, such as the 0 stored for a missing value, returns 999900
        // instead.
        return (maxOrderCost != null && maxOrderCost > 0) ? maxOrderCost : 999900L;
    }

    @Override
    public boolean isOrderReviewNotifyEnable() {
        return orderReviewNotifyEnable;
    }

    @Override
    public long getMinSyrovelBonusAmount() {
        // Falls back to 29900 when the configuration had no value.
        return minSyrovelBonusAmount != null ? minSyrovelBonusAmount : 29900;
    }
}
