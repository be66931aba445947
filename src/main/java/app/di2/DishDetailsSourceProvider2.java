/*
 * Builds DishModifierRepository over DishDetailsRemoteDataSource through
 * provideDishModifierRepository.
 */
package app.di2;

import ru.welnonix.data.network.source.DishDetailsRemoteDataSource;
import app.repository.DishModifierRepository;

public abstract class DishDetailsSourceProvider2 implements dagger.internal.Factory {

    public static DishModifierRepository provideDishDetailsSource(DishDetailsModule module, DishDetailsRemoteDataSource p1) {
        // A null value from the module raises NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideDishModifierRepository(p1));
    }
}
