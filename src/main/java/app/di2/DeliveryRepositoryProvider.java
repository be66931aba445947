package app.di2;

import app.repository.MarathonRepository;
import app.marathon.domain.ObservableSupplierTwo;

public abstract class DeliveryRepositoryProvider implements u3.b_2 {

    /**
     * Wraps MarathonRepository via provideObserveMarathonInfoUseCase into ObservableSupplierTwo.
     */
    public static ObservableSupplierTwo provideDeliveryRepository(MarathonModule module, MarathonRepository p1) {
        return u3.e_2.d(module.provideObserveMarathonInfoUseCase(p1));
    }
}
