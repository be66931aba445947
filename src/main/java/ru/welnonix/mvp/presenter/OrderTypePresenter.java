/*
 * Presenter for choosing a delivery order type. When created, it gets its dependencies and
 * subscribes to the menu manager's menu-mode and KingDriveUnavailable streams, closing the view on
 * any emission from either. On first attach it preselects the current menu mode's type if the menu
 * is in delivery mode or the current restaurant has a correct long id and a non-empty name. select
 * writes the new mode to the menu manager and logs analytics. The availability checks read the
 * current restaurant, but only once the mode has changed in this session.
 */
package ru.welnonix.mvp.presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

import moxy.InjectViewState;

import org.jetbrains.annotations.NotNull;

import ru.welnonix.App;
import ru.welnonix.data.repository.repository_impl.NewMenuManager;
import ru.welnonix.data.repository.repository_impl.NewRestaurantRepository;
import ru.welnonix.model.analytics.analytics_impl.event.AnalyticsEvent;
import ru.welnonix.model.analytics.analytics_impl.event.ClickEvent;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsEvent;
import ru.welnonix.model.api.api_interface.IRestaurant;
import ru.welnonix.model.other.DeliveryOrderType;
import ru.welnonix.mvp.base.BasePresenter;
import ru.welnonix.mvp.view.OrderTypeView;
import ru.welnonix.util.AnalyticsUtil;

@InjectViewState
public class OrderTypePresenter extends BasePresenter<OrderTypeView> {

    @Inject
    NewMenuManager newMenuManager;
    @Inject
    IAnalyticsCommander analytics;
    @Inject
    NewRestaurantRepository newRestaurantRepository;

    /**
     * Stays RESTAURANT unless the condition in onFirstViewAttach holds.
     */
    private DeliveryOrderType initialType = DeliveryOrderType.RESTAURANT;

    {
        // Injection must come before initObservers, which reads newMenuManager; in the other order
        // that field would still be null.
        App.getAppComponent().inject(this);
        initObservers();
    }

    public OrderTypePresenter() {
    }

    public DeliveryOrderType getInitialType() {
        return initialType;
    }

    /**
     * The emitted update is not inspected; any mode change closes the view, and so does any
     * KingDriveUnavailable value.
     */
    private void onMenuModeChanged(NewMenuManager.MenuModeUpdate type) throws Exception {
        getViewState().closeView();
    }

    private void onKingDriveUnavailable(Boolean isUnable) throws Exception {
        getViewState().closeView();
    }

    private void initObservers() {
        // Both subscriptions are added to the presenter's disposables and are delivered on the
        // Android main thread before they touch the view.
        getDisposables().add(newMenuManager.getMenuModeObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onMenuModeChanged));

        getDisposables().add(newMenuManager.getKingDriveUnavailableObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onKingDriveUnavailable));
    }

    @Override
    protected void onFirstViewAttach() {
        IRestaurant restaurant = newRestaurantRepository.getCurrentRestaurant();
        // Delivery mode alone is enough. Otherwise the restaurant needs both a correct long id and
        // a non-empty name; if not, nothing is preselected and initialType keeps its default.
        if (newMenuManager.isDeliveryMode() || (restaurant.hasCorrectLongId() && !restaurant.getName().isEmpty())) {
            initialType = newMenuManager.getMenuMode().getDeliveryOrderType();
            getViewState().preselectItem(initialType);
        }
    }

    /**
     * Each reason type adds its own source or screen key. The checks are independent ifs, and a
     * reason of none of these types logs the event with no extra keys.
     */
    public void onPopupShown(NewMenuManager.MenuModeChangeReason reason) {
        AnalyticsEvent event = new AnalyticsEvent("ordertype_window_opened");

        if (reason instanceof NewMenuManager.MenuModeChangeReason.RestaurantChanged) {
            event.put("source", "bottom_bar");
        }
        if (reason instanceof NewMenuManager.MenuModeChangeReason.SystemInitiated) {
            event.put("screen", "menu");
        }
        if (reason instanceof NewMenuManager.MenuModeChangeReason.LocationChanged) {
            event.put("source", "cart_btn");
        }
        if (reason instanceof NewMenuManager.MenuModeChangeReason.AddressChanged) {
            event.put("screen", "cart2");
        }
        if (reason instanceof NewMenuManager.MenuModeChangeReason.ChallengeReason) {
            event.put("source", "challenge_dishes_btn");
            // challenge_id is added only when a challenge is present, and its id is converted to a
            // string.
            if (((NewMenuManager.MenuModeChangeReason.ChallengeReason) reason).getChallenge() != null) {
                event.put("challenge_id", String.valueOf(((NewMenuManager.MenuModeChangeReason.ChallengeReason) reason).getChallenge().getId()));
            }
        }
        analytics.logAmplitudeEvent(event);
        analytics.logAppMetricaEvent(event);
    }

    /**
     * Sets the mode first, then logs one generic event through logEvent and the typed events in
     * sendSelectionOrderType.
     */
    public void select(@NotNull DeliveryOrderType type, NewMenuManager.MenuModeChangeReason reason) {
        newMenuManager.setMenuMode(new NewMenuManager.MenuModeUpdate(type, reason));
        analytics.logEvent(analytics.event("menu_ordertype_changed"));
        sendSelectionOrderType(type, reason);
    }

    private void sendSelectionOrderType(DeliveryOrderType type, NewMenuManager.MenuModeChangeReason reason) {
        String typeName = AnalyticsUtil.getDeliveryTypeName(type);
        IAnalyticsEvent event = new AnalyticsEvent("ordertype_window_clicked").put("order_type", typeName);
        analytics.logAmplitudeEvent(event);
        analytics.logAppMetricaEvent(event);
        // The order-subtype click event is sent only when the choice came from an AddressChanged
        // reason.
        if (reason instanceof NewMenuManager.MenuModeChangeReason.AddressChanged) {
            IAnalyticsEvent subEvent = new ClickEvent().orderSubTypeSelected(typeName);
            analytics.logAmplitudeEvent(subEvent);
            analytics.logAppMetricaEvent(subEvent);
        }
    }

    public boolean isKingAutoServiceAvailable() {
        IRestaurant restaurant = newRestaurantRepository.getCurrentRestaurant();
        return isServiceAvailable(restaurant.hasCorrectLongId(), restaurant.isKingDriveEnabled());
    }

    public boolean isParkingServiceAvailable() {
        IRestaurant restaurant = newRestaurantRepository.getCurrentRestaurant();
        return isServiceAvailable(restaurant.hasCorrectLongId(), restaurant.isParkingActive());
    }

    public boolean isTableServiceAvailable() {
        IRestaurant restaurant = newRestaurantRepository.getCurrentRestaurant();
        return isServiceAvailable(restaurant.hasCorrectLongId(), restaurant.isTableActive());
    }

    /**
     * Before any mode change in this session, every service counts as available. After one, a
     * restaurant with an incorrect id still counts as available, and only a correct id makes the
     * result follow the flag. For example, with the mode changed, a correct id and isParkingActive
     * false, the result is false; the same case with an incorrect id gives true.
     */
    private boolean isServiceAvailable(boolean restaurantIdIsCorrect, boolean isAvailable) {
        if (!newMenuManager.getMenuModeWasChangedInSession()) return true;
        if (restaurantIdIsCorrect) {
            return isAvailable;
        } else return true;
    }
}
