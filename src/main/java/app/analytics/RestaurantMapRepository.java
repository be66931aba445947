/*
 * Backs restaurant map and search screens with an in-memory restaurant list. loadRestaurants fills
 * the list from the database and then signals restaurantsSubject. observeMarkers waits for that
 * signal, filters the list and turns it into map markers. observeSearch matches query words
 * against the same list. A read-write lock guards the list: storeRestaurants takes the write lock,
 * while filtering and search take the read lock. selectedRestaurant and nearestRestaurant are
 * plain fields, and filterRestaurants updates nearestRestaurant as a side effect.
 */
package app.analytics;

import app.events.Signals.Singleton2;
import app.feature.interactor.RestaurantMapSource;
import app.resources.StringResources;

import schedulers.SchedulerProvider;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import ru.welnonix.R;
import ru.welnonix.common.logging.local.Logger;
import ru.welnonix.domain.model.address.Coordinates;
import ru.welnonix.domain.model.restaurants.ClusteredMarker;
import ru.welnonix.domain.model.restaurants.GeneralRestaurant;
import ru.welnonix.model.api.api_interface.IRestaurant;
import ru.welnonix.feature.restaurants.filter.RestaurantFilters;

import rx.android.scheduler.MainThreadSchedulers;

import repository.ICurrentRestaurantRepository;
import repository.LocationInteractor;
import repository.RestaurantRepository;

public class RestaurantMapRepository implements RestaurantMapSource {

    /**
     * Holds the last database load. Only storeRestaurants writes it, under the write lock, and
     * searchByText and filterRestaurants read it under the read lock.
     */
    private final List<IRestaurant> restaurants = new ArrayList<>();

    private final LocationInteractor locationSource;
    private final StringResources resources;
    private final RestaurantRepository restaurantRepository;
    private final ICurrentRestaurantRepository currentRestaurantSource;

    /**
     * Stops a reload from clearing the list while a search or filter is iterating it. Several
     * readers can hold the read lock at once.
     */
    private ReadWriteLock lock = new ReentrantReadWriteLock();
    private IRestaurant selectedRestaurant;
    /**
     * Emits once per storeRestaurants call. It replays its latest emission, so observeMarkers
     * proceeds at once after the first load and waits until then.
     */
    private BehaviorSubject<Singleton2> restaurantsSubject = BehaviorSubject.create();
    /**
     * filterRestaurants sets this to the first entry of its distance-sorted result. If a filter
     * pass produces an empty list, the old value stays.
     */
    private IRestaurant nearestRestaurant;

    public RestaurantMapRepository(
            LocationInteractor locationSource,
            StringResources resources,
            RestaurantRepository restaurantRepository,
            ICurrentRestaurantRepository currentRestaurantSource
    ) {
        this.locationSource = locationSource;
        this.resources = resources;
        this.restaurantRepository = restaurantRepository;
        this.currentRestaurantSource = currentRestaurantSource;
    }

    @Override
    public Coordinates getCurrentLocation() {
        return locationSource.getLastLocation();
    }

    @Override
    public Completable loadRestaurants() {
        // observeOn moves storeRestaurants onto the main thread. Errors are logged and still
        // propagate, and the Completable finishes when the database source completes.
        return restaurantRepository.getRestaurantsFromDb()
                .toObservable()
                .observeOn(MainThreadSchedulers.mainThread())
                .doOnNext(this::storeRestaurants)
                .doOnError(Logger::e)
                .ignoreElements();
    }

    @Override
    public void setSelectedRestaurant(IRestaurant restaurant) {
        selectedRestaurant = restaurant;
    }

    @Override
    public Observable<List<ClusteredMarker>> observeMarkers(
            RestaurantFilters filters, IRestaurant restaurantPick, IRestaurant currentRest
    ) {
        // take(1) consumes only one load signal, so later reloads do not restart this pipeline.
        // currentRest goes on to filtering, and restaurantPick becomes the map-pick argument.
        return restaurantsSubject
                .take(1)
                .flatMap(it -> zipMarkers(filters, currentRest, restaurantPick, it));
    }

    @Override
    public Observable<Coordinates> observeLocation() {
        return locationSource.observeCoordinates();
    }

    @Override
    public Observable<IRestaurant> observeNearestRestaurant() {
        // Unlike getNearestRestaurant, this queries the repository on the io scheduler and leaves
        // the nearestRestaurant field untouched.
        return restaurantRepository.getNearestRestaurant()
                .subscribeOn(SchedulerProvider.io())
                .toObservable();
    }

    @Override
    public boolean hasSelectedRestaurant() {
        return selectedRestaurant != null;
    }

    @Override
    public Observable<IRestaurant> getRestaurantById(long id) {
        return restaurantRepository.getRestaurantById(id).toObservable();
    }

