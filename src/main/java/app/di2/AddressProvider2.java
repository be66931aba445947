/*
 * Builds the dish-availability store by handing a DAO to DishModule and returning the checked
 * result as a DishAvailabilityStore.
 */
package app.di2;

import app.menu.dao.DishAvailabilityStore;
import app.db.menu.DishAvailabilityDao;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;

public abstract class AddressProvider2 implements InstanceProvider {
    public static DishAvailabilityStore provide(DishModule module, DishAvailabilityDao dao) {
        // The DAO goes in unchanged, and a null module throws NullPointerException before anything
        // is built.
        return (DishAvailabilityStore) Preconditions.checkProvidesResult(module.provideDishAvailabilityLocalDataSource(dao));
    }
}
