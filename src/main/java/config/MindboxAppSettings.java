package config;

import java.util.List;

import ru.welnonix.data.network.model.config.SettingsObject;
import ru.welnonix.domain.model.payment.AcquiringType;

/**
 * Mirrors AppSettings without getNeedToShowOnboarding and getImageFeedbackUrlFormat, and adds
 * Mindbox-specific getters.
 */
public interface MindboxAppSettings {
    /**
     * These List getters are raw as well, so element types go unchecked.
     */
    List getSplashAnimations();

    boolean getRedesignFlavords();

    int getTelnoTiaCashbackPercentage();

    int getTelnoTiaServiceFee();

    boolean isSbpCashbackEnabled();

    boolean isSbpDiscountEnabled();

    boolean isYandexIdEnabled();

    boolean isTelnoTiaEnabled();

    boolean isTelnoTiaPreselectionEnabled();

    boolean isYandexIdChangeButtonEnabled();

    boolean getUpsalePriceEnabled();

    List getPaymentMethods();

    int getRequestIntervalCourierSeconds();

    long getMaxOrderCost();

    int getTurnOnNotificationsInterval();

    int getCartMaxCount();

    int getClearCartAfterHours();

    int getAutofillRadius();

    int getMinTimeDeliveryInfo();

    long getMenuRelevanceRefreshTimeSeconds();

    long getSyrovelMinBonusesToPay();

    long getSyrovelMinRublesToPay();

    boolean isOrderDeliveryBtnEnabled();

    List getPreferredPaymentMethods();

    boolean isDishesForCrownsUp();

    boolean isCartUpsaleDown();

    boolean isPersonalCouponRestEnabled();

    boolean getOnboardingNewTasteMenu();

    boolean getOnboardingNewTasteDetails();

    boolean getBannerCarouselEnabled();

    boolean isFavoriteEnabled();

    boolean getComboAssemblyNew();

    List getShortcutItems();

    boolean getAutoNotificationEnabled();

    boolean isRedesignSwitcherColorEnabled();

    boolean getIconType();

    AcquiringType getAcquiring();

    String getImageUrlFormat();

    boolean isCourierOnMapEnabled();

    boolean isNewCartEnabled();

    /**
     * This getter and the next are not in AppSettings, so a caller holding only AppSettings cannot
     * read them.
     */
    long getMindboxMinSum();

    SettingsObject getMindboxDeliveryPaymentSettings();

    boolean isGameShakeCrownEnabled();

    boolean isGameGmobiEnabled();

    boolean is25CrownsOfferEnabled();

    boolean isTurnOnNotificationsEnabled();

    boolean isMarathonEnabled();

    /**
     * Also absent from AppSettings.
     */
    int getMaxAmountOfGoodsInCategory();
    boolean isOrevoEnabled();

}
