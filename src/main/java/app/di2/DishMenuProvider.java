/*
 * Supplies DishAvailabilityRepository2, which DishModule assembles from a menu remote source and
 * four stores: availability, relevance, dish category and dish.
 */
package app.di2;

import app.menu.dao.DishAvailabilityStore;
import app.menu.dao.DishCategoryStore;
import app.menu.dao.DishStore;
import app.menu.dao.RelevanceStore;
import ru.welnonix.data.network.source.MenuRemoteDataSource2;
import repository.DishAvailabilityRepository2;

public abstract class DishMenuProvider implements dagger.internal.Factory {
    public static DishAvailabilityRepository2 provideDishMenu(DishModule dishModule, MenuRemoteDataSource2 menuRemoteDataSource, DishAvailabilityStore dishAvailabilityStore, RelevanceStore relevanceStore, DishCategoryStore dishCategoryStore, DishStore dishStore) {
        // The five dependencies are passed in parameter order, which matches the module method,
        // and a null repository throws NullPointerException.
        return (DishAvailabilityRepository2) dagger.internal.Preconditions.checkNotNullFromProvides(dishModule.provideDishAvailabilityRepository(menuRemoteDataSource, dishAvailabilityStore, relevanceStore, dishCategoryStore, dishStore));
    }
}
