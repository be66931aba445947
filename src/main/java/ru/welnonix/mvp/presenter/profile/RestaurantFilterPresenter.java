/*
 * Backs the restaurant filter screen. It reads and writes ten boolean filter flags through
 * PrefsRepository, forwards the flags chosen on close to the view, and logs each filter
 * interaction as a TapFilterButtonEvent tagged with the "restaurants" screen. Dependencies arrive
 * from the application component in the constructor, so every method relies on that injection
 * having run. The open, close and clear events carry the flag list as currently stored in
 * preferences, while onFilterClicked logs whatever list the caller passes.
 */
package ru.welnonix.mvp.presenter.profile;

import java.util.List;

import javax.inject.Inject;

import moxy.InjectViewState;

import ru.welnonix.App;
import ru.welnonix.data.repository.repository_interface.PrefsRepository;
import ru.welnonix.model.analytics.analytics_impl.event.TapFilterButtonEvent;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;
import ru.welnonix.model.other.DeliveryOrderType;
import ru.welnonix.mvp.base.BasePresenter;
import ru.welnonix.mvp.view.RestaurantFilterView;

@InjectViewState
public class RestaurantFilterPresenter extends BasePresenter<RestaurantFilterView> {

    public static final String TAG = "RestaurantFilterPresenter";
    @Inject
    PrefsRepository prefsRepository;

    @Inject
    IAnalyticsCommander analytics;

    public RestaurantFilterPresenter() {
        App.getAppComponent().inject(this);
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
    }

    @Override
    public void attachView(RestaurantFilterView view) {
        super.attachView(view);
    }

    @Override
    public void detachView(RestaurantFilterView view) {
        super.detachView(view);
    }

    public void onFilterRestaurantClosed() {
    }

    /**
     * The repository's list is returned unchanged and is also the payload of the open, close and
     * clear analytics events.
     */
    public List<Boolean> getFiltersFromPref() {
        return prefsRepository.getRestaurantFiltersFromPref();
    }

    /**
     * Arguments run shashlyk, burger, tobacco, cafe, and so on. onFilterRestaurantClose takes cafe
     * before tobacco, so callers must match each signature separately.
     */
    public void saveFiltersToPrefs(Boolean aShashlyk,
                                   Boolean aBurger,
                                   Boolean aTobacco,
                                   Boolean aCafe,
                                   Boolean aCoffee,
                                   Boolean aClearWC,
                                   Boolean aParking,
                                   Boolean aWifi,
                                   Boolean aHobby,
                                   Boolean aKids) {
        prefsRepository.saveFiltersToPrefs(aShashlyk, aBurger, aTobacco, aCafe, aCoffee, aClearWC, aParking, aWifi,
                aHobby, aKids);
    }

    public DeliveryOrderType getDeliveryOrderTypeByFilters() {
        return prefsRepository.getDeliveryOderTypeByFilters();
    }

    /**
     * Forwards the ten flags to the view unchanged and in the same order. Nothing is saved here,
     * so persisting them takes a separate saveFiltersToPrefs call.
     */
    public void onFilterRestaurantClose(boolean isShashlyk,
                                         boolean isBurger,
                                         boolean isCafe,
                                         boolean isTobacco,
                                         boolean isCoffee,
                                         boolean isClearWC,
                                         boolean isParking,
                                         boolean isWifi,
                                         boolean isHobby,
                                         boolean isKids) {

        getViewState().onSetRestaurantFilters(
                isShashlyk,
                isBurger,
                isCafe,
                isTobacco,
                isCoffee,
                isClearWC,
                isParking,
                isWifi,
                isHobby,
                isKids
        );
    }

    public void onFilterRestaurantClear() {
        // The view is cleared first, then the event reports the flags read from the repository at
        // that moment rather than from the view.
        getViewState().clearRestaurantFilters();
        analytics.logEvent(new TapFilterButtonEvent("filters_clear", getFiltersFromPref()).screen("restaurants"));
    }

    public void onFilterClicked(String action, List<Boolean> data) {
        // Unlike the other events, both the action name and the flag list come from the caller and
        // are logged as given.
        analytics.logEvent(new TapFilterButtonEvent(action, data).screen("restaurants"));
    }

    public void onOpenFilterClicked() {
        analytics.logEvent(new TapFilterButtonEvent("filters_open", getFiltersFromPref()).screen("restaurants"));
    }

    public void onCloseFilterClicked() {
        analytics.logEvent(new TapFilterButtonEvent("filters_close", getFiltersFromPref()).screen("restaurants"));
    }
}
