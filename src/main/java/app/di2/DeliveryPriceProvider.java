package app.di2;

import marathon.ObserveMarathonBannerStateUseCase;
import app.marathon.domain.ObservableSupplierTwo;
import app.marathon.domain.ObservableSupplierThree;
import app.marathon.domain.MarathonJoinAction;

public abstract class DeliveryPriceProvider implements dagger.internal.Factory {

    /**
     * Two suppliers and the join action go in order to provideObserveMarathonStateUseCase. This
     * yields ObserveMarathonBannerStateUseCase.
     */
    public static ObserveMarathonBannerStateUseCase provideDeliveryPrice(MarathonModule module, ObservableSupplierTwo p1, ObservableSupplierThree p2, MarathonJoinAction p3) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideObserveMarathonStateUseCase(p1, p2, p3));
    }
}
