package app.di2;

import app.repository.CurrentOrderTypeRepository;
import ordertype.GetCurrentOrderTypeUseCase;

public abstract class LoyaltyBalanceProvider implements u3.b_2 {

    /**
     * The order type repository is the only input to provideGetCurrentOrderTypeUseCase.
     */
    public static GetCurrentOrderTypeUseCase provideLoyaltyBalance(CurrentOrderTypeModule module, CurrentOrderTypeRepository p1) {
        return u3.e_2.d(module.provideGetCurrentOrderTypeUseCase(p1));
    }
}
