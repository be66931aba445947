/*
 * Builds RestaurantRepository through RestaurantModule from the remote source, the restaurant and
 * relevance stores, a DataPreloadGenerator and a ServerType.
 */
package app.di2;

import app.menu.dao.RelevanceStore;
import app.menu.dao.RestaurantStore;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import repository.RestaurantRepository;
import ru.welnonix.data.DataPreloadGenerator;
import ru.welnonix.data.network.config.ServerType;
import ru.welnonix.data.network.source.RestaurantsRemoteDataSource;

public abstract class RestaurantsRepositoryProvider implements InstanceProvider {
    /**
     * RestaurantsListProvider and MenuItemProvider2 both consume this repository, so it is built
     * before either of them.
     */
    public static RestaurantRepository provide(RestaurantModule module, RestaurantsRemoteDataSource source,
            RestaurantStore restaurantStore, RelevanceStore relevanceStore, DataPreloadGenerator generator,
            ServerType type) {
        // All five inputs are forwarded unchanged and in order.
        return (RestaurantRepository) Preconditions.checkProvidesResult(
                module.provideRestaurantRepository(source, restaurantStore, relevanceStore, generator, type));
    }
}
