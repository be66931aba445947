package app.feature.interactor;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Observable;
import ru.welnonix.domain.model.address.Coordinates;
import ru.welnonix.domain.model.restaurants.ClusteredMarker;
import ru.welnonix.feature.restaurants.filter.RestaurantFilters;
import ru.welnonix.model.api.api_interface.IRestaurant;

/**
 * The restaurants of the map screen: the loaded list, its markers and search, the restaurant
 * picked on the map and the user's location.
 */
public interface RestaurantMapSource {

    Coordinates getCurrentLocation();

    Completable loadRestaurants();

    void setSelectedRestaurant(IRestaurant restaurant);

    Observable<List<ClusteredMarker>> observeMarkers(
            RestaurantFilters filters, IRestaurant restaurantPick, IRestaurant currentRest
    );

    Observable<Coordinates> observeLocation();

    Observable<IRestaurant> observeNearestRestaurant();

    boolean hasSelectedRestaurant();

    Observable<IRestaurant> getRestaurantById(long id);

    IRestaurant getNearestRestaurant();

    void clearSelectedRestaurant();

    void refreshRestaurants();

    Observable<List<IRestaurant>> observeSearch(String query);
}
