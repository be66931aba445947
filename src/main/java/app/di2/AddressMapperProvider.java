/*
 * Builds the AbTestingInteractor from an AbTestingDataSource through the module's
 * provideAbTestingInteractor method.
 */
package app.di2;

import app.feature.interactor.AbTestingInteractor;
import app.repository.AbTestingDataSource;

public abstract class AddressMapperProvider implements dagger.internal.Factory {

    public static AbTestingInteractor provideAddressMapper(AbTestingModule module, AbTestingDataSource p1) {
        // A null result from the module raises NullPointerException here.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAbTestingInteractor(p1));
    }
}
