/*
 * Obtains CurrentOrderTypeRepository from CurrentOrderTypeModule with no inputs.
 */
package app.di2;

import repository.CurrentOrderTypeRepository;

public abstract class LoyaltyRepositoryProvider implements dagger.internal.Factory {

    public static CurrentOrderTypeRepository provideLoyaltyRepository(CurrentOrderTypeModule module) {
        // A null result raises NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideCurrentOrderTypeRepository());
    }
}
