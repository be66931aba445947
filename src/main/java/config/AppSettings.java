package config;

import java.util.List;

import ru.welnonix.domain.model.payment.AcquiringType;

/**
 * Read-only settings contract in which every member is a no-argument getter.
 */
public interface AppSettings {
    /**
     * The List getters here are raw, so element types are not checked at compile time.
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

    /**
     * Declared here but absent from MindboxAppSettings, which otherwise mirrors most of these
     * getters.
     */
    boolean getNeedToShowOnboarding();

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

    /**
     * A separate format string from getImageUrlFormat; only this interface declares it.
     */
    String getImageFeedbackUrlFormat();

    boolean isCourierOnMapEnabled();

    boolean isNewCartEnabled();

    boolean isGameShakeCrownEnabled();

    boolean isGameGmobiEnabled();

    boolean is25CrownsOfferEnabled();

    boolean isTurnOnNotificationsEnabled();

    boolean isMarathonEnabled();

    boolean isOrevoEnabled();

}
