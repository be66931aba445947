/*
 * Static, stateless factory entry point that delegates to AbTestingModule for one use case
 * binding.
 */
package app.di2;

import app.feature.interactor.AbTestingInteractor;
import app.dalromex.usecase.ObserveDalroMexInfoUseCase;

public abstract class ProductRepositoryProvider implements dagger.internal.Factory {

    /**
     * Wraps AbTestingInteractor via provideAbTestingUseCase into ObserveDalroMexInfoUseCase.
     */
    public static ObserveDalroMexInfoUseCase provideProductRepository(AbTestingModule module, AbTestingInteractor p1) {
        // Dagger's null check raises NullPointerException when provideAbTestingUseCase returns
        // null, so injection fails at this point.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAbTestingUseCase(p1));
    }
}
