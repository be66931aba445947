/*
 * Wraps the RestaurantsDao into a RestaurantStore through
 * RestaurantModule.provideRestaurantLocalDataSource and returns it after
 * ProvisionChecks.checkProvidesResult.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import app.menu.dao.RestaurantStore;
import ru.welnonix.data.room_db.db_access.dao.bk_menu.RestaurantsDao;

public abstract class RestaurantStoreFactory implements InstanceProvider {

    public static RestaurantStore provideRestaurantsLocalStore(RestaurantModule module, RestaurantsDao dependency) {
        return ProvisionChecks.checkProvidesResult(module.provideRestaurantLocalDataSource(dependency));
    }
}
