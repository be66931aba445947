package app.di2;

import app.feature.interactor.AbTestingInteractor;
import app.repository.AbTestingDataSource;

public abstract class AddressMapperProvider implements u3.b_2 {

    /**
     * Wraps the A/B testing data source via provideAbTestingInteractor.
     */
    public static AbTestingInteractor provideAddressMapper(AbTestingModule module, AbTestingDataSource p1) {
        return u3.e_2.d(module.provideAbTestingInteractor(p1));
    }
}