    @Override
    public IRestaurant getNearestRestaurant() {
        return nearestRestaurant;
    }

    @Override
    public void clearSelectedRestaurant() {
        selectedRestaurant = null;
    }

    @Override
    public void refreshRestaurants() {
        // The update runs on io, its result is discarded and errors are logged. The in-memory list
        // changes only when loadRestaurants runs again.
        restaurantRepository.updateAllRestaurants()
                .subscribeOn(SchedulerProvider.io())
                .subscribe(result -> { }, Logger::e);
    }

    @Override
    public Observable<List<IRestaurant>> observeSearch(String query) {
        // The text search reruns every time location availability emits. True sorts results by
        // distance, and false sorts them by city.
        return locationSource.observeLocationEnabled()
                .map(it -> searchRestaurants(query, it));
    }

    private List<ClusteredMarker> buildMarkers(
            List<IRestaurant> restaurants,
            IRestaurant selectedRestaurant,
            IRestaurant mapPickRestaurant,
            boolean isWithLocation
    ) {
        List<ClusteredMarker> markers = new ArrayList<>();
        IRestaurant nearestRestaurant = null;

        if (!restaurants.isEmpty()) {
            // filterRestaurants has already sorted the list with compareByDistance, so its first
            // entry gets the NEAREST_RESTAURANT type.
            nearestRestaurant = restaurants.get(0);
        }

        for (IRestaurant restaurant : restaurants) {
            ClusteredMarker marker = createMarker(selectedRestaurant, nearestRestaurant, restaurant);
            // A marker is flagged as picked when its location equals the pick's location.
            // Restaurants sharing those coordinates are all flagged.
            boolean onPickOut = mapPickRestaurant != null
                    && mapPickRestaurant.getLocation().equals(restaurant.getLocation());

            marker.setOnMapPickOut(onPickOut);
            markers.add(marker);
        }
        // When location is enabled, the user's own marker is appended last at the last known
        // location.
        if (isWithLocation) {
            markers.add(
                    new ClusteredMarker(
                            getCurrentLocation(),
                            resources.getString(R.string.user_loc_marker_text),
                            ClusteredMarker.MarkerType.CURRENT_LOCATION
                    )
            );
        }
        return markers;
    }

    private void storeRestaurants(List<IRestaurant> restaurantList) {
        // Replacing the contents under the write lock keeps readers from seeing a half-cleared
        // list.
        lock.writeLock().lock();
        try {
            restaurants.clear();
            restaurants.addAll(restaurantList);
        } catch (Exception e) {
            Logger.e(e);
        } finally {
            // The signal fires even if copying threw, so waiting observeMarkers calls still
            // proceed with whatever the list holds.
            restaurantsSubject.onNext(Singleton2.INSTANCE);
            lock.writeLock().unlock();
        }
    }

    private ClusteredMarker createMarker(
            IRestaurant selectedRestaurant,
            IRestaurant nearestRestaurant,
            IRestaurant restaurant
    ) {
        ClusteredMarker marker = new ClusteredMarker(
                new Coordinates(restaurant.getLocation()),
                restaurant.getName(),
                restaurant
        );
        // Matching here is by id rather than equals. The selected type also requires the selected
        // restaurant to have a location.
        if (nearestRestaurant != null && nearestRestaurant.getId().equals(restaurant.getId())) {
            marker.addType(ClusteredMarker.MarkerType.NEAREST_RESTAURANT);
        }
        if (selectedRestaurant != null && selectedRestaurant.getLocation() != null
                && selectedRestaurant.getId().equals(restaurant.getId())) {
            marker.addType(ClusteredMarker.MarkerType.SELECTED_RESTAURANT);
        }

        if (!restaurant.isMobile()) {
            marker.addType(ClusteredMarker.MarkerType.NOT_MOBILE_RESTAURANT);
        }

        return marker;
    }

    private List<ClusteredMarker> buildMarkersWithCurrent(
            IRestaurant mapPick, List<IRestaurant> restaurants, Boolean withLocation
    ) {
        // The selected highlight comes from currentRestaurantSource when the markers are built,
        // not from the selectedRestaurant field.
        return buildMarkers(
                restaurants,
                currentRestaurantSource.getCurrentRestaurant(),
                mapPick,
                withLocation
        );
    }

    private ObservableSource<List<ClusteredMarker>> zipMarkers(
            RestaurantFilters filters, IRestaurant restaurant, IRestaurant mapPick, Singleton2 it
    ) {
        // zip pairs the n-th filtered list with the n-th location-enabled value. It emits one
        // marker list per pair and completes when either source completes.
        return Observable.zip(
                loadCurrentRestaurantObservable(filters, restaurant),
                locationSource.observeLocationEnabled(),
                (restaurants, withLocations) ->
                        buildMarkersWithCurrent(mapPick, restaurants, withLocations)
        );
    }

