package app.di2;

import app.feature.interactor.AbTestingInteractor;
import app.abtesting.ObserveDalroMexInfoUseCase;

public abstract class ProductRepositoryProvider implements u3.b_2 {

    /**
     * Wraps AbTestingInteractor via provideAbTestingUseCase into ObserveDalroMexInfoUseCase.
     */
    public static ObserveDalroMexInfoUseCase provideProductRepository(AbTestingModule module, AbTestingInteractor p1) {
        return u3.e_2.d(module.provideAbTestingUseCase(p1));
    }
}
