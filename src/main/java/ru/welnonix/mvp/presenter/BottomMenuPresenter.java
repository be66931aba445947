/*
 * Drives the bottom navigation bar: it picks the tab to start on, logs screen openings to
 * analytics, decides whether the coupons tab shows an ad popup, and chooses whether the menu tab
 * opens the menu or first asks for an order type. Its dependencies are filled by the app component
 * in the constructor, so every method can use them right after construction. The only state it
 * keeps is a flag that blocks further popups once one has been shown.
 */
package ru.welnonix.mvp.presenter;

import javax.inject.Inject;

import moxy.InjectViewState;

import ru.welnonix.App;
import ru.welnonix.data.repository.repository_impl.NewMenuManager;
import ru.welnonix.data.repository.repository_impl.NewRestaurantRepository;
import ru.welnonix.model.analytics.analytics_impl.event.OpenScreenEvent;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;
import ru.welnonix.model.api.api_impl.UserAd;
import ru.welnonix.model.configuration.configuration_impl.BurgerConf;
import ru.welnonix.model.other.DeliveryOrderType;
import ru.welnonix.mvp.base.BasePresenter;
import ru.welnonix.mvp.model.model_impl.UserModel;
import ru.welnonix.mvp.view.BottomMenuView;

@InjectViewState
public class BottomMenuPresenter extends BasePresenter<BottomMenuView> {

    private static final String TAG = BottomMenuPresenter.class.getSimpleName();

    @Inject
    IAnalyticsCommander analytics;

    @Inject
    UserModel profileModel;

    @Inject
    NewMenuManager newMenuManager;

    @Inject
    NewRestaurantRepository newRestaurantRepository;

    /**
     * Set only when an ad banner is actually shown; once true, onCouponsSelected returns at once
     * for the rest of this presenter's life, skipping both the popup logic and the coupons screen
     * log.
     */
    private boolean anyPopupWasShownThisSession;

    public BottomMenuPresenter() {

        App.getAppComponent().inject(this);
    }

    /**
     * Popular wins over rewards: (true, true) gives 0, (false, true) gives 3 and (false, false)
     * gives 2.
     */
    public Integer selectInitialPosition(boolean isPopularAvailable, boolean isRewardSystemEnabled) {
        final int popularItemPosition = 0;
        final int rewardsItemPosition = 3;
        final int regularItemPosition = 2;

        return isPopularAvailable ? popularItemPosition : isRewardSystemEnabled ? rewardsItemPosition : regularItemPosition;
    }

    /**
     * The same event object is sent to both Amplitude and AppMetrica.
     */
    private void logScreenSelected(String screenName) {
        OpenScreenEvent openScreenEvent = new OpenScreenEvent().open(screenName);
        analytics.logAmplitudeEvent(openScreenEvent);
        analytics.logAppMetricaEvent(openScreenEvent);
    }

    public boolean isRestaurantSelected() {
        return newRestaurantRepository.getCurrentRestaurant().hasCorrectLongId();
    }

    public void onCouponsSelected() {
        if (anyPopupWasShownThisSession) {
            return;
        }

        // The ad popup is offered on every other coupons visit
        if (BurgerConf.get().isAdsEnabled()) {
            // When no ad is available the stored flag is still set to shown, and the method
            // returns without logging the coupons screen.
            if (!profileModel.wasAdPopupShown()) {
                UserAd userAd = profileModel.getUserCouponAd();

                if (userAd != null) {
                    anyPopupWasShownThisSession = true;
                    getViewState().showAdBanner(userAd);
                }

                profileModel.setAdPopupWasShown(true);
                return;
            } else {
                profileModel.setAdPopupWasShown(false);
            }
        }

        logScreenSelected("coupons");
    }

    public void onMenuSelected() {
        analytics.logAppsFlyerEvent(analytics.openScreenEvent("menu"));
        logScreenSelected("menu");

        // Opens the menu directly only if the mode changed this session and either delivery is
        // chosen or the current restaurant has a valid id; for example, pickup with no valid
        // restaurant shows the order type dialog instead.
        if (newMenuManager.getMenuModeWasChangedInSession() &&
            (newMenuManager.getMenuMode().getDeliveryOrderType() == DeliveryOrderType.DELIVERY || isRestaurantSelected())) {
            getViewState().openMenuFromBottomBar();
        } else {
            getViewState().showPickOrderTypeDialogFromBottomMenu();
        }
    }

    public void onRestaurantsMapSelected() {
        logScreenSelected("restaurants");
    }
}