    private List<IRestaurant> filterForMap(
            RestaurantFilters filters, IRestaurant selectedRest, IRestaurant current
    ) {
        return filterRestaurants(filters, selectedRest);
    }

    private List<IRestaurant> searchRestaurants(String query, Boolean isWithLocation) {
        return searchByText(query, isWithLocation);
    }

    private Observable<List<IRestaurant>> loadCurrentRestaurantObservable(
            RestaurantFilters filters, IRestaurant current
    ) {
        // Each value from the database triggers one filter pass. filterForMap forwards only the
        // current argument to filterRestaurants.
        return currentRestaurantSource.getCurrentRestaurantFromDb()
                .toObservable()
                .map(currentRest -> filterForMap(filters, current, currentRest));
    }

    private List<IRestaurant> searchByText(String text, boolean byDistance) {
        List<IRestaurant> restaurantList = new ArrayList<>();
        lock.readLock().lock();
        try {
            // For example, "main st" becomes "MAIN ST" and splits into MAIN and ST. A restaurant
            // is kept only if every word appears in its upper-cased address or name. An empty
            // query splits into one empty word, which every string contains, so all restaurants
            // match.
            String upperCaseText = text.toUpperCase();
            String[] words = upperCaseText.split("\\s+");
            for (IRestaurant restaurant : restaurants) {
                boolean containText = true;
                for (String word : words) {
                    boolean restaurantContainWord = false;
                    String address = restaurant.getAddress().toUpperCase();
                    if (address.contains(word) || restaurant.getName().toUpperCase().contains(word)) {
                        restaurantContainWord = true;
                    }
                    if (!restaurantContainWord) {
                        containText = false;
                        break;
                    }
                }
                if (containText) {
                    restaurantList.add(restaurant);
                }
            }
            // byDistance is the location-enabled flag, so without location the results are ordered
            // by city.
            if (byDistance) {
                Collections.sort(restaurantList, GeneralRestaurant::compareByDistance);
            } else {
                Collections.sort(restaurantList, GeneralRestaurant::compareByCity);
            }
        } catch (Exception e) {
            Logger.e(e);
        } finally {
            lock.readLock().unlock();
        }
        return restaurantList;
    }

    private List<IRestaurant> filterRestaurants(RestaurantFilters filters, IRestaurant current) {
        List<IRestaurant> filtered = new ArrayList<>();
        lock.readLock().lock();
        try {
            boolean hasNearest = false;

            for (IRestaurant restaurant : restaurants) {
                boolean ok = true;

                // Each filter flag that is on requires the matching restaurant attribute, and
                // flags that are off impose nothing. With every flag off, all restaurants pass.
                if (filters.isOpen() && !restaurant.isActive()) {
                    ok = false;
                }
                if (filters.isDelivery() && !restaurant.isDelivery()) {
                    ok = false;
                }
                if (filters.isWifi() && !restaurant.isWifi()) {
                    ok = false;
                }
                if (filters.isKingDrive() && !restaurant.isKingDrive()) {
                    ok = false;
                }
                if (filters.isChildrenParty() && !restaurant.isChildrenParty()) {
                    ok = false;
                }
                if (filters.isChildrenRoom() && !restaurant.isChildrenRoom()) {
                    ok = false;
                }
                if (filters.isBreakfast() && !restaurant.isBreakfast()) {
                    ok = false;
                }
                if (filters.isParking() && !restaurant.isParkingActive()) {
                    ok = false;
                }
                if (filters.isTable() && !restaurant.isTableActive()) {
                    ok = false;
                }

                if (!ok) continue;
                // The current restaurant is skipped here by equals, so adding it after the loop
                // does not duplicate it.
                if (current != null && restaurant.equals(current)) continue;

                filtered.add(restaurant);

                // hasNearest records whether selectedRestaurant is already in the list, which
                // stops it from being appended a second time below.
                if (restaurant.equals(selectedRestaurant)) {
                    hasNearest = true;
                }
            }

            // The current restaurant is always listed; the selected one is appended unless already present.
            if (current != null) {
                filtered.add(current);
                if (current.equals(selectedRestaurant)) {
                    hasNearest = true;
                }
            }

            if (!hasNearest && selectedRestaurant != null) {
                filtered.add(selectedRestaurant);
            }

            // The first element after compareByDistance ordering is stored as nearestRestaurant
            // and is also the entry buildMarkers treats as nearest.
            Collections.sort(filtered, GeneralRestaurant::compareByDistance);
            if (!filtered.isEmpty()) {
                nearestRestaurant = filtered.get(0);
            }
        } catch (Exception e) {
            Logger.e(e);
        } finally {
            lock.readLock().unlock();
        }
        return filtered;
    }
}
