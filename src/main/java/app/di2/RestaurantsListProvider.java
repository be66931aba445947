/*
 * Assembles CurrentRestaurantRepository2 from the state store of RestaurantsFilterProvider, the
 * remote source, the RestaurantRepository of RestaurantsRepositoryProvider, the restaurant store,
 * location processing and an ObservableProducer.
 */
package app.di2;

import app.menu.dao.RestaurantStateStore;
import app.menu.dao.RestaurantStore;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import app.location.LocationProcessing;
import repository.CurrentRestaurantRepository2;
import repository.RestaurantRepository;
import ru.welnonix.data.network.source.RestaurantsRemoteDataSource;
import startup.ObservableProducer;

/**
 * Its result feeds MenuCategoryProvider, MenuStateProvider and PromoCodeProvider3.
 */
public abstract class RestaurantsListProvider implements InstanceProvider {
    public static CurrentRestaurantRepository2 provide(RestaurantModule module, RestaurantStateStore stateStore,
            RestaurantsRemoteDataSource source, RestaurantRepository restaurantRepository,
            RestaurantStore restaurantStore, LocationProcessing locationProcessing,
            ObservableProducer observableProducer) {
        // The six inputs pass in the order received, and both providers that this one depends on
        // must run first.
        return (CurrentRestaurantRepository2) Preconditions.checkProvidesResult(
                module.provideCurrentRestaurantRepository(stateStore, source, restaurantRepository, restaurantStore,
                        locationProcessing, observableProducer));
    }
}
