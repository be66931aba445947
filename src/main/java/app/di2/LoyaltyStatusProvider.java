package app.di2;

import app.repository.CurrentOrderTypeRepository;
import ordertype.ObserveCurrentOrderTypeUseCase;

public abstract class LoyaltyStatusProvider implements u3.b_2 {

    /**
     * Built by provideClearCurrentOrderTypeUseCase from the repository and typed
     * ObserveCurrentOrderTypeUseCase.
     */
    public static ObserveCurrentOrderTypeUseCase provideLoyaltyStatus(CurrentOrderTypeModule module, CurrentOrderTypeRepository p1) {
        return u3.e_2.d(module.provideClearCurrentOrderTypeUseCase(p1));
    }
}
