/*
 * Supplies DishRepository2 by combining the DishCategoryStore and DishStore with the
 * DishDetailsRemoteDataSource through DishModule.
 */
package app.di2;

import app.menu.dao.DishCategoryStore;
import app.menu.dao.DishStore;
import ru.welnonix.data.network.source.DishDetailsRemoteDataSource;
import repository.DishRepository2;

public abstract class DishDetailsProvider implements dagger.internal.Factory {
    public static DishRepository2 provideDishDetails(DishModule dishModule, DishCategoryStore dishCategoryStore, DishStore dishStore, DishDetailsRemoteDataSource dishDetailsRemoteDataSource) {
        // The arguments go in as category store, dish store, then remote source, and null throws
        // NullPointerException.
        return (DishRepository2) dagger.internal.Preconditions.checkNotNullFromProvides(dishModule.provideDishRepository(dishCategoryStore, dishStore, dishDetailsRemoteDataSource));
    }
}
