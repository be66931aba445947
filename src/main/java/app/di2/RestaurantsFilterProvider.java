/*
 * Creates RestaurantStateStore from RestaurantStateDao through RestaurantModule, and
 * RestaurantsListProvider needs that store.
 */
package app.di2;

import app.menu.dao.RestaurantStateStore;
import app.db.menu.RestaurantStateDao;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;

public abstract class RestaurantsFilterProvider implements InstanceProvider {
    public static RestaurantStateStore provide(RestaurantModule module, RestaurantStateDao dao) {
        // The DAO is forwarded unchanged, and the checked result is cast.
        return (RestaurantStateStore) Preconditions.checkProvidesResult(
                module.provideRestaurantCurrentStateLocalDataSource(dao));
    }
}
