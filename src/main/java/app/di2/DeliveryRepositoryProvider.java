/*
 * Produces ObservableSupplierTwo from MarathonRepository through
 * provideObserveMarathonInfoUseCase.
 */
package app.di2;

import repository.MarathonRepository;
import app.marathon.domain.ObservableSupplierTwo;

public abstract class DeliveryRepositoryProvider implements dagger.internal.Factory {

    public static ObservableSupplierTwo provideDeliveryRepository(MarathonModule module, MarathonRepository p1) {
        // Null from the module throws NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideObserveMarathonInfoUseCase(p1));
    }
}
